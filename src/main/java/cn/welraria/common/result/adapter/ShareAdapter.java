/*
 * Lists result items in a RecyclerView for sharing, showing each item's rounded percentage score,
 * a letter grade with matching background and text colour, a scope label and a checkbox. Selection
 * lives in a map from adapter position to item. A row is added to the selection the first time it
 * is bound, and later checkbox changes add or remove its entry. getShareList and getMapDataSize
 * read that map, so only rows that have been bound at least once can appear in them.
 */
package cn.welraria.common.result.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.R;
import cn.welraria.common.result.bean.resultBean.ResultField;
import cn.welraria.common.util.FontsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName : ShareAdapter
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    private Context activity;
    private List<ResultField.ItemsResultsBean> aList;
    /**
     * Holds the checked rows keyed by position; as a HashMap it keeps no order, so the share list
     * is not sorted by position.
     */
    private Map<Integer,ResultField.ItemsResultsBean> map = new HashMap<>();
    /**
     * Records every position bound so far, so automatic preselection happens only on a row's first
     * bind.
     */
    private Set<Integer> boundPositions = new HashSet<>();
    /**
     * Scope code turned into a label by getSubTitleTxt; values outside 1 to 6 show the enthusiast
     * label.
     */
    private int subTitle;
    /**
     * Shown above each row's name and cut to at most 10 characters during binding.
     */
    private String nSubTitle;
    private OnShareAdapteListener onShareAdapteListener;

    public ShareAdapter(Context context, List<ResultField.ItemsResultsBean> list, int subTitle, String nSubTitle) {
        this.activity = context;
        this.aList = list;
        this.subTitle = subTitle;
        this.nSubTitle = nSubTitle;
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_adapter_common_layout, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
        // The position indexes the list given to the constructor directly, so that list must not
        // shrink without the adapter being notified.
        ResultField.ItemsResultsBean itemsResultsBean = aList.get(position);
        //四舍五入后的成绩
        if (itemsResultsBean.getScore().doubleValue() == 0 && !(itemsResultsBean.getScore() > 0)) {
            // A score of exactly zero skips formatting and shows the fixed text "0.0%".
            holder.tvScore.setText(setTxtSyle("0.0%"));
        } else {
            // One decimal place in the default locale, for example 85.27 becomes "85.3%";
            // setTxtSyle then halves the size of the trailing percent sign.
            holder.tvScore.setText(setTxtSyle(String.format("%.1f", itemsResultsBean.getScore()) + "%"));
        }
        FontsUtils.setFonts(activity, holder.tvScore);
        //超过多少百分比用户
        holder.tvSubTitle.setText("超过" + getSubTitleTxt(subTitle));
        //成绩所在等级
        holder.tvLevel.setText(scoreRank(itemsResultsBean.getScore()));
        //设置等级背景
        holder.tvLevel.setBackground(ContextCompat.getDrawable(activity, getLevelBackground(holder.tvLevel.getText().toString().trim())));
        //设置等级文字颜色
        holder.tvLevel.setTextColor(ContextCompat.getColor(activity, getLevelTxtColor(holder.tvLevel.getText().toString().trim())));
        //运动项目名称
        holder.tvName.setText(itemsResultsBean.getName());
        //头部文字
        if (nSubTitle.length() > 10) {
            // A title longer than 10 characters keeps only its first 10, for example a
            // 12-character title loses its last 2.
            holder.tvNameSubTitle.setText(nSubTitle.substring(0, 10));
        } else {
            holder.tvNameSubTitle.setText(nSubTitle);
        }

        // The first bind of a row adds it to the selection; later binds restore its checkbox from
        // the map. Rows that were never bound are never in the map.
        holder.checkBox.setOnCheckedChangeListener(null);
        // HashSet.add returns true only for a new position, so a row the user later unchecks stays
        // unchecked when it scrolls back into view.
        if (boundPositions.add(position)) {
            map.put(position,aList.get(position));
        }
        // The listener was detached just before, so restoring the state here cannot fire a
        // recycled holder's listener that still refers to its previous position.
        holder.checkBox.setChecked(map.containsKey(position));
        /**
         * 勾选监听
         */
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position captured at bind time is the map key, so checking re-adds that
                // row's item and unchecking removes it.
                if(isChecked){
                    //以键值对方式存，勾选的添加，不勾选去掉
                    map.put(position, aList.get(position));
                }else{
                    map.remove(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every row in the list is shown; selection affects only the map, not the row count.
        return aList.size();
    }

    /**
     * 将成绩转换为等级
     *
     * @param score 成绩
     * @return 等级
     */
    public String scoreRank(Double score) {
        String grade;
        // Ranges are upper-inclusive: (90,100] is S, (80,90] is A and (70,80] is B. Everything
        // else is C, including scores of 70 or below and above 100; for example 90 gives A, 90.01
        // gives S and 105 gives C.
        if (score <= 100 && score > 90) {
            grade = "S";
        } else if (score <= 90 && score > 80) {
            grade = "A";
        } else if (score <= 80 && score > 70) {
            grade = "B";
        } else {
            grade = "C";
        }
        return grade;
    }

    /**
     * 风格化文本,最后一个字符 “%” 进行缩小
     *
     * @param txt 需要修改的文本
     * @return 返回当前修改文本风格
     */
    public SpannableString setTxtSyle(String txt) {
        SpannableString spannableString = new SpannableString(txt);
        RelativeSizeSpan ass = new RelativeSizeSpan(0.5f);
        // The span covers only the last character, so the text must be non-empty; binding always
        // passes text that ends in the percent sign.
        spannableString.setSpan(ass, txt.length() - 1, txt.length(), 0);
        return spannableString;
    }

    /**
     * 获取等级需要的背景
     *
     * @param scoreRank 文字等级
     */
    public int getLevelBackground(String scoreRank) {
        int intColor;
        // The default falls back to the S background; from binding, scoreRank yields only S, A, B
        // or C, so one of the explicit cases always applies.
        switch (scoreRank) {
            case "S":
                intColor = R.drawable.shape_corner6_fillet_grade_bg_s;
                break;
            case "A":
                intColor = R.drawable.shape_corner6_fillet_grade_bg_a;
                break;
            case "B":
                intColor = R.drawable.shape_corner6_fillet_grade_bg_b;
                break;
            case "C":
                intColor = R.drawable.shape_corner6_fillet_grade_bg_c;
                break;
            default:
                intColor = R.drawable.shape_corner6_fillet_grade_bg_s;
                break;
        }
        return intColor;
    }

    /**
     * 功能:获取等级所需要的颜色
     *
     * @param scoreRank 文字等级
     * @return int intColor ;等级颜色
     */
    public int getLevelTxtColor(String scoreRank) {
        int intColor;
        // As with the background, unknown grades fall back to the S colour, and binding passes
        // only S, A, B or C.
        switch (scoreRank) {
            case "S":
                intColor = R.color.txt_score_s;
                break;
            case "A":
                intColor = R.color.txt_score_a;
                break;
            case "B":
                intColor = R.color.txt_score_b;
                break;
            case "C":
                intColor = R.color.txt_score_c;
                break;
            default:
                intColor = R.color.txt_score_s;
                break;
        }
        return intColor;
    }
    /**
     *
     * @return 返回分享列表
     */
    public List<ResultField.ItemsResultsBean> getShareList(){

        // Builds a new list on each call in HashMap iteration order, which does not necessarily
        // match the rows' on-screen order.
        List<ResultField.ItemsResultsBean> list =new ArrayList<>();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry entry = (Map.Entry)iterator.next();
            ResultField.ItemsResultsBean value =(ResultField.ItemsResultsBean)entry.getValue();
            list.add(value);
        }
        return list;
    }

    /**
     *
     * @return 获取map大小
     */
    public int getMapDataSize(){
        // Counts checked rows, including rows preselected on their first bind; rows never scrolled
        // into view are not counted.
        return map==null?0:map.size();
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        private TextView tvScore;
        private TextView tvLevel;
        private TextView tvSubTitle;
        private TextView tvName;
        private TextView tvNameSubTitle;
        private CheckBox checkBox;

        /**
         * Looks up the six row views once per holder so binding does not repeat findViewById.
         */
        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            tvScore = itemView.findViewById(R.id.tv_share_score);
            tvLevel = itemView.findViewById(R.id.tv_share_level);
            tvSubTitle = itemView.findViewById(R.id.tv_share_massage);
            tvName = itemView.findViewById(R.id.tv_share_name);
            tvNameSubTitle = itemView.findViewById(R.id.tv_share_name_tip);
            checkBox = itemView.findViewById(R.id.share_ck_box);
        }
    }

    /**
     * 判断处于哪个界面
     *
     * @param rank 等级
     * @return 等级描述
     */
    public String getSubTitleTxt(int rank) {
        String subTxt;
        // Codes 1 to 6 map to 全国, 全省, 全市, 全区, 全校 and 全班 in that order; any other code, such as 0,
        // maps to 爱好者.
        switch (rank) {
            case 1:
                subTxt = "全国";
                break;
            case 2:
                subTxt = "全省";
                break;
            case 3:
                subTxt = "全市";
                break;
            case 4:
                subTxt = "全区";
                break;
            case 5:
                subTxt = "全校";
                break;
            case 6:
                subTxt = "全班";
                break;
            default:
                subTxt = "爱好者";
                break;
        }
        return subTxt;
    }
    public interface  OnShareAdapteListener{

    }
}
