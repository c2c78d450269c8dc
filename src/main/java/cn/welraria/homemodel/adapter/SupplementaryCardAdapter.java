/*
 * Lists make-up dates, one row per key of a map from a long key to a day label, in ascending key
 * order. The constructor and onUpdateMap rebuild the sorted key list, which drives the row count
 * and the lookup. Each row shows its key as a month/day text through TimeUtils and its map value
 * as the label. One isFinish flag styles every row at once as done or pending. Taps are throttled
 * and report both the row position and the key.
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

import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.util.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 补练卡 适配器
 */
public class SupplementaryCardAdapter extends RecyclerView.Adapter<SupplementaryCardAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Keys of mSelectedData in ascending order, so row i shows the i-th smallest key.
     */
    private List<Long> dateLongList = new ArrayList<>();
    private Map<Long, String> mSelectedData;
    private OnItemClickListener mListener;
    private int selectedPosition;
    private boolean isFinish;
    /**
     * The map must be non-null here, since its entries are iterated. Example: keys {300,100,200}
     * become the rows [100,200,300].
     */
    public SupplementaryCardAdapter( Context context, Map<Long, String> SelectedData) {
        mContext = context;
        mSelectedData = SelectedData;
        for (Map.Entry<Long, String> entry : mSelectedData.entrySet()) {
            dateLongList.add(entry.getKey());
        }
        Collections.sort(dateLongList);
    }

    public static final String TAG = "SupplementaryCardAdapter";



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_supplementary_card_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        long date = dateLongList.get(position);
        String week = mSelectedData.get(date);
        // If parsing fails, the trace is printed and the day text is not set in this bind.
        try {
            Date datenormal = TimeUtils.longToDate(date, "yyyy.MM.dd");
            String monNormal = String.valueOf(TimeUtils.getMon(datenormal));
            String dayNormal = String.valueOf(TimeUtils.getDay(datenormal));
            // Joins month and day with 月 and 日. For example, month 3 and day 5 give 3月5日.
            holder.tvSupplementaryDay.setText(monNormal + "月" + dayNormal + "日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvSupplementaryDayName.setText(week);
        // isFinish picks the same icons and texts for every row. No row is styled on its own.
        holder.ivSupplementarySmall.setBackgroundResource(isFinish ? R.mipmap.ic_plan_detail_supplementary : R.mipmap.ic_plan_detail_delay);
        holder.ivSupplementaryRight.setBackgroundResource(isFinish ? R.mipmap.bg_detail_card_supplementary : R.mipmap.bg_detail_card_delay);
        if (isFinish) {
            holder.tvSupplementaryFinishState.setText("已补练");
            // A fully opaque ARGB colour, paired with the state text.
            holder.tvSupplementaryFinishState.setTextColor(0xff40c79a);
            holder.tvGoToView.setText("查看");
        } else {
            holder.tvSupplementaryFinishState.setText("未完成");
            holder.tvSupplementaryFinishState.setTextColor(0xfff66267);
            holder.tvGoToView.setText("去完成");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickHelper.isFastDoubleClick("rl_click_double")){
                    return;
                }
                // Passes the position captured at bind time and the key of that row.
                mListener.onItemClick(position, date);
            }
        });
    }

    /**
     * Sets the flag only, with no notify. Rows already shown change style only after the caller
     * refreshes the adapter.
     */
    public void isFinishSupplementary(boolean nFinish) {
        isFinish = nFinish;
    }

    /**
     * A null map leaves zero rows, since the key list is cleared first.
     */
    public void onUpdateMap(Map<Long, String> nSelectedData) {
        mSelectedData = nSelectedData;
        // keep the sorted keys in step with the new map
        dateLongList.clear();
        if (nSelectedData != null) {
            dateLongList.addAll(nSelectedData.keySet());
            Collections.sort(dateLongList);
        }
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // Counts the sorted keys, which stay in step with the map and are empty when it is null.
        return dateLongList.size();
    }

    /**
     * Caches the child views of one home_rv_supplementary_card_item row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSupplementarySmall;
        TextView tvSupplementaryDay;
        TextView tvSupplementaryDayName;
        ImageView ivSupplementaryRight;
        TextView tvSupplementaryFinishState;
        TextView tvGoToView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSupplementarySmall = itemView.findViewById(R.id.iv_supplementary_small);
            tvSupplementaryDay = itemView.findViewById(R.id.tv_supplementary_day);
            tvSupplementaryDayName = itemView.findViewById(R.id.tv_supplementary_day_name);
            ivSupplementaryRight = itemView.findViewById(R.id.bg_supplementary_right);
            tvSupplementaryFinishState = itemView.findViewById(R.id.tv_supplementary_finish_state);
            tvGoToView = itemView.findViewById(R.id.tv_go_to_view);

        }
    }

    public void setOnItemClickListener(OnItemClickListener pListener) {
        mListener = pListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long dateNormal);
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
