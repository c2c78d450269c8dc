/*
 * Abstract base activity for a camera-driven exercise session built on PreviewActivity. It
 * inflates five overlay layouts (teaching, detection, countdown, movement, pause), binds their
 * child views, and tracks which overlay is active through layoutState. Recognition results arrive
 * in onRecognitionResult: the first result goes to onFirstMovement, and later results either pause
 * the session or pass count changes to subclass hooks. additionItemLayout records a new state,
 * sets up that overlay (video or image, countdown timer, elapsed-time ticker, rest ring) and then
 * calls additionItemLayoutEnd, while subclasses handle placement through onLevelState. onCreate
 * fixes the call order: window flags, then super, content view, inflation, view binding and
 * finally findViews.
 */
package cn.welraria.ai.movement

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.ContextCompat

import cn.welraria.ai.R
import cn.welraria.ai.activity.PreviewActivity
import cn.welraria.ai.model.RecognitionResult
import cn.welraria.ai.widget.GradientColorTextView
import cn.welraria.ai.widget.ProjectProgressView
import cn.welraria.ai.widget.VProgressView
import cn.welraria.common.DB.NewMovement.MovementItem
import cn.welraria.common.DB.NewMovement.MovementItemLog
import cn.welraria.common.DB.NewMovement.MovementPause
import cn.welraria.common.dialog.CommonDialog
import cn.welraria.common.dialog.FeelDialog
import cn.welraria.common.util.FontsUtils
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.common.widget.RoundProgressbarView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.mediapipe.components.PermissionHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 动作实现基类
 */
abstract class BaseMovementActivity : PreviewActivity() {

    //单个动作状态
    @JvmField
    @Volatile
    var movementState: MovementState? = null


    enum class MovementGrade {
        GOOD, PREFECT, GENERAL,
    }

    /**
     * Set to START when the MOVEMENT overlay is entered, and to PAUSE or STOP when the PAUSE
     * overlay is entered, depending on isPause.
     */
    enum class MovementState {
        STOP, PAUSE, START
    }

    //动作类型：计数（COUNT）、计时（TIME）
    enum class MovementType {
        TIME, COUNT,
    }

    //当前是否为登陆状态：登陆（ULOGIN）、未登陆（NLOGIN）
    enum class LoginState {
        NLOGIN, ULOGIN,
    }

    //录制页面：功能提示页（teachingView）、人体识别页（detectionView）、倒计页（countDownView）、测试页（movementView）、暂停页（pauseView）
    var teachingView: View? = null
    var movementView: View? = null
    var pauseView: View? = null

    //人体识别页
    var tvDTop: TextView? = null
    var ivDBody: ImageView? = null
    var tvDTop02: TextView? = null
    var lvDLayout: LinearLayout? = null
    var detectionView: View? = null

    //进度（右）
    var lvMRightProgress: LinearLayout? = null
    var rMRightProgress: VProgressView? = null
    var tvMRightTotal: TextView? = null
    var tvMRightProgress: TextView? = null

    //进度（顶部）
    var rlMTop: RelativeLayout? = null
    var pMTopProgress: ProjectProgressView? = null

    //表现评价
    var ivMPerformance: ImageView? = null
    var tvMPerformanceTxt: GradientColorTextView? = null

    //计时
    var rlMCount: RelativeLayout? = null
    var tvMCountDownTime: TextView? = null

    //暂停页
    var rpSProgress: RoundProgressbarView? = null
    var tvSTitleState: TextView? = null
    var tvSTitle: TextView? = null
    var tvSTipTxt: TextView? = null
    var tvSExitTxt: TextView? = null
    var tvSContinueTxt: TextView? = null
    var ivSVideo: ImageView? = null

    var rlStopViewLayout: RelativeLayout? = null
    var videoS: VideoView? = null

    var options: RequestOptions? = null
    var ivCVideoImage: ImageView? = null

    @JvmField
    @Volatile
    var movementPause: MovementPause? = null//暂停动作对象记录数据库保存的类

    @JvmField
    @Volatile
    var movementItemLog: MovementItemLog? = null

    /** 监听器 */
    var subscribe: Disposable? = null

