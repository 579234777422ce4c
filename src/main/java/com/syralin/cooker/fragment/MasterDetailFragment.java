/*
 * Shows one chef's profile page. The header is filled once from the Master passed in the
 * arguments, and below it a ViewPager holds two pull-to-refresh lists of that chef's recipes: page
 * 0 sorted by download count, page 1 by creation date. Each list has its own item offset, backing
 * list and adapter; its refresh and load-more listeners call requestHotData or requestNewData,
 * whose callbacks replace or append rows and then show or remove the footer. The radio buttons and
 * the pager keep each other in step. The fragment registers on the Otto bus and with DeviceManager
 * in onCreateView and unregisters in onDestroy, so onMenuChanged can swap in updated recipes while
 * the view exists.
 */
package com.syralin.cooker.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.activity.MenuDetailActivity;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.Master;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.device.DeviceTypeChangeListener;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.syralin.cooker.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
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
import zrc.widget.ZrcListView.OnItemClickListener;
import zrc.widget.ZrcListView.OnStartListener;

public class MasterDetailFragment extends Fragment implements OnClickListener, DeviceTypeChangeListener {
	private ImageView ivBack, ivHead;
	private TextView tvDesc, tvPageView, tvTitle, tvDownloadNum;
	private RadioButton rbHot, rbNew;
	private ViewPager viewPager;
	private ZrcListView lvNew, lvHot;
	/**
	 * Backing lists that the adapters read directly. They are changed in place and followed by
	 * notifyDataSetChanged, never replaced, so each adapter keeps seeing the same list object.
	 */
	private List<CookBook> newData, hotData;
	private BaseAdapter hotAdapter, newAdapter;
	private LinearLayout llytStars;
	private Master master;
	/**
	 * Item offsets sent to PageSort, not page numbers. Load-more adds the page size (0, 10, 20 …)
	 * and refresh resets them to 0.
	 */
	private int hotCurrentPage = 0, hotPageSize = 10, newCurrentPage = 0,
			newPageSize = 10;
	/**
	 * Kept in fields so a footer removed at the end of the data can be put back when a later
	 * response reports more items.
	 */
	private SimpleFooter hotFooter, newFooter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both registrations here are undone in onDestroy, not onDestroyView, so they last for the
		// whole fragment instance.
		BusProvider.getInstance().register(this);
		DeviceManager.getInstance().registerDeviceTypeChangeListener(this);
		View view = inflater.inflate(R.layout.frag_masterdetail, container,
				false);
		// The host must be MainActivity, because the cast fails for any other activity.
		MainActivity act = (MainActivity) getActivity();
		act.addStack(this);
		ivBack = (ImageView) view.findViewById(R.id.acttitle1_iv_back);
		tvTitle = (TextView) view.findViewById(R.id.acttitle1_tv_title);
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		rbHot = (RadioButton) view.findViewById(R.id.masterdetail_rb_hot);
		rbNew = (RadioButton) view.findViewById(R.id.masterdetail_rb_new);
		rbHot.setChecked(true);
		ivHead = (ImageView) view.findViewById(R.id.masterdetail_iv_head);
		tvDesc = (TextView) view.findViewById(R.id.masterdetail_tv_desc);
		tvPageView = (TextView) view.findViewById(R.id.masterdetail_tv_pageview);
		tvDownloadNum = (TextView) view
				.findViewById(R.id.masterdetail_tv_downloadnumber);
		llytStars = (LinearLayout) view.findViewById(R.id.masterdetail_llyt_stars);
		rbHot.setOnClickListener(this);
		rbNew.setOnClickListener(this);
		viewPager = (ViewPager) view
				.findViewById(R.id.id_stickynavlayout_viewpager);
		// Precondition: the arguments must carry a Master under "master". Every header field below
		// reads from it without a null check.
		master = (Master) getArguments().getSerializable("master");

