/*
 * Runs an abstract base activity for AI-guided exercise screens, built on PreviewActivity's camera
 * preview and its recognition callbacks. additionalLayout drives a layout state machine through
 * teaching, check, prepare, exercising, pause, video review and end, and each state starts or
 * stops the shared one-second countdown, the blinking bottom markers, videos and audio.
 * Recognition results enter through onRecognitionResult, which keeps the rep count and grade
 * streak and then calls the abstract hooks that subclasses implement. Voice prompts pass through
 * disposePlayerMusic, then InterruptVoice, then playMusicVoid, with errorPlayState as the busy
 * flag and voiceLevel as the priority of the prompt now playing. Background music uses its own
 * MediaPlayer, and onCreate fixes the order in which the views are inflated and bound.
 */
package cn.welraria.ai.NewMovement

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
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
import cn.welraria.common.BaseApplincation
import cn.welraria.common.dialog.CommonDialog
import cn.welraria.common.dialog.FeelDialog
import cn.welraria.common.util.FontsUtils
import cn.welraria.common.util.L
import cn.welraria.common.util.StatusBarUtil

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.danikula.videocache.HttpProxyCacheServer
import com.google.mediapipe.components.PermissionHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

abstract class BaseAiMovementActivity : PreviewActivity() {

    enum class PeopleState {
        SHOW_PEOPLE_BOX, // 只显示人体框
        SHOW_PEOPLE_TARGET, // 只显示人匹配框
        SHOW_BOX_TARGET, // 人体框和人匹配框都显示
        HIDE_ALL, // 都隐藏
    }

    /**
     * Cleared when the CHECK layout is entered, so voiceFirstRunnable only plays firstAudios
     * before the first check of this activity.
     */
    var isFirstMovement = true

    /**
     * 初始化数据
     */
    var mSportJson = ""

    /**
     * Looping background track used only during MOTOR_PROCESS. It is kept apart from playMusic so
     * voice prompts never stop it.
     */
    var bgMediaPlayer: MediaPlayer? = null
    var bgMediaPlayerState = false
    var isRepeatPlay = false

    enum class LayoutState {
        TEACHING, //示范视频
        CHECK, //检测动作
        MOTOR_PROCESS, //运动中
        PAUSE, // 暂停布局
        PREPARE, // 检测完成 运动开始前5秒布局
        LOOK_VIDEO, // 中途回看 动作视频布局
        END, // 运动结束布局
    }

    enum class MovementState {
        TIME, // 只计时
        COUNT, // 只数数
        COUNTANDTIME, // 数数计时
    }

    /**
     * Current screen state. onRecognitionResult, the countdown tick and voiceLevelTypeRunnable all
     * branch on it, so it must be set before their next callback.
     */
    var layoutState = LayoutState.TEACHING
    /**
     * Read by the PAUSE branch of additionalLayout to decide what to halt. This class never
     * assigns it, so it must hold the state being paused before additionalLayout(PAUSE) is called.
     */
    var oldLayoutState = LayoutState.TEACHING

    //视频
    var teachingVideoUrl = ""
    var teachingImageUrl = ""

    /**
     * checkPostImageUrl 检测保存时上传的图片
     */
    var checkPostImageUrl = ""

    // 判断是暂停还是动作视频
    var mPauseOrWatchVideoType = ""
    var mPauseOrWatchVideoStartTime = 0L

    // 动作名称 动作次数 动作时长
    var movementProjectName = ""
    /**
     * Seconds shown as the countdown in the TEACHING layout before the next item starts.
     */
    var movementRestTim = 30
    /**
     * Seconds of exercise for TIME and COUNTANDTIME items. They are copied into subscribeTime and
     * subscribeTotalTime when MOTOR_PROCESS starts.
     */
    var movementSportTime = 60
    var movementItemPosition = 0 // 当前动作位置
    var movementItemTotal = 0 // 动作总个数
    var movementQualityScore = 0.0

    // 动作评级
    var level = 0
    var oldlevel = 0
    /**
     * Number of consecutive counted reps with the same grade in level. It is reset to 0 whenever
     * the grade changes or falls outside 1 to 3.
     */
    var levelNumber = 0

    var isJump = false
    var isCheck = false
    var isStopSport = false
    var isTeachingPause = false

    // 倒计时换算
    var hour = 0
    var minute = 0
    var second = 0

    /**
     * Stops the background track and keeps the player object for reuse. If any call throws, the
     * reference is dropped, so startRepeatsMusic builds a fresh MediaPlayer next time.
     */
    fun pauseBgMediaPlayer() {
        bgMediaPlayerState = false
        try {
            if (null != bgMediaPlayer)
                bgMediaPlayer!!.pause()

            if (null != bgMediaPlayer)
                bgMediaPlayer!!.stop()

            if (null != bgMediaPlayer)
                bgMediaPlayer!!.reset()
        } catch (e: Exception) {
            // The player is left in an unknown state after the exception, so it is discarded
            // rather than reused.
            bgMediaPlayer = null
        }
    }

    /**
     * Starts looping background music, and only while the exercising layout is shown. The track
     * depends on movementType: COUNT uses countbgm, other modes use daojishibgm when isRepeatPlay
     * is set and musictime otherwise. Playback begins asynchronously in the prepared listener.
     */
    fun startRepeatsMusic() {
        try {
            // This guard keeps music from starting in states such as PAUSE, where
            // pauseBgMediaPlayer has just stopped it.
            if (layoutState != LayoutState.MOTOR_PROCESS) return
            if (null == bgMediaPlayer) bgMediaPlayer = MediaPlayer()
            // The raw resource id is added to an android.resource URI under the cn.welraria.aifs
            // package, so it resolves as a bundled resource rather than a file.
            val uri = Uri.parse("android.resource://cn.welraria.aifs/${
                when (movementType) {
                    MovementState.COUNT -> R.raw.countbgm
                    else -> if (isRepeatPlay) R.raw.daojishibgm else R.raw.musictime
                }
            }")
            // reset returns a reused player to the idle state, which setDataSource requires.
            try {
                if (bgMediaPlayer != null) bgMediaPlayer!!.reset()

                if (bgMediaPlayer != null) bgMediaPlayer!!.setDataSource(this, uri)
            } catch (e: Exception) {
                // If reset or setDataSource fails, the old player is released and replaced with a
                // new, empty one.
                if (bgMediaPlayer != null) bgMediaPlayer!!.release()
                bgMediaPlayer = null
                bgMediaPlayer = MediaPlayer()
            }

            // prepareAsync returns at once. Playback starts only in the OnPreparedListener that is
            // registered just below.
            if (bgMediaPlayer != null) bgMediaPlayer!!.prepareAsync()

            // isLooping is also set on prepare, so this listener only runs in cases where the
            // track was not looping.
            if (bgMediaPlayer != null) bgMediaPlayer!!.setOnCompletionListener { player ->
                if (isRepeatPlay) {
                    if (bgMediaPlayer != null) bgMediaPlayer!!.start()
                    if (bgMediaPlayer != null) bgMediaPlayer!!.isLooping = true
                }
            }

            if (bgMediaPlayer != null) bgMediaPlayer!!.setOnPreparedListener { player ->
                if (bgMediaPlayer != null) bgMediaPlayer!!.start()
                if (bgMediaPlayer != null) bgMediaPlayer!!.isLooping = true
            }
            // On a playback error the whole setup runs again, which builds a new data source.
            // Returning false lets MediaPlayer also report completion.
            if (bgMediaPlayer != null) bgMediaPlayer!!.setOnErrorListener { mp, what, extra ->
                startRepeatsMusic()
                false
            }
        } catch (e: Exception) {
            // Any exception during setup makes the method call itself again.
            startRepeatsMusic()
        }
    }

