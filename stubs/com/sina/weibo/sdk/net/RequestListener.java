/*
 * Weibo SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * Told the result of a Weibo API call: the response JSON, or the failure.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
