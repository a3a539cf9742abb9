/*
 * Binds CarCaokongInfo records to caokongpeizhi_item rows for a ListView, copying fourteen getter
 * values into fourteen TextViews per row. When convertView is null, getView inflates the layout,
 * resolves the fourteen views once and saves them in a ViewHolder set as the view's tag. When a
 * view is recycled, the holder is read back from that tag. In both cases all fourteen texts are
 * rewritten from the record at the requested position, so a reused view never shows leftovers from
 * its previous row.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.CarCaokongInfo;

import java.util.List;

public class CarCaokongAdapter extends BaseAdapter {

    /**
     * The caller's list is stored by reference; its size is the row count, and getView reads
     * list.get(position) for each of the fourteen fields.
     */
    private List<CarCaokongInfo> list;
    private Context context;
    /**
     * A single holder field is shared by all calls; getView assigns it before any use, so its
     * value is only relevant within the current call.
     */
    private ViewHolder holder;


    public CarCaokongAdapter(Context context, List<CarCaokongInfo> list) {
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
        // The position serves as the id, so ids move when the list is reordered or resized.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, leaving layout params to the ListView that receives the
            // row.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.caokongpeizhi_item, null);

            holder = new ViewHolder();
            holder.abs = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_abs);
            holder.zhidongli = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_zhidongli);
            holder.shache = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_shache);
            holder.qianyinli = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_qianyinli);
            holder.cheshen = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_cheshen);
            holder.shangpo = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_shangpo);
            holder.zidong = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_zdzhuche);
            holder.doupo = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_doupo);
            holder.kebianxj = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_kebian);
            holder.kongqi = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_kongqi);
            holder.kebianzx = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_zhuanxiangbi);
            holder.qianqiao = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_qianqiao);
            holder.zhongyang = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_zhongyang);
            holder.houqiao = (TextView) convertView
                    .findViewById(R.id.caokongpeizhi_houqiao);
            // The tag is the only link from a recycled view back to its holder, and the else
            // branch casts it directly.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Values reach the screen through the view id and getter pairing, not the holder names;
        // e.g. kongqi (caokongpeizhi_kongqi) shows getFrontAxleLimitedSlip, kebianzx
        // (caokongpeizhi_zhuanxiangbi) shows getCentralDifferential, so when editing, move the id
        // and getter together.
        holder.abs.setText(list.get(position)
                .getABS());
        holder.zhidongli.setText(list.get(position)
                .getBrakingForceDistribution());
        holder.shache.setText(list.get(position).getBraleAssist());
        holder.qianyinli.setText(list.get(position)
                .getTractionControl());
        holder.cheshen.setText(list.get(position)
                .getStabilityControl());
        holder.shangpo.setText(list.get(position)
                .getUpslopeAuxiliary());
        holder.zidong.setText(list.get(position).getAutomaticParking());
        holder.doupo.setText(list.get(position)
                .getSteepSlopeSlowlyDescending());
        holder.kebianxj.setText(list.get(position)
                .getVariableSuspension());
        holder.kongqi.setText(list.get(position)
                .getFrontAxleLimitedSlip());
        holder.kebianzx.setText(list.get(position).getCentralDifferential());
        holder.qianqiao.setText(list.get(position).getAxleLimitedSlip());
        holder.zhongyang.setText(list.get(position).getDifferentialLocking());
        holder.houqiao.setText(list.get(position).getDifferetialMechanism());

        // Returns the view that was inflated or recycled above, now showing this position's
        // record.
        return convertView;
    }

    static class ViewHolder {
        TextView abs, zhidongli, shache, qianyinli, cheshen, shangpo,zidong,doupo,kebianxj,kongqi,kebianzx,qianqiao,zhongyang,houqiao;
    }

}
