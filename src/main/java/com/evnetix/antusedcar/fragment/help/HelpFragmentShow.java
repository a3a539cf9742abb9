/*
 * Places one news tab into the helpbody_show container, chosen by the integer argument "index" (1,
 * 2 or 3). setUpView runs from initGetData and uses this fragment's own FragmentManager, not a
 * child manager.
 */
package com.evnetix.antusedcar.fragment.help;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseFragment;

public class HelpFragmentShow extends BaseFragment {
    private FragmentManager manager;
    private FragmentTransaction transaction;
    public void setUpView() {
        manager = getFragmentManager();
        // A RexinwenFragment is added and committed first, so it is what the container shows when
        // there are no arguments.
        transaction = manager.beginTransaction();
        transaction.add(R.id.helpbody_show, new RexinwenFragment());
        transaction.commit();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, and 0 matches none of the cases below.
            int index = bundle.getInt("index");
            switch (index) {
                case 1:
                    // Each case starts a new transaction because the one above is already
                    // committed; replace swaps out whatever fragment the container holds.
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.helpbody_show, new RexinwenFragment());
                    break;
                case 2:
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.helpbody_show, new ChezixunFragment());
                    break;
                case 3:
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.helpbody_show, new CheyouhuiFragment());
                    break;
            }
            transaction.commit();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_help_show;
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
