/*
 * Settings screen that shows the app's version name, links to an agreement page, and reports and
 * clears the video cache folder. It also acts as the view for SettingPresenter, which is built in
 * onCreate with a SettingModel and reports update-check results back through notNeedUpData,
 * needUpData, showDialog and hiddenDialog. onCreate sets videoFile on a background thread, and the
 * clear-cache button later reads it. The open confirmation dialog (cClearCache) and the update
 * dialog (mAlertDialog) are kept in fields so that a second copy is not stacked, and onDestroy
 * dismisses both.
 */
package cn.welraria.usermodel.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.dialog.CommonDialog
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.usermodel.R
import cn.welraria.usermodel.contract.ISettingContract
import cn.welraria.usermodel.mode.SettingModel
import cn.welraria.usermodel.presenter.SettingPresenter
import cn.welraria.usermodel.util.ClickHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils

import java.io.File
import java.text.DecimalFormat

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SettingActivity : AppCompatActivity(R.layout.user_account_safe_activity), View.OnClickListener, ISettingContract.View {
    var surl: String = ""
    /**
     * Holds the clear-cache confirmation while it is open. Both of its buttons and onDestroy reset
     * it to null, and onClick uses a non-null value as a guard against opening a second one.
     */
    var cClearCache: CommonDialog? = null
    var tvTitle: TextView? = null
    var ivBack: ImageView? = null
    var dialog: SquareProgressDialog? = null
    private var ll: LinearLayout? = null
    private var mProgressBar: ProgressBar? = null
    private var mTextViewProgress: TextView? = null
    private var mUpLoadProgressLayout: RelativeLayout? = null
    private var mNestedScrollView: NestedScrollView? = null
    private var txtTv: TextView? = null
    private var mAlertDialog: AlertDialog? = null
    private var mTitleInfo: TextView? = null
    private var mNext: TextView? = null
    var presenter: SettingPresenter? = null
    private var mAtonce: TextView? = null
    private var mView: View? = null
    /**
     * Stays null until the background block in onCreate assigns it. The clear-cache handler passes
     * it to deleteDirWihtFile, which returns at once on null.
     */
    var videoFile: File? = null
    private var totalSize: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tints the status bar with the common background colour and then switches it to dark
        // (light-mode) icons.
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, cn.welraria.common.R.color.background))
        StatusBarUtil.StatusBarLightMode(this)
        presenter = SettingPresenter(this@SettingActivity, SettingModel())
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle?.text = "设置"
        ivBack?.setOnClickListener(this)
        // Existing rows are reused with new labels: the bind-phone row shows the update-check
        // label and the installed versionName, or an empty string when packageName returns null.
        findViewById<TextView>(R.id.bind_phone_tip).text = getString(R.string.checked_updata)
        findViewById<TextView>(R.id.login_password_tip).text = getString(R.string.user_agree)
        findViewById<TextView>(R.id.login_password).text = ""
        findViewById<TextView>(R.id.bind_phone).text = packageName(this) ?: ""
        // The phone row is hidden, and its branch in onClick does nothing.
        findViewById<RelativeLayout>(R.id.phone_rl).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.phone_rl).setOnClickListener(this)
        findViewById<View>(R.id.login_rl).setOnClickListener(this)
        findViewById<View>(R.id.exit_tv_btn).setOnClickListener(this)
        // The logout button is made invisible even though it is still given a click listener.
        findViewById<TextView>(R.id.exit_tv_btn).visibility = View.INVISIBLE
        // Measure the video cache off the main thread and show its size
        doAsync {
            // Cache folder is resolved under external storage as the cn.welraria.shanks package's
            // cache/video-cache directory, not through this app's own cache API.
            val path: String = Environment.getExternalStorageDirectory().absolutePath + "/Android/data/cn.welraria.shanks/cache/video-cache"
            videoFile = File(path)
            videoFile?.let { video_Cache ->
                if (video_Cache.exists()) {
                    // The clear-cache row only gets a click listener when the folder exists, so
                    // with no folder a tap on the row does nothing.
                    findViewById<RelativeLayout>(R.id.clear_cache_rl).setOnClickListener(this@SettingActivity)
                    // Sums the lengths of the folder's direct entries only, without descending
                    // into subfolders. For example, files of 1024 and 2048 bytes give 3072, which
                    // displays as "3.00KB".
                    var tSize: Long = 0
                    for (file in videoFile!!.listFiles()) {
                        tSize += file.length()
                    }
                    uiThread {
                        runOnUiThread {
                            findViewById<TextView>(R.id.clear_cache_tv_icon).text = FormetFileSize(tSize)
                        }
                    }
                } else {
                    // With no folder the label reads "0M", a different text from the "0B" that
                    // FormetFileSize returns for an empty folder.
                    runOnUiThread {
                        findViewById<TextView>(R.id.clear_cache_tv_icon).text = "0M"
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps are debounced per view id. A fast second tap on the same view returns
        // before any action.
        if (ClickHelper.isFastDoubleClick(v?.id.toString())) return
        when (v?.id) {
            R.id.phone_rl -> {
            }
            R.id.login_rl -> ARouter.getInstance().build("/login/agreement").navigation()
            R.id.iv_back -> this@SettingActivity.finish()
            // Logout clears all stored preferences, opens the main activity with fragment id 0 and
            // closes this screen.
            R.id.exit_tv_btn -> {
                SharedPreferencesBox.touch().clear()
                ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation()
                this@SettingActivity.finish()
            }
            R.id.clear_cache_rl -> {
                // If a confirmation is already showing, the tap is ignored.
                cClearCache?.let { return }
                cClearCache = CommonDialog.newInstance(this)
                cClearCache?.contentMessage("确定清除视频缓存吗？")
                cClearCache?.leftButton("取消", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        cClearCache?.dismiss()
                        cClearCache = null
                    }
                })
                cClearCache?.rightButton("清除", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        cClearCache?.dismiss()
                        cClearCache = null
                        // Deletes the cache folder recursively on the main thread. The label is
                        // reset to "0M" one second later instead of being recomputed.
                        deleteDirWihtFile(videoFile)
                        findViewById<TextView>(R.id.clear_cache_tv_icon).postDelayed(
                                Runnable {
                                    findViewById<TextView>(R.id.clear_cache_tv_icon).text = "0M"
                                }, 1000
                        )
                    }
                })
                cClearCache?.rightColorButton(ContextCompat.getColor(this, R.color.background_grey))
                cClearCache?.show()
            }
            else -> {
            }
        }
    }

    fun deleteDir(pPath: String) {
        val dir = File(pPath)
        deleteDirWihtFile(dir)
    }

    /**
     * Works depth-first and returns silently for null, missing or non-directory input. Files are
     * deleted, subfolders recurse, and the directory itself is deleted last, because it can only
     * be removed once it is empty. Delete results are ignored.
     */
    fun deleteDirWihtFile(dir: File?) {
        if (dir == null || !dir.exists() || !dir.isDirectory) return
        for (file in dir.listFiles()) {
            if (file.isFile) file.delete() // 删除所有文件
            else if (file.isDirectory) deleteDirWihtFile(file) // 递规的方式删除文件夹
        }
        dir.delete() // 删除目录本身
    }

    /**
     * Despite its name, this returns the installed versionName, or null when the package lookup
     * throws NameNotFoundException.
     */
    fun packageName(context: Context): String? {
        val manager = context.packageManager
        var name: String? = null
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    override fun notNeedUpData() {
        // Waits one second, then hides the progress dialog and shows a toast saying the app is
        // already up to date.
        Handler().postDelayed({
            hiddenDialog()
            ToastUtils.show("已是最新版")
        }, 1000)
    }

    override fun needUpData(versionLabel: String?, apkUrl: String?, info: String?, enforce: Boolean?) {
        Handler().postDelayed({
            hiddenDialog()
            // The update dialog is only built while the activity is neither finishing nor
            // destroyed, since a window cannot be shown for a dead activity.
            if (!isFinishing && !isDestroyed) findViewsDialog(versionLabel, apkUrl, info, enforce)
        }, 1000)
    }

    override fun showDialog() {
        dialog?.popup(this@SettingActivity)
    }

    override fun hiddenDialog() {
        // While finishing, the dialog is neither dismissed nor cleared here.
        if (!isFinishing) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Inflates the update layout and fills in the title and release notes. When enforce is true,
     * the "next" button is hidden, and because the dialog is not cancelable the user cannot
     * dismiss it. enforce must be non-null because of the !! on it.
     */
    fun findViewsDialog(versionLabel: String?, apkUrl: String?, info: String?, enforce: Boolean?) {
        mView = LayoutInflater.from(this@SettingActivity).inflate(cn.welraria.common.R.layout.updata_dialog_layout, null)
        mTitleInfo = mView?.findViewById(R.id.title_updata_tv)
        ll = mView?.findViewById(R.id.update_version_ll_updating)
        mProgressBar = mView?.findViewById(R.id.app_pb_download_progress)
        mTextViewProgress = mView?.findViewById(R.id.update_version_txt_progress)
        mUpLoadProgressLayout = mView?.findViewById(R.id.crl)
        mNestedScrollView = mView?.findViewById(R.id.mNestedScrollView)
        txtTv = mView?.findViewById(R.id.updata_app_rl)
        mNext = mView?.findViewById(R.id.tv_next)
        mAtonce = mView?.findViewById(R.id.tv_atonce)
        mNext?.visibility = if (enforce!!) View.GONE else View.VISIBLE
        txtTv?.text = info
        mTitleInfo?.text = "发现新版本 $versionLabel"
        // Dismisses any earlier update dialog so that only one is ever held.
        if (mAlertDialog != null) {
            mAlertDialog?.dismiss()
            mAlertDialog = null
        }
        mAlertDialog = AlertDialog.Builder(this, cn.welraria.common.R.style.add_dialog).setCancelable(false).setView(mView).create()
        val window: Window = mAlertDialog!!.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        mNext?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mAlertDialog?.dismiss()
                mAlertDialog = null
            }
        })
        // "Update now" only swaps the release notes for the progress layout.
        mAtonce?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mUpLoadProgressLayout?.visibility = View.VISIBLE
                mNestedScrollView?.visibility = View.GONE;
            }
        })
        // The size is applied after show(). For example, a 1080×1920 display gives a height of 960
        // and a width of 864.
        mAlertDialog?.show()
        val manager = windowManager
        val display = manager.defaultDisplay
        val lp: WindowManager.LayoutParams = mAlertDialog?.window!!.attributes
        val height = (display.height * 0.5).toInt()
        val width = (display.width * 0.8).toInt()
        lp.height = height
        lp.width = width
        mAlertDialog?.window!!.setAttributes(lp)
    }

    /**
     * Shows the same up-to-date toast as notNeedUpData, but without the delay or hiding the
     * dialog.
     */
    fun notUpdata() {
        ToastUtils.show("已是最新版")
    }

    /**
     * Uses binary thresholds: 1024 B, 1048576 B (1 MB) and 1073741824 B (1 GB). "#.00" always
     * prints two decimals, so 500 becomes "500.00B" and 1536 becomes "1.50KB". Zero short-circuits
     * to "0B".
     */
    internal fun FormetFileSize(fileS: Long): String {
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        val wrongSize = "0B"
        if (fileS == 0L) {
            return wrongSize
        }
        fileSizeString = if (fileS < 1024) df.format(fileS.toDouble()) + "B" else if (fileS < 1048576) df.format(fileS.toDouble() / 1024) + "KB" else if (fileS < 1073741824) df.format(fileS.toDouble() / 1048576) + "MB" else df.format(fileS.toDouble() / 1073741824) + "GB"
        return fileSizeString
    }

    /**
     * Dismisses both dialogs so that neither window outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cClearCache?.let {
            cClearCache?.dismiss()
            cClearCache = null
        }
        mAlertDialog?.dismiss()
        mAlertDialog = null
    }
}