    //记录动作总时长：界面显示的总时长
    @JvmField
    @Volatile
    var totalTime: Int = 0

    //休息时长（秒）
    @JvmField
    @Volatile
    var restTime: Int = 0

    //记录动作总个数
    @JvmField
    @Volatile
    var total: Int = 0

    @JvmField
    @Volatile
    var uMovementName: String? = ""//动作名称
    /**
     * While true, onRecognitionResult only passes each result's status to onFirstMovement and
     * skips all pause and count handling. simulationRecognition clears it after its 2-second
     * delay.
     */
    var isFirstMovement = true

    @JvmField
    @Volatile
    var movementType: MovementType? = null//动作类型：计数（COUNT）、计时（TIME）

    @JvmField
    @Volatile
    var movementNumber = 0//当前动作记录个数（返回的个数/次数）

    /**
     * Chooses the variant of the pause overlay: true gives a 60-second ring, the 已暂停 title and no
     * video, and false gives a rest of restTime seconds showing the item's video or image. It also
     * stops onRecognitionResult from pausing again while already paused.
     */
    @JvmField
    @Volatile
    var isPause: Boolean = false

    //记录第几个动作（在有多个动作的情况）
    @JvmField
    @Volatile
    var iPosition = 0

    @JvmField
    @Volatile
    var movementVideoUrl: String? = ""

    var ivCImage: ImageView? = null

    @JvmField
    @Volatile
    var movementImageUrl: String? = ""

    var grade: Int = 0

    //开始计时
    @JvmField
    @Volatile
    var movementStartTime: Long = 0L

    @JvmField
    @Volatile
    var movementItem: MovementItem? = null
    var gradeNumber: Int = -1

    @JvmField
    @Volatile
    var movementItemLogStartTime: Long = 0L

    //当前项目项
    @JvmField
    @Volatile
    var projectPosition = 0

    @JvmField
    @Volatile
    var projectSize = 0
    var finshDialog: CommonDialog? = null

    var feeDialog: FeelDialog? = null

    @JvmField
    @Volatile
    var isPauseMax: Boolean = false

    @JvmField
    @Volatile
    var additionalKeepTime: Long = 0L//剩余时间

    @JvmField
    @Volatile
    var movementItemScore: Float = 0f
    /**
     * Comparing two equal literals makes this start as true. switchCameraVoid passes it to
     * startCamera.
     */
    var isCameraDirection = "qian" == "qian"//false:back

    var countDownView: View? = null

    //开启倒计时
    var timer: CountDownTimer? = null
    /**
     * A single animator shared by every animationScale call, so each call adds one more update
     * listener to it.
     */
    private var objectAnimator: ObjectAnimator = ObjectAnimator()
    /**
     * Shared by animationRotation and animationScale, so the duration set in one also applies to
     * animators added by the other.
     */
    private val animatorSet = AnimatorSet()
    /** 监听器 */
    var subscribe2: Disposable? = null


    /**
     * The layouts are inflated with no parent, so they are not attached to any hierarchy here. The
     * init*View methods that follow in onCreate search inside these views, so this must run before
     * them.
     */
    fun initAddition() {
        //附加
        teachingView = LayoutInflater.from(this).inflate(R.layout.ai_teaching_layout, null)
        detectionView = LayoutInflater.from(this).inflate(R.layout.ai_human_recognition_layout, null)
        countDownView = LayoutInflater.from(this).inflate(R.layout.ai_count_down_or_video_layout, null)
        movementView = LayoutInflater.from(this).inflate(R.layout.ai_item_count_layout, null)
        pauseView = LayoutInflater.from(this).inflate(R.layout.ai_item_stop_layout, null)
    }

    protected abstract fun getLayoutResource(): Int


    protected abstract fun findViews()
    protected abstract fun addFristLayout()
    protected abstract fun onFirstMovement(action: Int)
    protected abstract fun onBaseRecognitionResult(result: RecognitionResult)

