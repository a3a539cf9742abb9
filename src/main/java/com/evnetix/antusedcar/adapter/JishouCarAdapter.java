/*
 * Fills the home-page grid with one cell per car, showing an image, mileage, name, struck-through
 * original price, registration date and current price. Cells are inflated and their views cached
 * in a ViewHolder tag only when no recycled view is supplied. Every field is then refilled from
 * the StarCarEntity at that position.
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

/**
 * 首页集手车适配器
 */
public class JishouCarAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Scratch reference set on each getView call from the new or recycled cell.
	 */
	private ViewHolder holder;
	//首页集手车
	private List<StarCarEntity> list;
	
	/**
	 * The list is kept by reference; its current size and contents drive every count and bind.
	 */
	public JishouCarAdapter(Context context, List<StarCarEntity> list) {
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.index_jsgridview_item, null);
			holder = new ViewHolder();
			holder.carImageView = (ImageView) convertView.findViewById(R.id.js_image);
			holder.driving = (TextView) convertView.findViewById(R.id.js_driving);
			holder.name = (TextView) convertView.findViewById(R.id.js_name);
			holder.price = (TextView) convertView.findViewById(R.id.js_price);
			holder.time = (TextView) convertView.findViewById(R.id.js_ontime);
			holder.xianjia = (TextView) convertView.findViewById(R.id.js_xianprice);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Resetting to the ditu drawable first stops a recycled cell from showing the previous
		// car's picture while ImageLoader loads the new one.
		holder.carImageView.setImageResource(R.drawable.ditu);
		// The mileage below is joined with 万公里 before String.valueOf runs, e.g. 3.5 becomes
		// 3.5万公里.
		ImageLoader.getInstance().displayImage(list.get(position).getShowimg(),holder.carImageView);
		//行驶公里数
		holder.driving.setText(String.valueOf(list.get(position).getDrivingMileage() + "万公里"));
		//车名
		holder.name.setText(list.get(position).getName());
		//原价格
		holder.price.setText(String.valueOf(list.get(position).getNewPrice()));
		//画上横线
		holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		//上牌时间
		holder.time.setText(list.get(position).getOnTime().substring(0, 10));
		//现价格
		holder.xianjia.setText("¥" + String.valueOf(list.get(position).getShopprice()));
		// By here the original price has STRIKE_THRU_TEXT_FLAG OR-ed into its paint flags, keeping
		// the other flags, and the registration time is cut to its first ten characters, the
		// yyyy-MM-dd part; a string shorter than ten characters throws.
		return convertView;
	}
	
	static class ViewHolder{
		TextView driving;
		ImageView carImageView;
		TextView name;
		TextView price;
		TextView time;
		TextView xianjia;
	}

}
