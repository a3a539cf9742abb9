/*
 * Shows a car's configuration parameters in sixteen list views, one per section, all filled from a
 * single network response. initGetData shows a progress dialog, sets the title from the intent's
 * "title" extra, then requests the data for the "productid" extra. The success callback parses the
 * same response string once per section and gives each list its own adapter. The basic-parameter
 * section alone decides whether the progress dialog is simply dismissed or replaced by an alert
 * that closes the screen. initView must run before initGetData, because the title view and every
 * list are used there and in the callback.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.CarAnquanAdapter;
import com.evnetix.antusedcar.adapter.CarBiansuxiangAdapter;
import com.evnetix.antusedcar.adapter.CarBoliAdapter;
import com.evnetix.antusedcar.adapter.CarCaokongAdapter;
import com.evnetix.antusedcar.adapter.CarChelunAdapter;
import com.evnetix.antusedcar.adapter.CarCheshenAdapter;
import com.evnetix.antusedcar.adapter.CarDengguangAdapter;
import com.evnetix.antusedcar.adapter.CarDipanzhuanxiAdapter;
import com.evnetix.antusedcar.adapter.CarDuomeitiAdapter;
import com.evnetix.antusedcar.adapter.CarFadongjiAdapter;
import com.evnetix.antusedcar.adapter.CarGaokejiAdapter;
import com.evnetix.antusedcar.adapter.CarJibencsAdapter;
import com.evnetix.antusedcar.adapter.CarKongtiaoAdapter;
import com.evnetix.antusedcar.adapter.CarNeibupeizhiAdapter;
import com.evnetix.antusedcar.adapter.CarWaibupeizhiAdapter;
import com.evnetix.antusedcar.adapter.CarZhuoyiAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.custom.CustomListView;
import com.evnetix.antusedcar.custom.CustomProgressDialog;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.entity.CarAnquanInfo;
import com.evnetix.antusedcar.entity.CarBiansuxiangInfo;
import com.evnetix.antusedcar.entity.CarBoliInfo;
import com.evnetix.antusedcar.entity.CarCaokongInfo;
import com.evnetix.antusedcar.entity.CarChelunInfo;
import com.evnetix.antusedcar.entity.CarCheshenInfo;
import com.evnetix.antusedcar.entity.CarDengguangInfo;
import com.evnetix.antusedcar.entity.CarDipanInfo;
import com.evnetix.antusedcar.entity.CarDuomeitiInfo;
import com.evnetix.antusedcar.entity.CarFadongjiInfo;
import com.evnetix.antusedcar.entity.CarGaokejiInfo;
import com.evnetix.antusedcar.entity.CarJibencanshuInfo;
import com.evnetix.antusedcar.entity.CarKongtiaoInfo;
import com.evnetix.antusedcar.entity.CarNeipeizhiInfo;
import com.evnetix.antusedcar.entity.CarWaipeizhiInfo;
import com.evnetix.antusedcar.entity.CarZuoyiInfo;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import java.util.List;

public class MoreArgumentsActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backImageView;
	private TextView title;
	private TextView backTextView;

	//基本参数
	private int pid;
	private CarJibencsAdapter jbcsadapter;
	private CustomListView jbcslistview;
	private List<CarJibencanshuInfo> jbcsentitys;
	
	private CarCheshenAdapter csAdapter;
	private CustomListView csListView;
	private List<CarCheshenInfo> csentitys;
	
	private CarFadongjiAdapter fdjAdapter;
	private CustomListView fdjListView;
	private List<CarFadongjiInfo> fdjentitys;
	
	private CarBiansuxiangAdapter bsxAdapter;
	private CustomListView bsxListView;
	private List<CarBiansuxiangInfo> bsxentitys;
	
	private CarDipanzhuanxiAdapter dpAdapter;
	private CustomListView dpListView;
	private List<CarDipanInfo> dpentitys;
	
	private CarChelunAdapter clAdapter;
	private CustomListView clListView;
	private List<CarChelunInfo> clentitys;
	
	private CarAnquanAdapter aqAdapter;
	private CustomListView aqListView;
	private List<CarAnquanInfo> aqentitys;
	
	private CarCaokongAdapter ckAdapter;
	private CustomListView ckListView;
	private List<CarCaokongInfo> ckentitys;
	
	private CarWaibupeizhiAdapter wbAdapter;
	private CustomListView wbListView;
	private List<CarWaipeizhiInfo> wbentitys;
	
	private CarNeibupeizhiAdapter nbAdapter;
	private CustomListView nbListView;
	private List<CarNeipeizhiInfo> nbentitys;
	
	private CarZhuoyiAdapter zyAdapter;
	private CustomListView zyListView;
	private List<CarZuoyiInfo> zyentitys;
	
	private CarDuomeitiAdapter dmtAdapter;
	private CustomListView dmtListView;
	private List<CarDuomeitiInfo> dmtentitys;
	
	private CarDengguangAdapter dgAdapter;
	private CustomListView dgListView;
	private List<CarDengguangInfo> dgentitys;
	
	private CarBoliAdapter blAdapter;
	private CustomListView blListView;
	private List<CarBoliInfo> blentitys;
	
	private CarKongtiaoAdapter ktAdapter;
	private CustomListView ktListView;
	private List<CarKongtiaoInfo> ktentitys;
	
	private CarGaokejiAdapter gkjAdapter;
	private CustomListView gkjListView;
	private List<CarGaokejiInfo> gkjentitys;
	/**
	 * Shared by showDialog, which creates it, and by success, fail and dialog(), which dismiss it,
	 * so showDialog has to run before the request is made.
	 */
	private CustomProgressDialog dialog;
	
	/**
	 * Creates a new dialog on each call and overwrites the field, so any earlier instance is no
	 * longer reachable for dismissal.
	 */
	private void showDialog() {
		dialog = new CustomProgressDialog(MoreArgumentsActivity.this, R.anim.frame);
		dialog.show();
	}
	
	/**
	 * Sets the heading from the intent's "title" extra; it relies on initView having already
	 * assigned the title view.
	 */
	private void initTopbar() {
		String titleString = this.getIntent().getStringExtra("title");
		title.setText(titleString);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.more_argumentsinfo;
	}

	@Override
	protected void initVariable() {

	}

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		title = (TextView) findViewById(R.id.erji_title_text);
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		//基本参数
		jbcslistview = (CustomListView) findViewById(R.id.jibencanshu);
		csListView = (CustomListView) findViewById(R.id.cheshen);
		fdjListView = (CustomListView) findViewById(R.id.fadongji);
		bsxListView = (CustomListView) findViewById(R.id.biansuxiang);
		dpListView = (CustomListView) findViewById(R.id.dipanzhuangxiang);
		clListView = (CustomListView) findViewById(R.id.chelunzhidong);
		aqListView = (CustomListView) findViewById(R.id.anquanzhuangbei);
		ckListView = (CustomListView) findViewById(R.id.caokongpeizhi);
		wbListView = (CustomListView) findViewById(R.id.waibupeizhi);
		nbListView = (CustomListView) findViewById(R.id.neibupeizhi);
		zyListView = (CustomListView) findViewById(R.id.zhuoyipeizhi);
		dmtListView = (CustomListView) findViewById(R.id.duomeitipeizhi);
		dgListView = (CustomListView) findViewById(R.id.dengguangpeizhi);
		blListView = (CustomListView) findViewById(R.id.bolipeizhi);
		ktListView = (CustomListView) findViewById(R.id.kongtiaopeizhi);
		gkjListView = (CustomListView) findViewById(R.id.gaokejipeizhi);
		
	}  
	
	/**
	 * The alert cannot be cancelled, so its single button is the only way out, and that button
	 * finishes the activity; an empty or failed result therefore always closes the screen.
	 */
	protected void dialog() {
		// The progress dialog goes first, so the activity does not finish with it still showing.
		this.dialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("对不起,暂未查询到该车的更多参数配置信息!");
		builder.setCancelable(false);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Here the name dialog is the DialogInterface parameter, which hides the
				// progress-dialog field of the same name.
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
	}

	private void getJibencanshu() {
		// A missing extra gives product 1, so the screen then loads that product's data instead of
		// failing.
		pid = this.getIntent().getIntExtra("productid", 1);
		DownloadStarCarDetailRequest request = new DownloadStarCarDetailRequest();
		RequestParams params = new RequestParams();
		params.put("productId", pid);
		// The outcome arrives through the listener: success receives the status string and the raw
		// response body, fail receives a numeric code and a message.
		request.getData("http://usedcar.example/app/home/GetCarPeiZhiInfo", params, new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

			@Override
			public void success(String statusCode, String responseString) {
				// Parsed before the status check, so the field is set even when the status is not
				// "true".
				jbcsentitys = ParserJsonDatas.parserCarjibenData(responseString);
				// Only the basic-parameter section decides the outcome. A non-empty list here
				// dismisses the progress dialog, and a null or empty list shows the alert, which
				// dismisses it too.
				if (statusCode.equals("true")) {
					// Example: status "true" with an empty basic list calls dialog(); the method
					// then keeps going and still attaches adapters to the other fifteen lists
					// behind the alert.
					if(jbcsentitys != null && jbcsentitys.size() != 0){
						jbcsadapter = new CarJibencsAdapter(MoreArgumentsActivity.this, jbcsentitys);
						jbcslistview.setAdapter(jbcsadapter);	
						dialog.dismiss();
					}else {
						dialog();
					}
				}else {
					// Any status other than the exact string "true" ends here and the screen
					// closes through the alert, while the remaining sections are parsed but get no
					// adapter.
					dialog();
				}
				
				// Unlike the basic section, this and every later section has no null or empty
				// check; the parsed list goes straight to its adapter whenever the status is
				// "true".
				csentitys = ParserJsonDatas.parserCarcheshenData(responseString);
				if (statusCode.equals("true")) {
					csAdapter = new CarCheshenAdapter(MoreArgumentsActivity.this, csentitys);
					csListView.setAdapter(csAdapter);
				}
				
				fdjentitys = ParserJsonDatas.parserCarfadongjiData(responseString);
				if (statusCode.equals("true")) {
					fdjAdapter = new CarFadongjiAdapter(MoreArgumentsActivity.this, fdjentitys);
					fdjListView.setAdapter(fdjAdapter);
				}
				
				bsxentitys = ParserJsonDatas.parserCarbiansuData(responseString);
				if (statusCode.equals("true")) {
					bsxAdapter = new CarBiansuxiangAdapter(MoreArgumentsActivity.this, bsxentitys);
					bsxListView.setAdapter(bsxAdapter);
				}
				
				dpentitys = ParserJsonDatas.parserCardipanData(responseString);
				if (statusCode.equals("true")) {
					dpAdapter = new CarDipanzhuanxiAdapter(MoreArgumentsActivity.this, dpentitys);
					dpListView.setAdapter(dpAdapter);
				}
				
				clentitys = ParserJsonDatas.parserCarchelunData(responseString);
				if (statusCode.equals("true")) {
					clAdapter = new CarChelunAdapter(MoreArgumentsActivity.this, clentitys);
					clListView.setAdapter(clAdapter);
				}
				
				aqentitys = ParserJsonDatas.parserCaranquData(responseString);
				if (statusCode.equals("true")) {
					aqAdapter = new CarAnquanAdapter(MoreArgumentsActivity.this, aqentitys);
					aqListView.setAdapter(aqAdapter);
				}
				
				ckentitys = ParserJsonDatas.parserCarcaokongData(responseString);
				if (statusCode.equals("true")) {
					ckAdapter = new CarCaokongAdapter(MoreArgumentsActivity.this, ckentitys);
					ckListView.setAdapter(ckAdapter);
				}
				
				wbentitys = ParserJsonDatas.parserCarwaipeizhiData(responseString);
				if (statusCode.equals("true")) {
					wbAdapter = new CarWaibupeizhiAdapter(MoreArgumentsActivity.this, wbentitys);
					wbListView.setAdapter(wbAdapter);
				}
				
				nbentitys = ParserJsonDatas.parserCarneipeizhiData(responseString);
				if (statusCode.equals("true")) {
					nbAdapter = new CarNeibupeizhiAdapter(MoreArgumentsActivity.this, nbentitys);
					nbListView.setAdapter(nbAdapter);
				}
				
				zyentitys = ParserJsonDatas.parserCarzuoyiData(responseString);
				if (statusCode.equals("true")) {
					zyAdapter = new CarZhuoyiAdapter(MoreArgumentsActivity.this, zyentitys);
					zyListView.setAdapter(zyAdapter);
				}
				
				dmtentitys = ParserJsonDatas.parserCarduomeitiData(responseString);
				if (statusCode.equals("true")) {
					dmtAdapter = new CarDuomeitiAdapter(MoreArgumentsActivity.this, dmtentitys);
					dmtListView.setAdapter(dmtAdapter);
				}
				
				dgentitys = ParserJsonDatas.parserCardengguangData(responseString);
				if (statusCode.equals("true")) {
					dgAdapter = new CarDengguangAdapter(MoreArgumentsActivity.this, dgentitys);
					dgListView.setAdapter(dgAdapter);
				}
				
				blentitys = ParserJsonDatas.parserCarboliData(responseString);
				if (statusCode.equals("true")) {
					blAdapter = new CarBoliAdapter(MoreArgumentsActivity.this, blentitys);
					blListView.setAdapter(blAdapter);
				}
				
				ktentitys = ParserJsonDatas.parserCarkongtiaoData(responseString);
				if (statusCode.equals("true")) {
					ktAdapter = new CarKongtiaoAdapter(MoreArgumentsActivity.this, ktentitys);
					ktListView.setAdapter(ktAdapter);
				}
				
				// Last of the sixteen sections; each one repeats the same pattern: parse from the
				// same string, then set an adapter only when the status is "true".
				gkjentitys = ParserJsonDatas.parserCargaokejiData(responseString);
				if (statusCode.equals("true")) {
					gkjAdapter = new CarGaokejiAdapter(MoreArgumentsActivity.this, gkjentitys);
					gkjListView.setAdapter(gkjAdapter);
				}
			}

			// On failure the progress dialog from showDialog() is dismissed and the reason shown.
			@Override
			public void fail(int statusCode, String statusMsg) {
				dialog.dismiss();
				// toastMessage comes from the base class and shows the message supplied by the
				// request's fail callback.
				toastMessage(statusMsg);
			}
		});
	}

	@Override
	protected void initGetData() {
		showDialog();
		initTopbar();
		getJibencanshu();
	}

	@Override
	protected void initWidgetListener() {
		// Both back controls share the activity's onClick handler.
		backImageView.setOnClickListener(this);
		backTextView.setOnClickListener(this);
	}
	

	@Override
	protected void bindData() {

	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {

	}

	@Override
	protected Activity getAppActivity() {
		// Returns null instead of this activity to the base class.
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This case has no break and falls through to the next one, so tapping the back image or
		// the back text both finish the activity.
		case R.id.erji_back_image:
			
		case R.id.erji_back_text:
			finish();
			break;
		}
	}
}
