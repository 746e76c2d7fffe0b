/*
 * Builds JSON request bodies for complaint, private-room, wallet deposit and withdrawal,
 * slot-machine, VIP-purchase and room-creation calls, and posts each one with HttpSender to a base
 * address inherited from HttpConfig. Every method follows the same path: fill a JSONObject, append
 * a fixed path to the base, post the serialized body and return the reply as a String. Most
 * methods read uid and token from the SelfInfo singleton, so it must be filled before they run.
 * The deposit, withdrawal and VIP-purchase methods take uid and token as parameters instead. Any
 * exception is printed and the method returns null.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONObject;

public class HttpPurse extends HttpConfig {
	/**
	 * 提交举报信息
	 */
	public static String get_infotmant_result(int cpuid, String cmpid, String body) {
		// This stays null unless the post completes, so any exception in the block below makes the
		// method return null.
		String data = null;
		try {
			JSONObject object = new JSONObject();
			String url = WEB_ADDR + "/service/complaints";
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("cpuid", cpuid);
			object.put("cmpid", cmpid);
			// cpuid and cmpid are forwarded unchanged, and the complaint text travels under the
			// key info.
			object.put("info", body);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取私人包间租金数据
	 */
	public static String get_pri_rent() {
		String data = null;
		try {
			JSONObject object = new JSONObject();
			String url = USER_PRI_PORT_ADDR + "/get_private_rent";
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取私人包间列表
	 */
	public static String get_pri_room() {
		String data = null;
		try {
			JSONObject object = new JSONObject();
			String url = USER_PRI_PORT_ADDR + "/get_private_room_list";
			object.put("uid", SelfInfo.instance().getUID());
			// Unlike get_pri_rent, only uid is sent here and no token is added.
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 充值数据
	 * 
	 * @param uid
	 *            用户id
	 * @param atype
	 *            类型
	 * @param date
	 *            日期
	 * @param sn
	 *            订单号
	 * @param token
	 *            鉴权
	 * @param money
	 *            充值金额
	 */
	public static String get_purse_in(int uid, String atype, String date, long sn, String token, int money) {
		String data = null;
		try {
			JSONObject object = new JSONObject();
			String url = WALLET_ADDR + "/save_money";
			// uid and token come from the caller, not from SelfInfo, so the caller decides which
			// user the deposit is filed under.
			object.put("uid", uid);
			object.put("atype", atype);
			object.put("date", date);
			object.put("sn", sn);
			object.put("token", token);
			object.put("money", money);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 提现数据
	 * 
	 * @param uid
	 *            用户id
	 * @param sn
	 *            订单号
	 * @param token
	 *            鉴权
	 * @param money
	 *            提现金额
	 */
	public static String get_purse_to(int uid, long sn, String token, int money) {
		String data = null;
		try {
			JSONObject object = new JSONObject();
			// Same pattern as get_purse_in, but without atype and date, so only uid, order number,
			// token and amount reach the server.
			String url = WALLET_ADDR + "/draw_money";
			object.put("uid", uid);
			object.put("sn", sn);
			object.put("token", token);
			object.put("money", money);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取老虎机数据
	 */
	public static String get_slotmac_result(int luck, int fruit_type) {
		String data = null;
		try {
			JSONObject object = new JSONObject();
			String url = WALLET_ADDR + "/game/get_fruit";
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// luck is sent under the key times, and fruit_type is sent under luck_fruit.
			object.put("times", luck);
			object.put("luck_fruit", fruit_type);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 购买VIP
	 * 
	 * @param uid
	 *            用户id
	 * @param atype
	 *            类型
	 * @param date
	 *            日期
	 * @param vlevel
	 *            VIP等级
	 * @param sn
	 *            订单号
	 * @param token
	 *            鉴权
	 */
	public static String get_vipbuy_to(int uid, String atype, String date, String vlevel, long sn, String token) {
		String data = null;
		try {
			JSONObject object = new JSONObject();
			String url = WALLET_ADDR + "/store/buy_vip_new";
			object.put("uid", uid);
			object.put("atype", atype);
			object.put("date", date);
			// vlevel is a String here, so it is sent as JSON text rather than as a number.
			object.put("vlevel", vlevel);
			object.put("sn", sn);
			object.put("token", token);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Sends the room settings together with the current user's uid, name, vip and token. paytype
	 * goes out under the key payType and rmName under name; the other parameters keep their own
	 * names as keys.
	 */
	public static String post_create_room_to(String rmName, int bpour, int tpour, String pw, int comt, int carry, int ttime, int way, int look, int paytype, int expense) {
		String data = null;
		try {
			JSONObject object = new JSONObject();
			String url = USER_PRI_PORT_ADDR + "/create_private_room";

			object.put("name", rmName);
			object.put("bpour", bpour);
			object.put("tpour", tpour);
			object.put("pw", pw);
			object.put("comt", comt);
			object.put("carry", carry);
			object.put("ttime", ttime);
			object.put("way", way);
			object.put("look", look);
			object.put("payType", paytype);
			object.put("expense", expense);
			object.put("uid", SelfInfo.instance().getUID());
			object.put("username", SelfInfo.instance().name);
			object.put("vip", SelfInfo.instance().vip);
			// JSONObject.put replaces an existing key, so this second uid write leaves a single
			// uid entry holding the same value.
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);

			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
}
