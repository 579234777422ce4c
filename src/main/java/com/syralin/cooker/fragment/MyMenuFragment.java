/*
 * Shows the user's recipe books on two swipeable pages, downloaded books and books the user
 * created, each grouped into expandable categories by the book's keywords. onCreateView builds the
 * title bar, the pager and both expandable lists, fills the maps and key lists from the local
 * CookBookDao through initData, then calls requestData, which replaces the created groups with the
 * server's reply. Bus events reach onMenuChanged, which adds or removes single books in place.
 * Each adapter holds the same key list and map objects as the fragment, so after the adapters
 * exist these are changed only in place and followed by notifyDataSetChanged.
 */
package com.syralin.cooker.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.activity.MenuDetailActivity;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookBookContent;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.BusProvider;
import com.squareup.otto.Subscribe;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMenuFragment extends Fragment {

	private ViewPager vp;
	private PagerAdapter mPagerAdapter;
	private ExpandableListView mDownElv;
	private ExpandableListView mCreateElv;
	private List<View> lvs;
	private RadioGroup radioGroup;
	private RadioButton rgDown, rgCreate;
	private TextView tvTitle;
	private ImageView ivTitle, ivBack, ivNext;
	/**
	 * Group order for the downloads page; every key here must also be a key of downloadMap,
	 * because the adapter looks up the map with the key at each position.
	 */
	private List<String> downKeys;
	private List<String> createKeys;
	/**
	 * Books per keyword category; the key lists and these maps are created together in initData
	 * and kept paired by every later change.
	 */
	private Map<String, List<CookBook>> downloadMap;
	private Map<String, List<CookBook>> createMap;
	private MyExpandableListAdapter mDownAdapter;
	private MyExpandableListAdapter mCreateAdapter;
	private TextView tvUserName;
	/**
	 * Set to 1 when the downloads button is checked and 2 when the created button is checked.
	 */
	private int resource = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View localLayout = inflater.inflate(R.layout.local_layout, container,
				false);
		tvTitle = (TextView) localLayout.findViewById(R.id.acttitle1_tv_title);
		tvTitle.setVisibility(View.GONE);
		ivTitle = (ImageView) localLayout.findViewById(R.id.acttitle1_iv_title);
		ivTitle.setVisibility(View.VISIBLE);
		ivTitle.setImageResource(R.drawable.logo);
		ivBack = (ImageView) localLayout.findViewById(R.id.acttitle1_iv_back);
		ivBack.setImageResource(R.drawable.icon_menu);
		ivNext = (ImageView) localLayout.findViewById(R.id.acttitle1_iv_next);
		ivNext.setVisibility(View.VISIBLE);
		ivNext.setImageResource(R.drawable.icon_fire);
		// Paired with the unregister in onDestroy; while registered, CookBook events posted on the
		// bus arrive in onMenuChanged.
		BusProvider.getInstance().register(this);
		radioGroup = (RadioGroup) localLayout
				.findViewById(R.id.id_stickynavlayout_indicator);
		rgDown = (RadioButton) localLayout.findViewById(R.id.rg_down);
		rgCreate = (RadioButton) localLayout.findViewById(R.id.rg_create);
		tvUserName = (TextView) localLayout.findViewById(R.id.mymenu_tv_username);
		// Login modes 0, 1 and 2 pick which account is shown; any other value leaves the name view
		// as the layout set it.
		int loginMode = AppConfig.getInstance(getActivity()).getLoginMode();
		if (loginMode == 0) {
			tvUserName.setText(AppConfig.getInstance(getActivity()).getUserID());
		} else if (loginMode == 1) {
			tvUserName.setText(AppConfig.getInstance(getActivity())
					.getQQAccount());
		} else if (loginMode == 2) {
			tvUserName.setText(AppConfig.getInstance(getActivity())
					.getWechatAccount());
		}

		// The host activity must implement OnFragCommu, or this cast throws a ClassCastException
		// while the view is built.
		final OnFragCommu onFragCommu = (OnFragCommu) getActivity();
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFragCommu.onMenuClick();
			}
		});

		ivNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onFragCommu.OnHotClick();
			}
		});
		vp = (ViewPager) localLayout.findViewById(R.id.id_stickynavlayout_viewpager);

		mDownElv = new ExpandableListView(getActivity());
		mDownElv.setId(R.id.id_stickynavlayout_innerscrollview);
		mDownElv.setVerticalScrollBarEnabled(false);// 隐藏滚动条

		mCreateElv = new ExpandableListView(getActivity());
		mCreateElv.setId(R.id.id_stickynavlayout_innerscrollview);
		mCreateElv.setVerticalScrollBarEnabled(false);// 隐藏滚动条

		// The order of this list fixes the page indexes: 0 is downloads and 1 is created, matching
		// the radio switch and the page listener below.
		lvs = new ArrayList<View>();
		lvs.add(mDownElv);
		lvs.add(mCreateElv);

		mCreateElv.setGroupIndicator(null);
		mDownElv.setGroupIndicator(null);

		mPagerAdapter = new MenuPagerAdapter(lvs);
		vp.setAdapter(mPagerAdapter);

		// Must run before the adapters are built, because it creates the key lists and maps they
		// keep references to.
		initData();

		mDownAdapter = new MyExpandableListAdapter(getActivity(), downKeys,
				downloadMap);
		mDownElv.setAdapter(mDownAdapter);
		mCreateAdapter = new MyExpandableListAdapter(getActivity(), createKeys,
				createMap);
		mCreateElv.setAdapter(mCreateAdapter);

		mDownElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Finds the clicked book through the same key list and map the adapter draws from;
				// the "resource" extra 1 marks it as a downloaded book for the detail screen.
				CookBook book = downloadMap.get(downKeys.get(groupPosition))
						.get(childPosition);
				Intent i = new Intent();
				i.putExtra("resource", 1);
				i.putExtra("cookbook", book);
				i.setClass(getActivity(), MenuDetailActivity.class);
				startActivity(i);
				// Returning false leaves the click unconsumed, so the list's default click
				// handling still runs.
				return false;
			}
		});
		mCreateElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				CookBook book = createMap.get(createKeys.get(groupPosition))
						.get(childPosition);
				Intent i = new Intent();
				// Value 2 marks a created book, the counterpart of the 1 sent from the downloads
				// list.
				i.putExtra("resource", 2);
				i.putExtra("cookbook", book);
				i.setClass(getActivity(), MenuDetailActivity.class);
				startActivity(i);
				return false;
			}
		});

		// Radio choice drives the page here and the page listener below drives the radio choice
		// back; the loop stops because checking an already checked button raises no change event.
		RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rg_down:
					resource = 1;
					vp.setCurrentItem(0);
					break;
				case R.id.rg_create:
					resource = 2;
					vp.setCurrentItem(1);
					break;
				}
			}
		};

		radioGroup.setOnCheckedChangeListener(checkChangeListener);

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					rgDown.setChecked(true);
					break;
				case 1:
					rgCreate.setChecked(true);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// The local groups from initData stay on screen until the server reply replaces the
		// created page.
		requestData("");
		return localLayout;
	}

	/**
	 * Asks the server for the current user's created books; only a reply with code 200 changes
	 * anything, so timeouts and other codes keep the current groups. On success it records in
	 * AppConfig that created books were fetched, hands saving to BaseActivity.executeSingle, and
	 * regroups createMap from the reply.
	 */
	public void requestData(String productKey) {
		CookBookService.getIntance(getActivity()).getMineCreateBook(
				new AbsRequestCallback<ResponseParam>(getActivity(), "") {

					@Override
					public void onTimeOut() {
					}

					@Override
					public void onPreExecuted() {
					}

					@Override
					public void onPostExecuted(final ResponseParam result) {
						if (result != null && result.getResponseCode() == 200) {
							AppConfig.getInstance(MyMenuFragment.this.getActivity()).setHasGetCreate(true);
							List<CookBook> list = result.getResult();
							// A null result becomes an empty list, so a successful reply with no
							// books clears the created page.
							if(list == null) {
								list = new ArrayList<CookBook>();
							}
							BaseActivity.executeSingle(new Runnable() {
								@Override
								public void run() {
									CookBookDao dao = CookBookDao.getInstance(MyMenuFragment.this.getActivity());
									// Tests the raw result rather than list, so the empty
									// placeholder list is never passed to the DAO.
									if(result.getResult() != null) {
										dao.saveCreateCookBooks(result.getResult());
									}
								}
							});
							// Clears the instances the adapter holds instead of making new ones,
							// which would leave the adapter showing the old data.
							createMap.clear();
							createKeys.clear();
							if (list != null) {

								// Example: keywords "soup", "soup", "cake" give createMap {soup: 2
								// books, cake: 1 book}; group order then follows the HashMap key
								// set, not the order of the reply.
								for (CookBook book : list) {
									String key = book.getKeywords();
									if (createMap.containsKey(key)) {
										List<CookBook> data = createMap
												.get(key);
										data.add(book);
									} else {
										List<CookBook> data = new ArrayList<CookBook>();
										data.add(book);
										createMap.put(key, data);
									}
								}
							}
							createKeys.addAll(new ArrayList<String>(createMap
									.keySet()));
							mCreateAdapter.notifyDataSetChanged();
						}
					}
				}, AppConfig.getInstance(getActivity()).getUserID(), productKey);
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("on rsult");
	}

	/**
	 * Loads downloaded and created books from the DAO and groups each set by keywords; a null list
	 * from the DAO gives an empty map and empty key list.
	 */
	private void initData() {
		CookBookDao dao = CookBookDao.getInstance(getActivity());
		List<CookBook> downloadList = dao.getDownloadCookBooks();
		downloadMap = new HashMap<String, List<CookBook>>();
		if (downloadList != null) {
			for (CookBook book : downloadList) {
				String key = book.getKeywords();
				if (downloadMap.containsKey(key)) {
					List<CookBook> list = downloadMap.get(key);
					list.add(book);
				} else {
					List<CookBook> list = new ArrayList<CookBook>();
					list.add(book);

					downloadMap.put(key, list);
				}
			}

		}
		// Copies the key set into a separate list, so group order is the HashMap's iteration order
		// and later key additions go on the end.
		downKeys = new ArrayList<String>(downloadMap.keySet());

		List<CookBook> createList = dao.getCreateCookBooks();
		createMap = new HashMap<String, List<CookBook>>();
		if (createList != null) {
			for (CookBook book : createList) {
				String key = book.getKeywords();
				if (createMap.containsKey(key)) {
					List<CookBook> list = createMap.get(key);
					list.add(book);
				} else {
					List<CookBook> list = new ArrayList<CookBook>();
					list.add(book);

					createMap.put(key, list);
				}
			}
		}
		createKeys = new ArrayList<String>(createMap.keySet());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
	}

	/**
	 * Flags 0, 1, 3 and 4 change the downloads page, flag 2 the created page, and any other flag
	 * is ignored. isDownload picks between adding and removing for downloads, while for created
	 * books it picks between removing one book and reloading all of them from the DAO.
	 */
	@Subscribe
	public void onMenuChanged(CookBook book) {
		int menuId = book.getMenuId();
		if (book.getFlag() == 1
				|| book.getFlag() == 0
				|| book.getFlag() == 3
				|| book.getFlag() == 4) {// down
			// A new keyword is appended to downKeys, so its group shows last; an existing keyword
			// gets the book added at the end of its group.
			if (book.isDownload()) {
				String key = book.getKeywords();
				if (downloadMap.containsKey(key)) {
					downloadMap.get(key).add(book);
				} else {
					downKeys.add(key);
					List<CookBook> list = new ArrayList<CookBook>();
					list.add(book);
					downloadMap.put(key, list);
				}
				mDownAdapter.notifyDataSetChanged();
			} else {
				String key = book.getKeywords();
				List<CookBook> cookbooks = downloadMap.get(key);
				if (cookbooks != null ) {
					// The size is taken before removal: a size of 1 means the group becomes empty,
					// so its key leaves both downKeys and downloadMap and the pair stays
					// consistent.
					int size = cookbooks.size();
					for (int j = 0; j < cookbooks.size(); j++) {
						if (cookbooks.get(j).getMenuId() == menuId) {
							cookbooks.remove(j);
							if (size == 1) {
								downKeys.remove(key);
								downloadMap.remove(key);
							}
							mDownAdapter.notifyDataSetChanged();
							// Only the first book with a matching menu id is removed.
							break;
						}
					}
				}
			}
		} else if (book.getFlag() == 2) {
			if (!book.isDownload()) {// create
				String key = book.getKeywords();
				List<CookBook> cookbooks = createMap.get(key);
				if (cookbooks != null) {
					// Same rule as the downloads removal: a group that held one book is dropped
					// from both createKeys and createMap.
					int size = cookbooks.size();
					for (int j = 0; j < cookbooks.size(); j++) {
						if (cookbooks.get(j).getMenuId() == menuId) {
							cookbooks.remove(j);
							if (size == 1) {
								createKeys.remove(key);
								createMap.remove(key);
							}
							mCreateAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			} else {
				// Rebuilds every created group from the DAO instead of inserting the one book,
				// again reusing the same map and list instances.
				List<CookBook> createList = CookBookDao.getInstance(
						getActivity()).getCreateCookBooks();
				createMap.clear();
				createKeys.clear();
				if (createList != null) {
					for (CookBook cookbook : createList) {
						String key = cookbook.getKeywords();
						if (createMap.containsKey(key)) {
							List<CookBook> data = createMap.get(key);
							data.add(cookbook);
						} else {
							List<CookBook> data = new ArrayList<CookBook>();
							data.add(cookbook);
							createMap.put(key, data);
						}
					}
				}
				createKeys.addAll(new ArrayList<String>(createMap.keySet()));
				mCreateAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Serves the two prebuilt list views as pages; each page's view is also its key object, so
	 * isViewFromObject compares identity.
	 */
	class MenuPagerAdapter extends PagerAdapter {
		private List<View> data;

		public MenuPagerAdapter(List<View> views) {
			data = views;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A view is added only when it has no parent, so a page still attached to the pager is
			// not added twice.
			if (data.get(position).getParent() == null) {
				container.addView(data.get(position));
			}
			return data.get(position);
		}
	}

	/**
	 * Group i is keys.get(i) and its children are data.get(keys.get(i)); everything is read live
	 * from the fragment's shared list and map, so a notifyDataSetChanged call after each change is
	 * enough to refresh.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<String> keys;
		private Map<String, List<CookBook>> data;

		public MyExpandableListAdapter(Context context, List<String> keys,
				Map<String, List<CookBook>> map) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.data = map;
			this.keys = keys;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return data.get(keys.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Uses the book's menu id, which onMenuChanged also uses to find a book to remove.
			return data.get(keys.get(groupPosition)).get(childPosition).getMenuId();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return data.get(keys.get(groupPosition)).size();
		}

		/**
		 * Rows are reused: a new row stores its looked-up views in a ViewHolderChild tag, and a
		 * reused row takes them back from the tag.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolderChild holderChild;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.expandable_child_item,
						parent, false);
				holderChild = new ViewHolderChild();
				holderChild.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holderChild.iv_img = (ImageView) convertView
						.findViewById(R.id.iv_img);
				holderChild.tv_data = (TextView) convertView
						.findViewById(R.id.tv_data);
				convertView.setTag(holderChild);
			} else {
				holderChild = (ViewHolderChild) convertView.getTag();
			}
			holderChild.tv_name.setText(data.get(keys.get(groupPosition))
					.get(childPosition).getName());
			CookBookContent conent = data.get(keys.get(groupPosition)).get(
					childPosition).getContent();
			System.out.println(conent);
			if (data.get(keys.get(groupPosition)).get(childPosition)
					.getContent() != null) {
				// The picture URL is ConstantUtils.imgUrl followed by the image name from the
				// book's content.
				getBitmap(
						ConstantUtils.imgUrl
								+ data.get(keys.get(groupPosition))
										.get(childPosition).getContent()
										.getImage(), holderChild.iv_img);
			} else {
				// A reused row drops the picture of the book it showed before.
				ImageLoader.getInstance().cancelDisplayTask(holderChild.iv_img);
				holderChild.iv_img.setImageResource(R.drawable.work_bg2);
			}
			holderChild.tv_data.setText(data.get(keys.get(groupPosition))
					.get(childPosition).getCreateDate());
			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return keys.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return keys.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Group ids follow the category and child ids the book, not positions, as hasStableIds
			// promises, so an expanded group stays with its category when groups go or reorder.
			return keys.get(groupPosition).hashCode();
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolderGroup holderGroup;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.expandable_group_item,
						parent, false);
				holderGroup = new ViewHolderGroup();
				holderGroup.tv_kind = (TextView) convertView
						.findViewById(R.id.tv_kind);
				holderGroup.tv_kind_num = (TextView) convertView
						.findViewById(R.id.tv_kind_num);
				holderGroup.iv_arrow = (ImageView) convertView
						.findViewById(R.id.iv_arrow);
				convertView.setTag(holderGroup);
			} else {
				holderGroup = (ViewHolderGroup) convertView.getTag();
			}
			// Points the arrow down for an open group and right for a closed one; the row may be
			// reused, so both cases must be set.
			if (isExpanded) {
				holderGroup.iv_arrow
						.setImageResource(R.drawable.recipe_arrow_down);
			} else {
				holderGroup.iv_arrow
						.setImageResource(R.drawable.recipe_arrow_right);
			}
			holderGroup.tv_kind.setText(keys.get(groupPosition));
			// Shows the number of books in the group, for example "3" for three soups.
			holderGroup.tv_kind_num.setText(""
					+ data.get(keys.get(groupPosition)).size());
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}

	/**
	 * Row views looked up once and kept in the row's tag, so reused rows skip findViewById.
	 */
	public final class ViewHolderChild {
		TextView tv_data;
		TextView tv_name;
		ImageView iv_img;
	}

	public final class ViewHolderGroup {
		TextView tv_kind;
		TextView tv_kind_num;
		ImageView iv_arrow;
	}

	/**
	 * Loads a picture into the view with work_bg2 shown while loading and on failure, cached in
	 * memory and on disk; RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888.
	 */
	public static void getBitmap(String url, ImageView iv) {
		DisplayImageOptions option = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.work_bg2)
				.showImageOnFail(R.drawable.work_bg2).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, iv, option);
	}
}