    /**
     * Null results are ignored. After the first movement, a paused result triggers onAiPause and
     * onLevelState(0) only when not already paused and the movement overlay is active. A non-zero
     * status while paused outside MOVEMENT calls onLevelState(0) and onHandModel. A result with
     * status 0 and no pause changes nothing.
     */
    override fun onRecognitionResult(recognitionResult: RecognitionResult?) {
        if (isFirstMovement) {
            recognitionResult?.let { onFirstMovement(it.status) }
            return
        }
        recognitionResult?.let {
            if (it.isPaused) {
                if (!isPause) {//不能把所有准备开始的动作都取消
                    if (layoutState == LayoutState.MOVEMENT) {
                        onAiPause()
                        onLevelState(0)
                    }
                }
            } else if (it.status != 0) {
                if (layoutState != LayoutState.MOVEMENT && isPause) {
                    onLevelState(0)
                    onHandModel()
                }

                if (it.count != movementNumber) {//当前动作记录个数（返回的个数/次数）
                    movementNumber = it.count//动作的记录个数
                    // Fires only on a change. For example, with movementNumber at 2, the counts 3,
                    // 3, 4 call this for the first 3 and for the 4 only.
                    onBaseRecognitionResult(it)
                }
            }
        }
    }

    private fun initTeachingView() {

    }

    private fun initDetectionView() {
        tvDTop = detectionView?.findViewById(R.id.motion_item_start_tip_tv)
        tvDTop02 = detectionView?.findViewById(R.id.motion_item_start_tip_tv2)
        ivDBody = detectionView?.findViewById(R.id.item_motion_iv)
        lvDLayout = detectionView?.findViewById(R.id.ll_human)

    }


    var videoC: VideoView? = null
    var tvCTitle: TextView? = null
    private fun initCountDownView() {
        videoC = countDownView?.findViewById(R.id.video_count_down)
        ivCVideoImage = countDownView?.findViewById(R.id.video_count_down_iv)
        tvCTitle = countDownView?.findViewById(R.id.project_title)
        ivCImage = countDownView?.findViewById(R.id.iv_count_down)

    }

    /**
     * The updates are posted to the top progress view, so they run later on the main thread. total
     * is shown as the goal, and iPosition is shown both as text and as the vertical bar's value.
     * The top bar stays hidden for single-item projects.
     */
    fun setTopAndRightProgress() {//开始记录总个数
        pMTopProgress?.post {
            tvMRightTotal?.text = total.toString()
            tvMRightProgress?.text = iPosition.toString()
            rMRightProgress?.setProgress(iPosition.toFloat())
            //当有多个动作时显示顶部进度
            val isShow = projectSize > 1//当有多个动作时
            rlMTop?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }


    /**
     * Starts a one-second ticker on the main thread only if none exists. onClickBackDialogTip
     * disposes it and clears subscribe, so a later call restarts from zero. Each tick stores the
     * elapsed seconds in totalTime and shows minutes:seconds. For example, tick 125 gives minute
     * 2, second 5 and the text 02:05. Minutes wrap at 60 because no hour is displayed.
     */
    fun initCountSportTiem() {
        if (subscribe != null)
            return
        var hour = ""
        var minuteS = ""
        var secondS = ""
        subscribe =
            Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()
            )
                .subscribe { aLong ->
                    val second = aLong % 60
                    val minute = aLong / 60 % 60
                    totalTime = aLong.toInt()
                    hour = if (aLong / 60 / 60 > 10)
                        (aLong / 60 / 60).toString() + ""
                    else
                        "0" + aLong / 60 / 60
                    minuteS = if (minute >= 10)
                        "$minute"
                    else "0$minute"
                    secondS = if (second >= 10)
                        "$second"
                    else "0$second"
                    tvMCountDownTime?.text = "$minuteS:$secondS"

                }
    }

    /**
     * Binds the movement overlay's views, including llMStyle, and applies the custom font to the
     * performance text.
     */
    private fun initMovementView() {
        rlMCount = movementView?.findViewById(R.id.rl_count)
        rlMTop = movementView?.findViewById(R.id.rl_progress)
        pMTopProgress = movementView?.findViewById(R.id.ai_count_progress)
        tvMCountDownTime = movementView?.findViewById(R.id.motion_data_chronmeter)
        lvMRightProgress = movementView?.findViewById(R.id.ll_count_right)
        rMRightProgress = movementView?.findViewById(R.id.ai_v_progress)
        tvMRightTotal = movementView?.findViewById(R.id.ai_tv_count_total)
        tvMRightProgress = movementView?.findViewById(R.id.ai_tv_count_progress)
        //表现iv
        ivMPerformance = movementView?.findViewById(R.id.ai_count_iv)
        tvMPerformanceTxt = movementView?.findViewById(R.id.ai_count_tv)

        llMStyle = movementView?.findViewById(R.id.ll_style)
        FontsUtils.setFonts(this, tvMPerformanceTxt)
    }

