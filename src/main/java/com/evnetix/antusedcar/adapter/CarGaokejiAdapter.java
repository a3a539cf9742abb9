/*
 * Presents high-tech and driver-assistance equipment from CarGaokejiInfo entries as list rows.
 * getView inflates gaokeji_item for rows the list view cannot recycle, collects its ten TextViews
 * into a ViewHolder kept as the row's tag, and reads that holder back for recycled rows. Either
 * way it then copies ten values from the entry at the requested position.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarGaokejiInfo;

import java.util.List;

public class CarGaokejiAdapter extends BaseAdapter {

	private Context context;
	private List<CarGaokejiInfo> list;
	/**
	 * A scratch reference only; getView sets it before any use on every call.
	 */
	private ViewHolder holder;

	public CarGaokejiAdapter(Context context, List<CarGaokejiInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// An empty list gives 0, so the list view requests no rows and getView is not called.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Typed as Object, so a caller needs a cast to CarGaokejiInfo to read the entry's fields.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Creation path: the lookups here happen once per new row view, not on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gaokeji_item, null);
			holder = new ViewHolder();
			holder.zidong = (TextView) convertView
					.findViewById(R.id.gaokeji_zidong);
			holder.fadongji = (TextView) convertView
					.findViewById(R.id.gaokeji_fadong);
			holder.bingxian = (TextView) convertView
					.findViewById(R.id.gaokeji_bingxian);
			holder.chedao = (TextView) convertView
					.findViewById(R.id.gaokeji_chedao);
			holder.zhudong = (TextView) convertView
					.findViewById(R.id.gaokeji_zhudong);
			holder.zhengti = (TextView) convertView
					.findViewById(R.id.gaokeji_zhengti);
			holder.yeshi = (TextView) convertView
					.findViewById(R.id.gaokeji_yeshi);
			holder.zhongkong = (TextView) convertView
					.findViewById(R.id.gaokeji_zhongkong);
			holder.zishiying = (TextView) convertView
					.findViewById(R.id.gaokeji_zishiying);
			holder.quanjing = (TextView) convertView
					.findViewById(R.id.gaokeji_quanjing);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Also set for recycled rows, replacing whatever the previous entry left in the views.
		holder.zidong.setText(list.get(position)
				.getAutomaticParking());
		holder.fadongji.setText(list.get(position)
				.getEngineStartStop());
		holder.bingxian.setText(list.get(position).getAuxiliary());
		holder.chedao.setText(list.get(position)
				.getLaneDepartureWarning());
		holder.zhudong
				.setText(list.get(position).getActivesafety());
		holder.zhengti
				.setText(list.get(position).getActiveSteering());
		holder.yeshi.setText(list.get(position).getNightVisionSystem());
		holder.zhongkong.setText(list.get(position).getLcdScreen());
		holder.zishiying.setText(list.get(position)
				.getAdaptiveCruiseControl());
		holder.quanjing.setText(list.get(position)
				.getPanoramicCamera());

		return convertView;
	}

	static class ViewHolder {
		TextView zidong, fadongji, bingxian, chedao, zhudong, zhengti, yeshi,
				zhongkong, zishiying, quanjing;
	}
}
