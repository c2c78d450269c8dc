/*
 * Runs an AI-guided exercise screen. It reads a routine string, hands it to AiMovementPresenter,
 * and moves the screen through the LayoutState values. Each change fades the ornaments_layout
 * container out, swaps its child view and fades it back in, while the pause overlay uses a second
 * container, ornaments_layout2. Every item passes through the same steps: initMovementItemData
 * loads the presenter's current component, the teaching audio chain runs through
 * VideoAudiosListener, CHECK aligns the person, and MOTOR_PROCESS ends either on a repetition
 * count or when the timer expires in onSubscribeEndTime. Recognition callbacks such as
 * getPeopleBox, errorSportListener, showErrorMsgTxt and onCheckSportState turn body boxes into
 * screen pixels and play correction clips. Pause and video-watch spans are sent to the presenter
 * with their start and end times.
 */
package cn.welraria.ai.NewMovement

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.welraria.ai.R
import cn.welraria.ai.model.RecognitionResult
import cn.welraria.ai.util.PeopleView
import cn.welraria.common.BaseApplincation
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.dialog.CommonDialog
import cn.welraria.common.dialog.SquareProgressDialog

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils

import io.reactivex.disposables.Disposable

import org.jetbrains.anko.doAsync

/**
 * Serves as the contract view that the presenter calls back into and as the click listener for the
 * five buttons wired in findViews. State such as layoutState, hand, the subscriptions and the
 * audio lists belongs to BaseAiMovementActivity.
 */
