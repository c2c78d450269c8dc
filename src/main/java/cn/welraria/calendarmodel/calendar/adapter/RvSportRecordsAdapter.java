/*
 * Binds CalendarRvRecordsBean test records to rows showing start time, duration, title, score, a
 * letter rating and a cover image. setData replaces the list, and onBindViewHolder derives each
 * shown value from the bean at that position. A row tap is passed to onItemClickListener with the
 * record id, the raw start time and the position.
 */
package cn.welraria.calendarmodel.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.model.CalendarRvRecordsBean;
import cn.welraria.calendarmodel.calendar.utils.LogUtils;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RvSportRecordsAdapter extends RecyclerView.Adapter<RvSportRecordsAdapter.InnerHolder> {
    private onItemClickListener mListener;
    /**
     * Has package access, so other classes in this package can reach the list directly.
     */
    List<CalendarRvRecordsBean> mRecordList = new ArrayList<>();

    /**
     * An empty input clears all rows.
     */
    public void setData(List<CalendarRvRecordsBean> inputRecordList) {
        mRecordList.clear();
        mRecordList.addAll(inputRecordList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rv_sport_records, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        if (mRecordList.size() != 0) {
            CalendarRvRecordsBean recordsBean = mRecordList.get(position);
            if (recordsBean != null) {
                //时间show
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                long startTimeE = recordsBean.getStartTime();
                // Same rule as for the plan rows: fewer than 13 digits means seconds, so the value
                // is scaled to milliseconds before formatting.
                if (String.valueOf(startTimeE).length() < 13) {
                    startTimeE = startTimeE * 1000;
                }
                String startTime = simpleDateFormat.format(new Date(startTimeE));
                holder.tvStartTime.setText(startTime);
                long endTimeE = recordsBean.getEndTme();
                // Scaled the same way, so the subtraction below is in milliseconds.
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
                // Minutes are counted in total, so a session of an hour or more shows 60′ or more. For example, 125 000
                // ms shows as "持续2′5″".
                LogUtils.d(this, "持续时间---->" + minute + "′" + second + "″");
                String duration = "持续" + minute + "′" + second + "″";
                holder.tvDuration.setText(duration);
                //项目名称
                String project_name = "";
                // A null title is shown as empty text.
                if (recordsBean.getTitle() != null) {
                    project_name = recordsBean.getTitle();
                }
                holder.tvProjectName.setText(project_name);

                //得分
                holder.tvScore.setText(String.format("%.1f", recordsBean.getScore()));
                //评级
                if (recordsBean.getRating() != null) {
                    // getRating only decides whether any rating is shown; the letter itself comes
                    // from the score. For example, 85.0 gives A and 69.9 gives C.
                    String rating = "";
                    if (recordsBean.getScore() >= 90) {
                        rating = "S";
                    } else if (recordsBean.getScore() >= 80) {
                        rating = "A";
                    } else if (recordsBean.getScore() >= 70) {
                        rating = "B";
                    } else {
                        rating = "C";
                    }
                    holder.tvRating.setText(rating);
                    // Each letter gets its own background drawable and text colour. By this point
                    // rating is always one of the four letters, so the default branch is never
                    // taken.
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
                    // A recycled row may still show an earlier rating, so both the text and the
                    // background are cleared.
                    holder.tvRating.setText("");
                    holder.tvRating.setBackground(null);
                }
                //图片封面
                if (recordsBean.getImage() != null && !recordsBean.getImage().equals("")) {
                    String Cover = recordsBean.getImage();
                    Glide.with(holder.itemView.getContext())
                            .load(Cover)
                            .into(holder.ivRecordsCover);
                } else {
                    Glide.with(holder.itemView.getContext())
                            .load("https://cdn.example/resource/app/images/plans/plan1.jpg")
                            .into(holder.ivRecordsCover);
                }
                //布局点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bean's raw start time, not the millisecond value computed
                        // above.
                        mListener.onRecordClick(recordsBean.getId(), recordsBean.getStartTime(), position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRecordList.size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 项目记录点击事件
     */
    public interface onItemClickListener {
        /**
         * 项目记录点击事件
         *
         * @param recordId  点击记录的Id
         * @param startTime 点击记录的开始时间
         * @param position  记录的位置
         */
        void onRecordClick(String recordId, long startTime, int position);
    }

    /**
     * RecyclerView单个Item的控件管理类
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        //开始时间
        private TextView tvStartTime;
        //持续时间
        private TextView tvDuration;
        //项目名称
        private TextView tvProjectName;
        //测试成绩
        private TextView tvScore;
        //测试评级
        private TextView tvRating;
        //项目封面
        private ImageView ivRecordsCover;
        //进入详情的跳转按钮
        private ImageView ivArrowRight;

        /**
         * Looks up each child view once, so each rebind reuses them without searching the layout
         * again.
         */
        public InnerHolder(@NonNull View itemView) {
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
}
