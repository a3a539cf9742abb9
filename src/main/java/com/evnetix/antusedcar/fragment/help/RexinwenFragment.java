/*
 * Loads a paged news list from the server into a list view inside a pull-to-refresh scroll view,
 * and opens a detail screen for a tapped item. initGetData shows a progress dialog and asks for
 * page 1. The first successful response looks up the views, binds an adapter over the shared
 * entities list and installs the pull and item-click listeners. After that, pull-down restarts
 * from page 1 and re-arms the first-bind path, while pull-up asks for the next page.
 */
package com.evnetix.antusedcar.fragment.help;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.NewsDetailActivity;
import com.evnetix.antusedcar.adapter.NewsAdapter;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.custom.CustomListView;
import com.evnetix.antusedcar.custom.CustomProgressDialog;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.entity.NewsEntity;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * 懂车知识 热新闻页面
 */
public class RexinwenFragment extends BaseFragment {
	/**
	 * Looked up only in the first-bind branch of getData's success, so this and
	 * pullToRefreshScrollView stay null until a page has loaded once.
	 */
	private CustomListView customListView;
	private PullToRefreshScrollView pullToRefreshScrollView;
	private int newsid;
	private String titleString;

	/**
	 * Shared by the parser call, the adapter and the item-click handler; created on the first
	 * success and cleared by pull-down.
	 */
	private List<NewsEntity> entities;
	/**
	 * Current 1-based page number sent as pageIndex; pull-up raises it before the request and fail
	 * lowers it again.
	 */
	private int addtimes;
	private CustomProgressDialog dialog;
	private NewsAdapter adapter;
	/**
	 * True until the list is bound; pull-down sets it back to true so the next success builds a
	 * new adapter over the same list.
	 */
	private Boolean first = true;

	/**
	 * Each call creates a new dialog and overwrites the field, so only the latest one can be
	 * dismissed through it.
	 */
	private void showDialog() {
		dialog = new CustomProgressDialog(getActivity(), R.anim.frame);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getContentViewId() {

		return R.layout.fragment_rexinwen;
	}

	@Override
	protected void initVariable() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initGetData() {
		showDialog();
		addtimes = 1;
		getData(addtimes);
	}

	@Override
	protected void initWidgetListener() {

	}

	/**
	 * 网络请求
	 *
	 * @param addtimes
	 */
	private void getData(int addtimes) {
		DownloadStarCarDetailRequest downloadStarCarDetailRequest = new DownloadStarCarDetailRequest();
		RequestParams params = new RequestParams();
		params.put("pageIndex", addtimes);
		// The page size is fixed at 10 and the news type at 1 for every page.
		params.put("pageSize", 10);
		params.put("newType", 1);
		downloadStarCarDetailRequest
				.getData(
						"http://usedcar-app.example/app/home/GetNewList",
						params,
						new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

							@Override
							public void success(String statusCode,
												String responseString) {
								// Only the status string "true" counts as success; any other value
								// shows the no-more-news toast and leaves addtimes as it is.
								if (statusCode.equals("true")) {
									if (entities == null) {
										entities = new ArrayList<NewsEntity>();
									}
									// The parser gets the current list and its return value
									// replaces the field, which the adapter built below then
									// shares.
									entities = ParserJsonDatas.parserNewsData(
											entities, responseString);
									// The progress dialog opened in initGetData is dismissed in
									// this first-bind branch, or in fail. A later page notifies the
									// adapter here.
									if (first) {
										first = false;
										customListView = (CustomListView) view
												.findViewById(R.id.rexinwen_listview);
										pullToRefreshScrollView = (PullToRefreshScrollView) view
												.findViewById(R.id.pullsc1);
										adapter = new NewsAdapter(getActivity(),
												entities);
										customListView.setAdapter(adapter);
										dialog.dismiss();
										PulltoRefreshDateLayout
												.newInstance()
												.initLayoutDateView(
														pullToRefreshScrollView,
														getActivity());
										// 下拉刷新的监听
										pullToRefreshScrollView
												.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
													@Override
													public void onPullDownToRefresh(
															PullToRefreshBase<ScrollView> refreshView) {
														changeList(true);
													}

													@Override
													public void onPullUpToRefresh(
															PullToRefreshBase<ScrollView> refreshView) {
														changeList(false);
													}
												});
										pullToRefreshScrollView
												.setMode(PullToRefreshBase.Mode.BOTH);

										// 点击之后跳转
										customListView
												.setOnItemClickListener(new AdapterView.OnItemClickListener() {

													@Override
													public void onItemClick(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {

														// The position indexes entities directly, so the
														// list must hold the adapter's items in the same
														// order.
														newsid = entities.get(
																position)
																.getNewsid();
														titleString = entities
																.get(position)
																.getTitle();
														Intent intent = new Intent(
																getActivity(),
																NewsDetailActivity.class);
														intent.putExtra(
																"newsid", newsid);
														intent.putExtra(
																"title",
																titleString);
														startActivity(intent);

													}

												});
									} else {
										adapter.notifyDataSetChanged();
									}

								} else {
									toastMessage("无更多新闻信息");
								}
							}

							@Override
							public void fail(int statusCode, String statusMsg) {
								Log.d("sms", statusMsg);
								dialog.dismiss();
								toastMessage(statusMsg);
								// This reads the addtimes parameter, the page this request asked
								// for. For example, if page 3 fails, the field becomes 2 and the
								// next pull-up asks for page 3 again. A failed page 1 leaves it at
								// 1.
								if (addtimes > 1) {// 上拉加载失败,退回页码
									RexinwenFragment.this.addtimes = addtimes - 1;
								}
							}
						});
	}

	/**
	 * 拉动改变数据显示
	 *
	 * @param First 是否从第一页重新加载
	 */
	private void changeList(boolean First) {
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(
				pullToRefreshScrollView, getActivity());
		// True for pull-down: restart at page 1 and empty the list so the next response rebuilds
		// it from scratch.
		if (First) {
			addtimes = 1;
			entities.clear();
			first = true;
		} else {
			++addtimes;
		}
		getData(addtimes);
		// Refresh completion runs 200 ms after the request is issued, not when its response
		// arrives; a later page's response notifies the adapter itself.
		pullToRefreshScrollView.postDelayed(new Runnable() {

			@Override
			public void run() {
				pullToRefreshScrollView.onRefreshComplete();
				// adapter is set here, because changeList is only reachable through the listeners
				// installed after the adapter is created.
				adapter.notifyDataSetChanged();
			}
		}, 200);
	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {

	}

}
