/*
 * Shows the current user's browsing history of cars as a paged list, ten per page. initGetData
 * asks for page 1. A successful reply is parsed into the shared list by UnparsedData, and the
 * first one sends a message to UIHandler, which binds the list view, its adapter and the
 * pull-to-refresh listeners. Later pulls go through changeList, which resets or advances the page
 * and calls getData again, and tapping a row opens the detail screen for that car.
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
import com.evnetix.antusedcar.adapter.BuyCarListAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backImageView;
	private TextView titleTextView,backTextView;
	private RequestParams params;
	private GetSMSMessage getSMSMessage;

	private Handler handler;

	private PullToRefreshListView listView;
	/**
	 * Filled by UnparsedData and shared by reference with the adapter, so appended pages show
	 * after notifyDataSetChanged.
	 */
	private List<CarPFInfo> list;
	private BuyCarListAdapter myAdapter;
	/**
	 * True until a reply has been handed to UIHandler; a pull-down sets it again so the adapter is
	 * rebuilt.
	 */
	private Boolean first = true;
	/**
	 * Page of the latest request, starting at 1; empty or failed later pages step it back.
	 */
	private int addtimes;

	@Override
	protected int getContentViewId() {
		return R.layout.scan;
	}
	@Override
	protected void initVariable() {
	}

	/**
	 * With refresh true, paging restarts at page 1 with an emptied list. With refresh false, the
	 * next page is fetched and appended.
	 */
	private void changeList(boolean refresh) {
		// Called only from the pull listeners set in UIHandler, so listView, list and myAdapter
		// already exist. Example: with page 2 loaded, a pull-up asks for page 3, while a pull-down
		// empties the list and asks for page 1.
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(listView, this);
		if (refresh) {
			addtimes = 1;
			list.clear();
			first = true;
		} else {
			addtimes++;
		}
		getData(addtimes);
		// Stops the refresh indicator and redraws after a fixed 200 ms, independent of the
		// request. A later page's reply redraws the list itself.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
				myAdapter.notifyDataSetChanged();
			}
		}, 200);
	}

	protected void getData(int addtimes) {
		getSMSMessage = new GetSMSMessage();
		// Each request builds fresh parameters keyed by the signed-in user's uid, so this needs
		// the application's personal information to be present.
		params = new RequestParams();
		params.put("uid", app.getPersonal_information().getUid());
		
		params.put("pageIndex", addtimes);
		params.put("pageSize", 10);
		getSMSMessage.getsms("http://usedcars.example/app/home/GetBrowseProduct",
				params, new GetSMSMessage.GetUserInfoListener() {
					@Override
					public void success(String statusCode, String SMSmessage) {
						// The status arrives as text and is compared with the string "true".
						if (statusCode.equals("true")) {
							// the response is a bare JSON array; wrap it so it can be read as an object
							UnparsedData("{\"name\":" + SMSmessage + "}");
							
							// UnparsedData has just created handler, which this first-reply branch
							// depends on.
							if (first) {
								first = false;
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							} else {
								myAdapter.notifyDataSetChanged();
							}
						} else {
							// Any non-true status, even on page 1, only shows this toast, and the
							// screen stays open. A later page is asked for again on the next pull.
							toastMessage("无更多车辆信息");
							// The addtimes tested here is the page this request asked for; the
							// field is stepped back so the next pull-up repeats that page, e.g. 3
							// goes back to 2 and the next pull asks for 3.
							if (addtimes > 1) {
								ScanActivity.this.addtimes--;
							}
						}
					}
					@Override
					public void fail(int statusCode, String statusMsg) {
						Log.d("sms", statusMsg);
						toastMessage(statusMsg);
						// Page 1 is never stepped back, keeping the field at 1 or above.
						if (addtimes > 1) {
							ScanActivity.this.addtimes--;
						}
					}
				});
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		titleTextView = (TextView) findViewById(R.id.erji_title_text);
	}

	private void initTopbar() {
		// Needs titleTextView, which is looked up in initView.
		titleTextView.setText("浏览记录");
	}

	@Override
	protected void initGetData() {
		// Loads page 1 once the title is set.
		initTopbar();
		addtimes = 1;
		getData(addtimes);
	}

	protected void UnparsedData(String SMSmessage) {
		// handler is recreated on every parse, and the success path relies on that before it sends
		// its message.
		handler = new UIHandler();
		if (list == null) {
			list = new ArrayList<CarPFInfo>();
		}
		// A non-array reply or any missing key throws JSONException, which is only logged; entries
		// parsed before it stay in the list.
		try {
			JSONObject jsonObject = new JSONObject(SMSmessage);
			JSONArray jsonArray = jsonObject.getJSONArray("name");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				CarPFInfo p = new CarPFInfo();
				// This endpoint uses capitalised keys (StoreId, ShowImg, Pid), unlike the product
				// list; e.g. StoreId "12" and ShowImg "a.jpg" give
				// .../store/12/product/show/thumb300_200/a.jpg.
				p.setImage("http://usedcars.example/upload/store/"
						+ object.getString("StoreId") + "/product/show/thumb300_200/"
						+ object.getString("ShowImg"));
				p.setName(object.getString("Name"));
				p.setCarAddress(object.getString("CarAddress"));
				p.setCoty(object.getString("Coty"));
				p.setDrivingMileage(object.getString("DrivingMileage") + "万公里");
				p.setLevelGrade(object.getString("LevelGrade"));
				p.setOnTime(object.getString("OnTime"));
				p.setPid(object.getString("Pid"));
				p.setShopprice(object.getString("ShopPrice"));
				p.setStoreid(object.getString("StoreId"));
				list.add(p);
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
		// Both back controls finish the screen.
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
		}
	}
	@SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (list != null) {
					// Binds the adapter to the shared list and enables pulling in both directions.
					listView = (PullToRefreshListView) findViewById(R.id.scan_listview);
					myAdapter = new BuyCarListAdapter(ScanActivity.this, list);
					listView.setAdapter(myAdapter);
					PulltoRefreshDateLayout.newInstance().initLayoutDateView(
							listView, ScanActivity.this);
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
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					listView.setOnItemClickListener(new OnItemClickListenerImpl());
				} else {
					toastMessage("list=null");
				}
				break;
			}
		}
	}
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				Intent intent = new Intent(ScanActivity.this,
						StarCarDetailActivity.class);
				// Row positions run one ahead of list indices, so position 1 reads list index 0; a
				// non-numeric Pid throws NumberFormatException when parsed below.
				intent.putExtra("name", list.get(position-1).getName());
				intent.putExtra("pid",
						Integer.parseInt(list.get(position-1).getPid()));
				startActivity(intent);
		}
		
	}
}
