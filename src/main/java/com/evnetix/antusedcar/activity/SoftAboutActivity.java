/*
 * Shows the about screen. initGetData sets the title and fills the version text with the version
 * string held by the application object, and both back controls close the screen.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;

public class SoftAboutActivity extends BaseActivity implements View.OnClickListener {

  private TextView title, backtext, versionnumber;
  private ImageView backImageView;

  private void initTopbar() {
    title.setText("软件关于");
    // app is not declared in this class, so it comes from the superclass and must be set before
    // initGetData runs.
    versionnumber.setText(app.getVersions());
  }

  @Override
  protected int getContentViewId() {
    return R.layout.soft_about;
  }

  @Override
  protected void initVariable() {

  }

  @Override
  protected void initView() {
    title = (TextView) findViewById(R.id.erji_title_text);
    backImageView = (ImageView) findViewById(R.id.erji_back_image);
    backtext = (TextView) findViewById(R.id.erji_back_text);
    versionnumber = (TextView) findViewById(R.id.versionnumber);
  }

  @Override
  protected void initGetData() {
    initTopbar();
  }

  @Override
  protected void initWidgetListener() {
    backImageView.setOnClickListener(this);
    backtext.setOnClickListener(this);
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
    // Both back views share one case, so either one closes the screen.
    switch (v.getId()) {
      case R.id.erji_back_image:
      case R.id.erji_back_text:
        finish();
        break;

      default:
        break;
    }

  }

}
