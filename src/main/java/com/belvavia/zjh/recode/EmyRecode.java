/*
 * Static helpers over the app's emyfile preferences, which hold one int total per uid string:
 * emyPut adds to the stored value, emyGet returns every entry and emyRemove deletes one.
 */
package com.belvavia.zjh.recode;

import android.content.SharedPreferences;

import com.tortator.GameApp;
import com.belvavia.zjh.entity.SelfInfo;

import java.util.Map;

public class EmyRecode {
	/**
	 * Computed once, when the class is first loaded, from the UID at that moment.
	 */
	public static final String PREFS_NAME = "enemy_file"+SelfInfo.instance().getUID();
	public static Map emyGet(){
		return GameApp.instance().emyfile.getAll();
	}
	public static void emyPut(String uid,int v){
		// A null uid or a non-positive v is ignored, so totals only grow: a stored 3 plus v = 2 is
		// written back as 5.
		if(uid==null || v<=0){
			return;
		}
		SharedPreferences get = GameApp.instance().emyfile;
		int i=get.getInt(uid, 0);
		SharedPreferences.Editor put = get.edit();
		put.remove(uid);
		i=i+v;
		put.putInt(uid, i);
		put.commit();
	}
	public static void emyRemove(String uid){
		SharedPreferences.Editor put = GameApp.instance().emyfile.edit();
		put.remove(uid);
		put.commit();
	}
}
