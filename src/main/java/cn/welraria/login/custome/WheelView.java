/*
 * Builds one TextView per row inside a vertical LinearLayout, then scrolls that layout so the
 * selected item sits in the middle row. setOffset must be called before setItems, because setItems
 * pads the rows with the current offset, measures the row height and sizes the view. setSelection
 * and the settle check both go through select, which recolours the rows.
 */
package cn.welraria.login.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the items scroll in a window of offset * 2 + 1 rows and the middle row
 * is the selected one. A scroll snaps to the nearest item and reports it to the listener. The
 * offset rows at both ends are empty strings, which listeners skip.
 */
public class WheelView extends ScrollView {

    private static final int COLOR_SELECTED = 0xFF222222;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    /**
     * A scroll, including a fling that keeps going after the finger lifts, counts as settled once
     * two checks this far apart read the same scroll position.
     */
    private static final int SETTLE_CHECK_MS = 50;

    private final LinearLayout mContainer;
    /**
     * The rows shown, offset empty ones, then the items, then offset empty ones.
     */
    private final List<String> mRows = new ArrayList<>();
    private int mOffset = 1;
    /**
     * Row height in pixels. It stays zero until setItems measures it, and while it is zero the
     * settle check does nothing.
     */
    private int mItemHeight;
    /**
     * Index of the selected item within the items (not counting the empty rows).
     */
    private int mSelectedIndex;
    private int mLastScrollY;
    private OnWheelViewListener mListener;

    private final Runnable mSettleCheck = new Runnable() {
        @Override
        public void run() {
            if (mItemHeight == 0) {
                return;
            }
            if (mLastScrollY != getScrollY()) {
                mLastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_MS);
                return;
            }
            // Item k is in the middle row when scrollY equals k * mItemHeight, because the offset
            // padding rows fill the space above it. With rows 60 high, scrollY 130 gives 2.17,
            // which rounds to item 2, and the snap below scrolls to 120.
            int index = Math.round(getScrollY() / (float) mItemHeight);
            select(Math.max(0, Math.min(index, itemCount() - 1)), true);
            smoothScrollTo(0, mSelectedIndex * mItemHeight);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    /**
     * How many rows are shown above and below the selected one.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mRows.clear();
        for (int i = 0; i < mOffset; i++) {
            mRows.add("");
        }
        mRows.addAll(items);
        for (int i = 0; i < mOffset; i++) {
            mRows.add("");
        }
        mContainer.removeAllViews();
        for (String row : mRows) {
            mContainer.addView(createRow(row));
        }
        // At least one row is needed here, so an offset of zero with no items leaves no child to
        // measure. The first row is measured unconstrained, and its height stands for every row
        // because all rows share text size, single-line mode and padding.
        View first = mContainer.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemHeight = first.getMeasuredHeight();
        if (getLayoutParams() != null) {
            // For example, an offset of 2 and rows 60 high give a 5-row window 300 pixels tall.
            // The height is set only when layout params already exist.
            getLayoutParams().height = mItemHeight * (mOffset * 2 + 1);
            setLayoutParams(getLayoutParams());
        }
        // Keeps the earlier index if the new items still reach it, and otherwise picks the last
        // item; with no items the clamp gives 0. The listener is not called.
        select(Math.max(0, Math.min(mSelectedIndex, itemCount() - 1)), false);
    }

    /**
     * Selects the item at index (0 = first item) and scrolls it to the middle row.
     */
    public void setSelection(int index) {
        select(Math.max(0, Math.min(index, itemCount() - 1)), false);
        // Posted so the scroll runs after the rows are laid out; the selection itself changes at
        // once.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, mSelectedIndex * mItemHeight);
            }
        });
    }

    public String getSelectedItem() {
        return itemCount() == 0 ? "" : mRows.get(mSelectedIndex + mOffset);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = getScrollY();
            // Drops any pending check so that only one poll runs.
            removeCallbacks(mSettleCheck);
            postDelayed(mSettleCheck, SETTLE_CHECK_MS);
        }
        return super.onTouchEvent(ev);
    }

    private int itemCount() {
        // The row count minus the padding at both ends. The count only holds if the offset has not
        // changed since setItems.
        return Math.max(0, mRows.size() - mOffset * 2);
    }

    private void select(int index, boolean notify) {
        mSelectedIndex = index;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == index + mOffset ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (notify && mListener != null && itemCount() > 0) {
            mListener.onSelected(mSelectedIndex, getSelectedItem());
        }
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tv.setPadding(0, padding, 0, padding);
        return tv;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
