/*
 * Runs the settings screen: it shows the logout button only for a logged-in user and routes taps
 * to closing, feedback, about, version check or logout. Logout clears the stored login flag, puts
 * an empty profile on MainApplication, starts the login screen, finishes and broadcasts the change
 * locally. The version check reads two version strings from MainApplication. When either is
 * missing it can fetch them from the server, which stores them and reruns the check. When they
 * differ it offers to open the update address.
 */
package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.entity.Personal_information;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseActivity implements View.OnClickListener {

  private ImageView backImageView;
  private TextView titleText, backTextView;
  private RelativeLayout softabout, update;
  private RelativeLayout userfeedback;
  private Button loginout;
  /**
   * Profile of the current user, read from MainApplication in onCreate; an empty user name is how
   * this screen tells that nobody is logged in.
   */
  private Personal_information information;
  private MainApplication app;
  /**
   * Version number and update address from the last getNewVersion call; they are also pushed into
   * MainApplication, which is where updateAPP reads them.
   */
  private String path, versionsNumber;

  private void initTopbar() {
    titleText.setText("设置");

  }

  @Override
  protected int getContentViewId() {
    return R.layout.set;
  }

  @Override
  protected void initVariable() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app = (MainApplication) getApplication();
    app.addActivity(this);
    information = app.getPersonal_information();
    updateData();
  }

  /**
   * Shows the logout button only when the user name is non-empty. loginout must already have been
   * looked up by initView, and the user name must not be null, since length() is called on it.
   */
  private void updateData() {
    if (information.getUserName().length() != 0) {
      loginout.setVisibility(View.VISIBLE);
    } else {
      loginout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initView() {

    backImageView = (ImageView) findViewById(R.id.erji_back_image);
    titleText = (TextView) findViewById(R.id.erji_title_text);

    userfeedback = (RelativeLayout) findViewById(R.id.user_feedback);
    loginout = (Button) findViewById(R.id.loginout);
    backTextView = (TextView) findViewById(R.id.erji_back_text);
    softabout = (RelativeLayout) findViewById(R.id.softabout_relaitive);
    update = (RelativeLayout) findViewById(R.id.update_relaitive);

  }

  @Override
  protected void initGetData() {
    initTopbar();

  }

  @Override
  protected void initWidgetListener() {
    backImageView.setOnClickListener(this);
    userfeedback.setOnClickListener(this);
    backTextView.setOnClickListener(this);
    loginout.setOnClickListener(this);
    softabout.setOnClickListener(this);
    update.setOnClickListener(this);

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

  private void LoginOut() {
    // Clears the login flag in the private "evnetix" preferences; commit writes synchronously, so
    // the flag is off before the login screen starts.
    SharedPreferences pref = this.getSharedPreferences("evnetix", MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();

    editor.putBoolean("isLogin", false);
    editor.commit();
    // Swaps in a fresh empty profile, so other screens that read MainApplication see no user.
    if (information != null) {
      information = new Personal_information();
      app.setPersonal_information(information);
    }
    exit();
    // The login screen is started before this activity finishes; then a local broadcast tells
    // listening screens that the user logged out.
    Intent intent = new Intent(this, LoginActivity.class);
    startActivity(intent);
    finish();
    BroadCastOrder("");

  }

  private void BroadCastOrder(String order) {
    // Only receivers registered through LocalBroadcastManager for this action in the same process
    // get the "LoginOut" state extra.
    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
    intent.putExtra("state", "LoginOut");
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.erji_back_image:
      case R.id.erji_back_text:
        finish();
        break;

      case R.id.user_feedback:

        // Feedback needs a logged-in user, so an empty user name sends the user to the login
        // screen instead.
        if (information.getUserName().length() == 0) {
          Intent intentl = new Intent(this, LoginActivity.class);
          startActivity(intentl);
        } else {
          Intent intent = new Intent(this, UserFeedbackActivity.class);
          startActivity(intent);

        }
        break;
      case R.id.update_relaitive:

        updateAPP();

        break;
      case R.id.softabout_relaitive:
        Intent intent = new Intent(this, SoftAboutActivity.class);
        startActivity(intent);
        break;
      case R.id.loginout:
        LoginOut();
        break;
      default:
        break;
    }

  }

  /**
   * Picks the dialog from the two version strings held by MainApplication. If either is empty, the
   * server data is missing and a retry dialog appears. Otherwise any difference, compared as plain
   * strings, counts as a new version. For example, "1.0" against "1.1" gives the update prompt,
   * while equal strings give the up-to-date message.
   */
  private void updateAPP() {
    if (app.getVersions().length() == 0 || app.getVersionsNumber().length() == 0) {

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage("加载失败！点击刷新！  ");
      builder.setCancelable(false);
      builder.setTitle("温馨提示");
      builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          // Fetches the version data again; on success getNewVersion calls updateAPP, so this
          // check reruns with the new values.
          getNewVersion();
        }
      });
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.create().show();

    } else {
      if (!app.getVersionsNumber().equals(app.getVersions())) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("有新版本啦！\n快去更新体验吧！");
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            DownLoad();

          }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
      } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前已是最新版本！");
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
      }

    }

  }

  /**
   * Asks the server for the newest Android version number and update address (androidOrIos 0),
   * stores both in MainApplication and reruns updateAPP. A state other than "true" or a transport
   * failure only shows a toast. A JSON error is printed and no dialog appears.
   */
  public void getNewVersion() {

    String appurl = "http://usedcar.example/app/home/GetNewVersionsNumberAndUpdateAddress";
    GetSMSMessage getSMS = new GetSMSMessage();
    RequestParams params = new RequestParams();
    params.put("androidOrIos", 0);

    getSMS.getsms(appurl, params, new GetSMSMessage.GetUserInfoListener() {

      @Override
      public void success(String state, String message) {
        Log.d("sms", message);
        if (state.equals("true")) {

          JSONObject jsonObject;
          try {
            jsonObject = new JSONObject(message);
            versionsNumber = jsonObject.getString("versionsNumber");
            path = jsonObject.getString("updateAddress");
            app.setVersionsNumber(versionsNumber);
            app.setUpdataPath(path);
            updateAPP();

          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          toastMessage("亲，网络出现问题了，请稍后再试");
        }

      }

      @Override
      public void fail(int errorCode, String errorMessage) {
        toastMessage("亲，网络出现问题了，请稍后再试");
      }
    });
  }

  protected void DownLoad() {
    // Hands the stored update address to whichever app handles ACTION_VIEW for that URI, such as a
    // browser, rather than downloading inside this app.
    Uri uri = Uri.parse(app.getUpdataPath());
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }

  protected void installApk(File file) {
    // Asks the system to open the given APK file through its package MIME type, which hands it to
    // the installer.
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    startActivity(intent);

  }

}
