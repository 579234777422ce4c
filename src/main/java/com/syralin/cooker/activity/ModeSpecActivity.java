/*
 * Lets the user set up one cooking mode before starting it. The mode is looked up from the
 * "ModeName" intent extra and decides which rows are shown and what ranges the cook-time,
 * temperature and reservation pickers offer. Picker listeners keep the selection in string fields
 * and clamp minutes to the mode's allowed range, and the reservation panel writes order_* through
 * updateTime. startCook parses these strings into shorts and sends them over the F2 or F3 request
 * path. A local broadcast received after that moves the user to CookingActivity.
 */
package com.syralin.cooker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.ModeSpec;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.utils.DialogUtil;
import com.syralin.cooker.utils.DialogWithButtonUtils;
import com.syralin.cooker.utils.RequestManager;

import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

public class ModeSpecActivity extends BaseActivity {
	@Bind(R.id.cook_mnumPicker_temp)
    NumberPicker mnumPicker_temp;

	@Bind(R.id.cook_mnumPicker_shi)
    NumberPicker mnumPicker_shi;
	@Bind(R.id.cook_mnumPicker_fen)
    NumberPicker mnumPicker_fen;

	@Bind(R.id.yuyue_mnumPicker_hour)
    NumberPicker yuyue_mnumPicker_shi;
	@Bind(R.id.yuyue_mnumPicker_minte)
    NumberPicker yuyue_mnumPicker_fen;

	@Bind(R.id.modespec_time_temp_tv)
    TextView tv_cook_time_temp;
	@Bind(R.id.modespec_order_time)
	TextView tv_order;

	@Bind(R.id.modespec_cooktime_rlt)
	RelativeLayout rlt_cookTime;
    @Bind(R.id.modespec_keepwarm_rlt)
	RelativeLayout rlt_keepWarn;
    @Bind(R.id.modespec_taste_rlt)
	RelativeLayout rlt_taste;
    @Bind(R.id.modespec_order_rlt)
	RelativeLayout rlt_order;
    @Bind(R.id.modeSpec_yuyue_time)
	RelativeLayout modeSpec_llt_yuyue;
	@Bind(R.id.content_rlt)
	RelativeLayout centerLayout;
    @Bind(R.id.modespec_cook_temp_select)
	RelativeLayout llt_temp_select;
    @Bind(R.id.modespec_keepwarm_rlt_hint)
	RelativeLayout modespec_keepwarm_rlt_hint;

	@Bind(R.id.modespec_radioGroup)
	RadioGroup rg_taste;
	@Bind(R.id.modespec_rg_ruan)
	RadioButton rb_ruan;
	@Bind(R.id.modespec_rg_zhong)RadioButton rb_zhong;
	@Bind(R.id.modespec_rg_ying)RadioButton rb_ying;

	@Bind(R.id.yuyue_numberpicker_ok)
	Button yuyue_btn_ok;
	@Bind(R.id.yuyue_numberpicker_cancle)
	Button yuyue_btn_cancle;
	@Bind(R.id.cover_top_llt)
	LinearLayout llt_cover;

	@Bind(R.id.modespec_startcook_btn)
	Button btn_startcook;

	@Bind(R.id.modespec_yuyue_switch)
	CheckBox tb_order;
	@Bind(R.id.modespec_baowen_switch)
	CheckBox tb_baowen;

	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;
	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;

	
	/**
	 * Cook time and temperature held as picker text, "00" until set. startCook parses them with
	 * Short.parseShort, so they must stay numeric.
	 */
	protected String cook_mMinte = "00";
	protected String cook_mShi = "00";
	protected String cook_temp = "00";
	
	/**
	 * Reservation delay in hours and minutes. startCook honours it only while orderEnabled is
	 * true.
	 */
	protected String order_mMinte = "00";
	protected String order_mShi = "00";
    protected boolean keepWarm;
    /**
     * Taste code sent with the start command: 1 by default for taste modes, 0 when the mode has no
     * taste row, otherwise the value from getCommandTasteFromJsTaste.
     */
    protected short commandTaste;
	
