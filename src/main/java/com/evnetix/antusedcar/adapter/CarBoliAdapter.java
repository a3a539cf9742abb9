/*
 * Renders a list of CarBoliInfo records with the ViewHolder pattern, one boli_item row per record,
 * each row holding fourteen TextViews filled from fourteen getters. The first call for a fresh
 * view inflates the layout, resolves the fourteen views by id and stores them as the view's tag.
 * Later calls for a recycled view fetch them from the tag. Both paths then rewrite every text from
 * list.get(position). With 30 records and about 8 rows on screen, only about 8 inflations and
 * lookups happen, while all 30 records are bound as they scroll into view.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarBoliInfo;

import java.util.List;

public class CarBoliAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; getCount returns its size and getView indexes into it
     * directly.
     */
    private List<CarBoliInfo> list;
    private Context context;
    /**
     * This field is shared by every getView call and reassigned at the top of each one, so it is
     * only meaningful while a single row is being bound.
     */
    private ViewHolder holder;


    public CarBoliAdapter(Context context, List<CarBoliInfo> list) {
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
        // The id is just the position, so it changes as soon as items are inserted or removed
        // before a row.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No parent is passed to inflate, so the root's layout params come from the ListView
            // rather than the parent.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.boli_item, null);

            holder = new ViewHolder();
            holder.qianhou = (TextView) convertView
                    .findViewById(R.id.boli_qianhou);
            holder.chechuang = (TextView) convertView
                    .findViewById(R.id.boli_fangjiashou);
            holder.fangziwai = (TextView) convertView
                    .findViewById(R.id.boli_gere);
            holder.tiaojie = (TextView) convertView
                    .findViewById(R.id.boli_houshijingdd);
            holder.jiare = (TextView) convertView
                    .findViewById(R.id.boli_houshijingjr);
            holder.neiwai = (TextView) convertView
                    .findViewById(R.id.boli_fangxuanmu);
            holder.zhedie = (TextView) convertView
                    .findViewById(R.id.boli_zhedie);
            holder.jiyi = (TextView) convertView
                    .findViewById(R.id.boli_jiyi);
            holder.houfeng = (TextView) convertView
                    .findViewById(R.id.boli_zheyanglian);
            holder.houpaice = (TextView) convertView
                    .findViewById(R.id.boli_cezheyang);
            holder.houpaiyin = (TextView) convertView
                    .findViewById(R.id.boli_yinsi);
            holder.zheyang = (TextView) convertView
                    .findViewById(R.id.boli_zheyangban);
            holder.houyushua = (TextView) convertView
                    .findViewById(R.id.boli_houyushua);
            holder.ganying = (TextView) convertView.
                    findViewById(R.id.boli_ganying);


            // Storing the holder as the tag is what the else branch relies on to skip the fourteen
            // lookups when a view is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Each holder field is matched to its value through the view id and getter, not its own
        // name; chechuang, for instance, is boli_fangjiashou and shows getPreventClampsHand.
        holder.qianhou.setText(list.get(position).getElectricWindow());
        holder.chechuang.setText(list.get(position).getPreventClampsHand());
        holder.fangziwai.setText(list.get(position).getUltravioletRays());
        holder.tiaojie.setText(list.get(position).getMirrorElectricAdiustment());
        holder.jiare.setText(list.get(position).getRearviewMirrorHeating());
        holder.neiwai.setText(list.get(position).getAntiGtlare());
        holder.zhedie.setText(list.get(position).getFold());
        holder.jiyi.setText(list.get(position).getMemory());
        holder.houfeng.setText(list.get(position).getYangCurtain());
        holder.houpaice.setText(list.get(position).getCeZheCurtain());
        holder.houpaiyin.setText(list.get(position)
                .getPrivacyglass());
        holder.zheyang.setText(list.get(position).getCosmeticMirror());
        holder.houyushua.setText(list.get(position).getRearWiper());
        holder.ganying.setText(list.get(position).getSensingWipers());
        // The same view object comes back to the ListView, whether it was freshly inflated or
        // recycled.
        return convertView;
    }

    static class ViewHolder {
        TextView qianhou, chechuang, fangziwai, tiaojie, jiare, neiwai,zhedie,jiyi,houfeng,houpaice,houpaiyin,zheyang,houyushua,ganying;
    }

}
