/*
 * Takes the WeChat SDK's return intent, lets the SDK's handleIntent pass it to onReq or onResp,
 * and finishes the screen whenever the intent is not handled, a request arrives, or a response has
 * been stored.
 */
package com.syralin.cooker.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.syralin.cooker.commonlib.utils.Global;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调页: 把微信的回答放入 Global.baseResp (LoginActivity.onResume 读取其中的 code), 然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this finish an intent the SDK does not recognise would leave an empty screen
        // open.
        if (!WXAPIFactory.createWXAPI(this, Global.AppID).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Global.baseResp = resp;
        finish();
    }
}
