/*
 * onCreateView inflates the pager and dot row and creates the handler, so setData, setWheel and
 * setTime must come after it, and setCycle must come before setData, which reads isCycle to choose
 * the start page. setData takes the views exactly as given, so in cycle mode the caller supplies
 * the padded list, two longer than infos. From then on views, infos and isCycle are shared by the
 * adapter, the tap handler, the dots and the wheel. Each page selection repaints the dots through
 * infoIndex and restarts the wheel delay, and a pager that comes to rest on a padded end is moved
 * to its real page.
 */
package com.evnetix.antusedcar.fragment.index.rollimage;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CycleImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图: pages through image views, one indicator dot per image. In cycle mode the views are
 * [last, images..., first]: reaching a padded copy jumps to its real page, so paging never ends.
 * With setWheel(true) it turns to the next page every setTime ms; a tap goes to the listener.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	/**
	 * position is the pager's view position; info is already mapped to its entry in infos.
	 */
	public interface ImageCycleViewListener {
		void onImageClick(CycleImageEntity info, int position, View imageView);
	}

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private CycleViewPagerHandler handler;
	private final List<ImageView> views = new ArrayList<ImageView>();
	private List<CycleImageEntity> infos = new ArrayList<CycleImageEntity>();
	private ImageCycleViewListener listener;
	private boolean isCycle = false;
	private boolean isWheel = false;
	private int time = 5000;

	private final Runnable wheel = new Runnable() {
		@Override
		public void run() {
			if (views.size() > 1) {
				int next = viewPager.getCurrentItem() + 1;
				// Example in cycle mode with three images (five views): from view 4 the next would
				// be 5, so the pager jumps silently to view 1 and animates to view 2, the second
				// image.
				if (next >= views.size()) {
					// on the padded copy of the first image (cycle) or on the last image
					if (isCycle) {
						viewPager.setCurrentItem(1, false);
						next = 2;
					} else {
						next = 0;
					}
				}
				// The run never reposts itself; the page change this causes calls onPageSelected,
				// which schedules the next tick.
				viewPager.setCurrentItem(next, true);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cycle_view_pager, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.cycle_viewpager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.cycle_indicator);
		viewPager.addOnPageChangeListener(this);
		handler = new CycleViewPagerHandler(getActivity());
		return view;
	}

	@Override
	public void onDestroyView() {
		// Drops a pending tick so it never runs against the removed pager.
		handler.removeCallbacks(wheel);
		super.onDestroyView();
	}

	/** 是否循环; call before setData. */
	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setData(List<ImageView> views, List<CycleImageEntity> infos, ImageCycleViewListener listener) {
		this.views.clear();
		this.views.addAll(views);
		this.infos = infos;
		this.listener = listener;
		for (final ImageView imageView : views) {
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (CycleViewPager.this.listener != null) {
						int position = viewPager.getCurrentItem();
						CycleViewPager.this.listener.onImageClick(
								CycleViewPager.this.infos.get(infoIndex(position)), position, v);
					}
				}
			});
		}
		indicatorLayout.removeAllViews();
		// Three dp converted to pixels, e.g. 6 px at density 2.0.
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		// One dot per image, not per view, so the padded copies add no dots.
		for (int i = 0; i < infos.size(); i++) {
			ImageView dot = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			indicatorLayout.addView(dot, params);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return CycleViewPager.this.views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = CycleViewPager.this.views.get(position);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Cycle mode with more than one view starts on view 1, the first real image.
		int first = isCycle && views.size() > 1 ? 1 : 0;
		viewPager.setCurrentItem(first, false);
		// setCurrentItem reports no page change when the pager already stood on that page
		onPageSelected(first);
	}

	/** 是否自动轮播 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Uses the handler made in onCreateView; with fewer than two views a tick does nothing.
		scheduleWheel();
	}

	/** 轮播间隔 (ms) */
	public void setTime(int time) {
		this.time = time;
		scheduleWheel();
	}

	/** 圆点指示居中 */
	public void setIndicatorCenter() {
		((FrameLayout.LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		indicatorLayout.requestLayout();
	}

	private void scheduleWheel() {
		handler.removeCallbacks(wheel);
		if (isWheel) {
			handler.postDelayed(wheel, time);
		}
	}

	/** the index in infos of the image shown by view position */
	private int infoIndex(int position) {
		if (!isCycle || views.size() <= 1) {
			return position;
		}
		// E.g. with three images, view 0 maps to (0-1+3)%3 = 2, the last image, and view 4 maps to
		// 3%3 = 0, the first.
		return (position - 1 + infos.size()) % infos.size();
	}

	@Override
	public void onPageSelected(int position) {
		int selected = infoIndex(position);
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
					i == selected ? R.drawable.cycle_dot_selected : R.drawable.cycle_dot_unselected);
		}
		// The interval therefore counts from the last page shown, including pages reached by a
		// swipe.
		scheduleWheel();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 1) {
			int position = viewPager.getCurrentItem();
			if (position == 0) {
				// With five views, resting on view 0 moves to view 3 and resting on view 4 moves
				// to view 1; there is no animation, so the swap can't be seen.
				viewPager.setCurrentItem(views.size() - 2, false);
			} else if (position == views.size() - 1) {
				viewPager.setCurrentItem(1, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
