/*
 * Shows every DeviceType constant by name in a list and reacts to a tap. A tapped type other than
 * All becomes the current type in Global. DeviceManager is then told about the tapped type in
 * every case, All included.
 */
package com.syralin.cooker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.syralin.cooker.R;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.Global;

import java.util.Arrays;

public class DeviceTypeActivity extends BaseActivity {
    @Bind(R.id.lv)
    ListView lv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each row uses the platform's simple_list_item_1 layout, so the name goes into its text1
        // view. Rows follow the enum's declaration order.
        lv.setAdapter(new CommonAdapter<DeviceType>(this, Arrays.asList(DeviceType.values()),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(CommonViewHolder helper, DeviceType item) {
                TextView tv = helper.getView(android.R.id.text1);
                tv.setText(item.name());
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceType type = (DeviceType) parent.getAdapter().getItem(position);
                // All is only passed on to DeviceManager and never stored, so Global keeps the
                // previously chosen type.
                if (type != DeviceType.All) {
                    Global.setCurrDeviceType(type);
                }
                DeviceManager.getInstance().notifyDeviceTypeChange(type);
            }
        });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.act_devicetype);
    }
}
