/*
 * Shows grade items grouped under level names and hands the groups to the base class through
 * resetGroups. Call setChildData before setGroupData, because setGroupData builds each group by
 * filtering the stored items on the level string for their grade number. Selection is kept two
 * ways: as the chosen GradesItem, which outlives recycling, and as the three views of the orange
 * row, which clicks repaint gray. A click reports the grade's display name, grade number and year
 * as strings.
 */
package cn.welraria.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.login.R;
import cn.welraria.login.custome.groupRecycleView.GradesItem;
import cn.welraria.login.custome.groupRecycleView.GroupRecyclerAdapter;
import cn.welraria.login.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RvGradeAdapter extends GroupRecyclerAdapter<String, GradesItem> {
    private onItemClickListener mOnItemClickListener;
    /**
     * The flat source list that create(int) filters into groups.
     */
    private List<GradesItem> mItemList = new ArrayList<>();
    /**
     * Level names in display order; create(int) looks up a group's name here by index.
     */
    private List<String> mGroupList = new ArrayList<>();
    private LinearLayout selectedItemLl;
    private TextView selectedItemTvName;
    private TextView selectedItemTvYear;
    /**
     * Compared by identity during binding, so after setChildData supplies new objects no row
     * matches until the next click.
     */
    private GradesItem selectedItem;


    public RvGradeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(mInflater.inflate(R.layout.item_rv_select_grade,parent,false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final GradesItem item, int position) {
        final InnerViewHolder h = (InnerViewHolder) holder;
        String gradeName = StringUtils.getGradeNameOfNumber(item.getGradeNumber());
        // Appends a fixed suffix character to the year, so year 2019 shows as "2019" followed by
        // that character.
        String gradeYear = item.getYear()+"级";
        h.mTvGradeYear.setText(gradeYear);
        h.mTvGradeName.setText(gradeName);
        // Every bind sets the colors explicitly, since recycled rows keep their old styling. When
        // a row that was tracked now shows another item, the three tracked views are dropped so a
        // later click cannot gray out an unrelated row.
        if (item == selectedItem) {
            h.mllGradeBg.setBackground(h.mllGradeBg.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            h.mTvGradeName.setTextColor(h.mTvGradeName.getResources().getColor(R.color.color_text_white));
            h.mTvGradeYear.setTextColor(h.mTvGradeYear.getResources().getColor(R.color.color_text_white));
            selectedItemLl = h.mllGradeBg;
            selectedItemTvName = h.mTvGradeName;
            selectedItemTvYear = h.mTvGradeYear;
        } else {
            clearOther(h.mllGradeBg, h.mTvGradeName, h.mTvGradeYear);
            if (h.mllGradeBg.equals(selectedItemLl)) {
                selectedItemLl = null;
                selectedItemTvName = null;
                selectedItemTvYear = null;
            }
        }

        // 这几个年级编号不显示
        if (item.getGradeNumber() == 18 || item.getGradeNumber() ==19
                ||item.getGradeNumber() ==25 ||item.getGradeNumber() ==26
                || item.getGradeNumber() ==35 ||item.getGradeNumber() ==36){
            // A hidden row still occupies an adapter position; GONE only keeps it from being drawn
            // or taking space.
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is painted before the same-row check, so clicking the selected row again
                // just repaints it and returns without calling the listener.
                h.mllGradeBg.setBackground(h.mllGradeBg.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
                h.mTvGradeName.setTextColor(h.mTvGradeName.getResources().getColor(R.color.color_text_white));
                h.mTvGradeYear.setTextColor(h.mTvGradeYear.getResources().getColor(R.color.color_text_white));
                if (selectedItemLl != null && selectedItemLl.equals(h.mllGradeBg)) {
                    return;
                }
                // The three tracked views are null before the first selection and after their row
                // was rebound to another item.
                if (selectedItemLl != null && selectedItemTvName != null && selectedItemTvYear != null) {
                    clearOther(selectedItemLl,selectedItemTvName,selectedItemTvYear);
                }
                selectedItemLl = h.mllGradeBg;
                selectedItemTvName = h.mTvGradeName;
                selectedItemTvYear = h.mTvGradeYear;
                // Stored so the highlight comes back when this item's row is bound again after
                // scrolling.
                selectedItem = item;
                if (mOnItemClickListener != null){
                    // For grade number 5 and year 2019, the listener gets gradeId "5" and year
                    // "2019".
                    mOnItemClickListener.onItemClick(StringUtils.getGradeNameOfNumber(item.getGradeNumber()),item.getGradeNumber()+"",item.getYear()+"");
                }
            }
        });
    }

    /**
     * Only stores the items; the groups are rebuilt only when setGroupData is called.
     */
    public void setChildData(List<GradesItem> pickerItem){
        mItemList.clear();
        mItemList.addAll(pickerItem);
        notifyDataSetChanged();
    }

    /**
     * For groups ["A","B"], group "A" gets every stored item whose level string equals "A", in
     * mItemList order. An item that matches no name appears in no group. LinkedHashMap keeps the
     * group order. A duplicate name leaves one map entry but two entries in groupNames.
     */
    public void setGroupData(List<String> group) {
        mGroupList.clear();
        mGroupList.addAll(group);
        LinkedHashMap<String, List<GradesItem>> map = new LinkedHashMap<>();
        List<String> groupNames = new ArrayList<>();
        for (int i = 0; i < group.size(); i++) {
            map.put(group.get(i), create(i));
            groupNames.add(group.get(i));
        }
        resetGroups(map, groupNames);
        notifyDataSetChanged();
    }

    private List<GradesItem> create(int groupIndex) {
        List<GradesItem> listdate = new ArrayList<>();
        String level = mGroupList.get(groupIndex);
        //按组添加数据
        for (GradesItem item : mItemList) {
            if (level.equals(StringUtils.getGradeLevelOfNumber(item.getGradeNumber()))) {
                listdate.add(item);
            }
        }

        return listdate;
    }

    private GradesItem create(int year, int gradeNumber) {
        GradesItem gradesItem = new GradesItem();
        gradesItem.setGradeNumber(gradeNumber);
        gradesItem.setYear(year);
        return gradesItem;
    }

    /**
     * Sets a gray background, black name text and gray year text; all three views must be
     * non-null.
     */
    private void clearOther(LinearLayout linearLayout,TextView selectedItemTvName,TextView selectedItemTvYear) {
        linearLayout.setBackground(linearLayout.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        selectedItemTvName.setTextColor(selectedItemTvName.getResources().getColor(R.color.color_text_black));
        selectedItemTvYear.setTextColor(selectedItemTvYear.getResources().getColor(R.color.color_text_gray));
    }

    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvGradeName;
        private final TextView mTvGradeYear;
        private final LinearLayout mllGradeBg;


        public InnerViewHolder(View itemView) {
            super(itemView);
            mTvGradeName = itemView.findViewById(R.id.tv_select_grade_item_name);
            mTvGradeYear = itemView.findViewById(R.id.tv_select_grade_item_year);
            mllGradeBg = itemView.findViewById(R.id.ll_select_grade_item);
        }
    }

    public interface onItemClickListener{
        void onItemClick(String gradeName,String gradeId,String year);
    }
}
