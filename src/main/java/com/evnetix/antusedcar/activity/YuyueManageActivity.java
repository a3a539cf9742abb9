/*
 * Shows a store's booking records, ten per page, from the booking-records endpoint in a
 * pull-to-refresh list found in initView. getData sends the page request, and each successful
 * reply is parsed by ParserJsonDatas.parserYuyueManageData and appended to the shared list. The
 * first reply after start, or after a pull-down, posts message 1 to UIHandler, which binds the
 * adapter and sets the pull and item-click listeners. Pull-down clears the list and restarts at
 * page 1, pull-up fetches the next page, and tapping a row opens the detail screen with that
 * record's pid and name.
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
import com.evnetix.antusedcar.adapter.YuyueManageAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.entity.YuyueManageInfo;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 预约管理
 * 
 */
public class YuyueManageActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backImageView;
	private TextView backTextView;
	private TextView titleTextView;
	private PullToRefreshListView listView;
	/**
	 * Created with the activity and never reassigned. Replies append to it, and a pull-down clears
	 * it.
	 */
	private List<YuyueManageInfo> list = new ArrayList<YuyueManageInfo>();
	private DownloadStarCarDetailRequest request;
	private RequestParams params ;
	/**
	 * One-based index of the last page requested. It is stepped back when a page brings nothing.
	 */
	private int addtimes;
	/**
	 * Set again on pull-down so that the next successful reply rebuilds the adapter.
	 */
	private Boolean first = true;
	private Handler handler;
	private YuyueManageAdapter adapter;
	
	@Override
	protected int getContentViewId() {
		return R.layout.yuyuemanage;
	}

	@Override
	protected void initVariable() {
		
	}
	
	private void initTopbar(){
		titleTextView.setText("预约管理");
	}
	
	/**
	 * isHeader true resets to page 1 with an empty list. Otherwise the index goes up by one, so a
	 * pull-up while on page 1 requests page 2. The delayed redraw needs adapter, which exists once
	 * UIHandler has set this listener.
	 */
	private void changeList(boolean isHeader) {
		PulltoRefreshDateLayout .newInstance().initLayoutDateView(listView, this);
		if(isHeader){
			addtimes = 1;
			list.clear();
            first  = true;
		}else{
			addtimes++;
		}
		getData(addtimes);
		// Ends the refresh animation and redraws after 200 ms, whether or not the reply has
		// arrived. A later page's reply redraws the list itself.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
				adapter.notifyDataSetChanged();
			}
		}, 200);
	}

	@Override
	protected void initView() {
		backImageView = (ImageView)findViewById(R.id.erji_back_image);
		backTextView = (TextView)findViewById(R.id.erji_back_text);
		titleTextView = (TextView)findViewById(R.id.erji_title_text);
		listView = (PullToRefreshListView) findViewById(R.id.yuyuemanage_listview);
	}

	@Override
	protected void initGetData() {
		initTopbar();
		addtimes = 1;
		getData(addtimes);
	}
	
	/**
	 * Unlike the car lists, this request sends no productState. The addtimes parameter hides the
	 * field: if page 3 fails, the field goes from 3 to 2 and the next pull-up retries page 3. Page
	 * 1 is never stepped back.
	 */
	private void getData(int addtimes) {
		request = new DownloadStarCarDetailRequest();
		params = new RequestParams();
		params.put("pageIndex", addtimes);
		params.put("pageSize", 10);
		params.put("storeId", app.getPersonal_information().getStoreId());
		request.getData("http://carstore.example/app/home/GetBookRecordsList", params, new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {
			@Override
			public void success(String statusCode, String responseString) {
				if(statusCode.equals("true")){
					// A new handler is created on each successful reply, before the first-reply
					// message may be sent.
					handler = new UIHandler();
					list.addAll(ParserJsonDatas.parserYuyueManageData(responseString));
					if (first) {
						first = false;
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}else{
						adapter.notifyDataSetChanged();
					}
				}else{
					toastMessage("暂未查询到更多信息");
					if (addtimes > 1) {
						YuyueManageActivity.this.addtimes--;
					}
				}
			}
			@Override
			public void fail(int statusCode, String statusMsg) {
				Log.d("sms", statusMsg);		
				toastMessage(statusMsg);
				if (addtimes > 1) {
					YuyueManageActivity.this.addtimes--;
				}
			}
		});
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
	
	@SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (list != null) {
					// Each first reply builds a new adapter over the same list object.
					adapter = new YuyueManageAdapter(YuyueManageActivity.this,list);
					listView.setAdapter(adapter);
					PulltoRefreshDateLayout .newInstance().initLayoutDateView(listView, YuyueManageActivity.this);
					listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
								changeList(true);
						}
						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							changeList(false);
						}
					});
					// BOTH allows pull-down reload and pull-up paging.
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
							Intent intent = new Intent(YuyueManageActivity.this, StarCarDetailActivity.class);
							// position minus one maps the tapped row to its list entry. pid is
							// passed as getPid returns it, without parsing.
							intent.putExtra("pid", list.get(position-1).getPid());
							intent.putExtra("name", list.get(position-1).getName());
							startActivity(intent);
						}
					});
				}else{
					toastMessage("没有数据");
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the back arrow and the back label close this screen.
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			this.finish();
			break;
		default:
			break;
		}
	}
}
