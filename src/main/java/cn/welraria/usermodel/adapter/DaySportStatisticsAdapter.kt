/*
 * Draws one column per statistics period in a horizontal list, five columns across the given
 * width. Each column has an exercise-time bar, a calorie bar or both, chosen by type, and a date
 * label below. updataType works out the shared bar scales max1 and max2 and reports them through
 * onScale. Binding the selected row sends its values to onSetTxt. Tapping a column moves the
 * selection, scrolls to that column and rebinds every row. Listener calls made while
 * onAdapterListener is null are dropped.
 */
package cn.welraria.usermodel.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.usermodel.R
import cn.welraria.usermodel.bean.statistics.PersonalStatisticAbstract
import cn.welraria.usermodel.util.HistorgramView
import java.util.Calendar

/**
 * weight is the width shared out among five columns; topType picks day labels (0), week labels (1)
 * or month labels (any other value).
 */
class DaySportStatisticsAdapter(
    var mList: List<PersonalStatisticAbstract>,
    var context: Context,
    var rv: RecyclerView,
    var topType: Int,
    var weight: Int,
) : RecyclerView.Adapter<DaySportStatisticsAdapter.SportStatisticsHolder>() {

    var onAdapterListener: OnAdapterListener? = null
    /**
     * 0 shows only the exercise bar, 1 shows only the calorie bar, and 2 shows both.
     */
    var type  = 0
    /**
     * Starts on the third row; a negative value is replaced at the next bind by mList.size - 3, so
     * 10 items give 7.
     */
    var selectPosition = 2
    var h = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportStatisticsHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_statisitcs_day_adapter, parent, false)
        val layoutParams = view.layoutParams
        // Fixes each column to a fifth of weight, so a weight of 1080 gives 216-pixel columns.
        layoutParams.width = weight / 5
        return SportStatisticsHolder(view)
    }

    /**
     * Returning the position gives each row its own view type, so a holder is reused only for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun getItemCount(): Int {
        return mList.size
    }
    var timeTxt = ""
    var calorieTxt = ""
    /**
     * Bar scales for exercise and calories, set by updataType and read by every bind.
     */
    var max1 = 0
    var max2 = 0
    override fun onBindViewHolder(holder: SportStatisticsHolder, position: Int) {
        if (this.selectPosition < 0) {
            this.selectPosition = mList.size - 3
        }
        holder.hi2.visibility = if (type == 0) View.GONE else View.VISIBLE
        holder.hi.visibility = if (type == 1) View.GONE else View.VISIBLE
        // Rows without a start time keep their bar visibility but get no bar values, label or
        // click handler.
        if(mList[position].startTime == null){
            return
        }
        var sportTime = mList[position].exerciseTime ?: 0
        // Divides by 60, rounding half up: 90 gives 2 and 89 gives 1.
        sportTime = if(sportTime%60>=30){
            sportTime/60+1
        }else{
            sportTime/60
        }


        var calorieTime = mList[position].calorie ?: 0
        // Only the selected row reports its values, so onSetTxt fires each time that row is bound.
        if (selectPosition == position) {
            timeTxt = sportTime.toInt().toString()
            calorieTxt = calorieTime.toString()
            onAdapterListener?.onSetTxt(timeTxt , calorieTxt)
        }
        if (type == 0 || type == 2) {
            holder.hi.setStyle(HistorgramView.ColorLab.GREED,
                HistorgramView.ColorLinearGradient.TOPANDBOTTOM, max1, sportTime.toFloat(), selectPosition == position)
            holder.hi.isDraw = true
            holder.hi.postInvalidate()
        }
        if (type == 1 || type == 2) {
            holder.hi2.setStyle(HistorgramView.ColorLab.RED,
                HistorgramView.ColorLinearGradient.TOPANDBOTTOM, max2, calorieTime.toFloat(), selectPosition == position)
            holder.hi2.isDraw = true
            holder.hi2.postInvalidate()
        }

        // A start time of 0 also leaves the row without a label and without a click handler.
        if (mList[position].startTime != null && mList[position].startTime != 0L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mList[position].startTime!!
            val month = calendar[Calendar.MONTH] + 1
            val year = calendar[Calendar.YEAR]
            val day = calendar[Calendar.DATE]
            val calendarDateMy = Calendar.getInstance()
            calendarDateMy.timeInMillis = System.currentTimeMillis()
            val finalMonth = calendarDateMy[Calendar.MONTH] + 1
            val finYear = calendarDateMy[Calendar.YEAR]
            val finDay = calendarDateMy[Calendar.DAY_OF_MONTH]

            // Dates are compared with the device's current date.
            val dateStr = when (topType) {
                1 -> {
                    val calendarEnd = Calendar.getInstance()
                    // Week mode needs endTime to be non-null, or the !! throws.
                    calendarEnd.timeInMillis = mList[position].endTime!!
                    val endMonth = calendarEnd[Calendar.MONTH] + 1
                    val endDay = calendarEnd[Calendar.DATE]
                    val endYear = calendarEnd[Calendar.YEAR]
                    // "本周" only when today's date falls between the start and end dates.
                    if ((year * 10000 + month * 100 + day) <= (finYear * 10000 + finalMonth * 100 + finDay) &&
                        (finYear * 10000 + finalMonth * 100 + finDay) <= (endYear * 10000 + endMonth * 100 + endDay)) {
                        "本周"
                    } else {
                        "$month.$day-$endMonth.$endDay"
                    }
                }
                // Day mode uses the today label only when year, month and day all match the
                // current date.
                0 -> if (month == finalMonth && day == finDay && year == finYear) {
                    "今日"
                } else {
                    "$month.$day"
                }
                else -> if (month == finalMonth && year == finYear) {
                    "本月"
                } else {
                    "$month" + "月"
                }
            }

            holder.dataTv.text = "" + dateStr
            // Rebinding every row moves the highlight and makes the new selection report its
            // values through onSetTxt.
            holder.layoutItem!!.setOnClickListener {
                selectPosition = position
                rv.smoothScrollToPosition(position)
                onAdapterListener?.onSelectItem(position)
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Scrolls so the view's left edge sits two item widths from the list's start, which centres it
     * in a five-column row. With width 100 and left 500, res is 200 and the list scrolls 300.
     */
    fun moveToMiddle(clkView: View) {
        val cur: Int = clkView.measuredWidth
        val reduce: Int = cur * 5 / 2
        val res: Int = reduce - cur / 2

        val dis: Int = clkView.left - res
        rv.scrollBy(dis, 0)
    }

    class SportStatisticsHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var hi = itemView.findViewById<HistorgramView>(R.id.his_gram_view)
        var hi2 = itemView.findViewById<HistorgramView>(R.id.his_gram2_view)

        var dataTv = itemView.findViewById<TextView>(R.id.picker_item)
        var layoutItem = itemView.findViewById<RelativeLayout>(R.id.layoutItem)

    }

    /**
     * Scans mList for the largest exercise time and calorie; every value must be non-null for the
     * !! casts. The maxima start from the previous scales, so repeated calls never lower them.
     */
    fun updataType(mList1: List<PersonalStatisticAbstract>) {
        for (i in mList.indices){
           if(max1 < mList[i].exerciseTime!!){
               max1 = mList[i].exerciseTime!!.toInt()
           }
            if(max2 < mList[i].calorie!!){
                max2 = mList[i].calorie!!.toInt()
            }
        }
        max1 = getMax(max1)
        max2 = roundUpToMultipleOf4(max2)

        onAdapterListener?.onScale(max1, max2)
        notifyDataSetChanged()
    }
    /**
     * The context must be an Activity, or the cast throws.
     */
    fun getScreenWidth(context: Context): Int {
        val outMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(outMetrics) // 获取屏幕的分辨率
        return outMetrics.widthPixels
    }

    /**
     * Changes which bars are shown, resends the current scales and rebinds all rows.
     */
    fun tablayoutType(i:Int){
        type = i
        onAdapterListener?.onScale(max1,max2)
        notifyDataSetChanged()
    }
    interface OnAdapterListener{
        fun onScale(l:Int,r:Int)
        fun onSelectItem(position:Int)
        fun onSetTxt(t:String , c:String)
    }

    /**
     * Returns 4 up to 240. Above that, it counts 60-unit blocks rounded up and rounds that count
     * up to a multiple of 4: 500 gives ceil(8.33) = 9, 9/4 = 2.25 becomes 3, and the result is 12.
     */
    fun getMax(maxScale: Int): Int {
        val a = 4.0
        if(maxScale <= 240){
            return a.toInt()
        }else{
            val angle = (Math.ceil(maxScale/60.0)/a)
            val maxes = if (angle % 1 != 0.0) {
                (angle+1).toInt()
            }else{
                (angle).toInt()
            }
            return  (maxes*a).toInt()
        }
    }
    /**
     * Rounds up to a multiple of 4, with a minimum of 4: 10 gives 2.5, which becomes 3 and returns
     * 12, while 8 returns 8.
     */
    fun roundUpToMultipleOf4(maxScale: Int): Int {
        val a = 4.0
        if(maxScale <= a){
            return 4
        }else{
            var angle = maxScale/a
            val maxes = if (angle % 1 != 0.0) {
                (angle+1).toInt()
            }else{
                (angle).toInt()
            }
            return  (maxes*a).toInt()
        }
    }

}
