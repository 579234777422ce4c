/*
 * Lets a user create a new cookbook recipe or edit a passed-in one, over two pages inside one
 * layout, and uploads the result. Page one collects the category, name, device type, main and
 * minor ingredient rows and making-step rows, and the next arrow moves on only after all of them
 * pass validation. Page two holds the heating-curve list and the save action. The ingredient and
 * step lists are rebuilt from the row views during validation, and saveMenu then copies them into
 * the content that is sent to CookBookService. Photo capture, gallery picking and cropping are
 * routed through request codes, isGetBig, indexOflistViewStep and the static NAME_PICTURE, which
 * must be set before each launch so onActivityResult can find the image file.
 */
package com.syralin.cooker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syralin.cooker.R;
import com.syralin.cooker.adapter.HotLineAdapter;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookBookContent;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.bean.Ingredient;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.bean.MakeStep;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.syralin.cooker.utils.BitmapUtils;
import com.syralin.cooker.utils.DensityUtils;
import com.syralin.cooker.utils.GetPathFromUri4kitkat;
import com.syralin.cooker.utils.KeyBoardUtils;
import com.syralin.cooker.utils.ScreenShotScollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.BusProvider;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 创建菜单
 *
 */
public class CreateMenuActivity extends BaseActivity {

	/**
	 * Either CREATE (1) or EDIT (0), read from the "mode" extra, which defaults to CREATE. It
	 * decides whether fields are prefilled from the passed CookBook and whether saving can be an
	 * update.
	 */
	private int currMode;
	private LayoutInflater inflater;
	private LinearLayout cover_top_llt;
	private LinearLayout tv_add_zhuliao;
	private LinearLayout tv_add_fuliao;
	private LinearLayout tv_add_step;
	/**
	 * Add-heating-curve button, handled by the create_add_line case in onClick.
	 */
	private LinearLayout tv_add_line;

	private Button btn_save;
	/**
	 * Containers holding one inflated row per main ingredient, minor ingredient and making step.
	 * The get*List methods read these rows back into the data lists.
	 */
	private LinearLayout llt_add_zhuliao;
	private LinearLayout llt_add_fuliao;
	private LinearLayout llt_add_step;
	private LinearLayout tv_yuyue_time;

	private LinearLayout kind_select_llt;
	private EditText edt_name;

	private LinearLayout photo_select_llt;
	private TextView tv_take;
	private TextView tv_xiangce;
	private TextView tv_cancle;

	/**
	 * True while page one is showing. The back arrow finishes the activity only in that state, and
	 * otherwise returns to page one.
	 */
	private boolean isFirstLayout = true;

	private ImageButton take_photo_big;
	private ImageView create_add_photo;

	private RelativeLayout rlytStep1;
	private RelativeLayout create_step2_scroll_rlt;
	private RelativeLayout rlt_two;
	private ScrollView scroll_two;

	private ImageView ivBack;
	private ImageView ivNext;
	private TextView bt_kind;
    /**图标下一步按钮*/
	private Button btnNextStep;
	private EditText edt_tip;

	private Bitmap jietuBitmap;

	private NumberPicker mnumPicker_unit;

	/**
	 * Unit picker panel, shown together with the cover layer over an ingredient row's unit text.
	 */
	private RelativeLayout select_unit_llt;

	private Button numberpicker_cancle;;
	private TextView tvTitle;
	private Button numberpicker_ok;;
	SwipeMenuListView device_listview;

	HotLineAdapter hotLineAdapter;
	/**
	 * Heating-curve steps shown by hotLineAdapter. Their indexs are kept 1-based and consecutive,
	 * because new steps are numbered count+1 and edited steps are matched back by indexs.
	 */
	private List<CookStep> curveStepList = new ArrayList<CookStep>();

	/**
	 * In edit mode these three lists are replaced by the passed content's lists. The get*List
	 * methods clear and refill them from the rows before page two opens.
	 */
	private List<Ingredient> zhuliaoList = new ArrayList<Ingredient>();
	private List<Ingredient> fuliaoList = new ArrayList<Ingredient>();
	private List<MakeStep> makeSteps = new ArrayList<MakeStep>();

	public static final int CREATE = 1;
	public static final int EDIT = 0;

	/**
	 * Request codes for kind selection and for creating or editing a curve step. They are separate
	 * from the photo codes 100 to 106 and 203, so onActivityResult's two branch chains never match
	 * the same code.
	 */
	public static final int requestCodeKind = 0;
	public static final int requestCodeCreateLine = 1;
	public static final int requestCodeEditLine = 2;
	/**
	 * Directory for captured and cropped photos. Each file in it is named by NAME_PICTURE.
	 */
	private static final String SDCARD_PATH_PHOTO = "/sdcard/enaite/myImage/";
	/**
	 * Position in listViewStep of the step row whose image was tapped. Camera and crop results for
	 * step images are written to this slot in listStepsPath and listViewStep.
	 */
	private static int indexOflistViewStep;
	/**
	 * Photo request codes. The pre-KitKat gallery pick uses RESULT_BITMAP + 101, which is 203.
	 */
	private static int RESULT_CAMERA = 100;
	private static int RESULT_LOAD_IMAGE = 101;
	private static int RESULT_BITMAP = 102;
	private static int CAMERA = 103;
	private static int RESULT_CAMERA_STEP = 106;
	/**
	 * File name of the photo being captured or cropped. startSysPhoto or startPhotoZoom set it
	 * just before launching, and onActivityResult reads it back. Because it is static, every
	 * instance of this activity shares it.
	 */
	private static String NAME_PICTURE = "";
	/**
	 * Cover image path. In edit mode it is the stored server-relative path, which is shown
	 * prefixed with ConstantUtils.imgUrl. After a camera shot or crop it becomes the local file
	 * path.
	 */
	private String headPicturePath = "";
	/**
	 * Parallel lists: listStepsPath.get(i) is the image path for the step row listViewStep.get(i),
	 * and "" means the row has no image. Rows are added to and removed from both lists at the same
	 * index.
	 */
	private List<String> listStepsPath;
	private List<View> listViewStep;
	/**
	 * True when the photo chooser was opened for the cover, false when it was opened for a step
	 * image. This flag picks the camera request code, and it picks where the crop result is stored
	 * and shown.
	 */
	protected boolean isGetBig;

