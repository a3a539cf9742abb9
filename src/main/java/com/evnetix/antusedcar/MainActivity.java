/*
 * Runs the main screen. A radio group swaps four tab fragments inside one container, and a
 * location client fills a city label. A search box passes a product-name query to a results
 * screen, and two server requests at startup check for a newer app version and for the user's
 * store state. Location fixes arrive on the client's callback and are posted to mHandler, which
 * updates the label; picking a city from the list screen replaces the label and stops location
 * updates. Data shared with other screens goes through MainApplication: address, version, update
 * path, search parameters and qualification flag.
 */
package com.evnetix.antusedcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.activity.ResultASActivity;
import com.evnetix.antusedcar.activity.location.LocationCitylistActivity;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.custom.CustomSearchBar;
import com.evnetix.antusedcar.fragment.cheshi.CarMarketFragment;
import com.evnetix.antusedcar.fragment.help.HelpFragment;
import com.evnetix.antusedcar.fragment.index.IndexFragment;
import com.evnetix.antusedcar.fragment.mine.MineFragment;
import com.evnetix.antusedcar.utils.GetSMSMessage;
import com.evnetix.antusedcar.utils.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 * 
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private FragmentManager fm;
	/**
	 * oldFragment is the tab on screen now; onCheckedChanged hides it, shows or adds newFragment,
	 * then makes newFragment the new oldFragment.
	 */
	private Fragment oldFragment, newFragment;
	private RadioGroup mainRadioGroup;

	private IndexFragment indexFragment;
	private CarMarketFragment carMarketFragment;
	private HelpFragment helpFragment;
	private MineFragment mineFragment;

	/**
	 * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
	 * the first press always show the hint.
	 */
	private long exitTime = 0;
	private CustomSearchBar searchbar;
	public RadioButton mRadioButton;
	private TextView locationResult;//定位结果
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;// 高德定位AMapLocationClientOption对象
	/**
	 * Lets onActivityResult pick out the reply from the city list screen.
	 */
	private static final int REQUEST_CODE = 1;
	public int mark = -1;// 标示修改城市
	/**
	 * Rebuilt on each search submit and handed to MainApplication, not to the intent.
	 */
	private RequestParams params;
	/**
	 * Filled from the version-check response and copied into MainApplication.
	 */
	private String path, versionsNumber;
	private MainApplication app;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != locationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			locationClient.onDestroy();
			// Cleared after release so the released client is not used again from this activity.
			locationClient = null;
			locationOption = null;
		}
	}

	/**
	 * 设置一些amapLocation的属性
	 */
	public void initLocationOption() {

		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// Keeps locating until stopped by MSG_LOCATION_STOP or by a city choice in
		// onActivityResult.
		locationOption.setOnceLocation(false); // 是否只定位一次
		locationOption.setNeedAddress(true); // 是否要地址信息
	}

	/**
	 * Label changes go through this handler; onLocationChanged only posts messages to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case LocationUtils.MSG_LOCATION_START:
				locationResult.setText("定位中...");
				break;
			case LocationUtils.MSG_LOCATION_FINISH:
				// obj is the AMapLocation that onLocationChanged attached.
				AMapLocation loc = (AMapLocation) msg.obj;
				// 定位的结果
				String result = LocationUtils.getLocationStr(loc);
				locationResult.setText(result);
				break;
			case LocationUtils.MSG_LOCATION_STOP:
				locationClient.stopLocation();
				break;
			}
		}
	};

	/**
	 * Adds the home tab under IndexFragment.TAG and records it as oldFragment, so the first tab
	 * switch hides it and later home selections find it by tag instead of adding a second copy.
	 */
	private void setUpView() {
		fm = getSupportFragmentManager();

		FragmentTransaction transaction = fm.beginTransaction();
		oldFragment = new IndexFragment();
		transaction.add(R.id.antcar_linearlayout, oldFragment, IndexFragment.TAG);

		transaction.commit();
	}

	/**
	 * 设置点击RadioGroup实现改变fragment事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case runs the same steps: hide the current tab, look up the target by its tag, add
		// it on the first visit, otherwise show it. Fragments are hidden rather than replaced, so
		// each keeps its state. Example: home then mine for the first time hides Index and adds
		// Mine; back to home hides Mine and shows the Index found by tag.
		FragmentTransaction transaction = fm.beginTransaction();

		switch (checkedId) {
		case R.id.index_radioButton:
			if (oldFragment != null) {
				transaction.hide(oldFragment);
			}
			newFragment = fm.findFragmentByTag(IndexFragment.TAG);
			if (newFragment == null) {
				indexFragment = new IndexFragment();
				newFragment = indexFragment;
				transaction.add(R.id.antcar_linearlayout, newFragment, IndexFragment.TAG);
			} else {
				transaction.show(newFragment);
			}
			break;
		case R.id.gongneng_radioButton:
			if (oldFragment != null) {
				transaction.hide(oldFragment);
			}
			newFragment = fm.findFragmentByTag(CarMarketFragment.TAG);
			if (newFragment == null) {
				carMarketFragment = new CarMarketFragment();
				newFragment = carMarketFragment;
				transaction.add(R.id.antcar_linearlayout, newFragment, CarMarketFragment.TAG);
			} else {
				transaction.show(newFragment);
			}
			break;
		case R.id.help_radioButton:
			if (oldFragment != null) {
				transaction.hide(oldFragment);
			}
			newFragment = fm.findFragmentByTag(HelpFragment.TAG);
			if (newFragment == null) {
				helpFragment = new HelpFragment();
				newFragment = helpFragment;
				transaction.add(R.id.antcar_linearlayout, newFragment, HelpFragment.TAG);
			} else {
				transaction.show(newFragment);
			}
			break;
		case R.id.mine_radioButton:
			if (oldFragment != null) {
				transaction.hide(oldFragment);
			}
			newFragment = fm.findFragmentByTag(MineFragment.TAG);
			if (newFragment == null) {
				mineFragment = new MineFragment();
				newFragment = mineFragment;
				transaction.add(R.id.antcar_linearlayout, newFragment, MineFragment.TAG);
			} else {
				transaction.show(newFragment);
			}
			break;

		}
		transaction.commit();
		oldFragment = newFragment;
	}

	/**
	 * 定位返回结果
	 */
	@Override
	public void onLocationChanged(AMapLocation loc) {
		// Null results are dropped; non-null ones become a FINISH message.
		if (null != loc) {
			// 解析定位结果
			Message msg = mHandler.obtainMessage();
			msg.obj = loc;
			msg.what = LocationUtils.MSG_LOCATION_FINISH;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 点击定位 实现切换定位
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Passes the current label text as "city"; the chosen city returns under REQUEST_CODE.
		case R.id.location_text:// 点击选择城市
			Intent intent = new Intent(this, LocationCitylistActivity.class);
			intent.putExtra("city", locationResult.getText().toString());
			startActivityForResult(intent, REQUEST_CODE);
			break;
		}
	}

	// 调查切换城市result
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled city pick leaves the label as it was and keeps location updates running.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// 获取到城市
			locationClient.stopLocation();
			String str = data.getStringExtra("result");
			locationResult.setText(str);
		}
	}

	/**
	 * Runs only while the application's update flag is set, and clears it before the request, so
	 * later calls in the same app session send nothing; androidOrIos is sent as 0.
	 */
	public void getNewVersion() {
		if (app.getIsUpdata()) {
			app.setIsUpdata(false);
			GetSMSMessage getSMSMessage = new GetSMSMessage();
			RequestParams params = new RequestParams();
			params.put("androidOrIos", 0);
			getSMSMessage.getsms("http://app-server.example/app/home/GetNewVersionsNumberAndUpdateAddress", params, new GetSMSMessage.GetUserInfoListener() {

				@Override
				public void success(String statusCode, String message) {
					Log.d("sms", message);
					// Only the status string "true" is parsed; the body must hold versionsNumber
					// and updateAddress, which are saved even when no dialog follows.
					if (statusCode.equals("true")) {
						try {
							JSONObject obj = new JSONObject(message);

							versionsNumber = obj.getString("versionsNumber");
							path = obj.getString("updateAddress");

							app.setVersionsNumber(versionsNumber);
							app.setUpdataPath(path);
							// The dialog needs both version strings to be non-empty and to differ.
							// Example: local "1.0.2" and server "1.0.3" shows it. Any difference,
							// not only a higher number, counts.
							if (app.getVersions().length() != 0 && versionsNumber.length() != 0) {
								if (!versionsNumber.equals(app.getVersions())) {
									dialog();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void fail(int statusCode, String statusMsg) {

				}
			});
		}
	}

	/**
	 * Not cancelable, so the user must press update or cancel; update calls DownLoad.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage("有新版本啦！\n快去更新体验吧！");
		builder.setCancelable(false);
		builder.setTitle("温馨提示");

		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DownLoad();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Opens the update address that getNewVersion saved, with ACTION_VIEW, leaving the download to
	 * whichever app handles that URI.
	 */
	protected void DownLoad() {
		Uri uri = Uri.parse(app.getUpdataPath());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Asks for the store state of the logged-in uid. Status "true" or "false" sets the
	 * qualification flag, any other status leaves it unchanged, and a failure shows the status
	 * message as a toast.
	 */
	private void GetState() {
		GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		params.put("uid", app.getPersonal_information().getUid());
		getSMSMessage.getsms("http://app-server.example/app/Home/GetUserStoreState", params, new GetSMSMessage.GetUserInfoListener() {

			@Override
			public void fail(int statusCode, String statusMsg) {
				toastMessage(statusMsg);
			}

			@Override
			public void success(String statusCode, String message) {
				if (statusCode.equals("true")) {
					setQualifications(true);
				} else if (statusCode.equals("false")) {
					setQualifications(false);
				}
			}

		});
	}

	private void setQualifications(Boolean state) {
		app.setQualifications(state);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Double press to exit. Example: exitTime 0, press at 10000 shows the hint and stores
		// 10000; a press at 11500 (1500 ≤ 2000) finishes and ends the process with System.exit(0);
		// a press at 12500 instead shows the hint again. Both branches return true, consuming the
		// key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();

			} else {
				this.finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @description 界面布局
	 */
	@Override
	protected int getContentViewId() {
		return R.layout.activity_main;
	}

	/**
	 * @description 初始化成员变量
	 * @return 无
	 */
	@Override
	protected void initVariable() {
		// initGetData and initWidgetListener call methods on this client and option, so both must
		// be created here first.
		locationClient = new AMapLocationClient(this); // 初始化定位客户端对象
		locationOption = new AMapLocationClientOption();
	}

	/**
	 * @description 初始化控件
	 * @return 无
	 */
	@Override
	protected void initView() {
		searchbar = (CustomSearchBar) findViewById(R.id.cheshi_topbar_searchbar);
		mainRadioGroup = (RadioGroup) findViewById(R.id.main_radioGroup);
		mRadioButton = (RadioButton) findViewById(R.id.gongneng_radioButton);
		// The same view shows the location result and is the click target for picking a city.
		locationResult = (TextView) findViewById(R.id.location_text);
	}

	/**
	 * @description 获取数据
	 * @return 无
	 */
	@Override
	protected void initGetData() {
		// Set before getNewVersion and GetState, which both read it.
		app = (MainApplication) getApplication();
		app.addActivity(this);
		setUpView();// 初始化首页fragment
		initLocationOption();
		// app.getAddress():得到地理位置，为空就获取当前地理位置并展示
		if (null == app.getAddress()) {
			locationClient.startLocation(); // 启动定位客户端
			mHandler.sendEmptyMessage(LocationUtils.MSG_LOCATION_START);
		}
		getNewVersion();
		GetState();
	}

	/**
	 * @description 控件加监听器并处理相应事件
	 * @return 无
	 */
	@Override
	protected void initWidgetListener() {
		mainRadioGroup.setOnCheckedChangeListener(this);
		locationClient.setLocationListener(this); // 设置定位监听
		locationResult.setOnClickListener(this);
		searchbar.setOnClickListener(this);

		// 重写sercher按钮点击事件
		searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Submits on the IME send action or on an Enter key-down; event can be null for
				// IME actions, hence the null check. Returning false leaves the editor's default
				// handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
					Intent intent = new Intent(MainActivity.this, ResultASActivity.class);
					params = new RequestParams();
					params.put("productName", searchbar.getText().toString());
					app.setParams(params);
					startActivity(intent);
				}
				return false;
			}
		});
	}

	/**
	 * @description 绑定数据，例如给spinner绑定数据，给listview绑定数据
	 * @return 无
	 */
	@Override
	protected void bindData() {

	}

	/**
	 * @description 接收onbindData方法里的结果，更新ui
	 * @return 无
	 */
	@Override
	protected void afterGetBindData(int code, Object objectResult) {

	}

	@Override
	protected Activity getAppActivity() {
		return null;
	}

	/**
	 * A separate public method from the lifecycle onDestroy above; it only finishes the activity.
	 */
	public void OnDestroy() {
		this.finish();
	}
}
