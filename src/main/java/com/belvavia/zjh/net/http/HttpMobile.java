/*
 * Phone-binding calls: verifyCode sends a phone number to the vercode path, bindMobile sends the
 * number with a code, and reward posts to the mobile reward path. All three key only by the
 * SelfInfo uid, with no token, and post to WEB_ADDR, returning the raw response or null on
 * exception.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONObject;

public class HttpMobile {

	public static String bindMobile(String phoneNumber,String code){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			// The code the caller supplies goes under vercode, the same key HttpMarket.shopGoods
			// uses for DeviceInfo.verCode.
			jsonObject.put("vercode", code);
			jsonObject.put("phone", phoneNumber);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/service/mobile/bind",
					null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}
	
	public static String reward(){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/service/mobile/reward",
					null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}
	
	/**
	 * The body holds just uid and phone; the response is returned as raw text for the caller to
	 * read.
	 */
	public static String verifyCode(String phoneNumber){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("phone", phoneNumber);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/service/mobile/vercode",
					null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}
}
