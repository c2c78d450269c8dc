/*
 * Shows one day's sports entries in a RecyclerView, drawing entries whose sport type is 1 as plan
 * rows and all others as record rows. setData copies the list, recounts the two kinds and
 * refreshes the view. Each bind then reads mDataList at the adapter position, so the position
 * indexes the whole list rather than one kind. Both row kinds turn start and end times into clock
 * text and a duration, load a cover with Glide, and report taps through detailsCallBack.
 */
package cn.welraria.calendarmodel.calendar.manyViewHolderRecycleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryOfOneDayResult;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManyHolderRvAdapter extends ManyHolderRecyclerAdapter {
    /**
     * Filled by setData from a caller's list; the bind methods and getItemViewType index it
     * directly by adapter position.
     */
    List<GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean> mDataList = new ArrayList<>();
    /**
     * Counts derived from mDataList by setItemCount; their sum is the item count, so they must be
     * recomputed whenever the list changes.
     */
    private Integer oneCount = 0;
    private Integer twoCount = 0;

    /**
     * Recounts from scratch, so sport types [1, 2, 1, 3] give oneCount 2 and twoCount 2, because
     * any type other than 1 counts as kind two.
     */
    private void setItemCount() {
        if (mDataList != null) {
            oneCount = 0;
            twoCount = 0;
            for (GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean sportsRecordsBean : mDataList) {
                if (sportsRecordsBean.getSportType() == 1) {
                    oneCount++;
                } else {
                    twoCount++;
                }
            }
        }
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list only show after
     * another setData call, and a null list makes addAll throw NullPointerException. The counts
     * are updated before notifyDataSetChanged because the refresh reads getItemCount from them.
     */
    public void setData(List<GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        setItemCount();
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewOneHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent, while the parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_sport_plan, parent, false);
        return new OneHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewTwoHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_sport_records, parent, false);
        return new TwoHolder(view);
    }

    @Override
    public void onBindViewOneHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        OneHolder holder = (OneHolder) viewHolder;
        if (mDataList.size() != 0) {
            //运动计划
            //将从拿到的数据与模块内的数据字段对应
            final GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean sportsRecordsBean = mDataList.get(position);
            if (sportsRecordsBean != null) {
                //开始时间
                SimpleDateFormat simpleDateFormatStart = new SimpleDateFormat("HH:mm");
                long startTimeLong = sportsRecordsBean.getStartTime();
                // A value with fewer than 13 decimal digits is taken as seconds and scaled to
                // milliseconds, so 1234567890 becomes 1234567890000. The HH:mm text uses the
                // device's default time zone.
                if (String.valueOf(startTimeLong).length() < 13) {
                    startTimeLong = startTimeLong * 1000;
                }
                Date startTimeDate = new Date(startTimeLong);
                String startTime = simpleDateFormatStart.format(startTimeDate);
                holder.tvStartTime.setText(startTime);
                // 总时长
                long endTimeLong = sportsRecordsBean.getEndTme();
                if (String.valueOf(endTimeLong).length() < 13) {
                    endTimeLong = endTimeLong * 1000;
                }
                SimpleDateFormat simpleDateFormatEnd = new SimpleDateFormat("HH:mm:ss");
                // Splits the duration in milliseconds, e.g. 3725000 gives h 1, min 2, s 5. The
                // text is built from the total minutes (h and min) and s.
                long duration = endTimeLong - startTimeLong;
                long h = duration / 1000 / 60 / 60;
                long min = (duration - h * 60 * 60 * 1000) / 1000 / 60;
                long s = (duration - h * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
                holder.tvDuration.setText("持续" + (h * 60 + min) + "′" + s + "″");
                //对应的计划
                GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean.PlanInfoBean planInfoBean = sportsRecordsBean.getPlanInfo();
                if (planInfoBean != null) {
                    //计划 描述 和 计划 名字
                    String planTitle = planInfoBean.getPlanSubTitle();
                    holder.tvPlanName.setText(planTitle);
                    String projectTitle = planInfoBean.getPlanTitle();
                    holder.tvProjectName.setText(projectTitle);
                    //完成与否
                    int completedDay = planInfoBean.getPlanCompletedDay();
                    int totalDay = planInfoBean.getPlanTotalDay();
                    // The completed mark shows only once completedDay reaches totalDay, so a plan
                    // with 0 of 0 days also shows it.
                    if (completedDay < totalDay) {
                        holder.ivCompleted.setVisibility(View.GONE);
                    } else {
                        holder.ivCompleted.setVisibility(View.VISIBLE);
                    }
                    //封面
                    String image = planInfoBean.getImage();
                    Glide.with(holder.itemView.getContext()).load(image).into(holder.ivPlanCover);
                    //计划完成度
                    if (totalDay == 0) {
                        holder.seekBarOfPlan.setProgress(0);
                    } else {
                        // Uses integer arithmetic in seek-bar units, so a max of 100 with 3 of 7
                        // days gives 300 / 7 = 42. The zero check above avoids dividing by zero.
                        holder.seekBarOfPlan.setProgress(completedDay * holder.seekBarOfPlan.getMax() / totalDay);
                    }
                    holder.tvProgressPlan.setText(completedDay + "/" + totalDay);


                    //跳转详情
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (detailsCallBack != null) {
                                // Passes the record's start time as received, not the millisecond
                                // value computed above, together with the position captured when
                                // this row was bound.
                                detailsCallBack.getDetailsData(sportsRecordsBean.getId(), sportsRecordsBean.getStartTime(), position);
                            }
                        }
                    });
                } else {
                    // Holders are recycled, so the text, cover and click handler from an earlier
                    // bind are cleared here, and a row without plan info is not clickable.
                    holder.tvPlanName.setText("");
                    holder.tvProjectName.setText("");
                    Glide.with(holder.itemView.getContext()).clear(holder.ivPlanCover);
                    holder.itemView.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public void onBindViewTwoHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TwoHolder holder = (TwoHolder) viewHolder;
        if (mDataList.size() != 0) {
            //运动记录
            final GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean sportsRecordsBean = mDataList.get(position);
            if (sportsRecordsBean != null) {
                //开始时间
                SimpleDateFormat simpleDateFormatStart = new SimpleDateFormat("HH:mm");
                long startTimeLong = sportsRecordsBean.getStartTime();
                if (String.valueOf(startTimeLong).length() < 13) {
                    startTimeLong = startTimeLong * 1000;
                }
                Date startTimeDate = new Date(startTimeLong);
                String startTime = simpleDateFormatStart.format(startTimeDate);
                holder.tvStartTime.setText(startTime);
                // 总时长
                long endTimeLong = sportsRecordsBean.getEndTme();
                if (String.valueOf(endTimeLong).length() < 13) {
                    endTimeLong = endTimeLong * 1000;
                }
                SimpleDateFormat simpleDateFormatEnd = new SimpleDateFormat("HH:mm:ss");

                // Minutes are not capped at 59, so 5400000 ms gives h 1, min 30, s 0 and shows
                // 持续90′0″. An end before the start gives negative parts.
                long duration = endTimeLong - startTimeLong;
                long h = duration / 1000 / 60 / 60;
                long min = (duration - h * 60 * 60 * 1000) / 1000 / 60;
                long s = (duration - h * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
                holder.tvDuration.setText("持续" + (h * 60 + min) + "′" + s + "″");
                //项目或计划名字
                String projectName = "";
                if (sportsRecordsBean.getTitle() != null) {
                    projectName = sportsRecordsBean.getTitle();
                }

                holder.tvProjectName.setText(projectName);
                //动作分数
                holder.tvScore.setText(String.format("%.1f", sportsRecordsBean.getScore()));
                //动作等级
                if (sportsRecordsBean.getRating() != null) {
                    String rating;
                    if (sportsRecordsBean.getScore() >= 90) {
                        rating = "S";
                    } else if (sportsRecordsBean.getScore() >= 80) {
                        rating = "A";
                    } else if (sportsRecordsBean.getScore() >= 70) {
                        rating = "B";
                    } else {
                        rating = "C";
                    }
                    holder.tvRating.setText(rating);
                    // Each letter gets its own background drawable and an ARGB text colour with
                    // full alpha.
                    switch (rating) {
                        case "S":
                            holder.tvRating.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_s));
                            holder.tvRating.setTextColor(0xFFFFD500);
                            break;
                        case "A":
                            holder.tvRating.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_a));
                            holder.tvRating.setTextColor(0xFFFF8640);
                            break;
                        case "B":
                            holder.tvRating.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_b));
                            holder.tvRating.setTextColor(0xFF6196FF);
                            break;
                        case "C":
                            holder.tvRating.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_c));
                            holder.tvRating.setTextColor(0xFF38BBBE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Clears the badge so a recycled row does not keep a previous record's letter
                    // and background.
                    holder.tvRating.setText("");
                    holder.tvRating.setBackground(null);
                }

                //动作封面
                if (sportsRecordsBean.getImage() != null && !sportsRecordsBean.getImage().equals("")) {
                    String image = sportsRecordsBean.getImage();
                    Glide.with(holder.itemView.getContext()).load(image).into(holder.ivRecordsCover);

                } else {
                    Glide.with(holder.itemView.getContext())
                            .load("https://cdn.example/resource/app/images/plans/plan1.jpg")
                            .into(holder.ivRecordsCover);
                }
                //跳转详情
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (detailsCallBack != null) {
                            // Uses the same callback contract as plan rows: the raw start time and
                            // the position captured at bind time.
                            detailsCallBack.getDetailsData(sportsRecordsBean.getId(), sportsRecordsBean.getStartTime(), position);
                        }
                    }
                });

            }
        }
    }


    //计划view的数量
    @Override
    public int getOneViewCount() {
        // Unboxes the Integer count, which starts at 0 and is only reassigned by setItemCount.
        return oneCount;
    }

    //动作view的数量
    @Override
    public int getTwoViewCount() {
        return twoCount;
    }

    private class OneHolder extends RecyclerView.ViewHolder {
        private TextView tvStartTime;
        private TextView tvDuration;
        private TextView tvProjectName;
        private TextView tvPlanName;
        private ImageView ivPlanCover;
        private ImageView ivCompleted;
        private SeekBar seekBarOfPlan;
        private TextView tvProgressPlan;

        public OneHolder(View itemView) {
            super(itemView);
            // The plan and record layouts share ids such as tv_start_time, but each holder looks
            // them up only inside its own inflated row.
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvPlanName = itemView.findViewById(R.id.tv_plan_name);
            ivPlanCover = itemView.findViewById(R.id.iv_plan_cover);
            ivCompleted = itemView.findViewById(R.id.iv_completed);
            seekBarOfPlan = itemView.findViewById(R.id.seek_bar_of_plan);
            tvProgressPlan = itemView.findViewById(R.id.tv_progress_of_plan);
            // 进度条只做展示，屏蔽触摸
            seekBarOfPlan.setOnTouchListener((v, event) -> true);
        }
    }

    private class TwoHolder extends RecyclerView.ViewHolder {
        private TextView tvStartTime;
        private TextView tvDuration;
        private TextView tvProjectName;
        private TextView tvScore;
        private TextView tvRating;
        private ImageView ivRecordsCover;
        private ImageView ivArrowRight;

        public TwoHolder(View itemView) {
            super(itemView);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvProjectName = itemView.findViewById(R.id.tv_record_project_name);
            tvScore = itemView.findViewById(R.id.tv_record_project_score);
            tvRating = itemView.findViewById(R.id.tv_rating);
            ivRecordsCover = itemView.findViewById(R.id.iv_records_cover);
            ivArrowRight = itemView.findViewById(R.id.iv_arrow_right);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the type from each entry's own sport type rather than from position against
        // oneCount, so plan entries need not come first in the list. It returns 0 or 1, the values
        // that onCreateViewHolder tests, and an out-of-range position makes get throw.
        return mDataList.get(position).getSportType() == 1 ? 0 : 1;
    }


}
