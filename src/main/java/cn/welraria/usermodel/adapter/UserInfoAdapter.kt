/*
 * Shows editable profile rows in a RecyclerView, one row per label string in m, and edits the
 * shared ExerciserInfo ben in place. For each row, onBindViewHolder picks a layout by the label,
 * builds it, fills it from ben and places it in the holder's LinearLayout. Name and sex edits are
 * written straight into ben. Taps on the other rows go to OnUserRoleOnClickListener as a route
 * string or an age callback. The name watcher's newName is shared by every row's click handler and
 * blocks all taps while it is under two characters. Changes made to ben elsewhere show only after
 * a rebind, for example through upDataList.
 */
package cn.welraria.usermodel.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.util.RUtilHepl
import cn.welraria.usermodel.R
import cn.welraria.usermodel.util.FitnessScoreUtil

import com.hjq.toast.ToastUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

//ben传入ExerciserInfo

class UserInfoAdapter(var m: List<String>, var context: Context, var thisOnClickListener: OnUserRoleOnClickListener, var ben: ExerciserInfo) : RecyclerView.Adapter<UserInfoAdapter.RoleHolder>() {
    var ec: EditText? = null
    var isShow: Boolean = false


    /**
     * These placeholders also act as markers: when a row's shown value equals one of them, the
     * text is drawn in grey.
     */
    var selectAge: String = "请选择您的生日"//日期
    var selectBMI: String = "填写后运动分析更精准哦"
    var selectSchool: String = "请选择您的学校"

    var selectYear: String = "请选择您的年级"


    var selectC = "请选择您的班级"


    /**
     * Starts as the placeholder, which is long enough to pass the click check, and is then
     * replaced by the trimmed field text on every edit.
     */
    var newName: String? = "请输入姓名"


    /**
     * Of these callbacks, this adapter itself calls only onClickAgeItem and onClickOtheItem, from
     * row clicks.
     */
    interface OnUserRoleOnClickListener {

        fun onClickAgeItem(position: Int)


        fun onClickNameItem(position: Int, name: String)

        fun onClickOtheItem(position: Int, activityUri: String)


        fun onClickSelectSex(position: Int, sex: Boolean)
    }

