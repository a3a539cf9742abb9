/*
 * Binds CarPFInfo records to rows of the yishou_list_item layout for display only, with no click
 * handling. Each row shows the name, the shop price with a ¥ prefix, mileage, the on-time text
 * before the first T joined with the emission standard, and an image from the shared ImageLoader.
 * Rows are recycled through a ViewHolder stored in each view's tag.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarPFInfo;

import java.util.List;

public class YishouListAdapter extends BaseAdapter{
		
	private LayoutInflater layoutInflater;
	
	/**
	 * Held by reference, so edits made by the caller need notifyDataSetChanged to appear.
	 */
	private List<CarPFInfo> list;
	
	public YishouListAdapter(Context context,List list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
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
		// Position doubles as the id, so ids are not stable across list changes.
		return position;
	}


	/**
	 * The position argument is ignored and all rows are rebound.
	 */
	public void toggle(int position) {
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position ,View convertView,ViewGroup parent) {
		ViewHolder viewHolder;
		// On first use a row is inflated and its child views are cached in the tag. Later reuse
		// reads them back from the tag.
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.yishou_list_item, null);
			viewHolder.yishou_name = (TextView) convertView.findViewById(R.id.yishou_name);
			viewHolder.yishou_sp = (TextView) convertView.findViewById(R.id.yishou_sp);
			viewHolder.yishou_lc = (TextView) convertView.findViewById(R.id.yishou_lc);
			viewHolder.yishou_IV = (ImageView) convertView.findViewById(R.id.yishou_IV);
			viewHolder.yishou_jg = (TextView) convertView.findViewById(R.id.yishou_jg);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.yishou_name.setText(list.get(position).getName()); 
		viewHolder.yishou_jg.setText("¥"+ list.get(position).getShopprice());
		viewHolder.yishou_lc.setText(list.get(position).getDrivingMileage());
		String time = list.get(position).getOnTime();
		// split("T") cuts the on-time at each T, and times[0] is the text before the first one. A
		// string with no T is used whole, and a null on-time throws.
		String[] times = time.split("T");
		viewHolder.yishou_sp.setText(times[0]+"上牌/"+list.get(position).getEmissionStandard());
		// The image is loaded by URL into the recycled ImageView. No placeholder is set first.
		ImageLoader.getInstance().displayImage(list.get(position).getImage(), viewHolder.yishou_IV);
		return convertView;
	}	



	public class ViewHolder {
		TextView yishou_name;
		TextView yishou_sp;
		TextView yishou_jg;
		TextView yishou_lc;
		ImageView yishou_IV;
	}
}