    /**
     * Plays a random encouragement clip from actionEssentialsAudios at fixed steps of progress. In
     * time mode inp must equal initValue - 6: with initValue 60, a call at 54 plays and moves
     * initValue to 54, so the next clip comes at 48. In count mode the step is +4: 0 to 4, then 8.
     */
    fun randomJsMusic(inp: Int, timeOrCount: Boolean) {
        // Returns unless voiceLevel is already 4 or higher.
        if (voiceLevel < 4) return
        if (actionEssentialsAudios.size == 0) return
        if (timeOrCount) { // 时间
            if (initValue - 6 != inp) return
            initValue -= 6
        } else { // 次数
            if (initValue + 4 != inp) return
            initValue += 4
        }
        // Picks a random index. When the pick equals oldJsMusic, a neighbouring entry is taken
        // instead, with the bounds checked against jsMusic's size.
        val random = (0..actionEssentialsAudios.size - 1).random()
        val mMusicList = ArrayList<String>()
        mMusicList.add(
            "android.resource://cn.welraria.aifs/${
                if (oldJsMusic == random && random + 1 < jsMusic.size - 1) {
                    actionEssentialsAudios[random + 1]
                } else if (oldJsMusic == random && random + 1 > jsMusic.size - 1) {
                    actionEssentialsAudios[random - 1]
                } else {
                    actionEssentialsAudios[random]
                }
            }"
        )
        // Priority 3 with voiceLevel at 4 or more falls to the last branch of disposePlayerMusic.
        // That branch plays only when no prompt is busy and then sets voiceLevel to 3.
        disposePlayerMusic(3, mMusicList)
    }

    /**
     * Plays one random clip from the fixed jsMusic list at priority 1. It is skipped while another
     * prompt is playing.
     */
    fun randomJsMusic2() {
        // Checking the busy flag here avoids building a list that disposePlayerMusic would drop
        // anyway.
        if (errorPlayState) return
        val random = (0..jsMusic.size - 1).random()
        val mMusicList = ArrayList<String>()
        mMusicList.add(
            "android.resource://cn.welraria.aifs/${
                if (oldJsMusic == random && random + 1 < jsMusic.size - 1) {
                    jsMusic[random + 1]
                } else if (oldJsMusic == random && random + 1 > jsMusic.size - 1) {
                    jsMusic[random - 1]
                } else {
                    jsMusic[random]
                }
            }"
        )
        // Priority 1 always goes to the last branch of disposePlayerMusic, so this clip never
        // interrupts another prompt.
        disposePlayerMusic(1, mMusicList)
    }

    // 基础布局
    protected abstract fun getLayoutResource(): Int

    /**
     * Overlay layouts inflated in initOtherView. They are only created here, and subclasses add
     * and remove them through removeAdditionalLayout.
     */
    var teachingView: View? = null
    var checkLView: View? = null
    var prepareView: View? = null
    var motorProcessView: View? = null
    var endView: View? = null
    var endProjectPView: ProjectProgressView? = null
    var pauseView: View? = null

    // 动画集
    var animatorSetIn: AnimatorSet? = null
    var animatorSetOut: AnimatorSet? = null
    var animatorSetLevel: AnimatorSet? = null

    // 函数到达的index
    var initValue = 0

    // 运动 时间计时器
    private var mFuture: ScheduledFuture<*>? = null
    private val mExecutor = Executors.newSingleThreadScheduledExecutor()

    var mAudioManager: AudioManager? = null

    /** 人体框刷新计时器 */
    var mHandler = Handler(Looper.getMainLooper())

    /**
     * Polls the body outline every 50 ms. It passes the result of getRectOfHuman to getPeopleBox
     * and reposts itself until endPeopleSubscribeTime removes it.
     */
    var mTimeCounterRunnable: Runnable = object : Runnable {

        override fun run() {
            getPeopleBox(getRectOfHuman())
            mHandler.postDelayed(this, 50)
        }
    }

    // 底部人图标闪烁计时器
    var subscribeBottomNumber = 5
    /**
     * Disposable for the 500 ms blink ticker of the bottom markers. A non-null value means the
     * ticker is running, and startSubscribeBottomTime relies on that.
     */
    var subscribeBottom: Disposable? = null
    var subscribePeople: Disposable? = null

    //视频view 缓存
    var proxy: HttpProxyCacheServer? = null

    /**
     * Starts true because the two literals are equal. switchCamera flips it and passes it to
     * startCamera.
     */
    var isCamera: Boolean = "qian" == "qian"

    // 语音相关部分
    var playMusic: MediaPlayer? = null

    /**
     * Maps a prompt URI to the time it was last recorded. disposePlayerMusic uses it to throttle
     * level-5 error prompts, and a value of 0 means "not timed yet".
     */
    var musicMap = mutableMapOf<String, Long>()
    var oldErrorMsg = ""
    var playMusicList = mutableListOf<String>()
    var playMusicPosition = 0
    /**
     * Position in milliseconds of the current voice clip, or 0 when no prompt player exists.
     */
    fun getCurrentPosition(): Int {
        return if (playMusic != null && null != playMusic) playMusic!!.currentPosition else 0
    }

    /**
     * Busy flag for voice prompts. playMusicVoid sets it before starting and returns at once if it
     * is already set. It is cleared at the end of the queue, on errors and by InterruptVoice or
     * pausePlayerMusic.
     */
    var errorPlayState: Boolean = false

    /**
     * 当前语音播放级别
     */
    var voiceLevel: Int = 0
    /**
     * Index compared against the random pick in randomJsMusic and randomJsMusic2 to avoid playing
     * the same clip twice.
     */
    var oldJsMusic = -1
    var jsMusic = mutableListOf(
        R.raw.jl_henbucuo, R.raw.jl_jiayou, R.raw.jl_jiushizheyang, R.raw.jl_taibangle
    ) // 随机播放1个
    /**
     * Declared here and left for subclasses to fill.
     */
    var oneMusic = mutableListOf<Int>()
    var describeMusic = mutableListOf<Int>()
    var vertical = true

    /**
     * Main-thread handler for voice scheduling. The CHECK, TEACHING and recognition paths call
     * removeMessages(0) on it.
     */
    var hand = Handler(Looper.getMainLooper())
    /**
     * Plays the queue entry at playMusicPosition. It clears the busy flag first, because
     * playMusicVoid's completion handler leaves the flag set while more entries remain.
     */
    var mPlayerMusic: Runnable = object : Runnable {
        override fun run() {
            errorPlayState = false
            playMusicVoid(playMusicList[playMusicPosition])
        }
    }

    /**
     * Step of the guidance audio sequence. voiceLevelTypeRunnable advances it, and the subclass
     * reacts to it in VideoAudiosListener.
     */
    var videoAudios = VideoAudiosType.PREDICT // 音频播放类型

    /**
     * Advances the guidance sequence one step: PREDICT to TWOPREDICT to SPORT_TITME, and every
     * other value to EXAMPLE. It is posted one second after a queue finishes while voiceLevel is
     * 0, and it only triggers VideoAudiosListener on the PREPARE or TEACHING screens.
     */
    var voiceLevelTypeRunnable: Runnable = object : Runnable {
        override fun run() {
            videoAudios = when (videoAudios) {
                VideoAudiosType.PREDICT -> VideoAudiosType.TWOPREDICT
                VideoAudiosType.TWOPREDICT -> VideoAudiosType.SPORT_TITME
                else -> VideoAudiosType.EXAMPLE
            }

            if (layoutState == LayoutState.PREPARE || layoutState == LayoutState.TEACHING) {
                VideoAudiosListener()
            }
        }
    }

    /**
     * Picks the first audio step. On the first movement with firstAudios present, those clips go
     * to priority 5. Otherwise the sequence jumps straight to TWOPREDICT and notifies the
     * subclass.
     */
    var voiceFirstRunnable: Runnable = object : Runnable {
        override fun run() {
            // firstAudios 进入动作前的音频
            if (firstAudios.size != 0 && isFirstMovement) {
                videoAudios = VideoAudiosType.PREDICT
                // Level 5 goes through the repeat throttle in disposePlayerMusic. A URI not yet in
                // musicMap is only timestamped on this call and is not played.
                disposePlayerMusic(5, firstAudios)
            } else {
                videoAudios = VideoAudiosType.TWOPREDICT
                VideoAudiosListener()
            }
        }
    }

    /**
     * Selects the ending rule: COUNT ends by reps and starts no countdown, TIME ends by the
     * countdown, and COUNTANDTIME shows both.
     */
    var movementType = MovementState.COUNT

    enum class ErrorLevel {
        A, B, C,
    }

    enum class VideoAudiosType {
        PREDICT, TWOPREDICT, SPORT_TITME, EXAMPLE, ENDAUDIOS
    }

    protected abstract fun onStateAiSport()

    // 对应不同activity的初始化操作
    protected abstract fun findViews()

    protected abstract fun VideoAudiosListener()

    abstract fun removeAdditionalLayout(oldState: LayoutState, newState: LayoutState, v: View)

    /**
     * Binds the child views of the inflated overlay layouts and wires their listeners. It must run
     * after initOtherView; otherwise every parent is null and all fields stay null.
     */
    private fun initOtherFindView() {

        teachingVideo = teachingView?.findViewById(R.id.ai_teaching_video)
        teachingIv = teachingView?.findViewById(R.id.ai_teaching_iv)
        teachingTimeTv = teachingView?.findViewById(R.id.ai_teaching_tv)
        teachingRl = teachingView?.findViewById(R.id.ai_teaching_title_rl)
        teachingTitleTv = teachingView?.findViewById(R.id.ai_teaching_title_tv)
        FontsUtils.setFonts(this, teachingTimeTv)

        // Tapping the teaching video toggles play and pause. Returning false leaves the touch
        // unconsumed, so further handling still runs.
        teachingVideo?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (teachingVideo != null) {
                    if (teachingVideo!!.isPlaying) {
                        teachingVideo?.pause()
                    } else {
                        teachingVideo?.start()
                    }
                }
                return false
            }
        })

        checkOkIv = checkLView?.findViewById(R.id.ai_check_ok_iv)
        checkTv = checkLView?.findViewById(R.id.ai_check_tv)
        checkIv = checkLView?.findViewById(R.id.ai_check_iv)
        checkIv2 = checkLView?.findViewById(R.id.ai_check_iv2)
        checkLottie = checkLView?.findViewById(R.id.ai_check_lottie)

        checkVBottom = checkLView?.findViewById(R.id.v1_bottom)
        checkVBottom2 = checkLView?.findViewById(R.id.v1_bottom2)
        // The measured size is read in a posted runnable, after the first layout pass. The
        // fallbacks 1920 and 1080 apply only when the view reference is null.
        checkVBottom?.post(object : Runnable {
            override fun run() {
                checkBottomW = checkVBottom?.measuredWidth ?: 1920
                checkBottomH = checkVBottom?.measuredHeight ?: 1080
            }
        })

        checkVTop1 = checkLView?.findViewById(R.id.v1_topl)
        checkVTop1?.post(object : Runnable {
            override fun run() {
                checkVTop1W = checkVTop1?.measuredWidth ?: 1920
            }
        })

        checkVTop2 = checkLView?.findViewById(R.id.v1_topr)
        checkVTop2?.post(object : Runnable {
            override fun run() {
                checkVTop2W = checkVTop2?.measuredWidth ?: 1920
            }
        })

        checkVLeft = checkLView?.findViewById(R.id.v1_left)
        checkVLeft?.post(object : Runnable {
            override fun run() {
                checkVLeftH = checkVLeft?.measuredHeight ?: 1080
            }
        })

        checkVRight = checkLView?.findViewById(R.id.v1_right)
        checkVRight?.post(object : Runnable {
            override fun run() {
                checkVRightH = checkVRight?.measuredHeight ?: 1080
            }
        })

        prepareVideoIv = prepareView?.findViewById(R.id.ai_prepare_video_iv)
        prepareVideo = prepareView?.findViewById(R.id.ai_prepare_video)
        prepareIv = prepareView?.findViewById(R.id.iv_count_down)
        prepareTv = prepareView?.findViewById(R.id.project_title)

        motorProcessPProgress = motorProcessView?.findViewById(R.id.ai_motor_process_p_progress)
        motorProcessTimeTv = motorProcessView?.findViewById(R.id.ai_motor_process_time_tv)
        motorProcessRightRl = motorProcessView?.findViewById(R.id.ai_motor_process_right_rl1)
        motorProcessVProgress = motorProcessView?.findViewById(R.id.ai_motor_process_right_vp1)
        motorProcessRightTv = motorProcessView?.findViewById(R.id.ai_motor_process_right_tv1)
        motorProcessLeftTv = motorProcessView?.findViewById(R.id.ai_motor_process_right_tv2)
        motorProcessCenterTv = motorProcessView?.findViewById(R.id.ai_motor_process_right_tv3)
        FontsUtils.setFonts(this, motorProcessRightTv)
        FontsUtils.setFonts(this, motorProcessLeftTv)
        FontsUtils.setFonts(this, motorProcessCenterTv)

        motorProcessLevelRl = motorProcessView?.findViewById(R.id.ai_motor_process_level_rl)
        motorProcessLevelIv = motorProcessView?.findViewById(R.id.ai_motor_process_level_iv)
        motorProcessLevelTv =
            motorProcessView?.findViewById(R.id.ai_motor_process_level_number_tv)

        pauseTipTv = pauseView?.findViewById(R.id.ai_pause_tip_tv)
        pauseTitleTv = pauseView?.findViewById(R.id.ai_pause_title_tv)
        pauseExitTv = pauseView?.findViewById(R.id.ai_stop_exit)
        pauseContinue = pauseView?.findViewById(R.id.ai_stop_continue)

        pauseExitTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onPauseTv(true)
            }
        })

        pauseContinue?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onPauseTv(false)
            }
        })

        endProjectPView = endView?.findViewById(R.id.ai_item_end_progress)
    }

    /**
     * Inflates each overlay layout with a null parent, so none of them is attached to the window
     * until a subclass adds it.
     */
    private fun initOtherView() {
        teachingView = LayoutInflater.from(this).inflate(R.layout.ai_teaching_video_layout, null)
        checkLView = LayoutInflater.from(this).inflate(R.layout.ai_check_layout, null)
        prepareView = LayoutInflater.from(this).inflate(R.layout.ai_prepare_layout, null)
        motorProcessView =
            LayoutInflater.from(this).inflate(R.layout.ai_motor_process_layout, null)
        pauseView = LayoutInflater.from(this).inflate(R.layout.ai_pause_layout, null)
        endView = LayoutInflater.from(this).inflate(R.layout.ai_item_end_layout, null)
    }

    /**
     * Set once the check step has succeeded, and cleared by every layout switch except CHECK,
     * LOOK_VIDEO and END.
     */
    var isCheckP = false
    /**
     * Ensures that onReportedMotionTime runs the frame-time check only once.
     */
    var isShowFpsCheck = false


    /**
     * Fixes the start-up order: the window flag and content view come first, then the base views
     * and the audio manager, then the overlays are inflated and bound, and the subclass setup runs
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is added before super.onCreate, so the screen stays on for the whole session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        StatusBarUtil.cancelStatusBar(this)
        setContentView(getLayoutResource()) // 基础布局
        proxy = BaseApplincation.getProxy(this)
        findViews() // 初始化基础view
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // initOtherView must run before initOtherFindView, because the latter looks up children
        // inside the views inflated here.
        initOtherView() // 初始化布局view
        initOtherFindView() // 初始化布局内部控件
        onStateAiSport() // 初始化不同运动的控件
    }

    /**
     * Routes each recognition result. In CHECK a result with status 1 ends detection. In
     * MOTOR_PROCESS a changed count updates the score, the grade streak and the rep timestamps,
     * then calls onUpDataRecognitionResultUi. Null results are ignored.
     */
    override fun onRecognitionResult(result: RecognitionResult?) {
        if (result == null) return
        // Error feedback runs before any state handling, so the subclass sees every result from
        // both the check screen and the exercise screen.
        if (layoutState == LayoutState.CHECK || layoutState == LayoutState.MOTOR_PROCESS) {
            errorSportListener(result)
        }
        // Every CHECK result returns here, so the count and grade logic below only runs in other
        // states.
        if (layoutState == LayoutState.CHECK) {
            if (result.status == 1) {
                stop()
                hand.removeMessages(0)
                isCheckP = true
                pausePlayerMusic()
                onDetectionSuccessful()
            }
            return
        }
        // Results are ignored while isErrorPause is set or when status is 0.
        if (!isErrorPause && result.status != 0) {
            if (result.isPaused) {
                level = 0
                levelNumber = 0
            } else {
                if (layoutState != LayoutState.MOTOR_PROCESS) return
                // Marks the first result of the exercise phase. onReportedMotionTime waits for
                // this value before it calls onCheckSportState.
                if (mRecognitionResultStartTime == 0L) {
                    mRecognitionResultStartTime = System.currentTimeMillis()
                }
                movementQualityScore = result.avgScore
                // Runs only when the reported count changes, and stops once the stored count has
                // passed movementCount.
                if (mRecognitionResultNumber != result.count && mRecognitionResultNumber <= movementCount) {
                    mRecognitionResultNumber = result.count
                    // Streak rule, traced for grades 2, 2, 3: the first 2 gives level 2 and streak
                    // 1, the second 2 gives streak 2, and the 3 resets everything before it is
                    // stored as level 3 with streak 1.
                    if (level != result.grade && (levelNumber > 1 || level != 0)) {
                        levelNumber = 0
                        level = 0
                    }
                    val grade = result.grade
                    if (grade != 1 && grade != 2 && grade != 3) {
                        levelNumber = 0
                        level = 0
                    } else {
                        level = result.grade
                        levelNumber++
                    }
                    // The stop time is stamped before the UI callback and becomes the next start
                    // time afterwards. While the callback runs, the pair spans the time since the
                    // previous counted result.
                    mRecognitionResultStopTime = System.currentTimeMillis()
                    onUpDataRecognitionResultUi()
                    mRecognitionResultStartTime = mRecognitionResultStopTime
                }
            }
        }
    }


    /** 运动中 暂停不识别数据 */
    var isErrorPause = false

    // 倒计时剩余秒数
    var subscribeTime = 0

    /** 记录运动预期时间 */
    var subscribeTotalTime = 0

    /** 是否展示 提示语动画 */
    var isShowProjectAnimators = false

    /** 返回键的dialog  */
    var finshDialog: CommonDialog? = null

    var feeDialog: FeelDialog? = null
    var subscribe: Disposable? = null

    /**
     * Time of the previous counted result, or 0 before the first one arrives.
     */
    var mRecognitionResultStartTime = 0L
    var mRecognitionResultNumber = 0
    var mRecognitionResultStopTime = 0L
    /**
     * Target number of reps. It caps count updates and sets the maximum of the vertical progress
     * bar.
     */
    var movementCount = 0
    var movementActionStartTime = 0L

    /** 检测布局 */
    fun onCheckLayout(isF: Boolean) {
        // Switches between the success mark and the hint text on the check overlay.
        runOnUiThread {
            isCheck = isF
            checkOkIv?.visibility = if (isF) View.VISIBLE else View.GONE
            checkTv?.visibility = if (isF) View.GONE else View.VISIBLE
        }
        // Queued after the block above, so it runs once the visibility change is done.
        runOnUiThread(CheckLayoutRunnable(this, isF))
    }


    /** 布局切换  */
    fun additionalLayout(state: LayoutState) {
        // The state is stored before the branches run, so callbacks fired from them already see
        // the new state.
        layoutState = state
        when (state) {
            // Shows the demo video. The first item plays the title fade-in and fade-out, which
            // starts the rest countdown when it ends. Later items start the countdown at once.
            LayoutState.TEACHING -> {
                isCheckP = false
                hand.removeMessages(0)
                pauseBgMediaPlayer()
                peopleState = PeopleState.HIDE_ALL

                checkVBottom2?.alpha=(0.0f)
                checkVBottom?.alpha=(0.0f)
                checkVLeft?.alpha=(0.0f)
                checkVRight?.alpha=(0.0f)
                checkVTop1?.alpha=(0.0f)
                checkVTop2?.alpha=(0.0f)
                // The rest countdown starts from movementRestTim seconds.
                subscribeTime = movementRestTim
                subscribeTotalTime = subscribeTotalTime
                // setZOrderMediaOverlay places the video surface above the camera preview surface.
                teachingVideo?.setZOrderMediaOverlay(true)
                playTeachingVideo(teachingVideo, teachingIv)
                teachingRl?.alpha=(0.0f)
                isShowProjectAnimators = false
                teachingTitleTv?.text=(movementProjectName)
                if (movementItemPosition != 0) {
                    startSubscribeTime()
                } else {
                    showTeachingProjectTitle(true, teachingRl!!)
                }
            }
            LayoutState.CHECK -> {
                hand.removeMessages(0)
                // Priority 6 makes every queued prompt except another level-6 prompt wait for
                // idle.
                voiceLevel = 6
                isFirstMovement = false
                peopleState = PeopleState.SHOW_PEOPLE_BOX
                checkVLeft?.alpha=(0.0f)
                checkVRight?.alpha=(0.0f)
                checkVTop1?.alpha=(0.0f)
                checkVTop2?.alpha=(0.0f)
                onCheckLayout(false)
            }
            LayoutState.PREPARE -> {
                isCheckP = false
                peopleState = PeopleState.HIDE_ALL
                subscribeTime = 5
                subscribeTotalTime = 5
                startSubscribeTime()
                prepareVideo?.setZOrderMediaOverlay(true)
                playTeachingVideo(prepareVideo, prepareVideoIv)
            }
            // Starts the exercise phase. Timed modes load movementSportTime into the countdown,
            // COUNT mode has no countdown, and all modes start the music, draw the progress
            // widgets and reset the marker blink.
            LayoutState.MOTOR_PROCESS -> {
                isCheckP = false
                peopleState = PeopleState.SHOW_PEOPLE_TARGET
                if (movementType != MovementState.COUNT) {
                    subscribeTime = movementSportTime
                    subscribeTotalTime = movementSportTime
                    startSubscribeTime()
                }
                startRepeatsMusic()
                onMotorProcessTime()

                subscribeBottomNumber = 5
                startSubscribeBottomTime()
            }
            // What is halted depends on the previous screen. The teaching video and countdown
            // stop; the check screen stops only its prompts; exercise also stops the music and, in
            // timed modes, the countdown.
            LayoutState.PAUSE -> {
                isCheckP = false
                peopleState = PeopleState.HIDE_ALL
                when (oldLayoutState) {
                    LayoutState.TEACHING -> {
                        teachingVideo?.pause()
                        if (subscribe != null) subscribe?.dispose()
                        subscribe = null
                    }
                    LayoutState.CHECK -> {
                        setPause()
                        pausePlayerMusic()
                    }
                    else -> {
                        setPause()
                        pausePlayerMusic()
                        pauseBgMediaPlayer()
                        // Timed modes lose the countdown subscription here. startSubscribeTime
                        // later resumes from the remaining subscribeTime, because that value is
                        // not reset.
                        if (movementType != MovementState.COUNT) {
                            if (subscribe != null) subscribe?.dispose()
                            subscribe = null
                        }
                    }
                }
                pauseTitleTv?.text=("" + movementProjectName)
            }
            // Shows the demo video again during exercise. All audio and timers stop and the
            // countdown text is hidden.
            LayoutState.LOOK_VIDEO -> {
                pausePlayerMusic()
                setPause()
                pauseBgMediaPlayer()
                peopleState = PeopleState.HIDE_ALL
                if (subscribe != null) subscribe?.dispose()
                subscribe = null
                teachingTimeTv?.visibility=(View.GONE)
                teachingVideo?.setZOrderMediaOverlay(true)
                playTeachingVideo(teachingVideo, teachingIv)
            }
            // Nothing else is reset here; the end screen comes entirely from the subclass.
            LayoutState.END -> showFreeDialogView()
        }
    }

    var teachingVideo: VideoView? = null
    var teachingIv: ImageView? = null
    var teachingTimeTv: TextView? = null
    var teachingRl: RelativeLayout? = null
    var teachingTitleTv: TextView? = null

    var prepareVideo: VideoView? = null
    var prepareVideoIv: ImageView? = null
    var prepareTv: TextView? = null // project_title
    var prepareIv: ImageView? = null // iv_count_down

    var pauseTitleTv: TextView? = null // ai_pause_title_tv
    var pauseTipTv: TextView? = null // ai_pause_tip_tv
    var pauseExitTv: TextView? = null // ai_stop_exit
    var pauseContinue: TextView? = null // ai_stop_continue

    /** 运动中布局 */
    var motorProcessPProgress: ProjectProgressView? = null
    var motorProcessLeftTv: TextView? = null
    var motorProcessTimeTv: TextView? = null
    var motorProcessRightTv: TextView? = null
    var motorProcessCenterTv: TextView? = null
    var motorProcessLevelTv: GradientColorTextView? = null
    var motorProcessLevelRl: RelativeLayout? = null
    var motorProcessLevelIv: ImageView? = null
    var motorProcessRightRl: RelativeLayout? = null
    var motorProcessVProgress: VProgressView? = null

    var checkTv: TextView? = null
    var checkOkIv: TextView? = null
    var checkIv: ImageView? = null
    var checkIv2: ImageView? = null
    var checkLottie: LottieAnimationView? = null
    var checkVBottom: View? = null // v1_bottom
    var checkVBottom2: View? = null // v1_bottom2
    var checkBottomW: Int = 0
    var checkBottomH: Int = 0

    var checkVTop1: View? = null // v1_topl
    var checkVTop1W: Int = 0

    var checkVTop2: View? = null // v1_topr
    var checkVTop2W: Int = 0

    var checkVLeft: View? = null // v1_left
    var checkVLeftH: Int = 0

    var checkVRight: View? = null // v1_right
    var checkVRightH: Int = 0

    var subscribe2: Disposable? = null
    var subscribe2Time = 0L
    /**
     * Shows the item demo in the given view pair. Without a video URL it shows the still image
     * with rounded corners of 20; with one it plays the URL through the caching proxy, loops it on
     * completion, and falls back to the image on error.
     */
    fun playTeachingVideo(videoV: VideoView?, videoImg: ImageView?) {
        if (teachingVideoUrl == "") {
            //glideimage
            if (videoV != null) videoV.stopPlayback()
            if (videoV != null) videoV.visibility=(View.GONE)
            if (videoImg != null) videoImg.visibility=(View.VISIBLE)
            if (videoImg != null) Glide.with(this).load(teachingImageUrl).apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(20)
                )
            ).into(videoImg)
        } else {
            // proxy is set in onCreate, so this path must not run before onCreate.
            val proxyUrl = proxy!!.getProxyUrl(teachingVideoUrl)
            if (videoV != null) videoV.visibility=(View.VISIBLE)
            if (videoV != null) videoV.stopPlayback()
            if (videoV != null) videoV.setVideoPath(proxyUrl)
            // 播放结束后重新播放
            videoV?.setOnCompletionListener { mp -> mp.start() }
            // Returning true marks the error as handled. VideoView then shows no error dialog and
            // does not call the completion listener.
            if (videoV != null) videoV.setOnErrorListener { mp, what, extra ->
                videoV?.pause()
                videoV?.visibility=(View.GONE)
                videoImg?.visibility=(View.VISIBLE)
                if (videoImg != null && videoImg != null) {
                    Glide.with(this).load(teachingImageUrl).into(videoImg)
                }
                true
            }
            videoV?.requestFocus()
            videoV?.start()
        }
    }


    /** 倒计时 */
    fun startSubscribeTime() {
        // A running countdown is never restarted. Callers must dispose subscribe and set it to
        // null first, as the PAUSE and LOOK_VIDEO branches do.
        if (subscribe != null) return
        // Starts after 200 ms. The interval fires at once and then every second, so a value of 5
        // shows 5, 4, 3, 2, 1, 0 and ends about 5.2 s after the call.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // Each tick updates the view for the current layoutState before decrementing. The
                // value shown is therefore the one before the decrement.
                subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long?> {
                        @Throws(Exception::class)
                        override fun accept(aLong: Long?) {
                            when (layoutState) {
                                LayoutState.TEACHING -> teachingTimeTv?.text = ("" + subscribeTime)
                                LayoutState.PREPARE -> onPrepareTime()
                                LayoutState.MOTOR_PROCESS -> {
                                    // Splits the remaining seconds: 3725 becomes 01:02:05, and 65
                                    // becomes 01:05 because the hour part is omitted when it is
                                    // zero.
                                    hour = subscribeTime / 3600
                                    minute = subscribeTime % 3600 / 60
                                    second = subscribeTime % 60
                                    val time = if (hour > 0) {
                                        String.format("%02d:%02d:%02d", hour, minute, second)
                                    } else {
                                        String.format("%02d:%02d", minute, second)
                                    }
                                    onTimeView(time)
                                }
                                else -> {
                                }
                            }
                            // The tick that shows 0 ends the timer and calls onSubscribeEndTime
                            // once. Clearing subscribe first lets that hook start a new countdown.
                            if (subscribeTime <= 0) {
                                subscribe?.dispose()
                                subscribe = null
                                onSubscribeEndTime()
                            } else {
                                subscribeTime--
                            }
                        }
                    })
            }
        }, 200)
    }

    /**
     * Starts the 50 ms body-box polling. Each call posts another chain.
     */
    fun startPeopleSubscribeTime() {
        mHandler.postDelayed(mTimeCounterRunnable, 50)
    }

    /**
     * Removes every pending post of the polling runnable, which stops all chains.
     */
    fun endPeopleSubscribeTime() {
        mHandler.removeCallbacks(mTimeCounterRunnable)
    }

    /**
     * Blinks the bottom markers during exercise. If the ticker is already running, only the cycle
     * counter is reset to 5.
     */
    fun startSubscribeBottomTime() {
        if (subscribeBottom != null) {
            subscribeBottomNumber = 5
            return
        }
        // After a 200 ms delay, ticks every 500 ms on the main thread.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                subscribeBottom =
                    Observable.interval(0, 500, TimeUnit.MILLISECONDS).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe(object : Consumer<Long?> {
                        @Throws(Exception::class)
                        override fun accept(aLong: Long?) {
                            // When only the body box is shown, or nothing is, the markers stay
                            // hidden and the counter does not move.
                            if (peopleState == PeopleState.SHOW_PEOPLE_BOX || peopleState == PeopleState.HIDE_ALL) {
                                if (null != checkVBottom) checkVBottom?.alpha = 0.0f
                                if (null != checkVBottom2) checkVBottom2?.alpha = 0.0f
                            } else {
                                // The counter runs from 4 down to -19: even values show the
                                // markers and odd ones hide them. Kotlin's -1 remainder for odd
                                // negatives keeps the pattern below zero, so one cycle is 24
                                // blinks of about 12 s.
                                subscribeBottomNumber--
                                if (subscribeBottomNumber > -20) {
                                    if (subscribeBottomNumber % 2 == 0) {
                                        if (null != checkVBottom) checkVBottom?.alpha = 1.0f
                                        if (null != checkVBottom2) checkVBottom2?.alpha = 1.0f
                                    } else {
                                        if (null != checkVBottom) checkVBottom?.alpha = 0.0f
                                        if (null != checkVBottom2) checkVBottom2?.alpha = 0.0f
                                    }
                                } else {
                                    // At -20 the ticker disposes itself and restarts from 5 with a
                                    // new subscription.
                                    subscribeBottomNumber = 5
                                    subscribeBottom?.dispose()
                                    subscribeBottom = null
                                    startSubscribeBottomTime()
                                }
                            }

                        }
                    })
            }
        }, 200)
    }


    var isPlayerTeachingAudioEnd = false
    /**
     * Handles each tick of the 5-second prepare countdown. Values 5 and 4 show the item name, and
     * values 3, 2 and 1 show the matching image and voice clip. Value 0 falls to the else branch
     * and plays the "go" image and clip.
     */
    fun onPrepareTime() {
        if ((subscribeTime != 4) && (subscribeTime != 5)) { // 倒数 3 2 1 go
            prepareTv?.visibility=(View.INVISIBLE)
            prepareIv?.visibility=(View.VISIBLE)
            val uri = when (subscribeTime) {
                1 -> "android.resource://cn.welraria.aifs/" + R.raw.n1
                2 -> "android.resource://cn.welraria.aifs/" + R.raw.n2
                3 -> "android.resource://cn.welraria.aifs/" + R.raw.n3
                else -> "android.resource://cn.welraria.aifs/" + R.raw.go
            }
            val mMusicList = ArrayList<String>()
            // Any value other than 1, 2 or 3 maps to ic_go, and only 0 reaches this code.
            val icon = when (subscribeTime) {
                1 -> R.mipmap.ic_01
                2 -> R.mipmap.ic_02
                3 -> R.mipmap.ic_03
                else -> R.mipmap.ic_go
            }
            if (uri != "") {
                mMusicList.add(uri)
                disposePlayerMusic(4, mMusicList)
            }
            // Each number pops in over 600 ms, fading in and scaling from 0.3 to 1, and is hidden
            // when the animation ends. That leaves the next tick an empty view.
            if (prepareIv != null) {
                Glide.with(this).load(ContextCompat.getDrawable(this, icon))
                    .into(prepareIv!!)
                val setIn = AnimatorSet()
                val alphaAnim: ObjectAnimator =
                    ObjectAnimator.ofFloat(prepareIv, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1.0f)
                val scaleX: ObjectAnimator =
                    ObjectAnimator.ofFloat(prepareIv, "scaleX", 0.3f, 0.4f, 0.6f, 0.8f, 1.0f)
                val scaleY: ObjectAnimator =
                    ObjectAnimator.ofFloat(prepareIv, "scaleY", 0.3f, 0.4f, 0.6f, 0.8f, 1.0f)
                setIn.playTogether(alphaAnim, scaleX, scaleY)
                setIn.setDuration(600L)
                setIn.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (prepareIv != null) prepareIv?.alpha=(0.0f)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                setIn.start()
            }
        } else { // 显示动作名称
            if (prepareTv != null) prepareTv?.visibility=(View.VISIBLE)
            if (prepareIv != null) prepareIv?.visibility=(View.INVISIBLE)
            if (prepareTv != null) prepareTv?.text=("" + movementProjectName)
        }
    }


    /** 语音提示 */
    var firstAudios = mutableListOf<String>()
    var actionAudios = mutableListOf<String>()
    var demonstrationAudios = mutableListOf<String>()
    var startActionAudios = mutableListOf<String>()
    var actionEssentialsAudios = mutableListOf<String>() // 每个动作不同的夹油播放的音频
    var actionStandardAudios = mutableListOf<String>()

    /** 运动中的实际布局 */
    fun  onMotorProcessTime(){
        // Sets up the exercise widgets for the current mode. The item progress bar is shown only
        // when there is more than one item, and its inner progress is either reps or remaining
        // seconds.
        runOnUiThread {
            if(movementItemTotal>1){
                motorProcessPProgress?.total=(movementItemTotal)
                motorProcessPProgress?.setProgress(movementItemPosition.toFloat())
                // COUNT mode measures item progress in reps; timed modes measure it in remaining
                // seconds against subscribeTotalTime.
                motorProcessPProgress?.setProgressItem((if (movementType ==  MovementState.COUNT) mRecognitionResultNumber else  subscribeTime).toFloat())
                motorProcessPProgress?.setTotalItem(if (movementType ==  MovementState.COUNT) movementCount else  subscribeTotalTime)
            }
            motorProcessPProgress?.visibility=(if (movementItemTotal>1)View.VISIBLE else View.GONE)
            motorProcessTimeTv?.visibility=(if (movementType ==  MovementState.COUNT) View.GONE else View.VISIBLE) // 显示时间
            // The maximum starts as the rep target. COUNTANDTIME replaces it with the total
            // seconds further down.
            motorProcessVProgress?.max=(movementCount.toFloat()) // 动作个数
            when (movementType) {
                MovementState.TIME -> {
                    motorProcessRightTv?.text=("")
                    motorProcessLeftTv?.text=("")
                    motorProcessCenterTv?.text=("")
                    motorProcessRightRl?.visibility=(View.GONE)
                    motorProcessTimeTv?.visibility=(View.VISIBLE)
                }
                MovementState.COUNT -> {
                    motorProcessLeftTv?.text=("" + mRecognitionResultNumber)
                    motorProcessRightTv?.text=("/$movementCount")
                    motorProcessCenterTv?.text=("")
                    motorProcessTimeTv?.visibility=(View.INVISIBLE)
                    motorProcessRightRl?.visibility=(View.VISIBLE)
                    motorProcessVProgress?.max=(movementCount.toFloat()) // 动作个数
                    motorProcessVProgress?.setProgress(mRecognitionResultNumber.toFloat())
                }
                else -> {
                    motorProcessCenterTv?.text=("" + mRecognitionResultNumber)
                    motorProcessRightTv?.text=("")
                    motorProcessLeftTv?.text=("")
                    motorProcessRightRl?.visibility=(View.VISIBLE)
                    motorProcessTimeTv?.visibility=(View.VISIBLE)
                    motorProcessVProgress?.max=(subscribeTotalTime.toFloat()) // 总计时
                }
            }
        }
    }


    /** 运动时间 */
    fun onTimeView(time: String?) {
        // Updates the clock and the vertical progress for timed modes, and does nothing in COUNT
        // mode.
        runOnUiThread {
            if (movementType == MovementState.TIME) {
                // Progress is elapsed time: with a total of 60 and 45 remaining, the bar shows 15.
                val it = subscribeTotalTime - subscribeTime
                motorProcessVProgress?.setProgress(it.toFloat())
                motorProcessTimeTv?.text=(time)
            } else if (movementType == MovementState.COUNTANDTIME) {
                val it = subscribeTotalTime - subscribeTime
                motorProcessVProgress?.setProgress(it.toFloat())
                motorProcessTimeTv?.text=(time)
            }
        }
    }


    abstract fun onSubscribeEndTime()

    protected abstract fun getPeopleBox(rect: Array<PointF>?)

    /**
     * Sends one value to both progress widgets on the UI thread.
     */
    fun setRightProgress(vp: Float) {
        runOnUiThread {
            motorProcessPProgress?.drawProgressView(vp)
            motorProcessVProgress?.setProgress(vp)
        }
    }

    /**
     * 刷新ui 识别信息
     */
    protected abstract fun onUpDataRecognitionResultUi()

    /**
     * 动作检测信息 播放语音接口化 放在各自类中
     */
    protected abstract fun errorSportListener(result: RecognitionResult)

    abstract fun showErrorMsgTxt(s: String)

    /**
     * Stops the current prompt and starts list s from its first entry, replacing whatever was
     * queued. It also clears the busy flag, so playMusicVoid will always accept the new clip.
     */
    fun  InterruptVoice(s: MutableList<String>) {
        try {
            // The player is reset, not released, so playMusicVoid can reuse it.
            playMusic?.pause()
            playMusic?.stop()
            playMusic?.reset()
        } catch (e: Exception) {
            playMusic = null
        }
        errorPlayState = false
        // An empty list still stops the current prompt and leaves the old queue in place.
        if (s.size == 0) return
        playMusicList.clear()
        playMusicList.addAll(s)
        playMusicVoid(s[0])
    }

    /**
     * Stops all voice prompts, empties the queue and releases the player. Unlike InterruptVoice,
     * the next prompt will use a new MediaPlayer.
     */
    fun pausePlayerMusic() {
        try {
            playMusic?.pause()
            playMusic?.stop()
            playMusic?.reset()
        } catch (e: Exception) {
            playMusic = null
        }
        playMusicList.clear()
        if (playMusic != null) playMusic?.release()
        playMusic = null
        errorPlayState = false
    }

    /** 播放语音 有移除步骤 */
    fun disposePlayerMusic(vLevel: Int, mMusicList: MutableList<String>) {
        // Chooses between interrupting, throttling or dropping a prompt by vLevel against the
        // current voiceLevel. Level 6 always interrupts. Level 5 is an error prompt with a repeat
        // throttle. Levels 4 and 3 interrupt only lower levels. Everything else plays only when
        // idle and then takes vLevel as the current level.
        L.e("" + vLevel)
        if (vLevel == 6) {
            InterruptVoice(mMusicList)
        } else if (vLevel == 5 && (voiceLevel != 5 || voiceLevel == 5) && vLevel <= 5) {
            // Time this same prompt was last recorded, or 0 if musicMap has no entry for it.
            var oldErrorTimer = 0L
            if (musicMap != null && musicMap.size != 0 && mMusicList.size != 0) {
                oldErrorTimer = musicMap[mMusicList[0]] ?: 0L
            }
            // When a different error comes in, the previous error's entry is stamped with the
            // current time.
            if (oldErrorMsg != mMusicList[0] && oldErrorMsg != "") {
                musicMap[oldErrorMsg] = System.currentTimeMillis()
            }
            // The first report of an error is only timestamped and not played.
            if (oldErrorTimer == 0L) {
                musicMap[mMusicList[0]] = System.currentTimeMillis()
                return
            }
            val voiceLevelSPlayTimer = musicMap[mMusicList[0]] ?: 0L
            // A repeat of the prompt last spoken is dropped within 1000 ms of its stamp.
            if (oldErrorMsg == mMusicList[0]) {
                val voiceTimer = (System.currentTimeMillis() - voiceLevelSPlayTimer)
                if (voiceTimer <= 1000L) return
            }
            if (oldErrorTimer != 0L) {
                //5秒已上这边播放
                val msSinceLastError =
                    (System.currentTimeMillis() - oldErrorTimer)
                // Plays once at least 5000 ms have passed since the stored stamp and nothing else
                // is speaking. Example: first reported at t, ignored at t+3 s, played at t+5.2 s,
                // which also refreshes the stamp.
                if (msSinceLastError >= 1000 * 5 && !errorPlayState) {
                    oldErrorMsg = mMusicList[0]
                    voiceLevel = 5
                    musicMap[oldErrorMsg] = System.currentTimeMillis()
                    showErrorMsgTxt(oldErrorMsg)
                    InterruptVoice(mMusicList)
                }
            }
        } else if (vLevel == 4 && voiceLevel < 5) {
            // Level 4 interrupts any prompt below level 5. Against a level-5 prompt the call falls
            // to the final branch and waits for idle.
            voiceLevel = 4
            InterruptVoice(mMusicList)
        } else if (vLevel == 3 && voiceLevel < 4) {
            // Level 3 interrupts level 0 to 2 prompts. Against level 4 or higher it falls to the
            // final branch.
            voiceLevel = 3
            InterruptVoice(mMusicList)
        } else {
            // For the final branch the busy flag decides: the prompt is dropped while another one
            // plays.
            if (errorPlayState) return
            voiceLevel = vLevel
            InterruptVoice(mMusicList)
        }
    }

    // 播放语音
    fun playMusicVoid(musicUri: String) {
        // Plays one queue entry. It reuses or creates playMusic, prepares it asynchronously and
        // chains the next entry from the completion listener. Each exit path either leaves
        // errorPlayState set for the clip that is playing or clears it.
        try {
            // A second caller is turned away while a clip is active, so only one prompt sounds at
            // a time.
            if (errorPlayState) return
            errorPlayState = true
            if (playMusic == null) playMusic = MediaPlayer()
            // The listener is attached before the data source, so it is in place before playback
            // can finish.
            if (playMusic != null) playMusic!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    if (playMusic != null) {
                        if (!playMusic!!.isPlaying) {
                            playMusic?.release()
                            playMusic = null
                        }
                    }
                    // 记录夹油时间
                    if (voiceLevel == 5) {
                        // After a level-5 prompt finishes, its map entry goes back to 0. The next
                        // report of the same error then only restarts the throttle timer.
                        musicMap[oldErrorMsg] = 0L
                    }
                    // Advances through playMusicList. The next entry plays 100 ms later through
                    // mPlayerMusic, and the busy flag stays set in between.
                    playMusicPosition++
                    if (playMusicPosition <= playMusicList.size - 1) {
                        if (hand != null) hand?.postDelayed(mPlayerMusic, 100)
                    } else {
                        // At the end of the queue the position and list are reset. With voiceLevel
                        // 0 the guidance sequence advances one second later.
                        playMusicPosition = 0
                        playMusicList.clear()
                        if (voiceLevel == 0) {
                            hand?.postDelayed(voiceLevelTypeRunnable, 1000L)
                        }
                        // The busy flag is cleared only here, once the whole queue has played.
                        errorPlayState = false
                    }
                }
            })
            // Accepts only a path to an existing file or a URI that contains the app's
            // android.resource prefix.
            val file = File(musicUri)
            // Read as: empty uri, or (not an existing file and not a cn.welraria.aifs resource uri).
            // Either case is rejected and the busy flag is released.
            if (musicUri == "" || !file.exists() && !musicUri.contains("android.resource://cn.welraria.aifs")
            ) {
                errorPlayState = false
                return
            }
            // The same URI string works for both file paths and resource URIs when passed to
            // setDataSource with a context.
            val uri = Uri.parse(musicUri)
            try {
                L.e("" + file)
                L.e("" + musicUri)
                if (playMusic != null) playMusic!!.reset()
                if (playMusic != null) playMusic!!.setDataSource(this, uri)
            } catch (e: Exception) {
                // On a data-source error a new player gets one more try with the same URI. If that
                // try also throws, the outer catch handles it.
                errorPlayState = false
                if (playMusic != null) playMusic!!.release()
                playMusic = null
                playMusic = MediaPlayer()
                if (playMusic != null) playMusic!!.setDataSource(this, uri)
            }
            // Playback starts in the prepared listener, which is registered right after this call.
            if (playMusic != null) playMusic!!.prepareAsync()
            if (playMusic != null) playMusic!!.setOnPreparedListener(object :
                MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    if (playMusic != null) playMusic!!.start()
                }
            })
            // On an error the busy flag is cleared and the same URI is tried again from the start.
            // Returning false lets MediaPlayer also call the completion listener.
            if (playMusic != null) playMusic!!.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    errorPlayState = false
                    playMusicVoid(musicUri)
                    return false
                }
            })
        } catch (e: Exception) {
            // Any other failure drops the player so that the next call builds a new one.
            if (playMusic != null) playMusic!!.release()
            playMusic = null
        }
    }

    fun switchCamera() {
        // The flag flips even without camera permission, so the next onStartCamera uses the other
        // camera.
        isCamera = !isCamera
        if (PermissionHelper.cameraPermissionsGranted(this)) {
            startCamera(isCamera)
        }
    }

    /**
     * Restarts the camera with the current front or back choice, and only when permission has been
     * granted.
     */
    fun onStartCamera() {
        if (PermissionHelper.cameraPermissionsGranted(this)) {
            startCamera(isCamera)
        }
    }

    /** 人员模式 运动界面 */
    var peopleState: PeopleState = PeopleState.HIDE_ALL

    protected abstract fun onDetectionSuccessful()
    protected abstract fun onShowFpsDialog()


    /**
     * Starts the once-per-second session monitor. The tick value counts seconds from 0, and later
     * calls do nothing while subscribe2 is set.
     */
    fun onReportedMotionTime() {
        if (subscribe2 != null) return
        subscribe2 = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {

                // Runs once, on the first tick with a known frame rate. Below 10 fps, for example
                // 8 fps or 125 ms per frame, the subclass shows its low-performance dialog.
                if (!isShowFpsCheck && 0f != aiFps) {
                    isShowFpsCheck = true
                    if ((1000 / aiFps) >= 100) { // 每帧耗时过长 提示手机性能不足
                        onShowFpsDialog()
                    }
                }
                // Fetches the frame rate until a non-zero value arrives, which enables the check
                // above on a later tick.
                if (aiFps == 0f) aiFps = getFps()
                subscribe2Time = it
                // Reports every 15 seconds: at 15, 30, 45 and so on, never at 0.
                if (subscribe2Time >= 15 && subscribe2Time % 15 == 0L) {
                    reportMovementState()
                }
                // Every 4 seconds (4, 8, 12 and so on), COUNT mode in MOTOR_PROCESS asks the
                // subclass to check the real state once the first rep result has arrived.
                if ((subscribe2Time > 3 && subscribe2Time % 4 == 0L)) {
                    if (layoutState == LayoutState.MOTOR_PROCESS) {
                        if (movementType == MovementState.COUNT) {
                            if (mRecognitionResultStartTime != 0L) {
                                onCheckSportState()
                            }
                        }
                    }
                }
            }
    }

    /** 上报ai运动过程 */
    protected abstract fun reportMovementState()

    protected abstract fun onPauseTv(isExit: Boolean)

    protected abstract fun showFreeDialogView()

    abstract fun onHiddenBottomView()

    /** 检查ai运动真实状态 */
    protected abstract fun onCheckSportState()

    var aiW = 0f // ai计算图片宽高
    var aiH = 0f
    var aiFps = 0f


    /**
     * Maps a number from 1 to 60 to its spoken clip. Any other value returns -1, which is not a
     * valid resource id, so callers must check for it before building a URI.
     */
    fun getNumberSingleMp3(j: Int): Int {
        return when (j) {
            1 -> R.raw.n1
            2 -> R.raw.n2
            3 -> R.raw.n3
            4 -> R.raw.n4
            5 -> R.raw.n5
            6 -> R.raw.n6
            7 -> R.raw.n7
            8 -> R.raw.n8
            9 -> R.raw.n9
            10 -> R.raw.n10
            11 -> R.raw.n11
            12 -> R.raw.n12
            13 -> R.raw.n13
            14 -> R.raw.n14
            15 -> R.raw.n15
            16 -> R.raw.n16
            17 -> R.raw.n17
            18 -> R.raw.n18
            19 -> R.raw.n19
            20 -> R.raw.n20
            21 -> R.raw.n21
            22 -> R.raw.n22
            23 -> R.raw.n23
            24 -> R.raw.n24
            25 -> R.raw.n25
            26 -> R.raw.n26
            27 -> R.raw.n27
            28 -> R.raw.n28
            29 -> R.raw.n29
            30 -> R.raw.n30
            31 -> R.raw.n31
            32 -> R.raw.n32
            33 -> R.raw.n33
            34 -> R.raw.n34
            35 -> R.raw.n35
            36 -> R.raw.n36
            37 -> R.raw.n37
            38 -> R.raw.n38
            39 -> R.raw.n39
            40 -> R.raw.n40
            41 -> R.raw.n41
            42 -> R.raw.n42
            43 -> R.raw.n43
            44 -> R.raw.n44
            45 -> R.raw.n45
            46 -> R.raw.n46
            47 -> R.raw.n47
            48 -> R.raw.n48
            49 -> R.raw.n49
            50 -> R.raw.n50
            51 -> R.raw.n51
            52 -> R.raw.n52
            53 -> R.raw.n53
            54 -> R.raw.n54
            55 -> R.raw.n55
            56 -> R.raw.n56
            57 -> R.raw.n57
            58 -> R.raw.n58
            59 -> R.raw.n59
            60 -> R.raw.n60
            else -> -1
        }
    }

    /** 显示或隐藏动作名称 */
    fun showTeachingProjectTitle(isShow: Boolean, view: View) {
        // Blocks a second fade-in while one is running. Fade-out calls pass false and bypass this
        // check.
        if (isShowProjectAnimators && isShow) return
        // Reset to false only when the TEACHING layout is entered, so the title fades in at most
        // once per teaching screen.
        isShowProjectAnimators = true
        val setIn = AnimatorSet()
        // Each direction runs for 1000 ms. The fade-in chains into the fade-out, and the fade-out
        // starts the rest countdown, so the countdown begins about 2 s after the title appears.
        val alphaAnim = if (isShow) {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1.0f)
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.75f, 0.5f, 0.25f, 0f)
        }
        setIn.playTogether(alphaAnim)
        setIn.duration = 1000L
        setIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (isShow) view.visibility=(View.VISIBLE)
            }

            // The view ends visible after a fade-in and GONE after a fade-out, whatever alpha the
            // animation leaves.
            override fun onAnimationEnd(animation: Animator) {
                view.visibility=(if (isShow) View.VISIBLE else View.GONE )
                if (isShow) {
                    showTeachingProjectTitle(false, view)
                } else {
                    startSubscribeTime()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        setIn.start()
    }


    /**
     * Starts a Lottie animation from the named asset. v must not be null, and a call while it is
     * already animating does nothing, so a running animation is never restarted.
     */
    fun playJsonAnimators(v: LottieAnimationView?, isR: Boolean, jsontA: String) {
        if (v!!.isAnimating) return
        v.visibility=(View.VISIBLE)
        v.setAnimation(jsontA)
        v.loop(isR)
        v.playAnimation()
    }

    fun pauseJsonAnimators(v: LottieAnimationView?) {
        // The view is hidden only if it was animating; an idle view keeps its current visibility.
        if (v!!.isAnimating) {
            v.cancelAnimation()
            v.visibility=(View.GONE)
        }
    }

    /**
     * 播放最后5秒的音频 夹油区分了 次数和时间
     */
    fun getLestfiveTimeOrCount() {
        // Chooses the "last five reps" or "last five seconds" clip according to movementType.
        val mMusicList = ArrayList<String>()
        if (movementType == MovementState.COUNT) {
            mMusicList.add(
                    "android.resource://cn.welraria.aifs/" + R.raw.p_zuihouwuci
                )
        } else {
            mMusicList.add(
                    "android.resource://cn.welraria.aifs/" + R.raw.p_zuihou_wumiao
                )
        }
        // Priority 6 cuts off any prompt that is playing, so this warning is always heard at once.
        disposePlayerMusic(6, mMusicList)
    }
}
