/*
 * Shows today's plans, one card per HomePlansOfToday, copied into the adapter's own list at
 * construction. Each row's status picks its subtitle text and which of the check icon, the
 * supplementary icon and the go-to-supplementary text is visible. toEnd moves one entry to the end
 * of the list and rebinds every row. Taps are throttled by DoubleClickHelper and reported by the
 * bound position.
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

import cn.welraria.common.bean.HomePlansOfToday;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TodayPlanOfHomeAdapter extends RecyclerView.Adapter<TodayPlanOfHomeAdapter.ViewHolder> {
    private List<HomePlansOfToday> mSelectList = new ArrayList<>();
    private OnItemClickListener mListener;
    private Context mContext;
    private int selectedPosition;
    public static final String TAG = "TodayPlanOfHomeAdapter";

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     * nPlansOfTodays must be non-null.
     */
    public TodayPlanOfHomeAdapter(List<HomePlansOfToday> nPlansOfTodays, Context context) {
        mSelectList.clear();
        mSelectList.addAll(nPlansOfTodays);
        mContext = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_rv_today_plan_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HomePlansOfToday homePlansOfToday = mSelectList.get(position);
        // Statuses 0 and 1 show the plan's subtitle, and 2 and 3 show fixed string resources. Any
        // other value leaves the text as it was last bound on this holder.
        switch (homePlansOfToday.getStatus()) {
            case 0:
                holder.tvTrainName.setText(homePlansOfToday.getSubTitle());
                holder.ivCheck.setVisibility(View.GONE);
                holder.ivSupplementary.setVisibility(View.GONE);
                holder.tvToSupplementary.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvTrainName.setText(homePlansOfToday.getSubTitle());
                break;
            case 2:
                holder.tvTrainName.setText(R.string.rest_can_supplementary);
                break;
                case 3:
                holder.tvTrainName.setText(R.string.rest_already_supplementary);
                break;
            default:
                break;
        }

        holder.tvPlanName.setText(homePlansOfToday.getTitle());
        // These three lines settle visibility for every status. 1 shows ivCheck, 2 shows
        // tvToSupplementary and 3 shows ivSupplementary. 0 or any other value hides all three.
        holder.ivCheck.setVisibility(homePlansOfToday.getStatus()==1?View.VISIBLE:View.GONE );
        holder.tvToSupplementary.setVisibility(homePlansOfToday.getStatus()==2?View.VISIBLE:View.GONE );
        holder.ivSupplementary.setVisibility(homePlansOfToday.getStatus()==3?View.VISIBLE:View.GONE );
        String coverImage = homePlansOfToday.getBackgroundImage();
        // No picture is loaded when the constructor got a null context.
        if (mContext != null) {
            Glide.with(mContext).load(coverImage).into(holder.ivBackground);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickHelper.isFastDoubleClick("rl_click_double")){
                    return;
                }
                // Uses the position captured when this row was bound.
                mListener.onItemClick(position);
            }
        });
    }

    /**
     * Moves the entry at position to the end by adjacent swaps, shifting the ones after it up one
     * place. Example: position 1 in [A,B,C,D] swaps (2,1) and then (3,2), giving [A,C,D,B]. A
     * position at or past the last index changes nothing but still rebinds.
     */
    public void toEnd(int position) {
        for (int i = position; i < mSelectList.size() - 1; i++) {
            Collections.swap(mSelectList, i + 1, i);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSelectList.size();
    }

    /**
     * Caches the child views of one home_rv_today_plan_item row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivBackground;
        TextView tvTrainName;
        TextView tvPlanName;
        ImageView ivCheck;
        ImageView ivSupplementary;
        TextView tvToSupplementary;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTrainName = itemView.findViewById(R.id.tv_train_name);
            tvPlanName = itemView.findViewById(R.id.tv_plan_name);
            ivCheck = itemView.findViewById(R.id.iv_check);
            ivSupplementary = itemView.findViewById(R.id.iv_supplementary);
            tvToSupplementary = itemView.findViewById(R.id.tv_go_to_supplementary);
            ivBackground = itemView.findViewById(R.id.iv_sport_item_pic);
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
}