	private String category;
	private String name;

	
	/**
	 * Unit text view of the ingredient row that last opened the unit picker. numberpicker_ok
	 * writes the chosen unit into it.
	 */
	protected TextView tempUnitTv;
	private String tips;
	boolean isFirstStep = false;
	private CookBook localMenu;
	/**
	 * Fresh content object that saveMenu fills and attaches to localMenu.
	 */
	private CookBookContent bookContent = new CookBookContent();
    
    private LinearLayout llytDeviceSelect;
    private TextView tvSelectDevice;
    private NumberPicker npDeviceType;
    private Button btnSure;
    private Button btnCancel;
    
    /**
     * Maps each device mode name to that mode's product keys. initUI builds it, and the device
     * picker's confirm button reads it.
     */
    private Map<String, String[]> mTypeKeyMap;
    /**
     * Product keys of the selected device type. It stays null until the user picks a type, or
     * until edit mode splits the stored deviceIds. Page one refuses to advance while it is null,
     * and saving sends only element 0.
     */
    private String[] mProductKey;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The intent extras are read before super.onCreate so the mode and the edit data are ready
		// when the views are built.
		Intent intent = getIntent();

		mTypeKeyMap = new HashMap<String, String[]>();
		// getExtras() must return a bundle here. A missing "mode" key falls back to CREATE.
		currMode = intent.getExtras().getInt(
				 "mode", CREATE);
		
		if (currMode == CREATE) {
			// Create mode starts from an empty CookBook whose content is a new CookBookContent.
			localMenu = new CookBook(this);
			localMenu.setContent(new CookBookContent());
		} else {
			localMenu = (CookBook) intent.getExtras().getSerializable(
					 "data");
			String deviceIds = localMenu.getContent().getDeviceIds();
			if (!TextUtils.isEmpty(deviceIds)) {
				// A comma-separated value such as "a,b" becomes {"a","b"}. An empty value leaves
				// mProductKey null, so the user must pick a device.
				mProductKey = deviceIds.split(",");
			}
			
			// isNew is read only in edit mode. saveMenu uses it to decide between update and
			// create.
			isNew = intent.getExtras().getBoolean("isNew");

			category = localMenu.getKeywords();

			name = localMenu.getName();

			headPicturePath = localMenu.getContent().getImage();

			tips = localMenu.getContent().getTips();

			curveStepList = localMenu.getContent().getCookSteps();

			zhuliaoList = localMenu.getContent().getMainIngredients();

			fuliaoList = localMenu.getContent().getMinorIngredients();

			makeSteps = localMenu.getContent().getMakeSteps();
		}

		getLayoutInflater();
		inflater = LayoutInflater.from(this);

		super.onCreate(savedInstanceState);
		// The layout must be set before initUI, which finds its views. initData then configures
		// mnumPicker_unit, and initListener attaches to views that initUI found.
		setContentView(R.layout.create_menu_layout);

		initUI();
		initData();
		initListener();

