/*
 * Two static parsers write server replies into a shared LotteryInfo: analyzeLotteryData refreshes
 * the whole monitor state, and analyzeGameResult applies one draw. Most missing keys fall back to
 * zero, but last_area, and in a draw win_area and last_bouns, keep their earlier values, and cards
 * is replaced only when the reply has it.
 */
package com.belvavia.zjh.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间彩票服务器回复的解析。
 * 监视数据(50690): {"now_status","count_down","down_list":[6],"now_peoples","now_moneys","last_bouns","last_area","win_coins","cards":[3]}
 * 开奖结果(1543): {"cards":[3],"win_area":1..7,"win_coins","last_bouns"}
 */
public class LotteryParse {

	public static void analyzeLotteryData(String json, LotteryInfo info) {
		try {
			JSONObject jo = new JSONObject(json);
			info.now_status = jo.optInt("now_status", 1);
			info.count_down = jo.optInt("count_down", 0);
			JSONArray down = jo.optJSONArray("down_list");
			// down_list is rebuilt with exactly six entries, zero-filled when the array or an
			// index is missing.
			info.down_list = new JSONArray();
			for (int i = 0; i < 6; i++) {
				info.down_list.put(down == null ? 0 : down.optInt(i, 0));
			}
			info.now_peoples = jo.optInt("now_peoples", 0);
			info.now_moneys = jo.optInt("now_moneys", 0);
			info.last_bouns = jo.optInt("last_bouns", 0);
			info.last_area = jo.optInt("last_area", info.last_area);
			info.win_coins = jo.optInt("win_coins", 0);
			JSONArray cards = jo.optJSONArray("cards");
			if (cards != null) {
				info.cards = cards;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void analyzeGameResult(String json, LotteryInfo info) {
		// These are set before parsing, so even unreadable JSON closes betting and clears the win.
		info.win_coins = 0;
		info.now_status = 1;
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray cards = jo.optJSONArray("cards");
			if (cards != null) {
				info.cards = cards;
			}
			info.win_area = jo.optInt("win_area", info.win_area);
			info.last_area = info.win_area;
			info.win_coins = jo.optInt("win_coins", 0);
			info.last_bouns = jo.optInt("last_bouns", info.last_bouns);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
