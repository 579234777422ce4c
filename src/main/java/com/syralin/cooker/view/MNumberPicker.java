/*
 * Shows a bottom popup holding one of three pickers, a year-month-day date, a 24-hour time or a
 * 12-hour time with AM/PM, and hands the confirmed value to an MNumberReceive listener. The
 * constructor only stores the context; initNumberPicker must run next, since it inflates the popup
 * and configures every picker, and showNumberPicker then chooses which layout is visible. Picker
 * change listeners copy values into the m* fields as the user scrolls, and a year or month change
 * posts a delayed message whose handler rebuilds the day range for the chosen month. Confirming
 * reads the visible pickers again, asks the listener whether to close, and only then reports and
 * dismisses.
 */
package com.syralin.cooker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syralin.cooker.R;
import com.syralin.cooker.listener.MNumberReceive;

import java.util.Arrays;
import java.util.Date;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 
 * 自定义时间选择器
 */

public class MNumberPicker {

	private Display display;// 屏幕
	private ViewGroup baseViewGroup;
	private Context context;

	// 年月日
	private String nian;
	private String yue;
	private String ri;

	private NumberPicker yearNP;// 年
	private NumberPicker monthNP;// 月
	private NumberPicker dayNP;// 日
	private String[] monthShowsData;// 月份显示数据
	private String[] dayShowsData;// 天数显示数据
	/**
	 * Holds the two selectable years, the current one and the next, which are also the year
	 * picker's min and max values.
	 */
	private int[] yearShowsData;// 年份数据
	/**
	 * Taken once when initNumberPicker runs; the year range and the starting month come from it.
	 */
	private Date currDate;

	// 时 分 12小时
	private NumberPicker ampm_12NP;
	private NumberPicker hour_12NP;
	private NumberPicker minte_12NP;
	private LinearLayout time12Layout;// 显示12小时时间控件

	// 时 分
	private NumberPicker hourNP;// 时
	private NumberPicker minteNP;// 分
	private LinearLayout timeLayout;// 显示时间控件

	private int mHour;// 时
	private int mMinte;// 分

	private int ampm;// 12小时 0-am 1-pm
	private int mHour12;// 时 12
	private int mMinte12;// 分 12

	private int mYear;// 年
	private int mMonth;// 月
	private int mDay;// 日

	// 显示窗对象
	protected PopupWindow popupWindow;
	protected View popuWindowLayout;
	private LinearLayout dateLayout;// 显示日期控件

	public static final int PICKER_TYPE_DATE = 1;
	public static final int PICKER_TYPE_TIME = 2;
	public static final int PICKER_TYPE_TIME12 = 3;
	/**
	 * Which picker is showing, set by showNumberPicker; the OK handler branches on it, and any
	 * value other than date or time is treated as the 12-hour time.
	 */
	private int currType;

	private LayoutInflater layoutInflater;

	/**
	 * Optional listener; every use is null-checked, so without one OK just closes the popup and
	 * cancel only dismisses.
	 */
	private MNumberReceive numberReceive;

	public MNumberPicker(Context context) {
		this.context = context;
	}
	
	/**
	 * Must be called before any show or set method, since those use the pickers and the popup
	 * built here.
	 */
	public void initNumberPicker(Display display, LayoutInflater layoutInflater, ViewGroup baseLayout) {
		this.display = display;
		this.layoutInflater = layoutInflater;
		this.baseViewGroup = baseLayout;
		currDate = new Date(System.currentTimeMillis());
		// The popup is inflated first because the init methods below configure pickers found
		// inside its layout.
		initPupoWindow();// 初始化弹空窗
		// 日历
		this.nian = context.getString(R.string.nian);
		this.yue = context.getString(R.string.yue);
		this.ri = context.getString(R.string.ri);
		// Year and month come before days: initDayData reads mMonth and mYear, which these two
		// calls set.
		initYearData();
		initMonthData();
		initDayData();
		// 时间
		initTime();
		// 时间12小时
		initTime12();
	}

