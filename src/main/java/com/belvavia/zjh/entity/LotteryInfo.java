/*
 * Mutable holder for the room lottery state, shared by its parser and its popup. It starts in the
 * closed status 1, with both draw types at 7, until a reply is parsed into it.
 */
package com.belvavia.zjh.entity;

import org.json.JSONArray;

/**
 * 房间彩票的当前状态，由 LotteryReader 和 LotteryParse 写入，RoomLotteryPop 显示
 */
public class LotteryInfo {
	/** 自己在 6 个下注区的注数 */
	public JSONArray down_list = new JSONArray();
	/** 开出的三张牌 */
	public JSONArray cards = new JSONArray();
	/** 0 投注中，1 已开奖或停止投注 */
	public int now_status = 1;
	/** 投注时长和剩余秒数 */
	public int pour_time;
	public int count_down;
	public int now_peoples;
	/** 本期投注总额（万） */
	public int now_moneys;
	/** 本期自己中奖的金币，每期开奖时重写 */
	public int win_coins;
	/** 本期开奖类型 1..7 */
	public int win_area = 7;
	/** 上期开奖类型 1..7 */
	public int last_area = 7;
	/** 上期发放奖金（万） */
	public int last_bouns;
	public boolean isAllIn;
}
