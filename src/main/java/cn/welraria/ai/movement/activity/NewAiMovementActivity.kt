/*
 * Runs an AI-tracked exercise session screen. It reads the session JSON from the intent and hands
 * it to NewAiMovementPresenter, then moves an overlay container through detection, countdown,
 * movement and pause layouts. Recognition results come in through onBaseRecognitionResult, which
 * updates the score, the grade streak and the progress bars. In count mode, an item ends once its
 * count reaches total. When an item ends, the presenter's position either advances and initData
 * loads the next item, or, on the last item, a feedback dialog closes out the record. findViews
 * must run first, because it creates the presenter that onResume and most callbacks use.
 */
package cn.welraria.ai.movement.activity

import android.app.Activity
import android.media.MediaPlayer
import android.os.Handler
import android.util.Size
import android.view.View

import androidx.core.content.ContextCompat

import cn.welraria.ai.R
import cn.welraria.ai.model.RecognitionResult
import cn.welraria.ai.movement.BaseMovementActivity
import cn.welraria.common.BaseApplincation
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.AppLoginState
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.dialog.FeelDialog
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.util.AnimationUtils
import cn.welraria.common.util.L

import com.alibaba.android.arouter.launcher.ARouter
import com.danikula.videocache.HttpProxyCacheServer
import com.hjq.toast.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_sprot.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class NewAiMovementActivity : BaseMovementActivity(), NewAiMovementContract.View {

    /**
     * 当前项目Json
     */
    @JvmField
    var movementInfo: String? = ""

    /**
     * 当前项目集合Json
     */
    @JvmField
    var movementInfoList: String? = ""

    /**
     * Set in findViews. initData uses it to turn the item's video address into a cached proxy URL,
     * so it must be set before initData runs.
     */
    var proxy: HttpProxyCacheServer? = null
    /**
     * Created only when the intent carries a non-empty movementInfoList. Otherwise it stays
     * uninitialized, which onResume checks before using it.
     */
    lateinit var presenter: NewAiMovementPresenter

    var dialog: SquareProgressDialog? = null

    var ItemPosition: Int = 0
    /**
     * Set to 1 by onFirstMovement, so that method's pause and simulated recognition run once.
     */
    var d: Int = 0
    override fun getLayoutResource(): Int {
        return R.layout.activity_sprot
    }

    /**
     * Waits 1.5 seconds before showing the detection overlay, which is the first layout of the
     * session.
     */
    override fun addFristLayout() {
        Handler().postDelayed({
            additionItemLayout(LayoutState.DETECTION)
        }, 1500)
    }

    override fun onResume() {
        super.onResume()
        switchCameraVoid()
        if (!::presenter.isInitialized) return
        // Re-requests the config for the current item's project code and profile URI on every
        // resume, once the presenter exists.
        presenter.xiazaipeizhiflie(presenter.getComponentsItem().project!!.code, presenter.getComponentsItem().project!!.profileUri)
    }

    override fun findViews() {
        // Fills movementInfo and movementInfoList from intent extras, so it must run before the
        // emptiness check below.
        ARouter.getInstance().inject(this)

        proxy = BaseApplincation.getProxy(this)

        dialog = SquareProgressDialog.newInstance()
        dialog?.setCancelable(false)

        help = MovementHelperUtil(this)
        // Without the list JSON the presenter, timers and click listeners are never set up.
        if (movementInfoList == null || movementInfoList == "") {
            ToastUtils.show("未获取f到运动项目")
            return
        }
        presenter = NewAiMovementPresenter(this, NewAiMovementModel())
        // The presenter must hold the data before onReportedMotionTime, getComponentsSize and
        // initData read from it.
        presenter.initData(movementInfo, movementInfoList!!, help!!)
        presenter.initExerciseRecordParam()
        onReportedMotionTime()
        projectSize = presenter.getComponentsSize()
        initData()

        // With one item the button opens the exit dialog. With several it pauses, but only while
        // the movement layout is showing.
        tv_ai_black.text = if (presenter.getComponentsSize() > 1) "暂停" else "退出"
        tv_ai_black.setOnClickListener {
            if (presenter.getComponentsSize() <= 1) {
                onClickBackDialogTip()
            } else if (LayoutState.MOVEMENT == layoutState) {
                setPause()
                onAiPause()
            }
        }

        tv_state.visibility = View.GONE
        tv_state.setOnClickListener {

            // Both steps run back on the UI thread: simulated recognition, then the button is
            // hidden while keeping its space.
            doAsync {
                uiThread {
                    simulationRecognition()
                    tv_state.visibility = View.INVISIBLE
                }
            }
        }

        tv_switch_camera.setOnClickListener {
            // Flips the camera direction and applies it. onResume also reapplies the current
            // direction.
            isCameraDirection = !isCameraDirection
            switchCameraVoid()
        }
        addFristLayout()
    }

    override fun onBackPressed() {
        // Back is ignored during the countdown. In any other layout it opens the exit-confirmation
        // dialog.
        if (layoutState != LayoutState.COUNTDOWN) {
            onClickBackDialogTip()
        }
    }

    /**
     * Latest recognized count of the current item. It is passed to endSectionsParam when the item
     * ends and is reset to 0 one second later.
     */
    var itemCount = 0

    /**
     * Latest average score of the current item. It is reset along with itemCount.
     */
    var itemQualityScore = 0.0

    /**
     * Stores the average score and updates the grade streak on the UI thread. It then passes the
     * item's start time, the current time and the result score to the presenter.
     */
    private fun onCreateMovementItemLog(result: RecognitionResult) {
        var equalityScore = result.avgScore
        this.itemQualityScore = equalityScore
        runOnUiThread {
            if (result.grades.isNotEmpty() && result.grade > 0) {
                presenter.setQuakityDatail(result.grade)
                // A repeated grade above 1 extends the streak, and any other grade restarts it at
                // 0. Example: grades 3, 3, 3 give gradeNumber 0, 1, 2, shown as no text, then "X
                // 1", then "X 2".
                if (grade == result.grade && result.grade > 1) {
                    grade = result.grade
                    gradeNumber++
                } else {
                    grade = result.grade
                    gradeNumber = 0
                }
                onLevelState(1)
            }
        }
        // The start time comes from the first result only. initData resets it to 0 for each item.
        movementItemLogStartTime = if (movementItemLogStartTime == 0L) System.currentTimeMillis() else movementItemLogStartTime
        presenter.setActionsParam(movementItemLogStartTime, System.currentTimeMillis(), result.score)
    }

    /**
     * Only one player exists at a time: the previous one is released before a new sound is
     * created, and onDestroy releases the last one.
     */
    var mMediaPlayer: MediaPlayer? = null
    /**
     * A nonzero state plays feedback for the current grade. Grades 2 and 3 show the badge with
     * their own image and sound; any other grade hides the badge and plays the default sound.
     * State 0 clears both grade and streak.
     */
    override fun onLevelState(state: Int) {
        if (0 != state) {
            var sound = R.raw.ord
            if (grade == 2 || grade == 3) {
                llMStyle?.visibility = View.VISIBLE
                llMStyle?.alpha = 1F
                sound = if (grade == 3) R.raw.perfect else R.raw.good
                val mipmap = if (grade == 3) R.mipmap.ic_perfect else R.mipmap.ic_ai_good_new
                ivMPerformance?.background = ContextCompat.getDrawable(this, mipmap)
                tvMPerformanceTxt?.text = if (gradeNumber != 0) "X $gradeNumber" else ""
                AnimationUtils.showAnimation12(llMStyle)
            } else {
                gradeNumber = -1
                llMStyle?.visibility = View.INVISIBLE
            }

            mMediaPlayer?.release()
            mMediaPlayer = MediaPlayer.create(this, sound)
            mMediaPlayer?.start()
        } else {
            grade = 0
            gradeNumber = -1
            llMStyle?.visibility = View.INVISIBLE
        }

    }

    override fun onHandModel() {
        onContinue()
    }

    override fun onAiPause() {
        // Records when the pause began, so that onContinue can report the pause span. It also
        // restarts the streak count.
        gradeNumber = 0
        additionalKeepTime = System.currentTimeMillis()
        isPauseMax = false
        isPause = true
        removeAdditionalFrameLayout(LayoutState.MOVEMENT, LayoutState.PAUSE)
    }

    override fun onBaseRecognitionResult(p: RecognitionResult) {
        L.e("每个的分数 $p")
        itemCount = p.count
        onCreateMovementItemLog(p)
        // Only count-mode items are ended here, when the recognized count equals total.
        if (MovementType.COUNT == movementType) {
            iPosition = movementNumber
            setTopAndRightProgress()
            if (p.count == total) {
                onFinishMovementTime()
            }
        }
    }

    override fun additionItemLayoutEnd(state: LayoutState) {
        ornaments_layout.post {
            // Any state not listed, such as PAUSE, gets pauseView.
            ornaments_layout.addView(
                    when (state) {
                        LayoutState.TEACHING -> {
                            teachingView
                        }
                        LayoutState.DETECTION -> {
                            detectionView
                        }
                        LayoutState.COUNTDOWN -> {
                            countDownView

                        }
                        LayoutState.MOVEMENT -> {
                            movementView
                        }
                        else -> {
                            pauseView
                        }
                    }
            )
        }
        AnimationUtils.showAndHiddenAnimation(ornaments_layout, AnimationUtils.AnimationState.STATE_SHOW, 1000)
    }

    override fun removeAdditionalFrameLayout(r: LayoutState, add: LayoutState) {
        // Fades the overlay out over 500 ms, then clears it in a posted step and builds the layout
        // for add.
        AnimationUtils.showAndHiddenAnimation(ornaments_layout, AnimationUtils.AnimationState.STATE_HIDDEN, 500)
        ornaments_layout.post {
            ornaments_layout.removeAllViews()
            additionItemLayout(add)
        }
    }

    override fun onFinishMovementTime() {
        // Closes the current item's section with its count and score before stopping.
        presenter.endSectionsParam(itemCount, itemQualityScore)
        stop()
        tv_ai_black.postDelayed({
            // Example: with 3 items, position 2 is the last, so 2 == 3 - 1 leads to onAccomplish.
            if (presenter.getPosition() == presenter.getComponentsSize() - 1) {//完成所有动作
                onAccomplish()
            } else {
                // The presenter position and projectPosition advance together. initData then loads
                // the next item's type, total and rest time, and the pause layout is shown between
                // items.
                presenter.setPosition()
                presenter.createSectionsParam(1)
                movementState = MovementState.STOP
                projectPosition++
                initData()
                removeAdditionalFrameLayout(LayoutState.MOVEMENT, LayoutState.PAUSE)
            }
            // Reset on both branches, so the next item starts from zero.
            itemCount = 0
            itemQualityScore = 0.0
        }, 1000)
    }

    /**
     * Stops both timers, fills the top progress bar and shows a feedback dialog that cannot be
     * cancelled. The chosen feeling is stored on the record, and clicking the dialog's text saves
     * the data.
     */
    private fun onAccomplish() {
        subscribe?.dispose()
        subscribe2?.dispose()
        pMTopProgress?.drawAll()
        presenter.getToExerciseRecordParam()
        runOnUiThread {
            feeDialog = (FeelDialog(this, "", "", object : FeelDialog.FeelDialogOnClickListener {
                override fun onRadionState(feel: String) {
                    presenter.setExerciseRecordParamFeedBack(feel)
                }

                override fun onTextViewClickListener() {
                    presenter.saveData()
                }
            }))
            feeDialog?.setCancelable(false)
            feeDialog?.show()
        }
    }

    override fun onContinue() {
        var state: LayoutState
        if (isPause) {//true 暂停继续 false 下一项目
            state = LayoutState.MOVEMENT
            isPause = false
            isPauseMax = false
            // Resuming reports the pause span, from additionalKeepTime to now, before processing
            // restarts.
            presenter.setPauseDetail(additionalKeepTime, System.currentTimeMillis())
            reProcess(false)
        } else {
            state = LayoutState.COUNTDOWN
            isPauseMax = false
            // Closes the section opened by createSectionsParam(1) when the item ended, using zero
            // count and score, then shows the countdown.
            presenter.endSectionsParam(0, 0.0)
        }
        removeAdditionalFrameLayout(LayoutState.PAUSE, state)
    }

    override fun createMovementItem(state: Int) {
        // State 0 starts processing directly for the first item and reloads the config for later
        // items. Every state also opens a new section of that kind in the presenter.
        if (state == 0) {
            if (isFirstMovement) {
                reProcess(false)
                isFirstMovement = false
            } else {
                presenter.xiazaipeizhiflie(presenter.getComponentsItem().project!!.code, presenter.getComponentsItem().project!!.profileUri)
            }
        }
        presenter.createSectionsParam(state)
    }

    var help: MovementHelperUtil? = null
    override fun onDestroy() {
        // Stops both videos, releases the sound player, disposes both timers and dismisses the
        // feedback dialog, so none of them outlives the activity.
        super.onDestroy()
        videoC?.stopPlayback()
        videoS?.stopPlayback()
        mMediaPlayer?.release()
        mMediaPlayer = null
        subscribe?.dispose()
        subscribe = null
        subscribe2?.dispose()
        subscribe2 = null
        if (null != feeDialog) {
            feeDialog?.dismiss()
            feeDialog = null
        }
    }

    override fun getMovementInfoListJson(): String
        {
            // Returns an empty string instead of null.
            return if (movementInfoList == null) "" else movementInfoList!!
        }

    override fun cameraTargetResolution(): Size {
        return Size(888, 1920)
    }

    override fun onExitOrContinue(isExit: Boolean) {
        // On exit, disposes the per-second timer, then either reports the end status when logged
        // in or finishes at once. On continue, closes the dialog and restarts the sport timer
        // unless the screen is still in detection.
        if (isExit) {
            finshDialog?.dismiss()
            finshDialog = null
            subscribe?.dispose()
            doAsync {
                uiThread {
                    if (presenter.getIsLoginState()) {
                        presenter.onReportedEndMotionStatus(true)
                    } else {
                        finish()
                    }
                }
            }
        } else {
            finshDialog?.dismiss()
            finshDialog = null
            if (layoutState != LayoutState.DETECTION) {
                initCountSportTiem()
            }
        }
    }

    private fun onReportedMotionTime() {
        // The periodic report starts only once, since a non-null subscribe2 returns early, and
        // only for a logged-in user.
        if (subscribe2 != null) {
            return
        }
        if (SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) as Int? != AppLoginState.LOGIN_SUCCESS) {
            return
        }
        // reports the motion status every 10 seconds, starting at the 10th second
        subscribe2 = (Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it >= 10) {
                        if (it % 10 == 0L) {
                            presenter.onReportedMotionStatus()
                        }
                    }
                }))
    }

    override fun obtainActivity(): Activity {
        return this
    }

    override fun onPauseState() {

    }

    override fun onDownloadSuccess(json: String) {
        // An empty config means the item cannot run, so the screen closes. Otherwise processing
        // starts with the downloaded JSON.
        if (json == "") {
            ToastUtils.show("未找到配置文件")
            finish()
            return
        }
        start(json, false)
    }

    override fun initViewGroup() {
        viewGroup = findViewById(R.id.preview_display_layout)
    }

    /**
     * Loads the current item's settings into base-class fields and resets per-item state. Example
     * defaults: a count item without count gets total 30, a time item without keepTime gets 10,
     * and rest time defaults to 60.
     */
    private fun initData() {
        val componentsItem: ComponentsItem = presenter.getComponentsItem()
        uMovementName = componentsItem.name
        // A single-item session uses the item's own countType. Otherwise, or when that value is
        // null, the project's countType decides. Any value other than TIME means COUNT.
        if (presenter.getComponentsSize() == 1 && componentsItem.countType != null) {
            movementType = if (componentsItem.countType == "TIME") {
                MovementType.TIME
            } else {
                MovementType.COUNT
            }
        } else {
            movementType = if (componentsItem.project!!.countType == "TIME") {
                MovementType.TIME
            } else {
                MovementType.COUNT
            }
        }
        movementImageUrl = componentsItem.project!!.image
//        refresh movement video
        movementVideoUrl = if (!componentsItem.project!!.video.isNullOrEmpty()) {
            proxy!!.getProxyUrl(componentsItem.project!!.video)
        } else {
            ""
        }
        restTime = componentsItem.restTime?.toInt() ?: 60
        total = if (movementType == MovementType.COUNT) {
            componentsItem.count?.toInt() ?: 30
        } else {
            componentsItem.keepTime?.toInt() ?: 10
        }
        iPosition = 0
        movementNumber = 0
        isPause = false
        additionalKeepTime = 0L
        movementItemLogStartTime = 0L
        grade = 0
        // -1 means no streak, the same value onLevelState uses when it resets.
        gradeNumber = -1
        rMRightProgress?.setMax(total.toFloat())
        rMRightProgress?.setProgress(iPosition.toFloat())
        pMTopProgress?.drawView(projectSize, projectPosition.toFloat())
    }

    override fun onFirstMovement(state: Int) {
        // Acts only on the first call with state 1. d stays 1 afterwards, so later calls do
        // nothing.
        if (state == 1 && d != state) {
            d = 1
            setPause()
            simulationRecognition()
        }
    }

    override fun onShowDialog() {
        runOnUiThread {
            dialog?.popup(this)
        }
    }

    override fun onDialogADismiss() {
        // Skips dismissing while the activity is finishing.
        if (null != dialog && !isFinishing) {
            dialog!!.dismiss()
        }
    }

}
