/*
 * Weibo SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * The app's key, redirect URL and scope for authorization.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
