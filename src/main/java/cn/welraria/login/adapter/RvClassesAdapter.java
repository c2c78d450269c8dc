/*
 * Shows class entries as a flat list of buttons and reports a click with the entry's name,
 * organization id and id. Binding and click handling share two fields: the adapter position of the
 * chosen row and the TextView currently painted orange. Each bind repaints the row from the stored
 * position. A click repaints the previously tracked view gray before painting the clicked one.
 */
package cn.welraria.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welraria.login.R;
import cn.welraria.login.R2;
import cn.welraria.login.model.GetClassResult;
import cn.welraria.login.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Flat list of class buttons. Only the last clicked button is highlighted, and it is tracked by
 * its position and its TextView.
 */
public class RvClassesAdapter extends RecyclerView.Adapter<RvClassesAdapter.InnerHolder> {
    /**
     * The adapter's own list; incoming lists are copied into it with addAll rather than kept.
     */
    private List<GetClassResult.DataBean> mBeanList = new ArrayList<>();
    private onItemClickListener mOnItemClickListener;
    /**
     * May be null, either before the first click or after the selected row's view was recycled to
     * show another entry.
     */
    private TextView selectedItemView = null;
    /**
     * Starts at NO_POSITION, so no row is highlighted until the first click.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Copies the list without sorting, unlike setData; a null list throws on size().
     */
    public RvClassesAdapter(List<GetClassResult.DataBean> beanList) {
        mBeanList.clear();
        if (beanList.size() != 0){
            mBeanList.addAll(beanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rv_select_calss,parent,false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder innerHolder, int position) {
        GetClassResult.DataBean dataBean = mBeanList.get(position);
        String name = dataBean.getName();
        innerHolder.tvClassItem.setText(StringUtils.getClassOfName(name));
        // Recycled views keep their last colors, so every bind sets them explicitly. The else
        // branch also drops the tracked view when it now shows another row, so a later click will
        // not gray out an unrelated row.
        if (position == selectedPosition) {
            innerHolder.tvClassItem.setBackground(innerHolder.tvClassItem.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            innerHolder.tvClassItem.setTextColor(innerHolder.tvClassItem.getResources().getColor(R.color.color_text_white));
            selectedItemView = innerHolder.tvClassItem;
        } else {
            clear(innerHolder.tvClassItem);
            if (selectedItemView == innerHolder.tvClassItem) {
                selectedItemView = null;
            }
        }
        // The listener captures this row's bean and holder, and it reads the position from the
        // holder at click time rather than using the bind argument.
        innerHolder.tvClassItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(dataBean.getName(),dataBean.getOrganizationId(),dataBean.getId());
                }
                // clear ignores null, which covers the first click and a selected row that has
                // since been recycled.
                clear(selectedItemView);
                innerHolder.tvClassItem.setBackground(innerHolder.tvClassItem.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
                innerHolder.tvClassItem.setTextColor(innerHolder.tvClassItem.getResources().getColor(R.color.color_text_white));
                selectedItemView = innerHolder.tvClassItem;
                // getAdapterPosition can return NO_POSITION while an update is pending; then no
                // row matches on the next bind.
                selectedPosition = innerHolder.getAdapterPosition();
            }
        });
    }

    /**
     * Repaints the argument with black text and a gray background; the parameter shadows the
     * field, so only the view passed in changes.
     */
    private void clear(TextView selectedItemView) {
        if (selectedItemView == null){
            return;
        }
        selectedItemView.setTextColor(selectedItemView.getResources().getColor(R.color.color_text_black));
        selectedItemView.setBackground(selectedItemView.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
    }

    /**
     * Sorts by the natural ordering of DataBean, which must therefore be Comparable. An empty list
     * still empties the adapter and refreshes it. selectedPosition is kept, so the highlight stays
     * on the same index in the new data.
     */
    public void setData(List<GetClassResult.DataBean> beanList){
        mBeanList.clear();
        if (beanList.size() != 0){
            mBeanList.addAll(beanList);
            Collections.sort(mBeanList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * ButterKnife.bind fills tvClassItem through the matching ViewBinding class.
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_class_item)
        public TextView tvClassItem;


        public InnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener{
        void onItemClick(String className,String organizationId,String className_id);
    }
}
