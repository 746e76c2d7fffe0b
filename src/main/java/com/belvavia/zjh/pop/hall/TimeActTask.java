/*
 * Background job that pulls the current timed activity for SysMsgPop. onThreadRun posts uid, token
 * and app version code as JSON to the login server's activity endpoint and returns the raw body;
 * it returns null if building the JSON fails. onAfterUIRun passes a non-null body to
 * setTimeActData. On success it stores the save time and the body; otherwise it clears the stored
 * copy.
 */
package com.belvavia.zjh.pop.hall;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.pay.PayUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TimeActTask extends AsyncTaskNet.AsyncTaskEneity {
	TimeActTask(SysMsgPop sysMsgPop) {
		this.sysMsgPop = sysMsgPop;
	}

	final SysMsgPop sysMsgPop;

	@Override
	public void onAfterUIRun(String body) {
		if (body != null) {
			if (sysMsgPop.setTimeActData(body)) {
				SysMsgPop.saveActTime();
				SharedPreferenceUtil.setTimeAct(body);
			} else {
				SharedPreferenceUtil.setTimeAct(null);
			}
		}
	}

	@Override
	public String onThreadRun() {
		String url = HttpConfig.LOGIN_ADDR + "/activity/pull";
		String body = null;
		try {
			JSONObject json = new JSONObject();
			json.put("uid",SelfInfo.instance().getUID());
            json.put("token", SelfInfo.instance().token);
            json.put("vercode", PayUtil.getAppVersion(sysMsgPop.activity));
			body = HttpSender.post(url, null, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}
}
