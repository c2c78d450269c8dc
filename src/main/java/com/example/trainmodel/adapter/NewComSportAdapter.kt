/*
 * Binds a list of SportItemBean entries to rows that show a cover image, a title, a row of
 * inflated tag views and a line with the action count and summed energy. upData swaps in a new
 * list and refreshes every row. Clicks reach onItemClickListener as the bound position.
 */
package com.example.trainmodel.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.bean.sportItem.SportItemBean

import com.bumptech.glide.Glide
import com.example.trainmodel.R
import com.example.trainmodel.widget.RoundImageView

class NewComSportAdapter(
    var ml: MutableList<SportItemBean>,
    var context: Activity
) : RecyclerView.Adapter<NewComSportAdapter.NewComSportHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun upData(mlY: MutableList<SportItemBean>) {
        // The adapter keeps the given list reference itself rather than building its own.
        ml = mlY
        notifyDataSetChanged()
    }

    var onItemClickListener: OnItemClickListener? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            NewComSportAdapter.NewComSportHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.train_new_rv_com_sport, parent, false)
        return NewComSportHolder(view)
    }

    override fun getItemCount(): Int {
        return ml.size
    }

    @SuppressLint("NotifyDataSetChanged", "InflateParams")
    override fun onBindViewHolder(holder: NewComSportAdapter.NewComSportHolder, position: Int) {
        val sportItemBean = ml[position]
        // Holders are reused, so the previous item's tags are cleared before the new ones are
        // added.
        holder.llTag.removeAllViews()
        // Skips Glide while the activity is finishing, which leaves whatever image the recycled
        // holder already had.
        if (context.isFinishing.not()) {
            Glide.with(holder.itemView.context)
                .load(sportItemBean.backImage).into(holder.ivItemPic)
        }

        holder.textItemName?.text = sportItemBean.title ?: ""

        val tagList = sportItemBean.tags
        tagList?.forEach {
            // Inflated without a parent, so layout params from the tag layout's root are not
            // applied when it is added to llTag.
            val view = LayoutInflater.from(context).inflate(R.layout.train_tag_layout, null)
            view.findViewById<TextView?>(R.id.tag_name)?.text = it.title.toString()
            holder.llTag.addView(view)
        }
        var num = 0
        // Sums each component's project.met after toInt. For example, two components with met 5
        // and 11 give 共2个动作 | 消耗16千卡.
        sportItemBean.components.forEach {
            num += it.project.met.toInt()
        }
        //共6个动作|消耗16千卡
        holder.tvTotal.text = "共"+ sportItemBean.components.size+"个动作 | 消耗"+num+"千卡 "

        holder.itemView?.setOnClickListener {
            // Reports the position captured at bind time. With no listener set, the click is
            // ignored.
            onItemClickListener?.onItemClick(position)
        }
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    class NewComSportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textItemName: TextView = itemView.findViewById(R.id.tv_train_name)
        var ivItemPic: RoundImageView = itemView.findViewById(R.id.iv_sport_item_pic)
        var llTag: LinearLayout = itemView.findViewById(R.id.rv_com_sport_tag)
        var tvTotal: TextView = itemView.findViewById(R.id.tv_total)


    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