class AiMovementActivity : BaseAiMovementActivity(), View.OnClickListener, AiMovementContract.View {
    override fun getLayoutResource(): Int = R.layout.ai_main_sport_layout
    /**
     * Created in findViews just before presenter.initData, which is why the help!! passed there
     * cannot fail. It stays null if findViews exits early.
     */
    var help: MovementHelperUtil? = null
    lateinit var presenter: AiMovementPresenter
    override fun findViews() {
        // Injection runs before anything reads movementInfo or movementInfoList, because the empty
        // check just below depends on those fields.
        ARouter.getInstance().inject(this)
        proxy = BaseApplincation.getProxy(this)
        presenter = AiMovementPresenter(this, AiMovementModel())
        // With no routine the screen shows a toast and finishes, and every view lookup and
        // listener below is skipped. onStateAiSport checks isFinishing for this case.
        if (movementInfoList.isNullOrEmpty()) {
            ToastUtils.show("未获取到运动项目")
            exitActivity()
            return
        }
        plV = findViewById(R.id.pop_lotttie_view)
        dialog = SquareProgressDialog.newInstance()
        dialog?.setCancelable(false)
        help = MovementHelperUtil(this)
        // The movementInfoList!! here relies on the isNullOrEmpty check above, which has already
        // returned on null.
        presenter.initData(this,movementInfo,movementInfoList!!, help!!)
        presenter.initExerciseRecordParam()
        findViewById<TextView>(R.id.ai_main_back_or_stop).text =
            if (presenter.getComponentsSize() == 1) "返回" else "返回"
        findViewById<TextView>(R.id.ai_main_back_or_stop).setOnClickListener(this)
        findViewById<TextView>(R.id.ai_main_see_video_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.ai_main_switch_camera).setOnClickListener(this)
        findViewById<TextView>(R.id.ai_main_skip).setOnClickListener(this)
        findViewById<TextView>(R.id.ai_main_jump_porject).setOnClickListener(this)


        // Ties the marker's visibility to its animation: it is shown when playback starts and
        // hidden when it is cancelled. A normal end leaves visibility unchanged.
        plV?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
                plV?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animator?) {
                plV?.visibility = View.VISIBLE
            }
        })

        // widthWindows2 is the full screen width, and widthWindows is a 16:9 width taken from the
        // screen height. Integer division runs first, so a height of 1000 gives 1000 / 9 = 111,
        // then 111 * 16 = 1776, not 1777.
        widthWindows2 = resources.displayMetrics.widthPixels
        heightWindows = resources.displayMetrics.heightPixels
        widthWindows = resources.displayMetrics.heightPixels / 9 * 16
        // The overlay container and the bottom bar are given the same 16:9 width as the camera
        // preview sized in cameraTargetResolution, so overlays line up with the picture.
        findViewById<FrameLayout>(R.id.ornaments_layout)?.layoutParams?.width = widthWindows

        findViewById<FrameLayout>(R.id.ornaments_layout)?.layoutParams?.width =
            widthWindows
        findViewById<RelativeLayout>(R.id.rl_ai_main_sport_bottom)?.layoutParams?.width =
            widthWindows

        findViewById<RelativeLayout>(R.id.rl_ai_main_sport_bottom)?.layoutParams?.width =
            widthWindows


        // Measured sizes exist only after the layout pass, so they are read in a posted runnable.
        // yulanL and yulanR stay 0 until that runnable runs.
        findViewById<FrameLayout>(R.id.ornaments_layout)?.post {
            yulanL = findViewById<FrameLayout>(R.id.ornaments_layout).measuredWidth
            yulanR = findViewById<FrameLayout>(R.id.ornaments_layout).measuredHeight
        }
        // The marker's laid-out left and right edges are read after layout. getPeopleBox uses
        // their difference as the marker width when it centres the marker over the person, and
        // both values are 0 before this runs.
        plV?.post {
            targetViewL = plV?.left ?: 0
            targetViewR = plV?.right ?: 0
        }
    }

    /**
     * Restarts the camera every time. Repetition music resumes only in MOTOR_PROCESS, and the
     * person timer only in CHECK or MOTOR_PROCESS, matching the states onPause stopped them in.
     */
    override fun onResume() {
        super.onResume()
        onStartCamera()
        if (layoutState == LayoutState.MOTOR_PROCESS) {
            startRepeatsMusic()
        }
        if (layoutState == LayoutState.CHECK || LayoutState.MOTOR_PROCESS == layoutState) {
            startPeopleSubscribeTime()
        }
        // Resets the start time that onCheckSportState measures idle spans from.
        mRecognitionResultStartTime = 0
    }

    /**
     * Pending messages with what 0 on hand are dropped, and background and voice playback are
     * paused along with the person timer. onResume undoes these steps by state.
     */
    override fun onPause() {
        super.onPause()
        hand.removeMessages(0)
        pauseBgMediaPlayer()
        pausePlayerMusic()
        endPeopleSubscribeTime()
    }


    /**
     * Only when the presenter's position is 1 does the end progress view appear, with progress and
     * total both set to that position (1 of 1). The end dialog is shown in every case.
     */
    override fun showFreeDialogView() {
        if (presenter.getPosition() == 1) {
            endProjectPView?.visibility = View.VISIBLE
            endProjectPView?.progress = presenter.getPosition().toFloat()
            endProjectPView?.total = presenter.getPosition()
        }
        onShowFreeDialog()
    }

    /**
     * Stores oldState so later steps can return to it: the skip button, onPauseTv and
     * mVideoAudiosExampleRunnable all read oldLayoutState. The view swap is wrapped in
     * runOnUiThread, so callers do not need to be on the main thread.
     */
    override fun removeAdditionalLayout(
        oldState: LayoutState,
        newState: LayoutState,
        v: View
    ) {
        this.oldLayoutState = oldState
        runOnUiThread {
            // Going from MOTOR_PROCESS back to TEACHING opens a new section record with argument 1
            // before the fade-out starts.
            if (oldState == LayoutState.MOTOR_PROCESS && newState == LayoutState.TEACHING) {
                presenter.createSectionsParam(1)
            }
            onOutAdditionalAnimator(newState, v)
        }
    }

    /**
     * Hides the bottom bar only during MOTOR_PROCESS. A touch-down in onTouchEvent shows it again.
     */
    override fun onHiddenBottomView() {
        if (layoutState == LayoutState.MOTOR_PROCESS) {
            findViewById<RelativeLayout>(R.id.rl_ai_main_sport_bottom).visibility = View.GONE
        }
    }

    override fun initViewGroup() {
        viewGroup = findViewById(R.id.preview_display_layout)
    }

    /**
     * A touch-down during MOTOR_PROCESS shows the bottom bar and starts its hide countdown. The
     * event is still passed on to super, so touch handling is not consumed here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (layoutState == LayoutState.MOTOR_PROCESS) {
                    findViewById<RelativeLayout>(R.id.rl_ai_main_sport_bottom).visibility =
                        View.VISIBLE
                    startSubscribeBottomTime()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onClick(v: View?) {
        // Clicks are ignored while a confirmed CHECK skip is running (isCheck), during PREPARE,
        // and while the pause overlay is up.
        if (isCheck || layoutState == LayoutState.PREPARE || layoutState == LayoutState.PAUSE) {
            return
        }
        when (v?.id) {
            // Skip button. From LOOK_VIDEO it returns to the state that was active before the
            // video, either CHECK with checkLView or anything else with motorProcessView.
            // Otherwise it leaves teaching for CHECK, first stopping teaching audio and asking the
            // presenter for the item's configuration by project code and profileUri. The countdown
            // subscription and the teaching video are stopped on both paths.
            R.id.ai_main_skip -> {
                subscribe?.dispose()
                subscribe = null
                teachingVideo?.stopPlayback()
                var mOldLayoutState = LayoutState.CHECK
                var mV: View? = null
                if (layoutState == LayoutState.LOOK_VIDEO) {
                    reProcess(false)
                    // The viewing span is recorded as a pause detail unless the screen was in
                    // CHECK before the video.
                    if (oldLayoutState != LayoutState.CHECK) {
                        presenter.setPauseDetail(
                            mPauseOrWatchVideoStartTime,
                            System.currentTimeMillis(), mPauseOrWatchVideoType
                        )
                    }
                    mOldLayoutState = oldLayoutState
                    mV = when (oldLayoutState) {
                        LayoutState.CHECK -> checkLView
                        else -> motorProcessView
                    }
                } else {
                    hand.removeMessages(0)
                    pausePlayerMusic()
                    mOldLayoutState = LayoutState.CHECK
                    presenter.xiazaipeizhiflie(
                        presenter.getComponentsItem().project.code,
                        presenter.getComponentsItem().project.profileUri
                    )
                    mV = checkLView
                    // Closes the teaching section with zero count and zero score, except when the
                    // previous state was CHECK.
                    if (oldLayoutState != LayoutState.CHECK) {
                        presenter.endSectionsParam(0, 0.0, false)
                    }
                }
                removeAdditionalLayout(layoutState, mOldLayoutState, mV!!)

            }
            R.id.ai_main_see_video_tv -> {
                onPauseOrWatchVideo(false)
            }
            // Back/stop button. It clears isSport, sets isTeachingPause so
            // mVideoAudiosExampleRunnable holds off, cancels the marker, clears the person overlay
            // and cancels the bottom-bar countdown. Outside PREPARE it then opens the pause
            // overlay through onPauseOrWatchVideo(true).
            R.id.ai_main_back_or_stop -> {
                isSport = false
                isTeachingPause = true
                plV?.cancelAnimation()
                findViewById<PeopleView>(R.id.people_view).resetSingle()
                if (layoutState == LayoutState.PREPARE) {
                    pauseBgMediaPlayer()
                }
                subscribeBottom?.dispose()
                subscribeBottom = null
                if (layoutState != LayoutState.PREPARE) {
                    settingBottomViewAm()
                    onPauseOrWatchVideo(true)
                }
            }
            // isJump and isCheckP block a second jump while one is still being processed. The
            // confirmation dialog opens only in MOTOR_PROCESS or CHECK, and recognition is paused
            // first.
            R.id.ai_main_jump_porject -> {
                if (isJump || isCheckP) {
                    return
                }
                if (layoutState == LayoutState.MOTOR_PROCESS || layoutState == LayoutState.CHECK) {
                    setPause()
                    showJumpProjectDialog(layoutState)
                }
            }
            R.id.ai_main_switch_camera -> {
                switchCamera()
            }
        }
    }

    /**
     * Fades ornaments_layout from alpha 1 to 0 over 500 ms. The new child is attached only when
     * the fade-out ends, so the old view stays visible until it is fully transparent. The fade-in
     * for newState is then started from that same end callback.
     */
    fun onOutAdditionalAnimator(newState: LayoutState, v: View) {
        animatorSetOut = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.ornaments_layout),
            "alpha",
            1f,
            0.75f,
            0.5f,
            0.25f,
            0f
        )
        animatorSetOut!!.playTogether(alpha)
        animatorSetOut!!.duration = 500
        animatorSetOut!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // All children are removed before adding v, because a view can have only one parent
            // and the container is meant to hold one state view at a time.
            override fun onAnimationEnd(animation: Animator?) {
                findViewById<FrameLayout>(R.id.ornaments_layout).removeAllViews()
                findViewById<FrameLayout>(R.id.ornaments_layout).addView(v)
                onInAdditionalAnimator(newState)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animatorSetOut?.start()
    }

    /**
     * Sets the buttons for newState and then fades the container back in. For TEACHING the back
     * button and bottom bar show, the see-video and jump buttons hide, and skip shows with its
     * first label. For LOOK_VIDEO the back button hides and skip shows with its second label. The
     * camera switch is hidden in every state.
     */
    fun onInAdditionalAnimator(newState: LayoutState) {
        findViewById<TextView>(R.id.ai_main_back_or_stop).visibility =
            if (LayoutState.LOOK_VIDEO == newState) View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_ai_main_sport_bottom).visibility =
            if (LayoutState.PREPARE == newState) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.ai_main_see_video_tv).visibility =
            if (LayoutState.TEACHING != newState && LayoutState.LOOK_VIDEO != newState) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.ai_main_jump_porject).visibility =
            if (LayoutState.TEACHING != newState && LayoutState.LOOK_VIDEO != newState) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.ai_main_skip).text =
            if (LayoutState.TEACHING == newState) "跳过" else "返回"
        findViewById<TextView>(R.id.ai_main_switch_camera).visibility = View.GONE
        findViewById<TextView>(R.id.ai_main_skip).visibility =
            if (LayoutState.TEACHING == newState || LayoutState.LOOK_VIDEO == newState)
                View.VISIBLE else View.GONE
        animatorSetIn = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.ornaments_layout),
            "alpha",
            0f,
            0.25f,
            0.5f,
            0.75f,
            1f
        )
        animatorSetIn!!.playTogether(alpha)
        animatorSetIn!!.duration = 500
        animatorSetIn!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // CHECK starts the pulsing frame and posts startActionAudiosRunnable after 1 s.
            // MOTOR_PROCESS turns on isSport, so onCheckSportState begins watching for idle time.
            // TEACHING clears isJump, which re-enables the jump button.
            override fun onAnimationEnd(animation: Animator?) {
                if (newState == LayoutState.CHECK) {
                    cfViewStyle()
                    hand.postDelayed(startActionAudiosRunnable, 1000)
                }
                if (newState == LayoutState.MOTOR_PROCESS) {
                    isSport = true
                }
                if (newState == LayoutState.TEACHING) {
                    isJump = false
                    isSport = false
                    // The spoken intro in firstAudios plays only for the first movement and only
                    // when the list is non-empty. In every other case the teaching audio chain
                    // starts at TWOPREDICT.
                    if (firstAudios.size != 0 && isFirstMovement) {
                        videoAudios = VideoAudiosType.PREDICT
                        disposePlayerMusic(0, firstAudios)
                    } else {
                        videoAudios = VideoAudiosType.TWOPREDICT
                        VideoAudiosListener()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                // additionalLayout is applied at the start of the fade-in, after the new child is
                // already in the container.
                additionalLayout(newState)
            }
        })
        animatorSetIn?.start()
    }

    /**
     * Shows the pause overlay in ornaments_layout2, which sits separately from the main container,
     * so the current state view stays attached underneath. The current layoutState is saved into
     * oldLayoutState before additionalLayout(PAUSE), and onPauseTv uses it to return.
     */
    fun onInAdditionalAnimator2(newState: LayoutState) {
        oldLayoutState = this.layoutState
        additionalLayout(newState)
        findViewById<FrameLayout>(R.id.ornaments_layout2).removeAllViews()
        findViewById<FrameLayout>(R.id.ornaments_layout2).addView(pauseView)
        animatorSetIn = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.ornaments_layout2),
            "alpha",
            0f,
            0.25f,
            0.5f,
            0.75f,
            1f
        )
        animatorSetIn!!.playTogether(alpha)
        animatorSetIn!!.duration = 500
        animatorSetIn!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        animatorSetIn?.start()


    }

    /**
     * layoutState changes to newState immediately, before the 500 ms fade-out, so code that checks
     * the state during the fade already sees the resumed state. The resume actions themselves run
     * when the fade ends.
     */
    fun onOutAdditionalAnimator2(newState: LayoutState) {
        this.layoutState = newState
        animatorSetOut = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.ornaments_layout2),
            "alpha",
            1f,
            0.75f,
            0.5f,
            0.25f,
            0f
        )
        animatorSetOut!!.playTogether(alpha)
        animatorSetOut!!.duration = 500
        animatorSetOut!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                when (newState) {
                    LayoutState.TEACHING -> {
                        // The TEACHING resume restarts the teaching countdown only after the first
                        // movement, and it restarts the video. If the example delay finished
                        // during the pause (isPlayerTeachingAudioEnd), the audio chain is
                        // continued here.
                        isTeachingPause = false
                        if (!isFirstMovement) {
                            startSubscribeTime()
                        }
                        teachingVideo?.start()
                        if (isPlayerTeachingAudioEnd) {
                            isTeachingPause = false
                            VideoAudiosListener()
                        }

                    }
                    // Returning to CHECK restarts the frame pulse, empties the pending music list
                    // and resumes recognition.
                    LayoutState.CHECK -> {
                        cfViewStyle()
                        playMusicList.clear()
                        reProcess(false)
                    }
                    else -> {
                        // Any other state, in practice MOTOR_PROCESS, resumes recognition and
                        // repetition music and sets isSport. The countdown restarts only for TIME
                        // and COUNTANDTIME items, because COUNT items finish on their repetition
                        // count.
                        playMusicList.clear()
                        reProcess(false)
                        startRepeatsMusic()
                        if (movementType !== MovementState.COUNT) {
                            startSubscribeTime()
                        }
                        isSport = true
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        animatorSetOut?.start()
    }

    /**
     * Plain JVM fields that hold the routine data. onExitOrContinue clears both before leaving.
     */
    @JvmField
    var movementInfo: String = ""
    @JvmField
    var movementInfoList: String? = ""
    /**
     * getIsLoginState returns a nullable Boolean. The !! throws on null, and the presenter reports
     * status only for a logged-in user.
     */
    override fun reportMovementState() {
        if (presenter.getIsLoginState()!!) {
            presenter.onReportedMotionStatus()
        }
    }

    /**
     * Recognition is paused only in CHECK or MOTOR_PROCESS. The dialog's button resumes it in the
     * same two states.
     */
    override fun onShowFpsDialog() {
        if (layoutState == LayoutState.MOTOR_PROCESS || layoutState == LayoutState.CHECK) {
            setPause()
        }
        showFPXDialog()
    }

    /**
     * Both subscriptions are disposed before finish, so their callbacks no longer fire into a
     * finishing activity.
     */
    override fun exitActivity() {
        subscribe2?.dispose()
        subscribe2 = null
        subscribe?.dispose()
        subscribe = null
        finish()
    }



    /**
     * An empty string means no configuration was found: a toast is shown and the screen closes.
     * Otherwise the JSON is kept in mSportJson, which onSubscribeEndTime reuses when leaving
     * PREPARE, and recognition starts with it.
     */
    override fun onDownloadSuccess(fileJson: String) {
        if (fileJson == "") {
            ToastUtils.show("未找到配置文件")
            exitActivity()
            return
        }
        mSportJson = fileJson
        start(mSportJson, false)
        onReportedMotionTime()
        startPeopleSubscribeTime()
    }

    override fun getAiActivity(): Activity {
        return this
    }

    /**
     * Loads the presenter's current component into the fields the rest of the screen reads. The
     * presenter position advances only after the first movement, so the first movement uses the
     * presenter's initial position. Counters, the score and the audio lists are reset for the new
     * item.
     */
    override fun initMovementItemData() {
        isPlayerTeachingAudioEnd = false
        if (!isFirstMovement) {
            presenter.setPosition()
        }
        teachingTimeTv?.visibility = if (isFirstMovement) View.INVISIBLE else View.VISIBLE
        teachingTimeTv?.text = ""
        oneMusic?.clear()
        describeMusic?.clear()
        movementQualityScore = 0.0
        movementItemPosition = presenter.getPosition()
        // At position 0 the intro audio is built with the component count for both numbers. For
        // example, 5 components give six clips whose second and fifth entries are both the number
        // clip for 5.
        if (movementItemPosition == 0) {
            setAIProjectAudiosInfo(presenter.getComponentsSize(), presenter.getComponentsSize().toLong())
        }
        movementItemTotal = presenter.getComponentsSize()
        presenter.setProjectCodeString(presenter.getComponentsItem().project.code)
        getSingleAudios()
        oneMusic.add(
            if (movementItemPosition == presenter.getComponentsSize() - 1) R.raw.p_zuihouyigedongzuoshi
            else R.raw.p_xiayigedongzuoshi
        )
        oneMusic.add(R.raw.p_diyigedongzuoshi)
        mRecognitionResultNumber = 0
        // A single-component routine takes countType from the component, and a longer routine
        // takes it from the project. "COUNT" and "TIME" map directly, and any other value,
        // including null, becomes COUNTANDTIME. isRepeatPlay is then true only for COUNT.
        movementType =
            when (if (presenter.getComponentsSize() == 1) presenter.getComponentsItem().countType
            else presenter.getComponentsItem().project.countType) {
                "COUNT" -> {
                    MovementState.COUNT
                }
                "TIME" -> {
                    MovementState.TIME
                }
                else -> {
                    MovementState.COUNTANDTIME
                }
            }
        isRepeatPlay = when (movementType) {
            MovementState.COUNT -> {
                true
            }
            else -> {
                false
            }
        }
        // vertical is true for FRONT_STANDING, FRONT_SIDE_STAND_ANGLE_45 or a missing direction,
        // and false for any other value.
        vertical =
            when (presenter.getComponentsItem().project.recognitionDirection) {
                "FRONT_STANDING", "FRONT_SIDE_STAND_ANGLE_45", null -> {
                    true
                }
                else -> {
                    false
                }
            }

        presenter.getComponentsItem().project.actionKeepTime?.toInt()
        // A null met is passed as 0L and a null actionKeepTime as 0.
        presenter.setMovementMet(presenter.getComponentsItem().project.met ?: 0L)
        presenter.setActionKeepTime(presenter.getComponentsItem().project.actionKeepTime ?: 0)
        presenter.setMovementProjectType(
            when (movementType) {
                MovementState.TIME -> {
                    "TIME"
                }
                MovementState.COUNT -> {
                    "COUNT"
                }
                else -> {
                    "COUNTANDTIME"
                }
            }
        )
        presenter.setCalorie1(presenter.getComponentsItem().project.met)
        presenter.setCalorieModel1(presenter.getComponentsItem().project.met)
        teachingImageUrl = (
            presenter.getComponentsItem().project.image ?: ""
        )
        teachingVideoUrl = (
            presenter.getComponentsItem().project.video ?: ""
        )
        checkPostImageUrl = (presenter.getComponentsItem().project.prepareFrameImage ?: "")
        // Defaults when the component leaves a value null: rest 30, keep 30, count 10.
        // movementCount holds the repetition target for COUNT and the keep time for TIME and
        // COUNTANDTIME, so a TIME item with a null keepTime gets 30.
        movementRestTim = presenter.getComponentsItem().restTime ?: 30
        movementSportTime = presenter.getComponentsItem().keepTime ?: 30
        movementCount = when (movementType) {
            MovementState.COUNT -> {
                presenter.getComponentsItem().count ?: 10
            }
            else -> {
                presenter.getComponentsItem().keepTime ?: 30
            }
        }
        movementProjectName = presenter.getComponentsItem().name
        movementActionStartTime = 0L
        level = 0
        // level ends at -1 for a new item. onUpDataRecognitionResultUi sends quality details for
        // any level other than 0.
        level = -1
    }

    /**
     * No exit prompt in PREPARE, and none while the dialog is already showing. The countdown
     * subscription is disposed so time stops running while the user decides.
     */
    override fun onClickBackDialogTip() {
        if (layoutState == LayoutState.PREPARE) {
            return
        }
        if (finshDialog != null && finshDialog?.isShowing == true) {
            return
        }
        subscribe?.dispose()
        subscribe = null
        finshDialog = CommonDialog.newInstance(this).title("温馨提示")
            .contentMessage("中途退出将不保留运动记录")
            .leftButton("退出", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    pausePlayerMusic()
                    pauseBgMediaPlayer()
                    onExitOrContinue(true)
                }
            })
            .rightButton("取消", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onExitOrContinue(false)
                }

            }).rightColorButton(ContextCompat.getColor(this, R.color.progress_end_color))
        finshDialog?.show()
    }

    /**
     * On exit, the dialog is closed and the countdown disposed. Clearing the routine fields and
     * calling exitActivity then run inside Anko's doAsync, off the main thread.
     */
    override fun onExitOrContinue(isExit: Boolean) {
        if (isExit) {
            finshDialog?.dismiss()
            finshDialog = null
            subscribe?.dispose()
            doAsync {
                movementInfo = ""
                movementInfoList = ""
                exitActivity()
            }
        } else {
            finshDialog?.dismiss()
            if (layoutState == LayoutState.MOTOR_PROCESS) {
                // When play continues in MOTOR_PROCESS, the bottom-bar countdown restarts from 5.
                subscribeBottomNumber = 5
                startSubscribeBottomTime()
            }
            finshDialog = null
            // 如果项目取消暂停 播放视频
            if (layoutState == LayoutState.TEACHING || LayoutState.MOTOR_PROCESS == layoutState && movementType !== MovementState.COUNT) {
                // && binds tighter than ||, so this runs in TEACHING for any item type, but in
                // MOTOR_PROCESS only for TIME and COUNTANDTIME items.
                startSubscribeTime()
            }
        }
    }

    /**
     * The work is posted to checkOkIv so it runs on the UI thread. If checkOkIv is null, nothing
     * runs. Otherwise it stops the pulse and starts the frame sequence viewStyle, then
     * leftOrRightViewStyle, then topLeftOrTopRightViewStyle, which ends in onCheckLayout(true).
     */
    override fun onDetectionSuccessful() {
        checkOkIv?.post {
            settingBottomViewAm()
            viewStyle()
        }
    }

    override fun onUpDataRecognitionResultUi() {
        // Records the repetition's time span and score first. A quality detail is sent only for a
        // non-zero level.
        presenter.setActionsParam(mRecognitionResultStartTime, mRecognitionResultStopTime, movementQualityScore)
        if (level != 0) presenter.setQuakityDatail(level)
        runOnUiThread {
            onMotorProcessTime()
            // The badge shows only for level above 1, with the perfect image only at level 3. For
            // example, level 2 with levelNumber 3 shows the good image and the text "X 3".
            motorProcessLevelRl?.visibility = if (level > 1) View.VISIBLE else View.INVISIBLE
            motorProcessLevelIv?.setImageResource(if (level == 3) R.mipmap.ic_ai_perfect else R.mipmap.ic_ai_good_new)
            motorProcessLevelTv?.text = if (levelNumber > 1) "X $levelNumber" else ""
        }
        // A COUNT item finishes when the recognised count equals movementCount exactly. For
        // example, with a target of 10 the tenth repetition closes the section with that count and
        // the current score. The last item opens the end dialog; any other item plays the rest
        // clip and moves on.
        if (mRecognitionResultNumber == movementCount && MovementState.COUNT == movementType) {
            stop()
            presenter.endSectionsParam(movementCount, movementQualityScore, false)
            if (presenter.getPosition() ==
                presenter.getComponentsSize() - 1
            ) {
                isSport = false
                onShowFreeDialog()
            } else {
                isSport = false
                InterruptVoice(mutableListOf("$audioUrl" + R.raw.p_xiuxiyixia))
                // pausePlayerMusic and the item change run on the UI thread 1 s later.
                Handler(Looper.getMainLooper()).postDelayed({
                    pausePlayerMusic()
                    initMovementItemData()
                    removeAdditionalLayout(layoutState, LayoutState.TEACHING, teachingView!!)
                }, 1000L)
            }
        }
    }

    /**
     * The type string recorded here is later passed to setPauseDetail when returning from the
     * pause or the video. Outside TEACHING, recognition, voice and background playback are paused.
     * In TEACHING only isTeachingPause changes: true for a pause, false for a video view.
     */
    override fun onPauseOrWatchVideo(isPause: Boolean) {
        mPauseOrWatchVideoType = if (isPause) "PAUSE" else "VIEW_VIDEO"
        if (layoutState != LayoutState.TEACHING) {
            setPause()
            pausePlayerMusic()
            bgMediaPlayer?.pause()
        }
        if (layoutState == LayoutState.CHECK) {
            settingBottomViewAm()
        }
        if (layoutState == LayoutState.TEACHING) {
            isTeachingPause = mPauseOrWatchVideoType == "PAUSE"
        }
        // The span start is taken now. Its end is taken when the user returns, in onPauseTv or
        // through the skip button.
        mPauseOrWatchVideoStartTime = System.currentTimeMillis()
        if (isPause) {
            this.onInAdditionalAnimator2(LayoutState.PAUSE)
        } else {
            removeAdditionalLayout(layoutState, LayoutState.LOOK_VIDEO, teachingView!!)
        }
    }

    /**
     * Set only in onStateAiSport.
     */
    var isTiancaidiyibu = false

    override fun onStateAiSport() {
        if (isFinishing) return // findViews closed the screen: there is no item to show
        // When the presenter reports the routine finished, the END state fades in. Otherwise the
        // first item is loaded and teachingView goes straight into the container without a
        // fade-out, followed by a new section record and the TEACHING fade-in.
        if (presenter.isEnd())
            onInAdditionalAnimator(LayoutState.END)
        else {
            isTiancaidiyibu = true
            initMovementItemData()
            findViewById<FrameLayout>(R.id.ornaments_layout).addView(teachingView)
            presenter.createSectionsParam(1)
            onInAdditionalAnimator(LayoutState.TEACHING)
        }
    }

    override fun onPauseTv(isExit: Boolean) {
        if (isExit) {
            onClickBackDialogTip()
        } else {
            // Recognition resumes unless the pause happened during TEACHING. The pause span is
            // recorded unless the paused state is CHECK.
            if (oldLayoutState != LayoutState.TEACHING) {
                reProcess(false)
            }
            // Resets the badge level and multiplier, so the streak shown in
            // onUpDataRecognitionResultUi starts over after a pause.
            level = 0
            levelNumber = 0
            if (oldLayoutState != LayoutState.CHECK) {
                presenter.setPauseDetail(
                    mPauseOrWatchVideoStartTime,
                    System.currentTimeMillis(), mPauseOrWatchVideoType
                )
            }
            // Resuming into MOTOR_PROCESS restarts the bottom-bar countdown from 5.
            if (oldLayoutState == LayoutState.MOTOR_PROCESS) {
                subscribeBottomNumber = 5
                startSubscribeBottomTime()
            }
            // onOutAdditionalAnimator2 sets layoutState back to the saved state and runs that
            // state's resume steps.
            onOutAdditionalAnimator2(oldLayoutState)
        }
    }
    override fun onDestroy() {
        // Disposes both subscriptions and dismisses the free dialog, so none of them outlive the
        // activity.
        super.onDestroy()
        subscribe?.dispose()
        subscribe2?.dispose()
        subscribe2 = null
        subscribe = null
        feeDialog?.dismiss()
        feeDialog = null
    }

    /**
     * Stored as a field so onInAdditionalAnimator posts the same Runnable object each time CHECK
     * fades in.
     */
    var startActionAudiosRunnable = Runnable {
        disposePlayerMusic(6, startActionAudios)
    }

    /**
     * The local values shadow the fields of the same names. The preview is given a 16:9 width from
     * the screen height, for example 720 / 9 * 16 = 1280, and that width and height are returned
     * as the camera target.
     */
    override fun cameraTargetResolution(): Size {
        val widthWindows = resources.displayMetrics.widthPixels
        val heightWindows = resources.displayMetrics.heightPixels
        val width = heightWindows / 9 * 16
        findViewById<FrameLayout>(R.id.preview_display_layout).layoutParams.width = width
        return Size(width, heightWindows)
    }

    override fun onEndSport() {

    }

    /**
     * Stops all playback, plays the completion clip through InterruptVoice and reports the end
     * status with false. It then opens the end dialog, whose flag says whether the item was
     * counted by repetitions.
     */
    override fun onShowFreeDialog() {
        pausePlayerMusic()
        pauseBgMediaPlayer()
        InterruptVoice(mutableListOf("$audioUrl" + R.raw.p_gongxiniwancheng))
        presenter.onReportedEndMotionStatus(false)
        onShowFreeDialog2()
    }

    override fun onShowFreeDialog2() {
        endPeopleSubscribeTime()
        runOnUiThread {
            presenter.showEndDialog(
                true,
                movementType == MovementState.COUNT
            )
        }
    }

    /**
     * Left empty, so the system back key does nothing. Leaving goes through onClickBackDialogTip.
     */
    override fun onBackPressed() {

    }

    /**
     * Created in findViews as non-cancelable. It is shown and hidden by presenter callbacks, and
     * dismissal is skipped once the activity is finishing.
     */
    var dialog: SquareProgressDialog? = null
    override fun onDialogADismiss() {
        if (dialog != null && !isFinishing) {
            dialog?.dismiss()
        }
    }

    override fun onShowDialog() {
        runOnUiThread {
            dialog?.popup(this@AiMovementActivity)
        }
    }

    /**
     * Called when the countdown subscription ends. It disposes the subscription, then acts by
     * state. PREPARE starts recognition with the saved configuration and opens section 0. TEACHING
     * stops audio, closes the teaching section with zero values and requests the configuration.
     */
    override fun onSubscribeEndTime() {
        subscribe?.dispose()
        subscribe = null
        if (layoutState == LayoutState.PREPARE) {
            start(mSportJson, false)
            presenter.createSectionsParam(0)
        }
        if (layoutState == LayoutState.TEACHING) {
            pausePlayerMusic()
            presenter.endSectionsParam(0, 0.0, false)
            presenter.xiazaipeizhiflie(
                presenter.getComponentsItem().project.code,
                presenter.getComponentsItem().project.profileUri
            )
        }
        // For example, TEACHING moves on to CHECK with checkLView, while PREPARE or CHECK moves on
        // to MOTOR_PROCESS with motorProcessView. The return keeps the MOTOR_PROCESS branch below
        // from running in the same call.
        if (layoutState != LayoutState.MOTOR_PROCESS) {
            removeAdditionalLayout(
                layoutState,
                when (layoutState) {
                    LayoutState.TEACHING -> LayoutState.CHECK
                    else -> LayoutState.MOTOR_PROCESS
                },
                when (layoutState) {
                    LayoutState.TEACHING -> checkLView!!
                    else -> motorProcessView!!
                }
            )
            return
        }
        // A timed exercise ends here. The section closes with however many repetitions were
        // recognised. The last item opens the end dialog; any other item loads the next one after
        // 500 ms and returns to TEACHING.
        if (layoutState == LayoutState.MOTOR_PROCESS) {
            stop()
            presenter.endSectionsParam(mRecognitionResultNumber, movementQualityScore, false)
            if (presenter.getPosition() == presenter.getComponentsSize() - 1) {
                isSport = false
                onShowFreeDialog()
            } else {
                isSport = false
                pausePlayerMusic()
                Handler().postDelayed({
                    initMovementItemData()
                    removeAdditionalLayout(layoutState, LayoutState.TEACHING, teachingView!!)
                }, 500)
            }
        }
    }

    /**
     * The type is fixed when the dialog opens, so the confirm button acts on the state that was
     * active at that moment.
     */
    fun showJumpProjectDialog(type: LayoutState) {
        jumpCommonDialog = CommonDialog.newInstance(this).title("")
            .contentMessage("跳过当前项目仅保留已完成部分的分数")
            .leftButton("取消", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    subscribe?.dispose()
                    subscribe = null
                    // 如果项目取消跳过 播放视频
                    if (layoutState == LayoutState.TEACHING || LayoutState.MOTOR_PROCESS == layoutState && movementType !== MovementState.COUNT) {
                        // Same precedence as in onExitOrContinue: the countdown restarts in
                        // TEACHING, or in MOTOR_PROCESS for non-COUNT items. Recognition resumes
                        // in either case.
                        startSubscribeTime()
                    }
                    reProcess(false)
                    jumpCommonDialog?.dismiss()
                    jumpCommonDialog = null
                }
            })
            .rightColorButton(ContextCompat.getColor(this, R.color.progress_end_color))
            .rightButton("确认跳过", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (type == LayoutState.CHECK) {
                        // The class-level lock together with the isCheckP check lets only the
                        // first confirm tap run the skip. The flag stays set until the delayed
                        // block below clears it.
                        synchronized(AiMovementActivity::class.java) {
                            if (!isCheckP) {
                                isCheckP = true
                                jumpCommonDialog?.dismiss()
                                jumpCommonDialog = null
                                subscribeJump?.dispose()
                                subscribeJump = null
                                isCheck = true
                                isSport = false
                                pausePlayerMusic()
                                isFixedJumpLock = true
                                // The local val shadows the field so the animation code below
                                // works on a non-null view.
                                val checkVTop2 = checkVTop2 ?: return
                                val j2 = checkVTop2.left
                                // Slides the top-right frame piece until its right edge meets the
                                // screen's right edge. For example, on a 1920-pixel screen a piece
                                // 300 wide at left 1500 moves by 1920 - 1500 - 300 = 120.
                                val v = checkVTop2.animate().setDuration(1000)
                                    .translationXBy((resources.displayMetrics.widthPixels - j2 - checkVTop2.width).toFloat())
                                // The end action is set before start: set after it, it would wait
                                // for an animation that never comes.
                                v.withEndAction {
                                    run {
                                        val mAudios = mutableListOf<String>()
                                        mAudios.add("$audioUrl" + R.raw.xitongdaonieyidong)
                                        InterruptVoice(mAudios)
                                        // 1100 ms after the slide, the piece returns, the frame
                                        // animation replays and the section closes with argument
                                        // true. 200 ms later the section closes again with false,
                                        // a new section 1 opens, the score and start time reset
                                        // and the success clip plays.
                                        checkVTop2?.postDelayed({
                                            isCheckP = false
                                            reProcess(false)
                                            presenter.endSectionsParam(0, 0.0, true)
                                            checkVTop2?.animate()?.translationX(0f)
                                            viewStyle()
                                            checkVTop2?.postDelayed({
                                                presenter.endSectionsParam(
                                                    0,
                                                    0.0,
                                                    false
                                                )
                                                presenter.createSectionsParam(1)
                                                isJump = true
                                                movementQualityScore = 0.0
                                                movementActionStartTime = 0
                                                musicMap["oldErrorMsg"] = 0
                                                isSport = false
                                                disposePlayerMusic(
                                                    6,
                                                    mutableListOf<String>(mSuccessful)
                                                )
                                                isError = false
                                            }, 200)
                                        }, 1100)
                                    }
                                }
                                v.start()
                            }
                        }
                    } else {
                        // Skipping outside CHECK keeps the repetitions counted and their quality
                        // score, as the normal end of an item does. The next item is then loaded
                        // and teaching restarts.
                        presenter.endSectionsParam(
                            mRecognitionResultNumber,
                            movementQualityScore,
                            true
                        )
                        jumpCommonDialog?.dismiss()
                        jumpCommonDialog = null
                        // The next item is loaded before the section opens, so the new record uses
                        // the new item. isJump stays true until the TEACHING fade-in ends, which
                        // blocks the jump button during the transition.
                        initMovementItemData()
                        presenter.createSectionsParam(1)
                        isJump = true
                        removeAdditionalLayout(layoutState, LayoutState.TEACHING, teachingView!!)
                    }
                }
            })
            .leftColorButton(ContextCompat.getColor(this, R.color.background_grey))
        jumpCommonDialog?.show()
    }

    /**
     * A null list is returned as an empty string.
     */
    override fun getMovementInfoListJson(): String = movementInfoList ?: ""

    /**
     * Grows the bottom frame piece horizontally from 0.5 to full width around its centre over 200
     * ms, then hands off to leftOrRightViewStyle. The pivot uses integer halves of checkBottomW
     * and checkBottomH.
     */
    fun viewStyle() {
        animatorSetCheckP = AnimatorSet()
        checkVBottom?.pivotX = (checkBottomW / 2).toFloat()
        checkVBottom?.pivotY = (checkBottomH / 2).toFloat()
        val scaleX = ObjectAnimator.ofFloat(checkVBottom!!, "scaleX", 0.5f, 0.6f, 0.8f, 1f)
        val alpha = ObjectAnimator.ofFloat(checkVBottom!!, "alpha", 1f)
        animatorSetCheckP!!.playTogether(alpha, scaleX)
        animatorSetCheckP!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                leftOrRightViewStyle()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        animatorSetCheckP!!.duration = 200
        animatorSetCheckP?.start()
    }

    /**
     * Hides the pulsing frame copy and cancels its animator. It is called on pause, on back and on
     * successful detection.
     */
    fun settingBottomViewAm() {
        checkVBottom2?.alpha = 0f
        animatorSetOutcfViewStyle?.cancel()
    }

    /**
     * Returns without doing anything when checkVBottom is null. Otherwise it makes checkVBottom2
     * visible and pulses it horizontally from 0.3 up to 0.5 and back within each 300 ms cycle,
     * until settingBottomViewAm cancels the set.
     */
    fun cfViewStyle() {
        if (checkVBottom == null){
            return
        }
        checkVBottom2?.alpha = 1f
        runOnUiThread {
            animatorSetOutcfViewStyle = AnimatorSet()
            checkVBottom2?.pivotX = (checkBottomW / 2).toFloat()
            checkVBottom2?.pivotY = (checkBottomH / 2).toFloat()
            val scaleX = ObjectAnimator.ofFloat(
                checkVBottom2!!,
                "scaleX",
                0.3f,
                0.4f,
                0.5f,
                0.4f,
                0.3f
            )
            scaleX.repeatCount = 1000
            scaleX.repeatMode = ValueAnimator.INFINITE
            animatorSetOutcfViewStyle!!.playTogether(scaleX)
            animatorSetOutcfViewStyle!!.duration = 300
            animatorSetOutcfViewStyle?.start()
        }
    }

    /**
     * The left and right frame pieces share pivotY = checkVLeftH, so both grow vertically from
     * that edge, from 0.1 to full height over 400 ms. The top pieces start only after this ends.
     */
    fun leftOrRightViewStyle() {
        val animatorSetLR = AnimatorSet()
        checkVLeft?.pivotY = checkVLeftH.toFloat()
        checkVRight?.pivotY = checkVLeftH.toFloat()
        val scaleY1 =
            ObjectAnimator.ofFloat(
                checkVLeft!!,
                "scaleY",
                0.1f,
                0.2f,
                0.3f,
                0.4f,
                0.5f,
                0.6f,
                0.7f,
                0.8f,
                1f
            )

        val scaleY2 =
            ObjectAnimator.ofFloat(
                checkVRight!!,
                "scaleY",
                0.1f,
                0.2f,
                0.3f,
                0.4f,
                0.5f,
                0.6f,
                0.7f,
                0.8f,
                1f
            )
        val alpha2 = ObjectAnimator.ofFloat(checkVRight!!, "alpha", 1f)
        val alpha1 = ObjectAnimator.ofFloat(checkVLeft!!, "alpha", 1f)

        animatorSetLR.playTogether(scaleY1, scaleY2, alpha2, alpha1)
        animatorSetLR.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                topLeftOrTopRightViewStyle()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        animatorSetLR.duration = 400
        animatorSetLR.start()
    }

    fun topLeftOrTopRightViewStyle() {
        val animatorSetTop = AnimatorSet()
        // checkVTop1 grows from its left edge and checkVTop2 from its right edge, both ending at
        // 1.1. On end the person rectangle is cleared to zeros and onCheckLayout(true) is called.
        checkVTop1?.pivotX = 0f
        checkVTop2?.pivotX = checkVTop2W.toFloat()

        val alpha1 =
            ObjectAnimator.ofFloat(checkVTop2!!, "alpha", 1f)

        val scaleX1 =
            ObjectAnimator.ofFloat(checkVTop1!!, "scaleX", 0.2f, 0.4f, 0.6f, 0.8f, 1f, 1.1f)

        val scaleX2 =
            ObjectAnimator.ofFloat(checkVTop2!!, "scaleX", 0.2f, 0.4f, 0.6f, 0.8f, 1f, 1.1f)
        val alpha2 = ObjectAnimator.ofFloat(checkVTop1!!, "alpha", 1f)
        animatorSetTop.playTogether(
            scaleX2,
            scaleX1,
            alpha2,
            alpha1
        )
        animatorSetTop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                findViewById<PeopleView>(R.id.people_view).setmRectSingle(RectF(0f, 0f, 0f, 0f))
                onCheckLayout(true)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        animatorSetTop.duration = 400
        animatorSetTop.start()
    }

    override fun getPeopleBox(p: Array<PointF>?) {
        when {
            // Works only in CHECK or MOTOR_PROCESS. p[0] and p[2] are used as opposite corners in
            // 0..1 coordinates, scaled by the 16:9 width and the screen height. For example, p[0]
            // = (0.25, 0.1) with widthWindows 1920 and heightWindows 1080 gives left 480 and top
            // 108. A null p gives an all-zero box.
            layoutState == LayoutState.CHECK || layoutState === LayoutState.MOTOR_PROCESS -> {
                if (rPeople == null) {
                    rPeople = RectF(0f, 0f, 0f, 0F)
                }
                if (p != null) {
                    leftRectF = (widthWindows) * p[0].x
                    topRectF = (heightWindows) * p[0].y
                    rightRectF = (widthWindows) * p[2].x
                    bottomRectF = (heightWindows) * p[2].y
                } else {
                    leftRectF = 0f
                    topRectF = 0f
                    rightRectF = 0f
                    bottomRectF = 0f
                }
                when (peopleState) {
                    // HIDE_ALL clears the overlay, pauses the marker and resets the stale-frame
                    // counter before any drawing happens.
                    PeopleState.HIDE_ALL -> {
                        findViewById<PeopleView>(R.id.people_view).resetSingle()
                        pauseJsonAnimators(plV!!)
                        peopleBoxRef = 0
                        return
                    }
                    else -> {
                        // A box identical to the previous frame counts as stale and is not
                        // redrawn. The twelfth identical frame in a row lifts the counter from 11
                        // to 12, which clears the overlay, plays the clip and resets the counter
                        // to 0.
                        if (rightRectF == oldRightRectF && bottomRectF == oldBottomRectF && leftRectF == oldLeftRectF && topRectF == oldTopRectF) {
                            peopleBoxRef++
                            if (peopleBoxRef > 11) {
                                findViewById<PeopleView>(R.id.people_view).resetSingle()
                                pauseJsonAnimators(plV!!)
                                peopleBoxRef = 0
                                disposePlayerMusic(
                                    5, mutableListOf(
                                        "android.resource://cn.welraria.aifs/" + R.raw.error_shishengtiwangzhengchuxian
                                    )
                                )
                            }
                            return
                        }
                        oldLeftRectF = leftRectF
                        oldTopRectF = topRectF / 1
                        oldRightRectF = rightRectF
                        oldBottomRectF = bottomRectF / 1
                        when {
                            // The horizontal edges are bounded using the margin (widthWindows2 -
                            // widthWindows) / 2. For example, with a 2340-pixel screen and a 1920
                            // preview the margin is 210, so a left of 100 becomes 210.0, a left of
                            // 2200 becomes 1920.0, and values in between are kept.
                            leftRectF < (widthWindows2 - widthWindows) / 2 -> {
                                this.rPeople?.left = (widthWindows2 - widthWindows) / 2.0f + 0
                            }
                            leftRectF >= (widthWindows2 - widthWindows) / 2 + widthWindows -> {
                                this.rPeople?.left = widthWindows.toFloat()
                            }
                            else -> {
                                this.rPeople?.left = leftRectF
                            }
                        }
                        when {
                            rightRectF >= (widthWindows2 - widthWindows) / 2 + widthWindows -> {
                                this.rPeople?.right = widthWindows.toFloat()
                            }
                            rightRectF < (widthWindows2 - widthWindows) / 2 -> {
                                this.rPeople?.right = (widthWindows2 - widthWindows) / 2.0f + 0
                            }
                            else -> {

                                this.rPeople?.right = rightRectF
                            }
                        }
                        // A changing box resets this clip's musicMap entry to 0.
                        musicMap["android.resource://cn.welraria.aifs/" + R.raw.error_shishengtiwangzhengchuxian] = 0

                        this.rPeople?.top = oldTopRectF
                        this.rPeople?.bottom = oldBottomRectF
                        // Only the first true branch of when runs. The width test therefore wins
                        // whenever the width is non-zero, and the height test is reached only for
                        // a zero width. For example, a 150-pixel box on a 1920 preview is 0.078 of
                        // the width, which is ≤ 0.1, so the clip plays.
                        rPeople?.let {
                            val pw3 = it.right - it.left
                            val pH8 = it.bottom - it.top
                            when {
                                pw3 != 0f -> {
                                    if (pw3 / widthWindows <= 0.1) {
                                        disposePlayerMusic(
                                            5, mutableListOf(
                                                "android.resource://cn.welraria.shanks/" + R.raw.error_kaojinyidian2
                                            )
                                        )
                                    }
                                }
                                pH8 != 0f -> {
                                    if (pH8 / heightWindows <= 0.05) {
                                        disposePlayerMusic(
                                            5, mutableListOf(
                                                "android.resource://cn.welraria.shanks/" + R.raw.error_kaojinyidian2
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // The first valid box after an error clears isErrorPause, which
                        // showErrorMsgTxt set, and resets musicMap["oldErrorMsg"] to 0.
                        if (isErrorPause) {
                            isErrorPause = false
                            musicMap["oldErrorMsg"] = 0
                        }
                        // The display follows the layout state: CHECK draws the box outline and
                        // MOTOR_PROCESS shows the target marker. Both these cases and
                        // SHOW_BOX_TARGET return after drawing.
                        if (layoutState == LayoutState.CHECK && this.peopleState != PeopleState.SHOW_PEOPLE_BOX) {
                            peopleState = PeopleState.SHOW_PEOPLE_BOX
                        } else if (layoutState == LayoutState.MOTOR_PROCESS && this.peopleState != PeopleState.SHOW_PEOPLE_TARGET) {
                            peopleState = PeopleState.SHOW_PEOPLE_TARGET
                        }
                        when (peopleState) {
                            PeopleState.SHOW_PEOPLE_BOX -> {
                                findViewById<PeopleView>(R.id.people_view).setmRectSingle(rPeople)
                                pauseJsonAnimators(plV!!)
                                return
                            }
                            PeopleState.SHOW_PEOPLE_TARGET -> {
                                // Centres the marker over the box when the box lies right of the
                                // marker's laid-out left edge. For a box from 600 to 1000 and a
                                // marker 100 wide with left 50, x = 600 + 200 - 50 = 750, so the
                                // marker's centre lands on 800, the box's centre.
                                var plVLeft = rPeople!!.right - rPeople!!.left
                                plVLeft /= 2
                                var offsetX = (targetViewR - targetViewL)
                                offsetX /= 2
                                if (rPeople!!.left > targetViewL) {
                                    plV?.x = rPeople!!.left + plVLeft - offsetX
                                } else {
                                    plV?.x = rPeople!!.left - plVLeft - offsetX
                                }
                                playJsonAnimators(plV!!, true, "pop_lottie.json")
                                return
                            }
                            PeopleState.SHOW_BOX_TARGET -> {
                                var plVLeft = rPeople!!.right - rPeople!!.left
                                plVLeft /= 2
                                var offsetX = (targetViewR - targetViewL)
                                offsetX /= 2
                                if (rPeople!!.left > targetViewL) {
                                    plV?.x = rPeople!!.left + plVLeft - offsetX
                                } else {
                                    plV?.x = rPeople!!.left - plVLeft - offsetX
                                }
                                playJsonAnimators(plV!!, true, "pop_lottie.json")
                                findViewById<PeopleView>(R.id.people_view).setmRectSingle(rPeople!!)
                                return
                            }
                            else -> {
                                return
                            }
                        }

                    }
                }
            }
            else -> {
                // Any other state clears the overlay, pauses the marker and resets the stale-frame
                // counter.
                findViewById<PeopleView>(R.id.people_view).resetSingle()
                pauseJsonAnimators(plV!!)
                peopleBoxRef = 0
            }
        }
    }

    override fun errorSportListener(recognitionResult: RecognitionResult) {

        // The fractions are turned into percentages, and the branches below are tested in order,
        // with only the first match playing its clip. A non-zero hint wins over any size check.
        // For example, a width of 0.98 gives 98, which skips the >120 branch and hits >95. A width
        // of 3% hits the <5 branch.
        val width = recognitionResult.widthPercent * 100
        val height = recognitionResult.heightPercent * 100

        when {
            recognitionResult.hint != 0 -> {
                disposePlayerMusic(
                    5,
                    mutableListOf("android.resource://cn.welraria.aifs/" + R.raw.error_qingtiaozweizishishengtichuxian)
                )
            }

            width == 0f || height == 0f -> {
                disposePlayerMusic(
                    5, mutableListOf(
                        "android.resource://cn.welraria.aifs/" + R.raw.error_qingtiaozweizishishengtichuxian
                    )
                )
            }

            width > 120 || height > 120 -> {
                disposePlayerMusic(
                    5, mutableListOf
                        ("android.resource://cn.welraria.aifs/" + R.raw.error_qingtiaozweizishishengtichuxian)
                )
            }

            width > 95 || height > 95 -> {
                disposePlayerMusic(
                    5,
                    mutableListOf("android.resource://cn.welraria.aifs/" + R.raw.error_qingtuihouyidian)
                )
            }

            width < 5 || height < 10 -> {
                disposePlayerMusic(
                    5,
                    mutableListOf("android.resource://cn.welraria.aifs/" + R.raw.error_kaojinyidian)
                )
            }

            else -> {
                if (width < 1 || height < 5) {
                    disposePlayerMusic(
                        5,
                        mutableListOf("android.resource://cn.welraria.shanks/" + R.raw.error_kaojinyidian)
                    )
                }
            }
        }

    }


    override fun showErrorMsgTxt(oldErrorMsg: String) {
        // Maps a clip URI back to on-screen text. A URI with no entry, including those built with
        // the other prefix used in getPeopleBox, gives an empty string and nothing is shown.
        val str = when (oldErrorMsg) {
            "android.resource://cn.welraria.aifs/" + R.raw.error_qingtiaozweizishishengtichuxian -> {
                "请将全身置于人像框内"
            }
            "android.resource://cn.welraria.aifs/" + R.raw.error_shishengtiwangzhengchuxian -> {
                "请将全身置于人像框内"
            }
            "android.resource://cn.welraria.aifs/" + R.raw.error_kaojinyidian -> {
                "请靠近一点"
            }
            "android.resource://cn.welraria.aifs/" + R.raw.error_qingtuihouyidian -> {
                "请退后一点"
            }
            else -> ""
        }
        if (str == "") {
            return
        }
        // During MOTOR_PROCESS an error sets isErrorPause, which getPeopleBox clears on the next
        // valid box, and switches the display to the box outline.
        if (layoutState == LayoutState.MOTOR_PROCESS){
            isErrorPause = true
            peopleState = PeopleState.SHOW_PEOPLE_BOX
        }
        showErrorTxtLayout(str)
    }

    /**
     * The old* fields hold the previous frame's box for the stale-frame check. The *RectF fields
     * below hold the current frame in pixels.
     */
    var oldLeftRectF = 0f
    var oldTopRectF = 0f
    var oldRightRectF = 0f
    var oldBottomRectF = 0f
    var peopleBoxRef: Int = 0
    var leftRectF = 0f
    var topRectF = 0f
    var rightRectF = 0f
    var bottomRectF = 0f
    /**
     * Set in findViews: widthWindows is the 16:9 preview width, heightWindows the screen height
     * and widthWindows2 the full screen width. They stay 0 before findViews runs.
     */
    var widthWindows: Int = 0
    var heightWindows: Int = 0
    var widthWindows2: Int = 0
    var isExitActivity = false
    var rPeople: RectF? = null
    var levelImage = 0
    var levelVox = 0
    var animatorObjectAnimatorRl: ObjectAnimator? = null
    /**
     * Builds the alpha animator and its set only once and restarts the same set on later calls,
     * while the text is replaced every time. The 13 alpha values split 4 s into 12 steps of about
     * 333 ms: a fade in, a hold at 1, then a fade out.
     */
    fun showErrorTxtLayout(txt: String) {
        runOnUiThread {
            findViewById<TextView>(R.id.tv_error_txt)?.text = txt
            if (animatorObjectAnimatorRl == null) {
                animatorObjectAnimatorRl = ObjectAnimator.ofFloat(
                    findViewById<LinearLayout>(R.id.ll_error_layout)!!,
                    "alpha",
                    0.5f,
                    0.7f,
                    0.9f,
                    1.0f,
                    1.0f,
                    1.0f,
                    1.0f,
                    1.0f,
                    1f,
                    0.5f,
                    0f
                )
            }
            if (animatorSetErrorLayout == null) {
                animatorSetErrorLayout = AnimatorSet()
                animatorSetErrorLayout!!.playTogether(animatorObjectAnimatorRl)
                animatorSetErrorLayout!!.duration = 4 * 1000L
            }
            animatorSetErrorLayout?.start()
        }
    }

    /**
     * Hold the measured width and height of ornaments_layout respectively, and stay 0 until the
     * posted measurement in findViews runs.
     */
    var yulanL = 0
    var yulanR = 0
    /**
     * The marker's left and right edges after layout, used in getPeopleBox to halve the marker
     * width.
     */
    var targetViewL: Int = 0
    var targetViewR: Int = 0
    /**
     * Gates onCheckSportState. It is set true when MOTOR_PROCESS fades in or on resume outside
     * TEACHING and CHECK, and false on back, on item end and during teaching.
     */
    var isSport = false


    /**
     * Detects idle time during sport. If at least 4000 ms have passed since
     * mRecognitionResultStartTime, it plays a prompt, records that span as a PAUSE detail and
     * moves the start to now, so the next prompt needs another 4 s. For example, a start of 10000
     * and a now of 14500 gives 4500, which triggers the prompt and sets the start to 14500.
     */
    override fun onCheckSportState() {
        if(!isSport){
            return
        }
        val mRecognitionResultEndTime = System.currentTimeMillis()
        if (mRecognitionResultEndTime - mRecognitionResultStartTime >= 4000) {
            disposePlayerMusic(
                5, mutableListOf(
                    "android.resource://cn.welraria.aifs/" + R.raw.jl_dongqilaiba,
                )
            )
            presenter.setPauseDetail(
                mRecognitionResultStartTime,
                mRecognitionResultEndTime,
                "PAUSE"
            )
            mRecognitionResultStartTime = mRecognitionResultEndTime
        }
    }

    /**
     * Raw clips are addressed by appending the numeric resource id to this prefix.
     */
    var audioUrl: String = "android.resource://cn.welraria.aifs/"
    /**
     * Clears the lists and then rebuilds actionAudios, starting with a position clip. The first
     * branch wins, so position 0 always gets the first-movement clip, even in a one-item routine.
     * With 3 items, position 2 gets the last-movement clip. The other lists are replaced by the
     * presenter's lists.
     */
    fun getSingleAudios() {
        actionAudios.clear()
        demonstrationAudios.clear()
        startActionAudios.clear()
        actionEssentialsAudios.clear()
        actionStandardAudios.clear()
        this.actionAudios.add(
            (when {
                movementItemPosition == 0 -> "$audioUrl" + R.raw.p_diyigedongzuoshi
                movementItemPosition == movementItemTotal - 1 -> "$audioUrl" + R.raw.p_zuihouyigedongzuoshi
                else -> "$audioUrl" + R.raw.p_xiayigedongzuoshi
            })
        )
        this.actionAudios.addAll(presenter.getActionAudios())
        demonstrationAudios = presenter.getDemonstrationAudios()
        startActionAudios = presenter.getStartActionAudios()
        actionEssentialsAudios = presenter.getActionEssentialsAudios()
        actionStandardAudios = presenter.getActionStandardAudios()
    }

    /**
     * Steps through the teaching audio stages. TWOPREDICT plays actionAudios, or moves straight to
     * SPORT_TITME if that list is empty. SPORT_TITME plays the demonstration clips only when there
     * are some and the rest time is above 15; a rest time of 15 skips straight to EXAMPLE. EXAMPLE
     * waits 2 s and then runs mVideoAudiosExampleRunnable. Other states do nothing here.
     */
    override fun VideoAudiosListener() {
        when (videoAudios) {
            VideoAudiosType.TWOPREDICT -> {
                if (actionAudios.size == 0) {
                    videoAudios = VideoAudiosType.SPORT_TITME
                    VideoAudiosListener()
                } else {
                    disposePlayerMusic(0, actionAudios)
                }
            }
            VideoAudiosType.SPORT_TITME -> {
                if (demonstrationAudios.size == 0) {
                    videoAudios = VideoAudiosType.EXAMPLE
                    VideoAudiosListener()
                } else {
                    if (movementRestTim <= 15) {
                        videoAudios = VideoAudiosType.EXAMPLE
                        VideoAudiosListener()
                    } else {
                        disposePlayerMusic(0, demonstrationAudios)
                    }
                }
            }
            VideoAudiosType.EXAMPLE -> {
                hand.postDelayed(mVideoAudiosExampleRunnable, 2000)
            }
            else -> {
            }
        }
    }

    /**
     * When not paused, it marks ENDAUDIOS. For the first movement it then goes straight to CHECK:
     * it requests the configuration, closes the teaching section unless the previous state was
     * CHECK, stops the countdown and sets the stage back to EXAMPLE. When paused, it only sets
     * isPlayerTeachingAudioEnd, and onOutAdditionalAnimator2 continues the chain on resume.
     */
    var mVideoAudiosExampleRunnable = Runnable {
        if (!isTeachingPause) {
            videoAudios = VideoAudiosType.ENDAUDIOS
            if (isFirstMovement) {
                presenter.xiazaipeizhiflie(
                    presenter.getComponentsItem().project.code,
                    presenter.getComponentsItem().project.profileUri
                )
                if (oldLayoutState != LayoutState.CHECK) {
                    presenter.endSectionsParam(0, 0.0, false)
                }
                subscribe?.dispose()
                subscribe = null
                removeAdditionalLayout(layoutState, LayoutState.CHECK, checkLView!!)
                videoAudios = VideoAudiosType.EXAMPLE
            }
        } else {
            isPlayerTeachingAudioEnd = true
        }
    }

    var playerMiOldPosition: Int = -1

    /**
     * Rebuilds the six-clip intro with two spoken numbers from getNumberSingleMp3. jumpCount is
     * converted with toInt before the lookup.
     */
    fun setAIProjectAudiosInfo(
        projectCount: Int,
        jumpCount: Long,
    ) {
        firstAudios.clear()
        firstAudios.add("$audioUrl" + R.raw.p_bencijiangwancheng)
        firstAudios.add("$audioUrl" + getNumberSingleMp3(projectCount))
        firstAudios.add("$audioUrl" + R.raw.p_xiangdongzuo)
        firstAudios.add("$audioUrl" + R.raw.p_yujicixu)
        firstAudios.add("$audioUrl" + getNumberSingleMp3(jumpCount.toInt()))
        firstAudios.add("$audioUrl" + R.raw.p_fengzhong)
    }

    /**
     * Opens a non-cancelable dialog with only its right button. After show, its window is sized to
     * half the display height and 60% of its width, so a 2340 × 1080 display gives 540 high by
     * 1404 wide. The window!! throws if the dialog has no window.
     */
    fun showFPXDialog() {
        fpxDialog = CommonDialog.newInstance(this).title("设备可能出现识别延迟、计数不准")
            .contentMessage("建议使用高性能设备，完整体验AI运动的乐趣").leftButtonVisibility()
            .rightButton("我知道了", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (layoutState == LayoutState.CHECK || layoutState == LayoutState.MOTOR_PROCESS) {
                        reProcess(false)
                    }
                    fpxDialog?.dismiss()
                    fpxDialog = null
                }
            }).rightColorButton(ContextCompat.getColor(this, R.color.progress_end_color))
        fpxDialog?.setCancelable(false)
        fpxDialog?.show()
        val windowManager: WindowManager = windowManager
        val display: Display = windowManager.defaultDisplay
        val window = fpxDialog?.window!!
        val layoutParams = window.attributes
        layoutParams.height = (display.height * 0.5).toInt()
        layoutParams.width = (display.width * 0.6).toInt()
        window.attributes = layoutParams
    }

    var fpxDialog: CommonDialog? = null
    var jumpCommonDialog: CommonDialog? = null
    var plV: LottieAnimationView? = null
    var animatorSetErrorLayout: AnimatorSet? = null
    var animatorSetCheckP: AnimatorSet? = null
    var animatorSetOutcfViewStyle: AnimatorSet? = null
    var subscribeJump: Disposable? = null
    /**
     * Set true when a CHECK skip is confirmed in showJumpProjectDialog.
     */
    var isFixedJumpLock = false
    var isError = false
    /**
     * The success clip played at the end of a confirmed CHECK skip.
     */
    var mSuccessful: String = "android.resource://cn.welraria.aifs/" + R.raw.p_shibiechenggong
}
