/*
 * Shows the steps of a cooking curve taken from the CookBook passed in the launching intent under
 * "data". onCreate reads the step list before calling the base onCreate. It then calls initUI to
 * set up the title bar and initData to rebuild the container with one inflated row per step, in
 * list order. Each row shows the step number, time and temperature. It also shows read-only
 * checkboxes for the condition and the notification, whose texts stay blank when the flag is off.
 */
package com.syralin.cooker.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;

import java.util.List;

/**
 * 展示曲线步骤
 */
public class ShowLineInfoActivity extends BaseActivity {

    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;

    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;
    @Bind(R.id.show_line_info_llt)
    LinearLayout llt_show_line_info;

    private LayoutInflater inflater;

    List<CookStep> cookStepList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getLayoutInflater();
        inflater = LayoutInflater.from(this);
        // The intent must carry extras with a CookBook under "data" whose content is set.
        // Otherwise this line throws before the screen is built.
        CookBook menu = (CookBook) getIntent().getExtras().getSerializable("data");
        cookStepList = menu.getContent().getCookSteps();
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        ivBack.setImageResource(R.drawable.icon_arrow_left);
        tvTitle.setText("烹饪曲线步骤");
    }

    /**
     * The generated binder calls this on a debounced click of the back arrow. Finishing returns to
     * whichever screen launched this one.
     */
    @OnClick(R.id.acttitle1_iv_back)
    void actFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        initCurve();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.show_line_info);
    }

    private void initCurve() {
        // Clearing first means a second call replaces the rows instead of appending duplicates. An
        // empty step list leaves the container empty.
        llt_show_line_info.removeAllViews();

        for (int i = 0; i < cookStepList.size(); i++) {
            addCurveToContain(cookStepList.get(i));
        }
    }

    private void addCurveToContain(CookStep step) {

        // Inflating with a null parent drops the row root's own layout params. That is why
        // explicit MATCH_PARENT width and WRAP_CONTENT height are supplied when the row is added
        // below.
        View view_line = inflater.inflate(R.layout.show_line_item, null);
        TextView tv_step_id = (TextView) ButterKnife.findById(view_line, R.id.show_line_stepNum);
        TextView tv_step_time = (TextView) ButterKnife.findById(view_line, R.id.show_line_time);
        TextView tv_step_temp = (TextView) ButterKnife.findById(view_line, R.id.show_line_temp);

        CheckBox tv_step_condition_switch = (CheckBox) ButterKnife.findById(view_line, R.id.show_line_condition_switch);
        TextView tv_step_condition_info = (TextView) ButterKnife.findById(view_line, R.id.show_line_condition_info);

        CheckBox tv_step_notity_switch = (CheckBox) ButterKnife.findById(view_line, R.id.show_line_notity_switch);
        TextView tv_step_notity_info = (TextView) ButterKnife.findById(view_line, R.id.show_line_notity_info);
        tv_step_id.setText("步骤" + typeConversionUitl.numConvert(step.getIndexs()));
        tv_step_time.setText(typeConversionUitl.getTime(step.getHour(), step.getMinute()));
        // The temperature is shown as-is with a ℃ suffix, e.g. 180 shows as 180℃.
        tv_step_temp.setText(step.getTemperature() + "℃");
        tv_step_condition_switch.setChecked(step.isConditionStatus());
        // The checkboxes only mirror the step's flags. Disabling them keeps the user from toggling
        // values on a screen that only displays them.
        tv_step_condition_switch.setEnabled(false);
        if (step.isConditionStatus()) {
            // The condition reads 当<when>时，执行<execute>. For example, when "100" and execute "保温"
            // give 当100时，执行保温.
            tv_step_condition_info.setText("当" + step.getConditionWhen() + "时，执行" + step.getConditionExecute());
        } else {
            // With the flag off the info text is set to empty, so nothing appears beside the
            // unchecked box.
            tv_step_condition_info.setText("");
        }
        tv_step_notity_switch.setChecked(step.isNotifyStatus());
        tv_step_notity_switch.setEnabled(false);
        if (step.isNotifyStatus()) {
            tv_step_notity_info.setText(step.getNotifyContent());

        } else {
            tv_step_notity_info.setText("");

        }
        /* 设置控件属性 */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        /* 加入LinearLayout容器中 */
        llt_show_line_info.addView(view_line, layoutParams);
    }

}
