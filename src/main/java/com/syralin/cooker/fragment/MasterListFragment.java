/*
 * Shows a two-page screen: a plain list of masters and a pull-to-refresh list of cookbooks,
 * switched by two radio buttons that are kept in step with a ViewPager. Both lists first show rows
 * cached in MasterDao and CookBookDao, then are replaced by results from CookBookService, which
 * are written back to those DAOs through BaseActivity.execute. The cookbook list pages by a row
 * offset held in currentPage: refresh resets it to zero and loadMore advances it by pageSize
 * before requestData runs. Otto events carrying an updated CookBook swap the matching row in
 * place, and the bus and device-listener registrations made in onCreateView are dropped in
 * onDestroy.
 */
package com.syralin.cooker.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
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
import com.syralin.cooker.db.MasterDao;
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

/**
 * 星级大厨界面
 */
public class MasterListFragment extends Fragment implements View.OnClickListener,
        DeviceTypeChangeListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private RadioButton rbMaster;
    private RadioButton rbCookBook;
    private ViewPager viewPager;

    /**
     * Backing list handed to masterAdapter; it is changed in place with clear and addAll so the
     * adapter keeps seeing the same list object.
     */
    private List<Master> masterData;
    /**
     * Backing list of cookbookAdapter, filled from the cache, then replaced on refresh, appended
     * to on load-more, and patched by onMenuChanged.
     */
    private List<CookBook> cookBookData;
    private ZrcListView cookbookLv;
    private BaseAdapter masterAdapter;
    private BaseAdapter cookbookAdapter;
    /**
     * Kept as a field so requestData can attach it only while the server reports more rows than
     * are loaded.
     */
    private SimpleFooter newFooter;
    /**
     * Holds a row offset, not a page index: refresh sets it to 0 and each loadMore adds pageSize,
     * giving 0, 10, 20 and so on.
     */
    private int currentPage = 0;
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Both registrations here are undone in onDestroy; the bus registration is what lets
        // onMenuChanged receive events.
        BusProvider.getInstance().register(this);
        DeviceManager.getInstance().registerDeviceTypeChangeListener(this);
        View view = inflater.inflate(R.layout.frag_masterlist, container,
                false);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        MainActivity act = (MainActivity) getActivity();
        act.addStack(this);
        tvTitle = (TextView) view.findViewById(R.id.acttitle1_tv_title);
        ivBack = (ImageView) view.findViewById(R.id.acttitle1_iv_back);
        tvTitle.setText("星级大厨");
        rbMaster = (RadioButton) view
                .findViewById(R.id.masterlist_rb_master);
        rbCookBook = (RadioButton) view
                .findViewById(R.id.masterlist_rb_cookbook);
        // The master button starts checked to match the ViewPager, which opens on page 0, the
        // master list.
        rbMaster.setChecked(true);
        rbMaster.setOnClickListener(this);
        rbCookBook.setOnClickListener(this);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry, such as the one added when a master row opens
                // MasterDetailFragment.
                getFragmentManager().popBackStack();
            }
        });

        viewPager = (ViewPager) view
                .findViewById(R.id.id_stickynavlayout_viewpager);
        List<View> views = new ArrayList<View>();
        // Both page lists are built in code rather than inflated, and become the two pages of the
        // ViewPager below.
        ListView masterLv = new ListView(getActivity());
        masterLv.setVerticalScrollBarEnabled(false);
        masterLv.setId(R.id.id_stickynavlayout_innerscrollview);
        cookbookLv = new ZrcListView(getActivity());
        cookbookLv.setVerticalScrollBarEnabled(false);

        SimpleHeader newHeader = new SimpleHeader(getActivity());
        newHeader.setTextColor(0xff7dc433);
        newHeader.setCircleColor(0xff7dc433);
        cookbookLv.setHeadable(newHeader);

        newFooter = new SimpleFooter(getActivity());
        newFooter.setCircleColor(0xff7dc433);
        // No footer at start, so load-more is not shown until requestData finds that the server
        // total exceeds the rows loaded.
        cookbookLv.setFootable(null);

        cookbookLv
                .setOnItemClickListener(new ZrcListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(ZrcListView parent, View view,
                            int position, long id) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(),
                                MenuDetailActivity.class);
                        // The clicked CookBook comes from the list's adapter and is passed whole
                        // to MenuDetailActivity as the "cookbook" extra.
                        CookBook book = (CookBook) parent.getAdapter()
                                .getItem(position);
                        CookBookDao
                                .getInstance(
                                        MasterListFragment.this
                                                .getActivity()).isDownLoad(
                                        book.getMenuId());
                        // The "isOffical" extra is set only when property is non-empty: true for
                        // exactly "ok", false for any other text, and left out for null or empty.
                        String property = book.getProperty();
                        if (!TextUtils.isEmpty(property)) {
                            if (property.equals("ok")) {
                                intent.putExtra("isOffical", true);
                            } else {
                                intent.putExtra("isOffical", false);
                            }
                        }
                        intent.putExtra("resource", 0);
                        intent.putExtra("cookbook", book);
                        getActivity().startActivity(intent);
                    }
                });

        // Pulling down runs refresh and reaching the end runs loadMore; both go through
        // requestData with a different MODE.
        cookbookLv.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });
        cookbookLv.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                loadMore();
            }
        });
        // The refresh is started only after the header and both start listeners are in place.
        cookbookLv.refresh();
        cookbookLv.setId(R.id.id_stickynavlayout_innerscrollview);

        MasterDao masterDao = MasterDao.getInstance(getActivity());
        // Cached masters are shown before the network reply; a null from the DAO becomes an empty
        // list so the adapter and the later clear have a list to work on.
        masterData = masterDao.getMasters();
        if (masterData == null) {
            masterData = new ArrayList<Master>();
        }
        masterAdapter = new CommonAdapter<Master>(getActivity(),
                masterData, R.layout.item_master) {

            @Override
            public void convert(CommonViewHolder helper, Master item) {
                helper.setText(R.id.master_tv_name, item.getName());
                helper.setText(R.id.master_tv_pageview, item.getClickNumber()
                        + "");
                helper.setText(R.id.master_tv_downloadnumber,
                        item.getDownloadNumber() + "");
                helper.setText(R.id.master_tv_updatetime,
                        item.getActivityDate());
                helper.setImageByUrl(R.id.master_iv_head,
                        "http://cookbook.example/file/g/key/"
                                + item.getImage());
                // Shows the first star children and hides the rest; for example 3 stars in a row
                // of 5 children leaves children 0 to 2 visible. A star count above the child count
                // shows them all.
                int star = item.getStars();
                LinearLayout llytStars = helper
                        .getView(R.id.masterlist_llyt_stars);
                for (int i = 0; i < llytStars.getChildCount(); i++) {
                    if (i < star) {
                        llytStars.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        llytStars.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        };

        cookBookData = new ArrayList<CookBook>();
        // Starts from the cached master cookbooks, if any, so the list has rows before the first
        // refresh reply arrives.
        List<CookBook> cacheList = CookBookDao.getInstance(getActivity())
                .getMasterCookBooks();
        if (cacheList != null) {
            cookBookData.addAll(cacheList);
        }

        cookbookAdapter = new CommonAdapter<CookBook>(getActivity(),
                cookBookData, R.layout.menu_item) {

            @Override
            public void convert(final CommonViewHolder helper, CookBook item) {
                helper.setText(R.id.menu_name, item.getName());
                helper.setText(R.id.menu_downNum,
                        item.getDownloadNumber() + "");
                // The image URL is ConstantUtils.imgUrl followed by the content's image key.
                helper.setImageByUrl(R.id.menu_icon, ConstantUtils.imgUrl
                        + item.getContent().getImage());
                ImageView ivVideo = helper
                        .getView(R.id.menu_iv_ishasvideo);
                // The video icon shows only when the content has a non-empty link.
                if (TextUtils.isEmpty(item.getContent().getLink())) {
                    ivVideo.setVisibility(View.GONE);
                } else {
                    ivVideo.setVisibility(View.VISIBLE);
                }
                // Content flagged as dishes shows its own author; all other content shows the
                // fixed kitchen label.
                if (item.getContent().isDishes()) {
                    helper.setText(R.id.menu_author_name, item.getContent()
                            .getAuthor());
                } else {
                    helper.setText(R.id.menu_author_name, "官方厨房");
                }
                // The tag icon tells whether CookBookDao already holds this menu: an arrow if
                // downloaded, a download icon if not.
                if (CookBookDao.getInstance(MasterListFragment.this.getActivity()).isDownLoad(
                        item.getMenuId())) {
                    helper.setImageResource(R.id.menu_isdown_tag,
                            R.drawable.recipe_arrow_right);
                } else {
                    helper.setImageResource(R.id.menu_isdown_tag,
                            R.drawable.recipe_icon_download);
                }
                // 按推荐值显示星级，前两个子视图不参与
                LinearLayout llyt = helper.getView(R.id.menu_down_llt);
                String recommentValue = item.getContent().getRecommend();
                if (!TextUtils.isEmpty(recommentValue)) {
                    // Children from index 2 on are stars, so child i is shown when i - 2 < value;
                    // for value 2 in a row of 5 children, children 2 and 3 show and 4 is hidden. A
                    // recommend value that is not an integer makes parseInt throw.
                    int value = Integer.parseInt(recommentValue);
                    for (int i = 2; i < llyt.getChildCount(); i++) {
                        if (i - 2 < value) {
                            llyt.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {
                            llyt.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no recommend value every star child is hidden, while the first two
                    // children are left as they are.
                    for (int i = 2; i < llyt.getChildCount(); i++) {
                        llyt.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        };
        cookbookLv.setAdapter(cookbookAdapter);
        masterLv.setAdapter(masterAdapter);

        // A null result leaves the cached masters on screen; otherwise the rows are replaced in
        // place, the adapter is told, and the cache is cleared before the new list is saved so it
        // holds only the latest reply.
        CookBookService.getIntance(getActivity()).getAllMaster(
                new AbsRequestCallback<List<Master>>(getActivity(), "") {

                    @Override
                    public void onTimeOut() {

                    }

                    @Override
                    public void onPreExecuted() {

                    }

                    @Override
                    public void onPostExecuted(final List<Master> result) {
                        if (result != null) {
                            for (Master master : result) {
                                System.out.println(master.getCreateUserId());
                            }
                            masterData.clear();
                            masterData.addAll(result);
                            masterAdapter.notifyDataSetChanged();
                            BaseActivity.execute(new Runnable() {

                                @Override
                                public void run() {
                                    MasterDao.getInstance(MasterListFragment.this.getActivity())
                                            .deleteMasters();
                                    MasterDao.getInstance(MasterListFragment.this.getActivity())
                                            .saveMasters(result);
                                }
                            });
                        }
                    }
                });

        // The order here fixes the page indices: 0 is the master list and 1 the cookbook list,
        // which onPageSelected and onClick both rely on.
        views.add(masterLv);
        views.add(cookbookLv);
        viewPager.setAdapter(new MasterListPagerAdapter(views));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the radio buttons in step with the page; onClick handles the other
                // direction.
                switch (position) {
                case 0:
                    rbMaster.setChecked(true);
                    break;
                case 1:
                    rbCookBook.setChecked(true);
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

        masterLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The Master row is passed to MasterDetailFragment as a serializable "master"
                // argument.
                Master master = (Master) parent.getAdapter().getItem(position);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("master", master);
                MasterDetailFragment fragment = new MasterDetailFragment();
                fragment.setArguments(bundle);
                // The detail fragment is added over R.id.content, not swapped in, and goes on the
                // back stack so back navigation returns to this list.
                getFragmentManager().beginTransaction().addToBackStack(null)
                        .add(R.id.content, fragment).commit();
            }
        });
        return view;
    }

    /**
     * REFRESH replaces both the list and the cache with the reply; LOAD appends the reply to both.
     */
    enum MODE {
        REFRESH, LOAD;
    }

    /**
     * Resets the offset to 0, so a refresh always asks for the first pageSize rows.
     */
    public void refresh() {
        currentPage = 0;
        requestData(currentPage, MODE.REFRESH);
    }

    /**
     * Moves the offset forward before the request; for example, from 10 it asks for rows starting
     * at 20. The failure branch in requestData moves it back.
     */
    public void loadMore() {
        currentPage += pageSize;
        requestData(currentPage, MODE.LOAD);
    }

    /**
     * Asks for pageSize rows from offset page, newest createDate first, for the first product key
     * of the current device mode; the reply drives both the list contents and whether load-more
     * stays available.
     */
    public void requestData(int page, final MODE mode) {
        CookBookService
                .getIntance(getActivity())
                .getAllMasterCookbook(
                        new PageSort(page, pageSize, SortObject.createDate,
                                Sort.desc),
                        DeviceManager.getInstance().getCurrDeviceMode()
                                .getProductKey()[0],
                        new AbsRequestCallback<ResponseParam>(
                                getActivity(), "") {

                            @Override
                            public void onTimeOut() {

                            }

                            @Override
                            public void onPreExecuted() {

                            }

                            @Override
                            public void onPostExecuted(ResponseParam result) {
                                if (mode == MODE.LOAD && (result == null || result.getResult() == null)) {
                                    // A failed load-more ends, and its offset steps back to ask
                                    // for the same page again.
                                    currentPage -= pageSize;
                                    cookbookLv.setLoadMoreSuccess();
                                    return;
                                }
                                // A null result or null list can only reach here in REFRESH mode,
                                // since LOAD returned above in those cases.
                                if (result != null) {
                                    final List<CookBook> list = result
                                            .getResult();
                                    if (list != null) {
                                        // More rows exist while total exceeds offset plus rows
                                        // received; for example, total 25 at offset 10 with 10
                                        // rows keeps load-more on (25 > 20), but at offset 20 with
                                        // 5 rows it stops and drops the footer (25 is not above
                                        // 25).
                                        if (result.getTotal() > currentPage
                                                + list.size()) {
                                            cookbookLv.startLoadMore();
                                            // The footer is attached only once, the first time
                                            // more rows are found.
                                            if (cookbookLv.getFootable() == null) {
                                                cookbookLv
                                                        .setFootable(newFooter);
                                            }
                                        } else {
                                            cookbookLv.stopLoadMore();
                                            cookbookLv.setFootable(null);
                                        }
                                        switch (mode) {
                                        case REFRESH:
                                            // The cache is cleared before saving, in one runnable,
                                            // so the saved set matches the refreshed list rather
                                            // than adding to old rows.
                                            BaseActivity
                                                    .execute(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            CookBookDao
                                                                    .getInstance(
                                                                            MasterListFragment.this.getActivity())
                                                                    .deleteMasterCookBooks();
                                                            CookBookDao
                                                                    .getInstance(
                                                                            MasterListFragment.this.getActivity())
                                                                    .saveMasterCookBooks(
                                                                            list);
                                                        }
                                                    });
                                            cookbookLv
                                                    .setRefreshSuccess("刷新成功");
                                            // The list is cleared and refilled in place so the
                                            // adapter, which holds this same list, sees the new
                                            // rows.
                                            cookBookData.clear();
                                            cookBookData.addAll(list);
                                            cookbookAdapter
                                                    .notifyDataSetChanged();
                                            break;
                                        case LOAD:
                                            // Load-more only saves the new page, adding to the
                                            // rows already cached by the last refresh.
                                            BaseActivity
                                                    .execute(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            CookBookDao
                                                                    .getInstance(
                                                                            MasterListFragment.this.getActivity())
                                                                    .saveMasterCookBooks(
                                                                            list);
                                                        }
                                                    });
                                            cookbookLv.setLoadMoreSuccess();
                                            cookBookData.addAll(list);
                                            cookbookAdapter
                                                    .notifyDataSetChanged();
                                            break;
                                        }
                                    } else {
                                        // Reached only on refresh, when the reply has no list.
                                        cookbookLv.setRefreshFail();
                                    }
                                } else {
                                    // Reached only on refresh, when there was no reply at all.
                                    cookbookLv.setRefreshFail("刷新失败");
                                }
                            }
                        });
    }

    @Override
    public void onClick(View view) {
        // Tapping a radio button moves the pager to that button's page; swipes are handled by
        // onPageSelected.
        if (view == rbMaster) {
            viewPager.setCurrentItem(0);
        } else if (view == rbCookBook) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Serves the two prebuilt list views as pages and uses each view itself as the page key.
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
            // Each page object is its view, so the match is by identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view on destroy lets instantiateItem add it back later, since its
            // parent is then null.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added only when it has no parent, because adding a view that already has
            // a parent throws IllegalStateException.
            if (mData.get(position).getParent() == null) {
                container.addView(mData.get(position));
            }
            return mData.get(position);
        }
    }

    @Subscribe
    public void onMenuChanged(CookBook book) {
        // Replaces the first cookbook row whose menuId matches the event's, at the same position,
        // and refreshes the list; an event with no matching row changes nothing.
        int menuId = book.getMenuId();
        for (int i = 0; i < cookBookData.size(); i++) {
            CookBook cookbook = cookBookData.get(i);
            if (cookbook.getMenuId() == menuId) {
                cookBookData.remove(i);
                cookBookData.add(i, book);
                cookbookAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreateView so the bus and DeviceManager stop calling
        // this fragment.
        BusProvider.getInstance().unregister(this);
        DeviceManager.getInstance().unRegisterDeviceTypeChangeListener(this);
    }

    @Override
    public void onDeviceTypeChange(DeviceType type) {

    }
}
