package com.syralin.cooker.commonlib.bean;

import android.content.Context;

import com.syralin.cooker.commonlib.AppConfig;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 菜谱. Read from the cloud with Gson and stored through LitePal. The content is not filled when a
 * book is read from the database: getContent queries it by this book's id the first time.
 */
public class CookBook extends DataSupport implements Serializable {

	private long id;
	private int menuId;//菜谱ID
	private String name;//菜谱名
	private String keywords;//类别
	private int downloadNumber;//下载次数
	private String property;//"ok"为官方菜谱
	private String createDate;//创建时间
	private CookBookContent content;//做法
	private String userId;//所属用户
	private int flag;//4:收藏，3：推荐，2:自创，1:云菜谱，0:云菜谱已下载
	private boolean isDownload;//是否已下载

	public CookBook() {
	}

	/**
	 * A book created on this device belongs to the current user.
	 */
	public CookBook(Context context) {
		userId = AppConfig.getInstance(context).getUserID();
	}

	public long getId() {
		return id;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public int getDownloadNumber() {
		return downloadNumber;
	}

	public void setDownloadNumber(int downloadNumber) {
		this.downloadNumber = downloadNumber;
	}

	public String getProperty() {
		return property;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * The query runs only while the field is null and the book has been saved or found.
	 */
	public CookBookContent getContent() {
		if (content == null && id > 0) {
			List<CookBookContent> contents = DataSupport.where("cookbook_id=?", String.valueOf(id)).find(CookBookContent.class);
			if (contents.size() > 0) {
				content = contents.get(0);
			}
		}
		return content;
	}

	public void setContent(CookBookContent content) {
		this.content = content;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}
}
