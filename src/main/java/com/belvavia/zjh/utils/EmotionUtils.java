/*
 * Maps bracketed emoticon tokens to drawable resource ids, using one table for the normal set and
 * one for the VIP set. Both maps are filled once by the static initializer when the class loads.
 * Each lookup method reads one map and returns 0 for a token it does not hold.
 */
package com.belvavia.zjh.utils;

import com.belvavia.zjh.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EmotionUtils implements Serializable{
	/**
	 * Holds the keys "[baobei_1]" to "[baobei_23]", mapped to vip_real_1 to vip_real_23. The map
	 * is public and mutable, so a put from any caller changes what getVipResidByName finds.
	 */
	public static Map emojiVipMap = new HashMap();
	/**
	 * Holds the keys "[normal_1]" to "[normal_17]", mapped to nvip_real_1 to nvip_real_17;
	 * getNotVipResidByName reads only this map.
	 */
	public static Map emojiNotVipMap = new HashMap();
	static{
		

		// Runs once at class load, before either getter can run, so the getters never see these
		// maps empty. Each token's number matches its drawable's number, so a new emoticon needs
		// both a put here and a drawable with that number.
		emojiNotVipMap.put("[normal_1]", 	R.drawable.nvip_real_1);
		emojiNotVipMap.put("[normal_2]", 	R.drawable.nvip_real_2);
		emojiNotVipMap.put("[normal_3]", 	R.drawable.nvip_real_3);
		emojiNotVipMap.put("[normal_4]", 	R.drawable.nvip_real_4);
		emojiNotVipMap.put("[normal_5]", 	R.drawable.nvip_real_5);
		emojiNotVipMap.put("[normal_6]", 	R.drawable.nvip_real_6);
		emojiNotVipMap.put("[normal_7]", 	R.drawable.nvip_real_7);
		emojiNotVipMap.put("[normal_8]", 	R.drawable.nvip_real_8);
		emojiNotVipMap.put("[normal_9]", 	R.drawable.nvip_real_9);
		
		emojiNotVipMap.put("[normal_10]", 	R.drawable.nvip_real_10);
		emojiNotVipMap.put("[normal_11]", 	R.drawable.nvip_real_11);
		emojiNotVipMap.put("[normal_12]", 	R.drawable.nvip_real_12);
		emojiNotVipMap.put("[normal_13]",	R.drawable.nvip_real_13);
		emojiNotVipMap.put("[normal_14]", 	R.drawable.nvip_real_14);
		emojiNotVipMap.put("[normal_15]", 	R.drawable.nvip_real_15);
		emojiNotVipMap.put("[normal_16]", 	R.drawable.nvip_real_16);
		emojiNotVipMap.put("[normal_17]", 	R.drawable.nvip_real_17);
		
		
		
		// The VIP tokens use their own prefix, so a given token matches in only one of the two
		// maps.
		emojiVipMap.put("[baobei_1]", 	R.drawable.vip_real_1);
		emojiVipMap.put("[baobei_2]", 	R.drawable.vip_real_2);
		emojiVipMap.put("[baobei_3]", 	R.drawable.vip_real_3);
		emojiVipMap.put("[baobei_4]", 	R.drawable.vip_real_4);
		emojiVipMap.put("[baobei_5]", 	R.drawable.vip_real_5);
		emojiVipMap.put("[baobei_6]", 	R.drawable.vip_real_6);
		emojiVipMap.put("[baobei_7]", 	R.drawable.vip_real_7);
		emojiVipMap.put("[baobei_8]", 	R.drawable.vip_real_8);
		emojiVipMap.put("[baobei_9]", 	R.drawable.vip_real_9);
		
		emojiVipMap.put("[baobei_10]", R.drawable.vip_real_10);
		emojiVipMap.put("[baobei_11]", R.drawable.vip_real_11);
		emojiVipMap.put("[baobei_12]", R.drawable.vip_real_12);
		emojiVipMap.put("[baobei_13]", R.drawable.vip_real_13);
		emojiVipMap.put("[baobei_14]", R.drawable.vip_real_14);
		emojiVipMap.put("[baobei_15]", R.drawable.vip_real_15);
		emojiVipMap.put("[baobei_16]", R.drawable.vip_real_16);
		emojiVipMap.put("[baobei_17]", R.drawable.vip_real_17);
		emojiVipMap.put("[baobei_18]", R.drawable.vip_real_18);
		emojiVipMap.put("[baobei_19]", R.drawable.vip_real_19);
		emojiVipMap.put("[baobei_20]", R.drawable.vip_real_20);
		emojiVipMap.put("[baobei_21]", R.drawable.vip_real_21);
		emojiVipMap.put("[baobei_22]", R.drawable.vip_real_22);
		emojiVipMap.put("[baobei_23]", R.drawable.vip_real_23);
	}
	
	/**
	 * Matches the whole token exactly, brackets included: "[normal_3]" gives the id of
	 * nvip_real_3, but "normal_3" or "[normal_18]" gives 0. A null name also gives 0, because
	 * HashMap.containsKey(null) is false here. Callers must read 0 as "no emoticon".
	 */
	public static int getNotVipResidByName(String name) {
		int id=0;
		// Checking containsKey first stops the Integer cast from unboxing a null get result for an
		// unknown key.
		id = emojiNotVipMap.containsKey(name) ? (Integer) emojiNotVipMap
				.get(name) : 0;

		return id == 0 ? 0 : id;
	}
	/**
	 * Follows the same rules as getNotVipResidByName but against the VIP map, so only "[baobei_1]"
	 * to "[baobei_23]" give a nonzero id.
	 */
	public static int getVipResidByName(String name) {
		
		int id=0;
		id = emojiVipMap.containsKey(name) ? (Integer) emojiVipMap
				.get(name) : 0;
		
		return id == 0 ? 0 : id;
	}
}
