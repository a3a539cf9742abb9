/*
 * Binds climate-control details from CarKongtiaoInfo entries to list rows. getView either builds a
 * row from kongtiao_item with its six TextViews cached in a ViewHolder tag, or reuses a recycled
 * row's tag. It then fills the six views from the entry at the given position.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarKongtiaoInfo;

import java.util.List;

public class CarKongtiaoAdapter extends BaseAdapter {
	private Context context;
	private List<CarKongtiaoInfo> list;
	/**
	 * Only meaningful inside one getView call, which always sets it first.
	 */
	private ViewHolder holder;

	public CarKongtiaoAdapter(Context context, List<CarKongtiaoInfo> list) {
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
		// The position is reused as the id, so id 3 always means the fourth row, whichever entry
		// is there.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Lookups run here only for new rows; reused rows go straight to the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.kongtiao_item, null);
			holder = new ViewHolder();
			holder.kongtiao = (TextView) convertView
					.findViewById(R.id.kongtiao_kongzhifs);
			holder.houpai = (TextView) convertView
					.findViewById(R.id.kongtiao_houpai);
			holder.houzuo = (TextView) convertView
					.findViewById(R.id.kongtiao_houzuo);
			holder.wendu = (TextView) convertView
					.findViewById(R.id.kongtiao_wendu);
			holder.chenei = (TextView) convertView
					.findViewById(R.id.kongtiao_chenei);
			holder.chezai = (TextView) convertView
					.findViewById(R.id.kongtiao_chezai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rewritten on every call so that reused rows lose the text of their previous entry.
		holder.kongtiao.setText(list.get(position).getControlMethod());
		holder.houpai.setText(list.get(position).getRearAirConditioning());
		holder.houzuo.setText(list.get(position).getRearSeatVents());
		holder.wendu.setText(list.get(position).getTemperatureCXontrol());
		holder.chenei.setText(list.get(position).getAirConditioning());
		holder.chezai.setText(list.get(position).getRegrigerator());
		// The same view instance may be handed back later as convertView for another position.
		return convertView;
	}

	static class ViewHolder {
		TextView kongtiao, houpai, houzuo, wendu, chenei, chezai;
	}
}
