/*
 * Builds two-button confirmation dialogs and a buttonless hint dialog, and shows or closes dialogs
 * through guarded helpers. upOrDeleteMenuDialog and getStopCookingDialog both go through
 * buttonDialog, as does showLogoutDialog in DialogWithButtonUtils. buttonDialog inflates
 * toast_hava_button with a left button that only dismisses and a right button that runs the
 * caller's listener. None of the factories here show their dialog. Callers pass it to showDialog
 * and keep the reference so they can close it later.
 */
package com.syralin.cooker.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.syralin.cooker.R;

/**
 * 确认框与提示框. 对话框由调用者用 showDialog/dismissDialog 显示和关闭;
 * dismissDialog 也可以在其他线程(如 Timer)调用.
 */
public class DialogManager {

    /**
     * 删除菜谱或保存到饭煲的确认框: 左边按钮取消, 右边按钮执行 listener (listener 负责关闭)
     */
    public static Dialog upOrDeleteMenuDialog(Context context, String cancelTxt, String hint,
                                              String okTxt, View.OnClickListener listener) {
        return buttonDialog(context, cancelTxt, hint, okTxt, listener);
    }

    /**
     * 停止烹饪的确认框
     */
    public static Dialog getStopCookingDialog(Context context, String msg, View.OnClickListener listener) {
        // The labels are fixed: the left button cancels and the right one runs listener, which has
        // to dismiss the dialog itself.
        return buttonDialog(context, "取消", msg, "确定", listener);
    }

    /**
     * 无按钮的提示框
     */
    public static Dialog showHintDialog(Context context, String msg) {
        return new AlertDialog.Builder(context).setMessage(msg).create();
    }

    public static void showDialog(Context context, Dialog dialog) {
        // A finishing Activity is about to lose its window, so nothing is shown on it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Null dialogs and dialogs already showing are ignored, so repeated calls show the dialog
        // only once.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Context context, Dialog dialog) {
        // A second call, or a call with a null dialog, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 文字加两个按钮 (toast_hava_button): 左边按钮关闭对话框, 右边按钮执行 listener
     */
    static Dialog buttonDialog(Context context, String cancelTxt, String msg, String okTxt,
                               View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.toast_hava_button);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.show_tv)).setText(msg);
        Button cancel = (Button) dialog.findViewById(R.id.bt_cancle);
        cancel.setText(cancelTxt);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = (Button) dialog.findViewById(R.id.bt_do);
        ok.setText(okTxt);
        // The right button only runs listener and does not dismiss, so the listener decides when
        // the dialog closes.
        ok.setOnClickListener(listener);
        return dialog;
    }
}
