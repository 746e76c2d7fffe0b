/*
 * Posts user feedback and invite-reward requests as JSON to WEB_ADDR paths. Each method returns
 * the response text, or null after printing any exception; extending HttpConfig lets it name
 * WEB_ADDR unqualified.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONObject;

public class HttpFeedback extends HttpConfig {

	public static String get_feedback_in(int uid, String tocken, String content, String contact) {
		String ret = null;
		try {
			JSONObject postjson = new JSONObject();
			String address = WEB_ADDR + HttpConfig.USER_FEEDBACK;
			// Here the credentials come from the arguments, not from SelfInfo as in
			// get_invite_reward.
			postjson.put("uid", uid);
			postjson.put("token", tocken);
			postjson.put("content", content);
			postjson.put("contact", contact);
			String data = postjson.toString();
			ret = HttpSender.post(address, null, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** 请求赠送奖励 */
	public static String get_invite_reward(String recommend) {
		String data = null;
		JSONObject postjson = new JSONObject();
		try {
			// The reward request also sends the device version and unionid from DeviceInfo
			// alongside the SelfInfo credentials.
			postjson.put("version", DeviceInfo.instance().version);
			postjson.put("unionid", DeviceInfo.instance().unionid);
			postjson.put("uid", SelfInfo.instance().getUID());
			postjson.put("recommend", recommend);
			postjson.put("token", SelfInfo.instance().token);
			data = HttpSender.post(WEB_ADDR + HttpConfig.GET_USER_SHARE_REWARD, null, postjson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

}
