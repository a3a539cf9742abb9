/*
 * Turns an AMap fix into display text: null gives null, a failed fix gives its error info, a GPS
 * fix gives speed, bearing and satellite lines, and any other provider gives only the city name.
 */
package com.evnetix.antusedcar.utils;

import com.amap.api.location.AMapLocation;

public class LocationUtils {
	
	public static final int MSG_LOCATION_START = 0;
	public static final int MSG_LOCATION_FINISH = 1;
	public static final int MSG_LOCATION_STOP= 2;
	
	public synchronized static String getLocationStr(AMapLocation location){
		if(null == location){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		//errCode等于0代表定位成功，其他的为定位失败
		if(location.getErrorCode() == 0){
			// The provider is compared without case, so "GPS" and "gps" both match.
			if(location.getProvider().equalsIgnoreCase(android.location.LocationManager.GPS_PROVIDER)){
				//速度
				sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
				//角度
				sb.append("角    度    : " + location.getBearing() + "\n");
				//星数
				sb.append("星    数    : " + location.getExtras().getInt("satellites", 0)  + "\n");
			}else {
				//城市名
				sb.append(location.getCity());
			}
		} else {
			sb.append(location.getErrorInfo()+"\n");
		}
		return sb.toString();
	}
}