    /**
     * Binds the rest/pause overlay and wires its two buttons.
     */
    private fun initPauseView() {
        rpSProgress = pauseView?.findViewById(R.id.ai_rpv_count_down)

        tvSTitleState = pauseView?.findViewById(R.id.ai_state_txt)
        tvSTitle = pauseView?.findViewById(R.id.ai_link_title_txt)
        tvSTipTxt = pauseView?.findViewById(R.id.ai_link_txt)
        videoS = pauseView?.findViewById(R.id.ai_stop_video_view)
        tvSExitTxt = pauseView?.findViewById(R.id.ai_stop_exit)
        ivSVideo = pauseView?.findViewById(R.id.ai_stop_video_iv_view)
        rlStopViewLayout = pauseView?.findViewById(R.id.rl_stop_video_layout)
        tvSContinueTxt = pauseView?.findViewById(R.id.ai_stop_continue)

        // Pauses the rest video before the exit confirmation so it does not play behind the
        // dialog.
        tvSExitTxt?.setOnClickListener {
            videoS?.pause()
            onClickBackDialogTip()
        }
        //结束休息
        tvSContinueTxt?.setOnClickListener {

            // The ring is stopped before onContinue so its countdown does not keep running after
            // leaving the pause overlay.
            rpSProgress?.stopValueAnimator()//结束滚动条动画
            onContinue()
        }
    }

    protected abstract fun onContinue()

    //根据动作的状态改变当前的layout
    protected abstract fun onLevelState(state: Int)

    protected abstract fun onHandModel()
    protected abstract fun onAiPause()

    enum class LayoutState {
        TEACHING, DETECTION, COUNTDOWN, MOVEMENT, PAUSE, END,
    }

    /**
     * Read by onRecognitionResult, which pauses only in MOVEMENT. Written by additionItemLayout,
     * simulationRecognition and the countdown timer's finish.
     */
    @JvmField
    @Volatile
    var layoutState: LayoutState? = null

    var llMStyle: RelativeLayout? = null
    /**
     * After a 2-second delay this acts as if a body were recognized. It sets movementNumber to 1,
     * swaps the detection tips, clears isFirstMovement, moves to COUNTDOWN and calls
     * onLevelState(1). Both branches set the same state, and only the first branch also clears the
     * flag.
     */
    fun simulationRecognition() {
        tvDTop02?.postDelayed(Runnable {
            movementNumber = 1
            tvDTop02?.visibility = View.VISIBLE
            tvDTop?.visibility = View.GONE

            if (movementNumber == 1) {
                if (isFirstMovement) {
                    isFirstMovement = false
                    layoutState = LayoutState.COUNTDOWN
                } else {
                    layoutState = LayoutState.COUNTDOWN
                }
                onLevelState(1)
            }
        }, 2000)
    }

    protected abstract fun onPauseState()

