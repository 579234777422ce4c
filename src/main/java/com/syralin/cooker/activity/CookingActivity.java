/*
 * Shows the live state of a cooking run, driven by cooker status reports kept in Global. onCreate
 * picks the recipe from the extras or Global by Global.menuAction, builds one row per step via
 * initData, applies any current report and registers for local "cookingUpdate" and "cookingBack"
 * broadcasts. Each update repeats that selection and passes the F2 or F3 report, turned into JSON
 * by ReportedDataParsing, to updateUI, which chooses the quick/essence, working, finished or
 * keep-warm layout. The handler spins the circle and measures step rows, and the stop button's
 * label decides what a tap does.
 */
package com.syralin.cooker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.bean.CookerStatusResp_t;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;
import com.syralin.cooker.utils.DialogManager;
import com.syralin.cooker.utils.DialogUtil;
import com.syralin.cooker.utils.ReportedDataParsing;
import com.syralin.cooker.utils.RequestManager;
import com.google.gson.Gson;

import java.util.List;

public class CookingActivity extends BaseActivity {
	@Bind(R.id.acttitle1_iv_back)ImageView ivBack;
	@Bind(R.id.acttitle1_tv_title)TextView tvTitle;
	@Bind(R.id.cooking_tv_keepWarm_switch) TextView cooking_tv_keepWarm_switch;

	private MyApplication application;
	private Dialog dialog;
	/**
	 * The recipe whose steps are listed. It is null when neither the extras nor Global supplied
	 * one; then the step panel stays hidden and the countdown shows the cooker's own remaining
	 * time.
	 */
	CookBook menu;
	/**
	 * Copied from Global.menuAction on create and on each update. Only "custom" and "yun" show the
	 * step list.
	 */
	private String menuAction;
	
	@Bind(R.id.cooking_tv_SettingTemp) TextView cooking_tv_SettingTemp;
	@Bind(R.id.cooking_tv_remainingCookTime_hint) TextView cooking_tv_remainingCookTime_hint;
	@Bind(R.id.cooking_llt_keepTemp_switch) LinearLayout cooking_llt_keepTemp_switch;
	@Bind(R.id.cooking_llt_addLine) LinearLayout cooking_llt_addLine;
	@Bind(R.id.cooking_llt_keepWarm_switch) LinearLayout cooking_llt_keepWarm_switch;
	@Bind(R.id.cooking_iv_hourglass) ImageView cooking_iv_hourglass;
	@Bind(R.id.cooking_iv_circle) ImageView cooking_iv_circle;
	@Bind(R.id.cooking_scroll_lineContent) ScrollView cooking_scroll_lineContent;
	@Bind(R.id.cooking_tv_SettingTemp_hint) TextView cooking_tv_SettingTemp_hint;
	@Bind(R.id.cooking_tv_remainingCookTime) TextView cooking_tv_remainingCookTime;
	@Bind(R.id.cooking_tv_toTemp_hint) TextView cooking_tv_toTemp_hint;
	@Bind(R.id.cooking_btn_stop) Button cooking_btn_stop;
	@Bind(R.id.cooking_llt_cookstep) LinearLayout cooking_llt_cookstep;
	@Bind(R.id.cooking_iv_loading) ImageView cooking_iv_loading;
	private Animation operatingAnim;
	/**
	 * Step numbers reported by the cooker are 1-based, and 0 means no step yet. lastStep keeps the
	 * previous report's step so that a change can trigger scrolling and the step-end toast.
	 */
	private int lastStep = 0;
	private int curStep = 0;
	/**
	 * Height of one step row, measured by handler message 110. It stays 0 until then, so scrolling
	 * stays at the top.
	 */
	private int lineHeight;
	/**
	 * Set once the step rows have been built; updateUI highlights a row only after this.
	 */
	private boolean isFinishLine = false;
	private LayoutInflater inflater;

	/**
	 * Message codes for the circle animation. Code 110, used inline, triggers the row height
	 * measurement.
	 */
	private static final int SEND_MESSAGE_HANDLER_STOP_CIRCLE = 101;
	private static final int SEND_MESSAGE_HANDLER_STAR_CIRCLE = 102;

