/*
 * Shows a preset combination of exercises parsed from an injected JSON string, with totals, tags,
 * a looping muted preview video and a favourite toggle, and opens the movement screen when the
 * user starts. onCreate injects json, parses it into selectedSportList, binds views, fills the
 * adapters and labels, then wires listeners. The same bind, fill and wire steps run again after a
 * login refresh and when request code 104 returns. Preview playback goes through the
 * HttpProxyCacheServer; off Wi-Fi, uncached videos are held behind a data-usage dialog and overlay
 * until the user agrees, and that consent lasts for the rest of the activity. Presenter callbacks
 * set the favourite state and gate the start on the exercise state, and starting always needs
 * phone-state, storage and camera permissions first.
 */
package com.example.trainmodel.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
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
import cn.welraria.common.bean.sportItem.SportItemTags;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.common.util.ViewUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.example.trainmodel.R;
import com.example.trainmodel.adapter.ComTagAdapter;
import com.example.trainmodel.adapter.SelectedSportAdapter;
import com.example.trainmodel.contract.ISelectSportComContract;
import com.example.trainmodel.model.SelectSportComModel;
import com.example.trainmodel.presenter.SelectSportComPresenter;
import com.example.trainmodel.util.SpaceItemDecorationNew;
import com.example.trainmodel.widget.LimitDialog;
import com.example.trainmodel.widget.MyDialog;
import com.example.trainmodel.widget.RoundImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description: 选择运动组合
 */
