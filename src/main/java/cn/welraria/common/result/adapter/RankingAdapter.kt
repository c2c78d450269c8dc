/*
 * Shows one tag per ResultField, labelled by its level, and highlights only the row whose position
 * equals p. A tap reports the row's position and fieldName through OnItemClick; the adapter does
 * not change p itself. Calling upDataItem with the new position stores it and redraws every row,
 * which moves the highlight.
 */
package cn.welraria.common.result.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.R
import cn.welraria.common.result.bean.resultBean.ResultField

/**
 * 排名适配器
 */
class RankingAdapter(var context: Context, var name: List<ResultField>, var p: Int,var onItemClick: OnItemClick) : RecyclerView.Adapter<RankingAdapter.RanKingHolder>() {


    /**
     * Callback for row taps; it receives the tapped position and that item's fieldName.
     */
    interface OnItemClick{
       fun onItemClickBg(p:Int,name:String)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RanKingHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.common_ran_king_adapter_layout,parent,false)
        return RanKingHolder(view)
    }

    override fun getItemCount(): Int {
        return name.size
    }

    override fun onBindViewHolder(holder: RanKingHolder, position: Int) {
        // Maps levels 1 to 6 onto a scope label, from nationwide (1) down to class (6). For
        // example, level 3 shows 全市, and any other value, such as 0 or 7, falls back to 运动爱好者.
        when(name[position].level){
            6 -> {
                holder.rtb.text = "全班"

            }
            5 -> {
                holder.rtb.text = "全校"
            }
            4 -> {
                holder.rtb.text = "全区"
            }
            3 -> {
                holder.rtb.text = "全市"
            }
            2 -> {
                holder.rtb.text = "全省"
            }
            1 -> {
                holder.rtb.text = "全国"
            }
            else -> {
                holder.rtb.text = "运动爱好者"
            }

        }

        // Both branches set the text colour, background and icon visibility, so a recycled holder
        // never keeps the look of a row that was highlighted before.
        if (position == p ){
            holder.rtb.setTextColor(ContextCompat.getColor(context,R.color.background))
            holder.rtb.background = ContextCompat.getDrawable(context,R.drawable.shape_corner8_fillet_orange_rbtn)
            holder.iv.visibility = View.VISIBLE
        }else{
            holder.rtb.setTextColor(ContextCompat.getColor(context,R.color.background_black))
            holder.rtb.background = ContextCompat.getDrawable(context,R.drawable.shape_corner8_fillet_light_gray_rbtn)
            holder.iv.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (onItemClick != null){
                    onItemClick.onItemClickBg(position,name[position].fieldName)
                }
            }
        })
    }

    class RanKingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var rtb = itemView.findViewById<android.widget.TextView>(R.id.king_adapter_table_name)
        var iv = itemView.findViewById<android.widget.ImageView>(R.id.king_adapter_table_img)


    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously highlighted row is reset and the
     * row at po becomes highlighted.
     */
    fun upDataItem(po : Int){
        this.p = po
        notifyDataSetChanged()
    }
}
