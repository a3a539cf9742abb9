/*
 * Shows a paged list of cars fetched from a remote product list, sorted by one of four keys picked
 * in a radio group. initGetData shows a loading dialog and requests page 1. Each successful reply
 * is parsed by UnparsedData into the shared list field, and the first reply after a reset posts
 * message 1 so UIHandler binds the adapter and attaches the pull-to-refresh and item-click
 * listeners. The flag first, the page counter addtimes and currentSort are shared by the sort
 * listener, the refresh callbacks and the network callbacks, and replies for a sort other than
 * currentSort are dropped.
 */
package com.evnetix.antusedcar.fragment.cheshi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.adapter.BuyCarListAdapter;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.custom.CustomListView;
import com.evnetix.antusedcar.custom.CustomProgressDialog;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车市买车
 * 
 */
@SuppressLint("HandlerLeak")
public class BuyCarFragment extends BaseFragment {

    private CustomListView customListView;
    /**
     * Assigned only when UIHandler handles message 1; the else branch in getData's success
     * callback calls it once first has been cleared.
     */
    private BuyCarListAdapter myAdapter;
    private RequestParams params;
    /**
     * The one list the adapter is bound to: cleared on pull-down and sort change, appended by
     * UnparsedData, and indexed by the item-click listener.
     */
    private List<CarPFInfo> list = new ArrayList<CarPFInfo>();
    private GetSMSMessage getSMSMessage;
    private Handler handler;
    private RadioGroup mRadioGroup;
    /**
     * True means the next accepted reply must post message 1 to rebuild the adapter and listeners;
     * pull-down and every sort change set it back to true.
     */
    private boolean first = true;
    private CustomProgressDialog dialog;
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Page index sent as pageIndex, starting at 1; pull-up increments it and a failed request for
     * a page above 1 sets it back one.
     */
    private int addtimes;
    /**
     * Sort key of the latest request; getData sets it before sending, so replies for an earlier
     * sort compare unequal and are ignored.
     */
    private String currentSort = "salesDesc";

