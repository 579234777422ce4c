/*
 * Renders views into ARGB_8888 bitmaps, stacks two bitmaps vertically, shrinks a bitmap by
 * lowering JPEG quality, and writes PNG files. The methods share no state and each works only on
 * its arguments.
 */
package com.syralin.cooker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图: 把 View 或整个 ScrollView 的内容画成图片, 竖直拼接, 压缩并保存
 */
public class ScreenShotScollView {
    /** comp 压缩后的最大字节数 */
    private static final int MAX_BYTES = 100 * 1024;

    /**
     * 把 view 当前显示的内容画成图片
     */
    public static Bitmap getBitmapByView3(View view) {
        // Uses the view's laid-out size. A view that has not been measured has width or height 0,
        // and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把 ScrollView 的全部内容 (包括未显示在屏幕上的部分) 画成图片, 白色底
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int height = 0;
        // Sums the child heights rather than taking the ScrollView's own height, so content
        // scrolled off screen is included.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps transparent areas of the content from staying transparent in the
        // image.
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            // Each child draws at the canvas origin, and the translate then moves the origin down
            // by that child's height, so the children stack in order.
            child.draw(canvas);
            canvas.translate(0, child.getHeight());
        }
        return bitmap;
    }

    /**
     * 竖直拼接: first 在上, second 在下
     */
    public static Bitmap generateBitmap(Bitmap first, Bitmap second) {
        // The width is the wider of the two and the narrower bitmap is left-aligned with white to
        // its right; 100x50 over 80x30 gives 100x80.
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        // second starts at first's height, so the two touch without overlapping.
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 保存为 PNG 文件, 目录不存在时创建
     */
    public static void savePic(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream fails and the error is logged.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 质量压缩: 以 JPEG 逐步降低质量, 直到不超过 100KB (最低质量 10), 再解码成图片
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 on each pass (100, 90 and so on down to 10), so there are at most
        // nine re-encodes. The output at quality 10 is kept even if it is still over MAX_BYTES.
        while (baos.size() > MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Decoding gives a new bitmap with the same dimensions; only the JPEG loss is carried
        // over.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }
}
