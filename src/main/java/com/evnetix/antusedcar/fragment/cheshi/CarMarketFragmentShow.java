/*
 * Adds a buy-car fragment to the cheshibody_show container, then, when arguments hold an index of
 * 1 to 4, replaces it with the buy, sell, assess or order fragment. setUpView runs from
 * initGetData and uses getFragmentManager, the manager that holds this fragment.
 */
package com.evnetix.antusedcar.fragment.cheshi;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseFragment;

/**
 * 车市页面点击事件view
 * 
 */
public class CarMarketFragmentShow extends BaseFragment {
    private FragmentManager manager;
    private FragmentTransaction transaction;

    public void setUpView() {
        manager = getFragmentManager();
        transaction = manager.beginTransaction();
        // This first transaction is committed whether or not arguments exist, so a buy-car page is
        // added in every case.
        transaction.add(R.id.cheshibody_show, new BuyCarFragment());
        transaction.commit();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            int value = bundle.getInt("index");
            // Example: index 3 begins a new transaction that replaces the buy-car page with an
            // AssessFragment, committed below.
            switch (value) {
            case 1:
                transaction = manager.beginTransaction();
                transaction.replace(R.id.cheshibody_show, new BuyCarFragment());
                break;
            case 2:
                transaction = manager.beginTransaction();
                transaction.replace(R.id.cheshibody_show, new SellCarFragment());
                break;
            case 3:
                transaction = manager.beginTransaction();
                transaction.replace(R.id.cheshibody_show, new AssessFragment());
                break;
            case 4:
                transaction = manager.beginTransaction();
                transaction.replace(R.id.cheshibody_show, new OrderFragment());
                break;
            }
            transaction.commit();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_cheshi_show;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initGetData() {
        setUpView();
    }

    @Override
    protected void initWidgetListener() {

    }

    @Override
    protected void afterGetBindData(int code, Object objectResult) {

    }
}
