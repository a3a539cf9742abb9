/*
 * Lists the user's saved cars and lets each one be removed from the server-side favourites.
 * getView fills a row with the car's name, price, emission text, registration date plus mileage
 * and an image loaded through the shared ImageLoader, and wires the row's delete icon. A tap sends
 * the car's product id and the logged-in user's uid to the DelFavorite endpoint through
 * GetSMSMessage. Only a "true" status removes that car from the shared list and refreshes the
 * view; any other status shows the returned message, and a failure is only logged.
 */
package com.evnetix.antusedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.entity.CollectionCarInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.List;

public class CollectionListAdapter extends BaseAdapter {

	private List<CollectionCarInfo> list;
	private LayoutInflater layoutInflater;
	/**
	 * Replaced with a new instance on each delete tap, so it refers only to the most recent
	 * request.
	 */
	private GetSMSMessage getSMSMessage;
	private MainApplication app;
	private RequestParams params;
	/**
	 * Position read from the tapped icon's tag; it is shared by all rows and overwritten by each
	 * tap.
	 */
	private int clickedPosition;

	/**
	 * The list is raw and must hold only CollectionCarInfo items. The application context
	 * must be a MainApplication, or the cast here throws.
	 */
	public CollectionListAdapter(Context context, List list) {

		layoutInflater = LayoutInflater.from(context);

		this.list = list;
		app = (MainApplication) context.getApplicationContext();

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

	/**
	 * Asks the list view to rebind its visible rows from the current list.
	 */
	public void toggle(int position) {

		notifyDataSetChanged();
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = layoutInflater.inflate(R.layout.collection_list_item,
					null);
			viewHolder.collection_name = (TextView) convertView
					.findViewById(R.id.collection_name);

			viewHolder.collection_sp = (TextView) convertView
					.findViewById(R.id.collection_sp);

			viewHolder.collection_lc = (TextView) convertView
					.findViewById(R.id.collection_lc);
			viewHolder.collection_IV = (ImageView) convertView
					.findViewById(R.id.collection_IV);
			viewHolder.collection_delete = (ImageView) convertView
					.findViewById(R.id.collection_delete);
			viewHolder.collection_jg = (TextView) convertView
					.findViewById(R.id.collection_jg);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.collection_name.setText(list.get(
				position).getName());
		// The price is prefixed with the yuan sign, e.g. a shopprice of 12.8 shows as ¥12.8.
		viewHolder.collection_jg.setText("¥"
				+ list.get(position).getShopprice());
		viewHolder.collection_lc.setText(list
				.get(position).getEmissionStandard());
		// Splitting on "T" keeps the date part of a date-time such as yyyy-MM-ddTHH:mm:ss, giving
		// yyyy-MM-dd; a value with no T is shown whole.
		String[] timeForm = list.get(position).getAddtime()
				.split("T");
		viewHolder.collection_sp
				.setText(timeForm[0]
						+ "上牌/"
						+ list.get(position)
								.getDrivingMileage());

		ImageLoader.getInstance().displayImage(
				list.get(position).getShowing(),
				viewHolder.collection_IV);
		
		// The position is stored on the icon because rows are recycled; the listener reads the tag
		// at tap time, so it gets the position of the row's current binding.
		viewHolder.collection_delete.setTag(Integer.valueOf(position));
		
		viewHolder.collection_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				clickedPosition = ((Integer)v.getTag()).intValue();
				// The tapped car is kept for the response callback, so it removes this row even
				// after another delete has shifted the list or set clickedPosition again.
				final CollectionCarInfo car = list.get(clickedPosition);
				// 调用接口，删除收藏
				getSMSMessage = new GetSMSMessage();

				params = new RequestParams();

				params.put("productId",
						list.get(clickedPosition).getPid());
				// The uid comes from the user information held on the application object.
				params.put("uid", app.getPersonal_information().getUid());

				getSMSMessage.getsms("http://carapp.example/app/home/DelFavorite",
						params, new GetSMSMessage.GetUserInfoListener() {

							@Override
							public void success(String statusCode,
									String SMSmessage) {

								// The status is compared as a string, so only the exact text
								// "true" counts as success.
								if (statusCode.equals("true")) {

									Toast.makeText(app, "删除成功!", Toast.LENGTH_LONG)
											.show();
									list.remove(car);
									// Rebinding after the removal moves later rows up by one and
									// gives their delete icons new position tags.
									notifyDataSetChanged();
								} else {
									Toast.makeText(app, SMSmessage,
											Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void fail(int statusCode, String statusMsg) {
								Log.d("sms", statusMsg);
							}
						});
			}
		});

		return convertView;
	}

	public class ViewHolder {

		TextView collection_name;
		TextView collection_lc;
		TextView collection_sp;
		TextView collection_jg;
		TextView collection_pfbz;
		ImageView collection_IV;
		ImageView collection_delete;

	}

}
