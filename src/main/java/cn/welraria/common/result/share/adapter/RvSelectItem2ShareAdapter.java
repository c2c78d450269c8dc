/*
 * Shows selectable share items in a RecyclerView: class, domain, pass percent, project name and a
 * level badge colored by level. The bean list, not the CheckBox, holds the truth. Tapping a row
 * flips the bean's checked flag and redraws the whole list. At least one item must stay checked,
 * so unchecking the last one is undone and a toast is shown. Callers read the result through
 * getAllUnChecked and getStartData.
 */
package cn.welraria.common.result.share.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.R;
import cn.welraria.common.result.share.model.SelectItem2ShareAdapterBean;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RvSelectItem2ShareAdapter extends RecyclerView.Adapter<RvSelectItem2ShareAdapter.InnerHolder> {

    /**
     * The adapter's own list. The constructor copies the caller's items into it, so later changes
     * to the caller's list object are not seen here. The beans themselves are shared, and their
     * checked flags are changed here.
     */
    private List<SelectItem2ShareAdapterBean> resultFieldList = new ArrayList<>();

    /**
     * Zero means not yet set; onBindViewHolder fills it in.
     */
    private Long startDate = 0L;

    public RvSelectItem2ShareAdapter(List<SelectItem2ShareAdapterBean> lists) {
        resultFieldList.clear();
        resultFieldList.addAll(lists);
        this.notifyDataSetChanged();
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_rv_layout, parent, false);
        return new InnerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, final int position) {

        final SelectItem2ShareAdapterBean shareBean = resultFieldList.get(position);

        // Only a bind that meets a nonzero start date fixes it. If item 0 has 0 and item 1 has 5,
        // it stays 0 after item 0 and becomes 5 when item 1 is bound.
        if (startDate == 0L) {
            startDate = shareBean.getStartDate();
        }

        holder.tvClassName.setText(shareBean.getClassName());
        holder.tvDomain.setText(shareBean.getDomain());
        holder.tvPassPercent.setText(shareBean.getPassPercent());
        holder.tvProjectName.setText(shareBean.getProjectName());
        holder.tvLevel.setText(shareBean.getLevel());
        // Levels other than A, S, B and C get no new background or text color, so the row keeps
        // whatever the recycled holder last had.
        switch (shareBean.getLevel()) {
            case "A":
                holder.tvLevel.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_a));
                holder.tvLevel.setTextColor(0xFFFF8640);
                break;

            case "S":
                holder.tvLevel.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_s));
                holder.tvLevel.setTextColor(0xFFFFD500);
                break;

            case "B":
                holder.tvLevel.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_b));
                holder.tvLevel.setTextColor(0xFF6196FF);
                break;

            case "C":
                holder.tvLevel.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_text_orange_3_c));
                holder.tvLevel.setTextColor(0xFF38BBBE);
                break;
        }

        // The CheckBox ignores taps, so every click reaches the row listener below, and its state
        // is only ever set from the bean here.
        holder.checkBox.setClickable(false);
        if (shareBean.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches need the view and the bean to agree. If they differ, neither runs
                // and the refresh below just redraws from the bean.
                if (holder.checkBox.isChecked() && shareBean.isChecked()) {
                    resultFieldList.get(position).setChecked(false);
                    // isLastOne is true when no bean is checked after this uncheck, so the flag is
                    // restored and the click ends without a refresh.
                    if (isLastOne()) {
                        resultFieldList.get(position).setChecked(true);
                        ToastUtils.show("至少保留一个运动项目");
                        return;
                    }
                } else if (!holder.checkBox.isChecked() && !shareBean.isChecked()) {
                    resultFieldList.get(position).setChecked(true);
                }

                // Rebinds every row, so each CheckBox shows its bean's flag again.
                RvSelectItem2ShareAdapter.this.notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return resultFieldList.size();
    }

    public Long getStartData() {
        return startDate;
    }

    /**
     * Returns the start dates of unchecked beans in list order, or an empty list when every item
     * is checked.
     */
    public List<Long> getAllUnChecked() {
        List<Long> allUnChecked = new ArrayList<>();
        for (SelectItem2ShareAdapterBean bean : resultFieldList) {
            if (!bean.isChecked()) {
                allUnChecked.add(bean.getStartDate());
            }
        }
        return allUnChecked;
    }

    /**
     * Counts checked beans and returns true only when the count is zero.
     */
    public boolean isLastOne() {
        int count = 0;
        for (SelectItem2ShareAdapterBean bean : resultFieldList) {
            if (bean.isChecked()) {
                count = count + 1;
            }
        }
        return count == 0;
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets values.
     */
    public class InnerHolder extends RecyclerView.ViewHolder {

        private final TextView tvPassPercent;
        private final TextView tvDomain;
        private final TextView tvLevel;
        private final TextView tvProjectName;
        private final TextView tvClassName;
        private final CheckBox checkBox;

        public InnerHolder(View itemView) {
            super(itemView);
            tvPassPercent = itemView.findViewById(R.id.tv_pass_percent);
            tvDomain = itemView.findViewById(R.id.tv_domain);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            checkBox = itemView.findViewById(R.id.sport_check_box);
        }
    }
}
