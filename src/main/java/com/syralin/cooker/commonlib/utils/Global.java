/*
 * Holds app-wide mutable state in public static fields: image loader display options, app
 * credentials with the last SDK response, cookbooks in use, the selected device type and
 * connection id, current and previous F2 and F3 status replies, and label and spec lookup tables.
 * Readers such as getModeSpecByModeName, typeConversionUitl.getFunDataSort and
 * DeviceManager.getCurrDeviceMode rely on the matching fields having been assigned first.
 */
package com.syralin.cooker.commonlib.utils;

import android.graphics.Bitmap;

import com.syralin.cooker.commonlib.R;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.bean.ModeSpec;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.landatia.xpgconnect.generated.F2CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CookerStatusResp_t;

import java.util.List;
import java.util.Map;

public class Global {
    // img config
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.work_bg2)
            .showImageOnFail(R.drawable.work_bg2)
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public static String AppID;
    public static String AppSecret;
    public static BaseResp baseResp;

    public static String menuAction;

    public static CookBook cookBook;
    public static CookBook cookBookService;
    public static CookBook cookBookWaiting;

    /**
     * Public, yet also read through getCurrDeviceType; null means no type chosen, and
     * DeviceManager then hands out its All mode.
     */
    public static DeviceType mType;
    /**
     * Holds 0 until setConnId is called.
     */
    private static int mConnId;

    public static F2CookerStatusResp_t cookerStatusF2;
    public static F3CookerStatusResp_t cookerStatusF3;

    public static F2CookerStatusResp_t lastCookerStatusF2;
    public static F3CookerStatusResp_t lastCookerStatusF3;

    /**
     * Must be assigned before typeConversionUitl.getFunDataSort runs, which reads it without a
     * null check.
     */
    public static Map<String, Lable> basicCookingFunLable;
    public static Map<String, ModeSpec> modeSpecsParams;
    public static List<String> unitStr;

    static {
        Global.AppID = "YOUR_WECHAT_APP_ID";
        Global.AppSecret = "YOUR_WECHAT_APP_SECRET";
    }

    public Global() {
    }

    public static int offlineMode = 1;      // Mode
    public static int onlineMode = 2;
    public static int nodeivceMode = 3;
    public static int currDeviceMode;
    public static int versioncode;
    public static long DelayToCooking;

    static {
        // Static initializers run in source order, so onlineMode already holds 2 here and the app
        // starts in online mode.
        currDeviceMode = Global.onlineMode;
        versioncode = 1;
        DelayToCooking = 4000;
    }

    /**
     * Returns null when the name is absent. modeSpecsParams must be assigned before the first
     * call or this throws NullPointerException.
     */
    public static ModeSpec getModeSpecByModeName(String modeName) {
        ModeSpec mode = null;
        if (Global.modeSpecsParams.containsKey(modeName)) {
            mode = Global.modeSpecsParams.get(modeName);
        }
        return mode;
    }

    public static void setConnId(int connId) {
        mConnId = connId;
    }

    public static int getConnId() {
        return mConnId;
    }

    public static void setCurrDeviceType(DeviceType type) {
        mType = type;
    }

    public static DeviceType getCurrDeviceType() {
        return mType;
    }
}