    /**
     * The state is stored before any view work, so code reading layoutState sees the new value at
     * once. Every call ends in additionItemLayoutEnd, including calls for states with no branch
     * here (TEACHING, END).
     */
    fun additionItemLayout(state: LayoutState) {
        layoutState = state
        when (state) {
            LayoutState.DETECTION -> {
                tvDTop?.visibility = View.VISIBLE
                tvDTop02?.visibility = View.GONE
                ivDBody?.visibility = View.VISIBLE
            }
            LayoutState.COUNTDOWN -> {
                // Stops any earlier playback before the path is replaced.
                videoC?.pause()
                if (movementVideoUrl != null && movementVideoUrl != "") {
                    videoC?.visibility = View.VISIBLE
                    videoC?.setVideoPath(movementVideoUrl)
                    // When the clip completes it is restarted with looping turned on, so later
                    // plays repeat without another callback.
                    videoC?.setOnCompletionListener { mp ->
                        if (!mp.isPlaying) {
                            mp.isLooping = true
                            mp.start()
                        }
                    }
                    // The placeholder image is hidden only once the video is prepared, which
                    // avoids a blank area while loading.
                    videoC?.setOnPreparedListener { mp ->
                        ivCVideoImage?.visibility = View.GONE
                        videoC?.visibility = View.VISIBLE
                        mp.start()
                    }
                    // On a playback error the overlay falls back to the still image loaded by
                    // Glide. Returning true marks the error as handled, so VideoView shows no
                    // error dialog of its own.
                    videoC?.setOnErrorListener { mp, what, extra ->
                        videoC?.pause()
                        videoC?.visibility = View.GONE
                        ivCVideoImage?.visibility = View.VISIBLE
                        if (ivCVideoImage != null) {
                            Glide.with(this)
                                .load(movementImageUrl)
                                .into(ivCVideoImage!!)
                        }
                        true
                    }
                    videoC?.requestFocus()
                    videoC?.start()
                } else {
                    // With no video URL, the still image is shown with 20-pixel rounded corners.
                    ivCVideoImage?.visibility = View.VISIBLE
                    videoC?.visibility = View.GONE
                    if (ivCVideoImage != null) {
                        Glide.with(this)
                            .load(movementImageUrl)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                            .into(ivCVideoImage!!)
                    }
                }
                // The 3-second countdown starts whether a video or an image is shown.
                startCountDownTimer()
            }
            LayoutState.MOVEMENT -> {
                movementState = MovementState.START
                // initCountSportTiem does nothing while a ticker exists, so returning to MOVEMENT
                // after a pause keeps counting elapsed time instead of restarting.
                setTopAndRightProgress()
                //计数计时开始
                initCountSportTiem()
            }
            LayoutState.PAUSE -> {
                movementState = if (isPause) MovementState.PAUSE else MovementState.STOP
                // A user pause gets a fixed 60-second ring, while a rest between items uses
                // restTime. For example, restTime 30 shows a 30-second ring.
                val countDownTime = if (isPause) 60 else restTime//暂停时间
                rpSProgress?.setCountdownTime(countDownTime, true)
                rpSProgress?.startCountDown()
                ivSVideo?.visibility = View.GONE
                tvSTitleState?.text = if (isPause) "已暂停" else "休息中"
                tvSTitle?.text = uMovementName
                tvSTipTxt?.text = if (isPause) "当前环节" else "下一项"
                videoS?.pause()
                // Made visible first, then made invisible below only for a user pause, which shows
                // no next-item preview.
                rlStopViewLayout?.visibility = View.VISIBLE
                if (isPause) {
                    rlStopViewLayout?.visibility = View.INVISIBLE
                    videoS?.visibility = View.GONE
                    ivSVideo?.visibility = View.GONE
                } else if (movementVideoUrl != null && movementVideoUrl != "") {//不是暂停状态
                    ivSVideo?.visibility = View.GONE
                    videoS?.visibility = View.VISIBLE
                    videoS?.setVideoPath(movementVideoUrl)
                    videoS?.setOnCompletionListener { mp ->
                        if (!mp.isPlaying) {
                            mp.isLooping = true
                            mp.start()
                        }
                    }
                    videoS?.setOnPreparedListener { mp ->
                        mp.isLooping = true
                        mp.start()
                    }
                    // Same fallback as the countdown video, except the image is loaded only while
                    // the activity is not finishing.
                    videoS?.setOnErrorListener { mp, what, extra ->
                        ivSVideo?.visibility = View.VISIBLE
                        videoS?.pause()
                        videoS?.visibility = View.GONE
                        if (!isFinishing && ivSVideo != null) {
                            Glide.with(this)
                                .load(movementImageUrl)
                                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                                .into(ivSVideo!!)
                        }
                        true
                    }
                    videoS?.requestFocus()
                    videoS?.start()
                } else {
                    // With no video URL, the rest overlay shows the rounded still image instead.
                    videoS?.visibility = View.GONE
                    ivSVideo?.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(movementImageUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                        .into(ivSVideo!!)
                }
            }

            else -> {}

        }
        additionItemLayoutEnd(state)
    }

    protected abstract fun additionItemLayoutEnd(state: LayoutState)

    /**
     * The timer is created inside a post to the title view, so it is built and ticks on the main
     * thread. It runs for 3000 ms with 1000 ms ticks. On finish, a COUNT movement moves to
     * MOVEMENT and calls onLevelState(3), while any other type only records movementStartTime.
     */
    private fun startCountDownTimer() {
        tvCTitle?.post(Runnable {
            val countdownTime = 2
            timer = object : CountDownTimer((3 * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds the remaining time up to whole seconds. For example, 2990 ms gives
                    // (2990+999)/1000 = 3, and 1990 ms gives 2.
                    tvCTitle?.text = ((millisUntilFinished + 999) / 1000).toString() + ""
                }

                override fun onFinish() {
                    if (movementType == MovementType.COUNT) {
                        layoutState = LayoutState.MOVEMENT
                        //显示动作层
                        onLevelState(3)
                    } else movementStartTime = System.currentTimeMillis()
                }
            }.start()
        })
    }

    /**
     * The dialog opens only if none is showing. It first stops the elapsed-time ticker and clears
     * subscribe, so resuming through initCountSportTiem starts a new count from zero. The left
     * button calls onExitOrContinue(true) and the right button calls onExitOrContinue(false).
     */
    fun onClickBackDialogTip() {
        if (finshDialog == null || !finshDialog!!.isShowing()) {
            subscribe?.dispose()
            subscribe = null
            finshDialog = CommonDialog.newInstance(this).title("温馨提示")
                .contentMessage("中途退出将不保留运动记录")
                .leftButton("退出") { onExitOrContinue(true) }
                .rightButton("取消") { onExitOrContinue(false) }
                .rightColorButton(ContextCompat.getColor(this, R.color.progress_end_color))
            finshDialog?.show()
        }
    }

    //选择退出和继续
    protected abstract fun onExitOrContinue(isExit: Boolean)//退出页面
    protected abstract fun createMovementItem(isFinish: Int)
    protected abstract fun removeAdditionalFrameLayout(current: LayoutState, add: LayoutState)
    protected abstract fun onFinishMovementTime()

    /**
     * 改变摄像头
     */
    fun switchCameraVoid() {
        // startCamera runs only when MediaPipe's PermissionHelper reports that camera permission
        // is granted, so this call does nothing without the permission.
        if (PermissionHelper.cameraPermissionsGranted(this)) {
            startCamera(isCameraDirection)
        }
    }

    /**
     * Rotates the view through 0, 600, 1200 and 1800 degrees at constant speed and repeats
     * forever. The shared set's 10-second duration replaces the animator's own duration.
     */
    private fun animationRotation(view: View) {
        val valueAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 600f, 1200f, 1800f)
        valueAnimator?.interpolator = LinearInterpolator()
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        animatorSet.duration = 10000
        animatorSet.play(valueAnimator)
        animatorSet.start()
    }

    fun animationScale(view: View, scale1: Float, scale2: Float, isA: Boolean) {
        objectAnimator.setFloatValues(scale1, scale2)
        objectAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val fraction = animation.animatedFraction
                // Scale X rises linearly from 0.8 at the start to 1.2 at the midpoint, then falls
                // back to 0.8. For example, fraction 0.25 gives 0.8 + 0.8 × 0.25 = 1.0, and
                // fraction 0.75 gives the same value.
                view.scaleX = (0.8 + 0.40 * 2 * (if (fraction < 0.5) fraction else (1 - fraction)).toDouble()).toFloat()
            }
        })
        objectAnimator.duration = 200
        // Only adds the 200 ms animator to the shared set. Starting the set is left to the caller.
        animatorSet.play(objectAnimator)
    }

    /**
     * The keep-screen-on flag is added before super.onCreate. setContentView must precede
     * findViews, and the overlays must be inflated before the init*View calls that search them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        StatusBarUtil.cancelStatusBar(this)//取消状态栏
        setContentView(getLayoutResource())
        initAddition()

        initTeachingView()
        initDetectionView()
        initCountDownView()
        initMovementView()
        initPauseView()

        findViews()
    }
}
