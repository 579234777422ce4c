/*
 * Stores and queries the signed-in account's devices in the local LitePal database, with each
 * query, update and delete filtered by the user id read from AppConfig when the singleton is first
 * built. The mac-based methods uppercase the address they are given, so callers may pass either
 * case. Binding state is kept in the binded column as 1 or 0. updateSelected clears the
 * last-selected flag on the account's rows, sets it on the rows for one mac, and then reports that
 * device's type to DeviceManager.
 */
package com.syralin.cooker.db;

import android.content.ContentValues;
import android.content.Context;

import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.DeviceTypeUtils;
import com.syralin.cooker.commonlib.utils.Global;
import com.landatia.xpgconnect.generated.XpgEndpoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class DeviceDao {
	/**
	 * Single shared instance; setNull discards it so that the next getInstance reads the user id
	 * again.
	 */
	private static DeviceDao mDeviceDao;
	/**
	 * Read once in the constructor and used in every filter below, so the instance stays tied to
	 * the account that was signed in when it was created.
	 */
	private String userId;
	private Context context;
	
	private DeviceDao(Context context){
		this.userId = AppConfig.getInstance(context).getUserID();
		this.context = context;
		System.out.println("init DeviceDao userID:" + this.userId);
	}
	public static DeviceDao getInstance(Context context){
		if(mDeviceDao == null){
			mDeviceDao = new DeviceDao(context);
		}
		return mDeviceDao;
	}
	/**
	 * Call this after the signed-in account changes; otherwise getInstance keeps returning an
	 * instance bound to the old user id.
	 */
	public static void setNull(){
		mDeviceDao = null;
	}
	/**
	 * 保存设备
	 * @param xpgEndpoint
	 */
	public void saveBindDeivce(XpgEndpoint xpgEndpoint){
		Device device = new Device();
        device.setUserId(userId);
        device.setDid(xpgEndpoint.getSzDid());
        // Macs are stored uppercase, and deleteDevice, updateName and the other mac lookups
        // uppercase their argument to match.
        device.setMac(xpgEndpoint.getSzMac().toUpperCase());
        device.setPasscode(xpgEndpoint.getSzPasscode());
        device.setProductKey(xpgEndpoint.getSzProductKey());
        device.setName(xpgEndpoint.getSzRemark());
        // Rows saved here start as bound (1); clearBindDevice deletes such rows, and only
        // updateBind can move them to 0, where getUnBindDevices finds them.
        device.setBinded(1);
        boolean saved = device.save();
        System.out.println("保存：" + saved);
	}
	/**
	 * 保存设备
	 * @param dev
	 */
	public void saveDevice(Device dev){
		// Saved exactly as given: no user id or mac case is filled in here, so the caller must set
		// both for the scoped queries to find the row.
		dev.save();
	}
	/**
	 * 从数据库中获取当前账号下的所有设备
	 * @return
	 */
	public List<Device> getAllDeivce(){
		System.out.println("userId:" + userId);
		return DataSupport.where("userId=?",userId).find(Device.class);
	}
	/**
	 * 清空已绑定的设备
	 */
	public void clearBindDevice(){
		DataSupport.deleteAll(Device.class, "userId=? and binded=?", userId,"1");
	}
	/**
	 * 删除某个设备
	 */
	public void deleteDevice(String mac){
		DataSupport.deleteAll(Device.class, "userId=? and mac=?", userId,mac.toUpperCase());
	}
	
	public String getLastSelectedDeviceMac(){
		String macAddress = null;
		// Returns the mac of the first row flagged last-selected, or null when no row is flagged
		// or the account has no devices.
		List<Device> data=getAllDeivce();
		if(data!=null){
			for (Device dev : data) {
				if (dev.isLastSelected()) {
					macAddress = dev.getMac();
					break;
				}
			}
		}
		return macAddress;
	}
	public String getLastSelectedDeviceProductKey(){
		String productKey = null;
		// Same scan as for the mac, returning the product key of the first last-selected row, or
		// null.
		List<Device> data=getAllDeivce();
		if(data!=null){
			for (Device dev : data) {
				if (dev.isLastSelected()) {
					productKey = dev.getProductKey();
					break;
				}
			}
		}
		return productKey;
	}
	/**
	 * 更新设备名称
	 * @param mac
	 * @param name
	 */
	public void updateName(String mac, String name){
		ContentValues values = new ContentValues();
		values.put("name", name);
		DataSupport.updateAll(Device.class, values, "mac=? and userId=? ", mac.toUpperCase(),userId);
	}
	
	public Map<String,String> getMacNamePair(){
		List<Device> data=getAllDeivce();
		// Keyed by mac; if two rows share a mac, the one that comes later in the query result
		// wins.
		Map<String,String> map = new HashMap<String,String>();
		if(data!=null){
			for (Device dev : data) {
				map.put(dev.getMac(), dev.getName());
			}
		}
		return map;
	}
	
	/**
	 * 更新绑定状态
	 * @param mac
	 * @param binded
	 */
	public void updateBind(String mac, int binded){
		ContentValues values = new ContentValues();
		values.put("binded", binded);
		DataSupport.updateAll(Device.class, values, "mac=? and userId=?", mac.toUpperCase(),userId);
	}
	
	/**
	 * 获取未绑定的设备
	 * @return
	 */
	public List<Device> getUnBindDevices(){
		return DataSupport.where("binded=? and userId=?", "0",userId).find(Device.class);
	}

	/**
	 * 根据mac地址获取设备
	 * @param mac
	 */
	public Device getDeviceByMac(String mac) {
		List<Device> devices = DataSupport.where("mac=? and userId=?", mac.toUpperCase(), userId).find(Device.class);
		// First matching row, or null when the user has no row with this mac.
		return (devices != null && devices.size() > 0) ? devices.get(0) : null;
	}


	public void updatePasscode(String mac, String pass) {
		ContentValues values = new ContentValues();
		values.put("passcode",pass);
		DataSupport.updateAll(Device.class, values, "mac=? and userId=?", mac.toUpperCase(), userId);
	}



	public void updateSelected(String addr, boolean flag) {
		List<Device> devices = getAllDeivce();
		System.out.println(devices);
		ContentValues values = new ContentValues();
		// The flag is cleared on all of the account's rows first, so that afterwards only rows
		// with addr are selected; with flag false, no row is left selected.
		values.put("isLastSelected",false);
		DataSupport.updateAll(Device.class, values,"userId=?",userId);
		if(flag) {
			ContentValues selected = new ContentValues();
			selected.put("isLastSelected", true);
			int count = DataSupport.updateAll(Device.class, selected, "mac=? and userId=?", addr.toUpperCase(), userId);
			System.out.println("count:" + count);
		}
		// Runs even when flag is false, so the current device type still follows addr. If addr has
		// no row, or its product key maps to no type, the current type is left as it was.
		Device  dev = getDeviceByMac(addr);
		if(dev != null) {
			DeviceType type = DeviceTypeUtils.getDeviceTypeByProductKey(dev.getProductKey());
			if(type != null) {
				Global.setCurrDeviceType(type);
				DeviceManager.getInstance().notifyDeviceTypeChange(type);
			}
		}
	}


	public void updateDid(String mac, String did) {
		ContentValues values = new ContentValues();
		values.put("did",did);
		DataSupport.updateAll(Device.class, values, "mac=? and userId=?", mac.toUpperCase(), userId);
	}


}