    /**
     * Every holder starts from the same container layout; the real row content is inflated again
     * on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleHolder {
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.user_adapter_edit_info_layout, parent, false)
        return RoleHolder(mView)
    }

    override fun getItemCount() = m.size

    /**
     * Works in two passes: the first when picks and sets up the row layout, the second fills
     * tv_name with ben's value and picks its colour. Views are inflated with a null parent and
     * then added to holder.ll.
     */
    override fun onBindViewHolder(holder: RoleHolder, position: Int) {
        var view: View? = null
        // Stays the BMI placeholder unless both height and weight are nonzero; the second pass
        // reads it.
        var valueBMIUi = selectBMI
        var valueBMI = 0.0
        when (m[position]) {
            "姓名" -> {
                view = LayoutInflater.from(context).inflate(R.layout.user_adapter_name_layout, null)
                val editName = view.findViewById<EditText>(R.id.e_name)
                if (ben.name != null) {
                    editName.setText(ben.name)
                }
                editName.removeTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        newName = p0?.toString()?.trim()
                        if (p0.isNullOrBlank().not()) {
                            ben.name = p0.toString().trim()
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }

                })
                // ben.name is updated only for non-blank text, but newName follows every edit, so
                // emptying the field keeps the old ben.name while newName becomes "" and blocks
                // taps.
                editName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        newName = p0?.toString()?.trim()
                        if (p0.isNullOrBlank().not()) {
                            ben.name = p0.toString().trim()
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {


                    }

                })
            }
            "性别" -> {
                view = LayoutInflater.from(context).inflate(R.layout.user_adapter_sex_layout, null)
                val radioGroup = view.findViewById<RadioGroup>(R.id.radio_gp)
                // A null gender counts as 1 and checks radio_m; any other value checks radio_f.
                when (ben.gender ?: 1) {
                    1 -> {
                        radioGroup.check(R.id.radio_m)
                    }
                    else -> {
                        radioGroup.check(R.id.radio_f)
                    }

                }
                // Maps the choice back: radio_m gives 1, any other button gives 2.
                radioGroup.setOnCheckedChangeListener { p0, checkedId ->
                    p0.check(checkedId)
                    val sex = checkedId == R.id.radio_m
                    ben.gender = if (sex) {
                        1
                    } else {
                        2
                    }
                }
            }
            "学校" -> {
                // 学校 and 生日 use a header layout titled by tv_edit_title; the label still goes into
                // tv_name_tip below.
                view = LayoutInflater.from(context).inflate(R.layout.user_adapter_three_layout, null)
                val mFormat = view.findViewById<TextView>(R.id.tv_edit_title)
                if (mFormat != null) mFormat.text = "学校信息"

            }
            "生日" -> {
                view = LayoutInflater.from(context).inflate(R.layout.user_adapter_three_layout, null)
                val mFormat = view.findViewById<TextView>(R.id.tv_edit_title)
                if (mFormat != null) mFormat.text = "健康信息"

            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.user_adapter_othe_layout, null)
                if (m[position] == "BMI") {
                    val tvState = view.findViewById<TextView>(R.id.tv_state)
                    // Both values must be non-null and nonzero; the elvis operators bind before
                    // !=.
                    val b = ben.height ?: 0.0 != 0.0 && ben.weight ?: 0.0 != 0.0
                    if (b) {
                        //根据年级 性别 BMI 计算值 获取等级
                        val json = FitnessScoreUtil.getJson(context)
                        //年级
                        val grn = ben.extractData?.gradeNumber ?: 44
                        //性别
                        val sex = if (ben.gender == 2) 2 else 1
                        //获取BMI上下线 正常 偏胖 肥胖
                        val bmiTable = FitnessScoreUtil.obtainBmiTable(grn.toString(), sex.toString(), json)
                        //计算当前体重的BMI 值
                        valueBMI = ben.weight!! / (ben.height!! / 100 * ben.height!! / 100)
                        var value = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ROOT)).format(valueBMI)
                        //获取体重BMI 对比 上下线获取 正常 偏胖 肥胖
                        valueBMIUi = FitnessScoreUtil.obtainBmi(bmiTable, value.toDouble())
                        // Any label not listed here, the normal one included, gets the normal
                        // background.
                        val drawableId = when (valueBMIUi) {
                            "低体重" -> {
                                R.drawable.shape_corner6_fillet_bmi_thin01
                            }
                            "超重" -> {
                                R.drawable.shape_corner6_fillet_bmi_overweight
                            }
                            "肥胖" -> {
                                R.drawable.shape_corner6_fillet_bmi_obesity01
                            }
                            else -> {
                                R.drawable.shape_corner6_fillet_bmi_normal
                            }
                        }
                        tvState?.text = valueBMIUi
                        tvState?.background = ContextCompat.getDrawable(context, drawableId)
                    }
                    // The status badge is hidden when measurements are missing.
                    tvState?.visibility = if (b) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

            }
        }
        view?.findViewById<TextView>(R.id.tv_name_tip)?.text = m[position]
        var mFormat: TextView? = null
        // The sex row has no tv_name value; the arrow icon is shown on every row except sex and
        // name.
        if (m[position] != "性别") {
            mFormat = view?.findViewById<TextView>(R.id.tv_name)
            val image = view?.findViewById<ImageView>(R.id.iv_001)
            if (m[position] != "姓名") {
                image?.visibility = View.VISIBLE
            }

        }
        // Black by default; each branch below switches to grey when its value equals the
        // placeholder.
        var color = ContextCompat.getColor(context, R.color.background_black)
        var s: Any = ""



        when (m[position]) {
            "学校" -> {
                s = ben.organizationName ?: selectSchool
                if (s == selectSchool) {
                    color = ContextCompat.getColor(context, R.color.txt_grey)
                }

            }
            "班级" -> {
                s = ben.organizationDomainName ?: selectC
                if (s == selectC) {
                    color = ContextCompat.getColor(context, R.color.txt_grey)
                }

            }
            "年级" -> {
                val extractData = ben.extractData
                if (extractData == null) {
                    s = selectYear
                } else {
                    // A null year leaves s as "", so the text starts with "级". Because this branch
                    // never yields selectYear, grey appears only when extractData is null.
                    extractData.year?.let { s = it }
                    s = s.toString() + "级" + " (" + RUtilHepl.getClassNumber(extractData.gradeNumber) + ")"
                }
                if (s == selectYear) {
                    color = ContextCompat.getColor(context, R.color.txt_grey)
                }

            }
            "生日" -> {
                s = ben.birthDate ?: selectAge
                if (selectAge == s) {
                    color = ContextCompat.getColor(context, R.color.txt_grey)
                }

            }
            "BMI" -> {
                // With valid measurements this shows the number; otherwise valueBMIUi still holds
                // selectBMI, which turns the text grey.
                if (valueBMI != 0.0) {
                    s = DecimalFormat("0.0").format(valueBMI)
                } else {
                    s = valueBMIUi
                }
                if (s == selectBMI) {
                    color = ContextCompat.getColor(context, R.color.txt_grey)
                }

            }
        }
        mFormat?.text = s.toString()
        mFormat?.textSize = 20f
        mFormat?.setTextColor(color)
        // Holders are recycled, so the previous row's view must be removed before the new one is
        // added.
        holder.ll.removeAllViews()

        holder.ll.addView(view)

        // The name-length check runs before any row dispatch, so a short name blocks every row. 姓名
        // and 性别 taps do nothing beyond that check.
        holder.ll.setOnClickListener { v ->
            if ((newName?.length ?: throw NullPointerException()) < 2) {
                ToastUtils.show("姓名长度过短")
                return@setOnClickListener
            }
            // Uses the position captured at bind time; it is not re-read from the holder.
            when (m[position]) {
                "学校" -> {
                    thisOnClickListener.onClickOtheItem(position, "/login/school")

                }
                "班级" -> {
                    thisOnClickListener.onClickOtheItem(position, "/login/classActivity")
                }
                "年级" -> {
                    thisOnClickListener.onClickOtheItem(position, "/login/gradeActivity")
                }
                "生日" -> {
                    thisOnClickListener.onClickAgeItem(position)
                }
                "BMI" -> {
                    thisOnClickListener.onClickOtheItem(position, "/user/hwb")
                }

            }
        }


    }

    /**
     * Replaces the labels and rebinds every row; this is also what refreshes rows after ben
     * changes.
     */
    fun upDataList(a: List<String>) {
        m = a

        this.notifyDataSetChanged()
    }

    class RoleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Container that onBindViewHolder empties and refills on each bind.
         */
        var ll: LinearLayout = itemView.findViewById(R.id.edit_info_ll)


    }
}
