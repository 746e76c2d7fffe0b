/*
 * Collects device and build details once into public string fields: a channel id from manifest
 * meta-data, a JSON version string, subscriber and device ids, Wi-Fi MAC, SDK level, model and
 * network type. The constructor gathers everything, and instance() hands out one lazily created
 * shared object.
 */
package com.tortator.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tortator.GameApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取手机设备相关信息
 */
public class DeviceInfo {
	private static DeviceInfo sInstance;
	public final String brandid = "";
	public String pv = "3";
	public String version = "";//版本信息 json
	public String mac = "";
	public String imei = "";
	public String imsi = "";
	public String unionid = "lance";
	public String netmode = "";
	public String system = "";
	public String nickname = "";
	public int verCode;

	public DeviceInfo() {
		
		// The context comes from GameApp.instance(), so this must not run before the application
		// object is set.
		Context context = GameApp.instance();
		
		unionid = readMetaData(context, "unionid");
		if (unionid == null) {
			unionid = "0";
		}
		
		// If the package lookup fails, version stays empty and verCode stays 0, and the other
		// fields are still gathered below.
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (null != packageInfo) {
				String versionStr = packageInfo.versionName == null ? "null" : packageInfo.versionName;
				int versionCode = packageInfo.versionCode;
				
				JSONObject json = new JSONObject();
				
				// An 8-character name is packed as char0*100000 + char2*10000 + chars 4-7, and
				// chars 1 and 3 are skipped. For example, "1.2.0345" gives 120345. These positions
				// should be digits; otherwise the name is stored as a string.
				if (versionStr.length() == 8) {
					try {
						int name = Integer.parseInt(versionStr.substring(0, 1)) * 100000;
						name += Integer.parseInt(versionStr.substring(2, 3)) * 10000;
						name += Integer.parseInt(versionStr.substring(4, 8));
						json.put("name", name);
					} catch (NumberFormatException e) {
						json.put("name", versionStr);
					}
				}
				else {
					json.put("name", versionStr);
				}
				json.put("code", versionCode);
				verCode = versionCode;

				// The result looks like {"name":120345,"code":N}, with name kept as a string when
				// it could not be packed.
				this.version = json.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("an error occured when collect package info", e);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		getMachineId(context);
		getMacAddress(context);
		getDeviceModel(context);
		// netmode keeps the numeric network type from APNUtil as text.
		netmode = ""+ APNUtil.getNetWorkType(context);
	
	}

	/**
	 * Returns the manifest meta-data value for key as a string, or "ledian" when the key is absent
	 * or the application info cannot be read.
	 */
	private static String readMetaData(Context context, String key) {
		Object value = null;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (app != null && app.metaData != null) {
				value = app.metaData.get(key);
			}
		}
		catch (PackageManager.NameNotFoundException e) {
		}
		if (value == null) {
			value = "ledian";
		}
		return value.toString();
	}

	/**
	 * Creates the shared object on the first call, and later calls return that same object without
	 * re-reading device data.
	 */
	public static DeviceInfo instance() {
		if (sInstance == null) {
			sInstance = new DeviceInfo();
		}
		return sInstance;
	}

	public void getDeviceModel(Context context) {
		system = "" + android.os.Build.VERSION.SDK_INT;
		nickname = android.os.Build.MODEL;
	}

	/**
	 * Leaves mac empty when no Wi-Fi manager or connection info is available.
	 */
	public void getMacAddress(Context context) {
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiMgr != null) {
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			if (wifiInfo != null) {
				mac = wifiInfo.getMacAddress();
			}
		}
	}

	/**
	 * Fills imsi and imei from the telephony service, and leaves both as they are when that
	 * service is unavailable.
	 */
	public void getMachineId(Context context) {
		TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (teleMgr != null) {
			imsi = teleMgr.getSubscriberId();
			imei = teleMgr.getDeviceId();
		}
	}

	@Override
	public String toString() {
		return "ClientDeviceInfo [brandid=" + brandid + ", netmode=" + ", pv=" + pv + ", version=" + version + ", mac=" + mac + ", imei=" + imei + ", imsi=" + imsi + ", unionid=" + unionid + ", system=" + system + ", province=" + ", area=" + ", nickname=" + nickname + "]";
	}

}
