// Stand-in for the AMap location SDK (device-location service; no registry serves it):
// a device location plus the error code (0 = success), the error text and the city name.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
	private int errorCode;
	private String errorInfo;
	private String city;

	AMapLocation(Location location, String city) {
		super(location);
		if (getExtras() == null) {
			setExtras(new Bundle());
		}
		this.city = city;
	}

	AMapLocation(int errorCode, String errorInfo) {
		super("lbs");
		setExtras(new Bundle());
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getCity() {
		return city;
	}
}
