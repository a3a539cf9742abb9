/*
 * Supplies a ListView with cheshen_item rows, one per CarCheshenInfo, writing thirteen getter
 * values into thirteen TextViews. The ViewHolder built on first inflation holds the thirteen views
 * found by id and is stored as the view's tag. A recycled view skips inflation and lookup by
 * reading that tag back. Every getView call then rewrites all thirteen texts from
 * list.get(position), so a view reused from another row shows only the current record.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarCheshenInfo;

import java.util.List;

public class CarCheshenAdapter extends BaseAdapter {

    /**
     * Stored by reference rather than copied; getCount returns its size, so an empty list yields
     * no rows.
     */
    private List<CarCheshenInfo> list;
    private Context context;
    /**
     * One holder field serves every call and is reassigned before use in each getView, so it never
     * carries meaning between calls.
     */
    private ViewHolder holder;


    public CarCheshenAdapter(Context context, List<CarCheshenInfo> list) {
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
        // The position is used as the id, so it is not stable when items are added, removed or
        // reordered.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent view, so layout params for the row root are set by the
            // ListView.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.cheshen_item, null);

            holder = new ViewHolder();
            holder.changdu = (TextView) convertView
                    .findViewById(R.id.cheshen_cd);
            holder.kuandu = (TextView) convertView
                    .findViewById(R.id.cheshen_kd);
            holder.gaodu = (TextView) convertView
                    .findViewById(R.id.cheshen_gd);
            holder.zhouju = (TextView) convertView
                    .findViewById(R.id.cheshen_zj);
            holder.qianlunju = (TextView) convertView
                    .findViewById(R.id.cheshen_qlj);
            holder.houlunju = (TextView) convertView
                    .findViewById(R.id.cheshen_hlj);
            holder.lidijx = (TextView) convertView
                    .findViewById(R.id.cheshen_ldjx);
            holder.zhengbeizl = (TextView) convertView
                    .findViewById(R.id.cheshen_zbzl);
            holder.cheshenjg = (TextView) convertView
                    .findViewById(R.id.cheshen_jg);
            holder.chemen = (TextView) convertView
                    .findViewById(R.id.cheshen_cms);
            holder.zuowei = (TextView) convertView
                    .findViewById(R.id.cheshen_zws);
            holder.youxiang = (TextView) convertView.
                    findViewById(R.id.cheshen_yxrj);
            holder.xinglixiang = (TextView) convertView.
                    findViewById(R.id.cheshen_xlxrj);
            // The tag holds the cached views; without it, the cast in the else branch would fail
            // on reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Values are routed by view id and getter, not by the holder field's name; for example
        // youxiang (cheshen_yxrj) shows getMailVolume and xinglixiang (cheshen_xlxrj) shows
        // getCompartmentVolume, so keep each id and getter pair together when changing a slot.
        holder.changdu.setText(list.get(position)
                .getLength());
        holder.kuandu.setText(list.get(position)
                .getWidth());
        holder.gaodu.setText(list.get(position).getHeight());
        holder.zhouju.setText(list.get(position)
                .getWheelbase());
        holder.qianlunju.setText(list.get(position)
                .getFrontTrack());
        holder.houlunju.setText(list.get(position)
                .getRearWheel());
        holder.lidijx.setText(list.get(position)
                .getMinnumGroundClearance());
        holder.zhengbeizl.setText(list.get(position)
                .getKerbMass());
        holder.cheshenjg.setText(list.get(position).getBodyStructure());
        holder.chemen.setText(list.get(position).getNumberOfDoors());
        holder.zuowei.setText(list.get(position).getNumberOfSeats());
        holder.youxiang.setText(list.get(position)
                .getMailVolume());
        holder.xinglixiang.setText(list.get(position)
                .getCompartmentVolume());

        // Returns the inflated or recycled view, now filled with all thirteen values for this
        // position.
        return convertView;
    }

    static class ViewHolder {
        TextView changdu, kuandu, gaodu, zhouju, qianlunju, houlunju,lidijx,zhengbeizl,cheshenjg,chemen,zuowei,youxiang,xinglixiang;
    }

}
