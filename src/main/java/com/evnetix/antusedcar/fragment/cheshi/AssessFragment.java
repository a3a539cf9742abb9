package com.evnetix.antusedcar.fragment.cheshi;

import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.base.BaseFragment;

/**
 * The car valuation (座驾评估) page of the car-market tab. It only shows its own page.
 */
public class AssessFragment extends BaseFragment {

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_assess;
	}

	@Override
	protected void initVariable() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initGetData() {
	}

	@Override
	protected void initWidgetListener() {
	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {
	}
}
