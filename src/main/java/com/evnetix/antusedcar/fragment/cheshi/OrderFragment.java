/*
 * Shows a paged list of cars from a product-list endpoint, sorted by a key picked in a radio
 * group, with pull-down to reload and pull-up to load the next page. getData sends the page, size
 * and sort, and its success callback parses the reply into the shared list. For the first page of
 * a sort it posts message 1 to UIHandler, which builds the adapter and wires the refresh and click
 * listeners; for later pages it only notifies the adapter. The fields addtimes, first and
 * currentSort carry the paging state between these calls.
 */
package com.evnetix.antusedcar.fragment.cheshi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.adapter.PfListAdapter;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.custom.CustomListView;
import com.evnetix.antusedcar.custom.CustomProgressDialog;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment implements View.OnClickListener {

	private RadioGroup mRadioGroup;
	private CustomListView customListView;
	private PfListAdapter myAdapter;
	private Handler handler;
	/**
	 * One-based page index sent as pageIndex; pull-up raises it and a reload or sort change resets
	 * it to 1.
	 */
	private int addtimes;
	
	private List<CarPFInfo> list = new ArrayList<CarPFInfo>();
	private PullToRefreshScrollView pullToRefreshScrollView;
	private GetSMSMessage getSMSMessage;
	private RequestParams params;
	/**
	 * True until the first reply for the current sort has been shown; it decides whether a reply
	 * builds the adapter or only refreshes it.
	 */
	private Boolean first=true;
	/**
	 * Sort key of the latest request, reused by pull-to-refresh and compared in callbacks to drop
	 * replies for an older sort.
	 */
	private String currentSort = "salesDesc";
	private CustomProgressDialog dialog;
	
	private void showDialog(){
		dialog = new CustomProgressDialog(getActivity(),R.anim.frame);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_ershoucheorder;
	}

	@Override
	protected void initVariable() {
	}

	@Override
	protected void initView() {
		mRadioGroup = (RadioGroup) view.findViewById(R.id.paixu_rg);
        
	}

	@Override
	protected void initGetData() {
		showDialog();
		// The handler must exist before getData, because the success callback posts to it.
		handler = new UIHandler();
		addtimes=1;
		getData("salesDesc", addtimes);
	}


	
    @SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (list == null) {
					toastMessage("list=null");
				} else {
					// Views are looked up and listeners wired here, after the first page is
					// parsed, so pull gestures work only once data has arrived.
					pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pullsc1);
					customListView = (CustomListView) view.findViewById(R.id.pulllv);
					myAdapter = new PfListAdapter(getActivity(), list);
					customListView.setAdapter(myAdapter);
					// Closes the progress dialog opened in initGetData.
					dialog.dismiss();
                    PulltoRefreshDateLayout.newInstance().initLayoutDateView(pullToRefreshScrollView, getActivity());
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
					// BOTH lets the one view fire both pull-down (reload) and pull-up (next page).
					pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

					customListView.setOnItemClickListener(new OnItemClickListenerImpl());
				}
				break;
			}
		}

	}
    
    /**
     * true reloads page 1 from an empty list; false asks for the next page and appends to the
     * list.
     */
    private void changeList(boolean flag){
    	PulltoRefreshDateLayout.newInstance().initLayoutDateView(pullToRefreshScrollView, getActivity());
    	if(flag){
			addtimes=1;
			list.clear();
			first = true;
		}else{
			addtimes++;
		}
		getData(currentSort, addtimes);
		// After 200 ms the refresh indicator is closed and the adapter notified, whether or not
		// the reply has arrived by then.
		pullToRefreshScrollView
				.postDelayed(
						new Runnable() {
							@Override
							public void run() {
								pullToRefreshScrollView
										.onRefreshComplete();
								myAdapter
										.notifyDataSetChanged();
							}
						}, 200);
    }

    protected void UnparsedData(String SMSmessage) {
		// 添加列表数据
		try {
			// The reply body is a bare array that getData wraps under the key "name" before
			// calling this method.
			JSONArray jsonArray = new JSONObject(SMSmessage)
					.getJSONArray("name");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CarPFInfo mCarPFInfo = new CarPFInfo();
				// Thumbnail URL is built from the item's storeid and image fields.
				mCarPFInfo.setImage("http://carmarket.example/upload/store/"+jsonObject.getString("storeid") +"/product/show/thumb300_200/"+
				 jsonObject.getString("image"));
				mCarPFInfo.setName(jsonObject.getString("name"));
				mCarPFInfo.setBrandsName(jsonObject.getString("brandsName"));
				mCarPFInfo.setCarAddress(jsonObject.getString("CarAddress"));
				mCarPFInfo.setCoty(jsonObject.getString("Coty"));
				// A unit suffix is appended to the raw mileage value for display.
				mCarPFInfo.setDrivingMileage(jsonObject.getString("DrivingMileage")+"万公里");
				mCarPFInfo.setLevelGrade(jsonObject.getString("LevelGrade"));
				mCarPFInfo.setOnTime(jsonObject.getString("OnTime"));
				mCarPFInfo.setPid(jsonObject.getString("pid"));
				mCarPFInfo.setRowId(jsonObject.getString("rowId"));
				mCarPFInfo.setShopprice(jsonObject.getString("shopprice"));
				mCarPFInfo.setStoreid(jsonObject.getString("storeid"));
				list.add(mCarPFInfo);
			}

		} catch (JSONException e) {
			// Items parsed before a bad entry stay in the list; the rest of the array is skipped.
			e.printStackTrace();
		}

	}

	@Override
	protected void initWidgetListener() {
        mRadioGroup.setOnCheckedChangeListener(mChangeRadio);

	}

	private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The page is reset for every checked id, but only the four known ids clear the list
			// and fetch.
			addtimes=1;
			switch (checkedId) {
			case R.id.px_xiaoliang:
				list.clear();
				// Setting first again makes the next reply rebuild the adapter over the cleared
				// list.
				first = true;
				getData("salesDesc", addtimes);
				break;
			case R.id.px_pingjia:
				list.clear();
				first = true;
				getData("assessDesc", addtimes);
				break;
			case R.id.px_jiage:
				list.clear();
				first = true;
				getData("priceAsc", addtimes);
				break;
			case R.id.px_renqi:
				list.clear();
				first = true;
				getData("popularityDesc",addtimes);
				break;
			default:
				break;
			}

		}
    };
    protected void getData(String Sort, int addtimes) {
		// Stored before sending so any earlier in-flight reply with a different sort is ignored on
		// arrival.
		currentSort = Sort;
		// 使用第三方框架获取传送数据
		getSMSMessage = new GetSMSMessage();
		// 设置将要上传的参数
		params = new RequestParams();
		params.put("pageIndex", addtimes);
		// Pages hold 10 items, so page n covers items 10(n-1)+1 to 10n.
		params.put("pageSize", 10 );
		params.put("sort", Sort);
		getSMSMessage.getsms("http://carmarket.example/app/Home/ProductList", params,
				new GetSMSMessage.GetUserInfoListener() {

					@Override
					public void success(String statusCode, String SMSmessage) {
						if(!Sort.equals(currentSort)){
							return;// 排序已改变,丢弃旧排序的回复
						}
						if(statusCode.equals("true")){
							// Wraps the array reply so UnparsedData can read it as the "name"
							// field.
							UnparsedData("{\"name\":" + SMSmessage + "}");
							if (first) {
								first = false;
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							}else{
								myAdapter.notifyDataSetChanged();
							}
						}else{
							// A status other than "true", such as when no more pages exist, leaves
							// the list and page index unchanged.
							toastMessage("无更多车辆信息");
						}
						
						
					}

					@Override
					public void fail(int statusCode, String SMSmessage) {
						Log.d("sms", SMSmessage);
						dialog.dismiss();
						toastMessage(SMSmessage);
						// Uses the page number this request sent: a failed request for page 3 sets
						// the field back to 2, so the next pull-up asks for 3 again.
						if(addtimes>1){// 上拉加载失败,退回页码
							OrderFragment.this.addtimes = addtimes-1;
						}
					}
				});
	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {

	}

	@Override
	public void onClick(View v) {

	}

	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long itemId) {
			// Position indexes the shared list, which the adapter shows in the same order.
			String id = list.get(position).getPid();
			Intent mIntent = new Intent(getActivity(),StarCarDetailActivity.class);
			mIntent.putExtra("name", list.get(position).getName());
			// The pid string must be a decimal integer, since Integer.parseInt throws otherwise.
			mIntent.putExtra("pid", Integer.parseInt(id));
			startActivity(mIntent);

		
		}

	}
}
