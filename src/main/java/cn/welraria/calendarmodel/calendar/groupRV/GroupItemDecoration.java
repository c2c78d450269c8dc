/*
 * Reserves and paints a title band above each row that starts a group of a GroupRecyclerAdapter.
 * getItemOffsets pushes such a row down by the band height, and onDraw fills that gap with a light
 * background and the row's group as text, so both rely on the adapter's isGroupHeader. With no
 * adapter, or one of another type, no space is reserved and nothing is drawn. Sizes are turned
 * into pixels once, at construction, from the system display metrics.
 */
package cn.welraria.calendarmodel.calendar.groupRV;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each group's title (e.g. the year) in a band above the first row of the group of a
 * GroupRecyclerAdapter.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Band height in pixels, used both as the header row's top offset and as the painted
     * rectangle's height; if the two differed, the band would overlap the row or leave a gap.
     */
    private final int mHeaderHeight;
    private final int mPaddingLeft;

    public GroupItemDecoration() {
        mHeaderHeight = px(40, TypedValue.COMPLEX_UNIT_DIP);
        mPaddingLeft = px(16, TypedValue.COMPLEX_UNIT_DIP);
        mBackgroundPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(px(16, TypedValue.COMPLEX_UNIT_SP));
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * Converts a dp or sp value to pixels with the system display metrics and truncates the
     * result: 40 dp at density 2.0 gives 80.
     */
    private static int px(float value, int unit) {
        return (int) TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GroupRecyclerAdapter<?, ?> adapter = groupAdapter(parent);
        // A view being removed can report NO_POSITION (-1); isGroupHeader rejects negative
        // positions, so such a row gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (adapter != null && adapter.isGroupHeader(position)) {
            outRect.set(0, mHeaderHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GroupRecyclerAdapter<?, ?> adapter = groupAdapter(parent);
        if (adapter == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!adapter.isGroupHeader(position)) {
                continue;
            }
            // The band fills the space that getItemOffsets left above the child, from its top
            // minus the band height to its top.
            int bottom = child.getTop();
            int top = bottom - mHeaderHeight;
            c.drawRect(left, top, right, bottom, mBackgroundPaint);
            // Centres the text vertically, since the font's top is negative and its bottom
            // positive: a band of 80 with top -30 and bottom 8 gives a baseline at band top + (80
            // - 8 + 30) / 2 = 51.
            float baseline = top + (mHeaderHeight - fm.bottom - fm.top) / 2f;
            c.drawText(String.valueOf(adapter.getGroup(position)), left + mPaddingLeft, baseline, mTextPaint);
        }
    }

    /**
     * Null for any adapter that is not a GroupRecyclerAdapter, which both callbacks treat as
     * having no headers.
     */
    private static GroupRecyclerAdapter<?, ?> groupAdapter(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter instanceof GroupRecyclerAdapter ? (GroupRecyclerAdapter<?, ?>) adapter : null;
    }
}
