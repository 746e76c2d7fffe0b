/*
 * Parses the table-entry reply for an ActGameLand. Table settings go straight into the activity's
 * fields. The player's own seat, the turn, the all-in seat, the mount and the seated players stay
 * on this object. The constructor always ends by calling onEnterOK or onEnterFail, both before it
 * returns. The fields here are already set at that point, but the new object is not yet reachable
 * through the caller's reference.
 */
package com.belvavia.zjh.entity;

import com.tortator.util.LogUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进房回包：{result, msg, bpour, tpour, multipy, currMoney, canAllIn, compare, can_look_round, wtimes,
 * sysChip, needMoney, suprTime, round, status, seat, curAllinSeat, tran, "1".."5":[用户]}，座位从1开始
 */
public class EnterRoomParse {
	/** 0:没有在玩，否则是轮到下注的座位(从1开始) */
	public int status;
	/** 自己的座位(从0开始) */
	public int seat;
	/** 自己的座驾，<0 没有 */
	public int tranId = -1;
	public List<UserEnterInfo> users = new ArrayList<UserEnterInfo>();
	/** 全压的座位(从1开始)，0 没有 */
	public int curAllinSeat;
	/** 当前轮次 */
	public int round;

	public EnterRoomParse(ActGameLand a, String msg) {
		String error = null;
		try {
			JSONObject json = new JSONObject(msg);
			// A reply with no "result" defaults to -1 and is treated as a failure.
			if (json.optInt("result", -1) != 0) {
				error = json.optString("msg", "");
			} else {
				a.bpour = json.optInt("bpour", 0);
				a.tpour = json.optInt("tpour", 0);
				a.multipy = json.optInt("multipy", 0);
				// When "currMoney" is absent, the current bet starts at the base bet just read
				// into bpour.
				a.currMoney = json.optInt("currMoney", a.bpour);
				a.canAllIn = json.optInt("canAllIn", 0);
				a.compare = json.optInt("compare", 0);
				a.can_look_round = json.optInt("can_look_round", 0);
				// A missing "wtimes" keeps the activity's existing value.
				a.wtimes = json.optInt("wtimes", a.wtimes);
				a.sysChip = json.optInt("sysChip", 0);
				a.needMoney = json.optLong("needMoney", 0);
				a.suprTime = (float) json.optDouble("suprTime", 0);
				round = json.optInt("round", 0);
				a.currTurn = round;
				status = json.optInt("status", 0);
				// The seat is sent 1-based and stored 0-based: seat 3 becomes 2, and a missing
				// seat becomes 0.
				seat = json.optInt("seat", 1) - 1;
				curAllinSeat = json.optInt("curAllinSeat", 0);
				// A missing "tran" yields 0 minus GameConfig.TRAN_INDEX.
				tranId = json.optInt("tran", 0) - GameConfig.TRAN_INDEX;
				// Keys "1" to "5" are tried in turn, and absent keys are skipped. users holds only
				// occupied seats, each tagged with its 0-based index.
				for (int i = 0; i < 5; i++) {
					JSONArray arry = json.optJSONArray(String.valueOf(i + 1));
					if (arry != null) {
						users.add(new UserEnterInfo(arry, json, i));
					}
				}
			}
		} catch (Exception e) {
			// Any exception becomes an empty message. A failed result with an empty msg is handled
			// the same way: both get the room_login_err_fail string below.
			LogUtil.e("EnterRoomParse", e);
			error = "";
		}
		if (error == null) {
			a.onEnterOK();
		} else {
			a.onEnterFail(error.length() > 0 ? error : a.getString(R.string.room_login_err_fail));
		}
	}

	/**
	 * 一个玩家：[uid, name, photo, sex, is_vip, balance, havepour, isready, is_look, is_giveup, tran]，
	 * 没有 tran 时取 root 的 "tran"
	 */
	public static class UserEnterInfo {
		public int serverSeatId;
		public int uid;
		public String name;
		public String photo;
		public int sex;
		public int is_vip;
		public long balance;
		public int havepour;
		public int isready;
		public int is_look;
		public int is_giveup;
		public int tranId;

		public UserEnterInfo(JSONArray a, JSONObject root, int seatIdx) {
			serverSeatId = seatIdx;
			uid = a.optInt(0);
			name = a.optString(1, "");
			photo = a.optString(2, "");
			sex = a.optInt(3);
			is_vip = a.optInt(4);
			balance = a.optLong(5);
			havepour = a.optInt(6);
			isready = a.optInt(7);
			is_look = a.optInt(8);
			is_giveup = a.optInt(9);
			// A player array with no eleventh element takes the root "tran" before TRAN_INDEX is
			// subtracted.
			tranId = a.optInt(10, root.optInt("tran", 0)) - GameConfig.TRAN_INDEX;
		}
	}
}
