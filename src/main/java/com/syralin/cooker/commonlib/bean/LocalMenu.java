/*
 * Downloaded cloud recipe persisted through LitePal, holding mode, keep-warm and order settings,
 * texts, a thumbnail, download state and four child lists: main and minor ingredients, production
 * steps and curve steps. The lists start as empty ArrayLists, so getters return a usable list
 * unless a setter stores null. CurveStep and ProductionStep each keep a LocalMenu back reference,
 * which LitePal reads as a one-to-many link.
 */
package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 云菜谱
 */
public class LocalMenu extends DataSupport implements Serializable {

	private int menuId;//cookbook id
	private int id;//做法id

	private String category;//工作模式
	private String name;//云菜谱标题
	/**
	 * baowen and yuyue are int flags rather than booleans; nothing here limits them to particular
	 * values.
	 */
	private int baowen;//保温是否开启
	private int yuyue;//预约是否开启
	private String orderTime;//预约时间
	private String tips;//提示
	private List<Zhuliao> zhuliaos = new ArrayList<Zhuliao>();//主料
	private List<Fuliao> fuliaos = new ArrayList<Fuliao>();//辅料
	private List<ProductionStep> productionSteps = new ArrayList<ProductionStep>();//制作步骤
	private List<CurveStep> curveSteps = new ArrayList<CurveStep>();//曲线步骤
	//缩略图地址
	private String thumbnail;

	private boolean isDown;//下载状态

	/**
	 * Protected, unlike the other fields, so subclasses and this package can set it directly.
	 */
	protected String date;//下载日期
	protected String downNum;

	public LocalMenu() {
	}

	/**
	 * Sets only the four list-display fields; ids, settings and lists keep their defaults.
	 */
	public LocalMenu(String thumbnail, String name, String date, String downNum) {
		super();
		this.name = name;
		this.thumbnail = thumbnail;
		this.date = date;
		this.downNum = downNum;
	}
	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBaowen() {
		return baowen;
	}

	public void setBaowen(int baowen) {
		this.baowen = baowen;
	}

	public int getYuyue() {
		return yuyue;
	}

	public void setYuyue(int yuyue) {
		this.yuyue = yuyue;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public List<Zhuliao> getZhuliaos() {
		return zhuliaos;
	}

	public void setZhuliaos(List<Zhuliao> zhuliaos) {
		this.zhuliaos = zhuliaos;
	}

	public List<Fuliao> getFuliaos() {
		return fuliaos;
	}

	public void setFuliaos(List<Fuliao> fuliaos) {
		this.fuliaos = fuliaos;
	}

	public List<CurveStep> getCurveSteps() {
		return curveSteps;
	}

	public void setCurveSteps(List<CurveStep> curveSteps) {
		this.curveSteps = curveSteps;
	}

	public List<ProductionStep> getProductionSteps() {
		return productionSteps;
	}

	public void setProductionSteps(List<ProductionStep> productionSteps) {
		this.productionSteps = productionSteps;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public boolean isDown() {
		return isDown;
	}

	/**
	 * Under JavaBeans naming the property is down, not isDown.
	 */
	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDownNum() {
		return downNum;
	}

	public void setDownNum(String downNum) {
		this.downNum = downNum;
	}

	@Override
	public String toString() {
		// productionSteps is left out; since ProductionStep's text includes its localMenu, adding
		// it here would recurse without end.
		return "LocalMenu [id=" + id + ", category=" + category + ", name="
				+ name + ", baowen=" + baowen + ", yuyue=" + yuyue
				+ ", orderTime=" + orderTime + ", zhuliaos=" + zhuliaos
				+ ", fuliaos=" + fuliaos + ", curveSteps=" + curveSteps + "]";
	}


}
