/*
 * Holds the screen layout of a game room as public static int fields and int arrays, in pixels for
 * an 800 by 480 screen (FULL_W, FULL_H). None of the fields is final, so any code can move an
 * element by assigning a field, and every later reader sees the change. Several bottom-row y
 * values add the private BOTTOM_ROW_OFFSET to a base value while the class initializes. The
 * five-element x arrays pair by index with the y arrays of matching name, and seat_x marks the
 * last entry as the player's own seat.
 */
package com.belvavia.zjh.game.data;

/**
 * 房间相关配置信息
 */
public class RoomPos
{
	/**
	 * Added to the base y of the bottom-row items (tool bar, robot button, own seat, lowered ready
	 * button). It is read only while the class initializes, so reassigning it later moves nothing.
	 * Example: TOOL_L_Y = 18 + 355 = 373.
	 */
	private static int BOTTOM_ROW_OFFSET = 18;
	
	/** 全屏宽 */
	public static int FULL_W = 800;
	/** 全屏高 */
	public static int FULL_H = 480;
	
	/** 返回按钮位置  */
	public static int BACK_X = 13, BACK_Y = 8;
	/** 非游戏时返回按钮位置 */
	public static int BACK_CAOZUO_X = 90, BACK_CAOZUO_Y = 200;
	/** 时间文字 位置 */
	public static int TIME_TEXT_X = 90, TIME_TEXT_Y = 52;
	/** Horn */
	public static int HORN_X = 245, HORN_Y = 50;
	
	/** 桌子背景宽度 */
	public static int TABLE_W = 650;
	/** 桌子背景高度 */
	public static int TABLE_H = 361;
	// 桌子背景图
	// 顶部多余图片（覆盖桌子图用）高度
	public static int TOP_H = 76;
	// 底部多余图片（覆盖桌子图用）高度
	public static int BOTTOM_H = 74;
	/** 桌子背景绘制位置 */
	public static int TABLE_X = 85, TABLE_Y = 80;
	// 顶部多余背景图绘制位置
	public static int TOP_X = 178, TOP_Y = 0;
	// 底部多余背景图绘制位置
	public static int BOTTOM_X = 0, BOTTOM_Y = 406;

	// 总注
	public static int TOTAL_X = 300, TOTAL_Y = 15;
	// 底注
	public static int BASE_X = 215, BASE_Y = 20;
	// 当前注
	public static int NOW_Y = 55;
	// 最小 轮数位置
	public static int MIN_TURN_X = 475, MIN_TURN_Y = 20;
	//最大 轮数位置
	public static int MAX_TURN_Y = 55;
	
	/** 下注GIF特效坐标值 */
	public static int GIF_X = 215;
	// 抽奖按钮位置
	public static int LOTTERY_BT_X = 200, LOTTERY_BT_Y = 355;
	// 抽奖label位置
	public static int LOTTERY_TIME_X = 210, LOTTERY_TIME_Y = 345;
	
	public static int CHAT_X = 145, CHAT_Y = 375;
	/** 左侧道具栏位置: 快速下注|下注信息|牌型记录  */
	public static int TOOL_L_X = 530, TOOL_L_Y = BOTTOM_ROW_OFFSET + 355;
	// 电池信息
	public static int BACTERY_X = 90, BACTERY_Y = 8;
	
	/**电挡按钮*/
	public static int DIANDANG_BT_X = 100, DIANDANG_BT_Y = 8;
	
	public static int ROOM_BUY_X=740,ROOM_BUY_Y=15;
	
	// 宝箱
	public static int CHEST_X = 640, CHEST_Y = 10;
	
	/** 机器人 按钮  */
	public static int ROBOT_BT_X = 487, ROBOT_BT_Y = BOTTOM_ROW_OFFSET + 368;
	
	//邀请好友按钮坐标
	/**x坐标偏移*/
	public static int  BTN_TO_RIGHT_X = 0;
	/**y坐标偏移*/
	public static int  BTN_TO_RIGHT_Y = 60;
	
