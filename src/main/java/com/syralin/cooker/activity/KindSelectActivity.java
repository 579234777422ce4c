/*
 * Lets the user pick a recipe category from the current device's category labels and hands the
 * choice back to the caller as a result. onCreate reads the incoming 'kind' extra and loads the
 * labels before building the views. initUI then fills a grid through KindAdapter, and initData
 * highlights the label matching the incoming kind. Tapping a cell returns that label's name under
 * 'kind', while the back arrow or back key returns a null 'kind'; both use result code 0, so the
 * caller tells them apart only by the extra.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.adapter.KindAdapter;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.device.DeviceManager;

import java.util.List;

public class KindSelectActivity extends BaseActivity {
    private KindAdapter adapter;
    private List<Lable> data;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivNext;
    private GridView gridView;
    private String kind;

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        //获取上一页面传递的数据
        Bundle bundle=getIntent().getExtras();
        // getExtras returns null when the caller set no extras, so this screen expects to be
        // started with a 'kind' string.
        kind=bundle.getString("kind");

        //获取设备的分类标签，用于初始化
        DeviceMode deviceMode= DeviceManager.getInstance().getCurrDeviceMode();
        // The same list is handed to the adapter in initUI and searched in initData, so a position
        // in one refers to the same label in the other.
        data=deviceMode.getSelectCategoryLables(getApplicationContext());

        // The overridden setContentView() hook below is empty, so the layout is set explicitly
        // here after super.onCreate.
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.kind_select_layout);
        // initUI must run before initData, because initData calls setCurrIndex on the adapter that
        // initUI creates.
        initUI();
        initData();
        initListener();
    }

    @Override
    public void setContentView() {

    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle = (TextView) findViewById(R.id.acttitle1_tv_title);
        ivBack = (ImageView) findViewById(R.id.acttitle1_iv_back);
        ivBack.setImageResource(R.drawable.icon_arrow_left);
        ivNext = (ImageView) findViewById(R.id.acttitle1_iv_next);
        ivNext.setImageResource(R.drawable.icon_arrow_right);
        // INVISIBLE keeps the arrow's space in the title bar, and its click listener below does
        // nothing.
        ivNext.setVisibility(View.INVISIBLE);
        tvTitle.setText("请选择菜谱类别");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        adapter=new KindAdapter(this,data);
        gridView=(GridView)findViewById(R.id.kind_gridview);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Highlights the tapped cell and returns the name of the adapter's item at that
                // position; e.g. tapping position 2 sends that item's name as 'kind'.
                adapter.setCurrIndex(position);
                kind=adapter.getItem(position).getName();
                gridView.setItemChecked(position,true);
                Intent i=new Intent(KindSelectActivity.this,CreateMenuActivity.class);
                Bundle b=new Bundle();
                b.putString("kind",kind);
                i.putExtras(b);
                setResult(0, i);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // When kind is the literal 类别 nothing is preselected; otherwise the first label whose name
        // equals kind is highlighted, and if none matches no cell is.
        if (!kind.equals("类别")) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equals(kind)) {
                    adapter.setCurrIndex(i);
                    break;
                }
            }
        }
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        Intent i=new Intent(this,CreateMenuActivity.class);
        Bundle b=new Bundle();
        // Cancelling returns a null 'kind' with the same result code 0 as a selection.
        b.putString("kind",null);
        i.putExtras(b);
        setResult(0,i);
        finish();
    }
}
