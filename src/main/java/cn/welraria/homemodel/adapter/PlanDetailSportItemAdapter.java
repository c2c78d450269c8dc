/*
 * Feeds an ExpandableListView with a two-level list: each group is one ExerciseParts entry shown
 * as a numbered stage header, and its children are that entry's ComponentsOfPlan items shown with
 * image, name, amount and rest time. The constructor stores the caller's list reference, so counts
 * and rows follow that list's current contents. getGroupView and getChildView fetch their data
 * through getGroup and getChild, which check positions against the list ends and return null when
 * out of range. ViewHolder objects kept as view tags let recycled rows skip findViewById.
 */
package cn.welraria.homemodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.welraria.common.bean.addPlan.ComponentsOfPlan;
import cn.welraria.common.bean.addPlan.ExerciseParts;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PlanDetailSportItemAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ExerciseParts> exerciseParts;



    public PlanDetailSportItemAdapter(Context context, List<ExerciseParts> exerciseParts) {
        mContext = context;
        this.exerciseParts = exerciseParts;

    }

    @Override
    public int getGroupCount() {
        // Reads the list size directly, so the constructor must receive a non-null list.
        return exerciseParts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's components list must be non-null, because its size is read here without a
        // check.
        return exerciseParts.get(groupPosition).getComponents().size();
    }

    @Override
    public ExerciseParts getGroup(int groupPosition) {
        // Returns null when no list is held or the position is at or past the end; e.g. with 3
        // parts, position 3 gives null.
        if (exerciseParts != null && groupPosition <= exerciseParts.size()-1) {
            return exerciseParts.get(groupPosition);
        }
        return null;
    }

    @Override
    public ComponentsOfPlan getChild(int groupPosition, int childPosition) {
        // The child check reads the group's components, so it depends on the group check before
        // it, which && evaluates first.
        if (exerciseParts != null && groupPosition <= exerciseParts.size() - 1
                && childPosition <= exerciseParts.get(groupPosition).getComponents().size() - 1) {
            return exerciseParts.get(groupPosition).getComponents().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable and the list cannot match
        // rows by id after the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means nothing to recycle, so the group layout is inflated and its
        // holder attached as the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_plan_detail_sport_group, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mGroupName = convertView.findViewById(R.id.tv_group_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExerciseParts model = getGroup(groupPosition);
        // Stages are numbered from 1: group 0 shows "阶段1：" followed by the part name.
        viewHolder.mGroupName.setText("阶段"+(groupPosition+1)+"："+model.getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The child layout differs from the group layout, so in a child holder only the four
            // fields found here are set.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_plan_detail_child, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mChildImage = convertView.findViewById(R.id.iv_child);
            viewHolder.mChildPlanName = convertView.findViewById(R.id.tv_child_plan_name);
            viewHolder.mChildPlanConsuming = convertView.findViewById(R.id.tv_child_plan_consuming);
            viewHolder.mChildPlanRest = convertView.findViewById(R.id.tv_child_plan_rest);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ComponentsOfPlan sportDetailItem = getChild(groupPosition, childPosition);
        // When getChild returns null, the recycled row keeps the image and texts it last showed.
        if (sportDetailItem != null) {
            String imgUrl = sportDetailItem.getImage();
            // Glide.with needs a context, so the image load is skipped when none is held.
            if (mContext != null) {
                Glide.with(mContext).load(imgUrl).into(viewHolder.mChildImage);
            }
            viewHolder.mChildPlanName.setText(sportDetailItem.getProjectName());

            //若次数不为空显示次数 若keepTime数不为空显示keepTime数
            if (sportDetailItem.getCount() != null) {
                // Count takes precedence over keepTime; e.g. count 12 shows "12个" even if a
                // keepTime is also set.
                viewHolder.mChildPlanConsuming.setText(sportDetailItem.getCount() + "个");

            } else if (sportDetailItem.getKeepTime() != null){
                // Only reached when count is null; keepTime 30 shows "30s".
                viewHolder.mChildPlanConsuming.setText(sportDetailItem.getKeepTime() + "s");
            } else {
                // Cleared so a recycled row does not keep the amount of an earlier item.
                viewHolder.mChildPlanConsuming.setText("");
            }
            //若休息不为空，显示休息时间
            if (sportDetailItem.getRestTime() != null) {
                // restTime 15 shows "休息15s"; a null rest time clears the text below for the same
                // recycling reason.
                viewHolder.mChildPlanRest.setText("休息" + sportDetailItem.getRestTime() + "s");
            } else {
                viewHolder.mChildPlanRest.setText("");
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and cannot be selected.
        return false;
    }

    /**
     * One holder class serves both row types; group rows fill only mGroupName, child rows only the
     * other four fields.
     */
    private static class ViewHolder {
        private TextView mGroupName;
        private RoundImageView mChildImage;
        private TextView mChildPlanName;
        private TextView mChildPlanConsuming;
        private TextView mChildPlanRest;
    }

}