	/**
	 * Two x/y pairs at index 0 and 1. The x values 0 and 400 split the 800-pixel width into
	 * halves, and both pairs sit at y 180.
	 */
	public static int[] TRAN_X = new int[] { 0, 400 };
	public static int[] TRAN_Y = new int[] { 180, 180 };
	// 比牌动画背景起始位置
	public static int[] cmp_bg_x_y = new int[] { 123, 100 };
	// 比牌双方位置
	public static int[] is_compare = new int[] { 179, 245 };
	public static int[] be_compared = new int[] { 527, 245 };
	public static int[] flash_x_y = new int[] { 274, 235 };
	// 背景在屏幕中位置 x y
	public static int result_bg_x = 7, result_bg_y = 20;
	// 比牌结果展示 x,及上下图片绘制的坐标 x
	public static int[] result_item_x = new int[] { 0, 140, 280, 420, 560 };
	// 座位号的位置，最后一下自己位置
	public static int[] seat_x = new int[]{ 688, 688, 10, 10, 270 };
	/**
	 * Read with seat_x by index: 0 is right-lower (688, 245), 1 is right-upper (688, 80), 2 is
	 * left-upper (10, 80), 3 is left-lower (10, 245), and 4 is the own seat at (270, 18 + 310 =
	 * 328).
	 */
	public static int[] seat_y = new int[]{ 245, 80, 80, 245, BOTTOM_ROW_OFFSET + 310};
	// 筹码池的位置
	public static int[] over_chip_x = new int[] { -10, -10, 10, 10, 50 };
	public static int[] over_chip_y = new int[] { 50, 50, 50, 50, 0 };
	// 发牌的最终位置x
	public static int[] deal_x = new int[] { -95, -95, 120, 120, 10 };
	// 发牌的最终位置y
	public static int[] deal_y = new int[] { 10, 70, 70, 10, -75 };
	// 设置下注特效绘制坐标
	public static int[] gif_x = new int[] { -95, -95, 95, 95, 10 };
	/**
	 * Matches deal_x/deal_y except that seats 2 and 3 use x 95 instead of 120, and seats 1 and 2
	 * use y 30 instead of 70.
	 */
	public static int[] gif_y = new int[] { 10, 30, 30, 10, -75 };
	// 特殊牌型tuxing背景绘制位置
	public static int[] tran_bg_x = new int[] { 618, 618, 0, 0, 270 };
	/**
	 * tran_x/tran_y below sit 30 pixels right of this background in seats 0, 1 and 4, and 10
	 * pixels right in seats 2 and 3. They are also 15 pixels lower, in seat 4 only.
	 */
	public static int[] tran_bg_y = new int[] { 245, 80, 80, 245, 290 };
	// 特殊牌型tuxing绘制位置
	public static int[] tran_x = new int[] { 648, 648, 10, 10, 300 };
	public static int[] tran_y = new int[] { 245, 80, 80, 245, 305 };
	public static int[] allin_x = new int[] { -135, -135, 150, 150, 60 };
	public static int[] allin_y = new int[] { 10, 50, 50, 10, -45 };
	public static int[] user_tool_cmp_x = new int[] { -34, -34, 90, 90, 235 };
	public static int[] user_tool_cmp_y = new int[] { 48, 48, 48, 48, -40 };
	public static int[] user_zhuang_x = new int[] { -40, -40, 105, 105, 185 };
	public static int[] user_zhuang_y = new int[] { 0, 98, 98, 0, -40 };
	public static int[] user_card_change_x =  new int[] { -85, -85, 103, 103, 208 };
	public static int[] user_card_change_y =  new int[] { 80, 5, 5, 80, 0 };
	/**
	 * The x values equal user_card_change_x, and the y values differ only in seats 0 and 3 (70
	 * instead of 80).
	 */
	public static int[] user_tran_x = new int[] { -85, -85, 103, 103, 208 };
	public static int[] user_tran_y =  new int[] { 70, 5, 5, 70, 0 };
	/**
	 * Separate x and y deltas for other seats (15, 0) and for the own seat (65, 0).
	 */
	public static int deal_delta_user_x = 15;
	public static int deal_delta_self_x = 65;
	public static int deal_delta_user_y = 0;
	public static int deal_delta_self_y = 0;
	// 用户信息
	public static int user_icon_w_h = 85;
	// 用户头像x,4个PlayerInfo时的位置
	public static int user_icon_x = 11;
	// 用户头像y
	public static int user_icon_y = 31;
	// UserMoney X四个PlayerInfo时的位置
	public static int user_money_x = 7;
	// UserMoney y
	public static int user_money_y = 130;
	// 用户昵称x,4个PlayerInfo时的位置
	public static int user_nick_x = 2;
	// 用户昵称y
	public static int user_nick_y = 21;
	// 弃牌位置4个PlayerInfo时的位置
	public static int user_out_money_x = 30;
	// 弃牌位置y
	public static int user_out_money_y = 153;
	// 自己
	// 用户昵称x
	public static int self_nick_x = 95;
	// 用户昵称y
	public static int self_nick_y = 20;
	// UserMoney X
	public static int self_money_x = 95;
	// UserMoney y
	public static int self_money_y = 35;
	// 携带筹码X
	public static int self_chip_x = 95;
	// 携带筹码y
	public static int self_chip_y = 65;
	// 弃牌位置
	public static int self_out_money_x = 125;
	// 弃牌位置y
	public static int self_out_money_y = 80;
	// 头像x
	public static int self_icon_x = 4;
	// 头像y
	public static int self_icon_y = 4;
	// 准备位置
	public static int[] ready_x = new int[] { -60, -60, 115, 115, 95 };
	public static int[] ready_y = new int[] { 45, 45, 45, 45, -55 };
	
