/*
 * Drives horizontal drag reordering for a RecyclerView backed by SelectedSportAdapter and reports
 * moves to an OnItemTouchListener instead of changing data itself. ItemTouchHelper calls onMove
 * for each position swap during a drag and onSelectedChanged when a drag starts and ends, and both
 * reach the listener. Swiping is turned off, so onSwiped is not reached and the listener's
 * onSwiped is never called from here. The listener is used without a null check, so it must be set
 * before any drag.
 */
package cn.welraria.homemodel.callback;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.homemodel.adapter.SelectedSportAdapter;

public class IHHoriCallback extends ItemTouchHelper.Callback {

    int fromPosition;
    int toPosition;
    private OnItemTouchListener onItemTouchListener;
    private SelectedSportAdapter moveAdapter;

    public IHHoriCallback(SelectedSportAdapter adapter) {
        this.moveAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) { // 设置拖动的方向
        // Only left and right drags are allowed; a zero swipe mask turns swiping off.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) { // 每当一个Item被左右拖动切换位置时被调用
        fromPosition = source.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        // Returning true tells ItemTouchHelper the move happened, so the listener must reorder the
        // adapter data and notify it, or the rows stop matching the data.
        onItemTouchListener.onMove(fromPosition, toPosition);
        return  true;
    }

    @Override // 用不到，因为不拖到左右删除
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // On drag start this remembers the starting position; on release the state is idle and
        // fromPosition keeps its last value, which may have come from the last onMove.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            fromPosition = viewHolder.getAdapterPosition();
        }
        // Called on both start and release, so the listener checks actionState to tell them apart;
        // on release it gets the last from and to positions of the drag.
        onItemTouchListener.onSelectedChanged(fromPosition, toPosition, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        onItemTouchListener = listener;
    }

    public interface OnItemTouchListener {
        void onMove(int fromPosition, int toPosition);
        void onSelectedChanged(int fromPosition, int toPosition, int actionState);
        void onSwiped(int fromPosition);
    }
}
