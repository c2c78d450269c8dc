/*
 * Shows combination sport items in a RecyclerView. Each row has a cover, a title, a training
 * count, and either a start button or, in edit mode, a checkbox. Edit mode is switched by EventBus
 * messages, which reach the adapter only while it is registered; registration is tied to its
 * RecyclerView and to that view's window attachment. The checked flag lives on each
 * SportCombinationListBean, so item taps, checkAll, cancelAll and deleteSelectedSuccess all change
 * the beans and then report the checked count and checked list to onCheckedListener. Starting a
 * sport is passed out by position through onStartSportListener.
 */
package cn.welraria.calendarmodel.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.model.EventBean;
import cn.welraria.calendarmodel.calendar.model.SportCombinationListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组合项目列表Adapter
 */
public class RvSportCombinationAdapter extends RecyclerView.Adapter<RvSportCombinationAdapter.InnerHolder> {
    private static final String TAG = "RvSportCombinationAdapter";
    private onCheckedListener mChangeListener;
    private onStartSportListener mStartSportListener;
    /**
     * 所有项目列表
     */
    private List<SportCombinationListBean> combinationList = new ArrayList<>();
    /**
     * 要被删除的项目列表
     */
    private List<SportCombinationListBean> deleteItems = new ArrayList<>();
    /**
     * 随RecyclerView窗口状态注册/注销EventBus
     */
    private final View.OnAttachStateChangeListener mWindowStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            // The guard is needed because onAttachedToRecyclerView has already registered the
            // adapter, and EventBus throws on a second register of the same subscriber.
            if (!EventBus.getDefault().isRegistered(RvSportCombinationAdapter.this)) {
                EventBus.getDefault().register(RvSportCombinationAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Unregistering when the window goes away stops edit events from reaching a list that
            // is not shown; the guard avoids a second unregister after onDetachedFromRecyclerView.
            if (EventBus.getDefault().isRegistered(RvSportCombinationAdapter.this)) {
                EventBus.getDefault().unregister(RvSportCombinationAdapter.this);
            }
        }
    };

