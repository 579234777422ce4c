/*
 * Wraps one native cooker status record behind the pointer in swigCPtr, so every getter and setter
 * reads or writes native memory through a static generatedJNI call rather than a Java field. The
 * public constructor asks the native side to allocate a record and marks it as owned. delete,
 * called directly or from finalize, frees that record once and then zeroes the pointer. Fields
 * such as len and checksum are stored as given; nothing in this class computes or checks them.
 */
package com.landatia.xpgconnect.generated;

public class F3CookerStatusResp_t {
  /**
   * True only when this object must free the native record; delete clears it before freeing, so a
   * second delete or a later finalize cannot free the same record again.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * Adopts an existing native pointer; pass cMemoryOwn false when another owner will free it,
   * otherwise two wrappers could each free the same record.
   */
  protected F3CookerStatusResp_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other generated code get the raw pointer; a null wrapper yields 0.
   */
  protected static long getCPtr(F3CookerStatusResp_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete racing with finalize sees one consistent pointer and
   * ownership flag.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_F3CookerStatusResp_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLen(short value) {
    generatedJNI.F3CookerStatusResp_t_len_set(swigCPtr, this, value);
  }

  public short getLen() {
    return generatedJNI.F3CookerStatusResp_t_len_get(swigCPtr, this);
  }

  public void setP0Version(short value) {
    generatedJNI.F3CookerStatusResp_t_p0Version_set(swigCPtr, this, value);
  }

  public short getP0Version() {
    return generatedJNI.F3CookerStatusResp_t_p0Version_get(swigCPtr, this);
  }

  public void setCommand(short value) {
    generatedJNI.F3CookerStatusResp_t_command_set(swigCPtr, this, value);
  }

  public short getCommand() {
    return generatedJNI.F3CookerStatusResp_t_command_get(swigCPtr, this);
  }

  public void setWorkStatus(short value) {
    generatedJNI.F3CookerStatusResp_t_WorkStatus_set(swigCPtr, this, value);
  }

  public short getWorkStatus() {
    return generatedJNI.F3CookerStatusResp_t_WorkStatus_get(swigCPtr, this);
  }

  public void setWorkMode(short value) {
    generatedJNI.F3CookerStatusResp_t_WorkMode_set(swigCPtr, this, value);
  }

  public short getWorkMode() {
    return generatedJNI.F3CookerStatusResp_t_WorkMode_get(swigCPtr, this);
  }

  public void setRiceType(short value) {
    generatedJNI.F3CookerStatusResp_t_RiceType_set(swigCPtr, this, value);
  }

  public short getRiceType() {
    return generatedJNI.F3CookerStatusResp_t_RiceType_get(swigCPtr, this);
  }

  public void setRiceFavor(short value) {
    generatedJNI.F3CookerStatusResp_t_RiceFavor_set(swigCPtr, this, value);
  }

  public short getRiceFavor() {
    return generatedJNI.F3CookerStatusResp_t_RiceFavor_get(swigCPtr, this);
  }

  public void setWorkFlowStep(short value) {
    generatedJNI.F3CookerStatusResp_t_WorkFlowStep_set(swigCPtr, this, value);
  }

  public short getWorkFlowStep() {
    return generatedJNI.F3CookerStatusResp_t_WorkFlowStep_get(swigCPtr, this);
  }

  /**
   * Time values use Java int while most other fields use short; each value is passed straight to
   * native code unchanged.
   */
  public void setTimeMeter_WorkFinish(int value) {
    generatedJNI.F3CookerStatusResp_t_TimeMeter_WorkFinish_set(swigCPtr, this, value);
  }

  public int getTimeMeter_WorkFinish() {
    return generatedJNI.F3CookerStatusResp_t_TimeMeter_WorkFinish_get(swigCPtr, this);
  }

  public void setWorkTime_Left(int value) {
    generatedJNI.F3CookerStatusResp_t_WorkTime_Left_set(swigCPtr, this, value);
  }

  public int getWorkTime_Left() {
    return generatedJNI.F3CookerStatusResp_t_WorkTime_Left_get(swigCPtr, this);
  }

  public void setWarmDuration(int value) {
    generatedJNI.F3CookerStatusResp_t_WarmDuration_set(swigCPtr, this, value);
  }

  public int getWarmDuration() {
    return generatedJNI.F3CookerStatusResp_t_WarmDuration_get(swigCPtr, this);
  }

  public void setNotificationType(short value) {
    generatedJNI.F3CookerStatusResp_t_NotificationType_set(swigCPtr, this, value);
  }

  public short getNotificationType() {
    return generatedJNI.F3CookerStatusResp_t_NotificationType_get(swigCPtr, this);
  }

  public void setErrorCode(short value) {
    generatedJNI.F3CookerStatusResp_t_ErrorCode_set(swigCPtr, this, value);
  }

  public short getErrorCode() {
    return generatedJNI.F3CookerStatusResp_t_ErrorCode_get(swigCPtr, this);
  }

  public void setTemperature_Target_Bottom(short value) {
    generatedJNI.F3CookerStatusResp_t_Temperature_Target_Bottom_set(swigCPtr, this, value);
  }

  public short getTemperature_Target_Bottom() {
    return generatedJNI.F3CookerStatusResp_t_Temperature_Target_Bottom_get(swigCPtr, this);
  }

  public void setChecksum(short value) {
    generatedJNI.F3CookerStatusResp_t_checksum_set(swigCPtr, this, value);
  }

  public short getChecksum() {
    return generatedJNI.F3CookerStatusResp_t_checksum_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership, so the record lives until delete or
   * finalization.
   */
  public F3CookerStatusResp_t() {
    this(generatedJNI.new_F3CookerStatusResp_t(), true);
  }

}
