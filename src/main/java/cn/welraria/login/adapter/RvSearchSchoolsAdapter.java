/*
 * Lists school search results and colors orange each character of a result that also appears in
 * the keyword string. setKeyWords only stores the keywords; the display changes on the next bind,
 * such as the refresh from setDataList. A click passes the result and its position to the
 * listener.
 */
package cn.welraria.login.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class RvSearchSchoolsAdapter extends RecyclerView.Adapter<RvSearchSchoolsAdapter.InnerHolder>{
    private List<String> mSchoolsList = new ArrayList<>();
    private onSchoolItemClickListener mClickListener = null;
    /**
     * While null, results are shown with no highlighting.
     */
    private String mKeyWords = null;
    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rv_search_schools, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, final int position) {
        final String item = mSchoolsList.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder(item);
        // Collects one index per keyword character found in the item, always its first occurrence.
        // For item "abca" and keywords "ca", c gives 2 and a gives 0, so the last a stays plain. A
        // repeated keyword character adds the same index twice.
        List<Integer> indexList = new ArrayList<>();
        indexList.clear();
        if (mKeyWords != null) {
            char[] c = mKeyWords.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (item.contains(String.valueOf(c[i]))){
                    indexList.add(item.indexOf(String.valueOf(c[i])));
                }
            }
        }
        // A new span is created for each index because setting the same span object again would
        // move it instead of adding a second one; each span covers one char.
        for (Integer i : indexList){
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.login_color_text_orange_sub));
            builder.setSpan(foregroundColorSpan,i,i+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        }

        holder.mTvSchoolName.setText(builder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the list at click time, using the position captured at
                // bind time.
                if (mClickListener != null){
                    mClickListener.onSearchItemClick(mSchoolsList.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSchoolsList.size();
    }

    /**
     * Empty input leaves the previous results in place but still refreshes; null input throws on
     * size().
     */
    public void setDataList(List<String> dataList){
        if (dataList.size() != 0){
            mSchoolsList.clear();
            mSchoolsList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setKeyWords(String keyWords){
        this.mKeyWords = keyWords;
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
        void onSearchItemClick(String searchResult,int position);
    }
}
