// Stand-in for the AMap location SDK (device-location service; no registry serves it):
// receives the results of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
