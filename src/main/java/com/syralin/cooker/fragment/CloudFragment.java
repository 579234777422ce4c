/*
 * Builds the cloud recipe home screen: a banner pager of recommended cookbooks with page
 * indicators, a category grid and a hot-recipe list, all first filled from the local CookBookDao
 * cache and then refreshed through CookBookService. Views are inflated and bound in onCreate,
 * listeners and adapters are attached in onCreateView, and requestData reloads both lists and
 * writes results back to the cache on a background runnable. Searches, category taps and the
 * "more" link each push a CloudKindListFragment whose "type" argument is 0, 1 or 2. The banner
 * scrolls itself through bannerHandler, and onDestroy undoes the bus and device-listener
 * registrations made in onCreate.
 */
package com.syralin.cooker.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.activity.MenuDetailActivity;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.adapter.ImagePageAdapter;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.device.DeviceTypeChangeListener;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.syralin.cooker.view.MyGridView;
import com.squareup.otto.BusProvider;
import com.squareup.otto.Subscribe;
import com.velrotro.cloud.sdk.cookbook.enums.Sort;
import com.velrotro.cloud.sdk.cookbook.enums.SortObject;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Listens for device-type changes so the content can be reloaded for the new product key.
 */
public class CloudFragment extends Fragment implements
		DeviceTypeChangeListener {

	/**
	 * Search box whose text becomes the "key" argument of a type-0 CloudKindListFragment.
	 */
	private EditText cloud_mSearchView;
	private ImageView ivSearch;
	
	/**
	 * Backing list of hotAdapter; replaced wholesale by requestData and patched one entry at a
	 * time by onMenuChanged.
	 */
	private List<CookBook> data;
	private CommonAdapter<CookBook> hotAdapter;
	private BaseActivity baseAct;
	private CookBookDao dao;
	private ListView hotList;

	/**
	 * Host activity cast in onAttach; receives the menu and hot title-bar clicks.
	 */
	private OnFragCommu onFragCommu;
	private TextView tv_hot_more;
	
	// Page header
	private View header;
	private ViewPager viewPager;
	private LinearLayout llytContainer;
	private MyGridView cloud_gv_kind;
	/**
	 * Backing list of pageAdapter; its size is the indicator count and the divisor for mapping
	 * pager positions to indicators.
	 */
	private List<CookBook> pagerData;
	private ImagePageAdapter pageAdapter;
	private CommonAdapter<Lable> commonAdapter;
	private List<Lable> lableData;
	private View cloudLayout;
	private TextView tvTitle;
	private ImageView ivBack;
	private ImageView ivNext;
	private ImageView ivTitle;
	private int index;
	private ImageView ivMaster;
	private Executor executor=Executors.newSingleThreadExecutor();
	// Advances the banner pager by one page
	private Handler bannerHandler=new Handler(){

		// Only what 1 is handled; each message moves the pager one page forward with smooth
		// scrolling. The idle state of the page-change listener schedules the next message, so
		// advancing, settling and idling form a loop with one step every 5 seconds.
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case 1:
				index = viewPager.getCurrentItem();

				index++;
			
				viewPager.setCurrentItem(index,true);
			
				break;

			default:
				break;
			}
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The category labels come from the device mode current at creation time.
		DeviceMode device=DeviceManager.getInstance().getCurrDeviceMode();
		DeviceManager.getInstance().registerDeviceTypeChangeListener(this);
		lableData = device.getSearchCategoryLables(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();

		BusProvider.getInstance().register(this);
		baseAct = (BaseActivity) getActivity();
		// The whole layout is inflated here, with no parent, so onCreateView returns this same
		// view instead of inflating its own.
		cloudLayout = inflater.inflate(R.layout.cloud_layout, null);

		tvTitle = (TextView) cloudLayout.findViewById(R.id.acttitle1_tv_title);
		tvTitle.setVisibility(View.GONE);
		ivTitle = (ImageView) cloudLayout.findViewById(R.id.acttitle1_iv_title);
		ivTitle.setVisibility(View.VISIBLE);
		ivTitle.setImageResource(R.drawable.logo);
		ivBack = (ImageView) cloudLayout.findViewById(R.id.acttitle1_iv_back);
		ivBack.setImageResource(R.drawable.icon_menu);
		ivNext = (ImageView) cloudLayout.findViewById(R.id.acttitle1_iv_next);
		ivNext.setVisibility(View.VISIBLE);
		ivNext.setImageResource(R.drawable.icon_fire);
		header = inflater.inflate(R.layout.layout_header, null);
		cloud_mSearchView = (EditText) cloudLayout.findViewById(R.id.search);
		ivSearch = (ImageView) cloudLayout.findViewById(R.id.iv_search);
		hotList = (ListView) cloudLayout.findViewById(R.id.cloud_hot_list);
		viewPager = (ViewPager) header.findViewById(R.id.viewpager);
		cloud_gv_kind = (MyGridView) header.findViewById(R.id.kindFun);
		tv_hot_more = (TextView) header.findViewById(R.id.hot_more_tv);
		ivMaster = (ImageView) header.findViewById(R.id.cloudfragment_iv_master);
		llytContainer=(LinearLayout)header.findViewById(R.id.llyt_pointcontainer);
		// The master list is added on top of this fragment and put on the back stack, so Back
		// returns here.
		ivMaster.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MasterListFragment frag=new MasterListFragment();
				getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.content,frag).commit();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,

	Bundle savedInstanceState) {

		// The banner, category grid and "more" link live in this header, which scrolls with the
		// hot list and takes position 0 in it.
		hotList.addHeaderView(header);
		ivSearch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the text is checked, so it closes even when the
				// empty-search toast is shown.
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);   
		        if (imm != null) {   
		            imm.hideSoftInputFromWindow(ivSearch.getWindowToken(), 0);   
		        }
				String content = cloud_mSearchView.getText().toString().trim();

				if (content != null && !content.equals("")) {
					Bundle bundle = new Bundle();

					bundle.putString("key", cloud_mSearchView.getText().toString());
					bundle.putInt("type", 0);
					cloud_mSearchView.setText("");
					// Added rather than replaced, so this fragment's views stay underneath and
					// Back pops the search result.
					CloudKindListFragment frag = new CloudKindListFragment();

					frag.setArguments(bundle);
					getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.content, frag).commit();
					
					// The cast requires the host to be MainActivity; addStack records the new
					// fragment there.
					MainActivity act=(MainActivity)getActivity();
					act.addStack(frag);

				} else {
					Toast.makeText(getActivity(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		// Handles any editor action the same way as the search icon, reading the text from the
		// view that fired it.
		cloud_mSearchView.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (cloud_mSearchView != null) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);   
			        if (imm != null) {   
			            imm.hideSoftInputFromWindow(cloud_mSearchView.getWindowToken(), 0);   
			        }
					if (!TextUtils.isEmpty((v.getText().toString()))) {

						Bundle bundle = new Bundle();

						bundle.putString("key", v.getText().toString());
						bundle.putInt("type", 0);
						cloud_mSearchView.setText("");
						CloudKindListFragment frag = new CloudKindListFragment();

						frag.setArguments(bundle);
						getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.content, frag).commit();
						
						MainActivity act=(MainActivity)getActivity();
						act.addStack(frag);
					} else {
						Toast.makeText(getActivity(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
					}

				}
				// The action is always reported as consumed, including when the text is empty.
				return true;
			}

		});
	
		dao = CookBookDao.getInstance(getActivity());

		data = new ArrayList<CookBook>();
		pagerData = new ArrayList<CookBook>();

		// The cached lists fill the screen at once, before the network requests in requestData
		// return.
		List<CookBook> list_book = dao.getCloudCookBooks();
		if (list_book != null) {
			data.addAll(list_book);
		}
		if (dao.getRecommendCookBooks() != null) {
			pagerData.addAll(dao.getRecommendCookBooks());
		}
		// Integer.MAX_VALUE/2 is 1073741823; with 3 banners, 1073741823 % 3 = 0, so the first dot
		// is lit, matching the middle start page set below.
		if(pagerData.size()>0){
			initPoint(Integer.MAX_VALUE/2%pagerData.size(), pagerData.size(), 3);
		}
		pageAdapter = new ImagePageAdapter(getActivity(), pagerData);
		viewPager.setAdapter(pageAdapter);
		// Start in the middle so the banner can scroll endlessly both ways
		viewPager.setCurrentItem(Integer.MAX_VALUE/2);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Maps the huge pager position back to a dot index, e.g. 1073741824 % 3 = 1.
				setSelectPosition(position%pagerData.size());
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				// Any drag or settling cancels the pending auto-advance, so a user swipe is not
				// followed at once by an automatic one; only reaching idle restarts the 5-second
				// countdown.
				switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:

					bannerHandler.removeMessages(1);
					break;
				case ViewPager.SCROLL_STATE_IDLE:
					System.out.println("IDLE");
					bannerHandler.removeMessages(1);
					bannerHandler.sendEmptyMessageDelayed(1, 5000);
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					bannerHandler.removeMessages(1);
					break;
				}
				
			}
		});
		// Binds one hot-list row: name, download count, image, author, download state, video
		// marker and recommendation stars.
		hotAdapter = new CommonAdapter<CookBook>(getActivity(), data, R.layout.menu_item) {
				@Override
				public void convert(CommonViewHolder helper,
						CookBook item) {
					
					helper.setText(R.id.menu_name, item.getName());
					helper.setText(R.id.menu_downNum, item.getDownloadNumber() + "");
					helper.setImageByUrl(R.id.menu_icon, ConstantUtils.imgUrl+item.getContent().getImage());
					// Dish entries show their own author; all others show a fixed label.
					if(item.getContent().isDishes()){
						
						helper.setText(R.id.menu_author_name,item.getContent().getAuthor());
					}else{
						helper.setText(R.id.menu_author_name,"伊美味");	
					}
					
						// Cookbooks already stored locally get the arrow icon; the rest get the
						// download icon.
						if (CookBookDao.getInstance(getActivity()).isDownLoad(item.getMenuId())) {
							helper.setImageResource(R.id.menu_isdown_tag, R.drawable.recipe_arrow_right);
						}else {
							helper.setImageResource(R.id.menu_isdown_tag, R.drawable.recipe_icon_download);
						}

					LinearLayout llyt=(LinearLayout)helper.getView(R.id.menu_down_llt);
					ImageView ivVideo=(ImageView)helper.getView(R.id.menu_iv_ishasvideo);
					
					// The video marker shows only when the content has a link.
					if(TextUtils.isEmpty(item.getContent().getLink())){
						ivVideo.setVisibility(View.GONE);
					}else{
						ivVideo.setVisibility(View.VISIBLE);
					}
					String recommentValue = item.getContent().getRecommend();

					// Children from index 2 on are the recommendation stars
					if (!TextUtils.isEmpty(recommentValue)) {
						// Shows the first value stars and hides the rest; with value 3 and six
						// children, children 2 to 4 are shown and child 5 is hidden.
						int value = Integer.parseInt(recommentValue);

						for (int i = 2; i < llyt.getChildCount(); i++) {
							if(i-2<value){
								llyt.getChildAt(i).setVisibility(View.VISIBLE);
							}else {
								llyt.getChildAt(i).setVisibility(View.GONE);
							}
						}
					}else{
					
						// Without a recommendation value all stars are hidden, so a recycled row
						// cannot keep the stars of the previous item.
						for (int i = 2; i < llyt.getChildCount(); i++) {
									
									llyt.getChildAt(i).setVisibility(View.GONE);
						}
					}

				}
			};
			hotList.setAdapter(hotAdapter);
		
		// Uses the first product key of the current device mode, the same key onDeviceTypeChange
		// passes.
		requestData(DeviceManager.getInstance().getCurrDeviceMode().getProductKey()[0]);

		// Category grid: each label supplies its text and its first image resource.
		commonAdapter = new CommonAdapter<Lable>(getActivity(), lableData, R.layout.image_text_item) {
			@Override
			public void convert(CommonViewHolder helper,
					Lable item) {
				helper.setText(R.id.text, item.getName());
				helper.setImageResource(R.id.image, item.getImg1());
			}
		};
		cloud_gv_kind.setAdapter(commonAdapter);

		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onFragCommu.onMenuClick();
			}
		});

		ivNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onFragCommu.OnHotClick();
			}
		});

		// Type 1 searches by category name under the "cagetory" key.
		cloud_gv_kind.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The grid adapter is read from the parent so the clicked position maps directly
				// to a label.
				Lable lable = (Lable) parent.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				bundle.putString("cagetory", lable.getName());
				bundle.putInt("type", 1);
				CloudKindListFragment frag = new CloudKindListFragment();
				frag.setArguments(bundle);
				getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.content, frag).commit();
				
				MainActivity act=(MainActivity)getActivity();
				act.addStack(frag);


			}
		});

		// Opens the detail screen for the tapped hot recipe.
		hotList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent();
				intent.setClass(getActivity(), MenuDetailActivity.class);
				// Through the list's own adapter the position is shifted past the header, so
				// position 1 is the first cookbook.
				CookBook cook = (CookBook) parent.getAdapter().getItem(position);
				
				CookBookDao.getInstance(getActivity()).isDownLoad(cook.getMenuId());
				
				String property=cook.getProperty();
				
				// isOffical is true only for the property "ok", false for any other non-empty
				// value, and left out when the property is empty.
				if(!TextUtils.isEmpty(property)){
					if(property.equals("ok")){
						intent.putExtra("isOffical", true);
					}else{
						intent.putExtra("isOffical", false);
					}
				}
				
				// Resource 0 is passed each time the detail screen is opened from this list.
				intent.putExtra("resource", 0);

				intent.putExtra("cookbook", cook);
				
				getActivity().startActivity(intent);
			}
		});

		tv_hot_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 2 carries no search key or category, only the type.
				Bundle bundle = new Bundle();

				bundle.putInt("type", 2);
				CloudKindListFragment frag = new CloudKindListFragment();
				frag.setArguments(bundle);
				getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.content, frag).commit();
				
				MainActivity act=(MainActivity)getActivity();
				act.addStack(frag);
			}
		});

		return cloudLayout;
	}

	/**
	 * Starts two requests for the given product key: recommended cookbooks for the banner and the
	 * first page of cookbooks for the hot list. Each success replaces the screen data and persists
	 * it in the background.
	 */
	public void requestData(String productKey) {

		CookBookService.getIntance(getActivity()).getRecommend(productKey,
				new AbsRequestCallback<ResponseParam>(getActivity(), "") {

					@Override
					public void onTimeOut() {
					}

					@Override
					public void onPreExecuted() {
					}

					@Override
					public void onPostExecuted(final ResponseParam result) {
						// A null result or a code other than 200 leaves the current banner
						// untouched.
						if (result == null)
							return;
						if (result.getResponseCode() == 200) {
							final List<CookBook> cookBooks = result.getResult();
							if (cookBooks != null) {
								// Saving runs through BaseActivity.executeSingle while the screen
								// is updated from the same list right away.
								BaseActivity.executeSingle(new Runnable() {

									@Override
									public void run() {
										CookBookDao.getInstance(getActivity()).saveRecommendCookBooks(cookBooks);
									}
								});

								pagerData.clear();
								pagerData.addAll(cookBooks);
								pageAdapter.notifyDataSetChanged();
								
								// With banners, the dots are rebuilt for the middle start page and
								// auto-scrolling is scheduled; with an empty list, initPoint(0, 0,
								// 0) just clears all dots.
								if(pagerData.size()>0){
									initPoint(Integer.MAX_VALUE/2%pagerData.size(), pagerData.size(), 3);
									bannerHandler.sendEmptyMessageDelayed(1, 5000);
								}else{
									initPoint(0, 0, 0);
								}
								
							}
						}
					}
				});
		// 获取本地菜谱

		CookBookService.getIntance(getActivity()).getAllLocalMenu(new AbsRequestCallback<ResponseParam>(getActivity(), "") {

			@Override
			public void onTimeOut() {
				// The toast is posted through a handler on the main looper, so it runs on the UI
				// thread.
				new Handler(getActivity().getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getActivity(), "连接服务器超时！", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onPreExecuted() {

			}

			@Override
			public void onPostExecuted(final ResponseParam result) {
				// Any exception while applying the result is printed and swallowed, leaving the
				// old list shown.
				try {
					if (result == null)
						return;
					if (result.getResponseCode() == 200) {
						final List<CookBook> list = result.getResult();

						if (list != null) {
						
							// The list is cleared and refilled in place because hotAdapter holds
							// this same list object.
							data.clear();
							data.addAll(list);

							hotAdapter.notifyDataSetChanged();

							// In the background the cached cloud cookbooks are deleted first, then
							// each new one is saved with flag 1, so the cache mirrors the latest
							// page.
							BaseActivity.executeSingle(new Runnable() {

								@Override
								public void run() {
									dao.deleteCloudCookBooks();
									for (CookBook cb : list) {
										dao.saveCookBook(cb, 1);
									}
								}
							});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new PageSort(0, 10, SortObject.downloadNumber, Sort.desc), productKey);
	}

	/**
	 * Adds nothing to the superclass behavior.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping pending what-1 messages stops auto-scroll callbacks after destruction.
		bannerHandler.removeMessages(1);
		BusProvider.getInstance().unregister(this);
		DeviceManager.getInstance().unRegisterDeviceTypeChangeListener(this);
	}

	/**
	 * Otto subscriber for updated cookbooks; replaces the first hot-list entry with the same
	 * menuId in place, keeping its position, and ignores cookbooks not in the list.
	 */
	@Subscribe
	public void onMenuChanged(CookBook cook) {

		int menuId = cook.getMenuId();

		for (int i = 0;i < data.size();i++) {
			CookBook cb = data.get(i);

			if (cb.getMenuId() == menuId) {

				data.remove(i);
				data.add(i, cook);
				hotAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity has to implement OnFragCommu; another activity would fail this cast.
		onFragCommu = (OnFragCommu) activity;
	}
	/**
	 * Rebuilds the indicator row: old dots are removed, size new ones are added with margin pixels
	 * on each side, and only the dot at position uses the selected image. A size of 0 leaves the
	 * row empty.
	 */
	public void initPoint(int position,int size,int margin){
		llytContainer.removeAllViews();
		
		for(int i=0;i<size;i++){
			ImageView iv=new ImageView(getActivity());
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin=margin;
			params.rightMargin=margin;
			iv.setLayoutParams(params);
			if(position==i){
				iv.setImageResource(R.drawable.page_piont);
			}else {
				iv.setImageResource(R.drawable.page_piont_2);

			}
			llytContainer.addView(iv);
		}
		
	}
	/**
	 * Lights the dot at position and dims all others; a position beyond the child count leaves
	 * every dot dimmed.
	 */
	public void setSelectPosition(int position){
		
		int count=llytContainer.getChildCount();
	
		for(int i=0;i<count;i++){
			ImageView iv=(ImageView)llytContainer.getChildAt(i);
			
			if(i==position){
				iv.setImageResource(R.drawable.page_piont);
			}else {
				iv.setImageResource(R.drawable.page_piont_2);

			}

		}
	}
	/**
	 * Reloads both lists for the first product key of the newly current device mode.
	 */
	@Override
	public void onDeviceTypeChange(DeviceType deviceType) {
		requestData(DeviceManager.getInstance().getCurrDeviceMode().getProductKey()[0]);
		
	}

}
