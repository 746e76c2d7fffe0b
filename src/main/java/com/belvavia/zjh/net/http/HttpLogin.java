/*
 * Builds JSON request bodies for the account flows (server discovery, login, quick and full
 * registration, security-question and password changes, profile and avatar edits, update checks)
 * and posts each through HttpSender to a base address from HttpConfig, returning the raw response
 * text. Device fields come from DeviceInfo.instance(), and the session uid and token come from
 * SelfInfo.instance(), so those must be filled before the authenticated calls. addr_list writes
 * the shared HttpConfig.MAIN_URL, which getMainUrl, and so site_list, reads afterwards. Most
 * methods catch every exception and return null, but login and the argument-taking fastLogin let
 * JSONException reach the caller.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;
import com.tortator.util.MD5Util;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpLogin {

	/**
	 * Posts an empty JSON object to the address-list path under getMainUrl(), so it targets
	 * whichever server addr_list last stored, or HttpConfig.DEFAULT_URL while MAIN_URL is still
	 * empty; any exception yields null.
	 */
	public static String site_list() {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			rc = HttpSender.post(getMainUrl() + "/gw/addr_list",null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;

	}

	/**
	 * Chooses the main server for this attempt, stores it in the shared HttpConfig.MAIN_URL and
	 * posts the saved version address to its check path. Index 0 prefers the address saved in
	 * SharedPreferenceUtil and falls back to ADDRESS[0] when that is empty. Any other index wraps
	 * through ADDRESS, e.g. index 5 with three entries picks ADDRESS[2]. A negative index gives a
	 * negative remainder, whose array lookup throws and is caught, so null is returned.
	 */
	public static String addr_list(int addressIndex) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			System.out.println("addressIndex="+addressIndex);
			jsonObject.put("version", SharedPreferenceUtil.getVersionAddress());
			if (addressIndex == 0) {
				HttpConfig.MAIN_URL = SharedPreferenceUtil.getMainAddress();
				if (HttpConfig.MAIN_URL.equals("")) {
					HttpConfig.MAIN_URL = HttpConfig.ADDRESS[addressIndex % HttpConfig.ADDRESS.length];
				}
			} else {
				HttpConfig.MAIN_URL = HttpConfig.ADDRESS[addressIndex % HttpConfig.ADDRESS.length];
			}
			// MAIN_URL is already set before this post, so a later getMainUrl() call sees this
			// server even when the request fails.
			rc = HttpSender.post(HttpConfig.MAIN_URL + "/gw/check", null,jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;

	}

	/**
	 * Shared body for both login variants: path goes into the "type" field, while the URL is
	 * always LOGIN_ADDR + "/login". When matchPwWithMD5 is true the password is sent as given;
	 * otherwise it is hashed with MD5Util.MD5 first. JSONException from put is declared and
	 * reaches the caller instead of being swallowed.
	 */
	private static String postLoginRequest(String path, String username, String password,boolean matchPwWithMD5) throws JSONException{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", path);
		jsonObject.put("account", username);
		if (matchPwWithMD5) {
			jsonObject.put("password", password);
		} else {
			jsonObject.put("password", MD5Util.MD5(password));
		}
		// openid is always sent as 0 by this path.
		jsonObject.put("openid", 0);
		jsonObject.put("netmode", DeviceInfo.instance().netmode);
		jsonObject.put("pv", DeviceInfo.instance().pv);
		jsonObject.put("version", DeviceInfo.instance().version);
		jsonObject.put("unionid", DeviceInfo.instance().unionid);
		jsonObject.put("system", DeviceInfo.instance().system);

		return HttpSender.post(HttpConfig.LOGIN_ADDR + "/login", null,jsonObject.toString());
	}

	/**
	 * Takes the false branch of postLoginRequest, so the password is MD5-hashed before sending.
	 */
	public static String login(String path, String username, String password) throws JSONException {
		return postLoginRequest(path, username, password, false);
	}

	/**
	 * 该函数的密码为明文密码
	 * */
	public static String fastLogin(String path, String username,String password) throws JSONException {
		// Takes the true branch, so the password goes out exactly as passed, with no MD5 step.
		return postLoginRequest(path, username, password, true);
	}

	/**
	 * Registers with no account or password, sending only device identity fields (including mac,
	 * imei, imsi and nickname) to the quick-registration path; returns null on any exception.
	 */
	public static String fastLogin() {
		String rc = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("netmode", DeviceInfo.instance().netmode);
			jsonObject.put("pv", DeviceInfo.instance().pv);
			jsonObject.put("version", DeviceInfo.instance().version);
			jsonObject.put("unionid", DeviceInfo.instance().unionid);
			jsonObject.put("system", DeviceInfo.instance().system);
			jsonObject.put("mac", DeviceInfo.instance().mac);
			jsonObject.put("imei", DeviceInfo.instance().imei);
			jsonObject.put("imsi", DeviceInfo.instance().imsi);
			jsonObject.put("nickname",DeviceInfo.instance().nickname);
			rc = HttpSender.post(HttpConfig.LOGIN_ADDR + "/quick_register", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * Full registration with a security question number (request) and its answer; the password is
	 * put in as given, with no MD5 step here, unlike login and modifyPsd.
	 */
	public static String regist(String username,String password, int request, String answer) {
		String rc = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("account", username);
			jsonObject.put("password", password);
			jsonObject.put("request", request);
			jsonObject.put("answer", answer);
			jsonObject.put("netmode", DeviceInfo.instance().netmode);
			jsonObject.put("pv", DeviceInfo.instance().pv);
			jsonObject.put("version", DeviceInfo.instance().version);
			jsonObject.put("unionid", DeviceInfo.instance().unionid);
			jsonObject.put("system", DeviceInfo.instance().system);
			jsonObject.put("mac", DeviceInfo.instance().mac);
			jsonObject.put("imei", DeviceInfo.instance().imei);
			jsonObject.put("imsi", DeviceInfo.instance().imsi);
			jsonObject.put("nickname", DeviceInfo.instance().nickname);
			rc = HttpSender.post(HttpConfig.LOGIN_ADDR + "/register", null,jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Replaces the security question and answer for the current uid and token, proving the old
	 * pair and sending device identifiers. Mind the parameter order: newAnswer comes before
	 * oldAnswer, the reverse of the question numbers.
	 */
	public static String changeSecret(int oldRequest, int newRequest,
			String newAnswer, String oldAnswer) {
		String rc = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("old_request", oldRequest);
			jsonObject.put("old_answer", oldAnswer);
			jsonObject.put("request", newRequest);
			jsonObject.put("answer", newAnswer);
			jsonObject.put("imei", DeviceInfo.instance().imei);
			jsonObject.put("imsi", DeviceInfo.instance().imsi);
			jsonObject.put("mac", DeviceInfo.instance().mac);
			rc = HttpSender.post(HttpConfig.LOGIN_ADDR + "/account/protection",null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Attaches an account name, a password sent as given and a security question to the current
	 * session's uid and token.
	 */
	public static String bindAccount(String username,String password, int request, String answer) {
		String rc = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("account", username);
			jsonObject.put("password", password);
			jsonObject.put("request", request);
			jsonObject.put("answer", answer);
			rc = HttpSender.post(HttpConfig.LOGIN_ADDR + "/bind_account", null,jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Resets a password without a session: identity is the account plus its security question and
	 * answer, together with device identifiers, and new_password is sent as given under new_pw.
	 */
	public static String findPwd(int request, String username, String answer,
			String new_password) {
		String rc = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("account", username);
			jsonObject.put("request", request);
			jsonObject.put("answer", answer);
			jsonObject.put("imei", DeviceInfo.instance().imei);
			jsonObject.put("imsi", DeviceInfo.instance().imsi);
			jsonObject.put("mac", DeviceInfo.instance().mac);
			jsonObject.put("new_pw", new_password);
			rc = HttpSender.post(HttpConfig.LOGIN_ADDR + "/password/retrieve",null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Both the old and the new password are MD5-hashed before sending, the same hashing login
	 * applies.
	 */
	public static String modifyPsd(String src_password, String new_password) {
		String rc = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("old_pw", MD5Util.MD5(src_password));
			jsonObject.put("new_pw", MD5Util.MD5(new_password));
			rc = HttpSender.post(HttpConfig.LOGIN_ADDR + "/update_password",null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Returns MAIN_URL unless it is the empty string, in which case DEFAULT_URL is used.
	 */
	public static String getMainUrl() {
		if (HttpConfig.MAIN_URL.equals("")) {
			return HttpConfig.DEFAULT_URL;
		}
		return HttpConfig.MAIN_URL;
	}

	/**
	 * Posts to WALLET_ADDR rather than LOGIN_ADDR; description is sent as signature and phont as
	 * phone.
	 */
	public static String modifyUInfo(String newname, int sex,
			String description, String phont) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("nickname", newname);
			jsonObject.put("sex", sex);
			jsonObject.put("signature", description);
			jsonObject.put("phone", phont);
			jsonObject.put("token", SelfInfo.instance().token);
			rc = HttpSender.post(HttpConfig.WALLET_ADDR + "/modify_info", null,jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;

	}

	/*
	 * 修改用户头像
	 */
	public static String modifyUIcon(String icon_id) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("photo", icon_id);
			// The only call in this class that goes through HttpSender.noRc4Post instead of post.
			rc = HttpSender.noRc4Post(HttpConfig.WALLET_ADDR + "/update_photo",null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * Sends the caller's version code with uid, unionid and pv to the web service's update-check
	 * path.
	 */
	public static String getAppUpdteVersion(int version) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("version", version);
			jsonObject.put("unionid", DeviceInfo.instance().unionid);
			jsonObject.put("pv", DeviceInfo.instance().pv);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/service/download/check_update",null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;

	}

	/**
	 * Variant that sends unionid under the key brandid and posts to the check_hand path instead.
	 */
	public static String getAppUpdteVersionHand(int version) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("version", version);
			jsonObject.put("brandid", DeviceInfo.instance().unionid);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/download/check_hand",null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;

	}

	/**
	 * Blocks the calling thread for 600 ms and then always returns null; an interruption is
	 * printed and still ends in null.
	 */
	public static String getTaskList(int taskId) {
		try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
