/*
 * Sets the pull, release and refreshing prompts and a last-updated time on both ends of a
 * pull-to-refresh view. newInstance hands out one lazily created shared instance.
 */
package com.evnetix.antusedcar.custom;

import android.app.Activity;
import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 封装 上拉下拉 刷新文字
 * 
 */
public class PulltoRefreshDateLayout {

	/**
	 * volatile lets other threads see a fully built instance in newInstance's double-checked
	 * locking.
	 */
	private static volatile PulltoRefreshDateLayout pulltoRefreshDateLayout = null;

	/**
	 * constructor
	 */

	public PulltoRefreshDateLayout() {

	}

	public static PulltoRefreshDateLayout newInstance() {

		if (pulltoRefreshDateLayout == null) {
			synchronized (PulltoRefreshDateLayout.class) {
				// The second check inside the lock stops two threads that both passed the first
				// check from creating two instances.
				if (pulltoRefreshDateLayout == null) {
					pulltoRefreshDateLayout = new PulltoRefreshDateLayout();
				}
			}

		}

		return pulltoRefreshDateLayout;

	}

	/**
	 * init View
	 */
	public void initLayoutDateView(PullToRefreshBase<?> refreshView, Activity activity) {

		// (false, true) picks the pull-up load-more end; (true, false) below picks the pull-down
		// refresh end. The time shown is taken at this call.
		ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
		endLabels.setRefreshingLabel("正在加载中...");// 刷新时
		endLabels.setReleaseLabel("释放加载");// 下来达到一定距离时，显示的提示
		endLabels.setPullLabel("上拉加载");// 刚下来时，显示的提示
		endLabels.setLastUpdatedLabel(DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE));

		ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(true, false);
		startLabels.setRefreshingLabel("正在刷新中...");// 刷新时
		startLabels.setPullLabel("下拉刷新");// 刚下来时，显示的提示
		startLabels.setReleaseLabel("释放刷新");// 下来达到一定距离时，显示的提示
		startLabels.setLastUpdatedLabel(DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE));

	}

}
