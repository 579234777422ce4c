/*
 * Describes what one cooking mode lets the user set: flags for keep-warm, order, cook time,
 * temperature and taste, plus ranges, step sizes and defaults for time, order time and
 * temperature. Every range, step and default is held as a string, and nothing here parses it or
 * checks it against the flags. It is a plain bean, neither persisted by LitePal nor serializable.
 */
package com.syralin.cooker.commonlib.bean;

public class ModeSpec {
	private String modeName;   //模式名称
	private boolean isKeepWarm;//是否有保温
	/**
	 * Independent of isKeepWarm; nothing stops a default of true on a mode whose isKeepWarm is
	 * false.
	 */
	private boolean keepWramDefault; //保温默认开关
	private boolean isOrder;//是否有预约
	private boolean isTime;//是否有烹饪时间设置
	private boolean isTemp;//是否有温度设置
	/**
	 * The range format is not defined in this class; parsing into bounds and matching against the
	 * step and default falls to the reader.
	 */
	private String cookTimeRange;//烹饪时间设置范围
	private String orderTimeRande;//预约时间范围
	private String tempRange;//温度设置范围
	private String timeStep;//时间步进
	private String tempStep;//温度步进
	private String orderStep;//预约步进
	private String cookTimeDefault;//烹饪时间默认值
	private String orderTimeDefault;//预约时间默认值
	private String tempDefault;//温度默认值

	private boolean isTaste; //是否烹饪口感

	
	
	public String getModeName() {
		return modeName;
	}
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}
	/**
	 * The boolean fields keep the is prefix but their accessors drop it, so under JavaBeans naming
	 * the properties are keepWarm, order, time, temp and taste.
	 */
	public boolean isKeepWarm() {
		return isKeepWarm;
	}
	public void setKeepWarm(boolean isKeepWarm) {
		this.isKeepWarm = isKeepWarm;
	}
	public boolean isOrder() {
		return isOrder;
	}
	public void setOrder(boolean isOrder) {
		this.isOrder = isOrder;
	}
	public boolean isTime() {
		return isTime;
	}
	public void setTime(boolean isTime) {
		this.isTime = isTime;
	}
	public boolean isTemp() {
		return isTemp;
	}
	public void setTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}
	public boolean isTaste() {
		return isTaste;
	}
	public void setTaste(boolean isTaste) {
		this.isTaste = isTaste;
	}
	public String getCookTimeRange() {
		return cookTimeRange;
	}
	public void setCookTimeRange(String cookTimeRange) {
		this.cookTimeRange = cookTimeRange;
	}
	public String getTempRange() {
		return tempRange;
	}
	public void setTempRange(String tempRange) {
		this.tempRange = tempRange;
	}
	public String getOrderTimeRande() {
		return orderTimeRande;
	}
	public void setOrderTimeRande(String orderTimeRande) {
		this.orderTimeRande = orderTimeRande;
	}
	public String getTimeStep() {
		return timeStep;
	}
	public void setTimeStep(String timeStep) {
		this.timeStep = timeStep;
	}
	public String getTempStep() {
		return tempStep;
	}
	public void setTempStep(String tempStep) {
		this.tempStep = tempStep;
	}
	public String getOrderStep() {
		return orderStep;
	}
	public void setOrderStep(String orderStep) {
		this.orderStep = orderStep;
	}
	public boolean isKeepWramDefault() {
		return keepWramDefault;
	}
	public void setKeepWramDefault(boolean keepWramDefault) {
		this.keepWramDefault = keepWramDefault;
	}
	public String getCookTimeDefault() {
		return cookTimeDefault;
	}
	public void setCookTimeDefault(String cookTimeDefault) {
		this.cookTimeDefault = cookTimeDefault;
	}
	public String getOrderTimeDefault() {
		return orderTimeDefault;
	}
	public void setOrderTimeDefault(String orderTimeDefault) {
		this.orderTimeDefault = orderTimeDefault;
	}
	public String getTempDefault() {
		return tempDefault;
	}
	public void setTempDefault(String tempDefault) {
		this.tempDefault = tempDefault;
	}


}
