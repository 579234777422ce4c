package com.syralin.cooker.commonlib;

/**
 * Each mask has every bit set except one. source | mask equals 0xff only when that one bit is set
 * in source and source has no bits above 0xff. Example: 0x10 | 0xef = 0xff gives 1.
 */
public class ConditionTokenChecker {
	/**
	 * 保温
	 */
	public static final short KEEP_WARM_BIT_MASK = 0xef;
	public static final short SHOW_COUNTING_DOWN = 0xdf;
	
	/** 达温出现控制 **/
	public static final short TEMPER_REACH_SWITCH_BIT_MASK = 0xf7;
	
	public static final short WATER_BOIL_SWITCH_BIT_MASK = 0xfd;

	/** B1最低位状态检查
	 * @param source 状态字节
	 * @return 1为置位，0为未置位
	 */
	public static int checkB1(short source) {
		// 0xfe leaves only bit 0 open, so this tests the lowest bit.
		return (source | 0xfe) == 0xff ? 1 : 0;
	}
    
	/** 保温状态检查
	 * @param source 状态字节
	 * @return 1是保温， 0不保温 
	 */
	public static int checkKeepWarm(short source) {
		return ((source | KEEP_WARM_BIT_MASK) == 0xff) ? 1 : 0; 
	}
	
	/** 达温开关状态检查 **/
	public static int checkTemperReachSwitch(short source) {
		return ((source | TEMPER_REACH_SWITCH_BIT_MASK) == 0xff) ? 1 : 0; 
	}
	
	/**
	 * 是否显示倒计时
	 * @param source 状态字节
	 */
	public static int checkShowCountingDown(short source) {
		return ((source | SHOW_COUNTING_DOWN) == 0xff) ? 1 : 0; 
	}
}
