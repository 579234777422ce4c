/*
 * Wraps a native request record that holds up to ten cooking stages, numbered 0 through 9. Each
 * stage has a cook time, a bottom and a top temperature, a control switch and a heat power, and
 * the record ends with function, appointment time, work state and checksum fields. Every accessor
 * forwards swigCPtr and this to a static generatedJNI native, so values live only in native memory
 * and each get reads the current native value. Stage setters are independent of one another and of
 * len, command and checksum. A caller fills the stages it needs and sets those header and trailer
 * fields itself, since no method here derives them.
 */
package com.landatia.xpgconnect.generated;

public class F3CustomCookerDownReq_t {
  /**
   * Ownership flag: delete frees the native record only while this is true, and clears it first so
   * the free runs at most once.
   */
  protected boolean swigCMemOwn;
  /**
   * Address of the native record; it is 0 after delete and is passed unchanged to every accessor.
   */
  private long swigCPtr;

  /**
   * Wraps a pointer created elsewhere; with cMemoryOwn false this object never frees it, leaving
   * that to whoever allocated it.
   */
  protected F3CustomCookerDownReq_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw address for other generated code, or 0 for a null argument, so callers need no
   * separate null check.
   */
  protected static long getCPtr(F3CustomCookerDownReq_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so a forgotten delete still frees
   * owned native memory, though at no set time.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr even when the record is not owned marks the wrapper as detached; a repeat
   * call finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_F3CustomCookerDownReq_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * len, p0Version and command form the leading fields; they are plain stored values and are not
   * updated when stages change.
   */
  public void setLen(short value) {
    generatedJNI.F3CustomCookerDownReq_t_len_set(swigCPtr, this, value);
  }

  public short getLen() {
    return generatedJNI.F3CustomCookerDownReq_t_len_get(swigCPtr, this);
  }

  public void setP0Version(short value) {
    generatedJNI.F3CustomCookerDownReq_t_p0Version_set(swigCPtr, this, value);
  }

  public short getP0Version() {
    return generatedJNI.F3CustomCookerDownReq_t_p0Version_get(swigCPtr, this);
  }

  public void setCommand(short value) {
    generatedJNI.F3CustomCookerDownReq_t_command_set(swigCPtr, this, value);
  }

  public short getCommand() {
    return generatedJNI.F3CustomCookerDownReq_t_command_get(swigCPtr, this);
  }

  /**
   * Stage 0: time and heat power take int, while the two temperatures and the switch take short,
   * so an int variable needs a cast such as setCookTempBottom0((short) t).
   */
  public void setCookTime0(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime0_set(swigCPtr, this, value);
  }

  public int getCookTime0() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime0_get(swigCPtr, this);
  }

  /**
   * Java narrows before the native call: (short) 40000 becomes 40000 - 65536 = -25536, so an
   * out-of-range value is already changed when it reaches native code.
   */
  public void setCookTempBottom0(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom0_set(swigCPtr, this, value);
  }

