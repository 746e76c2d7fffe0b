/*
 * Stores one JSON object per integer uid in the app's friendfile preferences, as its string form
 * keyed by the decimal uid. Get parses it back, Put replaces it and Remove deletes it.
 */
package com.belvavia.zjh.recode;

import android.content.SharedPreferences;

import com.tortator.GameApp;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRecode {
	public static final String PREFS_NAME = "friend_file"+SelfInfo.instance().getUID();
	public static JSONObject Get(int uid) {
		JSONObject jsonUser = null;
		String usr = new StringBuilder(String.valueOf(uid)).toString();
		String uu = GameApp.instance().friendfile.getString(usr, null);
		// Returns null both when no entry exists and when the stored text fails to parse.
		if (uu != null) {
			try {
				jsonUser = new JSONObject(uu);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonUser;
	}

	
	public static void Put(int uid, JSONObject json) {
		// uid 0 and a null json are ignored and nothing is written.
		if (uid == 0 || json == null) {
			return;
		}
		SharedPreferences get = GameApp.instance().friendfile;
		SharedPreferences.Editor put = get.edit();
		String tu_id = new StringBuilder(String.valueOf(uid)).toString();
		put.remove(tu_id);
		put.putString(tu_id, json.toString());
		put.commit();
		
	}
	
	public static void Remove(int uid){
		SharedPreferences.Editor put=GameApp.instance().friendfile.edit();
		String tu_id = new StringBuilder(String.valueOf(uid)).toString();
		put.remove(tu_id);
		put.commit();
	}
	
}
