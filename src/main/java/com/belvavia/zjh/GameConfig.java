/*
 * Application-wide constants and lookup tables: room type codes, coin thresholds, ids for tools,
 * gifts, vehicles and VIP items, card kinds and network states. Parallel arrays map a position to
 * a drawable, a name or a price. getSiteName is the only method, and it turns a room code into its
 * display label.
 */
package com.belvavia.zjh;

public class GameConfig {
	/**
	 * NEWTURN and USER_INFO_SHOW both equal 1, so a value alone does not tell which flag it came
	 * from.
	 */
	public static final int NOT_NEWTURN = 0;
	public static final int NEWTURN = 1;
	public static final int USER_INFO_SHOW = 1;
	
	public static final int JSON_OK = 0;
	public static final int MSG_NOT = 0;
	public static final int MSG_OK = 1;
	
	/**
	 * The tens digit separates the ROOM_TOOL, ROOM_YULE, ROOM_PRIVATE, ROOM_BISAI, ROOM_CAIPIAO
	 * and ROOM_MP groups, and the units digit numbers the level; the normal rooms use
	 * NORMAL_SITE_1 to NORMAL_SITE_4 below.
	 */
	public static final int ROOM_TOOL_1 = 11;
	public static final int ROOM_TOOL_2 = 12;
	public static final int ROOM_TOOL_3 = 13;
	
	public static final int ROOM_YULE_1 = 21;
	public static final int ROOM_PRIVATE_1 = 31;
	public static final int ROOM_BISAI_1 = 41;
	public static final int ROOM_BISAI_2 = 42;
	public static final int ROOM_CAIPIAO = 51;
	public static final int ROOM_MP = 61;
	
	/**
	 * Network states are bytes from 1 to 4.
	 */
	public static final byte NET_STATE_WIFI = 1;
	public static final byte NET_STATE_2G = 2;
	public static final byte NET_STATE_3G = 3;
	public static final byte NET_STATE_4G = 4;
	
	//工具使用条件
	public static final int LIMIT_ROOM_TOOL_1 = 100;
	/**
	 * The tool-room thresholds match the first three normal-room ones; only the normal rooms have
	 * a fourth tier of 1000000.
	 */
	public static final int LIMIT_ROOM_TOOL_2 = 100000;
	public static final int LIMIT_ROOM_TOOL_3 = 500000;
	
	public static final int LIMIT_ROOM_NORMAL_1= 100;
	public static final int LIMIT_ROOM_NORMAL_2 = 100000;
	public static final int LIMIT_ROOM_NORMAL_3 = 500000;
	public static final int LIMIT_ROOM_NORMAL_4 = 1000000;
	public static final int LIMIT_ROOM_YULE_1 = 100000;
	
	public static final int SEX_MAN = 0;
	public static final int SEX_WOMAN = 1;
	
	public static final byte MESSAGE_GIF = 1;
	public static final byte MESSAGE_COMMOM = 2;
	public static final byte MESSAGE_STRING = 3;
	
	//工具id
	public static final int TOOL_CHANGE_ID = 1;
	public static final int TOOL_KICK_ID = 2;
	public static final int TOOL_CMPNO_ID = 3;
	public static final int TOOL_BROAD_ID = 4;
	public static final int TOOL_CMP6_ID = 5;
	
	//是否放弃牌
	public static final int IS_NO_GIVEUP = 0;
	public static final int IS_GIVEUP = 1;
	//是否看牌
	public static final int IS_NO_LOOK = 0;
	public static final int IS_LOOK = 1;
	
	//转盘座驾id
	public static final int TRAN_ID_1 = 13;
	/**
	 * TRAN_ID_1 to TRAN_ID_8 are 13 to 20, the same ids as zuojiaId, while TRAN_ID_9 to TRAN_ID_11
	 * use 9 to 11.
	 */
	public static final int TRAN_ID_2 = 14;
	public static final int TRAN_ID_3 = 15;
	public static final int TRAN_ID_4 = 16;
	public static final int TRAN_ID_5 = 17;
	public static final int TRAN_ID_6 = 18;
	public static final int TRAN_ID_7 = 19;
	public static final int TRAN_ID_8 = 20;
	public static final int TRAN_ID_9 = 9;
	public static final int TRAN_ID_10 = 10;
	public static final int TRAN_ID_11 = 11;
	
	//兑换类型
	public static final int CONVERT_NUM = 10;
	/**
	 * CONVERT_NUM is 10, the same as the length of duihuanImg.
	 */
	public static final int TRANS_NUM = 8;
	public static final int VIP_NUM = 3;
	
	public static final int IS_VIP = 1;
	public static final int IS_NO_VIP = 0;
	
	/**=============礼物id
	 * 1：鲜花，
	 * 2：鸡蛋，
	 * 3：炸弹，
	 * 4：钻戒，
	 * 5：城堡
	 */
	public static final int GIFT_1 = 1;
	public static final int GIFT_2 = 2;
	public static final int GIFT_3 = 3;
	public static final int GIFT_4 = 4;
	public static final int GIFT_5 = 5;
	
