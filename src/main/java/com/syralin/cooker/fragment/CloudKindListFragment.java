/*
 * Shows cloud cookbook results in two swipeable pull-to-refresh lists: one is ordered by download
 * count and one by creation date. The rows come from a search key, a category or the hot set,
 * chosen by the "type" argument. onCreateView reads the arguments before initView, because
 * initView ends by refreshing both lists, and their requests use mKey or mCagetory. Each list has
 * its own offset field: refresh resets it to 0, load-more adds the page size, and the request
 * callback replaces or appends rows and decides whether the footer stays. A radio group and the
 * ViewPager mirror each other's selection, and an event bus subscription swaps in updated
 * cookbooks by menu id.
 */
package com.syralin.cooker.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.MenuDetailActivity;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.squareup.otto.BusProvider;
import com.squareup.otto.Subscribe;
import com.velrotro.cloud.sdk.cookbook.enums.Sort;
import com.velrotro.cloud.sdk.cookbook.enums.SortObject;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class CloudKindListFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Tells a shared request callback whether its page replaces the list (REFRESH) or is appended
	 * to it (LOAD).
	 */
	enum MODE{
		REFRESH,LOAD;
	}
	private View cloudLayout;
	private int type;// 0-搜索 1-种类 2-热门
	private String mKey, mCagetory;
	private TextView tvTitle;
	private ImageView ivBack;
	private ViewPager vp;
	private ZrcListView lvHot,lvNew;
	private SimpleFooter hotFooter, newFooter;
	private List<CookBook> mHotList, mNewList;
	private CommonAdapter<CookBook> mHotAdapter,mNewAdapter;
	private RadioGroup radioGroup;
	private RadioButton rgHot,rgNew;
	/**
	 * The current values are row offsets, not page numbers: they grow by the page size, so the
	 * third page of 20 starts at 40.
	 */
	private int hotPageSize = 20,hotCurrentPage = 0;
	private int newPageSize = 20,newCurrentPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cloudLayout = inflater.inflate(R.layout.cloud_listview, container,
				false);

		// Type 2 sets an empty category so the category request still has a value; with no
		// arguments type keeps its default of 0, which selects the search request with a null
		// mKey.
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getInt("type");
			switch (type) {
			case 0:
				mKey = bundle.getString("key");
				break;
			case 1:
				mCagetory = bundle.getString("cagetory");
				break;
			case 2:
				mCagetory = "";
				break;

			default:
				break;
			}

		}
		initView();
		// The title is set only after initView, because tvTitle is looked up there.
		if (bundle != null) {
			switch (type) {
			case 0:
				tvTitle.setText(mKey);
				break;
			case 1:
				tvTitle.setText(mCagetory);
				break;
			case 2:
				tvTitle.setText("热门菜谱");
				break;

			default:
				break;
			}

		}
		// Registered here and unregistered in onDestroy, so onMenuChanged is delivered between
		// those two points.
		BusProvider.getInstance().register(this);

		return cloudLayout;
	}

	private void initView() {
		tvTitle = (TextView) cloudLayout.findViewById(R.id.acttitle1_tv_title);
		ivBack = (ImageView) cloudLayout.findViewById(R.id.acttitle1_iv_back);
		vp = (ViewPager) cloudLayout.findViewById(R.id.cloud_vp);
		radioGroup = (RadioGroup) cloudLayout.findViewById(R.id.radioGroup);
		rgHot = (RadioButton) cloudLayout.findViewById(R.id.rg_hot);
		rgNew = (RadioButton) cloudLayout.findViewById(R.id.rg_new);
		ivBack.setOnClickListener(this);
		// The radio group and the pager update each other: a checked button moves the pager, and a
		// selected page checks its button.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (group.getCheckedRadioButtonId()) {
						case R.id.rg_hot:
							vp.setCurrentItem(0);
							break;
						case R.id.rg_new:
							vp.setCurrentItem(1);
							break;

						default:
							break;
						}

					}
				});
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					rgHot.setChecked(true);
					break;
				case 1:
					rgNew.setChecked(true);
					break;

				default:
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
		// Both lists are built in code and handed to the pager adapter, with index 0 the
		// download-ranked list and index 1 the date-ranked one, matching the two radio buttons.
		lvHot = new ZrcListView(getActivity());
		lvHot.setVerticalScrollBarEnabled(false);
		lvNew = new ZrcListView(getActivity());
		lvNew.setVerticalScrollBarEnabled(false);

		final SimpleHeader hotHeader = new SimpleHeader(getActivity());
		hotHeader.setTextColor(0xff7dc433);
		hotHeader.setCircleColor(0xff7dc433);
		lvHot.setHeadable(hotHeader);

		hotFooter = new SimpleFooter(getActivity());
		hotFooter.setCircleColor(0xff7dc433);
		lvHot.setFootable(hotFooter);

		// Pulling down restarts from offset 0; reaching the footer requests the next page.
		lvHot.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refreshHot();
			}
		});
		lvHot.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMoreHot();
			}
		});

		final SimpleHeader newHeader = new SimpleHeader(getActivity());
		newHeader.setTextColor(0xff7dc433);
		newHeader.setCircleColor(0xff7dc433);
		lvNew.setHeadable(newHeader);

		newFooter = new SimpleFooter(getActivity());
		newFooter.setCircleColor(0xff7dc433);
		lvNew.setFootable(newFooter);

		lvNew.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refreshNew();
			}
		});
		lvNew.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMoreNew();
			}
		});

		mHotList = new ArrayList<CookBook>();
		mNewList = new ArrayList<CookBook>();
		// Both adapters render a row the same way. The video icon shows only when the content has
		// a link. The author shows for dish content and a fixed label otherwise. The arrow or
		// download icon comes from the local download record.
		mHotAdapter = new CommonAdapter<CookBook>(getActivity(), mHotList,
				R.layout.menu_item) {

			@Override
			public void convert(CommonViewHolder helper, CookBook item) {
				helper.setText(R.id.menu_name, item.getName());
				helper.setImageByUrl(R.id.menu_icon, ConstantUtils.imgUrl
						+ item.getContent().getImage());
				helper.setText(R.id.menu_downNum,
						item.getDownloadNumber() + "");

				ImageView ivVideo = helper.getView(R.id.menu_iv_ishasvideo);
				if(TextUtils.isEmpty(item.getContent().getLink()))
				{
					ivVideo.setVisibility(View.GONE);
				}else {
					ivVideo.setVisibility(View.VISIBLE);
				}

				if (item.getContent().isDishes()) {
					helper.setText(R.id.menu_author_name, item.getContent()
							.getAuthor());
				} else {
					helper.setText(R.id.menu_author_name, "伊美味");
				}
				if (CookBookDao.getInstance(getActivity()).isDownLoad(
						item.getMenuId())) {
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_arrow_right);
				} else {
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_icon_download);
				}
				// children from index 2 on are the recommendation stars
				LinearLayout llyt = helper.getView(R.id.menu_down_llt);
				String recommentValue = item.getContent().getRecommend();
				if(!"".equals(recommentValue) && recommentValue != null)
				{
					// Shows the first value stars and hides the rest: with 7 children and a value
					// of 3, children 2, 3 and 4 show and 5 and 6 hide. A non-numeric value makes
					// parseInt throw NumberFormatException.
					int value = Integer.parseInt(recommentValue);
					for (int i = 2; i < llyt.getChildCount(); i++) {
						if (i - 2 < value) {
							llyt.getChildAt(i).setVisibility(View.VISIBLE);
						} else {
							llyt.getChildAt(i).setVisibility(View.GONE);
						}

					}
					
				}else {
					// Every star is set explicitly in both branches, so a row's stars depend only
					// on its current item.
					for (int i = 2; i < llyt.getChildCount(); i++) {
						llyt.getChildAt(i).setVisibility(View.GONE);
					}
				}

			}
		};
		mNewAdapter = new CommonAdapter<CookBook>(getActivity(), mNewList,
				R.layout.menu_item) {

			@Override
			public void convert(CommonViewHolder helper, CookBook item) {
				helper.setText(R.id.menu_name, item.getName());
				helper.setImageByUrl(R.id.menu_icon, ConstantUtils.imgUrl
						+ item.getContent().getImage());
				helper.setText(R.id.menu_downNum,
						item.getDownloadNumber() + "");
				ImageView ivVideo = helper.getView(R.id.menu_iv_ishasvideo);
				if (item.getContent().isDishes()) {
					helper.setText(R.id.menu_author_name, item.getContent()
							.getAuthor());
				} else {
					helper.setText(R.id.menu_author_name, "伊美味");
				}
				if(TextUtils.isEmpty(item.getContent().getLink()))
				{
					ivVideo.setVisibility(View.GONE);
				}else {
					ivVideo.setVisibility(View.VISIBLE);
				}
				if (CookBookDao.getInstance(getActivity()).isDownLoad(
						item.getMenuId())) {
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_arrow_right);
				} else {
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_icon_download);
				}

				LinearLayout llyt = helper.getView(R.id.menu_down_llt);
				String recommentValue = item.getContent().getRecommend();
				if(!"".equals(recommentValue) && recommentValue != null)
				{
					int value = Integer.parseInt(recommentValue);
					for (int i = 2; i < llyt.getChildCount(); i++) {
						if (i - 2 < value) {
							llyt.getChildAt(i).setVisibility(View.VISIBLE);
						} else {
							llyt.getChildAt(i).setVisibility(View.GONE);
						}

					}
					
				}else {
					for (int i = 2; i < llyt.getChildCount(); i++) {
						llyt.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
		};

		lvHot.setAdapter(mHotAdapter);
		lvNew.setAdapter(mNewAdapter);
		List<ZrcListView> lvs = new ArrayList<ZrcListView>();
		lvs.add(lvHot);
		lvs.add(lvNew);
		MyCloudPagerAdapter pagerAdapter = new MyCloudPagerAdapter(lvs);
		vp.setAdapter(pagerAdapter);
		// Starts loading both lists as soon as the views and adapters are wired.
		lvHot.refresh();
		lvNew.refresh();
		lvHot.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				// The clicked item comes from the list's adapter by position. The resource extra
				// tells MenuDetailActivity whether the book is stored locally (1) or not (0).
				CookBook book = (CookBook) parent.getAdapter().getItem(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), MenuDetailActivity.class);
				if (CookBookDao.getInstance(getActivity()).isDownLoad(book.getMenuId())) {
					intent.putExtra("resource", 1);
				} else {
					intent.putExtra("resource", 0);
				}

				// isOffical is put only when property is non-empty: "ok" gives true, and any other
				// text gives false.
				String property = book.getProperty();
				if (!TextUtils.isEmpty(property)) {
					if (property.equals("ok")) {
						intent.putExtra("isOffical", true);

					} else {
						intent.putExtra("isOffical", false);
					}
				}

				intent.putExtra("cookbook", book);
				startActivity(intent);

			}
		});
		lvNew.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				CookBook book = (CookBook) parent.getAdapter().getItem(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), MenuDetailActivity.class);
				if (CookBookDao.getInstance(getActivity()).isDownLoad(book.getMenuId())) {
					intent.putExtra("resource", 1);
				} else {
					intent.putExtra("resource", 0);
				}
				// Unlike the hot list, this list puts no isOffical extra.
				intent.putExtra("cookbook", book);
				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		// The back icon pops the top back stack entry; clicks on any other view are ignored.
		if (v == ivBack) {
			getFragmentManager().popBackStack();
		}

	}
	/**
	 * Requests one page of rows starting at the offset currentPage, ordered by download count
	 * descending. The callback applies the result according to mode.
	 */
	public void loadHotData(final int currentPage,final MODE mode) {

		final PageSort sortHot = new PageSort(currentPage, 
				hotPageSize, SortObject.downloadNumber,
				Sort.desc);

		final AbsRequestCallback<ResponseParam> callback = new AbsRequestCallback<ResponseParam>(
				getActivity(), "") {

			@Override
			public void onPreExecuted() {

			}

			@Override
			public void onPostExecuted(ResponseParam result) {
				if (mode == MODE.LOAD && (result == null || result.getResult() == null)) {
					// A failed load-more ends, and its offset steps back to ask for the
					// same page again.
					hotCurrentPage -= hotPageSize;
					lvHot.setLoadMoreSuccess();
					return;
				}
				if (result != null) {
					List<CookBook> list = result.getResult();
					if (list != null) {
						// getTotal is compared with the rows this response reaches. With total 45,
						// offset 20 and 20 rows, 45 > 40, so load-more stays on. At offset 40 with
						// 5 rows, 45 > 45 fails, so load-more stops and the footer is removed. A
						// later response that finds more rows puts hotFooter back.
						if(result.getTotal() > hotCurrentPage + list.size())
						{
							lvHot.startLoadMore();
							if(lvHot.getFootable() == null)
							{
								lvHot.setFootable(hotFooter);
							}
						}else {
							lvHot.stopLoadMore();
							lvHot.setFootable(null);
						}
						switch(mode)
						{
						case REFRESH:
							lvHot.setRefreshSuccess("刷新成功");
							mHotList.clear();
							mHotList.addAll(list);
							mHotAdapter.notifyDataSetChanged();
							break;
						case LOAD:
							lvHot.setLoadMoreSuccess();
							mHotList.addAll(list);
							mHotAdapter.notifyDataSetChanged();
							break;
						}
					} else {
						// A refresh whose result carries no list reports success without changing
						// the rows.
						lvHot.setRefreshSuccess();
					}

				} else {
					// Only a REFRESH reaches here with a null result, since a LOAD returned above.
					lvHot.setRefreshFail("刷新失败");
				}

			}

			@Override
			public void onTimeOut() {
				// The toast goes through toastHandler, so it is shown on the thread that owns
				// the handler. For a timed-out load, setLoadMoreSuccess is still called so the
				// footer stops spinning.
				toastHandler.obtainMessage(0, "连接服务器超时!").sendToTarget();
				switch(mode)
				{
				case REFRESH:
					lvHot.setRefreshFail();
					break;
				case LOAD:
					lvHot.setLoadMoreSuccess();
					break;
				}
			}

		};
		// Types 1 and 2 query by category (type 2 with the empty category), and type 0 runs a
		// fuzzy search on mKey. Any other type sends no request. The product key is the first one
		// of the current device mode.
		if (type == 1 || type == 2) {
			
			CookBookService.getIntance(getActivity()).getCookBookByCagetory(
					mCagetory, sortHot,
					DeviceManager.getInstance().getCurrDeviceMode()
							.getProductKey()[0], callback);
		} else if (type == 0) {
			
			CookBookService.getIntance(getActivity()).getCookBookByFuzzy(mKey,
					sortHot,
					DeviceManager.getInstance().getCurrDeviceMode()
							.getProductKey()[0], callback);
		}
	}
	/**
	 * Resets the offset before the request so the REFRESH branch replaces the list from the start.
	 */
	public void refreshHot(){
		hotCurrentPage = 0;
		loadHotData(hotCurrentPage, MODE.REFRESH);
	}
	/**
	 * The offset is raised before the request; the callback lowers it again when the load returns
	 * no result list.
	 */
	public void loadMoreHot(){
		hotCurrentPage += hotPageSize;
		loadHotData(hotCurrentPage, MODE.LOAD);
	}
	
	/**
	 * Same flow as loadHotData, ordered by creation date descending. The PageSort is built from
	 * the newCurrentPage field, which refreshNew and loadMoreNew set just before calling this.
	 */
	public void loadNewData(final int currentPage, final MODE mode) {
		final PageSort sortNew=new PageSort(newCurrentPage, newPageSize,
				SortObject.createDate, Sort.desc);
		final AbsRequestCallback<ResponseParam> callback = new AbsRequestCallback<ResponseParam>(
				getActivity(), "") {

			@Override
			public void onPreExecuted() {

			}

			@Override
			public void onPostExecuted(ResponseParam result) {
				if (mode == MODE.LOAD && (result == null || result.getResult() == null)) {
					// A failed load-more ends, and its offset steps back to ask for the
					// same page again.
					newCurrentPage -= newPageSize;
					lvNew.setLoadMoreSuccess();
					return;
				}
				if (result != null) {
					List<CookBook> list = result.getResult();
					if (list != null) {
						// Same total check as the hot list: more rows remain only while the total
						// exceeds this offset plus the rows just received.
						if(result.getTotal() > newCurrentPage + list.size())
						{
							lvNew.startLoadMore();
							if(lvNew.getFootable() == null)
							{
								lvNew.setFootable(newFooter);
							}
						}else {
							lvNew.stopLoadMore();
							lvNew.setFootable(null);
						}
						switch(mode)
						{
						case REFRESH:
							lvNew.setRefreshSuccess("刷新成功");
							mNewList.clear();
							mNewList.addAll(list);
							mNewAdapter.notifyDataSetChanged();
							break;
						case LOAD:
							lvNew.setLoadMoreSuccess();
							mNewList.addAll(list);
							mNewAdapter.notifyDataSetChanged();
							break;
						}
					} else {
						// A refresh whose result carries no list reports success and leaves
						// mNewList as it was.
						lvNew.setRefreshSuccess();
					}
					

				} else {
					// Reached only by a REFRESH with a null result, since a failed LOAD returned
					// above.
					lvNew.setRefreshFail("刷新失败");
				}

			}

			@Override
			public void onTimeOut() {
				toastHandler.obtainMessage(0, "连接服务器超时!").sendToTarget();
				switch(mode)
				{
				case REFRESH:
					lvNew.setRefreshFail();
					break;
				case LOAD:
					lvNew.setLoadMoreSuccess();
					break;
				}
			}

		};
		if (type == 1 || type == 2) {
			CookBookService.getIntance(getActivity()).getCookBookByCagetory(
					mCagetory, sortNew,
					DeviceManager.getInstance().getCurrDeviceMode()
							.getProductKey()[0], callback);
		} else if (type == 0) {
			CookBookService.getIntance(getActivity()).getCookBookByFuzzy(mKey,
					sortNew,
					DeviceManager.getInstance().getCurrDeviceMode()
							.getProductKey()[0], callback);
		}
	}
	public void refreshNew() {
		newCurrentPage = 0;
		loadNewData(newCurrentPage,MODE.REFRESH);
	}
	public void loadMoreNew() {
		newCurrentPage += newPageSize;
		loadNewData(newCurrentPage,MODE.LOAD);
	}
	/**
	 * Serves the two prebuilt list views as pages. Each view is its own page key, so
	 * isViewFromObject compares by identity, and destroyItem detaches the same view that
	 * instantiateItem attached.
	 */
	class MyCloudPagerAdapter extends PagerAdapter {
		private List<ZrcListView> mListViews;

		public MyCloudPagerAdapter(List<ZrcListView> lvs) {
			mListViews = lvs;
		}

		@Override
		public int getCount() {
			return mListViews.size();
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

			// The page view is attached directly to the pager container and returned as the key
			// for that position.
			container.addView(mListViews.get(position));

			return mListViews.get(position);
		}

	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the fragment. The timeout callbacks post their toast text through it as
	 * msg.obj.
	 */
	private Handler toastHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			int what = msg.what;
			String message = (String) msg.obj;
			// A request can time out after the user has left this list; a detached fragment has
			// no activity to show the toast on.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
						.show();
			}

		}
	};

	/**
	 * Replaces, in each list, the first cookbook whose menu id matches the posted one, keeping its
	 * position. Only the adapter whose list changed is refreshed; a book found in neither list
	 * changes nothing.
	 */
	@Subscribe
	public void onMenuChanged(CookBook book) {
		int menuId = book.getMenuId();
		int i;
		for (i = 0; i < mHotList.size(); i++) {
			CookBook cookbook = mHotList.get(i);
			if (cookbook.getMenuId() == menuId) {
				// Remove then add at the same index keeps the row's place while swapping in the
				// new object.
				mHotList.remove(i);
				mHotList.add(i, book);
				mHotAdapter.notifyDataSetChanged();
				break;
			}
		}
		for (i = 0; i < mNewList.size(); i++) {
			CookBook cookbook = mNewList.get(i);
			if (cookbook.getMenuId() == menuId) {
				mNewList.remove(i);
				mNewList.add(i, book);
				mNewAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Unregistering pairs with the registration in onCreateView, so the bus stops delivering
	 * cookbook events once the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
	}
}
