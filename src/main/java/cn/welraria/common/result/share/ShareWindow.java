/*
 * Shows a bottom popup that shares a web link to WeChat friends, WeChat Moments, QQ or Qzone. show
 * stores the texts, the link and a local image path in fields, creates the QQ and WeChat SDK
 * handles, builds the view, registers a broadcast receiver and dims the activity; the dismiss
 * listener undoes the dimming and the registration. A click is routed by view id to a share
 * method: WeChat shares read the image into a bitmap and go through WxShareUtils, while QQ shares
 * pass a Bundle to the Tencent SDK. QQ results come back to this class's IUiListener methods,
 * Qzone results to a listener of its own, and WeChat outcomes are only seen through the broadcast.
 */
package cn.welraria.common.result.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.welraria.common.R;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The popup is its own click handler and its own QQ result listener, so a click and a QQ result
 * both land in methods of this class.
 */
public class ShareWindow extends PopupWindow implements View.OnClickListener ,IUiListener {

    /** APP_ID */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /** 缩略图大小 */
    private static final int THUMB_SIZE = 150;

    private LinearLayout llWeChatCircle;       //微信朋友圈
    private LinearLayout llWeChat;             //微信
    private LinearLayout llQQ;                 //QQ
    private LinearLayout llQQZone;             //QQ空间

    private String title;              //标题
    private String content;            //内容
    private String content2;           //内容
    private String url;
    private String imgUrl;
    /**
     * Held as an Activity because show needs its window for the decor view and for the alpha
     * setting.
     */
    private Activity mContext = null;


    //QQ分享
    private Tencent tencent;
    //微信分享
    private IWXAPI mWxApi;

    /**
     * 构造方法
     * @param context 上下文
     */
    public ShareWindow(Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * 显示分享弹窗
     */
    public void show( String title,String content,String content2,String url,String imgUrl){
        // The five values stay in fields so the share methods, which run later from clicks, can
        // read them; each show call replaces them.
        this.title=title;
        this.content=content;
        this.content2=content2;
        this.url=url;
        this.imgUrl=imgUrl;
        // The SDK handles and the view are rebuilt on every show, before the receiver is
        // registered and the popup appears.
        initTencent();
        initWindow();

        // While shown, the popup listens for "share.broadcast.action". The boolean extra
        // "isSuccess" on that broadcast decides the toast and whether the popup closes.
        IntentFilter intentFilter = new IntentFilter("share.broadcast.action");
        // Each registration here is paired with the unregisterReceiver call in the dismiss
        // listener.
        mContext.registerReceiver(broadcastReceiver,intentFilter);

        View rootView = mContext.getWindow().getDecorView();
        // Anchored to the decor view at the bottom with no offset, using the full width and
        // quarter height set in initWindow.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        //窗口背景透明
        WindowManager.LayoutParams windowLp = mContext.getWindow().getAttributes();
        // An alpha of 0.7 dims the whole activity window behind the popup; the dismiss listener
        // sets it back to 1.
        windowLp.alpha = 0.7f;
        mContext.getWindow().setAttributes(windowLp);
    }


    private void initTencent() {
        // 初始化，第一个参数：APPID，第二个参数：context
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(mContext, APP_ID, false);
        // 将appId注册到微信中
        mWxApi.registerApp(APP_ID);
    }

    /**
     * 初始化
     */
    private void initWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_pop_window, null,false);
        this.setContentView(view);
        //设置宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is a quarter of the window height, e.g. a 2000 px window gives a 500 px popup.
        this.setHeight(WindowUtils.getWindowHeight(mContext) / 4);

        // A non-null background is set together with outside-touchable so that a tap outside the
        // popup can close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow外部可触摸
        this.setOutsideTouchable(true);
        //设置PopupWindow动画效果
        this.setAnimationStyle(R.style.pop_window_anim);
        // Runs on every dismissal, whether from a tap outside or from a share result, restoring
        // full opacity and dropping the broadcast receiver.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowLp = mContext.getWindow().getAttributes();
                windowLp.alpha = 1;
                mContext.getWindow().setAttributes(windowLp);
                mContext.unregisterReceiver(broadcastReceiver);
            }
        });
        llWeChatCircle = view.findViewById(R.id.ll_share_to_we_chat_circle);
        llWeChat = view.findViewById(R.id.ll_share_to_we_chat);
        llQQ = view.findViewById(R.id.ll_share_to_qq);
        llQQZone = view.findViewById(R.id.ll_share_to_qq_zone);

        llWeChatCircle.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llQQZone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids outside the four branches are ignored.
        int id = v.getId();
        if(id==R.id.ll_share_to_qq){
            share2QQ();
        }else if(id==R.id.ll_share_to_qq_zone){
            share2QQZone();
        }else if(id==R.id.ll_share_to_we_chat_circle){
            share2WeChatCircle();
        }else if(id==R.id.ll_share_to_we_chat){
            share2WeChat();
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private void share2WeChatCircle() {
        // openImage gives null if the path cannot be read or decoded, and that null is passed on
        // as the thumbnail.
        Bitmap bitmap=openImage(imgUrl);
        // content becomes the WeChat title and content2 the description; the title field is not
        // passed here.
        WxShareUtils.shareWeb(mContext,url,content,content2,bitmap,WxShareUtils.Pengyouquan,mWxApi);
    }

    /**
     * 分享到微信
     */
    private void share2WeChat() {
        Bitmap bitmap=openImage(imgUrl);
        WxShareUtils.shareWeb(mContext,url,content,content2,bitmap,WxShareUtils.Friend,mWxApi);
    }

    /**
     * qq分享
     */
    private void share2QQ() {
        final Bundle params = new Bundle();
        // The QQ request carries the title, summary, target link and local image path; this popup
        // is the listener, so the result ends in a toast and a dismiss.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageLocalUrl", imgUrl);

        tencent.shareToQQ(mContext, params, this);
    }
    /**
     * qq空间分享
     */
    private void share2QQZone(){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary",content);
        params.putString("targetUrl", url);
        // Qzone takes the image as a list, which here holds just the single path.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        params.putStringArrayList("imageLocalUrl", imageUrls);

        // Unlike the QQ path, this listener only shows toasts and never dismisses the popup; a
        // warning is reported as success.
        tencent.shareToQzone(mContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast.makeText(mContext,"分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(mContext,"分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(mContext,"分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWarning(int i) {
                Toast.makeText(mContext,"分享成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A finished QQ share shows a toast and closes the popup, which also runs the dismiss
     * listener.
     */
    @Override
    public void onComplete(Object o) {
        Toast.makeText(mContext,"分享成功", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(mContext,"分享失败", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onCancel() {
        Toast.makeText(mContext,"分享取消", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * A warning closes the popup without any toast.
     */
    @Override
    public void onWarning(int i) {
        dismiss();
    }

    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the isSuccess extra counts as success; failure only shows a
            // toast and leaves the popup open for another try.
            boolean isSuccess=intent.getBooleanExtra("isSuccess",true);
            if(isSuccess){
                ToastUtils.show("分享成功！");
                dismiss();
            }else{
                ToastUtils.show("分享失败！");
            }
        }
    };
    /**
     * 打开本地图片文件
     */
    private Bitmap openImage(String bm) {
        // Decodes the file at the given path; a missing file or an IO error is printed and gives
        // null, and BitmapFactory also gives null for data it cannot decode.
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

}
