/*
 * Buys a VIP type for the current user by posting uid, token, a fixed atype, a month-day date, the
 * type and an order number to WALLET_ADDR plus ADD_VIPS. It returns the reply, or null when any
 * exception occurs, which is logged.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.entity.SelfInfo;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class HttpVip {

	/**
	 * 购买VIP
	 * @param vtype
	 *            vip类型
	 */
	public static String buyVip(int vtype) {
		JSONObject object = new JSONObject();
		String data=null;
		// One clock reading supplies both sn and the date, so the two always refer to the same
		// moment.
		long sn = System.currentTimeMillis();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("atype", "client");
			// java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it, and the log
			// line below prints it in its own format.
			Date date = new Date(sn);
			object.put("date", dateFormat.format(date));
			object.put("vtype", vtype);
			object.put("sn", sn);
			StringBuffer url = new StringBuffer(HttpConfig.WALLET_ADDR)
					.append(HttpConfig.ADD_VIPS);
			LogUtil.d("vip", " uid:" + SelfInfo.instance().getUID()
					+ " date:" + date
					+ " sn:" + sn);
			data = HttpSender.post(url.toString(), null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e("vip", "购买vip时出错,HttpVip.buyVip");
		}
		return data;
	}
}
