/*
 * Weibo SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * The token from an authorization's values ("access_token", "uid", "expires_in" in seconds).
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token;
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.token = values.getString("access_token", "");
        String expiresIn = values.getString("expires_in", "0");
        accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }
}
