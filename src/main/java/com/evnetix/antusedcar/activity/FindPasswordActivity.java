/*
 * Resets a password through phone verification. The get-code button checks the phone format,
 * requests a verification code, and starts a 60-second countdown that keeps the button disabled.
 * The reset button checks the inputs against the code returned by the server, then sends the phone
 * number and new password. On success it opens LoginActivity and closes this screen. The countdown
 * runs on a java.util.Timer whose task only decrements timerTim and posts TIMER_OK to UIHandler,
 * so the button text is changed on the main thread.
 */
package com.evnetix.antusedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("HandlerLeak")
public class FindPasswordActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Replaced by a new Timer each time a countdown starts, because a cancelled Timer cannot
	 * schedule again. It is cancelled in onDestroy.
	 */
	public Timer timerOrder;
	/**
	 * Seconds left in the countdown. The timer thread writes it and the main thread reads it.
	 */
	public int timerTim;

	private EditText edit_phonenum;

	private ImageView backImageView;
	private TextView backTextView;
	private TextView titleText;

	private Button zhuce_btn;
	private Button login_btn;

	private EditText edit_authcodenum;
	// 密码
	private EditText edit_password;
	// again
	private EditText edit_password_again;

	/** 消息Handler处理类 */
	private UIHandler hander;
	// 短信验证码
	private String SMScode;

	private void initTopbar() {
		titleText.setText("重置密码");
		zhuce_btn.setText("立即重置");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here so the DATA_OK case can always cancel an existing timer before replacing
		// it.
		timerOrder = new Timer();
		hander = new UIHandler();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.zhuce;
	}

	@Override
	protected void initVariable() {
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		titleText = (TextView) findViewById(R.id.erji_title_text);

		login_btn = (Button) findViewById(R.id.login_btn);
		zhuce_btn = (Button) findViewById(R.id.zhuce_btn);
		edit_phonenum = (EditText) findViewById(R.id.edit_phonenum);

		// 验证码验证
		edit_authcodenum = (EditText) findViewById(R.id.edit_authcodenum);
		// password different
		edit_password = (EditText) findViewById(R.id.edit_password);
		edit_password_again = (EditText) findViewById(R.id.edit_password_again);
	}

	@Override
	protected void initGetData() {
		initTopbar();
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		login_btn.setOnClickListener(this);
		zhuce_btn.setOnClickListener(this);
	}

	@Override
	protected void bindData() {

	}

	/*
	 * 这里去验证
	 * 
	 * @param phone
	 */
	private boolean checkMobilePhone(String phone) {
		// Removes a +86 prefix first, so +86 followed by 11 digits is checked as those 11 digits.
		// The remaining digits must be exactly 11 and start with 13, 15, 17 or 18.
		phone = phone.replace("+86", "");
		String phoneRegex = "^(13|15|18|17)[0-9]{9}$";
		Matcher m = Pattern.compile(phoneRegex).matcher(phone);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 进行短信发送
	 */
	public void DoSMS() {

		// Only stores the code from the response body in SMScode. A failed request is just logged,
		// so SMScode keeps any earlier value or stays null.
		GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		// 手机号
		params.put("phone", edit_phonenum.getText().toString());

		getSMSMessage.getsms("http://app-server.example/app/home/getVerificationCode",
				params, new GetSMSMessage.GetUserInfoListener() {

					@Override
					public void success(String RetCode, String SMSmessage) {
						SMScode = SMSmessage;
					}

					@Override
					public void fail(int RetCode, String SMSmessage) {
						Log.d("sms", SMSmessage);
					}
				});
	}

	/**
	 * 进行信息的验证和 密码相同性的小心
	 */
	@SuppressLint("DefaultLocale")
	public void DoResetPassword() {
		// 验证是否正确
		if (edit_authcodenum.getText().toString().length() == 0
				|| edit_password.getText().toString().length() == 0
				|| edit_password_again.getText().toString().length() == 0) {
			// The checks run in order: an empty field is reported before a wrong code, and a wrong
			// code before mismatched passwords.
			toastMessage("请输入正确的信息！");
			return;
		} else if (SMScode == null || !SMScode.equals(edit_authcodenum.getText().toString()
				.toLowerCase())) {
			// The typed code is lower-cased before it is compared with the stored one. SMScode is
			// null until a code request has succeeded, and this branch rejects that case.
			toastMessage("验证码错误！请重新输入！");
			return;
		} else if (!edit_password.getText().toString()
				.equals(edit_password_again.getText().toString())) {
			toastMessage("两次密码输入不一致！请重新输入！");
			return;
		}

		// 网络验证
		GetSMSMessage getSMSMessage = new GetSMSMessage();
		// Only the phone number and the new password are sent, because the code was checked
		// locally above.
		RequestParams params = new RequestParams();
		// 手机号
		params.put("phone", edit_phonenum.getText().toString());
		// 密码
		params.put("passWord", edit_password.getText().toString());

		getSMSMessage.getsms("http://app-server.example/app/home/FindPwd", params,
				new GetSMSMessage.GetUserInfoListener() {

					@Override
					public void success(String RetCode, String SMSmessage) {
						Log.d("sms", SMSmessage);
						toastMessage(SMSmessage);
						// On success the server message is shown, the login screen opens and this
						// one finishes. Any other RetCode keeps the user on this screen with the
						// message shown.
						if (RetCode.equals("true")) {
							Intent it = new Intent(FindPasswordActivity.this,
									LoginActivity.class);
							startActivity(it);
							FindPasswordActivity.this.finish();
							return;
						} else {
							toastMessage(SMSmessage);
						}
					}

					@Override
					public void fail(int RetCode, String SMSmessage) {
						toastMessage(SMSmessage);
					}
				});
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
		switch (v.getId()) {
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
		case R.id.login_btn:
			// An invalid number does nothing and shows no message. A valid number requests the
			// code and starts the countdown at once, without waiting for the server's reply.
			if (checkMobilePhone(edit_phonenum.getText().toString())) {
				// 这里开始短信业务
				DoSMS();

				// 计时器开始设置————获取验证码
				Message msg = new Message();
				msg.what = UIHandler.DATA_OK;
				hander.sendMessage(msg);
			}

			break;
		case R.id.zhuce_btn:
			hideInput(this, v);
			DoResetPassword();
			break;
		default:
			break;
		}
	}

	public static void hideInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. The window
		// token comes from the clicked button.
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// Handler做Activity通讯
	private class UIHandler extends Handler {
		/**
		 * These are message what codes: DATA_OK starts a countdown and TIMER_OK is one tick of it.
		 */
		public static final int DATA_OK = -2;
		protected static final int TIMER_OK = 8;

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DATA_OK:
				// Cancels any running countdown and makes a fresh Timer, so a restart never runs
				// two tick tasks at once.
				timerOrder.cancel();
				timerOrder = new Timer();
				timerTim = 60;
				login_btn.setEnabled(false);
				login_btn.setText("60S后获取");
				// The first tick comes after 1 s and then one every 1 s. Each tick decrements
				// timerTim on the timer thread and passes the display update to this handler.
				timerOrder.schedule(new TimerTask() {

					@Override
					public void run() {
						timerTim--;
						Message msg = new Message();
						msg.what = TIMER_OK;
						hander.sendMessage(msg);
					}
				}, 1000, 1000);
				break;
			case TIMER_OK:
				// After 60 ticks timerTim reaches 0, the button is enabled again and the timer
				// stops. Before that the button shows the remaining count, for example 59S after
				// the first tick.
				if (timerTim <= 0) {
					login_btn.setEnabled(true);
					timerOrder.cancel();
					login_btn.setText("获取验证码");
				} else {
					login_btn.setText(timerTim + "S后获取");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so no more ticks are posted after the screen is gone.
		timerOrder.cancel();
		super.onDestroy();
	}
}
