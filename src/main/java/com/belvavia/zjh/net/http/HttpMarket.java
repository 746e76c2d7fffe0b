/*
 * Wraps the shop, payment and reward endpoints. Each method puts the SelfInfo uid, and usually the
 * token, plus device or preference fields where needed, into a JSON body. It posts that body to
 * WEB_ADDR, MARKET_ADDR, WALLET_ADDR or TASK_ADDR and returns the raw response text. Exceptions
 * inside the try blocks are printed and become a null return. The three store purchases share
 * postItemRequest, which decides whether a count is sent.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpMarket extends HttpConfig {

	/**
	 * Queries the web service for the status of one charge order, identified by orderid.
	 */
	public static String RechargeUpdate(String orderid) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("orderid", orderid);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/service/charge_status",
					null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/*
	 * 请求支付
	 */
	public static String requst_add_coin(String orderid, int amount,
			int realAmount) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("orderId", orderid);
			jsonObject.put("unionid", DeviceInfo.instance().unionid);
			// amount goes under the key fast, and orderid under orderId with a capital I, unlike
			// RechargeUpdate's orderid.
			jsonObject.put("fast", amount);
			jsonObject.put("realAmount", realAmount);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/service/epay", null,
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Sends no token; epay is always 1, and unionid goes under the key brandid.
	 */
	public static String getChannel() {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("brandid", DeviceInfo.instance().unionid);
			jsonObject.put("epay", 1);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/get_channel", null,
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * Sends the cached goods and payment versions from SharedPreferenceUtil. Only JSONException is
	 * caught here, so anything else thrown escapes to the caller instead of giving null.
	 * HttpParam.shopGoods builds the same body without posting it.
	 */
	public static String shopGoods() {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("pv", DeviceInfo.instance().pv);
			jsonObject
					.put("pversion", SharedPreferenceUtil.getGoodsVersion());
			jsonObject.put("payversion", SharedPreferenceUtil.getPaymentVersion());
			jsonObject.put("unionid", DeviceInfo.instance().unionid);
			jsonObject.put("vercode", DeviceInfo.instance().verCode);
			rc = HttpSender.post(HttpConfig.WEB_ADDR + "/service/goods", null,
					jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * Uses MARKET_ADDR with the session uid and token; get_version below posts the identical body
	 * to a sibling path.
	 */
	public static String shopHttpData() {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			rc = HttpSender.post(HttpConfig.MARKET_ADDR
					+ "/chongzhi/get_products", null, jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	public static String shopVersion() {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			rc = HttpSender.post(HttpConfig.MARKET_ADDR
					+ "/chongzhi/get_version", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;

	}
	
	/**
	 * Claims the VIP bounty from WALLET_ADDR for the current session.
	 */
	public static String vipReward(){
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			rc = HttpSender.post(HttpConfig.WALLET_ADDR + "/mission/vip_bounty",
					null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * 购买道具, 传入数量小于等于0表示使用非数量购买道具.
	 */
	public static String buyTool(int id, int number) {
		return postItemRequest("/store/buy_prop", id, number);
	}

	public static String buyMoney(int id) {
		return postItemRequest("/store/buy_coins", id, -1);
	}

	public static String buyVIP(int id) {
		return postItemRequest("/store/buy_vip", id, -1);
	}

	/**
	 * count is put only when number is positive. buyMoney and buyVIP pass -1, and buyTool(5, 0)
	 * likewise sends just item_id, uid and token.
	 */
	private static String postItemRequest(String path, int itemID, int number) {
		String rc = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("item_id", itemID);
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			if (number > 0) {
				jsonObject.put("count", number);
			}

			rc = HttpSender.post(HttpConfig.MARKET_ADDR + path, null,
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Claims the login bounty for the current uid and token.
	 */
	public static String dayReward() {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			rc = HttpSender.post(HttpConfig.WALLET_ADDR
					+ "/mission/login_bounty", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * Requests the subsidy mission for the current session; the body holds only uid and token.
	 */
	public static String bankBuzhu() {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);

			rc = HttpSender.post(HttpConfig.WALLET_ADDR
					+ "/mission/subsidy", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * minute is sent under the key minutes to the online-time mission path.
	 */
	public static String taskChest(int minute) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("minutes", minute);
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			rc = HttpSender.post(HttpConfig.WALLET_ADDR
					+ "/mission/get_online", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * The only request in this class that posts to TASK_ADDR.
	 */
	public static String taskReward(int itemid) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("item_id", itemid);
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			rc = HttpSender.post(HttpConfig.TASK_ADDR
					+ "/mission/get_mission_bounty", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * count is sent under number, and id under giftid.
	 */
	public static String shopDiandang(int id, int count) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("number", count);
			jsonObject.put("giftid", id);
			rc = HttpSender.post(HttpConfig.MARKET_ADDR
					+ "/wallet/sale_gift", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * id goes under itemid, without the underscore that postItemRequest uses in item_id.
	 */
	public static String shopZuojia(int id) {
		String rc = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("itemid", id);
			rc = HttpSender.post(HttpConfig.MARKET_ADDR
					+ "/wallet/buy_trans", null, jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * postData is forwarded unchanged; with no try block, anything HttpSender.post throws reaches
	 * the caller.
	 */
	public static String getShentongSign(String postData) {
		return HttpSender.post(HttpConfig.WEB_ADDR + "/payment/shentong/sign",null, postData);
	}
}
