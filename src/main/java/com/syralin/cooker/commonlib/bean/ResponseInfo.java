package com.syralin.cooker.commonlib.bean;

/**
 * The cloud's answer about one device's current recipe, copied by Gson from the SDK's
 * ResponseInfo: {responseCode, responseMessage, result: CookBook}.
 */
public class ResponseInfo {

	private int responseCode;
	private String responseMessage;
	private CookBook result;

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public CookBook getResult() {
		return result;
	}
}
