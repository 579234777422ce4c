/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * Sign-in: the app sends a Req; WeChat answers with a Resp carrying the one-time code that the
 * app exchanges over HTTP for an access token and open id.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
