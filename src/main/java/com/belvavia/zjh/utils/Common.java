/*
 * Resolves game server addresses per room mode from a site list fetched once and cached in a
 * static JSON object. getRoomIp starts the fetch on first use and returns null; the fetch's
 * callback fills the cache and some HttpConfig addresses, then enters the room. The helpers split
 * "host:port" strings with fixed fallbacks.
 */
package com.belvavia.zjh.utils;

import android.app.Activity;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.ActBaseHall;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpLogin;

import org.json.JSONObject;

public class Common {

	/**
	 * Room mode, as a string key, to "host:port"; null until the site list has loaded.
	 */
	static JSONObject sites = null;
	
	public static String getAddrIP(String addr){
		if(addr==null || "".equals(addr.trim())) return HttpConfig.DOMAIN_NAME;
		try {
			return addr.split(":")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return HttpConfig.DOMAIN_NAME;
	}

	public static int getAddrPort(String addr){
		if(addr==null || "".equals(addr.trim())) return 12700;
		try {
			return Integer.parseInt(addr.split(":")[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 12700;
	}

	public static String getRoomIp(Activity act, int room_mode) {
		if(sites==null){
			// act must be an ActBaseHall when room_mode is positive, since the callback casts it
			// to enter the room.
			getSites(act, act.getString(R.string.url_site_list),room_mode);
			return null;
		}
		// A mode missing from the list gives "", which getAddrIP turns into the default domain.
		String addr = sites.optString(room_mode+"");
		return getAddrIP(addr);
	}

	public static int getRoomPort(int room_mode) {
		if(sites==null) return -1;
		String addr = sites.optString(room_mode+"");
		return getAddrPort(addr);
	}

	public static void getSites(final Activity act, String url, final int room_mode) {
		AsyncTaskNet.start(act, url, false, new AsyncTaskEneity(){
			@Override
			public String onThreadRun() {
				return HttpLogin.site_list();
			}
			@Override
			public void onAfterUIRun(String results) {
				try {
					// If the reply isn't valid JSON, the constructor throws before assigning, so
					// sites stays null.
					sites=new JSONObject(results);
					// Keys "51" and "31" are read from the same list, with HttpConfig.IP and fixed
					// ports as fallbacks.
					HttpConfig.LOTTERY_ADDR = sites.optString("51", HttpConfig.IP + ":19600");
					HttpConfig.USER_PRI_PORT_ADDR = "http://"+sites.optString("31", HttpConfig.IP + ":17888");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The room is entered even when parsing failed, and only for a positive room_mode.
				if(room_mode>0){
					ActBaseHall.toRoom((ActBaseHall) act, room_mode);
				}
			}
		});
	}
}
