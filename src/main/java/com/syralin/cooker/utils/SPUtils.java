/*
 * Stores and reads values as strings in the private share_data preferences file.
 */
package com.syralin.cooker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写; 调用方只存取字符串
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        // Every value is stored through String.valueOf, so 5 is saved as "5" and null as "null".
        getSp(context).edit().putString(key, String.valueOf(object)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // defaultObject has to be a String or null; any other type throws ClassCastException at
        // the cast.
        return getSp(context).getString(key, (String) defaultObject);
    }
}
