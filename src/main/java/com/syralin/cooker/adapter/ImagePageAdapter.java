/*
 * Drives an endlessly scrolling ViewPager of cookbook images; tapping one opens that cookbook's
 * detail screen. getCount reports Integer.MAX_VALUE whenever any book exists, and instantiateItem
 * maps each pager position onto the list with a modulo. Pages removed in destroyItem are pooled in
 * views, each with its ViewHolder as tag, and instantiateItem takes from that pool first.
 * getItemPosition answers POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.syralin.cooker.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.MenuDetailActivity;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.db.CookBookDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePageAdapter extends PagerAdapter {
	private List<CookBook> cookBooks;
	/**
	 * Pool of detached page views: destroyItem adds to the end and instantiateItem takes from the
	 * front.
	 */
	private List<View> views;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private Context context;

	public ImagePageAdapter(Context context,List<CookBook> cookBooks) {
		this.context = context;
		this.cookBooks = cookBooks;
		views = new ArrayList<View>();

		inflater = LayoutInflater.from(context);

		// Built once and shared by every page: a placeholder while loading and on failure, memory
		// and disk caching, RGB_565 bitmaps that use half the memory per pixel of ARGB_8888, and a
		// zero corner radius.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.work_bg2)
				.showImageOnFail(R.drawable.work_bg2)
				.cacheInMemory(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		imageLoader = ImageLoader.getInstance();
	}
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
		// all pages are destroyed and rebuilt from the current list.
		return POSITION_NONE;
	}
	@Override
	public int getCount() {
		// An empty list reports zero pages, which also keeps the modulo in instantiateItem from
		// dividing by zero.
		return cookBooks.size()==0?0:Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView;
		final ViewHolder holder;
		if (views.size() > 0) {
			convertView = views.remove(0);
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.img_pageview_item, container, false);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		}
		// With 3 books, pager positions 0, 3 and 6 all show book 0, and position 7 shows book 1.
		int pos = position % cookBooks.size();
		// A book without content requests no image, and a reused page drops the previous book's.
		if (cookBooks.get(pos).getContent()!= null) {
			imageLoader.displayImage(ConstantUtils.imgUrl
					+ cookBooks.get(pos).getContent().getImage(), holder.iv, options);
		} else {
			imageLoader.cancelDisplayTask(holder.iv);
			holder.iv.setImageResource(R.drawable.work_bg2);
		}
		// The tag holds the list index, not the pager position, so the click handler can index
		// cookBooks directly.
		holder.iv.setTag(pos);
		holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				CookBook book = cookBooks.get(position);
				Intent intent = new Intent(context,MenuDetailActivity.class);
				String property = book.getProperty();
				// isOffical is put only for a non-empty property: true for ok, false for anything
				// else. An empty or null property sends no such extra.
				if(!TextUtils.isEmpty(property)){
					if(property.equals("ok")){
						intent.putExtra("isOffical", true);
					}else{
						intent.putExtra("isOffical", false);
					}
				}
				// resource is 1 when CookBookDao reports the cookbook's menu id as downloaded, and
				// 0 otherwise.
				if (CookBookDao.getInstance(context).isDownLoad(book.getMenuId())) {
					intent.putExtra("resource", 1);
				} else {
					intent.putExtra("resource", 0);
				}
				intent.putExtra("cookbook", book);
				context.startActivity(intent);
			}
		});

		((ViewPager) container).addView(convertView);
		// The returned view is the page's key object; isViewFromObject matches it by identity.
		return convertView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// Removed pages are kept for reuse, so the pool holds only pages that were removed and not
		// yet taken back.
		views.add((View) object);
	}
	class ViewHolder {
		ImageView iv;
	}
}
