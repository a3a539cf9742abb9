/*
 * Signs a user in with phone number and password, then records the session and the store review
 * state on the shared application object. The login button hides the keyboard and calls DoLogin,
 * which posts the credentials. On a true response, UnparsedData copies the user fields into a
 * Personal_information, stores it on the application, saves the login flag and credentials to
 * preferences and sends a local login broadcast. GetState then queries the store state using the
 * uid just stored, while MainActivity is started and this screen finishes. The other controls go
 * back, open registration or open password recovery.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.MainActivity;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.entity.Personal_information;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private TextView backTextView;
	private ImageView backImageView;
	private EditText edit_phonenum;
	private EditText edit_authcodenum;
	private TextView zhuceTextView;
	private Button login_btn;
	private TextView wjpassword;
	/**
	 * Application object that holds the logged-in user and the qualification flag that this screen
	 * writes.
	 */
	private MainApplication app;

	@Override
	protected int getContentViewId() {
		return R.layout.login;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		app = (MainApplication) getApplication();
		// Called after super.onCreate, so the activity is passed to the application as soon as it
		// is created.
		app.addActivity(this);
	}

	@Override
	protected void initVariable() {
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		titleText = (TextView) findViewById(R.id.erji_title_text);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		zhuceTextView = (TextView) findViewById(R.id.zhucehint);

		edit_phonenum = (EditText) findViewById(R.id.edit_phonenum);
		edit_authcodenum = (EditText) findViewById(R.id.edit_authcodenum);
		login_btn = (Button) findViewById(R.id.login_btn);
		wjpassword = (TextView) findViewById(R.id.wjpassword);

	}

	@Override
	protected void initGetData() {
		initTopbar();
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		zhuceTextView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		login_btn.setOnClickListener(this);
		wjpassword.setOnClickListener(this);
	}

	protected void DoLogin() {
		// Both fields must be non-empty; any other content is sent exactly as typed.
		if (edit_authcodenum.getText().toString().length() == 0
				|| edit_phonenum.getText().toString().length() == 0) {
			toastMessage("请输入正确的信息！");
		} else {
			GetSMSMessage getSMSMessage = new GetSMSMessage();
			RequestParams params = new RequestParams();
			params.put("userName", edit_phonenum.getText().toString());
			params.put("passWord", edit_authcodenum.getText().toString());
			getSMSMessage.getsms("http://usedcar-app.example/app/home/Login", params,
					new GetSMSMessage.GetUserInfoListener() {
						@Override
						public void success(String code, String message) {
							// Here code carries the server's success flag as a string; on anything
							// but "true", message is shown as the reason.
							if (code.equals("true")) {
								// UnparsedData must run first because GetState reads the uid from
								// the user object that UnparsedData stores on app.
								UnparsedData(message);
								GetState();
								// The main screen starts without waiting for GetState's reply, so
								// the qualification flag may be set after MainActivity is already
								// showing.
								Intent intent = new Intent(LoginActivity.this,
										MainActivity.class);
								startActivity(intent);
								finish();
							} else {
								toastMessage(message);
							}
						}

						@Override
						public void fail(int code, String message) {
							toastMessage(message);
						}

					});
		}

	}

	/**
	 * 获取店铺是否通过审核
	 * 
	 */
	private void GetState() {
		GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		// Relies on the uid saved by UnparsedData, so this is only meaningful after a login
		// response has been parsed.
		params.put("uid", app.getPersonal_information().getUid());
		getSMSMessage.getsms("http://usedcar-app.example/app/Home/GetUserStoreState", params,
				new GetSMSMessage.GetUserInfoListener() {
					@Override
					public void success(String code, String message) {
						// A code other than "true" or "false" leaves the stored qualification
						// unchanged, and a network failure only shows a toast.
						if (code.equals("true")) {
							setQualifications(true);
						} else if (code.equals("false")) {
							setQualifications(false);
						}
					}

					@Override
					public void fail(int code, String message) {
						toastMessage(message);
					}

				});
	}

	/**
	 * 设置资质
	 * 
	 * @param state
	 */
	private void setQualifications(Boolean state) {
		app.setQualifications(state);
	}

	private void initTopbar() {
		titleText.setText("登录");
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {

		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;

		case R.id.login_btn:
			hideInput(this, v);
			DoLogin();
			break;
		case R.id.zhucehint:
			intent = new Intent(this, ZhuceActivity.class);
			startActivity(intent);
			break;
		case R.id.wjpassword:
			intent = new Intent(this, FindPasswordActivity.class);
			startActivity(intent);
			break;

		}

	}

	/**
	 * 隐藏键盘
	 * 
	 * @param view
	 */
	public static void hideInput(Context ctx, View view) {
		// The window token tells the input manager which window's keyboard to hide;
		// HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 发送广播
	 */
	private void BroadCastOrder(String name) {
		// Sent through LocalBroadcastManager, so only receivers registered inside this app for
		// this action get the login state and user name.
		Intent intentCartNum = new Intent("android.intent.action.CART_BROADCAST");
		intentCartNum.putExtra("state", "Login");
		intentCartNum.putExtra("UserName", name);
		LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(
				intentCartNum);
	}

	protected void UnparsedData(String message) {
		Personal_information mpersonal_information = new Personal_information();
		try {
			JSONObject jsonObject = new JSONObject(message);
			// optString returns an empty string for a missing key instead of throwing, so only a
			// body that cannot be parsed as a JSON object reaches the catch.
			mpersonal_information.setUserName(jsonObject.optString("UserName"));
			mpersonal_information.setUid(jsonObject.optString("Uid"));
			mpersonal_information.setEmail(jsonObject.optString("Email"));
			mpersonal_information.setMobile(jsonObject.optString("Mobile"));
			mpersonal_information.setUserRid(jsonObject.optString("UserRid"));
			mpersonal_information.setStoreId(jsonObject.optString("StoreId"));
			mpersonal_information.setMallAGid(jsonObject.optString("MallAGid"));
			mpersonal_information.setNickName(jsonObject.optString("NickName"));
			// The avatar is stored as a full address by putting the server's 100x100 thumbnail
			// folder in front of the returned file name.
			mpersonal_information.setAvatar("http://usedcar-app.example/upload/user/thumb100_100/"+jsonObject.optString("Avatar"));
			mpersonal_information
					.setPayGredits(jsonObject.optString("PayCredits"));
			mpersonal_information.setRankCredits(jsonObject
					.optString("RankCredits"));
			mpersonal_information.setVerifyEmail(jsonObject
					.optString("VerifyEmail"));
			mpersonal_information.setVerifyMobile(jsonObject
					.optString("VerifyMobile"));
			mpersonal_information.setLiftBanTime(jsonObject
					.optString("LiftBanTime"));
			mpersonal_information.setSalt(jsonObject.optString("Salt"));
			app.setPersonal_information(mpersonal_information);
			// Stores the login flag and the typed credentials in a private preferences file;
			// commit writes them synchronously before the broadcast goes out.
			SharedPreferences preferences = getSharedPreferences(
					"evnetix", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isLogin", true);
			editor.putString("name", edit_phonenum.getText().toString());
			editor.putString("password", edit_authcodenum.getText().toString());
			editor.commit();
			BroadCastOrder(jsonObject.optString("UserName"));

		} catch (JSONException e) {
			// A malformed body shows the exception text and skips storing, saving and
			// broadcasting, but DoLogin still goes on to call GetState and open the main screen.
			toastMessage("JSONException=" + e);
			e.printStackTrace();
		}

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

}
