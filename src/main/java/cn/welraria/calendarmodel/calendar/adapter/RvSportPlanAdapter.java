/*
 * Binds a list of CalendarRvPlanBean plans to rows showing start time, duration, titles, cover, a
 * completion badge and a read-only progress bar. setData replaces the whole list, and
 * onBindViewHolder derives every shown value from the bean at that position. A row tap is passed
 * to onItemClickListener with the plan id, the raw start time and the position.
 */
package cn.welraria.calendarmodel.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.model.CalendarRvPlanBean;
import cn.welraria.calendarmodel.calendar.utils.LogUtils;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RvSportPlanAdapter extends RecyclerView.Adapter<RvSportPlanAdapter.InnerHolder> {
    private onItemClickListener mListener;
    private List<CalendarRvPlanBean> mPlanList = new ArrayList<>();

    /**
     * An empty list here clears all rows; it is not ignored.
     */
    public void setData(List<CalendarRvPlanBean> inputPlanList) {
        mPlanList.clear();
        mPlanList.addAll(inputPlanList);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rv_sport_plan, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        if (mPlanList.size() != 0) {
            CalendarRvPlanBean plan = mPlanList.get(position);
            if (plan != null) {
                //时间show
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                long startTimeE = plan.getStartTime();
                // A time with fewer than 13 decimal digits is taken as seconds and made into
                // milliseconds. For example, a 10-digit value is multiplied by 1000, while a
                // 13-digit one is used as it is.
                if (String.valueOf(startTimeE).length() < 13) {
                    startTimeE = startTimeE * 1000;
                }
                String startTime = simpleDateFormat.format(new Date(startTimeE));
                holder.tvStartTime.setText(startTime);
                // The end time gets the same seconds-to-milliseconds check, so both times are in
                // the same unit before the subtraction below.
                long endTimeE = plan.getEndTme();
                if (String.valueOf(endTimeE).length() < 13) {
                    endTimeE = endTimeE * 1000;
                }
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                long durationE = endTimeE - startTimeE;
                LogUtils.d(this, "持续时间---->" + durationE);
                //mm
                long minute = durationE / 1000 / 60;
                //ss
                long second = (durationE - minute * 60 * 1000) / 1000;
                // Minutes are counted in total, so a session of an hour or more shows 60′ or more.
                // The text shows minutes and seconds; for example, 125 000 ms gives "持续2′5″".
                LogUtils.d(this, "持续时间---->" + minute + "′" + second + "″");
                String duration = "持续" + minute + "′" + second + "″";
                holder.tvDuration.setText(duration);
                //项目名称，如长跑、跳绳
                String project_name = plan.getPlanSubTitle();
                holder.tvPlanName.setText(project_name);
                //项目名称
                String plan_name = plan.getPlanTitle();
                holder.tvProjectName.setText(plan_name);
                //已经完成的训练天数，判断是否可以显示打卡成功图标
                int completedDay = plan.getPlanCompletedDay();
                //总共天数
                int totalDay = plan.getPlanTotalDay();
                // The badge shows only when completed days equal the total and are not negative;
                // for example, 7 of 7 shows it, while 6 of 7 or 8 of 7 hides it.
                if (completedDay < 0 || completedDay != totalDay) {
                    holder.ivCompleted.setVisibility(View.GONE);
                } else {
                    holder.ivCompleted.setVisibility(View.VISIBLE);
                }
                //封面图
                String planCover = plan.getImage();
                Glide.with(holder.itemView.getContext())
                        .load(planCover)
                        .into(holder.ivPlanCover);
                //进度条
                if (totalDay == 0) {
                    // A zero total would divide by zero in the else branch, so the bar is set
                    // empty instead.
                    holder.seekBarOfPlan.setProgress(0);
                } else {
                    // Multiplying before dividing keeps integer precision; with a max of 100, 3 of
                    // 7 days gives 300 / 7 = 42.
                    holder.seekBarOfPlan.setProgress(completedDay * holder.seekBarOfPlan.getMax() / totalDay);
                }
                holder.tvProgressPlan.setText(completedDay + "/" + totalDay);
                //布局点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bean's raw start time, not the millisecond value computed
                        // above.
                        mListener.onPlanClick(plan.getPlanId(), plan.getStartTime(), position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPlanList.size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    public interface onItemClickListener {
        /**
         * 计划item点击事件
         *
         * @param planId 点击计划的planID
         */
        void onPlanClick(String planId, long startTime, int position);
    }

    /**
     * RecyclerView单个Item的控件管理类
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        //开始时间
        private TextView tvStartTime;
        //持续时间
        private TextView tvDuration;
        //运动项目名称
        private TextView tvProjectName;
        //计划名称
        private TextView tvPlanName;
        //计划封面图
        private ImageView ivPlanCover;
        //完成打卡标志
        private ImageView ivCompleted;
        //进度条
        private SeekBar seekBarOfPlan;
        //进度条文字
        private TextView tvProgressPlan;

        /**
         * The touch listener below returns true, so the SeekBar takes every touch and cannot be
         * dragged; its progress is set only from onBindViewHolder.
         */
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvPlanName = itemView.findViewById(R.id.tv_plan_name);
            ivPlanCover = itemView.findViewById(R.id.iv_plan_cover);
            ivCompleted = itemView.findViewById(R.id.iv_completed);
            seekBarOfPlan = itemView.findViewById(R.id.seek_bar_of_plan);
            tvProgressPlan = itemView.findViewById(R.id.tv_progress_of_plan);
            //屏蔽seekBar拖动进度
            seekBarOfPlan.setOnTouchListener((view, motionEvent) -> true);
        }
    }
}
