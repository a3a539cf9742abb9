/*
 * Binds a list of maps to single-text rows of listview_item. Each row shows its map's "info"
 * value, and recycled rows are reused through a ViewHolder kept in the tag.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;

import java.util.List;
import java.util.Map;

/**
 * The options of one filter of the advanced filter screen, one label (key "info") per row.
 */
public class ListViewAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, String>> list;
	/**
	 * Holds only the holder of the row being bound in the current call.
	 */
	private ViewHolder holder;

	public ListViewAdapter(Context context, List<Map<String, String>> list) {
		super();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item, null);
			holder = new ViewHolder();
			holder.info = (TextView) convertView.findViewById(R.id.listview_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A map without "info" gives null, and setText then shows an empty row.
		holder.info.setText(list.get(position).get("info"));
		return convertView;
	}

	static class ViewHolder {
		TextView info;
	}
}
