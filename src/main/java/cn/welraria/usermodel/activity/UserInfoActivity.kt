/*
 * Edits one exerciser's profile as a fixed list of rows and saves it through the presenter.
 * onCreate injects the intent extras first. initRvAdapter then hands the serialized exerciser to
 * the presenter, picks the row titles and seeds the birth-date wheel indices from birthDate.
 * Non-students get four rows; students get five to seven, depending on organization, grade and
 * class. Row taps come back through the adapter listener: the BMI and organization rows open other
 * screens with request code 500 + position, and onActivityResult merges their results back, partly
 * through a shared-preferences slot. The birthday row opens a three-wheel popup, and leaving asks
 * whether to save unless the presenter's updataState is already true.
 */
package cn.welraria.usermodel.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.BaseTitleBarActivity
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.dialog.CommonDialog
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.modelUtil.ActivityRequestCode
import cn.welraria.common.util.L
import cn.welraria.usermodel.R
import cn.welraria.usermodel.adapter.UserInfoAdapter
import cn.welraria.usermodel.contract.IUserInfoContract
import cn.welraria.usermodel.mode.UserInfoModel
import cn.welraria.usermodel.presenter.UserInfoPresenter
import cn.welraria.usermodel.util.ClickHelper
import cn.welraria.usermodel.util.DividerItemDecoration
import cn.welraria.usermodel.util.WheelView
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.user_activity_edit_user_info.*
import java.util.Calendar

/**
 * 编辑个人资料界面
 */
class UserInfoActivity : BaseTitleBarActivity<UserInfoPresenter>(), IUserInfoContract.View,UserInfoAdapter.OnUserRoleOnClickListener {
    override fun getActivity(): Activity = this
    var tvRight: TextView? = null
    private var mPopupWindow: PopupWindow? = null
    private var mBtnCommit: TextView? = null
    private var mIvCancel: ImageView? = null
    /**
     * Confirm-on-leave dialog, built in onBackPressed and onClick; each of its buttons dismisses
     * it and sets this back to null before finishing or saving.
     */
    var finshDialog: CommonDialog? = null
    /**
     * Index into mYearDataList, -1 until initPopWindowData derives it as dfYear minus the first
     * listed year; with a current year of 2020 the list starts at 1900, so dfYear 1995 gives index
     * 95.
     */
    private var selectedYearIndex = -1
    /**
     * Zero-based month and day indices shared by the wheels, initRvAdapter and the popup commit;
     * month 1 and day 1 are index 0.
     */
    private var selectedMonthIndex = 0
    private var selectedDayIndex = 0
    private var adapter:UserInfoAdapter?=null
    /**
     * Adapter row last tapped; the date popup's commit redraws this row, so it must be set before
     * the popup opens.
     */
    private var itemPosition = -1
    private var isStudent = true
    /**
     * Set to true by upDataListItemString when it adds the grade row and the class row; nothing in
     * this class sets them back to false.
     */
    private var isHasGradeNumber = false
    private var isHasClass = false
    /**
     * Title lists by length: 7 with class, 6 with grade, 5 with school only, 4 for non-students.
     * Row 3 is BMI, 4 is school and 5 is grade, which are the positions that onClickOtheItem and
     * onActivityResult check.
     */
    private var adapterStudentTitleList3 = mutableListOf<String>("姓名", "性别", "生日", "BMI","学校","年级","班级")
    private var adapterStudentTitleList2 = mutableListOf<String>("姓名", "性别", "生日", "BMI","学校","年级")
    private var adapterStudentTitleList1 = mutableListOf<String>("姓名", "性别", "生日", "BMI","学校")
    private var adapterOtherTitleList = mutableListOf<String>("姓名", "性别", "生日", "BMI")
    /**
     * Serialized exerciser from the ExerciserInfo intent extra, filled in by the injector during
     * onCreate; initRvAdapter dereferences it with !!.
     */
    @JvmField
    var updataExerciserInfo: String?= ""
    /**
     * Filled in from the switchUserID extra; the initializer here serves as the default when the
     * extra is absent.
     */
    @JvmField
    var switchUserID: Int? = ActivityRequestCode.MY_UPDATA
    /**
     * Only a switchUserID of exactly -1 navigates to the main activity with fragment id 2; null or
     * any other value sets result MY_UPDATA and returns without finishing.
     */
    override fun onJumpAcitivity() {
        if (switchUserID == null || switchUserID != -1) {
            setResult(ActivityRequestCode.MY_UPDATA)
            return
        }
        ARouter.getInstance().build("/app/mainActivity")
                .withInt("mAppActivityFragmentId", 2)
                .navigation(this)
    }

