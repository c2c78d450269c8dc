/*
 * Shows a screen where the user picks which exercise results to share and then a platform.
 * onCreate injects the intent extras, creates the QQ and WeChat SDK handles and parses the JSON in
 * allSportItems into result, and initView turns each item result into a checked row. A platform
 * click collects the unchecked rows and posts a share record to the server. Only when the reply
 * has code 0 and non-empty data does it build a share link from that data and the exerciser's name
 * and hand it to the WeChat or QQ share helper. A QQ completion or a successful share broadcast
 * closes the screen; errors and cancels only show a toast.
 */
package cn.welraria.common.result.share.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.R;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.BaseObserver;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.network.Api;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.common.result.bean.param.RecordShareParam;
import cn.welraria.common.result.bean.resultBean.ResultField;
import cn.welraria.common.result.share.WxShareUtils;
import cn.welraria.common.result.share.adapter.RvSelectItem2ShareAdapter;
import cn.welraria.common.result.share.model.SelectItem2ShareAdapterBean;
import cn.welraria.common.result.share.utils.ImmersiveStatusBarUtil;
import cn.welraria.common.util.L;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The activity is its own click handler and its own QQ and Qzone result listener.
 */
public class ManyItemsShareActivity extends AppCompatActivity implements View.OnClickListener,IUiListener {

    private LinearLayout llWeChatCircle;       //微信朋友圈
    private LinearLayout llWeChat;             //微信
    private LinearLayout llQQ;                 //QQ
    private LinearLayout llQZone;              //QQ空间

    private RecyclerView rvSelectItems;
    private RvSelectItem2ShareAdapter rvSelectItem2ShareAdapter;
    /**
     * Refreshed from the adapter on every platform click and sent to the server as the start times
     * not to share.
     */
    private List<Long> allUnCheckedList ;
    /**
     * Set by the ARouter injector from the intent extras before onCreate reads it.
     */
    String allSportItems;//分享的项目，数据格式为json
    String content;      //内容
    String recordId;     //记录Id
    String m_content;
    //QQ 微信分享所需参数
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Loaded from SharedPreferences on the first share request and kept for later clicks.
     */
    ExerciserInfo exerciser;

