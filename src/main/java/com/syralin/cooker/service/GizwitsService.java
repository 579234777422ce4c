package com.syralin.cooker.service;

import android.content.Context;

import com.syralin.cooker.commonlib.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The account web API: the app token, the picture captcha and the request for an SMS code. Each
 * call runs in a SimpleAsyncTask and hands the answer's JSON text, as it came, to the callback; a
 * reply carrying "error_code" is a refusal. A request that can't reach the server or gets no
 * answer in time calls onTimeOut from the worker thread and delivers null.
 */
public class GizwitsService {

	//账号服务地址
	public static final String baseUrl = "http://account.example/app/";
	private static final int TIMEOUT = 30000;

	private static GizwitsService mService;

	private GizwitsService() {
	}

	public static GizwitsService getInstance() {
		if (mService == null) {
			mService = new GizwitsService();
		}
		return mService;
	}

	/**
	 * 获取APP Token: {"token","expire_at"}
	 */
	public void getToken(AbsRequestCallback<String> callback, Context context) {
		final String appId = AppConfig.getInstance(context).getAppID();
		new SimpleAsyncTask<String>(callback, context) {
			@Override
			protected String doInBackground(String... params) {
				return request(callback, baseUrl + "request_token", "appId", appId);
			}
		}.execute();
	}

	/**
	 * 获取图片验证码: {"captcha_id","captcha_url"}
	 */
	public void getPictureCode(AbsRequestCallback<String> callback, Context context, final String token) {
		new SimpleAsyncTask<String>(callback, context) {
			@Override
			protected String doInBackground(String... params) {
				return request(callback, baseUrl + "verify/codes?token=" + encode(token));
			}
		}.execute();
	}

	/**
	 * 校验图片验证码并发送短信验证码: {} when the code is sent
	 */
	public void sendMessage(final String token, final String captchaId, final String captchaCode,
			final String phone, AbsRequestCallback<String> callback, Context context) {
		new SimpleAsyncTask<String>(callback, context) {
			@Override
			protected String doInBackground(String... params) {
				return request(callback, baseUrl + "sms_code", "token", token, "captcha_id", captchaId,
						"captcha_code", captchaCode, "phone", phone);
			}
		}.execute();
	}

	/**
	 * GETs url, or POSTs the given name/value pairs as a form (null values left out), and returns
	 * the body of the answer, error answers included.
	 */
	private static String request(ReqeustCallback<String> callback, String url, String... form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (form.length > 0) {
				StringBuilder body = new StringBuilder();
				for (int i = 0; i + 1 < form.length; i += 2) {
					if (form[i + 1] != null) {
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(form[i]).append('=').append(encode(form[i + 1]));
					}
				}
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onTimeOut();
			}
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
