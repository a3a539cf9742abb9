/*
 * Shows CarAnquanInfo records in a list, one row per record, writing thirteen getter values into
 * thirteen TextViews of the anquanzb_item layout. getView inflates that layout only when the
 * ListView has no view to recycle, looks up the thirteen TextViews once and keeps them in a
 * ViewHolder stored as the view's tag. A recycled view gets its holder back from that tag. Every
 * call then overwrites all thirteen texts, so no value from the row the view showed before is left
 * behind.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarAnquanInfo;

import java.util.List;

public class CarAnquanAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference; the row count is its size, so an empty list gives an empty
     * ListView and getView is never called.
     */
    private List<CarAnquanInfo> list;
    private Context context;
    /**
     * A single holder field is reused across calls and reassigned at the start of each getView, so
     * it only refers to the row being bound in the current call.
     */
    private ViewHolder holder;


    public CarAnquanAdapter(Context context, List<CarAnquanInfo> list) {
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
        // The position doubles as the id, so ids are not stable when the list changes order or
        // size.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the ListView supplies the layout params for the root.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.anquanzb_item, null);

            holder = new ViewHolder();
            holder.zhufu = (TextView) convertView
                    .findViewById(R.id.anquanzb_zfjs);
            holder.qianhouce = (TextView) convertView
                    .findViewById(R.id.anquanzb_qhpcqn);
            holder.qianhoutou = (TextView) convertView
                    .findViewById(R.id.anquanzb_qhptbqn);
            holder.xibu = (TextView) convertView
                    .findViewById(R.id.anquanzb_xbqn);
            holder.taiya = (TextView) convertView
                    .findViewById(R.id.anquanzb_tyjczz);
            holder.lingtaiya = (TextView) convertView
                    .findViewById(R.id.anquanzb_ltyjxxs);
            holder.anquandai = (TextView) convertView
                    .findViewById(R.id.anquanzb_anquandai);
            holder.ertong = (TextView) convertView
                    .findViewById(R.id.anquanzb_ertong);
            holder.fadongji = (TextView) convertView
                    .findViewById(R.id.anquanzb_fadongji);
            holder.chenei = (TextView) convertView
                    .findViewById(R.id.anquanzb_cheneizks);
            holder.yaokong = (TextView) convertView
                    .findViewById(R.id.anquanzb_ykys);
            holder.qidong = (TextView) convertView
                    .findViewById(R.id.anquanzb_qdxitong);
            holder.jinru = (TextView) convertView
                    .findViewById(R.id.anquanzb_jinruxitong);

            // The tag is what lets the else branch below skip the thirteen findViewById lookups; a
            // recycled view that lacked it would fail the cast or leave holder null.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Fields are paired with values by view id and getter, not by holder name; for example
        // zhufu is the anquanzb_zfjs view and shows getLordDeputyDirversSeatAirbag, so a change
        // must keep the id, holder field and getter lined up.
        holder.zhufu.setText(list.get(position)
                .getLordDeputyDirversSeatAirbag());
        holder.qianhouce.setText(list.get(position)
                .getFrontAndRearSideAirbags());
        holder.qianhoutou.setText(list.get(position)
                .getBeforeAndAffterTheHeadAirbag());
        holder.xibu.setText(list.get(position).getKneeAirbag());
        holder.taiya.setText(list.get(position)
                .getPressureMonitoringDevice());
        holder.lingtaiya.setText(list.get(position)
                .getZeroPressureContinuedTravel());
        holder.anquandai.setText(list.get(position).getSagetyBeltPrompt());
        holder.ertong.setText(list.get(position).getChildSeatInterface());
        holder.fadongji.setText(list.get(position).getEngineElectronicAntitheft());
        holder.chenei.setText(list.get(position).getControlLock());
        holder.yaokong.setText(list.get(position).getRmeoteKey());
        holder.qidong.setText(list.get(position).getKeylessStartSystem());
        holder.jinru.setText(list.get(position).getKeylessEntrySystem());

        return convertView;
    }

    static class ViewHolder {
        TextView zhufu, qianhouce, qianhoutou, xibu, taiya, lingtaiya,anquandai,ertong,fadongji,chenei,yaokong,qidong,jinru;
    }

}
