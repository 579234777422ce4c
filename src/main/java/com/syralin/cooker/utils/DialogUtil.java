/*
 * Keeps at most one loading dialog in a static field. showLoadingDialog closes any previous dialog
 * before creating and showing a new one, and dismissDialog closes and forgets it. A separate
 * method shows a hint with one button.
 */
package com.syralin.cooker.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.syralin.cooker.service.ProgressDialogFactory;

/**
 * 全局唯一的加载框, 以及一个按钮的提示框
 */
public class DialogUtil {
    private static DialogUtil mInstance;
    /** 当前显示的加载框, dismissDialog 从任何线程都可关闭它 */
    private static Dialog mLoadingDialog;

    /**
     * Created lazily without locking; the instance holds no state, because the loading dialog is
     * static.
     */
    public static DialogUtil instance() {
        if (mInstance == null) {
            mInstance = new DialogUtil();
        }
        return mInstance;
    }

    /**
     * 显示加载框, 之前的加载框先关闭
     */
    public void showLoadingDialog(Context context, String message, boolean cancelable) {
        dismissDialog();
        mLoadingDialog = ProgressDialogFactory.createLoadingDialog(context, message);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    public static void dismissDialog() {
        // The field is cleared before dismissing, so a second call finds null and does nothing.
        Dialog dialog = mLoadingDialog;
        mLoadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示带"确定"按钮的提示
     */
    public void showHintDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
