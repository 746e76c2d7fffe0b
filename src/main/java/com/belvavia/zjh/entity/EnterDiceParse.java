/*
 * Parses the dice server's JSON replies and writes the results straight into a DiceActivity's
 * fields and DiceBase's static bet totals. The two-argument constructor handles room entry and
 * ends in onEnterOK, or in a toast and finish for a bad result or bad JSON. The three-argument
 * constructor handles settlement and keeps diceHistorys as pairs of dice, newest round first.
 * chatParse queues chat entries for display. Nothing is returned; the objects exist only for the
 * constructors' side effects.
 */
package com.belvavia.zjh.entity;

import com.tortator.util.ToastUtil;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.DiceBase;
import com.belvavia.zjh.pop.chat.RoomChatEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇色子服务器回复的解析，写入 DiceActivity 的状态。
 * 进入房间(0xC601): {"result":0,"msg","top","coins","number","total","allcoins","havepour",
 *   "betting":0|1,"retime","history":[最近一局骰子1,骰子2,上一局...],"area":{..},"u_area":{..}}
 *   area/u_area 同 1542：键 "1".."5","8".."20"，area 以千为单位，u_area 为金币。
 * 结算(1544): {"my":[{"name","odds","down","win"}],"top":[{"name","win"}],"win","coins","dice":[d1,d2]}
 * 聊天(1547): {"uid","name","text","photo","sex","vip"}
 */
public class EnterDiceParse {

