/*
 * Lists completed plans grouped under year headers through GroupRecyclerAdapter. A page of plan
 * items is stored first, then a list of year strings sets the groups, and create builds each
 * group's Records from the items whose finish year matches. setChildData followed by setGroupData
 * rebuilds everything, while loadMoreChildData followed by loadMoreGroupData appends a page and
 * adds groups only for its items. The child call must come first, because create reads the stored
 * items when groups are built.
 */
package cn.welraria.calendarmodel.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.groupRV.GroupRecyclerAdapter;
import cn.welraria.calendarmodel.calendar.groupRV.Records;
import cn.welraria.calendarmodel.calendar.model.GetCompletedPlansResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RvPlanDoneAdapter extends GroupRecyclerAdapter<String, Records> {

    /**
     * Holds every loaded item across pages; create reads only the tail that starts at
     * mFirstNewChild.
     */
    private List<GetCompletedPlansResult.DataBean.ItemsBean> mYearDataList = new ArrayList<>();
    /**
     * Year strings in header order; the index passed to create refers to this list, and each entry
     * must equal the "yyyy" text of the matching finish dates.
     */
    private List<String> mYearList = new ArrayList<>();
    // Where the children of the last page start; create only groups those.
    private int mFirstNewChild;

    public RvPlanDoneAdapter(Context mContext) {
        super(mContext);
    }

    public void setChildData(List<GetCompletedPlansResult.DataBean.ItemsBean> data) {
        this.mYearDataList.clear();
        this.mYearDataList.addAll(data);
        // Zero makes the next setGroupData scan every stored item.
        mFirstNewChild = 0;
        notifyDataSetChanged();
    }

    public void loadMoreChildData(List<GetCompletedPlansResult.DataBean.ItemsBean> data) {
        if (mYearDataList != null) {
            int rangeStart = mYearDataList.size();
            int rangeEnd = data.size();
            mYearDataList.addAll(data);
            // The old size is the index of the first new item, so the next loadMoreGroupData
            // builds groups only from this page: 20 stored items plus 10 more sets it to 20.
            mFirstNewChild = rangeStart;
            notifyItemRangeChanged(rangeStart, rangeEnd);
        }
    }

    public void setGroupData(List<String> yearList) {
        if (yearList != null) {
            this.mYearList.clear();
            this.mYearList.addAll(yearList);
        }
        LinkedHashMap<String, List<Records>> myMap1 = new LinkedHashMap<>();
        List<String> allGroups = new ArrayList<>();
        // mYearList was just replaced with yearList, so index i names the same year in both lists.
        for (int i = 0; i < yearList.size(); i++) {
            myMap1.put(yearList.get(i), create(i));
            allGroups.add(yearList.get(i));
        }
        resetGroups(myMap1, allGroups);
        notifyDataSetChanged();
    }

    public void loadMoreGroupData(List<String> yearList) {
        if (yearList != null && mYearList != null) {
            mYearList.addAll(yearList);
            LinkedHashMap<String, List<Records>> myMap1 = new LinkedHashMap<>();
            List<String> allGroups = new ArrayList<>();
            for (int i = 0; i < yearList.size(); i++) {
                // This is the year's index in mYearList after the append: with 2 old years and 1
                // new one, the size is 3 and the new year sits at 3 - 1 + 0 = 2.
                myMap1.put(yearList.get(i), create(mYearList.size() - yearList.size() + i));
                allGroups.add(yearList.get(i));
            }
            // resetPartGroups returns a map, and the insertion is notified only when it holds both
            // "startSize" and "contentSize".
            Map<String, Integer> value = resetPartGroups(myMap1, allGroups);
            Integer startSize = value.get("startSize");
            Integer contentSize = value.get("contentSize");
            if (startSize != null && contentSize != null) {
                notifyItemRangeInserted(startSize, contentSize);
            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(mInflater.inflate(R.layout.item_rv_plan_done, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Records item, int position) {
        InnerViewHolder viewHolder = (InnerViewHolder) holder;
        // The month text comes from create with its leading zero kept, so "04" is shown followed
        // by 月.
        viewHolder.tvDoneMoth.setText(item.getMonth() + "月");
        viewHolder.tvPlanName.setText(item.getPlanName());
        viewHolder.tvDoneTime.setText(item.getDoneTime() + "完成计划");
        viewHolder.tvTotalInfo.setText("共运动" + item.getTotalDays() + "天，耗时" + item.getTotalHours() + "小时");
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvDoneMoth;
        private final TextView tvPlanName;
        private final TextView tvDoneTime;
        private final TextView tvTotalInfo;

        private InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDoneMoth = itemView.findViewById(R.id.tv_plan_done_month);
            tvPlanName = itemView.findViewById(R.id.tv_plan_done_name);
            tvDoneTime = itemView.findViewById(R.id.tv_plan_done_time);
            tvTotalInfo = itemView.findViewById(R.id.tv_plan_done_total_info);
        }
    }

    /**
     * Adds a record for every child of the last page whose finish year is the year at position in
     * mYearList.
     */
    private List<Records> create(int position) {
        List<Records> recordsList = new ArrayList<>();
        // The inner loop accepts only i == position, so each item is tested against
        // mYearList.get(position) alone; an item whose year is in no entry is left out of every
        // group.
        for (GetCompletedPlansResult.DataBean.ItemsBean itemsBean : mYearDataList.subList(mFirstNewChild, mYearDataList.size())) {
            long finishedDate = itemsBean.getFinishedDate();
            // The year is formatted in the default time zone, and the same time zone applies to
            // the full date below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            String dateString = simpleDateFormat.format(finishedDate);
            for (int i = 0; i < mYearList.size(); i++) {
                if (i == position && dateString.equals(mYearList.get(i))) {
                    String planTitle = itemsBean.getPlanTitle();
                    long finishedDate1 = itemsBean.getFinishedDate();
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                    String finishedTime = sim.format(new Date(finishedDate1));
                    // Splitting "yyyy-MM-dd" on "-" gives year, month and day; the month keeps its
                    // leading zero, and the shown time joins the three parts with dots as
                    // yyyy.MM.dd.
                    String[] s = finishedTime.split("-");
                    String format = s[0] + "." + s[1] + "." + s[2];
                    int exerciseDays = itemsBean.getExerciseDays();
                    // getKeepTime is divided by 3600 and rounded to one decimal for the hours
                    // text, so 5400 becomes "1.5".
                    float h = itemsBean.getKeepTime() / 3600f;
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    String formatH = decimalFormat.format(h);
                    recordsList.add(create(s[1], planTitle, format, String.valueOf(exerciseDays), formatH));
                }
            }
        }
        return recordsList;
    }

    private Records create(String month, String planName, String time, String totalDays, String totalHours) {
        Records records = new Records();
        records.setMonth(month);
        records.setDoneTime(time);
        records.setPlanName(planName);
        records.setTotalDays(totalDays);
        records.setTotalHours(totalHours);
        return records;
    }
}
