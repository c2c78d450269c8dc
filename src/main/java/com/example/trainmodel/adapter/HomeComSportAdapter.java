/*
 * Binds sport names to rows inflated from train_rv_com_sport and reports taps by row index through
 * OnItemClickListener. Unlike ComSportAdapter it has no setData: the list passed to the
 * constructor is kept by reference, so the caller edits that list and then calls a notify method
 * to refresh the rows. Each row holder builds a horizontal tag list backed by its own
 * ComTagAdapter. Taps that DoubleClickHelper reports as fast repeats are ignored.
 */
package com.example.trainmodel.adapter;

import android.content.Context;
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

import java.util.List;

public class HomeComSportAdapter extends RecyclerView.Adapter<HomeComSportAdapter.ViewHolder> {

    public static final String TAG = "HomeComSportAdapter";
    /**
     * Shared with the constructor's caller, not copied. It must be non-null because getItemCount
     * reads its size directly.
     */
    private List<String> mSelectList;
    // 声明监听器
    private HomeComSportAdapter.OnItemClickListener mListener;
    // 记录选中的位置
    private int selectedPosition;
    private Context mContext;

    public HomeComSportAdapter(List<String> selectList, Context context) {
        this.mSelectList = selectList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_rv_com_sport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.textItemName.setText(mSelectList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same key as ComSportAdapter, so both adapters are checked against one
                // debounce entry.
                if (DoubleClickHelper.isFastDoubleClick("rl_click_double")) {
                    return;
                }
                // Sends the position captured at bind time. The listener must be set before the
                // first tap.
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
            // Each row needs its own layout manager because RecyclerView does not allow one to be
            // attached to two lists.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            rvTag.setLayoutManager(manager);
            // This check keeps a single spacing decoration on the tag list.
            if (rvTag.getItemDecorationCount() == 0) {
                int spacing = ViewUtil.dip2px(itemView.getContext(), 8.0f);
                rvTag.addItemDecoration(new SpaceItemDecorationNew(spacing, 0, 0));
            }
            comTagAdapter = new ComTagAdapter();
            rvTag.setAdapter(comTagAdapter);
        }
    }
    // 设置监听器
    public void setOnItemClickListener(HomeComSportAdapter.OnItemClickListener listener) {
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
