/*
 * Displays one day's sports records as timeline rows in a RecyclerView. onCreateViewHolder
 * inflates the row layout, and the holder looks up its child views once. onBindViewHolder then
 * fills those views from the record at that position: icon and title by sportType, plan progress,
 * duration, calories, start time, score and grade. The grade's text, colour and background come
 * from the top-level helpers in NewSportHistoryAdapterKt. setData replaces the whole list, and a
 * row click is passed to detailsCallBack with the record's id, start time and position.
 */
package cn.welraria.calendarmodel.calendar.manyViewHolderRecycleView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.calendarmodel.R
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryOfOneDayResult
import cn.welraria.common.util.FontsUtils

import java.util.Calendar

/**
 * ml is read by index on every bind and by getItemCount, so replace it through setData to keep the
 * row count and the shown rows in step.
 */
class NewSportHistoryAdapter(
    var context: Context,
    var ml: MutableList<GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean>
) : RecyclerView.Adapter<NewSportHistoryAdapter.NewSportHistoryHolder>() {

    // 接口实例
    var detailsCallBack: DetailsCallBack? = null

    // 给适配器设置数据并刷新
    fun setData(m2l: MutableList<GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean>) {
        this.ml = m2l
        // No per-item diff is computed, so every visible row is rebound after the list is swapped.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewSportHistoryHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_item_rv_sport_history_adapter_layout, parent, false)
        return NewSportHistoryHolder(view)
    }

    override fun getItemCount() = ml.size

    override fun onBindViewHolder(holder: NewSportHistoryHolder, position: Int) {
        // The font is applied on every bind because holders are reused across positions.
        FontsUtils.setFonts(context, holder.tvScore)

        // The plan row shows only when sportType is 1 with plan info and is hidden otherwise.
        holder.llPlan.visibility = if (ml[position].sportType != null) {
            if (ml[position].sportType == 1 && ml[position].planInfo != null) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        //右侧内容测量完成后，把竖线高度设为与其一致
        holder.llRight.post(Runnable {
            val height: Int = holder.llRight.getMeasuredHeight()
            // A recycled holder runs this again after its new content is laid out, so the line
            // tracks the current row's height rather than the previous one.
            holder.vLine.getLayoutParams().height = height
            holder.vLine.requestLayout()
        })

        var strTitle: String? = ""
        var imgRId = 0
        ml?.let {
            // sportType 1 is a plan record, and 3 shows a project count, e.g. 4 projects gives
            // "共4个运动项目". Any other value, including null, uses the record's own title and the
            // single icon.
            if (it[position].sportType == 1) {
                imgRId = R.mipmap.ic_plan_detail_green_check_new
                strTitle = ""
                // Without planInfo, a type-1 row keeps the green-check icon and an empty title,
                // and the plan row was already hidden above.
                if (it[position].planInfo != null) {
                    strTitle = it[position].planInfo!!.planSubTitle ?: ""
                    imgRId = if (it[position].planInfo!!.targetDate != null)
                        R.mipmap.ic_plan_tragday
                    else
                        R.mipmap.ic_plan_detail_green_check_new
                    // The text and the seek bar share the same completed and total counts, with
                    // missing values treated as 0. For example, 3 of 10 days gives "3/10", with
                    // max 10 and progress 3.
                    holder.tvPlanProgress.text =
                        (it[position].planInfo!!.planCompletedDay ?: 0).toString() + "/" +
                                (it[position].planInfo!!.planTotalDay ?: 0).toString()
                    holder.mSeekBar.max = it[position].planInfo!!.planTotalDay ?: 0
                    holder.mSeekBar.progress = it[position].planInfo!!.planCompletedDay ?: 0
                    holder.tvPlanTitle.text = it[position].planInfo!!.planTitle
                }
            } else {
                if (it[position].sportType == 3) {
                    imgRId = R.mipmap.ic_group
                    strTitle = "共" + it[position].projects.size + "个运动项目"
                } else {
                    imgRId = R.mipmap.ic_single
                    strTitle = it[position].title ?: ""
                }
            }
            holder.ivImg.setImageDrawable(ContextCompat.getDrawable(context, imgRId))
            //时间
            val l: Long = it[position].endTme - it[position].startTime!!
            var tDuration = ""
            var iCalories = 0
            if (it[position].calorie != null) { //显示消耗
                //消耗
                iCalories = (it[position].calorie ?: 0L).toInt()
            }
            holder.tvCalories.text = "消耗" + iCalories + "千卡"
            //拆成分和秒
            val s: Long = 1000
            val m: Long = 60
            // Only minutes and seconds are shown, and whole hours are counted as minutes. For example,
            // 3,725,000 ms gives mo=62, se=5 and the text is "持续62′5″".
            val mo = (l / s / m).toInt()
            val se = ((l - (m * mo * s)) / s).toInt()
            tDuration = "持续" + mo + "′" + se + "″"
            holder.tvDuration.text = tDuration
            // The hour is unpadded and the minute is padded to two digits in the device's default
            // time zone, e.g. 9:05 shows "9:05" and 19:05 shows "19:05".
            holder.tvStartTime.text = Calendar.getInstance().apply {
                timeInMillis = it[position].startTime!!
            }.run {
                "${get(Calendar.HOUR_OF_DAY)}:${"%02d".format(get(Calendar.MINUTE))}"
            }
            holder.tvTitle.text = strTitle
            //分数
            val score: Double = it[position].score ?: 0.0
            // The score is truncated before grading, so 89.9 becomes 89 and is graded "A".
            holder.tvScore.text = score.toInt().toString()
            holder.tvLevel.text = scoreRank(score.toInt())
            // The colour and background are keyed off the grade text just set, so they always
            // match the shown letter.
            holder.tvLevel.setTextColor(scoreRankTextColor(holder.tvLevel.text.toString().trim(), context))
            holder.tvLevel.background = scoreRankTextBgColor(holder.tvLevel.text.toString().trim(), context)

            holder.itemView.setOnClickListener {
                // The record's id and startTime must be non-null when the row is tapped, or this
                // throws.
                detailsCallBack?.getDetailsData(ml[position].id!!, ml[position].startTime!!, position)
            }


        }
    }

    class NewSportHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg = itemView.findViewById<ImageView>(R.id.iv_img)
        var tvStartTime = itemView.findViewById<TextView>(R.id.tv_start_time)
        var llRight = itemView.findViewById<LinearLayout>(R.id.ll_right_layout)
        var vLine = itemView.findViewById<View>(R.id.shape_line)
        var tvDuration = itemView.findViewById<TextView>(R.id.tv_duration)
        var tvCalories = itemView.findViewById<TextView>(R.id.tv_calories)
        var tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        var tvScore = itemView.findViewById<TextView>(R.id.tv_score)
        var tvLevel = itemView.findViewById<TextView>(R.id.tv_level)
        var llPlan = itemView.findViewById<LinearLayout>(R.id.ll_plan)
        var tvPlanTitle = itemView.findViewById<TextView>(R.id.tv_plan_title)
        var tvPlanProgress = itemView.findViewById<TextView>(R.id.tv_plan_progress_txt)
        var mSeekBar = itemView.findViewById<SeekBar>(R.id.seek_bar_of_plan)
    }

    /**
     * rv的item点击事件回调
     */
    interface DetailsCallBack {
        /**
         * sportId is the record id, date is its start time in milliseconds and position is the
         * tapped row.
         */
        fun getDetailsData(sportId: String, date: Long, position: Int)
    }

}
