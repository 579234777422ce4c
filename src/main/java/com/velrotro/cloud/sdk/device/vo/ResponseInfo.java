package com.velrotro.cloud.sdk.device.vo;

import com.google.gson.JsonElement;

/**
 * The device cloud's answer: {responseCode, responseMessage, result}. result is kept as the JSON
 * it was read from, so copying this answer with Gson loses nothing.
 */
public class ResponseInfo {

	private int responseCode;
	private String responseMessage;
	private JsonElement result;
}
