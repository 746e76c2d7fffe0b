/*
 * Keeps system messages in the app's system_msg preferences, each keyed by the time it was stored.
 * Put also sets ActBaseHall.isMsgAnim, Get returns every entry and Remove deletes one by its time
 * key.
 */
package com.belvavia.zjh.recode;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.tortator.GameApp;
import com.belvavia.zjh.ActBaseHall;
import com.belvavia.zjh.entity.SelfInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class SystemMsgRecode {
	
	public static final String PREFS_NAME = "system_msg"+SelfInfo.instance().getUID();
	public static Map Get() {
		return GameApp.instance().system_msg.getAll();
	}

	@SuppressLint("SimpleDateFormat")
	public static void Put(String  msg) {
		// The key is month-day hour:minute:second with no year, so two messages stored in the same
		// second share a key and the later one replaces the earlier.
		SimpleDateFormat sdf=new SimpleDateFormat("MM-dd HH:mm:ss");
		String date=sdf.format(new Date());
		SharedPreferences get = GameApp.instance().system_msg;
		SharedPreferences.Editor put = get.edit();
		put.putString(date, msg);
		put.commit();
		ActBaseHall.isMsgAnim = true;
	}

	public static void Remove(String date) {
		SharedPreferences.Editor put = GameApp.instance().system_msg.edit();
		put.remove(date);
		put.commit();
	}
}
