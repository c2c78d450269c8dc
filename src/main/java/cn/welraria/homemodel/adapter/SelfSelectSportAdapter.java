/*
 * Shows a caller-supplied list of SportItemBean as cards with a title, a cover picture and one or
 * two tag badges. The adapter keeps the list reference as given, so the caller owns the data. Each
 * bind first restores the badges' layout backgrounds saved in ViewHolder, then may colour one
 * badge by its tag title, so a recycled row never keeps an earlier row's colour. Taps are
 * throttled through DoubleClickHelper and reported to OnItemClickListener with the bound position.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.bean.sportItem.SportItemTags;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 卡组产生 适配器
 */
public class SelfSelectSportAdapter extends RecyclerView.Adapter<SelfSelectSportAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly.
     */
    private List<SportItemBean> mSelectList;
    private OnItemClickListener mListener;
    private int selectedPosition;
    public SelfSelectSportAdapter(List<SportItemBean> nSportItemBeans, Context context) {
        mSelectList = nSportItemBeans;
        mContext = context;
    }
    public static final String TAG="SelfSelectSportAdapter";
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_free_practice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SportItemBean sportItemBean = mSelectList.get(position);
        holder.textItemName.setText(sportItemBean.getTitle());
        String coverImage = sportItemBean.getBackImage();
        Glide.with(holder.itemView.getContext()).load(coverImage).into(holder.ivItemPic);
        // Resets both badges to their layout backgrounds before any colour is chosen below.
        // Without this, a holder reused for a row with other tags would show the old colour.
        holder.textItemType.setBackground(holder.defaultTypeBg);
        holder.textItemType2.setBackground(holder.defaultTypeBg2);
        // Exactly two tags shows both badges. Any other count shows only the first, so getTags
        // must hold at least one entry.
        if (sportItemBean.getTags().size()==2){
            holder.textItemType2.setVisibility(View.VISIBLE);
            holder.textItemType.setText(((SportItemTags) sportItemBean.getTags().get(0)).getTitle());
            holder.textItemType2.setText(((SportItemTags) sportItemBean.getTags().get(1)).getTitle());
            // Only the first match in this chain gets coloured, checking both badges per label.
            // 最近练过 (blue) wins over 最多人练 (pink), which wins over 热门 (red). At most one badge
            // gets a coloured background per bind.
            if(((SportItemTags) sportItemBean.getTags().get(0)).getTitle().equals("最近练过")){
                holder.textItemType.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_blue));
            }else if(((SportItemTags) sportItemBean.getTags().get(1)).getTitle().equals("最近练过")){
                holder.textItemType2.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_blue));
            }else if(((SportItemTags) sportItemBean.getTags().get(0)).getTitle().equals("最多人练")){
                holder.textItemType.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_pink));
            }else if(((SportItemTags) sportItemBean.getTags().get(1)).getTitle().equals("最多人练")){
                holder.textItemType2.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_pink));
            }else if(((SportItemTags) sportItemBean.getTags().get(0)).getTitle().equals("热门")){
                holder.textItemType.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_red));
            }else if(((SportItemTags) sportItemBean.getTags().get(1)).getTitle().equals("热门")){
                holder.textItemType2.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_red));
            }
        }else {
            // One-badge case, using the same title order as above: 最近练过, then 最多人练, then 热门. Any
            // other title keeps the default background set earlier in this bind.
            holder.textItemType2.setVisibility(View.GONE);
            holder.textItemType.setText(((SportItemTags) sportItemBean.getTags().get(0)).getTitle());
            if(((SportItemTags) sportItemBean.getTags().get(0)).getTitle().equals("最近练过")){
                holder.textItemType.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_blue));
            }
            else if(((SportItemTags) sportItemBean.getTags().get(0)).getTitle().equals("最多人练")){
                holder.textItemType.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_pink));
            }
            else if(((SportItemTags) sportItemBean.getTags().get(0)).getTitle().equals("热门")){
                holder.textItemType.setBackground( holder.textItemType.getResources().getDrawable(R.drawable.bg_tv_sport_type_red));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When DoubleClickHelper reports a fast repeat for this key, the tap is dropped.
                if(DoubleClickHelper.isFastDoubleClick("rl_click_double")){
                    return;
                }
                // Uses the position captured when this row was bound.
                mListener.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mSelectList.size();
    }

    /**
     * Caches the row's views and the badges' original backgrounds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivItemPic;
        TextView textItemName;
        TextView textItemType;
        TextView textItemType2;
        Drawable defaultTypeBg;
        Drawable defaultTypeBg2;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textItemName = itemView.findViewById(R.id.tv_item_name);
            textItemType = itemView.findViewById(R.id.tv_item_type);
            textItemType2 = itemView.findViewById(R.id.tv_item_type2);
            ivItemPic = itemView.findViewById(R.id.iv_sport_item_pic);
            // Read once at inflate time, before any bind changes them. These serve as the reset
            // values in onBindViewHolder.
            defaultTypeBg = textItemType.getBackground();
            defaultTypeBg2 = textItemType2.getBackground();
        }
    }

    public void setOnItemClickListener(OnItemClickListener pListener) {
        mListener = pListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }



}
