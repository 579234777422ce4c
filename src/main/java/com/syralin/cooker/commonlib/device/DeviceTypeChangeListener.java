/*
 * Callback that DeviceManager.notifyDeviceTypeChange invokes with the newly selected device type.
 */
package com.syralin.cooker.commonlib.device;

public interface DeviceTypeChangeListener {
    void onDeviceTypeChange(DeviceType newType);
}