		// The performClick calls route through onClick and add one empty step row, one minor
		// ingredient row and one main ingredient row. They must come after initListener, which
		// registers this activity as the click handler.
		if (currMode == CREATE) {

			Log.i("hebe", "创建菜单");
			tv_add_step.performClick();
			tv_add_fuliao.performClick();
			tv_add_zhuliao.performClick();

		}
		// Preselects unit index 2. The picker shows names only when initData found Global.unitStr.
		mnumPicker_unit.setValue(2);
	}

	private void setTopTitle(String title) {
		this.tvTitle.setText(title);
	}

	@Override
	protected void initUI() {
		super.initUI();
		// The parallel step lists are created here, before any step row is added. In edit mode
		// rows come from initData's showMakeStep, and in create mode from the performClick calls
		// in onCreate.
		listStepsPath = new ArrayList<String>();
		listViewStep = new ArrayList<View>();
		tvTitle = (TextView) findViewById(R.id.acttitle1_tv_title);
		ivBack = (ImageView) findViewById(R.id.acttitle1_iv_back);
		ivNext = (ImageView) findViewById(R.id.acttitle1_iv_next);
		ivNext.setImageResource(R.drawable.icon_arrow_right);
		btnNextStep = (Button) findViewById(R.id.btn_next_step);
		tvSelectDevice = (TextView) findViewById(R.id.createmenu_tv_selectdevice);
		llytDeviceSelect = (LinearLayout) findViewById(R.id.llyt_deviceselect);
		btnSure = (Button) findViewById(R.id.yuyue_numberpicker_ok);
		btnCancel = (Button) findViewById(R.id.yuyue_numberpicker_cancle);
		npDeviceType = (NumberPicker) findViewById(R.id.devselect_np);
		ivNext.setVisibility(View.VISIBLE);
		setTopTitle(currMode == CREATE ? "创建菜谱" : "编辑菜谱");
		ivNext.setVisibility(View.VISIBLE);
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvSelectDevice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard before showing the cover layer and the device-type
				// picker.
				InputMethodManager imm = (InputMethodManager) getSystemService(
			               Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
	                    InputMethodManager.HIDE_NOT_ALWAYS);
				cover_top_llt.setVisibility(View.VISIBLE);
				llytDeviceSelect.setVisibility(View.VISIBLE);
				
			}
		});
		// Builds the picker labels from every device mode and maps each name to that mode's
		// product keys. If two modes share a name, the later mode's keys overwrite the earlier
		// ones. Example: modes A and B give labels {"A","B"} and a picker range of 0 to 1.
		final List<DeviceMode> list = DeviceManager.getInstance().getAllDeviceMode();
		final String[] values = new String[list.size()];
		for (int i = 0; i < list.size(); i ++) {
			values[i] = list.get(i).getName();
			mTypeKeyMap.put(list.get(i).getName(), list.get(i).getProductKey());
		}
        npDeviceType.setDisplayedValues(values);
        npDeviceType.setMinValue(0);
        npDeviceType.setMaxValue(list.size() - 1);
        npDeviceType.setValue(0);
        npDeviceType.setFocusable(true);
        npDeviceType.setFocusableInTouchMode(true); 
        
		btnSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cover_top_llt.setVisibility(View.GONE);
                llytDeviceSelect.setVisibility(View.GONE);
                // Confirming turns the picker index into a label through values, then turns the
                // label into product keys through mTypeKeyMap.
                tvSelectDevice.setText(values[npDeviceType.getValue()]);
                mProductKey = mTypeKeyMap.get(values[npDeviceType.getValue()]); 
				
			}
		});
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cover_top_llt.setVisibility(View.GONE);
                llytDeviceSelect.setVisibility(View.GONE);
				
			}
		});

		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On page one the back arrow closes the screen. On page two it restores page one
				// and its next arrow.
				if (isFirstLayout) {
					finish();
				} else {
					isFirstLayout = true;
					ivNext.setVisibility(View.VISIBLE);
					rlytStep1.setVisibility(View.VISIBLE);
					create_step2_scroll_rlt.setVisibility(View.GONE);
				}
			}
		});
		
		// Shared by the title arrow and the next button. It acts only while ivNext is visible,
		// which means only on page one.
		View.OnClickListener nextListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ivNext.getVisibility() == View.VISIBLE) {
					// 验证菜谱类别、菜谱名和设备类型
					if (TextUtils.isEmpty(category)) {
						Toast.makeText(
								getApplicationContext(),
								 "请填写菜谱类别",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(edt_name.getText().toString())) {
						Toast.makeText(
								getApplicationContext(),
								 "请填写菜谱名",
								Toast.LENGTH_SHORT).show();
					} else if (mProductKey == null){
						Toast.makeText(
								getApplicationContext(),
								 "请选择设备类型",
								Toast.LENGTH_SHORT).show();
					} else if (getZhuLiaoList() && getFuLiaoList()
							&& getMakeStepList()) {
						InputMethodManager imm = (InputMethodManager) getSystemService(
				               Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
			                    InputMethodManager.HIDE_NOT_ALWAYS);
						// Switches to page two. isFirstLayout false makes the back arrow return to
						// page one instead of finishing.
						isFirstLayout = false;

						ivNext.setVisibility(View.INVISIBLE);
						ivNext.setVisibility(View.INVISIBLE);
						rlytStep1.setVisibility(View.GONE);
						create_step2_scroll_rlt.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		ivNext.setOnClickListener(nextListener);
		btnNextStep.setOnClickListener(nextListener);
		rlytStep1 = (RelativeLayout) findViewById(R.id.rlyt_step1);

		create_step2_scroll_rlt = (RelativeLayout) findViewById(R.id.create_step2_scroll_rlt);
		rlt_two = (RelativeLayout) findViewById(R.id.create_step2_rlt);
		scroll_two = (ScrollView) findViewById(R.id.create_step2_scroll);

		edt_name = (EditText) findViewById(R.id.creare_menu_name);
		tv_add_zhuliao = (LinearLayout) findViewById(R.id.create_add_zhuliao);

		tv_add_fuliao = (LinearLayout) findViewById(R.id.create_add_fuliao);
		tv_add_step = (LinearLayout) findViewById(R.id.create_add_step);
		tv_add_line = (LinearLayout) findViewById(R.id.create_add_line);

		llt_add_fuliao = (LinearLayout) findViewById(R.id.create_fuliao_llt);
		llt_add_zhuliao = (LinearLayout) findViewById(R.id.create_zhuliao_llt);
		llt_add_step = (LinearLayout) findViewById(R.id.create_step_llt);

		kind_select_llt = (LinearLayout) findViewById(R.id.kind_select_llt);
		bt_kind = (TextView) findViewById(R.id.create_kind_bt);
		create_kind_img = (ImageView) findViewById(R.id.create_kind_img);

		edt_tip = (EditText) findViewById(R.id.tips);

		create_add_photo = (ImageView) findViewById(R.id.create_add_photo);

		// save
		btn_save = (Button) findViewById(R.id.btn_save);
		take_photo_big = (ImageButton) findViewById(R.id.take_photo_big);
		cover_top_llt = (LinearLayout) findViewById(R.id.cover_top_llt);
		photo_select_llt = (LinearLayout) findViewById(R.id.photo_select_llt);
		tv_take = (TextView) findViewById(R.id.take_tv);
		tv_xiangce = (TextView) findViewById(R.id.xiangce_tv);
		tv_cancle = (TextView) findViewById(R.id.cancle_tv);

		select_unit_llt = (RelativeLayout) findViewById(R.id.select_unit_llt);
		mnumPicker_unit = (NumberPicker) findViewById(R.id.mnumPicker_unit);
		numberpicker_cancle = (Button) findViewById(R.id.numberpicker_cancle);
		numberpicker_ok = (Button) findViewById(R.id.numberpicker_ok);

		// Closes the panel and writes the unit into the row that opened it.
		numberpicker_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cover_top_llt.setVisibility(View.GONE);
				select_unit_llt.setVisibility(View.GONE);

				// unitTemp is set only by scrolling the picker and is never reset. Once any scroll
				// has happened, it takes precedence over the picker's current index in every later
				// confirmation.
				if (TextUtils.isEmpty(unitTemp)) {
					tempUnitTv.setText(unitStr[mnumPicker_unit.getValue()]);
				} else {
					tempUnitTv.setText(unitTemp);
				}

			}
		});

		numberpicker_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cover_top_llt.setVisibility(View.GONE);
				select_unit_llt.setVisibility(View.GONE);

			}
		});

		// Curve-step list. Swiping a row reveals one delete item 80 dp wide.
		device_listview = (SwipeMenuListView) findViewById(R.id.device_listview);
		device_listview.setVerticalScrollBarEnabled(false);
		hotLineAdapter = new HotLineAdapter(
				getApplicationContext());
		device_listview.setAdapter(hotLineAdapter);
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 222,
						222)));
				// set a icon
				deleteItem.setIcon(R.drawable.button_delete_list);
				// set item width
				deleteItem.setWidth(DensityUtils.dp2px(
						getApplicationContext(), 80));
				// add to menu
				menu.addMenuItem(deleteItem);

			}
		};

		// set creator
		device_listview.setMenuCreator(creator);
		device_listview
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(int position,
							SwipeMenu menu, int index) {

						// After a removal the remaining steps are renumbered from 1. Example:
						// steps with indexs 1, 2 and 3 lose position 0 and become 1 and 2. This
						// keeps count+1 numbering and indexs matching valid.
						curveStepList.remove(position);

						for (int i = 0; i < curveStepList.size(); i++) {
							curveStepList.get(i).setIndexs(i + 1);
						}

						hotLineAdapter.setmDatas(curveStepList);

						return false;
					}
				});

		device_listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {

			}
		});

		device_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						CookStep step = hotLineAdapter
								.getItem(position);
						Intent i = new Intent();
						i.setClass(CreateMenuActivity.this,
								CreateStepLineActivity.class);
						i.putExtra("line", 0);
						i.putExtra("data", step);
						startActivityForResult(i, requestCodeEditLine);
					}
				});
	}

	/**
	 * Hides the keyboard and shows the cover layer with the photo source chooser. Callers set
	 * isGetBig first, because the later result handling depends on it.
	 */
	private void showphotoSelect() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
	               Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

		cover_top_llt.setVisibility(View.VISIBLE);
		photo_select_llt.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		super.initListener();

		tv_add_fuliao.setOnClickListener(this);
		tv_add_line.setOnClickListener(this);
		tv_add_step.setOnClickListener(this);
		tv_add_zhuliao.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		take_photo_big.setOnClickListener(this);
		tv_take.setOnClickListener(this);
		tv_xiangce.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);

		// 遮罩层拦截所有触摸事件
		cover_top_llt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		kind_select_llt.setOnClickListener(this);
		create_add_photo.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		super.initData();

		if (Global.unitStr != null) {

			unitStr = typeConversionUitl.list2Str(Global.unitStr);

			mnumPicker_unit.setMaxValue(unitStr.length - 1);
			mnumPicker_unit.setMinValue(0);
			mnumPicker_unit.setFocusable(true);
			mnumPicker_unit.setFocusableInTouchMode(true);
			mnumPicker_unit.setDisplayedValues(unitStr);
			mnumPicker_unit
					.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

						@Override
						public void onValueChange(NumberPicker picker,
								int oldVal, int newVal) {

							// Remembers the last unit scrolled to, which numberpicker_ok then
							// prefers over the picker's index.
							unitTemp = unitStr[newVal];
						}
					});

		}

		initMenu();
	}

	/**
	 * Runs only in edit mode and fills the views from the fields that onCreate read from the
	 * passed CookBook.
	 */
	private void initMenu() {
		if (currMode != CREATE) {

			// 封面
			ImageLoader.getInstance().displayImage(
					ConstantUtils.imgUrl + headPicturePath, create_add_photo);

			// 设置分类
			bt_kind.setText(category);
			create_kind_img
					.setImageResource(getKindImg(category));

			// 菜名
			edt_name.setText(name);

			// tip
			edt_tip.setText(tips);

			showZhuLiao();
			showFuLiao();

			// 曲线
			initCurve();
			showMakeStep();
			// Shows the device name for the first stored product key only.
			if (mProductKey != null) { 
				String name = DeviceManager.getInstance().getDeviceNameByProductKey(mProductKey[0]);
				tvSelectDevice.setText(name);
			}

		}
	}

	/**
	 * Rebuilds the step container from makeSteps. addMakeStep appends to listViewStep and
	 * listStepsPath without clearing them, so they stay aligned with the container because both
	 * lists are still empty at this point.
	 */
	private void showMakeStep() {
		llt_add_step.removeAllViews();
		for (int i = 0; i < makeSteps.size(); i++) {

			addMakeStep(makeSteps.get(i));

		}
	}

	/**
	 * Adds a step row prefilled from a stored MakeStep. Its image is loaded from
	 * ConstantUtils.imgUrl plus the stored path, and that relative path, or "" if there is none,
	 * goes into listStepsPath.
	 */
	private void addMakeStep(MakeStep makeStep) {
		final View view_step = inflater.inflate(R.layout.input_base_img, null);
		LinearLayout.LayoutParams stepParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		EditText editText = (EditText) view_step
				.findViewById(R.id.product_step);
		ImageView imageView = (ImageView) view_step
				.findViewById(R.id.im_img);
		getBitmap(ConstantUtils.imgUrl + makeStep.getImage(), imageView);
		if (TextUtils.isEmpty(makeStep.getImage())) {
			listStepsPath.add("");
		} else {
			listStepsPath.add(makeStep.getImage());
		}
		listViewStep.add(view_step);
		editText.setText(makeStep.getContent());
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row index is found from the image view's parent. This works only when the
				// image is a direct child of the row root, and indexOf returns -1 otherwise.
				indexOflistViewStep = listViewStep.indexOf(v.getParent());
				isGetBig = false;
				showphotoSelect();
			}
		});
		view_step.findViewById(R.id.btn_delete).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						indexOflistViewStep = listViewStep.indexOf(v
								.getParent());
						// Deleting a row removes its view and the entry at the same index in both
						// parallel lists, so later rows shift down together.
						llt_add_step.removeView(view_step);
						listViewStep.remove(indexOflistViewStep);
						listStepsPath.remove(indexOflistViewStep);
					}
				});
		llt_add_step.addView(view_step, stepParams);
	}

	/**
	 * Rebuilds the main ingredient rows, skipping stored ingredients whose name is empty.
	 */
	private void showZhuLiao() {
		llt_add_zhuliao.removeAllViews();

		for (int i = 0; i < zhuliaoList.size(); i++) {

			if (!TextUtils.isEmpty(zhuliaoList.get(i).getName())) {
				addZhuLiaoToContain(zhuliaoList.get(i));
			}

		}
	}

	private void showFuLiao() {
		llt_add_fuliao.removeAllViews();
		for (int i = 0; i < fuliaoList.size(); i++) {

			if (!TextUtils.isEmpty(fuliaoList.get(i).getName())) {
				addFuLiaoToContain(fuliaoList.get(i));
			}

		}
	}

	private ImageView create_kind_img;
	private String[] unitStr;
	protected String unitTemp;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.take_photo_big:

			isGetBig = true;
			showphotoSelect();

			break;

		case R.id.kind_select_llt:

			Intent intent = new Intent();
			intent.setClass(this, KindSelectActivity.class);
			// Passes the current kind text so the selection screen can show it. The choice comes
			// back in onActivityResult under requestCodeKind.
			intent.putExtra("kind", bt_kind.getText().toString().trim());
			startActivityForResult(intent, requestCodeKind);

			break;

		// Adds an empty main ingredient row. Its delete button only removes the view, because the
		// list is rebuilt from the remaining rows in getZhuLiaoList.
		case R.id.create_add_zhuliao:
			final View view_zhuliao = inflater.inflate(
					R.layout.input_base_zhuliao, null);
			final TextView zhuliaoUnit = (TextView) view_zhuliao
					.findViewById(R.id.select_unit_tv);
			ImageView zhuliaoDelete = (ImageView) view_zhuliao
					.findViewById(R.id.btn_delete);
			zhuliaoUnit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					KeyBoardUtils.hideSoftPan(v, CreateMenuActivity.this);
					// Records which row's unit text the shared unit picker should fill.
					tempUnitTv = zhuliaoUnit;
					cover_top_llt.setVisibility(View.VISIBLE);
					select_unit_llt.setVisibility(View.VISIBLE);

				}
			});

			zhuliaoDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					llt_add_zhuliao.removeView(view_zhuliao);
				}
			});

			LinearLayout.LayoutParams zhuliaoParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llt_add_zhuliao.addView(view_zhuliao, zhuliaoParams);
			break;

		case R.id.create_add_fuliao:

			final View view_fuliao = inflater.inflate(R.layout.input_base_fuliao, null);

			final TextView unit_tv = (TextView) view_fuliao.findViewById(R.id.select_unit_tv);
			ImageView delete_iv = (ImageView) view_fuliao
					.findViewById(R.id.btn_delete);
			unit_tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					KeyBoardUtils.hideSoftPan(v, CreateMenuActivity.this);
					tempUnitTv = unit_tv;
					cover_top_llt.setVisibility(View.VISIBLE);
					select_unit_llt.setVisibility(View.VISIBLE);

				}
			});

			delete_iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					llt_add_fuliao.removeView(view_fuliao);

				}
			});

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

			llt_add_fuliao.addView(view_fuliao, layoutParams);


			break;

		// Adds an empty step row and keeps the parallel lists aligned by appending the view and an
		// empty path "".
		case R.id.create_add_step:
			final View view_step = inflater.inflate(R.layout.input_base_img,
					null);
			LinearLayout.LayoutParams stepParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			view_step.findViewById(R.id.im_img).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							indexOflistViewStep = listViewStep.indexOf(v
									.getParent());
							isGetBig = false;
							showphotoSelect();
						}
					});
			view_step.findViewById(R.id.btn_delete).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							indexOflistViewStep = listViewStep.indexOf(v
									.getParent());
							llt_add_step.removeView(view_step);
							listViewStep.remove(indexOflistViewStep);
							listStepsPath.remove(indexOflistViewStep);
						}
					});

			llt_add_step.addView(view_step, stepParams);
			listViewStep.add(view_step);
			listStepsPath.add("");

			break;

		case R.id.create_add_line:
			int childCount = hotLineAdapter.getCount();

			if (childCount >= 9) {
				Toast.makeText(getApplicationContext(), "加热曲线最多9条",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent i = new Intent();
				i.setClass(this, CreateStepLineActivity.class);
				i.putExtra("line", 1);
				i.putExtra("data",
						childCount + 1);
				startActivityForResult(i, requestCodeCreateLine);
			}

			break;

		case R.id.btn_save:

			saveMenu();
			break;
		// Closes the chooser at once. The picked image continues in onActivityResult.
		case R.id.xiangce_tv: {
			ChooseImage();
			closeSelectPhoto();
			break;
		}
		case R.id.take_tv:
			// The request code chosen here, RESULT_CAMERA for the cover or RESULT_CAMERA_STEP for
			// a step, decides which branch processes the photo.
			if (isGetBig) {

				startSysPhoto(true);
			} else {

				startSysPhoto(false);
			}
			closeSelectPhoto();
			break;
		case R.id.cancle_tv:
			closeSelectPhoto();
			break;
		default:
			break;
		}
	}

	private void closeSelectPhoto() {
		cover_top_llt.setVisibility(View.GONE);
		photo_select_llt.setVisibility(View.GONE);
	}

	/**
	 * @param kind
	 * @return
	 */
	private int getKindImg(String kind) {
		int imgRes = 0;

		DeviceMode device = DeviceManager.getInstance().getCurrDeviceMode();
		List<Lable> data = device.getSelectCategoryLables(getApplicationContext());
		for (Lable lable : data) {
			if (lable.getName().equals(kind)) {
				imgRes = lable.getImg2();
				break;
			}
		}

		return imgRes;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == requestCodeKind) {

			Bundle bundle = data.getExtras();
			String kind = bundle.getString("kind");
			if (kind != null) {
				category = kind;
				bt_kind.setText(kind);
				create_kind_img.setImageResource(getKindImg(category));
			}

		} else if (requestCode == requestCodeCreateLine) {
			// A new step is numbered count+1, replacing whatever indexs it came back with, so
			// numbering stays consecutive.
			CookStep step = (CookStep) data.getSerializableExtra("line");

			if (step != null) {
				int childCount = hotLineAdapter.getCount();
				step.setIndexs(childCount + 1);
				curveStepList.add(step);
				hotLineAdapter.setmDatas(curveStepList);


			}

		} else if (requestCode == requestCodeEditLine) {
			CookStep step = (CookStep) data.getSerializableExtra("line");

			if (step != null) {

				// Replaces in place the step with the same indexs, keeping list order. If nothing
				// matches, the list stays unchanged before the adapter refresh.
				for (CookStep curveStep : curveStepList) {

					if (curveStep.getIndexs() == step.getIndexs()) {
						int location = curveStepList.indexOf(curveStep);
						curveStepList.remove(location);
						curveStepList.add(location, step);
						break;

					}
				}

				initCurve();
			}

		}

		if (resultCode != RESULT_OK) {
			isFirstStep = false;
		} else if (requestCode == RESULT_LOAD_IMAGE) {
			Uri selectedImage;
			if (data != null) {
				selectedImage = data.getData();

			} else {
				return;
			}
			String imagePath = GetPathFromUri4kitkat.getPath(this,
					selectedImage);
			Uri newUri = Uri.parse("file:///" + imagePath);
			startPhotoZoom(newUri);

		} else if (requestCode == RESULT_BITMAP) {

			savePath();

			if (data != null) {
				setPicToView(data);
			}

		} else if (requestCode == (RESULT_BITMAP + 101)) {

			Uri selectedImage = data.getData();

			startPhotoZoom(selectedImage);

		} else if (requestCode == RESULT_CAMERA) {

			// 创建照片的存储目录
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				File myDir = new File(SDCARD_PATH_PHOTO);
				myDir.mkdirs();
				String fileName = SDCARD_PATH_PHOTO + NAME_PICTURE;
				File file = new File(fileName);
				int degree = BitmapUtils.getBitmapDegree(file
						.getAbsolutePath());
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode fills outWidth and outHeight without loading pixels, so
				// calculateInSampleSize can compare them with the view size.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(fileName, options);// 此时返回bm为空
				options.inJustDecodeBounds = false;
				int reqWidth = ((ImageView) findViewById(R.id.create_add_photo))
						.getWidth();
				int reqHeight = ((ImageView) findViewById(R.id.create_add_photo))
						.getHeight();
				options.inSampleSize = BitmapUtils.calculateInSampleSize(
						options, reqWidth, reqHeight);
				Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
				bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(fileName);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				((ImageView) findViewById(R.id.create_add_photo))
						.setImageBitmap(bitmap);
				headPicturePath = fileName;

			} else {
				Log.i("TestFile",
						"SD card is not avaiable/writeable right now.");
			}

		} else if (requestCode == (RESULT_CAMERA_STEP)) {

			// Step photo from the camera. The full image is passed through
			// ScreenShotScollView.comp, rotated and written back to the same file before that file
			// is recorded for the tapped row.
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			
				String fileName = SDCARD_PATH_PHOTO + NAME_PICTURE;
				File file = new File(fileName);
				int degree = BitmapUtils.getBitmapDegree(file
						.getAbsolutePath());
				Bitmap bitmap = BitmapFactory.decodeFile(fileName);

				bitmap = ScreenShotScollView.comp(bitmap);

				bitmap = BitmapUtils.rotateBitmapByDegree(bitmap,
						degree);

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(fileName);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				listStepsPath.set(indexOflistViewStep, SDCARD_PATH_PHOTO
						+ NAME_PICTURE);

				// After the file has been rewritten, it is decoded again sampled to the row's
				// image size. The row therefore shows the processed version.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(fileName, options);// 此时返回bm为空
				options.inJustDecodeBounds = false;
				int reqWidth = listViewStep.get(indexOflistViewStep).findViewById(R.id.im_img).getWidth();
				int reqHeight = listViewStep.get(indexOflistViewStep).findViewById(R.id.im_img).getHeight();
				options.inSampleSize = BitmapUtils.calculateInSampleSize(
						options, reqWidth, reqHeight);
				Bitmap bitmapYa = BitmapFactory.decodeFile(fileName, options);
				listViewStep.get(indexOflistViewStep).findViewById(R.id.im_img)
						.setVisibility(View.VISIBLE);
				((ImageView) listViewStep.get(indexOflistViewStep)
						.findViewById(R.id.im_img)).setImageBitmap(bitmapYa);

			} else {
				Log.i("TestFile",
						"SD card is not avaiable/writeable right now.");
			}

		}
	}

	/**
	 * Shows a cropped image read from NAME_PICTURE's file. Only a non-null extras bundle lets this
	 * run.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		// 防止没有返回结果
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Bitmap bitmap;
			// The cover goes to create_add_photo. A step image goes to the row at
			// indexOflistViewStep.
			if (isGetBig) {
				bitmap = BitmapUtils
						.GetLocalOrNetBitmap("file:///sdcard/enaite/myImage/"
								+ NAME_PICTURE);

				create_add_photo.setImageBitmap(bitmap);

			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile("/sdcard/enaite/myImage/"
						+ NAME_PICTURE, options);// 此时返回bm为空
				options.inJustDecodeBounds = false;
				// 计算缩放比
				int be = (int) (options.outHeight / (float) 200);
				if (be <= 0) {
					be = 1;
				}
				options.inSampleSize = be;
				Bitmap bitmapYa = BitmapFactory.decodeFile("/sdcard/enaite/myImage/"
						+ NAME_PICTURE, options);
				((ImageView) listViewStep.get(indexOflistViewStep)
						.findViewById(R.id.im_img)).setImageBitmap(bitmapYa);
			}
		}
	}

	/**
	 * Pushes the current curve steps to the list adapter.
	 */
	private void initCurve() {
		hotLineAdapter.setmDatas(curveStepList);

	}

	/**
	 * Adds a main ingredient row prefilled with a stored ingredient. It has the same unit-picker
	 * and delete behaviour as rows added by the create_add_zhuliao click.
	 */
	private void addZhuLiaoToContain(Ingredient zhuliao) {

		final View view_zhuliao = inflater.inflate(
				R.layout.input_base_zhuliao, null);

		EditText edt_name = (EditText) view_zhuliao
				.findViewById(R.id.cai_name);
		EditText edt_value = (EditText) view_zhuliao
				.findViewById(R.id.cai_value);
		final TextView unit_tv = (TextView) view_zhuliao
				.findViewById(R.id.select_unit_tv);
		edt_name.setText(zhuliao.getName());
		edt_value.setText(zhuliao.getDeal());
		unit_tv.setText(zhuliao.getUnit());
		ImageView zhuliaoDelete = (ImageView) view_zhuliao.findViewById(R.id.btn_delete);
		unit_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				KeyBoardUtils.hideSoftPan(v, CreateMenuActivity.this);
				tempUnitTv = unit_tv;
				cover_top_llt.setVisibility(View.VISIBLE);
				select_unit_llt.setVisibility(View.VISIBLE);

			}
		});

		zhuliaoDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				llt_add_zhuliao.removeView(view_zhuliao);
			}
		});

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		llt_add_zhuliao.addView(view_zhuliao, layoutParams);
	}

	/**
	 * Minor ingredient version of addZhuLiaoToContain.
	 */
	private void addFuLiaoToContain(Ingredient fuliao) {

		final View view_fuliao = inflater.inflate(R.layout.input_base_fuliao,
				null);

		EditText edt_name = (EditText) view_fuliao.findViewById(R.id.cai_name);
		EditText edt_value = (EditText) view_fuliao
				.findViewById(R.id.cai_value);
		final TextView unit_tv = (TextView) view_fuliao
				.findViewById(R.id.select_unit_tv);
		edt_name.setText(fuliao.getName());
		edt_value.setText(fuliao.getDeal());
		unit_tv.setText(fuliao.getUnit());
		ImageView fuliaoDelete = (ImageView) view_fuliao.findViewById(R.id.btn_delete);
		unit_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				KeyBoardUtils.hideSoftPan(v, CreateMenuActivity.this);
				tempUnitTv = unit_tv;
				cover_top_llt.setVisibility(View.VISIBLE);
				select_unit_llt.setVisibility(View.VISIBLE);
			}
		});

		fuliaoDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				llt_add_fuliao.removeView(view_fuliao);
			}
		});


		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		llt_add_fuliao.addView(view_fuliao, layoutParams);
	}

	/**
	 * Rebuilds zhuliaoList from the rows and reports whether they are valid. Fully blank rows are
	 * skipped. A row with only some of name, amount and unit filled shows a toast, returns false
	 * and stops the loop. At least one complete row is required. Example: (rice, 200, g) plus a
	 * blank row gives one ingredient and true.
	 */
	private boolean getZhuLiaoList() {
		boolean isOK = true;
		int childNum = llt_add_zhuliao.getChildCount();

		// 先清空数据
		zhuliaoList.clear();

		for (int i = 0; i < childNum; i++) {
			View view = llt_add_zhuliao.getChildAt(i);

			EditText edt_name = (EditText) view.findViewById(R.id.cai_name);
			EditText edt_value = (EditText) view.findViewById(R.id.cai_value);
			TextView tv_unit = (TextView) view
					.findViewById(R.id.select_unit_tv);

			String name = edt_name.getText().toString().trim();
			String value = edt_value.getText().toString().trim();
			String unit = tv_unit.getText().toString().trim();

			Ingredient zhuliao = new Ingredient();
			if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)
					|| !TextUtils.isEmpty(unit)) {
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)
						&& !TextUtils.isEmpty(unit)) {
					// Category 0 marks a main ingredient. getFuLiaoList uses 1 for minor
					// ingredients.
					zhuliao.setCategory(0);
					zhuliao.setName(name);
					zhuliao.setDeal(value);
					zhuliao.setUnit(unit);
					zhuliaoList.add(zhuliao);
				} else {
					Toast.makeText(getApplicationContext(),
							 "请填写主料",
							Toast.LENGTH_SHORT).show();
					isOK = false;
					break;
				}
			}
		}
		// This runs even after a partial row broke the loop, so an empty list can show a second
		// toast.
		if (zhuliaoList.size() < 1) {
			Toast.makeText(getApplicationContext(), "请填写主料",
					Toast.LENGTH_SHORT).show();
			isOK = false;
		}
		return isOK;
	}

	/**
	 * Same rules as getZhuLiaoList, applied to the minor ingredient rows with category 1.
	 */
	private boolean getFuLiaoList() {
		boolean isOK = true;
		int childNum = llt_add_fuliao.getChildCount();
		// 先清空数据
		fuliaoList.clear();

		for (int i = 0; i < childNum; i++) {
			View view = llt_add_fuliao.getChildAt(i);

			EditText edt_name = (EditText) view.findViewById(R.id.cai_name);
			EditText edt_value = (EditText) view.findViewById(R.id.cai_value);
			TextView tv_unit = (TextView) view
					.findViewById(R.id.select_unit_tv);

			String name = edt_name.getText().toString().trim();
			String value = edt_value.getText().toString().trim();
			String unit = tv_unit.getText().toString().trim();
			Ingredient fuliao = new Ingredient();
			if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)
					|| !TextUtils.isEmpty(unit)) {
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)
						&& !TextUtils.isEmpty(unit)) {
					fuliao.setName(name);
					fuliao.setCategory(1);
					fuliao.setDeal(value);
					fuliao.setUnit(unit);
					fuliaoList.add(fuliao);
				} else {
					Toast.makeText(getApplicationContext(),
							 "请填写辅料",
							Toast.LENGTH_SHORT).show();
					isOK = false;
					break;
				}
			}
		}
		if (fuliaoList.size() < 1) {
			Toast.makeText(getApplicationContext(), "请填写辅料",
					Toast.LENGTH_SHORT).show();
			isOK = false;
		}

		return isOK;
	}

	/**
	 * Rebuilds makeSteps from the step rows. Unlike the ingredient lists, any row with empty text
	 * fails, even a blank one. Row i takes its image path from the step path list at index i, so
	 * that list must be at least as long as the row count.
	 */
	private boolean getMakeStepList() {
		boolean isOK = true;
		int childNum = llt_add_step.getChildCount();

		List<String> urlStrings = getStepPath();

		// 先清空数据
		makeSteps.clear();

		for (int i = 0; i < childNum; i++) {
			View view = llt_add_step.getChildAt(i);

			ImageView imageView = (ImageView) view.findViewById(R.id.im_img);
			EditText edt_value = (EditText) view
					.findViewById(R.id.product_step);

			String intro = edt_value.getText().toString().trim();

			MakeStep makeStep = new MakeStep();
			if (!TextUtils.isEmpty(intro)) {
				makeStep.setImage(urlStrings.get(i));
				makeStep.setContent(intro);
				// The indexs are 1-based and follow the order of the rows, so the first kept row
				// is 1, the second is 2, and so on.
				makeStep.setIndexs(makeSteps.size() + 1);
				makeSteps.add(makeStep);
			} else {

				Toast.makeText(getApplicationContext(), "请填写制作步骤",
						Toast.LENGTH_SHORT).show();
				isOK = false;
				break;
			}
		}

		if (makeSteps.size() < 1) {
			Toast.makeText(getApplicationContext(), "请填写制作步骤",
					Toast.LENGTH_SHORT).show();
			isOK = false;
		}

		return isOK;
	}

	/**
	 * True when the edited recipe should be created rather than updated. It is read from the
	 * intent only in edit mode.
	 */
	private boolean isNew;

	/**
	 * 上传菜谱
	 */
	private void saveMenu() {
		if (curveStepList.size() < 1) {
			Toast.makeText(getApplicationContext(), "请填写加热步骤",
					Toast.LENGTH_SHORT).show();
		} else {
			localMenu.setKeywords(category);
			localMenu.setName(edt_name.getText().toString());

			bookContent.setImage(headPicturePath);
			bookContent.setTips(edt_tip.getText().toString());

			bookContent.getMainIngredients().clear();
			bookContent.getMainIngredients().addAll(zhuliaoList);

			bookContent.getMinorIngredients().clear();
			bookContent.getMinorIngredients().addAll(fuliaoList);

			bookContent.getCookSteps().clear();
			bookContent.getCookSteps().addAll(curveStepList);

			bookContent.getMakeSteps().clear();
			bookContent.getMakeSteps().addAll(makeSteps);

			localMenu.setContent(bookContent);
			boolean isUpdate = false;
			
			// A recipe is sent as an update only when editing and isNew is false.
			if (currMode == CREATE) {//如果菜谱是新建的，则不是更新
				isUpdate = false;
			} else {
				if (isNew) {
					isUpdate = false;
				} else {
					isUpdate = true;
				}
			}
			
			
			CookBookService.getIntance(this).createMenu(AppConfig.getInstance(this).getUserID(), 
					isUpdate, new AbsRequestCallback<ResponseParam>(this, "正在创建...") {
						
						@Override
						public void onTimeOut() {

							System.out.println("连接超时");
						}
						
						@Override
						public void onPreExecuted() {
							
						}

						@Override
						public void onPostExecuted(
								ResponseParam result) {
							// On a 200 response, the first returned book is stored in the local
							// DAO and posted on the bus twice, first with download true and flag
							// 2, then with download false and flag 1. The detail screen then opens
							// with resource 2, and this screen clears its lists and finishes.
							// Other responses leave the screen open.
							if (result != null && result.getResponseCode() == 200) {
								CookBook book = result.getResult().get(0);
								CookBookDao.getInstance(CreateMenuActivity.this).addOrUpdateCookBook(book);
								book.setDownload(true);
								book.setFlag(2);
								BusProvider.getInstance().post(book);
								book.setDownload(false);
								book.setFlag(1);
								BusProvider.getInstance().post(book);
								Intent intent = new Intent();
								intent.putExtra("resource", 2);
								intent.putExtra("cookbook", book);
								intent.setClass(CreateMenuActivity.this,
										MenuDetailActivity.class);
								startActivity(intent);
								curveStepList.clear();
								zhuliaoList.clear();
								fuliaoList.clear();
								makeSteps.clear();
								finish();
							}
						}
					}, localMenu, new String[]{mProductKey[0]}, getUploadFiles(localMenu));
		}
	}
	
	/**
	 * Gathers the files to upload: the cover first, then each step image in step order. Paths that
	 * are empty or that do not name an existing file are left out. Null content gives an empty
	 * array.
	 */
	public File[] getUploadFiles(CookBook book ) {
		CookBookContent content = book.getContent();
		if (content == null) return new File[0];
		List<File> files = new ArrayList<File>();
		String cookBookImage = content.getImage();
		if (!TextUtils.isEmpty(cookBookImage)) {
			File file = new File(cookBookImage);
			if (file.exists()) {
				files.add(file);
			}
		}

		List<MakeStep> makeSteps = content.getMakeSteps();
		if (null == makeSteps || makeSteps.size() <= 0) return files.toArray(new File[files.size()]);
		
		for (MakeStep step : makeSteps) {
			if (!TextUtils.isEmpty(step.getImage())) {
				File file = new File(step.getImage());
				if (file.exists()) {
					files.add(file);
				}
			}
		}
		return files.toArray(new File[files.size()]);
	}

	/**
	 * Names the new photo with the yyyyMMdd_HHmmss pattern plus ".jpg" and asks the camera to
	 * write the full image to that file via EXTRA_OUTPUT. The result handler reads the same file
	 * back through NAME_PICTURE, and two shots in the same second get the same name.
	 */
	private void startSysPhoto(boolean isBig) {
		DateFormat dateFormat = new DateFormat();
		NAME_PICTURE = dateFormat.format("yyyyMMdd_HHmmss",
				Calendar.getInstance(Locale.CHINA)) + ".jpg";
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File myDir = new File(SDCARD_PATH_PHOTO);
		myDir.mkdirs();
		File fileUri = new File(SDCARD_PATH_PHOTO + NAME_PICTURE);
		Uri imageUri = Uri.fromFile(fileUri);
		// 指定存储路径，这样就可以保存原图了
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("android.intent.extra.videoQuality", 1);
		if (isBig) {
			startActivityForResult(intent, RESULT_CAMERA);
		} else {

			startActivityForResult(intent, RESULT_CAMERA_STEP);
		}

	}

	/**
	 * KitKat and later use ACTION_OPEN_DOCUMENT under RESULT_LOAD_IMAGE. Older versions use
	 * ACTION_GET_CONTENT under code 203. Both paths lead to the crop screen.
	 */
	public void ChooseImage() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			startActivityForResult(intent, RESULT_LOAD_IMAGE);
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.putExtra("return-data", true);
			startActivityForResult(intent, RESULT_BITMAP + 101);
		}
	}

	/**
	 * Records the crop output path, either as the cover when isGetBig is true, or in the tapped
	 * step's slot.
	 */
	private void savePath() {
		// 保存地址

		if (isGetBig) {
			headPicturePath = SDCARD_PATH_PHOTO + NAME_PICTURE;
		} else {
			listStepsPath.set(indexOflistViewStep, SDCARD_PATH_PHOTO
					+ NAME_PICTURE);

		}

	}

	/**
	 * Drops empty paths whose index lies beyond the last row in listViewStep. The i-- re-checks
	 * the element that shifted into the freed index. It returns listStepsPath itself, not a copy.
	 */
	private List<String> getStepPath() {
		for (int i = 0; i < listStepsPath.size(); i++) {

			if (listStepsPath.get(i).equals("")
					&& i > listViewStep.size() - 1) {

				listStepsPath.remove(i);
				i--;
			}
		}

		return listStepsPath;
	}

	/**
	 * Starts the crop screen at a 350:155 aspect ratio, writing JPEG output to a new timestamped
	 * file. With return-data false, the result is read from that file rather than from extras.
	 * NAME_PICTURE is replaced here, so savePath records the cropped file and not the source.
	 */
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 350);

		intent.putExtra("aspectY", 155);

		intent.putExtra("return-data", false);

		intent.putExtra("noFaceDetection", true);

		DateFormat dateFormat = new DateFormat();

		NAME_PICTURE = dateFormat
				.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))
				+ "CAIJIAN.jpg";

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				SDCARD_PATH_PHOTO + NAME_PICTURE)));

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		startActivityForResult(intent, RESULT_BITMAP);

	}

	/**
	 * Loads the image at path into imageView through the image loader, using Global.options.
	 */
	public static void getBitmap(String path, ImageView imageView) {
		ImageLoader instance = ImageLoader.getInstance();
		instance.displayImage(path, imageView, Global.options);

	}

	/**
	 * Left empty. The layout is set in onCreate through setContentView(int).
	 */
	@Override
	public void setContentView() {

	}
}
