/*
 * Mirrors a native status-response structure in Java: an instance holds only a native address and
 * an ownership flag, and every getter or setter reads or writes one field of that native structure
 * through a static generatedJNI call. The fields are three leading header values, then ten
 * numbered groups (0 to 9) of cookTime, bottomTem, topTem, ctrlSwitch and power, then function,
 * appointmentTime, workState and checksum. No field values are kept on the Java side. The native
 * memory lives until delete runs, either called directly or through finalize, and it is freed only
 * when this proxy owns it.
 */
package com.landatia.xpgconnect.generated;

public class F3CustomCookerStatusResp_t {
	/**
	 * True only while this proxy must free the native structure; delete clears it before freeing
	 * so the structure is released at most once.
	 */
	protected boolean swigCMemOwn;
	/**
	 * Native address of the wrapped structure; 0 means no structure, either because none was given
	 * or because delete has already run.
	 */
	private long swigCPtr;

	/**
	 * Wraps an existing native address as given, with nothing copied; cMemoryOwn decides whether a
	 * later delete frees that memory or only forgets it.
	 */
	protected F3CustomCookerStatusResp_t(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	/**
	 * Lets package code hand a possibly null proxy to a native call: null becomes address 0, and
	 * any other proxy gives its current address, which is also 0 after delete.
	 */
	protected static long getCPtr(F3CustomCookerStatusResp_t obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so a caller and the finalizer thread cannot both pass the checks and free the
	 * same memory. For an owned proxy, the first call frees the structure and zeroes the address,
	 * and a second call sees 0 and does nothing. For a non-owned proxy, only the address is
	 * zeroed.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0L) {
			if (swigCMemOwn) {
				// The flag is dropped before the native free, so the proxy never again claims
				// memory that is being released.
				swigCMemOwn = false;
				generatedJNI.delete_F3CustomCookerStatusResp_t(swigCPtr);
			}
			// Zeroed whether or not the memory was owned, so the proxy no longer points at memory
			// it borrowed.
			swigCPtr = 0L;
		}
	}

	/**
	 * Each accessor passes the raw address together with this; the value goes straight to native
	 * code with no range check made here.
	 */
	public void setLen(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_len_set(swigCPtr, this, value);
	}

	/**
	 * Reads the native field on every call, so it sees changes made through any other proxy or
	 * native code that shares the same address.
	 */
	public short getLen() {
		return generatedJNI.F3CustomCookerStatusResp_t_len_get(swigCPtr, this);
	}

	public void setP0Version(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_p0Version_set(swigCPtr, this,
				value);
	}

	public short getP0Version() {
		return generatedJNI.F3CustomCookerStatusResp_t_p0Version_get(swigCPtr,
				this);
	}

	public void setCommand(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_command_set(swigCPtr, this,
				value);
	}

	public short getCommand() {
		return generatedJNI.F3CustomCookerStatusResp_t_command_get(swigCPtr,
				this);
	}

	/**
	 * The first of ten groups numbered 0 to 9. Each group has the same five fields, with cookTime
	 * and power as int and bottomTem, topTem and ctrlSwitch as short.
	 */
	public void setCookTime0(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime0_set(swigCPtr, this, value);
	}

