/*
 * Shows SportItemTags as text chips inflated from train_rv_com_tag, and each chip displays its
 * tag's title. setData copies the tags into the adapter's own list and redraws every chip.
 * onBindViewHolder reads the title for the bound position. ComSportAdapter and HomeComSportAdapter
 * each create one of these inside every row's horizontal tag list.
 */
package com.example.trainmodel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.SportItemTags;

import com.example.trainmodel.R;

import java.util.ArrayList;
import java.util.List;

public class ComTagAdapter extends RecyclerView.Adapter<ComTagAdapter.ViewHolder> {

    public static final String TAG = "ComTagAdapter";
    private List<SportItemTags> mSelectList = new ArrayList<>();
    // 声明监听器
    private ComTagAdapter.OnItemClickListener mListener;
    // 记录选中的位置
    private int selectedPosition;

    /**
     * Copies the given tags, so later edits to the caller's list show only after another setData
     * call. An empty list clears all chips.
     */
    public void setData(List<SportItemTags> selectList) {
        mSelectList.clear();
        mSelectList.addAll(selectList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_rv_com_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 设置Item内容
        String tagTitle = mSelectList.get(position).getTitle();
        holder.textItemName.setText(tagTitle);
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
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    // 定义监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position, String name);
    }
    // 获取当前选中的位置
    public int getSelectedPosition() {
        return selectedPosition;
    }
    // 设置当前选中的位置
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
