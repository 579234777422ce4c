/*
 * Supplies one cooker model's mode labels, mode parameters, category labels, display name, default
 * mode order and product keys through the DeviceMode interface, and registers an instance with
 * DeviceManager when the class is initialized. The label methods read a string array of names plus
 * parallel typed arrays of icon resource IDs and pair them by index. Mode parameters come from a
 * JSON raw resource parsed with Gson and keyed by mode name. Each call builds new collections, and
 * no state is kept between calls.
 */
package com.syralin.cooker.f8;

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

public class F8 implements DeviceMode{

    static {
        // This runs once, when the class is initialized, so the class must be loaded before the
        // device manager can list this model.
        DeviceManager.registerDevice(new F8());
    }

    @Override
    public Map<String, Lable> getBasicCookingMode(Context context) {
        Map<String,Lable> lables = new HashMap<>();
        List<Lable> lableList = new ArrayList<>();
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.f8_cook_name);
        TypedArray icons1 = res.obtainTypedArray(R.array.f8_cook_icon_normal);
        TypedArray icons2 = res.obtainTypedArray(R.array.f8_cook_icon_selected);
        // Names and icons are paired by position, so the three resource arrays must list their
        // entries in the same order; an entry that is not a resource reference yields the default
        // 0.
        for (int i = 0; i < modeName.length; i++){
            Lable lable = new Lable(modeName[i],icons1.getResourceId(i,0),icons2.getResourceId(i,0));
            lableList.add(lable);
        }
        // Typed arrays are returned to the framework here and must not be read afterwards.
        icons1.recycle();
        icons2.recycle();
        return typeConversionUitl.list2map(lableList);
    }

    @Override
    public Map<String,ModeSpec> getBasicCookingModeParam(Context context) {
        List<ModeSpec> modeSpecs = new ArrayList<>();
        Map<String, ModeSpec> ModeSpecs = new HashMap<String, ModeSpec>();
        // The TypeToken keeps the generic element type, so Gson builds ModeSpec objects instead of
        // untyped maps.
        String txtString = FileUtils.openAssetFile(context, R.raw.f8);
        Type type = new TypeToken<List<ModeSpec>>() {
        }.getType();
        modeSpecs = new Gson().fromJson(txtString, type);
        // Each spec is keyed by its mode name; if two specs share a name, the later one replaces
        // the earlier.
        for (int i =0;i < modeSpecs.size();i++){
            ModeSpecs.put(modeSpecs.get(i).getModeName(),modeSpecs.get(i));
        }
        return ModeSpecs;
    }

    @Override
    public List<Lable> getSearchCategoryLables(Context context) {
        List<Lable> lables = new ArrayList<>();
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.searchCategory_name);
        TypedArray icons1 = res.obtainTypedArray(R.array.searchCategory_iocn_1);
        for (int i = 0; i < modeName.length; i++){
            // Search categories carry one icon each, unlike the two-state icons used for cooking
            // modes and selection categories.
            Lable lable = new Lable(modeName[i],icons1.getResourceId(i,0));
            lables.add(lable);
        }
        icons1.recycle();
        return lables;
    }

    @Override
    public List<Lable> getSelectCategoryLables(Context context) {
        List<Lable> lables = new ArrayList<>();
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.selectCategory_name);
        TypedArray icons1 = res.obtainTypedArray(R.array.selectCategory_iocn_1);
        TypedArray icons2 = res.obtainTypedArray(R.array.selectCategory_iocn_2);
        for (int i = 0; i < modeName.length; i++){
            Lable lable = new Lable(modeName[i],icons1.getResourceId(i,0),icons2.getResourceId(i,0));
            lables.add(lable);
        }
        icons1.recycle();
        icons2.recycle();
        return lables;
    }

    @Override
    public String getName() {
        return DeviceType.F8.getName();
    }

    @Override
    public String getDefaultSort() {
        // Mode names joined by hyphens, giving this model's default ordering as one string.
        return "柴火饭-煲仔饭-煮粥-煲汤-鲜味蒸-酸奶-热饭-保温";
    }


    @Override
    public String[] getProductKey() {
        // A new one-element array is built on each call, so a caller that changes it does not
        // affect later callers.
        return new String[]{"F8_PRODUCT_KEY_PLACEHOLDER"};
    }

}
