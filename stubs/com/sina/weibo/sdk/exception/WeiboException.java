/*
 * Weibo SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * A failed Weibo call.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
