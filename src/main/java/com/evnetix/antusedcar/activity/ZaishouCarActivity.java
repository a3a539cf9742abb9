/*
 * Shows one store's cars for sale in a pull-to-refresh list that is fetched from the server ten
 * rows at a time. initGetData asks for page 1, and getData posts storeId, productState 0,
 * pageIndex and pageSize. On success, UnparsedData appends the parsed rows to the shared list. The
 * first success of a cycle sends message 1 to UIHandler, which binds the adapter and installs the
 * refresh and click listeners; later successes only notify the adapter. Pulling down restarts at
 * page 1, and pulling up asks for the next page.
 */
package com.evnetix.antusedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.ZaishouCarListAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;
import com.evnetix.antusedcar.utils.GetSMSMessage.GetUserInfoListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZaishouCarActivity extends BaseActivity implements OnClickListener {
	private TextView titleTextView;
	private ImageView backImageView;
	private TextView backTextView;
	private PullToRefreshListView listView;
	private int addtimes;
	private RequestParams params;
	/**
	 * Shared by the adapter, the click listener and UnparsedData; it is created on the first parse
	 * and cleared on pull-down.
	 */
	private List<CarPFInfo> list;									// 存放数据列表
	private ZaishouCarListAdapter myAdapter;
	/**
	 * True until the first successful response of a load cycle; pull-down sets it back so the
	 * adapter is rebuilt.
	 */
	private Boolean first = true;
	private GetSMSMessage getSMSMessage;
	private Handler handler;
	
	@Override
	protected int getContentViewId() {
		return R.layout.zaishoucar;
	}

	private void initTopbar() {
		this.titleTextView.setText("在售车辆");
	}

	private class OnItemClickListenerImpl implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position 包含列表头部，需减一
			Intent intent = new Intent(ZaishouCarActivity.this,StarCarDetailActivity.class);
			intent.putExtra("name", list.get(position - 1).getName());
			// The pid string must be numeric, because parseInt throws NumberFormatException
			// otherwise.
			intent.putExtra("pid", Integer.parseInt(list.get(position-1).getPid()));
			startActivity(intent);
		}

	}

	@Override
	protected void initVariable() {
		
	}

	@SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(list == null){
					toastMessage("没有数据");
					break;
				}
				// listView is assigned only here, so changeList, which runs only from the refresh
				// listener set up below, never sees it unset.
				listView = (PullToRefreshListView) findViewById(R.id.zaishou_listview);
				myAdapter = new ZaishouCarListAdapter(ZaishouCarActivity.this,list);
				listView.setAdapter(myAdapter);
				PulltoRefreshDateLayout.newInstance().initLayoutDateView(
						listView, ZaishouCarActivity.this);
				listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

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

				// BOTH enables both gestures: pull-down calls changeList(true) and pull-up calls
				// changeList(false).
				listView.setMode(Mode.BOTH);
				listView.setOnItemClickListener(new OnItemClickListenerImpl());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Works out the page to request from the gesture, fetches it, and ends the refresh animation
	 * after 200 ms whether or not the reply has arrived yet.
	 */
	private void changeList(boolean ispulldown) {
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(listView,
				ZaishouCarActivity.this);
		if (ispulldown) {
			addtimes = 1;
			list.clear();
			first = true;
		} else {

			// For example, after pages 1 to 3 are shown, pulling up requests page 4; if that
			// request fails, getData steps addtimes back to 3.
			addtimes++;
		}
		getData(addtimes);
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
				myAdapter.notifyDataSetChanged();
			}
		}, 200);
	}

	/**
	 * The parameter shadows the field, so the callbacks below test the requested page but
	 * decrement the field.
	 */
	protected void getData(final int addtimes) {
		getSMSMessage = new GetSMSMessage();
		params = new RequestParams();
		params.put("storeId", app.getPersonal_information().getStoreId());
		params.put("productState", 0);
		params.put("pageIndex", addtimes);
		params.put("pageSize", 10);
		getSMSMessage.getsms("http://carmarket.example/app/Home/ProductList", params,
				new GetUserInfoListener() {

					@Override
					public void success(final String statusCode,
							final String SMSmessage) {
						if (statusCode.equals("true")) {
							// 返回的是数组，包装成对象再解析
							UnparsedData("{\"name\":" + SMSmessage + "}");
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
							// Page 1 is never rolled back, which keeps addtimes at 1 or above.
							if (addtimes > 1) {
								ZaishouCarActivity.this.addtimes--;
							}
						}
					}

					@Override
					public void fail(final int statusCode, final String statusMsg) {
						Log.d("sms", statusMsg);
						toastMessage(statusMsg);
						if (addtimes > 1) {
							ZaishouCarActivity.this.addtimes--;
						}
					}
				});
	}

	/**
	 * Expects an object whose "name" key holds the car array. Each element becomes a CarPFInfo
	 * appended to list; if an element fails to parse, the elements before it stay in the list.
	 */
	protected void UnparsedData(String SMSmessage) {
		handler = new UIHandler();
		if (list == null) {
			list = new ArrayList<CarPFInfo>();
		}
		try {
			JSONObject obj = new JSONObject(SMSmessage);
			JSONArray jsonArray = obj.getJSONArray("name");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				CarPFInfo ti = new CarPFInfo();
				// The thumbnail URL is built from the row's storeid and image file name.
				ti.setImage("http://carmarket.example/upload/store/"
						+ jo.getString("storeid") + "/product/show/"
						+ "thumb300_200/" + jo.getString("image"));
				ti.setName(jo.getString("name"));
				ti.setBrandsName(jo.getString("brandsName"));
				ti.setCarAddress(jo.getString("CarAddress"));
				ti.setCoty(jo.getString("Coty"));
				// The unit 万公里 is appended to the raw mileage value.
				ti.setDrivingMileage(jo.getString("DrivingMileage") + "万公里");
				ti.setLevelGrade(jo.getString("LevelGrade"));
				ti.setOnTime(jo.getString("OnTime"));
				ti.setPid(jo.getString("pid"));
				ti.setRowId(jo.getString("rowId"));
				ti.setShopprice(jo.getString("shopprice"));
				ti.setStoreid(jo.getString("storeid"));
				ti.setEmissionStandard(jo.getString("EmissionStandard"));
				list.add(ti);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		this.backImageView = (ImageView) this.findViewById(R.id.erji_back_image);
		this.backTextView = (TextView) this.findViewById(R.id.erji_back_text);
		this.titleTextView = (TextView) this.findViewById(R.id.erji_title_text);
	}

	@Override
	protected void initGetData() {
		initTopbar();
		addtimes = 1;
		getData(addtimes);
	}

	@Override
	protected void initWidgetListener() {
		this.backImageView.setOnClickListener(this);
		this.backTextView.setOnClickListener(this);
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
		// Falls through, so the back image and the back text both close the screen.
		case R.id.erji_back_image:

		case R.id.erji_back_text:
			finish();
			break;

		default:
			break;
		}
	}
}
