/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * The shared message: title, description, a JPEG thumbnail and one media object.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        thumbData = WXImageObject.toBytes(bitmap, Bitmap.CompressFormat.JPEG);
    }
}
