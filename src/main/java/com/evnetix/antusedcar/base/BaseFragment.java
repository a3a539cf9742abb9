/*
 * Builds the fragment's view once in onCreate and returns that same view from every onCreateView
 * call, so its state survives when the fragment's view is recreated.
 */
package com.evnetix.antusedcar.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 所有fragment的基类：在onCreate里加载布局并依次调用各个模板方法
 */
public abstract class BaseFragment extends Fragment {

	protected MainApplication app;

	protected View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MainApplication) getActivity().getApplication();
		// Needs an attached activity, which onCreate has. The view is inflated without a parent so
		// it can be attached wherever onCreateView places it.
		view = getActivity().getLayoutInflater().inflate(getContentViewId(), null);
		initVariable();
		initView();
		initGetData();
		initWidgetListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view can have only one parent, so the kept view is detached from its previous
		// container before it is returned again. Otherwise adding it would throw.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Subclass hook. The default does nothing.
		register();
	}

	protected void register() {
	}

	protected abstract int getContentViewId();

	protected abstract void initVariable();

	protected abstract void initView();

	protected abstract void initGetData();

	protected abstract void initWidgetListener();

	protected abstract void afterGetBindData(int code, Object objectResult);

	protected void toastMessage(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
