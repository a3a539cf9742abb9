/*
 * Hosts the news screen: a ViewPager of three tab fragments kept in step with a RadioGroup of
 * titles, plus setup of the host activity's shared top bar. initView looks up the pager and radio
 * group in this fragment's layout and the top-bar views in the activity. initGetData then builds
 * the pages and wires the titles, in that order, because initTitles sizes its array from the page
 * list. Tapping a title moves the pager, and selecting a page checks the matching radio button.
 * initTopbar hides the activity's other top-bar views and shows the title, both on view creation
 * and whenever the fragment is shown again.
 */
package com.evnetix.antusedcar.fragment.help;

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

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.HelpBodyFragmentPagerAdapter;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.custom.CustomSearchBar;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment {
    public static final String TAG = HelpFragment.class.getSimpleName();
    private ViewPager viewPager;
    /**
     * Indexed like fragments: titles[i] is the radio button that selects page i.
     */
    private RadioButton[] titles;
    private RadioGroup radioGroup;
    private List<Fragment> fragments;
    private ImageView toplogoImageView;
    private ImageView locationImageView;
    private TextView locationTextView;
    private CustomSearchBar customSearchBar;
    private ImageView phoneImageView;
    private ImageView shareImageView;
    private TextView advanceScreenText;
    private TextView titleTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the base class creates the view, so the top-bar fields it dereferences must
        // already be set at this point.
        initTopbar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initTitles() {
        // Assumes radioGroup's first children are RadioButtons in page order, one per fragment;
        // any other view type at those indexes makes the cast throw.
        titles = new RadioButton[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            titles[i] = (RadioButton) radioGroup.getChildAt(i);
            // The tag stores the page index, which onClick reads back as an Integer.
            titles[i].setTag(i);
            titles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem((Integer) v.getTag());
                }
            });
        }
    }

    //初始化视图选择器
    public void initViewPager() {
        fragments = new ArrayList<Fragment>();
        Fragment fragmentRexinwen = new RexinwenFragment();
        Bundle rexinwenBundle = new Bundle();
        // Each page gets an index from 1 to 3 under "index"; ChezixunFragment and
        // CheyouhuiFragment do not read their arguments.
        rexinwenBundle.putInt("index", 1);
        fragmentRexinwen.setArguments(rexinwenBundle);
        Fragment fragmentChezixun = new ChezixunFragment();
        Bundle chezixunBundle = new Bundle();
        chezixunBundle.putInt("index", 2);
        fragmentChezixun.setArguments(chezixunBundle);
        Fragment fragmentCheyouhui = new CheyouhuiFragment();
        Bundle cheyouhuiBundle = new Bundle();
        cheyouhuiBundle.putInt("index", 3);
        fragmentCheyouhui.setArguments(cheyouhuiBundle);

        fragments.add(fragmentRexinwen);
        fragments.add(fragmentChezixun);
        fragments.add(fragmentCheyouhui);
        // getChildFragmentManager makes the pages nested children of this fragment.
        HelpBodyFragmentPagerAdapter fragmentPagerAdapter = new HelpBodyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 follow the order in which the pages were added above; any other
                // position leaves the radio selection unchanged.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.rexinwen);
                        break;
                    case 1:
                        radioGroup.check(R.id.chezixun);
                        break;
                    case 2:
                        radioGroup.check(R.id.cheyouhui);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) view.findViewById(R.id.help_content);
        radioGroup = (RadioGroup) view.findViewById(R.id.help_rg);
        // The top-bar views belong to the host activity's layout, not to this fragment's view, so
        // they are found through getActivity().
        toplogoImageView = (ImageView) getActivity().findViewById(R.id.index_topbar_logo);
        locationImageView = (ImageView) getActivity().findViewById(R.id.location_icon);
        locationTextView = (TextView) getActivity().findViewById(R.id.location_text);
        customSearchBar = (CustomSearchBar) getActivity().findViewById(R.id.cheshi_topbar_searchbar);
        phoneImageView = (ImageView) getActivity().findViewById(R.id.cheshi_phoneicon);
        shareImageView = (ImageView) getActivity().findViewById(R.id.share_icon);
        advanceScreenText = (TextView) getActivity().findViewById(R.id.cheshi_search_text);
        titleTextView= (TextView) getActivity().findViewById(R.id.title_text);

    }

    private void initTopbar() {
        toplogoImageView.setVisibility(View.GONE);
        locationImageView.setVisibility(View.GONE);
        locationTextView.setVisibility(View.GONE);
        customSearchBar.setVisibility(View.GONE);
        phoneImageView.setVisibility(View.GONE);
        shareImageView.setVisibility(View.GONE);
        advanceScreenText.setVisibility(View.GONE);
        // Only the title stays visible, and its text is set to this screen's label.
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("资讯");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the top-bar state each time the fragment becomes visible again after being
        // hidden.
        if (!hidden) {
            initTopbar();
        }
    }

    @Override
    protected void initGetData() {
        // Order matters: initTitles reads fragments.size(), and fragments is null until
        // initViewPager builds it.
        initViewPager();
        initTitles();
    }

    @Override
    protected void initWidgetListener() {

    }

    @Override
    protected void afterGetBindData(int code, Object objectResult) {

    }
}
