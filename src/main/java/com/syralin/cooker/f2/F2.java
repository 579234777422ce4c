/*
 * Supplies one cooker model's definition to the shared DeviceManager. A static initializer
 * registers an instance when the class is initialized, and the manager then reads this model's
 * labels, mode parameters, name, sort order and product keys through the DeviceMode methods.
 * Labels are built from parallel string and icon resource arrays matched by index. The parameters
 * for each mode come from a JSON raw resource parsed with Gson.
 */
package com.syralin.cooker.f2;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F2 implements DeviceMode {
    static {
        // Registration happens only once the class is initialized, so F2 must be loaded before the
        // manager can see this model.
        DeviceManager.registerDevice(new F2());
    }


    @Override
    public Map<String, Lable> getBasicCookingMode(Context context) {
        Map<String,Lable> CookingMode = new HashMap<String,Lable>();
        List<Lable> lables = new ArrayList<Lable>();
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.cook_name);  //名称
        TypedArray icons1 = res.obtainTypedArray(R.array.cook_icon_normal);
        TypedArray icons2 = res.obtainTypedArray(R.array.cook_icon_selected);
        // Names and icons are matched by index; if an icon slot is missing at i, getResourceId
        // returns the default 0 instead.
        for(int i = 0; i < modeName.length; i++){
            Lable lable = new Lable(modeName[i],icons1.getResourceId(i, 0),icons2.getResourceId(i, 0));
            lables.add(lable);
        }
        // The TypedArrays are recycled once all ids are read, and must not be accessed after this.
        icons1.recycle();
        icons2.recycle();
        // The empty map created above is discarded; the result is whatever list2map builds from
        // the labels.
        CookingMode = typeConversionUitl.list2map(lables);
        return CookingMode;
    }

    @Override
    public List<Lable> getSearchCategoryLables(Context context) {
        List<Lable> lables = new ArrayList<>();
        Resources res  = context.getResources();
        String[] modeName = res.getStringArray(R.array.searchCategory_name);
        TypedArray icons1 =   res.obtainTypedArray(R.array.searchCategory_iocn_1);
        for (int i = 0; i < modeName.length; i++) {
            // Search labels carry a single icon, unlike the two-icon labels built for cooking
            // modes and select categories.
            Lable label = new Lable(modeName[i], icons1.getResourceId(i, 0));
            lables.add(label);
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
        for(int i = 0; i < modeName.length; i++){
            Lable lable = new Lable(modeName[i],icons1.getResourceId(i, 0),icons2.getResourceId(i, 0));
            lables.add(lable);
        }
        icons1.recycle();
        icons2.recycle();
        return lables;
    }

    @Override
    public Map<String, ModeSpec> getBasicCookingModeParam(Context context) {

        List<ModeSpec> modeSpecs = new ArrayList<ModeSpec>();
        Map<String,ModeSpec> ModeSpecs = new HashMap<String,ModeSpec>();
        // The mode table is read from the raw f2 resource on each call and parsed as a JSON array
        // of ModeSpec.
        String txtString = FileUtils.openAssetFile(context, R.raw.f2);
        Gson gson = new Gson();
        modeSpecs = gson.fromJson(txtString, new TypeToken<List<ModeSpec>>(){}.getType());
        for (int i = 0 ;i < modeSpecs.size() ; i++){
                // Keyed by mode name, so a later entry with the same name replaces an earlier one.
                ModeSpecs.put(modeSpecs.get(i).getModeName(),modeSpecs.get(i));
        }
        return ModeSpecs;
    }

    @Override
    public String getName() {
        return DeviceType.F2.getName();
    }

    @Override
    public String getDefaultSort() {
        // Hyphen-separated mode names that give the order in which functions are listed.
        return "超快煮-煲汤-营养炖-精华煮-煲仔饭-热饭-煮粥-婴儿粥-蛋糕-酸奶-甜品-果酱-意粉-披萨-油炸-清洁-蒸-煎-炒-保温"; //各功能排列顺序
    }

    @Override
    public String[] getProductKey() {
        // Both product keys identify this same model definition.
        return new String[]{"625f8dfad3dd4f28bbc8059dac2cb060","4b373b65faab4633af7de4411fc516ce"};
    }
}
