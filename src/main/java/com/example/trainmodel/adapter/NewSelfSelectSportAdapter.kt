/*
 * Shows each HotExerciseProjects entry as a row with an image and a name. On click,
 * ProjectTypeUtil.getSportItem converts the entry to a SportItemBean, which goes to
 * onItemClickListener.onItemView. With no listener set, the click does nothing.
 */
package com.example.trainmodel.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.bean.sportItem.HotExerciseProjects
import cn.welraria.common.bean.sportItem.SportItemBean

import com.bumptech.glide.Glide
import com.example.trainmodel.R
import com.example.trainmodel.util.ProjectTypeUtil
import com.example.trainmodel.widget.RoundImageView

/**
 * 自主选择项目
 */

class NewSelfSelectSportAdapter(
    var context: Activity,
    var ml: MutableList<HotExerciseProjects>
) : RecyclerView.Adapter<NewSelfSelectSportAdapter.NewSelfSelectSportHolder>() {

    var onItemClickListener: NewSelfSelectSportAdapter.OnItemClickListener? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            NewSelfSelectSportAdapter.NewSelfSelectSportHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.train_new_single_layout, parent, false)
        return NewSelfSelectSportHolder(view)
    }

    override fun getItemCount(): Int {
        return ml.size
    }

    override fun onBindViewHolder(holder: NewSelfSelectSportHolder, position: Int) {
        if (ml[position] != null) {
            // Loads the image only while the activity is still alive and the entry has an image.
            if (context.isFinishing.not() && ml[position].image!=null) {
                Glide.with(holder.itemView.context)
                    .load(ml[position].image ?: "").into(holder.iv)

            } else if (ml[position].image == null) {
                if (context.isFinishing.not()) Glide.with(holder.itemView.context).clear(holder.iv)
                holder.iv.setImageDrawable(null)
            }

            // A null name shows as an empty string.
            holder.tv.text = (ml[position].name ?: "").toString()


            holder.itemView.setOnClickListener {
                //判断项目类型
                if (onItemClickListener!=null){
                    // The conversion runs at click time, not at bind time, and reads ml at the
                    // captured position.
                    onItemClickListener!!.onItemView(
                        ProjectTypeUtil.getSportItem(ml[position])
                    )
                }
            }
        }
    }

    class NewSelfSelectSportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Typed as ImageView, although the layout's view is a RoundImageView.
         */
        var iv: ImageView = itemView.findViewById<RoundImageView>(R.id.iv_sport_item_pic)
        var tv: TextView = itemView.findViewById(R.id.tv_item_name)
    }

    interface OnItemClickListener {
        fun onItemView(v: SportItemBean)
    }

}
