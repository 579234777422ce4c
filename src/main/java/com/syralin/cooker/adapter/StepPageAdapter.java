/*
 * Feeds a ViewPager one page per MakeStep in the supplied list, each showing a step number, the
 * step's text and its image loaded through Universal Image Loader. instantiateItem builds and
 * attaches a page and returns that View as its key, isViewFromObject matches keys by identity, and
 * destroyItem detaches the same View.
 */
package com.syralin.cooker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.MakeStep;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

import java.util.List;

public class StepPageAdapter extends PagerAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MakeStep> makeSteps;
	public StepPageAdapter(Context context,List<MakeStep> makeSteps) {
		this.context = context;
		this.makeSteps = makeSteps;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.makeSteps.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with attachToRoot false and added to the container explicitly below, so the
		// page is attached exactly once.
		View imageShow = inflater.inflate(R.layout.step_more_item, container, false);
		ImageView imgView = (ImageView) imageShow.findViewById(R.id.iv_center);
		TextView tv_stepNum = (TextView) imageShow.findViewById(R.id.tv_stepNum);
		TextView tv_descprition = (TextView) imageShow.findViewById(R.id.tv_descprition);
		// Step numbers are one-based: position 0 shows step 1.
		tv_stepNum.setText("步骤"+(position+1));
		tv_descprition.setText(makeSteps.get(position).getContent());
		// Both the loading and the failure placeholder are work_bg2; RGB_565 decodes at two bytes
		// per pixel instead of four for ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.work_bg2)
        .showImageOnFail(R.drawable.work_bg2)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		ImageLoader imageLoader=ImageLoader.getInstance();
		imageLoader.displayImage(ConstantUtils.imgUrl+makeSteps.get(position).getImage(), imgView,options);
		((ViewPager) container).addView(imageShow);

		// Returning the View itself is what lets isViewFromObject compare by identity and
		// destroyItem cast the key back to a View.
		return imageShow;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}


}
