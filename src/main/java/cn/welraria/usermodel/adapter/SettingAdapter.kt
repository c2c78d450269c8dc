/*
 * Binds a list of drawable ids to setting rows, each showing that drawable as its icon with a
 * fixed label chosen by matching the id. Tapping a row passes the same id to the listener.
 * updataItem swaps in a new id list and redraws every row.
 */
package cn.welraria.usermodel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.usermodel.R

/**
 * Each entry in iconIds is a drawable resource id. It picks both the row's icon and its label, and it
 * is what gets passed back on click.
 */
class SettingAdapter(
    var iconIds: List<Int>,
    val context: Context,
    var onitemChangeListener: OnSettingAdapterItemClickListener
) : RecyclerView.Adapter<SettingAdapter.SettingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.user_adapter_setting_layout, parent, false)
        return SettingHolder(view)

    }

    override fun getItemCount(): Int {
        return iconIds.size
    }

    override fun onBindViewHolder(holder: SettingHolder, position: Int) {
        // An id outside these six cases gets an empty label, but its row still shows the icon and
        // still responds to taps.
        val s = when(iconIds[position]){
            R.mipmap.ic_user_sport->{
                "我的收藏"
            }
            R.mipmap.ic_user_calendar ->{
                "运动记录"
            }
            R.mipmap.ic_user_statistical ->{
                "运动统计"
            }
            R.mipmap.ic_user_security ->{
                "账号安全"
            }
            R.mipmap.ic_user_set ->{
                "设置"
            }
            R.mipmap.ic_user_manage ->{
                "管理角色"
            }
            else -> ""
        }
        holder.it.setText(s)
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context,iconIds[position]))
        // A new listener is set on every bind because recycled holders are reused for other rows.
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                onitemChangeListener?.OnItemClickListener(iconIds[position])
            }
        })
    }



    class SettingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon = itemView.findViewById<ImageView>(R.id.user_adapter_setting_iv)
        var it = itemView.findViewById<TextView>(R.id.user_adapter_setting_tv)
    }


    /**
     * The list is replaced as a whole, so notifyDataSetChanged rebinds every visible row instead
     * of working out what changed.
     */
    fun updataItem( masUpdata: List<Int>){
        iconIds =  masUpdata
        notifyDataSetChanged()
    }

    /**
     * Receives the tapped row's drawable id, not its position, so callers can match it against the
     * same resource constants.
     */
    interface OnSettingAdapterItemClickListener{
        fun OnItemClickListener(rid: Int)
    }
}
