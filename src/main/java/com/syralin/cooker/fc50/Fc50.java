/*
 * Supplies cooking-mode data for one device type and registers an instance with DeviceManager as
 * soon as the class is initialized. Label lists are built from parallel resource arrays, where
 * index i pairs a name with its icon IDs. Mode parameters come from a bundled JSON raw resource
 * parsed with Gson. The Context-taking methods read resources through the given Context and build
 * fresh collections on every call, and the class holds no fields.
 */
package com.syralin.cooker.fc50;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.bean.ModeSpec;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.FileUtils;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fc50 implements DeviceMode {
    static {
        // Runs once, when the class is initialized, so the device is registered only after
        // something loads this class.
        DeviceManager.registerDevice(new Fc50());
    }

    @Override
    public Map<String, Lable> getBasicCookingMode(Context context) {
        Map<String, Lable> map = new HashMap<String, Lable>();
        List<Lable> lableList = new ArrayList<Lable>();
        Lable lable = null;
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.fc50_cook_name);
        TypedArray icons1 = res.obtainTypedArray(R.array.fc50_cook_icon_normal);
        TypedArray icons2 = res.obtainTypedArray(R.array.fc50_cook_icon_selected);
        // The name array sets the count, and index i ties a name to its normal and selected icon;
        // an icon array shorter than the names gives 0 for the missing indices through
        // getResourceId's default.
        for (int i = 0; i < modeName.length; i++) {
            lable = new Lable(modeName[i], icons1.getResourceId(i, 0), icons2
                    .getResourceId(i, 0));
            lableList.add(lable);
        }
        // A TypedArray must be recycled once the last read is done and must not be read
        // afterwards, so both are released only after the loop.
        icons1.recycle();
        icons2.recycle();
        map = typeConversionUitl.list2map(lableList);
        return map;
    }

    @Override
    public Map<String, ModeSpec> getBasicCookingModeParam(Context context) {
        List<ModeSpec> list = new ArrayList<ModeSpec>();
        HashMap<String, ModeSpec> KeyValue = new HashMap<String, ModeSpec>();
        String txtString = FileUtils.openAssetFile(context, R.raw.fc50);
        Gson gson = new Gson();
        // The anonymous subclass keeps the generic List<ModeSpec> type at runtime, which Gson
        // needs in order to build ModeSpec elements instead of generic maps.
        Type listType = new TypeToken<List<ModeSpec>>() {
        }.getType();
        List<ModeSpec> modeSpecs = gson.fromJson(txtString, listType);
        // Keyed by mode name; if two specs share a name, the later one in the JSON replaces the
        // earlier.
        for (int i = 0; i < modeSpecs.size(); i++) {
            KeyValue.put(modeSpecs.get(i).getModeName(), modeSpecs.get(i));
        }
        return KeyValue;
    }

    @Override
    public List<Lable> getSearchCategoryLables(Context context) {
        List<Lable> lableList = new ArrayList<Lable>();
        Lable lable = null;
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.searchCategory_name);
        TypedArray icons1 = res
                .obtainTypedArray(R.array.searchCategory_iocn_1);
        // Same pattern as the cooking-mode labels, but each label gets a single icon.
        for (int i = 0; i < modeName.length; i++) {
            lable = new Lable(modeName[i], icons1.getResourceId(i, 0));
            lableList.add(lable);
        }
        icons1.recycle();
        return lableList;
    }

    @Override
    public List<Lable> getSelectCategoryLables(Context context) {
        List<Lable> lableList = new ArrayList<Lable>();
        Lable lable = null;
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.selectCategory_name);
        TypedArray icons1 = res
                .obtainTypedArray(R.array.selectCategory_iocn_1);
        TypedArray icons2 = res
                .obtainTypedArray(R.array.selectCategory_iocn_2);
        for (int i = 0; i < modeName.length; i++) {
            lable = new Lable(modeName[i], icons1.getResourceId(i, 0),
                    icons2.getResourceId(i, 0));
            lableList.add(lable);
        }
        icons1.recycle();
        icons2.recycle();
        return lableList;
    }

    @Override
    public String getName() {
        return DeviceType.Fc50.getName();
    }

    @Override
    public String getDefaultSort() {
        // Ten hyphen-separated mode names in a fixed order.
        return "超快煮-标准煮-热饭-煮粥-煲汤-鲜味蒸-营养炖-酸奶-蛋糕-保温";
    }

    @Override
    public String[] getProductKey() { return new String[]{"YOUR_PRODUCT_KEY"}; }
}
