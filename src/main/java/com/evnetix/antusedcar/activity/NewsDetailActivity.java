/*
 * Shows one news article in a WebView. initGetData first sets the heading from the "title" extra,
 * then loads the article page for the "newsid" extra. initView must already have assigned the
 * views, and the back image and back text both close the screen.
 */
package com.evnetix.antusedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backImageView;
	private TextView titleTextView;
	private TextView backTextView;
	private WebView webView = null;
	/**
	 * Article id from the intent, or 1 when the extra is missing.
	 */
	private int newsid;
	private String title;

	private void initTopbar() {
		
		title = this.getIntent().getStringExtra("title");
		titleTextView.setText(title);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.help_news_detail;
	}

	@Override
	protected void initVariable() {

	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void init() {
		newsid = this.getIntent().getIntExtra("newsid", 1);
			WebSettings ws = webView.getSettings();  
			      ws.setJavaScriptEnabled(true);  
			      webView.setWebViewClient(new WebViewClient());
			      webView.loadUrl("http://usedcar.example/app/news/details?newsId="+newsid);
				}

	@Override
	protected void initView() {
		backTextView = (TextView) findViewById(R.id.erji_back_text);
		titleTextView = (TextView) findViewById(R.id.erji_title_text);
		backImageView = (ImageView) findViewById(R.id.erji_back_image);
		webView = (WebView) findViewById(R.id.news_webview);
	}

	@Override
	protected void initGetData() {
		initTopbar();
		init();
	}

	@Override
	protected void initWidgetListener() {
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
		return null;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// No break here, so this case falls through and the back image finishes the activity just
		// as the back text does.
		case R.id.erji_back_image:

		case R.id.erji_back_text:
			finish();
			break;
		}
	}
}
