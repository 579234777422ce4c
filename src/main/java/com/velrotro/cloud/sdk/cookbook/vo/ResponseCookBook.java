package com.velrotro.cloud.sdk.cookbook.vo;

import com.google.gson.JsonElement;

/**
 * The cookbook cloud's answer: {responseCode, responseMessage, total, menuId, result}. result is
 * kept as the JSON it was read from, so copying this answer with Gson loses none of the recipe.
 * total is 0 when the answer has none.
 */
public class ResponseCookBook {

	private int responseCode;
	private String responseMessage;
	private int total;
	private String menuId;
	private JsonElement result;

	public int getTotal() {
		return total;
	}
}
