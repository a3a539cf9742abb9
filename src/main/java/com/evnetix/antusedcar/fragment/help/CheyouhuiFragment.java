/*
 * Shows the third news tab as a pull-to-refresh list, fetched ten items per page. initGetData
 * opens a progress dialog and requests page 1. The first successful response looks up the list and
 * scroll views, builds the adapter on entities, closes the dialog and attaches the refresh and
 * item-click listeners; later pages only notify the adapter. Pulling down calls changeList(true),
 * which returns to page 1 and sets first again, so the next response rebuilds the adapter; pulling
 * up calls changeList(false) for the next page. addtimes holds the last page requested and is
 * rolled back when a later page fails.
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

/**
 * 帮助界面-车友汇Fragment
 */
public class CheyouhuiFragment extends BaseFragment {
    /**
     * Looked up in the first successful response rather than in initView, so it is null until page
     * 1 has loaded.
     */
    private CustomListView customListView;
    /**
     * Id and title of the last tapped item, copied into the Intent for NewsDetailActivity.
     */
    private int newsid;
    private String titleString;
    private List<NewsEntity> entities;
    private CustomProgressDialog dialog;
    /**
     * true means the next successful response must set up the adapter and listeners; it starts
     * true and a pull-down refresh sets it again.
     */
    private Boolean first = true;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private NewsAdapter adapter;
    /**
     * 1-based page number last requested; getData's fail rolls it back by one for pages above 1.
     */
    private int addtimes;

    /**
     * The dialog is kept in a field because getData dismisses it on the first success and on every
     * failure.
     */
    private void showDialog() {
        dialog = new CustomProgressDialog(getActivity(), R.anim.frame);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_cheyouhui;
    }

    @Override
    protected void initVariable() {
    }

    @Override
    protected void initView() {
    }


    /**
     * Requests one page of ten items with newType 3 for this tab. A response whose status is not
     * "true" only shows a toast, and fail closes the dialog and shows the error.
     */
    private void getData(int addtimes) {
        DownloadStarCarDetailRequest downloadStarCarDetailRequest = new DownloadStarCarDetailRequest();
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", addtimes);
        requestParams.put("pageSize", 10);
        requestParams.put("newType", 3);
        downloadStarCarDetailRequest.getData("http://antche.example/app/home/GetNewList", requestParams, new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

            @Override
            public void success(String statusCode, String responseString) {
                // Here the status is the listener's first argument as text; only the exact string
                // "true" is treated as data, and anything else shows the toast below.
                if (statusCode.equals("true")) {
                    // Created once; later pages reuse this list, and a pull-down refresh clears it
                    // in place.
                    if (entities == null) {
                        entities = new ArrayList<NewsEntity>();
                    }
                    // The parser receives the current list, and its return value becomes entities,
                    // the list handed to the adapter on the next first-time setup.
                    entities = ParserJsonDatas.parserNewsData(entities, responseString);
                    // Also true after a pull-down refresh, so a refresh builds a new adapter and
                    // registers the listeners again instead of only notifying.
                    if (first) {
                        first = false;
                        customListView = (CustomListView) view.findViewById(R.id.cheyouhui_listview);
                        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pullsc1);
                        adapter = new NewsAdapter(getActivity(), entities);
                        customListView.setAdapter(adapter);
                        // Closes the dialog from initGetData; on a refresh-triggered setup the
                        // same, already dismissed dialog is dismissed again.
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
                        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
                        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes entities directly, which lines up with the rows
                                // as long as the adapter was built on that list.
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
                    toastMessage("无更多信息");
                }
            }

            @Override
            public void fail(int statusCode, String statusMsg) {
                dialog.dismiss();
                toastMessage(statusMsg);
                // The parameter addtimes shadows the field. For example, a failed request for page
                // 3 sets the field back to 2, so the next pull-up asks for page 3 again. Page 1 is
                // never rolled back.
                if (addtimes > 1) {// 上拉加载失败,退回页码
                    CheyouhuiFragment.this.addtimes = addtimes - 1;
                }
            }
        });
    }

    /**
     * true reloads from page 1 and clears the list; false asks for the next page. After 200 ms the
     * refresh indicator is closed, whether or not the response has arrived by then; a later page's
     * response notifies the adapter itself.
     */
    private void changeList(boolean changeAdd) {
        PulltoRefreshDateLayout.newInstance().initLayoutDateView(pullToRefreshScrollView, getActivity());
        // entities.clear() needs the list created by a first success; the listener that calls this
        // is attached only after that.
        if (changeAdd) {
            addtimes = 1;
            entities.clear();
            first = true;
        } else {
            addtimes = addtimes + 1;
        }
        getData(addtimes);
        pullToRefreshScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshScrollView.onRefreshComplete();
                // Redraws the list from whatever entities holds now, which after a pull-down is
                // the cleared list until the new page arrives.
                adapter.notifyDataSetChanged();
            }
        }, 200);
    }

    @Override
    protected void initGetData() {
        // The dialog must exist before getData runs, because both success and fail dismiss it.
        showDialog();
        addtimes = 1;
        getData(addtimes);
    }

    @Override
    protected void initWidgetListener() {
    }

    @Override
    protected void afterGetBindData(int code, Object objectResult) {

    }
}
