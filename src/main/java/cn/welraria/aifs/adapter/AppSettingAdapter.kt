/*
 * Binds a list of setting labels into rows showing the label and a value text, and reports each
 * row click with its position and a route string to the listener. The route and value are chosen
 * from the label itself; labels outside the four handled ones get an empty route and an empty
 * value. The cache size shown is held in fileSize and changed through upDataSize.
 */
package cn.welraria.aifs.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.welraria.aifs.R
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate

class AppSettingAdapter(var ml2: List<String>, var mActivity: Activity) :
    RecyclerView.Adapter<AppSettingAdapter.AppSettingHolder>() {
    /**
     * Shown for the clear-cache row until upDataSize supplies a non-empty size.
     */
    var fileSize = "0M"
    var mAdapterItemClickListener: MAdapterItemClickListener? = null
    class AppSettingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.login_password_tip)
        var tv2: TextView = itemView.findViewById(R.id.login_password)
        var rl: RelativeLayout = itemView.findViewById(R.id.login_rl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppSettingHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_app_adapter_layout, parent, false)
        return AppSettingHolder(view)
    }

    override fun getItemCount(): Int {
        return ml2.size
    }

    override fun onBindViewHolder(holder: AppSettingHolder, @SuppressLint("RecyclerView") position: Int) {
        var jumpActivityUrl = ""
        var s = ""
        when (ml2[position]) {
            "登录密码" -> {
                jumpActivityUrl = "/login/identification"

            }
            "用户协议与隐私政策" -> {
                jumpActivityUrl = "/login/agreement"
            }
            "绑定手机" -> {
                jumpActivityUrl = "/login/identification"
                // A missing stored number becomes an empty string, which leaves the value text
                // blank.
                val phone = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.USERNAME) as String? ?: ""
                if (phone != "" && phone != null) {
                    // Masks the middle digits: "13812345678" is shown as "138****5678".
                    s = "${phone.substring(0, 3)}****${phone.substring(phone.length - 4, phone.length)}"
                }
            }
            "清除缓存" -> {
                s = fileSize
            }
        }
        holder.tv.text = ml2[position]
        holder.tv2.text = s
        // The listener gets an empty route for the clear-cache row and unmatched labels, so it
        // must tell those rows apart by position.
        holder.rl.setOnClickListener {
            mAdapterItemClickListener?.mItemClickListener(position, jumpActivityUrl)
        }
    }

    interface MAdapterItemClickListener {
        fun mItemClickListener(po: Int, uri: String)
    }

    /**
     * An empty size keeps the old value but still redraws row po.
     */
    fun upDataSize(po: Int, size: String) {
        if (size != "") {
            fileSize = size
        }
        notifyItemChanged(po)
    }
}
