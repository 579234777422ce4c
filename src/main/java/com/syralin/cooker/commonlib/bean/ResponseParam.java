package com.syralin.cooker.commonlib.bean;

import java.util.List;

/**
 * The cloud's answer to a recipe request, copied by Gson from the SDK's ResponseCookBook:
 * {responseCode, responseMessage, total, menuId, result: [CookBook]}, responseMessage left out.
 * total counts all matching recipes, not only this page; menuId is set by AddMenu.
 */
public class ResponseParam {

	private int responseCode;
	private int total;
	private String menuId;
	private List<CookBook> result;

	public int getResponseCode() {
		return responseCode;
	}

	public int getTotal() {
		return total;
	}

	public String getMenuId() {
		return menuId;
	}

	public List<CookBook> getResult() {
		return result;
	}

	public void setResult(List<CookBook> result) {
		this.result = result;
	}
}
