/*
 * Shows a store's cars in a pull-to-refresh list, fetched ten per page from the product-list
 * endpoint with productState 1. initGetData asks for page 1, and each successful reply is parsed
 * by UnparsedData into the shared list. The first reply after start, or after a pull-down, posts
 * message 1 to UIHandler, which finds the list view, binds the adapter and sets the pull and
 * item-click listeners. After that, pull-down clears the list and restarts at page 1, pull-up asks
 * for the next page, and tapping a row opens the detail screen with that car's pid and name.
 */
package com.evnetix.antusedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.XiajiaCarListAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 下架车辆Activity
 * 
 */
public class XiajiaCarActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backImageView;
	private TextView backTextView;
	private TextView titleTextView;
	private PullToRefreshListView listView;
	private List<CarPFInfo> list;
	private XiajiaCarListAdapter myAdapter;
	private GetSMSMessage getSMSMessage;
	private RequestParams params;
	/**
	 * One-based index of the last page asked for. A reply that brings no data steps it back, so
	 * the same page is asked for again.
	 */
	private int addtimes;
	/**
	 * True when the next successful reply must build the adapter and listeners instead of only
	 * redrawing the list.
	 */
	private Boolean first = true;
	/**
	 * Replaced by a fresh UIHandler each time UnparsedData runs.
	 */
	private Handler handler;

	@Override
	protected int getContentViewId() {
		return R.layout.xiajiacheliang;
	}

	@Override
	protected void initVariable() {

	}

	private void initTopbar() {
		titleTextView.setText("下架车辆");
	}

	/**
	 * isHeader true means a pull-down: restart at page 1 with an empty list and let the next reply
	 * rebind the view. Otherwise the page index goes up by one, so a pull-up while on page 2 asks
	 * for page 3. This runs only after UIHandler has found listView and set the refresh listener.
	 */
	private void changeList(boolean isHeader) {
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(listView, this);
		if (isHeader) {
			addtimes = 1;
			list.clear();
			first = true;
		} else {
			addtimes++;
		}
		getData(addtimes);
		// Ends the refresh animation and redraws the list after 200 ms, whether or not the request
		// has answered by then. A later page's reply redraws the list itself.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
				myAdapter.notifyDataSetChanged();
			}
		}, 200);
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		titleTextView = (TextView) findViewById(R.id.erji_title_text);
	}

	@Override
	protected void initGetData() {
		initTopbar();
		addtimes = 1;
		getData(addtimes);
	}

	/**
	 * The addtimes parameter hides the field. The callbacks test the page that was asked for but
	 * step back the field. For example, if page 3 answers with a status other than "true", the
	 * field drops from 3 to 2 and the next pull-up asks for page 3 again. Page 1 is never stepped
	 * back.
	 */
	protected void getData(int addtimes) {
		getSMSMessage = new GetSMSMessage();
		params = new RequestParams();
		params.put("storeId", app.getPersonal_information().getStoreId());
		params.put("productState", 1);
		params.put("pageIndex", addtimes);
		params.put("pageSize", 10);
		getSMSMessage.getsms("http://carstore.example/app/Home/ProductList",
				params, new GetSMSMessage.GetUserInfoListener() {
					@Override
					public void success(String statusCode, String SMSmessage) {
						if (statusCode.equals("true")) {
							// The reply body is a bare JSON array. Wrapping it as the value of
							// "name" lets UnparsedData read it with getJSONArray.
							UnparsedData("{\"name\":" + SMSmessage + "}");
							// Only the first reply after start or after a pull-down builds the
							// list view. Later pages are appended and redrawn here.
							if (first) {
								first = false;
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							} else {
								myAdapter.notifyDataSetChanged();
							}
						} else {
							toastMessage("无更多车辆信息");
							if (addtimes > 1) {
								XiajiaCarActivity.this.addtimes--;
							}
						}
					}

					@Override
					public void fail(int statusCode, String statusMsg) {
						Log.d("sms", statusMsg);
						toastMessage(statusMsg);
						if (addtimes > 1) {
							XiajiaCarActivity.this.addtimes--;
						}
					}
				});
	}

	/**
	 * Appends one CarPFInfo per array element to list, and creates list on first use. A missing
	 * field or bad JSON stops the loop at that element but keeps the earlier ones: with three
	 * elements where the second lacks "Coty", only the first is added.
	 */
	protected void UnparsedData(String SMSmessage) {
		handler = new UIHandler();
		if (list == null) {
			list = new ArrayList<CarPFInfo>();
		}
		JSONObject object = null;
		try {
			JSONArray jsonArray = new JSONObject(SMSmessage).getJSONArray("name");
			for (int i = 0; i < jsonArray.length(); i++) {
				object = jsonArray.getJSONObject(i);
				CarPFInfo info = new CarPFInfo();
				// The thumbnail URL is built from the record's storeid and its image file name.
				info.setImage("http://carstore.example/upload/store/" + object.getString("storeid")
						+ "/product/show/thumb300_200/" + object.getString("image"));
				info.setName(object.getString("name"));
				info.setBrandsName(object.getString("brandsName"));
				info.setCarAddress(object.getString("CarAddress"));
				info.setCoty(object.getString("Coty"));
				// A unit suffix is appended to the mileage for display.
				info.setDrivingMileage(object.getString("DrivingMileage") + "万公里");
				info.setLevelGrade(object.getString("LevelGrade"));
				info.setOnTime(object.getString("OnTime"));
				info.setPid(object.getString("pid"));
				info.setRowId(object.getString("rowId"));
				info.setShopprice(object.getString("shopprice"));
				info.setStoreid(object.getString("storeid"));
				info.setEmissionStandard(object.getString("EmissionStandard"));
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
			this.finish();
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// On this path UnparsedData has always run first, so list is already set.
				if (list != null) {
					// listView is looked up here rather than in initView, so it stays null until
					// the first successful reply.
					listView = (PullToRefreshListView) findViewById(R.id.xiajia_listview);
					myAdapter = new XiajiaCarListAdapter(XiajiaCarActivity.this,
							list);
					listView.setAdapter(myAdapter);
					PulltoRefreshDateLayout.newInstance().initLayoutDateView(
							listView, XiajiaCarActivity.this);
					listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							changeList(true);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							changeList(false);
						}
					});
					// BOTH turns on pull-down (reload from page 1) and pull-up (next page).
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					listView.setOnItemClickListener(new OnItemClickListenerImpl());
				} else {
					toastMessage("没有数据");
				}
				break;
			default:
				break;
			}
		}
	}

	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Intent intent = new Intent(XiajiaCarActivity.this,
					StarCarDetailActivity.class);
			// Positions given to this listener are one above the list index, so position 1 maps to
			// list entry 0. pid is parsed to int, so a non-numeric pid throws
			// NumberFormatException.
			intent.putExtra("name", list.get(position - 1).getName());
			intent.putExtra("pid", Integer.parseInt(list.get(position - 1)
					.getPid()));
			startActivity(intent);
		}

	}

}
