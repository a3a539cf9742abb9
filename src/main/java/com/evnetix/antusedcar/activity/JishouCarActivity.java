/*
 * Shows a grid of urgent-sale cars, loaded ten at a time, and lets the user page through them with
 * pull-to-refresh. initGetData sets the title, shows a progress dialog and requests page 1.
 * getData's success callback merges the parsed entries into the shared entities list. The first
 * successful load (tracked by first) builds the adapter, dismisses the dialog and installs the
 * refresh and item-click listeners; later loads only notify the adapter. changeList moves the page
 * counter addtimes, and the failure paths roll it back so it points at the last page that loaded.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.JishouCarMoreAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.CustomGridView;
import com.evnetix.antusedcar.custom.CustomProgressDialog;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.entity.StarCarMoreEntity;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 急售车辆
 */

public class JishouCarActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backImageView;
	private TextView titleTextView;
	private TextView backTextView;
	/**
	 * True until a successful response has built the adapter; initTopbar and a pull-down set it
	 * back to true so the next success rebuilds the adapter and listeners.
	 */
	private Boolean first;

	private PullToRefreshScrollView pullToRefreshScrollView;
	// 适配器
	private JishouCarMoreAdapter adapter;
	private CustomGridView customGridView;
	private List<StarCarMoreEntity> entities;
	private CustomProgressDialog dialog;
	private int carPid;// 选中车辆的id
	private String nameString;

	/**
	 * 1-based page number sent as pageIndex. Pull-up increments it before the request, and a
	 * failed or empty page past the first decrements it again; for example, page 3 failing leaves
	 * it at 2, so the next pull-up asks for 3 again.
	 */
	private int addtimes;// 显示页

	@Override
	protected int getContentViewId() {
		return R.layout.js_car_more;
	}

	@Override
	protected void initVariable() {

	}

	/**
	 * The animated progress dialog cannot be closed by touching outside it; the response callbacks
	 * dismiss it.
	 */
	private void showDialog() {
		dialog = new CustomProgressDialog(this, R.anim.frame);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	private void initTopbar() {
		titleTextView.setText("急售车辆");
		first = true;
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		titleTextView = (TextView) findViewById(R.id.erji_title_text);
		backTextView = (TextView) findViewById(R.id.erji_back_text);

		customGridView = (CustomGridView) findViewById(R.id.jsmore_gridview);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullsc1);

	}

	/**
	 * 获取数据
	 */
	protected void getData(int times) {
		// The same callback handles both the initial load and every later refresh, so its branches
		// depend on first and on the value of times captured for this request.
		DownloadStarCarDetailRequest request = new DownloadStarCarDetailRequest();
		// 网络请求的分页条件pageIndex，pageSize
		RequestParams params = new RequestParams();
		params.put("pageIndex", times);
		params.put("pageSize", 10);

		request.getData("http://usedcar-app.example/app/home/ProductList", params,
				new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

					@Override
					public void success(String code, String message) {
						// Defaults to "false", so a body that is not JSON or has no state field is
						// treated like an empty page.
						String state = "false";
						try {
							state = new JSONObject(message)
									.getString("state");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (state.equals("true")) {
							if (entities == null) {
								entities = new ArrayList<StarCarMoreEntity>();
							}
							// The parser receives the existing list and its result replaces the
							// field, so each new page is appended to what is already shown.
							entities = ParserJsonDatas.parserCarMoreData(
									entities, message);

							// Only the first success after start-up or after a pull-down creates
							// the adapter and wires the listeners; a pull-down runs this branch
							// again, so the adapter is rebuilt on the cleared and refilled list.
							if (first) {
								first = false;
								adapter = new JishouCarMoreAdapter(
										JishouCarActivity.this, entities);
								customGridView.setAdapter(adapter);
								dialog.dismiss();
								// 初始化滑动更新
								PulltoRefreshDateLayout.newInstance()
										.initLayoutDateView(
												pullToRefreshScrollView,
												JishouCarActivity.this);
								// 设置刷新监听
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

								// BOTH lets a pull-down reload from page 1 and a pull-up fetch the
								// next page.
								pullToRefreshScrollView
										.setMode(PullToRefreshBase.Mode.BOTH);

								// 点击条目跳转详情
								customGridView
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												// Reads entities at click time, so the position maps
												// to the list as it stands after later pages were
												// appended.
												carPid = entities
														.get(position).getPid();
												nameString = entities.get(
														position).getName();
												Intent i = new Intent(
														JishouCarActivity.this,
														StarCarDetailActivity.class);
												i.putExtra("pid", carPid);
												i.putExtra("name", nameString);
												startActivity(i);
											}

										});
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							dialog.dismiss();
							toastMessage("没有更多车辆信息！");
							// Only paging past page 1 is rolled back; a failed page 1 leaves
							// addtimes at 1.
							if (times > 1) {
								addtimes--;
							}
						}
					}

					@Override
					public void fail(int code, String message) {
						dialog.dismiss();
						toastMessage(message);
						if (times > 1) {
							addtimes--;
						}
					}

				});

	}

	@Override
	protected void initGetData() {
		initTopbar();

		showDialog();
		addtimes = 1;
		getData(addtimes);

	}

	/**
	 * A pull-down (isDown true) restarts at page 1 with an emptied list and first reset to true; a
	 * pull-up only advances the page. The refresh indicator is closed after a fixed 200 ms, not
	 * when the response arrives, and the redraw there shows the cleared list right away on a
	 * pull-down.
	 */
	private void changeList(boolean isDown) {
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(
				pullToRefreshScrollView, JishouCarActivity.this);
		if (isDown) {
			addtimes = 1;
			entities.clear();
			first = true;
		} else {
			addtimes++;
		}
		getData(addtimes);

		pullToRefreshScrollView.postDelayed(new Runnable() {

			@Override
			public void run() {
				pullToRefreshScrollView.onRefreshComplete();
				adapter.notifyDataSetChanged();
			}
		}, 200);

	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);

	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {

	}

	@Override
	protected Activity getAppActivity() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
		}
	}

}
