/*
 * Binds a list of CarPFInfo records to rows of the pf_list_item layout. The list is held by
 * reference, so the caller's later changes show only after notifyDataSetChanged. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag. It then fills in the name, price,
 * mileage, the part of the on-time text before the first T, and an image from the shared
 * ImageLoader. The pfjg view only shows a fixed toast.
 */
package com.evnetix.antusedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.entity.CarPFInfo;

import java.util.List;

@SuppressLint("InflateParams") public class PfListAdapter extends BaseAdapter{
		
	private LayoutInflater layoutInflater;
	
	private List<CarPFInfo> list;

	/**
	 * Taken from the given context's application context. The cast throws ClassCastException if
	 * the application is not a MainApplication. It serves as the toast context.
	 */
	private MainApplication app;

	
	public PfListAdapter(Context context,List list) {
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
		// Ids are the positions themselves, so they shift whenever items are removed or inserted.
		return position;
	}


	@Override
	public View getView(int position ,View convertView,ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its child lookups are cached in the tag. Recycled rows skip findViewById entirely.
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.pf_list_item, null);
			viewHolder.pf_cx = (TextView) convertView.findViewById(R.id.js_name);
			viewHolder.pf_jg = (TextView) convertView.findViewById(R.id.js_price);
			viewHolder.pf_lc = (TextView) convertView.findViewById(R.id.js_driving);
			viewHolder.pf_sp = (TextView) convertView.findViewById(R.id.js_ontime);
			viewHolder.pf_tp = (ImageView) convertView.findViewById(R.id.js_image);
			viewHolder.pfjg = (TextView) convertView.findViewById(R.id.pfjg);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.pf_cx.setText(list.get(position).getName()); 
		viewHolder.pf_jg.setText("¥"+ list.get(position).getShopprice());
		viewHolder.pf_lc.setText(list.get(position).getDrivingMileage());
		String time = list.get(position).getOnTime();
		// Keeps the text before the first T: "aaaTbbb" gives "aaa", and a string without a T is
		// kept whole. A null on-time throws NullPointerException.
		String[] times = time.split("T");
		viewHolder.pf_sp.setText(times[0]);
		
		ImageLoader.getInstance().displayImage(list.get(position).getImage(), viewHolder.pf_tp);
		
		// A new listener is set on every bind and replaces the one left on this recycled row.
		viewHolder.pfjg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(app, "此功能暂未开放！", Toast.LENGTH_LONG).show();
			}
		});
		return convertView;
	}	



	public class ViewHolder {
		TextView pf_cx;
		TextView pf_jg;
		TextView pf_lc;
		TextView pf_sp;
		TextView pfjg;
		ImageView pf_tp;
	}
}
