package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 配料. Stored through LitePal in the rows of a CookBookContent (cookbookcontent_id); category 0
 * is a main ingredient and 1 a minor one.
 */
public class Ingredient extends DataSupport implements Serializable {

	private String name;//名称
	private String deal;//用量，"-1"为不显示
	private String unit;//单位
	private int category;//0:主料，1:辅料

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDeal() {
		return deal;
	}

	public void setDeal(String deal) {
		this.deal = deal;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setCategory(int category) {
		this.category = category;
	}
}
