/*
 * Binds YuyueManageInfo bookings to yuyuemanage_item rows, reusing recycled rows through a
 * ViewHolder in the tag. Name, mobile and date are written on every bind, so nothing from the
 * previous row remains.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.YuyueManageInfo;

import java.util.List;

/**
 * Row adapter of the store's bookings: name, mobile and the date part of AddTime.
 */
public class YuyueManageAdapter extends BaseAdapter {

	private Context context;
	private List<YuyueManageInfo> list;
	/**
	 * Holds only the holder of the row currently being bound.
	 */
	private ViewHolder holder;

	public YuyueManageAdapter(Context context, List<YuyueManageInfo> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.yuyuemanage_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.yuyue_name);
			holder.mobile = (TextView) convertView.findViewById(R.id.yuyue_mobile);
			holder.addtime = (TextView) convertView.findViewById(R.id.yuyue_addtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		YuyueManageInfo info = list.get(position);
		holder.name.setText(info.getName());
		holder.mobile.setText(info.getMobile());
		// split("T")[0] keeps what precedes the first T, so a value written as dateTtime shows
		// only its date. Without a T, the whole value shows.
		holder.addtime.setText(info.getAddTime().split("T")[0]);
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView mobile;
		TextView addtime;
	}
}
