/*
 * Shows the chosen ComponentsItem exercises as rows that can be reordered and removed, and
 * computes totals over them. onMove, called through IHHoriCallback.OnItemTouchListener, reorders
 * the backing list. The delete icon removes a row and tells OnControlSaveBtnListener whether any
 * rows are left, and every bind hands the whole list to OnFetchCountListener. calculateTotalTime
 * and calculateTotalMet walk the same list, and TotalMet gives each item's minutes or MET product.
 * setData keeps the caller's list by reference, so moves and removals change that list too.
 */
package com.example.trainmodel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.util.ViewUtil;

import com.bumptech.glide.Glide;
import com.example.trainmodel.R;
import com.example.trainmodel.callback.IHHoriCallback;
import com.example.trainmodel.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedSportAdapter extends RecyclerView.Adapter<SelectedSportAdapter.ViewHolder> implements IHHoriCallback.OnItemTouchListener{

    public static final String TAG = "SelectedSportAdapter";
    /**
     * Replaced wholesale by setData and may become null, which getItemCount and the calculate
     * methods treat as empty.
     */
    private List<ComponentsItem> mSelectList = new ArrayList<>();
    // 声明监听器
    private SelectedSportAdapter.OnItemClickListener mListener;
    private SelectedSportAdapter.OnControlSaveBtnListener onControlSaveBtnListener;
    private SelectedSportAdapter.OnFetchCountListener onFetchCountListener;

    /**
     * These flags are read on every bind, so showDeleteBtn and showSelected have no visible effect
     * until the rows are rebound.
     */
    private boolean isDeleteBtnShow = true;

    private boolean isSelected = true;
    // 记录选中的位置
    private int selectedPosition;

    /**
     * Moves the item one step at a time with adjacent swaps, so the items in between keep their
     * order. For example, moving 1 to 3 in [A,B,C,D] swaps 1↔2 and then 2↔3, giving [A,C,D,B].
     * notifyItemMoved then animates only that row.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {

        //实现列表项的位置交换
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mSelectList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mSelectList, i, i - 1);
            }
        }

        //刷新数据源的item位置改变动画
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {

    }

    @Override
    public void onSelectedChanged(int srcPosition, int targetPosition, int actionState) {

    }

    public void setData(List<ComponentsItem> selectList) {
        // Keeps the reference, so onMove and removeItem change the caller's list. Null is accepted
        // and shows no rows.
        mSelectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    public SelectedSportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_rv_selected_sport_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // 设置Item内容
        ComponentsItem componentsItem = mSelectList.get(position);
        holder.textItemName.setText(componentsItem.getName());
        holder.textTimeConsuming.setText(componentsItem.getAboutKeepTime());
        // With no image, the pending Glide request is cleared and the drawable blanked, so a
        // recycled row does not keep the previous item's picture.
        if (componentsItem.getProject().getImage() != null) {
            String image = componentsItem.getProject().getImage();
            Glide.with(holder.itemView.getContext())
                    .load(image)
                    .into(holder.roundImageView);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.roundImageView);
            holder.roundImageView.setImageDrawable(null);
        }

        holder.ivDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time rather than taken from the bound position, because
                // earlier removals shift indexes. NO_POSITION means the row is already leaving the
                // list.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                removeItem(currentPosition);
                // Reports false once the last item is gone and true otherwise, together with the
                // current list.
                if(onControlSaveBtnListener != null){
                    onControlSaveBtnListener.onControl(mSelectList.size() == 0 ? false : true, mSelectList);
                }
            }
        });

        holder.itemView.getRight();
        // When the delete icon is shown, the image extends 2px past each edge and the icon is
        // pushed 100dp from the row's left.
        if (isDeleteBtnShow == true) {
            RelativeLayout.LayoutParams paramsT = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsT.setMargins(-2, -2, -2, -2);
            holder.roundImageView.setLayoutParams(paramsT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ViewUtil.dip2px(holder.itemView.getContext(), 100.0f), 0, 0, 0);
            holder.ivDeleteItem.setLayoutParams(params);
        }
        holder.ivDeleteItem.setVisibility(isDeleteBtnShow ? View.VISIBLE : View.GONE);
        // The tap position is also read at click time, and nothing is sent when no listener is
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (mListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(currentPosition);
                }
            }
        });
        // Only while highlighting is on: the row whose layout position equals selectedPosition
        // gets the orange outline and all others get white. When it is off, the background is left
        // untouched.
        if (isSelected) {
            holder.rlStroke.setBackgroundResource(holder.getLayoutPosition() == getSelectedPosition() ? R.drawable.bg_radius_12dp_orange : R.drawable.bg_radius_12dp_white);
        }

        // Runs on every bind, so the listener receives the full list once for each row bound, not
        // once for each data change.
        if(onFetchCountListener != null){
            onFetchCountListener.onFetchCount(mSelectList);
        }

    }


    public interface OnControlSaveBtnListener{
        void onControl(Boolean flag,  List<ComponentsItem> mSelectList);
    }

    public interface OnFetchCountListener{
        void onFetchCount( List<ComponentsItem> mSelectList);
    }

    public int calculateTotalItem(){
        return mSelectList == null ? 0 : mSelectList.size();
    }
    // 计算时长
    public Integer calculateTotalTime(){
        Integer totalTime = 0;
        if(mSelectList != null) {
            for (int i = 0; i < mSelectList.size(); i++) {
                totalTime += TotalMet(0,i);
            }
            return totalTime;
        }
        return totalTime;
        }
        // 计算时长 和 Met值
        public Integer TotalMet(Integer score, int index){
        Integer totalTime = 0;
        Integer totalMet=0;
        ComponentsItem componentsItem = mSelectList.get(index);
        // A missing met becomes 0, which makes the MET result 0 but leaves the minutes unchanged.
        Integer met = (componentsItem.getProject().getMet() == null? 0 : componentsItem.getProject().getMet().intValue());
        if(componentsItem.getCountType().equals("COUNT")) {
            Integer count = (componentsItem.getCount() == null ? 0 : componentsItem.getCount().intValue());
            Integer suggestionCountPerMinute = (componentsItem.getProject().getSuggestionCountPerMinute() == null ? 0 : componentsItem.getProject().getSuggestionCountPerMinute().intValue());
            if (count > suggestionCountPerMinute && count != 0) {
                totalTime += (suggestionCountPerMinute != 0 ? count / suggestionCountPerMinute : 0);
            } else {
                totalTime += 1;
            }
            Integer totalmet = totalTime * met;
            totalMet += totalmet;
        }else {
            // keepTime is split into whole minutes and leftover seconds, and 1 minute is added
            // when the leftover is 30 or more. For example, 70 gives 1 and 90 gives 2.
            Integer second = componentsItem.getKeepTime().intValue() % 60;
            Integer minute = componentsItem.getKeepTime().intValue() / 60;
            totalTime += minute;
            if(second >= 30){
                totalTime += 1;
            }
            // Uses the rounded minutes, so keepTime 90 with met 4 gives 2 × 4 = 8.
            totalMet += totalTime * met;
        }

        if( score == 1 ){
            return totalMet;
        }
        return totalTime;
    }

   /**
    * Adds up TotalMet(1, i) over every item. Returns 0 for a null or empty list.
    */
   public int calculateTotalMet(){
        int totalMet = 0;
        if(mSelectList != null) {
            for (int i = 0; i < mSelectList.size(); i++) {
                totalMet += TotalMet(1,i);
            }
            return totalMet;
        }else {
            return totalMet;
        }
    }

    /**
     * Only stores the flag, so the caller must refresh the list for the change to show.
     */
    public void showDeleteBtn(boolean delFlag) {
        this.isDeleteBtnShow = delFlag;
    }

    public void showSelected(boolean selectedFlag) {
        this.isSelected = selectedFlag;
    }

    /**
     * position must be a valid index. The range change rebinds the rows from position onward, so
     * the selection outline, which compares layout positions, is redrawn for the shifted rows.
     */
    public void removeItem(int position) {
        mSelectList.remove(position);
        notifyItemRemoved(position);
        // 通知其他位置的项目有变化
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return mSelectList == null ? 0 : mSelectList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textItemName;
        TextView textTimeConsuming;
        ImageView ivDeleteItem;
        RoundImageView roundImageView;
        LinearLayout llSportListItem;
        RelativeLayout rlStroke;

        public ViewHolder(View itemView) {
            super(itemView);
            textItemName = itemView.findViewById(R.id.tv_item_name);
            textTimeConsuming = itemView.findViewById(R.id.tv_time_consuming);
            ivDeleteItem = itemView.findViewById(R.id.iv_delete_item);
            roundImageView = itemView.findViewById(R.id.iv_round);
            llSportListItem = itemView.findViewById(R.id.ll_sport_list_item);
            rlStroke = itemView.findViewById(R.id.rl_stroke);
        }
    }

    // 设置监听器
    public void setOnItemClickListener(SelectedSportAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
    // 定义监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    // 获取当前选中的位置
    public int getSelectedPosition() {
        return selectedPosition;
    }
    // 设置当前选中的位置
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnControlSaveBtnListener(SelectedSportAdapter.OnControlSaveBtnListener onControlSaveBtnListener) {
        this.onControlSaveBtnListener = onControlSaveBtnListener;
    }

    public void setOnFetchCountListener(SelectedSportAdapter.OnFetchCountListener onFetchCountListener) {
        this.onFetchCountListener = onFetchCountListener;
    }

}
