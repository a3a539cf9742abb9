/*
 * Fills rows describing chassis and steering data from a list of CarDipanInfo entries, one row per
 * entry. getView inflates dipanzhuanxiang_item only when the list view offers no reusable row, and
 * keeps the seven looked-up TextViews in a ViewHolder attached as the row's tag. In both cases it
 * writes the current entry's seven values into them before returning the row.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarDipanInfo;

import java.util.List;

public class CarDipanzhuanxiAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared with the caller; the adapter neither copies nor checks it, so a null list makes
	 * getCount throw.
	 */
	private List<CarDipanInfo> list;
	private ViewHolder holder;

	public CarDipanzhuanxiAdapter(Context context, List<CarDipanInfo> list) {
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
		// The position doubles as the item id, so a list of 4 entries yields ids 0 to 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and findViewById run only here, on rows not yet built; recycled rows take
		// their holder from the tag instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dipanzhuanxiang_item, null);
			holder = new ViewHolder();
			holder.qudong = (TextView) convertView
					.findViewById(R.id.dipanzhuanxiang_qdfs);
			holder.siqu = (TextView) convertView
					.findViewById(R.id.dipanzhuanxiang_sqxs);
			holder.zhongyang = (TextView) convertView
					.findViewById(R.id.dipanzhuanxiang_zycsqjg);
			holder.qianxuanjia = (TextView) convertView
					.findViewById(R.id.dipanzhuanxiang_qxjlx);
			holder.houxuanjia = (TextView) convertView
					.findViewById(R.id.dipanzhuanxiang_hxjlx);
			holder.zhuli = (TextView) convertView
					.findViewById(R.id.dipanzhuanxiang_zllx);
			holder.cheti = (TextView) convertView
					.findViewById(R.id.dipanzhuanxiang_ctjg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs for new and recycled rows alike, replacing any values left from an earlier
		// position.
		holder.qudong.setText(list.get(position).getDrivingMethod());
		holder.siqu.setText(list.get(position)
				.getFourWheelDriveForm());
		holder.zhongyang.setText(list.get(position)
				.getCentralDifferentialStructure());
		holder.qianxuanjia.setText(list.get(position)
				.getFrontSuspensionType());
		holder.houxuanjia.setText(list.get(position)
				.getSuspensionType());
		holder.zhuli.setText(list.get(position).getPowerType());
		holder.cheti.setText(list.get(position)
				.getBodyStructure());
		return convertView;
	}

	static class ViewHolder {
		TextView qudong, siqu, zhongyang, qianxuanjia, houxuanjia, zhuli, cheti;
	}
}
