/*
 * Shows a list of sports as RecyclerView rows, each with a chosen count that decides which
 * controls and which background the row shows. setData replaces the items. The host raises a count
 * through OnItemClickListener and writes it back with setCountTime, while the minus button lowers
 * the count itself and reports through OnSubListener. Counts live in a fixed array indexed by
 * adapter position, apart from the item list, so they follow positions rather than items.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.TotalSport;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TotalSportAdapter extends RecyclerView.Adapter<TotalSportAdapter.ViewHolder> {
    public static final String TAG = "TotalSportAdapter";
    /**
     * Own copy of the items; setData clears and refills it rather than keeping the caller's list.
     */
    private List<TotalSport> mSelectList = new ArrayList<>();
    private OnItemClickListener mListener;
    private OnSubListener mSubListener;
    private Context mContext;
    private int selectedPosition;

    /**
     * Chosen count per adapter position, sized 100 so positions 0 to 99 have a slot; every count
     * starts at zero.
     */
    private int[] listCount;
    /**
     * Upper limit for a count; at 99 the plus icon turns gray and both add taps show a toast
     * instead of calling the listener.
     */
    private int maxCount;

    public TotalSportAdapter() {
        listCount = new int[100];
        maxCount = 99;
    }

    /**
     * Counts are not reset here, so the row now at position 3 keeps whatever count position 3 had
     * before.
     */
    public void setData(List<TotalSport> totalSportData) {
        mSelectList.clear();
        mSelectList.addAll(totalSportData);
        notifyDataSetChanged();
    }

    @Override
    public TotalSportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_total_sport_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TotalSportAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A count of 0 shows only the single add icon on a white background; any count above 0
        // hides it and shows the minus, number and plus row on an orange background. For example,
        // a count of 2 shows "2", the orange plus icon and the orange background.
        TotalSport totalSport = mSelectList.get(position);
        holder.textItemName.setText(totalSport.getName());
        holder.textTimes.setText(String.valueOf(listCount[position]));
        String imageUrl = totalSport.getImage();
        Glide.with(holder.itemView.getContext()).load(imageUrl).into(holder.ivBackground);
        holder.llOpItem.setVisibility(listCount[position] == 0 ? View.GONE : View.VISIBLE);
        holder.ivAddItem.setVisibility(listCount[position] == 0 ? View.VISIBLE : View.GONE);
        holder.ivAddRight.setImageResource(listCount[position] >= maxCount ? R.mipmap.ic_add_gray : R.mipmap.ic_add_orange);
        holder.itemView.setBackgroundResource(listCount[position] > 0 ? R.drawable.bg_radius_12dp_orange : R.drawable.bg_radius_12dp_white);

        // Lowers the count by one only when it is above 0, tells the sub listener with the item at
        // that position, then rebinds the row so visibility and background follow the new count;
        // going from 1 to 0 switches back to the single add icon.
        holder.ivSubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listCount[position] > 0) {
                    listCount[position]--;
                    if (mSubListener != null) {
                        mSubListener.onSub(position, mSelectList.get(position));
                    }
                    notifyItemChanged(position);
                }
            }
        });
        // The plus button does not change the count; the click listener decides and then calls
        // setCountTime. mListener is used without a null check, so setOnItemClickListener must be
        // called before the first tap.
        holder.ivAddRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listCount[position] >= maxCount) {
                    ToastUtils.show("已经超出可选数量！");
                } else {
                    mListener.onItemClick(position, mSelectList.get(position));
                }
            }
        });
        // Same rule as the plus button, for the state where the count is 0 and only this icon is
        // visible.
        holder.ivAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listCount[position] >= maxCount) {
                    ToastUtils.show("已经超出可选数量！");
                } else {
                    mListener.onItemClick(position, mSelectList.get(position));
                }
            }
        });
    }

    /**
     * Writes the count without notifying the adapter, so the new number appears only after the
     * caller refreshes that position or the whole list.
     */
    public void setCountTime(int position, int count) {
        listCount[position] = count;
    }

    @Override
    public int getItemCount() {
        return mSelectList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TotalSport totalSport);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnSubListener(OnSubListener subListener) {
        this.mSubListener = subListener;
    }

    public interface OnSubListener {
        void onSub(int position, TotalSport totalSport);
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textItemName;
        LinearLayout llAddSportItem;
        RoundImageView ivBackground;
        ImageView ivAddItem;
        LinearLayout llOpItem;
        TextView textTimes;
        ImageView ivSubLeft;
        ImageView ivAddRight;


        public ViewHolder(View view) {
            super(view);
            textItemName = view.findViewById(R.id.tv_item_name);
            llAddSportItem = view.findViewById(R.id.ll_add_sport_item);
            ivBackground = view.findViewById(R.id.iv_background);
            ivAddItem = view.findViewById(R.id.iv_add_item);
            llOpItem = view.findViewById(R.id.ll_op_item);
            textTimes = view.findViewById(R.id.tv_item_times);
            ivSubLeft = view.findViewById(R.id.iv_sub_left);
            ivAddRight = view.findViewById(R.id.iv_add_right);
        }
    }
}
