/*
 * Shows class items in groups of six under the given headings and reports clicks on available
 * classes. setChildData stores the flat list. setGroupData then cuts it into consecutive chunks,
 * one per heading, copies each item into a new ClassesItem, and passes the groups to the base
 * class through resetGroups. The only selection state is the TextView currently painted orange.
 * Unavailable items get a fixed text color, and their clicks go to onDisableClick.
 */
package cn.welraria.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.login.R;
import cn.welraria.login.custome.groupRecycleView.ClassesItem;
import cn.welraria.login.custome.groupRecycleView.GroupRecyclerAdapter;
import cn.welraria.login.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RvGroupClassesAdapter extends GroupRecyclerAdapter<String, ClassesItem> {
    private onItemClickListener mOnItemClickListener;
    private List<ClassesItem> mItemList = new ArrayList<>();
    private List<String> mGroupList = new ArrayList<>();
    /**
     * Only a view is tracked, not an item, so the highlight is lost whenever that row is bound
     * again.
     */
    private TextView selectedItemView;

    public RvGroupClassesAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(mInflater.inflate(R.layout.item_rv_select_calss,parent,false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final ClassesItem item, int position) {
        final InnerViewHolder h = (InnerViewHolder) holder;
        final String name = item.getName();
        h.mTvClassName.setText(StringUtils.getClassOfName(name));
        // Every bind resets the row to the gray look and forgets it if it was tracked, so a
        // selection does not survive scrolling or a refresh.
        clearOther(h.mTvClassName);
        if (selectedItemView == h.mTvClassName) {
            selectedItemView = null;
        }
        // Overrides the text color that clearOther just set; the background stays gray.
        if (!item.isAvailable()){
            h.mTvClassName.setTextColor(0xffCCCCCC);
        }
        final TextView tv = h.mTvClassName;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled item reports onDisableClick and never changes the selection.
                if (!item.isAvailable()){
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onDisableClick();
                    }
                    return;
                }
                // The listener fires before the same-view check, so clicking the selected class
                // again reports it again without repainting.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(item.getName(),item.getOrganizationId(),item.getId());
                }
                if (selectedItemView != null && selectedItemView.equals(h.mTvClassName)) {
                    return;
                }
                clearOther(selectedItemView);
                h.mTvClassName.setBackground(h.mTvClassName.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
                h.mTvClassName.setTextColor(0xffffffff);
                selectedItemView = h.mTvClassName;

            }
        });

    }

    public void setChildData(List<ClassesItem> pickerItem){
        mItemList.clear();
        mItemList.addAll(pickerItem);
        notifyDataSetChanged();
    }

    public void setGroupData(List<String> group) {
        mGroupList.clear();
        mGroupList.addAll(group);
        LinkedHashMap<String, List<ClassesItem>> map = new LinkedHashMap<>();
        List<String> groupNames = new ArrayList<>();
        for (int i = 0; i < group.size(); i++) {
            map.put(group.get(i), create(i));
            groupNames.add(group.get(i));
        }
        resetGroups(map, groupNames);
        notifyDataSetChanged();
    }

    /**
     * Group i takes items at indices 6*i through 6*i+5. With 14 items, group 2 gets indices 12 and
     * 13 and returns when i reaches 14. Headings are matched to chunks by position only, not by
     * item content.
     */
    private List<ClassesItem> create(int groupIndex) {
        List<ClassesItem> listdate = new ArrayList<>();
        //每组6个，按组添加数据
        for (int i = groupIndex * 6; i < groupIndex * 6 + 6; i++) {
            if (i == mItemList.size()){
                return listdate;
            }
            ClassesItem pickerItem = mItemList.get(i);
            int gradeNumber = pickerItem.getGradeNumber();
            String id = pickerItem.getId();
            int level = pickerItem.getLevel();
            String name = pickerItem.getName();
            int year = pickerItem.getYear();
            String organizationId = pickerItem.getOrganizationId();
            boolean available = pickerItem.isAvailable();
            // Copies each field into a fresh ClassesItem, so the grouped objects are separate from
            // the ones passed to setChildData.
            ClassesItem item = create(id, name,organizationId,level,year,gradeNumber,available);
            listdate.add(item);
        }
        return listdate;
    }

    private ClassesItem create(String id,String name,String organizationId,int level,int year,int gradeNumber,boolean available) {
        ClassesItem pickerItem = new ClassesItem();
        pickerItem.setGradeNumber(gradeNumber);
        pickerItem.setId(id);
        pickerItem.setOrganizationId(organizationId);
        pickerItem.setLevel(level);
        pickerItem.setName(name);
        pickerItem.setYear(year);
        pickerItem.setAvailable(available);
        return pickerItem;
    }

    /**
     * Ignores null; otherwise sets a fixed dark text color and the gray background.
     */
    private void clearOther(TextView selectedItemView) {
        if (selectedItemView == null){
            return;
        }
        selectedItemView.setTextColor(0xff222222);
        selectedItemView.setBackground(selectedItemView.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
    }

    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvClassName;


        public InnerViewHolder(View itemView) {
            super(itemView);
            mTvClassName = itemView.findViewById(R.id.tv_class_item);
        }
    }

    public interface onItemClickListener{
        /**
         * Carries no item data; the caller learns only that a disabled class was tapped.
         */
        void onDisableClick();
        void onItemClick(String className,String organizationId,String className_id);
    }
}