	/**
	 * A linear interpolator makes the circle turn at constant speed. The animation starts at once;
	 * onResume and onPause later restart and clear it through the handler.
	 */
	@Override
	protected void initUI() {
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.run_circly);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (operatingAnim != null) {
			cooking_iv_circle.startAnimation(operatingAnim);
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.cooking_layout);
	}

	/**
	 * The inflater is set before initData, which builds the rows with it. For "yun" a recipe from
	 * the extras is kept, and Global.cookBookService is used only when there is none; "custom"
	 * always takes Global.cookBook. The F2 report is applied only when its workModel is nonzero
	 * and F3 only when its workStatus is nonzero, so an idle cooker leaves the loading image
	 * showing. When both apply, F3 runs second and its layout stands.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getLayoutInflater();
		inflater=LayoutInflater.from(CookingActivity.this);
		super.onCreate(savedInstanceState);
		application = (MyApplication) getApplication();

		// 获取传递过来的云菜谱或者自定义菜谱
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			menu = (CookBook) bundle.getSerializable("menu");
		initUI();

		menuAction = Global.menuAction;
		if (menuAction != null) {
			if (menuAction.equals("custom"))
				menu = Global.cookBook;
			else if (menuAction.equals("yun")) {
				if (menu == null) {
					menu = Global.cookBookService;
				}
			}
			initData();
		}
		
		if(Global.cookerStatusF2 != null && Global.cookerStatusF2.getWorkModel() != 0) {
			updateUI(ReportedDataParsing.F2status2json(this.getApplicationContext(),Global.cookerStatusF2));
		}
		
		if(Global.cookerStatusF3 != null && Global.cookerStatusF3.getWorkStatus() != 0) {
			updateUI(ReportedDataParsing.F3status2json(this.getApplicationContext(),Global.cookerStatusF3));
		}

		// 动态注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("cookingUpdate");
		filter.addAction("cookingBack");
		LocalBroadcastManager.getInstance(this.getBaseContext()).registerReceiver(
				cookUpdateReceiver, filter);

	}

	/**
	 * Restarts the circle that onPause cleared, by posting to the handler rather than touching the
	 * view directly.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		handlerInCookingActivity.sendEmptyMessage(SEND_MESSAGE_HANDLER_STAR_CIRCLE);
	}

	// 菜谱状态更新广播接收器
	private BroadcastReceiver cookUpdateReceiver = new BroadcastReceiver() {
		// Unlike onCreate, this applies any present report without checking its mode or status, so
		// a report that has gone idle reaches isCookingStop and can switch the screen to the
		// finished layout. Each update also reruns initData, which rebuilds the rows and schedules
		// a new height measurement.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("cookingUpdate")) {
				menuAction = Global.menuAction;
				if ("custom".equals(menuAction))
					menu = Global.cookBook;
				else if ("yun".equals(menuAction)) {
					if (menu == null) {
						menu = Global.cookBookService;
					}
				}
				// As in onCreate, the step list is left as it is while no action is set.
				if (menuAction != null)
					initData();
				if (Global.cookerStatusF2 != null) {
					updateUI(ReportedDataParsing.F2status2json(CookingActivity.this.getApplicationContext(), Global.cookerStatusF2));	
				}
				
				if (Global.cookerStatusF3 != null) {
					updateUI(ReportedDataParsing.F3status2json(CookingActivity.this.getApplicationContext(), Global.cookerStatusF3));	
				}

			} else if (action.equals("cookingBack")) {
				finish();
			}
		}
	};

	/**
	 * Unregisters from the LocalBroadcastManager used in onCreate, so no updates reach the
	 * destroyed views, and dismisses any dialog DialogUtil is showing.
	 */
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this.getBaseContext()).unregisterReceiver(cookUpdateReceiver);
		DialogUtil.dismissDialog();
	};

	/**
	 * Stops the circle while the screen is not in the foreground; onResume starts it again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		handlerInCookingActivity.sendEmptyMessage(SEND_MESSAGE_HANDLER_STOP_CIRCLE);
	}

	/**
	 * The label set by the layouts decides the action. "停止" asks for confirmation, and any other
	 * label, such as the finished layout's "完成", closes the screen. The dialog is built on the
	 * first tap and reused after that. Confirming stops the circle, sends the stop request and
	 * dismisses the dialog, while the screen stays open for the next report.
	 */
	@OnClick(R.id.cooking_btn_stop)void stopCooking() {
		if (cooking_btn_stop.getText()
				.toString().equals("停止")) {
			if (dialog == null) {
				dialog = DialogManager.getStopCookingDialog(this, "确定要停止吗?",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								handlerInCookingActivity.sendEmptyMessage(SEND_MESSAGE_HANDLER_STOP_CIRCLE);
								RequestManager.ins(CookingActivity.this).stopWork(CookingActivity.this);
								DialogManager.dismissDialog(CookingActivity.this,
										dialog);
							}
						});
			}
			DialogManager.showDialog(CookingActivity.this, dialog);
		} else {
			finish();
		}
	}

	/**
	 * Nothing here changes the switch text. It follows keepWarmWhenDone in later reports through
	 * setKeepWarmLine.
	 */
	@OnClick(R.id.cooking_tv_keepWarm_switch) void toggleKeepWarm() {
			RequestManager.ins(this.getApplicationContext()).toggleKeepWarm(this);
	}

	@OnClick(R.id.acttitle1_iv_back) void actFinish() {
		finish();
	}

	/**
	 * Requires a non-null menuAction, which both callers check. Message 110 is posted 500 ms later
	 * so the new rows have been laid out before they are measured; before layout, a row reports a
	 * height of 0.
	 */
	@Override
	protected void initData() {
		if (!menuAction.equals("custom") && !menuAction.equals("yun")) {
			cooking_llt_cookstep.setVisibility(View.GONE);
		} else {
			if (menu != null) {
				initCurve();
				handlerInCookingActivity.sendEmptyMessageDelayed(110, 500);
				cooking_llt_cookstep.setVisibility(View.VISIBLE);
			} else {
				cooking_llt_cookstep.setVisibility(View.GONE);
			}

		}
	}
	
	// 初始化步骤线
	private void initCurve() {
		// Clearing first stops the repeated calls from each update from stacking duplicate rows.
		// Row i then holds step i, so updateUI finds step n at child n-1.
		cooking_llt_addLine.removeAllViews();
		for (int i = 0; i < menu.getContent().getCookSteps().size(); i++) {
			addCurveToContain(menu.getContent().getCookSteps().get(i));
		}
		isFinishLine = true;

	}

	// 添加相应的菜谱以集合形式出现
	private void addCurveToContain(CookStep step) {
		View view_line = inflater.inflate(R.layout.input_step, null);
		TextView tv_step_id = (TextView) view_line.findViewById(R.id.step_id);
		TextView tv_step_time = (TextView) view_line.findViewById(R.id.step_time);
		TextView tv_step_temp = (TextView) view_line.findViewById(R.id.step_temp);
		ImageView ic_step_condition = (ImageView) view_line.findViewById(R.id.step_condition);
		ImageView ic_step_notify = (ImageView) view_line.findViewById(R.id.step_notify);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Each row shows the step's index, its duration as built by typeConversionUitl.getTime,
		// its temperature, and its condition and notify icons.
		tv_step_id.setText(step.getIndexs()+"");
		tv_step_time.setText(typeConversionUitl.getTime(step.getHour(),step.getMinute()));
		tv_step_temp.setText(step.getTemperature()+"℃");
		ic_step_condition.setVisibility(step.isConditionStatus() ? View.VISIBLE : View.INVISIBLE);
		ic_step_notify.setVisibility(step.isNotifyStatus() ? View.VISIBLE : View.INVISIBLE);
		// A tap on any row opens ShowLineInfoActivity with the whole recipe, not just that step.
		view_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CookingActivity.this, ShowLineInfoActivity.class);
				intent.putExtra("data", menu);
				startActivity(intent);
			}
		});
		cooking_llt_addLine.addView(view_line, layoutParams);

	}

	// 设置字体类型
	private void setFontType(boolean isThin ){
	    // The thin font is used for running times and the other font for the "已完成" text. A new
	    // Typeface is loaded from assets on every call.
	    Typeface typeface; 
	    
	    if (isThin) {
	    	typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Th.otf");
	    } else {
	        typeface = Typeface.createFromAsset(getAssets(), "fonts/msyh.ttf");
	    }
	    
	    cooking_tv_remainingCookTime.setTypeface(typeface); 
	}
	/**
	 * 设置剩余时间提示线
	 * @param isShow
	 * @param text
	 */
	private void setRemaingTimeHintLine(boolean isShow, String text) {
		if(isShow) {
			cooking_tv_remainingCookTime_hint.setVisibility(View.VISIBLE);
			cooking_tv_remainingCookTime_hint.setText(text);
		} else {
			cooking_tv_remainingCookTime_hint.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置倒计时线
	 * @param isShow
	 * @param text
	 */
	private void setRemaingTimeLine(boolean isShow, String text, int textSize) {
		if(isShow) {
			cooking_tv_remainingCookTime.setVisibility(View.VISIBLE);
			cooking_tv_remainingCookTime.setText(text);
		} else {
			cooking_tv_remainingCookTime.setVisibility(View.GONE);
		}
		
		// The size is applied even when the line is hidden, so the line keeps the last size passed
		// when it is next shown.
		cooking_tv_remainingCookTime.setTextSize(textSize);
	}

	/**
	 * 设置waiting图片行
	 * @param isShow
	 * @param imgRes
	 */
	private void setWaitingImgLine(boolean isShow, int imgRes) {
		if(isShow) {
			cooking_iv_hourglass.setVisibility(View.VISIBLE);
			cooking_iv_hourglass.setImageResource(imgRes);
		} else {
			cooking_iv_hourglass.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置waiting文字行
	 * @param isShow
	 * @param text
	 */
	private void setWaitingTextLine(boolean isShow, String text, float texttSize, int margin) {
		if(isShow) {
			cooking_tv_toTemp_hint.setVisibility(View.VISIBLE);
			cooking_tv_toTemp_hint.setText(text);
			cooking_tv_toTemp_hint.setTextSize(texttSize);
			// New layout params replace the view's own and give equal top and bottom margins of
			// margin pixels.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			lp.setMargins(0, margin, 0, margin);
			cooking_tv_toTemp_hint.setLayoutParams(lp);
		} else {
			cooking_tv_toTemp_hint.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置温度线
	 * @param isShow
	 * @param temperature
	 * @param textHint
	 */
	private void setTemperatureLine(boolean isShow, int temperature, String textHint) {
		if (isShow) {
			cooking_llt_keepTemp_switch.setVisibility(View.VISIBLE);
			cooking_tv_SettingTemp.setText(temperature+"℃");
			// textHint must not be null. An empty hint falls back to the default label "设置温度".
			if(!textHint.equals("")) {
				cooking_tv_SettingTemp_hint.setText(textHint);
			} else {
				cooking_tv_SettingTemp_hint.setText("设置温度");
			}
		} else {
			cooking_llt_keepTemp_switch.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置保温开关
	 * @param isShow
	 * @param status
	 * @param marginTop
	 */
	private void setKeepWarmLine(boolean isShow, int status, int marginTop) {
		if(isShow) {
			cooking_llt_keepWarm_switch.setVisibility(View.VISIBLE);
			// Any nonzero status shows "开". A status of 0, which the finished layout always
			// passes, shows "关".
			if(status == 0) {
				cooking_tv_keepWarm_switch.setText("关"); 
			} else {
				cooking_tv_keepWarm_switch.setText("开");
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, marginTop, 0, 0);
			cooking_llt_keepWarm_switch.setLayoutParams(lp);
		} else {
			cooking_llt_keepWarm_switch.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置底部按钮文字
	 * @param text
	 */
	private void setBottomButtonText(String text) {
		cooking_btn_stop.setText(text);
	}
	
	// 设置UI显示
	private void updateUI(String data) {
		
		// The loading image is hidden on the first report, and nothing here shows it again.
		cooking_iv_loading.setVisibility(View.GONE);
		
		Gson gson = new Gson();
		CookerStatusResp_t cookerStatusResp = gson.fromJson(data, CookerStatusResp_t.class);
		String modeName = cookerStatusResp.getModeName();
		int workingState = cookerStatusResp.getWorkingState();
		int step = cookerStatusResp.getStep();
		String remainingCookTime = cookerStatusResp.getRemainingCookTime();
		// Nothing changes when modeName is null. The order of the branches matters. Quick and
		// essence modes are matched first in any state, then recipe modes at state 1, then any
		// mode at state 1 or at state 2 when an F3 report exists, then a stop, then state 3 for
		// keep-warm. A report that matches none of them leaves the screen as it was.
		if(modeName != null) {
			if(isWorkingChaoKuaiZhu(cookerStatusResp)) {
				showChaoKuaiZhuOrJingHuaZhu(cookerStatusResp);
			} else if(isWorkingJingHuaZhu(cookerStatusResp)) {
				showChaoKuaiZhuOrJingHuaZhu(cookerStatusResp);
			} else if ((modeName.equals("云菜谱") || modeName.equals("自定义")) && workingState == 1) {
				if(modeName.equals("云菜谱") && menu != null) {
					setTopTitle(menu.getName());
				} else {
					setTopTitle(modeName);
				}
				// Shifting the step lets a change between two reports be detected.
				lastStep = curStep;
				curStep = step;
				if(menu != null) {
					List<CookStep> steps = menu.getContent().getCookSteps();
					showLineCommon();
					if(isFinishLine) {
						// Step n is child n-1, and every row was reset to white just before, so
						// only the current row keeps the highlight. Scrolling assumes rows of
						// equal height: step 3 with 40-pixel rows scrolls to 80.
						cooking_llt_addLine.getChildAt(curStep - 1).setBackgroundColor(getResources().getColor(R.color.line_select_bg));
						if(lastStep != curStep) {
							cooking_scroll_lineContent.scrollTo(0, (curStep-1) * lineHeight);	
						}
					}
					// This is the time left for the whole recipe, not only for the current step.
					String totalTimeResult = calculateRemainingTotal(step, remainingCookTime);
					setRemaingTimeLine(true, totalTimeResult, 70);
					// When a cloud recipe moves on, for example from step 1 to step 2, the notify
					// text of the step just finished is shown (index lastStep-1 = 0). A move from
					// 0 to 1 shows nothing.
					if(modeName.equals("云菜谱") && curStep != lastStep) {
						if(lastStep > 0) {
							Toast.makeText(getApplicationContext(), steps.get(lastStep -1).getNotifyContent(), Toast.LENGTH_LONG).show();
						}
					}
				} else {
					setRemaingTimeLine(true, remainingCookTime, 70);
				}

				showWorkingUI(cookerStatusResp);
			} else if(workingState == 1 || (Global.cookerStatusF3 != null && workingState == 2)) {
				setRemaingTimeLine(true, remainingCookTime, 70);
				setTopTitle(modeName);
				showWorkingUI(cookerStatusResp);
			} else if(isCookingStop(cookerStatusResp)) {
				showCookingStop(cookerStatusResp);
			} else if (workingState == 3) {
				// On entering keep-warm the last step's notify text is shown once. Both counters
				// are then reset, so later keep-warm reports do not repeat it.
				if(menu != null) {
					if(lastStep > 0) {
						Toast.makeText(getApplicationContext(), menu.getContent().getCookSteps().get(lastStep-1).getNotifyContent(), Toast.LENGTH_LONG).show();		
						curStep = 0;
						lastStep = 0;
					}
				}
				showBaoWenUI(cookerStatusResp);
			}
		}
	}

	private void setTopTitle(String title) {
		tvTitle.setText(title);
	}
	
	/**
	 * Resets every step row to white. updateUI then highlights the current row, while the finished
	 * and keep-warm layouts leave all rows plain.
	 */
	private void showLineCommon() {
		for (int i = 0; i < cooking_llt_addLine.getChildCount(); i++) {
			cooking_llt_addLine.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
		}
	}
	
	/**
	 * Adds the durations of all steps after the current one to the current step's remaining "H:M".
	 * curStep is 1-based, so starting at index curStep skips the current step. Example: steps
	 * 0:30, 1:00 and 0:45, at step 1 with "00:20" left, give 60+45+20 = 125 minutes, returned as
	 * "02:05". Hours are padded to two digits but not capped.
	 */
	private String calculateRemainingTotal(int curStep, String remainingCookTime) {
		List<CookStep> steps = menu.getContent().getCookSteps();
		int totalStep = menu.getContent().getCookSteps().size();
		
		int totalFen = 0;
		for(int i = curStep; i < totalStep; i++) {
			totalFen += steps.get(i).getHour()*60 + steps.get(i).getMinute();
		}
		
		String[] times = remainingCookTime.split(":");
		// 剩余总时长分钟
		totalFen = totalFen + Integer.parseInt(times[0])*60 + Integer.parseInt(times[1]);
		int curShi = totalFen/60;
		int curFen = totalFen%60;
		
		String shiText = "";
		String fenText = "";
		if(curShi < 10) {
			shiText="0"+curShi;
		} else {
			shiText=""+curShi;
		}
		
		if(curFen < 10) {
			fenText="0"+curFen;
		} else {
			fenText=""+curFen;
		}
		
		return shiText+":"+fenText;
	}

	/**
	 * 判断是否还在工作状态 超快煮
	 */
	private boolean isWorkingChaoKuaiZhu(CookerStatusResp_t cookerStatusResp) {
		// Any nonzero state matches, order mode included, so this mode always gets the fixed "烹饪中"
		// layout rather than a countdown.
		if(cookerStatusResp.getModeName().equals("超快煮") &&
			cookerStatusResp.getWorkingState() != 0)
			return true;
		else
			return false;
	}
	
	/**
	 * 判断是否为标准煮或柴火饭模式
	 */
	private boolean isWorkingBiaoZhunZhu(CookerStatusResp_t cookerStatusResp) {
		// Called only from showWorkingUI, to choose its images and hint.
		if(cookerStatusResp.getModeName().equals("标准煮") || cookerStatusResp.getModeName().equals("柴火饭"))
			return true;
		else
			return false;
	}

	/**
	 * 判断是否还在工作状态 精华煮
	 */
	private boolean isWorkingJingHuaZhu(CookerStatusResp_t cookerStatusResp) {
		// Order mode is excluded, so a scheduled essence run goes on to the later branches of
		// updateUI.
		if(cookerStatusResp.getModeName().equals("精华煮") &&
				!cookerStatusResp.isOrderMode() &&
				cookerStatusResp.getWorkingState() != 0) {
			return true;
		}
		else
			return false;
	}

	
	/**
	 * 烹饪完成
	 * @param cookerStatusResp
	 * @return
	 */
	private boolean isCookingStop(CookerStatusResp_t cookerStatusResp) {
		// When neither report object is set, this returns true.
		boolean isCookingStop = true;
		if(Global.cookerStatusF3 != null) {
			// Reports stopped only when the state is 0 and the previous report was not 0, so an
			// idle cooker does not keep showing "已完成". F3 compares against workStatus, F2 against
			// workModel. With no previous report, as after a reconnect, a state of 0 reports stopped.
			if(cookerStatusResp.getWorkingState() != 0 || (Global.lastCookerStatusF3 != null && cookerStatusResp.getWorkingState() == Global.lastCookerStatusF3.getWorkStatus())) {
				isCookingStop = false;
			}
		}  else if (Global.cookerStatusF2 != null) {
			if(cookerStatusResp.getWorkingState() != 0 || (Global.lastCookerStatusF2 != null && cookerStatusResp.getWorkingState() == Global.lastCookerStatusF2.getWorkModel())) {
				isCookingStop = false;
			}
		}
		
		return isCookingStop;
	}
	
/**
	 * 超快煮，精华煮UI显示
	 * @param cookerStatusResp
	 */
	private void showChaoKuaiZhuOrJingHuaZhu(CookerStatusResp_t cookerStatusResp) {
		// Hides the countdown and temperature rows and shows a fixed "烹饪中" text with an icon
		// chosen by mode, so these modes show no time at all.
		setTopTitle(cookerStatusResp.getModeName());
		
		// 预约线
		setRemaingTimeHintLine(false, "");
		// 倒计时线
		setRemaingTimeLine(false, "", 50);
		// waiting文字行
		setWaitingTextLine(true, "烹饪中", 24, 20);
		// 温度线
		setTemperatureLine(false, 0, "");
		// 保温线
		setKeepWarmLine(true, cookerStatusResp.getKeepWarmWhenDone(), 20);
		// 按钮文字
		setBottomButtonText("停止");	
		if(cookerStatusResp.getModeName().equals("超快煮")) {
			// waiting图片行
			setWaitingImgLine(true, R.drawable.work_icon_1);
		} else {
			// waiting图片行
			setWaitingImgLine(true, R.drawable.work_icon_2);
		}
	}
	    
	// 显示正在工作的UI
	private void showWorkingUI(CookerStatusResp_t cookerStatusResp) {
		// Later calls override earlier ones. The hint first reads "完成还需要", and order mode replaces
		// it with "预约中". A non-empty waiting text, which must not be null, hides the countdown and
		// shows that text with a loading image. For 标准煮 and 柴火饭 the image is then replaced, and
		// the hint is hidden while a waiting text shows.
		setFontType(true);
		// waiting图片行
		setWaitingImgLine(false, 0);
		// waiting文字行
		setWaitingTextLine(false, "", 13, 0);
		setRemaingTimeHintLine(true, "完成还需要");
		if(cookerStatusResp.isOrderMode()) {
			// 预约线
			setRemaingTimeHintLine(true, "预约中");
		} else {
			if(!cookerStatusResp.getWaitingText().equals("")) {
				setRemaingTimeLine(false, "", 50);
				setWaitingImgLine(true, R.drawable.cooking_loadingshui);
				setWaitingTextLine(true, cookerStatusResp.getWaitingText(), 13, 0);
			}
			
			if(isWorkingBiaoZhunZhu(cookerStatusResp)) {
				if(!cookerStatusResp.getWaitingText().equals("")) {
					setWaitingImgLine(true, R.drawable.work_icon_2);
					setRemaingTimeHintLine(false, "完成还需要");
				} else {
					setWaitingImgLine(true, R.drawable.work_icon_wating);
					setRemaingTimeHintLine(true, "完成还需要");
				}
			}
		}

		// 温度线
		if(cookerStatusResp.getTemperature() <= 0) {
			setTemperatureLine(false, 0, "");
			setKeepWarmLine(Global.getModeSpecByModeName(cookerStatusResp.getModeName()).isKeepWarm(), cookerStatusResp.getKeepWarmWhenDone(), 10);
		} else {
			setTemperatureLine(true, cookerStatusResp.getTemperature(), "");
			// 保温线
			setKeepWarmLine(Global.getModeSpecByModeName(cookerStatusResp.getModeName()).isKeepWarm(), cookerStatusResp.getKeepWarmWhenDone(), 0);
		}
		
		// 按钮文字
		setBottomButtonText("停止");
	}


	// 显示烹饪完成的UI
	private void showCookingStop(CookerStatusResp_t cookerStatusResp) {
		// 预约线
		setRemaingTimeHintLine(false, "");
		
		// 倒计时线
		setRemaingTimeLine(true, "已完成", 50);
		// The button switches to "完成", so the next tap closes the screen instead of asking to
		// stop. The keep-warm switch is shown set to "关".
		setFontType(false);
		
		// waiting图片行
		setWaitingImgLine(false, 0);
		// waiting文字行
		setWaitingTextLine(false, "", 13, 0);
		// 温度
		if(cookerStatusResp.getTemperature() <= 0) {
			setTemperatureLine(false, 0, "");
			setKeepWarmLine(true, 0, 10);
		} else {
			setTemperatureLine(true, cookerStatusResp.getTemperature(), "");
			// 保温线
			setKeepWarmLine(true, 0, 0);
		}
		
		// 按钮文字
		setBottomButtonText("完成");
		
		showLineCommon();
	}

	// 显示保温界面
	private void showBaoWenUI(CookerStatusResp_t cookerStatusResp) {
		// The warming time takes the countdown line, the temperature and keep-warm rows are
		// hidden, and the step panel is hidden too.
		setTopTitle(cookerStatusResp.getModeName());
		
		// 预约线
		setRemaingTimeHintLine(true, "保温中");
		
		// 倒计时线
		setRemaingTimeLine(true, cookerStatusResp.getWarmingTime(), 70);
		setFontType(true);
		// waiting图片行
		setWaitingImgLine(false, 0);
		// waiting文字行
		setWaitingTextLine(false, "", 13, 0);
		// 温度
		setTemperatureLine(false, 75, "保温温度");
		// 保温线
		setKeepWarmLine(false, 0, 0);
		// 按钮文字
		setBottomButtonText("停止");	
		
		showLineCommon();
		cooking_llt_cookstep.setVisibility(View.GONE);
	}

	/**
	 * The handler is created with the activity on the main thread, so its messages run there and
	 * may change views directly.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handlerInCookingActivity = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			View view;
			switch (msg.what) {
			case SEND_MESSAGE_HANDLER_STOP_CIRCLE:
				// 停止转圈动画
				cooking_iv_circle.clearAnimation();
				break;
			case SEND_MESSAGE_HANDLER_STAR_CIRCLE:
				 cooking_iv_circle.startAnimation(operatingAnim);
				break;
			case 110:
				// Measures the current step's row; lineHeight assumes all rows share this height.
				// Before the first step (curStep 0) there is no such row, and a later status
				// measures it.
				view=cooking_llt_addLine.getChildAt(curStep-1);
				if (view != null)
					lineHeight=view.getHeight();
				break;
			}
		};
	};
}