	public int getCookTime0() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime0_get(swigCPtr, this);
	}

	public void setBottomTem0(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem0_set(swigCPtr, this,
				value);
	}

	public short getBottomTem0() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem0_get(swigCPtr,
				this);
	}

	public void setTopTem0(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem0_set(swigCPtr, this,
				value);
	}

	public short getTopTem0() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem0_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch0(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch0_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch0() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch0_get(
				swigCPtr, this);
	}

	/**
	 * int, like cookTime0; the three fields between them are short.
	 */
	public void setPower0(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power0_set(swigCPtr, this,
				value);
	}

	public int getPower0() {
		return generatedJNI.F3CustomCookerStatusResp_t_power0_get(swigCPtr,
				this);
	}

	/**
	 * Group 1 repeats group 0's five fields with the same Java types; only the native field named
	 * in the call differs.
	 */
	public void setCookTime1(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime1_set(swigCPtr, this, value);
	}

	public int getCookTime1() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime1_get(swigCPtr, this);
	}

	public void setBottomTem1(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem1_set(swigCPtr, this,
				value);
	}

	public short getBottomTem1() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem1_get(swigCPtr,
				this);
	}

	public void setTopTem1(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem1_set(swigCPtr, this,
				value);
	}

	public short getTopTem1() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem1_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch1(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch1_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch1() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch1_get(
				swigCPtr, this);
	}

	public void setPower1(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power1_set(swigCPtr, this,
				value);
	}

	public int getPower1() {
		return generatedJNI.F3CustomCookerStatusResp_t_power1_get(swigCPtr,
				this);
	}

	/**
	 * Group 2. A typo in the digit of a method name would read or write a neighbouring group's
	 * field, so check the suffix when editing.
	 */
	public void setCookTime2(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime2_set(swigCPtr, this, value);
	}

	public int getCookTime2() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime2_get(swigCPtr, this);
	}

	public void setBottomTem2(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem2_set(swigCPtr, this,
				value);
	}

	public short getBottomTem2() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem2_get(swigCPtr,
				this);
	}

	public void setTopTem2(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem2_set(swigCPtr, this,
				value);
	}

	public short getTopTem2() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem2_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch2(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch2_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch2() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch2_get(
				swigCPtr, this);
	}

	public void setPower2(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power2_set(swigCPtr, this,
				value);
	}

	public int getPower2() {
		return generatedJNI.F3CustomCookerStatusResp_t_power2_get(swigCPtr,
				this);
	}

	/**
	 * Group 3 follows the same cookTime, bottomTem, topTem, ctrlSwitch, power pattern.
	 */
	public void setCookTime3(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime3_set(swigCPtr, this, value);
	}

	public int getCookTime3() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime3_get(swigCPtr, this);
	}

	public void setBottomTem3(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem3_set(swigCPtr, this,
				value);
	}

	public short getBottomTem3() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem3_get(swigCPtr,
				this);
	}

	public void setTopTem3(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem3_set(swigCPtr, this,
				value);
	}

	public short getTopTem3() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem3_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch3(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch3_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch3() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch3_get(
				swigCPtr, this);
	}

	public void setPower3(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power3_set(swigCPtr, this,
				value);
	}

	public int getPower3() {
		return generatedJNI.F3CustomCookerStatusResp_t_power3_get(swigCPtr,
				this);
	}

	/**
	 * Group 4, with the same five-field pattern and the same int/short split.
	 */
	public void setCookTime4(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime4_set(swigCPtr, this, value);
	}

	public int getCookTime4() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime4_get(swigCPtr, this);
	}

	public void setBottomTem4(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem4_set(swigCPtr, this,
				value);
	}

	public short getBottomTem4() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem4_get(swigCPtr,
				this);
	}

	public void setTopTem4(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem4_set(swigCPtr, this,
				value);
	}

	public short getTopTem4() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem4_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch4(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch4_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch4() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch4_get(
				swigCPtr, this);
	}

	public void setPower4(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power4_set(swigCPtr, this,
				value);
	}

	public int getPower4() {
		return generatedJNI.F3CustomCookerStatusResp_t_power4_get(swigCPtr,
				this);
	}

	/**
	 * Group 5. Setters here touch only this group's fields; no other group changes as a side
	 * effect.
	 */
	public void setCookTime5(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime5_set(swigCPtr, this, value);
	}

	public int getCookTime5() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime5_get(swigCPtr, this);
	}

	public void setBottomTem5(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem5_set(swigCPtr, this,
				value);
	}

	public short getBottomTem5() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem5_get(swigCPtr,
				this);
	}

	public void setTopTem5(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem5_set(swigCPtr, this,
				value);
	}

	public short getTopTem5() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem5_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch5(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch5_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch5() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch5_get(
				swigCPtr, this);
	}

	public void setPower5(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power5_set(swigCPtr, this,
				value);
	}

	public int getPower5() {
		return generatedJNI.F3CustomCookerStatusResp_t_power5_get(swigCPtr,
				this);
	}

	/**
	 * Group 6, with the same shape as groups 0 to 5.
	 */
	public void setCookTime6(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime6_set(swigCPtr, this, value);
	}

	public int getCookTime6() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime6_get(swigCPtr, this);
	}

	public void setBottomTem6(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem6_set(swigCPtr, this,
				value);
	}

	public short getBottomTem6() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem6_get(swigCPtr,
				this);
	}

	public void setTopTem6(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem6_set(swigCPtr, this,
				value);
	}

	public short getTopTem6() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem6_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch6(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch6_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch6() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch6_get(
				swigCPtr, this);
	}

	public void setPower6(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power6_set(swigCPtr, this,
				value);
	}

	public int getPower6() {
		return generatedJNI.F3CustomCookerStatusResp_t_power6_get(swigCPtr,
				this);
	}

	/**
	 * Group 7, with the same shape.
	 */
	public void setCookTime7(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime7_set(swigCPtr, this, value);
	}

	public int getCookTime7() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime7_get(swigCPtr, this);
	}

	public void setBottomTem7(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem7_set(swigCPtr, this,
				value);
	}

	public short getBottomTem7() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem7_get(swigCPtr,
				this);
	}

	public void setTopTem7(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem7_set(swigCPtr, this,
				value);
	}

	public short getTopTem7() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem7_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch7(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch7_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch7() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch7_get(
				swigCPtr, this);
	}

	public void setPower7(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power7_set(swigCPtr, this,
				value);
	}

	public int getPower7() {
		return generatedJNI.F3CustomCookerStatusResp_t_power7_get(swigCPtr,
				this);
	}

	/**
	 * Group 8, with the same shape.
	 */
	public void setCookTime8(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime8_set(swigCPtr, this, value);
	}

	public int getCookTime8() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime8_get(swigCPtr, this);
	}

	public void setBottomTem8(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem8_set(swigCPtr, this,
				value);
	}

	public short getBottomTem8() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem8_get(swigCPtr,
				this);
	}

	public void setTopTem8(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem8_set(swigCPtr, this,
				value);
	}

	public short getTopTem8() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem8_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch8(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch8_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch8() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch8_get(
				swigCPtr, this);
	}

	public void setPower8(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power8_set(swigCPtr, this,
				value);
	}

	public int getPower8() {
		return generatedJNI.F3CustomCookerStatusResp_t_power8_get(swigCPtr,
				this);
	}

	/**
	 * Group 9, the last numbered group; the fields after it have no index.
	 */
	public void setCookTime9(int value) {
		generatedJNI
				.F3CustomCookerStatusResp_t_cookTime9_set(swigCPtr, this, value);
	}

	public int getCookTime9() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_cookTime9_get(swigCPtr, this);
	}

	public void setBottomTem9(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_bottomTem9_set(swigCPtr, this,
				value);
	}

	public short getBottomTem9() {
		return generatedJNI.F3CustomCookerStatusResp_t_bottomTem9_get(swigCPtr,
				this);
	}

	public void setTopTem9(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_topTem9_set(swigCPtr, this,
				value);
	}

	public short getTopTem9() {
		return generatedJNI.F3CustomCookerStatusResp_t_topTem9_get(swigCPtr,
				this);
	}

	public void setCtrlSwitch9(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch9_set(swigCPtr, this,
				value);
	}

	public short getCtrlSwitch9() {
		return generatedJNI.F3CustomCookerStatusResp_t_ctrlSwitch9_get(
				swigCPtr, this);
	}

	public void setPower9(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_power9_set(swigCPtr, this,
				value);
	}

	public int getPower9() {
		return generatedJNI.F3CustomCookerStatusResp_t_power9_get(swigCPtr,
				this);
	}

	/**
	 * The first field after the ten groups, stored as short.
	 */
	public void setFunction(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_function_set(swigCPtr, this,
				value);
	}

	public short getFunction() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_function_get(swigCPtr, this);
	}

	/**
	 * Stored as int, unlike the short fields around it.
	 */
	public void setAppointmentTime(int value) {
		generatedJNI.F3CustomCookerStatusResp_t_appointmentTime_set(swigCPtr,
				this, value);
	}

	public int getAppointmentTime() {
		return generatedJNI.F3CustomCookerStatusResp_t_appointmentTime_get(
				swigCPtr, this);
	}

	public void setWorkState(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_workState_set(swigCPtr, this,
				value);
	}

	public short getWorkState() {
		return generatedJNI
				.F3CustomCookerStatusResp_t_workState_get(swigCPtr, this);
	}

	/**
	 * Written exactly as given; nothing in this class computes it from the other fields, so a
	 * caller that needs a matching value must work it out and set it.
	 */
	public void setChecksum(short value) {
		generatedJNI.F3CustomCookerStatusResp_t_checksum_set(swigCPtr, this,
				value);
	}

	public short getChecksum() {
		return generatedJNI.F3CustomCookerStatusResp_t_checksum_get(swigCPtr,
				this);
	}

	/**
	 * Allocates a new native structure and takes ownership (true), so delete or finalize frees it;
	 * which initial field values it holds is decided on the native side.
	 */
	public F3CustomCookerStatusResp_t() {
		this(generatedJNI.new_F3CustomCookerStatusResp_t(), true);
	}
}
