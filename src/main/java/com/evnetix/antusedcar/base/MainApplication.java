/*
 * Holds process-wide state for all screens. This includes a list of activities that
 * finishActivities closes together, the current user's Personal_information, the shared search
 * RequestParams, image URLs, and several flags and strings kept between screens. onCreate fills
 * versions from the installed package's versionName.
 */
package com.evnetix.antusedcar.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.evnetix.antusedcar.entity.Personal_information;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量
 */
public class MainApplication extends Application {

	/**
	 * Registered activities in the order they were added. An activity added twice appears twice
	 * and gets finish called twice.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	private Personal_information personal_information = new Personal_information();
	private RequestParams params = new RequestParams();
	private String[] imageUrls;
	private boolean isSubmit = false;
	private boolean isUpdata = true;
	private String versions = "";
	private String versionsNumber = "";
	private String updataPath = "";
	private String address;
	private Boolean qualifications;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// On NameNotFoundException, versions stays the empty string.
			versions = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭所有记录的界面
	 */
	public void finishActivities() {
		// The list is cleared after the loop rather than during it, so the iteration never sees a
		// modified list.
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public Personal_information getPersonal_information() {
		return personal_information;
	}

	public void setPersonal_information(Personal_information personal_information) {
		this.personal_information = personal_information;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	/**
	 * Returns whatever setParams stored last, initially an empty RequestParams.
	 */
	public RequestParams getSearchParams() {
		return params;
	}

	/**
	 * null until setImageUrls is called.
	 */
	public String[] getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(String[] imageUrls) {
		this.imageUrls = imageUrls;
	}

	public boolean getIsSubmit() {
		return isSubmit;
	}

	public void setIsSubmit(boolean isSubmit) {
		this.isSubmit = isSubmit;
	}

	public boolean getIsUpdata() {
		return isUpdata;
	}

	public void setIsUpdata(boolean isUpdata) {
		this.isUpdata = isUpdata;
	}

	public String getVersions() {
		return versions;
	}

	public String getVersionsNumber() {
		return versionsNumber;
	}

	public void setVersionsNumber(String versionsNumber) {
		this.versionsNumber = versionsNumber;
	}

	public String getUpdataPath() {
		return updataPath;
	}

	public void setUpdataPath(String updataPath) {
		this.updataPath = updataPath;
	}

	public String getAddress() {
		return address;
	}

	public void setQualifications(Boolean qualifications) {
		this.qualifications = qualifications;
	}
}
