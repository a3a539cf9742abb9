/*
 * Binds StarCarEntity records to grid cells of the index_mxgridview_item layout. Each cell shows
 * an image, mileage with a unit suffix, name, a struck-through new price, the first ten characters
 * of the on-time, and the shop price with a ¥ prefix. New cells are inflated and their views
 * cached in a ViewHolder tag. Recycled cells reuse that tag.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.StarCarEntity;

import java.util.List;

public class StarCarAdapter extends BaseAdapter {

	
	private Context context;
	private List<StarCarEntity> list;
	/**
	 * One holder field is shared across calls. Each getView reassigns it before use, so it only
	 * ever refers to the cell being bound.
	 */
	private ViewHolder holder;
	
	public StarCarAdapter(Context context, List<StarCarEntity> list) {
		super();
		this.context = context;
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
	public long getItemId(int id) {
		
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		
		if(convertView==null){
			// Inflated without a parent, so the root's layout params from the XML are not applied.
			convertView=LayoutInflater.from(context).inflate(R.layout.index_mxgridview_item, null);
			holder=new ViewHolder();
			holder.carImageView=(ImageView) convertView.findViewById(R.id.mx_image);
			holder.driving=(TextView) convertView.findViewById(R.id.mx_driving);
			holder.name=(TextView) convertView.findViewById(R.id.mx_name);
			holder.price=(TextView) convertView.findViewById(R.id.mx_price);
			holder.time=(TextView) convertView.findViewById(R.id.mx_ontime);
			holder.xianjia=(TextView) convertView.findViewById(R.id.mx_xianprice);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		
		// The placeholder is set first so a recycled cell does not keep the previous car's picture
		// while the new one loads.
		holder.carImageView.setImageResource(R.drawable.ditu);
		ImageLoader.getInstance().displayImage(list.get(position).getShowimg(), holder.carImageView);
		
		
		// String.valueOf turns the mileage into text before the unit suffix is appended.
		holder.driving.setText(String.valueOf(list.get(position).getDrivingMileage())+"万公里");
		holder.name.setText(list.get(position).getName());
		holder.price.setText(String.valueOf(list.get(position).getNewPrice()));
		// Strike-through is added to the paint's flags, keeping the others such as anti-aliasing.
		// The paint belongs to the view, so the flag is simply set again on each reuse.
		holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// Takes characters 0 to 9. An on-time shorter than 10 characters throws
		// StringIndexOutOfBoundsException.
		holder.time.setText(list.get(position).getOnTime().substring(0, 10));
		holder.xianjia.setText("¥"+String.valueOf(list.get(position).getShopprice()));
		
		return convertView;
	}

	
	static class ViewHolder{
		ImageView carImageView;
		TextView driving;
		TextView name;
		TextView price;
		TextView time;
		TextView xianjia;
	}
}
