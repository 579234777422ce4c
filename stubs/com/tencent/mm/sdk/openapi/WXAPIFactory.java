/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * The stand-in "WeChat app" with one simulated, always-installed user:
 * - Sign-in (SendAuth.Req): answers by starting the app's <package>.wxapi.WXEntryActivity with a
 *   SendAuth.Resp whose code is computed from the app id (the same user always gets the same code,
 *   so the WeChat OAuth stand-in on wechat.example derives the same open id from it).
 *   IWXAPI.handleIntent in that activity turns the intent back into the SendAuth.Resp.
 * - Share (SendMessageToWX.Req): keeps the request and reports success (sendReq returns true);
 *   a message without a media object, or an image message without image data, is refused.
 *   A run reads the last accepted share with WXAPIFactory.getLastShare().
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;

import java.math.BigInteger;
import java.security.MessageDigest;

public class WXAPIFactory {
    private static final String EXTRA_CODE = "wx_standin_auth_code";
    private static final String EXTRA_STATE = "wx_standin_auth_state";
    private static final String EXTRA_TRANSACTION = "wx_standin_transaction";

    private static SendMessageToWX.Req lastShare;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    /** The last share WeChat accepted, or null. */
    public static SendMessageToWX.Req getLastShare() {
        return lastShare;
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;
        private final String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendAuth.Req) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.putExtra(EXTRA_CODE, md5("wechat-user:" + appId));
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                intent.putExtra(EXTRA_TRANSACTION, req.transaction);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                if (share.message == null || share.message.mediaObject == null
                        || (share.message.mediaObject instanceof WXImageObject
                        && ((WXImageObject) share.message.mediaObject).imageData == null)) {
                    return false;
                }
                lastShare = share;
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
