/*
 * Describes a second cooker model to shared code through the DeviceMode interface and registers
 * itself with DeviceManager from a static initializer. Label data is built from resource arrays of
 * names and icon IDs that are paired by index. Mode parameters are parsed from a bundled JSON raw
 * resource into a map keyed by mode name. The resource IDs come from the imported R class of the
 * other package, not from this one.
 */
package com.syralin.cooker.fc30;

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
import com.example.fc30.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fc30 implements DeviceMode{

    static {
        // This registration happens only when the JVM initializes this class, so a caller has to
        // load Fc30 before the device manager knows about it.
        DeviceManager.registerDevice(new Fc30());
    }

    @Override
    public Map<String, Lable> getBasicCookingMode(Context context) {
        Map<String,Lable> lables = new HashMap<>();
        List<Lable> lableList = new ArrayList<>();
        Resources res = context.getResources();
        String[] modeName = res.getStringArray(R.array.fc30_cook_name);
        TypedArray icons1 = res.obtainTypedArray(R.array.fc30_cook_icon_normal);
        TypedArray icons2 = res.obtainTypedArray(R.array.fc30_cook_icon_selected);
        // The loop length comes from the name array; each icon lookup uses the same index, and 0
        // stands for no icon.
        for (int i = 0; i < modeName.length; i++){
            Lable lable = new Lable(modeName[i],icons1.getResourceId(i,0),icons2.getResourceId(i,0));
            lableList.add(lable);
        }
        // Both arrays go back to the framework pool once every index has been read.
        icons1.recycle();
        icons2.recycle();
        return typeConversionUitl.list2map(lableList);
    }

    @Override
    public Map<String,ModeSpec> getBasicCookingModeParam(Context context) {
        List<ModeSpec> modeSpecs = new ArrayList<>();
        Map<String, ModeSpec> ModeSpecs = new HashMap<String,ModeSpec>();
        // The whole JSON text is read into memory before it is parsed into a list of specs.
        String txtString = FileUtils.openAssetFile(context,R.raw.fc30);
        Type type = new TypeToken<List<ModeSpec>>(){}.getType();
        modeSpecs = new Gson().fromJson(txtString,type);
        // Entries are put in file order, so a repeated mode name keeps only its last spec.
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
            // These search labels carry a single icon.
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
            // Each selection label pairs an icon from the first array with the one at the same
            // index in the second array.
            Lable lable = new Lable(modeName[i],icons1.getResourceId(i,0),icons2.getResourceId(i,0));
            lables.add(lable);
        }
        icons1.recycle();
        icons2.recycle();
        return lables;
    }

    @Override
    public String getName() {
        // The name is taken from the shared DeviceType constant rather than stored here.
        return DeviceType.Fc30.getName();
    }

    @Override
    public String getDefaultSort() {
        // The hyphen-separated mode names give this model's default order.
        return "标准煮-鲜味蒸-煮粥-煲汤-保温";
    }


    @Override
    public String[] getProductKey() {
        // A new array is returned on each call, and it holds a single key.
        return new String[]{"FC30_PRODUCT_KEY_PLACEHOLDER"};
    }
}
