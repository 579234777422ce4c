/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * A web page to share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
