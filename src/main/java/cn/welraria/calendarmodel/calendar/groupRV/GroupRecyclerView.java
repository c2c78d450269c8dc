/*
 * RecyclerView whose notifyDataSetChanged reports the adapter's change and then has the item
 * decorations recomputed, so GroupItemDecoration's header offsets follow the new grouping instead
 * of staying at the old rows.
 */
package cn.welraria.calendarmodel.calendar.groupRV;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a GroupRecyclerAdapter; notifyDataSetChanged redraws the rows and the group
 * titles together.
 */
public class GroupRecyclerView extends RecyclerView {

    public GroupRecyclerView(Context context) {
        super(context);
    }

    public GroupRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void notifyDataSetChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Runs even when no adapter is set, so the decorations are laid out again either way.
        invalidateItemDecorations();
    }
}
