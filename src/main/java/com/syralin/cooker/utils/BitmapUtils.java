/*
 * Image helpers: read a photo's Exif rotation, compute a decode subsampling factor from decoded
 * bounds, rotate a bitmap, and load one from a URL stream. calculateInSampleSize needs outWidth
 * and outHeight already filled, and rotateBitmapByDegree takes the angle that getBitmapDegree
 * returns.
 */
package com.syralin.cooker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片的读取、缩放与旋转
 */
public class BitmapUtils {

    /**
     * 读取照片 Exif 中的旋转角度 (0, 90, 180, 270)
     */
    public static int getBitmapDegree(String path) {
        try {
            // A missing tag defaults to normal; flipped and transposed orientations also fall
            // through to 0.
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as unrotated instead of failing.
            return 0;
        }
    }

    /**
     * 按目标宽高计算 inSampleSize, options 中须已有 outWidth/outHeight
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Example: 4000x3000 with a request of 800x600 gives round(5.0)=5 for both, so 5.
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio keeps both decoded sides near or above the request. max guards a
            // ratio that rounds to 0: height 1000 with request 600 gives 2, width 300 with request
            // 800 gives round(0.375)=0, and the result is 1.
            inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        return inSampleSize;
    }

    /**
     * 将图片按角度旋转, 返回新图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // With degree 0 the same object comes back, so callers can always take the result as their
        // new bitmap.
        if (degree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        // createBitmap may return the source itself; the old bitmap is recycled only when a new
        // one was made, and bm must not be used after that.
        if (returnBm != bm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 从本地(file://)或网络(http://)地址读取图片, 失败返回 null
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // decodeStream also returns null for data it cannot decode, so null covers read
            // failures and undecodable input alike.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    // The stream is closed in finally whether or not decoding worked; a close
                    // error is only logged.
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
