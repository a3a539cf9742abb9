/*
 * Binds seat-configuration records to rows of the zhuoyipeizhi_item layout, each row showing
 * sixteen seat values such as material, adjustments, heating, massage and armrest. getView creates
 * a row and caches its sixteen TextViews in a ViewHolder tag only when the list view supplies no
 * recycled view, then copies every value of the record at that position into the cached views. The
 * adapter reads straight from the caller's list, so getCount, getItem and getView reflect its
 * current contents once the list view is told to refresh.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarZuoyiInfo;

import java.util.List;

/**
 * 车型配置界面适配器
 */
public class CarZhuoyiAdapter extends BaseAdapter {
	
	private Context context;
	//车型座椅配置
	private List<CarZuoyiInfo> list;
	/**
	 * Holds whichever holder the latest getView call created or recovered; nothing relies on it
	 * afterwards.
	 */
	private ViewHolder holder;
	
	/**
	 * The list reference is shared with the caller; nothing here copies it, and getCount throws if
	 * it is null.
	 */
	public CarZhuoyiAdapter(Context context,List<CarZuoyiInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the CarZuoyiInfo at the position; an index outside 0 to getCount()-1 throws from
		// the list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView triggers inflation; otherwise the row and its holder are reused,
		// which saves sixteen findViewById calls per bind.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.zhuoyipeizhi_item, null);
			holder = new ViewHolder();
			holder.zuoyi = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_zuoyicaizhi);//座椅材质
			holder.yundong = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_yundongfg);//运动风格
			holder.gaodi = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_zuoyigaodi);//座椅高低调节
			holder.yaobu = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_yaobu);//腰部支撑调节
			holder.jianbu = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_jianbu);//肩部支撑调节
			holder.zhufu = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_zhufu);//主/副驾驶位电动调节
			holder.kaobei = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_dierpai);//第二排靠背角度调节
			holder.dierzuoyi = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_dierpaizy);//第二排座椅移动
			holder.houpaizuoyi = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_houpai);//后排座椅电动调节
			holder.diandongzy = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_diandongzuoyi);//电动座椅记忆
			holder.jiare = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_qianhoupai);//前/后排座椅加热
			holder.anmo = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_anmo);//按摩功能
			holder.disan = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_disanpai);//第三排座椅
			holder.fangdao = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_fangdao);//放倒方式
			holder.zhongyang = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_fushou);//中央扶手
			holder.beijia = (TextView) convertView.findViewById(R.id.zhuoyipeizhi_beijia);//后挡玻璃置物架
			// Storing the holder as the tag lets the else branch recover these sixteen views when
			// the row is recycled.
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Each of the sixteen fields is overwritten on every bind; skipping one would let a
		// recycled row show the value of the record it held earlier.
		holder.zuoyi.setText(list.get(position).getSeatMaterial());//座椅材质
		holder.yundong.setText(list.get(position).getMovementStyle());//运动风格
		holder.gaodi.setText(list.get(position).getHeightAdjustment());//座椅高低调节
		holder.yaobu.setText(list.get(position).getLumbarSupport());//腰部支撑调节
		holder.jianbu.setText(list.get(position).getShoulderSupport());//肩部支撑调节
		holder.zhufu.setText(list.get(position).getDriverSeatElectricAdjustment());//主/副驾驶位电动调节
		holder.kaobei.setText(list.get(position).getSecondRowOfBackrestAngleAdjustment());//第二排靠背角度调节
		holder.dierzuoyi.setText(list.get(position).getSecondSeatMove());//第二排座椅移动
		holder.houpaizuoyi.setText(list.get(position).getRearSeatElectricAdjustment());//后排座椅电动调节
		holder.diandongzy.setText(list.get(position).getElectricSeatMemory());//电动座椅记忆
		holder.jiare.setText(list.get(position).getHeating());//前/后排座椅加热
		holder.anmo.setText(list.get(position).getMassage());//按摩功能
		holder.disan.setText(list.get(position).getThirdRowSeat());//第三排座椅
		holder.fangdao.setText(list.get(position).getBackDowmMode());//放倒方式
		holder.zhongyang.setText(list.get(position).getHandrail());//中央扶手
		holder.beijia.setText(list.get(position).getRearGlassFrame());//后挡玻璃置物架
		return convertView;
	}
	
	static class ViewHolder{
		TextView zuoyi;//座椅材质
		TextView yundong;//运动风格
		TextView gaodi;//座椅高低调节
		TextView yaobu;//腰部支撑调节
		TextView jianbu;//肩部支撑调节
		TextView zhufu;//主/副驾驶位电动调节
		TextView kaobei;//第二排靠背角度调节
		TextView dierzuoyi;//第二排座椅移动
		TextView houpaizuoyi;//后排座椅电动调节
		TextView diandongzy;//电动座椅记忆
		TextView jiare;//前/后排座椅加热
		TextView anmo;//按摩功能
		TextView disan;//第三排座椅
		TextView fangdao;//放倒方式
		TextView zhongyang;//中央扶手
		TextView beijia;//后挡玻璃置物架
	}

}
