/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * WeChat's answer, handed to the app's IWXAPIEventHandler.onResp; errCode 0 means success.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
