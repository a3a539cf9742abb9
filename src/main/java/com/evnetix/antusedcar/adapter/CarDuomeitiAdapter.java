/*
 * Binds multimedia and in-car entertainment details from CarDuomeitiInfo entries to the rows of a
 * list view. Each getView call either builds a row from duomeiti_item and keeps its nine TextViews
 * in a ViewHolder set as the tag, or reuses a recycled row through that tag. It then writes nine
 * values from the entry at the given position.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarDuomeitiInfo;

import java.util.List;

public class CarDuomeitiAdapter extends BaseAdapter {
	private Context context;
	private List<CarDuomeitiInfo> list;
	private ViewHolder holder;

	public CarDuomeitiAdapter(Context context, List<CarDuomeitiInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// This is the number of rows the list view will request, so positions passed to getView
		// and getItem run from 0 to size minus 1.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself; a position outside 0 to size minus 1 makes List.get throw
		// IndexOutOfBoundsException.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent the returned view is the layout's own root, not attached to any
			// parent.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.duomeiti_item, null);
			holder = new ViewHolder();
			holder.gps = (TextView) convertView
					.findViewById(R.id.duomeiti_gps);
			holder.dingwei = (TextView) convertView
					.findViewById(R.id.duomeiti_dingwei);
			holder.zhongkong = (TextView) convertView
					.findViewById(R.id.duomeiti_zhongkongtai);
			holder.lanya = (TextView) convertView
					.findViewById(R.id.duomeiti_lanya);
			holder.chezai = (TextView) convertView
					.findViewById(R.id.duomeiti_chezaids);
			holder.houpai = (TextView) convertView
					.findViewById(R.id.duomeiti_houpai);
			holder.dianyuan = (TextView) convertView
					.findViewById(R.id.duomeiti_dianyuan);
			holder.waijie = (TextView) convertView
					.findViewById(R.id.duomeiti_jiekou);
			holder.cd = (TextView) convertView
					.findViewById(R.id.duomeiti_cd);
			convertView.setTag(holder);
		} else {
			// Reusing the cached holder avoids repeating the nine lookups each time a row scrolls
			// back into view.
			holder = (ViewHolder) convertView.getTag();
		}
		// Values are rewritten on each call because a recycled row still shows the entry it held
		// before.
		holder.gps.setText(list.get(position).getGPS());
		holder.dingwei.setText(list.get(position)
				.getOrientationOfInteraction());
		holder.zhongkong.setText(list.get(position).getConsoleScreen());
		holder.lanya.setText(list.get(position).getBluetoothPhone());
		holder.chezai.setText(list.get(position).getTV());
		holder.houpai.setText(list.get(position).getRearLcdScreen());
		holder.dianyuan.setText(list.get(position).getPowerSupply());
		holder.waijie.setText(list.get(position).getExternalSoundSource());
		holder.cd.setText(list.get(position).getAux());
		return convertView;
	}

	static class ViewHolder {
		TextView gps, dingwei, zhongkong, lanya, chezai, houpai, dianyuan,
				waijie, cd;
	}
}
