/*
 * Maps an amount to a chip image name and back, using the ascending MONEYS table and the fixed
 * prefix and suffix.
 */
package com.belvavia.zjh.game.data;

/**
 * 筹码面值与图片。图片名带面值(room/chips/chip_500.png)，按图片取回面值。
 */
public class ChipData {
	private static final String PREFIX = "room/chips/chip_";
	private static final String SUFFIX = ".png";
	/** 面值从小到大 */
	private static final int[] MONEYS = { 100, 500, 1000, 5000, 10000, 20000, 50000, 100000, 500000, 1000000 };

	/**
	 * 不超过 money 的最大面值的图片
	 */
	public static String getChipRes(int money) {
		return getChipRes(money, 0);
	}

	/**
	 * 不超过 money 的最大面值，再往下(负数)或往上挪 steps 档，超出两头取最小或最大面值
	 */
	public static String getChipRes(int money, int steps) {
		int i = MONEYS.length - 1;
		// Example: 7000 walks down to index 3 (5000), and steps -1 then gives 1000. Amounts below
		// 100 stop the loop at index 0.
		while (i > 0 && MONEYS[i] > money) {
			i--;
		}
		i += steps;
		if (i < 0) {
			i = 0;
		} else if (i >= MONEYS.length) {
			i = MONEYS.length - 1;
		}
		return PREFIX + MONEYS[i] + SUFFIX;
	}

	/**
	 * 图片对应的面值，不是筹码图片时为 0
	 */
	public static int getChipMoney(String asset) {
		if (asset == null || !asset.startsWith(PREFIX) || !asset.endsWith(SUFFIX)) {
			return 0;
		}
		try {
			// Parses whatever digits sit between prefix and suffix, even a value that is not in
			// MONEYS.
			return Integer.parseInt(asset.substring(PREFIX.length(), asset.length() - SUFFIX.length()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
