/*
 * Lays out basic vehicle parameters, one list row per CarJibencanshuInfo entry. For a row it
 * cannot reuse, getView inflates jibencanshu_item, locates its fourteen TextViews and tags the row
 * with a ViewHolder holding them. For a recycled row it takes the holder from the tag. It then
 * writes the entry's fourteen values into those views.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarJibencanshuInfo;

import java.util.List;

public class CarJibencsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller keeps ownership; the adapter reads it on each call, so it must stay non-null for
	 * as long as the adapter is in use.
	 */
	private List<CarJibencanshuInfo> list;
	private ViewHolder holder;

	public CarJibencsAdapter(Context context, List<CarJibencanshuInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// For example, a list of one entry gives a count of 1 and a single row at position 0.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Not stable across changes: removing the first entry gives every later entry a new id one
		// lower.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// First-time path; every row view built here is tagged below, so later reuse can skip the
		// lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jibencanshu_item, null);
			holder = new ViewHolder();
			holder.changshang = (TextView) convertView
					.findViewById(R.id.jbcs_cs);
			holder.jibie = (TextView) convertView.findViewById(R.id.jbcs_jb);
			holder.fadongji = (TextView) convertView.findViewById(R.id.jbcs_fdj);
			holder.biansux = (TextView) convertView
					.findViewById(R.id.jbcs_bsx);
			holder.changkg = (TextView) convertView
					.findViewById(R.id.jbcs_ckg);
			holder.cheshen = (TextView) convertView
					.findViewById(R.id.jbcs_csjg);
			holder.zgchesu = (TextView) convertView
					.findViewById(R.id.jbcs_zgcs);
			holder.gfjiasu = (TextView) convertView
					.findViewById(R.id.jbcs_gfjs);
			holder.scjiasu = (TextView) convertView
					.findViewById(R.id.jbcs_scjs);
			holder.sczhidong = (TextView) convertView
					.findViewById(R.id.jbcs_sczd);
			holder.scyouhao = (TextView) convertView
					.findViewById(R.id.jbcs_scyh);
			holder.zhyouhao = (TextView) convertView
					.findViewById(R.id.jbcs_zhyh);
			holder.ldjianxi = (TextView) convertView
					.findViewById(R.id.jbcs_ldjx);
			holder.zczhibao = (TextView) convertView
					.findViewById(R.id.jbcs_zczb);
			// Without this tag the else branch would have no holder to read.
			convertView.setTag(holder);
		} else {
			// The cast holds because rows come back here only after being built and tagged with a
			// ViewHolder in the branch above.
			holder = (ViewHolder) convertView.getTag();
		}
		// All fourteen views are rewritten, so a recycled row shows nothing of its earlier entry.
		holder.changshang.setText(list.get(position).getManufacturers());
		holder.jibie.setText(list.get(position).getLevelGrade());
		holder.fadongji.setText(list.get(position).getEngine());
		holder.biansux.setText(list.get(position).getGearbox());
		holder.changkg.setText(list.get(position).getLongHighWith());
		holder.cheshen.setText(list.get(position).getBodyStructure());
		holder.zgchesu.setText(list.get(position).getMaximumSpeed());
		holder.gfjiasu.setText(list.get(position)
				.getOfficialAcceleration());
		holder.scjiasu
				.setText(list.get(position).getMeasuredAcceleration());
		holder.sczhidong.setText(list.get(position).getMeasuredBrake());
		holder.scyouhao.setText(list.get(position)
				.getMeasuredFuelConsumption());
		holder.zhyouhao.setText(list.get(position)
				.getMinistryOfIntegratedFuelConsumption());
		holder.ldjianxi
				.setText(list.get(position).getMeasuredGroundClearance());
		holder.zczhibao.setText(list.get(position)
				.getVehicleQuality());
		return convertView;
	}

	static class ViewHolder {
		TextView changshang, jibie, fadongji, biansux, changkg, cheshen,
				zgchesu, gfjiasu, scjiasu, sczhidong, scyouhao, zhyouhao,
				ldjianxi, zczhibao;
	}
}
