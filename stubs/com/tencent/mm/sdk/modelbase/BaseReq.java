/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * A request the app sends to WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