    private static final int THUMB_SIZE = 150;
    //QQ分享
    private Tencent tencent;
    //微信分享
    private IWXAPI mWxApi;
    /**
     * Parsed from allSportItems in onCreate; it stays null when that string is empty, which leaves
     * the row list empty.
     */
    private ResultField result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_many_items_share);
        // Injection must come before allSportItems is read below.
        ARouter.getInstance().inject(this);
        tencent=Tencent.createInstance("YOUR_QQ_APP_ID",this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // 将appId注册到微信中
        mWxApi.registerApp(APP_ID);
        if(!allSportItems.equals("")){
            if(result==null){
                result=new ResultField();
            }
            Gson gson = new Gson();
            Type type = new TypeToken<ResultField>() {
            }.getType();

            // Gson reads the JSON into a ResultField, with the TypeToken supplying the full type;
            // this value replaces the empty object made just above.
            result = gson.fromJson(allSportItems,type);
        }
        // initView runs after parsing because it builds the rows from result.
        initView();
        IntentFilter intentFilter = new IntentFilter("share.broadcast.action");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver,intentFilter);
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //透明状态栏
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        // If the dark status-bar theme cannot be applied, a fixed status-bar colour is set
        // instead.
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initView() {
        rvSelectItems=findViewById(R.id.rv_select_item);
        rvSelectItems.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        List<SelectItem2ShareAdapterBean> list=new ArrayList<>();
        // Each item result becomes one row, and every row starts checked; the class name and
        // domain come from the whole result, and the rest comes from the item.
        if (result!=null){
            List<ResultField.ItemsResultsBean> itemsResults = result.getItemsResults();
            if(itemsResults!=null && itemsResults.size()!=0){
                for (ResultField.ItemsResultsBean items:itemsResults){
                    SelectItem2ShareAdapterBean selectItem2ShareAdapterBean = new SelectItem2ShareAdapterBean();
                    selectItem2ShareAdapterBean.setChecked(true);
                    selectItem2ShareAdapterBean.setClassName(result.getFieldName());
                    selectItem2ShareAdapterBean.setDomain(getDomain(result.getLevel()));
                    // The pass rate is a fraction turned into a rounded percent, e.g. 0.876 gives
                    // 87.6 and then "88".
                    selectItem2ShareAdapterBean.setPassPercent(String.valueOf(Math.round(items.getPassedRate()*100)));
                    selectItem2ShareAdapterBean.setProjectName(items.getName());
                    selectItem2ShareAdapterBean.setLevel(getLevel(items.getScore()));
                    selectItem2ShareAdapterBean.setId(items.getSportId());
                    selectItem2ShareAdapterBean.setStartDate(items.getStartTime());
                    list.add(selectItem2ShareAdapterBean);
                }
            }
        }
        rvSelectItem2ShareAdapter=new RvSelectItem2ShareAdapter(list);
        rvSelectItems.setAdapter(rvSelectItem2ShareAdapter);
        rvSelectItems.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 12 px above and below each row, so neighbouring rows are 24 px apart.
                outRect.top=12;
                outRect.bottom=12;
            }
        });
        llWeChatCircle = findViewById(R.id.ll_share_to_we_chat_circle);
        llWeChat = findViewById(R.id.ll_share_to_we_chat);
        llQQ = findViewById(R.id.ll_share_to_qq);
        llQZone = findViewById(R.id.ll_share_to_qq_zone);
        llWeChatCircle.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llQZone.setOnClickListener(this);
    }

    /**
     * Grades a score by fixed bands: 90 and up is S, 80 to under 90 is A, 70 to under 80 is B, and
     * anything lower is C; e.g. 85 gives A.
     */
    private String getLevel(Double score) {
        if(score>=90){
            return "S";
        }else if(score>=80){
            return "A";
        }else if(score>=70){
            return "B";
        }else {
            return "C";
        }
    }

    /**
     * Maps levels 1 to 6 to a label that runs from nation down to class, e.g. 3 gives "超过全市"; any
     * other value falls back to the default label.
     */
    private String getDomain(Integer level) {
        switch (level){
            case 1:return "超过全国";
            case 2:return "超过全省";
            case 3:return "超过全市";
            case 4:return "超过全区";
            case 5:return "超过全校";
            case 6:return "超过全班";
        }
        return "超过运动爱好者";//默认
    }

    /**
     * Closes the screen without sharing.
     */
    public void cancelShare(View view){
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The unchecked list is read before dispatch so that getRecordShare sends the current
        // selection.
        allUnCheckedList=rvSelectItem2ShareAdapter.getAllUnChecked();
        // Platform codes are 1 Moments, 2 QQ, 3 Qzone and 4 WeChat friend; shareUtile switches on
        // the same codes.
        if(id==R.id.ll_share_to_we_chat_circle){
            getRecordShare(1);
        }else if(id==R.id.ll_share_to_qq){
            getRecordShare(2);
        }else if(id==R.id.ll_share_to_qq_zone){
            getRecordShare(3);
        }else if(id==R.id.ll_share_to_we_chat){
            getRecordShare(4);
        }
    }


    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without isSuccess counts as success and closes the screen; failure only
            // shows a toast.
            boolean isSuccess=intent.getBooleanExtra("isSuccess",true);
            if(isSuccess){
                ToastUtils.show("分享成功！");
                finish();
            }else{
                ToastUtils.show("分享失败！");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the receiver registered in onCreate before the activity goes away.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }


    /**
     * 打开本地图片文件
     */
    private Bitmap openImage(String bm) {
        // Returns null when the file is missing, unreadable or not decodable as an image, and the
        // caller passes that null on as the thumbnail.
        Bitmap bmFile = null;
        try {
            BufferedInputStream bins = new BufferedInputStream(new FileInputStream(bm));// 获取输入流
            bmFile = BitmapFactory.decodeStream(bins);
            bins.close();// 关闭流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmFile;
    }


    /**
     * Reads the image path into a bitmap and sends the link through WxShareUtils; share2WeChat
     * below does the same, so the scene argument alone picks the target.
     */
    private void share2WeChatCircle(Context context, String url, String title, String content, String imgUrl,int Scene, IWXAPI api) {
            Bitmap bitmap=openImage(imgUrl);
            WxShareUtils.shareWeb(context, url, title, content,bitmap, Scene, api);
    }

    private void share2WeChat(Context context, String url, String title, String content, String imgUrl,int Scene, IWXAPI api) {
        Bitmap bitmap=openImage(imgUrl);
        WxShareUtils.shareWeb(context, url, title, content,bitmap, Scene, api);
    }

    /**
     * qq分享
     */
    private void share2QQ(String mTitle,String mContent,String targetUrl,String imgUrl) {
        // The QQ result reaches this activity's IUiListener methods through onActivityResult.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mTitle);
        params.putString("summary", mContent);
        params.putString("targetUrl", targetUrl);
        params.putString("imageLocalUrl", imgUrl);
        tencent.shareToQQ(this, params, this);

    }
    private void share2QQZone(String  mTitle,String mContent,String targetUrl,String imgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type",
                1);
        params.putString("title", mTitle);
        params.putString("summary",
                mContent);
        params.putString("targetUrl",targetUrl);
        // Qzone takes image paths as a list, which here holds one path.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        params.putStringArrayList("imageLocalUrl", imageUrls);
        tencent.shareToQzone(this, params, this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 把QQ分享的回调结果交给Tencent SDK处理
        Tencent.onActivityResultData(requestCode,resultCode,data,this);
        // Request code 10100 with one of the three listed result codes is also passed to
        // handleResultData, and request code 563 just closes the screen.
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data,this);
            }
        }else if (requestCode==563){
           finish();
        }
    }

    /**
     * Only a completed QQ or Qzone share closes the screen; an error or a cancel keeps it open so
     * the user can try again.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtils.show("分享成功");
        finish();
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.show("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.show("已取消分享");
    }

    @Override
    public void onWarning(int i) {

    }
    /**
     * 向服务端提交分享记录，成功后分享到对应平台
     * @param share_platform 1朋友圈 2QQ 3QQ空间 4微信
     */
    private void getRecordShare(final int share_platform) {
        // The record carries the adapter's start date, the exerciser id, recordId and the
        // unchecked start times collected on the click.
        RecordShareParam param = new RecordShareParam();

        // exerciser is read from SharedPreferences only once; later clicks reuse it, and its name
        // also goes into the share link.
        if(exerciser==null){
            exerciser= SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
        }
        param.setDate(rvSelectItem2ShareAdapter.getStartData());
        param.setExerciserId(exerciser.getId());
        param.setRecordId(recordId);
        param.setNotShareStartTimes(allUnCheckedList);

        RetrofitManager.getInstance(true).getCommonService()
                .postRecordShare(createRequestBody(param))
                .compose(Api.sTransformer)//线程切换
                .subscribe(new BaseObserver(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseBody o) {
                        //手动解析响应中的code和data
                        try {
                            // The reply body is parsed by hand with fastjson rather than through a
                            // typed model.
                            String json= o.string();
                            L.e(""+json);
                            JSONObject jsonObject=JSONObject.parseObject(json);
                            String code=jsonObject.getString("code");
                            String data=jsonObject.getString("data");
                            // Sharing starts only for code "0" with non-empty data; any other
                            // reply, e.g. code "1" or data "", does nothing visible here.
                            if("0".equals(code)    && data!=null && !data.equals("") ){
                                shareUtile(share_platform,exerciser.getName(),data);
                            }
                        } catch (IOException e) {
                            // A failure while reading the body sets the stored login state to
                            // NOT_LOGIN and shares nothing.
                            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.NOT_LOGIN);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
    /**
     * Serialises any object with Gson into a JSON request body with a UTF-8 media type.
     */
    RequestBody createRequestBody(Object jsonObject) {
        Gson gson=new Gson();
        String strEntity = gson.toJson(jsonObject);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    }

    /**
     * Every platform gets the same link, built from the server's data and the exerciser name,
     * along with a fixed image path. Moments gets a fixed title with content as the description,
     * QQ and Qzone get content as both title and summary, and WeChat friend gets content as both
     * title and description.
     */
    private void shareUtile(int shareType, String shareName, String data) {

        switch (shareType){
            case 1:
                share2WeChatCircle(ManyItemsShareActivity.this,"https://share.example/?id=" + data + "&name=" + shareName,"强基计划训练",content,"app_sc/src/main/res/drawable/app_start_ic.png",   WxShareUtils.Pengyouquan, mWxApi);
                break;
            case 2:
                share2QQ(content,content,"https://share.example/?id=" + data + "&name=" + shareName,"app_sc/src/main/res/drawable/app_start_ic.png");
                break;//QQ分享
            case 3:

                share2QQZone(content,content,"https://share.example/?id=" + data + "&name=" + shareName,"app_sc/src/main/res/drawable/app_start_ic.png");
                break;
            case 4:
                share2WeChat(ManyItemsShareActivity.this,"https://share.example/?id=" + data + "&name=" + shareName,content,content,"app_sc/src/main/res/drawable/app_start_ic.png",   WxShareUtils.Friend, mWxApi);
                break;
            // Codes outside 1 to 4 share nothing.
            default:
                break;
        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 100 and returns the bytes; with needRecycle true
     * the bitmap is recycled and must not be used afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