	//restrict the cook_time_shi
	private String minShi;
	/**
	 * Raw hour texts from the cook-time range. They are compared with equals against cook_mShi,
	 * which comes from displayShi, so a match needs the same two-digit form ("01", not "1").
	 */
	private String maxShi;
	
	/**
	 * Texts shown by the hour, minute and temperature pickers. A picker's value is an index into
	 * its array, not the number itself.
	 */
	private String[] displayShi;
	private String[] displayMin;
	private String[] displayTemp;
	/**
	 * Set by startCook; until then GO2NextReceiver ignores the broadcast.
	 */
	private boolean isJump2Cooking = false;
	private boolean orderEnabled;
	
	private ModeSpec curModeSpec;

	/**
	 * Indexes in displayMin of the minutes at the lower and upper end of the range, and of the
	 * first and last hour in displayShi.
	 */
	private int pos_fenUnderminShi;
	private int pos_fenUndermaxShi;
	private int pos_minShi;
	private int pos_maxShi;
    public enum SelectMode{
    	Shi,
    	Fen,
    	Temp
    }
    
    /**
     * On the "MenuDetailActivity2Cooking" action, opens CookingActivity and closes this screen,
     * but only once startCook has set isJump2Cooking.
     */
    private BroadcastReceiver GO2NextReceiver=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action =intent.getAction();
			if(action.equals("MenuDetailActivity2Cooking")){
				if(isJump2Cooking){
					Intent gotoCookingActivity=new Intent();
					gotoCookingActivity.setClass(ModeSpecActivity.this, CookingActivity.class);
					startActivity(gotoCookingActivity);
					finish();
				}
			}
		}
    	
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// getExtras() must hold a "ModeName" entry. curModeSpec is resolved before the init calls
    	// below, all of which read it.
    	String ModeName = (String) getIntent().getExtras().get("ModeName");
    	curModeSpec = Global.getModeSpecByModeName(ModeName);
        super.onCreate(savedInstanceState);
		initUI();
		initData();
		initListener();
    }
    
    @Override
	protected void initUI() {
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText(curModeSpec.getModeName());
		initViews();
	}
    @OnClick(R.id.yuyue_numberpicker_cancle)
	void cancleYuYue() {
		yuYueCancle();
	}
    @OnClick(R.id.yuyue_numberpicker_ok)
	void okYuYue() {
    	// yuYueShi and yuYueMinte are two-digit strings kept current by the reservation pickers'
    	// listeners, so they parse cleanly; for example "07" gives 7.
    	int shi = Integer.valueOf(yuYueShi);
    	int fen = Integer.valueOf(yuYueMinte);
    	updateTime(shi,fen);
	}
	private void initViews() {
		// The touch-consuming cover starts hidden; the reservation switch shows it.
		llt_cover.setVisibility(View.GONE);
         
		// For this one mode name, the hint row is shown and keepWarm starts true. The isKeepWarm
		// branch below can still overwrite it with the mode's default.
		if(curModeSpec.getModeName().equals("保温")){
			modespec_keepwarm_rlt_hint.setVisibility(View.VISIBLE);
			keepWarm = true;
		}else {
			modespec_keepwarm_rlt_hint.setVisibility(View.GONE);
		}
		if(curModeSpec.isKeepWarm()){
			keepWarm = curModeSpec.isKeepWramDefault();
			rlt_keepWarn.setVisibility(View.VISIBLE);
			// The switch is checked here before initListener attaches its listener, which is why
			// keepWarm is assigned directly on the line above.
			tb_baowen.setChecked(curModeSpec.isKeepWramDefault());
		}else {
			rlt_keepWarn.setVisibility(View.GONE);
		}
		//init spec
		tv_order.setVisibility(View.GONE);
		
		if(curModeSpec.isOrder()){
			rlt_order.setVisibility(View.VISIBLE);
		}else {
			rlt_order.setVisibility(View.GONE);
		}
		
		if(curModeSpec.isTaste()){
			commandTaste = 1;
			// The same applies here: the group's listener is attached later, so commandTaste is
			// set to 1 by hand, the code getCommandTasteFromJsTaste gives for the middle choice.
			rg_taste.check(R.id.modespec_rg_zhong);
			rlt_taste.setVisibility(View.VISIBLE);
		}else {
			commandTaste = 0;
			rlt_taste.setVisibility(View.GONE);
		}
		
		if(curModeSpec.isTime()){
			tv_cook_time_temp.setText("烹饪时间");
			rlt_cookTime.setVisibility(View.VISIBLE);
			
			// The range text has the form h:m-h:m. For "00:30-02:00" with time step 5, displayShi
			// becomes "00","01","02" and displayMin "00" to "55" in 12 entries. pos_fenUnderminShi
			// is then 6 (the index of "30") and pos_fenUndermaxShi is 0.
			String[] timeRange = curModeSpec.getCookTimeRange().split("-");
			String min = timeRange[0];
			String max = timeRange[1];
			String[] hourMinute = min.split(":");
			minShi = hourMinute[0];
			String fenUnderminShi = hourMinute[1];
			hourMinute = max.split(":");
			maxShi = hourMinute[0];
			String fenUndermaxShi = hourMinute[1];
			
			String[] defaultTime = curModeSpec.getCookTimeDefault().split(":");
			cook_mShi = defaultTime[0];
			cook_mMinte = defaultTime[1];
			// displayShi and displayMin must be filled before the position lookups and picker
			// setup below, which all read them.
			displayShi = getDisplayValue(Integer.parseInt(minShi), Integer.parseInt(maxShi));
			displayMin = getCookIntervalValue(0, 59, Integer.parseInt(curModeSpec.getTimeStep()));
			pos_fenUnderminShi = getPositionInMnunberpiker(fenUnderminShi,SelectMode.Fen);
			pos_fenUndermaxShi = getPositionInMnunberpiker(fenUndermaxShi,SelectMode.Fen);
			pos_minShi = 0;
			pos_maxShi = displayShi.length -1;
			setMnumberPickerDataForShi(Integer.parseInt(minShi), Integer.parseInt(maxShi));
			setMnumberPickerDataForFen(0, 59, Integer.parseInt(curModeSpec.getTimeStep()));
			// The setup calls left both pickers at index 0; these calls move them to the default
			// time, whose text already went into cook_mShi and cook_mMinte. A default missing from
			// the arrays falls back to index 0.
			mnumPicker_shi.setValue(getPositionInMnunberpiker(defaultTime[0],SelectMode.Shi));
			mnumPicker_fen.setValue(getPositionInMnunberpiker(defaultTime[1],SelectMode.Fen));

		}else {
			rlt_cookTime.setVisibility(View.GONE);
		}
		
		if(curModeSpec.isTemp()){
			// When a mode has both time and temperature, this overwrites the label set by the time
			// branch.
			tv_cook_time_temp.setText("烹饪时间和温度");
			llt_temp_select.setVisibility(View.VISIBLE);
			String tempRange[] = curModeSpec.getTempRange().split("-");
			setMnumberPickerDataForTemp(Integer.parseInt(tempRange[0]), Integer.parseInt(tempRange[1]), Integer.parseInt(curModeSpec.getTempStep()));
			
			cook_temp = curModeSpec.getTempDefault();
			mnumPicker_temp.setValue(getPositionInMnunberpiker(cook_temp,SelectMode.Temp));
		}else {
			llt_temp_select.setVisibility(View.GONE);
		}
	}

    private int getPositionInMnunberpiker(String target,SelectMode mode){
    	int position = 0;
    	switch (mode) {
		case Shi:
			position = checkPosition(target,displayShi);
			break;
		case Fen:
			position = checkPosition(target,displayMin);
			break;
		case Temp:
			position = checkPosition(target,displayTemp);
        	break;
		default:
			break;
		}
    	return position;
    }

    /**
     * A linear search that returns the first index whose text equals target, or 0 when none does
     * or the array is empty.
     */
    private int checkPosition(String target,String[] strarr){
    	int position = 0;
    	for(int i=0;i<strarr.length;i++){
    		if(target.equals(strarr[i])){
    			position = i;
    			break;
    		}
    	}
    	return position;
    }
 

	@Override
	protected void onResume() {
		super.onResume();

		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MenuDetailActivity2Cooking");
		// Runs again on every resume, so the earlier registration is dropped first; a receiver
		// registered twice would open CookingActivity twice. onDestroy unregisters it.
		LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(GO2NextReceiver);
		LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(GO2NextReceiver, intentFilter);

	}
	
	/**
	 * Writes the two-digit reservation strings and moves both reservation pickers to the given
	 * time. The pickers span 0..23 and 0..59 with index equal to the number, so hour and minute
	 * serve directly as picker values; for example (9, 5) gives "09" and "05".
	 */
	private void initYuyueData(int hour ,int minute){
		//预约设置
		if (hour<10) {
			yuYueShi = "0"+hour;
		}else {
			yuYueShi = hour+"";
		}
		if (minute<10) {
			yuYueMinte = "0"+minute;
		}else {
			yuYueMinte = minute+"";
		}

		yuyue_mnumPicker_shi.setMaxValue(23);
    	yuyue_mnumPicker_shi.setMinValue(0);
    	yuYueDisplayShi = getDisplayValue(0, 23);
    	yuyue_mnumPicker_shi.setFocusable(true);
    	yuyue_mnumPicker_shi.setFocusableInTouchMode(true);

    	
    	yuyue_mnumPicker_shi.setDisplayedValues(yuYueDisplayShi);
    	yuyue_mnumPicker_shi.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {           	
            	// newVal is an index into yuYueDisplayShi, and here that index equals the hour.
            	yuYueShi = yuYueDisplayShi[newVal];	
            }
        });
    	yuyue_mnumPicker_shi.setValue(hour);
    	
    	//对分钟的处理
    	yuYueDisplayMin = getDisplayValue(0, 59);
    	yuyue_mnumPicker_fen.setMaxValue(59);
    	yuyue_mnumPicker_fen.setMinValue(0);
    	yuyue_mnumPicker_fen.setDisplayedValues(yuYueDisplayMin);
    	yuyue_mnumPicker_fen.setFocusable(true);
    	yuyue_mnumPicker_fen.setFocusableInTouchMode(true);
    	
    	yuyue_mnumPicker_fen.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            	yuYueMinte = yuYueDisplayMin[newVal];
            }
        });
    	yuyue_mnumPicker_fen.setValue(minute);
    }
	
	@Override
	protected void initListener() {
		
    	// On every toggle, on or off, the reservation pickers are reset to the selected cook time,
    	// read by index from the cook pickers' display arrays. The null checks skip this when
    	// those pickers have no displayed values.
    	tb_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {   
            @Override  
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {   
            	if(mnumPicker_shi!=null&&mnumPicker_fen!=null){
                	String hourArray[] = mnumPicker_shi.getDisplayedValues();
                	String minArray[] = mnumPicker_fen.getDisplayedValues();
                	if(hourArray != null && minArray != null){
	                	int hour =Integer.parseInt(hourArray[mnumPicker_shi.getValue()]); 
	                	int min =Integer.parseInt(minArray[mnumPicker_fen.getValue()]); 	
	                	initYuyueData(hour, min );
                	}
            	}
                if(isChecked){   
                	// Turning it on only opens the panel; orderEnabled stays false until
                	// updateTime accepts a time.
                	llt_cover.setVisibility(View.VISIBLE);
                	modeSpec_llt_yuyue.setVisibility(View.VISIBLE);
              }else{ 
                	// Turning it off drops any accepted reservation, so startCook sends zero.
                	tv_order.setVisibility(View.GONE);
                	order_mMinte = "00";
            		order_mShi = "00";
                	orderEnabled = false;
                }   
            }   
        });   
    	//保温开关的监听
    	tb_baowen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {   
            @Override  
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {   

                if(isChecked){   
    				keepWarm = true;
              }else{ 
            	  keepWarm = false;
                }   
            }   
        });  
    	
    	rg_taste.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
		
				// Maps the checked radio id to the device taste code; an unlisted id leaves
				// commandTaste unchanged.
				switch (checkedId) {
				case R.id.modespec_rg_ruan:
					commandTaste = getCommandTasteFromJsTaste(0);
					break;
				case R.id.modespec_rg_zhong:
					commandTaste = getCommandTasteFromJsTaste(1);
					break;
				case R.id.modespec_rg_ying:
					commandTaste = getCommandTasteFromJsTaste(2);
					break;

				default:
					break;
				}
			}
		});
    	
	}

    @ Override
    public void setContentView() {
        setContentView(R.layout.mode_spec);
    }
    
    private String yuYueShi = "01";
	private String yuYueMinte = "30";

	private String[] yuYueDisplayShi;
	private String[] yuYueDisplayMin;
    
    @OnTouch(R.id.cover_top_llt)
	boolean touchCover() {
		return true;
	}

	@OnClick(R.id.acttitle1_iv_back)
	void actFinish() {
		finish();
	}
	@Override
    protected void initData(){
		
		// Seeds the reservation pickers from the mode's default cook time; "02:15", for example,
		// gives 2 and 15. With no default it uses 1:10 for the chaihuo string's mode and 1:30
		// otherwise.
		String timeDefault = curModeSpec.getCookTimeDefault();
		int hour = 1;
		int minute = 30;
		if (TextUtils.isEmpty(timeDefault)) {
			if (curModeSpec.getModeName().equals(getString(R.string.chaihuo))) {
				hour = 1;
				minute = 10;
			}else {
				hour = 1;
				minute = 30;
			}
		}else {
		String[] temp = timeDefault.split(":");
		hour =  Integer.parseInt(temp[0]);
		minute =  Integer.parseInt(temp[1]);
		}
		initYuyueData(hour, minute);
	}
	
   public void updateTime(int hour ,int minte){
	   llt_cover.setVisibility(View.GONE);
	   // Two-digit form; for example (1, 5) gives "01" and "05".
	   if(hour < 10){
		   order_mShi = "0"+hour;
	   }else {
		   order_mShi = hour+"";
	   }
	   if(minte < 10){
		   order_mMinte = "0"+minte;
	   }else {
		   order_mMinte = minte+"";
	   }
	   // Times are compared in minutes, hour*60+minte. Two modes have fixed minimums checked
	   // first: at least 90 here, and more than 70 below. A mode that passes them still goes on to
	   // the chain that follows.
	   if(curModeSpec.getModeName().equals("标准煮") && (hour * 60 + minte < 90)){
		   Toast.makeText(getApplicationContext(), "预约时间不能小于烹饪时间1小时30分钟，请注意", Toast.LENGTH_SHORT).show();
		   return;
	   }
	   if(curModeSpec.getModeName().equals(getString(R.string.chaihuo)) && (hour * 60 + minte <= 70)){
		   Toast.makeText(getApplicationContext(), "预约时间必须大于烹饪时间1小时10分钟，请注意", Toast.LENGTH_SHORT).show();
		   return;
	   }
	   if(curModeSpec.getModeName().equals("精华煮")){
		   if(hour * 60 + minte < 90){
			   Toast.makeText(getApplicationContext(), "预约时间不能小于烹饪时间1小时30分钟，请注意", Toast.LENGTH_SHORT).show();
			   return;
		   }
	   }else if(curModeSpec.getModeName().equals("热饭") && null != Global.cookerStatusF3){
		   // 实时参数是否存在，暂时用来判断通信类型
		   int coolSHour = Integer.parseInt(cook_mShi);
		   int coolSMin = Integer.parseInt(cook_mMinte);
		   // Cook time plus 10 minutes is a strict lower bound. With a cook time of 01:20 the
		   // bound is 90, so 01:30 is refused with a hint of 1 hour 30 minutes and 01:31 is
		   // accepted. Without an F3 status, this mode falls to the generic check instead.
		   if(hour * 60 + minte > coolSHour * 60 + 10 + coolSMin){		
		   }else {
			   int totalTime = coolSHour * 60 + 10 + coolSMin;
			   // Splits the total back into hours and minutes for the hint: 90 gives 1 and 30.
			   int minute = totalTime % 60;
			   int hourS = totalTime /60;
			   String hint = "预约时间必须大于烹饪时间 "+hourS + "小时"+minute+"分钟，请注意";
			   Toast.makeText(getApplicationContext(), hint, Toast.LENGTH_LONG).show();
			   return;
		   }
	   }else if(curModeSpec.getModeName().equals("鲜味蒸")){
		   int coolSHour = Integer.parseInt(cook_mShi);
		   int coolSMin = Integer.parseInt(cook_mMinte);
		   // The same rule with 15 extra minutes; a cook time of 00:45 needs more than 60, and the
		   // hint reads 1 hour 0 minutes.
		   if(hour * 60 + minte > coolSHour * 60 + 15 + coolSMin){		
		   }else {
			   int totalTime = coolSHour * 60 + 15 + coolSMin;
			   int minute = totalTime % 60;
			   int hourS = totalTime /60;
			   String hint = "预约时间必须大于烹饪时间 "+hourS + "小时"+minute+"分钟，请注意";
			   Toast.makeText(getApplicationContext(), hint, Toast.LENGTH_SHORT).show();
			   return;
		   }
	   }else if(hour * 60 + minte < Integer.parseInt(cook_mShi) * 60 + Integer.parseInt(cook_mMinte)){
		   // The generic rule accepts a reservation equal to the cook time and refuses a shorter
		   // one; with a cook time of 02:00, a reservation of 01:59 is 119 < 120.
		   String hint = "预约时间不能小于烹饪时间"+Integer.parseInt(cook_mShi)+"小时"+Integer.parseInt(cook_mMinte)+"分钟，请注意";
		   Toast.makeText(getApplicationContext(), hint, Toast.LENGTH_SHORT).show();
		   return;
	   }
	   String showTxt = order_mShi+"小时"+order_mMinte + "分后开始烹饪";
	   tv_order.setText(showTxt);
	   tv_order.setVisibility(View.VISIBLE);
	   // startCook sends order_mShi/order_mMinte only while this flag is set. Otherwise it sends
	   // zero, also for the values that a refused reservation left above.
	   orderEnabled = true;
	   modeSpec_llt_yuyue.setVisibility(View.GONE);
    }
    
    
    /**
     * Builds zero-padded texts for every integer from fromNum to toNum; (0, 23), for example,
     * gives "00" to "23", 24 entries. A fromNum above toNum+1 makes a negative array size and
     * throws.
     */
    private String[] getDisplayValue(int fromNum,int toNum){
    	String [] displayHour = new String[toNum -fromNum +1 ];
    	for(int i=0;i<toNum -fromNum +1 ;i++){
    		String temp ;
    		if(i+fromNum<10){
    			temp = "0"+(i+fromNum);
    		}else {
    			temp =String.valueOf(i+fromNum);
			}
    		displayHour[i] = temp ;
    	}
    	return displayHour;
    }
    
    /**
     * Keeps only texts whose number is a multiple of step, not every step-th entry from fromNum;
     * (33, 50, 5) gives "35","40","45","50". A step of 1 returns the full list, and a step of 0
     * throws on the modulo.
     */
    private String[] getCookIntervalValue(int fromNum,int toNum,int step){
    	String []tmpArr = getDisplayValue(fromNum, toNum);
    	if(step!=1){
    		ArrayList<String> list = new ArrayList<String>();
    		for(int i = 0;i<tmpArr.length;i++){
    			int yu = Integer.parseInt(tmpArr[i]) % step;
    			if(yu == 0){
    				list.add(tmpArr[i]);
    			}
    		}
    		tmpArr = arrList2Stringarr(list);
    		return tmpArr;
    	}else {
    		return tmpArr;
    	}
    }
    
    private String[] arrList2Stringarr(ArrayList<String> list){
    	String[] stringArray = new String[list.size()];
    	stringArray = list.toArray(stringArray);//将list中的值转移到stringArray中  
        return stringArray ;
    }
    
    /**
     * Picker values run over the indexes 0..displayMin.length-1, so displayMin must be set before
     * this runs.
     */
    private void setMnumberPickerDataForFen(int minValue,int maxValue,int step) {	

    	mnumPicker_fen.setMaxValue(displayMin.length-1);
    	mnumPicker_fen.setMinValue(0);
    	mnumPicker_fen.setDisplayedValues(displayMin);
		mnumPicker_fen.setFocusable(true);
		mnumPicker_fen.setFocusableInTouchMode(true);
		
		mnumPicker_fen.setValue(0);
    	mnumPicker_fen.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            	// With a one-hour range both ends clamp. At the lowest hour only the lower end
            	// clamps, at the highest hour only the upper end, and other hours accept any
            	// minute. With 00:30-02:00, scrolling to "10" at hour "00" snaps back to index 6
            	// ("30"). This relies on cook_mShi, which the hour listener keeps current.
            	if(minShi.equals(maxShi)){
            		if(newVal<pos_fenUnderminShi){
            			mnumPicker_fen.setValue(pos_fenUnderminShi);
            			cook_mMinte = displayMin[pos_fenUnderminShi];
            		}else {
            			if(newVal > pos_fenUndermaxShi){
            				mnumPicker_fen.setValue(pos_fenUndermaxShi);
                			cook_mMinte = displayMin[pos_fenUndermaxShi];
            			}else {
            				cook_mMinte = displayMin[newVal];
            			}		
					}	
            	}else {
            		if(cook_mShi.equals(minShi)){
            			if(newVal<pos_fenUnderminShi){
                			mnumPicker_fen.setValue(pos_fenUnderminShi);
                			cook_mMinte = displayMin[pos_fenUnderminShi];
                		}else {
                			cook_mMinte = displayMin[newVal];
    					}
            		}else {
						if(cook_mShi.equals(maxShi)){
							if(newVal > pos_fenUndermaxShi){
		            			mnumPicker_fen.setValue(pos_fenUndermaxShi);
		            			cook_mMinte = displayMin[pos_fenUndermaxShi];
		            		}else {
		            			cook_mMinte = displayMin[newVal];
		    				}
						}else {
							cook_mMinte = displayMin[newVal];
						}
					}
            	}            	
            }
        });
	}
	
	private void setMnumberPickerDataForShi(int minValue,int maxValue){
    	
    	mnumPicker_shi.setMaxValue(displayShi.length-1);
    	mnumPicker_shi.setMinValue(0);
    	mnumPicker_shi.setFocusable(true);
    	mnumPicker_shi.setFocusableInTouchMode(true);
    	mnumPicker_shi.setDisplayedValues(displayShi);
    	mnumPicker_shi.setValue(0);
    	mnumPicker_shi.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            	
            	// When the hour moves to either end, the selected minute is pulled into range
            	// first. With an upper end of 02:00, moving to "02" while "45" is selected sets
            	// index 0 ("00"). For a one-hour range the last index is also 0, so only the first
            	// branch runs.
            	if(newVal == 0){
            		int nowFen = getPositionInMnunberpiker(cook_mMinte,SelectMode.Fen);
            		if(nowFen<pos_fenUnderminShi){
            			mnumPicker_fen.setValue(pos_fenUnderminShi);
            			cook_mMinte = displayMin[pos_fenUnderminShi];
            		}
            	}else if(newVal == displayShi.length-1){
            		int nowFen = getPositionInMnunberpiker(cook_mMinte,SelectMode.Fen);
            		if(nowFen > pos_fenUndermaxShi){
            			mnumPicker_fen.setValue(pos_fenUndermaxShi);
            			cook_mMinte = displayMin[pos_fenUndermaxShi];
            		}
            	}
            	// cook_mShi is updated after clamping, so the minute listener sees the new hour on
            	// its next change.
            	cook_mShi = displayShi[newVal];
            	
            }
        });
	}
	
	private void setMnumberPickerDataForTemp(int minValue,int maxValue,int step){
		// A range of 30-100 with step 10, for example, gives eight entries, "30" to "100".
		displayTemp = getCookIntervalValue(minValue, maxValue, step);
    	mnumPicker_temp.setMaxValue(displayTemp.length-1);
    	mnumPicker_temp.setMinValue(0);
    	mnumPicker_temp.setFocusable(true);
    	mnumPicker_temp.setFocusableInTouchMode(true);
    	mnumPicker_temp.setDisplayedValues(displayTemp);
    	mnumPicker_temp.setValue(0);
    	mnumPicker_temp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            	cook_temp = displayTemp[newVal];
            }
        });
	}

	public void yuYueCancle() {
		 llt_cover.setVisibility(View.GONE);
		 // When the switch was on, unchecking it runs its listener, which resets order_* and
		 // orderEnabled.
		 tb_order.setChecked(false);
		 tv_order.setVisibility(View.GONE);
		 modeSpec_llt_yuyue.setVisibility(View.GONE);
	}
	
	// 翻译控制命令的口味
		private short getCommandTasteFromJsTaste(int jsTaste) {
			// Radio index 0 maps to device code 2, 1 to 1, 2 to 3, and anything else to 0.
			int taste = 0;
			switch (jsTaste) {
			case 0: // 软嫩
				taste = 2;
				break;
			case 1: // 中等
				taste = 1;
				break;
			case 2: // 更艮
				taste = 3;
				break;
			}
			return (short) taste;
		}

    @OnClick(R.id.modespec_startcook_btn)
    void startCook(){
    	//判断下烹调时间是否有填入
        if (cook_mShi.equals("00")&&  cook_mMinte.equals("00") ) {
        	
        	// With both fields at "00", the cook time defaults to 1:30, or to 1:10 for the chaihuo
        	// string's mode, matching initData's fallback.
        	cook_mShi = "01";
			cook_mMinte = "30";
			if (curModeSpec.getModeName().equals(getString(R.string.chaihuo))) {
				cook_mShi = "01";
				cook_mMinte = "10";
			}
		}
        // Without an accepted reservation (none, or one that updateTime refused), or with one
        // shorter than the cook time, zero is sent.
        if(!orderEnabled || Integer.parseInt(order_mShi)*60+Integer.parseInt(order_mMinte)< Integer.parseInt(cook_mShi)*60+Integer.parseInt(cook_mMinte)){
			order_mShi = "0";
			order_mMinte = "0";
		}
		// Set before sending, so GO2NextReceiver acts on a later broadcast.
		isJump2Cooking = true;
		
		//发送指令  F2的自定义烹调控制
		if(null !=Global.cookerStatusF2){
			// The F2 path is tried first and F3 only when no F2 status exists. Both receive the
			// same arguments; for modes without temperature, cook_temp is still "00" and parses as
			// 0.
			RequestManager.ins(getApplicationContext()).sendF2PredefinedFunctionWithCustomParameters(this, 
					curModeSpec.getModeName(), 
					(short) 0,
					commandTaste,
					keepWarm, 
					Short.parseShort(cook_mShi), 
					Short.parseShort(cook_mMinte), 
					Short.parseShort(order_mShi), 
					Short.parseShort(order_mMinte), 
					Short.parseShort(cook_temp),
					(short) 1);
		}else if(null !=Global.cookerStatusF3){
			RequestManager.ins(getApplicationContext()).sendF3PredefinedFunctionWithCustomParameters(this, 
					curModeSpec.getModeName(), 
					(short) 0,
					commandTaste,
					keepWarm, 
					Short.parseShort(cook_mShi), 
					Short.parseShort(cook_mMinte), 
					Short.parseShort(order_mShi), 
					Short.parseShort(order_mMinte), 
					Short.parseShort(cook_temp),
					(short) 1);
		}else {
			// With neither status present, a dialog appears only when getConnId is negative; which
			// one depends on whether currDeviceMode equals nodeivceMode.
			if(Global.getConnId() < 0){
				if (Global.currDeviceMode == Global.nodeivceMode) {
					DialogWithButtonUtils.MyDialogWith2ButtonNoDevice(this);
				}else {
					DialogWithButtonUtils.MyDialogWith3ButtonOffline(this);
				}
			}
		}
    }

    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Dismisses any dialog left open through DialogUtil before the receiver registered in
    	// onResume is dropped.
    	DialogUtil.dismissDialog();
    	// 反注册广播
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(GO2NextReceiver);
    }
}
