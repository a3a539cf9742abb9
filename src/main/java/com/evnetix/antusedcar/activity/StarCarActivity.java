/*
 * Shows a paged grid of star cars inside a pull-to-refresh scroll view and opens a detail screen
 * for a tapped car. initGetData shows a progress dialog and requests page 1. getData posts
 * pageIndex and a pageSize of 10, and it feeds each response whose state is "true" through
 * ParserJsonDatas into the entities list. The first flag decides whether that response builds the
 * adapter and wires the listeners or only notifies the adapter. Pulling down resets to page 1,
 * pulling up moves to the next page, and an empty or failed response rolls the page counter back.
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
import com.evnetix.antusedcar.adapter.StarCarMoreAdapter;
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

public class StarCarActivity extends BaseActivity implements View.OnClickListener {
	private CustomGridView customGridView;
	private TextView titleTextView, backTextView;
	private ImageView backImageView;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * addtimes is the 1-based page last requested; carPid and nameString hold the tapped car until
	 * they are passed to the detail screen.
	 */
	private int addtimes, carPid;
	private List<StarCarMoreEntity> entities;
	private String nameString;
	private StarCarMoreAdapter adapter;
	/**
	 * Boxed flag that must be set before any response arrives, or unboxing it fails.
	 */
	private Boolean first;
	private CustomProgressDialog dialog;

	private void showDialog() {
		dialog = new CustomProgressDialog(this, R.anim.frame);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.mx_car_more;
	}

	@Override
	protected void initVariable() {

	}

	private void initTopbar() {
		titleTextView.setText("明星车辆");
	}

	@Override
	protected void initView() {
		customGridView = (CustomGridView) findViewById(R.id.mxmore_gridview);
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		titleTextView = (TextView) findViewById(R.id.erji_title_text);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.starcar_freshview);
	}

	/**
	 * The parameter shadows the field, so the checks below test the requested page while the
	 * decrements change the field.
	 */
	protected void getData(int addtimes) {
		DownloadStarCarDetailRequest starCarDetailRequest = new DownloadStarCarDetailRequest();
		RequestParams params = new RequestParams();
		params.put("pageIndex", addtimes);
		params.put("pageSize", 10);
		starCarDetailRequest.getData("http://usedcar.example/app/home/ProductList",
				params,
				new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

					@Override
					public void success(String state, String responseString) {
						// Defaults to "false", so a body that is not JSON or lacks a state is
						// treated like an empty page.
						String responseState = "false";
						try {
							responseState = new JSONObject(responseString)
									.getString("state");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (responseState.equals("true")) {

							if (entities == null) {
								entities = new ArrayList<StarCarMoreEntity>();
							}

							// The parser receives the list gathered so far, and its return value
							// replaces the field.
							entities = ParserJsonDatas.parserCarMoreData(
									entities, responseString);
							if (first) {
								first = false;
								adapter = new StarCarMoreAdapter(
										StarCarActivity.this, entities);
								customGridView.setAdapter(adapter);
								dialog.dismiss();

								PulltoRefreshDateLayout
										.newInstance()
										.initLayoutDateView(
												pullToRefreshScrollView,
												StarCarActivity.this);
								// Refresh listeners are attached only here, after a successful
								// load, so changeList always finds a non-null adapter.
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
								
								// BOTH enables pulling down to reload from page 1 and pulling up
								// to fetch the next page.
								pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

								customGridView
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												// The tapped position indexes the entities list, and
												// that car's pid and name go to the detail screen as
												// extras.
												carPid = entities
														.get(position).getPid();
												nameString = entities
														.get(position)
														.getName();

												Intent intent = new Intent(
														StarCarActivity.this,
														StarCarDetailActivity.class);
												intent.putExtra("pid", carPid);
												intent.putExtra("name",
														nameString);

												startActivity(intent);

											}
										});
							} else {
								adapter.notifyDataSetChanged();
							}

						} else {
							dialog.dismiss();
							toastMessage("没有更多车辆信息！");
							// Rolls back a page that returned nothing. Pulling up from page 2 asks
							// for page 3; if that fails, the field drops back to 2, so the next
							// pull asks for 3 again. Page 1 is never decremented.
							if (addtimes > 1) {
								StarCarActivity.this.addtimes--;
							}
						}

					}

					@Override
					public void fail(int errorCode, String errorMessage) {
						dialog.dismiss();
						toastMessage(errorMessage);
						if (addtimes > 1) {
							StarCarActivity.this.addtimes--;
						}
					}
				});
	}

	/**
	 * true means pull down: reset to page 1, drop the old entries and mark the load as fresh so
	 * the adapter is rebuilt. false means pull up to the next page.
	 */
	private void changeList(boolean upordown) {
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(
				pullToRefreshScrollView, this);
		if (upordown) {
			// down
			addtimes = 1;
			entities.clear();
			first = true;
		} else {
			addtimes++;

		}
		getData(addtimes);

		// The refresh indicator ends after a fixed 200 ms, not when the response arrives; the
		// response handler updates the grid again when the data lands.
		pullToRefreshScrollView.postDelayed(new Runnable() {

			@Override
			public void run() {
				pullToRefreshScrollView.onRefreshComplete();

				adapter.notifyDataSetChanged();
			}
		}, 200);

	}

	/**
	 * The progress dialog is created before the first request, because the response handlers
	 * dismiss it.
	 */
	@Override
	protected void initGetData() {
		initTopbar();
		showDialog();
		first = true;
		addtimes = 1;
		getData(addtimes);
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
		case R.id.erji_back_text:
		case R.id.erji_back_image:
			finish();
			break;

		default:
			break;
		}

	}

}
