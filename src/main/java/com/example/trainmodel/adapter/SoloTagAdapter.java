/*
 * Shows TopTagBean.DataBean labels as a single-choice row of chips and reports the chosen item's
 * code. onBindViewHolder styles the chip at selectedPosition white and bold on orange, and the
 * others common_black2 on gray. A tap records the new position and sends that item's getCode to
 * the listener. selectedPosition starts at 0, so the first chip is highlighted until another is
 * chosen.
 */
package com.example.trainmodel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.trainmodel.R;
import com.example.trainmodel.bean.TopTagBean;

import java.util.ArrayList;
import java.util.List;

public class SoloTagAdapter extends RecyclerView.Adapter<SoloTagAdapter.ViewHolder> {

    public static final String TAG = "SoloTagAdapter";
    private List<TopTagBean.DataBean> mSelectList = new ArrayList<>();
    // 声明监听器
    private SoloTagAdapter.OnItemClickListener mListener;
    // 记录选中的位置
    private int selectedPosition;

    public void setData(List<TopTagBean.DataBean> selectList) {
        // Stores the caller's list by reference. It must be non-null because getItemCount reads
        // its size.
        mSelectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_rv_solo_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 设置Item内容
        String itemName = mSelectList.get(position).getLabel();
        holder.textItemName.setText(itemName);
        // Both branches set the color, boldness and background, so a recycled chip never keeps its
        // previous look.
        if (selectedPosition == position) {
            holder.textItemName.setTextColor(holder.itemView.getResources().getColor(R.color.common_white));
            holder.textItemName.getPaint().setFakeBoldText(true);
            holder.textItemName.setBackgroundResource(R.drawable.bg_radius_14dp_orange);
        } else {
            holder.textItemName.setTextColor(holder.itemView.getResources().getColor(R.color.common_black2));
            holder.textItemName.getPaint().setFakeBoldText(false);
            holder.textItemName.setBackgroundResource(R.drawable.bg_radius_14dp_gray);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the bound position but does not notify, so the highlight moves only when
                // the listener or the caller refreshes the adapter. The listener must be set
                // before any tap.
                selectedPosition = position;
                mListener.onItemClick(mSelectList.get(position).getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSelectList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textItemName;

        public ViewHolder(View itemView) {
            super(itemView);
            textItemName = itemView.findViewById(R.id.tag_name);
        }
    }
    // 设置监听器
    public void setOnItemClickListener(SoloTagAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
    // 定义监听器接口
    public interface OnItemClickListener {
        void onItemClick(String topTagCode);
    }
    // 获取当前选中的位置
    public int getSelectedPosition() {
        return selectedPosition;
    }
    // 设置当前选中的位置
    public void setSelectedPosition(int position) {
        // This does not notify either, so rows restyle only on their next bind.
        this.selectedPosition = position;
    }

}
