/*
 * Shows a fixed text document. When data loads, it sets the top bar title and reads a raw resource
 * through TxtReader into a single TextView, and either back control closes the screen. initGetData
 * uses the views looked up in initView, so initView must have run first.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.utils.TxtReader;

import java.io.InputStream;

public class AntcheXieyiActivity extends BaseActivity implements
		OnClickListener {

	private ImageView backImageView;
	private TextView backTextView;
	private TextView titleTextView;

	private TextView textView;

	@Override
	protected int getContentViewId() {
		return R.layout.antche_xieyi;
	}

	@Override
	protected void initVariable() {

	}

	@Override
	protected void initView() {
		textView = (TextView) findViewById(R.id.xieyi_text);
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		titleTextView = (TextView) findViewById(R.id.erji_title_text);
	}

	private void initTopbar() {
		titleTextView.setText("非凡蚂蚁平台运营管理规范");
	}

	@Override
	protected void initGetData() {
		initTopbar();
		// The stream is the app's own packaged raw resource. TxtReader.getString turns it into the
		// string set on the TextView below.
		InputStream inputStream = getResources().openRawResource(R.raw.xieyi);
		
		String string = TxtReader.getString(inputStream);
		textView.setText(string);
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
	}

	@Override
	protected void bindData() {
	}

	@Override
	protected void afterGetBindData(int i, Object obj) {
	}

	@Override
	protected Activity getAppActivity() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// The back image and the back text share one handler that finishes the screen. Clicks from
		// any other view id are ignored.
		switch (v.getId()) {
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;

		default:
			break;
		}
	}

}