public class ComSportActivity extends BaseMvpActivity<SelectSportComPresenter>
        implements ISelectSportComContract.View, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    public static final String TAG = "ComSportActivity";
    public static final String EXTRA_SPORT_ITEM = "SportItem";
    public static final String EXTRA_SELECT_SPORT_LIST_FROM_SELF = "selectSportListFromSelf";
    private TextView tvTitleName, tvTipsContinue, tvTipsFlow;
    private TextView tvTitleRight;
    private ImageView ivBack;
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private ImageView ivTopImage;
    private RoundImageView ivReplace;
    private RelativeLayout rlTips;
    private ImageView ivVideoControlOn;
    private ImageView ivTopBackground;
    private ImageView ivVideoControlOff;
    private ImageView ivVoiceSetting;
    private RecyclerView rvSelected;
    private TextView tvTip1;
    private TextView tvTip2;
    private NestedScrollView nestedScrollView;
    private RecyclerView rvTag;
    private TextView tvComSportAmount;
    private TextView tvComSportTime;
    private TextView tvComSportMet;
    private SelectedSportAdapter selectedSportAdapter;
    private CardView cardView;
    private ImageView ivTitleBack, ivCollect;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private static Handler sHandler;
    private LinearLayout llCollect;
    private TextView tvCollection;
    Map<String, String> em = new HashMap<>();
    /**
     * Item count, minutes and kcal totals come from the adapter and are recomputed whenever a list
     * is set into it.
     */
    private int selectedItem;
    private int selectedTime;
    private int selectedMet;
    private Button btnStartSport;
    private String videoUrl = "";
    private String topImageUrl;
    private String imageUrl;
    /**
     * sportB and sportItemBean point at the same parsed object; the launch code reads
     * sportItemBean and swaps in an empty bean only if it is null.
     */
    private SportItemBean sportB;
    private ImageView ivTopBack;
    private Handler mHandler;
    private OkHttpClient mOkHttpClient;
    /**
     * Filled by the ARouter injector from the "componentsListJson" extra; it must hold
     * SportItemBean JSON with a non-empty components list, or parsing and the index-0 reads in
     * initData fail.
     */
    String json;
    private SportItemBean sportItemBean;
    /**
     * Components that are shown, cache-checked, favourited and sent to the movement screen;
     * onActivityResult can replace the whole list object, so don't keep other references to it.
     */
    List<ComponentsItem> selectedSportList = new ArrayList<>();
    /**
     * Cache server taken from the application; every playback URL is passed through it, and its
     * isCached answers drive the data-usage prompts.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Kept so initListener and onDestroy can unregister it, which leaves at most one of this
     * activity's listeners registered.
     */
    private CacheListener cacheListener;
    private String videoSize;
    private TextView tvBack;
    /**
     * Progress dialog that the presenter shows and hides through onDialogShow and onDialogDismiss.
     */
    private SquareProgressDialog dialog;
    /**
     * Size in MB of the uncached videos found by isCacheAllVideo. It is reset to 0 on each
     * call and shown in the data-usage prompts.
     */
    private double totalVideoSize = 0;
    /**
     * Updated only in setVideo, and only when the active network reports capabilities; the start
     * button reads whatever value was last stored.
     */
    private boolean isWifi = false;
    /**
     * 是否全部视频已缓存
     */
    private boolean isCacheAll;
    /**
     * 是否拦截
     */
    private boolean isIntercept = false;
    /**
     * 是否同意使用流量加载
     */
    private boolean isAgreeUseFlow = false;
    private ComTagAdapter comTagAdapter;
    /**
     * True only after a matching favourite was reported or a post succeeded; collectedId then
     * holds the id needed to delete it.
     */
    private boolean isCollect;
    /**
     * Re-read from preferences before each login-gated action, so a login made after onCreate is
     * picked up.
     */
    private boolean isLogin;
    private String exerciserId;
    private String collectedId;
    /**
     * Starts true and is forced back to true whenever a video is prepared, because every preview
     * begins muted.
     */
    private boolean isMute = true;
    private List<SportItemTags> tagList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, cn.welraria.common.R.color.transparent));
        //状态栏深色字体
        StatusBarUtil.StatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_com_sport_detail);
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        // Injection must come before initParsingJson, which parses the json field that the
        // injector fills.
        ARouter.getInstance().inject(this);//依赖注入ARouter
        mHandler = new Handler(getMainLooper());
        sHandler = new Handler(Looper.getMainLooper());
        // The proxy must exist before initData, whose cache checks and setVideo call use it.
        proxy = BaseApplincation.getProxy(this);
        // Placeholder player so the mute toggle has a target before any video is prepared;
        // onPrepared releases it once the real player is ready.
        mediaPlayer = new MediaPlayer();
        // Order matters: parse, bind views, fill them, then attach listeners that rely on the
        // adapters and on the videoUrl set by initData.
        initParsingJson();
        init();
        initData();
        initListener();
    }

    /**
     * Gson returns null for a null string, so a missing extra leaves sportB null and the next
     * dereference throws; the extra is required.
     */
    private void initParsingJson() {
        Gson gson = new Gson();
        sportB = gson.fromJson(json, SportItemBean.class);
        sportItemBean = sportB;
        //组合运动
        selectedSportList.addAll(sportB.getComponents());
        topImageUrl = sportB.getBackImage() == null ? "" : sportB.getBackImage();//顶部图片
        tagList = sportB.getTags();
    }

    @Override
    protected SelectSportComPresenter createPresenter() {
        return new SelectSportComPresenter(this, new SelectSportComModel());
    }

    /**
     * Finds views and builds new adapters; it runs again from inflateRoleList and
     * onActivityResult, so every step here must tolerate being repeated.
     */
    private void init() {
        appBarLayout = findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        nestedScrollView = findViewById(R.id.nestedscrollview);
        ivTopImage = findViewById(R.id.iv_top_background);
        rvTag = findViewById(R.id.rv_com_sport_tag);
        tvComSportAmount = findViewById(R.id.tv_com_sport_amount);
        tvComSportTime = findViewById(R.id.tv_com_sport_time);
        tvComSportMet = findViewById(R.id.tv_com_sport_met);
        cardView = findViewById(R.id.card);
        videoView = findViewById(R.id.video);
        ivReplace = findViewById(R.id.iv_replace);
        //中间的播放控制
        ivVideoControlOn = findViewById(R.id.video_control_on);
        ivVideoControlOff = findViewById(R.id.video_control_off);
        //声音控制
        ivVoiceSetting = findViewById(R.id.iv_voice_setting);
        rvSelected = findViewById(R.id.rv_selected_sport);
        tvTip1 = findViewById(R.id.tv_sport_ready_tip);
        tvTip2 = findViewById(R.id.tv_sport_attention_tip);
        btnStartSport = findViewById(R.id.btn_start_sport);
        llCollect = findViewById(R.id.ll_collect);
        tvCollection = findViewById(R.id.tv_collection);
        ivCollect = findViewById(R.id.iv_collect);

        //继续提示
        rlTips = findViewById(R.id.rl_video_tips);
        ivBack = findViewById(R.id.iv_top_back);
        ivBack.setOnClickListener(this);
        //拦截下层点击
        rlTips.setClickable(true);
        //提示文字
        tvTipsFlow = findViewById(R.id.tv_video_tips_flow);
        tvTipsContinue = findViewById(R.id.tv_video_tips_continue);
        tvTipsContinue.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(ComSportActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvSelected.setLayoutManager(manager);
        // The count check keeps repeated init calls from stacking a second decoration and doubling
        // the spacing.
        if (rvSelected.getItemDecorationCount() == 0) {
            int padding = ViewUtil.dip2px(this, 17);
            int spacing = ViewUtil.dip2px(this, 6);
            SpaceItemDecorationNew itemDecoration = new SpaceItemDecorationNew(spacing, 0, padding);
            rvSelected.addItemDecoration(itemDecoration);
        }
        selectedSportAdapter = new SelectedSportAdapter();
        rvSelected.setAdapter(selectedSportAdapter);

        LinearLayoutManager tagManager = new LinearLayoutManager(ComSportActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvTag.setLayoutManager(tagManager);
        if (rvTag.getItemDecorationCount() == 0) {
            int spacing = ViewUtil.dip2px(this, 8);
            SpaceItemDecorationNew itemDecoration = new SpaceItemDecorationNew(spacing, 0, 0);
            rvTag.addItemDecoration(itemDecoration);
        }
        comTagAdapter = new ComTagAdapter();
        rvTag.setAdapter(comTagAdapter);
        // The toolbar becomes the action bar; its alpha is then faded by onOffsetChanged as the
        // header scrolls.
        setSupportActionBar(toolbar);
        // The isFinishing guard keeps Glide from loading into an activity that is closing.
        if (!isFinishing() && topImageUrl != null)
            Glide.with(this).load(topImageUrl).into(ivTopImage);//顶部背景
    }


    /**
     * Fills the adapters, totals and first preview from selectedSportList; it reads index 0, so
     * the list must not be empty.
     */
    private void initData() {
        getIntent();
        exerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
        comTagAdapter.setData(tagList);
        selectedSportAdapter.setData(selectedSportList);
        selectedSportAdapter.showDeleteBtn(false);
        selectedSportAdapter.showSelected(true);
        // The totals are read after setData, so they always match the list just handed to the
        // adapter.
        selectedItem = selectedSportAdapter.calculateTotalItem();
        selectedTime = selectedSportAdapter.calculateTotalTime();
        selectedMet = selectedSportAdapter.calculateTotalMet();
        tvComSportAmount.setText(selectedItem + "项");
        tvComSportTime.setText(selectedTime + "分钟");
        tvComSportMet.setText(selectedMet + "千卡");
        videoUrl = selectedSportList.get(0).getProject().getVideo();
        // This must run before setVideo, because it sets isCacheAll and totalVideoSize, which
        // setVideo uses to decide on and word its prompt.
        isCacheAll = isCacheAllVideo(selectedSportList);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // getVideoSize is a Long, so /1024/1024 is whole-number division before the cast:
        // 15,990,000 bytes gives 15 and shows "15.0". A null size falls back to 14.93.
        if (selectedSportList.get(0).getProject().getVideoSize() != null) {
            videoSize = decimalFormat.format((double) (selectedSportList.get(0).getProject().getVideoSize() / 1024 / 1024));
        } else {
            videoSize = decimalFormat.format(14.93);
        }
        imageUrl = selectedSportList.get(0).getProject().getImage();
        // The still image stays visible as a placeholder until playback or the cache listener
        // hides it.
        Glide.with(this).load(imageUrl).into(ivReplace);
        ivReplace.setVisibility(View.VISIBLE);
        // Passing true allows setVideo to raise the data-usage dialog on this first load.
        setVideo(videoUrl, true);

        // The state starts as not favourited; only a matching favourite reported to
        // getCollectedList or a successful post marks it.
        tvCollection.setText("收藏");
        ivCollect.setBackgroundResource(R.mipmap.ic_collection);
        // The favourite lookup is requested only when the stored login state is LOGIN_SUCCESS.
        isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
        if (isLogin) {
            mPresenter.getProjectList(exerciserId);
        }

        tvTip1.setText("1. 将手机靠墙或用支架固定住\n2. 距离手机1~2米直至全身进入人像框内\n3. 识别成功，开始锻炼");
        tvTip2.setText("1. 避免在饭前饭后2小时内进行运动\n2. 在开阔场地运动，避免误伤自己或他人\n3. 运动内若感身体不适，请立即停止运动并告知监护人");
    }

    /**
     * 是否全部视频已缓存，同时统计未缓存视频的总大小
     */
    private boolean isCacheAllVideo(List<ComponentsItem> list) {
        totalVideoSize = 0;//每次请求之前都要置位0 否则一直在累加
        // Example: components with videos of 10 MB uncached, 5 MB cached, and uncached with a null
        // size return false, with totalVideoSize 10.
        boolean cachedAll = true;
        for (ComponentsItem selectedSport : list) {
            // A component whose video is null counts as cached and adds nothing to the total.
            String video = selectedSport.getProject().getVideo();
            //视频未缓存
            if (video != null && !proxy.isCached(video)) {
                // Here the division is done on a double, so 15,990,000 bytes adds about 15.25 MB,
                // unlike the whole-MB label in initData.
                Long videoSize = selectedSport.getProject().getVideoSize();
                if (videoSize != null) {
                    //转为MB
                    double videoS = (double) videoSize / 1024 / 1024;
                    totalVideoSize = totalVideoSize + videoS;
                }
                // totalVideoSize sums every uncached video; a null size adds 0.
                cachedAll = false;
            }
        }
        return cachedAll;

    }

    /**
     * Compares the current list with each favourite's components; if several match, the last one's
     * id is kept, and an empty list leaves the state unchanged.
     */
    @Override
    public void getCollectedList(List<CollectItem> collectedList) {
        if (collectedList.size() != 0) {
            //首先查找组合和收藏的列表，如果组合相同就显示已收藏
            for (int i = 0; i < collectedList.size(); i++) {
                // A favourite matches only when every component equals the one at the same index.
                if (selectedSportList.equals(collectedList.get(i).getComponents())) {
                            collectedId = collectedList.get(i).getId();
                            isCollect = true;
                            tvCollection.setText("已收藏");
                            ivCollect.setBackgroundResource(R.mipmap.ic_already_collect);
                }
            }
        }
    }

    /**
     * Success callback of postCollectedItem; storing the returned id lets the next tap on the
     * favourite button delete this favourite.
     */
    @Override
    public void postCollectedListResponse(String collectedId) {
        isCollect = true;
        this.collectedId = collectedId;
        tvCollection.setText("已收藏");
        ivCollect.setBackgroundResource(R.mipmap.ic_already_collect);
        ToastUtils.show(R.string.already_collect);
    }

    /**
     * Success callback of postDeleteItem; collectedId is not cleared here and is overwritten by
     * the next successful post.
     */
    @Override
    public void postDeleteResponse() {
        isCollect = false;
        tvCollection.setText("收藏");
        ivCollect.setBackgroundResource(R.mipmap.ic_collection);
        ToastUtils.show(R.string.cancle_collect);
    }

    /**
     * Rebuilds the whole screen, then, unless the list is already favourited, posts it as a
     * favourite for the given exerciserId, built the same way as in the ll_collect branch of
     * onClick.
     */
    @Override
    public void inflateRoleList(String exerciserId) {
        init();
        initData();
        initListener();
        if (!isCollect) {
            PostCollectedItemParams collectItem = new PostCollectedItemParams();
            collectItem.setExerciserId(exerciserId);
            List<PostCollectedItemParams.ComponentsBean> componentsBeans = new ArrayList<>();
            for (int i = 0; i < selectedSportList.size(); i++) {
                ProjectItem project = selectedSportList.get(i).getProject();
                ComponentsItem components = selectedSportList.get(i);
                // Only the project's id, code, name and image are sent, together with the
                // component's name, count type, keep time, rest time and count.
                PostCollectedItemParams.ComponentsBean.ProjectBean projectBean = new PostCollectedItemParams.ComponentsBean.ProjectBean(
                        project.getId(), project.getCode(), project.getName(), project.getImage());
                PostCollectedItemParams.ComponentsBean itemBean = new PostCollectedItemParams.ComponentsBean(
                        components.getName(), projectBean, components.getCountType(),
                        components.getKeepTime(), components.getRestTime(), components.getCount());
                componentsBeans.add(itemBean);
            }
            collectItem.setComponents(componentsBeans);
            mPresenter.postCollectedItem(collectItem);
        }
    }

    /**
     * Presenter answer to the check started in startSport: true stops the preview and opens the
     * movement screen, and false only shows a toast.
     */
    @Override
    public void checkExerciseState(Boolean success) {
        if (success) {
            videoView.stopPlayback();
            if (sportItemBean == null) {
                sportItemBean = new SportItemBean();
            }
            new MovementInfo();
            // A missing id, title or subtitle falls back to "自选运动", and the fourth argument is 4
            // for a single component and 3 otherwise.
            String movementInfo = MovementInfo.Movementdata(sportItemBean.getId() == null ? "自选运动" : sportItemBean.getId(),
                    sportItemBean.getTitle() == null ? "自选运动" : sportItemBean.getTitle(),
                    sportItemBean.getSubTitle() == null ? "自选运动" : sportItemBean.getSubTitle(),
                    selectedSportList.size() == 1 ? 4 : 3, null, true, null, null,
                    null, null, null);
            // The summary travels under "movementInfo" and the component list as a JSON string
            // under "movementInfoList".
            ARouter.getInstance()
                    .build("/ai/newMovement")
                    .withString("movementInfo", movementInfo)
                    .withSerializable("movementInfoList", new Gson().toJson(selectedSportList))
                    .navigation(this);
            ToastUtils.show(R.string.start_to_sport);
        } else {
            ToastUtils.show(R.string.other_is_running);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Code 0 is the one startSport requests with; an empty result, as when the request is
        // cancelled, does nothing.
        if (requestCode == 0) {
            if (grantResults.length > 0) {
                //是否有没同意的权限
                boolean isHavePermission = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isHavePermission = false;
                        break;
                    }
                }
                if (!isHavePermission) {
                    ToastUtils.show("必须同意所有权限才能开始运动");
                } else {
                    // With everything granted, startSport now takes its has-permission branch.
                    startSport();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The start button checks prior consent first, then Wi-Fi as last seen by setVideo, then
        // the cache; only the cache check can ask the user.
        int id = v.getId();
        //开始运动
        if (id == R.id.btn_start_sport) {
            //同意全部过了.直接执行
            if (isAgreeUseFlow) {
                startSport();
            } else {
                //wifi环境下，直接开始运动
                if (isWifi) {
                    startSport();
                } else {
                    //通过缓存判断是否所有视频都已缓存
                    boolean cachedAllVideo = isCacheAllVideo(selectedSportList);
                    if (!cachedAllVideo) {
                        new LimitDialog(this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
                            @Override
                            public void onLeft(Dialog dialog, boolean result) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(Dialog dialog) {
                                // Consent lasts for the rest of the activity, so later starts and
                                // previews skip every data-usage prompt.
                                isAgreeUseFlow = true;
                                dialog.dismiss();
                                if (videoUrl != null) {
                                    startPlayVideo(videoUrl);
                                }
                                startSport();
                            }
                        })
                                .setTitle("播放教学视频将消耗" + new DecimalFormat("0.0").format(totalVideoSize) + "M流量")
                                .setPositiveButton("开始运动")
                                .setNegativeButton("取消")
                                .show();

                    } else {
                        //如果视频已经缓存了，就不消耗流量了
                        if (!videoView.isPlaying() && videoUrl != null) {
                            // With every video cached no data is used, so the preview is restarted
                            // only if it is idle.
                            startPlayVideo(videoUrl);
                        }
                        startSport();
                    }
                }

            }
        } else if (id == R.id.tv_video_tips_continue) {
            // Continue on the overlay plays without setting isAgreeUseFlow, so the next uncached
            // preview shows the overlay again.
            startPlayVideo(videoUrl);
            // startPlayVideo has just cleared isIntercept, so the dark icon set is chosen.
            ivVoiceSetting.setImageResource(isMute ? R.mipmap.ic_voice_off : R.mipmap.ic_voice_setting);
        } else if (id == R.id.iv_voice_setting) {
            // setVolume on an unprepared or released player throws IllegalStateException; isMute
            // is then left unchanged and only the icon is refreshed.
            try {
                if (isMute) {
                    //打开声音
                    mediaPlayer.setVolume(1, 1);
                    isMute = false;
                } else {
                    //关闭声音
                    mediaPlayer.setVolume(0, 0);
                    isMute = true;
                }
            } catch (IllegalStateException e) {
                Log.i(TAG, "player not available");
            }
            // The white icons are used while the data-usage overlay covers the video, and the dark
            // ones otherwise.
            if (isIntercept) {
                ivVoiceSetting.setImageResource(isMute ? R.mipmap.icon_voice_off_white : R.mipmap.icon_voice_on_white);
            } else {
                ivVoiceSetting.setImageResource(isMute ? R.mipmap.ic_voice_off : R.mipmap.ic_voice_setting);
            }
        } else if (id == R.id.ll_collect) {
            // The login state is read fresh, so a login made elsewhere since onCreate counts.
            isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
            if (isLogin) {
                if (!isCollect) {
                    PostCollectedItemParams collectItem = new PostCollectedItemParams();
                    collectItem.setExerciserId(exerciserId);
                    List<PostCollectedItemParams.ComponentsBean> componentsBeans = new ArrayList<>();
                    for (int i = 0; i < selectedSportList.size(); i++) {
                        ProjectItem project = selectedSportList.get(i).getProject();
                        ComponentsItem components = selectedSportList.get(i);
                        PostCollectedItemParams.ComponentsBean.ProjectBean projectBean = new PostCollectedItemParams.ComponentsBean.ProjectBean(
                                project.getId(), project.getCode(), project.getName(), project.getImage());
                        PostCollectedItemParams.ComponentsBean itemBean = new PostCollectedItemParams.ComponentsBean(
                                components.getName(), projectBean, components.getCountType(),
                                components.getKeepTime(), components.getRestTime(), components.getCount());
                        componentsBeans.add(itemBean);
                    }
                    collectItem.setComponents(componentsBeans);
                    mPresenter.postCollectedItem(collectItem);
                } else {
                    // Unfavourites by the id stored by getCollectedList or
                    // postCollectedListResponse.
                    mPresenter.postDeleteItem(exerciserId, collectedId);
                }
            } else {
                // When the user is not logged in, a dialog offers the login screen instead.
                showTipDialog();
            }
        } else if (id == R.id.iv_title_back) {
            finish();
        }
    }

    /**
     * 开始运动
     */
    private void startSport() {
        isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
        // All three permissions are needed on both paths; a request uses code 0, so
        // onRequestPermissionsResult can call this again.
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (isLogin) {
            //已登陆的情况
            if (EasyPermissions.hasPermissions(this, perms)) {
                // Logged in: the presenter checks whether another exercise is running and answers
                // in checkExerciseState, which does the navigation.
                mPresenter.checkExerciseState(exerciserId);
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        perms,
                        0);
            }
        } else {
            //未登陆的情况下直接跳转运动页面
            if (EasyPermissions.hasPermissions(this, perms)) {
                // Logged out: there is no state check, and the movement screen opens at once with
                // the same extras as in checkExerciseState.
                videoView.stopPlayback();
                if (sportItemBean == null) {
                    sportItemBean = new SportItemBean();
                }
                new MovementInfo();
                String movementInfo = MovementInfo.Movementdata(sportItemBean.getId() == null ? "自选运动" : sportItemBean.getId(),
                        sportItemBean.getTitle() == null ? "自选运动" : sportItemBean.getTitle(),
                        sportItemBean.getSubTitle() == null ? "自选运动" : sportItemBean.getSubTitle(),
                        selectedSportList.size() == 1 ? 4 : 3, null, true, null, null,
                        null, null, null);
                ARouter.getInstance()
                        .build("/ai/newMovement")
                        .withString("movementInfo", movementInfo)
                        .withSerializable("movementInfoList", new Gson().toJson(selectedSportList))
                        .navigation(this);
                ToastUtils.show(R.string.start_to_sport);
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        perms,
                        0);
            }
        }
    }

    /**
     * 播放视频
     *
     * @param uri 播放地址
     * @param autoShowDialog 未缓存时是否弹出流量提示框
     */
    private void setVideo(String uri, boolean autoShowDialog) {

        // A null or empty URL keeps the still image and hides the video card.
        if (uri == null || uri.equals("")) {
            ivReplace.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            return;
        }
        //获取CONNECTIVITY_SERVICE
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network nw = connectivityManager.getActiveNetwork();
        NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
        // When no active network reports capabilities, isWifi keeps its previous value.
        if (actNw != null) {
            //是否为WiFi连接
            isWifi = actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        //是否同意使用流量加载 强制播放
        if (isAgreeUseFlow) {
            startPlayVideo(uri);
        } else {
            //如果是wifi环境
            if (isWifi) {
                startPlayVideo(uri);
            } else {
                //是否缓存
                boolean isCache = false;
                // isCacheAll was computed when the list loaded; when it is false the proxy is
                // asked again, since videos may have finished caching since then.
                if (!isCacheAll) {
                    isCache = proxy.isCached(uri);
                    // isCache ends true only if no non-null component video is uncached, and a
                    // null video keeps the previous answer. Example: cached A, uncached B, cached
                    // C stops at B with false.
                    for (int i = 0; i < selectedSportList.size(); i++) {
                        if (selectedSportList.get(i).getProject().getVideo() != null) {
                            isCache = proxy.isCached(selectedSportList.get(i).getProject().getVideo());
                        }
                        if (!isCache) {
                            break;
                        }
                    }
                    //已经全部缓存播放过了，直接播放
                    if (isCache) {
                        startPlayVideo(uri);
                    } else {
                        //出现流量加载弹框
                        if (autoShowDialog) {
                            if (!isCacheAll) {
                                // The dialog appears only when autoShowDialog is true, as on list
                                // loads; item taps skip it but still get the overlay below when
                                // their own video is uncached.
                                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                //使用封装的dialog组件
                                LimitDialog limitDialog = new LimitDialog(this, R.style.dialog, "",
                                        new LimitDialog.OnDialogClickListener() {
                                            @Override
                                            public void onLeft(Dialog dialog, boolean result) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onRight(Dialog dialog) {
                                                // Agreeing plays the URL this call received and
                                                // makes consent last for the rest of the activity.
                                                isAgreeUseFlow = true;
                                                dialog.dismiss();
                                                startPlayVideo(uri);
                                            }
                                        })
                                        .setTitle("非Wi-Fi环境加载示范视频将消耗" + decimalFormat.format(totalVideoSize) + "M流量")
                                        .setPositiveButton("流量加载")
                                        .setNegativeButton("取消加载");
                                limitDialog.show();
                            }
                            // The overlay blocks taps on the video and switches the voice icon to
                            // the white set until startPlayVideo clears it.
                            isIntercept = true;
                            rlTips.setVisibility(View.VISIBLE);
                            DecimalFormat decimalFormat = new DecimalFormat("0.0");
                            tvTipsFlow.setText("非Wi-Fi环境播放，将消耗" + decimalFormat.format(totalVideoSize) + "M流量");
                            ivVoiceSetting.setImageResource(R.mipmap.icon_voice_off_white);
                        }
                        //当前视频已缓存则直接播放
                        if (proxy.isCached(uri)) {
                            // A cached current video plays at once even while others are uncached;
                            // that also hides the overlay just shown, leaving only the dialog.
                            startPlayVideo(uri);
                        } else {
                            isIntercept = true;
                            rlTips.setVisibility(View.VISIBLE);
                            DecimalFormat decimalFormat = new DecimalFormat("0.0");
                            tvTipsFlow.setText("非Wi-Fi环境播放，将消耗" + decimalFormat.format(totalVideoSize) + "M流量");
                            ivVoiceSetting.setImageResource(R.mipmap.icon_voice_off_white);
                        }
                    }
                } else {
                    startPlayVideo(uri);
                }
            }
        }
    }

    /**
     * 开始播放视频
     *
     * @param uri 播放地址
     */
    private void startPlayVideo(String uri) {
        // Clearing isIntercept makes the voice toggle use the dark icons again.
        isIntercept = false;
        cardView.setVisibility(View.VISIBLE);
        ivReplace.setVisibility(View.GONE);
        // Playing through the proxy URL lets the cache server store the video while it streams, so
        // later isCached checks for it turn true.
        String proxyUrl = proxy.getProxyUrl(uri);
        videoView.setVideoURI(Uri.parse(proxyUrl));
        videoView.requestFocus();
        videoView.start();

        //设置播放控制/设置启动视频的时候控制按钮默认为隐藏
        ivVideoControlOn.setVisibility(View.GONE);
        ivVideoControlOff.setVisibility(View.GONE);
        // Every path that plays hides the data-usage overlay here.
        rlTips.setVisibility(View.GONE);
    }

    /**
     * inflateRoleList and onActivityResult run this again, and each run adds another offset
     * listener and replaces the cache listener.
     */
    private void initListener() {
        // Duplicate offset listeners only apply the same absolute toolbar state again.
        appBarLayout.addOnOffsetChangedListener(this);
        ivTitleBack.setOnClickListener(this);
        btnStartSport.setOnClickListener(this);
        ivVoiceSetting.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        selectedSportAdapter.setOnItemClickListener(new SelectedSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Marks the tapped item and redraws the row before switching the preview to that
                // item.
                selectedSportAdapter.setSelectedPosition(pos);
                selectedSportAdapter.notifyDataSetChanged();
                //找到他对应的Url地址
                imageUrl = selectedSportList.get(pos).getProject().getImage();
                videoUrl = selectedSportList.get(pos).getProject().getVideo();
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                Long videoSize = selectedSportList.get(pos).getProject().getVideoSize();
                // This is whole-number division before the cast, as in initData, and a null size
                // formats as "0.0".
                ComSportActivity.this.videoSize = decimalFormat.format((double) (videoSize == null ? 0L : videoSize / 1024 / 1024));
                Glide.with(ComSportActivity.this).load(imageUrl).into(ivReplace);
                ivReplace.setVisibility(View.VISIBLE);
                // Passing false means an item tap never raises the dialog, only the overlay when
                // its video is uncached.
                setVideo(videoUrl, false);
            }
        });
        if (cacheListener != null) {
            proxy.unregisterCacheListener(cacheListener);
        }
        cacheListener = new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                // When the video is fully cached, the still image is hidden after 300 ms on the
                // main-thread handler.
                if (percentsAvailable == 100) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivReplace.setVisibility(View.GONE);
                        }
                    }, 300);
                }

            }
        };
        // Only the videoUrl current at this moment is watched, so caching progress of videos
        // picked later by a tap is not reported.
        if (videoUrl != null) {
            proxy.registerCacheListener(cacheListener, videoUrl);
        }
        videoView.setOnClickListener(this);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN toggles pause and play, and returning false leaves the event to the
                // view's other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        // While paused, ivVideoControlOn stays visible until the next tap or
                        // onPause.
                        ivVideoControlOn.setVisibility(View.VISIBLE);
                        ivVideoControlOff.setVisibility(View.GONE);
                    } else {
                        videoView.start();
                        ivVideoControlOff.setVisibility(View.VISIBLE);
                        // On resume, ivVideoControlOff flashes for 500 ms and is then hidden.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivVideoControlOff.setVisibility(View.GONE);
                            }
                        }, 500);
                        ivVideoControlOn.setVisibility(View.GONE);
                    }
                    return false;
                }
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();

                float sx = (float) (videoWidth) / videoView.getWidth();
                float sy = (float) (videoHeight) / videoView.getHeight();

                float max = Math.max(sx, sy);

                int width = (int) Math.ceil(videoWidth / max);
                int height = (int) Math.ceil(videoHeight / max);
                int heightPixel = ViewUtil.dip2px(ComSportActivity.this, 200);
                // The video view is fixed to full width and 200 dp height.
                videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPixel));
                Log.i(TAG, cardView.getWidth() + "--------------videoView......." + videoView.getWidth() + "......" + cardView.getHeight());
                // The earlier player, such as the one created in onCreate, is released only when
                // it is a different object; mp is kept so the mute toggle controls the live
                // player.
                if (mediaPlayer != null && mediaPlayer != mp) {
                    mediaPlayer.release();
                }
                mediaPlayer = mp;
                //播放时 默认静音
                mp.setVolume(0, 0);
                // Each prepared video starts muted, matching isMute and the off icon.
                isMute = true;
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
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login screen returns, the presenter refreshes the exerciser list.
        if (requestCode == ActivityRequestCode.LOGIN_CODE) {
            mPresenter.getRelateExerciserList();
        } else if (requestCode == 104) {
            init();
            if (data != null) {
                //重新获取list
                selectedSportList = (List<ComponentsItem>) data.getSerializableExtra("selectedSportList");
                exerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
                // The tags still come from the original JSON, because only the component list is
                // returned.
                comTagAdapter.setData(tagList);
                selectedSportAdapter.setData(selectedSportList);
                selectedSportAdapter.showDeleteBtn(false);
                selectedSportAdapter.showSelected(true);
                selectedItem = selectedSportAdapter.calculateTotalItem();
                selectedTime = selectedSportAdapter.calculateTotalTime();
                selectedMet = selectedSportAdapter.calculateTotalMet();
                tvComSportAmount.setText(selectedItem + "项");
                tvComSportTime.setText(selectedTime + "分钟");
                tvComSportMet.setText(selectedMet + "千卡");
                videoUrl = selectedSportList.get(0).getProject().getVideo();
                isCacheAll = isCacheAllVideo(selectedSportList);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                if (selectedSportList.get(0).getProject().getVideoSize() != null) {
                    videoSize = decimalFormat.format((double) (selectedSportList.get(0).getProject().getVideoSize() / 1024 / 1024));
                } else {
                    videoSize = decimalFormat.format(14.93);
                }
                imageUrl = selectedSportList.get(0).getProject().getImage();
                Glide.with(this).load(imageUrl).into(ivReplace);
                ivReplace.setVisibility(View.VISIBLE);
                setVideo(videoUrl, true);
                // Unlike initData, this clears the favourite state, since the new list may match
                // no favourite or a different one.
                isCollect = false;
                collectedId = null;
                tvCollection.setText("收藏");
                ivCollect.setBackgroundResource(R.mipmap.ic_collection);
                isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS;
                if (isLogin) {
                    mPresenter.getProjectList(exerciserId);
                }

                tvTip1.setText("1. 将手机靠墙或用支架固定住\n2. 距离手机1~2米直至全身进入人像框内\n3. 识别成功，开始锻炼");
                tvTip2.setText("1. 避免在饭前饭后2小时内进行运动\n2. 在开阔场地运动，避免误伤自己或他人\n3. 运动内若感身体不适，请立即停止运动并告知监护人");
            } else {
                initData();
            }
            // Listeners are wired again in both cases, because init created a new adapter that
            // needs its item-click listener.
            initListener();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The right button sets IS_FROM_COM and opens login with request code LOGIN_CODE, whose result
     * onActivityResult handles.
     */
    private void showTipDialog() {
        final MyDialog dialog = new MyDialog(this, "登录后才能使用该功能哦", "取消", "去登陆");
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
                //跳转登陆页面
                ARouter.getInstance()
                        .build("/login/loginActivity")
                        .withBoolean("isHome", false)
                        .withBoolean("isFromSelectCom", true)
                        .navigation(ComSportActivity.this, ActivityRequestCode.LOGIN_CODE);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        //视频暂停之后 控制按钮应该隐藏
        ivVideoControlOn.setVisibility(View.GONE);
        ivVideoControlOff.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared proxy from calling back into a destroyed activity.
        if (cacheListener != null) {
            proxy.unregisterCacheListener(cacheListener);
        }
        //停止播放
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    /**
     * Both dialog callbacks skip a finishing activity, so the progress dialog is never shown over
     * or dismissed from a closing screen.
     */
    @Override
    public void onDialogShow() {
        if (dialog != null && !isFinishing()) {
            dialog.popup(this);
        }
    }

    @Override
    public void onDialogDismiss() {
        if (dialog != null && !isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int absVerticalOffset = Math.abs(verticalOffset);

        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(ComSportActivity.this);
        // At the very top, with offset 0, the toolbar is transparent, the arrow is white, the
        // title is hidden and the status-bar dark theme is turned off.
        if (absVerticalOffset <= 0) {
            StatusBarUtil.setStatusBarDarkTheme(this, false);
            toolbar.setAlpha(0);
            ivTitleBack.setBackgroundResource(R.mipmap.ic_arrow_left_white);
            tvTitleName.setVisibility(View.INVISIBLE);
        } else {
            // Full opacity comes after one sixth of the scroll range: a range of 600 gives a
            // divisor of 100, so offset 50 gives alpha 0.5 and darkens the status bar, while
            // offset 20 gives 0.2 and leaves it as it was.
            float offsetPercentage = (float) absVerticalOffset / (totalScrollRange / 6);//获取偏移的百分比
            toolbar.setAlpha(1 * offsetPercentage);
            tvTitleName.setVisibility(View.VISIBLE);
            ivTitleBack.setBackgroundResource(R.mipmap.ic_arrow_left_black);
            if (offsetPercentage > 0.3) {
                StatusBarUtil.setStatusBarDarkTheme(this, true);
            }
        }
    }


}
