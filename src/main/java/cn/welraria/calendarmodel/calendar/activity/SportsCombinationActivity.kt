/*
 * Hosts one SportCalendarFragment for the time in the "timeSe" intent extra, and lets other code
 * close the running screen. onCreate injects ARouter fields first so timeSe is set before the
 * fragment is built, then styles the status bar. It keeps a weak reference in the companion so
 * finishActivity can reach the live instance without keeping it alive.
 */
package cn.welraria.calendarmodel.calendar.activity

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import cn.welraria.calendarmodel.R
import cn.welraria.calendarmodel.calendar.fragment.SportCalendarFragment
import cn.welraria.calendarmodel.calendar.utils.ImmersiveStatusBarUtil

import com.alibaba.android.arouter.launcher.ARouter

import java.lang.ref.WeakReference

class SportsCombinationActivity : AppCompatActivity(R.layout.sports_combination_layout) {
    
    var sFragment: SportCalendarFragment? = null
    /**
     * Plain field so ARouter's injector can assign it; only null falls back to the current time,
     * so the default 0 reaches the fragment unchanged.
     */
    @JvmField
    var timeSe: Long? = 0
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true)
        ImmersiveStatusBarUtil.setTranslucentStatus(this)
        // Uses a fixed status bar color only when the dark-theme call returns false.
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000)
        }
        sActivityRef = WeakReference<Activity?>(this)
        sFragment = SportCalendarFragment.newInstance(timeSe ?: System.currentTimeMillis()) as SportCalendarFragment
        val fragmentManager: FragmentManager = getSupportFragmentManager()
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.sports_layout_fragment_a, sFragment!!).show(sFragment!!)
        fragmentTransaction.commit()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        sFragment = null
    }
    
    companion object {
        var sActivityRef: WeakReference<Activity?>? = null
        // Closes the running instance, if any, with result code 506
        fun finishActivity() {
            if (sActivityRef != null && sActivityRef!!.get() != null) {
                sActivityRef!!.get()!!.setResult(506)
                sActivityRef!!.get()!!.finish()
            }
        }
    }
}
