/*
 * Shows a chosen combination of exercise components: a horizontal list of items, totals for count,
 * minutes and kilocalories, a preview video, a collect toggle and a start button. The list comes
 * from injected JSON, or from the result of SelfSelectActivity. Previews play through an
 * HttpProxyCacheServer. Off Wi-Fi, uncached videos are held behind a data-use dialog or overlay
 * unless the user has already accepted data use. Collect state comes back through presenter
 * callbacks, and starting needs phone-state, storage and camera permissions before it navigates to
 * "/ai/newMovement" with the list as JSON. init, initData and initListener must run in that order,
 * and the whole sequence is run again after a role switch and after returning from self-select.
 */
package cn.welraria.homemodel.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.BaseApplincation;
import cn.welraria.common.DB.NewMovement.MovementInfo;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.basemvp.BaseMvpActivity;
import cn.welraria.common.bean.sportItem.CollectItem;
import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.bean.sportItem.PostCollectedItemParams;
import cn.welraria.common.bean.sportItem.ProjectItem;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.common.util.ViewUtil;
import cn.welraria.homemodel.Model.SelectSportComModel;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.adapter.SelectedSportAdapter;
import cn.welraria.homemodel.contract.ISelectSportComContract;
import cn.welraria.homemodel.presenter.SelectSportComPresenter;
import cn.welraria.homemodel.util.ActivityUtils;
import cn.welraria.homemodel.util.SpaceItemDecorationNew;
import cn.welraria.homemodel.widget.LimitDialog;
import cn.welraria.homemodel.widget.MyDialog;
import cn.welraria.homemodel.widget.RoundImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import pub.devrel.easypermissions.EasyPermissions;