    var age:Int?=18

    private var selectedYear = ""
    private var selectedMonth = ""
    private var selectedDay = ""
    /**
     * 年数据集合
     */
    private var mYearDataList: MutableList<String>? = null
    /**
     * 月数据集合
     */
    private var mMonthDataList: MutableList<String>? = null
    /**
     * 日数据集合
     */
    private var mDayDataList31: MutableList<String>? = null
    /**
     * Day lists for 30-, 29- and 28-day months, built once in initPopWindowData and swapped into
     * the day wheel according to month and leap year.
     */
    private var mDayDataList30: MutableList<String>? = null
    private var mDayDataList29: MutableList<String>? = null
    private var mDayDataList28: MutableList<String>? = null
    /**
     * 默认的出生年限的年
     */
    private var dfYear = 1995
    /**
     * 滚轮view
     */
    private var mWheelYear: WheelView? = null
    private var mWheelMonth: WheelView? = null
    private var mWheelDay: WheelView? = null

    override fun showToast(str: String?) {
        ToastUtils.show(str)
    }

    override fun createPresenter() = UserInfoPresenter(this, UserInfoModel())

    /**
     * 保存数据的弹窗
     */
    private var dialog: SquareProgressDialog? = null

    /**
     * Shows the blocking progress dialog, made non-cancelable in onCreate, so the user cannot back
     * out while the presenter saves.
     */
    override fun onShowDialog() {
        dialog?.popup(this)
    }

