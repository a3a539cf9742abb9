/*
 * Binds exterior-configuration records to rows of the waibupeizhi_item layout, showing nine
 * sunroof, wheel, door, trunk and roof-rack values per row. A row is inflated and its TextViews
 * cached in a ViewHolder tag only when no recycled view is passed in. Every field is then refilled
 * from the record at that position.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarWaipeizhiInfo;

import java.util.List;

/**
 * 车型配置界面适配器
 */
public class CarWaibupeizhiAdapter extends BaseAdapter {
	
	private Context context;
	//车型外部配置
	private List<CarWaipeizhiInfo> list;
	/**
	 * Only a scratch reference for the current getView call; it is overwritten from the new or
	 * recycled row each time.
	 */
	private ViewHolder holder;
	
	/**
	 * The caller's list is stored as is, so later edits to it appear here after the list view
	 * refreshes.
	 */
	public CarWaibupeizhiAdapter(Context context,List<CarWaipeizhiInfo> list) {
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
		// Ids are positions, so they change whenever the list order or size changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and view lookups happen only for brand-new rows; reused rows fetch the cached
		// holder from the tag instead.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.waibupeizhi_item, null);
			holder = new ViewHolder();
			holder.diandong = (TextView) convertView.findViewById(R.id.waibupeizhi_diandongtc);//电动天窗
			holder.quanjing = (TextView) convertView.findViewById(R.id.waibupeizhi_quanjingtc);//全景天窗
			holder.yundong = (TextView) convertView.findViewById(R.id.waibupeizhi_yundong);//运动款轮胎
			holder.lvhejin = (TextView) convertView.findViewById(R.id.waibupeizhi_lvhejin);//铝合金轮胎
			holder.xihemen = (TextView) convertView.findViewById(R.id.waibupeizhi_xihemen);//电动吸合门
			holder.cehuamen = (TextView) convertView.findViewById(R.id.waibupeizhi_cehuamen);//侧滑门
			holder.diandonghoubei = (TextView) convertView.findViewById(R.id.waibupeizhi_diandonghbx);//电动尾厢
			holder.ganyinghoubei = (TextView) convertView.findViewById(R.id.waibupeizhi_ganying);//感应后备厢
			holder.cheding = (TextView) convertView.findViewById(R.id.waibupeizhi_cheding);//车顶行李架
			// Without this tag the else branch would get null back and the next bind would fail.
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Every field is rewritten on each bind so a recycled row never shows values from the
		// record it displayed before.
		holder.diandong.setText(list.get(position).getElectricSkylight());//电动天窗
		holder.quanjing.setText(list.get(position).getPanoramicSunroof());//全景天窗
		holder.yundong.setText(list.get(position).getAluminumAlloyWheels());//运动款轮胎
		holder.lvhejin.setText(list.get(position).getAppearancePackage());//铝合金轮胎
		holder.xihemen.setText(list.get(position).getElectricSuctionDoor());//电动吸合门
		holder.cehuamen.setText(list.get(position).getSlideDoor());//侧滑门
		holder.diandonghoubei.setText(list.get(position).getElectricTrunk());//电动尾厢
		holder.ganyinghoubei.setText(list.get(position).getInductionReserve());//感应后备厢
		holder.cheding.setText(list.get(position).getRoofRack());//车顶行李架
		return convertView;
	}
	
	static class ViewHolder{
		TextView diandong;//电动天窗
		TextView quanjing;//全景天窗
		TextView yundong;//运动款轮胎
		TextView lvhejin;//铝合金轮胎
		TextView xihemen;//电动吸合门
		TextView cehuamen;//侧滑门
		TextView diandonghoubei;//电动尾厢
		TextView ganyinghoubei;//感应后备厢
		TextView cheding;//车顶行李架
	}

}
