/*
 * Shows the signed-in user's favourite cars as a paged pull-to-refresh list. getData requests one
 * page of ten items for the current page number, and each accepted response is parsed by
 * UnparsedData into the shared list. The first accepted response posts message 1 to UIHandler,
 * which builds the adapter and connects pull-down (reload from page 1) and pull-up (next page) to
 * changeList. Later pages only notify the adapter. A failed or rejected request moves the page
 * counter back, so the same page is requested again next time.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.CollectionListAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.entity.CollectionCarInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity implements OnClickListener {

	private ImageView backImageView;
	private TextView backTextView;
	private TextView titleText;

	private PullToRefreshListView listView;
	private CollectionListAdapter myAdapter;

	// 拿到网络数据
	private GetSMSMessage getSMSMessage;
	private RequestParams params;
	/**
	 * Holds the parsed cars from every page loaded so far, in arrival order. It is created on the
	 * first parse, cleared on pull-down, and read by both the adapter and the click listener.
	 */
	private List<CollectionCarInfo> list;

	/**
	 * Stays true until an accepted response has built the adapter. Pull-down sets it again, so the
	 * next accepted response repeats the list view setup with a fresh adapter.
	 */
	private Boolean first = true;

	/**
	 * Page number sent as pageIndex. It starts at 1.
	 */
	private int addtimes;

	/**
	 * Stays null until UnparsedData first runs. The success callback parses before it sends, so
	 * the handler is set by the time message 1 is posted.
	 */
	private Handler handler;

	private void initTopbar() {
		titleText.setText("收藏");
	}

	/**
	 * Pull-down (true) restarts at page 1 with an emptied list. Pull-up advances one page, for
	 * example from 2 to 3, and then requests that page.
	 */
	private void changeList(boolean refresh) {
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(listView,
				CollectActivity.this);
		if (refresh) {
			addtimes = 1;
			list.clear();
			first = true;
		} else {
			addtimes++;
		}
		getData(addtimes);
		// 更新
		listView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 通知PullToRefreshListView运行进行刷新调用
				listView.onRefreshComplete();
				// Runs 200 ms after the request is sent, whether or not it has answered yet. The
				// success callback notifies the adapter again once the items have been added.
				myAdapter.notifyDataSetChanged();
			}
		}, 200);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.collection;
	}

	@Override
	protected void initVariable() {

	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		titleText = (TextView) findViewById(R.id.erji_title_text);
	}

	@Override
	protected void initGetData() {
		initTopbar();

		addtimes = 1;
		getData(addtimes);
	}

	/**
	 * 拿数据
	 * 
	 * @param addtimes
	 */
	protected void getData(int addtimes) {
		getSMSMessage = new GetSMSMessage();
		params = new RequestParams();
		 params.put("uid", app.getPersonal_information().getUid());
		// pageIndex is the page number passed in, and pageSize fixes each page at ten items.
		params.put("pageIndex", addtimes);
		params.put("pageSize", 10);

		getSMSMessage.getsms("http://app-server.example/app/home/GetFavorite", params,
				new GetSMSMessage.GetUserInfoListener() {

					@Override
					public void success(String RetCode, String SMSmessage) {
						// Only the literal string true counts as success. The body is a JSON
						// array, so it is wrapped as the value of key name for UnparsedData to
						// read with getJSONArray.
						if (RetCode.equals("true")) {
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
							// Here addtimes is the getData parameter, not the field. When a page
							// above 1 brings nothing, the field steps back (for example from 3 to
							// 2), so the next pull-up asks for page 3 again.
							if (addtimes > 1) {
								CollectActivity.this.addtimes--;
							}
						}
					}

					@Override
					public void fail(int RetCode, String SMSmessage) {
						Log.d("sms", SMSmessage);
						toastMessage(SMSmessage);
						if (addtimes > 1) {
							CollectActivity.this.addtimes--;
						}
					}
				});
	}

	/**
	 * Appends every array item to list without clearing it first. If an item lacks a field or has
	 * an unreadable value, parsing stops at that item, and the items already added stay in the
	 * list.
	 */
	protected void UnparsedData(String SMSmessage) {
		handler = new UIHandler();

		if (list == null) {
			list = new ArrayList<CollectionCarInfo>();
		}
		JSONObject response;

		try {
			response = new JSONObject(SMSmessage);
			JSONArray array = response.getJSONArray("name");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				CollectionCarInfo carInfo = new CollectionCarInfo();
				// The thumbnail address is built from the item's storeid and showimg. Below, the
				// mileage gets a unit suffix and the emission standard gets a label prefix.
				carInfo.setShowing("http://app-server.example/upload/store/"
						+ item.getString("storeid") + "/product/show/thumb300_200/" + item.getString("showimg"));
				
				carInfo.setName(item.getString("name"));
				carInfo.setRecordid(item.getString("recordid"));
				carInfo.setUid(item.getString("uid"));
				carInfo.setState(item.getString("state"));
				carInfo.setDrivingMileage(item.getString("DrivingMileage")
						+ "万公里");
				carInfo.setAddtime(item.getString("addtime"));
				carInfo.setStoreid(item.getString("storeid"));
				carInfo.setPid(item.getString("pid"));
				carInfo.setStorename(item.getString("storename"));
				carInfo.setShopprice(item.getString("shopprice"));
				carInfo.setEmissionStandard("排放标准："
						+ item.getString("EmissionStandard"));
				list.add(carInfo);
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
	protected void afterGetBindData(int i, Object obj) {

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

		default:
			break;
		}
	}

	// Handler做Activity通讯
	@SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (list == null) {
					toastMessage("没有数据");
					return;
				}
				// The list view is looked up only here, so listView and myAdapter stay null until
				// the first accepted page.
				listView = (PullToRefreshListView) findViewById(R.id.pulllist);
				myAdapter = new CollectionListAdapter(CollectActivity.this,
						list);

				listView.setAdapter(myAdapter);

				// 更新时间设置
				PulltoRefreshDateLayout.newInstance().initLayoutDateView(
						listView, CollectActivity.this);

				listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					// 下拉刷新
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						changeList(true);
					}

					// 上拉加载
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						changeList(false);
					}
				});

				// BOTH enables pull-down and pull-up, so either listener method can fire.
				listView.setMode(PullToRefreshBase.Mode.BOTH);

				listView.setOnItemClickListener(new OnItemClickListenerImpl());
				break;

			default:
				break;
			}
		}
	}

	// 监听
	private class OnItemClickListenerImpl implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Intent it = new Intent(CollectActivity.this,
					StarCarDetailActivity.class);
			// A clicked position maps to list index position - 1, so position 1 opens the first
			// car. pid must be numeric, or parseInt throws NumberFormatException.
			it.putExtra("name", list.get(position - 1).getName());
			it.putExtra("pid", Integer.parseInt(list.get(position - 1).getPid()));
			startActivity(it);
		}
	}
}
