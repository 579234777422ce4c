/*
 * Weibo SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * upload posts a status with a picture: with a token, a text and a picture it keeps the text and
 * picture (getLastShareText(), getLastShareImage()) and answers onComplete with the new status
 * {"id":..,"text":..}; otherwise it answers onWeiboException. Answers come at once.
 */
package com.sina.weibo.sdk.net.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWeiboApi {
    private static long lastId;
    private static String lastShareText;
    private static Bitmap lastShareImage;

    private final String accessToken;

    private ShareWeiboApi(String accessToken) {
        this.accessToken = accessToken;
    }

    public static ShareWeiboApi create(Context context, String appKey, String accessToken) {
        return new ShareWeiboApi(accessToken);
    }

    /** The text of the last status posted, or null. */
    public static String getLastShareText() {
        return lastShareText;
    }

    /** The picture of the last status posted, or null. */
    public static Bitmap getLastShareImage() {
        return lastShareImage;
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        if (TextUtils.isEmpty(accessToken)) {
            listener.onWeiboException(new WeiboException("access token missing"));
        } else if (TextUtils.isEmpty(content) || bitmap == null) {
            listener.onWeiboException(new WeiboException("a status needs a text and a picture"));
        } else {
            lastShareText = content;
            lastShareImage = bitmap;
            try {
                listener.onComplete(new JSONObject().put("id", ++lastId).put("text", content).toString());
            } catch (JSONException e) {
                listener.onWeiboException(new WeiboException(e.getMessage()));
            }
        }
    }
}
