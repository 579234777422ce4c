package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 制作步骤. Stored through LitePal in the rows of a CookBookContent (cookbookcontent_id).
 */
public class MakeStep extends DataSupport implements Serializable {

	private int indexs;//步骤序号
	private String content;//步骤说明
	private String image;//步骤图片

	public int getIndexs() {
		return indexs;
	}

	public void setIndexs(int indexs) {
		this.indexs = indexs;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
