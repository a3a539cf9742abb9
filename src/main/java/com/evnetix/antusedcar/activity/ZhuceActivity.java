/*
 * Registration screen where the user enters a phone number, asks for a verification code and types
 * a password twice. The get-code button first checks the number, then requests a code, whose reply
 * is kept in SMScode, and sends DATA_OK to UIHandler. DATA_OK starts a 60-second countdown: a
 * Timer thread decrements timerTim every second and posts TIMER_OK, which updates the button text
 * and re-enables the button at zero. The register button hides the keyboard; DoRegister checks the
 * fields against SMScode and posts the account, opening LoginActivity on success. onDestroy
 * cancels the timer.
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
import com.evnetix.antusedcar.utils.GetSMSMessage.GetUserInfoListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("HandlerLeak")
public class ZhuceActivity extends BaseActivity implements OnClickListener{
	private TextView titleText,backTextView;
	private ImageView backImageView;
	private String SMScode;
	private Button login_btn;//获取验证码按钮
	private Button zhuce_btn;
	private UIHandler hander;//计时器消息
	public Timer timerOrder;//计时器
	public int timerTim;
	private EditText edit_phonenum,edit_authcodenum,edit_password,edit_password_again;//电话号码、验证码、密码、重复密码
	private void initTopbar() {
		this.titleText.setText("注册");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here so that DATA_OK and onDestroy can cancel it even before any countdown has
		// run.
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

	private class UIHandler extends Handler{
		protected static final int TIMER_OK = 8;
		public static final int DATA_OK = -2;
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case DATA_OK:
				timerOrder.cancel();
				// A cancelled java.util.Timer cannot schedule again, so each countdown needs a
				// fresh Timer.
				timerOrder = new Timer();
				timerTim = 60;
				login_btn.setEnabled(false);
				login_btn.setText("60S后获取");
				// The first tick comes after one second and then every second: 60 becomes 59
				// ("59S后获取"), and so on; when the value reaches 0 the button is re-enabled.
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
				// Uses <= so the button still resets if the timer thread has already counted below
				// zero.
				if(timerTim <= 0){
					login_btn.setEnabled(true);
					timerOrder.cancel();
					login_btn.setText("获取验证码");
					
				}else{
					login_btn.setText(String.valueOf(timerTim) + "S后获取");
				}
				
				break;
			
			default:
				break;
			}
		}
		
	}
	
	
	@Override
	protected void initView() {
		this.backImageView = (ImageView) this.findViewById(R.id.erji_back_image);
		this.titleText = (TextView) this.findViewById(R.id.erji_title_text);
		this.backTextView = (TextView) this.findViewById(R.id.erji_back_text);
		this.login_btn = (Button) this.findViewById(R.id.login_btn);
		this.zhuce_btn = (Button) this.findViewById(R.id.zhuce_btn);
		this.edit_phonenum = (EditText) this.findViewById(R.id.edit_phonenum);
		this.edit_authcodenum = (EditText) this.findViewById(R.id.edit_authcodenum);
		this.edit_password = (EditText) this.findViewById(R.id.edit_password);
		this.edit_password_again = (EditText) this.findViewById(R.id.edit_password_again);
	}

	@Override
	protected void initGetData() {
		initTopbar();
	}

	@Override
	protected void initWidgetListener() {
		this.backImageView.setOnClickListener(this);
		this.backTextView.setOnClickListener(this);
		this.login_btn.setOnClickListener(this);
		this.zhuce_btn.setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
			
		case R.id.login_btn://验证手机号码后获取验证码
			if(checkMobilePhone(edit_phonenum.getText().toString())){
				// The countdown starts as soon as the request is sent, without waiting for the
				// server's answer.
				DoSMS();
				Message msg = new Message();
				msg.what = UIHandler.DATA_OK;
				hander.sendMessage(msg);
			}
			break;
		
		case R.id.zhuce_btn:
			
			hideInput(ZhuceActivity.this, v);
			DoRegister();
		break;
		default:
			break;
		}
	}
	
	/**
	 * Uses the view's window token to close the soft keyboard before the registration checks run.
	 */
	public static void hideInput(Context ctx ,View view){  
	    InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);  
	    manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	}  
	/**
	 * 验证手机号码
	 */
	private boolean checkMobilePhone(String mobilePhoneSZ){
		// For example, "+8613812345678" becomes "13812345678". That string matches: 11 digits that
		// start with 13, 15, 17 or 18.
		mobilePhoneSZ = mobilePhoneSZ.replace("+86", "");
		Pattern pattern = Pattern
				.compile("^(13|15|18|17)[0-9]{9}$");
		Matcher matcher = pattern.matcher(mobilePhoneSZ);
		return matcher.matches();
	}
	public void DoSMS(){
		GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		params.put("phone", edit_phonenum.getText().toString());
		getSMSMessage.getsms("http://carmarket.example/app/home/getVerificationCode", params, new GetUserInfoListener() {
			
			@Override
			public void success(String statusCode, String SMSmessage) {
				// The reply body itself is kept as the code that DoRegister compares against.
				SMScode = SMSmessage;
			}
			
			@Override
			public void fail(int statusCode, String statusMsg) {
				Log.d("sms", statusMsg);
			}
		});	
	}
	
	@SuppressLint("DefaultLocale")
	public void DoRegister(){
		// The checks run in order, and each failure shows its own toast: empty fields first, then
		// the code, then whether the two passwords match.
		if(edit_authcodenum.getText().toString().length() == 0||edit_password.getText().toString().length()==0||edit_password_again.getText().toString().length()==0){
			toastMessage("请输入正确的信息！");
		}else if(SMScode == null || !SMScode.equals(edit_authcodenum.getText().toString().toLowerCase())){
			toastMessage("验证码错误！请重新输入！");
		}else if(!edit_password.getText().toString().equals(edit_password_again.getText().toString())){
			toastMessage("两次密码输入不一致！请重新输入！");
		}else {
			GetSMSMessage getSMSMessage = new GetSMSMessage();
			RequestParams params = new RequestParams();
			params.put("mobile", edit_phonenum.getText().toString());
			// The phone number is sent as both the mobile number and the user name.
			params.put("userName", edit_phonenum.getText().toString());
			params.put("passWord", edit_password.getText().toString());
			getSMSMessage.getsms("http://carmarket.example/app/home/Register", params, new GetUserInfoListener() {
				
				@Override
				public void success(String statusCode, String message) {
					Log.d("sms", message);
					if(statusCode.equals("true")){
						// finish only ends this screen after the current call, so the
						// LoginActivity intent below is still started.
						ZhuceActivity.this.finish();
						Intent intent = new Intent(ZhuceActivity.this,LoginActivity.class);
						startActivity(intent);
					}else {
						toastMessage(message);
					}
				}
				
				@Override
				public void fail(int statusCode, String statusMsg) {
					toastMessage(statusMsg);
					
				}
			});
		}
		
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown thread so that it posts no more TIMER_OK messages after the screen
		// is gone.
		timerOrder.cancel();
		super.onDestroy();
	}
}
