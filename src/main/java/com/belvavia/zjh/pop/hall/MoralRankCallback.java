/*
 * Handles the reply to RankPop's charm-rank request. On status 200 with a body, it stores the
 * version under "monalrank", which is the key RankPop reads back. A returned rank is saved and
 * drawn through handlePeople; without one, the stored copy is redrawn. The fetch time is stamped
 * only when no stored copy was redrawn.
 */
package com.belvavia.zjh.pop.hall;

import com.tortator.net.AsyncHttp;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MoralRankCallback  extends AsyncHttp.HttpNotify{

	final RankPop rankPop;

	MoralRankCallback(RankPop rankPop) {
		this.rankPop = rankPop;
	}

	@Override
	public void onAfterUIRun(int statusCode, String body) {
		if (statusCode == 200 && body != null) {
			JSONObject json;
			try {
				json = new JSONObject(body);
				int version = json.optInt("version", -1);
				SharedPreferenceUtil.setRankVersion("monalrank", version);
				if (json.has("rank")) {
					String rank = json.optString("rank", null);
					if (rank != null) {
						SharedPreferenceUtil.setPeopleRank(rank);
						rankPop.handlePeople(rank);
					}
				} else {
					 String rank = SharedPreferenceUtil.getPeopleRanking();
					 if (rank != null) {
						 rankPop.handlePeople(rank);
						 return;
					 }
				}

				SharedPreferenceUtil.setPeopleRankingTime(System.currentTimeMillis());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
