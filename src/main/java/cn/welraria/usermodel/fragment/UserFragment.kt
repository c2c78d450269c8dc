/*
 * Shows the current exerciser and their exercise totals, and routes each menu row to its screen.
 * Views and the adapter are bound once in onCreateView. After that, loadData runs on each resume
 * while the tab is visible and each time the tab is shown again. loadData first puts the exerciser
 * stored under CURRENTEXERCISER on screen, which sets current, and then asks the presenter for the
 * account's exercisers, the totals for current's id and the auth info. The presenter answers
 * through onUserInfoList, onDayAndTime and showTeacherManager.
 */
package cn.welraria.usermodel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.basemvp.BaseMvpFragment
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.modelUtil.ActivityRequestCode
import cn.welraria.common.modelUtil.AppRoutingUri
import cn.welraria.common.util.FontsUtils
import cn.welraria.common.widget.CircleUserImageView
import cn.welraria.usermodel.R
import cn.welraria.usermodel.adapter.SettingAdapter
import cn.welraria.usermodel.contract.IUserContract
import cn.welraria.usermodel.mode.UserMode
import cn.welraria.usermodel.presenter.UserPresenter
import cn.welraria.usermodel.util.ClickHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson

/**
 * 我的: the current exerciser (tap to edit the profile, or switch to another exerciser), the days,
 * minutes and kcal exercised so far, and the menu rows. Screens that change the exerciser are
 * opened for result with 501 (switch) and 509 (profile), which the main shell answers by showing
 * this tab again; the tab reloads whenever it is shown or resumed.
 */
