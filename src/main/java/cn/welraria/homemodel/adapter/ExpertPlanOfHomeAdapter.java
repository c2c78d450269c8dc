/*
 * Lists expert training plans as cards with a title, a background picture and a "difficulty |
 * type" subtitle. Binding turns the plan's difficulty and exercise-type codes into fixed Chinese
 * labels. Null or unrecognised codes become empty strings, so the subtitle can shrink to " | ".
 * Taps pass through DoubleClickHelper and are reported to the listener as a row position only, and
 * the owner looks up the plan from that position.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.HomePlansOfExpert;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ExpertPlanOfHomeAdapter extends RecyclerView.Adapter<ExpertPlanOfHomeAdapter.ViewHolder> {
    private List<HomePlansOfExpert> mSelectList;
    private Context mContext;
    private OnItemClickListener mListener;
    public static final String TAG = "ExpertPlanOfHomeAdapter";
    private int selectedPosition;


    public ExpertPlanOfHomeAdapter(List<HomePlansOfExpert> mSelectList, Context context) {
        this.mSelectList = mSelectList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_expert_plan_item, parent, false);
        return new ExpertPlanOfHomeAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HomePlansOfExpert homePlansOfExpert = mSelectList.get(position);
        holder.tvTrainName.setText(homePlansOfExpert.getTitle());
        // A difficulty of "No", a null, or any code other than the four below leaves this empty.
        // For example, EASY with RESISTANCE produces the subtitle "入门 | 抗阻".
        String difficultyLevel = "";
        if ("No".equals(homePlansOfExpert.getDifficultyLevel())){

        }else {
            if (homePlansOfExpert.getDifficultyLevel() != null){
                if (homePlansOfExpert.getDifficultyLevel().equals("EASY")){
                    difficultyLevel = "入门";
                }else if (homePlansOfExpert.getDifficultyLevel().equals("ADVANCED")){
                    difficultyLevel = "进阶";
                }else if (homePlansOfExpert.getDifficultyLevel().equals("STRENGTHEN")){
                    difficultyLevel = "强化";
                }else if (homePlansOfExpert.getDifficultyLevel().equals("MAINTAIN")){
                    difficultyLevel = "维持";
                }
            }
        }

        // Uses the same pattern as the difficulty mapping: three codes are recognised, and null or
        // any other value gives an empty label.
        String exerciseTypeOfPlan = "";
        if (homePlansOfExpert.getExerciseTypeOfPlan() != null){
            if (homePlansOfExpert.getExerciseTypeOfPlan().equals("AEROBIC_EXERCISE")){
                exerciseTypeOfPlan = "有氧运动";
            }else if (homePlansOfExpert.getExerciseTypeOfPlan().equals("COMPREHENSIVE")){
                exerciseTypeOfPlan = "综合";
            }else if (homePlansOfExpert.getExerciseTypeOfPlan().equals("RESISTANCE")){
                exerciseTypeOfPlan = "抗阻";
            }

        }

        holder.tvPlanName.setText(difficultyLevel + " | " + exerciseTypeOfPlan);
        // The check mark is hidden on every row of this adapter.
        holder.ivCheck.setVisibility(View.GONE);
        String backgroundImage = homePlansOfExpert.getBackgroundImage();
        // The background image is requested only when a Context was supplied at construction.
        if (mContext != null) {
            Glide.with(mContext).load(backgroundImage).into(holder.ivBackground);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // When the helper reports a fast repeat for this key, the tap is dropped. The same
                // key string is used in the other adapters of this package.
                if (DoubleClickHelper.isFastDoubleClick("rl_click_double")) {
                    return;
                }
                // Reports the position captured when this row was bound.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be attached before any data exists.
        return mSelectList == null ? 0 : mSelectList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTrainName;
        public TextView tvPlanName;
        public ImageView ivCheck;
        public RoundImageView ivBackground;

        public ViewHolder(View view) {
            super(view);
            tvTrainName = view.findViewById(R.id.tv_train_name);
            tvPlanName = view.findViewById(R.id.tv_plan_name);
            ivCheck = view.findViewById(R.id.iv_check);
            ivBackground = view.findViewById(R.id.iv_sport_item_pic);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
