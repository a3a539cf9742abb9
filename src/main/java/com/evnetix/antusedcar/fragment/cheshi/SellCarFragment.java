/*
 * A form for applying to open a store, with SMS verification and a send-code button that counts
 * down 60 seconds. The code button checks the phone format, asks the server for a code and starts
 * the countdown in UIHandler, and the code text returned by the server is kept in SMScode. The
 * submit button calls GetState, which checks the user's store state; only a "true" reply runs
 * init, which validates every field and posts the application. Shared flags on the application
 * object (isSubmit, qualifications) record the result and block further submits once an
 * application succeeds.
 */
package com.evnetix.antusedcar.fragment.cheshi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.AntcheXieyiActivity;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SellCarFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	private EditText companyType, companyName, userName, phoneNum, securityCode,
			address;
	private CheckBox checkBox;
	private Button securityButton,submitButton;
	private TextView sellCar_xy;
	/**
	 * Ticks once a second for the countdown; it is replaced each time the countdown starts.
	 */
	public Timer timerOrder;
	/**
	 * Seconds left in the countdown, decremented on the timer thread and read by the handler.
	 */
	public int timerTim;
	private UIHandler hander;
	/**
	 * Code text from the server's success reply, compared in init with what the user typed.
	 */
	private String SMScode;
	
	/**
	 * Every "+86" is removed first, then the rest must be 11 digits starting 13, 15, 17 or 18:
	 * "+8613912345678" becomes "13912345678" and passes, while "12912345678" fails.
	 */
	private boolean checkMobilePhone(String phone){
		phone=phone.replace("+86","");
		Pattern p = Pattern
				.compile("^(13|15|18|17)[0-9]{9}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	
	public void DoSMS() {
		GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		params.put("phone", phoneNum.getText().toString());
		getSMSMessage.getsms("http://carmarket.example/app/home/getVerificationCode", params,
				new GetSMSMessage.GetUserInfoListener() {
					@Override
					public void success(String statusCode, String SMSmessage) {
						// The success message body is taken as the verification code.
						SMScode=SMSmessage;
					 
					}
					@Override
					public void fail(int statusCode, String SMSmessage) {
						toastMessage(SMSmessage);
					}
				});

	}
	@Override
	protected int getContentViewId() {
		return R.layout.fragment_sellcar;
	}

	@Override
	protected void initVariable() {
	}

	@Override
	protected void initView() {
		companyType = (EditText) view.findViewById(R.id.edit_companytype);
		companyName = (EditText) view.findViewById(R.id.edit_companyname);
		userName = (EditText) view.findViewById(R.id.edit_username);
		phoneNum = (EditText) view.findViewById(R.id.edit_phone);
		securityCode = (EditText) view.findViewById(R.id.edit_securitycode);
		address = (EditText) view.findViewById(R.id.edit_address);
		
		checkBox = (CheckBox) view.findViewById(R.id.sellcar_checkbox);
		
		securityButton = (Button) view.findViewById(R.id.security_btn);
		submitButton = (Button) view.findViewById(R.id.sellcar_submit);
		sellCar_xy = (TextView) view.findViewById(R.id.sellCar_xy);
	}
	
	@SuppressLint("DefaultLocale")
	public void init(){
		app = (MainApplication) getActivity().getApplication();
		if(timerOrder==null){
			timerOrder = new Timer();
		}
		hander = new UIHandler();
						// Checks run in order and the first failure shows its message and stops;
						// the phone must equal the logged-in user's registered name, the box must
						// be checked and the code must match SMScode.
						if(app.getPersonal_information().getUid()==null){
							toastMessage("对不起,请您先登录!");
						}else if(phoneNum.getText().toString()==null||phoneNum.getText().toString().length()==0||!phoneNum.getText().toString().equals(app.getPersonal_information().getUserName())){
							toastMessage("手机号码不是用户注册时的手机号码！");
						}else if(!checkBox.isChecked()){
							toastMessage("您尚未同意示例车市平台运营管理规范");
						}else if(companyType.getText().toString()==null||companyType.getText().toString().length()==0){
							toastMessage("您尚未填写公司类别!");
						}else if(!checkType(companyType.getText().toString())){
							toastMessage("请选择正确的公司类别!");
						}else if(companyName.getText().toString()==null||companyName.getText().toString().length()==0){
							toastMessage("您尚未填写公司名称!");
						}else if(userName.getText().toString()==null||userName.getText().toString().length()==0){
							toastMessage("您尚未填写联系人!");
						}else if((phoneNum.getText().toString()==null)||(phoneNum.getText().toString().length()==0)){
							toastMessage("您尚未填写手机号!");
						}else if(address.getText().toString()==null||address.getText().toString().length()==0){
							toastMessage("您尚未填写所在地区!");
						}else if(securityCode.getText().toString()==null||securityCode.getText().length()==0){
							toastMessage("您尚未填写验证码!");
						}else if(!securityCode.getText().toString().equals(SMScode)){
							toastMessage("验证码输入错误!请检查后重新输入!");
						}else{
		// The verification code itself is not sent; only the six fields below go to the server.
		DownloadStarCarDetailRequest downloadStarCarDetailRequest = new DownloadStarCarDetailRequest();

		// 设置将要上传的参数
		RequestParams params = new RequestParams();
		params.put("uid", app.getPersonal_information().getUid());
		params.put("companyType", companyType.getText().toString());
		params.put("companyName", companyName.getText().toString());
		params.put("userName", userName.getText().toString());
		params.put("phone", phoneNum.getText().toString());
		params.put("address", address.getText().toString());
		downloadStarCarDetailRequest.getData("http://carmarket.example/app/home/AddStoreApply", params,
				new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

					@Override
					public void success(String statusCode, String message) {
						if(statusCode.equals("true")){
							dialog();
							companyType.getText().clear();
							companyName.getText().clear();
							userName.getText().clear();
							phoneNum.getText().clear();
							address.getText().clear();
							securityCode.getText().clear();
							checkBox.setChecked(false);
									// Marks the application as sent, so later submit taps skip
									// GetState.
									app.setIsSubmit(true);
									app.setQualifications(false);
						}else{
							toastMessage(message);
						}
					}
					
					@Override
					public void fail(int statusCode, String message) {
						toastMessage(message);
					}
				});
		}
	}

	@Override
	protected void initGetData() {
	}
	/**
	 * Accepts any text ending in 1, 2, 3 or 4: "A3" passes, "A5" and an empty string fail.
	 */
	private Boolean checkType(String type){
		if(type.endsWith("1")||type.endsWith("2")||type.endsWith("3")||type.endsWith("4")){
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	protected void initWidgetListener() {
		securityButton.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(this);
		checkBox.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sellCar_xy.setOnClickListener(this);
	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.security_btn:
			
			//验证手机号码合法性！
			if(checkMobilePhone(phoneNum.getText().toString())){
				DoSMS();
				hander = new UIHandler();
				Message msg = new Message();
				msg.what = UIHandler.DATA_OK;
				hander.sendMessage(msg);
			}

			break;
		case R.id.sellCar_xy:
			Intent intent = new Intent(getActivity(),AntcheXieyiActivity.class);
			startActivity(intent);
			break;
		case R.id.sellcar_submit:
			// After a successful submit isSubmit stays true and this tap is ignored.
			if(!app.getIsSubmit()){
				// An empty uid counts as not logged in.
				if(app.getPersonal_information().getUid().length()==0){
					toastMessage("请先登录后在注册店铺");
				}else{
				GetState();
				}
			}
			
			 
			break;

		default:
			break;
		}
		
	}
	
	private void GetState() {
		GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		params.put("uid", app.getPersonal_information().getUid());
		getSMSMessage.getsms("http://carmarket.example/app/Home/GetUserStoreState", params, new GetSMSMessage.GetUserInfoListener() {
			
			@Override
			public void success(String statusCode, String SMSmessage) {
				// Only "true" goes on to validation; "false" shows the server's reason; any other
				// status does nothing.
				if(statusCode.equals("true")){
					setQualifications(true);
					init();
				}else if(statusCode.equals("false")){
					setQualifications(false);
					messageDialog(SMSmessage);
				}
			}
			
			@Override
			public void fail(int statusCode, String SMSmessage) {
				toastMessage(SMSmessage);
				
			}
		});
	}
	
	/**
	 * 没有权限提示框
	 */
	protected void messageDialog(String message) {
		// Non-cancelable dialog showing the server's message, closed only by its one button.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	private void setQualifications(Boolean state){
		app.setQualifications(state);
	}
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		switch(button.getId()){

		}
		
	}
	
	/**
	 * 用户提交申请之后提示框
	 */
	protected void dialog() {
		// Shown after a successful application, before the form fields are cleared.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("您已提交申请,请等待平台审核!");
		builder.setCancelable(false);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	@SuppressLint("HandlerLeak")
	private class UIHandler extends Handler {

		/**
		 * Starts a fresh 60-second countdown and disables the code button.
		 */
		public static final int DATA_OK = -2;

		/**
		 * One countdown tick that updates the button text or re-enables it.
		 */
		protected static final int TIMER_OK = 8;

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case DATA_OK:
				
				// 每秒倒计时一次
				if(timerOrder!=null){
					// A countdown already running is cancelled so two timers never decrement
					// timerTim together.
					timerOrder.cancel();
				}
				timerOrder = new Timer();
				timerTim = 60;
				//点击获取验证码之后按钮锁死
				securityButton.setEnabled(false);
				securityButton.setText("60S后获取");
				// First tick after 1 s, then every 1 s; the timer thread only decrements and
				// posts, and the button is changed on the handler's thread.
				timerOrder.schedule(new TimerTask() {
					@Override
					public void run() {
						timerTim--;
						Message msg = new Message();
						msg.what = TIMER_OK;
						hander.sendMessage(msg);
					}
				}, 1 * 1000, 1 * 1000);

				break;

			case TIMER_OK:
				
				// After 60 ticks timerTim reaches 0, so the button is re-enabled and the timer
				// stopped.
				if(timerTim<=0){
					securityButton.setEnabled(true);
					timerOrder.cancel();
					securityButton.setText("获取验证码");
				}else{
				securityButton.setText(String.valueOf(timerTim)+"S后获取");
				}
				break;

			}
		}
	}
}
