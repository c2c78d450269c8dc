/*
 * Shows a sports statistics screen with four pages that the user picks with radio buttons.
 * onCreate tints the status bar, lets ARouter set fragmentId from the intent, binds views, then
 * builds the pages and shows the requested one in f_layout. Later radio changes go through
 * addFragment. fragmentType holds the index of the visible page, is set first by initAddFragment
 * and is then read by addFragment to know what to hide. A companion-held weak reference lets
 * finishActivity close the screen from elsewhere.
 */
package cn.welraria.usermodel.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import cn.welraria.common.util.StatusBarUtil
import cn.welraria.usermodel.R
import cn.welraria.usermodel.fragment.DayFragmeng

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout

import java.lang.ref.WeakReference

/**
 * @ClassName      SportsStatisticsActivity
 * @Description 运动统计界面
 */
class SportsStatisticsActivity : AppCompatActivity(R.layout.user_activity_statistics_layout) {

    @JvmField
    var fragmentId: Int? = 0

    var subTitleList = arrayOf("时间", "热量", "全部")
    var subTitlePosition = 0
    var listFragment = mutableListOf<Fragment>()

    var ivBack: ImageView? = null
    var tv_total: RadioButton? = null
    var tv_day: RadioButton? = null
    var tv_weeks: RadioButton? = null
    var tv_month: RadioButton? = null
    private lateinit var transaction: FragmentTransaction
    var fragmentType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(
            this,
            ContextCompat.getColor(this, cn.welraria.common.R.color.background_teaching)
        )
        // Must run before initAddFragment, which reads fragmentId.
        ARouter.getInstance().inject(this)
        onBindView()
        initAddFragment()
        topTitle()
    }

    private fun initAddFragment() {
        // Builds four pages with indices 0 to 3 (day, weeks, month, total), matching the radio
        // mapping in topTitle. fragmentId must fall in 0..3 for the list lookups below.
        for (i in 0..3) {
            listFragment.add(DayFragmeng.newInstance(i))
        }
        fragmentId?.let {
            if (it == 3) {
                tv_total?.isChecked = true
            }
        }

        // Buttons are checked before topTitle sets the group listener, so this does not call
        // addFragment.
        when (fragmentId ?: 0) {
            0 -> {
                tv_day?.isChecked = true
            }
            1 -> {
                tv_weeks?.isChecked = true
            }
            2 -> {
                tv_month?.isChecked = true
            }
            3 -> {
                tv_total?.isChecked = true
            }
        }
        transaction = supportFragmentManager.beginTransaction()
        // Drops fragments already sitting in f_layout, such as ones the fragment manager restores
        // on recreation, so the new page is not layered over them.
        supportFragmentManager.fragments.filter { it.id == R.id.f_layout }.forEach { transaction.remove(it) }
        transaction.apply {
            add(R.id.f_layout, listFragment.get(fragmentId ?: 0))
            hide(listFragment.get(fragmentId ?: 0))
            show(listFragment.get(fragmentId ?: 0))
            // Records the shown page so the first addFragment call hides the right one.
            fragmentType = fragmentId ?: 0
            commit()
        }

    }

    private fun onBindView() {
        // Held weakly so that finishActivity can reach this screen without keeping it alive.
        sActivityRef = WeakReference(this)
        ivBack = findViewById(R.id.ic_back)
        ivBack?.setOnClickListener {

            finish()

        }
        tv_total = findViewById(R.id.tv_total)
        tv_day = findViewById(R.id.tv_day)
        tv_weeks = findViewById(R.id.tv_weeks)
        tv_month = findViewById(R.id.tv_month)
    }

    private fun topTitle() {
        // Adds one tab per title. Only the tab at subTitlePosition, 0 by default, starts selected.
        for (i in subTitleList.indices) {
            findViewById<TabLayout>(R.id.tab_layout)?.run {
                addTab(
                    findViewById<TabLayout>(R.id.tab_layout)?.newTab()!!.setText(subTitleList[i]),
                    i,
                    subTitlePosition == i
                )
            }
        }

        // Maps the checked button id to a page index.
        findViewById<RadioGroup>(R.id.top_title_rgp).setOnCheckedChangeListener { _, i ->

            when (i) {
                R.id.tv_day -> {
                    addFragment(0)
                }
                R.id.tv_weeks -> {
                    addFragment(1)
                }
                R.id.tv_month -> {
                    addFragment(2)
                }
                R.id.tv_total -> {
                    addFragment(3)
                }
            }
        }
    }

    /**
     * Switches the visible page to index a and does nothing if a is already shown. It hides the
     * current page, then adds a on first use or just shows it. For example, going from 0 to 2
     * hides page 0, adds page 2 and sets fragmentType to 2. Returning to 0 later only shows page 0
     * again.
     */
    fun addFragment(a: Int) {
        if (a == fragmentType) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(listFragment[fragmentType])
        if (!listFragment[a].isAdded) {
            transaction.add(R.id.f_layout, listFragment[a]).show(listFragment[a])
        } else {
            transaction.show(listFragment[a])
        }
        transaction.commit()
        fragmentType = a
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference means a later finishActivity call does nothing.
        sActivityRef = null
    }


    companion object {


        var sActivityRef: WeakReference<Activity>? = null
        var mListenerDynamic: ListenerDynamic? = null

        /**
         * Finishes the screen only while the referenced activity is still alive, then clears the
         * reference.
         */
        fun finishActivity() {
            var activity: Activity? = null
            if (sActivityRef != null) {
                activity = sActivityRef!!.get()
            }
            if (activity != null) {
                activity.finish()
                sActivityRef = null
            }
        }

        /**
         * Opens the "/sport/sportCalender" route through ARouter.
         */
        fun jumpSport() {
            ARouter.getInstance()
                .build("/sport/sportCalender")
                .navigation()
        }

        // 定义事件接口
        interface ListenerDynamic {
            fun onTime()
            fun onHeat()
            fun onALL()
        }

    }

    fun onHindAdapter(visible: Boolean) {
    }

}
