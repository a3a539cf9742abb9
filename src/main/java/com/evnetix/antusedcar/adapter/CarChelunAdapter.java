/*
 * Fills chelunzhidong_item rows of a ListView from CarChelunInfo records, one row per record, with
 * six TextViews per row. getView inflates and caches the six views in a tagged ViewHolder the
 * first time it sees a view, reuses the cached holder for recycled views, and then rewrites all
 * six texts from the record at that position.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarChelunInfo;

import java.util.List;

public class CarChelunAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount and getView both read it, so its size is the row count.
     */
    private List<CarChelunInfo> list;
    private Context context;
    /**
     * Shared across calls and reassigned at the top of each getView, so it only belongs to the row
     * being bound now.
     */
    private ViewHolder holder;


    public CarChelunAdapter(Context context, List<CarChelunInfo> list) {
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
        // The position is returned as the id, so ids change if items move.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No parent is given to inflate, so the ListView provides the layout params.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chelunzhidong_item, null);

            holder = new ViewHolder();
            holder.qianzhi = (TextView) convertView
                    .findViewById(R.id.chelunzhidong_qzdqlx);
            holder.houzhi = (TextView) convertView
                    .findViewById(R.id.chelunzhidong_hzdqlx);
            holder.zhuche = (TextView) convertView
                    .findViewById(R.id.chelunzhidong_zczdlx);
            holder.qianlun = (TextView) convertView
                    .findViewById(R.id.chelunzhidong_qltgg);
            holder.houlun = (TextView) convertView
                    .findViewById(R.id.chelunzhidong_hltgg);
            holder.beitai = (TextView) convertView
                    .findViewById(R.id.chelunzhidong_btgg);


            // The else branch depends on this tag to recover the six cached views without new
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Each view is filled by its id and getter pairing; houzhi (chelunzhidong_hzdqlx), for
        // instance, shows getBrakeType.
        holder.qianzhi.setText(list.get(position).getFrontBrakeType());
        holder.houzhi.setText(list.get(position).getBrakeType());
        holder.zhuche.setText(list.get(position).getParkingBrakeType());
        holder.qianlun.setText(list.get(position)
                .getFrontTyreSpecifications());
        holder.houlun.setText(list.get(position).getTypreSpecifications());
        holder.beitai.setText(list.get(position)
                .getSpareTrieSpecifications());

        return convertView;
    }

    static class ViewHolder {
        TextView qianzhi, houzhi, zhuche, qianlun, houlun, beitai;
    }

}
