/*
 * Provides vertical drag reordering for the list shown with SelectedSportPopAdapter. Each swap
 * during a drag is forwarded to OnItemTouchListener.onMove, which must move the data itself.
 * Swiping and long-press dragging are both off, so a drag begins only when the owner calls
 * startDrag on the ItemTouchHelper, and the listener must be set before then. Unlike the
 * horizontal callback, the start and end of a drag are not reported to the listener.
 */
package cn.welraria.homemodel.callback;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.homemodel.adapter.SelectedSportPopAdapter;

/**
 * 已选运动列表的纵向拖动效果
 */
public class IHVeriCallback extends ItemTouchHelper.Callback {
    int fromPosition;
    int toPosition;
    private OnItemTouchListener onItemTouchListener;
    private SelectedSportPopAdapter moveAdapter;


    public IHVeriCallback(SelectedSportPopAdapter adapter) {
        this.moveAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Up and down only; zero swipe flags turn swiping off.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) { // 每当一个Item被上下拖动切换位置时被调用
        //得到拖动ViewHolder的position
        fromPosition = source.getAdapterPosition();
        //得到目标ViewHolder的position
        toPosition = target.getAdapterPosition();
        onItemTouchListener.onMove(fromPosition, toPosition);
        // Returning true lets ItemTouchHelper animate the swap at once, so the listener has to
        // move the item in the adapter to keep data and rows in step.
        return true;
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

        // Records where the drag started, but nothing here passes the value on.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            fromPosition = viewHolder.getAdapterPosition();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        onItemTouchListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press off, rows stay in place until code calls ItemTouchHelper.startDrag for a
        // row.
        return false;
    }

    public interface OnItemTouchListener {
        void onMove(int fromPosition, int toPosition);
        void onSwiped(int fromPosition);
    }
}
