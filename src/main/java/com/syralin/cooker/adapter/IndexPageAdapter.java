/*
 * Feeds an endlessly scrolling advert banner. getCount reports Integer.MAX_VALUE when any advert
 * exists, and each page position is reduced modulo the list size to pick an advert.
 * instantiateItem reuses a pooled page view when one is free, loads the advert picture into it and
 * sets a click that opens AdvertActivity with that advert. destroyItem returns removed pages to
 * the pool.
 */
package com.syralin.cooker.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.AdvertActivity;
import com.syralin.cooker.commonlib.bean.Advert;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * image Banner at index page
 */
public class IndexPageAdapter extends PagerAdapter {
	private List<Advert> adverts;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Detached page views that destroyItem keeps for reuse.
	 */
	private List<View> views;

	public IndexPageAdapter(Context context, List<Advert> adverts) {
		this.adverts = adverts;
		this.inflater = LayoutInflater.from(context);
		mContext = context;
		views =new ArrayList<View>();
	}

	@Override
	public int getCount() {
		// Zero adverts gives zero pages, so the modulo in instantiateItem never sees a size of
		// zero.
		return adverts.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView;
		if(views.size()>0){
			convertView = views.remove(0);
			// A pooled view that still has a parent cannot be added to the container again, so a
			// new view is inflated and the pooled one is dropped.
			if(convertView.getParent()!=null){
				convertView = inflater.inflate(R.layout.img_pageview_item, null);
			}
		}else{
			convertView = inflater.inflate(R.layout.img_pageview_item, null);
		}
		// With 4 adverts, position 9 shows advert 1.
		int pos = position % adverts.size();
		ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv);
		DisplayImageOptions options;
		// A placeholder while loading and on failure, memory and disk caching, RGB_565 bitmaps and
		// a zero corner radius.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.work_bg2)
				.showImageOnFail(R.drawable.work_bg2)
				.cacheInMemory(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader imageLoader = ImageLoader.getInstance();
		// The advert's picture name is appended to a fixed base address.
		imageLoader.displayImage(
				"http://cooker.example/file/g/key/"+ adverts.get(pos).getPictrue(), ivImg,
				options);
		ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The tag carries the advert's list index, which the click handler reads back.
		ivImg.setTag(pos);
		ivImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				Advert advert = adverts.get(position);
				Intent intent = new Intent();
				intent.putExtra("advert", advert);
				intent.setClass(mContext, AdvertActivity.class);
				mContext.startActivity(intent);
			}
		});
		container.addView(convertView);
		return convertView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view  =(View)object;
		container.removeView(view);
		// The view is pooled even if it still has a parent; instantiateItem checks for that before
		// reuse.
		views.add(view);
	}
}
