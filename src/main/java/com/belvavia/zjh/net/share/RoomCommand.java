/*
 * Defines the command ids for asynchronous traffic between a card room and the client. They cover
 * login, readiness, looking at, comparing and giving up cards, chips and money changes, gifts,
 * heartbeats, chat, friend requests, lottery bets and forced logout. Many client requests share a
 * number with the server message of the same action. Direct replies add 0xC000 to the request id,
 * as 0x601 and 0xC601 show.
 */
package com.belvavia.zjh.net.share;

/**
 * 房间与客户端之间的异步通讯定义
 * 
 * 
 */
public interface RoomCommand {
	// 注册界面ID
	public static final int MAIN_REQUEST = 0x6;
	public static final int MAIN_RESPOSE = 0xC6;

	public static final byte TYPE_REQUEST = 0x1;
	public static final byte TYPE_RESPOSE = 0x2;

	public static final int CLIENT_ROOM_LOGIN = 0x601;
	/**
	 * 0xC601 is CLIENT_ROOM_LOGIN 0x601 with 0xC000 added; the replies for user change, CMP_6,
	 * NO_CMP, TICK and the lottery pour follow the same rule.
	 */
	public static final int SERVER_ROOM_LOGIN_RESULT = 0xC601;

	public static final int SERVER_BROADCAST_LOGIN = 0x602;
	public static final int CLIENT_ROOM_CHANGE = 0x606;
	/**
	 * SERVER_BROADCAST_USER_READY and CLIENT_ROOM_USER_READY share 0x603, so one switch cannot
	 * hold both as separate cases.
	 */
	public static final int SERVER_BROADCAST_USER_READY = 0x603;

	public static final int SERVER_ROOM_COMP_CARD = 0x608;
	public static final int CLIENT_ROOM_USER_CMP = 0x608;

	public static final int SERVER_BROADCAST_FIX_OUT = 0x607;

	public static final int CLIENT_ROOM_LOGOUT = 0x604;
	public static final int SERVER_BROADCAST_LOGOUT = 0x604;

	/**
	 * 0xC683 pairs with CLIENT_HALL_LOGOUT 0x683 by the 0xC000 offset, not with CLIENT_ROOM_LOGOUT
	 * 0x604.
	 */
	public static final int SERVER_ROOM_LOGOUT = 0xC683;

	public static final int CLIENT_ROOM_USER_READY = 0x603;

	public static final int SERVER_ROOM_GIVEUP_CARD = 0x60A;
	public static final int CLIENT_ROOM_USER_GIVEUP = 0x60A;

	public static final int CLIENT_ROOM_USER_CHANGE = 0x60B;
	public static final int SERVER_ROOM_USER_CHANGE = 0x60B;

	public static final int SERVER_ROOM_RESP_USER_CHANGE = 0xC60B;

	public static final int CLIENT_ROOM_USER_LOOK = 0x605;
	public static final int SERVER_ROOM_LOOK_CARD = 0x605;

	public static final int SERVER_ROOM_JINBI_OVER = 0x638;
	
	//进入房间获取当前房间其他玩家用户信息。
	public static final int CLIENT_ROOM_USER_INFO_LOOK = 0x617;
	/**
	 * 0xC605 is the reply form of 0x605, the look-card id, not of CLIENT_ROOM_USER_INFO_LOOK
	 * 0x617.
	 */
	public static final int SERVER_ROOM_USER_LOOK = 0xC605;
	
	public static final int SERVER_ROOM_ALL_IN = 0x636;
	public static final int CLIENT_ROOM_USER_ALLIN = 0x636;
	
	//使用金币兑换物品消息
	public static final int CLIENT_ROOM_SEND_GIFT = 0x626;
	
	/**
	 * The heartbeat ids cross over. CLIENT_RESP_HEART 0xC629 is the reply form of SERVER_HEART,
	 * and SERVER_RESP_HEART 0xC630 is the reply form of CLIENT_HEART.
	 */
	public static final int SERVER_HEART = 0x629;
	public static final int CLIENT_HEART = 0x630;
	
	
	public static final int SERVER_ROOM_PRE_ACTION = 0x61D;
	public static final int CLIENT_ROOM_USER_OUT_CHIP = 0x61E;
	public static final int SERVER_ROOM_CHIP_IN = 0x61E;
	public static final int CLIENT_ROOM_USER_FOLLOW_CHIP = 0x61F;
	public static final int SERVER_ROOM_MONEY_CHANGED = 0x620;
	public static final int CLIENT_HALL_MONEY_CHANGED = 0x620;
	public static final int SERVER_ROOM_MATCH_OVER = 0x621;
	public static final int SERVER_ROOM_ITEM_OVER = 0x622;
	public static final int SERVER_ROOM_SEND_GIFT = 0x626;
	
	public static final int SERVER_ROOM_RESP_USER_CMP_6 = 0xC623;
	public static final int SERVER_ROOM_USER_CMP_6 = 0x623;
	public static final int CLIENT_ROOM_USER_CMP_6 = 0x623;
	
	public static final int SERVER_ROOM_RESP_USER_NO_CMP = 0xC624;
	public static final int SERVER_ROOM_USER_NO_CMP = 0x624;
	public static final int CLIENT_ROOM_USER_NO_CMP = 0x624;
	
	public static final int SERVER_ROOM_GAME_OVER = 0x60D;
	public static final int SERVER_ROOM_DEAL_CARD = 0x610;
	public static final int SERVER_ROOM_RESP_USER_TICK = 0xC60C;
	public static final int SERVER_ROOM_USER_TICK = 0x60C;
	public static final int CLIENT_ROOM_USER_TICK = 0x60C;
	
	public static final int SERVER_RESP_HEART = 0xC630;
	public static final int CLIENT_RESP_HEART = 0xC629;
	
	public static final int CLIENT_ROOM_SEND_ADD_FRIEND = 0x639;
	public static final int SERVER_ROOM_ADD_FRIEND = 0x639;
	
	public static final int SERVER_ROOM_DISSOVER = 0x633;
	/**
	 * AGREE_ADD_FRIEND and REFUSE_ADD_FRIEND are answer values 1 and 0 rather than 0x6xx message
	 * ids.
	 */
	public static final int AGREE_ADD_FRIEND = 0x001;
	public static final int REFUSE_ADD_FRIEND = 0x000;
	public static final int SERVER_ROOM_ADD_RESP = 0x640;
	public static final int CLIENT_ROOM_SEND_ADD_RESP = 0x640;
	
	public static final int CLIENT_HALL_LOGOUT = 0x683;
	
	public static final int CLIENT_ROOM_USER_CHAT = 0x60E;
	public static final int SERVER_ROOM_USER_CHAT = 0x60E;
	
	public static final int SERVER_HALL_ONLINE = 0xC61A;
	/**
	 * CLIENT_HALL_ONLINE 0x61A gets its reply as SERVER_HALL_ONLINE 0xC61A by the same 0xC000
	 * offset.
	 */
	public static final int CLIENT_HALL_ONLINE = 0x61A;
	public static final int SERVER_ROOM_UNLINE_CHANGE =  0x634;
	
	//用户扫雷时投注消息
	public static final int CLIENT_ROOM_USER_POUR_LOTTERY =  0x641;
	public static final int SERVER_ROOM_USER_LOTTERY_POUR =  0xC641;
	
	//服务器强制大厅用户下线,
	public static final int SERVER_HALL_FIX_UNLINE = 0x60F;
}
