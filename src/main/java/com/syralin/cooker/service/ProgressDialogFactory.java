package com.syralin.cooker.service;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * The spinners shown while a request or a cooker set-up runs.
 */
public class ProgressDialogFactory {

	/**
	 * How long a cooker set-up may run before createDialog's dialog gives up.
	 */
	private static final int SETUP_TIMEOUT = 60 * 1000;

	/**
	 * Told when the set-up dialog has timed out and closed itself; a plain dismiss() is not a
	 * time-out and tells nobody.
	 */
	public interface OnDialogDismissListener {
		void onDismiss();
	}

	/**
	 * Told when the user cancels the set-up (the 取消 button or the back key).
	 */
	public interface OnCancelListener {
		void onCancel();
	}

	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static Dialog createLoadingDialog(Context context, String message) {
		ProgressDialog dialog = createProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	/**
	 * A set-up spinner: from show() on, after SETUP_TIMEOUT it closes itself and tells
	 * dismissListener. Cancelling tells cancelListener; a dismiss() before the time-out stops it.
	 */
	public static Dialog createDialog(Context context, final OnDialogDismissListener dismissListener,
			final OnCancelListener cancelListener) {
		final ProgressDialog dialog = createProgressDialog(context);
		final Handler handler = new Handler(Looper.getMainLooper());
		final Runnable timeout = new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		};
		dialog.setMessage("正在配置，请稍候...");
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				dialog.cancel();
			}
		});
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				handler.removeCallbacks(timeout);
				handler.postDelayed(timeout, SETUP_TIMEOUT);
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				handler.removeCallbacks(timeout);
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (cancelListener != null) {
					cancelListener.onCancel();
				}
			}
		});
		return dialog;
	}
}
