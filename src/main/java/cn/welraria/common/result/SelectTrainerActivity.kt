/*
 * Shows a non-scrolling list of exercisers decoded from JSON and lets the user pick one to save as
 * the current exerciser. onCreate runs ARouter injection first, so the two string fields hold the
 * Intent extras. It then decodes the list and finds the preselected index, and only after that
 * does initView build the adapter with that index. Row clicks update mE and the adapter's
 * highlighted position. The save button writes mE and its id to SharedPreferencesBox, sets a
 * result code and finishes.
 */
package cn.welraria.common.result

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.R
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.modelUtil.ActivityRequestCode
import cn.welraria.common.result.adapter.SelectTrainerAdapter
import cn.welraria.common.util.StatusBarUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SelectTrainerActivity : AppCompatActivity(R.layout.activity_select_trainer), View.OnClickListener, SelectTrainerAdapter.SelectTrainerAdapterClickListener {


    // 由 SelectTrainerActivity$$ARouter$$Autowired 从 Intent 中注入
    @JvmField
    var mExerciserInfoJson: String? = ""

    @JvmField
    var mExerciserID: String? = ""

    var mIntent: Intent? = null

    var mList: MutableList<ExerciserInfo>? = ArrayList()

    var listPosition = 0
    var adapter: SelectTrainerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, R.color.background))
        //页面状态栏文字改为黑色
        StatusBarUtil.StatusBarLightMode(this)
        // 初始化path 注册器中的AutowiredService接口
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.bottom_save_tv)?.setOnClickListener(this)
        // This must run after inject(); before that, mExerciserInfoJson is still its default, and
        // initView depends on the mList and listPosition set here.
        initJsonTOBean()
        initView()
    }

    private fun initJsonTOBean() {
        val type = object : TypeToken<List<ExerciserInfo>>() {

        }.type
        // Gson returns null for a null or empty JSON string, and mList!! below then throws.
        mList = Gson().fromJson(mExerciserInfoJson, type)
        // The first entry whose id equals mExerciserID becomes the preselected row. With no match,
        // listPosition stays 0 and mE stays the first entry.
        mE = mList!!.firstOrNull()
        for ((index, v) in mList!!.withIndex()) {
            if (v.id == mExerciserID) {
                listPosition = index
                mE = mList!![index]
                break
            }
        }
    }
    var mE : ExerciserInfo? = null

    private fun initView() {
        // Example: a three-entry JSON whose second entry's id equals mExerciserID gives
        // listPosition 1, which is passed as the adapter's starting position.
        adapter = SelectTrainerAdapter(mList!!, this, listPosition)
        adapter?.setSelectTrainerAdapterClickListener(this)
        // Returning false stops the RecyclerView from scrolling vertically by itself.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<RecyclerView>(R.id.rv).layoutManager = layoutManager

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bottom_save_tv -> {
                // Saves whatever mE holds, which is the highlighted row, or null if the list is empty.
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, mE)
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, mE?.id)
                // The result carries only a code and no data Intent; the chosen exerciser is
                // passed on through SharedPreferencesBox.
                setResult(ActivityRequestCode.COMMON_TO_USER)
                finish()
            }
        }
    }

    /**
     * The adapter gets the new position, and notifyDataSetChanged rebinds every row so both the
     * old and new selection redraw.
     */
    override fun onItemClickListener(e: ExerciserInfo, postion: Int) {
        mE = e
        adapter?.updataPostion(postion)
        adapter?.notifyDataSetChanged()

    }


}
