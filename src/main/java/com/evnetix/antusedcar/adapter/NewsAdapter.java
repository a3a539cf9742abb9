/*
 * Turns NewsEntity objects into news_item rows, reusing recycled rows through a ViewHolder in each
 * row's tag. All three texts are set on every bind.
 */
package com.evnetix.antusedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.entity.NewsEntity;

import java.util.List;

/**
 * Row adapter of the news lists: title, short description and the date part of addtime. The list
 * is kept by reference.
 */
public class NewsAdapter extends BaseAdapter {

	private Context context;
	private List<NewsEntity> list;
	/**
	 * Scratch reference to the holder of the row being bound.
	 */
	private ViewHolder holder;

	public NewsAdapter(Context context, List<NewsEntity> list) {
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
			// Inflated with no parent, so the layout_ attributes on the row's root in the XML are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.shortdesc = (TextView) convertView.findViewById(R.id.news_shortdesc);
			holder.addtime = (TextView) convertView.findViewById(R.id.news_addtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewsEntity entity = list.get(position);
		holder.title.setText(entity.getTitle());
		holder.shortdesc.setText(entity.getShortdesc());
		// Keeps the text before the first "T", so a date-time written as dateTtime shows only its
		// date. A value with no "T" is shown whole.
		holder.addtime.setText(entity.getAddtime().split("T")[0]);
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView shortdesc;
		TextView addtime;
	}
}