    /**
     * Creates a new dialog on each call; it is dismissed when message 1 is handled or when a
     * request fails.
     */
    private void showDialog() { // 加载动画
        dialog = new CustomProgressDialog(getActivity(), R.anim.frame);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_buycar;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {
        mRadioGroup = (RadioGroup) view.findViewById(R.id.paixu_rg);
    }

    @Override
    protected void initGetData() {
        showDialog();
        // The handler must exist before the first request, because the success callback posts
        // message 1 to it; it binds to the Looper of the thread running initGetData.
        handler = new UIHandler();
        addtimes = 1;
        getData("salesDesc", addtimes);// 执行sort=salesDesc并且传addtimes=1;
                                       // salesDesc根据销量从高往底
    }

    // 加载下拉刷新方法
    private void changeList(boolean flag) {
        PulltoRefreshDateLayout.newInstance().initLayoutDateView(
                pullToRefreshScrollView, getActivity());
        // Example: a pull-down resets to page 1 with an empty list, so the reply rebuilds the
        // adapter; a pull-up from page 1 sets addtimes to 2 and asks for page 2 in the same sort.
        if (flag) { // 下拉刷新的时候addtimes=1;
            addtimes = 1;
            list.clear();
            first = true;// 使handleMessage方法里的if语句继续走
        } else {// 上拉加载
            addtimes++;
        }
        // Uses currentSort, so refresh and load-more keep whichever sort the radio group last
        // chose.
        getData(currentSort, addtimes);// getData里也是访问网络获取数据

        // The 200 ms wait is fixed and only ends the refresh; a later page's reply notifies the
        // adapter itself when it arrives.
        pullToRefreshScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshScrollView.onRefreshComplete();// 告诉pullToRefreshScrollView刷新结束
                // After a pull-down this redraws the cleared list before the reply arrives;
                // message 1 then replaces the adapter.
                myAdapter.notifyDataSetChanged();// 假如list中的数据变了,数据列表没变,需要更新
            }
        }, 200);// 延迟200毫秒后结束刷新并更新列表
    }

    /**
     * Runs on the main thread. Message 1 binds the adapter to the shared list and attaches the
     * refresh and click listeners. The views are looked up in this fragment's own view, which may
     * not be in the activity's window when the reply arrives.
     */
    private class UIHandler extends Handler { // 首次获取到数据后初始化列表
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on; any other message is ignored.
            switch (msg.what) {
            case 1: {
                if (list == null) {
                    toastMessage("list=null");
                } else { // 当list不为空时加载这里面的内容
                    // Each message 1 looks the views up again and makes a new adapter over the
                    // same list, so after a pull-down or sort change the adapter and listeners set
                    // here replace the earlier ones.
                    pullToRefreshScrollView = (PullToRefreshScrollView) view
                            .findViewById(R.id.pullsc);// 根据id把这个引用赋给自己
                    customListView = (CustomListView) view
                            .findViewById(R.id.pfList);
                    myAdapter = new BuyCarListAdapter(getActivity(), list);// 把之前获得的数据传入BuyCarListAdapter
                    customListView.setAdapter(myAdapter);
                    dialog.dismiss(); // 当执行完此语句时加载对话框消失
                    PulltoRefreshDateLayout.newInstance().initLayoutDateView(
                            pullToRefreshScrollView, getActivity());// 设置下拉刷新时显示的时间
                    pullToRefreshScrollView
                            .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

                                /**
                                 * 下拉刷新时候调用的方法
                                 */
                                @Override
                                public void onPullDownToRefresh(
                                        PullToRefreshBase<ScrollView> refreshView) {
                                    changeList(true); // 更新数据
                                }

                                /**
                                 * 上拉加载时候调用的方法
                                 */
                                @Override
                                public void onPullUpToRefresh(
                                        PullToRefreshBase<ScrollView> refreshView) {
                                    changeList(false); // 更新数据
                                }
                            });
                    // BOTH lets a pull from either end reach the listener, giving changeList(true)
                    // from the top and changeList(false) from the bottom.
                    pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);// 设置它可以下拉也可以上拉
                    customListView.setOnItemClickListener(new OnItemClickListenerImpl());
                }
                break;
            }
            default:
                break;
            }

        }
    }

    /**
     * Appends one CarPFInfo per array element to the list. A missing key
     * throws JSONException, which ends the loop, and rows added before it stay in the list.
     */
    protected void UnparsedData(String SMSmessage) { // 解析数据方法
        JSONArray jsonArray;
        try {
            // Reads back the array that getData wrapped under this key; for a reply holding two
            // objects the loop runs twice and adds two rows.
            jsonArray = new JSONObject(SMSmessage).getJSONArray("name");
            // Rows are appended in the order the server sent them, so page 2 rows follow page 1
            // rows.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CarPFInfo pfCarinfo = new CarPFInfo();
                // The image address is built from the storeid and image fields; if either is
                // missing, getString throws and this row is not added.
                pfCarinfo.setImage("http://carshop.example/upload/store/"
                        + jsonObject.getString("storeid")
                        + "/product/show/thumb300_200/"
                        + jsonObject.getString("image"));
                pfCarinfo.setName(jsonObject.getString("name"));
                pfCarinfo.setBrandsName(jsonObject.getString("brandsName"));
                pfCarinfo.setCarAddress(jsonObject.getString("CarAddress"));
                pfCarinfo.setCoty(jsonObject.getString("Coty"));
                // A unit suffix is appended to the raw mileage value, so the stored text is ready
                // to display.
                pfCarinfo.setDrivingMileage(jsonObject
                        .getString("DrivingMileage") + "万公里");
                pfCarinfo.setLevelGrade(jsonObject.getString("LevelGrade"));
                pfCarinfo.setOnTime(jsonObject.getString("OnTime"));
                pfCarinfo.setPid(jsonObject.getString("pid"));
                pfCarinfo.setRowId(jsonObject.getString("rowId"));
                pfCarinfo.setShopprice(jsonObject.getString("shopprice"));
                pfCarinfo.setStoreid(jsonObject.getString("storeid"));
                list.add(pfCarinfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initWidgetListener() {
        // The listener fires only on a change of checked button; the first load is started by
        // initGetData.
        mRadioGroup.setOnCheckedChangeListener(mChangeRadio);
    }

    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Every sort change restarts at page 1 with an empty list.
            addtimes = 1;
            // The cases differ only in sort key: salesDesc, assessDesc, priceAsc or
            // popularityDesc; an unknown id leaves the list untouched, though addtimes has already
            // been set to 1.
            switch (checkedId) {
            case R.id.px_xiaoliang:
                // Clearing the list and setting first before the request makes the reply rebuild
                // the adapter through message 1 instead of appending to the old rows.
                list.clear();
                first = true;
                getData("salesDesc", addtimes);
                break;
            case R.id.px_pingjia:
                list.clear();
                first = true;
                getData("assessDesc", addtimes);

                break;
            case R.id.px_jiage:
                list.clear();
                first = true;
                getData("priceAsc", addtimes);

                break;
            case R.id.px_renqi:
                list.clear();
                first = true;
                getData("popularityDesc", addtimes);
                break;
            default:
                break;
            }
        }
    };

    /**
     * The parameter addtimes shadows the field, so inside the callbacks it is the page this call
     * requested, not the field's current value.
     */
    protected void getData(String Sort, int addtimes) {// 按Sort排序获取第addtimes页数据
        // Set before the request goes out, so the check in success compares each reply with the
        // newest sort.
        currentSort = Sort;
        getSMSMessage = new GetSMSMessage();
        params = new RequestParams();
        params.put("pageIndex", addtimes);// 获取第几页数据
        params.put("pageSize", 10);// 每页10条
        params.put("sort", Sort);// 排序方式
        getSMSMessage.getsms("http://carshop.example/app/Home/ProductList", params,
                new GetSMSMessage.GetUserInfoListener() {

                    @Override
                    public void success(String statusCode, String SMSmessage) {
                        // Example: the user switches from salesDesc to priceAsc before the
                        // salesDesc reply arrives; currentSort is then priceAsc, so that reply
                        // returns without touching list or first.
                        if (!Sort.equals(currentSort)) {
                            return;// 排序已改变,丢弃旧排序的回复,免得两种排序的车辆混在列表里
                        }
                        // Any status other than the string true shows a toast and leaves list,
                        // first and addtimes as they are.
                        if (statusCode.equals("true")) {
                            UnparsedData("{\"name\":" + SMSmessage + "}");// 把返回的数组包装成{"name":数组}再解析
                            // Only the first success after a reset posts message 1. Later pages
                            // append to the list and notify the adapter.
                            if (first) {
                                first = false;
                                // Adapter creation is handed to the handler so it runs on the
                                // handler's thread instead of inside the callback.
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toastMessage("无更多车辆信息");
                        }
                    }

                    @Override
                    public void fail(int statusCode, String statusMsg) {
                        Log.d("sms", statusMsg);// 记录访问网络失败的信息
                        // Dismisses the dialog on every failure, whether or not it is still
                        // showing.
                        dialog.dismiss();
                        toastMessage(statusMsg);
                        // The field is set from the requested page, not decremented; if page 3
                        // fails it becomes 2, so the next pull-up asks for page 3 again, and a
                        // failed page 1 leaves it at 1.
                        if (addtimes > 1) {// 上拉加载失败,退回页码,下次上拉重新请求这一页
                            BuyCarFragment.this.addtimes = addtimes - 1;
                        }
                    }
                });
    }

    @Override
    protected void afterGetBindData(int code, Object objectResult) {

    }

    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener { // 点击列表项进入车辆详情
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            String Pid = list.get(position).getPid();// 获取所点击车辆的Pid
            Intent intent = new Intent(getActivity(),
                    StarCarDetailActivity.class);
            intent.putExtra("name", list.get(position).getName());// 传递Name
            // The pid must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException and no screen opens.
            intent.putExtra("pid", Integer.parseInt(Pid));// 传递pid,Integer.parseInt(Pid)把字符串转换为整型
            startActivity(intent);
        }
    }

}
