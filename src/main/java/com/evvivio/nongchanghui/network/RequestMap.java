/*
 * A String-to-String HashMap whose constructor logs AppInfo.IMEI under tag "luo" with Log.ERROR; K
 * and V do not change its key or value types.
 */
package com.evvivio.nongchanghui.network;

import android.util.Log;

import com.evvivio.nongchanghui.config.AppInfo;
import com.evvivio.nongchanghui.utils.LogUtils;

import java.util.HashMap;

/**
 * 请求参数集合，创建时记录设备号.
 */

@SuppressWarnings("rawtypes")
public class RequestMap<K, V> extends HashMap<String, String> {
	public RequestMap() {
		LogUtils.log("luo", Log.ERROR, "DeviceId:"+AppInfo.IMEI);
	}
}
