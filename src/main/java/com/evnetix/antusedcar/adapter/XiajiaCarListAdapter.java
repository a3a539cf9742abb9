/*
 * Shows CarPFInfo records in xiajiacar_list_item rows, each with xiajia and delete buttons.
 * getView fills the row and stores the row position in each button's tag. A single shared listener
 * turns a click into a productState code and calls DoUpdata. DoUpdata posts the car's pid and the
 * code through GetSMSMessage. Only when the reply's status is "true" does it remove that car from
 * the shared list and refresh the view; otherwise it shows the returned message as a toast.
 */
package com.evnetix.antusedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.List;

public class XiajiaCarListAdapter extends BaseAdapter{
		
	private LayoutInflater layoutInflater;
	
	private List<CarPFInfo> list;
	private MainApplication app;
    /**
     * Written from the clicked button's tag on each click and passed straight to DoUpdata.
     */
    private int clickedPosition;
    private GetSMSMessage getSMSMessage;
    private RequestParams params;
	private String string;
    /**
     * One listener serves every row. It tells buttons apart by view id and rows by the Integer tag
     * set in getView. xiajia_button sends state 0 and delete_button sends state 2; other ids do
     * nothing. A view without an Integer tag would fail the cast.
     */
    View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			clickedPosition = (Integer) arg0.getTag();
			switch (arg0.getId()) {
			case R.id.xiajia_button:
				DoUpdata(0,clickedPosition);
				break;
			case R.id.delete_button:
				DoUpdata(2,clickedPosition);
				break;
	
			default:
				break;
			}
			
		}
	};
	
	public XiajiaCarListAdapter(Context context,List list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		app = (MainApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * The position argument is not used; every row is rebound.
	 */
	public void toggle(int position) {
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(final int position ,View convertView,ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.xiajiacar_list_item, null);
			viewHolder.collection_name = (TextView) convertView.findViewById(R.id.collection_name);
			viewHolder.collection_sp = (TextView) convertView.findViewById(R.id.collection_sp);
			viewHolder.collection_lc = (TextView) convertView.findViewById(R.id.collection_lc);
			viewHolder.collection_IV = (ImageView) convertView.findViewById(R.id.collection_IV);
			viewHolder.xiajia_button = (TextView) convertView.findViewById(R.id.xiajia_button);
			viewHolder.delete_button = (TextView) convertView.findViewById(R.id.delete_button);
			viewHolder.collection_jg = (TextView) convertView.findViewById(R.id.collection_jg);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.collection_name.setText(list.get(position).getName()); 
		viewHolder.collection_jg.setText("¥"+ list.get(position).getShopprice());
		viewHolder.collection_lc.setText("排放标准："+list.get(position).getEmissionStandard());
		String time = list.get(position).getOnTime();
		// Text before the first T becomes the start of the combined on-time/mileage line. For
		// example, "aaaTbbb" gives "aaa".
		String[] times = time.split("T");
		viewHolder.collection_sp.setText(times[0]+"上牌/"+list.get(position).getDrivingMileage());
		ImageLoader.getInstance().displayImage(list.get(position).getImage(), viewHolder.collection_IV);
		
		// Tags are rewritten on every bind because a recycled row's buttons still carry the
		// position of the row they showed before.
		viewHolder.xiajia_button.setTag(position);
		viewHolder.delete_button.setTag(position);
		
		viewHolder.xiajia_button.setOnClickListener(listener);
		viewHolder.delete_button.setOnClickListener(listener);
	
		return convertView;
	}	
  
	// Sends the new product state for the car at the given position and drops it from the list on success
	private void DoUpdata(final int productState,final int position) {
		// A new helper and a new params object are made per request. The fields are simply
		// overwritten, so a request still in flight keeps the objects it was given.
		getSMSMessage = new GetSMSMessage();
		params = new RequestParams();
		final CarPFInfo car = list.get(position);
		// pid identifies the car to the server. productState is the code chosen by the listener.
		params.put("pid", list.get(position).getPid());
		params.put("productState", productState);
		getSMSMessage.getsms("http://usedcar.example/app/Home/UpdateProductState",params,new GetSMSMessage.GetUserInfoListener(){

			@Override
			public void success(String statusCode, String SMSmessage) {
				// Only the exact string "true" counts as success. Any other status leaves the list
				// unchanged and shows the returned message.
				if(statusCode.equals("true")){
					Toast.makeText(app, "操作成功!", Toast.LENGTH_LONG).show();
					// Removes the car captured at click time, not its index, which an earlier
					// removal may have shifted. notifyDataSetChanged re-binds the rows with new tags.
					list.remove(car);
					notifyDataSetChanged();
				}else{
					Toast.makeText(app, SMSmessage, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void fail(int statusCode, String statusMsg) {
				// On the fail path the message is logged under the tag "sms" and shown as a toast,
				// and the list is not changed.
				Log.d("sms", statusMsg);
				Toast.makeText(app, statusMsg, Toast.LENGTH_LONG).show();
			}
			
		});
	}


	public class ViewHolder {
		TextView collection_name;
		TextView collection_sp;
		TextView collection_jg;
		TextView collection_pfbz;
		TextView collection_lc;
		TextView xiajia_button;
		TextView delete_button;
		ImageView collection_IV;
	}
}
