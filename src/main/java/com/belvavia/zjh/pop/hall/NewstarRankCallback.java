/*
 * Handles the reply to RankPop's newcomer-rank request. On status 200 with a body, it saves the
 * version under "newstartrank". It then either stores and draws the returned rank through
 * handleNewstar or redraws the stored copy. When the reply has no rank and nothing is stored, the
 * time is still stamped, so nothing is drawn.
 */
package com.belvavia.zjh.pop.hall;

import com.tortator.net.AsyncHttp;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NewstarRankCallback extends AsyncHttp.HttpNotify {
	
	NewstarRankCallback(RankPop rankPop) {
		this.rankPop = rankPop;
	}

	final RankPop rankPop;

	@Override
	public void onAfterUIRun(int statusCode, String body) {
		if (statusCode == 200 && body != null) {
			JSONObject json;
			try {
				json = new JSONObject(body);
				int version = json.optInt("version", -1);
				SharedPreferenceUtil.setRankVersion("newstartrank", version);
				if (json.has("rank")) {
					String rank = json.optString("rank", null);
					if (rank != null) {
						SharedPreferenceUtil.setNewStart(rank);
						rankPop.handleNewstar(rank);
					}
				} else {
					 String rank = SharedPreferenceUtil.getNewStart();
					 if (rank != null) {
						 rankPop.handleNewstar(rank);
						 return;
					 }
				}
				SharedPreferenceUtil.setNewStartTime(System.currentTimeMillis());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