  public short getCookTempBottom0() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom0_get(swigCPtr, this);
  }

  public void setCookTempTop0(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop0_set(swigCPtr, this, value);
  }

  public short getCookTempTop0() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop0_get(swigCPtr, this);
  }

  /**
   * A read through getCtrlSwitch0 returns whatever native memory holds at that moment, including a
   * value written through another wrapper built on the same pointer.
   */
  public void setCtrlSwitch0(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch0_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch0() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch0_get(swigCPtr, this);
  }

  /**
   * heatPower is passed as int, so a value above 32767, such as 40000, reaches native code without
   * the narrowing that the short fields apply.
   */
  public void setHeatPower0(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower0_set(swigCPtr, this, value);
  }

  public int getHeatPower0() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower0_get(swigCPtr, this);
  }

  /**
   * Stage 1 repeats the five fields of stage 0 under its own index, and each field has its own
   * generatedJNI setter and getter.
   */
  public void setCookTime1(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime1_set(swigCPtr, this, value);
  }

  public int getCookTime1() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime1_get(swigCPtr, this);
  }

  public void setCookTempBottom1(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom1_set(swigCPtr, this, value);
  }

  public short getCookTempBottom1() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom1_get(swigCPtr, this);
  }

  public void setCookTempTop1(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop1_set(swigCPtr, this, value);
  }

  public short getCookTempTop1() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop1_get(swigCPtr, this);
  }

  public void setCtrlSwitch1(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch1_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch1() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch1_get(swigCPtr, this);
  }

  public void setHeatPower1(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower1_set(swigCPtr, this, value);
  }

  public int getHeatPower1() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower1_get(swigCPtr, this);
  }

  /**
   * Stages 2 to 9 repeat the stage 0 layout; no stage count is kept here, so a caller decides how
   * many groups to write.
   */
  public void setCookTime2(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime2_set(swigCPtr, this, value);
  }

  public int getCookTime2() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime2_get(swigCPtr, this);
  }

  public void setCookTempBottom2(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom2_set(swigCPtr, this, value);
  }

  public short getCookTempBottom2() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom2_get(swigCPtr, this);
  }

  public void setCookTempTop2(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop2_set(swigCPtr, this, value);
  }

  public short getCookTempTop2() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop2_get(swigCPtr, this);
  }

  public void setCtrlSwitch2(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch2_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch2() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch2_get(swigCPtr, this);
  }

  public void setHeatPower2(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower2_set(swigCPtr, this, value);
  }

  public int getHeatPower2() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower2_get(swigCPtr, this);
  }

  /**
   * Stage 3 getters read at call time, so two reads of getCookTime3 around another thread's
   * setCookTime3 can differ; only delete is synchronized, not the accessors.
   */
  public void setCookTime3(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime3_set(swigCPtr, this, value);
  }

  public int getCookTime3() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime3_get(swigCPtr, this);
  }

  public void setCookTempBottom3(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom3_set(swigCPtr, this, value);
  }

  public short getCookTempBottom3() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom3_get(swigCPtr, this);
  }

  public void setCookTempTop3(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop3_set(swigCPtr, this, value);
  }

  public short getCookTempTop3() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop3_get(swigCPtr, this);
  }

  public void setCtrlSwitch3(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch3_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch3() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch3_get(swigCPtr, this);
  }

  public void setHeatPower3(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower3_set(swigCPtr, this, value);
  }

  public int getHeatPower3() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower3_get(swigCPtr, this);
  }

  public void setCookTime4(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime4_set(swigCPtr, this, value);
  }

  public int getCookTime4() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime4_get(swigCPtr, this);
  }

  public void setCookTempBottom4(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom4_set(swigCPtr, this, value);
  }

  public short getCookTempBottom4() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom4_get(swigCPtr, this);
  }

  public void setCookTempTop4(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop4_set(swigCPtr, this, value);
  }

  public short getCookTempTop4() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop4_get(swigCPtr, this);
  }

  public void setCtrlSwitch4(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch4_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch4() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch4_get(swigCPtr, this);
  }

  public void setHeatPower4(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower4_set(swigCPtr, this, value);
  }

  public int getHeatPower4() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower4_get(swigCPtr, this);
  }

  /**
   * After delete, every accessor, this one included, passes a pointer of 0 to native code, so no
   * accessor should be called once delete has run.
   */
  public void setCookTime5(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime5_set(swigCPtr, this, value);
  }

  public int getCookTime5() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime5_get(swigCPtr, this);
  }

  public void setCookTempBottom5(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom5_set(swigCPtr, this, value);
  }

  public short getCookTempBottom5() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom5_get(swigCPtr, this);
  }

  public void setCookTempTop5(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop5_set(swigCPtr, this, value);
  }

  public short getCookTempTop5() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop5_get(swigCPtr, this);
  }

  public void setCtrlSwitch5(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch5_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch5() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch5_get(swigCPtr, this);
  }

  public void setHeatPower5(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower5_set(swigCPtr, this, value);
  }

  public int getHeatPower5() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower5_get(swigCPtr, this);
  }

  /**
   * The bottom and top temperatures of a stage each have their own setter, so writing cookTempTop6
   * does not supply cookTempBottom6; each must be set on its own.
   */
  public void setCookTime6(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime6_set(swigCPtr, this, value);
  }

  public int getCookTime6() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime6_get(swigCPtr, this);
  }

  public void setCookTempBottom6(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom6_set(swigCPtr, this, value);
  }

  public short getCookTempBottom6() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom6_get(swigCPtr, this);
  }

  public void setCookTempTop6(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop6_set(swigCPtr, this, value);
  }

  public short getCookTempTop6() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop6_get(swigCPtr, this);
  }

  public void setCtrlSwitch6(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch6_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch6() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch6_get(swigCPtr, this);
  }

  public void setHeatPower6(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower6_set(swigCPtr, this, value);
  }

  public int getHeatPower6() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower6_get(swigCPtr, this);
  }

  public void setCookTime7(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime7_set(swigCPtr, this, value);
  }

  public int getCookTime7() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime7_get(swigCPtr, this);
  }

  public void setCookTempBottom7(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom7_set(swigCPtr, this, value);
  }

  public short getCookTempBottom7() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom7_get(swigCPtr, this);
  }

  public void setCookTempTop7(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop7_set(swigCPtr, this, value);
  }

  public short getCookTempTop7() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop7_get(swigCPtr, this);
  }

  public void setCtrlSwitch7(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch7_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch7() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch7_get(swigCPtr, this);
  }

  public void setHeatPower7(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower7_set(swigCPtr, this, value);
  }

  public int getHeatPower7() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower7_get(swigCPtr, this);
  }

  /**
   * cookTime8 and heatPower8, like all time and power fields, accept negative ints; the wrapper
   * passes them on without range checks.
   */
  public void setCookTime8(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime8_set(swigCPtr, this, value);
  }

  public int getCookTime8() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime8_get(swigCPtr, this);
  }

  public void setCookTempBottom8(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom8_set(swigCPtr, this, value);
  }

  public short getCookTempBottom8() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom8_get(swigCPtr, this);
  }

  public void setCookTempTop8(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop8_set(swigCPtr, this, value);
  }

  public short getCookTempTop8() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop8_get(swigCPtr, this);
  }

  public void setCtrlSwitch8(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch8_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch8() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch8_get(swigCPtr, this);
  }

  public void setHeatPower8(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower8_set(swigCPtr, this, value);
  }

  public int getHeatPower8() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower8_get(swigCPtr, this);
  }

  /**
   * Stage 9 is the last group, and no accessor takes an index, so code that loops over stages must
   * call each numbered method by name, for example through a switch on the index 0 to 9.
   */
  public void setCookTime9(int value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTime9_set(swigCPtr, this, value);
  }

  public int getCookTime9() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTime9_get(swigCPtr, this);
  }

  public void setCookTempBottom9(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempBottom9_set(swigCPtr, this, value);
  }

  public short getCookTempBottom9() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempBottom9_get(swigCPtr, this);
  }

  public void setCookTempTop9(short value) {
    generatedJNI.F3CustomCookerDownReq_t_cookTempTop9_set(swigCPtr, this, value);
  }

  public short getCookTempTop9() {
    return generatedJNI.F3CustomCookerDownReq_t_cookTempTop9_get(swigCPtr, this);
  }

  public void setCtrlSwitch9(short value) {
    generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch9_set(swigCPtr, this, value);
  }

  public short getCtrlSwitch9() {
    return generatedJNI.F3CustomCookerDownReq_t_ctrlSwitch9_get(swigCPtr, this);
  }

  public void setHeatPower9(int value) {
    generatedJNI.F3CustomCookerDownReq_t_heatPower9_set(swigCPtr, this, value);
  }

  public int getHeatPower9() {
    return generatedJNI.F3CustomCookerDownReq_t_heatPower9_get(swigCPtr, this);
  }

  /**
   * function and workState are short like the temperatures, so the same narrowing on cast applies
   * to them.
   */
  public void setFunction(short value) {
    generatedJNI.F3CustomCookerDownReq_t_function_set(swigCPtr, this, value);
  }

  public short getFunction() {
    return generatedJNI.F3CustomCookerDownReq_t_function_get(swigCPtr, this);
  }

  /**
   * appointmentTime uses int, so a value such as 100000 passes unchanged, where a short field
   * would already have narrowed it.
   */
  public void setAppointmentTime(int value) {
    generatedJNI.F3CustomCookerDownReq_t_appointmentTime_set(swigCPtr, this, value);
  }

  public int getAppointmentTime() {
    return generatedJNI.F3CustomCookerDownReq_t_appointmentTime_get(swigCPtr, this);
  }

  public void setWorkState(short value) {
    generatedJNI.F3CustomCookerDownReq_t_workState_set(swigCPtr, this, value);
  }

  public short getWorkState() {
    return generatedJNI.F3CustomCookerDownReq_t_workState_get(swigCPtr, this);
  }

  /**
   * checksum is stored exactly as given; no method here computes it from the other fields.
   */
  public void setChecksum(short value) {
    generatedJNI.F3CustomCookerDownReq_t_checksum_set(swigCPtr, this, value);
  }

  public short getChecksum() {
    return generatedJNI.F3CustomCookerDownReq_t_checksum_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and owns it; pair it with delete when done rather than relying
   * on finalize to free it promptly.
   */
  public F3CustomCookerDownReq_t() {
    this(generatedJNI.new_F3CustomCookerDownReq_t(), true);
  }

}
