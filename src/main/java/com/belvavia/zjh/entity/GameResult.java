/*
 * Parses one round's result JSON into the winner fields and a list of per-seat results, turning
 * the 1-based seats sent by the server into 0-based ones. The constructor needs the SeatMgr only
 * to read the self seat, so it can set selfPlayFlag when any entry matches it. Any parse failure
 * is logged and keeps whatever fields were filled before it.
 */
package com.belvavia.zjh.entity;

import com.tortator.util.LogUtil;
import com.belvavia.zjh.game.SeatMgr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一局结果：{wseate, accu, propid, cardType, list:[{seat, winType, winMoney, cards:[c1,c2,c3]}]}，座位从1开始
 */
public class GameResult {
	/** 赢家座位(从1开始)，0 没有 */
	public int wseate;
	/** 赢的金币 */
	public int accu;
	/** 赢的道具(0 没有，1-5) */
	public int propid;
	/** 赢家牌型(1 金花，2 顺金，3 豹子) */
	public int cardType;
	/** 自己是否参加了这一局 */
	public boolean selfPlayFlag = false;

	private ArrayList<UserGameResult> resultList = new ArrayList<UserGameResult>();

	public GameResult(String json, SeatMgr seats) {
		try {
			JSONObject obj = new JSONObject(json);
			wseate = obj.optInt("wseate", 0);
			accu = obj.optInt("accu", 0);
			propid = obj.optInt("propid", 0);
			cardType = obj.optInt("cardType", 0);
			JSONArray list = obj.optJSONArray("list");
			int selfSeat = seats.getSelf().seat;
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				UserGameResult res = new UserGameResult();
				// A missing seat key becomes -1, which never matches the self seat.
				res.serverSid = item.optInt("seat", 0) - 1;
				res.winType = item.optInt("winType", 0);
				res.winMoney = item.optInt("winMoney", 0);
				JSONArray cards = item.optJSONArray("cards");
				res.cards = new int[3];
				// The cards array always has three slots; a missing or short array leaves zeros in
				// the rest.
				for (int c = 0; cards != null && c < 3; c++) {
					res.cards[c] = cards.optInt(c, 0);
				}
				if (res.serverSid == selfSeat) {
					selfPlayFlag = true;
				}
				resultList.add(res);
			}
		} catch (Exception e) {
			LogUtil.e("GameResult", e);
		}
	}

	/** 赢家的座位(从0开始)，-1 没有 */
	public int getWinnerSid() {
		return wseate > 0 ? wseate - 1 : -1;
	}

	public ArrayList<UserGameResult> getResultList() {
		return resultList;
	}

	public static class UserGameResult {
		public int serverSid;
		/** 1 赢 */
		public int winType;
		public int winMoney;
		public int[] cards;
	}
}
