/*
 * Runs an advanced car filter screen with nine filter rows, a reset button and a confirm button,
 * and keeps the chosen filters in a RequestParams that is handed to MainApplication after every
 * change. A click goes through onClick, which records the row in filterType and calls getData.
 * getData highlights the row and fills list and valueList, either from fixed arrays through
 * AddData or from a brand request parsed by UnparsedData. Every screen change is queued as a
 * message to the handler, which opens the picker, and a click in the picker sends a message that
 * writes the chosen label and server value for the current filterType. filterType, list, valueList
 * and params are the state these steps share, so filterType must be set before the lists are built
 * and must still match when a choice arrives, and initView has to run before initWidgetListener,
 * which attaches listeners to the views it finds.
 */
package com.evnetix.antusedcar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.AdvancedListAdapter;
import com.evnetix.antusedcar.adapter.ListViewAdapter;
import com.evnetix.antusedcar.base.BaseActivity;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every filter row, both buttons and both back controls, so one
 * onClick routes all of them by view id.
 */
public class AdvancedScreenActivityNew extends BaseActivity implements View.OnClickListener {
    /**
     * Panel holding the picker ListView; handler messages 4 and 5 show it and either item listener
     * hides it again.
     */
    private LinearLayout LL;
    /**
     * Panel with the filter rows, looked up by id RL; it is set visible at start and again
     * whenever a picker choice is made.
     */
    private LinearLayout RR;
    /**
     * Application object that receives params through setParams on create, on reset and after each
     * choice.
     */
    private MainApplication app;
    private ImageView backImageView;
    private TextView backTextView;
    private LinearLayout cheling_layout;
    private LinearLayout cheling_layout1;
    private TextView cheling_text;
    private LinearLayout chexing_layout;
    private LinearLayout chexing_layout1;
    private TextView chexing_text;
    private Button gaoji_confirm;
    private Button gaoji_reset;
    private LinearLayout guobie_layout;
    private LinearLayout guobie_layout1;
    private TextView guobie_text;
    private LinearLayout jiage_layout;
    private LinearLayout jiage_layout1;
    private TextView jiage_text;
    /**
     * Labels shown in the picker, or brand maps while the brand list is open. valueList holds the
     * matching server values by index.
     */
    public List<Map<String, String>> list;
    /**
     * Rebuilt only by AddData; loading brands replaces list but leaves valueList as the previous
     * option filter left it, and the brand path never reads it.
     */
    public List<Map<String, String>> valueList;
    private ListView lv;
    private LinearLayout pailiang_layout;
    private LinearLayout pailiang_layout1;
    private TextView pailiang_text;
    /**
     * Collects the chosen filters under the server keys used in the handler. A new instance
     * replaces it in onCreate and on reset, and between those every choice is put into the same
     * object.
     */
    private RequestParams params;
    private LinearLayout pfbiaozhun_layout;
    private LinearLayout pfbiaozhun_layout1;
    private TextView pfbiaozhun_text;
    private LinearLayout pinpai_Layout;
    private LinearLayout pinpai_Layout1;
    private TextView pinpai_text;
    private TextView titleTextView;
    private LinearLayout xslicheng_layout;
    private LinearLayout xslicheng_layout1;
    private TextView xslicheng_text;
    private LinearLayout yanse_layout;
    private LinearLayout yanse_layout1;
    private TextView yanse_text;
    /**
     * Starts null, so the first brand ever parsed by this activity always gets a FirstLetter.
     */
    private String lastInitial = null;
    /**
     * Filter currently open, 1 to 9 as set in onClick: 1 is brands and 2 to 9 are the option lists
     * whose keys run from carType to price in the handler. It is 0 at start and after reset.
     */
    private int filterType = 0;
    // what: 0 reset filters, 1 apply chosen option, 2 highlight clicked row, 3 clear highlight,
    // 4 show option list, 5 show brand list
    @SuppressLint({"HandlerLeak"})
    Handler handler = new Handler() {
        // The Handler is built while the activity is constructed, so its messages run on that
        // thread's looper; view changes made here happen there no matter which thread sent the
        // message, including the brand request callback.
        @Override
        public void handleMessage(Message msg) {
            // Reset puts "不限" back on every label and replaces params instead of clearing it, so
            // keys put by earlier choices are absent from the new object.
            if (msg.what == 0) {
                AdvancedScreenActivityNew.this.pinpai_text.setText("不限");
                AdvancedScreenActivityNew.this.chexing_text.setText("不限");
                AdvancedScreenActivityNew.this.cheling_text.setText("不限");
                AdvancedScreenActivityNew.this.xslicheng_text.setText("不限");
                AdvancedScreenActivityNew.this.pailiang_text.setText("不限");
                AdvancedScreenActivityNew.this.pfbiaozhun_text.setText("不限");
                AdvancedScreenActivityNew.this.yanse_text.setText("不限");
                AdvancedScreenActivityNew.this.guobie_text.setText("不限");
                AdvancedScreenActivityNew.this.jiage_text.setText("不限");
                AdvancedScreenActivityNew.this.params = new RequestParams();
                // app still refers to the old params until this call, so it has to be handed the
                // new instance.
                AdvancedScreenActivityNew.this.app.setParams(AdvancedScreenActivityNew.this.params);
            } else if (msg.what == 1) {
                // filterType is the filter last opened in onClick, and it decides which label and
                // request key this choice fills. Brands (filterType 1) arrive as a name in msg.obj.
                // Every other filter arrives as a row index in msg.arg1 into both list and valueList.
                switch (AdvancedScreenActivityNew.this.filterType) {
                    case 1:
                        AdvancedScreenActivityNew.this.pinpai_text.setText(msg.obj.toString());
                        AdvancedScreenActivityNew.this.params.put("brands", msg.obj.toString());
                        break;
                    case 2:
                        // The label comes from list and the request value from valueList at the
                        // same index. For example, price row 1 shows "5万以内" and sends "0-50000".
                        AdvancedScreenActivityNew.this.chexing_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("carType", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                    case 3:
                        AdvancedScreenActivityNew.this.cheling_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("carAge", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                    case 4:
                        AdvancedScreenActivityNew.this.xslicheng_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("mileage", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                    case 5:
                        AdvancedScreenActivityNew.this.pailiang_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("outputVolume", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                    case 6:
                        AdvancedScreenActivityNew.this.pfbiaozhun_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("emissionStandard", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                    case 7:
                        AdvancedScreenActivityNew.this.yanse_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("carColor", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                    case 8:
                        AdvancedScreenActivityNew.this.guobie_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("carCountry", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                    case 9:
                        AdvancedScreenActivityNew.this.jiage_text.setText(AdvancedScreenActivityNew.this.list.get(msg.arg1).get("info").toString());
                        AdvancedScreenActivityNew.this.params.put("price", AdvancedScreenActivityNew.this.valueList.get(msg.arg1).get("info").toString());
                        break;
                }
                // Once a choice is made, every row and the reset button go back to white.
                AdvancedScreenActivityNew.this.pinpai_Layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.chexing_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.cheling_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.xslicheng_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.pailiang_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.pfbiaozhun_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.yanse_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.guobie_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.jiage_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.gaoji_reset.setBackgroundColor(Color.WHITE);
                // The same params object is put back each time, so keys from earlier choices stay.
                // Example: age row 2 then price row 1 leaves carAge "1-3" and price "0-50000";
                // picking row 0 of a filter keeps its key with an empty string value.
                AdvancedScreenActivityNew.this.app.setParams(AdvancedScreenActivityNew.this.params);
            } else if (msg.what == 2) {
                // Every row first gets the same opaque light grey (0xFFE6E6E6), then the switch sets
                // only the clicked row back to white. arg1 uses the same 1 to 9 numbering as
                // filterType.
                AdvancedScreenActivityNew.this.pinpai_Layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.chexing_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.cheling_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.xslicheng_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.pailiang_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.pfbiaozhun_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.yanse_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.guobie_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.jiage_layout.setBackgroundColor(-1644826);
                AdvancedScreenActivityNew.this.gaoji_reset.setBackgroundColor(-1644826);
                switch (msg.arg1) {
                    case 1:
                        AdvancedScreenActivityNew.this.pinpai_Layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 2:
                        AdvancedScreenActivityNew.this.chexing_layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 3:
                        AdvancedScreenActivityNew.this.cheling_layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 4:
                        AdvancedScreenActivityNew.this.xslicheng_layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 5:
                        AdvancedScreenActivityNew.this.pailiang_layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 6:
                        AdvancedScreenActivityNew.this.pfbiaozhun_layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 7:
                        AdvancedScreenActivityNew.this.yanse_layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 8:
                        AdvancedScreenActivityNew.this.guobie_layout.setBackgroundColor(Color.WHITE);
                        break;
                    case 9:
                        AdvancedScreenActivityNew.this.jiage_layout.setBackgroundColor(Color.WHITE);
                        break;
                }
            } else if (msg.what == 3) {
                // Removes the highlight from every row and from the reset button without changing
                // any label or params.
                AdvancedScreenActivityNew.this.pinpai_Layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.chexing_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.cheling_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.xslicheng_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.pailiang_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.pfbiaozhun_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.yanse_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.guobie_layout.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.gaoji_reset.setBackgroundColor(Color.WHITE);
                AdvancedScreenActivityNew.this.jiage_layout.setBackgroundColor(Color.WHITE);
            } else if (msg.what == 4) {
                // The confirm and reset buttons hide while the option list LL is shown.
                AdvancedScreenActivityNew.this.gaoji_confirm.setVisibility(View.GONE);
                AdvancedScreenActivityNew.this.gaoji_reset.setVisibility(View.GONE);
                AdvancedScreenActivityNew.this.LL.setVisibility(View.VISIBLE);
                // Fixed option lists use OptionItemClickListener, which reports the row index.
                AdvancedScreenActivityNew.this.lv.setAdapter(new ListViewAdapter(AdvancedScreenActivityNew.this, AdvancedScreenActivityNew.this.list));
                AdvancedScreenActivityNew.this.lv.setOnItemClickListener(new OptionItemClickListener());
            } else if (msg.what == 5) {
                // Shows a toast when there is no brand list; the steps below still run.
                if (AdvancedScreenActivityNew.this.list == null) {
                    AdvancedScreenActivityNew.this.toastMessage("没有数据");
                }
                // lv is looked up again if it has not been set yet, since the adapter below is
                // attached to it.
                if (AdvancedScreenActivityNew.this.lv == null) {
                    AdvancedScreenActivityNew.this.lv = (ListView) AdvancedScreenActivityNew.this.findViewById(R.id.choose);
                }
                AdvancedScreenActivityNew.this.gaoji_confirm.setVisibility(View.GONE);
                AdvancedScreenActivityNew.this.gaoji_reset.setVisibility(View.GONE);
                AdvancedScreenActivityNew.this.LL.setVisibility(View.VISIBLE);
                // The brand list uses BrandItemClickListener, which reports the brand name
                // instead of an index.
                AdvancedScreenActivityNew.this.lv.setAdapter(new AdvancedListAdapter(AdvancedScreenActivityNew.this, AdvancedScreenActivityNew.this.list));
                AdvancedScreenActivityNew.this.lv.setOnItemClickListener(new BrandItemClickListener());
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getContentViewId() {
        // Layout whose views initView looks up by id.
        return R.layout.advanced_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers itself with the application, then publishes an empty params, so
        // the screen starts with no filter keys set.
        this.app = (MainApplication) getApplication();
        this.app.addActivity(this);
        this.params = new RequestParams();
        this.app.setParams(this.params);
    }

    @Override
    protected void initVariable() {
    }

    private void initTopbar() {
        this.titleTextView.setText("高级筛选");
    }

    @Override
    protected void initView() {
        // Each filter has a row view and a second view with the suffix 1; both are looked up
        // because either one opens that filter. The price ids are jage_layout and jage_layout1,
        // the same ids onClick matches.
        this.pinpai_Layout = (LinearLayout) findViewById(R.id.pinpai_layout);
        this.chexing_layout = (LinearLayout) findViewById(R.id.chexing_layout);
        this.cheling_layout = (LinearLayout) findViewById(R.id.cheling_layout);
        this.xslicheng_layout = (LinearLayout) findViewById(R.id.xslicheng_layout);
        this.pailiang_layout = (LinearLayout) findViewById(R.id.pailiang_layout);
        this.pfbiaozhun_layout = (LinearLayout) findViewById(R.id.pfbiaozhun_layout);
        this.yanse_layout = (LinearLayout) findViewById(R.id.yanse_layout);
        this.guobie_layout = (LinearLayout) findViewById(R.id.guobie_layout);
        this.jiage_layout = (LinearLayout) findViewById(R.id.jage_layout);
        this.pinpai_Layout1 = (LinearLayout) findViewById(R.id.pinpai_layout1);
        this.chexing_layout1 = (LinearLayout) findViewById(R.id.chexing_layout1);
        this.cheling_layout1 = (LinearLayout) findViewById(R.id.cheling_layout1);
        this.xslicheng_layout1 = (LinearLayout) findViewById(R.id.xslicheng_layout1);
        this.pailiang_layout1 = (LinearLayout) findViewById(R.id.pailiang_layout1);
        this.pfbiaozhun_layout1 = (LinearLayout) findViewById(R.id.pfbiaozhun_layout1);
        this.yanse_layout1 = (LinearLayout) findViewById(R.id.yanse_layout1);
        this.guobie_layout1 = (LinearLayout) findViewById(R.id.guobie_layout1);
        this.jiage_layout1 = (LinearLayout) findViewById(R.id.jage_layout1);
        this.pinpai_text = (TextView) findViewById(R.id.pinpai_text);
        this.chexing_text = (TextView) findViewById(R.id.chexing_text);
        this.cheling_text = (TextView) findViewById(R.id.cheling_text);
        this.xslicheng_text = (TextView) findViewById(R.id.xslicheng_text);
        this.pailiang_text = (TextView) findViewById(R.id.pailiang_text);
        this.pfbiaozhun_text = (TextView) findViewById(R.id.pfbiaozhun_text);
        this.yanse_text = (TextView) findViewById(R.id.yanse_text);
        this.guobie_text = (TextView) findViewById(R.id.guobie_text);
        this.jiage_text = (TextView) findViewById(R.id.jiage_text);
        this.gaoji_reset = (Button) findViewById(R.id.gaoji_reset);
        this.gaoji_confirm = (Button) findViewById(R.id.gaoji_confirm);
        this.LL = (LinearLayout) findViewById(R.id.LL);
        this.RR = (LinearLayout) findViewById(R.id.RL);
        // The screen starts with the filter panel shown and the picker hidden.
        this.RR.setVisibility(View.VISIBLE);
        this.LL.setVisibility(View.GONE);
        // The same ListView serves both the option pickers and the brand list; the handler swaps
        // its adapter and item listener each time one opens.
        this.lv = (ListView) findViewById(R.id.choose);
        this.titleTextView = (TextView) findViewById(R.id.erji_title_text);
        this.backTextView = (TextView) findViewById(R.id.erji_back_text);
        this.backImageView = (ImageView) findViewById(R.id.erji_back_image);
        // Runs last because it writes to titleTextView, which is found just above.
        initTopbar();
    }

    @Override
    public void onClick(View v) {
        // Each filter has a _layout and a _layout1 view, and both map to the same filterType.
        // filterType has to be set before getData, because the what 1 message sent later when a
        // row is picked reads it.
        switch (v.getId()) {
            case R.id.pinpai_layout:
            case R.id.pinpai_layout1:
                this.filterType = 1;
                getData(this.filterType);
                return;
            case R.id.chexing_layout:
            case R.id.chexing_layout1:
                this.filterType = 2;
                getData(this.filterType);
                return;
            case R.id.cheling_layout:
            case R.id.cheling_layout1:
                this.filterType = 3;
                getData(this.filterType);
                return;
            case R.id.xslicheng_layout:
            case R.id.xslicheng_layout1:
                this.filterType = 4;
                getData(this.filterType);
                return;
            case R.id.pailiang_layout:
            case R.id.pailiang_layout1:
                this.filterType = 5;
                getData(this.filterType);
                return;
            case R.id.pfbiaozhun_layout:
            case R.id.pfbiaozhun_layout1:
                this.filterType = 6;
                getData(this.filterType);
                return;
            case R.id.yanse_layout:
            case R.id.yanse_layout1:
                this.filterType = 7;
                getData(this.filterType);
                return;
            case R.id.guobie_layout:
            case R.id.guobie_layout1:
                this.filterType = 8;
                getData(this.filterType);
                return;
            case R.id.jage_layout:
            case R.id.jage_layout1:
                this.filterType = 9;
                getData(this.filterType);
                return;
            // filterType 0 matches no case in the what 1 switch.
            case R.id.gaoji_reset:
                this.filterType = 0;
                // Reset goes through the handler like every other screen change, so labels and
                // params are cleared in message order.
                Message message = new Message();
                message.what = 0;
                this.handler.sendMessage(message);
                return;
            case R.id.gaoji_confirm:
                // The intent carries no extras; the chosen filters were already handed to app
                // through setParams.
                Intent intent = new Intent(this, ResultASActivity.class);
                startActivity(intent);
                return;
            case R.id.erji_back_text:
            case R.id.erji_back_image:
                // Both back views close the screen.
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Sends what 2 first, so the clicked row is highlighted before its list appears. Type 1 loads
     * brands from the server and shows them once the reply is parsed; types 2 to 9 fill list and
     * valueList from fixed arrays through AddData. Any other type only changes the highlight.
     */
    public void getData(int type) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = type;
        this.handler.sendMessage(msg);
        if (type == 1) {
            GetSMSMessage getSMSMessage = new GetSMSMessage();
            RequestParams params = new RequestParams();
            // Asks for one page of up to 1000 brands, starting at page 1.
            params.put("pageIndex", 1);
            params.put("pageSize", 1000);
            getSMSMessage.getsms("http://carlisting.example/app/home/GetBrand", params, new GetSMSMessage.GetUserInfoListener() {
                @Override
                public void success(String statusCode, String SMSmessage) {
                    // The raw reply is logged before the filterType check, so dropped replies
                    // still appear in the log.
                    Log.d("sms", SMSmessage);
                    // The response is wrapped as the value of "name" so it can be parsed as a
                    // JSONObject. UnparsedData reads the array back from that same key. A reply
                    // that comes after another filter was opened is dropped, because a brand picked
                    // from it would be handled as that filter's row index.
                    if (AdvancedScreenActivityNew.this.filterType == 1) {
                        AdvancedScreenActivityNew.this.UnparsedData("{\"name\":" + SMSmessage + "}");
                    }
                }

                @Override
                public void fail(int statusCode, String statusMsg) {
                    // On failure only a log line is written: the picker is not opened, so the
                    // highlight set by what 2 stays and the filter panel remains on screen.
                    Log.d("sms", statusMsg);
                }
            });
        } else if (type == 2) {
            // labels and values line up by index. Where both read the same, the label text itself
            // is sent, and row 0 always sends an empty string.
            String[] labels = {"不限", "微型", "小型车", "紧凑型", "中型车", "中大型", "豪华型", "MPV", "跑车", "SUV"};
            String[] values = {"", "微型", "小型车", "紧凑型", "中型车", "中大型", "豪华型", "MPV", "跑车", "SUV"};
            AddData(labels, values);
        } else if (type == 3) {
            String[] labels = {"不限", "1年以内", "1-3年", "3-5年", "5-8年", "8年以上"};
            // Ranges are sent as lower-upper pairs, and the last row gets an upper bound of 100 so
            // it is still a pair. Row 3 shows "3-5年" and sends "3-5".
            String[] values = {"", "0-1", "1-3", "3-5", "5-8", "8-100"};
            AddData(labels, values);
        } else if (type == 4) {
            String[] labels = {"不限", "1万公里以内", "1-3万公里", "3-6万公里", "6-10万公里", "10万公里以上"};
            String[] values = {"", "0-1", "1-3", "3-6", "6-10", "10-100"};
            AddData(labels, values);
        } else if (type == 5) {
            String[] labels = {"不限", "1.0L以下", "1.0-1.6L", "1.6-2.0L", "2.0-3.0L", "3.0-4.0L", "4.0L以上"};
            // Every value here is a pair of litre figures; row 2 shows "1.0-1.6L" and sends
            // "1.0-1.5".
            String[] values = {"", "0.1-0.9", "1.0-1.5", "1.6-1.9", "2.0-2.9", "3.0-3.9", "4.0-100"};
            AddData(labels, values);
        } else if (type == 6) {
            String[] labels = {"不限", "国三", "国四", "国五"};
            String[] values = {"", "国三", "国四", "国五"};
            AddData(labels, values);
        } else if (type == 7) {
            String[] labels = {"不限", "黑色", "灰色", "银灰色", "白色", "香槟色", "黄色", "橙色", "红色", "粉红色", "紫色", "蓝色", "绿色", "咖啡色", "多彩色", "其它"};
            String[] values = {"", "黑色", "灰色", "银灰色", "白色", "香槟色", "黄色", "橙色", "红色", "粉红色", "紫色", "蓝色", "绿色", "咖啡色", "多彩色", "其它"};
            AddData(labels, values);
        } else if (type == 8) {
            String[] labels = {"不限", "国产", "进口"};
            String[] values = {"", "国产", "进口"};
            AddData(labels, values);
        } else if (type == 9) {
            String[] labels = {"不限", "5万以内", "5万-10万", "10万-30万", "30万-50万", "50万-100万", "100万以上"};
            // Price values are whole amounts: row 3 shows "10万-30万" and sends "100000-300000", and
            // the last row ends at 1000000000.
            String[] values = {"", "0-50000", "50000-100000", "100000-300000", "300000-500000", "500000-1000000", "1000000-1000000000"};
            AddData(labels, values);
        }
    }

    /**
     * Builds the two parallel lists an option picker reads. list holds the labels shown and
     * valueList holds the value sent to the server at the same index, so values needs at least as
     * many entries as labels. Index 0 is always the "不限" row, and its server value is the empty
     * string.
     */
    protected void AddData(String[] labels, String[] values) {
        // New lists are made on every call, so rows from the previously opened filter never mix
        // with these.
        this.list = new ArrayList<>();
        this.valueList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Map<String, String> info = new HashMap<>();
            Map<String, String> valueInfo = new HashMap<>();
            // Both maps use the key info; what 1 reads the label from list and the value from
            // valueList under that key.
            info.put("info", labels[i]);
            valueInfo.put("info", values[i]);
            this.list.add(info);
            this.valueList.add(valueInfo);
        }
        // what 4 is queued only after both lists are complete, since the picker adapter is built
        // from list.
        Message msg = new Message();
        msg.what = 4;
        this.handler.sendMessage(msg);
    }

    // Parses the brand list; FirstLetter is only set on the first brand of each initial.
    protected void UnparsedData(String SMSmessage) {
        // list is replaced before parsing, so if parsing stops part way it holds the brands read
        // up to that point.
        this.list = new ArrayList<>();
        try {
            // Expects the wrapped form made in getData. Each array element needs Initial, Name and
            // Logo, and a missing one throws out of the loop into a catch branch.
            JSONObject root = new JSONObject(SMSmessage);
            JSONArray jsonArray = root.getJSONArray("name");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Map<String, String> info = new HashMap<>();
                // lastInitial is a field and is not reset here, so a later brand load keeps
                // comparing against the last Initial of the previous load. A brand gets a
                // FirstLetter only when its Initial differs from the brand before it in response
                // order: Initials A, A, B give "A", "", "B".
                if (this.lastInitial == null) {
                    info.put("FirstLetter", jo.getString("Initial"));
                    this.lastInitial = jo.getString("Initial");
                } else if (jo.getString("Initial") != null) {
                    if (this.lastInitial.equals(jo.getString("Initial"))) {
                        info.put("FirstLetter", "");
                    } else {
                        info.put("FirstLetter", jo.getString("Initial"));
                        this.lastInitial = jo.getString("Initial");
                    }
                }
                // BrandItemClickListener reads BrandName; BrandLogo is the Logo file name appended
                // to a fixed thumbnail address.
                info.put("BrandName", jo.getString("Name"));
                info.put("BrandLogo", "http://carlisting.example/upload/brandlibrary/thumb100_100/" + jo.getString("Logo"));
                this.list.add(info);
            }
            // what 5 is sent on success and from both catch branches, so the brand picker opens
            // even after a parse failure, showing whatever list holds.
            Message msg = new Message();
            msg.what = 5;
            this.handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 5;
            this.handler.sendMessage(msg);
        } catch (Throwable th) {
            Message msg = new Message();
            msg.what = 5;
            this.handler.sendMessage(msg);
            // After queuing what 5, the Throwable is rethrown to the caller.
            throw th;
        }
    }

    /**
     * Closes the picker and shows the buttons again before sending what 1 with the clicked
     * position in arg1; that position indexes list and valueList as AddData built them.
     */
    private class OptionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            AdvancedScreenActivityNew.this.gaoji_confirm.setVisibility(View.VISIBLE);
            AdvancedScreenActivityNew.this.gaoji_reset.setVisibility(View.VISIBLE);
            AdvancedScreenActivityNew.this.RR.setVisibility(View.VISIBLE);
            AdvancedScreenActivityNew.this.LL.setVisibility(View.GONE);
            Message message = new Message();
            message.what = 1;
            message.arg1 = position;
            AdvancedScreenActivityNew.this.handler.sendMessage(message);
        }
    }

    /**
     * Makes the same panel switch as the option listener, but sends the brand name rather than the
     * position, since the brand path builds no valueList.
     */
    private class BrandItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AdvancedScreenActivityNew.this.RR.setVisibility(View.VISIBLE);
            AdvancedScreenActivityNew.this.LL.setVisibility(View.GONE);
            AdvancedScreenActivityNew.this.gaoji_confirm.setVisibility(View.VISIBLE);
            AdvancedScreenActivityNew.this.gaoji_reset.setVisibility(View.VISIBLE);
            // The brand name is sent as obj. what 1 with filterType 1 shows it and puts it under
            // "brands".
            String brandName = AdvancedScreenActivityNew.this.list.get(position).get("BrandName").toString();
            Message message = new Message();
            message.what = 1;
            message.obj = brandName;
            AdvancedScreenActivityNew.this.handler.sendMessage(message);
        }
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void initWidgetListener() {
        // These views must already be set by initView. The row view and the suffix-1 view of each
        // filter, both buttons and both back views all share this activity as listener.
        this.chexing_layout.setOnClickListener(this);
        this.pinpai_Layout.setOnClickListener(this);
        this.cheling_layout.setOnClickListener(this);
        this.xslicheng_layout.setOnClickListener(this);
        this.pailiang_layout.setOnClickListener(this);
        this.pfbiaozhun_layout.setOnClickListener(this);
        this.yanse_layout.setOnClickListener(this);
        this.guobie_layout.setOnClickListener(this);
        this.chexing_layout1.setOnClickListener(this);
        this.pinpai_Layout1.setOnClickListener(this);
        this.cheling_layout1.setOnClickListener(this);
        this.xslicheng_layout1.setOnClickListener(this);
        this.pailiang_layout1.setOnClickListener(this);
        this.pfbiaozhun_layout1.setOnClickListener(this);
        this.yanse_layout1.setOnClickListener(this);
        this.guobie_layout1.setOnClickListener(this);
        this.gaoji_reset.setOnClickListener(this);
        this.backImageView.setOnClickListener(this);
        this.backTextView.setOnClickListener(this);
        this.jiage_layout.setOnClickListener(this);
        this.jiage_layout1.setOnClickListener(this);
        this.gaoji_confirm.setOnClickListener(this);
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
}
