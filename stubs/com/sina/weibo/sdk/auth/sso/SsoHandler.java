/*
 * Weibo SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * The stand-in authorization for one simulated user: authorizeWeb answers at once through the
 * listener with "uid", "expires_in" (one day) and an "access_token" computed from the app key,
 * the user and the time.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SsoHandler {
    private static final String UID = "1000001";

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorizeWeb(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", UID);
        values.putString("expires_in", String.valueOf(24 * 3600));
        values.putString("access_token", md5(authInfo.getAppKey() + ":" + UID + ":" + System.nanoTime()));
        listener.onComplete(values);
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
