/*
 * Runs a workout over a list of projects whose progress comes from recognition results. findViews
 * injects the routed extras, builds a MovementPresenter and loads the current project's settings
 * through initData. Each result reaching onBaseRecognitionResult is logged, and for count projects
 * it ends the project once the count reaches total. Finishing a project saves its MovementItem,
 * then either advances projectPosition behind a pause layout or, after the last project, opens the
 * feel dialog. Overlays in ornaments_layout are swapped by hiding, clearing and re-adding them. A
 * one-second timer reports motion status once a minute.
 */
package cn.welraria.ai.movement

import android.os.Handler
import android.util.Size
import android.view.View
import android.view.ViewGroup

import cn.welraria.ai.R
import cn.welraria.ai.model.RecognitionResult
import cn.welraria.common.DB.NewMovement.MovementItem
import cn.welraria.common.DB.NewMovement.MovementItemLog
import cn.welraria.common.DB.NewMovement.MovementPause
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.dialog.FeelDialog
import cn.welraria.common.util.AnimationUtils
import cn.welraria.common.util.L

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_sprot.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MovementAiActivity : BaseMovementActivity(), MovementContract.View {
    /**
     * Assigned in findViews, so any callback that runs before findViews would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MovementPresenter

    /**
     * Filled by ARouter.inject from the launching intent and passed as text to presenter.initData.
     */
    @Autowired
    @JvmField
    var movementInfo: String? = ""

    @Autowired
    @JvmField
    var movementInfoList: String? = ""
    var isDoubleHit = false

    override fun getLayoutResource(): Int {
        return R.layout.activity_sprot
    }

    override fun findViews() {
        // Extras must be injected before presenter.initData below reads movementInfo and
        // movementInfoList.
        ARouter.getInstance().inject(this)
        // Starts the per-minute status timer. The null guard inside stops a repeated call from
        // starting a second subscription.
        onReportedMotionTime()
        presenter = MovementPresenter(this, MovementModel())
        presenter.initDB(this)
        presenter.initData(movementInfo ?: "", movementInfoList ?: "")
        // initData indexes the project list with projectPosition, so this must be set before that
        // call.
        this.projectPosition = presenter.obtainProjectPosition()
        // With more than one project the button pauses, and with a single project it opens the
        // exit dialog. The click listener below repeats the same size test.
        tv_ai_black.text = if (presenter.obtainMovmentDataList().size > 1) "暂停" else "退出"
        tv_ai_black.setOnClickListener {
            if (presenter.obtainMovmentDataList().size <= 1) {//退出
                onClickBackDialogTip()
            } else if (layoutState == LayoutState.MOVEMENT) {
                setPause()
                onAiPause()
            }
        }
        initData()
        tv_state.setOnClickListener {
            // The movement record is created off the main thread. Recognition starts only after it
            // exists, and the button is hidden so it is not tapped again.
            doAsync {
                presenter.createMovement()
                uiThread {
                    simulationRecognition()
                    tv_state.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun additionItemLayoutEnd(state: LayoutState) {
        // The addView is posted, so it runs after any removeAllViews already queued by
        // removeAdditionalFrameLayout. PAUSE and any unlisted state both fall through to
        // pauseView.
        ornaments_layout.post {
            ornaments_layout.addView(
                when (state) {
                    LayoutState.DETECTION -> detectionView
                    LayoutState.COUNTDOWN -> countDownView
                    LayoutState.MOVEMENT -> movementView
                    LayoutState.TEACHING -> teachingView
                    else -> pauseView
                }
            )
        }
        AnimationUtils.showAndHiddenAnimation(
            ornaments_layout,
            AnimationUtils.AnimationState.STATE_SHOW,
            1000
        )
    }

    /**
     * 隐藏当前附加布局后切换到新的布局
     */
    override fun removeAdditionalFrameLayout(remove: LayoutState, add: LayoutState) {
        // post queues the clear-and-add for the next main-loop pass. It does not wait for the 500
        // ms hide animation to end.
        AnimationUtils.showAndHiddenAnimation(
            ornaments_layout,
            AnimationUtils.AnimationState.STATE_HIDDEN,
            500
        )
        ornaments_layout.post {
            ornaments_layout.removeAllViews()
            additionItemLayout(add)
        }
    }

    /**
     * 获取轮询识别数据，修改界面变化
     */
    override fun onBaseRecognitionResult(result: RecognitionResult) {
        // The result is logged for both project types. Only count projects can end here; time
        // projects end elsewhere.
        onCreateMovementItemLog(result)
        if (movementType == MovementType.COUNT) {
            iPosition = movementNumber
            setTopAndRightProgress()
            // The test is for equality, so with total 30 the project ends on the result whose
            // count is exactly 30.
            if (result.count == total) {
                //单项计数运动时间完成
                onFinishMovementTime()
            }
        }
    }

    override fun onFirstMovement(state: Int) {
        TODO("not implemented")
    }

    /**
     * 创建运动记录
     */
    override fun createMovementItem(state: Int) {
        // state 0 starts a project from scratch. state 1, used between projects, only makes a
        // fresh item with new timings and skips the config download and item setup.
        isDoubleHit = false
        gradeNumber = 0
        movementItem = MovementItem()
        if (state == 0) {
            presenter.xiazaipeizhiflie(
                (presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).project.code,
                (presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).project.profileUri
            )
            // movementItem was assigned just above, so it is not null here.
            presenter.initCreateItemData(movementItem!!, projectPosition)
        }
        movementItem?.createTime = presenter.obtainCreateProjectTime()
        movementStartTime = System.currentTimeMillis()
        movementItem?.startTime = movementStartTime
        movementItem?.createProjectType = state
    }

    /**
     * 显示动作评级
     */
    override fun onLevelState(state: Int) {
        // A nonzero state shows the grade badge. Zero clears the streak so that the next graded
        // result starts a new one.
        if (state != 0) {
            llMStyle?.visibility = View.VISIBLE
            llMStyle?.alpha = 1.0f
            // The image is shown only for grades above 1. Grade 2 shows the good icon and any
            // higher grade shows the perfect icon.
            if (ivMPerformance != null && !isFinishing && grade > 1) {
                Glide.with(this)
                    .load(if (grade != 2) R.mipmap.ic_ai_perfect else R.mipmap.ic_ai_good_new)
                    .into(ivMPerformance!!)
            }
            // The streak text for three results in a row with grade 3 is "", "X 1", then "X 2".
            tvMPerformanceTxt?.text = if (gradeNumber != 0) "X $gradeNumber" else ""
            AnimationUtils.showAndHiddenAnimation1(
                llMStyle,
                AnimationUtils.AnimationState.STATE_SHOW,
                200
            )
        } else {
            grade = 0
            // With grade 0, the next graded result takes the else branch in
            // onCreateMovementItemLog and sets gradeNumber back to 0.
            gradeNumber = -1
        }
    }

    /**
     * 当前运动日志记录
     */
    private fun onCreateMovementItemLog(result: RecognitionResult) {
        L.e("${result.grade} -------${result.score}-------${result.avgScore}")
        // If this is called off the main thread, the streak update is queued and may run after the
        // log below has been saved.
        runOnUiThread {
            if (result.grades.isNotEmpty() && result.grade > 0) {
                // A streak builds only for repeated grades above 1. Repeated grade 1 results reset
                // gradeNumber to 0 each time.
                if (this.grade == result.grade && result.grade > 1) {
                    this.grade = result.grade
                    this.gradeNumber += 1
                } else {
                    isDoubleHit = false
                    this.grade = result.grade
                    this.gradeNumber = 0
                }
                onLevelState(1)
            }

        }
        // The latest average is kept and copied into projectScore when the project finishes.
        movementItemScore = result.avgScore.toFloat()
        movementItemLog = MovementItemLog()
        // Uses movementItemLogStartTime when set. initData resets it to 0L for each project.
        movementItemLog?.createTime =
            if (movementItemLogStartTime == 0L) System.currentTimeMillis() else movementItemLogStartTime//日志创建的时间
        movementItemLog?.startTime = movementStartTime//项目开始的时间。和项目表中项目开始时间一样
        movementItemLog?.stopTime = System.currentTimeMillis()//日志结束时间
        movementItemLog?.qualityScore = (result.score).toDouble()//识别分数
        movementItemLog?.actionScore = result.grade
        presenter.createMovementItemLog(movementItemLog!!)
    }

    /**
     * 完成运动时间回调
     */
    override fun onFinishMovementTime() {
        // Recognition stops at once, but the item is saved and the next step taken only after a
        // 1000 ms delay.
        stop()
        tv_ai_black.postDelayed({
            movementItem?.stopTime = System.currentTimeMillis()
            movementItem?.status = 1
            movementItem?.createProjectType = 0
            movementItem?.projectScore = movementItemScore
            presenter.createMovementItem(movementItem!!)//项目完成保存上一次运动数据
            movementItemScore = 0.0F
            // With projectSize 3, finishing position 2 is the last project.
            if (this@MovementAiActivity.projectSize == projectPosition + 1) {//完成最后一个项目
                onAccomplish()
            } else {
                // The new item is created before projectPosition advances, and with state 1 it
                // downloads nothing. The PAUSE overlay then stands between projects until
                // onContinue.
                createMovementItem(1)
                projectPosition++
                initData()
                removeAdditionalFrameLayout(LayoutState.MOVEMENT, LayoutState.PAUSE)
            }
        }, 1000)


    }


    /**
     * 手势回调
     */
    override fun onHandModel() {
        // A recognized hand gesture acts the same as tapping continue on the pause layout.
        onContinue()
    }

    /**
     * 运动完成
     */
    private fun onAccomplish() {
        // Stops the subscription before the final state is written and the dialog is shown.
        subscribe?.dispose()
        pMTopProgress?.drawAll()
        presenter.upDataMovementEndTimeAndMoevmentState()
        runOnUiThread {
            feeDialog = (FeelDialog(this, "", "", object : FeelDialog.FeelDialogOnClickListener {
                override fun onRadionState(feel: String) {
                    presenter.upDataMovementEstimate(feel)
                }

                override fun onTextViewClickListener() {
                    ToastUtils.show("恭喜你完成训练")
                    presenter.onFeel("")
                }
            }))
            // The dialog cannot be dismissed with back, so the user must answer through its
            // listener.
            feeDialog?.setCancelable(false)
            feeDialog?.show()
            val d = windowManager.defaultDisplay // 为获取屏幕宽、高
            val p = feeDialog?.window!!.attributes // 获取对话框当前的参数值

            p.height = (d.height * 0.5).toInt() // 高度设置为屏幕的0.5
            // On a 1080-pixel-wide display the width is 864.
            p.width = (d.width * 0.8).toInt()
            feeDialog?.window!!.attributes = p
        }


    }

    /**
     * 进入暂停
     */
    fun createMovementPause() {
        movementPause = MovementPause()
        movementPause?.createTime = System.currentTimeMillis()
        // Linked to the current movement by its creation time. The record is saved only when
        // onContinue ends the pause.
        movementPause?.movementId = presenter.obtainCreateProjectTime()
        movementPause?.startTime = movementStartTime
    }

    /**
     * 暂停回调
     */
    override fun onAiPause() {
        isDoubleHit = false
        gradeNumber = 0
        // onContinue reads movementPause with !!, so it must be created here before the pause
        // layout appears.
        createMovementPause()
        isPauseMax = false
        isPause = true
        removeAdditionalFrameLayout(LayoutState.MOVEMENT, LayoutState.PAUSE)
    }

    override fun onPauseState() {

    }

    /**
     * 暂停界面继续点击
     */
    override fun onContinue() {
        // isPause is true only after a user pause from onAiPause. Otherwise this is the pause
        // layout shown between projects, since initData clears isPause.
        val state: LayoutState
        if (isPause) {
            isPause = false
            isPauseMax = false
            movementPause?.stopTime = System.currentTimeMillis()
            // Saves the pause with its stop time and resumes processing before the MOVEMENT
            // overlay returns.
            presenter.createMovementPause(movementPause!!)
            reProcess(true)
            state = LayoutState.MOVEMENT
        } else {
            isPauseMax = false
            movementItem?.stopTime = System.currentTimeMillis()
            // Saves the item made by createMovementItem(1) in onFinishMovementTime, then counts
            // down into the next project.
            presenter.createMovementItem(movementItem!!)
            state = LayoutState.COUNTDOWN
        }
        removeAdditionalFrameLayout(LayoutState.PAUSE, state)
    }

    /**
     * 退出或继续运动
     */
    override fun onExitOrContinue(isExit:Boolean) {
        if (isExit) {
            finshDialog?.dismiss()
            finshDialog = null
            subscribe?.dispose()
            // Unneeded data is deleted on a background thread, and finish runs only after that
            // completes.
            doAsync {
                presenter.delNoNeedMovementData()
                uiThread {
                    finish()
                }
            }
        } else {
            finshDialog?.dismiss()
            finshDialog = null
            // Closing the dialog without exiting restarts the count timer.
            initCountSportTiem()
        }
    }

    private fun initData() {
        // Every field below comes from the ComponentsItem at projectPosition. The list is assumed
        // to hold ComponentsItem objects, since the cast fails otherwise.
        uMovementName = (presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).name
        this.projectSize = presenter.obtainMovmentDataList().size
        // Only countType "TIME" gives a timed project. Any other value, including null, counts
        // repetitions.
        movementType =
            if ((presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).project.countType == "TIME") {
                MovementType.TIME
            } else {
                MovementType.COUNT
            }
        movementImageUrl =
            (presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).project.image
                ?: ""
        movementVideoUrl = ""
        restTime = (presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).restTime
            ?: 60
        // Missing values default to 30 repetitions or 60 seconds. For example, a TIME project with
        // no keepTime gets total 60.
        this.total = if (movementType == MovementType.COUNT) {
            (presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).count ?: 30
        } else {
            (presenter.obtainMovmentDataList()[projectPosition] as ComponentsItem).keepTime ?: 60
        }
        iPosition = 0
        movementNumber = 0
        isPause=false
        additionalKeepTime = 0
        movementState = MovementState.STOP
        movementNumber = 0
        movementItemLogStartTime = 0L
    }


    override fun onResume() {
        super.onResume()
        // The camera is set up again each time the activity returns to the foreground.
        switchCameraVoid()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initViewGroup() {
        this.viewGroup = preview_display_layout as ViewGroup
    }

    override fun obtainActivity(): MovementAiActivity {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the per-minute status timer started in findViews.
        subscribe2?.dispose()
        subscribe2 = null
    }

    override fun cameraTargetResolution(): Size {
        // The camera is asked for a fixed target size of 888 by 1920.
        return Size(888, 1920)
    }

    override fun onDownloadSuccess(file: String) {
        L.e(file)
        // Starts with the downloaded file requested through xiazaipeizhiflie in
        // createMovementItem.
        start(file, true)
    }

    override fun addFristLayout() {
        // Handler() binds to the calling thread's looper, and the detection overlay appears 2000
        // ms later.
        Handler().postDelayed({
            additionItemLayout(LayoutState.DETECTION)
        }, 2000)
    }

    fun onReportedMotionTime() {
        if (subscribe2 != null) {
            return
        }
        // interval emits 0, 1, 2 and so on, once a second from subscription.
        subscribe2 = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { time ->
                if (time >= 60) {
                    if (time % 60 == 0L) {
                        presenter.onReportedMotionStatus()
                    }
                }
            })
    }
}
