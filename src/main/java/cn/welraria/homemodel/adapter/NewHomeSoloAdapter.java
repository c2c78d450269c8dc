/*
 * Fills the same solo card layout as HomeSoloAdapter, but from HotExerciseProjects. Each card
 * shows the project's name and image, plus a type label made by passing the first project type to
 * ProjectTypeUtil.getType. Taps are filtered through DoubleClickHelper and reported to the
 * listener by position only, so the owner looks up the project in its own list.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.util.ProjectTypeUtil;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewHomeSoloAdapter extends RecyclerView.Adapter<NewHomeSoloAdapter.ViewHolder>{
    private List<HotExerciseProjects> mSelectList;
    private Context mContext;
    private OnItemClickListener mListener;
    public static final String TAG = "SelfSelectSportAdapter";
    private int selectedPosition;

    public NewHomeSoloAdapter(List<HotExerciseProjects> mSelectList, Context mContext) {
        this.mSelectList = mSelectList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_solo, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HotExerciseProjects sportItemBean = mSelectList.get(position);
        holder.textItemName.setText(sportItemBean.getName());
        // The image address is handed to Glide unchanged. Loading into the view replaces any
        // earlier request for it, so a recycled card shows this row's picture.
        String backImage = sportItemBean.getImage();
        Glide.with(holder.itemView.getContext())
                .load(backImage)
                .into(holder.ivItemPic);
        // With a null or empty project type list the type text is cleared, so a recycled holder
        // does not keep the previous row's label.
        if (sportItemBean.getProjectType() != null && sportItemBean.getProjectType().size() != 0){
            // Only the first entry is shown. List elements must be Strings, otherwise the cast
            // throws.
            holder.textItemType.setText(ProjectTypeUtil.getType((String) sportItemBean.getProjectType().get(0)));
        } else {
            holder.textItemType.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A tap that the helper reports as a fast repeat for this key is ignored. The key
                // string is the same one used in the other adapters of this package.
                if (DoubleClickHelper.isFastDoubleClick("rl_click_double")) {
                    return;
                }
                // Reports the position captured when this row was bound.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The constructor list must be non-null, because it is read here without a check.
        return mSelectList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Only stored and returned for the owner; binding never reads it.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView ivItemPic;
        public TextView textItemName;
        public TextView textItemType;

        public ViewHolder(View view) {
            super(view);
            textItemName = view.findViewById(R.id.tv_item_name);
            textItemType = view.findViewById(R.id.tv_item_type);
            ivItemPic = view.findViewById(R.id.iv_sport_item_pic);
        }
    }
}