		tvDesc.setText(AppUtils.stringFilter(AppUtils.ToDBC(master
				.getDescription())));
		tvPageView.setText(master.getClickNumber() + "");
		tvDownloadNum.setText(master.getDownloadNumber() + "");
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.work_bg2)
				.showImageOnFail(R.drawable.work_bg2).cacheInMemory(true)
				.displayer(new RoundedBitmapDisplayer(0)).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(
				"http://images.example/file/g/key/" + master.getBigImage(), ivHead, options);
		// The star count chooses the numeral that prefixes the title, for example 3 gives the
		// third case. Counts outside 1 to 5 match no case, so no numeral is added.
		int star = master.getStars();
		String num = "";
		switch (star) {
		case 1:
			num = "一";
			break;
		case 2:
			num = "二";
			break;
		case 3:
			num = "三";
			break;
		case 4:
			num = "四";
			break;
		case 5:
			num = "五";
			break;
		}
		tvTitle.setText(num + "星大厨 " + master.getName());
		// Shows the first star children and hides the rest. For example, with star = 3 and five
		// icons, children 0 to 2 are VISIBLE and children 3 and 4 are GONE.
		for (int i = 0; i < llytStars.getChildCount(); i++) {
			if (i < star)
				llytStars.getChildAt(i).setVisibility(View.VISIBLE);
			else
				llytStars.getChildAt(i).setVisibility(View.GONE);
		}
		newData = new ArrayList<CookBook>();
		hotData = new ArrayList<CookBook>();
		List<View> views = new ArrayList<View>();
		lvNew = new ZrcListView(getActivity());
		lvNew.setId(R.id.id_stickynavlayout_innerscrollview);
		lvHot = new ZrcListView(getActivity());
		lvHot.setId(R.id.id_stickynavlayout_innerscrollview);
		// The header and footer colour is the same opaque ARGB value for both lists.
		SimpleHeader hotHeader = new SimpleHeader(getActivity());
		hotHeader.setTextColor(0xff7dc433);
		hotHeader.setCircleColor(0xff7dc433);
		lvHot.setHeadable(hotHeader);
		hotFooter = new SimpleFooter(getActivity());
		hotFooter.setCircleColor(0xff7dc433);
		lvHot.setFootable(hotFooter);
		lvHot.setOnRefreshStartListener(new OnStartListener() {

			@Override
			public void onStart() {
				refreshHot();
			}
		});
		lvHot.setOnLoadMoreStartListener(new OnStartListener() {

			@Override
			public void onStart() {
				loadHotMore();
			}
		});
		// Starts this list's refresh and load-more states. Their listeners above send the work to
		// refreshHot and loadHotMore.
		lvHot.refresh();
		lvHot.startLoadMore();

		SimpleHeader newHeader = new SimpleHeader(getActivity());
		newHeader.setTextColor(0xff7dc433);
		newHeader.setCircleColor(0xff7dc433);
		lvNew.setHeadable(newHeader);
		newFooter = new SimpleFooter(getActivity());
		newFooter.setCircleColor(0xff7dc433);
		lvNew.setFootable(newFooter);
		lvNew.setOnRefreshStartListener(new OnStartListener() {

			@Override
			public void onStart() {
				refreshNew();
			}
		});
		lvNew.setOnLoadMoreStartListener(new OnStartListener() {

			@Override
			public void onStart() {
				loadNewMore();
			}
		});
		lvNew.refresh();
		lvNew.startLoadMore();

		// Binds one menu_item row from a CookBook. The hot adapter below uses the same binding for
		// hotData.
		newAdapter = new CommonAdapter<CookBook>(getActivity(), newData,
				R.layout.menu_item) {

			@Override
			public void convert(CommonViewHolder helper, CookBook item) {
				helper.setText(R.id.menu_name, item.getName());
				helper.setText(R.id.menu_downNum, item.getDownloadNumber() + "");
				helper.setImageByUrl(
						R.id.menu_icon,
						ConstantUtils.imgUrl
								+ item.getContent().getImage());
				ImageView ivVideo = helper.getView(R.id.menu_iv_ishasvideo);
				// The video badge appears only when the recipe content has a non-empty link.
				if (TextUtils.isEmpty(item.getContent().getLink()))
					ivVideo.setVisibility(View.GONE);
				else
					ivVideo.setVisibility(View.VISIBLE);

				// Dishes show the content's own author. All other recipes show a fixed label.
				if (item.getContent().isDishes())
					helper.setText(R.id.menu_author_name, item.getContent()
							.getAuthor());
				else
					helper.setText(R.id.menu_author_name, "伊美味");

				// The download tag is looked up in CookBookDao on every row bind, so a download
				// becomes visible the next time the list is notified.
				if (CookBookDao.getInstance(getActivity()).isDownLoad(
						item.getMenuId()))
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_arrow_right);
				else
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_icon_download);
				LinearLayout llyt = helper.getView(R.id.menu_down_llt);
				String recommentValue = item.getContent().getRecommend();
				// The recommend value sets how many children from index 2 onward stay visible,
				// while the first two children are never touched. For example, value 2 with six
				// children shows indices 2 and 3 and hides 4 and 5. An empty value hides them all.
				if (!TextUtils.isEmpty(recommentValue)) {
					int value = Integer.parseInt(recommentValue);
					for (int i = 2; i < llyt.getChildCount(); i++) {
						if (i - 2 < value)
							llyt.getChildAt(i).setVisibility(View.VISIBLE);
						else
							llyt.getChildAt(i).setVisibility(View.GONE);
					}
				} else {
					for (int i = 2; i < llyt.getChildCount(); i++) {
						llyt.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
		};
		// Same row binding as newAdapter, applied to hotData.
		hotAdapter = new CommonAdapter<CookBook>(getActivity(), hotData,
				R.layout.menu_item) {

			@Override
			public void convert(CommonViewHolder helper, CookBook item) {
				helper.setText(R.id.menu_name, item.getName());
				helper.setText(R.id.menu_downNum, item.getDownloadNumber() + "");
				helper.setImageByUrl(
						R.id.menu_icon,
						ConstantUtils.imgUrl
								+ item.getContent().getImage());
				ImageView ivVideo = helper.getView(R.id.menu_iv_ishasvideo);
				if (TextUtils.isEmpty(item.getContent().getLink()))
					ivVideo.setVisibility(View.GONE);
				else
					ivVideo.setVisibility(View.VISIBLE);

				if (item.getContent().isDishes())
					helper.setText(R.id.menu_author_name, item.getContent()
							.getAuthor());
				else
					helper.setText(R.id.menu_author_name, "伊美味");

				if (CookBookDao.getInstance(getActivity()).isDownLoad(
						item.getMenuId()))
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_arrow_right);
				else
					helper.setImageResource(R.id.menu_isdown_tag,
							R.drawable.recipe_icon_download);
				LinearLayout llyt = helper.getView(R.id.menu_down_llt);
				String recommentValue = item.getContent().getRecommend();
				if (!TextUtils.isEmpty(recommentValue)) {
					int value = Integer.parseInt(recommentValue);
					for (int i = 2; i < llyt.getChildCount(); i++) {
						if (i - 2 < value)
							llyt.getChildAt(i).setVisibility(View.VISIBLE);
						else
							llyt.getChildAt(i).setVisibility(View.GONE);
					}
				} else {
					for (int i = 2; i < llyt.getChildCount(); i++) {
						llyt.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
		};
		lvNew.setAdapter(newAdapter);
		lvHot.setAdapter(hotAdapter);
		lvNew.setVerticalScrollBarEnabled(false);
		lvHot.setVerticalScrollBarEnabled(false);
		// Opens MenuDetailActivity for the tapped recipe. "isOffical" is added only when the
		// property is non-empty, and it is true only for "ok". "resource" is always 0.
		lvNew.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MenuDetailActivity.class);
				CookBook book = (CookBook) parent.getAdapter().getItem(position);
				CookBookDao.getInstance(getActivity()).isDownLoad(
						book.getMenuId());
				String property = book.getProperty();
				if (!TextUtils.isEmpty(property)) {
					if (property.equals("ok"))
						intent.putExtra("isOffical", true);
					else
						intent.putExtra("isOffical", false);
				}
				intent.putExtra("resource", 0);
				intent.putExtra("cookbook", book);
				getActivity().startActivity(intent);
			}
		});
		lvHot.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MenuDetailActivity.class);
				CookBook book = (CookBook) parent.getAdapter().getItem(position);
				CookBookDao.getInstance(getActivity()).isDownLoad(
						book.getMenuId());
				String property = book.getProperty();
				if (!TextUtils.isEmpty(property)) {
					if (property.equals("ok"))
						intent.putExtra("isOffical", true);
					else
						intent.putExtra("isOffical", false);
				}
				intent.putExtra("resource", 0);
				intent.putExtra("cookbook", book);
				getActivity().startActivity(intent);
			}
		});
		// The order of adding sets the page indexes: hot is 0 and new is 1. onPageSelected and
		// onClick rely on these same indexes.
		views.add(lvHot);
		views.add(lvNew);
		viewPager.setAdapter(new MasterListPagerAdapter(views));
		// Checks the radio button that matches the page after a swipe, so the tabs follow the
		// pager.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					rbHot.setChecked(true);
					break;
				case 1:
					rbNew.setChecked(true);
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
		return view;
	}

	/**
	 * Pages over a fixed list of views that are built in advance. The page object is the view
	 * itself, so isViewFromObject compares identity and no page is ever recreated.
	 */
	class MasterListPagerAdapter extends PagerAdapter {

		private List<View> mData;

		public MasterListPagerAdapter(List<View> data) {
			this.mData = data;
		}

		@Override
		public int getCount() {

			return mData.size();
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
			// The same view objects come back after destroyItem. The parent check stops a view
			// from being added while it is still attached, which addView rejects with an
			// IllegalStateException.
			if (mData.get(position).getParent() == null)
				container.addView(mData.get(position));
			return mData.get(position);
		}
	}

	/**
	 * The offset moves forward before the request is sent. If the callback finds the load failed,
	 * it moves the offset back by one page, so the next attempt asks for the same items again.
	 */
	public void loadNewMore() {
		newCurrentPage += newPageSize;
		requestNewData(newCurrentPage, MODE.LOAD);
	}

	enum MODE {
		REFRESH, LOAD
	};

	/**
	 * Fetches one page of this master's newest recipes (createDate, descending). currentPage is an
	 * item offset passed to PageSort, not a page index. REFRESH replaces newData and LOAD appends
	 * to it. A null result marks a refresh failed. A null list ends a refresh without touching the
	 * data.
	 */
	public void requestNewData(int currentPage, final MODE mode) {
		CookBookService.getIntance(getActivity()).getMasterMenuById(
				new AbsRequestCallback<ResponseParam>(getActivity(), "") {

					@Override
					public void onTimeOut() {
					}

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
								// More data exists while total exceeds offset plus received count.
								// For example, total 25 at offset 10 with 10 items gives 25 > 20,
								// so load-more stays on. At offset 20 with 5 items, 25 > 25 is
								// false, so load-more stops and the footer is removed.
								if (result.getTotal() > newCurrentPage
										+ list.size()) {
									lvNew.startLoadMore();
									// Puts back the footer that an earlier end-of-data response
									// may have removed, for example after a refresh finds newer
									// items.
									if (lvNew.getFootable() == null) {
										lvNew.setFootable(newFooter);
									}
								} else {
									lvNew.stopLoadMore();
									lvNew.setFootable(null);
								}
								// REFRESH clears first so that pull-to-refresh shows only page
								// one. LOAD appends after the rows already shown.
								switch (mode) {
								case REFRESH:
									newData.clear();
									newData.addAll(list);
									newAdapter.notifyDataSetChanged();
									lvNew.setRefreshSuccess("刷新成功");
									break;
								case LOAD:
									newData.addAll(list);
									newAdapter.notifyDataSetChanged();
									lvNew.setLoadMoreSuccess();
									break;
								}
							} else{
								lvNew.setRefreshSuccess();
							}
						} else
							lvNew.setRefreshFail();
					}
				},
				master.getCreateUserId() + "",
				new PageSort(currentPage, newPageSize, SortObject.createDate,
						Sort.desc), DeviceManager.getInstance()
						.getCurrDeviceMode().getProductKey()[0]);
	}

	/**
	 * Mirror of loadNewMore for the hot list, using hotCurrentPage and hotPageSize.
	 */
	public void loadHotMore() {
		hotCurrentPage += hotPageSize;
		requestHotData(hotCurrentPage, MODE.LOAD);
	}

	/**
	 * Same flow as requestNewData, but sorted by download count, descending, and feeding hotData,
	 * hotAdapter and lvHot. On a null refresh result it also passes a text to setRefreshFail.
	 */
	public void requestHotData(int currentPage, final MODE mode) {
		CookBookService.getIntance(getActivity()).getMasterMenuById(
				new AbsRequestCallback<ResponseParam>(getActivity(), "") {

					@Override
					public void onTimeOut() {
					}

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
								// Same end-of-data rule as the new list, applied to hotCurrentPage
								// and the received count.
								if (result.getTotal() > hotCurrentPage
										+ list.size()) {
									lvHot.startLoadMore();
									if (lvHot.getFootable() == null) {
										lvHot.setFootable(hotFooter);
									}
								} else {
									lvHot.stopLoadMore();
									lvHot.setFootable(null);
								}
								switch (mode) {
								case REFRESH:
									hotData.clear();
									hotData.addAll(list);
									hotAdapter.notifyDataSetChanged();
									lvHot.setRefreshSuccess("刷新成功");
									break;
								case LOAD:
									hotData.addAll(list);
									hotAdapter.notifyDataSetChanged();
									lvHot.setLoadMoreSuccess();
									break;
								}
							} else{
								lvHot.setRefreshSuccess();
							}
						} else
							lvHot.setRefreshFail("刷新失败");
					}
				},
				master.getCreateUserId() + "",
				new PageSort(currentPage, hotPageSize,
						SortObject.downloadNumber, Sort.desc), DeviceManager
						.getInstance().getCurrDeviceMode().getProductKey()[0]);
	}

	/**
	 * Resetting to 0 makes later load-more calls continue from the first page. Otherwise they
	 * would continue from the offset reached before the refresh.
	 */
	public void refreshNew() {
		newCurrentPage = 0;
		requestNewData(newCurrentPage, MODE.REFRESH);
	}

	/**
	 * Hot-list counterpart of refreshNew. It is also reached through lvHot's refresh listener.
	 */
	public void refreshHot() {
		hotCurrentPage = 0;
		requestHotData(hotCurrentPage, MODE.REFRESH);
	}

	/**
	 * Undoes both registrations from onCreateView, so bus events and device-type callbacks stop
	 * reaching this instance.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
		DeviceManager.getInstance().unRegisterDeviceTypeChangeListener(this);
	}

	/**
	 * Device-type changes are received but leave the page unchanged.
	 */
	@Override
	public void onDeviceTypeChange(DeviceType type) {
	}

	/**
	 * Moves the pager to the page that matches the tapped radio button, using the page order set
	 * when the views were added.
	 */
	@Override
	public void onClick(View view) {
		if (view == rbHot) {
			viewPager.setCurrentItem(0);
		} else if (view == rbNew) {
			viewPager.setCurrentItem(1);
		}
	}
	
	/**
	 * Receives CookBook posts from the Otto bus. In each list, the first entry with the same
	 * menuId is replaced at the same index, so row order is kept, and only that adapter is
	 * notified. A list with no match is left unchanged, and a later duplicate in the same list
	 * stays as it was.
	 */
	@Subscribe
	public void onMenuChanged(CookBook book){
		int menuId = book.getMenuId();
		CookBook cookbook;
		for(int i=0;i<hotData.size();i++){
			cookbook = hotData.get(i);
			if(cookbook.getMenuId() == menuId){
				hotData.remove(i);
				hotData.add(i, book);
				hotAdapter.notifyDataSetChanged();
				break;
			}
		}
		for(int i=0;i<newData.size();i++){
			cookbook = newData.get(i);
			if(cookbook.getMenuId() == menuId){
				newData.remove(i);
				newData.add(i, book);
				newAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

}
