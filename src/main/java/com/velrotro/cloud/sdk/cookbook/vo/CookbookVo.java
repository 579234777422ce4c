package com.velrotro.cloud.sdk.cookbook.vo;

import com.google.gson.JsonElement;

/**
 * A recipe as the SDK sends it, read with Gson from the app's recipe JSON. content stays the JSON
 * it was read from, so its toString() is the content sent. A language of -1 means the service's
 * own language.
 */
public class CookbookVo {

	private Integer menuId;
	private String name;
	private String keywords;
	private int language = -1;
	private JsonElement content;

	public Integer getMenuId() {
		return menuId;
	}

	public String getName() {
		return name;
	}

	public String getKeywords() {
		return keywords;
	}

	public int getLanguage() {
		return language;
	}

	public JsonElement getContent() {
		return content;
	}
}
