/*
 * Adapts a list of maps to brand rows. getView reuses recycled rows through a ViewHolder kept in
 * the view's tag and reads the keys FirstLetter, BrandName and BrandLogo from each map. The list
 * is kept by reference, so the caller changes it and then notifies the adapter.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;

import java.util.List;
import java.util.Map;

/**
 * The brand list of the advanced filter screen: logo and name per row, with the letter header
 * ("FirstLetter") shown only on rows where it is not empty.
 */
public class AdvancedListAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, String>> list;
	/**
	 * Refers only to the holder of the row being bound in the current getView call, not to any one
	 * row.
	 */
	private ViewHolder holder;

	public AdvancedListAdapter(Context context, List<Map<String, String>> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.advanced_list_item, null);
			holder = new ViewHolder();
			holder.letter = (TextView) convertView.findViewById(R.id.advanced_letter);
			holder.logo = (ImageView) convertView.findViewById(R.id.advanced_logo);
			holder.name = (TextView) convertView.findViewById(R.id.advanced_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, String> item = list.get(position);
		String letter = item.get("FirstLetter");
		// Both branches set visibility because a recycled row may carry the other state. A missing
		// or empty letter hides the header.
		if (letter == null || letter.length() == 0) {
			holder.letter.setVisibility(View.GONE);
		} else {
			holder.letter.setVisibility(View.VISIBLE);
			holder.letter.setText(letter);
		}
		holder.name.setText(item.get("BrandName"));
		// The placeholder is set first so a recycled row does not keep the previous brand's logo
		// while the image loader fetches this one.
		holder.logo.setImageResource(R.drawable.ditu);
		ImageLoader.getInstance().displayImage(item.get("BrandLogo"), holder.logo);
		return convertView;
	}

	static class ViewHolder {
		TextView letter;
		ImageView logo;
		TextView name;
	}
}
