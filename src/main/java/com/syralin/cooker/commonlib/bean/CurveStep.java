/*
 * One step of a cooking curve inside a LocalMenu, stored through LitePal: the shi, fen and temp
 * values as strings, a condition switch with its value, next action and hint, a notify switch with
 * its hint, and a remark. The back reference to LocalMenu, together with LocalMenu's list of
 * CurveStep, forms LitePal's one-to-many association.
 */
package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class CurveStep extends DataSupport implements Serializable {


	private int id;
	/**
	 * Comes from the caller and is distinct from the database id; the full constructor sets this
	 * but not id.
	 */
	private int stepId;//曲线ID
	private String shi;
	private String fen;
	private String temp;
	/**
	 * Stored as an int; the three text fields below are not cleared or checked when it is off.
	 */
	private int conditionSwitch;//开关状态
	private String conditionValue;//开关状态启动则有值
	private String nextAction;//开关状态启动则有值
	private String contidionHint;//开关状态启动则有值
	private int notitySwitch;
	private String notityHint;
	private String remark;

	/**
	 * Not transient, so serializing a step also writes the whole LocalMenu and its lists.
	 */
	private LocalMenu localMenu;

	/**
	 * Kept because declaring the full constructor removes Java's implicit no-argument one.
	 */
	public CurveStep(){}
	public CurveStep(int stepId, String shi, String fen, String temp,
			int conditionSwitch, String conditionValue, String nextAction,
			String contidionHint, int notitySwitch, String notityHint,
			String remark) {
		// id and localMenu stay at 0 and null until set separately.
		super();
		this.stepId = stepId;
		this.shi = shi;
		this.fen = fen;
		this.temp = temp;
		this.conditionSwitch = conditionSwitch;
		this.conditionValue = conditionValue;
		this.nextAction = nextAction;
		this.contidionHint = contidionHint;
		this.notitySwitch = notitySwitch;
		this.notityHint = notityHint;
		this.remark = remark;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getShi() {
		return shi;
	}
	public void setShi(String shi) {
		this.shi = shi;
	}
	public String getFen() {
		return fen;
	}
	public void setFen(String fen) {
		this.fen = fen;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public int getConditionSwitch() {
		return conditionSwitch;
	}
	public void setConditionSwitch(int conditionSwitch) {
		this.conditionSwitch = conditionSwitch;
	}
	public String getConditionValue() {
		return conditionValue;
	}
	public void setConditionValue(String conditionValue) {
		this.conditionValue = conditionValue;
	}
	public String getNextAction() {
		return nextAction;
	}
	public void setNextAction(String nextAction) {
		this.nextAction = nextAction;
	}
	public String getContidionHint() {
		return contidionHint;
	}
	public void setContidionHint(String contidionHint) {
		this.contidionHint = contidionHint;
	}
	public int getNotitySwitch() {
		return notitySwitch;
	}
	public void setNotitySwitch(int notitySwitch) {
		this.notitySwitch = notitySwitch;
	}
	public String getNotityHint() {
		return notityHint;
	}
	public void setNotityHint(String notityHint) {
		this.notityHint = notityHint;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}


	public int getStepId() {
		return stepId;
	}
	public void setStepId(int stepId) {
		this.stepId = stepId;
	}
	public LocalMenu getLocalMenu() {
		return localMenu;
	}
	public void setLocalMenu(LocalMenu localMenu) {
		this.localMenu = localMenu;
	}

	@Override
	public String toString() {
		// id and localMenu are omitted, so printing a LocalMenu, whose text includes curveSteps,
		// does not recurse back through this step.
		return "CurveStep [stepId=" + stepId + ", shi=" + shi + ", fen="
				+ fen + ", temp=" + temp + ", conditionSwitch="
				+ conditionSwitch + ", conditionValue=" + conditionValue
				+ ", nextAction=" + nextAction + ", contidionHint="
				+ contidionHint + ", notitySwitch=" + notitySwitch
				+ ", notityHint=" + notityHint + ", remark=" + remark + "]";
	}


}
