/*
 * Static tables of animation images and their packed frame data, looked up by position. Each asset
 * array and its DATA array are parallel and must keep the same length and order. GIFT_NAMES is
 * read from app resources when the class is initialized, so GameApp.instance() must be ready
 * before any ResConst field is first used. Gift tables take the gift id minus 1; vehicle tables
 * take the vehicle id minus 13, so ids 13 to 20 cover the eight entries.
 */
package com.belvavia.zjh.game.data;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

/**
 * 房间里的动画图片表。
 * 动画数据 = 列数<<8 | 行数<<4 | 循环次数；GifSprite 与 UserEnterGifSprite 按单行长条取帧
 * (列数为1，行数就是横排的帧数)，一帧 GifSprite 125x125，UserEnterGifSprite 200x157。
 */
public class ResConst {
	/** 1列4帧，放2遍 */
	private static final int STRIP_4_TWICE = 0x142;
	/** 1列4帧，放1遍 */
	private static final int STRIP_4_ONCE = 0x141;

	/** 比牌闪光，5帧轮换 */
	public static final String[] COMPARE_FLASH = { "room/anim/cmp_flash_1.png", "room/anim/cmp_flash_2.png",
			"room/anim/cmp_flash_3.png", "room/anim/cmp_flash_4.png", "room/anim/cmp_flash_5.png" };

	/** 赢钱时飞的金币 */
	public static final String[] RESULT_GOLD = { "room/anim/gold_1.png", "room/anim/gold_2.png" };

	/** 送礼的系统消息，礼物id-1 取下标，参数：收礼人，送礼人 */
	public static final String[] GIFT_NAMES = GameApp.instance().getResources().getStringArray(R.array.gift_names);

	/** 礼物到达后的动画，礼物id-1 取下标 */
	public static final String[] GIFT_ASSETS = { "room/gift/gift_1.png", "room/gift/gift_2.png", "room/gift/gift_3.png",
			"room/gift/gift_4.png", "room/gift/gift_5.png" };
	/**
	 * Five entries, one for each GIFT_ASSETS image, so gift ids run from 1 to 5.
	 */
	public static final int[] GIFT_DATA = { STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE };

	/** 座驾入场动画，座驾id-13 取下标 */
	public static final String[] ENTER_GIF_ASSETS = { "room/trans/enter_13.png", "room/trans/enter_14.png",
			"room/trans/enter_15.png", "room/trans/enter_16.png", "room/trans/enter_17.png", "room/trans/enter_18.png",
			"room/trans/enter_19.png", "room/trans/enter_20.png" };
	/**
	 * Entrance animations play once, while gifts and chat faces loop twice.
	 */
	public static final int[] ENTER_GIF_DATA = { STRIP_4_ONCE, STRIP_4_ONCE, STRIP_4_ONCE, STRIP_4_ONCE, STRIP_4_ONCE,
			STRIP_4_ONCE, STRIP_4_ONCE, STRIP_4_ONCE };

	/** 座位上的座驾标志，座驾id-13 取下标 */
	public static final int[] TRANS_TING_ASSETS = { R.drawable.motoring1, R.drawable.motoring2, R.drawable.motoring3,
			R.drawable.motoring4, R.drawable.motoring5, R.drawable.motoring6, R.drawable.motoring7, R.drawable.motoring8 };

	/** 普通表情，与 ChatGifNormalAdapter 的格子同序 */
	public static final String[] GIF_ASSETS_NORMAL = { "room/gif/normal_0.png", "room/gif/normal_10.png",
			"room/gif/normal_11.png", "room/gif/normal_12.png", "room/gif/normal_13.png", "room/gif/normal_14.png",
			"room/gif/normal_15.png", "room/gif/normal_16.png", "room/gif/normal_17.png", "room/gif/normal_1.png",
			"room/gif/normal_2.png", "room/gif/normal_3.png", "room/gif/normal_4.png", "room/gif/normal_5.png",
			"room/gif/normal_6.png", "room/gif/normal_7.png", "room/gif/normal_8.png" };
	/**
	 * The index is the grid position, not the number in the file name: index 1 is normal_10 and
	 * index 9 is normal_1.
	 */
	public static final int[] GIF_DATA_NORMAL = { STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE,
			STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE,
			STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE };

	/** VIP表情，与 ChatMsgPop 的 VIP 格子同序 */
	public static final String[] GIF_ASSETS_VIP = { "room/gif/vip_1.png", "room/gif/vip_2.png", "room/gif/vip_7.png",
			"room/gif/vip_8.png", "room/gif/vip_9.png", "room/gif/vip_10.png", "room/gif/vip_11.png",
			"room/gif/vip_12.png", "room/gif/vip_13.png", "room/gif/vip_3.png", "room/gif/vip_4.png",
			"room/gif/vip_5.png", "room/gif/vip_6.png", "room/gif/vip_14.png", "room/gif/vip_15.png",
			"room/gif/vip_16.png", "room/gif/vip_18.png", "room/gif/vip_19.png", "room/gif/vip_20.png",
			"room/gif/vip_21.png", "room/gif/vip_17.png" };
	/**
	 * Twenty-one entries to match GIF_ASSETS_VIP, whose order also skips around, with vip_17 last.
	 */
	public static final int[] GIF_DATA_VIP = { STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE,
			STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE,
			STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE,
			STRIP_4_TWICE, STRIP_4_TWICE, STRIP_4_TWICE };
}