    /**
     * Skips dismissal once the activity is finishing.
     */
    override fun onDialogADismiss() {
        if (!isFinishing) {
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_edit_user_info)
        // Injection must come before initRvAdapter, which reads updataExerciserInfo and
        // switchUserID-dependent state filled in here.
        ARouter.getInstance().inject(this)
        dialog = SquareProgressDialog()
        dialog?.setCancelable(false)
        tvRight=findViewById(R.id.tv_right)
        tvRight?.setTextColor(ContextCompat.getColor(this, R.color.progress_end_color))
        tvRight?.visibility= View.VISIBLE
        tvRight?.text= "保存"
        tvRight?.setOnClickListener(this)
        // Save button: while updataState is false it asks the presenter to save; once true it
        // shows the success toast and finishes.
        tvRight?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (!mPresenter.updataState) {
                        mPresenter.saveUserInfo()
                    } else {
                        ToastUtils.show("修改成功")
                        finish()
                    }
                }
        })
        // Empties the UPDATA_CODE slot through which the school, grade and class screens return
        // the exerciser, so onActivityResult does not read back a value left from an earlier
        // visit.
        SharedPreferencesBox
            .touch()
            .put(SharedPreferencesDelegate.DataName.UPDATA_CODE, null)
        //获取传递的数据
        initRvAdapter()
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener(this)
    }
    private fun initRvAdapter() {
        // The presenter must parse the string before upExerciserInfo or obtainExerciserInfo is
        // read below.
        mPresenter.initExerciserInfo(updataExerciserInfo!!)
        var userRole = mPresenter.upExerciserInfo?.exerciserType
        mItemStrigList = adapterOtherTitleList
        // Only the exact role string STUDENT gets the school, grade and class rows; any other role
        // keeps the four common rows.
        if (userRole == "STUDENT") {
            mItemStrigList = upDataListItemString(mPresenter.upExerciserInfo!!)
        }
        var date = mPresenter.upExerciserInfo?.birthDate
        if (date != null) {
            // birthDate is read as year-month-day with at least three numeric parts; for example
            // 1998-07-15 gives dfYear 1998, month index 6 and day index 14, while a month or day
            // of 0 maps to index 0.
            val birList =date.split("-")
            dfYear = birList[0].toInt()
            val month = birList[1].toInt()
            val day = birList[2].toInt()
            if (month == 0) {
                selectedMonthIndex = 0
            }else {
                selectedMonthIndex = month - 1
            }
            if (day == 0) {
                selectedDayIndex = 0
            }else {
                selectedDayIndex = day - 1
            }

        }
            adapter = UserInfoAdapter(mItemStrigList!!, this, this, mPresenter.obtainExerciserInfo())
        // Vertical scrolling is disabled so the rows lay out as a fixed form inside the page.
        val layoutManager1 = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }
        user_role_rv.layoutManager = layoutManager1
        user_role_rv.adapter = adapter
        user_role_rv.addItemDecoration(
                DividerItemDecoration(
                        this,
                        1.0f,
                        20,
                        resources.getColor(R.color.light_fray)))


    }

    /**
     * Same save prompt as onClick, but without a title; when already saved it shows the success
     * toast before finishing, which onClick does not.
     */
    override fun onBackPressed() {
        if (!mPresenter.updataState) {
            finshDialog = CommonDialog.newInstance(this)
                    .contentMessage("是否保存修改的信息")
                    .leftButton("不保存", object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            finshDialog?.dismiss()
                            finshDialog = null
                            this@UserInfoActivity.finish()
                        }
                    })
                    .rightButton("保存", object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            finshDialog?.dismiss()
                            finshDialog = null
                            mPresenter.saveUserInfo()
                        }
                    })
            finshDialog?.show()
        } else {
            ToastUtils.show("修改成功")
            finish()
        }
    }

    /**
     * 性别
     */
    override fun onClickSelectSex(position: Int, sex: Boolean) {
        itemPosition = position
    }

    /**
     * The branch is chosen by resultCode, not requestCode, so any screen returning one of these
     * codes is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        L.e(requestCode.toString())
        L.e(resultCode.toString())
        //resultCode:以上页面返回的数据
        //requestCode:当前页面跳转时传递的数据
        when(resultCode) {
            503 -> {
                if (data != null) {
                    // Height and weight arrive as strings under h and w and are parsed to Double,
                    // then row 3 (BMI) is redrawn.
                    val height = data.getStringExtra("h")
                    val weight = data.getStringExtra("w")
                    mPresenter.upExerciserInfo.height = height!!.toDouble()
                    mPresenter.upExerciserInfo.weight = weight!!.toDouble()
                    adapter?.notifyItemChanged(3)
                }
            }
            // The school, grade and class screens return the edited exerciser through the
            // UPDATA_CODE shared-preferences slot rather than the intent.
            ActivityRequestCode.SCHOOL_CODE, ActivityRequestCode.GRADE_CODE, ActivityRequestCode.CLASS_CODE -> {
                val  result = SharedPreferencesBox.touch().take<Any?>(SharedPreferencesDelegate.DataName.UPDATA_CODE)
                val editedExerciser = result as ExerciserInfo?
                if(editedExerciser!=null) {
                    mPresenter.upExerciserInfo.organizationId = editedExerciser.organizationId
                    mPresenter.upExerciserInfo.organizationName = editedExerciser.organizationName
                    // Grade number and year are both taken only when the returned extractData has
                    // a year; with a year of null the grade number is cleared too, even if one was
                    // returned.
                    mPresenter.upExerciserInfo.extractData.gradeNumber = if (editedExerciser.extractData == null || editedExerciser.extractData!!.year == null) null else editedExerciser.extractData!!.gradeNumber
                    mPresenter.upExerciserInfo.extractData.year = if (editedExerciser.extractData == null || editedExerciser.extractData!!.year == null) null else editedExerciser.extractData!!.year
                    mPresenter.upExerciserInfo.organizationDomainId = editedExerciser.organizationDomainId
                    mPresenter.upExerciserInfo.organizationDomainName = editedExerciser.organizationDomainName
                    // Titles are rebuilt from the returned exerciser so grade and class rows
                    // appear or disappear as those values are set or cleared; the presenter's copy
                    // is updated first because the class test reads it.
                    val newList = upDataListItemString(editedExerciser)
                    mItemStrigList = newList
                    adapter?.upDataList(newList)
                }
            }
        }

    }
    /**
     * Titles currently shown; replaced by initRvAdapter and by onActivityResult when an
     * organization screen returns.
     */
    var mItemStrigList : List<String>? = null
    /**
     * The school row is always included. The grade row is added when organization id and name are
     * both set and the argument has a grade number. The class row is added on top of that when the
     * presenter's upExerciserInfo has an organizationDomainId. The grade test reads the argument,
     * but the class test reads the presenter's copy.
     */
    private fun upDataListItemString(editedExerciser : ExerciserInfo):List<String>{
        var titleList = adapterStudentTitleList1
        if (!(editedExerciser.organizationId==null || editedExerciser.organizationName==null)) {
            if (!(editedExerciser.extractData==null || editedExerciser?.extractData?.gradeNumber==null)) {
                val isNumber = editedExerciser?.extractData?.gradeNumber!!.toInt()
                if(isNumber!=null) {
                    isHasGradeNumber = true
                    titleList = adapterStudentTitleList2
                    //判断是否有班级
                    if (!(mPresenter.upExerciserInfo == null || mPresenter.upExerciserInfo?.organizationDomainId == null)) {
                        if (!(mPresenter.upExerciserInfo == null || mPresenter.upExerciserInfo?.organizationDomainId==null)) {
                            isHasClass = true
                            titleList = adapterStudentTitleList3
                        }
                    }
                }
            }
        }
        return titleList
    }


    /**
     * Request code is 500 + position, e.g. 503 for the BMI row, 504 for school and 505 for grade.
     */
    override fun onClickOtheItem(position: Int, activityUri: String) {
        // The double-click guard is keyed by the target route, so fast repeat taps on the same row
        // are ignored.
        if (ClickHelper.isFastDoubleClick(activityUri))
            return
        itemPosition = position
        if (position == 3) {
            // Missing values are replaced with defaults before going to the BMI screen: grade 0,
            // weight 55.0, height 160.0 and sex 1.
            var gradeNumber = 0
            if (!(mPresenter.upExerciserInfo == null || mPresenter.upExerciserInfo?.extractData == null || mPresenter.upExerciserInfo?.extractData?.gradeNumber == null)) {
                gradeNumber = mPresenter.upExerciserInfo?.extractData?.gradeNumber!!.toInt()
            }
            //学生的年级和对应年级的age
            var age = mPresenter.upExerciserInfo?.age?:1
            var weight= mPresenter.upExerciserInfo?.weight?:55.0
            var height= mPresenter.upExerciserInfo?.height?:160.0
            ARouter.getInstance().build(activityUri)
                    .withFloat("UserHeight", height.toFloat())
                    .withFloat("UserWeigh", weight.toFloat())
                    .withInt("UserGrade", gradeNumber)
                    .withInt("UserSex", mPresenter.upExerciserInfo.gender ?: 1)
                    .navigation(this, 500 + position)
        } else {


            // Puts the current exerciser into the shared slot for the school, grade or class
            // screen to read, edit and write back.
            SharedPreferencesBox
                .touch()
                .put(SharedPreferencesDelegate.DataName.UPDATA_CODE, mPresenter.obtainExerciserInfo())
            // Opening school clears the class only when extractData is present, and opening grade
            // always clears it. Either way no class is kept once a new school or grade is picked.
            if(position == 4) {
                if(mPresenter.obtainExerciserInfo()?.extractData!=null) {
                        mPresenter.obtainExerciserInfo()?.organizationDomainName =null
                        mPresenter.obtainExerciserInfo().organizationDomainId=null
                }
            } else if(position == 5) {
                mPresenter.obtainExerciserInfo()?.organizationDomainName =null
                mPresenter.obtainExerciserInfo().organizationDomainId=null
            }

            ARouter.getInstance().build(activityUri).navigation(this, 500 + position)
        }
    }

    /**
     * The row is recorded before the double-click guard, keyed by position, and onClickAgeView
     * applies a second guard with its own key.
     */
    override fun onClickAgeItem(position: Int) {
        itemPosition = position
        if (ClickHelper.isFastDoubleClick(position.toString()))
            return
        onClickAgeView()
    }

    override fun onClickNameItem(position: Int, name: String) {
        itemPosition = position
    }

    /**
     * 点击了年龄一行
     */
    private fun onClickAgeView() {
        if (ClickHelper.isFastDoubleClick("onClickAgeView"))
            return
        showPopWindow()
    }



    /**
     * 点击事件的处理
     */
    override fun onClick(v: View?) {
        if (ClickHelper.isFastDoubleClick(v?.id.toString()))
            return
        val id=v?.id

        // The back arrow and the save text share one confirm. After a save, with updataState true,
        // this finishes directly without a toast.
        if (id == R.id.iv_back || id == R.id.tv_right) {
            if (!mPresenter.updataState) {
                finshDialog = CommonDialog.newInstance(this)
                    .title("温馨提示")
                    .contentMessage("是否保存修改的信息")
                    .leftButton("不保存", object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            finshDialog?.dismiss()
                            finshDialog = null
                            this@UserInfoActivity.finish()

                        }
                    })
                    .rightButton("保存", object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            finshDialog?.dismiss()
                            finshDialog = null
                            mPresenter.saveUserInfo()
                        }
                    })
                finshDialog?.show()
            } else {
                finish()
            }
        }
    }


    /**
     * 显示popuwindow
     */
    private fun showPopWindow() {
        runOnUiThread(object : Runnable {
            override fun run() {
                // Order matters: the lists must exist before initAllWheel reads them, and
                // initPopWindow must run first to set the wheel references it uses. A new popup is
                // inflated on every open.
                initPopWindowData()
                initPopWindow()
                initAllWheel()
                val contentView = window.decorView
                mPopupWindow?.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
                // Dims the activity window to 0.7 alpha while the popup is up; the dismiss
                // listener set in initPopWindow restores 1.
                val lp = window.attributes
                lp.alpha = 0.7f
                window.attributes = lp
            }
        })
    }

    private fun initPopWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.user_pop_window_layout, null, false)
        mPopupWindow = PopupWindow(view)
        mPopupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is four sevenths of the display height, with the division done first; a
        // 1920-pixel display gives 1920 / 7 = 274, times 4 = 1096.
        mPopupWindow?.height = WindowUtils.getWindowHeight(this) / 7 * 4
        mPopupWindow?.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.animationStyle = R.style.user_pop_window_anim

        mWheelYear = view.findViewById(R.id.wheel_year)
        mWheelMonth = view.findViewById(R.id.wheel_month)
        mWheelDay = view.findViewById(R.id.wheel_day)
        mBtnCommit = view.findViewById(R.id.btn_commit)
        mBtnCommit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Commit stores both the shown strings and the indices, then writes birthDate from
                // the zero-padded strings, e.g. 1998-07-05, and redraws the last tapped row.
                selectedYear = mWheelYear?.getSelectedItem().toString()
                selectedMonth = mWheelMonth?.getSelectedItem().toString()
                selectedDay = mWheelDay?.getSelectedItem().toString()
                selectedYearIndex = mWheelYear!!.getSelectedIndex()
                selectedMonthIndex = mWheelMonth!!.getSelectedIndex()
                selectedDayIndex = mWheelDay!!.getSelectedIndex()
                mPopupWindow?.dismiss()
                val timeVerification = selectedYear +"-"+ selectedMonth +"-"+ selectedDay
                L.e("${timeVerification}")
                var userRole = mPresenter.obtainExerciserInfo()
                userRole?.birthDate = timeVerification
                adapter?.notifyItemChanged(itemPosition)
            }
        })
        mIvCancel = view.findViewById(R.id.iv_cancel)
        mIvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPopupWindow!!.dismiss()
            }
        })
        /**
         * 设置弹窗消失的监听
         */
        mPopupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val lp = window.attributes
                lp.alpha = 1f
                window.attributes = lp
            }
        })
    }
    /**
     * 获取绑定的年；月；日数据
     */
    private fun initAllWheel() {
        mWheelYear?.setOffset(2)
        mWheelMonth?.setOffset(2)
        mWheelDay?.setOffset(2)
        mWheelYear?.setItems(mYearDataList)
        mWheelMonth?.setItems(mMonthDataList)
        // The opening day list follows the stored month and year. A year index of -1 or past the
        // end makes getOrNull return null, so February then opens with 28 days.
        val initMonth = selectedMonthIndex + 1
        val initYear = mYearDataList?.getOrNull(selectedYearIndex)
        val initDayList = when {
            initMonth == 4 || initMonth == 6 || initMonth == 9 || initMonth == 11 -> mDayDataList30
            initMonth == 2 -> if (initYear != null && isLeapYear(initYear)) mDayDataList29 else mDayDataList28
            else -> mDayDataList31
        }
        mWheelDay?.setItems(initDayList)
        // Clamps a day index past the end, e.g. index 30 (the 31st) in a 30-day month becomes 29.
        if (selectedDayIndex >= initDayList!!.size) {
            selectedDayIndex = initDayList.size - 1
        }
        mWheelYear?.setSelection(selectedYearIndex)
        mWheelMonth?.setSelection(selectedMonthIndex)
        mWheelDay?.setSelection(selectedDayIndex)
        // Reads the selections back so the stored strings and indices match what the wheels
        // actually show before any listener fires.
        selectedYear = mWheelYear?.getSelectedItem().toString()
        selectedMonth = mWheelMonth?.getSelectedItem().toString()
        selectedDay = mWheelDay?.getSelectedItem().toString()
        selectedYearIndex = mWheelYear!!.getSelectedIndex()
        selectedMonthIndex = mWheelMonth!!.getSelectedIndex()
        selectedDayIndex = mWheelDay!!.getSelectedIndex()
        //选择年的时候
        mWheelYear?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            // Only February changes its day count with the year, so other months leave the day
            // wheel alone; months are zero-padded, so 02 is the form that matches.
            override fun onSelected(selectedIndex: Int, item: String) {
                if (item != "") {
                    selectedYear = item
                    if (selectedMonth == "2" || selectedMonth == "02") {
                        val isLeap: Boolean = isLeapYear(selectedYear)
                        if (isLeap) {
                            mWheelDay?.setItems(mDayDataList29)
                            // A day beyond the new list moves to its last day, e.g. the 29th
                            // (index 28) in a non-leap year becomes the 28th (index 27).
                            if (selectedDayIndex >= 29) {
                                selectedDayIndex = 28
                                selectedDay = "29"
                            } else {
                                selectedDayIndex = mWheelDay!!.getSelectedIndex()
                            }
                        } else {
                            mWheelDay?.setItems(mDayDataList28)
                            if (selectedDayIndex >= 28) {
                                selectedDayIndex = 27
                                selectedDay = "28"
                            } else {
                                selectedDayIndex = mWheelDay!!.getSelectedIndex()
                            }
                        }
                        mWheelDay?.postInvalidate()
                        mWheelDay?.setSelection(selectedDayIndex)
                        mWheelDay?.postInvalidate()
                    }
                }
            }
        })
        //选择月的时候
        mWheelMonth?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {

            // Chooses the day list by month number; any month not in the 31- or 30-day sets takes
            // the February branch, using the leap test on the current selectedYear.
            override fun onSelected(selectedIndex: Int, item: String) {
                if (item != "") {
                    selectedMonth = item
                    val month = Integer.parseInt(item)
                    val isLeap = isLeapYear(selectedYear)
                    val selectedItem = mWheelDay?.getSelectedItem()
                    val selectedIndex = mWheelDay?.getSelectedIndex()
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10
                        || month == 12
                    ) {
                        mWheelDay?.setItems(mDayDataList31)
                        if (selectedDayIndex >= 31) {
                            selectedDayIndex = 30
                            selectedDay = "31"
                        } else {
                            selectedDayIndex = mWheelDay!!.getSelectedIndex()
                        }
                        mWheelDay?.postInvalidate()
                        mWheelDay?.setSelection(selectedDayIndex)
                        mWheelDay?.postInvalidate()
                    } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                        mWheelDay?.setItems(mDayDataList30)
                        if (selectedDayIndex >= 30) {
                            selectedDayIndex = 29
                            selectedDay = "30"
                        } else {
                            selectedDayIndex = mWheelDay!!.getSelectedIndex()
                        }
                        mWheelDay?.postInvalidate()
                        mWheelDay?.setSelection(selectedDayIndex)
                        mWheelDay?.postInvalidate()
                    } else {
                        if (isLeap) {
                            mWheelDay?.setItems(mDayDataList29)
                            if (selectedDayIndex >= 29) {
                                selectedDayIndex = 28
                                selectedDay = "29"
                            } else {
                                selectedDayIndex = mWheelDay!!.getSelectedIndex()
                            }
                        } else {
                            mWheelDay?.setItems(mDayDataList28)
                            if (selectedDayIndex >= 28) {
                                selectedDayIndex = 27
                                selectedDay = "28"
                            } else {
                                selectedDayIndex = mWheelDay!!.getSelectedIndex()
                            }
                        }
                        mWheelDay?.postInvalidate()
                        mWheelDay?.setSelection(selectedDayIndex)
                        mWheelDay?.postInvalidate()
                    }
                }
            }
        })
        //选择日的时候
        mWheelDay?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {

            // Keeps selectedDay and selectedDayIndex in step with the day wheel, because the year
            // and month listeners clamp from this index.
            override fun onSelected(selectedIndex: Int, item: String) {
                if (item != "") {
                    selectedDay = item
                    selectedDayIndex = mWheelDay!!.getSelectedIndex()
                }
            }
        })
    }
    // 判断是否为闰年
    private fun isLeapYear(selectedYear: String): Boolean {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 2000 is leap, 1900
        // is not, 2024 is. parseInt throws NumberFormatException on a non-numeric year.
        val y = Integer.parseInt(selectedYear)
        return if (y % 4 == 0 && y % 100 != 0) {
            true
        } else if (y % 400 == 0) {
            true
        } else false
    }


    /**
     * 获取绑定的年；月；日数据
     */
    private fun initPopWindowData() {
        // Lists are built once per activity; later opens reuse them, and selectedYearIndex is then
        // kept from the last commit instead of recomputed from dfYear.
        if (mYearDataList != null && mYearDataList!!.size > 0) {
            return
        }
        mYearDataList = ArrayList()
        mMonthDataList = ArrayList()
        mDayDataList31 = ArrayList()
        mDayDataList30 = ArrayList()
        mDayDataList29 = ArrayList()
        mDayDataList28 = ArrayList()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Years run from currentYear - 120 to currentYear inclusive, 121 entries. A dfYear outside
        // that span gives an index below 0 or past the end.
        val startYear = currentYear - 120
        selectedYearIndex = dfYear - startYear
        for (i in 0..120) {
            mYearDataList?.add((startYear + i).toString())
        }
        // Month and day strings are zero-padded to two digits, e.g. 1 becomes 01 and 10 stays 10,
        // which is the form the February check and birthDate use.
        for (i in 1..12) {
            var str = ""
            if (i <= 9) {
                str = "0$i"
            } else {
                str = i.toString()
            }
            mMonthDataList?.add(str)
        }
        for (i in 1..31) {
            var str = ""
            if (i <= 9) {
                str = "0$i"
            } else {
                str = i.toString()
            }
            mDayDataList31?.add(str)
        }
        for (i in 1..30) {
            var str = ""
            if (i <= 9) {
                str = "0$i"
            } else {
                str = i.toString()
            }
            mDayDataList30?.add(str)
        }
        for (i in 1..29) {
            var str = ""
            if (i <= 9) {
                str = "0$i"
            } else {
                str = i.toString()
            }
            mDayDataList29?.add(str)
        }
        for (i in 1..28) {
            var str = ""
            if (i <= 9) {
                str = "0$i"
            } else {
                str = i.toString()
            }
            mDayDataList28?.add(str)
        }
    }

    /**
     * Reads the default display size in pixels from the activity's window manager; the popup uses
     * the height.
     */
    object WindowUtils {
        fun getWindowHeight(activity: Activity): Int {
            val windowManager = activity.windowManager
            val defaultDisplay = windowManager.defaultDisplay
            val point = android.graphics.Point()
            defaultDisplay.getSize(point)
            return point.y
        }

        fun getWindowWidth(activity: Activity): Int {
            val windowManager = activity.windowManager
            val defaultDisplay = windowManager.defaultDisplay
            val point = android.graphics.Point()
            defaultDisplay.getSize(point)
            return point.x
        }
    }

    /**
     * Title shown in the base title bar.
     */
    override fun title()= "角色资料"


}
