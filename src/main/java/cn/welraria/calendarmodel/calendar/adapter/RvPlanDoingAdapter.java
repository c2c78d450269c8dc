/*
 * Shows ongoing plans in a RecyclerView. Each row gets a cover loaded by Glide, Chinese labels
 * mapped from the difficulty and exercise-type codes, the title, and a read-only progress bar with
 * "completed/total" text. setData and refreshData replace the whole list, while loadMoreData
 * appends a page and notifies only the inserted range. A tap reports the row's selected plan
 * record id through the listener given to setOnItemClickListener.
 */
package cn.welraria.calendarmodel.calendar.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.model.GetOngoingPlansResult;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RvPlanDoingAdapter extends RecyclerView.Adapter<RvPlanDoingAdapter.InnerHolder> {
    private List<GetOngoingPlansResult.DataBean.ItemsBean> mPlanList = new ArrayList<>();
    private onItemClickListener mListener;

    public RvPlanDoingAdapter() {
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again.
     */
    public void setData(List<GetOngoingPlansResult.DataBean.ItemsBean> data) {
        mPlanList.clear();
        mPlanList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_plan_doing, parent, false);
        return new InnerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerHolder holder, int position) {
        final GetOngoingPlansResult.DataBean.ItemsBean itemsBean = mPlanList.get(position);
        String difficultyLevel = itemsBean.getDifficultyLevel();
        // Only these four codes get a label; any other value sets no text.
        if (difficultyLevel.equals("EASY")) {
            holder.tvPlanLevel.setText("入门");
        } else if (difficultyLevel.equals("ADVANCED")) {
            holder.tvPlanLevel.setText("进阶");
        } else if (difficultyLevel.equals("STRENGTHEN")) {
            holder.tvPlanLevel.setText("强化");
        } else if (difficultyLevel.equals("MAINTAIN")) {
            holder.tvPlanLevel.setText("维持");
        }
        String type = itemsBean.getExerciseTypeOfPlan();
        // A null type, or a code outside these three, sets no text.
        if (type != null) {
            if (type.equals("COMPREHENSIVE")) {
                holder.tvPlanName.setText("综合");
            } else if (type.equals("AEROBIC_EXERCISE")) {
                holder.tvPlanName.setText("有氧运动");
            } else if (type.equals("RESISTANCE")) {
                holder.tvPlanName.setText("抗阻");
            }
        }
        String image = itemsBean.getImage();
        Glide.with(holder.itemView.getContext()).load(image).into(holder.ivPlanDoingCover);
        String planTitle = itemsBean.getPlanTitle();
        holder.tvPlanTitle.setText(planTitle);
        int planCompletedDay = itemsBean.getPlanCompletedDay();
        int planTotalDay = itemsBean.getPlanTotalDay();
        // A total of 0 sets both max and progress to 0, giving an empty bar. Otherwise, for
        // example, 3 of 10 days puts the thumb at 30% and the text reads "3/10".
        if (planTotalDay == 0) {
            holder.seekBarPlan.setMax(0);
            holder.seekBarPlan.setProgress(0);
        } else {
            holder.seekBarPlan.setMax(planTotalDay);
            holder.seekBarPlan.setProgress(planCompletedDay);
        }
        holder.tvPlanProgress.setText(planCompletedDay + "/" + planTotalDay);

        // The id is read when the row is tapped; mListener is called without a check, so it must
        // be set before the first tap.
        holder.itemView.setOnClickListener(view -> {
            String selectedPlanRecordId = itemsBean.getExerciserSelectedPlanRecordId();//选定的计划 id
            mListener.itemClick(selectedPlanRecordId);
        });
    }


    @Override
    public int getItemCount() {
        return mPlanList.size();
    }

    /**
     * Same effect as setData: the list is replaced and every row is rebound.
     */
    public void refreshData(List<GetOngoingPlansResult.DataBean.ItemsBean> data) {
        mPlanList.clear();
        mPlanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Existing rows keep their positions: 10 rows plus a page of 5 notifies positions 10 to 14 as
     * inserted.
     */
    public void loadMoreData(List<GetOngoingPlansResult.DataBean.ItemsBean> data) {
        if (mPlanList != null) {
            int rangeStart = mPlanList.size();
            mPlanList.addAll(data);
            notifyItemRangeInserted(rangeStart, data.size());
        }
    }


    public class InnerHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPlanDoingCover;
        private final TextView tvPlanLevel;
        private final TextView tvPlanName;
        private final TextView tvPlanTitle;
        private final SeekBar seekBarPlan;
        private final TextView tvPlanProgress;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            ivPlanDoingCover = itemView.findViewById(R.id.iv_plan_doing_cover);
            tvPlanLevel = itemView.findViewById(R.id.tv_plan_doing_level);
            tvPlanName = itemView.findViewById(R.id.tv_plan_doing_name);
            tvPlanTitle = itemView.findViewById(R.id.tv_plan_doing_content);
            seekBarPlan = itemView.findViewById(R.id.seek_bar_of_plan_doing);
            tvPlanProgress = itemView.findViewById(R.id.tv_progress_of_plan_doing);
            // 进度条仅用于展示，屏蔽触摸拖动
            seekBarPlan.setOnTouchListener((View v, MotionEvent event) -> {
                return true;
            });
        }
    }

    /**
     * The argument is the tapped row's getExerciserSelectedPlanRecordId value.
     */
    public interface onItemClickListener {
        void itemClick(String planId);
    }

    public void setOnItemClickListener(onItemClickListener litener) {
        this.mListener = litener;
    }
}
