/*
 * Shows the detail page for one sport item that arrives as JSON, works out estimated minutes and
 * calories, previews the teaching video through a caching HTTP proxy and then starts the exercise
 * flow. onCreate must inject the ARouter extra before initData parses it, and initData hands the
 * video URL to setVideo, which picks autoplay or a mobile-data warning overlay from the Wi-Fi
 * state and the proxy cache. The isWifi, isIntercept, isMute and mediaPlayer fields are shared by
 * playback setup, the prepared listener and onClick. Starting the sport checks login and
 * permissions, and then either asks the presenter (whose answer returns through
 * checkExerciseState) or routes straight to the movement page.
 */
package cn.welraria.homemodel.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.welraria.common.BaseApplincation;
import cn.welraria.common.DB.NewMovement.MovementInfo;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.basemvp.BaseMvpActivity;
import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.homemodel.Model.SelectSportSoloModel;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.contract.ISelectSportSoloContract;
import cn.welraria.homemodel.presenter.SelectSportSoloPresenter;
import cn.welraria.homemodel.util.ActivityUtils;
import cn.welraria.homemodel.widget.LimitDialog;
import cn.welraria.homemodel.widget.RoundImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the MVP view for SelectSportSoloPresenter and as the single click listener for every
 * clickable control, with onClick dispatching on the view id.
 */
public class SelectSportSoloDetailActivity extends BaseMvpActivity<SelectSportSoloPresenter> implements View.OnClickListener, ISelectSportSoloContract.View {
    public static final String TAG = "SelectSportSoloDetail";
    public static final String EXTRA_SELECT_SPORT_ITEM = "selectSportItem";
    private ImageView ivBack;
    private ImageView ivVideoControlOn;
    private ImageView ivVideoControlOff;
    private ImageView ivVoiceSetting;
    private VideoView videoView;
    private TextView tvTip1;
    private TextView tvTip2;
    private ImageView ivPreVideo;

    private TextView tvSportName;
    private TextView tvSportTimeConsuming;
    private Button btnStartSport;
    private RoundImageView ivGestureStop;
    private RoundImageView ivGestureContinue;
    private RelativeLayout rlTips;
    private TextView tvTipsFlow;
    private TextView tvTipsContinue;

