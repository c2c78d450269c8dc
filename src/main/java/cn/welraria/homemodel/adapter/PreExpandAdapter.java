/*
 * Shows a multi-week plan in an ExpandableListView: each group is a week key from the week map,
 * shown as "第 N 周", and each child is one day of that week with a day badge, plan name, stage and
 * action totals or a rest-day label, plus a finish mark when finish data was supplied. Both
 * constructors copy the week keys into weekList and sort them ascending, so group positions follow
 * week order rather than map iteration order. getChildView finds its day the same way, sorting the
 * week's day keys on every call and indexing them by child position. With the two-argument
 * constructor finishDetail stays null and finish marks are left as the layout sets them.
 */
package cn.welraria.homemodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welraria.common.bean.addPlan.ComponentsOfPlan;
import cn.welraria.common.bean.addPlan.DayPlan;
import cn.welraria.common.bean.addPlan.DayPlanFinishStatus;
import cn.welraria.common.bean.addPlan.WeekPlan;
import cn.welraria.homemodel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PreExpandAdapter extends BaseExpandableListAdapter {
    private Map<Integer, WeekPlan> weekPlanMap;
    private Context mContext;
    /**
     * Sorted week keys: the index is the group position, the value is the key into weekPlanMap and
     * finishDetail.
     */
    private List<Integer> weekList = new ArrayList<>();
    private Object[] weekKey;
    /**
     * Week key to day key to finish status, read with the same keys as weekPlanMap.
     */
    private Map<Integer, Map<Integer, DayPlanFinishStatus>> finishDetail;
    private boolean isShowFinishState;

    /**
     * The week map must be non-null, since its entries are iterated right away.
     */
    public PreExpandAdapter(Context context, Map<Integer, WeekPlan> weekPlanMap) {
        mContext = context;
        this.weekPlanMap = weekPlanMap;

        //遍历得到周list
        for (Map.Entry<Integer, WeekPlan> weekPlanEntry : this.weekPlanMap.entrySet()) {
            weekList.add(weekPlanEntry.getKey());
        }
        //排序周的信息
        Collections.sort(weekList);

    }


    /**
     * Same setup as the two-argument constructor, plus the finish map that getChildView consults
     * for each day.
     */
    public PreExpandAdapter(Context context, Map<Integer, WeekPlan> weekPlanMap, Map<Integer, Map<Integer, DayPlanFinishStatus>> weekFinishPlanMap) {
        mContext = context;
        this.weekPlanMap = weekPlanMap;
        this.finishDetail = weekFinishPlanMap;

        //遍历得到周list
        for (Map.Entry<Integer, WeekPlan> weekPlanEntry : this.weekPlanMap.entrySet()) {
            weekList.add(weekPlanEntry.getKey());
        }
        //排序周的信息
        Collections.sort(weekList);

    }


    @Override
    public int getGroupCount() {
        // Equals weekList's length, since weekList holds one entry per map key.
        return weekPlanMap.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Position maps to a week key through the sorted list; e.g. keys {3, 1, 2} put week 1 at
        // position 0, and its day-map size is the child count.
        return weekPlanMap.get(weekList.get(i)).getDayPlanMap().size();
    }

    @Override
    public Integer getGroup(int groupPosition) {
        return weekList.get(groupPosition);
    }

    @Override
    public Map<Integer, DayPlan> getChild(int groupPosition, int childPosition) {
        // Returns the whole day map of the week; getChildView picks the single day from it by
        // sorting its keys.
        return weekPlanMap.get(weekList.get(groupPosition)).getDayPlanMap();
    }

    @Override
    public long getGroupId(int i) {
        // The week key is the id, so a week keeps its id wherever it sits, which is what
        // hasStableIds promises.
        return weekList.get(i);
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_prescription_group, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.mGroupName = view.findViewById(R.id.tv_group_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Integer weekIndex = getGroup(i);
        // The shown week number is key + 1: key 0 shows "第 1 周".
        viewHolder.mGroupName.setText("第 " + (weekIndex + 1) + " 周");
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_prescription_child, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.divider = view.findViewById(R.id.divider_view);
            viewHolder.llChildWeekName = view.findViewById(R.id.ll_child_week_name);
            viewHolder.mChildNameChinese = view.findViewById(R.id.tv_child_week_name_chinese);
            viewHolder.mChildNameEnglish = view.findViewById(R.id.tv_child_week_name_english);
            viewHolder.mChildPlanName = view.findViewById(R.id.tv_child_plan_name);
            viewHolder.mChildPlanNameDetail = view.findViewById(R.id.tv_child_plan_detail);
            viewHolder.mChildIsFinish = view.findViewById(R.id.iv_item_is_finish);
            viewHolder.llPlanDetail = view.findViewById(R.id.ll_plan_detail);
            viewHolder.tvRestDay = view.findViewById(R.id.tv_rest_day);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Map<Integer, DayPlan> weekPlan = getChild(i, i1);

        //Map的key信息
        List<Integer> dayList = new ArrayList<>();
        // Filled only when finishDetail is present, from that week's finish-map keys.
        List<Integer> finishList = new ArrayList<>();
        for (Map.Entry<Integer, DayPlan> dayPlanEntry : weekPlan.entrySet()) {
            dayList.add(dayPlanEntry.getKey());
        }

        //为得到的key进行排序
        Collections.sort(dayList);

        //根据天数得到每一天的计划
        DayPlan dayPlan = weekPlan.get(dayList.get(i1));
        //根据天数得到每一天的计划完成状态
        if (finishDetail != null) {
            // The week must have an entry in finishDetail, and its sorted day keys are indexed by
            // the same child position, so it needs at least as many entries as that week has days.
            Map<Integer, DayPlanFinishStatus> weekFinishMap = finishDetail.get(weekList.get(i));
            for (Map.Entry<Integer, DayPlanFinishStatus> finishPlanEntry : weekFinishMap.entrySet()) {
                finishList.add(finishPlanEntry.getKey());
            }

            //为得到的key进行排序
            Collections.sort(finishList);
            DayPlanFinishStatus dayStatus = weekFinishMap.get(finishList.get(i1));
            if (dayStatus != null) {
                // The mark shows only when getFinish is true; INVISIBLE keeps its space so the row
                // layout does not shift between finished and unfinished days.
                viewHolder.mChildIsFinish.setVisibility(dayStatus.getFinish() ? View.VISIBLE : View.INVISIBLE);
            } else {
                viewHolder.mChildIsFinish.setVisibility(View.INVISIBLE);
            }
        }

        // The badge follows the child position, not the day key: position 0 shows "1" with its own
        // color pair and background, up to position 6 showing "7"; later positions keep what the
        // recycled view showed.
        switch (i1) {
            case 0:
                viewHolder.mChildNameChinese.setText("1");
                viewHolder.mChildNameChinese.setTextColor(0xFFF66267);
                viewHolder.mChildNameEnglish.setTextColor(0xFFF66267);
                viewHolder.llChildWeekName.setBackgroundResource(R.drawable.bg_radius_8dp_week_mon);
                break;
            case 1:
                viewHolder.mChildNameChinese.setText("2");
                viewHolder.mChildNameChinese.setTextColor(0xFFFF8640);
                viewHolder.mChildNameEnglish.setTextColor(0xFFFF8640);
                viewHolder.llChildWeekName.setBackgroundResource(R.drawable.bg_radius_8dp_week_tues);
                break;
            case 2:
                viewHolder.mChildNameChinese.setText("3");
                viewHolder.mChildNameChinese.setTextColor(0xFFFFAE00);
                viewHolder.mChildNameEnglish.setTextColor(0xFFFFAE00);
                viewHolder.llChildWeekName.setBackgroundResource(R.drawable.bg_radius_8dp_week_wed);
                break;
            case 3:
                viewHolder.mChildNameChinese.setText("4");
                viewHolder.mChildNameChinese.setTextColor(0xFF40C79A);
                viewHolder.mChildNameEnglish.setTextColor(0xFF40C79A);
                viewHolder.llChildWeekName.setBackgroundResource(R.drawable.bg_radius_8dp_week_thur);
                break;
            case 4:
                viewHolder.mChildNameChinese.setText("5");
                viewHolder.mChildNameChinese.setTextColor(0xFF49C1F2);
                viewHolder.mChildNameEnglish.setTextColor(0xFF49C1F2);
                viewHolder.llChildWeekName.setBackgroundResource(R.drawable.bg_radius_8dp_week_fri);
                break;
            case 5:
                viewHolder.mChildNameChinese.setText("6");
                viewHolder.mChildNameChinese.setTextColor(0xFF6196FF);
                viewHolder.mChildNameEnglish.setTextColor(0xFF6196FF);
                viewHolder.llChildWeekName.setBackgroundResource(R.drawable.bg_radius_8dp_week_sat);
                break;
            case 6:
                viewHolder.mChildNameChinese.setText("7");
                viewHolder.mChildNameChinese.setTextColor(0xFF8E80FF);
                viewHolder.mChildNameEnglish.setTextColor(0xFF8E80FF);
                viewHolder.llChildWeekName.setBackgroundResource(R.drawable.bg_radius_8dp_week_sun);
                break;
            default:
                break;
        }
        viewHolder.mChildNameEnglish.setText("DAY");

        // A null DayPlan stands for a rest day, shown with the rest label instead of the plan
        // details.
        if(dayPlan!=null){
            viewHolder.llPlanDetail.setVisibility(View.VISIBLE);
            viewHolder.tvRestDay.setVisibility(View.GONE);
            viewHolder.mChildPlanName.setText(dayPlan.getName());
            // Totals count the stages and every component across them; e.g. 2 stages with 3 and 4
            // components give "共2个阶段,7个动作".
            int totalExerciseSize = dayPlan.getExerciseParts().size();
            int totalComponentSize = 0;
            for (int j = 0; j < dayPlan.getExerciseParts().size(); j++) {
                List<ComponentsOfPlan> components = dayPlan.getExerciseParts().get(j).getComponents();
                totalComponentSize += components.size();
            }
            viewHolder.mChildPlanNameDetail.setText("共" + totalExerciseSize + "个阶段," + totalComponentSize + "个动作");
        }else{
            viewHolder.tvRestDay.setVisibility(View.VISIBLE);
            viewHolder.llPlanDetail.setVisibility(View.GONE);
            // Texts are cleared so a recycled row does not show an earlier day's plan.
            viewHolder.mChildPlanName.setText("");
            viewHolder.mChildPlanNameDetail.setText("");
        }

        // The divider shows only under the row whose day key is 6, and is hidden otherwise so a
        // recycled row does not keep it.
        if (dayList.get(i1) == 6) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Day rows are display-only and cannot be selected.
        return false;
    }

    /**
     * Shared by both row types; group rows fill only mGroupName, child rows the remaining fields.
     */
    private static class ViewHolder {
        private TextView mGroupName;
        private TextView mChildNameChinese;
        private TextView mChildNameEnglish;
        private LinearLayout llChildWeekName;
        private TextView mChildPlanName;
        private TextView tvRestDay;
        private LinearLayout llPlanDetail;
        private TextView mChildPlanNameDetail;
        private ImageView mChildIsFinish;
        private View divider;
    }

    public void setFinishState(boolean isShowFinishState) {
        this.isShowFinishState = isShowFinishState;
    }
}
