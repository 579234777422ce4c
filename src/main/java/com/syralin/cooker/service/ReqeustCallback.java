package com.syralin.cooker.service;

/**
 * What a request reports: onPreExecute and onPostExecute on the UI thread, onTimeOut on the
 * thread that found the timeout.
 */
public interface ReqeustCallback<T> {

	void onPreExecute();

	void onPostExecute(T result);

	void onTimeOut();
}
