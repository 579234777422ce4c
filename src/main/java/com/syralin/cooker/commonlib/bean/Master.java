package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 星级大厨. Read from the cloud with Gson and cached through LitePal per user.
 */
public class Master extends DataSupport implements Serializable {

	private String name;//名字
	private String image;//头像
	private String bigImage;//大图
	private String description;//简介
	private String activityDate;//更新时间
	private String userId;//所属用户
	private int clickNumber;//浏览次数
	private int downloadNumber;//下载次数
	private int stars;//星级
	private long createUserId;//大厨的用户ID

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getBigImage() {
		return bigImage;
	}

	public String getDescription() {
		return description;
	}

	public String getActivityDate() {
		return activityDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getClickNumber() {
		return clickNumber;
	}

	public int getDownloadNumber() {
		return downloadNumber;
	}

	public int getStars() {
		return stars;
	}

	public long getCreateUserId() {
		return createUserId;
	}
}
