/*
 * Adds fixed spacing around the items of a RecyclerView laid out by a LinearLayoutManager,
 * choosing the sides from the manager's orientation. The last item gets one extra gap at the
 * trailing edge.
 */
package com.example.trainmodel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * x轴间距
     */
    private int leftRight;

    private Context mContext;

    /**
     * y轴间距
     */
    private int topBottom;


    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass. Any other manager throws
        // ClassCastException, and a missing one causes a NullPointerException on the next line.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = mLayoutManager.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // RecyclerView clears outRect before this call, so only the last item gets a bottom
            // offset. With topBottom 8 and three items, every item has 8 above it and the last
            // also has 8 below.
            if (parent.getChildAdapterPosition(view) == mLayoutManager.getItemCount() - 1) {
                //最后一个额外设置底部距离
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        }else{
            if (parent.getChildAdapterPosition(view) == mLayoutManager.getItemCount() - 1) {
                //最后一个额外设置右侧距离
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }

}