	/** 进入房间的回复：填好房间状态后调用 onEnterOK，失败时提示并退出 */
	public EnterDiceParse(final DiceActivity a, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// A reply with no "result" defaults to 3, so it counts as a failure.
			if (jo.optInt("result", 3) != 0) {
				fail(a, jo.optString("msg", "进入房间失败！"));
				return;
			}
			a.top = jo.optInt("top", 0);
			a.coins = jo.optLong("coins", 0);
			// Copies the room balance into SelfInfo so the hall shows the same coins.
			SelfInfo.instance().coin = a.coins;
			a.number = jo.optInt("number", 0);
			a.total = jo.optInt("total", 0);
			a.allcoins = jo.optInt("allcoins", 0);
			a.havepour = jo.optInt("havepour", 0);
			JSONObject area = jo.optJSONObject("area");
			JSONObject mine = jo.optJSONObject("u_area");
			// Missing area objects are replaced by empty ones, so readAreas zeroes every total
			// instead of failing.
			readAreas(area == null ? new JSONObject() : area, mine == null ? new JSONObject() : mine);

			JSONArray history = jo.optJSONArray("history");
			a.history = history == null ? new JSONArray() : history;
			a.diceHistorys.clear();
			// Reads at most six values, which is three rounds of two dice. A non-numeric entry
			// reads as 1.
			for (int i = 0; i < a.history.length() && i < 6; i++) {
				a.diceHistorys.add(a.history.optInt(i, 1));
			}
			// 新开的房间没有历史时，两颗骰子先显示 1 点
			while (a.diceHistorys.size() < 2) {
				a.diceHistorys.add(1);
			}
			// 5 - 投注中（可以下注），6 - 等待下一局；同时离开断线状态
			if (jo.optInt("betting", 0) == 1) {
				// If "retime" is absent, the betting countdown starts at 20.
				a.retime = jo.optInt("retime", 20);
				a.pourOk = true;
				a.status = 5;
			} else {
				a.pourOk = false;
				a.status = 6;
			}
			// Reached only when result is 0 and the JSON parsed; every failure goes through fail
			// instead.
			a.onEnterOK();
		} catch (JSONException e) {
			e.printStackTrace();
			fail(a, "进入房间失败！");
		}
	}

	/** 结算（type 3 = DICE_ROOMSTYTLE_RESULT）：自己的输赢、前十名、本局赢取和新的金币 */
	public EnterDiceParse(DiceActivity a, String json, int type) {
		try {
			JSONObject jo = new JSONObject(json);
			// Both result lists are cleared before filling, so entries from the previous round
			// never carry over.
			a.resultMyHistories.clear();
			JSONArray my = jo.optJSONArray("my");
			for (int i = 0; my != null && i < my.length(); i++) {
				JSONObject o = my.getJSONObject(i);
				ResultMyHistory h = new ResultMyHistory();
				h.winName = o.optString("name", "");
				h.odds = o.optInt("odds", 0);
				h.downMoney = o.optInt("down", 0);
				h.winMoney = o.optInt("win", 0);
				a.resultMyHistories.add(h);
			}
			a.resultPlayers.clear();
			JSONArray top = jo.optJSONArray("top");
			// Only the first ten players are kept, however many the server sends.
			for (int i = 0; top != null && i < top.length() && i < 10; i++) {
				JSONObject o = top.getJSONObject(i);
				ResultPlayer p = new ResultPlayer();
				p.name = o.optString("name", "");
				p.winMoney = o.optInt("win", 0);
				a.resultPlayers.add(p);
			}
			a.nowWinMoney = jo.optInt("win", 0);
			// A missing "coins" keeps the balance the activity already had.
			a.coins = jo.optLong("coins", a.coins);
			SelfInfo.instance().coin = a.coins;
			a.havepour = 0;
			JSONArray dice = jo.optJSONArray("dice");
			// With fewer than two dice, firstPour and secondPour keep the previous round's values,
			// and those values are still pushed into the history below.
			if (dice != null && dice.length() >= 2) {
				a.firstPour = dice.getInt(0);
				a.secondPour = dice.getInt(1);
			}
			// 本局点数放在历史最前面，只保留三局
			a.diceHistorys.add(0, a.secondPour);
			// The second die is inserted first, so the first die ends up at index 0 and the pair
			// keeps its order.
			a.diceHistorys.add(0, a.firstPour);
			// Example: a history of [3,4,1,2,6,6] and dice [5,1] becomes [5,1,3,4,1,2,6,6], and
			// trimming from the end leaves [5,1,3,4,1,2].
			while (a.diceHistorys.size() > 6) {
				a.diceHistorys.remove(a.diceHistorys.size() - 1);
			}
			// history is rebuilt from the list so the two always agree after settlement.
			a.history = new JSONArray(a.diceHistorys);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Outside the try block, so the status moves to type even when the JSON is bad.
		a.status = type;
	}

	/** 聊天消息放入 msgList，由 handMsg 逐条显示 */
	public static void chatParse(DiceActivity a, String json) {
		// A message that fails to parse is dropped, and nothing is added to msgList.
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

	private static void fail(final DiceActivity a, String msg) {
		ToastUtil.showMessage(msg);
		// finish is posted with runOnUiThread so it works from whichever thread parsed the reply.
		a.runOnUiThread(new Runnable() {
			public void run() {
				a.finish();
			}
		});
	}

	/**
	 * Missing keys read as 0, so each entry overwrites all 36 statics and clears totals left from
	 * an earlier room.
	 */
	private static void readAreas(JSONObject area, JSONObject mine) {
		DiceBase.three = area.optInt("1", 0);		DiceBase.my_three = mine.optInt("1", 0);
		DiceBase.four = area.optInt("2", 0);		DiceBase.my_four = mine.optInt("2", 0);
		DiceBase.five = area.optInt("3", 0);		DiceBase.my_five = mine.optInt("3", 0);
		DiceBase.six = area.optInt("4", 0);			DiceBase.my_six = mine.optInt("4", 0);
		DiceBase.sevent = area.optInt("5", 0);		DiceBase.my_sevent = mine.optInt("5", 0);
		DiceBase.eight = area.optInt("8", 0);		DiceBase.my_eight = mine.optInt("8", 0);
		DiceBase.nine = area.optInt("9", 0);		DiceBase.my_nine = mine.optInt("9", 0);
		DiceBase.ten = area.optInt("10", 0);		DiceBase.my_ten = mine.optInt("10", 0);
		DiceBase.eleven = area.optInt("11", 0);		DiceBase.my_eleven = mine.optInt("11", 0);
		DiceBase.twelve = area.optInt("12", 0);		DiceBase.my_twelve = mine.optInt("12", 0);
		DiceBase.thirteen = area.optInt("13", 0);	DiceBase.my_thirteen = mine.optInt("13", 0);
		DiceBase.fourteen = area.optInt("14", 0);	DiceBase.my_fourteen = mine.optInt("14", 0);
		DiceBase.fifteen = area.optInt("15", 0);	DiceBase.my_fifteen = mine.optInt("15", 0);
		DiceBase.sixteen = area.optInt("16", 0);	DiceBase.my_sixteen = mine.optInt("16", 0);
		DiceBase.seventeen = area.optInt("17", 0);	DiceBase.my_seventeen = mine.optInt("17", 0);
		DiceBase.eighteen = area.optInt("18", 0);	DiceBase.my_eighteen = mine.optInt("18", 0);
		DiceBase.nineteen = area.optInt("19", 0);	DiceBase.my_nineteen = mine.optInt("19", 0);
		DiceBase.twenty = area.optInt("20", 0);		DiceBase.my_twenty = mine.optInt("20", 0);
	}
}
