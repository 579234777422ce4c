/*
 * Plain string record of an advert's title, small image, large image and video link; extending
 * LitePal's DataSupport lets it be stored as a table row, and Serializable lets it be passed
 * whole.
 */
package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class Advert extends DataSupport implements Serializable {

	private String aname;//广告标题
	private String pictrue;//广告小图
	private String bigImage;//广告大图
	private String vidolink;//广告视频链接

	public String getBigImage() {
		return bigImage;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	public String getPictrue() {
		return pictrue;
	}
	public void setPictrue(String pictrue) {
		this.pictrue = pictrue;
	}
	public String getVidolink() {
		return vidolink;
	}
	public void setVidolink(String vidolink) {
		this.vidolink = vidolink;
	}
	@Override
	public String toString() {
		// Only pictrue and vidolink appear in this text; aname and bigImage are left out.
		return "Advert [pictrue=" + pictrue + ", vidolink=" + vidolink+"]";
	}
	public String getAname() {
		return aname;
	}
	public void setAname(String aname) {
		this.aname = aname;
	}
}
