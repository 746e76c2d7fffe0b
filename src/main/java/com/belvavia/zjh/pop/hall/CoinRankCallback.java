/*
 * Handles the reply to RankPop's coin-rank request. On status 200 with a body, it stores the
 * reply's version under "coinrank" (-1 if absent). It then either saves and draws a returned rank
 * or redraws the stored copy. Any other status, a null body or unparsable JSON leaves everything
 * unchanged.
 */
package com.belvavia.zjh.pop.hall;

import com.tortator.net.AsyncHttp;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CoinRankCallback extends AsyncHttp.HttpNotify {
	
	CoinRankCallback(RankPop rankPop) {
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
				SharedPreferenceUtil.setRankVersion("coinrank", version);
				if (json.has("rank")) {
					String rank = json.optString("rank", null);
					if (rank != null) {
						SharedPreferenceUtil.setGoldRanking(rank);
						rankPop.handleGold(rank);
					}
				} else {
					 // No rank in the reply: the stored JSON is drawn again, and returning skips
					 // the timestamp, so the ten-minute window is not renewed.
					 String rank = SharedPreferenceUtil.getGoldRanking();
					 if (rank != null) {
						 rankPop.handleGold(rank);
						 return;
					 }
				}
				SharedPreferenceUtil.setGoldPankingTime(System.currentTimeMillis());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
