/*
 * Defines the integer and byte identifiers that the dice room exchanges over the asynchronous
 * channel. These cover the main interface ids, request and response type flags, bet-target ids,
 * client command ids, server push and reply ids, and room state codes. Every value is a
 * compile-time constant, so code that uses them inlines the number and must be recompiled when one
 * changes.
 */
package com.belvavia.zjh.net.share;

/**
 * 摇色子异步通讯定义
 * 
 */
public interface DiceCommand {

	// 注册界面ID
	public static final int MAIN_REQUEST = 0x6;
	/**
	 * The response id is the request id plus 0xC0, so 0x6 becomes 0xC6.
	 */
	public static final int MAIN_RESPOSE = 0xC6;

	public static final byte TYPE_REQUEST = 0x1;
	public static final byte TYPE_RESPOSE = 0x2;

	// 投色子id定义
	public static final int DICE_THREE = 1;
	public static final int DICE_FOUR = 2;
	public static final int DICE_FIVE = 3;
	public static final int DICE_SIX = 4;
	public static final int DICE_SEVEN = 5;
	/**
	 * Bet ids jump from 5 to 8 here, so they do not form a continuous range that can be looped
	 * over.
	 */
	public static final int DICE_EIGHT = 8;
	public static final int DICE_NINE = 9;
	public static final int DICE_TEN = 10;
	public static final int DICE_ELEVEN = 11;

	public static final int DICE_SMALL = 12;
	public static final int DICE_BIG = 13;
	public static final int DICE_DOUBLE_ONE = 14;
	public static final int DICE_DOUBLE_TWO = 15;
	public static final int DICE_DOUBLE_THREE = 16;
	public static final int DICE_DOUBLE_FOUR = 17;
	public static final int DICE_DOUBLE_FIVE = 18;
	public static final int DICE_DOUBLE_SIX = 19;
	public static final int DICE_ALL = 20;

	public static final int DICE_IN_ROOM = 1537; // tar：进入色子房，dat=房间索引
	public static final int DICE_POUR = 1538; // tar：等待下注排名，dat=下注金额
	public static final int DICE_CLEAR = 1539; // tar： 重置房间数据
	public static final int DICE_EXIT_ROOM = 1540; // 退出色子房间
	public static final int DICE_CHAT = 1547; // 聊天

	/**
	 * Each direct reply is its request id plus 0xC000, so 1537 (0x601) becomes 50689 (0xC601) and
	 * 1539 becomes 50691.
	 */
	public static final int SERVER_RESP_IN_ROOM = 50689; // 进入房间，dat=房间复杂信息，提示连接状态
	public static final int SERVER_RESP_POUR = 50690; // 自己排名，dat=排名
	public static final int SERVER_RESP_DICE_CLEAR = 50691; // 重置房间，dat=错误代码
	public static final int DICE_EXIT_QIANGZHI = 1546; // 强制退出房间，不再退出大厅

	/**
	 * Server pushes 1541 to 1544 stay in the plain 0x6xx range without the 0xC000 offset, unlike
	 * the replies above.
	 */
	public static final int SERVER_RESP_BETTING = 1541; // 通知下注，显示钟表，提示连接状态
	public static final int SERVER_RESP_UPDATE = 1542; // 通知状态更新，改变下注状态，提示连接状态
	public static final int SERVER_RESP_DTOP = 1543; // 通知开骰子，停止钟表，请勿下注
	public static final int SERVER_RESP_RESULT = 1544; // 通知开奖结果，提示下次下注

	public static final int DICE_SEND_HEARTBEAT = 1545; // 发送心跳
	
	public static final int DICE_ROOMSTYTLE_BETTING = 1;
	public static final int DICE_ROOMSTYTLE_REMOVE = 0x2;
	public static final int DICE_ROOMSTYTLE_RESULT = 0x3;
	public static final int DICE_ROOMTYTLE_BROKENSOCKET = 0x4;
	public static final int DICE_ROOMSTYTLE_UPDATE = 0x5;
	public static final int DICE_ROOMSTYTLE_CALC = 0x6;
}
