/*
 * Backs a RecyclerView of the sport items picked for a course, letting the user reorder them by
 * drag and delete them with a per-row button. setData stores the caller's list reference; onMove,
 * removeItem and the delete button change that list in place, and the calculate methods read it to
 * total items, time and met. After a delete the save-button listener learns whether any items
 * remain, and each bind passes the list to the fetch-count listener so totals can be refreshed.
 * The row whose layout position equals selectedPosition gets the orange border when selection
 * display is on.
 */
package cn.welraria.homemodel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.bean.sportItem.ProjectItem;
import cn.welraria.common.util.ViewUtil;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.callback.IHHoriCallback;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedSportAdapter extends RecyclerView.Adapter<SelectedSportAdapter.ViewHolder> implements IHHoriCallback.OnItemTouchListener {
    public static final String TAG = "SelectedSportAdapter";
    /**
     * 数据容器
     */
    private List<ComponentsItem> mSelectList = new ArrayList<>();
    /**
     * 是否展示删除按钮
     */
    private boolean isDeleteBtnShow = true;
    /**
     * When true, each bind sets the border background from the selected position; when false the
     * border is left untouched.
     */
    private boolean isSelected = true;
    /**
     * Compared with each row's layout position during bind; set through setSelectedPosition.
     */
    private int selectedPosition;

    private OnItemClickListener mListener;
    private OnControlSaveBtnListener onControlSaveBtnListener;
    private OnFetchCountListener onFetchCountListener;

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // 交换前后的item
        if (fromPosition < toPosition) {
            // Adjacent swaps move the dragged item step by step so the items between shift by one;
            // e.g. from 1 to 4 swaps (1,2), (2,3), (3,4), leaving the item at 4 and former items 2
            // to 4 at 1 to 3, which matches the single notifyItemMoved below.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mSelectList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mSelectList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // do nothing

    }

    @Override
    public void onSelectedChanged(int position, int actionState, int dropActionState) {
        // do nothing
    }

    public void setData(List<ComponentsItem> selectList) {
        // Later deletions and moves change the caller's list too, because the reference itself is
        // kept; every row is rebound.
        this.mSelectList = selectList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_rv_selected_sport_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ComponentsItem selectItem = mSelectList.get(position);
        holder.textItemName.setText(selectItem.getName());
        holder.textTimeConsuming.setText(selectItem.getAboutKeepTime());
        // Without an image any pending load is cleared, so a recycled row does not keep the
        // previous item's picture.
        if (selectItem.getProject().getImage() != null) {
            String imgUrl = selectItem.getProject().getImage();
            Glide.with(holder.itemView.getContext()).load(imgUrl).into(holder.roundImageView);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.roundImageView);
        }
        // The current position is read from the holder at click time, so it stays correct after
        // deletions and drags.
        holder.ivDeleteItem.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            removeItem(currentPosition);
            if (onControlSaveBtnListener != null) {
                // Reports whether items remain after the removal; deleting the last item sends
                // false with the empty list.
                onControlSaveBtnListener.onControl(mSelectList.size() != 0,mSelectList);
            }
        });

        holder.itemView.getRight();
        // With the delete button shown, the image fills its parent (-1 is MATCH_PARENT) with -2px
        // margins, and the wrap-content (-2) delete icon is pushed 100dp from the left.
        if (isDeleteBtnShow) {
            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(-1, -1);
            childParams.setMargins(-2, -2, -2, -2);
            holder.roundImageView.setLayoutParams(childParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.setMargins(ViewUtil.dip2px(holder.itemView.getContext(), 100), 0, 0, 0);
            holder.ivDeleteItem.setLayoutParams(params);
        }
        holder.ivDeleteItem.setVisibility(isDeleteBtnShow ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击事件映射
                int currentPosition = holder.getAdapterPosition();
                // Uses the position at click time; a holder already detached from the adapter
                // reports NO_POSITION and is ignored.
                if(mListener!=null && currentPosition != RecyclerView.NO_POSITION){
                    mListener.onItemClick(currentPosition);
                }
            }
        });

        //给圆角矩形设置边框颜色
        if (isSelected) {
            // Orange only for the row whose layout position matches selectedPosition; every other
            // row is reset to white.
            holder.rlStroke.setBackgroundResource(holder.getLayoutPosition() == getSelectedPosition() ? R.drawable.bg_radius_12dp_orange : R.drawable.bg_radius_12dp_white);
        }

        if (onFetchCountListener != null) {
            // Runs on every bind, so the listener is called once per bound row, each time with the
            // full list.
            onFetchCountListener.onFetchCount(mSelectList);
        }
    }

    /**
     * 计算课程总动作
     */
    public int calculateTotalItem(){
        if (mSelectList != null) {
            return mSelectList.size();
        } else {
            return 0;
        }

    }

    /**
     * 计算课程总时间
     */
    public int calculateTotalTime(){
        int totalTime = 0;
        if (mSelectList != null) {
            for (int i = 0; i < mSelectList.size(); i++) {
                // Total time is the plain sum of each item's getFormatKeepTime.
                totalTime += mSelectList.get(i).getFormatKeepTime();
            }
            return totalTime;
        } else {
            return 0;
        }

    }

    /**
     * 计算课程总消耗
     */
    public int calculateTotalMet(){
        int totalMet = 0;
        if (mSelectList!= null) {
            for (int i = 0; i < mSelectList.size(); i++) {
                ComponentsItem component = mSelectList.get(i);
                ProjectItem project = mSelectList.get(i).getProject();
                // COUNT items contribute actionKeepTime × count × met / 60; e.g. 3 × 20 × 6 = 360,
                // giving 6. Every item needs a non-null count type, since equals is called on it.
                if (component.getCountType().equals("COUNT") && component.getCount() != null
                        && project.getActionKeepTime() != null && project.getMet() != null) {
                    totalMet += (project.getActionKeepTime() * component.getCount() * project.getMet()) / 60;
                } else if (
                        (component.getCountType().equals("TIME") || component.getCountType().equals("COUNTANDTIME"))
                                && component.getKeepTime() != null && project.getMet() != null) {
                    // The TIME branch uses keepTime and met. Items that lack them add nothing.
                    // Other count types also add nothing.
                    totalMet += (component.getKeepTime() * project.getMet()) / 60;
                } else {
                    totalMet += 0;
                }
            }
            return totalMet;
        } else {
            return 0;
        }

    }

    /**
     * 是否显示删除按钮，默认显示
     */
    public void showDeleteBtn(boolean showBtn) {
        // Read at bind time, so rows already on screen change only after they are rebound.
        isDeleteBtnShow = showBtn;
    }

    /**
     * 是否显示选中状态
     */
    public void showSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    /**
     * 根据下标移除 RecyclerView item
     */
    public void removeItem(int position) {
        // After the removal the rows from this position to the end are rebound so their content
        // matches the shifted list.
        mSelectList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        if (mSelectList != null) {
            return mSelectList.size();
        }
        return 0;
    }

    /**
     * View Holder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textItemName;
        TextView textTimeConsuming;
        ImageView ivDeleteItem;
        RoundImageView roundImageView;
        LinearLayout llSportListItem;
        RelativeLayout rlStroke;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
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

    /**
     * RecyclerView item 点击事件监听回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Only stores the index; the border moves once rows are rebound, which the caller has to
        // trigger.
        this.selectedPosition = position;
    }

    public interface OnControlSaveBtnListener {
         /**
          * isControl is true while the list still holds at least one item.
          */
         void onControl(Boolean isControl, List<ComponentsItem> selectList);
    }

    public void setOnControlSaveBtnListener(OnControlSaveBtnListener onControlSaveBtnListener) {
        this.onControlSaveBtnListener = onControlSaveBtnListener;
    }

    public interface OnFetchCountListener {
        void onFetchCount(List<ComponentsItem> selectList);
    }

    public void setOnFetchCountListener(OnFetchCountListener onFetchCountListener) {
        this.onFetchCountListener = onFetchCountListener;
    }

}
