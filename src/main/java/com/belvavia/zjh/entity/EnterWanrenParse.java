/*
 * Static parsers for the many-player room's server messages, each writing straight into a
 * WanrenActivity's fields and lists. LoginParse handles the entry reply: it either fails with a
 * toast and finish, or fills the balance and banker and calls onEnterOK. The other parsers update
 * one part of the round as each message arrives, and most keep the current value when a key is
 * missing. Bad JSON is printed and swallowed, so parsing stops at the first bad field and whatever
 * was already written stays.
 */
package com.belvavia.zjh.entity;

import com.tortator.util.ToastUtil;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.pop.chat.RoomChatEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 万人场服务器回复的解析，写入 WanrenActivity 的状态。区域顺序总是 恭、喜、发、财。
 * banker 对象: {"uid","name","coins","round","photo","sex","vip"}（uid 888 为系统庄家）
 * 登录(50689): {"result":0,"msg","top","coins","number","reward","banker":{..}}
 * 发牌(1547): {"number","reward","banker":{..}}
 * 更新(1542): {"area":[4 个区总注，千],"u_area":[4 个区自己的注，金币],"allcoins","havepour","coins","number","banker_coins"}
 * 停止投注(1543): {"cards":[[庄3张],[恭],[喜],[发],[财]],"types":[5 个牌型 1..8],"result":[4 个 1 赢/0 输]}
 * 结算(1544): {"my":[{"name","win","reward"}],"top":[{"name","win"}],"win","coins","reward","banker_coins"}
 * 历史(50721): [[恭,喜,发,财 赢为1],...]；庄家列表(50702): [{"name","coins"}]
 * 聊天(1570): {"uid","name","text","photo","sex","vip"}
 */
public class EnterWanrenParse {

