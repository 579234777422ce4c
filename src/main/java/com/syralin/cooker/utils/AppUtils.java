/*
 * Helpers that read the installed app's version name and code from PackageManager, and that
 * normalise text by turning full-width characters into half-width ones and Chinese brackets into
 * ASCII brackets.
 */
package com.syralin.cooker.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本与文本整理
 */
public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package becomes an unchecked exception, so the version getters never
            // return null.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersioCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 全角转半角 (DBC case): 全角空格变为半角空格, 其余全角 ASCII 字符变为对应的半角字符.
     * 逐字转换, 结果再转换不变; null 返回 "".
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // U+FF01..U+FF5E maps onto U+0021..U+007E by subtracting 0xFEE0, for example 'Ａ'
                // U+FF21 becomes U+0041 'A'. The ideographic space needs its own case because
                // 0x3000 minus 0xFEE0 is negative.
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    /**
     * 将中文方括号【】换成半角的[], 使 TextView 换行整齐. 逐字替换, 结果再替换不变; null 返回 "".
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        // Character replace changes every occurrence, not only the first.
        return str.replace('【', '[').replace('】', ']');
    }
}
