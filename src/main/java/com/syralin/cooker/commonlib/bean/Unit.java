package com.syralin.cooker.commonlib.bean;

/**
 * 食材单位, read with Gson from the "result" list of the food-unit request.
 */
public class Unit {

	private String name;//单位名称

	public String getName() {
		return name;
	}
}
