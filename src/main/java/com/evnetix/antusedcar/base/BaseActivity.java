/*
 * Fixes the start-up order of every screen: onCreate sets the layout and then calls the template
 * methods in a set order. A subclass can therefore rely on its views existing by initView, and its
 * listeners are added after initGetData has started the first data request.
 */
package com.evnetix.antusedcar.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 所有界面的基类：在onCreate里依次调用各个模板方法
 */
public abstract class BaseActivity extends FragmentActivity {

	protected MainApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException unless the manifest's application class is MainApplication.
		app = (MainApplication) getApplication();
		setContentView(getContentViewId());
		initVariable();
		initView();
		initGetData();
		initWidgetListener();
		bindData();
	}

	/**
	 * 界面布局
	 */
	protected abstract int getContentViewId();

	/**
	 * 初始化成员变量
	 */
	protected abstract void initVariable();

	/**
	 * 初始化控件
	 */
	protected abstract void initView();

	/**
	 * 获取数据
	 */
	protected abstract void initGetData();

	/**
	 * 控件加监听器
	 */
	protected abstract void initWidgetListener();

	/**
	 * 绑定数据
	 */
	protected abstract void bindData();

	/**
	 * 接收onbindData方法里的结果，更新ui
	 */
	protected abstract void afterGetBindData(int code, Object objectResult);

	protected abstract Activity getAppActivity();

	protected void toastMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 关闭所有记录的界面（不结束进程）
	 */
	protected void exit() {
		// Finishes every activity registered through MainApplication.addActivity. This screen ends
		// only if it was registered.
		app.finishActivities();
	}
}
