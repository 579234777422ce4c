/*
 * Returns the external storage root with a trailing separator, so callers can append a file name
 * directly.
 */
package com.syralin.cooker.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡路径
 */
public class SDCardUtils {

    /**
     * SD卡根目录, 以"/"结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
