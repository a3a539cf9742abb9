/*
 * Shows a guide ViewPager with a single page inflated from R.layout.one. The button on that page
 * starts MainActivity and finishes this activity. initGetData builds the page and looks up the
 * button, and initWidgetListener attaches its click listener, so initGetData must run first or btn
 * is still null. The page-change callbacks are empty.
 */
package com.evnetix.antusedcar.guidepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evnetix.antusedcar.MainActivity;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.adapter.GuidePagerAdapter;
import com.evnetix.antusedcar.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePage  extends BaseActivity implements ViewPager.OnPageChangeListener
{
    private ViewPager guidevp;
    private List<View> views;
    private GuidePagerAdapter adapter;
    private Button btn;
    @Override
    protected int getContentViewId()
    {
        return R.layout.guidepager;
    }

    @Override
    protected void initVariable()
    {
        
    }

    @Override
    protected void initView()
    {
        guidevp = (ViewPager)findViewById(R.id.guide_viewpager);
    }

    @Override
    protected void initGetData()
    {
        initViews();
    }

    @Override
    protected void initWidgetListener()
    {
        // The listener is registered, but every OnPageChangeListener callback below is empty, so
        // page changes trigger nothing.
        guidevp.setOnPageChangeListener(this);
        btn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(GuidePage.this, MainActivity.class));
                finish();
            }
        });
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
    private void initViews()
    {
        // 加载view资源
        LayoutInflater inflater = LayoutInflater.from(this);
        views = new ArrayList<View>();
       views.add(inflater.inflate(R.layout.one, null));
       // Only index 0 exists, so views.get(0) is the page that holds the button; inserting pages
       // before it would change which page is searched.
       btn = (Button)views.get(0).findViewById(R.id.btn);
       adapter = new GuidePagerAdapter(views, this);
       guidevp.setAdapter(adapter);
    }
    @Override
    public void onPageScrollStateChanged(int arg0)
    {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        
    }

    @Override
    public void onPageSelected(int arg0)
    {
        
    }

}
