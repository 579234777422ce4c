/*
 * One illustrated preparation step of a LocalMenu, stored through LitePal: image URL, step number
 * and description, with a back reference to the owning menu.
 */
package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 制作步骤，对应图文步骤
 */
public class ProductionStep extends DataSupport implements Serializable {

	private String imgUrl;//步骤图片
	/**
	 * A string, so sorting on it puts "10" before "2".
	 */
	private String stepNum;//步骤编号
	private String stepDescription;//步骤描述

	private LocalMenu localMenu;

	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getStepNum() {
		return stepNum;
	}
	public void setStepNum(String stepNum) {
		this.stepNum = stepNum;
	}
	public String getStepDescription() {
		return stepDescription;
	}
	public void setStepDescription(String stepDescription) {
		this.stepDescription = stepDescription;
	}
	public LocalMenu getLocalMenu() {
		return localMenu;
	}
	public void setLocalMenu(LocalMenu localMenu) {
		this.localMenu = localMenu;
	}
	@Override
	public String toString() {
		// Includes the whole localMenu; this ends only because LocalMenu's text leaves out
		// productionSteps.
		return "ProductionStep [localMenu=" + localMenu + ", imgUrl=" + imgUrl
				+ ", stepNum=" + stepNum + ", stepDescription="
				+ stepDescription + "]";
	}

}
