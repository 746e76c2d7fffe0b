/*
 * Builds JSON request bodies as strings without sending them, so the transport is left to the
 * caller. Each method reads the uid, and the token where needed, from SelfInfo at call time. The
 * empty string is returned for a missing uid or a failed build.
 */
package com.belvavia.zjh.net.http;

import com.tortator.util.DeviceInfo;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpParam {

	/**
	 * Returns "" when the uid is 0 or negative. If a put throws, the partly filled object is still
	 * serialized and returned.
	 */
	public static String getRankList(int listtype,int version){
		if(SelfInfo.instance().getUID()>0){
			JSONObject jsonObject = new JSONObject();
			try{
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("type", listtype); 
			jsonObject.put("version", version);
			}catch(JSONException e){e.printStackTrace();}
			return jsonObject.toString();
		}
		else return "";
	}

	//查询任务的进行状态
	public static String getTaskDayState(){
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			// tasktype 2 here versus 1 in getTaskSystemState is the only difference between the
			// two bodies.
			jsonObject.put("tasktype", 2);
			return jsonObject.toString();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	public static String getTaskSystemState(){
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("uid", SelfInfo.instance().getUID());
			jsonObject.put("token", SelfInfo.instance().token);
			jsonObject.put("tasktype",1);
			return jsonObject.toString();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Same fields as HttpMarket.shopGoods, returned as text; a JSONException gives "" rather than
	 * a partial body.
	 */
	public static String shopGoods(){
		JSONObject jsonObject = new JSONObject();
		try{
		jsonObject.put("uid", SelfInfo.instance().getUID());
		jsonObject.put("pv", DeviceInfo.instance().pv);
		jsonObject.put("pversion", SharedPreferenceUtil.getGoodsVersion());
		jsonObject.put("payversion", SharedPreferenceUtil.getPaymentVersion());
		jsonObject.put("unionid", DeviceInfo.instance().unionid);
		jsonObject.put("vercode", DeviceInfo.instance().verCode);
		}catch(JSONException e){e.printStackTrace(); return "";}
		return jsonObject.toString();
	}
}
