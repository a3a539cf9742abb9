/*
 * Shows the second news tab as a pull-to-refresh list, requesting ten items per page. The list and
 * scroll views come from initView. initGetData opens a progress dialog, sets first and requests
 * page 1. The first response whose JSON field state is "true" builds the adapter, closes the
 * dialog and attaches the refresh and item-click listeners, while later pages only notify the
 * adapter. A pull-down returns to page 1 and sets first again, so the next response rebuilds the
 * adapter; a pull-up requests the next page, and a failed later page rolls the page number back.
 */
package com.evnetix.antusedcar.fragment.help;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.NewsDetailActivity;
import com.evnetix.antusedcar.adapter.NewsAdapter;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.custom.CustomListView;
import com.evnetix.antusedcar.custom.CustomProgressDialog;
import com.evnetix.antusedcar.custom.PulltoRefreshDateLayout;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.entity.NewsEntity;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车资讯Fragment
 */
public class ChezixunFragment extends BaseFragment {
    /**
     * A Boolean with no initial value: it is null until initGetData sets it to true, and unboxing
     * it in success before that would throw NullPointerException.
     */
    private Boolean first;
    private CustomListView customListView;
    private List<NewsEntity> entities;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private int newsid;
    private String titleString;
    private CustomProgressDialog dialog;
    private NewsAdapter adapter;
    /**
     * 1-based page last requested; fail rolls it back by one when it is above page 1.
     */
    private int addtimes;

    /**
     * The dialog is dismissed on the first successful load and on every failure, so it must be
     * created before the first request.
     */
    private void showDialog() {
        dialog = new CustomProgressDialog(getActivity(), R.anim.frame);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chezixun;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {
        customListView = (CustomListView) view.findViewById(R.id.chezixun_listview);
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.chezixunScrollview);
    }

    /**
     * Requests one page of ten items with newType 2 for this tab. fail closes the dialog and shows
     * the error.
     */
    private void getdata(int addtimes) {
        DownloadStarCarDetailRequest request = new DownloadStarCarDetailRequest();
        RequestParams params = new RequestParams();
        params.put("pageIndex", addtimes);
        params.put("pageSize", 10);
        params.put("newType", 2);
        request.getData("http://antche.example/app/home/GetNewList", params, new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {
            @Override
            public void success(String statusCode, String responseString) {
                // Unlike CheyouhuiFragment, the status comes from the response body's state field
                // rather than from the listener's statusCode argument.
                JSONObject jsonObject = null;
                String state = "false";
                try {
                    jsonObject = new JSONObject(responseString);
                    // getString throws if state is absent or the body is not a JSON object; the
                    // catch leaves state as "false", so such a response only shows the no-more
                    // toast.
                    state = jsonObject.getString("state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (state.equals("true")) {
                    // Created once; refreshes clear it in place and later pages reuse it.
                    if (entities == null) {
                        entities = new ArrayList<NewsEntity>();
                    }
                    // The parser is given the current list, and its return value is kept as
                    // entities.
                    entities = ParserJsonDatas.parserNewsData(entities, responseString);
                    // first is true on the initial load and again after a pull-down, so both paths
                    // create a new adapter and register the listeners anew.
                    if (first) {
                        first = false;
                        adapter = new NewsAdapter(getActivity(), entities);
                        customListView.setAdapter(adapter);
                        dialog.dismiss();
                        PulltoRefreshDateLayout.newInstance().initLayoutDateView(pullToRefreshScrollView, getActivity());
                        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                changeList(true);
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                changeList(false);
                            }
                        });
                        // BOTH lets a pull-down reload page 1 and a pull-up load the next page.
                        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes entities, the list the adapter was built on.
                                newsid = entities.get(position).getNewsid();
                                titleString = entities.get(position).getTitle();
                                Intent intentnews = new Intent(getActivity(), NewsDetailActivity.class);
                                intentnews.putExtra("newsid", newsid);
                                intentnews.putExtra("title", titleString);
                                startActivity(intentnews);
                            }
                        });
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    toastMessage("没有更多车辆信息！");
                }
            }

            @Override
            public void fail(int statusCode, String statusMsg) {
                dialog.dismiss();
                toastMessage(statusMsg);
                // For example, a failed request for page 4 returns the field to 3, so pulling up
                // again retries page 4. The parameter shadows the field.
                if (addtimes > 1) {// 上拉加载失败,退回页码
                    ChezixunFragment.this.addtimes = addtimes - 1;
                }
            }
        });
    }

    private void changeList(boolean changeAdd) {
        PulltoRefreshDateLayout.newInstance().initLayoutDateView(pullToRefreshScrollView, getActivity());
        // entities.clear() needs the list created by a first success; the refresh listener is
        // attached only after that.
        if (changeAdd) {
            addtimes = 1;
            entities.clear();
            first = true;
        } else {
            // There is no upper bound. A response whose state is not "true" shows a toast but does
            // not roll the page back.
            addtimes++;
        }
        getdata(addtimes);
        // After 200 ms the refresh indicator is closed, whether or not the request has completed;
        // a later page's response notifies the adapter itself.
        pullToRefreshScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshScrollView.onRefreshComplete();
                // Redraws from entities as it is now; after a pull-down that is the cleared list
                // until page 1 arrives.
                adapter.notifyDataSetChanged();
            }
        }, 200);
    }

    @Override
    protected void initGetData() {
        showDialog();
        // Must be set before getdata, because success unboxes first.
        first = true;
        addtimes = 1;
        getdata(addtimes);
    }

    @Override
    protected void initWidgetListener() {
    }

    @Override
    protected void afterGetBindData(int code, Object objectResult) {

    }
}
