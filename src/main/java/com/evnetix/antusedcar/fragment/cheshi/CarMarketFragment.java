/*
 * Hosts four child pages (buy, sell, assess, order) in a ViewPager kept in step with a radio group
 * of tab buttons, and sets the visibility of top-bar views found in the activity's window.
 * initGetData builds the pager first and the tab buttons second, because initTitles sizes its
 * array from fragments. Selecting the second page checks login: with no uid a dialog offers login
 * or returns to page 0, otherwise a store-state request may show a server message whose button
 * also returns to page 0. MainActivity.mark, when not -1, chooses the page to show on register or
 * when the fragment is unhidden, and is then reset to -1.
 */
package com.evnetix.antusedcar.fragment.cheshi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evnetix.antusedcar.MainActivity;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.AdvancedScreenActivityNew;
import com.evnetix.antusedcar.activity.LoginActivity;
import com.evnetix.antusedcar.adapter.CarMarketBodyFragmentPagerAdapter;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.custom.CustomSearchBar;
import com.evnetix.antusedcar.utils.GetSMSMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 车市界面
 */
public class CarMarketFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CarMarketFragment.class.getSimpleName();
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private List<Fragment> fragments;

    private CustomSearchBar customSearchBar;
    private TextView advanceScreenText;
    private ImageView phoneImageView;
    private ImageView toplogoImageView;
    private ImageView locationImageView;
    private TextView locationTextView;
    private ImageView shareImageView;
    private TextView titleTextView;

    /**
     * Its mark field is a one-time page request: -1 means none, and each consumer resets it after
     * use.
     */
    private MainActivity mMainActivity;
    private RadioButton[] titles;
    private MainApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        app = (MainApplication) getActivity().getApplication();
        mMainActivity = (MainActivity) getActivity();
        initTopbar(); // 初始化TopBar
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void register() {
        super.register();
        // Resetting mark to -1 makes the requested page apply only once, whichever of register or
        // onHiddenChanged reads it first.
        if (mMainActivity.mark != -1) {
            viewPager.setCurrentItem(mMainActivity.mark);
            mMainActivity.mark = -1;
        }
    }

    public void initTitles() {
        // Needs fragments built already; the radio group's first four children must be
        // RadioButtons, or the cast or setTag call fails.
        titles = new RadioButton[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            titles[i] = (RadioButton) radioGroup.getChildAt(i);
            // The tag holds the page position; the click handler parses it back, so the third
            // button, tagged 2, selects page 2.
            titles[i].setTag(i);
            titles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(Integer.parseInt(v.getTag()
                            .toString()));
                }
            });
        }
    }

    public void initViewPager() {
        fragments = new ArrayList<Fragment>();
        Fragment fragmentBuycar = new BuyCarFragment();
        Bundle buycarBundle = new Bundle();
        // Each page gets an index argument equal to its position plus one, the same 1 to 4 values
        // CarMarketFragmentShow switches on.
        buycarBundle.putInt("index", 1);
        fragmentBuycar.setArguments(buycarBundle);

        Fragment fragmentSellCar = new SellCarFragment();
        Bundle sellcarBundle = new Bundle();
        sellcarBundle.putInt("index", 2);
        fragmentSellCar.setArguments(sellcarBundle);

        Fragment fragmentAssess = new AssessFragment();
        Bundle assessBundle = new Bundle();
        assessBundle.putInt("index", 3);
        fragmentAssess.setArguments(assessBundle);

        Fragment fragmentOrder = new OrderFragment();
        Bundle orderBundle = new Bundle();
        orderBundle.putInt("index", 4);
        fragmentOrder.setArguments(orderBundle);

        fragments.add(fragmentBuycar);
        fragments.add(fragmentSellCar);
        fragments.add(fragmentAssess);
        fragments.add(fragmentOrder);
        // Uses the child fragment manager because the pages live inside this fragment.
        CarMarketBodyFragmentPagerAdapter adapter = new CarMarketBodyFragmentPagerAdapter(
                getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Page changes drive the radio group here; the tab click listeners in initTitles drive the
        // pager the other way.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 map to the four radio buttons in pager order; only position 1
                // does more than check its button.
                switch (position) {
                case 0:
                    radioGroup.check(R.id.wymaiche);
                    break;
                case 1:
                    radioGroup.check(R.id.wymaiiche);
                    // A null or empty uid counts as not logged in and shows the login dialog.
                    if (app.getPersonal_information().getUid() == null
                            || app.getPersonal_information().getUid().length() == 0) {
                        dialog();
                    } else {
                        GetState();
                    }
                    break;
                case 2:
                    radioGroup.check(R.id.acpinggu);
                    break;
                case 3:
                    radioGroup.check(R.id.espifa);
                    break;
                }
            }
        });

    }

    // 目的为了在点击我卖车的时候判断用户的状态
    private void GetState() {
        // A new request is sent every time page 1 becomes selected, including each swipe back to
        // it.
        GetSMSMessage getSMSMessage = new GetSMSMessage();
        RequestParams params = new RequestParams();
        params.put("uid", app.getPersonal_information().getUid());
        getSMSMessage.getsms("http://carshop.example/app/Home/GetUserStoreState", params,
                new GetSMSMessage.GetUserInfoListener() {
                    @Override
                    public void success(String statusCode, String SMSmessage) {
                        // The string true leaves the user on the page; false shows the server's
                        // message; any other value is ignored.
                        if (statusCode.equals("true")) {

                        } else if (statusCode.equals("false")) {
                            messageDialog(SMSmessage);
                        }
                    }

                    @Override
                    public void fail(int statusCode, String statusMsg) {
                        // A failed request only shows a toast, so the user stays on the page.
                        toastMessage(statusMsg);
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_cheshi;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) view.findViewById(R.id.cheshi_content);
        radioGroup = (RadioGroup) view.findViewById(R.id.cheshi_rg);
        // These top-bar views are looked up in the activity, not in this fragment's view, so other
        // screens can change them too; initTopbar sets them back.
        toplogoImageView = (ImageView) getActivity().findViewById(
                R.id.index_topbar_logo);
        locationImageView = (ImageView) getActivity().findViewById(
                R.id.location_icon);
        locationTextView = (TextView) getActivity().findViewById(
                R.id.location_text);
        customSearchBar = (CustomSearchBar) getActivity().findViewById(
                R.id.cheshi_topbar_searchbar);
        phoneImageView = (ImageView) getActivity().findViewById(
                R.id.cheshi_phoneicon);
        shareImageView = (ImageView) getActivity().findViewById(
                R.id.share_icon);
        advanceScreenText = (TextView) getActivity().findViewById(
                R.id.cheshi_search_text);
        titleTextView = (TextView) getActivity().findViewById(R.id.title_text);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the top bar is restored first, then any pending page request in
        // mark is applied.
        if (!hidden) {
            initTopbar();
            if (mMainActivity.mark != -1) {
                viewPager.setCurrentItem(mMainActivity.mark);
                mMainActivity.mark = -1;
            }
        }
    }

    /**
     * Shows the phone icon, search bar and advanced-search text and hides the logo, location,
     * title and share views.
     */
    private void initTopbar() {
        toplogoImageView.setVisibility(View.GONE);
        locationImageView.setVisibility(View.GONE);
        locationTextView.setVisibility(View.GONE);
        titleTextView.setVisibility(View.GONE);
        shareImageView.setVisibility(View.GONE);
        phoneImageView.setVisibility(View.VISIBLE);
        customSearchBar.setVisibility(View.VISIBLE);
        advanceScreenText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initGetData() {
        initViewPager();
        initTitles();
    }

    @Override
    protected void initWidgetListener() {
        phoneImageView.setOnClickListener(this);
        advanceScreenText.setOnClickListener(this);
    }

    @Override
    protected void afterGetBindData(int code, Object objectResult) {

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.cheshi_phoneicon:
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
            startActivity(intent);
            break;
        case R.id.cheshi_search_text:
            intent = new Intent(getActivity(), AdvancedScreenActivityNew.class);
            startActivity(intent);
            break;
        }
    }

    @SuppressWarnings("deprecation")
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请登录后查看!");
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                viewPager.setCurrentItem(0);
            }
        });
        builder.create().show();
    }

    /**
     * Shows the server's text; its only button closes the dialog and returns the pager to page 0.
     */
    protected void messageDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(str);
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                viewPager.setCurrentItem(0);
            }
        });
        builder.create().show();
    }

}
