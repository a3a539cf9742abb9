/*
 * Fills the full list of cars behind the home-page grid, one row per StarCarMoreEntity, with an
 * image, mileage, name, price and registration date. A row is inflated and its views cached in a
 * ViewHolder tag only when no recycled view is supplied, then every field is refilled from the
 * record at that position.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.StarCarMoreEntity;

import java.util.List;

/**
 * 集手车更多适配器
 */
public class JishouCarMoreAdapter extends BaseAdapter {
	
	private Context context;
	private ViewHolder holder;
	//集手车更多
	private List<StarCarMoreEntity> list;
	
	public JishouCarMoreAdapter(Context context, List<StarCarMoreEntity> list) {
		this.context = context;
		// The caller's list is stored as is, not copied.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.js_car_more_item, null);
			holder = new ViewHolder();
			holder.carImageView = (ImageView) convertView.findViewById(R.id.jsimage_moreitem);
			holder.driving = (TextView) convertView.findViewById(R.id.jsdriving_moreitem);
			holder.name = (TextView) convertView.findViewById(R.id.jsname_moreitem);
			holder.price = (TextView) convertView.findViewById(R.id.jsprice_moreitem);
			holder.time = (TextView) convertView.findViewById(R.id.jsontime_moreitem);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		// The ditu drawable is set first so a reused row does not keep the previous car's image
		// while the new one loads.
		holder.carImageView.setImageResource(R.drawable.ditu);
		// Below, mileage gets 万公里 appended, e.g. 3.5 shows as 3.5万公里, and the price is prefixed
		// with ¥.
		ImageLoader.getInstance().displayImage(list.get(position).getImage(),holder.carImageView);
		//行驶公里数
		holder.driving.setText(String.valueOf(list.get(position).getDrivingMileage()) +"万公里");
		//车名
		holder.name.setText(list.get(position).getName());
		//价格
		holder.price.setText("¥" + String.valueOf(list.get(position).getShopprice()));
		//上牌时间
		holder.time.setText(list.get(position).getOnTime().substring(0, 10));
		// The registration time has been cut to its first ten characters, the yyyy-MM-dd part of a
		// date-time; a shorter string would throw during the bind.
		return convertView;
	}
	
	static class ViewHolder{
		ImageView carImageView;
		TextView driving;
		TextView name;
		TextView price;
		TextView time;
	}

}
