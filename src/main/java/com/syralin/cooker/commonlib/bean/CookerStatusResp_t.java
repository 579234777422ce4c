/*
 * Snapshot of the cooker's running state as reported back: current mode, working state, step,
 * remaining or clock time, warming timer, temperature and wait text. Unlike the recipe beans it
 * neither extends DataSupport nor implements Serializable, so it is not stored by LitePal and
 * cannot be Java-serialized.
 */
package com.syralin.cooker.commonlib.bean;

public class CookerStatusResp_t {
	private String modeName;  //模式名称
	/**
	 * Stored as given; values outside the four listed codes are not rejected.
	 */
	private int workingState; //运行状态： 0：烹饪中 1：烹饪完成 2：保温中 3: 等待保温
	private boolean orderMode; //是否为预约炒菜模式
	private int step; //步骤号
	/**
	 * Kept as raw text with no parsing here; by the stated format, 1 hour 30 minutes left arrives
	 * as 90.
	 */
	private String remainingCookTime; //传回剩余烹饪时间(格式：HH*60+MM)/当前机器时间(HH:MM)
	private String warmingTime; //传回保温定时
	/**
	 * An int rather than a boolean, unlike orderMode, so any mapping of its values lies with the
	 * caller.
	 */
	private int keepWarmWhenDone; //烹饪完成后, 是否自动进入保温
	private int temperature; //当前烹饪温度
	private String waitingText; //等待文字信息。waitingText 非空时， 填写当前等待时出现的文字
	
	
	
	public String getModeName() {
		return modeName;
	}
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}
	public int getWorkingState() {
		return workingState;
	}
	public void setWorkingState(int workingState) {
		this.workingState = workingState;
	}
	public boolean isOrderMode() {
		return orderMode;
	}
	public void setOrderMode(boolean orderMode) {
		this.orderMode = orderMode;
	}
	public int getStep() {
		return step;
	}
	public void setStep(int step) {
		this.step = step;
	}
	public String getRemainingCookTime() {
		return remainingCookTime;
	}
	public void setRemainingCookTime(String remainingCookTime) {
		this.remainingCookTime = remainingCookTime;
	}
	public String getWarmingTime() {
		return warmingTime;
	}
	public void setWarmingTime(String warmingTime) {
		this.warmingTime = warmingTime;
	}
	public int getKeepWarmWhenDone() {
		return keepWarmWhenDone;
	}
	public void setKeepWarmWhenDone(int keepWarmWhenDone) {
		this.keepWarmWhenDone = keepWarmWhenDone;
	}
	public int getTemperature() {
		return temperature;
	}
	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}
	public String getWaitingText() {
		return waitingText;
	}
	public void setWaitingText(String waitingText) {
		this.waitingText = waitingText;
	}


}