public class SelectSportsCombinationDetailActivity extends BaseMvpActivity<SelectSportComPresenter>
        implements View.OnClickListener, ISelectSportComContract.View {

    private TextView tvBack;
    /**
     * Intent key for an optional Serializable SportItemBean; when it is absent, the start flow
     * uses an empty bean and "自选运动" labels.
     */
    public final static String EXTRA_SPORT_ITEM = "SportItem";
    public final static String EXTRA_SELECT_SPORT_LIST_FROM_SELF = "selectSportListFromSelf";
    private CardView cardView;
    private TextView tvTitleRight;
    private VideoView videoView;
    private RoundImageView ivReplace;//替换图
    private ImageView ivVideoControlOn;
    private ImageView ivVideoControlOff;
    private TextView tvTotal;
    private TextView tvTip1;
    private TextView tvTip2;
    private Button btnStartSport;
    /**
     * Read from SharedPreferences in initData and again after self-select; it is sent with the
     * collect, delete, list and exercise-state requests.
     */
    private String exerciserId;
    private Handler mHandler;
    /**
     * Starts as a separate player created in onCreate; onPrepared releases it and keeps the
     * VideoView's own player here, so the voice button acts on the video actually playing.
     */
    private MediaPlayer mediaPlayer;
    private ImageView ivVoiceSetting;
    private SportItemBean sportItemBean; //当前运动项目
    private boolean isLogin;
    private ImageView ivCollect;
    private LinearLayout llCollect;
    private TextView tvCollection;
    /**
     * True once the current list matches a saved collection or has just been posted; it decides
     * whether the collect button posts or deletes.
     */
    private boolean isCollect;
    /**
     * Server id of the matching collection, needed by postDeleteItem; it is kept after a delete
     * but only read while isCollect is true.
     */
    private String collectedId;
    private RecyclerView rvSelected;
    /**
     * Index 0 drives the first preview image and video, so initData and the 104 result need the
     * list to hold at least one component.
     */
    List<ComponentsItem> selectedSportList;
    private SelectedSportAdapter selectedSportAdapter;
    /**
     * Totals computed by the adapter from the current list and written into tvTotal as count,
     * minutes and kilocalories.
     */
    private int selectedItem;
    private int selectedTime;
    private int selectedMet;
    private SquareProgressDialog dialog;
    //提示框
    private RelativeLayout rlTips;
    private TextView tvTipsFlow;
    private TextView tvTipsContinue;

    private String videoUrl = "";//视频地址

    //启动 VideoCacheServer
    private HttpProxyCacheServer proxy = null;
    private CacheListener cacheListener;
    /**
     * True when every component's video is cached or has no URL; set by isCacheAllVideo, it lets
     * setVideo play without any data prompt.
     */
    private boolean isCacheAll;
    /**
     * Megabytes of videos still to download, summed by isCacheAllVideo and shown in both data-use
     * dialogs.
     */
    private double totalVideoSize = 0;
    private String videoSize;
    private String imageUrl;
    /**
     * Set only in setVideo; with no active network the previous value is kept, and onClick relies
     * on this last value without checking again.
     */
    private boolean isWifi = false;
    private static Handler sHandler = null;
    private OkHttpClient mOkHttpClient;
    @Autowired
    String componentsListJson;
    /**
     * True while the rlTips overlay blocks playback; it picks the white voice icons that sit over
     * the overlay.
     */
    private boolean isIntercept = false;
    /**
     * Once the user accepts data use in either dialog this stays true, so later previews and
     * starts skip every network and cache check.
     */
    private boolean isAgreeUseFlow = false;
    public static final String TAG = "SelectSportsComDetail";

    /**
     * Mirrors the player volume; onPrepared sets it back to muted each time a video is prepared.
     */
    private boolean isMute = true;
    Map<String, String> em = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate and before the layout is inflated.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this,cn.welraria.common.R.color.transparent));
        StatusBarUtil.StatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_select_sport_combination_detail);
        // Injection must happen before initData, which reads componentsListJson.
        ARouter.getInstance().inject(this);
        //初始化dialog
        dialog = new SquareProgressDialog();
        dialog.isCancelable();

        // mHandler posts the delayed view changes from the cache listener and the touch listener
        // on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        sHandler = new Handler(Looper.getMainLooper());
        //启动 VideoCacheServer
        proxy = BaseApplincation.getProxy(this);
        mediaPlayer = new MediaPlayer();
        // The order matters: init binds views and creates the adapter, initData fills the adapter
        // and sets videoUrl, and initListener registers the cache listener for that videoUrl.
        init();
        initData();
        initListener();
    }

    @Override
    protected SelectSportComPresenter createPresenter() {
        return new SelectSportComPresenter(this, new SelectSportComModel());
    }

    /**
     * Also run from inflateRoleList and onActivityResult, so each call binds the views again and
     * replaces the adapter; initListener must follow to reattach the item click listener.
     */
    private void init() {
        tvBack = findViewById(R.id.tv_back);
        tvTitleRight = findViewById(R.id.tv_title_right);
        cardView = findViewById(R.id.card);
        videoView = findViewById(R.id.video);
        ivReplace = findViewById(R.id.iv_replace);
        ivVideoControlOn = findViewById(R.id.video_control_on);
        ivVideoControlOff = findViewById(R.id.video_control_off);
        ivVoiceSetting = findViewById(R.id.iv_voice_setting);
        rvSelected = findViewById(R.id.rv_selected_sport);
        tvTip1 = findViewById(R.id.tv_sport_ready_tip);
        tvTip2 = findViewById(R.id.tv_sport_attention_tip);
        tvTotal = findViewById(R.id.tv_selected_sport_total);
        btnStartSport = findViewById(R.id.btn_start_sport);
        llCollect = findViewById(R.id.ll_collect);
        tvCollection = findViewById(R.id.tv_collection);
        ivCollect = findViewById(R.id.iv_collect);
        //提示框
        rlTips = findViewById(R.id.rl_video_tips);
        rlTips.setClickable(true);
        tvTipsFlow = findViewById(R.id.tv_video_tips_flow);
        tvTipsContinue = findViewById(R.id.tv_video_tips_continue);
        tvTipsContinue.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSelected.setLayoutManager(mLayoutManager);
        // The count check keeps repeated init calls from stacking spacing decorations on the same
        // RecyclerView.
        if (rvSelected.getItemDecorationCount() == 0) {
            int spaceLeft = ViewUtil.dip2px(this, 17);
            int spaceRight = ViewUtil.dip2px(this, 6);
            //给recyclerview设置间隔
            rvSelected.addItemDecoration(new SpaceItemDecorationNew(spaceRight, 0, spaceLeft));
        }
        selectedSportAdapter = new SelectedSportAdapter();
        rvSelected.setAdapter(selectedSportAdapter);
    }

    private void initData() {
        Intent intent = getIntent();
        exerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);//当前运动人ID
        // Null when the caller passes no sport item; the start flow then creates an empty bean.
        sportItemBean = (SportItemBean) intent.getSerializableExtra(EXTRA_SPORT_ITEM);//内部传
        if (selectedSportList == null) {
            selectedSportList = new ArrayList<>();
        }
        // JSON is parsed only into an empty list, so when initData runs again after a role switch
        // the current selection is kept rather than reset to the injected one.
        if (componentsListJson != null && selectedSportList.size() == 0) {
            Gson gson = new Gson();
            selectedSportList = gson.fromJson(componentsListJson, new TypeToken<List<ComponentsItem>>() {
            }.getType());
        }
        selectedSportAdapter.setData(selectedSportList);
        selectedSportAdapter.showDeleteBtn(false);
        selectedSportAdapter.showSelected(true);
        selectedItem = selectedSportAdapter.calculateTotalItem();
        selectedTime = selectedSportAdapter.calculateTotalTime();
        selectedMet = selectedSportAdapter.calculateTotalMet();
        tvTotal.setText("共" + selectedItem + "项，预计运动" + selectedTime + "分钟，约消耗" + selectedMet+"千卡");
        // Everything below reads item 0.
        videoUrl = selectedSportList.get(0).getProject().getVideo();
        isCacheAll = isCacheAllVideo(selectedSportList);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (selectedSportList.get(0).getProject().getVideoSize() != null) {
            // getVideoSize is a Long, so the division is whole-number before the cast: 15,990,000
            // bytes gives 15 and then "15.0", not "15.2".
            videoSize = decimalFormat.format((double) (selectedSportList.get(0).getProject().getVideoSize() / 1024 / 1024));
        } else {
            // With no size, the text falls back to a fixed 14.93, which "0.0" formats as "14.9".
            videoSize = decimalFormat.format(14.93);
        }
        imageUrl = selectedSportList.get(0).getProject().getImage();
        if (!isFinishing()) {
            Glide.with(this).load(imageUrl).into(ivReplace);//设置图片
        }
        ivReplace.setVisibility(View.VISIBLE);
        if (selectedSportList.get(0).getProject().getVideoSize() != null) {
            // The Long size is unboxed and widened to the double parameter; passing fromSelect as
            // true lets setVideo raise the data-use dialog.
            setVideo(videoUrl, true, selectedSportList.get(0).getProject().getVideoSize());
        } else {
            setVideo(videoUrl, true, 0);
        }
        tvCollection.setText("收藏");
        ivCollect.setBackgroundResource(R.mipmap.ic_collection);
        // Compares the stored login state with LOGIN_SUCCESS; only logged-in users trigger the
        // collected-list lookup that can switch the button to "已收藏".
        isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
        if (isLogin) { //已登录 判断收藏
            mPresenter.getProjectList(exerciserId);
        }
        tvTip1.setText("1. 将手机靠墙或用支架固定住\n2. 距离手机1~2米直至全身进入人像框内\n3. 识别成功，开始锻炼");
        tvTip2.setText("1. 避免在饭前饭后2小时内进行运动\n2. 在开阔场地运动，避免误伤自己或他人\n3. 运动内若感身体不适，请立即停止运动并告知监护人");
    }

    //判断套餐项目视频是否全部缓存
    private boolean isCacheAllVideo(List<ComponentsItem> components) {
        // Resets the running total on each call, then adds the size in MB of every uncached video;
        // a null URL counts as cached and a null size adds nothing. Example: uncached videos of
        // 10,485,760 and 5,242,880 bytes give 10.0 + 5.0 = 15.0. An empty list returns true.
        totalVideoSize = 0;
        boolean isCacheAll = true;
        for (ComponentsItem component : components) {
            String video = component.getProject().getVideo();
            boolean isCacheVideo = video == null || proxy.isCached(video);
            if (!isCacheVideo) {
                isCacheAll = false;
                Long videoSize = component.getProject().getVideoSize();
                if (videoSize != null) {
                    totalVideoSize = totalVideoSize + (double) videoSize / 1024 / 1024;
                }
            }
        }
        return isCacheAll;
    }

    //设置视频播放
    private void setVideo(String videoUrl, boolean fromSelect, double videoSize) {
        // A null or empty URL keeps the placeholder image and hides the video card.
        if (videoUrl != null && !videoUrl.equals("")) {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the capabilities come back null, and isWifi keeps its earlier
            // value.
            NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(connManager.getActiveNetwork());
            if (networkCapabilities != null) {
                isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
            // Checks run in order: accepted data use, then Wi-Fi, then all videos cached, and each
            // of these plays at once; only past all of them can a prompt appear.
            if (isAgreeUseFlow) {
                startPlayVideo(videoUrl);
                return;
            } else {
                if (isWifi) {
                    startPlayVideo(videoUrl);
                    return;
                }
            }
            if (isCacheAll) {
                startPlayVideo(videoUrl);
                return;
            }
            // The loop overwrites the flag with each component's cached state and stops at the
            // first uncached one, so it keeps the current video's state only when no component has
            // a URL. Example: three components with the second uncached end with false after two
            // checks.
            boolean isCahced = proxy.isCached(videoUrl);//资源是否已经下载到本地
            for (int i = 0; i < selectedSportList.size(); i++) {
                if (selectedSportList.get(i).getProject().getVideo() != null) {
                    isCahced = proxy.isCached(selectedSportList.get(i).getProject().getVideo());
                }
                if (!isCahced) {
                    break;
                }
            }
            if (isCahced) {
                startPlayVideo(videoUrl);
                return;
            }
            // Only the first load and the 104 result pass fromSelect as true; item taps pass false
            // and get the overlay without the dialog.
            if (fromSelect) {
                if (!isCacheAll) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    // The dialog title shows the total from isCacheAllVideo; accepting sets
                    // isAgreeUseFlow and plays, while cancelling only closes the dialog and leaves
                    // the overlay in place.
                    new LimitDialog(this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
                        @Override
                        public void onLeft(Dialog dialog, boolean isLeft) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRight(Dialog dialog) {
                            isAgreeUseFlow = true;
                            dialog.dismiss();
                            startPlayVideo(videoUrl);
                        }
                    })
                            .setNegativeButton("取消加载").setPositiveButton("流量加载")
                            .setTitle("非Wi-Fi环境加载示范视频将消耗" + decimalFormat.format(totalVideoSize) + "M流量")
                            .show();
                }
                // The overlay blocks the preview; its continue button plays only this video and
                // does not set isAgreeUseFlow.
                isIntercept = true;
                rlTips.setVisibility(View.VISIBLE);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                // Here videoSize is a double, so the division keeps the fraction: 15,990,000 bytes
                // gives "15.2", and a size of 0 gives "0.0".
                tvTipsFlow.setText("非Wi-Fi环境播放，将消耗" + decimalFormat.format((double) (videoSize / 1024 / 1024)) + "M流量");
                ivVoiceSetting.setImageResource(R.mipmap.icon_voice_off_white);
            }
            // Even when another component is uncached, the current video plays if its own file is
            // cached, and that hides the overlay again.
            if (proxy.isCached(videoUrl)) {
                startPlayVideo(videoUrl);
                return;
            }
            // The same overlay as above, reached on item taps whose video is not cached.
            isIntercept = true;
            rlTips.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            tvTipsFlow.setText("非Wi-Fi环境播放，将消耗" + decimalFormat.format((double) (videoSize / 1024 / 1024)) + "M流量");
            ivVoiceSetting.setImageResource(R.mipmap.icon_voice_off_white);
        } else {
            ivReplace.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the intercept state and swaps the placeholder for the video card, then plays through
     * the cache proxy so playback is served by HttpProxyCacheServer and fills its cache.
     */
    private void startPlayVideo(String videoUrl) {
        isIntercept = false;
        cardView.setVisibility(View.VISIBLE);
        ivReplace.setVisibility(View.GONE);;
        // Only the local parameter is rewritten; the videoUrl field keeps the original address
        // used for cache lookups.
        videoUrl = proxy.getProxyUrl(videoUrl);
        videoView.setVideoURI(Uri.parse(videoUrl));//设置视频地址
        videoView.requestFocus(); //获取焦点
        videoView.start();//开始播放
        ivVideoControlOn.setVisibility(View.GONE);
        ivVideoControlOff.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
    }

    //注册事件
    private void initListener() {
        btnStartSport.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        ivVoiceSetting.setOnClickListener(this);
        llCollect.setOnClickListener(this);

        selectedSportAdapter.setOnItemClickListener(new SelectedSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap highlights the item and previews its video with fromSelect as false.
                selectedSportAdapter.setSelectedPosition(position);
                selectedSportAdapter.notifyDataSetChanged();
                imageUrl = selectedSportList.get(position).getProject().getImage();
                videoUrl = selectedSportList.get(position).getProject().getVideo();
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                Long aLong = selectedSportList.get(position).getProject().getVideoSize();
                // The division is whole-number on the Long, and a null size gives "0.0".
                videoSize = decimalFormat.format((double) (aLong == null ? 0 : aLong / 1024 / 1024));
                if (!isFinishing()) {
                    Glide.with(SelectSportsCombinationDetailActivity.this).load(imageUrl).into(ivReplace);//设置图片
                }
                ivReplace.setVisibility(View.VISIBLE);
                if (selectedSportList.get(position).getProject().getVideoSize() != null) {
                    setVideo(videoUrl, false, selectedSportList.get(position).getProject().getVideoSize());
                } else {
                    setVideo(videoUrl, false, 0);
                }
            }
        });
        // The old listener is unregistered before a new one replaces it, so repeated calls leave
        // only one registered with the proxy.
        if (cacheListener != null) {
            proxy.unregisterCacheListener(cacheListener);
        }
        cacheListener = new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                // Acts only at 100 percent, hiding the placeholder 300 ms later.
                if (percentsAvailable == 100) {  //加载完毕
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivReplace.setVisibility(View.GONE);
                        }
                    }, 300);
                }
            }
        };
        // Registered only for the videoUrl current when initListener runs; videos chosen later by
        // tapping get no listener.
        if (videoUrl != null) {
            proxy.registerCacheListener(cacheListener, videoUrl);
        }
        videoView.setOnClickListener(this);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each press toggles playback: pausing shows the play icon, and resuming flashes
                // the pause icon for 500 ms.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        ivVideoControlOn.setVisibility(View.VISIBLE);
                        ivVideoControlOff.setVisibility(View.GONE);
                    } else {
                        videoView.start();
                        ivVideoControlOff.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivVideoControlOff.setVisibility(View.GONE);
                            }
                        }, 500);
                        ivVideoControlOn.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // also runs.
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int width = mp.getVideoWidth();
                int height = mp.getVideoHeight();
                int cw = videoView.getWidth();
                int ch = videoView.getHeight();
                float sWidth = (float) width / (float) cw; // 横向缩小的比例
                float sHeight = (float) height / (float) ch; // 纵向缩小的比例
                float scale = Math.max(sWidth, sHeight);    // 缩小最多的那边
                int w = (int) Math.ceil(width / scale);   // 缩小后的宽度
                int h = (int) Math.ceil(height / scale);  // 理想的高度
                // Whatever the video's aspect, the view is laid out at full width and 200 dp high.
                int defaultHeight = ViewUtil.dip2px(SelectSportsCombinationDetailActivity.this, 200);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
                videoView.setLayoutParams(layoutParams);
                Log.i("SelectSportsComDetail", cardView.getWidth() + "--------------videoView......." + videoView.getWidth() + "......" + cardView.getHeight());
                // The first prepare releases the separate player from onCreate; later prepares
                // replace the reference with the new player.
                if (mediaPlayer != null && mediaPlayer != mp) {
                    mediaPlayer.release();
                }
                mediaPlayer = mp;
                // Every prepare starts muted and resets the icon, which keeps isMute in step with
                // the real volume.
                mediaPlayer.setVolume(0, 0);
                isMute = true;
                ivVoiceSetting.setImageResource(R.mipmap.ic_voice_off);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.start();  //开始播放视频
                Log.i("tag", "--------------视频准备完毕,可以进行播放.......");
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i("tag", "------------------视频播放完毕..........");
                // Starting again on completion loops the preview.
                videoView.start();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.i("tag", "---------------------视频播放失败...........");
                // Returning false leaves the error to VideoView's default handling.
                return false;
            }
        });
    }

    /**
     * Marks the list as collected when a saved collection has the same number of components and
     * each one is equal, in order, by ComponentsItem.equals. If several match, the last one's id
     * is kept; with no match the state is left unchanged. Example: a selection of A then B matches
     * a saved A, B but not B, A or A, B, C.
     */
    @Override
    public void getCollectedList(List<CollectItem> collectedItemBeanList) {
        if (collectedItemBeanList.size() != 0) {
            for (int i = 0; i < collectedItemBeanList.size(); i++) {
                if (selectedSportList.size() == collectedItemBeanList.get(i).getComponents().size()) {
                    boolean isSame = true;
                    for (int j = 0; j < collectedItemBeanList.get(i).getComponents().size(); j++) {
                        if (!selectedSportList.get(j).equals(collectedItemBeanList.get(i).getComponents().get(j))) {
                            isSame = false;
                            break;
                        }
                    }
                    if (isSame) {
                        collectedId = collectedItemBeanList.get(i).getId();
                        isCollect = true;
                        tvCollection.setText("已收藏");
                        ivCollect.setBackgroundResource(R.mipmap.ic_already_collect);
                    }
                }
            }
        }
    }

    /**
     * Keeps the server id so a second tap on the collect button can delete this entry.
     */
    @Override
    public void postCollectedListResponse(String id) {
        isCollect = true;
        collectedId = id;
        tvCollection.setText("已收藏");
        ivCollect.setBackgroundResource(R.mipmap.ic_already_collect);
        ToastUtils.show(R.string.already_collect);
    }

    /**
     * Only the flag is cleared; the next tap posts the list again and receives a new id.
     */
    @Override
    public void postDeleteResponse() {
        isCollect = false;
        tvCollection.setText("收藏");
        ivCollect.setBackgroundResource(R.mipmap.ic_collection);
        ToastUtils.show(R.string.cancle_collect);
    }

    /**
     * After a role switch, rebuilds views, data and listeners, keeping the current non-empty list,
     * and then, if the list is not collected yet, posts it as a collection for the new exerciser
     * id.
     */
    @Override
    public void inflateRoleList(String currentExerciserId) {
        //已经切换过后台角色
        init();
        initData();
        initListener();
        if (!isCollect) {
            // Each component becomes a ComponentsBean that carries the project's id, code, name
            // and image, plus the component's count type, keep time, rest time and count; onClick
            // builds the same mapping.
            PostCollectedItemParams postParams = new PostCollectedItemParams();
            postParams.setExerciserId(currentExerciserId);
            List<PostCollectedItemParams.ComponentsBean> componentsBeans = new ArrayList<>();
            for (int i = 0; i < selectedSportList.size(); i++) {
                ProjectItem project = selectedSportList.get(i).getProject();
                ComponentsItem component = selectedSportList.get(i);
                PostCollectedItemParams.ComponentsBean.ProjectBean projectBean = new PostCollectedItemParams.ComponentsBean.ProjectBean(
                        project.getId(),
                        project.getCode(),
                        project.getName(),
                        project.getImage()
                );
                componentsBeans.add(new PostCollectedItemParams.ComponentsBean(component.getName(),
                        projectBean, component.getCountType(), component.getKeepTime(), component.getRestTime(), component.getCount()));
            }
            postParams.setComponents(componentsBeans);
            //没有收藏
            mPresenter.postCollectedItem(postParams);
        }
    }

    /**
     * Starts only when isFine is true. It stops the preview, fills each missing sportItemBean
     * field with "自选运动", passes 4 when there is exactly one component and 3 otherwise, then routes
     * to "/ai/newMovement" with the list as JSON, the same payload the logged-out branch of
     * startSport sends.
     */
    @Override
    public void checkExerciseState(Boolean isFine) {
        if (isFine) {
            videoView.stopPlayback(); //停止并释放资源
            if (sportItemBean == null) {
                sportItemBean = new SportItemBean();
            }
            MovementInfo movementInfo = new MovementInfo();
            String s = movementInfo.Movementdata(sportItemBean.getId() == null ? "自选运动" : sportItemBean.getId(),
                    sportItemBean.getTitle() == null ? "自选运动" : sportItemBean.getTitle(),
                    sportItemBean.getSubTitle() == null ? "自选运动" : sportItemBean.getSubTitle(),
                    selectedSportList.size() == 1 ? 4 : 3, null, true, null, null, null, null, null);
            ARouter.getInstance().build("/ai/newMovement").withString("movementInfo", s)
                    .withSerializable("movementInfoList", (Serializable) (new Gson().toJson(selectedSportList))).navigation(this);
            ToastUtils.show(R.string.start_to_sport);
        } else {
            ToastUtils.show(R.string.other_is_running);
        }
    }

    /**
     * Code 0 is the request made by startSport. Any denied permission ends with a toast, and when
     * all are granted startSport runs again and now passes its permission check. An empty result
     * array, as from a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == 0 && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("必须同意所有权限才能开始运动");
                    return;
                }
            }
            startSport();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Accepted data use or Wi-Fi starts at once; otherwise uncached videos first need the
        // dialog.
        if (id == R.id.btn_start_sport) {
            if (isAgreeUseFlow) {
                startSport();
            } else {
                // isWifi is the value from the last setVideo and is not checked again here.
                if (!isWifi) {
                    // isCacheAllVideo also refreshes totalVideoSize for the dialog title below.
                    if (!isCacheAllVideo(selectedSportList)) {
                        new LimitDialog(this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
                            @Override
                            public void onLeft(Dialog dialog, boolean isLeft) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(Dialog dialog) {
                                isAgreeUseFlow = true;
                                dialog.dismiss();
                                if (videoUrl != null) {
                                    startPlayVideo(videoUrl);
                                }
                                startSport();
                            }
                        }).setTitle("播放教学视频将消耗" + new DecimalFormat("0.0").format(totalVideoSize) + "M流量").setPositiveButton("开始运动").setNegativeButton("取消").show();
                    } else {
                        // With everything cached, the preview is started if it is idle, and then
                        // the sport starts.
                        if (!videoView.isPlaying() && videoUrl != null) {
                            startPlayVideo(videoUrl);
                        }
                        startSport();
                    }

                } else {
                    startSport();
                }
            }
        } else if (id == R.id.tv_video_tips_continue) {
            // Continue plays only this video over cellular; isAgreeUseFlow stays false, so later
            // uncached items prompt again.
            startPlayVideo(videoUrl);
            // The overlay is gone, so the dark icon set is restored.
            ivVoiceSetting.setImageResource(isMute ? R.mipmap.ic_voice_off : R.mipmap.ic_voice_setting);
        } else if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_title_right) {
            // Debounced by key, so a fast double tap does not open SelfSelectActivity twice.
            if (DoubleClickHelper.isFastDoubleClick("tv_title_right")) {
                return;
            }
            Intent intent_self_select = new Intent(this, SelfSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectSportList", (Serializable) selectedSportList);
            bundle.putSerializable("fromCom", true);
            intent_self_select.putExtras(bundle);
            // Request code 104 brings the edited list back through onActivityResult.
            startActivityForResult(intent_self_select, 104);
        } else if (id == R.id.iv_voice_setting) {
            // If setVolume throws, the isMute change is skipped, so the icon chosen below still
            // matches the volume.
            try {
                if (isMute) {
                    mediaPlayer.setVolume(1, 1);
                    isMute = false;
                } else {
                    mediaPlayer.setVolume(0, 0);
                    isMute = true;
                }
            } catch (IllegalStateException e) {
                Log.i(TAG, "player not available");
            }
            // White icons while the overlay is shown, dark ones otherwise.
            if (isIntercept) {
                ivVoiceSetting.setImageResource(isMute ? R.mipmap.icon_voice_off_white : R.mipmap.icon_voice_on_white);
            } else {
                ivVoiceSetting.setImageResource(isMute ? R.mipmap.ic_voice_off : R.mipmap.ic_voice_setting);
            }
        } else if (id == R.id.ll_collect) {
            // Login is read again on each tap, since it can change after the login screen.
            isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
            if (isLogin) {
                if (!isCollect) {
                    PostCollectedItemParams postParams = new PostCollectedItemParams();
                    postParams.setExerciserId(exerciserId);
                    List<PostCollectedItemParams.ComponentsBean> componentsBeans = new ArrayList<>();
                    for (int i = 0; i < selectedSportList.size(); i++) {
                        ProjectItem project = selectedSportList.get(i).getProject();
                        ComponentsItem component = selectedSportList.get(i);
                        PostCollectedItemParams.ComponentsBean.ProjectBean projectBean = new PostCollectedItemParams.ComponentsBean.ProjectBean(
                                project.getId(),
                                project.getCode(),
                                project.getName(),
                                project.getImage()
                        );
                        componentsBeans.add(new PostCollectedItemParams.ComponentsBean(component.getName(),
                                projectBean, component.getCountType(), component.getKeepTime(), component.getRestTime(), component.getCount()));
                    }
                    postParams.setComponents(componentsBeans);
                    //没有收藏
                    mPresenter.postCollectedItem(postParams);
                } else {
                    // Deletes by collectedId, which getCollectedList or the post response has set.
                    mPresenter.postDeleteItem(exerciserId, collectedId);
                }
            } else {
                showTipDialog();
            }
        }
    }

    /**
     * Needs phone-state, storage and camera permissions and requests any that are missing with
     * code 0. Logged-in users go through presenter.checkExerciseState for the exerciser, while
     * logged-out users start directly with the same payload checkExerciseState builds.
     */
    private void startSport() {
        isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (isLogin) {
            if (EasyPermissions.hasPermissions(this, perms)) {
                mPresenter.checkExerciseState(exerciserId);
            } else {
                ActivityCompat.requestPermissions(this, perms, 0);
            }
        } else {
            if (EasyPermissions.hasPermissions(this, perms)) {
                videoView.stopPlayback(); //停止并释放资源
                if (sportItemBean == null) {
                    sportItemBean = new SportItemBean();
                }
                MovementInfo movementInfo = new MovementInfo();
                String s = movementInfo.Movementdata(sportItemBean.getId() == null ? "自选运动" : sportItemBean.getId(),
                        sportItemBean.getTitle() == null ? "自选运动" : sportItemBean.getTitle(),
                        sportItemBean.getSubTitle() == null ? "自选运动" : sportItemBean.getSubTitle(),
                        selectedSportList.size() == 1 ? 4 : 3, null, true, null, null, null, null, null);
                ARouter.getInstance().build("/ai/newMovement").withString("movementInfo", s)
                        .withSerializable("movementInfoList", (Serializable) (new Gson().toJson(selectedSportList))).navigation(this);
                ToastUtils.show(R.string.start_to_sport);
            } else {
                ActivityCompat.requestPermissions(this, perms, 0);
            }
        }

    }

    /**
     * A return from login reloads the related exerciser list. Request 104 is handled the same way
     * for any result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.LOGIN_CODE) { //跳转登录
            mPresenter.getRelateExerciserList();
        } else if (requestCode == 104) {
            // init replaces the adapter, so the rest of this branch refills it and initListener at
            // the end reattaches its listeners.
            init();
            if (data != null) {
                // The returned list replaces the current one, and the steps of initData follow;
                // isCollect is reset so that getCollectedList starts from not collected.
                selectedSportList = (List<ComponentsItem>) data.getSerializableExtra("selectedSportList");
                exerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);//当前运动人ID
                selectedSportAdapter.setData(selectedSportList);
                selectedSportAdapter.showDeleteBtn(false);
                selectedSportAdapter.showSelected(true);
                selectedItem = selectedSportAdapter.calculateTotalItem();
                selectedTime = selectedSportAdapter.calculateTotalTime();
                selectedMet = selectedSportAdapter.calculateTotalMet();
                tvTotal.setText("共" + selectedItem + "项，预计运动" + selectedTime + "分钟，约消耗" + selectedMet+"千卡");
                videoUrl = selectedSportList.get(0).getProject().getVideo();
                isCacheAll = isCacheAllVideo(selectedSportList);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                if (selectedSportList.get(0).getProject().getVideoSize() != null) {
                    videoSize = decimalFormat.format((double) (selectedSportList.get(0).getProject().getVideoSize() / 1024 / 1024));
                } else {
                    videoSize = decimalFormat.format(14.93);
                }
                imageUrl = selectedSportList.get(0).getProject().getImage();
                if (!isFinishing()) {
                    Glide.with(this).load(imageUrl).into(ivReplace);//设置图片
                }
                ivReplace.setVisibility(View.VISIBLE);
                if (selectedSportList.get(0).getProject().getVideoSize() != null) {
                    setVideo(videoUrl, true, selectedSportList.get(0).getProject().getVideoSize());
                } else {
                    setVideo(videoUrl, true, 0);
                }
                isCollect = false;
                tvCollection.setText("收藏");
                ivCollect.setBackgroundResource(R.mipmap.ic_collection);
                isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
                if (isLogin) { //已登录 判断收藏
                    mPresenter.getProjectList(exerciserId);
                }
                tvTip1.setText("1. 将手机靠墙或用支架固定住\n2. 距离手机1~2米直至全身进入人像框内\n3. 识别成功，开始锻炼");
                tvTip2.setText("1. 避免在饭前饭后2小时内进行运动\n2. 在开阔场地运动，避免误伤自己或他人\n3. 运动内若感身体不适，请立即停止运动并告知监护人");
            } else {
                // Without data, initData rebuilds from the list already held, since it is
                // non-empty and the JSON is not parsed again.
                initData();
            }
            initListener();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The local dialog hides the progress-dialog field, so the button handlers dismiss this
     * MyDialog. Choosing login stores IS_FROM_COM and opens the login screen with LOGIN_CODE,
     * which onActivityResult answers by reloading the exerciser list.
     */
    @SuppressLint("UseCompatLoadingForColors")
    private void showTipDialog() {
        MyDialog dialog = new MyDialog(this, "登录后才能使用该功能哦", "取消", "去登陆");
        dialog.setLeftButtonColor(getResources().getColor(R.color.common_black2));
        dialog.setRightButtonColor(getResources().getColor(R.color.orange));
        dialog.setMyDialogClickListener(new MyDialog.MyDialogClickListener() {
            @Override
            public void onLeftButtonClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.IS_FROM_COM, true);
                ARouter.getInstance().build("/login/loginActivity")
                        .withBoolean("isHome", false).withBoolean("isFromSelectCom", true)
                        .navigation(SelectSportsCombinationDetailActivity.this, ActivityRequestCode.LOGIN_CODE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the play and pause icons so neither is still showing when the screen comes back.
     */
    @Override
    protected void onPause() {
        ivVideoControlOn.setVisibility(View.GONE);
        ivVideoControlOff.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Unregistering stops the proxy from calling a listener that refers to this activity's views;
     * playback is stopped only if it is running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cacheListener != null) {
            proxy.unregisterCacheListener(cacheListener);
        }
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onDialogShow() {
        // The progress dialog is shown or dismissed only while this activity is in the foreground;
        // a dismiss in the background waits for onResume.
        if(dialog != null && ActivityUtils.isForeground(this, SelectSportsCombinationDetailActivity.class.getName())) {
            dialog.popup(this);
        }

    }

    @Override
    public void onDialogDismiss() {
        if(dialog != null && ActivityUtils.isForeground(this, SelectSportsCombinationDetailActivity.class.getName())) {
            dialog.dismiss();
        } else if (dialog != null) {
            dialog.dismissOnResume(this);
        }
    }
}