	/**
	 * 初始化弹窗控件
	 */
	private void initPupoWindow() {
		// Inflated with no parent; the popup window built at the end of this method becomes its
		// container.
		popuWindowLayout = layoutInflater.inflate(R.layout.center_layout_mnubmer_picker, null);
		dateLayout = (LinearLayout) popuWindowLayout.findViewById(R.id.mnumber_date_layout);// 年月日layout
		timeLayout = (LinearLayout) popuWindowLayout.findViewById(R.id.mnubmer_time_layout);
		time12Layout = (LinearLayout) popuWindowLayout.findViewById(R.id.mnubmer_time_layout_12);

		yearNP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_year);
		monthNP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_month);
		dayNP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_day);

		hourNP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_hour);
		minteNP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_minte);

		ampm_12NP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_ampm_12);
		hour_12NP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_hour_12);
		minte_12NP = (NumberPicker) popuWindowLayout.findViewById(R.id.mnumPicker_minte_12);

		Button cancleBtn = (Button) popuWindowLayout.findViewById(R.id.numberpicker_cancle);
		Button okBtn = (Button) popuWindowLayout.findViewById(R.id.numberpicker_ok);
		// Cancel dismisses first, then tells the listener, with no values passed.
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				if (numberReceive != null) {
					numberReceive.clickCancle();
				}
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("点击确认 ");
				boolean canPass = true;
				if(currType == PICKER_TYPE_DATE){
					// A day range still waiting to follow a new month or year is rebuilt first.
					if (mHandler.hasMessages(REFRESH_DAY)) {
						initDayData();
					}
					// The fields are refreshed from the pickers here, so whatever the pickers show
					// at confirmation wins over values set earlier through the setters.
					mYear = yearNP.getValue();
					mMonth = monthNP.getValue();
					mDay = dayNP.getValue();
				}else if(currType == PICKER_TYPE_TIME){
					System.out.println(" 获取时间");
					mHour = hourNP.getValue();
					mMinte = minteNP.getValue();
				}else{
					ampm = ampm_12NP.getValue();
					mHour12 = hour_12NP.getValue();
					mMinte12 = minte_12NP.getValue();
				}
				// checkCanDiss receives the picker type first, then the values for that type:
				// three for a date, two for a 24-hour time, three for a 12-hour time.
				if(numberReceive != null){
					if(currType == PICKER_TYPE_DATE){
						canPass = numberReceive.checkCanDiss(currType, mYear, mMonth, mDay);
					}else if(currType == PICKER_TYPE_TIME){
						canPass = numberReceive.checkCanDiss(currType, mHour, mMinte);
					}else{
						canPass = numberReceive.checkCanDiss(currType, ampm, mHour12, mMinte12);
					}
				}
				Log.w("DateString","canPass: " + canPass);
				// A false answer keeps the popup open and sends no update, so the user can change
				// the selection and press OK again.
				if (canPass) {
					if(currType == PICKER_TYPE_DATE){
						System.out.println("3333333333333");
						updateDate();
					}else if(currType == PICKER_TYPE_TIME){
						updateTime();
					}else{
						updateTime12();
					}
					popupWindow.dismiss();
				}
			}
		});

		// 创建PopupWindow对象，指定宽度和高度
		popupWindow = new PopupWindow(popuWindowLayout, display.getWidth(), display.getHeight() / 2);
		// 设置弹窗内可点击
		popupWindow.setTouchable(true);
		// 设置点击弹窗外部时，不消失
		popupWindow.setOutsideTouchable(false);
		// 设置不获取焦点
		popupWindow.setFocusable(false);
		// 设置弹窗背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

	}

	/**
	 * Sets both the fields and the pickers; the hour must lie in 0 to 23 and the minute in 0 to
	 * 59, the ranges set in initTime.
	 */
	public void setCurrTimeValue(int hour, int minte){
		mHour = hour;
		mMinte = minte;
		hourNP.setValue(mHour);
		minteNP.setValue(mMinte);
	}
	
	/**
	 * ampm is 0 for AM and 1 for PM; the hour is the 0-based picker value, so passing 0 shows 01
	 * and passing 11 shows 12.
	 */
	public void setCurrTime12Value(int ampm, int hour, int minte){
		this.ampm = ampm;
		mHour12 = hour;
		mMinte12 = minte;
		ampm_12NP.setValue(ampm);
		hour_12NP.setValue(mHour12);
		minte_12NP.setValue(mMinte12);
	}
	
	
	/**
	 * Only the fields change, not the pickers: mYear, mMonth and mDay feed the next initDayData
	 * run and are what updateDate reports, but pressing OK overwrites them with the picker values.
	 */
	public void setCurrDateValue(int year, int month, int day) {
		mYear = year;
		mMonth = month;
		mDay = day;
	}

	/**
	 * 显示时间选择器
	 * @param type 1-date; 2-time; 3-time12
	 */
	public void showNumberPicker(int type) {
		// The chosen type decides both which layout is visible and which branch the OK handler
		// takes.
		currType = type;
		if(type == PICKER_TYPE_DATE){
			dateLayout.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.GONE);
			time12Layout.setVisibility(View.GONE);
			
		}else if(type == PICKER_TYPE_TIME){
			timeLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);
			time12Layout.setVisibility(View.GONE);
		}else{
			time12Layout.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.GONE);
			dateLayout.setVisibility(View.GONE);
		}
		// Shown at the bottom of baseViewGroup; the window was sized in initPupoWindow to the full
		// display width and half its height.
		popupWindow.showAtLocation(baseViewGroup, Gravity.BOTTOM, 0, 0);// 显示，设置Layout在popupWindow中显示的位置
	}
	
	/**
	 * 初始化年
	 */
	private void initYearData() {
		// Date.getYear counts from 1900, so adding 1900 gives the calendar year.
		int currYear = currDate.getYear() + 1900;
		yearShowsData = new int[2];
		yearShowsData[0] = currYear;
		yearShowsData[1] = currYear + 1;
		// Each label is the year number followed by the nian suffix read from resources.
		String[] yearsStr = new String[] { yearShowsData[0] + nian, yearShowsData[1] + nian };
		// Min and max are real year numbers, so getValue returns the year itself, not an index.
		yearNP.setMaxValue(yearShowsData[1]);
		yearNP.setMinValue(yearShowsData[0]);
		yearNP.setDisplayedValues(yearsStr);
		yearNP.setFocusable(true);
		yearNP.setFocusableInTouchMode(true);
		yearNP.setValue(0);
		yearNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Log.i("ShowNuberPicker", "year: " + newVal);
				mYear = newVal;
				// The day range is not rebuilt at once: a REFRESH_DAY message fires after 1000 ms,
				// and each change in a quick series queues its own message.
				mHandler.sendEmptyMessageDelayed(REFRESH_DAY, 1000);
			}
		});
		// Seeds mYear from whatever value the picker holds after setup.
		mYear = yearNP.getValue();
	}

	/** 时间12小时 **/
	private void initTime12(){
		// Value 0 is AM and 1 is PM, matching the labels set below.
		ampm_12NP.setMaxValue(1);
		ampm_12NP.setMinValue(0);
		String[] displayAMPM = new String[]{"AM", "PM"};
		ampm_12NP.setFocusable(true);
		ampm_12NP.setFocusableInTouchMode(true);
		ampm_12NP.setDisplayedValues(displayAMPM);
		ampm_12NP.setValue(0);
		ampm_12NP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				ampm = newVal;
			}
		});
		
		// Values run 0 to 11 while the labels read 01 to 12, so a shown hour is the value plus
		// one; mHour12 keeps the 0-based value.
		hour_12NP.setMaxValue(11);
		hour_12NP.setMinValue(0);
		hour_12NP.setFocusable(true);
		hour_12NP.setFocusableInTouchMode(true);
		// getDisplayValue(1, 12) yields 12 labels, one for each value from 0 to 11.
		String[] displayHour = getDisplayValue(1, 12);
		hour_12NP.setDisplayedValues(displayHour);
		hour_12NP.setValue(0);
		hour_12NP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mHour12 = newVal;
			}
		});
		
		String[] displayMin = getDisplayValue(0, 60);
		minte_12NP.setMaxValue(59);
		minte_12NP.setMinValue(0);
		minte_12NP.setDisplayedValues(displayMin);
		minte_12NP.setFocusable(true);
		minte_12NP.setFocusableInTouchMode(true);
		minte_12NP.setValue(0);
		minte_12NP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mMinte12 = newVal;
			}
		});
	}
	
	/**
	 * 初始化月
	 */
	private void initMonthData() {
		// Month labels come from a string array resource and are laid over the values 1 to 12.
		monthShowsData = context.getResources().getStringArray(R.array.yuyue_month_date);
		// Date.getMonth is 0-based, so January gives 0 and becomes month 1 here.
		int month = currDate.getMonth() + 1;
		monthNP.setMaxValue(12);
		monthNP.setMinValue(1);
		monthNP.setDisplayedValues(monthShowsData);
		monthNP.setFocusable(true);
		monthNP.setFocusableInTouchMode(true);
		monthNP.setValue(month);
		mMonth = month;
		monthNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Log.i("ShowNumberPicker", "month: " + newVal);
				
				mMonth = newVal;
				mHandler.sendEmptyMessageDelayed(REFRESH_DAY, 1000);// 刷新包含天数的数量
			}
		});
	}

	/** 时间选择 */
	private void initTime() {
		// Hour values run 0 to 23 and are shown with zero-padded labels from getDisplayValue.
		hourNP.setMaxValue(23);
		hourNP.setMinValue(0);
		hourNP.setFocusable(true);
		hourNP.setFocusableInTouchMode(true);
		String[] displayHour = getDisplayValue(0, 24);
		hourNP.setDisplayedValues(displayHour);
		hourNP.setValue(0);
		hourNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mHour = newVal;
			}
		});
		
		String[] displayMin = getDisplayValue(0, 60);
		minteNP.setMaxValue(59);
		minteNP.setMinValue(0);
		minteNP.setDisplayedValues(displayMin);
		minteNP.setFocusable(true);
		minteNP.setFocusableInTouchMode(true);
		minteNP.setValue(0);
		minteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mMinte = newVal;
			}
		});
	}
	
	/**
	 * Builds toNum - fromNum + 1 labels counting up from fromNum and pads values below 10 with a
	 * leading zero; for example (1, 12) gives 01, 02, and so on up to 12.
	 */
	private String[] getDisplayValue(int fromNum, int toNum){
		String[] displayValues = new String[toNum - fromNum + 1];
		for(int i = 0; i < toNum - fromNum + 1; i ++){
			String label;
			if(i + fromNum < 10){
				label = "0" + (i + fromNum);
			}else {
				label = String.valueOf(i + fromNum);
			}
			displayValues[i] = label;
		}
		return displayValues;
	}
	
	/**
	 * 初始化天
	 */
	private void initDayData() {
		// The 31-day array is the default and is kept for any mMonth outside 1 to 12.
		int monthRes = R.array.yuyue_month_day_data_31;
		switch (mMonth) {
		case 2: // 判断是否进入闰年循环
			// February takes 29 or 28 days from checkRunNian, which reads mYear, so the year must
			// be set before this runs.
			if (checkRunNian()) {
				monthRes = R.array.yuyue_month_day_data_29;
			}else {
				monthRes = R.array.yuyue_month_day_data_28;
			}
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			monthRes = R.array.yuyue_month_day_data_31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			monthRes = R.array.yuyue_month_day_data_30;
			break;
		default:
			break;
		}
		// The array's length, not its contents, sets the highest day: a 30-entry array allows days
		// 1 to 30.
		dayShowsData = context.getResources().getStringArray(monthRes);
		Log.i("ShowNumberPicker", "size: " + dayShowsData.length + " : " + Arrays.toString(dayShowsData));
		dayNP.setMaxValue(dayShowsData.length);
		dayNP.setMinValue(1);
		// mDay is reapplied after the range changes, so the chosen day is kept when it fits the
		// new month.
		dayNP.setValue(mDay);
		dayNP.setFocusable(true);
		dayNP.setFocusableInTouchMode(true);
		dayNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mDay = newVal;
			}
		});
	}

	// 判断所选年份是否为闰年
	private boolean checkRunNian() {
		boolean result = false;
		int currYear = mYear;
		// Leap when divisible by 4 and not by 100, or divisible by 400; a year divisible by 100
		// but not by 400 gets 28 February days.
		if ((currYear % 4 == 0 && currYear % 100 != 0) || (currYear % 400 == 0)) {
			result = true;
		}
		return result;
	}

	/**
	 * Message code used only for the delayed day-range rebuild.
	 */
	private static final int REFRESH_DAY = 111;

	/**
	 * Built with the default constructor, so it runs on the looper of the thread that creates this
	 * object; dispatchMessage is overridden, so REFRESH_DAY is handled there directly.
	 */
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_DAY:
				initDayData();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 更新日历选择器
	 */
	public void updateDate() {
		// Reports the stored fields, not the picker values; the OK handler refreshes them first,
		// while a direct call sends whatever they hold.
		if(numberReceive != null){
			numberReceive.updateDate(mYear, mMonth, mDay);
		}
	}
	
	/**
	 * 更新时间选择器
	 */
	public void updateTime() {
		if(numberReceive != null){
			numberReceive.updateTime(mHour, mMinte);
		}
	}
	
	/**
	 * 更新时间选择器
	 */
	public void updateTime12() {
		if(numberReceive != null){
			numberReceive.updateTime12(ampm, mHour12, mMinte12);
		}
	}

	public MNumberReceive getNumberReceive() {
		return numberReceive;
	}

	/**
	 * The listener can be set or replaced at any time; it is read only when OK or cancel is
	 * pressed.
	 */
	public void setNumberReceive(MNumberReceive numberReceive) {
		this.numberReceive = numberReceive;
	}

}
