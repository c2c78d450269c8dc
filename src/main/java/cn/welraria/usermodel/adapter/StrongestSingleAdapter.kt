/*
 * Shows StrongestSingle records as cards, each with a Glide image with rounded corners, a project
 * name, a whole-number score and a rank label. DayFragmeng's helpers map the score to the rank
 * text, its text color and its background. When type is not zero, each card also shows the
 * record's date as year, month and day. updata replaces the list and rebinds all rows.
 */
package cn.welraria.usermodel.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.common.util.FontsUtils
import cn.welraria.usermodel.R
import cn.welraria.usermodel.bean.statistics.StrongestSingle
import cn.welraria.usermodel.fragment.DayFragmeng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.Calendar

class StrongestSingleAdapter(
    var list: List<StrongestSingle>,
     var context: Activity,
    var type: Int
) : RecyclerView.Adapter<StrongestSingleAdapter.StringSingleHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringSingleHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.user_strongest_single_adapter_layout, parent, false)
        return StringSingleHolder(view)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: StringSingleHolder, position: Int) {
        // With type 0, tvTime keeps whatever visibility the layout gives it, and no date is
        // written.
        if (type != 0) {
            holder.tvTime?.visibility = View.VISIBLE
            val date = list[position].date
            date?.let {
                val cal = Calendar.getInstance()
                cal.timeInMillis = it
                // Calendar.MONTH counts from zero, so one is added: a March timestamp gives MONTH
                // 2 and prints as 3. Calendar.getInstance uses the device's default time zone, so
                // the printed day follows it.
                holder.tvTime.text = cal.get(Calendar.YEAR).toString() + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DATE) + "日"
            }
        }
        context?.let {
            // The image load is skipped once the activity is finishing, because Glide.with cannot
            // start a request for a finishing activity. A null image URL is loaded as an empty
            // string.
            if (!context!!.isFinishing) {
                Glide.with(context)
                    .load(list[position].image ?: "")
                    .apply(RequestOptions.bitmapTransform( RoundedCorners(20)))
                    .into(holder.ivImg)
            }
        }
        // A missing score counts as 0. toInt truncates, so 87.9 shows as 87, and the rank is
        // worked out from that truncated value.
        val score = list[position].qualityScore?.toDouble() ?: 0.0
        holder.tvScore.setText(score.toInt().toString() )
        //评分等级
        val scoreLevel = DayFragmeng.scoreRank(score.toInt())
        val textColorId: Int = DayFragmeng.scoreRankTextColor(scoreLevel, context)
        val bgDrawable: Drawable? = DayFragmeng.scoreRankTextBgColor(scoreLevel, context)
        holder.tvLevel.setText(scoreLevel)
        holder.tvLevel.setTextColor(textColorId)
        holder.tvLevel.setBackground(bgDrawable)
        holder.tvTitle.text = list[position].projectName ?: ""
        // Sets the custom font on the score view after its text is set.
        FontsUtils.setFonts(context, holder.tvScore)
    }

    fun updata(l: List<StrongestSingle>){
        list = l
        notifyDataSetChanged()
    }

    class StringSingleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView = itemView.findViewById(R.id.strong_time_tv)
        var ivImg: ImageView = itemView.findViewById(R.id.strong_img_iv)
        var tvTitle: TextView =  itemView.findViewById(R.id.strong_title_tv)
        var tvScore: TextView  = itemView.findViewById(R.id.strong_score_tv)
        var tvLevel: TextView  = itemView.findViewById(R.id.strong_score_level_tv)
    }

}
