/*
 * Binds StarCarMoreEntity records to rows of the mx_car_more_item layout. Each row shows an image,
 * mileage with a unit suffix, name, the shop price with a ¥ prefix, and the first ten characters
 * of the on-time. Views are looked up once per inflated row and cached in a ViewHolder tag for
 * reuse.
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

public class StarCarMoreAdapter extends BaseAdapter {

	
	private Context context;
	private List<StarCarMoreEntity> list;
	/**
	 * Shared holder field, reassigned on every getView call before it is read.
	 */
	private ViewHolder holder;
	
	public StarCarMoreAdapter(Context context, List<StarCarMoreEntity> list) {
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
			// Only new rows are inflated. A recycled convertView keeps its earlier children and
			// tag.
			convertView=LayoutInflater.from(context).inflate(R.layout.mx_car_more_item, null);
			holder=new ViewHolder();
			holder.carImageView=(ImageView) convertView.findViewById(R.id.mximage_moreitem);
			holder.driving=(TextView) convertView.findViewById(R.id.mxdriving_moreitem);
			holder.name=(TextView) convertView.findViewById(R.id.mxname_moreitem);
			holder.price=(TextView) convertView.findViewById(R.id.mxprice_moreitem);
			holder.time=(TextView) convertView.findViewById(R.id.mxontime_moreitem);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		
		// The placeholder image clears what a recycled row showed until ImageLoader delivers this
		// car's image.
		holder.carImageView.setImageResource(R.drawable.ditu);
		ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.carImageView);
		
		
		holder.driving.setText(String.valueOf(list.get(position).getDrivingMileage())+"万公里");
		holder.name.setText(list.get(position).getName());		
		holder.price.setText("¥"+String.valueOf(list.get(position).getShopprice()));
		
		// An on-time shorter than 10 characters makes substring throw
		// StringIndexOutOfBoundsException.
		holder.time.setText(list.get(position).getOnTime().substring(0, 10));
		
		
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
