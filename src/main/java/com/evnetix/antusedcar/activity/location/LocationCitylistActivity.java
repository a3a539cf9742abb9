/*
 * Shows a two-level picker: initGetData requests the province list, a tap on a province requests
 * that province's cities into the same ListView, and a tap on a city finishes with that name in
 * "result". Both steps go through getData, which refills names (and provinceIds for provinces) and
 * refreshes the one adapter built over names in initVariable. showCities decides what a tap means,
 * and it changes only when a response arrives.
 */
package com.evnetix.antusedcar.activity.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.utils.GetSMSMessage;
import com.evnetix.antusedcar.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City picker opened from the location text of the main top bar. It lists the provinces, then the
 * cities of the tapped province, and returns the tapped city as the extra "result" with
 * RESULT_OK. Back returns nothing.
 */
public class LocationCitylistActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView backImageView;
	private TextView backTextView, titleTextView, currentTextView;
	private ListView listView;
	/** The rows shown: province names, or the city names of the tapped province. */
	private List<String> names = new ArrayList<String>();
	/** ProvinceId of each row while provinces are shown. */
	private List<Integer> provinceIds = new ArrayList<Integer>();
	/**
	 * Set only inside a successful response, so until the city list arrives, taps still resolve
	 * against the province rows.
	 */
	private boolean showCities;
	private ArrayAdapter<String> adapter;

	@Override
	protected int getContentViewId() {
		return R.layout.location_citylist;
	}

	@Override
	protected void initVariable() {
		// The adapter holds the names list by reference and is never given a new list.
		adapter = new ArrayAdapter<String>(this, R.layout.listview_item, R.id.listview_info, names);
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		titleTextView = (TextView) findViewById(R.id.erji_title_text);
		currentTextView = (TextView) findViewById(R.id.location_current);
		listView = (ListView) findViewById(R.id.location_listview);
	}

	@Override
	protected void initGetData() {
		titleTextView.setText("选择城市");
		currentTextView.setText("当前城市：" + getIntent().getStringExtra("city"));
		listView.setAdapter(adapter);
		getData(UrlUtils.PROVINCE_LIST, false);
	}

	/**
	 * Loads provinces (cities false) or the cities of one province into the list.
	 */
	private void getData(String url, final boolean cities) {
		new GetSMSMessage().getsms(url, new RequestParams(), new GetSMSMessage.GetUserInfoListener() {
			@Override
			public void success(String state, String info) {
				// A state other than "true" leaves the current rows unchanged and shows info as
				// the message.
				if (!state.equals("true")) {
					toastMessage(info);
					return;
				}
				// Both lists are cleared together so their indices stay aligned. For cities,
				// provinceIds stays empty.
				names.clear();
				provinceIds.clear();
				showCities = cities;
				try {
					JSONArray array = new JSONArray(info);
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						if (cities) {
							names.add(item.getString("CityName"));
						} else {
							provinceIds.add(item.getInt("ProvinceId"));
							names.add(item.getString("ProvinceName"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even after a JSONException, so rows parsed before the bad item are still
				// shown.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void fail(int code, String errorMessage) {
				toastMessage(errorMessage);
			}
		});
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void bindData() {
	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {
	}

	@Override
	protected Activity getAppActivity() {
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes names and, while provinces are shown, provinceIds. For example, tapping
		// row 2 of the provinces requests CITY_LIST followed by provinceIds.get(2).
		if (showCities) {
			Intent data = new Intent();
			data.putExtra("result", names.get(position));
			setResult(RESULT_OK, data);
			finish();
		} else {
			// The province id is appended to CITY_LIST as text.
			getData(UrlUtils.CITY_LIST + provinceIds.get(position), true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
		}
	}
}
