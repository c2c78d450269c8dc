/*
 * Sends a link to WeChat as a web-page message with a title, description and thumbnail, to the
 * friend or Moments scene that the caller chooses.
 */
package cn.welraria.common.result.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxShareUtils {

	public static final int Pengyouquan = 1;
	public static final int Friend = 0;
	private static final String WxAppId = "YOUR_WX_SHARE_APP_ID";

	/**
	 * 分享网页到微信好友或朋友圈
	 * @param scene Pengyouquan or Friend
	 */
	public static void shareWeb(final Context context, String url, String title, String content, Bitmap thumbBitmap, int scene, IWXAPI api){

		// Without the WeChat app installed, a toast is shown and nothing is sent.
		if(!api.isWXAppInstalled()){
			ToastUtils.show("您还没有安装微信");
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		msg.setThumbImage(thumbBitmap);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage";
		req.message = msg;
		// The scene is passed through unchanged: Friend is 0 and Pengyouquan is 1.
		req.scene = scene;
		api.sendReq(req);
	}
}
