/*
 * Defines the constants the Wanren room uses over the asynchronous channel. These cover main
 * interface ids, type flags, area ids, client command ids, server push and reply ids, and room
 * state codes. Many numbers match those in DiceCommand, such as 1537 for entering and 50689 for
 * its reply, so the room context decides their meaning.
 */
package com.belvavia.zjh.net.share;

/**
 * 万人场异步通讯定义
 * 
 */
public interface WanrenCommand {

	// 注册界面ID
	public static final int MAIN_REQUEST = 0x6;
	public static final int MAIN_RESPOSE = 0xC6;

	public static final byte TYPE_REQUEST = 0x1;
	public static final byte TYPE_RESPOSE = 0x2;

	/**
	 * These four ids run 1 to 4, and WANREN_BANKER below takes 0, so 0 is not free for a fifth
	 * area.
	 */
	public static final int WANREN_GONG = 1;
	public static final int WANREN_XI = 2;
	public static final int WANREN_FA = 3;
	public static final int WANREN_CAI = 4;

	public static final int WANREN_BANKER = 0;

	public static final int WANREN_IN_ROOM = 1537;
	public static final int WANREN_POUR = 1538;
	public static final int WANREN_CLEAR = 1539;
	public static final int WANREN_EXIT_ROOM = 1540;
	public static final int WANREN_EXIT_QIANGZHI = 1546;
	public static final int WANREN_APPLY_BANKER = 1548;
	public static final int WANREN_CANCEL_BANKER = 1549;

	public static final int WANREN_BANKER_LIST = 1550;

	public static final int SERVER_RESP_IN_ROOM = 50689;
	public static final int SERVER_RESP_POUR = 50690;
	public static final int SERVER_RESP_DICE_CLEAR = 50691;
	public static final int WANREN_SEND_HEARTBEAT = 1545;

	/**
	 * SERVER_RESP_TCARD uses 1547, the value DiceCommand gives DICE_CHAT, so the same number means
	 * different things in each room.
	 */
	public static final int SERVER_RESP_TCARD = 1547;

	public static final int SERVER_RESP_BETTING = 1541;
	public static final int SERVER_RESP_UPDATE = 1542;
	public static final int SERVER_RESP_DTOP = 1543;
	public static final int SERVER_RESP_RESULT = 1544;

	/**
	 * The state codes are declared out of order. Together they use each value from 0 to 10 once,
	 * with WANREN_ROOMSTYTLE_TCARDS at 0 and WANREN_ROOMTYTLE_CHAT_MSG at 10.
	 */
	public static final int WANREN_ROOMTYTLE_CHAT_MSG = 10;
	public static final int WANREN_ROOMTYTLE_HISTORY = 9;

	public static final int WANREN_ROOMTYTLE_BANKER_LIST = 8;
	public static final int WANREN_ROOMTYTLE_CANCEL_BANKER = 7;
	public static final int WANREN_ROOMTYTLE_APPLY_BANKER = 6;

	public static final int WANREN_ROOMSTYTLE_REMOVE = 3;
	public static final int WANREN_ROOMTYTLE_BROKENSOCKET = 5;
	public static final int WANREN_ROOMSTYTLE_RESULT = 4;
	public static final int WANREN_ROOMSTYTLE_TCARDS = 0;
	public static final int WANREN_ROOMSTYTLE_BETTING = 1;
	public static final int WANREN_ROOMSTYTLE_UPDATE = 2;

	/**
	 * Replies add 0xC000 to their request, so 1548 + 49152 = 50700, 1550 maps to 50702, and
	 * WANREN_HISTORY_LIST 1569 maps to 50721.
	 */
	public static final int SERVER_RESP_APPLY_BANKER = 50700;
	public static final int SERVER_RESP_CANCEL_BANKER = 50701;
	public static final int SERVER_RESP_BANKER_LIST = 50702;
	public static final int SERVER_RESP_HISTORY_LIST = 50721;
	
	public static final int CLIENT_WANREN_USER_CHAT = 1570;

	public static final int WANREN_HISTORY_LIST = 1569;
}
