package cn.welraria.login.custome.groupRecycleView;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The calendar part's GroupItemDecoration (group titles above each group). The pickers lay their
 * rows out in a grid, so here every cell of a group's first grid row makes room for the title,
 * not only the group's first cell.
 */
public class GroupItemDecoration extends cn.welraria.calendarmodel.calendar.groupRV.GroupItemDecoration {

    private final int mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
            Resources.getSystem().getDisplayMetrics());

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && parent.getAdapter() instanceof GroupRecyclerAdapter && position >= 0) {
            GroupRecyclerAdapter<?, ?> adapter = (GroupRecyclerAdapter<?, ?>) parent.getAdapter();
            int first = position;
            while (first > 0 && !adapter.isGroupHeader(first)) {
                first--;
            }
            if (position - first < ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
                outRect.top = mHeaderHeight;
            }
        }
    }
}
