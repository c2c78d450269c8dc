/*
 * Hosts a two-tab bottom navigation, home and user, by swapping fragments with hand-built
 * transactions, and keeps shared static state for offering to resume an interrupted workout.
 * onCreate reads the login flag, builds the fragment list, adds the home fragment, hooks the
 * RadioGroup and asks for permissions. Tab taps flow through onCheckedChanged into
 * setIndexSelected, which records the visible tab in the static mIndex. The user tab needs a
 * login, and the login page returns through onActivityResult to reapply the tab. Static fields
 * outlive the instance and are cleared in onDestroy.
 */
package cn.welraria.aifs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import cn.welraria.common.DB.NewMovement.SportInterruotDbUtil
import cn.welraria.common.DB.NewMovement.SportInterruptDB
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.AppLoginState
import cn.welraria.common.dialog.SportInterruptDialog
import cn.welraria.common.modelUtil.ActivityRequestCode
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.homemodel.fragment.NewHomeFragment2
import cn.welraria.login.utils.ToastUtils
import cn.welraria.usermodel.fragment.UserFragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.example.trainmodel.fragment.TrainFragment

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Calendar

class MainApp2Activity : AppCompatActivity(R.layout.activity_main_n_app),
    RadioGroup.OnCheckedChangeListener {


    companion object {
        /**
         * Weak so the static holder does not keep a destroyed activity alive; set in onCreate,
         * cleared in onDestroy, and read by finishActivity to close the current instance from
         * elsewhere.
         */
        var sActivityRef: WeakReference<Activity>? = null

        fun finishActivity() {
            sActivityRef?.get()?.finish()
        }

        /**
         * Shared between onCheckSportInterrupt and onDestroy; each dialog handler nulls it after
         * dismissing.
         */
        var dialogInterrupt: SportInterruptDialog? = null
        var sp: SharedPreferencesBox? = null

        /**
         * Created from the first Activity passed to onCheckSportInterrupt and reused until
         * onDestroy clears it.
         */
        var dbHelp: SportInterruotDbUtil? = null
        /**
         * The record offered in the dialog; the button handlers read it after
         * onCheckSportInterrupt has returned, so it must stay set until one of them runs.
         */
        var sportInterruptDB: SportInterruptDB? =null
        /**
         * Index of the visible tab in fragmentList, 0 for home and 1 for user; setIndexSelected
         * updates it only after committing the switch.
         */
        var mIndex = 0

        /**
         * Offers to resume an interrupted workout. Only the last entry in the list is considered.
         * An empty list returns with no dialog. sp is fetched only if it is still null.
         */
        fun onCheckSportInterrupt(isLogin: Boolean, m: Activity) {
            if (sp == null) {
                sp = SharedPreferencesBox.touch()
            }
            if (dbHelp == null) {
                dbHelp = SportInterruotDbUtil(m)
            }
            val sportInterruptList = dbHelp?.getSportInterruptList()
            if (sportInterruptList != null) {
                if (sportInterruptList.size == 0) {
                    return
                }
                // The record is offered only when its exId equals the stored current exerciser ID;
                // otherwise nothing is shown.
                val longValues = sp?.take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID) as String?
                sportInterruptDB = sportInterruptList[sportInterruptList.size - 1]
                if (longValues != sportInterruptDB!!.exId) {
                    return
                }
                // Calendar months are zero-based, hence the +1; only year, month and day are
                // compared, so the record must carry today's calendar date.
                val calendar1 = Calendar.getInstance()
                calendar1.timeInMillis = sportInterruptDB!!.tagTime
                val ca1Year: Int = calendar1[Calendar.YEAR]
                val ca1Month: Int = calendar1[Calendar.MONTH] + 1
                val ca1Day: Int = calendar1[Calendar.DAY_OF_MONTH]
                val calendar2 = Calendar.getInstance()
                calendar2.timeInMillis = System.currentTimeMillis()
                val caYear: Int = calendar2[Calendar.YEAR]
                val caMonth: Int = calendar2[Calendar.MONTH] + 1
                val caDay: Int = calendar2[Calendar.DAY_OF_MONTH]
                // Both checks must pass: a record tagged at 23:50 and checked at 00:05 is only 15
                // minutes old but fails the date match, so it is not offered.
                if (caYear == ca1Year
                    && caMonth == ca1Month
                    && caDay == ca1Day
                ) {
                    // 1000 * 60 * 30 is 1,800,000 ms; a record tagged at 10:00 is offered at 10:25
                    // (1,500,000 ms old) but not at 10:31.
                    if (System.currentTimeMillis() - sportInterruptDB!!.tagTime <= 1000 * 60 * 30) {
                        //显示弹窗 查看数据  和继续打卡
                        dialogInterrupt = SportInterruptDialog.newInstance(m)
                        // 查看
                        dialogInterrupt?.bottomNotTextButton(View.OnClickListener {
                            // Stores the interrupted progress under SAVE_AI_PLAN_SPORT_DATA_JSON
                            // before navigating so the workout screen can read it; the database
                            // row is kept.
                            sp?.put(
                                SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON,
                                sportInterruptDB?.sportDataJson
                            )
                            // Same route and extras as the give-up path; only the stored progress
                            // and the database row differ.
                            ARouter.getInstance().build("/ai/newMovement")
                                .withString("movementInfo", sportInterruptDB!!.moveInfoJson)
                                .withSerializable(
                                    "movementInfoList",
                                    sportInterruptDB!!.planSportItemJson as Serializable?
                                )
                                .navigation()
                            dialogInterrupt?.dismiss()
                            dialogInterrupt = null
                        })
                        // 放弃
                        dialogInterrupt?.topNotTextButton(View.OnClickListener {
                            // The record is deleted by its tagTime, which serves as its key here.
                            dbHelp?.delSportId(sportInterruptDB!!.tagTime)
                            dialogInterrupt?.dismiss()
                            dialogInterrupt = null
                            ARouter.getInstance().build("/ai/newMovement")
                                .withString("movementInfo", sportInterruptDB!!.moveInfoJson)
                                .withSerializable(
                                    "movementInfoList",
                                    sportInterruptDB!!.planSportItemJson as Serializable?
                                )
                                .navigation()
                            // The stored progress is emptied after navigation is requested, and
                            // sportInterruptDB is nulled last because the navigation extras above
                            // still read it.
                            sp?.put(
                                SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON,
                                ""
                            )
                            sportInterruptDB = null
                        })
                        // Closing with the image leaves the database row in place, so a later
                        // check within the same 30-minute window offers it again.
                        dialogInterrupt?.topImageView(View.OnClickListener {
                            dialogInterrupt?.dismiss()
                            sportInterruptDB = null
                            dialogInterrupt = null
                        })
                        dialogInterrupt?.show()
                    }
                }
            }
        }

        /**
         * Returns 0 after onDestroy has reset mIndex.
         */
        fun getFragmentIndex(): Int {
            return mIndex
        }

    }


    private var homeFragment: NewHomeFragment2? = null
    /**
     * Created in initFragmentVoid but never put in fragmentList, so setIndexSelected can only
     * reach index 0 (home) and 1 (user).
     */
    private var statisticsFragment: TrainFragment? = null
    private var mineFragment: UserFragment? = null

    /**
     * Order defines the tab indexes: 0 home, 1 user.
     */
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    private var manager: FragmentManager? = null
    private lateinit var transaction: FragmentTransaction

    /**
     * Filled by ARouter.inject in onCreate from the route extras.
     */
    @Autowired
    @JvmField
    var mAppActivityFragmentId: Int? = 0
    /**
     * Recomputed from the stored LOGIN value in onCreate, onNewIntent and onActivityResult before
     * it is dereferenced with !!.
     */
    var isLogin: Boolean? = true
    /**
     * Set from the Sport_single extra in onNewIntent; it reaches TrainFragment only when
     * initFragmentVoid builds the list.
     */
    var trainType: Int = 0

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (fragmentList == null) {
            ToastUtils.showToast("是空的")
            initFragmentVoid()
        }
        // Re-reads the stored login state only while the cached flag says logged out, so a login
        // finished elsewhere is picked up on the next tap.
        if (isLogin == null || isLogin == false) {
            val saveValues =
                SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) as Int?
            isLogin = saveValues == AppLoginState.LOGIN_SUCCESS
        }
        // A logged-out tap on the user button is rejected: the check moves back to the home button
        // when home is showing, otherwise stays on the user button, and the login page opens.
        // Re-checking a button fires this listener again for that button.
        if (isLogin!! == false && checkedId == R.id.app_rbtn_03) {
            if (mIndex == 0) {
                this.findViewById<RadioButton>(R.id.app_rbtn_01).isChecked = true
            } else {
                this.findViewById<RadioButton>(R.id.app_rbtn_03).isChecked = true
            }
            showDialogViod()
            return
        }
        // Any button other than home maps to tab 1, and only when logged in.
        when (checkedId) {
            R.id.app_rbtn_01 -> {
                setIndexSelected(0)
            }
            else -> {
                if (isLogin!!) {
                    setIndexSelected(1)
                }
            }
        }
    }

    /**
     * Builds the fragments only when the list is empty, so repeated calls from setIndexSelected or
     * onCheckedChanged do not add duplicate entries.
     */
    fun initFragmentVoid() {
        if (fragmentList == null || fragmentList.size <= 0) {
            if (fragmentList == null) {
                fragmentList = ArrayList()
            }
            homeFragment = NewHomeFragment2()// 新首页
            statisticsFragment = TrainFragment.newInstance(trainType)
            mineFragment = UserFragment()

            fragmentList.add(homeFragment!!)
            fragmentList.add(mineFragment!!)
        }
    }

    /**
     * Re-reads login first so the switch below sees the outcome of the login page, which
     * showDialogViod opens with LOGIN_CODE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val saveValues =
            SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) as Int?
        isLogin = saveValues == AppLoginState.LOGIN_SUCCESS

        // Home and login results reapply the current tab and user-page results force tab 1; any
        // other request code only refreshes the login flag.
        when (requestCode) {
            ActivityRequestCode.HOME_SWITCH,
            ActivityRequestCode.LOGIN_CODE -> {
                setIndexSelected(mIndex)
            }
            ActivityRequestCode.MY_SWITCH,
            ActivityRequestCode.MY_UPDATA -> {
                setIndexSelected(1)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val saveValues =
            SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) as Int?
        isLogin = saveValues == AppLoginState.LOGIN_SUCCESS
        // An extra of 1 checks the user button and anything else, including a missing extra,
        // checks home; the check change runs onCheckedChanged, which does the switch and the login
        // gate.
        val count = intent?.getIntExtra("mAppActivityFragmentId", 0)//0和1
        trainType = intent?.getIntExtra("Sport_single", 0) ?: 0
        if (count ?: 0 == 1) {
            this.findViewById<RadioButton>(R.id.app_rbtn_03).isChecked = true
        } else {
            this.findViewById<RadioButton>(R.id.app_rbtn_01).isChecked = true
        }
    }

    /**
     * Status bar setup runs before super.onCreate; inject precedes the login read, and
     * initFragmentVoid must run before initFragment, which dereferences homeFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, R.color.background))
        sActivityRef = WeakReference(this)
        StatusBarUtil.StatusBarLightMode(this)
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val saveValues =
            SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) as Int?
        isLogin = saveValues == AppLoginState.LOGIN_SUCCESS
        initFragmentVoid()
        initFragment()
        initView()
        getPermissionState()
    }

    /**
     * Back finishes the activity at once instead of popping any back stack, and reports the key as
     * not handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                this@MainApp2Activity.finish()
                return false
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Fragments the FragmentManager restored after recreation are removed so fl_content holds only
     * the fresh home fragment; hiding and then showing the same fragment leaves it shown.
     */
    private fun initFragment() {
        transaction = supportFragmentManager.beginTransaction()
        for (restored in supportFragmentManager.fragments) {
            transaction.remove(restored)
        }
        transaction.add(R.id.fl_content, homeFragment!!)
        transaction.hide(fragmentList.get(0))
        transaction.show(fragmentList.get(0))
        transaction.commit()
    }

    /**
     * Hides the current tab, then adds the target if it was never added, or else only shows it.
     * Example, home to user the first time: hide list[0], add and show list[1], mIndex becomes 1.
     * When index equals mIndex the same fragment is hidden then shown, leaving it visible.
     */
    fun setIndexSelected(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragmentList == null || fragmentList.size==0) {
            initFragmentVoid()
        }
        transaction.hide(fragmentList[mIndex])

        // 如果fragment还未被加入到FragmentManager中
        if (!fragmentList[index].isAdded && mIndex != index) {
            transaction.add(R.id.fl_content, fragmentList[index])
                .show(fragmentList[index])
        } else {
            transaction.show(fragmentList[index])
        }

        transaction.commit()
        // Reads the tab being left, before mIndex is updated: leaving the user tab while logged
        // out opens the login page.
        if (mIndex == 1) {
            if (isLogin!! == false) {
                showDialogViod()
            }
        }
        mIndex = index
    }

    // 跳转登录页
    private fun showDialogViod() {
        // The LOGIN_CODE request code sends the result back to onActivityResult, which refreshes
        // login and reapplies mIndex.
        ARouter.getInstance().build("/login/loginActivity")
            .withInt("loginCode", ActivityRequestCode.LOGIN_CODE)
            .navigation(this, ActivityRequestCode.LOGIN_CODE)
    }

    private fun initView() {
        initRadioGroup()
    }

    /**
     * Resets all companion state so a new instance starts on tab 0 and does not reuse this
     * activity's database helper, preferences or dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        sActivityRef = null
        mIndex = 0
        dialogInterrupt?.dismiss()
        dialogInterrupt = null
        sp = null
        dbHelp = null
        sportInterruptDB = null
    }

    private fun initRadioGroup() {
        this.findViewById<RadioGroup>(R.id.rg_bottom).setOnCheckedChangeListener(this)
    }

    /**
     * Rebuilt on each getPermissionState call with only the permissions not yet granted.
     */
    var permissionList: MutableList<String> = mutableListOf()
    private fun getPermissionState() {
        permissionList.clear()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!permissionList.isEmpty()) {
            // Request code 1 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 1)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Any denied permission shows a message and finishes after 1000 ms; an empty
                // result array, which Android returns when the request is interrupted, finishes at
                // once.
                if (grantResults.isNotEmpty()) {
                    for (result in grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showToast("必须同意所有权限才能使用本程序")
                            Handler().postDelayed(Runnable {
                                finish()
                            }, 1000)
                            return
                        }
                    }
                } else {
                    ToastUtils.showToast("请手动赋予应用运行权限")
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }
}

private fun Activity.setIndexSelected(po:Int) {
    setIndexSelected(po)
}
