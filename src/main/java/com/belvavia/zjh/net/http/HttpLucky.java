/*
 * Two lucky-draw calls against WALLET_ADDR, which is inherited from HttpConfig. One fetches the
 * lucky-time info and the other performs the draw. Both send the uid and token supplied by the
 * caller and return the raw response, or null on any exception.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpLucky extends HttpConfig{
	/**
	 * Takes uid and token as arguments instead of reading SelfInfo, so the caller decides which
	 * session is used.
	 */
	public static String get_lucky_info(int uid,String token){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			String url = WALLET_ADDR + "/game/get_lucky_time";
			jsonObject.put("uid", uid);
			jsonObject.put("token", token);
			rc = HttpSender.post(url, null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}
	
	public static String get_lucky_result(int uid,String token){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			String url = WALLET_ADDR + "/game/lucky_draw";
			jsonObject.put("uid", uid);
			jsonObject.put("token", token);
			rc = HttpSender.post(url, null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}
}
