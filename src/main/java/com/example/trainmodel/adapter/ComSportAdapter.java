/*
 * Binds a list of sport names to rows inflated from train_rv_com_sport and reports taps to an
 * OnItemClickListener by row index. setData replaces the contents and redraws every row.
 * onBindViewHolder sets the name and a click handler that drops taps DoubleClickHelper reports as
 * fast repeats. Each row holder also builds its own horizontal tag list, backed by a fresh
 * ComTagAdapter with 8dp spacing. setOnItemClickListener must be called before any row can be
 * tapped, because the handler calls the listener directly.
 */
package com.example.trainmodel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.common.util.ViewUtil;

import com.example.trainmodel.R;
import com.example.trainmodel.util.SpaceItemDecorationNew;
import com.example.trainmodel.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ComSportAdapter extends RecyclerView.Adapter<ComSportAdapter.ViewHolder> {

    public static final String TAG = "ComSportAdapter";
    /**
     * Owned by the adapter: setData copies into it, so the caller's list can change afterwards
     * without changing what is shown.
     */
    private List<String> mSelectList = new ArrayList<>();
    // 声明监听器
    private OnItemClickListener mListener;
    // 记录选中的位置
    private int selectedPosition;

    /**
     * Copies the elements rather than keeping the reference. Passing null throws from addAll, and
     * an empty list clears all rows.
     */
    public void setData(List<String> selectList) {
        mSelectList.clear();
        mSelectList.addAll(selectList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_rv_com_sport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String itemName = mSelectList.get(position);
        holder.textItemName.setText(itemName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same key string that HomeComSportAdapter uses, so taps in both
                // adapters are checked against that one key.
                if (DoubleClickHelper.isFastDoubleClick("rl_click_double")) {
                    return;
                }
                // position is the value captured when this row was last bound, not looked up at
                // click time.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSelectList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textItemName;
        RecyclerView rvTag;
        RoundImageView ivItemPic;
        ComTagAdapter comTagAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            textItemName = itemView.findViewById(R.id.tv_item_name);
            rvTag = itemView.findViewById(R.id.rv_com_sport_tag);
            ivItemPic = itemView.findViewById(R.id.iv_sport_item_pic);
            // Each row gets its own horizontal LinearLayoutManager, because RecyclerView does not
            // let one layout manager be attached to two lists.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            rvTag.setLayoutManager(manager);
            // Adds the spacing only when no decoration is present, so the gap between tags is not
            // applied twice.
            if (rvTag.getItemDecorationCount() == 0) {
                int spacing = ViewUtil.dip2px(itemView.getContext(), 8.0f);
                rvTag.addItemDecoration(new SpaceItemDecorationNew(spacing, 0, 0));
            }
            // The nested adapter lives as long as this holder and is reused whenever the row is
            // rebound.
            comTagAdapter = new ComTagAdapter();
            rvTag.setAdapter(comTagAdapter);
        }
    }
    // 设置监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    // 定义监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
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
