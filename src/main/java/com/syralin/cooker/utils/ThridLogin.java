/*
 * Runs QQ or WeChat sign-in and hands the resulting openId and nickname to an
 * OnOpenIdRetrievedListener. QQ returns both directly in its login callback. WeChat takes two
 * steps. First, weixinLogin stores the listener in a static field and sends an auth request.
 * Later, reqAccessToken takes the returned code, fetches a token and then the user info on a
 * background thread, and posts the listener call to the main thread. reqAccessToken does nothing
 * unless weixinLogin has stored a listener first.
 */
package com.syralin.cooker.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syralin.cooker.commonlib.utils.Global;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录 (QQ、微信), 得到 openId 和昵称后交给 OnOpenIdRetrievedListener
 */
public class ThridLogin {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WECHAT_URL = "http://wechat.example/sns/";

    /** 微信的回答经 WXEntryActivity 回到 LoginActivity, 再由 reqAccessToken 交给它 */
    private static OnOpenIdRetrievedListener mWeixinListener;

    /**
     * Receives the sign-in result; reqAccessToken delivers it on the main thread.
     */
    public interface OnOpenIdRetrievedListener {
        void onOpenIdRetrieved(String openId, String nickname);
    }

    /**
     * QQ 登录, 授权完成后在 UI 线程回调 listener
     */
    public static void qqLogin(Activity act, final OnOpenIdRetrievedListener listener) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, act.getApplicationContext());
        tencent.login(act, "get_simple_userinfo", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The response is cast to JSONObject, and a missing openid or nickname arrives as
                // an empty string through optString.
                JSONObject obj = (JSONObject) response;
                listener.onOpenIdRetrieved(obj.optString("openid"), obj.optString("nickname"));
            }

            // Errors and cancellation produce no listener call, so the caller gets no result on
            // those paths.
            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 微信登录: 向微信请求授权. 微信把带 code 的 SendAuth.Resp 交给 WXEntryActivity (存入
     * Global.baseResp), LoginActivity 回到前台时用 code 调用 reqAccessToken.
     */
    public static void weixinLogin(Activity act, OnOpenIdRetrievedListener listener) {
        // Stored before the install check, replacing any earlier listener; reqAccessToken reads it
        // later.
        mWeixinListener = listener;
        IWXAPI api = WXAPIFactory.createWXAPI(act, Global.AppID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(act, "没有安装微信！", Toast.LENGTH_LONG).show();
            return;
        }
        api.registerApp(Global.AppID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in its response.
        req.state = "cooker_login";
        api.sendReq(req);
    }

    /**
     * 用微信授权的 code 换取 access_token 和 openid, 再取用户昵称, 然后在 UI 线程回调
     * weixinLogin 的 listener. code 只能用一次, 所以先清除 Global.baseResp.
     */
    public static void reqAccessToken(final String code) {
        // Cleared first, even when the call then returns early, so the same code is not handled
        // again.
        Global.baseResp = null;
        // Copied to a final local, so the background thread uses the listener that is set at this
        // moment.
        final OnOpenIdRetrievedListener listener = mWeixinListener;
        if (TextUtils.isEmpty(code) || listener == null) {
            return;
        }
        // The requests run on a new thread because HttpUtils.get blocks.
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject token = getJson(WECHAT_URL
                            + "oauth2/access_token?appid=" + Uri.encode(Global.AppID)
                            + "&secret=" + Uri.encode(Global.AppSecret)
                            + "&code=" + Uri.encode(code)
                            + "&grant_type=authorization_code");
                    // getString throws JSONException if openid is missing, for example when the
                    // body was null and became {}; the catch then ends the flow with no callback.
                    final String openId = token.getString("openid");
                    JSONObject user = getJson(WECHAT_URL
                            + "userinfo?access_token=" + Uri.encode(token.getString("access_token"))
                            + "&openid=" + Uri.encode(openId));
                    final String nickname = user.getString("nickname");
                    // The listener call is posted to the main looper, so it may update the UI.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onOpenIdRetrieved(openId, nickname);
                        }
                    });
                } catch (JSONException e) {
                    // 请求失败, 或应答中没有 openid / nickname (如 code 无效)
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private static JSONObject getJson(String url) throws JSONException {
        String body = HttpUtils.get(url);
        // A failed request becomes an empty object, so the missing fields surface as a
        // JSONException in the caller.
        return new JSONObject(body == null ? "{}" : body);
    }
}
