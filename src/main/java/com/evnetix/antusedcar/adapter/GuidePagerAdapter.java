/*
 * Pages a fixed list of ready-made views. Each page's view is itself the key ViewPager tracks: it
 * is added to the container when needed and removed when dropped.
 */
package com.evnetix.antusedcar.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the guide screen, one prepared view each.
 */
public class GuidePagerAdapter extends PagerAdapter {

	private List<View> views;
	private Activity activity;

	public GuidePagerAdapter(List<View> views, Activity activity) {
		this.views = views;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the view it added as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view. It stays in the list and is added again if the page comes back.
		container.removeView((View) object);
	}
}
