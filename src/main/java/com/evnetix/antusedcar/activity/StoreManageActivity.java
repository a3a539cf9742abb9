/*
 * A store-management menu page that titles itself 店铺管理 and sends each of four rows to its own
 * screen: cars on sale, sold cars, delisted cars and booking management. The back icon and the
 * back text close the page.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;

/**
 * 店铺管理
 */
public class StoreManageActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	protected int getContentViewId() {
		return R.layout.dianpuguanli;
	}

	@Override
	protected void initVariable() {

	}

	//在售车 已售车 下架车 预约管理
	private RelativeLayout zaishouLayout,yishouLayout,xiajiaLayout,yuyuemanageLayout;
	private ImageView backImageView;
	private TextView backTextView, titleTextView;

	/**
	 * titleTextView is looked up in initView; if that lookup has not run, this line throws.
	 */
	private void initTopbar() {
		titleTextView.setText("店铺管理");
	}
	@Override
	protected void initView() {
		backImageView = (ImageView) this.findViewById(R.id.erji_back_image);
		backTextView = (TextView) this.findViewById(R.id.erji_back_text);
		titleTextView = (TextView) this.findViewById(R.id.erji_title_text);
		zaishouLayout = (RelativeLayout) this.findViewById(R.id.zaishoucar);
		yishouLayout = (RelativeLayout) this.findViewById(R.id.yishoucar);
		xiajiaLayout = (RelativeLayout) this.findViewById(R.id.xiajiacar);
		yuyuemanageLayout = (RelativeLayout) this.findViewById(R.id.yuyuecar);
	}

	@Override
	protected void initGetData() {
		initTopbar();
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		zaishouLayout.setOnClickListener(this);
		yishouLayout.setOnClickListener(this);
		xiajiaLayout.setOnClickListener(this);
		yuyuemanageLayout.setOnClickListener(this);
	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void afterGetBindData(int msgWhat, Object objectResult) {

	}

	@Override
	protected Activity getAppActivity() {
		return null;
	}

	/**
	 * Each row starts its screen with no extras and does not finish this page, so going back
	 * returns here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
		case R.id.zaishoucar:
			startActivity(new Intent(this,ZaishouCarActivity.class));
			break;
		case R.id.yishoucar:
			startActivity(new Intent(this,YishouCarActivity.class));
			break;
		case R.id.xiajiacar:
			startActivity(new Intent(this,XiajiaCarActivity.class));
			break;
		case R.id.yuyuecar:
			startActivity(new Intent(this,YuyueManageActivity.class));
			break;
		}
	}
}
