/*
 * QQ SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * The stand-in "QQ app" with one simulated user (nickname NICKNAME):
 * - login answers at once, through the IUiListener the app gave, with a JSONObject
 *   {"ret":0,"openid":..,"nickname":..}; the open id is computed from the app id, so the same
 *   user always gets the same open id.
 * - shareToQQ reads the picture at the Bundle's "imageLocalUrl"; if it decodes, the share is kept
 *   (getLastShare() returns a copy of the Bundle, with "title" and "imageLocalUrl") and
 *   onComplete({"ret":0}) follows, else onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Tencent {
    public static final String NICKNAME = "QQ用户";

    private static Bundle lastShare;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The last share QQ accepted, or null. */
    public static Bundle getLastShare() {
        return lastShare;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", md5("qq-user:" + appId));
            response.put("nickname", NICKNAME);
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String path = params.getString("imageLocalUrl");
        if (path == null || BitmapFactory.decodeFile(path) == null) {
            listener.onError(new UiError(-6, "image not readable", path));
            return;
        }
        lastShare = new Bundle(params);
        try {
            listener.onComplete(new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
