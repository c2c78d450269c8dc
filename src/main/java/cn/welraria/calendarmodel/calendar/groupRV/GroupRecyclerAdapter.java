package cn.welraria.calendarmodel.calendar.groupRV;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of children in groups: the rows are the children of every group, group after group, and
 * GroupItemDecoration draws each group's title above its first row.
 *
 * @param <Parent> the group title, e.g. a year
 * @param <Child>  one row
 */
public abstract class GroupRecyclerAdapter<Parent, Child> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater mInflater;
    private final List<Child> mItems = new ArrayList<>();
    /**
     * The group of each row, parallel to mItems.
     */
    private final List<Parent> mItemGroups = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Child item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces all groups with the given ones, in the order of titles.
     */
    public void resetGroups(LinkedHashMap<Parent, List<Child>> groups, List<Parent> titles) {
        mItems.clear();
        mItemGroups.clear();
        resetPartGroups(groups, titles);
    }

    /**
     * Adds the given groups after the rows already held. Returns "startSize", the row where the new rows begin, and
     * "contentSize", how many rows were added.
     */
    public Map<String, Integer> resetPartGroups(LinkedHashMap<Parent, List<Child>> groups, List<Parent> titles) {
        int startSize = mItems.size();
        for (Parent title : titles) {
            List<Child> children = groups.get(title);
            if (children == null) {
                continue;
            }
            for (Child child : children) {
                mItems.add(child);
                mItemGroups.add(title);
            }
        }
        Map<String, Integer> result = new HashMap<>();
        result.put("startSize", startSize);
        result.put("contentSize", mItems.size() - startSize);
        return result;
    }

    /**
     * The group that the row at position belongs to.
     */
    public Parent getGroup(int position) {
        return mItemGroups.get(position);
    }

    /**
     * Whether the row at position is the first of its group, so its title goes above it.
     */
    public boolean isGroupHeader(int position) {
        return position >= 0 && position < mItemGroups.size()
                && (position == 0 || !mItemGroups.get(position - 1).equals(mItemGroups.get(position)));
    }
}
