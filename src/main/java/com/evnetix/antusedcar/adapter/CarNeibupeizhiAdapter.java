/*
 * Binds a list of interior-configuration records to rows of the neibupeizhi_item layout, one row
 * per record, each showing thirteen steering-wheel and driver-aid values as text. getView inflates
 * a row only when the list view offers no recycled view, caches its thirteen TextViews in a
 * ViewHolder stored as the row's tag, and then fills every field from the record at that position.
 * Counts and lookups read the list passed to the constructor directly, so changes the caller makes
 * to it show once the list view refreshes.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarNeipeizhiInfo;

import java.util.List;

/**
 * 车型配置界面适配器
 */
public class CarNeibupeizhiAdapter extends BaseAdapter {
	
	private Context context;
	//车型内部配置
	private List<CarNeipeizhiInfo> list;
	/**
	 * Reassigned on every getView call, to either a new holder or the one tagged on the recycled
	 * row; it carries no state from one call to the next.
	 */
	private ViewHolder holder;
	
	/**
	 * The list is kept by reference, not copied; a null list makes getCount throw.
	 */
	public CarNeibupeizhiAdapter(Context context,List<CarNeipeizhiInfo> list) {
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
		// The position doubles as the id, so ids are not stable when records are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its views looked up once; recycled rows skip the findViewById calls.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.neibupeizhi_item, null);
			holder = new ViewHolder();
			holder.zhenpi = (TextView) convertView.findViewById(R.id.neibupeizhi_zhenpi);//真皮
			holder.fangxptj = (TextView) convertView.findViewById(R.id.neibupeizhi_tiaojie);//方向盘调节
			holder.fangxpdd = (TextView) convertView.findViewById(R.id.neibupeizhi_ddtiaojie);//方向盘电动调节
			holder.duogongn = (TextView) convertView.findViewById(R.id.neibupeizhi_duogongn);//多功能方向盘
			holder.huandang = (TextView) convertView.findViewById(R.id.neibupeizhi_huandang);//方向盘换挡
			holder.jiare = (TextView) convertView.findViewById(R.id.neibupeizhi_jiare);//方向盘加热
			holder.jiyi = (TextView) convertView.findViewById(R.id.neibupeizhi_jiyi);//方向盘记忆
			holder.xunhang = (TextView) convertView.findViewById(R.id.neibupeizhi_dingsu);//定速巡航
			holder.qianhou = (TextView) convertView.findViewById(R.id.neibupeizhi_leida);//前后雷达
			holder.daoche = (TextView) convertView.findViewById(R.id.neibupeizhi_daoche);//倒车影像
			holder.xingche = (TextView) convertView.findViewById(R.id.neibupeizhi_xingche);//行车电脑
			holder.quanyejing = (TextView) convertView.findViewById(R.id.neibupeizhi_quanyejing);//全液晶仪表盘
			holder.hud = (TextView) convertView.findViewById(R.id.neibupeizhi_hud);//HUD 车行显示
			// The tag is how the else branch recovers the holder when this row is reused for
			// another position.
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		// All thirteen fields are set on every call, recycled rows included, so no value from the
		// record this row showed before survives.
		holder.zhenpi.setText(list.get(position).getLeatherSteeringWheel());//真皮
		holder.fangxptj.setText(list.get(position).getSteeringWheelAdjustment());//方向盘调节
		holder.fangxpdd.setText(list.get(position).getSteeringWheelOfElectricControl());//方向盘电动调节
		holder.duogongn.setText(list.get(position).getMultifunctionSteeringWheel());//多功能方向盘
		holder.huandang.setText(list.get(position).getSteeringWheelShift());//方向盘换挡
		holder.jiare.setText(list.get(position).getSteeringWheelHeating());//方向盘加热
		holder.jiyi.setText(list.get(position).getSteeringWheelMemory());//方向盘记忆
		holder.xunhang.setText(list.get(position).getCruiseControl());//定速巡航
		holder.qianhou.setText(list.get(position).getParkingRadar());//前后雷达
		holder.daoche.setText(list.get(position).getReverseVideoPhotography());//倒车影像
		holder.xingche.setText(list.get(position).getDrivingComputerDispaly());//行车电脑
		holder.quanyejing.setText(list.get(position).getFullLCDPanel());//全液晶仪表盘
		holder.hud.setText(list.get(position).getHUD());//HUD 车行显示
		return convertView;
	}
	
	static class ViewHolder{
		TextView zhenpi;//真皮
		TextView fangxptj;//方向盘调节
		TextView fangxpdd;//方向盘电动调节
		TextView duogongn;//多功能方向盘
		TextView huandang;//方向盘换挡
		TextView jiare;//方向盘加热
		TextView jiyi;//方向盘记忆
		TextView xunhang;//定速巡航
		TextView qianhou;//前后雷达
		TextView daoche;//倒车影像
		TextView xingche;//行车电脑
		TextView quanyejing;//全液晶仪表盘
		TextView hud;//HUD 车行显示
	}

}
