/*
 * Money-tree calls against WALLET_ADDR, which is inherited from HttpConfig: get_money_result
 * fetches the tree, and get_money_harvest posts to the harvest path. Both use the uid and token
 * the caller passes and return the raw response, or null on exception.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpMoneyTree extends HttpConfig {
	/**
	 * Like HttpLucky, takes the session from its arguments rather than from SelfInfo.
	 */
	public static String get_money_result(int uid,String token){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			String url = WALLET_ADDR + "/tree/get_money_tree";
			jsonObject.put("uid", uid);
			jsonObject.put("token", token);
			rc = HttpSender.post(url, null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}
	
	public static String get_money_harvest(int uid,String token){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			String url = WALLET_ADDR + "/tree/harvest_money";
			jsonObject.put("uid", uid);
			jsonObject.put("token", token);
			rc = HttpSender.post(url, null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}
}
