/*
 * Lets the user create or edit one cooking step and hands it back to the calling activity.
 * onCreate reads the "line" extra as a mode. Mode 1 builds a fresh CookStep titled from the "data"
 * index; any other value takes the CookStep passed under "data" and copies its fields into the
 * activity's string and switch fields. initUI, initData and initListener fill the title, pickers,
 * radio groups and check boxes from those fields, and the listeners keep the fields in line with
 * the widgets. saveLine writes the fields back into the step and returns it under "line"; goBack
 * returns null there instead.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;

import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

public class CreateStepLineActivity extends BaseActivity {

    @Bind(R.id.createLine_cb_condition)
    CheckBox createLine_cb_condition;
    @Bind(R.id.createLine_llt_notify)
    LinearLayout createLine_llt_notify;
    @Bind(R.id.createLine_cb_notify)
    CheckBox createLine_cb_notify;
    @Bind(R.id.createLine_edt_condition)
    EditText createLine_edt_condition;
    @Bind(R.id.createLine_edt_notity)
    EditText createLine_edt_notity;
    @Bind(R.id.createLine_rg_condition)
    RadioGroup createLine_rg_condition;
    @Bind(R.id.createLine_scrollView_content)
    ScrollView createLine_scrollView_content;
    @Bind(R.id.createLine_llt_condition)
    LinearLayout createLine_llt_condition;
    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;
    @Bind(R.id.createLine_rg_action)
    RadioGroup createLine_rg_action;
    @Bind(R.id.createLine_btn_save)
    Button createLine_btn_save;
    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;
    @Bind(R.id.createLine_edt_remark)
    EditText createLine_edt_remark;
    String title;

    @Bind(R.id.createLine_rlt_rootView)
    RelativeLayout createLine_rlt_rootView;
    @Bind(R.id.createLine_mnumPicker_temp)
    NumberPicker createLine_mnumPicker_temp;
    @Bind(R.id.createLine_mnumPicker_shi)
    NumberPicker createLine_mnumPicker_shi;
    @Bind(R.id.createLine_mnumPicker_fen)
    NumberPicker createLine_mnumPicker_fen;

    /**
     * The three picker values are kept as the strings the pickers display. They are parsed to int
     * only in saveLine, initShi and initFen, where "00" parses to 0.
     */
    private String temp = "90";
    private String mMinte = "00";
    private String mShi = "00";
    /**
     * Label arrays: displayTemp comes from the temp_range resource, while displayShi and
     * displayMin are built by getDisplayValue. Each picker listener maps its new index straight
     * into its array.
     */
    private String[] displayTemp;
    private String[] displayShi;
    private String[] displayMin;
    private String contidionHint;// 条件事件提示
    private String notityHint;// 消息提示
    private String remark;// 备注
    CookStep step;

    int mode;

    /**
     * Check-box states are kept as 1 for on and 0 for off. saveLine turns them back into booleans
     * with == 1.
     */
    private int conditionSwitch = 0;
    /**
     * conditionValue and nextAction start empty, so initConditionRg and initConditionActionRg
     * check nothing for a new step and onCreate picks the defaults afterwards.
     */
    private String conditionValue = "";
    private String nextAction = "";
    private int notitySwitch = 0;


    protected int heightDifference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing "line" key falls back to 1, so the activity opens in new-step mode.
        mode = intent.getExtras().getInt("line", 1);
        if (mode == 1) {
            step = new CookStep();
            // For a new step, "data" carries only the step index used in the title. The step
            // itself stays empty until saveLine fills it.
            title = "步骤" + typeConversionUitl.numConvert(intent.getExtras()
                    .getInt("data"));
        } else {
            step = (CookStep) intent.getExtras().getSerializable("data");
            title = "步骤" + typeConversionUitl.numConvert(step.getIndexs()) ;
            // Number fields become strings through concatenation. For example, hour 7 becomes "7",
            // which initShi parses back to picker index 7.
            temp = step.getTemperature() + "";
            mMinte = step.getMinute() + "";
            mShi = step.getHour() + "";
            conditionSwitch = step.isConditionStatus() ? 1 : 0;
            conditionValue = step.getConditionWhen();
            nextAction = step.getConditionExecute();
            contidionHint = step.getConditionExecute();
            notitySwitch = step.isNotifyStatus() ? 1 : 0;
            notityHint = step.getNotifyContent();
        }

        // The order matters. title must be set before initUI shows it, and initData must finish
        // before initListener, so restoring the loaded state does not pass through the listeners.
        initUI();
        initData();
        initListener();

        // These checks run after the listeners are attached, and only for a new step: they set
        // conditionValue and nextAction to the default choices.
        if (mode == 1) {
            createLine_rg_condition.check(R.id.rg_water_hot);// 默认选择条件水沸腾
            createLine_rg_action.check(R.id.rg_next);// 默认选择下一步
        }
    }

    private void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void initUI() {
        super.initUI();
        ivBack.setImageResource(R.drawable.icon_arrow_left);
        setTopTitle(title);
    }

    @OnClick(R.id.createLine_btn_save)
    void saveLine() {
        // 判断是否选择烹饪时间
        if (Integer.parseInt(mShi) == 0 && Integer.parseInt(mMinte) == 0) {
            Toast.makeText(getApplicationContext(), "请选择烹饪时间",Toast.LENGTH_SHORT).show();
        } else {
            contidionHint = createLine_edt_condition.getText().toString().trim();
            if (contidionHint == null)
                contidionHint = "";
            notityHint = createLine_edt_notity.getText().toString().trim();
            if (notityHint == null)
                notityHint = "";
            remark = createLine_edt_remark.getText().toString().trim();
            if (remark == null)
                remark = "";

            // Only these fields of the step are overwritten. For an edited step, everything else,
            // such as its index, keeps the value it arrived with.
            step.setHour(Integer.parseInt(mShi));
            step.setMinute(Integer.parseInt(mMinte));
            step.setTemperature(Integer.parseInt(temp));
            step.setConditionStatus(conditionSwitch == 1);
            step.setConditionWhen(conditionValue);
            step.setConditionExecute(nextAction);
            step.setNotifyStatus(notitySwitch == 1);
            step.setNotifyContent(notityHint);
            Intent i = new Intent(CreateStepLineActivity.this,
                    CreateMenuActivity.class);

            Bundle b = new Bundle();
            b.putSerializable("line", step);
            i.putExtras(b);
            // Result code 1 marks a newly created step and 2 an edited one. The step itself
            // travels in the extras under "line".
            if (mode == 1) {
                setResult(1, i);
            } else {
                setResult(2, i);
            }

            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        super.initListener();

        createLine_cb_condition
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Besides recording the switch, this shows or hides the condition panel,
                        // so once the listener is attached the panel follows the box.
                        if (isChecked) {
                            conditionSwitch = 1;
                            createLine_llt_condition.setVisibility(View.VISIBLE);
                        } else {
                            conditionSwitch = 0;
                            createLine_llt_condition.setVisibility(View.GONE);
                        }
                    }
                });

        createLine_cb_notify
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            notitySwitch = 1;
                            createLine_llt_notify.setVisibility(View.VISIBLE);
                        } else {
                            notitySwitch = 0;
                            createLine_llt_notify.setVisibility(View.GONE);
                        }
                    }
                });
        createLine_rg_condition
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked radio button to the condition string saved with the
                        // step. An id outside these three cases leaves conditionValue unchanged.
                        switch (checkedId) {
                            case R.id.rg_water_hot:
                                conditionValue = "水沸腾";
                                break;
                            case R.id.rg_you_hot:
                                conditionValue = "达到温度";
                                break;
                            case R.id.rg_water_gan:
                                conditionValue = "水蒸干";
                                break;
                        }
                    }
                });
        createLine_rg_action
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Same mapping for the action that follows the condition. Any other id
                        // leaves nextAction as it was.
                        switch (checkedId) {
                            case R.id.rg_next:
                                nextAction = "下一步";
                                break;
                            case R.id.rg_baowen:
                                nextAction = "保温";
                                break;
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // displayTemp must be loaded first. initNumberPicker installs it as the temperature
        // labels, and initStep searches it.
        displayTemp = getResources().getStringArray(R.array.temp_range);
        initNumberPicker();
        initStep();
    }

    /**
     * 初始化
     */
    private void initNumberPicker() {
        // 温度
        createLine_mnumPicker_temp.setMaxValue(14);
        // The temperature picker has 15 positions, indexes 0 to 14, each showing one displayTemp
        // entry. The starting index 8 is replaced by initTemp right after.
        createLine_mnumPicker_temp.setMinValue(0);
        createLine_mnumPicker_temp.setFocusable(true);
        createLine_mnumPicker_temp.setFocusableInTouchMode(true);
        createLine_mnumPicker_temp.setDisplayedValues(displayTemp);
        createLine_mnumPicker_temp.setValue(8);
        createLine_mnumPicker_temp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp = displayTemp[newVal];
            }
        });
        // --小时--
        createLine_mnumPicker_shi.setMaxValue(23);
        createLine_mnumPicker_shi.setMinValue(0);
        displayShi = getDisplayValue(0, 23);
        createLine_mnumPicker_shi.setFocusable(true);
        createLine_mnumPicker_shi.setFocusableInTouchMode(true);
        createLine_mnumPicker_shi.setDisplayedValues(displayShi);
        createLine_mnumPicker_shi.setValue(0);
        createLine_mnumPicker_shi
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal,
                                              int newVal) {
                        // The hour index equals the hour because displayShi starts at 0. For
                        // example, index 5 stores "05".
                        mShi = displayShi[newVal];
                    }
                });
        // getDisplayValue(0, 60) yields 61 labels, "00" to "60". The picker only reaches index 59,
        // so the listener stores "00" to "59".
        displayMin = getDisplayValue(0, 60);
        // --分钟
        createLine_mnumPicker_fen.setMaxValue(59);
        createLine_mnumPicker_fen.setMinValue(0);
        createLine_mnumPicker_fen.setDisplayedValues(displayMin);
        createLine_mnumPicker_fen.setFocusable(true);
        createLine_mnumPicker_fen.setFocusableInTouchMode(true);
        // Index 10 is only a starting value. initFen then sets the picker from mMinte, which is
        // "00" for a new step.
        createLine_mnumPicker_fen.setValue(10);
        createLine_mnumPicker_fen
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal,
                                              int newVal) {
                        mMinte = displayMin[newVal];
                    }
                });
    }

    /**
     * 获取从fromNum 到toNum之间，不足两位的补0
     */
    private String[] getDisplayValue(int fromNum, int toNum) {
        // Builds toNum - fromNum + 1 labels and pads values below 10 with a leading zero. For
        // example, getDisplayValue(0, 23) gives "00", "01" … "09", then "10" … "23".
        String temp = null;
        String[] displayHour = new String[toNum - fromNum + 1];
        for (int i = 0; i < toNum - fromNum + 1; i++) {
            if (i + fromNum < 10) {
                temp = "0" + (i + fromNum);
            } else {
                temp = String.valueOf(i + fromNum);
            }
            displayHour[i] = temp;
        }
        return displayHour;
    }

    @OnClick(R.id.acttitle1_iv_back)
    void goBack() {
        Intent i = new Intent(CreateStepLineActivity.this, CreateMenuActivity.class);
        Bundle b = new Bundle();
        // Putting null under "line" returns the same result code as saveLine but with no step
        // attached.
        b.putSerializable("line", null);
        i.putExtras(b);
        if (mode == 1) {
            setResult(1, i);
        } else {
            setResult(2, i);
        }
        finish();
    }


    private void initStep() {

        // Sets each picker and radio group from the fields loaded in onCreate. For a new step
        // those fields still hold their initial values.
        initTemp();
        initShi();
        initFen();
        initConditionRg();
        initConditionActionRg();

        // setChecked runs before the check-box listeners exist, so it does not toggle the panels.
        // That is why their visibility is set explicitly just below.
        createLine_cb_condition.setChecked(conditionSwitch == 1);
        createLine_cb_notify.setChecked(notitySwitch == 1);
        createLine_llt_condition.setVisibility(conditionSwitch == 1?View.VISIBLE:View.GONE);
        createLine_llt_notify.setVisibility(notitySwitch == 1?View.VISIBLE:View.GONE);
        createLine_edt_condition.setText(contidionHint);
        createLine_edt_notity.setText(notityHint);
        createLine_edt_remark.setText(remark);

    }

    /**
     * 温度
     */
    private void initTemp() {
        List<String> listTemp = typeConversionUitl.str2list(displayTemp);
        // The picker index is the position of the exact saved temperature string in the resource
        // labels. For example, "90" is found only if the array holds "90" verbatim.
        int index = listTemp.indexOf(temp);
        createLine_mnumPicker_temp.setValue(index);
    }

    /**
     * 时
     */
    private void initShi() {
        // Relies on the picker index equalling the hour value, so a stored hour of 12 selects
        // index 12.
        int shiIndex = Integer.parseInt(mShi);
        createLine_mnumPicker_shi.setValue(shiIndex);
    }

    /**
     * 分
     */
    private void initFen() {
        int index = Integer.parseInt(mMinte);
        createLine_mnumPicker_fen.setValue(index);
    }


    private void initConditionRg() {
        // Selects the radio button whose string matches the stored condition. An empty or
        // unmatched value leaves the group unchecked.
        if (conditionValue.equals("水沸腾"))
            createLine_rg_condition.check(R.id.rg_water_hot);
        else if (conditionValue.equals("水蒸干"))
            createLine_rg_condition.check(R.id.rg_water_gan);
        else if (conditionValue.equals("达到温度"))
            createLine_rg_condition.check(R.id.rg_you_hot);
    }

    private void initConditionActionRg() {
        // Same matching for the action group. An empty nextAction checks nothing here, and
        // onCreate supplies the default for a new step.
        if (nextAction.equals("下一步"))
            createLine_rg_action.check(R.id.rg_next);
        else if (nextAction.equals("保温"))
            createLine_rg_action.check(R.id.rg_baowen);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through goBack, so it returns the same null result as the title-bar
        // arrow.
        goBack();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.create_line_step);
    }
}
