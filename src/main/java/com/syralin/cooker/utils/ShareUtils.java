/*
 * Sends content from the app to WeChat chats or moments, Sina Weibo and QQ, each through its own
 * SDK. One shared instance holds an activity, and each share method builds its SDK client from it
 * on the spot, so no client state is kept between calls. The WeChat paths check that the app is
 * installed, register the app id and send one request. The Weibo path has two steps: a web
 * authorization runs first, and the inner listener uploads the text and bitmap only once a valid
 * token comes back.
 */
package com.syralin.cooker.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.openapi.ShareWeiboApi;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtils {

	private Activity mAct;
	/**
	 * The single shared instance; it keeps the activity passed on the first getInstance call.
	 */
	private static ShareUtils mShareUtils;
	
	private ShareUtils(Activity act) {
		mAct = act;
	}
	
	/**
	 * Creates the instance only when none exists, so later calls return it unchanged and their
	 * activity argument goes unused.
	 */
	public static ShareUtils getInstance(Activity act) {
		if (mShareUtils == null) {
			mShareUtils = new ShareUtils(act);
		}
		return mShareUtils;
	}
	
	/**** 分享到朋友 ****/
	public void shareToWechatFriend(String title, String content, Bitmap bmp) {
		String AppId = "YOUR_WECHAT_APP_ID";
		//1、通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(mAct, AppId);
		// The installed-app check comes before registration, so when the app is missing a toast is
		// shown and nothing is registered or sent.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(mAct, "没有安装微信！", Toast.LENGTH_LONG).show();
			return;
		}
		//2、将应用的appId注册到微信
		api.registerApp(AppId);
		//3、封装网页消息对象，并调用API来发送消息到微信
		// o. 初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.wandoujia.com/apps/com.syralin.cooker";
		// a. 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象,并填充标题、描述
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		// A null content leaves the message description unset instead of assigning null.
		if (content != null) {
			msg.description = content;
		}
		// b. 设置缩略图
		msg.setThumbImage(bmp);
		// c. 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Tags the request with the current time in milliseconds, so separate shares normally get
		// distinct transaction strings.
		req.transaction = String.valueOf(System.currentTimeMillis());
		// The session scene sends to a single chat, while shareToWechatMoment uses the timeline
		// scene.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		// d. 调用api接口发送数据到微信
		api.sendReq(req);
	}
	
	/**** 分享到朋友圈 ****/
	public void shareToWechatMoment(Bitmap bmp) {
		String AppId = "YOUR_WECHAT_APP_ID";
		//1、通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(mAct, AppId);
		if (!api.isWXAppInstalled()) {
			Toast.makeText(mAct, "没有安装微信！", Toast.LENGTH_LONG).show();
			return;
		}
		//2、将应用的appId注册到微信
		api.registerApp(AppId);
		//3、初始化一个WXImageObject对象,填充图片
		WXImageObject imgObj = new WXImageObject(bmp);  
		// Unlike the friend share, this message carries only the image: no title, description or
		// thumbnail is set.
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		//4、构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		//5、调用api接口发送数据到微信
		api.sendReq(req);
	}
	
	/**** 分享到新浪微博 ****/
	public void shareToWeibo(String content, Bitmap bmp) {
		// Authorization info is built from the app key and the OAuth redirect page; the last
		// argument, the scope, is empty.
		AuthInfo mWeiboAuth = new AuthInfo(mAct, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
		SsoHandler handler = new SsoHandler(mAct, mWeiboAuth);
		// Authorization opens in a web page; the content and bitmap are held in the listener until
		// a token arrives.
		handler.authorizeWeb(new AuthListener(content, bmp));
	}

	/**** 分享到QQ ****/
	public void shareToQQFriend(String cookName, String path) {
		// The client instance is built with the application context, while shareToQQ itself still
		// takes the activity.
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mAct.getApplicationContext());
		Bundle params = new Bundle();
	    params.putString("title", cookName);
	    // The image goes in as a local file path, not a bitmap, and the title comes from cookName.
	    params.putString("imageLocalUrl", path);
	    // 5 = 纯图片分享
	    params.putInt("req_type", 5);
		// All three callbacks are empty, so success, error and cancel are not reported back to the
		// caller.
		mTencent.shareToQQ(mAct, params, new IUiListener() {
			@Override
			public void onError(UiError arg0) {}
			
			@Override
			public void onComplete(Object arg0) {}
			
			@Override
			public void onCancel() {}
		});
	}
	
	/**
	 * Non-static inner class, so after authorization it can reach mAct of the enclosing instance
	 * for the upload.
	 */
	class AuthListener implements WeiboAuthListener {
		private String mContent;
		private Bitmap mBmp;
		
		public AuthListener(String content, Bitmap bmp) {
			this.mContent = content;
			this.mBmp = bmp;
		}
		
		@Override
		public void onComplete(Bundle values) {
			// Builds the token from the bundle returned by authorization; isSessionValid decides
			// whether the upload runs at all.
			Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
	        if (accessToken.isSessionValid()) {
	        	ShareWeiboApi api = ShareWeiboApi.create(mAct, "YOUR_WEIBO_APP_KEY", accessToken.getToken());
				// Uploads the text with the bitmap; two empty strings are passed as the remaining
				// arguments, and the outcome only reaches standard output.
				api.upload(mContent, mBmp, "", "", new RequestListener() {
					@Override
					public void onComplete(String response) {
						System.out.println(response);
					}
					@Override
					public void onWeiboException(WeiboException e) {
						System.out.println(e.getMessage());
					}
				});
	        } else {
	        	values.getString("code", "");
	        }
		}
		@Override
		public void onCancel() {}
		@Override
		public void onWeiboException(WeiboException e) {
			// Authorization errors are printed to standard output and not shown to the user;
			// cancellation in onCancel is ignored.
			System.out.println(e.getMessage());
		}
	}
 	
}
