/*
 * Sends requests for the exchange shop. Each method puts the current user's uid and token from
 * SelfInfo into a JSON body, posts it to MARKET_ADDR plus an EXCHANGE_* path, and returns the raw
 * response text. Any exception, whether from building the JSON or from the post, is printed and
 * swallowed, so a null return means the request failed.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONObject;

// 兑换商城的网络访问类
public class HttpExchange {

	/**
	 * 获取兑换
	 */
	public static String getExchangeMessage(int pid) {
		String ret = null;
		try {
			JSONObject postjson = new JSONObject();
			postjson.put("uid", SelfInfo.instance().getUID());
			postjson.put("token", SelfInfo.instance().token);
			// pid is the only field this request adds beyond uid and token.
			postjson.put("pid", pid);
			String data = postjson.toString();
			ret = HttpSender.post(HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_MESSAGE, null, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取商品列表
	 */
	public static String getProduct() {
		String ret = null;
		try {
			JSONObject postjson = new JSONObject();
			postjson.put("uid", SelfInfo.instance().getUID());
			postjson.put("token", SelfInfo.instance().token);
			String data = postjson.toString();
			ret = HttpSender.post(HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_PRODUCTS, null, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取版本信息
	 */
	public static String getVersion() {
		String ret = null;
		try {
			JSONObject postjson = new JSONObject();
			postjson.put("uid", SelfInfo.instance().getUID());
			postjson.put("token", SelfInfo.instance().token);
			// post
			String data = postjson.toString();
			ret = HttpSender.post(HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_VERSION, null, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
