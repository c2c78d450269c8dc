/*
 * Shows a settings list with one row per title string. The row titled for the bound phone also
 * shows the stored user name, masked, on the right. Only that title gets extra binding; the other
 * known titles have empty branches and show just their text.
 */
package cn.welraria.usermodel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.usermodel.R

class NewSettingAdapter(
   var ld: List<String>
) :
    RecyclerView.Adapter<NewSettingAdapter.NewSettingAdapterHolder>() {

    class NewSettingAdapterHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle = itemView.findViewById<TextView>(R.id.tv_adapter_title)
        /**
         * Nullable because findViewById gives null when the inflated layout has no such view, and
         * the phone branch checks for this.
         */
        var tvRight: TextView? = itemView.findViewById(R.id.tv_adapter_right)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewSettingAdapterHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.user_adapter_new_setting_layout,
                    parent, false)
        return NewSettingAdapterHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: NewSettingAdapterHolder, position: Int) {
        holder.tvTitle.text = ld[position]
        when (ld[position]) {
            "清除缓存" -> {
            }
            "登录密码" -> {

            }
            "用户协议与隐私政策" -> {

            }
            "绑定手机" -> {
                // Reads the stored user name each time the row binds; a missing value becomes an
                // empty string.
                var phone = SharedPreferencesBox.touch()
                    .take(SharedPreferencesDelegate.DataName.USERNAME) as String? ?: ""
                if(phone != "" && holder.tvRight != null) {
                    // Keeps the first three and last four characters around ****, so an
                    // 11-character value shows 7 of them. The value needs at least four characters
                    // for both substrings to be in range.
                    phone = "${phone.substring(0, 3)}****${phone.substring(phone.length - 4, phone.length)}"
                    holder.tvRight!!.text = phone
                }
            }
        }
    }
    /**
     * Rebinds a single row, so the phone row reads its stored value again.
     */
    fun upDataItemInfo(po:Int){
        notifyItemChanged(po)
    }

    override fun getItemCount(): Int {
        return ld.size
    }


}
