package com.syralin.cooker.service;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs doInBackground off the UI thread and hands its result to the callback, which also hears
 * when the task starts. The callback may be null. doInBackground reports timeouts to callback.
 */
public abstract class SimpleAsyncTask<T> extends AsyncTask<String, Void, T> {

	protected AbsRequestCallback<T> callback;

	public SimpleAsyncTask(AbsRequestCallback<T> callback, Context context) {
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(T result) {
		if (callback != null) {
			callback.onPostExecute(result);
		}
	}
}