	/** 非自己牌状态 xy */
	public static int user_card_state_x = 10, user_card_state_y = 10;
	/**自己牌状态xy*/
	public static int self_card_state_x = 60, self_card_state_y = 10;
	
	/** 操作按钮的 Y坐标 s */
	public static int ACTIONS_Y = 430;
	/** 孤注位置 */
	public static int ACTION_ALLIN_X = 17;
	// 跟注位置 
	public static int ACTION_FOLLOW_X = 147;
	// 加注位置
	public static int ACTION_ADD_X = 277;
	// 看牌位置
	public static int ACTION_LOOK_X = 407, ACTION_CMP_X = 537, ACTION_GU_X = 667;
	// 用来放弃准备位置，和孤注 看牌的那个按钮
	public static int ACTION_CHANGE_X=415;
	//准备按钮位置
	public static int ACTION_READY_X = 320,ACTION_READY_Y = 225;
	/**
	 * Lower ready-button y: 18 + 415 = 433, compared with ACTION_READY_Y at 225.
	 */
	public static int ACTION_READY_DOWN_Y = BOTTOM_ROW_OFFSET + 415;
	
	public static int ADD_ACTION_S_X=145,ADD_ACTION_S_Y=400;
	
	// 加注 杂项位置
	
	public static int ADD_ACTION_1 = 0;
	/**
	 * Offsets from ADD_ACTION_1 = 0. The gaps are 95, 95, 105 and 90, so they follow no fixed step
	 * and each must be set on its own.
	 */
	public static int ADD_ACTION_2 = 95;
	public static int ADD_ACTION_3 = 190;
	public static int ADD_ACTION_4 = 295;
	public static int ADD_ACTION_5 = 385;
	// 赢得筹码的初始位置
	public static int CHIP_IN_X_BASE = 250, CHIP_IN_X_RADOM = 250,CHIP_IN_Y_BASE=110,CHIP_IN_Y_RADOM=80;
	
	
	//洗牌发牌
	/**洗牌发牌初始X,Y,角度*/
	public static float DEAL_INIT_X = 500.0f, DEAL_INIT_Y = 6.0f, DEAL_ANGLE= 30f;
}