    /**
     * 主要为了设置项目列表
     *
     * @param recordList 要设置的项目数据集合
     */
    public void setData(List<SportCombinationListBean> recordList) {
        // An empty list is ignored and the current items stay; any other list replaces the items
        // wholesale rather than being merged.
        if (recordList.size() != 0) {
            this.combinationList.clear();
            this.combinationList.addAll(recordList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_rv_sport_combination, parent, false);
        InnerHolder viewHolder = new InnerHolder(item);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        // isShow is the edit-mode flag: true shows the checkbox and hides the start button, false
        // does the reverse.
        holder.checkBoxSport.setVisibility(combinationList.get(position).isShow() ? View.VISIBLE : View.GONE);
        holder.tvStartSport.setVisibility(combinationList.get(position).isShow() ? View.GONE : View.VISIBLE);
        holder.checkBoxSport.setChecked(combinationList.get(position).isCheck());
        // The checkbox takes no taps itself, so the row's click listener below handles them and
        // changes the view and the bean flag together.
        holder.checkBoxSport.setClickable(false);
        // This fires whether or not edit mode is on, and it calls mChangeListener directly, so
        // setonCheckedCountChangeListener must have been called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkBoxSport.isChecked()) {
                    holder.checkBoxSport.setChecked(false);
                    combinationList.get(position).setCheck(false);
                } else {
                    holder.checkBoxSport.setChecked(true);
                    combinationList.get(position).setCheck(true);
                }
                //通知外层，选中的项目列表变化
                mChangeListener.onCheckedCountChange(getCheckedCount());
                //返回当前状态下选中的项目列表
                mChangeListener.returnCurrentTotalCheckedList(getCheckedList());
            }
        });
        /**
         * 填充数据
         */
        holder.tvDoneTimes.setText("练过" + combinationList.get(position).getTrainingTimes()+"次");
        holder.tvSportTitle.setText(combinationList.get(position).getTitle());
        Glide.with(holder.itemView.getContext())
                .load(combinationList.get(position).getImgUrl())
                .into(holder.ivSportCover);
        holder.tvStartSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Passes the position this holder was bound at; the receiver looks the item up
                    // by it.
                    mStartSportListener.startSport(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return combinationList.size();
    }

    /**
     * Appends rather than replaces, and notifies only the new range; for example, 10 items plus 5
     * more inserts 5 rows at position 10. An empty list does nothing.
     */
    public void loadMoreData(List<SportCombinationListBean> moreList) {
        if (moreList.size() != 0) {
            int originSize = combinationList.size();
            int moreSize = moreList.size();
            this.combinationList.addAll(moreList);
            notifyItemRangeInserted(originSize, moreSize);
        }
    }

    /**
     * Runs on the main thread, so the notifyDataSetChanged calls happen on the UI thread. Only the
     * two messages below change anything; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlEdit(EventBean event) {
        if (event.getMsg().equals("开始编辑")) {
            for (SportCombinationListBean bean : combinationList) {
                bean.setShow(true);
            }
            notifyDataSetChanged();
        } else if (event.getMsg().equals("取消编辑")) {
            for (SportCombinationListBean bean : combinationList) {
                bean.setShow(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 选中全部项目
     * 重新通知记刷新记录：选中项目数量、当前选中项目集合。
     */
    public void checkAll() {
        // Every bean is marked and the list redrawn, so the count sent to the listener afterwards
        // equals getItemCount.
        if (combinationList != null) {
            for (SportCombinationListBean bean : combinationList) {
                bean.setCheck(true);
            }
            notifyDataSetChanged();
        }
        mChangeListener.onCheckedCountChange(getCheckedCount());
        mChangeListener.returnCurrentTotalCheckedList(getCheckedList());
    }

    /**
     * 取消选中全部项目
     * 重新通知外界：选中的项目数量和选中的项目列表
     */
    public void cancelAll() {
        if (combinationList != null) {
            for (SportCombinationListBean bean : combinationList) {
                bean.setCheck(false);
            }
            notifyDataSetChanged();
        }
        mChangeListener.onCheckedCountChange(getCheckedCount());
        mChangeListener.returnCurrentTotalCheckedList(getCheckedList());
    }

    /**
     * 删除成功后处理
     */
    public void deleteSelectedSuccess(List<String> deleteList) {
        // Checked beans are gathered first and removed in one removeAll call, so combinationList
        // is never changed while the for-each loop is walking it.
        deleteItems.clear();
        if (combinationList != null) {
            for (SportCombinationListBean bean : combinationList) {
                if (bean.isCheck()) {
                    deleteItems.add(bean);
                }
            }
            combinationList.removeAll(deleteItems);
            deleteItems.clear();
        }
        notifyDataSetChanged();
        //返回最新的动作数量，每个动作的选中情况（false，true）
        mChangeListener.onCheckedCountChange(getCheckedCount());
        mChangeListener.returnCurrentTotalCheckedList(getCheckedList());
        // Every checked bean was just removed, so the count reported above is 0 and the checked
        // list is empty; the total is the number of rows left.
        mChangeListener.returnCurrentTotalCount(getTotalCount());


    }

    /**
     * 删除失败后处理
     */
    public void deleteSelectedError() {
        // Nothing is removed here; the redraw puts the rows back in line with each bean's current
        // show and check flags.
        this.notifyDataSetChanged();
    }

    /**
     * 获取选中记录个数
     *
     * @return 返回选中的数量
     */
    private int getCheckedCount() {
        int count = 0;
        if (combinationList != null) {
            for (SportCombinationListBean bean : combinationList) {
                if (bean.isCheck()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取选中记录集合
     *
     * @return 返回当前选中的动作记录集合
     */
    private List<SportCombinationListBean> getCheckedList() {
        // A new list is built on each call, but it holds the same bean objects, so flags changed
        // later show through it.
        List<SportCombinationListBean> checkedList = new ArrayList<>();
        for (SportCombinationListBean bean : combinationList) {
            if (bean.isCheck()) {
                checkedList.add(bean);
            }
        }
        return checkedList;
    }

    /**
     * 获取项目总数
     *
     * @return 返回项目数量
     */
    private int getTotalCount() {
        if (combinationList != null) {
            return combinationList.size();
        }
        return 0;
    }

    public void setonCheckedCountChangeListener(onCheckedListener listener) {
        this.mChangeListener = listener;
    }

    public interface onCheckedListener {
        void onCheckedCountChange(int count);

        void returnCurrentTotalCheckedList(List<SportCombinationListBean> checkedList);

        void returnCurrentTotalCount(int count);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registering on attach and unregistering on detach ties the EventBus subscription to the
        // RecyclerView and its window, so edit events only reach this adapter while both are
        // attached. Attaching again without a detach would register twice, which EventBus rejects.
        EventBus.getDefault().register(this);
        recyclerView.addOnAttachStateChangeListener(mWindowStateListener);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The window listener is removed first so that a later window attach cannot register the
        // adapter again once it has left the RecyclerView.
        recyclerView.removeOnAttachStateChangeListener(mWindowStateListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * RecyclerView单个Item的控件管理类
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBoxSport;
        private ImageView ivSportCover;
        private TextView tvSportTitle;
        private TextView tvDoneTimes;
        private TextView tvStartSport;
        private RelativeLayout rlGroup;

        /**
         * Looks up each child view once, so each rebind reuses them without searching the layout
         * again.
         */
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            checkBoxSport = itemView.findViewById(R.id.sport_check_box);
            ivSportCover = itemView.findViewById(R.id.iv_sport_cover);
            tvSportTitle = itemView.findViewById(R.id.tv_sport_title);
            tvDoneTimes = itemView.findViewById(R.id.sport_done_times);
            tvStartSport = itemView.findViewById(R.id.tv_start_sport);
            rlGroup = itemView.findViewById(R.id.rl_item_view_group);
        }
    }

    /**
     * 开启开始训练动作
     */
    public interface onStartSportListener{
        void startSport(int position);
    }
    public void setStartSportListener(onStartSportListener listener) {
        this.mStartSportListener = listener;
    }
}
