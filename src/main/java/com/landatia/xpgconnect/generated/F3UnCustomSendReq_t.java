/*
 * Wraps a native send-request structure in the same way: a proxy holds a native address and an
 * ownership flag, and each accessor forwards one field (the len, p0Version and command header,
 * then mode, type, taste, warmOpen, cookTime, bookTime, temp, statue and checksum) to a static
 * generatedJNI call, with nothing stored in Java.
 */
package com.landatia.xpgconnect.generated;

public class F3UnCustomSendReq_t {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	/**
	 * Stores the address as given; cMemoryOwn decides whether delete frees it.
	 */
	protected F3UnCustomSendReq_t(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(F3UnCustomSendReq_t obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized and idempotent: owned memory is freed once, then the address becomes 0 and
	 * later calls do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0L) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				generatedJNI.delete_F3UnCustomSendReq_t(swigCPtr);
			}
			swigCPtr = 0L;
		}
	}

	public void setLen(short value) {
		generatedJNI.F3UnCustomSendReq_t_len_set(swigCPtr, this, value);
	}

	public short getLen() {
		return generatedJNI.F3UnCustomSendReq_t_len_get(swigCPtr, this);
	}

	public void setP0Version(short value) {
		generatedJNI.F3UnCustomSendReq_t_p0Version_set(swigCPtr, this, value);
	}

	public short getP0Version() {
		return generatedJNI.F3UnCustomSendReq_t_p0Version_get(swigCPtr, this);
	}

	public void setCommand(short value) {
		generatedJNI.F3UnCustomSendReq_t_command_set(swigCPtr, this, value);
	}

	public short getCommand() {
		return generatedJNI.F3UnCustomSendReq_t_command_get(swigCPtr, this);
	}

	public void setMode(short value) {
		generatedJNI.F3UnCustomSendReq_t_mode_set(swigCPtr, this, value);
	}

	public short getMode() {
		return generatedJNI.F3UnCustomSendReq_t_mode_get(swigCPtr, this);
	}

	public void setType(short value) {
		generatedJNI.F3UnCustomSendReq_t_type_set(swigCPtr, this, value);
	}

	public short getType() {
		return generatedJNI.F3UnCustomSendReq_t_type_get(swigCPtr, this);
	}

	public void setTaste(short value) {
		generatedJNI.F3UnCustomSendReq_t_taste_set(swigCPtr, this, value);
	}

	public short getTaste() {
		return generatedJNI.F3UnCustomSendReq_t_taste_get(swigCPtr, this);
	}

	public void setWarmOpen(short value) {
		generatedJNI.F3UnCustomSendReq_t_warmOpen_set(swigCPtr, this, value);
	}

	public short getWarmOpen() {
		return generatedJNI.F3UnCustomSendReq_t_warmOpen_get(swigCPtr, this);
	}

	/**
	 * cookTime and bookTime are int, while the other fields are short.
	 */
	public void setCookTime(int value) {
		generatedJNI.F3UnCustomSendReq_t_cookTime_set(swigCPtr, this, value);
	}

	public int getCookTime() {
		return generatedJNI.F3UnCustomSendReq_t_cookTime_get(swigCPtr, this);
	}

	public void setBookTime(int value) {
		generatedJNI.F3UnCustomSendReq_t_bookTime_set(swigCPtr, this, value);
	}

	public int getBookTime() {
		return generatedJNI.F3UnCustomSendReq_t_bookTime_get(swigCPtr, this);
	}

	public void setTemp(short value) {
		generatedJNI.F3UnCustomSendReq_t_temp_set(swigCPtr, this, value);
	}

	public short getTemp() {
		return generatedJNI.F3UnCustomSendReq_t_temp_get(swigCPtr, this);
	}

	public void setStatue(short value) {
		generatedJNI.F3UnCustomSendReq_t_statue_set(swigCPtr, this, value);
	}

	public short getStatue() {
		return generatedJNI.F3UnCustomSendReq_t_statue_get(swigCPtr, this);
	}

	/**
	 * Stored as given; no field is computed from the others here.
	 */
	public void setChecksum(short value) {
		generatedJNI.F3UnCustomSendReq_t_checksum_set(swigCPtr, this, value);
	}

	public short getChecksum() {
		return generatedJNI.F3UnCustomSendReq_t_checksum_get(swigCPtr, this);
	}

	/**
	 * Allocates a fresh native structure and owns it.
	 */
	public F3UnCustomSendReq_t() {
		this(generatedJNI.new_F3UnCustomSendReq_t(), true);
	}
}
