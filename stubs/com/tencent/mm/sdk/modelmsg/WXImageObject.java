/*
 * WeChat SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * An image to share, kept as PNG bytes (null when the bitmap is null).
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = toBytes(bitmap, Bitmap.CompressFormat.PNG);
    }

    static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }
}
