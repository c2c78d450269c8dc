/*
 * Shows the chosen ComponentsItem entries in a RecyclerView and lets the user reorder and delete
 * them. setData copies the caller's entries into the adapter's own list, so moves and deletions
 * change only that list, and the host learns of them through callbacks. Pressing a row's move
 * handle hands the holder and the list to OnStartDragListener, and onMove, the
 * IHVeriCallback.OnItemTouchListener hook, then shifts entries one step at a time. Deleting a row
 * tells OnControlSaveBtnListener whether any items are left. calculateTotalItem and
 * calculateTotalTime summarise whatever the list holds at call time.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.callback.IHVeriCallback;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 卡组产生 适配器
 */
public class SelectedSportPopAdapter extends RecyclerView.Adapter<SelectedSportPopAdapter.ViewHolder> implements IHVeriCallback.OnItemTouchListener {
    /**
     * The adapter's own list. setData swaps its contents rather than the reference, so the
     * caller's list is never reordered or shortened here.
     */
    private List<ComponentsItem> mSelectList = new ArrayList<>();
    private OnItemClickListener mListener;
    private MoveDownListener moveDownListener;
    private MoveUpListener moveUpListener;

    public static final String TAG = "SelectedSportAdapter";
    private Context mContext;
    private boolean isDeleteBtnShow = true;
    private boolean isSelected = true;
    private int selectedPosition;
    private OnControlSaveBtnListener onControlSaveBtnListener;

    private OnStartDragListener mOnStartDragListener;

    /**
     * Receives the holder whose handle was pressed and the adapter's live list, not a copy.
     */
    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder, List<ComponentsItem> mData);
    }

    public SelectedSportPopAdapter() {
    }

    /**
     * nData must be non-null, since addAll is called on it. notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(List<ComponentsItem> nData) {
        mSelectList.clear();
        mSelectList.addAll(nData);
        notifyDataSetChanged();
    }

    @Override
    public void onSwiped(int position) {

    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Moves an entry by adjacent swaps so the entries in between shift one place, which
        // matches what notifyItemMoved animates. Example: moving 1 to 3 in [A,B,C,D] swaps (1,2)
        // and then (2,3), giving [A,C,D,B]. The upward branch mirrors this.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mSelectList, i, i + 1);
            }
        } else {
            for (int j = fromPosition; j > toPosition; j--) {
                Collections.swap(mSelectList, j, j - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_selected_sport_pop, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ComponentsItem sportItemBean = mSelectList.get(position);
        holder.textItemName.setText(sportItemBean.getName());
        // Rows whose countType is "COUNT" show the count followed by 个. A null or any other
        // countType shows the getExactKeepTime text. The null check must come first so equals is
        // not called on null.
        if (sportItemBean.getCountType()!=null&&sportItemBean.getCountType().equals("COUNT")){
            holder.textTimeConsuming.setText(sportItemBean.getCount()+"个");
        }else {
            holder.textTimeConsuming.setText(sportItemBean.getExactKeepTime());
        }
        // getProject() must be non-null here. Without an image, Glide's clear cancels any pending
        // load and empties the view, so a recycled holder does not keep the previous row's
        // picture.
        if (sportItemBean.getProject().getImage() != null) {
            String coverImage = sportItemBean.getProject().getImage();
            Glide.with(holder.itemView.getContext()).load(coverImage).into(holder.roundImageView);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.roundImageView);
        }
        holder.ivDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // earlier removals shift the rows. NO_POSITION means the row is leaving the
                // adapter, so the tap is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                removeItem(currentPosition);
                if(onControlSaveBtnListener != null) {
                    // Passes true while at least one entry remains, together with the adapter's
                    // own list.
                    onControlSaveBtnListener.onControl(mSelectList.size() != 0,mSelectList);
                }
            }
        });

        // ImageView 处理让控件可以被拖拽
        holder.ivMoveItem.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.e(TAG, "onTouch: down");
                    break;
                case MotionEvent.ACTION_UP:
                    Log.e(TAG, "onTouch: up");
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.e(TAG, "onTouch: move");
                    break;
            }
            // Only the press-down event starts a drag, so the handle drags at once without a long
            // press. Returning true consumes every event on the handle.
            if (MotionEventCompat.getActionMasked(event) ==
                    MotionEvent.ACTION_DOWN) {
                if (mOnStartDragListener != null) {
                    mOnStartDragListener.onStartDrag(holder, mSelectList);
                }
            }
            return true;
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (mListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(currentPosition);
                }
            }
        });
    }


    /**
     * Gives the same number as getItemCount.
     */
    public int calculateTotalItem() {
        int totalItem = 0;
        if (mSelectList == null) {
            return totalItem;
        } else {
            totalItem = mSelectList.size();
        }
        return totalItem;
    }

    /**
     * Sums getFormatKeepTime over every entry into an int. For example, items of 30 and 45 give
     * 75, and an empty list gives 0.
     */
    public int calculateTotalTime() {
        int totalTime = 0;
        if (mSelectList != null) {
            for (int i = 0; i < mSelectList.size(); i++) {
                totalTime += mSelectList.get(i).getFormatKeepTime();
            }
        } else {
            return totalTime;
        }
        return totalTime;
    }

    public void showDeleteBtn(boolean isDeleteBtnShow) {
        this.isDeleteBtnShow = isDeleteBtnShow;
    }

    public void showSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * position must be a valid index. The entry leaves the list before the notifications, so
     * getItemCount already reports the new size. notifyItemRangeChanged rebinds the rows from
     * position down so their views match their new places.
     */
    public void removeItem(int position) {
        mSelectList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }


    @Override
    public int getItemCount() {
        return mSelectList == null ? 0 : mSelectList.size();
    }


    /**
     * Holds the child views of one inflated home_rv_selected_sport_pop row, looked up once so
     * binds do not search again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView roundImageView;
        TextView textItemName;
        TextView textTimeConsuming;
        ImageView ivDeleteItem;
        ImageView ivMoveItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            roundImageView = itemView.findViewById(R.id.iv_round);
            textItemName = itemView.findViewById(R.id.tv_item_name);
            textTimeConsuming = itemView.findViewById(R.id.tv_time_consuming);
            ivDeleteItem = itemView.findViewById(R.id.ic_delete);
            ivMoveItem = itemView.findViewById(R.id.ic_move);

        }
    }


    public void setOnItemClickListener(OnItemClickListener pListener) {
        mListener = pListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnControlSaveBtnListener(OnControlSaveBtnListener onControlSaveBtnListener) {
        this.onControlSaveBtnListener = onControlSaveBtnListener;
    }

    /**
     * isEnable is true while the list is non-empty. nData is the adapter's live list.
     */
    public interface OnControlSaveBtnListener {
        void onControl(Boolean isEnable,List<ComponentsItem> nData);
    }

    public void setMoveDownListener(MoveDownListener moveDownListener) {
        this.moveDownListener = moveDownListener;
    }

    public interface MoveDownListener {
        void moveDown();
    }

    public void setMoveUpListener(MoveUpListener moveUpListener) {
        this.moveUpListener = moveUpListener;
    }

    public interface MoveUpListener {
        void moveUp();
    }

    public void setOnStartDragListener(OnStartDragListener pListener) {
        this.mOnStartDragListener = pListener;
    }

}
