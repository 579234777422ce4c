/*
 * Hides the soft keyboard of the window that holds a given view.
 */
package com.syralin.cooker.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyBoardUtils {

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftPan(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the window token, so it has to be attached; flag 0 hides the keyboard
        // however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
