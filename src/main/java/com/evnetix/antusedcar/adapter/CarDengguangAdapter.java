/*
 * Supplies list rows that show lamp and lighting specifications, one row per CarDengguangInfo in
 * the list given to the constructor. The hosting list view asks getCount for the row total and
 * calls getView for each visible position. getView inflates dengguang_item only for a row view
 * that is not being reused, caches its eleven TextViews in a ViewHolder stored as the view's tag,
 * and reads that tag back for recycled views. In both cases it then copies the entry's fields into
 * the text views.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarDengguangInfo;

import java.util.List;

public class CarDengguangAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied, so entries the caller adds or removes show up in getCount and
	 * getView the next time the list is redrawn.
	 */
	private List<CarDengguangInfo> list;
	/**
	 * Overwritten on every getView call, so its value only matters within a single call.
	 */
	private ViewHolder holder;

	public CarDengguangAdapter(Context context, List<CarDengguangInfo> list) {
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

	/**
	 * Row ids are the positions themselves, e.g. the third row gets id 2, and they shift when
	 * entries are inserted ahead of it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no row view is offered for reuse, so a fresh layout is inflated
		// and its text views are looked up once; recycled rows skip these lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dengguang_item, null);
			holder = new ViewHolder();
			holder.jin = (TextView) convertView
					.findViewById(R.id.dengguang_jinguang);
			holder.yuan = (TextView) convertView
					.findViewById(R.id.dengguang_yuanguang);
			holder.rijian = (TextView) convertView
					.findViewById(R.id.dengguang_rijian);
			holder.zishiying = (TextView) convertView
					.findViewById(R.id.dengguang_zishiying);
			holder.zidong = (TextView) convertView
					.findViewById(R.id.dengguang_zidongtou);
			holder.fuzhu = (TextView) convertView
					.findViewById(R.id.dengguang_fuzhu);
			holder.zhuanxiang = (TextView) convertView
					.findViewById(R.id.dengguang_zhuanxiangtou);
			holder.qianwu = (TextView) convertView
					.findViewById(R.id.dengguang_qianwu);
			holder.dadenggao = (TextView) convertView
					.findViewById(R.id.dengguang_dadengketiao);
			holder.dadengqing = (TextView) convertView
					.findViewById(R.id.dengguang_dadengqingxi);
			holder.fenwei = (TextView) convertView
					.findViewById(R.id.dengguang_feiwei);
			// The else branch depends on every row view having been tagged here with its holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on every call, including for recycled rows, so no text from the entry
		// the view showed before remains.
		holder.jin.setText(list.get(position).getLowBeam());
		holder.yuan.setText(list.get(position).getHighBeam());
		holder.rijian.setText(list.get(position).getDaytimeWalkLamp());
		holder.zishiying
				.setText(list.get(position).getAdaptiveLight());
		holder.zidong.setText(list.get(position)
				.getAutomaticHeadlights());
		holder.fuzhu.setText(list.get(position)
				.getSteeringSuxiliaryLamp());
		holder.zhuanxiang.setText(list.get(position)
				.getSteeringHeadlamp());
		holder.qianwu.setText(list.get(position).getFrontFogLamp());
		holder.dadenggao.setText(list.get(position)
				.getHeadlightAdjusting());
		holder.dadengqing.setText(list.get(position).getHeadlightCleaning());
		holder.fenwei.setText(list.get(position).getAtmosphereLamp());
		return convertView;
	}

	static class ViewHolder {
		TextView jin, yuan, rijian, zishiying, zidong, fuzhu, zhuanxiang,
				qianwu, dadenggao, dadengqing, fenwei;
	}
}
