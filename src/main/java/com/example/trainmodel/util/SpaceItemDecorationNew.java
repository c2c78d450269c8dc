/*
 * Spaces RecyclerView items the same way as SpaceItemDecoration in vertical lists. In horizontal
 * lists, the first item's left and the last item's right use a separate edge value, so the row's
 * outer margins can differ from the gaps between items.
 */
package com.example.trainmodel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecorationNew extends RecyclerView.ItemDecoration {


    /**
     * x轴间距
     */
    private int leftRight;

    private Context mContext;

    /**
     * y轴间距
     */
    private int topBottom;

    private int edge;


    public SpaceItemDecorationNew(int leftRight, int topBottom, int edge) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.edge = edge;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = mLayoutManager.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == mLayoutManager.getItemCount() - 1) {
                //最后一个额外设置底部距离
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        }else{
            // Every item except the first gets leftRight on its left, which forms the gap to its
            // predecessor. With leftRight 10, edge 16 and three items, the row reads 16, item, 10,
            // item, 10, item, 16.
            if (parent.getChildAdapterPosition(view) == 0) {
                //如果是第一个，左侧为edge
                outRect.left = edge;

            }else{
                outRect.left = leftRight;

            }
            // A single item matches both checks, so it gets edge on both sides.
            if (parent.getChildAdapterPosition(view) == mLayoutManager.getItemCount() - 1) {
                //如果是最后一个，右侧为edge
                outRect.right = edge;
            }


            outRect.top = topBottom;
            outRect.bottom = topBottom;
        }
    }

}
