/*
 * Requests daily and system task status and claims task rewards from TASK_ADDR, using the current
 * user's uid and token from SelfInfo. Status calls share one endpoint and reward calls share
 * another, and tasktype picks the list: 2 for daily, 1 for system. Exceptions are printed and
 * leave the result null.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.belvavia.zjh.entity.SelfInfo;

import org.json.JSONObject;

/**
 * 任务HTTP协议包
 */

public class HttpTask extends HttpConfig {


	/**
	 *领取每日任务奖励
	 * */
	public static String getTaskDayReward(int id){
		JSONObject object = new JSONObject();
		String data=null;
		String url =TASK_ADDR+"/task/get_bounty";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("tasktype", 2);
			// id is shifted by one before sending: a caller index of 0 becomes taskid 1, and 4
			// becomes taskid 5.
			object.put("taskid",id+1);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}

	
	/**
	 * 获取每日任务完成情况
	 * */
	public static String getTaskDayState(){
		JSONObject object = new JSONObject();
		String data=null;
		String url =TASK_ADDR+"/task/get_status";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// The daily status request differs from getTaskSystemState only in this tasktype
			// value.
			object.put("tasktype", 2);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}

	
	/**
	 *获取系统任务奖励
	 * */
	public static String getTaskSystemReward(int id){
		JSONObject object = new JSONObject();
		String data=null;
		String url =TASK_ADDR+"/task/get_bounty";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("tasktype", 1);
			// Same shift as the daily reward call, with tasktype 1 instead of 2.
			object.put("taskid",id+1);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}

	
	/**
	 * 获取系统任务完成情况
	 * */
	public static String getTaskSystemState(){
		JSONObject object = new JSONObject();
		String data=null;
		String url =TASK_ADDR+"/task/get_status";
		try {
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("tasktype", 1);
			data = HttpSender.post(url, null, object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}



}
