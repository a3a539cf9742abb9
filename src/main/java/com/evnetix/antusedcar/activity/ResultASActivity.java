/*
 * Shows a paged list of cars matching the search filters held by the application, ten per page.
 * initGetData asks for page 1. The first successful reply is parsed into the shared list by
 * UnparsedData, then a message to UIHandler binds the list view, its adapter and the pull
 * listeners. After that, pull-down and pull-up go through changeList, which resets or advances the
 * page and calls getData again. An empty first page closes the screen through a dialog, and
 * tapping a row opens the detail screen for that car.
 */
package com.evnetix.antusedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultASActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backImageView;
	private TextView titleText;
	private TextView backTextView;
	private RequestParams params;
	private GetSMSMessage getSMSMessage;
	private Handler handler;
	private PullToRefreshListView listView;
	/**
	 * Created by the first parse and shared by reference with the adapter, so appending to it and
	 * calling notifyDataSetChanged is how each new page appears.
	 */
	private List<CarPFInfo> list;
	private BuyCarListAdapter myAdapter;
	/**
	 * True until a successful reply has been handed to UIHandler; a pull-down sets it again so the
	 * next reply rebuilds the adapter.
	 */
	private  Boolean first=true;
	/**
	 * Page of the latest request, starting at 1; empty or failed later pages step it back.
	 */
	private int addtimes;
	@Override
	protected int getContentViewId() {
		return R.layout.result_as;
	}
	private void initTopbar() {
		titleText.setText("车辆列表");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in the application's list of activities.
		app = (MainApplication) getApplication();
		app.addActivity(this);
	}
	@Override
	protected void initVariable() {}
	
	/**
	 * @param refresh
	 * 初始化下拉列表状态
	 */
	private void changeList(boolean refresh){
		// Reached only through the pull listeners that UIHandler installs, so listView, list and
		// myAdapter already exist here. Example: with pages 1 and 2 loaded, a pull-up asks for
		// page 3; a pull-down empties the list and asks for page 1.
		PulltoRefreshDateLayout.newInstance().initLayoutDateView(listView, this);    
		if (refresh) {
			addtimes=1;
			list.clear();
			first=true;
		}else {
			addtimes++;
		}
		getData(addtimes);
		// Stops the refresh indicator and redraws the list after a fixed 200 ms delay, whether or
		// not the request has answered yet. A later page's reply redraws the list itself.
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
		titleText = (TextView) findViewById(R.id.erji_title_text);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
	}
	@Override
	protected void initGetData() {
		// Needs titleText, which is looked up in initView.
		initTopbar();
		addtimes=1;
		getData(addtimes);
	}
	protected void getData(int addtimes) {
		getSMSMessage = new GetSMSMessage();
		// Starts from the application's search filters and adds the page fields on top; pageSize
		// 10 means page 3 covers items 21 to 30.
		params = app.getSearchParams();
		params.put("pageIndex", addtimes);
		params.put("pageSize", 10);
		getSMSMessage.getsms("http://usedcars.example/app/home/ProductList",
				params, new GetSMSMessage.GetUserInfoListener() {
					@Override
					public void success(String statusCode, String SMSmessage) {
						Log.d("sms", SMSmessage);
						// The status arrives as text and is compared with the string "true".
						if (statusCode.equals("true")) {
							// the response is a bare JSON array; wrap it so it can be read as an object
							UnparsedData("{\"name\":" + SMSmessage + "}");
							// UnparsedData must run before this, because it creates handler and
							// the list that the message binds.
							if (first) {
								first=false;
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							}else {
								myAdapter.notifyDataSetChanged();
							}
						} else {
							// No data for page 1 means nothing matched, so the dialog closes the
							// screen. On later pages it only means the list has ended, and the
							// next pull asks for the same page again.
							if (addtimes==1) {
								dialog();
							}else {
								toastMessage("无更多车辆信息");
								// The addtimes tested above is the page this request asked for,
								// while this field is what the next pull builds on. Example: page
								// 3 comes back empty, so the field goes from 3 to 2 and the next
								// pull-up asks for page 3 again.
								ResultASActivity.this.addtimes--;
							}
						}
					}
					@Override
					public void fail(int statusCode, String statusMsg) {
						Log.d("sms", statusMsg);
						toastMessage(statusMsg);
						// Page 1 is never stepped back, so the field stays at 1 or above.
						if (addtimes>1) {
							ResultASActivity.this.addtimes--;
						}
					}
				});
	}
	/**
	 * The dialog cannot be cancelled, so its only button, which also finishes the activity, is the
	 * single way out.
	 */
	protected void dialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage("未搜索到车辆，请重新选择");
		builder.setCancelable(false);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
		
	}
	protected void UnparsedData(String SMSmessage) {
		// handler is created here on each parse, which is why the success path parses before
		// sending its message.
		handler = new UIHandler();  
		if (list==null) {
			list = new ArrayList<CarPFInfo>();
		}
		// A non-array reply or any missing key throws JSONException, which is only logged; cars
		// added before the failing entry stay in the list.
		try {
			JSONObject jsonObject = new JSONObject(SMSmessage);
			JSONArray jsonArray = jsonObject.getJSONArray("name");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				CarPFInfo p = new CarPFInfo();
				// Example: storeid "12" and image "a.jpg" give
				// .../upload/store/12/product/show/thumb300_200/a.jpg.
				p.setImage("http://usedcars.example/upload/store/"+object.getString("storeid")+"/product/show/thumb300_200/"+object.getString("image"));
				p.setName(object.getString("name"));
				p.setBrandsName(object.getString("brandsName"));
				p.setCarAddress(object.getString("CarAddress"));
				p.setCoty(object.getString("Coty"));
				// The mileage value gets a unit suffix appended for display.
				p.setDrivingMileage(object.getString("DrivingMileage") + "万公里");
				p.setLevelGrade(object.getString("LevelGrade"));
				p.setOnTime(object.getString("OnTime"));
				p.setPid(object.getString("pid"));
				p.setRowId(object.getString("rowId"));
				p.setShopprice(object.getString("shopprice"));
				p.setStoreid(object.getString("storeid"));
				list.add(p);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (list != null) {
					listView = (PullToRefreshListView) findViewById(R.id.result);
					myAdapter = new BuyCarListAdapter(ResultASActivity.this, list);
					listView.setAdapter(myAdapter);
					PulltoRefreshDateLayout.newInstance().initLayoutDateView(listView, ResultASActivity.this);    
					listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							changeList(true);
						}
						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							changeList(false);
						}
					});
					// BOTH enables pull-down (restart from page 1) and pull-up (next page).
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					listView.setOnItemClickListener(new OnItemClickListenerImpl());
				}
				break;
			}
		}
	}
	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
	}
	@Override
	protected void bindData() {}
	@Override
	protected void afterGetBindData(int code, Object objectResult) {}
	@Override
	protected Activity getAppActivity() {
		return null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both back controls simply finish this screen.
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
		}
	}
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(ResultASActivity.this, StarCarDetailActivity.class);
			// Row positions run one ahead of list indices, so position 1 reads list index 0.
			intent.putExtra("name", list.get(position-1).getName());
			// pid is sent as an int, so a non-numeric pid throws NumberFormatException here.
			intent.putExtra("pid", Integer.parseInt(list.get(position-1).getPid()));
			startActivity(intent);
		}
		}
	}
