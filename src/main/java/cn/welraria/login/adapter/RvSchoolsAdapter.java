/*
 * Lists school names and passes the clicked name and its position to a single listener. Data
 * arrives only through setDataList, and each row's click handler is replaced on every bind.
 */
package cn.welraria.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welraria.login.R;
import cn.welraria.login.R2;

import java.util.ArrayList;
import java.util.List;

public class RvSchoolsAdapter extends RecyclerView.Adapter<RvSchoolsAdapter.InnerHolder> {
    private List<String> mSchoolsList = new ArrayList<>();
    private onSchoolItemClickListener mClickListener = null;

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rv_schools, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        // A null entry shows as empty text, but the listener still receives null for it.
        holder.setItemName(mSchoolsList.get(position) == null ? "" : mSchoolsList.get(position));
        // The handler keeps the bind-time position and reads the name from the list when clicked,
        // so it sees the list as it is at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null){
                    mClickListener.onItemClick(mSchoolsList.get(position),position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSchoolsList.size();
    }

    /**
     * A non-empty list replaces the entries; an empty one keeps the old entries but still
     * refreshes. A null list throws on size().
     */
    public void setDataList(List<String> dataList){
        if (dataList.size() != 0){
            mSchoolsList.clear();
            mSchoolsList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_school_name)
        public TextView mTvSchoolName;

        @BindView(R2.id.ll_school_item)
        public LinearLayout mLlSchoolItem;

        public InnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setItemName(String name){
            mTvSchoolName.setText(name);
        }
    }

    public void setOnSchoolItemClickListener(onSchoolItemClickListener listener){
        this.mClickListener = listener;
    }

    public interface onSchoolItemClickListener{
        void onItemClick(String schoolName,int position);
    }
}
