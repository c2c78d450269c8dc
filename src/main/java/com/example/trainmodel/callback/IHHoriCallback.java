/*
 * Lets the user drag items of a RecyclerView sideways to reorder them and passes each step to a
 * listener. ItemTouchHelper calls getMovementFlags to allow horizontal drags only, calls onMove
 * for each step over another item and calls onSelectedChanged when a drag starts and ends. The two
 * position fields are shared by these callbacks, so the values reported at the end of a drag are
 * whatever they last stored. The adapter is kept but never changed here: any reordering of data is
 * left to the listener.
 */
package com.example.trainmodel.callback;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.trainmodel.adapter.SelectedSportAdapter;

/**
 * @describe：itemTouchHelper的拖动
 */
public class IHHoriCallback extends ItemTouchHelper.Callback {
    private SelectedSportAdapter moveAdapter;
    /**
     * Written at drag start by onSelectedChanged and again by every onMove step, so it ends up
     * holding the source of the latest step.
     */
    int fromPosition;
    /**
     * Set only in onMove and never reset, so a drag with no move step reports the target left over
     * from an earlier drag.
     */
    int toPosition;
    private OnItemTouchListener onItemTouchListener;

    public IHHoriCallback(SelectedSportAdapter moveAdapter) {
        this.moveAdapter = moveAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are zero, so ItemTouchHelper never starts a swipe and onSwiped is never
        // reached.
        final int dragFlags =ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags,0);
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        fromPosition = viewHolder.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        // The listener is called without a null check, so setOnItemTouchListener must be called
        // before the first drag.
        onItemTouchListener.onMove(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move is accepted, so it keeps asking for
        // further steps as the drag goes on.
        return true;
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 0 is the idle state, which arrives with a null holder when the finger lifts.
        if (viewHolder != null && actionState != 0) {//拖拽动作不为空且状态不为空闲状态时会回调
            fromPosition = viewHolder.getAdapterPosition();
        }
        // Runs for both start and end of a drag; on release (state 0) the listener gets the last
        // stored pair, such as 2 and 3 after moving an item one slot right.
        onItemTouchListener.onSelectedChanged(fromPosition, toPosition, actionState);
    }
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
    /**
     * IHHoriCallback的item滑动监听
     *
     * @param onItemTouchListener
     */
    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    public interface OnItemTouchListener {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);

        void onSelectedChanged(int fromPosition, int toPosition, int actionState);
    }
}