	public static void LoginParse(WanrenActivity a, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// A reply with no "result" defaults to 3, so it counts as a failure.
			if (jo.optInt("result", 3) != 0) {
				fail(a, jo.optString("msg", "进入万人场失败！"));
				return;
			}
			a.top = jo.optInt("top", 0);
			a.coins = jo.optLong("coins", 0);
			SelfInfo.instance().coin = a.coins;
			a.number = jo.optInt("number", 0);
			a.curr_reward = jo.optInt("reward", 0);
			banker(a, jo.optJSONObject("banker"));
			// 离开断线状态，等下一局的消息
			a.status = -1;
			a.onEnterOK();
		} catch (JSONException e) {
			e.printStackTrace();
			fail(a, "进入万人场失败！");
		}
	}

	public static void TcardsParse(WanrenActivity a, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// Both counters keep their current values when the deal message leaves them out.
			a.number = jo.optInt("number", a.number);
			a.curr_reward = jo.optInt("reward", a.curr_reward);
			banker(a, jo.optJSONObject("banker"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void UpdateParse(WanrenActivity a, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray area = jo.optJSONArray("area");
			// With no "area" array, the totals stay as they were; a short array fills the missing
			// areas with 0.
			if (area != null) {
				a.gong = area.optInt(0, 0);
				a.xi = area.optInt(1, 0);
				a.fa = area.optInt(2, 0);
				a.cai = area.optInt(3, 0);
			}
			JSONArray mine = jo.optJSONArray("u_area");
			if (mine != null) {
				a.my_gong = mine.optInt(0, 0);
				a.my_xi = mine.optInt(1, 0);
				a.my_fa = mine.optInt(2, 0);
				a.my_cai = mine.optInt(3, 0);
			}
			a.allcoins = jo.optInt("allcoins", a.allcoins);
			a.havepour = jo.optInt("havepour", a.havepour);
			a.coins = jo.optLong("coins", a.coins);
			a.number = jo.optInt("number", a.number);
			// The banker's coins change only when "banker_coins" is present.
			a.banker.setCoins(jo.optLong("banker_coins", a.banker.getCoins()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void MaidingParse(WanrenActivity a, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// Unlike the other fields, cards, types and result are read with getJSONArray and
			// getInt, so a missing key or a hand of fewer than three cards throws. Hands filled
			// before the error hold the new cards, and later hands keep last round's cards.
			JSONArray cards = jo.getJSONArray("cards");
			// Row order is banker first, then the four areas, matching indexes 0 to 4 of "cards".
			// Each array must hold at least three ints.
			int[][] hands = { a.banker_cards, a.gong_cards, a.xi_cards, a.fa_cards, a.cai_cards };
			for (int i = 0; i < hands.length; i++) {
				JSONArray hand = cards.getJSONArray(i);
				for (int j = 0; j < 3; j++) {
					hands[i][j] = hand.getInt(j);
				}
			}
			JSONArray types = jo.getJSONArray("types");
			// Both loops are bounded by the activity's array lengths, so extra server entries are
			// ignored and missing ones become 0.
			for (int i = 0; i < a.card_type.length; i++) {
				a.card_type[i] = types.optInt(i, 0);
			}
			JSONArray result = jo.getJSONArray("result");
			for (int i = 0; i < a.cp_result.length; i++) {
				a.cp_result[i] = result.optInt(i, 0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void ResultParse(WanrenActivity a, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// Cleared first, so a bad entry later on leaves only the entries parsed before it.
			a.resultMy.clear();
			JSONArray my = jo.optJSONArray("my");
			for (int i = 0; my != null && i < my.length(); i++) {
				JSONObject o = my.getJSONObject(i);
				ResultMyHistory h = new ResultMyHistory();
				h.winName = o.optString("name", "");
				h.winMoney = o.optInt("win", 0);
				h.reward = o.optInt("reward", 0);
				a.resultMy.add(h);
			}
			a.resultPlayers.clear();
			JSONArray top = jo.optJSONArray("top");
			// Only the first ten players are kept.
			for (int i = 0; top != null && i < top.length() && i < 10; i++) {
				JSONObject o = top.getJSONObject(i);
				ResultPlayer p = new ResultPlayer();
				p.name = o.optString("name", "");
				p.winMoney = o.optInt("win", 0);
				a.resultPlayers.add(p);
			}
			a.nowWinMoney = jo.optInt("win", 0);
			a.coins = jo.optLong("coins", a.coins);
			SelfInfo.instance().coin = a.coins;
			// The amount bet this round is reset to 0 once the round is settled.
			a.havepour = 0;
			a.curr_reward = jo.optInt("reward", a.curr_reward);
			a.banker.setCoins(jo.optLong("banker_coins", a.banker.getCoins()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void HistroyListParse(WanrenActivity a, String json) {
		try {
			// The history is rebuilt from scratch each time; each round becomes four ints, with a
			// missing flag read as 0.
			JSONArray rounds = new JSONArray(json);
			a.wanrenHistory.clear();
			for (int i = 0; i < rounds.length(); i++) {
				JSONArray r = rounds.getJSONArray(i);
				int[] win = new int[4];
				for (int j = 0; j < 4; j++) {
					win[j] = r.optInt(j, 0);
				}
				a.wanrenHistory.add(win);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void BankerListParse(WanrenActivity a, String json) {
		try {
			JSONArray list = new JSONArray(json);
			// The list is replaced, not merged; a missing "coins" reads as 0.
			a.bankerlist.clear();
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				a.bankerlist.add(new WanrenBanker(o.optString("name", ""), o.optLong("coins", 0)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void chatParse(WanrenActivity a, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			RoomChatEntity e = new RoomChatEntity();
			e.setCroomuid(jo.optInt("uid", 0));
			e.setCroomuname(jo.optString("name", ""));
			e.setCroomutext(jo.optString("text", ""));
			e.setPhoto(jo.optString("photo", ""));
			e.setSex(jo.optInt("sex", 0));
			e.setVip(jo.optInt("vip", 0));
			a.msgList.add(e);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void fail(final WanrenActivity a, String msg) {
		ToastUtil.showMessage(msg);
		a.runOnUiThread(new Runnable() {
			public void run() {
				a.finish();
			}
		});
	}

	/** 没有庄家信息时保留原庄家；还没有庄家时为系统庄家 */
	private static void banker(WanrenActivity a, JSONObject b) {
		// Example: a login with no banker object, while getName is still null, sets uid 888, an
		// empty name, coins 0 and round 1. The name is then "" rather than null, so later messages
		// without a banker object keep it.
		if (b == null) {
			if (a.banker.getName() != null) {
				return;
			}
			b = new JSONObject();
		}
		// Every field falls back to a default, so a partial banker object still overwrites all
		// seven values.
		a.banker.setUid(b.optInt("uid", 888));
		a.banker.setName(b.optString("name", ""));
		a.banker.setCoins(b.optLong("coins", 0));
		a.banker.setRound(b.optInt("round", 1));
		a.banker.setPhoto(b.optString("photo", ""));
		a.banker.setSex(b.optInt("sex", 0));
		a.banker.setVip(b.optInt("vip", 0));
	}
}