    /**
     * Starts true because the prepared listener always zeroes the volume; onClick flips it, and
     * the voice icon is chosen from it together with isIntercept.
     */
    private boolean isMute = true;
    /**
     * True only while the mobile-data warning overlay is shown (set in setVideo), cleared again by
     * startPlayVideo; it selects the white icon set over the dark one.
     */
    private boolean isIntercept = false;
    /**
     * Holds a placeholder player from onCreate until the VideoView's prepared player replaces it;
     * isPlayerPrepared records the swap so the placeholder is released exactly once, either in
     * onPrepared or in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private Handler mHandler;
    private HttpProxyCacheServer proxy;
    private CacheListener cacheListener;
    private boolean isPlayerPrepared = false;
    /**
     * Filled by the generated ARouter injector from the intent extra of the same name; it must
     * hold valid item JSON before initData runs.
     */
    @Autowired
    public String singleSportItemJson;
    private SportItemBean selectedSportItem;
    private SquareProgressDialog dialog;
    private String imagePreVideoUrl;
    /**
     * Starts empty and is overwritten in initData with the first component's video URL; onClick
     * passes it to the proxy and to startPlayVideo.
     */
    private String url = "";
    /**
     * Megabyte figure with one decimal, shown both in the warning overlay and in the start
     * confirmation dialog.
     */
    private String videoSize;
    /**
     * Set to true only inside setVideo when a URL exists and the active network has a Wi-Fi
     * transport; otherwise it stays false, and the start button then treats the connection as
     * metered.
     */
    private boolean isWifi = false;
    @Override
    protected SelectSportSoloPresenter createPresenter() {
        return new SelectSportSoloPresenter(this, new SelectSportSoloModel());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, cn.welraria.common.R.color.transparent));
        StatusBarUtil.StatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_select_sport_solo_detail);
        // Must run before initData, which parses singleSportItemJson with Gson.
        ARouter.getInstance().inject(this);
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        // Bound to the main looper so the delayed runnables that change view visibility run on the
        // UI thread.
        mHandler=new Handler(Looper.getMainLooper());
        //获取缓存代理实例
        proxy= BaseApplincation.getProxy(this);

        // Gives the volume toggle in onClick a player object before the VideoView has prepared
        // one.
        mediaPlayer = new MediaPlayer();
        // Views must be bound first, because initData writes to them and initListener attaches
        // listeners to them.
        init();
        initData();
        initListener();
    }

    private void init() {
        ivBack=findViewById(R.id.iv_back);
        videoView = findViewById(R.id.video);
        ivVideoControlOn =findViewById(R.id.video_control_on);
        ivVideoControlOff=findViewById(R.id.video_control_off);
        ivVoiceSetting=findViewById(R.id.iv_voice_setting);
        tvTip1=findViewById(R.id.tv_sport_ready_tip);
        tvTip2=findViewById(R.id.tv_sport_attention_tip);
        tvSportName=findViewById(R.id.tv_sport_name);
        tvSportTimeConsuming=findViewById(R.id.tv_sport_time_consuming);
        btnStartSport=findViewById(R.id.btn_start_sport);
        ivGestureStop=findViewById(R.id.iv_gesture_stop);
        ivGestureContinue=findViewById(R.id.iv_gesture_continue);
        ivPreVideo=findViewById(R.id.iv_pre_video);
        rlTips=findViewById(R.id.rl_video_tips);
        // A clickable overlay consumes the taps that land on it instead of passing them to views
        // below.
        rlTips.setClickable(true);
        tvTipsFlow=findViewById(R.id.tv_video_tips_flow);
        tvTipsContinue=findViewById(R.id.tv_video_tips_continue);
        tvTipsContinue.setOnClickListener(this);
    }

    /**
     * Only component 0 is used for the name, duration, image and video, so the item is expected to
     * carry at least one component.
     */
    private void initData() {
        selectedSportItem = new Gson().fromJson(singleSportItemJson, SportItemBean.class);
        tvSportName.setText(selectedSportItem.getComponents().get(0).getName());
        ComponentsItem componentsItem = selectedSportItem.getComponents().get(0);
        Long kcal = 0L;
        Integer minute=0;
        // A missing MET value becomes 0, which makes the calorie estimate 0 in both branches.
        Long met =componentsItem.getProject().getMet()==null?0:componentsItem.getProject().getMet();
        // COUNT items estimate minutes from a repetition count; every other count type uses
        // keepTime in seconds.
        if (componentsItem.getCountType().equals("COUNT")) {
           Integer count=componentsItem.getCount()==null?0:componentsItem.getCount();
           Integer suggestionCountPerMinute=componentsItem.getProject().getSuggestionCountPerMinute()==null?0:componentsItem.getProject().getSuggestionCountPerMinute();

           // Integer division truncates, so count 30 at 12 per minute gives 2 minutes; count 10 at
           // 12 or count 0 falls to the else branch and gives 1; count 30 with a rate of 0 gives
           // 0.
           if (count>suggestionCountPerMinute&&count!=0) {
               minute= suggestionCountPerMinute==0?0:count/suggestionCountPerMinute;
           }else {
               minute=1;
           }
            // The calorie estimate is minutes times MET, for example 2 minutes at MET 5 gives 10.
            kcal= (long) (minute*met);

        } else {

            // Adds a minute when the remainder is 30 seconds or more. For example, 125 s gives 2,
            // 150 s gives 2 min + 1 = 3, 30 s gives 1, and 0 s gives 0.
            int second = componentsItem.getKeepTime() % 60;
            minute = componentsItem.getKeepTime() / 60;
            if (second >= 30) {
                minute = minute + 1;
            }
            kcal= (long) (minute*met);

        }
        // The label shows the minutes and the kcal value narrowed to int.
        tvSportTimeConsuming.setText("运动" + minute + "分钟      约消耗" + kcal.intValue() + "千卡");
        imagePreVideoUrl=selectedSportItem.getComponents().get(0).getProject().getImage();
        // The cover image is loaded only for a non-null, non-empty URL; otherwise ivPreVideo keeps
        // its layout content.
        if (imagePreVideoUrl!=null&&!imagePreVideoUrl.equals("")){

            Glide.with(this).load(imagePreVideoUrl).into(ivPreVideo);
        }
        url=selectedSportItem.getComponents().get(0).getProject().getVideo();
        DecimalFormat df=new DecimalFormat("0.0");
        // The byte size is divided twice by 1024, so 15,728,640 bytes formats as 15.0; with no
        // size given, the fixed 14.93 formats as 14.9.
        if (selectedSportItem.getComponents().get(0).getProject().getVideoSize()!=null){
             videoSize = df.format((double)selectedSportItem.getComponents().get(0).getProject().getVideoSize()/1024/1024);
        }else {
            videoSize = df.format((double)14.93);
        }
        // This passes the same video URL that was stored in url just above.
        setVideo(selectedSportItem.getComponents().get(0).getProject().getVideo());
        tvTip1.setText("1. 将手机靠墙或用支架固定住\n" +
                "2. 距离手机1~2米直至全身进入人像框内\n" +
                "3. 识别成功，开始锻炼");
        tvTip2.setText("1. 避免在饭前饭后2小时内进行运动\n" +
                "2. 在开阔场地运动，避免误伤自己或他人\n" +
                "3. 运动内若感身体不适，请立即停止运动并告知监护人");
    }

    /**
     * Three outcomes for a non-empty URL: on Wi-Fi it plays and hides the cover after 500 ms, when
     * already cached it plays and hides the cover at once, and otherwise it shows the data warning
     * overlay with white icons until the user continues.
     */
    private void setVideo(String url) {

        if ((url != null) && (!url.equals(""))) {
            //判断是否是wifi环境，是就可以自动播放了，不是就需要判断是否已经缓存过

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the capabilities are null, and isWifi keeps its false value.
            NetworkCapabilities network = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (network != null)
            {
                isWifi = network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }

            if (isWifi) {
                startPlayVideo(url);

                // The cover image stays over the video for 500 ms after start() before it is
                // removed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivPreVideo.setVisibility(View.GONE);
                    }

                },500);

            } else if (proxy.isCached(url)) {
                startPlayVideo(url);
                ivPreVideo.setVisibility(View.GONE);
            } else {
                isIntercept = true;
                rlTips.setVisibility(View.VISIBLE);
                tvTipsFlow.setText("非Wi-Fi环境播放，将消耗" + videoSize + "M流量");
                ivBack.setImageResource(R.mipmap.icon_arrow_left_white);
                ivVoiceSetting.setImageResource(R.mipmap.icon_voice_off_white);
            }
        }

        // Once the proxy reports the file fully cached (100 percent), the cover is hidden 300 ms
        // later; onDestroy unregisters this listener.
        cacheListener = new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                if (percentsAvailable == 100)
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivPreVideo.setVisibility(View.GONE);
                        }

                    },300);

            }
        };
        // The listener is registered for any non-null URL, even when the overlay branch held back
        // playback, so the cover also disappears once a later play finishes caching.
        if (url != null)
            proxy.registerCacheListener(cacheListener, url);
    }
    /**
     * Playing through the proxy URL makes the proxy store the download, so later proxy.isCached
     * checks on the same URL can succeed; the VideoView then prepares and onPrepared takes over
     * the player.
     */
    private void startPlayVideo(String url) {

        // Leaving the overlay state restores the dark back and voice icons below.
        isIntercept = false;
        String proxyUrl = proxy.getProxyUrl(url);
        videoView.setVideoURI(Uri.parse(proxyUrl));
        videoView.requestFocus();
        videoView.start();
        rlTips.setVisibility(View.GONE);
        ivVideoControlOn.setVisibility(View.GONE);
        ivVideoControlOff.setVisibility(View.GONE);
        ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
        if (isMute)
            ivVoiceSetting.setImageResource(R.mipmap.ic_voice_off);
        else
            ivVoiceSetting.setImageResource(R.mipmap.ic_voice_setting);

    }
    private void initListener() {
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles play and pause; returning false leaves the touch
                // unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        ivVideoControlOn.setVisibility(View.VISIBLE);
                        ivVideoControlOff.setVisibility(View.GONE);

                    } else {
                        videoView.start();
                        ivVideoControlOff.setVisibility(View.VISIBLE);

                        // The pause indicator flashes for 500 ms after playback resumes.
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                ivVideoControlOff.setVisibility(View.GONE);
                            }
                        }, 500);
                        ivVideoControlOn.setVisibility(View.GONE);

                    }
                }
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                // 控制视频显示的比例
                float wRatio = (float) videoWidth / (float) videoView.getWidth();
                float hRatio = (float) videoHeight / (float) videoView.getHeight();
                // 选择大的一个进行缩放
                float ratio = Math.max(wRatio, hRatio);

                videoWidth = (int) Math.ceil((float) videoWidth / ratio);
                videoHeight = (int) Math.ceil((float) videoHeight / ratio);
                // 设置视频的显示大小
                videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // Only the first prepare releases the placeholder from onCreate; later prepares,
                // after startPlayVideo sets a new URI, just swap in the new player.
                if (!isPlayerPrepared)
                    mediaPlayer.release();
                isPlayerPrepared = true;
                mediaPlayer = mp;
                // Every prepare mutes the player and resets isMute and its icon, so an unmuted
                // state is lost whenever playback is set up again.
                mp.setVolume(0, 0);
                isMute=true;
                ivVoiceSetting.setImageResource(R.mipmap.ic_voice_off);

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.start();
                Log.i("tag", "--------------视频准备完毕,可以进行播放.......");

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i("tag", "------------------视频播放完毕..........");
                // Restarting on completion makes the preview loop.
                videoView.start();

            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.i("tag", "---------------------视频播放失败...........");
                // Returning false leaves the error to the VideoView's own error handling.
                return false;
            }
        });
        btnStartSport.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivVoiceSetting.setOnClickListener(this);
        ivGestureStop.setOnClickListener(this);
        ivGestureContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // On Wi-Fi the sport starts directly. On a metered network with an uncached video, a
        // confirmation dialog showing videoSize appears first, and its right button plays and
        // starts. With a cached video, playback is restarted only if stopped, and then the sport
        // starts.
        if(v.getId()==R.id.btn_start_sport){
            if (!isWifi) {
                if (!proxy.isCached(url)) {
                    LimitDialog limitDialog = new LimitDialog(this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
                        @Override
                        public void onLeft(Dialog dialog, boolean left) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRight(Dialog dialog) {
                            dialog.dismiss();
                            startPlayVideo(url);
                            startSport();

                        }
                    });
                    limitDialog.setTitle("播放教学视频将消耗"+videoSize+"M流量").setPositiveButton("开始运动").setNegativeButton("取消").show();

                } else {
                    if (!videoView.isPlaying()) {
                        startPlayVideo(url);
                    }
                    startSport();
                }
            } else {
                startSport();
            }

        }else if(v.getId()==R.id.iv_back){
            this.finish();
        }else if(v.getId()==R.id.tv_video_tips_continue){
            url.equals("");
            // Starts the held-back video after the user accepts the data use from the overlay.
            startPlayVideo(url);
        }else if(v.getId()==R.id.iv_voice_setting){
            // If setVolume throws, isMute is not flipped because the assignment follows the call,
            // so the icon below is redrawn unchanged.
            try {
                if (isMute){
                    mediaPlayer.setVolume(1,1);
                    isMute=false;
                }else {
                    mediaPlayer.setVolume(0,0);
                    isMute=true;
                }
            } catch (IllegalStateException e) {
                Log.i(TAG, "player not available");
            }
            // While the data warning overlay is shown, the white icon pair is used; otherwise the
            // dark pair is used.
            if (isIntercept){
                ivVoiceSetting.setImageResource(isMute?R.mipmap.icon_voice_off_white:R.mipmap.icon_voice_on_white);
            }else {
                ivVoiceSetting.setImageResource(isMute?R.mipmap.ic_voice_off:R.mipmap.ic_voice_setting);
            }
        }else if(v.getId()==R.id.iv_gesture_stop){
            ToastUtils.show("暂停手势");
        }else if(v.getId()==R.id.iv_gesture_continue){
            ToastUtils.show("继续手势");
        }
    }

    /**
     * A logged-in user with all three permissions is checked through the presenter by exerciser
     * id. A guest with the permissions goes straight to the movement page. Missing permissions are
     * requested with code 0, and onRequestPermissionsResult calls this method again once all are
     * granted.
     */
    private void startSport() {
        // Login is compared by reference against AppLoginState.LOGIN_SUCCESS.
        boolean isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
        String exerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (isLogin) {
            if (EasyPermissions.hasPermissions( this, perms)) {
                mPresenter.checkExerciseState(exerciserId);
            } else {
                ActivityCompat.requestPermissions(this , perms, 0);
            }
        } else {
            if (EasyPermissions.hasPermissions( this, perms)) {
                // Stops the preview before leaving for the movement page, which receives the
                // item's id, title and subtitle in the movement payload and the components as a
                // JSON string.
                videoView.stopPlayback();
                MovementInfo movementInfo = new MovementInfo();
                String movementData = movementInfo.Movementdata(selectedSportItem.getId(), selectedSportItem.getTitle(), selectedSportItem.getSubTitle(), 4, null
                        , true, null, null, null, null, null);

                ARouter.getInstance().build("/ai/newMovement")
                        .withString("movementInfo", movementData)
                        .withSerializable("movementInfoList", new Gson().toJson(selectedSportItem.getComponents()))
                        .navigation(this);
                ToastUtils.show(R.string.start_to_sport);
            } else {
                ActivityCompat.requestPermissions(this , perms, 0);
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Playback is stopped only if running, the placeholder is released only if no prepared
        // player ever replaced it, and the cache listener is unregistered so the proxy no longer
        // calls back into this activity.
        super.onDestroy();
        if (videoView.isPlaying())
            videoView.stopPlayback();
        if (!isPlayerPrepared)
            mediaPlayer.release();
        if (cacheListener != null)
            proxy.unregisterCacheListener(cacheListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Code 0 matches the requests in startSport. An empty result array does nothing, any
        // single denial shows a toast and stops, and full approval retries startSport.
        if (requestCode == 0) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.show("必须同意所有权限才能开始运动");
                        return;
                    }
                }
                startSport();
            }
        }
    }

    /**
     * Receives the presenter's answer for a logged-in user. True stops the preview and navigates
     * exactly as the guest path does, and false shows the other_is_running message; a null value
     * would fail on unboxing.
     */
    @Override
    public void checkExerciseState(Boolean isRunning) {

        if (isRunning) {
            videoView.stopPlayback();
            MovementInfo movementInfo = new MovementInfo();
            String movementData = movementInfo.Movementdata(selectedSportItem.getId(), selectedSportItem.getTitle(), selectedSportItem.getSubTitle(), 4, null
                    , true, null, null, null, null, null);

            ARouter.getInstance().build("/ai/newMovement")
                    .withString("movementInfo", movementData)
                    .withSerializable("movementInfoList", new Gson().toJson(selectedSportItem.getComponents()))
                    .navigation(this);
            ToastUtils.show(R.string.start_to_sport);
        } else {
            ToastUtils.show(R.string.other_is_running);
        }

    }

    @Override
    public void onDialogShow() {
        // The progress dialog is popped up or dismissed only while this activity is in the
        // foreground; a dismiss in the background waits for onResume.
        if (dialog != null && ActivityUtils.isForeground(this, SelectSportSoloDetailActivity.class.getName())) {
            dialog.popup(this);
        }
    }

    @Override
    public void onDialogDismiss() {
        // The dialog field is created in onCreate, so after that only the foreground check decides
        // between an immediate and a deferred dismiss.
        if (dialog != null && ActivityUtils.isForeground(this, SelectSportSoloDetailActivity.class.getName())) {
            dialog.dismiss();
        } else if (dialog != null) {
            dialog.dismissOnResume(this);
        }
    }
}
