/*
 * Shows combination sport items as cards with a picture, a title, a nested horizontal row of tag
 * titles, and a summary of action count and estimated kilocalories. Each holder owns its own
 * ComTagAdapter, created once in the ViewHolder constructor and refilled on every bind through
 * setData. The kilocalorie figure is summed from the item's components each time a row is bound.
 * Taps are filtered through DoubleClickHelper and reported by position.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.bean.sportItem.ProjectItem;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.bean.sportItem.SportItemTags;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.common.util.ViewUtil;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.util.SpaceItemDecorationNew;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeComSportAdapter extends RecyclerView.Adapter<HomeComSportAdapter.ViewHolder> {
    private List<SportItemBean> mSelectList;
    private Context mContext;
    private OnItemClickListener mListener;
    public static final String TAG = "HomeComSportAdapter";
    private int selectedPosition;

    public HomeComSportAdapter(List<SportItemBean> mSelectList, Context mContext) {
        this.mSelectList = mSelectList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_rv_com_sport, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SportItemBean sportItemBean = mSelectList.get(position);
        // Collects tag titles in order; getTags must be non-null. Because setData replaces the
        // nested contents, a recycled holder does not keep the old row's tags.
        ArrayList<String> list = new ArrayList<>();
        for (SportItemTags sportItemTags :sportItemBean.getTags()){
            list.add(sportItemTags.getTitle());
        }
        holder.comTagAdapter.setData(list);
        String backImage = sportItemBean.getBackImage();
        Glide.with(holder.itemView.getContext())
                .load(backImage)
                .into(holder.ivItemPic);
                holder.textItemName.setText(sportItemBean.getTitle());
        List<ComponentsItem> components2 = new ArrayList<>();
        List<ComponentsItem> components = sportItemBean.getComponents();
        // size counts every component, including those skipped below for missing values, so the
        // action count in the label can be larger than the number that add calories.
        int size = components.size();
        int total = 0;
        for (int i =0; i < size ; i++ ){
            ComponentsItem componentsItem = components.get(i);
            ProjectItem project = components.get(i).getProject();
            // countType must be non-null. COUNT adds keep time × count × met / 60; TIME or
            // COUNTANDTIME adds keep time × met / 60. Because total is an int, fractions are
            // dropped. Example: a COUNT component with 3, 10, 4 adds 2, and a TIME component with
            // 90, 5 gives 7.5, so the total becomes 9.
            if (componentsItem.getCountType().equals("COUNT")){
                if (componentsItem.getCount() != null && project.getActionKeepTime() != null && project.getMet() != null){
                    total += project.getActionKeepTime() * componentsItem.getCount() * project.getMet() / 60;
                }
            }else if (componentsItem.getCountType().equals("TIME") || componentsItem.getCountType().equals("COUNTANDTIME")){
                if (componentsItem.getKeepTime() != null && project.getMet() != null){
                    total += componentsItem.getKeepTime() * project.getMet() / 60;
                }
            }
        }
        holder.tvTotal.setText("共" + size + "个动作" + " | 消耗" + total + "千卡");
        // Only this inner layout receives the tap, not the whole item view.
        holder.rl_click_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isFastDoubleClick("rl_click_double")) {
                    return;
                }
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, because it is read here without a
        // check.
        return mSelectList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textItemName;
        ComTagAdapter comTagAdapter;
        RecyclerView rvTag;
        RoundImageView ivItemPic;
        RelativeLayout rl_click_double;
        public TextView tvTotal;


        public ViewHolder(View view) {
            super(view);
            rl_click_double = view.findViewById(R.id.rl_click_double);
            textItemName = view.findViewById(R.id.tv_train_name);
            rvTag = view.findViewById(R.id.rv_com_sport_tag);
            ivItemPic = view.findViewById(R.id.iv_sport_item_pic);
            tvTotal = view.findViewById(R.id.tv_total);
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
            rvTag.setLayoutManager(manager);
            // Adds the 8dp spacing at most once per tag list, so decorations do not pile up.
            if (rvTag.getItemDecorationCount() == 0) {
                rvTag.addItemDecoration(new SpaceItemDecorationNew(ViewUtil.dip2px(view.getContext(), 8F), 0, 0));
            }
            // Each holder gets its own tag adapter, so rows never share tag data.
            comTagAdapter = new ComTagAdapter();
            rvTag.setAdapter(comTagAdapter);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