	/**
	 * 1：鲜花，3000，
	 *	2：鸡蛋，3000，
	 *	3：炸弹，10000，
	 *	4：钻戒，60000，
	 * 5：城堡，300000
	 * */
	public static int[] GiftIds = new int[]{
		1,2,3,4,5
	};
	/**
	 * GiftIds, GiftDrawIDs and GiftMoneys are parallel: position i holds gift id i+1, its image
	 * and its price, so gift 4 is gift_04 at 60000. They are static but not final, so a write to
	 * any element changes it for the whole process.
	 */
	public static int[] GiftDrawIDs = new int[]{
		R.drawable.gift_01,
		R.drawable.gift_02,
		R.drawable.gift_03,
		R.drawable.gift_04,
		R.drawable.gift_05,
	};
	public static int[] GiftMoneys = new int[]{
		3000,3000,10000,60000,300000
	};
	
	//豪华转盘开始id
	public static int TRAN_INDEX = 13;
	
	public static final int GIFT_XIANHUA = 1;
	public static final int GIFT_JIDAN = 2;
	public static final int GIFT_ZHADAN = 3;
	public static final int GIFT_ZUANJIE = 4;
	public static final int GIFT_CHENGBAO = 5;
	
	public static final String[] zuojiaName = new String[]
	{"逐浪","征服者","火狐","飞翼","灵焰之风","复苏之风","雷鸣风暴","黄金跑车"};
	
	/**
	 * zuojiaName, zuojiaId and zuojiaImg each have eight entries in the same order, with
	 * TRAN_INDEX (13) as the first id: id 20 sits at index 20 - 13 = 7, 黄金跑车 with motoring8.
	 */
	public static final int[] zuojiaId = new int[]
	{13,14,15,16,17,18,19,20};
	public static final int[] zuojiaImg = new int[]
	{R.drawable.motoring1,R.drawable.motoring2,R.drawable.motoring3,R.drawable.motoring4
			,R.drawable.motoring5,R.drawable.motoring6,R.drawable.motoring7,R.drawable.motoring8};
	
	public static final byte CARD_JINHUA = 1;
	public static final byte CARD_SHUNJIN = 2;
	public static final byte CARD_BAOZHI = 3;
	
	//兑换礼物
	public static final int[] duihuanImg = new int[]{R.drawable.convert1,R.drawable.convert2,R.drawable.convert3
		,R.drawable.gems_icon_7,R.drawable.vip_yin,R.drawable.vip_tong,R.drawable.gems_icon_4,R.drawable.tool_broad,
		R.drawable.coins_icon_5,R.drawable.tool_tiren};
	
	//vip中心购买
	public static final int vipbuy_con1 = 1;
	public static final int vipbuy_con2 = 2;
	public static final int vipbuy_con3 = 3;
	public static final int vipbuy_con4 = 4;
	public static final int vipbuy_con5 = 5;
	public static final int vipbuy_con6 = 6;
	public static final int vipbuy_con7 = 7;
	public static final int vipbuy_con8 = 8;
	public static final int vipbuy_con9 = 9;
	public static final int vipbuy_con10 = 10;
	
	/**
	 * Index 0 is vip_tong, 1 is vip_yin and 2 is vip_jin.
	 */
	public static final int[] vipImg = new int[]{R.drawable.vip_tong,R.drawable.vip_yin,R.drawable.vip_jin};
	public static String getSiteName(int roomType) {
		// Codes with no case, such as ROOM_CAIPIAO (51) or ROOM_MP (61), return the empty string
		// and never null.
		String getResult = "";
		switch (roomType) {
		// NORMAL_SITE_1 to NORMAL_SITE_4 are declared further down, but as compile-time constants
		// they are valid case labels here. For example, code 12 matches ROOM_TOOL_2 and returns
		// 中级场(千王).
		case NORMAL_SITE_1:
			getResult = "初级场(普通)";
			break;
		case NORMAL_SITE_2:
			getResult = "中级场(普通)";
			break;
		case NORMAL_SITE_3:
			getResult = "高级场(普通)";
			break;
		case NORMAL_SITE_4:
			getResult = "富豪场(普通)";
			break;
		case ROOM_TOOL_1:
			getResult = "初级场(千王)";
			break;
		case ROOM_TOOL_2:
			getResult = "中级场(千王)";
			break;
		case ROOM_TOOL_3:
			getResult = "高级场(千王)";
			break;
		case ROOM_YULE_1:
			getResult = "摇骰子";
			break;
		case ROOM_PRIVATE_1:
			getResult = "私人场";
			break;
		case ROOM_BISAI_1:
			getResult = "赢金币(比赛)";
			break;
		case ROOM_BISAI_2:
			getResult = "赢话费(比赛)";
			break;
		default:
			break;
		}
		return getResult;
	}
	 public static final int READY = 1;
	 public static final int NOREADY = 0;
	
	 public static final int NORMAL_SITE_1 = 1;
	 public static final int NORMAL_SITE_2 = 2;
	 public static final int NORMAL_SITE_3 = 3;
	 public static final int NORMAL_SITE_4 = 4;
	 /**
	  * ROOM_TYPE_WAIT and ROOM_TYPE_PLAY take 0 and 1, the same values as NOREADY and READY.
	  */
	 public static final int ROOM_TYPE_WAIT = 0;
	 public static final int ROOM_TYPE_PLAY = 1;
}
