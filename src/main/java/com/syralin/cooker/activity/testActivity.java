/*
 * Shows a sample screen built on SimpleActivity: after the base onCreate sets up the title bar and
 * content area, it inflates the test layout into the centre area and looks up its image view.
 */
package com.syralin.cooker.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.syralin.cooker.R;

public class testActivity extends SimpleActivity {

    private ImageView ivImageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterViewLayout(R.layout.test);
        // The lookup succeeds only because setCenterViewLayout has already attached the test
        // layout to the activity's views.
        ivImageView = (ImageView)findViewById(R.id.iv);

        getResources();
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initData() {
        super.initData();
    }
}
