/*
 * Shows a horizontal strip of exercisers. Each item is a fifth of the screen width and holds an
 * avatar and a name. Position 0 is drawn larger, with a border and bold text, and toTop reorders
 * the list so that a chosen exerciser lands there before a redraw. Entries without an id act as
 * action tiles, showing an add icon or a view-more icon depending on list size and position. The
 * list is the caller's own object, so any reordering is visible to whoever passed it in.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.util.ViewUtil;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class ExerciserAdapter extends RecyclerView.Adapter<ExerciserAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. toTop and onUpdateList work directly on the list object the
     * caller supplied.
     */
    private List<ExerciserInfo> mExerciserList;
    private Context mContext;
    private OnItemClickListener mListener;
    public static final String TAG = "ExerciserAdapter";
    private int selectedPosition;
    /**
     * Read only during binding, so a change through showAddStudent takes effect on the next bind.
     */
    private boolean isShowAddStudent = true;


    public ExerciserAdapter(List<ExerciserInfo> mExerciserList, Context context) {
        this.mExerciserList = mExerciserList;
        this.mContext = context;
    }


    public void onUpdateList(List<ExerciserInfo> exerciserList) {
        mExerciserList = exerciserList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_horizontal_list_item, parent, false);
        // Fixes the item width at one fifth of the value ViewUtil.getScreenWidth returns, so five
        // items fill that width.
        view.getLayoutParams().width = ViewUtil.getScreenWidth(parent.getContext()) / 5;
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ExerciserInfo exerciserAllInfo = mExerciserList.get(position);
        String avatar = exerciserAllInfo.getAvatar();
        // Cancels any Glide load still aimed at this recycled image view, so an avatar requested
        // for an earlier row cannot land here later.
        Glide.with(mContext).clear(holder.imageView);
        // Examples: with 3 entries where the last has a null id, position 2 shows the add icon.
        // With 6 entries, a null id at position 4 shows the view-more icon. With a single entry, a
        // null id just gets the default head picture.
        if (mExerciserList.size() > 1) {
            if (mExerciserList.size() < 5 && position == mExerciserList.size() - 1 && mExerciserList.get(position).getId() == null) {
                holder.imageView.setImageResource(R.mipmap.ic_white_add);
            } else if (mExerciserList.size() >= 5 && position == 4 && mExerciserList.get(position).getId() == null) {
                holder.imageView.setImageResource(R.mipmap.ic_view_more_role);
            } else if (avatar != null) {
                Glide.with(mContext).load(avatar).into(holder.imageView);
            } else {
                holder.imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.imageView.setImageResource(R.drawable.pic_head_pink);
                    }
                });
            }
        } else {
            if (mExerciserList.get(position).getId() == null) {
                holder.imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.imageView.setImageResource(R.drawable.pic_head_pink);
                    }
                });
            } else if (avatar != null) {
                Glide.with(mContext).load(avatar).into(holder.imageView);
            } else {
                holder.imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.imageView.setImageResource(R.drawable.pic_head_pink);
                    }
                });
            }
        }
        holder.textName.setText(exerciserAllInfo.getName());


        //选中状态的样式
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Position 0 is the highlighted item. The params object is changed in place and
        // requestLayout applies it. The else branch resets size, border and bold text because the
        // same holder is reused for other positions.
        if (position == 0) {
            layoutParams.width = layoutParams.height = ViewUtil.dip2px(mContext, 40);
            holder.itemView.requestLayout();
            holder.imageView.setBorderWidth(8);
            holder.imageView.addBorder();
            holder.textName.getPaint().setFakeBoldText(true);
        } else {
            layoutParams.width = layoutParams.height = ViewUtil.dip2px(mContext, 32);
            holder.imageView.setLayoutParams(layoutParams);
            holder.itemView.requestLayout();
            holder.imageView.removeBorder();
            holder.textName.getPaint().setFakeBoldText(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both position and entry are captured at bind time. toTop calls
                // notifyDataSetChanged so that rows rebind with their new values.
                mListener.onItemClick(position, exerciserAllInfo);
            }
        });

        // When isShowAddStudent is false, the entry named "添加孩子" is hidden. An entry with a null
        // name is shown.
        if (exerciserAllInfo.getName() != null) {
            if (!isShowAddStudent && exerciserAllInfo.getName().equals("添加孩子")) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        Log.d(TAG, "mExerciserList: " + mExerciserList);
    }

    /**
     * Moves the entry at userIndex up to index 0 with adjacent swaps, which pushes the entries in
     * between down by one. For example, with every id set, [A,B,C] and userIndex 2 give [A,C,B]
     * and then [C,A,B]. At each step the swap happens only if the entry currently at index has an
     * id. userIndex must be inside the list.
     */
    public void toTop(int userIndex) {
        for (int index = userIndex; index > 0 ; index--) {
            if (mExerciserList.get(index).getId() != null) {
                Collections.swap(mExerciserList, index, index - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The list must be non-empty, otherwise get(0) throws.
     */
    public ExerciserInfo getTopExerciser() {
        return mExerciserList.get(0);
    }

    /**
     * Does not notify the adapter, so the caller must trigger a rebind to apply the change.
     */
    public void showAddStudent(boolean isShow) {
        isShowAddStudent = isShow;
    }

    @Override
    public int getItemCount() {
        return mExerciserList == null ? 0 : mExerciserList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ExerciserInfo exerciserInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        CircleImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_head);
            textName = view.findViewById(R.id.tv_name);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
