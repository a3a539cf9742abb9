/*
 * Runs the splash screen. It requests the advert list for position 7 and stores the image URLs in
 * the application, and it logs in again with saved credentials when preferences say the user was
 * logged in. After two seconds it opens either the guide on first run or the main screen. The
 * network replies arrive through GetSMSMessage callbacks and update app state on their own, and
 * the delayed navigation does not wait for them. onDestroy drops any navigation message still
 * pending.
 */
package com.evnetix.antusedcar.guidepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.MainActivity;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.entity.Personal_information;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class WelcomPage  extends BaseActivity
{
    private boolean isFirstIn = false;

    private static final int GO_HOME = 1000;

    private static final int GO_GUIDE = 1001;

    // 延迟2秒
    private static final int TIME = 2000;

    @Override
    protected int getContentViewId()
    {
        return R.layout.welcomepager;
    }

    @Override
    protected void initVariable()
    {
        
    }

    @Override
    protected void initView()
    {
        
    }

    @Override
    protected void initGetData()
    {
        getAD();
        // 初始化welcome页面
        init();
    }

    private void getAD()
    {
        GetSMSMessage getSMSMessage = new GetSMSMessage();
        RequestParams params = new RequestParams();
        params.put("adPosId",7);
        getSMSMessage.getsms("http://antche.example/app/Home/GetAdvertList", params,
                new GetSMSMessage.GetUserInfoListener()
        {
            @Override
            public void success(String statusCode, String message)
            {
                Log.d("sms", message);
                if(statusCode.equals("true"))
                {
                    // The reply body is expected to be a JSON array, so it is wrapped as the value
                    // of a "name" key to be read through a JSONObject in UnparsedAdvertData.
                    UnparsedAdvertData("{\"name\":" + message+"}");
                }else
                {
                    WelcomPage.this.toastMessage(message);
                }
            }

            @Override
            public void fail(int statusCode, String statusMsg)
            {
                WelcomPage.this.toastMessage(statusMsg);
            }
        });
    }

    @Override
    protected void initWidgetListener()
    {
        
    }
    private String[] imageUrls;
    /**
     * Builds one URL per array element by prefixing the advert upload path to its "Image" field,
     * so two elements give a two-entry array. A missing "Image" or a non-array body throws
     * JSONException, which is only printed, and app.setImageUrls is then not called.
     */
    private void UnparsedAdvertData(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            JSONArray iListjson = obj.getJSONArray("name");
            imageUrls = new String[iListjson.length()];
            for (int i = 0; i<iListjson.length();i++) {
                JSONObject ob2 = iListjson.getJSONObject(i);
                String imagestr = "http://antche.example/upload/advert/" + ob2.getString("Image");
                imageUrls[i] = imagestr;
            }
            app.setImageUrls(imageUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindData()
    {
        
    }

    @Override
    protected void afterGetBindData(int flag, Object result)
    {
        
    }

    @Override
    protected Activity getAppActivity()
    {
        return this;
    }
    private void init()
    {
        // 读取SharedPreferences中需要的数据
        // 使用SharedPreferences来记录程序是否首次运行
        SharedPreferences preferences = getSharedPreferences("evnetix",
                MODE_PRIVATE);

        // 判断是否登录
        Boolean isLogin = preferences.getBoolean("isLogin", false);

        // Stored credentials are reused only when isLogin was saved as true; the login request
        // then runs alongside the timer below.
        if (isLogin){
            UserName = preferences.getString("name", "");
            PassWord = preferences.getString("password", "");
            autoLogin();
        }
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);

        // 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
        if (!isFirstIn)
        {
            // 使用Handler延迟发送消息，2秒后执行跳转到MainActivity
            mHandler.sendEmptyMessageDelayed(GO_HOME, TIME);
        }
        else
        {
            // On first run the guide is scheduled and isFirstIn is committed as false straight
            // away, so the next launch reads false and takes the GO_HOME branch, even if the guide
            // is left early.
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, TIME);
            // 存入数据
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();
        }
    }
    private void autoLogin() {
        GetSMSMessage getSMSMessage = new GetSMSMessage();
        RequestParams params = new RequestParams();
        // UserName and PassWord were read from preferences with "" defaults, so they are not null
        // here.
        params.put("userName",UserName.toString());
        params.put("passWord",PassWord.toString());
        getSMSMessage.getsms("http://antche.example/app/home/Login", params,
                new GetSMSMessage.GetUserInfoListener()
                {
                    @Override
                    public void success(String statusCode, String message)
                    {
                        if(statusCode.equals("true"))
                        {
                            UnparsedData(message);
                        }else
                        {
                            WelcomPage.this.toastMessage(message);
                        }
                    }

                    @Override
                    public void fail(int statusCode, String statusMsg)
                    {
                        WelcomPage.this.toastMessage(statusMsg);
                    }
                });

    }
    /**
     * Copies the login reply into a new Personal_information and installs it in app, where
     * MineFragment reads it. optString yields "" for absent keys, so a reply without UserName
     * leaves the user looking logged out there. The avatar always gets the thumbnail prefix:
     * Avatar "a.jpg" becomes the prefix plus a.jpg, and an absent one becomes the bare prefix.
     */
    protected void UnparsedData(String result) {
        Personal_information pi = new Personal_information();
        try {
            JSONObject obj = new JSONObject(result);
            pi.setUserName(obj.optString("UserName"));
            pi.setUid(obj.optString("Uid"));
            pi.setEmail(obj.optString("Email"));
            pi.setMobile(obj.optString("Mobile"));
            pi.setUserRid(obj.optString("UserRid"));
            pi.setStoreId(obj.optString("StoreId"));
            pi.setMallAGid(obj.optString("MallAGid"));
            pi.setNickName(obj.optString("NickName"));
            pi.setAvatar("http://antche.example/upload/user/thumb100_100/" + obj.optString("Avatar"));
            pi.setPayGredits(obj.optString("PayCredits"));
            pi.setRankCredits(obj.optString("RankCredits"));
            pi.setVerifyEmail(obj.optString("VerifyEmail"));
            pi.setVerifyMobile(obj.optString("VerifyMobile"));
            pi.setLiftBanTime(obj.optString("LiftBanTime"));
            pi.setSalt(obj.optString("Salt"));
            app.setPersonal_information(pi);
        } catch (JSONException e) {
            this.toastMessage("JSONException=" + e);
            e.printStackTrace();
        }
    }
    /**
     * Handler:跳转到不同界面
     */

    private Handler mHandler = new Handler()
    {

        // Both messages are sent from init with a two-second delay, and each target starts the
        // next screen and finishes this one.
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case GO_HOME:
                goHome();
                break;
            case GO_GUIDE:
                goGuide();
                break;
            }
        }
    };

    private String UserName;
    private String PassWord;

    /**
     * 跳转到主界面
     */
    private void goHome()
    {
        Intent intent = new Intent(WelcomPage.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到引导界面
     */
    private void goGuide()
    {
        Intent intent = new Intent(WelcomPage.this, GuidePage.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Clearing pending messages stops a delayed GO_HOME or GO_GUIDE from starting another
        // screen after this activity is destroyed, e.g. when the user backs out within the two
        // seconds.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
