/*
 * Binds a list of CarBiansuxiangInfo to rows of biansuxiang_item, reusing recycled rows through a
 * ViewHolder stored in each row's tag. The list is held by reference, so changes to it appear
 * after the caller notifies the adapter.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarBiansuxiangInfo;

import java.util.List;

/**
 * Adapter for the gearbox list. Each CarBiansuxiangInfo fills three TextViews of
 * biansuxiang_item.
 */
public class CarBiansuxiangAdapter extends BaseAdapter {

    private List<CarBiansuxiangInfo> list;
    private Context context;
    /**
     * Scratch reference to the holder of the row currently being bound.
     */
    private ViewHolder holder;


    public CarBiansuxiangAdapter(Context context, List<CarBiansuxiangInfo> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is nothing to recycle. Otherwise the row's tag
        // already holds the three looked-up TextViews.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.biansuxiang_item, null);

            holder = new ViewHolder();
            holder.jiancheng = (TextView) convertView
                    .findViewById(R.id.biansuxiang_jc);
            holder.dangwei = (TextView) convertView
                    .findViewById(R.id.biansuxiang_dwgs);
            holder.leixing = (TextView) convertView
                    .findViewById(R.id.biansuxiang_bsxlx);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Abbreviation, gear count and type go to the three columns in that order. All three are
        // set on every bind, so no value from a recycled row remains.
        holder.jiancheng.setText(list.get(position).getAbbreviation());
        holder.dangwei.setText(list.get(position).getGrarNum());
        holder.leixing.setText(list.get(position).getType());

        return convertView;
    }

    static class ViewHolder {
        TextView jiancheng, dangwei, leixing;
    }

}
