/*
 * Shows one car's details. It reads a product id and name from the launching intent, then requests
 * the car's info and its image list, and fills the text views, the main picture and the image list
 * from the two responses. The info response also fills fields that later clicks read: sharing uses
 * nameString, imageString and pid, and the phone dialog shows contactPhone, so until that response
 * arrives these still hold the intent's name or null. A "false" status from either request opens a
 * dialog that closes the page. Other clicks go back, add a favourite, open more parameters, book a
 * viewing (login needed) or call the seller.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.StarCarDetailImageAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.custom.CustomDialog;
import com.evnetix.antusedcar.custom.CustomListView;
import com.evnetix.antusedcar.custom.CustomYuyueDialog;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.entity.StarCarDetailEntity;
import com.evnetix.antusedcar.entity.StarCarDetailImageEntity;
import com.evnetix.antusedcar.utils.GetSMSMessage;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import java.util.List;

/*
 *明星车详情页
 */
public class StarCarDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backImageView, fenxiangImageView, showiImageView;
	private TextView backTextView, titleTextView,
			name, tradeprice, newprice, dizhi,
			ontime, address, licheng, paiqiliang, color, njdaoqi, qxdaoqi,
			jycishu, morecanshu,pfbiaozhun;

	/**
	 * Created anew on each favourite click in DoSelector.
	 */
	private GetSMSMessage getSMSMessage;

	/**
	 * nameString starts as the intent's "name" extra and is replaced by the server's name once the
	 * info arrives; imageString stays null until then.
	 */
	private String nameString, imageString;

	/**
	 * Written from the "pid" extra, with 1 as the default, by getCarInfo, the more-parameters
	 * click and popupDialog; the share link and DoSelector read it.
	 */
	private int pid;
	private CustomDialog confirmDialog;
	private CustomYuyueDialog yuyueDialog;

	private CustomListView listView;
	private StarCarDetailImageAdapter adapter;
	private List<StarCarDetailEntity> entities;
	private List<StarCarDetailImageEntity> imageEntities;

	private RelativeLayout selector_car;
	private RelativeLayout yuyueRelativeLayout, phoneRelativeLayout;

	/**
	 * Only DoSelector writes this field; the other requests build local params.
	 */
	private RequestParams params;

	/**
	 * Null until the info response arrives, and the phone dialog shows whatever it holds at that
	 * moment.
	 */
	private String contactPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getCarInfo, popupDialog, DoSelector and the booking click all read the login uid through
		// app.
		app = (MainApplication) getApplication();

	}

	@Override
	protected int getContentViewId() {
		return R.layout.car_details;
	}

	@Override
	protected void initVariable() {

	}

	@Override
	protected void initView() {
		backImageView = (ImageView) this.findViewById(R.id.erji_back_image);
		titleTextView = (TextView) this.findViewById(R.id.erji_title_text);
		backTextView = (TextView) this.findViewById(R.id.erji_back_text);
		fenxiangImageView = (ImageView) this.findViewById(R.id.erji_fenxiangimg);

		name = (TextView) this.findViewById(R.id.car_name);

		tradeprice = (TextView) this.findViewById(R.id.car_price);

		newprice = (TextView) this.findViewById(R.id.car_newprice);
		dizhi = (TextView) this.findViewById(R.id.car_address);
		ontime = (TextView) this.findViewById(R.id.car_ontime);
		address = (TextView) this.findViewById(R.id.car_guishudi);
		licheng = (TextView) this.findViewById(R.id.car_gonglishu);
		paiqiliang = (TextView) this.findViewById(R.id.car_paiqiliang);
		pfbiaozhun=(TextView) this.findViewById(R.id.car_pfbiaozhun);
		color = (TextView) this.findViewById(R.id.car_yanse);
		njdaoqi = (TextView) this.findViewById(R.id.car_njdaoqi);
		qxdaoqi = (TextView) this.findViewById(R.id.car_qxdaoqi);
		jycishu = (TextView) this.findViewById(R.id.car_ghcishu);
		showiImageView = (ImageView) this.findViewById(R.id.car_showimage);

		listView = (CustomListView) this.findViewById(R.id.car_imageshow);
		selector_car = (RelativeLayout) this.findViewById(R.id.selector_car);

		yuyueRelativeLayout = (RelativeLayout) this.findViewById(R.id.yuyue);
		morecanshu = (TextView) this.findViewById(R.id.more_canshu);

		phoneRelativeLayout = (RelativeLayout) this.findViewById(R.id.dianhua);

	}

	/**
	 * Shows the share icon and titles the page with the intent's name before the server's name is
	 * known.
	 */
	private void inittopbar() {
		fenxiangImageView.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		nameString = intent.getStringExtra("name");
		titleTextView.setText(nameString);
	}

	private void getCarInfo() {
		Intent intent = getIntent();
		// With no "pid" extra the request asks for product 1.
		pid = intent.getIntExtra("pid", 1);
		DownloadStarCarDetailRequest request = new DownloadStarCarDetailRequest();
		RequestParams params = new RequestParams();
		params.put("productId", pid);
		// The uid goes out only for a logged-in user; an empty uid is left out of the request.
		if (!app.getPersonal_information().getUid().equals("")) {
			params.put("uid", app.getPersonal_information().getUid());
		}
		request.getData("http://carsite.example/app/home/GetProductInfo", params,
				new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

					@Override
					public void success(String statusCode, String responseString) {
						// Only "true" and "false" are handled; any other status changes nothing on
						// screen.
						if (statusCode.equals("true")) {
							// Only the first parsed entity is used, so an empty list makes get(0)
							// throw.
							entities = ParserJsonDatas
									.parserCarDetailData(responseString);

							contactPhone = entities.get(0).getContactPhone();

							nameString = entities.get(0).getName();

							double shopPrice = entities.get(0).getShopPrice();

							double newCarPrice = entities.get(0).getNewPrice();
							String dizhiString = entities.get(0).getCarAddress();
							String ontimeString = entities.get(0).getOnTime();
							String guishudiString = entities.get(0)
									.getCarAddress();
							String gonglishuString = entities.get(0)
									.getDrivingMileage() + "万公里";
							String paiqilString = entities.get(0)
									.getOutputVolume() + "L";
							String pfbzString=entities.get(0).getEmissionStandard();
							String yanseString = entities.get(0).getCarColor();
							String njdqString = entities.get(0)
									.getAnnualInspection();
							String qxdqString = entities.get(0)
									.getCoerciveTime();
							imageString = entities.get(0).getShowImg();
							int transfers = entities.get(0)
									.getTransferNumber();

							name.setText(nameString);

							// String.valueOf on a double always prints a decimal part, so a price
							// of 12 shows as "¥ 12.0".
							tradeprice.setText("¥ "
									+ String.valueOf(shopPrice));

							newprice.setText("新车价:¥" + String.valueOf(newCarPrice));
							dizhi.setText(dizhiString);

							// Keeps the first ten characters of each date string; a value shorter
							// than ten characters makes substring throw.
							ontime.setText(ontimeString.substring(0, 10));
							address.setText(guishudiString);

							licheng.setText(gonglishuString);
							paiqiliang.setText(paiqilString);
							pfbiaozhun.setText(pfbzString);
							color.setText(yanseString);

							njdaoqi.setText(njdqString.substring(0, 10));
							qxdaoqi.setText(qxdqString.substring(0, 10));
							jycishu.setText(String.valueOf(transfers) + "次");
							// The local drawable stays in the view until ImageLoader replaces it
							// with the loaded picture.
							showiImageView.setImageResource(R.drawable.ditu);
							ImageLoader.getInstance().displayImage(imageString,
									showiImageView);
						} else if (statusCode.equals("false")) {
							dialog();
						}
					}

					@Override
					public void fail(int statusCode, String statusMsg) {
						toastMessage(statusMsg);
					}
				});
	}

	private void getCarImages() {
		Intent intent = getIntent();
		// A local pid, so this request leaves the field untouched.
		int pid = intent.getIntExtra("pid", 1);
		DownloadStarCarDetailRequest request = new DownloadStarCarDetailRequest();
		RequestParams params = new RequestParams();
		params.put("productId", pid);

		request.getData("http://carsite.example/app/home/GetProductImages", params,
				new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

					@Override
					public void success(String statusCode, String responseString) {
							if (statusCode.equals("true"))
						{imageEntities = ParserJsonDatas
								.parserCarDetailImageData(responseString);

						// Each successful response builds a new adapter over the new list instead
						// of updating the old one.
						adapter = new StarCarDetailImageAdapter(
								StarCarDetailActivity.this, imageEntities);
						listView.setAdapter(adapter);
					} else if (statusCode.equals("false")) {
						dialog();
					}}

					@Override
					public void fail(int statusCode, String statusMsg) {
						toastMessage(statusMsg);
					}
				});
	}

	/**
	 * The dialog cannot be cancelled, so the back key does not close it; its only button closes
	 * both the dialog and the page.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(StarCarDetailActivity.this);
		builder.setMessage("对不起,该车暂无其他信息,详情请前往www.carsite.example查看。");
		builder.setCancelable(false);

		builder.setTitle("温馨提示");

		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						StarCarDetailActivity.this.finish();
					}

				});
		builder.create().show();
	}

	@Override
	protected void initGetData() {
		// inittopbar runs first, so the title shows the intent's name while the info request is
		// pending.
		inittopbar();
		getCarInfo();
		getCarImages();
	}

	@Override
	protected void initWidgetListener() {
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		selector_car.setOnClickListener(this);
		yuyueRelativeLayout.setOnClickListener(this);
		morecanshu.setOnClickListener(this);
		fenxiangImageView.setOnClickListener(this);
		phoneRelativeLayout.setOnClickListener(this);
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
		case R.id.erji_fenxiangimg:
			// Four targets are offered; the result listener has no toast for QZONE.
			SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
					SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
					SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE

			};
			// imageString is null if the info response has not arrived yet.
			UMImage image = new UMImage(StarCarDetailActivity.this, imageString);
			new ShareAction(this).setDisplayList(displaylist).withText(nameString).withTitle("示例二手车交易服务平台")
					.withTargetUrl("http://carsite.example/mob/" + pid + ".html")
					.withMedia(image).setListenerList(umShareListener, umShareListener).open();

			break;
		case R.id.selector_car:
			DoSelector();

			break;
		case R.id.more_canshu:
			// Re-reads pid from the intent rather than trusting the field.
			Intent intent = getIntent();
			pid = intent.getIntExtra("pid", 1);
			String names = intent.getStringExtra("name");
			Intent argumentsIntent = new Intent(this, MoreArgumentsActivity.class);
			argumentsIntent.putExtra("productid", pid);
			argumentsIntent.putExtra("title", names);
			startActivity(argumentsIntent);
			break;
		case R.id.yuyue:
			// Booking needs a non-null, non-empty uid; otherwise only a login prompt is shown.
			if (app.getPersonal_information().getUid() != null
					&& !app.getPersonal_information().getUid().equals("")) {
				popupDialog(this);
			} else {
				Toast.makeText(this, "请您先登录!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.dianhua:
			popupPhoneDialog(this);
			break;
		}
	}

	/**
	 * Builds a centred, full-width dialog that shows contactPhone; confirming dials it and
	 * cancelling just closes the dialog.
	 */
	public void popupPhoneDialog(Context context) {
		yuyueDialog = new CustomYuyueDialog(StarCarDetailActivity.this);
		Window dialogWindow = yuyueDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		TextView textphone = yuyueDialog.getTextphone();
		// setText with a null contactPhone shows empty text, so dialing then gets a bare "tel:".
		textphone.setText(contactPhone);
		yuyueDialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				yuyueDialog.dismiss();
				// Dials the text shown in the dialog, read at click time, not the contactPhone
				// field.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + textphone.getText()));
				startActivity(intent);
			}

		});
		yuyueDialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				yuyueDialog.dismiss();
			}
		});
		yuyueDialog.show();

	}

	// 弹出预约信息对话框
	public void popupDialog(Context context) {
		// Centred and full width like the phone dialog, with name and phone fields whose values
		// are read only when confirm is pressed.
		confirmDialog = new CustomDialog(StarCarDetailActivity.this);
		Window dialogWindow = confirmDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		final EditText editname = confirmDialog.getEditname();
		final EditText editphone = confirmDialog.getEditphone();
		Intent intent = getIntent();
		pid = intent.getIntExtra("pid", 1);
		confirmDialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 姓名或电话为空时不提交，表单留着让用户补填
				if (editname.getText().toString().equals("")
						|| editphone.getText().toString().equals("")) {
					// The name is checked first, so when both fields are empty the toast names the
					// missing user name.
					Toast.makeText(context, editname.getText().toString().equals("") ? "对不起,您未输入用户名!"
							: "对不起,您未输入电话号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				DownloadStarCarDetailRequest request = new DownloadStarCarDetailRequest();
				// Sends the login uid, the car's pid and the two typed values.
				RequestParams params = new RequestParams();
				params.put("uid", app.getPersonal_information().getUid());
				params.put("pid", pid);
				params.put("userName", editname.getText().toString());
				params.put("phone", editphone.getText().toString());
				request.getData("http://carsite.example/app/home/SubmitMakePhone",
						params, new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

							@Override
							public void success(String statusCode, String responseString) {
								// Reads the fields again when the response arrives, after the
								// dialog has already been dismissed.
								if (editname.getText().toString() != null
										&& !editname.getText().toString()
												.equals("")) {
									if (editphone.getText().toString() != null
											&& !editphone.getText().toString()
													.equals("")) {
										// Only a "true" status shows the success toast; any other
										// status shows nothing.
										if (statusCode.equals("true")) {
											Toast.makeText(context, "恭喜您已提交成功!",
													Toast.LENGTH_SHORT).show();
										}
									} else {
										Toast.makeText(context, "对不起,您未输入电话号码!",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(context, "对不起,您未输入用户名!",
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void fail(int statusCode, String statusMsg) {
								Toast.makeText(context, statusMsg,
										Toast.LENGTH_SHORT).show();
							}
						});
				// Dismisses right after sending, without waiting for the response; the callback
				// toasts through the passed-in context.
				confirmDialog.dismiss();
			}

		});
		confirmDialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.show();

	}

	/**
	 * Adds the car to the favourites under pid and the login uid, which is sent even when it is
	 * empty. Either status toasts the server's message, and a failure is only logged under the
	 * "sms" tag.
	 */
	private void DoSelector() {
		getSMSMessage = new GetSMSMessage();
		params = new RequestParams();
		params.put("productId", pid);
		params.put("uid", app.getPersonal_information().getUid());

		getSMSMessage.getsms("http://carsite.example/app/home/AddFavorite", params,
				new GetSMSMessage.GetUserInfoListener() {

					@Override
					public void success(String statusCode, String SMSmessage) {
						if (statusCode.equals("true")) {
							toastMessage(SMSmessage);
						} else {
							toastMessage(SMSmessage);
						}
					}

					@Override
					public void fail(int statusCode, String statusMsg) {
						Log.d("sms", statusMsg);
					}
				});
	}

	// 分享结果回调函数
	UMShareListener umShareListener = new UMShareListener() {
		// Toasts a success message for WeChat, WeChat Moments, Weibo or QQ; a result from any
		// other platform shows nothing.
		@Override
		public void onResult(SHARE_MEDIA platform) {

			if (SHARE_MEDIA.WEIXIN == platform) {
				Toast.makeText(StarCarDetailActivity.this, "微信分享成功啦",
						Toast.LENGTH_SHORT).show();
			} else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
				Toast.makeText(StarCarDetailActivity.this, "朋友圈分享成功啦",
						Toast.LENGTH_SHORT).show();
			} else if (SHARE_MEDIA.SINA == platform) {
				Toast.makeText(StarCarDetailActivity.this, "微博分享成功啦",
						Toast.LENGTH_SHORT).show();
			} else if (SHARE_MEDIA.QQ == platform) {
				Toast.makeText(StarCarDetailActivity.this, "QQ分享成功啦",
						Toast.LENGTH_SHORT).show();
			}

		}

		// Covers the same four platforms as onResult; the Throwable is not shown or logged.
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			if (SHARE_MEDIA.WEIXIN == platform) {
				Toast.makeText(StarCarDetailActivity.this, "微信分享失败了",
						Toast.LENGTH_SHORT).show();
			} else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
				Toast.makeText(StarCarDetailActivity.this, "朋友圈分享失败了",
						Toast.LENGTH_SHORT).show();
			} else if (SHARE_MEDIA.SINA == platform) {
				Toast.makeText(StarCarDetailActivity.this, "微博分享失败了",
						Toast.LENGTH_SHORT).show();
			} else if (SHARE_MEDIA.QQ == platform) {
				Toast.makeText(StarCarDetailActivity.this, "QQ分享失败了",
						Toast.LENGTH_SHORT).show();
			}

		}

		// Shows one cancel message whatever the platform.
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(StarCarDetailActivity.this, "分享取消了",
					Toast.LENGTH_SHORT).show();

		}
	};
}
