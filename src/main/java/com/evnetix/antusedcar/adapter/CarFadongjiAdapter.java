/*
 * Shows engine specifications, one list row per CarFadongjiInfo entry. The list view asks getCount
 * for the row total and getView for each visible position. When no view can be reused, getView
 * builds a row from fadongji_item and stores its 22 looked-up TextViews in a ViewHolder that rides
 * along as the row's tag. Otherwise it recovers that holder from a recycled row. Both paths end by
 * writing all 22 engine values of the entry into the row.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarFadongjiInfo;

import java.util.List;

public class CarFadongjiAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stored as given, so later changes to this list change what getCount and getView return.
	 */
	private List<CarFadongjiInfo> list;
	/**
	 * Reassigned at the start of each getView, for new and recycled rows alike, so no value
	 * carries over between calls.
	 */
	private ViewHolder holder;

	public CarFadongjiAdapter(Context context, List<CarFadongjiInfo> list) {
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
		// Ids equal positions: with 5 entries the ids run 0 to 4 and follow whichever entry
		// currently sits at each position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only brand-new row views pay for inflation and the 22 findViewById calls, so the lookups
		// run once per created view, not once per entry shown.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fadongji_item, null);
			holder = new ViewHolder();
			holder.xinghao = (TextView) convertView
					.findViewById(R.id.fadongji_xh);
			holder.pailiang = (TextView) convertView
					.findViewById(R.id.fadongji_pl);
			holder.jinqi = (TextView) convertView
					.findViewById(R.id.fadongji_jqxs);
			holder.qigangpl = (TextView) convertView
					.findViewById(R.id.fadongji_qgplxs);
			holder.qigangshu = (TextView) convertView
					.findViewById(R.id.fadongji_qggs);
			holder.meigang = (TextView) convertView
					.findViewById(R.id.fadongji_mgqms);
			holder.yasuobi = (TextView) convertView
					.findViewById(R.id.fadongji_ysb);
			holder.peiqi = (TextView) convertView
					.findViewById(R.id.fadongji_pqjg);
			holder.gangjing = (TextView) convertView
					.findViewById(R.id.fadongji_gj);
			holder.xingcheng = (TextView) convertView
					.findViewById(R.id.fadongji_xc);
			holder.maxmali = (TextView) convertView
					.findViewById(R.id.fadongji_zdml);
			holder.maxkw = (TextView) convertView
					.findViewById(R.id.fadongji_zdgl);
			holder.maxkwrpm = (TextView) convertView
					.findViewById(R.id.fadongji_zdglzs);
			holder.maxnm = (TextView) convertView
					.findViewById(R.id.fadongji_zdnj);
			holder.maxnmrpm = (TextView) convertView
					.findViewById(R.id.fadongji_zdnjzs);
			holder.teyou = (TextView) convertView
					.findViewById(R.id.fadongji_fdjtyjs);
			holder.ranliao = (TextView) convertView
					.findViewById(R.id.fadongji_rlxs);
			holder.ranyou = (TextView) convertView
					.findViewById(R.id.fadongji_rybh);
			holder.gongyou = (TextView) convertView
					.findViewById(R.id.fadongji_gyfs);
			holder.ganggai = (TextView) convertView
					.findViewById(R.id.fadongji_ggcl);
			holder.gangti = (TextView) convertView
					.findViewById(R.id.fadongji_gtcl);
			holder.huanbao = (TextView) convertView
					.findViewById(R.id.fadongji_hbbz);
			// The tag ties the holder to this exact view, which is how the else branch finds the
			// right TextViews when the view comes back for another position.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each getter of the entry at position feeds one text view; list.get is called again for
		// every field, and each call returns the same entry.
		holder.xinghao.setText(list.get(position).getModel());
		holder.pailiang.setText(list.get(position).getDisplacement());
		holder.jinqi.setText(list.get(position).getIntakeForm());
		holder.qigangpl.setText(list.get(position).getCylinderExhaustForm());
		holder.qigangshu.setText(list.get(position).getCylinders());
		holder.meigang.setText(list.get(position).getValvePerCylinder());
		holder.yasuobi.setText(list.get(position).getCompressionRatio());
		holder.peiqi.setText(list.get(position)
				.getGasDistrbutionMechanism());
		holder.gangjing.setText(list.get(position).getCylinderBy());
		holder.xingcheng.setText(list.get(position).getTrip());
		holder.maxmali.setText(list.get(position).getMaxHorsepower());
		holder.maxkw.setText(list.get(position).getMaxPower());
		holder.maxkwrpm.setText(list.get(position).getMaxPowerSpeed());
		holder.maxnm.setText(list.get(position).getMaxTorque());
		holder.maxnmrpm.setText(list.get(position).getMaxTorqueSpeed());
		holder.teyou.setText(list.get(position).getSpecialTechnology());
		holder.ranliao.setText(list.get(position).getFuelForm());
		holder.ranyou.setText(list.get(position).getFuel());
		holder.gongyou.setText(list.get(position).getFuleWay());
		holder.ganggai.setText(list.get(position).getCylinderHeadMeterial());
		holder.gangti.setText(list.get(position).getCylinderMaterial());
		holder.huanbao.setText(list.get(position).getEnvironmentalProtection());
		// The returned view, new or recycled, now shows only this entry's values.
		return convertView;
	}

	/**
	 * Being static, a holder carries no reference to the adapter; each field points into one row's
	 * view tree.
	 */
	static class ViewHolder {
		TextView xinghao, pailiang, jinqi, qigangpl, qigangshu, meigang,
				yasuobi, peiqi, gangjing, xingcheng, maxmali, maxkw, maxkwrpm,
				maxnm, maxnmrpm, teyou, ranliao, ranyou, gongyou, ganggai,
				gangti, huanbao;
	}
}
