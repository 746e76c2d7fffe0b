/*
 * Lists the command ids the lottery room and the client exchange: entering, data queries, betting,
 * exit, pushed betting phases, heartbeat and history.
 */
package com.belvavia.zjh.net.share;

/**
 * 彩票房间与客户端之间的异步通讯定义
 * 
 * 
 */
public interface LotteryCommand {
	// 注册界面ID
	public static final int MAIN_REQUEST = 0x6;
	public static final int MAIN_RESPOSE = 0xC6;

	public static final byte TYPE_REQUEST = 0x1;
	public static final byte TYPE_RESPOSE = 0x2;

	public static final int LOTTERY_IN_ROOM_REQUEST = 1537; // 发送房间类型
	/**
	 * Each response is its request plus 0xC000, so 1537 + 49152 = 50689, and history 1569 maps to
	 * 50721.
	 */
	public static final int LOTTERY_IN_ROOM_RESPONSE = 50689; // 进入房间响应,提示连接状态

	public static final int LOTTERY_POUR_REQUEST = 1539; // 下注
	public static final int LOTTERY_POUR_RESPONSE = 50691;

	public static final int LOTTERY_EXIT_REQUEST = 1540; // 退出

	public static final int LOTTERY_EXIT_RESPONSE = 50692;

	public static final int LOTTERY_DATA_REQUEST = 1538;
	public static final int LOTTERY_DATA_RESPONSE = 50690;

	/**
	 * These three ids have no 0xC000 reply counterpart listed here.
	 */
	public static final int LOTTERY_START_POUR_REQUEST = 1541;
	public static final int LOTTERY_UPDATE_REQUEST = 1542;
	public static final int LOTTERY_RESULT_REQUEST = 1543;

	public static final int CLIENT_HEART = 0x609;

	public static final int LOTTERY_HISTORY_REQUEST = 1569;

	public static final int LOTTERY_HISTORY_RESPONSE = 50721;
}
