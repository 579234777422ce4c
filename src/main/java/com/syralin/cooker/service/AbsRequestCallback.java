/*
 * Base request callback that wraps a background request with an optional progress dialog.
 * onPreExecute builds the dialog, shows it only when the message is non-empty, then calls the
 * subclass hook onPreExecuted. onPostExecute cancels the dialog under the same test and passes the
 * result to onPostExecuted, so subclasses only supply those two hooks.
 */
package com.syralin.cooker.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public abstract class AbsRequestCallback<T> implements ReqeustCallback<T> {
	private String message;
	private Context mContext;
	private ProgressDialog mProgressDialog;

	public AbsRequestCallback(Context mContext, String message) {
		this.message = message;
		this.mContext = mContext;
	}

	@Override
	public void onPreExecute() {
		// If building or showing the dialog throws, the exception is only printed and
		// onPreExecuted is not reached.
		try {
			mProgressDialog = ProgressDialogFactory
					.createProgressDialog(mContext);
			mProgressDialog.setMessage(message);
			if (!TextUtils.isEmpty(message)) {
				mProgressDialog.show();
			}
			onPreExecuted();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPostExecute(T result) {
		// Uses the same emptiness test as onPreExecute, so cancel is only called on a dialog that
		// was shown.
		if (!TextUtils.isEmpty(message)) {
			mProgressDialog.cancel();
		}
		onPostExecuted(result);
	}

	/**
	 * 请求开始前显示相关内容
	 */
	public abstract void onPreExecuted();

	/**
	 * 请求得到相应后显示相应的数据
	 */
	public abstract void onPostExecuted(T t);

}
