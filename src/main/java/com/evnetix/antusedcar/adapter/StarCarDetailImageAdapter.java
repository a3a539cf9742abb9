/*
 * Binds StarCarDetailImageEntity items to car_image_item rows. Each row is an ImageView that the
 * shared Universal Image Loader instance fills from the entity's show image URL.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.StarCarDetailImageEntity;

import java.util.List;

/**
 * The photos of one car on its detail page, one ImageView per photo.
 */
public class StarCarDetailImageAdapter extends BaseAdapter {

	private Context context;
	private List<StarCarDetailImageEntity> list;
	/**
	 * Holder of the row being bound in the current getView call.
	 */
	private ViewHolder holder;

	public StarCarDetailImageAdapter(Context context, List<StarCarDetailImageEntity> list) {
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.car_image_item, null);
			holder = new ViewHolder();
			holder.carImageView = (ImageView) convertView.findViewById(R.id.car_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resetting to the placeholder first stops a recycled row from showing the previous photo.
		// displayImage loads asynchronously and sets the new image when it is ready.
		holder.carImageView.setImageResource(R.drawable.ditu);
		ImageLoader.getInstance().displayImage(list.get(position).getShowImg(), holder.carImageView);
		return convertView;
	}

	static class ViewHolder {
		ImageView carImageView;
	}
}
