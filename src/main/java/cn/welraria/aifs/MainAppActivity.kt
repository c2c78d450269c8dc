/*
 * Hosts three pages in a ViewPager2 with swiping turned off, so page changes come only from the
 * bottom RadioGroup or from switchFragment. The radio buttons and the pager are kept in step both
 * ways: a checked button calls switchFragment, and onPageSelected checks the matching button. The
 * start page comes from mActivityFragmentId, 0 by default, and each page is a single prebuilt
 * fragment held in fragmentList.
 */
package cn.welraria.aifs

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.welraria.calendarmodel.calendar.fragment.SportCalendarFragment
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.usermodel.fragment.UserFragment

import com.alibaba.android.arouter.facade.annotation.Autowired

import kotlinx.android.synthetic.main.activity_main_app.*

class MainAppActivity : AppCompatActivity(R.layout.activity_main_app) {
    @Autowired
    @JvmField
    var mActivityFragmentId: Int = 0

    // Page order: 0 and 1 are two separate SportCalendarFragment instances, 2 is the user page;
    // the lazy properties make each of them a single instance.
    private val fragmentList = ArrayList<Fragment>()
    private val homeFragment by lazy { SportCalendarFragment() }
    private val statisticsFragment by lazy { SportCalendarFragment() }
    private val mineFragment by lazy { UserFragment() }


    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(
            this@MainAppActivity,
            ContextCompat.getColor(this@MainAppActivity, R.color.background)
        )
        StatusBarUtil.StatusBarLightMode(this@MainAppActivity)
        super.onCreate(savedInstanceState)
        initView()
        switchFragment(mActivityFragmentId)
    }

    private fun initView() {
        fragmentList.add(homeFragment)
        fragmentList.add(statisticsFragment)
        fragmentList.add(mineFragment)
        initViewPager()
        initRadioGroup()
    }

    private fun initRadioGroup() {
        // Checking a button here runs onPageSelected, which checks the same button again;
        // RadioGroup ignores a check of the already-checked id, so the loop stops.
        rg_bottom.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.app_rbtn_01 -> switchFragment(0)
                R.id.app_rbtn_02 -> switchFragment(1)
                R.id.app_rbtn_03 -> switchFragment(2)
            }
        }
    }

    private fun initViewPager() {
        fragment_app_main.isUserInputEnabled = false
        fragment_app_main.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> rg_bottom.check(R.id.app_rbtn_01)
                    1 -> rg_bottom.check(R.id.app_rbtn_02)
                    2 -> rg_bottom.check(R.id.app_rbtn_03)
                }
            }
        })
        // A limit of 3 keeps every page alive beside the visible one, so switching does not
        // recreate them.
        fragment_app_main.offscreenPageLimit = 3
        fragment_app_main.adapter = object : FragmentStateAdapter(this@MainAppActivity) {
            // Returns the prebuilt instances from fragmentList rather than creating new ones per
            // position.
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
    }

    // Gives callers direct access to the pager.
    fun getMainViewPager(): ViewPager2 {
        return fragment_app_main
    }

    fun switchFragment(index: Int) {
        // false jumps to the page without the scroll animation.
        fragment_app_main.setCurrentItem(index, false)
        fragment_app_main.adapter?.notifyDataSetChanged()
    }

}