class UserFragment : BaseMvpFragment<UserPresenter>(), IUserContract.View,
    SettingAdapter.OnSettingAdapterItemClickListener {

    /**
     * Non-null once onCreateView has run; onHiddenChanged checks it so that it never loads into
     * views that do not exist yet.
     */
    var rootView: View? = null
    var ivHead: CircleUserImageView? = null
    var tvName: TextView? = null
    var tvInfo: TextView? = null
    var tvDays: TextView? = null
    var tvMinutes: TextView? = null
    var tvCalorie: TextView? = null
    var adapter: SettingAdapter? = null
    var dialog: SquareProgressDialog? = null
    /**
     * The exerciser on screen, or null when none is stored; a tap on the head does nothing while
     * it is null.
     */
    var current: ExerciserInfo? = null

    /**
     * The rows every exerciser gets; 管理角色 is added only for a teacher or manager.
     */
    val menuList = listOf(
        R.mipmap.ic_user_sport, R.mipmap.ic_user_calendar, R.mipmap.ic_user_statistical,
        R.mipmap.ic_user_security, R.mipmap.ic_user_set
    )

    override fun createPresenter(): UserPresenter {
        return UserPresenter(this, UserMode())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.user_fragment_user, container, false)
        ivHead = rootView?.findViewById(R.id.user_iv_head)
        tvName = rootView?.findViewById(R.id.user_tv_name)
        tvInfo = rootView?.findViewById(R.id.user_tv_info)
        tvDays = rootView?.findViewById(R.id.user_tv_days)
        tvMinutes = rootView?.findViewById(R.id.user_tv_minutes)
        tvCalorie = rootView?.findViewById(R.id.user_tv_calorie)
        FontsUtils.setFonts(requireActivity(), tvDays)
        FontsUtils.setFonts(requireActivity(), tvMinutes)
        FontsUtils.setFonts(requireActivity(), tvCalorie)
        // Starts with the base rows; showTeacherManager later swaps in a list with or without the
        // manage row.
        adapter = SettingAdapter(menuList, requireContext(), this)
        rootView?.findViewById<RecyclerView>(R.id.user_rv_setting)?.run {
            layoutManager = LinearLayoutManager(context)
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's field has to be named through this@UserFragment.
            adapter = this@UserFragment.adapter
        }
        rootView?.findViewById<View>(R.id.user_rl_head)?.setOnClickListener {
            // Each click target has its own debounce key, so a fast second tap on the same view is
            // dropped.
            if (ClickHelper.isFastDoubleClick("user_rl_head") || current == null) return@setOnClickListener
            // The exerciser goes as Gson JSON under ExerciserInfo, and the result comes back under
            // request code MY_UPDATA.
            ARouter.getInstance().build(AppRoutingUri.USER_EDIT)
                .withString("ExerciserInfo", Gson().toJson(current))
                .navigation(activity, ActivityRequestCode.MY_UPDATA)
        }
        rootView?.findViewById<View>(R.id.user_tv_switch)?.setOnClickListener {
            if (ClickHelper.isFastDoubleClick("user_tv_switch")) return@setOnClickListener
            // isHome true marks this as the switch opened from 我的; the manage row opens the same
            // screen with isHome false under the same request code.
            ARouter.getInstance().build(AppRoutingUri.USER_SWITCH)
                .withBoolean("isHome", true)
                .withInt("switchCode", ActivityRequestCode.MY_SWITCH)
                .navigation(activity, ActivityRequestCode.MY_SWITCH)
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab is still resumed along with its activity, so this check keeps it from
        // loading while off screen.
        if (!isHidden) loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && rootView != null) loadData()
    }

    private fun loadData() {
        // showExerciser must run before the presenter calls because they read current: its id
        // selects the totals, and onUserInfoList matches the fresh copy by it. When no exerciser
        // is stored, a null id is sent.
        showExerciser(SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER) as ExerciserInfo?)
        mPresenter.obtainUserList()
        mPresenter.getAllExerciseDaysAndTimes(current?.id)
        mPresenter.getAuthInfo()
    }

    private fun showExerciser(info: ExerciserInfo?) {
        current = info
        tvName?.text = info?.name ?: ""
        // Null names are left out, so two names give "A B", one name gives just that name, and
        // none give an empty line, which is then hidden.
        val school = listOfNotNull(info?.organizationName, info?.organizationDomainName).joinToString(" ")
        tvInfo?.text = school
        tvInfo?.visibility = if (school.isBlank()) View.GONE else View.VISIBLE
        // Glide is skipped while the activity is finishing; a failed avatar load shows
        // pic_head_pink.
        if (activity?.isFinishing == false && ivHead != null) {
            Glide.with(this).load(info?.avatar).error(R.drawable.pic_head_pink).into(ivHead!!)
        }
    }

    override fun showTeacherManager(isShow: Boolean?) {
        // The list is rebuilt from menuList on every call, so the manage row is appended at most
        // once, at the end; a null isShow counts as false.
        adapter?.updataItem(if (isShow == true) menuList + R.mipmap.ic_user_manage else menuList)
    }

    override fun onShowDialog() {
        // Created lazily and kept until onDismissDialog clears it, so repeated shows reuse one
        // dialog.
        if (dialog == null) dialog = SquareProgressDialog()
        dialog?.popup(requireContext())
    }

    override fun onDismissDialog() {
        // The dialog is dismissed and dropped only while the activity is alive; the next show then
        // builds a new one.
        if (activity?.isFinishing == false) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Shows the totals of the current exerciser; the last value is the kcal burnt.
     */
    override fun onDayAndTime(dayCount: Int?, keepTimes: Int?, date: Long?) {
        // Null totals show as 0.
        tvDays?.text = (dayCount ?: 0).toString()
        tvMinutes?.text = (keepTimes ?: 0).toString()
        tvCalorie?.text = (date ?: 0L).toString()
    }

    /**
     * Refreshes the current exerciser from the account's list, so edits made elsewhere show here
     * and on the home tab.
     */
    override fun onUserInfoList(infos: MutableList<ExerciserInfo>?) {
        // With no list, or no entry carrying current's id, it returns and keeps both the screen
        // and the stored exerciser.
        val fresh = infos?.firstOrNull { it.id == current?.id } ?: return
        // Stored first, so the next loadData reads the refreshed exerciser rather than the old
        // copy.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, fresh)
        showExerciser(fresh)
    }

    override fun OnItemClickListener(rid: Int) {
        if (ClickHelper.isFastDoubleClick(rid.toString())) return
        when (rid) {
            R.mipmap.ic_user_sport -> ARouter.getInstance().build(AppRoutingUri.CALENDAR_MSPORTACTIVIT).navigation(activity)
            R.mipmap.ic_user_calendar -> ARouter.getInstance().build(AppRoutingUri.SPORT_SPORT_CALENDER).navigation(activity)
            R.mipmap.ic_user_statistical -> ARouter.getInstance().build(AppRoutingUri.USER_SPORT_STATISTiCS)
                .withInt("fragmentId", 0).navigation(activity)
            R.mipmap.ic_user_security -> ARouter.getInstance().build(AppRoutingUri.LOGIN_IDENTIFCATION).navigation(activity)
            R.mipmap.ic_user_set -> ARouter.getInstance().build(AppRoutingUri.USER_SEETING).navigation(activity)
            R.mipmap.ic_user_manage -> ARouter.getInstance().build(AppRoutingUri.USER_SWITCH)
                .withBoolean("isHome", false).navigation(activity, ActivityRequestCode.MY_SWITCH)
        }
    }
}
