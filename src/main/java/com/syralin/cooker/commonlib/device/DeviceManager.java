/*
 * Keeps a static registry of DeviceMode objects keyed by getName() and answers queries over it.
 * loadSubClass initializes one class per DeviceType constant through Class.forName so their static
 * initializers run, and registerDevice adds entries. Aggregate methods merge results across
 * getAllDeviceMode(), where the first mode in map order wins on a shared key, and the inner All
 * mode answers through those aggregates. notifyDeviceTypeChange calls every listener in a static
 * list.
 */
package com.syralin.cooker.commonlib.device;

import android.content.Context;

import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.bean.ModeSpec;
import com.syralin.cooker.commonlib.utils.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceManager {
    private static DeviceManager mDeviceManager;
    /**
     * Registering a second mode with the same name replaces the first. HashMap order is
     * unspecified, so "first mode" below means first in iteration order, not first registered.
     */
    private static Map<String, DeviceMode> map = new HashMap<>();

    private static List<DeviceTypeChangeListener> mListeners = new ArrayList<>();

    private DeviceManager() {
    }

    /**
     * Returns the name of the first mode owning the key, compared ignoring case, or null when none
     * matches; a null productKey throws NullPointerException at the first comparison.
     */
    public String getDeviceNameByProductKey(String productKey) {
        Collection<DeviceMode> collection = map.values();
        for (DeviceMode deviceMode : collection) {
            String[] productKeyS = deviceMode.getProductKey();
            for (String pKey : productKeyS) {
                if (productKey.equalsIgnoreCase(pKey)) {
                    return deviceMode.getName();
                }
            }
        }
        return null;
    }

    public static DeviceManager getInstance() {
        if (mDeviceManager == null) {
            mDeviceManager = new DeviceManager();
        }
        return mDeviceManager;
    }

    /**
     * 注册不同型号的设备模式
     */
    public static void registerDevice(DeviceMode mode) {
        map.put(mode.getName(), mode);
    }

    public void registerDeviceTypeChangeListener(DeviceTypeChangeListener listener) {
        // Adding the same listener twice makes it receive each notification twice; remove drops
        // one occurrence per call.
        mListeners.add(listener);
    }

    public void unRegisterDeviceTypeChangeListener(DeviceTypeChangeListener listener) {
        mListeners.remove(listener);
    }

    public DeviceMode getCurrDeviceMode() {
        // With no current type a fresh All aggregating every mode is returned; otherwise a type
        // whose name was never registered yields null.
        if (Global.getCurrDeviceType() == null) {
            return new All();
        } else {
            return map.get(Global.getCurrDeviceType().getName());
        }
    }

    /**
     * 加载注册类
     */
    public static void loadSubClass() {
        DeviceType[] values = DeviceType.values();
        for (DeviceType value : values) {
            try {
                // Builds the name from the constant: a constant ABC gives
                // com.syralin.cooker.abc.ABC. Constants with no such class are printed and
                // skipped.
                Class.forName("com.syralin.cooker." + value.name().toLowerCase() + "." + value.name());
            } catch (ClassNotFoundException e) {
                System.out.println("class not found" + "com.syralin.cooker." + value.name().toLowerCase() + "." + value.name());
            }
        }
    }

    /**
     * 获取所有已注册设备模式
     */
    public List<DeviceMode> getAllDeviceMode() {
        return new ArrayList<>(map.values());
    }

    public Map<String, Lable> getAllFunction(Context context) {
        Map<String, Lable> funcMap = new HashMap<>();

        //合并相关可用function
        for (DeviceMode mode : getAllDeviceMode()) {
            Map<String, Lable> lables = mode.getBasicCookingMode(context);
            // mergeMap fills funcMap in place and never overwrites a key, so the earliest mode's
            // label wins.
            funcMap = mergeMap(funcMap, lables);
        }
        return funcMap;
    }

    public Map<String, ModeSpec> getAllModeSpec(Context context) {
        Map<String, ModeSpec> specMap = new HashMap<>();

        for (DeviceMode mode : getAllDeviceMode()) {
            Map<String, ModeSpec> fun = mode.getBasicCookingModeParam(context);
            specMap = mergeMap(specMap, fun);
        }
        return specMap;
    }

    public List<Lable> getAllSearchCategoryLables(Context context) {
        // Only the first mode in map order is used; with nothing registered, get(0) throws
        // IndexOutOfBoundsException.
        DeviceMode deviceMode = getAllDeviceMode().get(0);
        return deviceMode.getSearchCategoryLables(context);
    }

    public List<Lable> getAllSelectCategoryLables(Context context) {
        DeviceMode deviceMode = getAllDeviceMode().get(0);
        return deviceMode.getSelectCategoryLables(context);
    }

    /**
     * Starts from the first mode's sort string, then appends with "-" each piece of later modes
     * not already present. Example: "A-B" then "B-C" gives "A-B-C".
     */
    public String getAllDefaultSort() {
        StringBuffer sb = new StringBuffer();
        List<DeviceMode> deviceModes = getAllDeviceMode();
        for (int i = 0; i < deviceModes.size(); i++) {
            if (i == 0) {
                sb.append(deviceModes.get(i).getDefaultSort());
            } else {

                String[] func = deviceModes.get(i).getDefaultSort().split("-");
                for (int j = 0; j < func.length; j++) {
                    // Wrapping in "-" matches whole pieces only: for sb "AB-C" and piece "B",
                    // "-AB-C-" lacks "-B-", so "B" is appended.
                    if (!("-" + sb + "-").contains("-" + func[j] + "-")) {
                        sb.append("-" + func[j]);

                    }
                }
            }
        }
        return sb.toString();
    }

    public List<String> getAllProductKey() {
        List<String> productKeys = new ArrayList<>();
        for (DeviceMode mode : getAllDeviceMode()) {
            productKeys.addAll(Arrays.asList(mode.getProductKey()));
        }
        return productKeys;
    }

    /**
     * Copies entries of map2 whose keys map1 lacks and never overwrites map1; map1 itself is
     * changed and returned. Example: {a=1} merged with {a=2, b=3} gives {a=1, b=3}.
     */
    public <T, K> Map<T, K> mergeMap(Map<T, K> map1, Map<T, K> map2) {
        for (T key : map2.keySet()) {
            if (!map1.containsKey(key)) {
                map1.put(key, map2.get(key));
            }
        }
        return map1;
    }

    public void notifyDeviceTypeChange(DeviceType newType) {
        // Iterates the live list, so a listener must not register or unregister during
        // onDeviceTypeChange, or ArrayList's iterator throws ConcurrentModificationException.
        for (DeviceTypeChangeListener listener : mListeners) {
            listener.onDeviceTypeChange(newType);
        }
    }

    /**
     * Each method recomputes from the registry when called, so an All built before later
     * registrations still sees them.
     */
    public class All implements DeviceMode {

        @Override
        public Map<String, Lable> getBasicCookingMode(Context context) {
            return getInstance().getAllFunction(context);
        }

        @Override
        public Map<String, ModeSpec> getBasicCookingModeParam(Context context) {
            return getInstance().getAllModeSpec(context);
        }

        @Override
        public List<Lable> getSearchCategoryLables(Context context) {
            return getAllSearchCategoryLables(context);
        }

        @Override
        public List<Lable> getSelectCategoryLables(Context context) {
            return getAllSelectCategoryLables(context);
        }

        @Override
        public String getName() {
            return "ALL";
        }

        @Override
        public String getDefaultSort() {
            return getAllDefaultSort();
        }

        @Override
        public String[] getProductKey() {
            return new String[]{""};
        }
    }
}
