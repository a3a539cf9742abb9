/*
 * Lets the signed-in user verify a phone number and an email and replace the avatar, keeping the
 * app's Personal_information in step with the server. onCreate reads the verification flags and
 * disables rows that are already verified. Tapping an unverified row opens an input dialog whose
 * text goes to DoVerification. The avatar path runs: popup menu, then camera or gallery, then
 * system crop (request 3), then writing the bitmap to external storage, then a multipart upload on
 * a shared Volley queue, then DoVerification with type 3 and the uploaded value. Updataxml writes
 * each confirmed change back to the profile, and an avatar change is also sent as a local
 * broadcast.
 */
package com.evnetix.antusedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.CustomDialogMailbox;
import com.evnetix.antusedcar.custom.CustomDialogPhone;
import com.evnetix.antusedcar.downloaddata.MultipartRequest;
import com.evnetix.antusedcar.entity.Personal_information;
import com.evnetix.antusedcar.utils.GetSMSMessage;
import com.evnetix.antusedcar.utils.MyBitmapUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor") public class UserInfomationChangeActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backImageView;
	private TextView  titleText;
	private TextView backTextView;
	private RelativeLayout changeTx;
	private RelativeLayout changePhone;
	private RelativeLayout changeMail;
	private TextView phonenumber;
	private TextView shoujirenzheng;
	private TextView emailName;
	private TextView emailRenzheng;
	private CustomDialogPhone customDialogPhone;
	private CustomDialogMailbox customDialogMailbox;
	/**
	 * The crop step uses the literal request code 3, so these two codes must stay different from 3
	 * for onActivityResult to tell the results apart.
	 */
	private final int REQUEST_CODE_CAMERA=1;// 拍照 
	private final int REQUEST_CODE_GALLERY=2;// - 从图库选择 
	/**
	 * Static, so one queue is shared by every instance of this screen. It is created lazily just
	 * before the first upload.
	 */
	private static RequestQueue mSingleQueue;
	/**
	 * Assigned when the avatar row is tapped; itemsOnClick dismisses it, so that listener only
	 * fires while this popup exists.
	 */
	SelectPicPopupWindow menuWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The row views are used here, so they must already be bound when super.onCreate returns.
		// A flag value of "1" means verified, and a verified row is disabled so its input dialog
		// cannot be reopened.
		if(app.getPersonal_information().getVerifyMobile().equals("1")){
			updatePhone(true);
			changePhone.setEnabled(false);
		}else{
			updatePhone(false);
			changePhone.setEnabled(true);
		}
		if(app.getPersonal_information().getVerifyEmail().equals("1")){
			updateEmail(true);
			changeMail.setEnabled(false);
		}else{
			updateEmail(false);
			changeMail.setEnabled(true);
		}
	}
	/**
	 * With true, shows the stored email and a green "verified" label. With false, clears the email
	 * and shows "not verified" in the topbar color.
	 */
	private void updateEmail(boolean b) {
		if(b){
			emailName.setText(app.getPersonal_information().getEmail());
			emailRenzheng.setText("已认证");
			emailRenzheng.setTextColor(getResources().getColor(R.color.green_light1));
		}else{
			emailName.setText("");
			emailRenzheng.setText("未认证");
			emailRenzheng.setTextColor(getResources().getColor(R.color.topbar));
		}
	}
	/**
	 * Same as updateEmail, but for the phone row, using the stored mobile number.
	 */
	private void updatePhone(boolean b) {
		if(b){
			phonenumber.setText(app.getPersonal_information().getMobile());
			shoujirenzheng.setText("已认证");
			shoujirenzheng.setTextColor(getResources().getColor(R.color.green_light1));
		}else{
			phonenumber.setText("");
			shoujirenzheng.setText("未认证");
			shoujirenzheng.setTextColor(getResources().getColor(R.color.topbar));
		}
	}

	private void initTopbar() {
		titleText.setText("个人资料修改");
		titleText.setTextSize(16f);
	}
	@Override
	protected int getContentViewId() {
		return R.layout.user_infomation_change;
	}

	@Override
	protected void initVariable() {
		
	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		titleText = (TextView) findViewById(R.id.erji_title_text);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		changeTx = (RelativeLayout) findViewById(R.id.changeTX);
		changePhone = (RelativeLayout) findViewById(R.id.changePhone);
		changeMail = (RelativeLayout) findViewById(R.id.changeMail);
		phonenumber = (TextView) findViewById(R.id.phonenumber);
		shoujirenzheng = (TextView) findViewById(R.id.shoujirenzheng);
		emailName = (TextView) findViewById(R.id.emailName);
		emailRenzheng = (TextView) findViewById(R.id.emailRenzheng);
		
	}

	@Override
	protected void initGetData() {
		initTopbar();
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		changeTx.setOnClickListener(this);
		changePhone.setOnClickListener(this);
		changeMail.setOnClickListener(this);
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
		switch(v.getId()){
		case R.id.erji_back_image:
		case R.id.erji_back_text:
			finish();
			break;
		case R.id.changeTX:
			// The photo source menu is anchored at the bottom centre of the changemain view.
			menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
			menuWindow.showAtLocation(findViewById(R.id.changemain), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.changePhone:
			//手机认证
			popupDialogPhone(1,this);
			break;
		case R.id.changeMail:
			//邮箱认证
			popupDialogMailbox(2,this);
			break;
		}
	}
	/**
	 * The type chooses both the endpoint and the parameter name: 1 sends phone to TestPhone, 2
	 * sends email to TestEmail, and 3 sends avatar to UpdateUserInfo. The uid is added in every
	 * case.
	 */
	protected void DoVerification(final int type,final String str) {
		final GetSMSMessage getSMSMessage = new GetSMSMessage();
		RequestParams params = new RequestParams();
		String url = null;
		if(type==1){
			params.put("phone",str);
			url = "http://app-server.example/app/home/TestPhone";
		}else if(type==2){
			params.put("email",str);
			url = "http://app-server.example/app/home/TestEmail";
		}else if (type==3){
			params.put("avatar",str);
			url = "http://app-server.example/app/home/UpdateUserInfo";
		}
		params.put("uid",app.getPersonal_information().getUid());
		getSMSMessage.getsms(url, params, new GetSMSMessage.GetUserInfoListener() {

			@Override
			public void success(String state, String message) {
				Log.d("sms", message);
				// Both branches show the server message, but only a "true" state copies the value
				// into the local profile.
				if(state.equals("true")){
					dialog(message);
					Updataxml(type,str);
				}else{
					dialog(message);
				}
			}

			@Override
			public void fail(int failStateCode, String failMessage) {
				// Prefixes the digit 1 to the message. The avatar upload error toast uses 2, so
				// the two failure points can be told apart.
				toastMessage(1+failMessage);
			}
		});
	}
	/**
	 * Changes the shared Personal_information object and hands it back through
	 * app.setPersonal_information. Types 1 and 2 also mark the item verified and refresh its row.
	 * Type 3 stores the avatar and broadcasts it instead.
	 */
	protected void Updataxml(int type, String str) {
		Personal_information information = app.getPersonal_information();
		if(type==1){
			information.setMobile(str);
			information.setVerifyMobile("1");
			app.setPersonal_information(information);
			updatePhone(true);
		}else if(type==2){
			information.setEmail(str);
			information.setVerifyEmail("1");
			app.setPersonal_information(information);
			updateEmail(true);
		}else if (type==3){
			information.setAvatar(str);
			app.setPersonal_information(information);
			BroadCastOrder(str);
		}
	}
	/**
	 * @Title: BroadCastOrder
	 * @Description: 发送广播
	 */
	private void BroadCastOrder(String avatar) {
		// The broadcast is local, so only receivers registered through LocalBroadcastManager in
		// this process see it. They get state "TX" and the new avatar value.
		Intent intent = new Intent("android.intent.action.CART_BROADCAST");
		intent.putExtra("state", "TX");
		intent.putExtra("avatar", avatar);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	/**
	 * Shows the phone dialog centred and full width. Confirming sends the typed text as-is to
	 * DoVerification with the given type and then closes the dialog; cancelling only closes it.
	 */
	public void popupDialogPhone(final int type,Context context){
		customDialogPhone = new CustomDialogPhone(this);
		Window dialogWindow = customDialogPhone.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		final EditText editphone = customDialogPhone.getEditphone();
		customDialogPhone.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DoVerification(type,editphone.getText().toString());
				customDialogPhone.dismiss();
			}
		});
		customDialogPhone.setOnNegativeListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customDialogPhone.dismiss();
			}
		});
		customDialogPhone.show();
	}
	/**
	 * Same flow as popupDialogPhone, but reading the email field of the mailbox dialog.
	 */
	public void popupDialogMailbox(final int type,Context context){
		customDialogMailbox = new CustomDialogMailbox(this);
		Window dialogWindow = customDialogMailbox.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		final EditText editname = customDialogMailbox.getEditname();
		customDialogMailbox.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DoVerification(type,editname.getText().toString());
				customDialogMailbox.dismiss();
			}
		});
		customDialogMailbox.setOnNegativeListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customDialogMailbox.dismiss();
			}
		});
		customDialogMailbox.show();
	}
	//响应提示框
	protected void dialog(String content) {
		// The dialog cannot be cancelled, and its button only closes it; the screen stays open.
		AlertDialog.Builder builder = new AlertDialog.Builder(UserInfomationChangeActivity.this);
		builder.setMessage(content);
		builder.setCancelable(false);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	/**
	 * 为弹出窗口实现监听类
	 */
   private View.OnClickListener  itemsOnClick = new View.OnClickListener(){
		public void onClick(View v) {
			// The menu is dismissed first, whichever button was pressed.
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.btn_take_photo:
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
					// 指定调用相机拍照后照片的储存路径 
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headcover.jpg"))); 
					startActivityForResult(intent, REQUEST_CODE_CAMERA);
					break;
				case R.id.btn_pick_photo:
					// The gallery result is read from data.getData() in onActivityResult.
					Intent intentXiangce = new Intent(Intent.ACTION_PICK,null); 
					intentXiangce.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); 
					startActivityForResult(intentXiangce, REQUEST_CODE_GALLERY);
					break;
				default:
					break;
			}
		}
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Any result other than RESULT_OK, such as a cancel, is ignored. Camera and gallery
		// results both go to the crop step, and request 3 carries the cropped bitmap.
		if (resultCode == Activity.RESULT_OK) { 
			switch (requestCode) { 
			case REQUEST_CODE_CAMERA: 
				File temp = new File(Environment.getExternalStorageDirectory()+"/headcover.jpg");
				startPhotoZoom(Uri.fromFile(temp)); 
				break; 
			case REQUEST_CODE_GALLERY: 
				startPhotoZoom(data.getData()); 
				break; 
			case 3:
				if (data != null) {
					setPicToView(data);
				}
				break;
			} 
		} 
		super.onActivityResult(requestCode, resultCode, data); 
	}
	/**
	 * Asks for a 1:1 crop scaled to 140x140. With return-data set, the bitmap comes back in the
	 * "data" extra, which setPicToView reads.
	 */
	public void startPhotoZoom(Uri uri) { 
		Intent intent = new Intent("com.android.camera.action.CROP"); 
		intent.setDataAndType(uri, "image/*"); 
		// 设置裁剪 
		intent.putExtra("crop", "true"); 
		// aspectX aspectY 是宽高的比例 
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1); 
		// outputX outputY 是裁剪图片宽高 
		intent.putExtra("outputX", 140); 
		intent.putExtra("outputY", 140); 
		intent.putExtra("return-data", true); 
		startActivityForResult(intent, 3); 
	}
	/**
	 * 保存裁剪之后的图片数据
	 */
	@SuppressLint("NewApi") private void setPicToView(Intent picdata) {
		// If no extras come back, nothing is saved or uploaded.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			photo = MyBitmapUtils.comp(photo);
			SavePicInLocal(photo,false);
		}
	}
	/**
	 * The bitmap is encoded as PNG and written to one of two files chosen by boo: true writes
	 * antcheTX.jpg, false writes antcheTXYS.jpg. Only the false path uploads, and uploadAvatar
	 * reads antcheTXYS.jpg, so these names must stay in step.
	 */
	private void SavePicInLocal(Bitmap photo,Boolean boo) {
		ByteArrayOutputStream baos = null;
		BufferedOutputStream bos = null;
		FileOutputStream fo = null;
		try {
			baos = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] photodata = baos.toByteArray();
			if(boo){
				fo = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/antcheTX.jpg"));
			}else{
				fo = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/antcheTXYS.jpg"));
			}
			bos = new BufferedOutputStream(fo);
			bos.write(photodata);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure returns before the upload step, but the finally block still closes every
			// stream that was opened.
			return;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Closing bos also closes fo, so the later fo.close has no further effect.
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (fo != null) {
				try {
					fo.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if(!boo){
			if (mSingleQueue == null) {
				// Built from the application context, so the static queue keeps no reference to
				// this activity.
				mSingleQueue = Volley.newRequestQueue(getApplicationContext());
			}
			uploadAvatar();
		}
	}
	/**
	 * 上传头像
	 */
	private void uploadAvatar() {
		// Reads the file SavePicInLocal wrote. If it is missing, the user sees a toast and no
		// request is sent.
		String path = Environment.getExternalStorageDirectory() + "/antcheTXYS.jpg";
		String url = "http://app-server.example/app/tool/upload?operation=uploaduseravatar";
		Map<String,String> params = new HashMap<String, String>();
		File file = new File(path);
		if(!file.exists()){
			Toast.makeText(getApplicationContext(), "图片不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		List<File> fileList = new ArrayList<File>();
		fileList.add(file);
		MultipartRequest multipartRequest = new MultipartRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jasonobject = new JSONObject(response);
		            // The response's "message" field is taken as the new avatar value.
		            // DoVerification type 3 then sends it to UpdateUserInfo and, on success,
		            // stores it and broadcasts it. A JSON parse error is only logged.
		            String getResult = jasonobject.getString("message");
		            DoVerification(3, getResult);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Prefixes the digit 2, which separates this error from the verification failure
				// toast.
				Toast.makeText(UserInfomationChangeActivity.this, 2+error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		},"f_file[]",file,params);
		// The upload runs asynchronously on the shared queue, and Volley delivers the listeners on
		// the main thread.
		mSingleQueue.add(multipartRequest);
	}

}
