/*
 * Lists the exercisers returned by the common service and lets the user either make one the
 * current exerciser or open it for editing. In home mode, tapping a row writes CURRENTEXERCISER
 * and CURRENTEXERCISERID to shared preferences and returns switchCode as the result. Otherwise the
 * row opens "/user/edit" with request code 333, and any result from that screen reloads the list.
 * The add button clears the creation keys and opens "/login/relation". When the activity restarts
 * with a non-blank CREATE_EXERCISER_ID, it refetches the list and scrolls to the end. mDataList is
 * the same list object the adapter displays, so each fetch refills it in place and then notifies
 * the adapter.
 */
package cn.welraria.usermodel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.CURRENTEXERCISER
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.CURRENTEXERCISERID
import cn.welraria.common.base.ObserverManager
import cn.welraria.common.base.Response
import cn.welraria.common.bean.ExerciserAllInfo
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.modelUtil.ActivityRequestCode
import cn.welraria.common.network.RetrofitManager
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.usermodel.R
import cn.welraria.usermodel.adapter.SwitchUserAdapter
import cn.welraria.usermodel.util.ClickHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SwitchUserActivity : AppCompatActivity(R.layout.user_switch_user_activity), View.OnClickListener, SwitchUserAdapter.onSwitchItemClickListener {

    var ivBack: ImageView? = null
    var mRetrofitManager: RetrofitManager? = null
    var mDataList: MutableList<ExerciserInfo>? = ArrayList()
    var adapter: SwitchUserAdapter? = null
    var tvTitle: TextView? = null
    var lmanager: LinearLayoutManager? = null
    var ex: ExerciserInfo? = null
    var mGson: Gson? = null
    var dialog: SquareProgressDialog? = null
    var isUpDataState: Boolean = false
    var EXERCISERID: String = ""

    // 跳转携带数据
    @JvmField
    var mIsHome: Boolean? = false

    @JvmField
    var switchCode: Int? = ActivityRequestCode.MY_SWITCH


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initView and initRvAdapter, because both read mIsHome for the
        // title and the adapter mode.
        ARouter.getInstance().inject(this)
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, cn.welraria.common.R.color.background))
        StatusBarUtil.StatusBarLightMode(this)
        // Loaded before initView, which hides the add button when this exerciser's type is
        // STUDENT.
        ex = SharedPreferencesBox.touch().take(CURRENTEXERCISER) as ExerciserInfo?
        mRetrofitManager = RetrofitManager.getInstance(true)
        mGson = Gson()
        initView()
        obtainUserLite()
        initRvAdapter()
    }

    override fun onRestart() {
        super.onRestart()
        // Only onRestart sets this field. A non-blank value tells onSuccess to scroll to the last
        // row and check whether the stored exerciser is stale.
        EXERCISERID = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CREATE_EXERCISER_ID) as String? ?: ""
        if (EXERCISERID.isBlank().not()) {
            // Empties the visible rows before refetching, so entries from before the restart are
            // not shown while the request runs.
            mDataList?.clear()
            adapter?.notifyDataSetChanged()
            obtainUserLite()
        }
    }


    private fun initRvAdapter() {
        // mDataList starts as an ArrayList and is never reassigned, so the non-null assertion
        // holds.
        adapter = SwitchUserAdapter(mDataList!!, this@SwitchUserActivity, this@SwitchUserActivity, mIsHome ?: false)
        lmanager = LinearLayoutManager(this@SwitchUserActivity)
        lmanager!!.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_student_info)?.layoutManager = lmanager
        findViewById<RecyclerView>(R.id.rv_student_info)?.adapter = adapter
    }

    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById<TextView?>(R.id.tv_title)?.apply {
            text = if (mIsHome == true) "切换角色" else "管理角色"
        }
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A MY_SWITCH result is returned only if a fetch replaced the stored current
                // exerciser and the caller launched this screen with MY_SWITCH.
                if (isUpDataState && switchCode == ActivityRequestCode.MY_SWITCH) {
                    setResult(ActivityRequestCode.MY_SWITCH)
                }
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_add_student)?.setOnClickListener(this)
        if (ex?.exerciserType == "STUDENT") {
            findViewById<TextView>(R.id.tv_add_student)?.visibility = View.GONE
        }
        dialog = SquareProgressDialog.newInstance()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Debounced per view id, so a fast second tap on the same view is ignored.
        if (ClickHelper.isFastDoubleClick(v?.id.toString())) {
            return
        }
        when (id) {
            R.id.tv_add_student -> {
                // Clearing CREATE_EXERCISER_ID here means onRestart refetches only if the relation
                // flow stores a new id.
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.IS_CREATE_EXERCISER_STATE, false)
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CREATE_EXERCISER_ID, "")
                ARouter.getInstance().build("/login/relation").navigation()
            }
        }
    }

    private fun obtainUserLite() {
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.ISTOKEN, true)
        val observable: Observable<Response<ExerciserAllInfo>?>? =
            mRetrofitManager?.getCommonService()?.exerciserInfo
        observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ObserverManager<Response<ExerciserAllInfo>?>() {
                override fun onDisposable(d: Disposable?) {}
                override fun onSuccess(t: Response<ExerciserAllInfo>?) {
                    // A response without data shows a toast and leaves the current list unchanged.
                    if (t?.data == null) {
                        ToastUtils.show("暂无数据")
                    } else {
                        mDataList?.clear()
                        mDataList?.addAll(t?.data?.dataList!!)
                        adapter?.notifyDataSetChanged()
                        // After a creation, this scrolls toward the end. With 3 items it passes the
                        // last index 2.
                        if (EXERCISERID.isBlank().not()) {
                            // With 3 rows, size - 1 is 2, the last adapter position.
                            val size = mDataList?.size ?: 0
                            findViewById<RecyclerView>(R.id.rv_student_info)?.scrollToPosition(size - 1)
                            // This check only applies when exactly one exerciser comes back.
                            if (size == 1) {
                                val id = SharedPreferencesBox.touch().take(CURRENTEXERCISER) as ExerciserInfo?
                                if (Gson().toJson(id) != Gson().toJson(mDataList!!.get(0))) {
                                    if (id?.id == mDataList!!.get(0).id) {
                                        isUpDataState = true
                                        SharedPreferencesBox.touch().put(CURRENTEXERCISER, mDataList!!.get(0))
                                        SharedPreferencesBox.touch().put(CURRENTEXERCISERID, mDataList!!.get(0).id)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFail(throwable: Throwable?) {
                }

                override fun onFinish() {
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 333 is the request code used when opening the edit screen in onItemClickListener.
            // The result code is not checked, so any return from that screen triggers a reload.
            333 -> {
                obtainUserLite()
            }
        }
    }

    /**
     * The dismissal is posted through tvTitle, so nothing happens if the title view was not found.
     */
    fun onDismissDialog() {
        // 1500 ms delay before the dialog is dismissed.
        tvTitle?.postDelayed(object : Runnable {
            override fun run() {
                dialog?.dismiss()
            }
        }, 1500)
    }

    /**
     * Posting puts the popup behind work already queued on the UI thread, so callers on any thread
     * get it shown there.
     */
    fun onShowDialog() {
        tvTitle?.post {
            dialog?.popup(this@SwitchUserActivity)
        }
    }

    /**
     * A fixed debounce key is shared by every row, so a fast second tap on any row is ignored.
     */
    override fun onItemClickListener(name: ExerciserInfo, po: Int, count: Int) {
        if (ClickHelper.isFastDoubleClick("onClickAgeView")) {
            return
        }
        if (mIsHome == true) {
            SharedPreferencesBox.touch().put(CURRENTEXERCISER, name)
            SharedPreferencesBox.touch().put(CURRENTEXERCISERID, name.id)
            // Falls back to MY_SWITCH if switchCode is null.
            setResult(switchCode ?:ActivityRequestCode.MY_SWITCH)
            finish()
        } else {
            // The row is sent as JSON together with its position po. The request code 333 leads to
            // a reload in onActivityResult.
            ARouter.getInstance().build("/user/edit")
                .withString("ExerciserInfo", Gson().toJson(name))
                .withInt("switchUserID", po)
                .navigation(this@SwitchUserActivity, 333)
        }
    }

}
