/*
 * Shows every device mode from DeviceManager as a list row labelled with its name. Tapping a row
 * opens ConnectNetActivity with the chosen DeviceMode in the "DeviceMode" extra. The back icon is
 * bound but has no click action on this screen.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.syralin.cooker.R;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.device.DeviceManager;

public class SelectDeviceTypeActivity extends BaseActivity {
    @Bind(R.id.selectdevicetype_lv)
    ListView lv;
    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;
    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("设备选择");
        // The list is read once when the screen is created, and each row shows only the mode's
        // name.
        lv.setAdapter(new CommonAdapter<DeviceMode>(this, DeviceManager.getInstance().getAllDeviceMode(), R.layout.item_devicetype) {
            @Override
            public void convert(CommonViewHolder helper, DeviceMode item) {
                TextView tvName = (TextView) helper.getView(R.id.devicetype_tv_name);
                tvName.setText(item.getName());
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's DeviceMode is read back through the adapter by position, so the extra
                // holds the object that row displays. putExtra needs it to be Serializable or
                // Parcelable.
                DeviceMode deviceMode = (DeviceMode) parent.getAdapter().getItem(position);
                Intent intent = new Intent(SelectDeviceTypeActivity.this, ConnectNetActivity.class);
                intent.putExtra("DeviceMode",deviceMode);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.act_selectdevicetype);
    }
}
