/*
 * Wraps the trading-market calls on WEB_ADDR: polling a recharge order, and listing, buying,
 * selling and delisting gold and Zuojia listings. Each method puts the current user's uid and
 * token from SelfInfo into a JSONObject, adds its own fields, posts it with HttpSender and returns
 * the reply string. Gold calls go under /service/trading and Zuojia calls under
 * /service/transactions. Any exception is printed and yields null, so a null result means the body
 * could not be built or sent.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONObject;

/**
 * 交易市场HTTP协议包
 */

public class HttpTradingMarket extends HttpConfig {


	/**
	 *充值后轮询的服务器接口
	 * */
	public static String RechargeUpdate(String orderid){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/charge_status";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// Each call makes exactly one request; repeating it until the order settles is left to
			// the caller.
			object.put("orderid", orderid);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}

	/**
	 *获取金币列表
	 * */
	public static String getGoldsList(int page){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/trading/get_coins_list";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// page is forwarded as given, and no bounds are checked here.
			object.put("page", page);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}

	
	/**
	 * 购买金币
	 * */
	public static String buyGold(int mid){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/trading/buy_coins";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// mid names the listing to buy; cancleGold uses the same key to name the listing to
			// take down.
			object.put("mid", mid);
			// new StringBuffer(url).toString() yields the same text as url, so the address is
			// unchanged.
			data = HttpSender.post(new StringBuffer(url).toString(), null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}

	
	/**
	 * 卖出金币
	 * */
	public static String sellGolds(int coinsM,int gems){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/trading/sell_coins";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// coinsM is multiplied by 10000 before sending, so coinsM 3 becomes coins 30000. The
			// product is an int, so any coinsM above 214748 overflows and wraps.
			object.put("coins", coinsM*10000);
			object.put("gems", gems);
			data = HttpSender.post(new StringBuffer(url).toString(), null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * 下架金币
	 * */
	public static String cancleGold(int mid){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/trading/off_coins";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("mid", mid);
			data = HttpSender.post(new StringBuffer(url).toString(), null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * 获取座驾列表
	 * */
	public static String getZuojiaList(int page){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/transactions/get_trans_list";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// Paging works as in getGoldsList, but against the transactions endpoint.
			object.put("page", page);
			data = HttpSender.post(new StringBuffer(url).toString(), null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * 购买座驾
	 * */
	public static String buyZuojia(int mid){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/transactions/buy_trans";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("mid", mid);
			data = HttpSender.post(new StringBuffer(url).toString(), null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * 卖出座驾
	 * */
	public static String sellZuojia(int id,int gems,int number){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/transactions/sell_trans";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// The listing id goes out as trans_id here, while the buy and delist calls use mid.
			object.put("trans_id", id);
			object.put("gems", gems);
			object.put("number", number);
			// The three sell values are logged under the trading tag before the request, so they
			// are recorded even if the post throws.
			LogUtil.d("trading", "  id:"+id+" gems:"+gems+" number:"+number+"=============");
			data = HttpSender.post(new StringBuffer(url).toString(), null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * 下架座驾
	 * */
	public static String cancleZuojia(int mid){
		JSONObject object = new JSONObject();
		String data=null;
		String url =WEB_ADDR+"/service/transactions/off_trans";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("mid", mid);
			data = HttpSender.post(new StringBuffer(url).toString(), null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}
}
