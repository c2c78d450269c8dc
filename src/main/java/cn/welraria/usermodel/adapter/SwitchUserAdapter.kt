/*
 * Lists exercisers with avatar, name and an info line built from organization, class and domain.
 * In popup mode (isPopu) it also marks which entry is the current exerciser. The current exerciser
 * is read from SharedPreferencesBox into mLocdData when holders are created, and it is compared by
 * id during binding. A tap in popup mode stores the tapped item in clickExerciserAllInfo and
 * mLocdData, and every tap reports the item, its position and the list size through onSClick.
 */
package cn.welraria.usermodel.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.util.RUtilHepl
import cn.welraria.common.widget.CircleUserImageView
import cn.welraria.usermodel.R
import com.bumptech.glide.Glide

class SwitchUserAdapter(
    var mList: List<ExerciserInfo>,
    var context: Activity,
    var onSClick: onSwitchItemClickListener,
    var isPopu: Boolean
) : RecyclerView.Adapter<SwitchUserAdapter.SwitchUserHolder>() {

    interface onSwitchItemClickListener {
        fun onItemClickListener(name: ExerciserInfo, po: Int, count: Int)
    }

    /**
     * Stays null until a row is tapped in popup mode; after that it holds the last tapped
     * exerciser.
     */
    var clickExerciserAllInfo: ExerciserInfo? = null
    var mLocdData: ExerciserInfo? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchUserHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.user_item_adapter_switch_user, parent, false)
        // Runs each time a holder is created, so a stored value replaces one set by an earlier
        // tap. If nothing is stored, an empty ExerciserInfo is used, so mLocdData is not null
        // after the first holder exists.
        mLocdData = SharedPreferencesBox.touch()
            .take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER) as ExerciserInfo? ?: ExerciserInfo()
        return SwitchUserHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SwitchUserHolder, position: Int) {
        if (context?.isFinishing == false) {
            Glide.with(context)
                .load(mList[position].avatar)
                .error(R.drawable.pic_head_pink)
                .into(holder.ivFace)
        }
        holder.tvName.setText(mList[position].name)
        val position02 = mList[position].organizationName ?: ""
        var position03 = mList[position].organizationDomainName ?: ""
        // Removes the year-plus-级 text from the domain name. For example, with year 2021 every
        // "2021级" is removed, so the year is not shown twice.
        if (null != mList[position].extractData && null != mList[position].extractData.year) {
            position03 = position03.replace(
                "${mList[position].extractData.year}级",
                "",
                false
            )
        }
        var position04 = ""
        // Only a positive gradeNumber produces class text; zero, negative or missing values leave
        // position04 empty.
        if (null != mList[position].extractData && null != mList[position].extractData.gradeNumber && mList[position].extractData.gradeNumber > 0) {
            position04 = RUtilHepl.getClassNumber(mList[position].extractData.gradeNumber ?: 44)
        }
        // Parts are joined with spaces, so an all-empty result is only spaces. isBlank then skips
        // it, and tvInfo is cleared and hidden as the layout has it.
        val infoText = "$position02 $position04 $position03"
        if (!infoText.isBlank()) {
            holder.tvInfo.setText(infoText)
            holder.tvInfo.visibility = View.VISIBLE
        } else {
            holder.tvInfo.setText("")
            holder.tvInfo.visibility = View.GONE
        }
        // An item counts as the current exerciser when its id equals the stored exerciser's id.
        val isSon = if (mLocdData != null) {
            mLocdData!!.id == mList[position].id
        } else
            false
        // Outside popup mode iv02 is never changed and keeps its layout visibility. In popup mode
        // INVISIBLE keeps the space it takes, so rows stay aligned.
        if (isPopu)
            holder.iv02.visibility = if (isSon) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only popup mode tracks the selection. Setting mLocdData here makes the tapped
                // item count as current on the next bind, but this code does not itself trigger a
                // rebind.
                if (isPopu) {
                    clickExerciserAllInfo = mList[position]
                    mLocdData = clickExerciserAllInfo
                }

                onSClick?.onItemClickListener(mList[position], position, mList.size)
            }
        })

    }

    class SwitchUserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFace = itemView.findViewById<CircleUserImageView>(R.id.user_switch_adapter_item_iv01)
        var tvName = itemView.findViewById<TextView>(R.id.user_switch_adapter_item_name)
        var tvInfo = itemView.findViewById<TextView>(R.id.user_switch_adapter_item_info)
        var iv02 = itemView.findViewById<ImageView>(R.id.user_switch_adapter_item_iv02)
    }


}
