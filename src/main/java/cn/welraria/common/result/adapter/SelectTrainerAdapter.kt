/*
 * Lists ExerciserInfo entries with avatar, name and an organisation line, and shows a check icon
 * only on the row at selectPosition. Each bind joins organizationName, a class label taken from a
 * positive gradeNumber, and organizationDomainName with its year label removed. Taps go, with the
 * item and its position, to the listener registered through setSelectTrainerAdapterClickListener;
 * the adapter never moves the check on its own.
 */
package cn.welraria.common.result.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.R
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.util.RUtilHepl
import cn.welraria.common.widget.CircleUserImageView

import com.bumptech.glide.Glide

class SelectTrainerAdapter(var me: List<ExerciserInfo>, var context: Context,var selectPosition:Int) : RecyclerView.Adapter<SelectTrainerAdapter.SelectTrainerHolder>() {

  /**
   * Stays null until setSelectTrainerAdapterClickListener is called, and taps are ignored while it
   * is null.
   */
  var mSelectTrainerAdapterClickListener: SelectTrainerAdapterClickListener? = null
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTrainerHolder {
    val itemView: View = LayoutInflater.from(parent.context)
      .inflate(R.layout.common_adapter_select_exercise_layout, parent, false)
    return SelectTrainerHolder(itemView)
  }

  override fun getItemCount(): Int {
    return  me.size
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: SelectTrainerHolder, position: Int) {
    val e: ExerciserInfo = me[position]
    holder.nameTv.text = "${e.name}"

    // Glide loads only when an avatar is set; otherwise, or if loading fails, the boy avatar
    // drawable is shown instead.
    if (e.avatar != null){
      Glide.with(context)
        .load(e.avatar)
        .error(ContextCompat.getDrawable(context,R.mipmap.ic_user_sex_boy))
        .into(holder.imgIv)
    } else {
      Glide.with(context).clear(holder.imgIv)
      holder.imgIv.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.ic_user_sex_boy))
    }

    var orgionNameInfo = "${e.organizationName ?: ""}"
    var domainName = e.organizationDomainName ?: ""
    // 去掉院系名称里的"xx级"前缀
    if (e.extractData != null){
      if (e.extractData.year != null){
        // Every occurrence of the year followed by 级 is removed, not only a leading one: with year
        // 2020, 2020级软件 becomes 软件.
        domainName = domainName.replace(e.extractData.year.toString() + "级","",false)
      }
    }

    var classNam = ""
    if (e.extractData != null){
      if (e.extractData.gradeNumber != null){
        // A class label is added only when gradeNumber is positive; a null or zero value leaves
        // classNam empty.
        if (e.extractData.gradeNumber > 0){
          classNam = RUtilHepl.getClassNumber(e.extractData.gradeNumber ?: 44)
        }
      }
    }

    // The appended spaces mean orgionNameInfo is never empty after this line, so the check below
    // always passes and infoTv is shown on every bind, even when all three parts are blank.
    orgionNameInfo += " $classNam $domainName"

    if (orgionNameInfo != ""){
      holder.infoTv.visibility = View.VISIBLE
      holder.infoTv.text = orgionNameInfo
    }


    if (holder.checkIv != null) {
      holder.checkIv!!.visibility = if (selectPosition == position) View.VISIBLE else View.GONE
    }

    if (holder.itemView != null) {
      holder.itemView!!.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          if (mSelectTrainerAdapterClickListener != null) {
            mSelectTrainerAdapterClickListener!!.onItemClickListener(e, position)
          }
        }
      })
    }
  }

  /**
   * Only stores the index. Unlike upDataItem in RankingAdapter, no notify call follows, so the
   * check icons change only once the caller refreshes the list.
   */
  fun updataPostion(ite : Int){
    this.selectPosition = ite
  }

  class SelectTrainerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var imgIv: ImageView = itemView.findViewById<CircleUserImageView>(R.id.user_switch_adapter_item_iv01)
    var nameTv: TextView = itemView.findViewById(R.id.user_switch_adapter_item_name)
    var infoTv: TextView = itemView.findViewById(R.id.user_switch_adapter_item_info)

    var checkIv: ImageView = itemView.findViewById(R.id.user_switch_adapter_item_iv02)
  }

  fun setSelectTrainerAdapterClickListener(s: SelectTrainerAdapterClickListener) {
    mSelectTrainerAdapterClickListener = s
  }

  interface SelectTrainerAdapterClickListener {
    fun onItemClickListener(e: ExerciserInfo, postion: Int)
  }
}
