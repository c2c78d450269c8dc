/*
 * Receives the WeChat SDK's callback intent, lets the SDK parse it, and turns the share result
 * into a "share.broadcast.action" broadcast. Its boolean extra "isSuccess" is true only when
 * errCode is 0. onCreate and onNewIntent both hand the incoming intent to handleIntent with this
 * activity as the handler, which leads to onResp. onResp then finishes the activity, so it lives
 * only for one callback.
 */
package cn.welraria.aifs.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.aifs.R;
import cn.welraria.common.result.share.WxAPIonLinstener;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 此类主要是用于获取微信的返回值，并通过广播通知分享结果
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI wxapi;
    public static WxAPIonLinstener linstener;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        if(wxapi!=null){
            // Passing this makes the SDK call onReq or onResp on this activity for whatever
            // request or response the intent carries.
            wxapi.handleIntent(getIntent(), this);
        }else {
            Log.e(TAG, "onCreate: 分享失败" );
        }
    }
    /**
     * Requests coming from WeChat are ignored; only responses produce a broadcast.
     */
    @Override
    public void onReq(final BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        if(baseResp!=null){
            // 0 is the only code treated as success; every other code, and a null response, sends
            // false.
            if(baseResp.errCode==0){
                Log.e(TAG, "onResp:分享成功1");
                Intent intent = new Intent("share.broadcast.action");
                intent.putExtra("isSuccess",true);
                //发送广播通知
                sendBroadcast(intent);
            }else {
                Log.e(TAG, "分享失败，错误码：" + baseResp.errCode);
                Intent intent = new Intent("share.broadcast.action");
                intent.putExtra("isSuccess",false);
                //发送广播通知
                sendBroadcast(intent);
            }
        }else{
            Log.e(TAG, "分享失败1");
            Intent intent = new Intent("share.broadcast.action");
            intent.putExtra("isSuccess",false);
            //发送广播通知
            sendBroadcast(intent);
        }
        // Reached on every branch, so the activity closes after handling one response.
        finish();
    }
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.wxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (wxapi != null) {
            wxapi.handleIntent(intent, this);
        }
    }
    /**
     * Stores the listener in a static field, so it is shared by all instances and kept after the
     * activity finishes.
     */
    public static void setWxLinstener(WxAPIonLinstener linstener){
        WXEntryActivity.linstener = linstener;
    }
}
