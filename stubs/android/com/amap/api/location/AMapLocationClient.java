// Stand-in for the AMap location SDK (device-location service; no registry serves it):
// startLocation() takes the device's last known location from Android's LocationManager, asks
// android.location.Geocoder for its city and reports one result to the listener on the main thread.
// (Under Robolectric: ShadowLocationManager gives the location, the shadow of field `geocoder` the city.)
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
	private static final int ERROR_NO_LOCATION = 4;
	private static final int ERROR_NO_CITY = 5;
	private static final int ERROR_NO_PERMISSION = 12;

	private final Context context;
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onLocationChanged(locate());
			}
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext();
		geocoder = new Geocoder(this.context);
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stopLocation() {
		handler.removeCallbacks(report);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		Location last = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (last == null || location.getTime() > last.getTime())) {
					last = location;
				}
			}
		} catch (SecurityException e) {
			return new AMapLocation(ERROR_NO_PERMISSION, "定位失败：没有定位权限");
		}
		if (last == null) {
			return new AMapLocation(ERROR_NO_LOCATION, "定位失败：设备暂无位置信息");
		}
		String city = null;
		try {
			List<Address> addresses = geocoder.getFromLocation(last.getLatitude(), last.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				city = addresses.get(0).getLocality();
			}
		} catch (IOException e) {
			// no geocoder answer: reported below
		}
		if (city == null) {
			return new AMapLocation(ERROR_NO_CITY, "定位失败：无法获取所在城市");
		}
		return new AMapLocation(last, city);
	}
}
