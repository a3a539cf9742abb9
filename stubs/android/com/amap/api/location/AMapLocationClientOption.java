// Stand-in for the AMap location SDK (device-location service; no registry serves it):
// the location options the app sets. The stand-in client does not read them.
package com.amap.api.location;

public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Battery_Saving, Device_Sensors, Hight_Accuracy
	}

	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	private boolean onceLocation;
	private boolean needAddress = true;

	public void setLocationMode(AMapLocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
	}

	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
