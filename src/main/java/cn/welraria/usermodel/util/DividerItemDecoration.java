/*
 * Reserves a gap under each row except the last in getItemOffsets and paints a rectangle into that
 * gap in onDraw, so both must use the same height and the same last-row test.
 */
package cn.welraria.usermodel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour between the rows of a vertical list: dividerHeight dp thick, inset
 * margin dp from both sides, none after the last row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int dividerHeight;
    private final int margin;

    public DividerItemDecoration(Context context, Float dividerHeight, int margin, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are converted from dp to pixels, and the height is at least 1 px: 0.3 dp at
        // density 1 rounds to 0 but still draws 1 px. A null dividerHeight fails on unboxing.
        this.dividerHeight = Math.max(1, Math.round(dividerHeight * density));
        this.margin = Math.round(margin * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the last adapter row gets no gap; a view with no adapter position (-1) counts as
        // below the last row and gets one.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The bar starts under the row's bottom margin, in the space getItemOffsets reserved;
            // onDraw paints before the rows, so a row that overlaps the gap covers it.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
