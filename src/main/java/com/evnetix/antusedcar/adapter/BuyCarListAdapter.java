/*
 * Feeds a ListView with one row per CarPFInfo, showing the name, the shop price prefixed with "¥",
 * the mileage, the part of the on-time string before the first "T", and an image fetched through
 * the shared ImageLoader. getView inflates buycar_list_item only when no view is offered for
 * reuse, caches its widgets in a ViewHolder tag, and then rebinds every field on every call. Each
 * row's button reads its row index from its tag when clicked. It then sends that item's pid and
 * the current user's uid through GetSMSMessage, whose callback toasts the server's message or logs
 * the failure.
 */
package com.evnetix.antusedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.List;

public class BuyCarListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;//布局填充器

    /**
     * The caller's list is kept by reference, not copied; positions index straight into it, and
     * changes to it show only once the ListView is told to refresh.
     */
    private List<CarPFInfo> list;
    /**
     * The application context is cast to MainApplication, so this constructor throws
     * ClassCastException if the app runs under another Application class; click handlers read the
     * logged-in user from it.
     */
    private MainApplication app;
    /**
     * getSMSMessage, params and clickedPosition are shared by all rows and overwritten on each
     * click, so they only describe the latest request.
     */
    private GetSMSMessage getSMSMessage;
    private RequestParams params;
    private int clickedPosition;

    public BuyCarListAdapter(Context context, List<CarPFInfo> list) {
        layoutInflater = LayoutInflater.from(context);// 得到Inflater对象
        this.list = list;
        app = (MainApplication)context.getApplicationContext();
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
        // Using the position as the id means ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, which is what the InflateParams suppression covers; the
            // ListView assigns the row's layout params.
            convertView = layoutInflater.inflate(R.layout.buycar_list_item,
                    null);

            viewHolder.pf_cx = (TextView) convertView
                    .findViewById(R.id.js_name);
            viewHolder.pf_jg = (TextView) convertView
                    .findViewById(R.id.js_price);
            viewHolder.pf_lc = (TextView) convertView
                    .findViewById(R.id.js_driving);
            viewHolder.pf_sp = (TextView) convertView
                    .findViewById(R.id.js_ontime);
            viewHolder.pf_tp = (ImageView) convertView
                    .findViewById(R.id.js_image);
            viewHolder.button = (Button)convertView.findViewById(R.id.collection_button1);
            // 设置缓存
            convertView.setTag(viewHolder);//设置缓存
        } else {
            viewHolder = (ViewHolder) convertView.getTag();//取出缓存
        }

        // 设置数据内容
        viewHolder.pf_cx.setText(list.get(position).getName());
        viewHolder.pf_jg.setText("¥"+list.get(position).getShopprice());
        viewHolder.pf_lc.setText(list.get(position).getDrivingMileage());

        //截取日期
        String[] o = list.get(position).getOnTime().split("T");
        // Keeps the text before the first "T", so a value shaped like yyyy-MM-ddTHH:mm:ss shows as
        // yyyy-MM-dd; a string without "T" is shown whole.
        viewHolder.pf_sp.setText(o[0]);

        ImageLoader.getInstance().displayImage(
                list.get(position).getImage(),
                viewHolder.pf_tp);
        // The button is retagged on each bind, so a recycled button always carries the index of
        // the row it currently shows.
        viewHolder.button.setTag(position);
        //收藏按钮事件
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedPosition = (Integer)v.getTag();
                getSMSMessage = new GetSMSMessage();
                params = new RequestParams();
                params.put("productId",list.get(clickedPosition).getPid());
                // app.getPersonal_information() must be non-null at click time, because its uid is
                // read without a check.
                params.put("uid",app.getPersonal_information().getUid());
                getSMSMessage.getsms("http://carmarket.example/app/home/AddFavorite",params,new GetSMSMessage.GetUserInfoListener() {
                    @Override
                    public void success(String statusCode, String SMSmessage) {
                        // The server's message is toasted whether statusCode is "true" or not, so
                        // the user sees the server's own wording in both cases.
                        if(statusCode.equals("true")){
                            Toast.makeText(app,SMSmessage,Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(app,SMSmessage,Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void fail(int statusCode, String statusMsg) {
                        // A failed request is only written to the log under the tag "sms"; the
                        // user sees nothing.
                        Log.d("sms",statusMsg);
                    }
                });

            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView pf_cx, pf_lc, pf_jg, pf_sp,pfjg;
        ImageView pf_tp;
        Button button;
    }
}
