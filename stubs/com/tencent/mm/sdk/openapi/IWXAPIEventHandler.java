/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * Implemented by the app's <package>.wxapi.WXEntryActivity, which receives WeChat's answers.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
