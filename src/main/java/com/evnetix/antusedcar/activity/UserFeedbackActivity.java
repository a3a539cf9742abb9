/*
 * Shows a feedback form with an optional phone field and a content field and posts it to the
 * server through GetSMSMessage. The setup hooks overridden from BaseActivity bind the views, set
 * the title and send the back controls and submit button to onClick. Submit checks any typed phone
 * against a mobile-number pattern and falls back to the signed-in user's user name when the field
 * is empty. The server's reply is shown in a modal dialog, which closes the screen only when the
 * reply state is "true".
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserFeedbackActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backImageView;
	private TextView titleText;
	private TextView backTextView;
	private EditText phone_et;
	private EditText content_et;
	private Button Submit_btn;
	/**
	 * Uses titleText, so it must run after initView has bound the views; otherwise it throws a
	 * NullPointerException.
	 */
	private void initTopbar() {
		titleText.setText("用户反馈");
	}
	@Override
	protected int getContentViewId() {
		return R.layout.user_feedback;
	}

	@Override
	protected void initVariable() {
		
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		titleText = (TextView) findViewById(R.id.erji_title_text);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		phone_et =(EditText) findViewById(R.id.phone_et);
		content_et=(EditText) findViewById(R.id.content_et);
		Submit_btn = (Button)findViewById(R.id.Submit_btn);
	}

	@Override
	protected void initGetData() {
		initTopbar();
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		Submit_btn.setOnClickListener(this);
	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void afterGetBindData(int requestCode, Object objectResult) {

	}

	@Override
	protected Activity getAppActivity() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// The back arrow and the back text share one case, and both just close the screen.
		switch(v.getId()){
			case R.id.Submit_btn:
				Submit();
				break;
			case R.id.erji_back_image:
			case R.id.erji_back_text:
				
				finish();
				break;
		}
	}

	private void Submit() {
		final GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		// The uid is sent with every submission, whatever the phone field holds.
		params.put("uid",app.getPersonal_information().getUid());
		// An empty phone field is not an error: the account's user name is sent as the phone value
		// instead.
		if(phone_et.getText().length()!=0){
			// A typed number that fails the check stops the submission after the toast, so no
			// request is made.
			if(!checkMobilePhone(phone_et.getText().toString())){
				toastMessage("请输入正确手机号码");
				return;
			}else{
				params.put("phone",phone_et.getText().toString());
			}
		}else{
			params.put("phone",app.getPersonal_information().getUserName());		
		}
		params.put("feedbackContent",content_et.getText().toString());
		getSMSMessage.getsms("http://app-server.example/app/home/UserFeedfack", params, new GetSMSMessage.GetUserInfoListener() {

			@Override
			public void success(String state, String message) {
				Log.d("sms", message);
				// Only the exact string "true" counts as success. Any other state still shows the
				// server message, but the dialog then leaves the form open so the user can retry.
				if(state.equals("true")){
					dialog(true,message);
				}else{
					dialog(false,message);
				}
			}

			@Override
			public void fail(int failStateCode, String failMessage) {
				Log.d("sms", failMessage);
				// A transport failure is shown the same way as a server rejection, so the screen
				// stays open.
				dialog(false,failMessage);
			}
		});
	}
	/**
	 * 判断手机号码是否合法
	 * @param phone 输入手机号码
	 * @return 是手机号码：true 不是手机号码：false
	 */
	private boolean checkMobilePhone(String phone) {
		// Every "+86" is removed first, and then the whole rest must be 11 digits starting with
		// 13, 15, 17 or 18. For example, "+8613812345678" becomes "13812345678" and matches, while
		// "14812345678" or any number with spaces or dashes fails.
		phone = phone.replace("+86", "");
		String regExp = "^(13|15|18|17)[0-9]{9}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	/**
	 * The dialog cannot be cancelled, so the user must press the button. The flag b decides
	 * whether that press also finishes the activity.
	 */
	protected void dialog(final boolean b , String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(UserFeedbackActivity.this);
		builder.setMessage(content);
		builder.setCancelable(false);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(b){
							finish();
						}
					}
				});
		builder.create().show();
	}
}
