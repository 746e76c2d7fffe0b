/*
 * Splits a coin count into single digits for display, as strings or as ints. getNumber covers
 * values below one hundred million. From ten thousand upward it keeps only the digits of the count
 * in ten-thousands and appends "-1" as a marker, so 1234567 becomes ["1","2","3","-1"]. getNumbers
 * covers values of up to three digits.
 */
package com.belvavia.zjh.utils;

public class SplitNumber {

	/**
	 * 按位拆分小于一亿的数
	 * 
	 * @param coins
	 * @return 每位数字组成的数组，如 999-->[9,9,9]；一万及以上时只保留万位及以上各位，末位为 "-1"；超出范围时为 null
	 */
	public static String[] getNumber(int coins) {
		int tmp = coins;
		String[] result = null;
		String str = "";
		// Negative values also take this branch, so -5 gives the single element "-5".
		if (tmp < 10) {
			result = new String[1];
			result[0] = String.valueOf(tmp);
		} else if (tmp == 10) {
			result = new String[2];
			result[0] = "1";
			result[1] = "0";
		} else if (10 < tmp && tmp < 100) {
			result = new String[2];
			str = new String(tmp + "");
			// Takes the tens digit by division and the units digit from the last character: 47
			// gives "4" and "7".
			result[0] = String.valueOf(tmp / 10);
			result[1] = str.substring(str.length() - 1);
		} else if (100 <= tmp && tmp < 1000) {
			result = new String[3];
			str = String.valueOf(tmp);
			result[0] = str.substring(0, 1);
			result[1] = str.substring(1, 2);
			result[2] = str.substring(2, 3);
		} else if (1000 <= tmp && tmp < 10000) {
			result = new String[4];
			str = String.valueOf(tmp);
			result[0] = str.substring(0, 1);
			result[1] = str.substring(1, 2);
			result[2] = str.substring(2, 3);
			result[3] = str.substring(3, 4);
		}else if (10000 <= tmp && tmp < 100000) {
			// For 10000 to 99999, only the ten-thousands digit is kept: 56789 gives ["5","-1"].
			result = new String[2];
			str = String.valueOf(tmp);
			result[0] = str.substring(0, 1);
			result[1] = "-1";
		}else if (100000 <= tmp && tmp < 1000000) {
			result = new String[3];
			str = String.valueOf(tmp);
			result[0] = str.substring(0, 1);
			result[1] = str.substring(1, 2);
			result[2] = "-1";
		}else if (1000000 <= tmp && tmp < 10000000) {
			result = new String[4];
			str = String.valueOf(tmp);
			result[0] = str.substring(0, 1);
			result[1] = str.substring(1, 2);
			result[2] = str.substring(2, 3);
			result[3] = "-1";
		}else if (10000000 <= tmp && tmp < 100000000) {
			result = new String[5];
			str = String.valueOf(tmp);
			result[0] = str.substring(0, 1);
			result[1] = str.substring(1, 2);
			result[2] = str.substring(2, 3);
			result[3] = str.substring(3, 4);
			result[4] = "-1";
		}
		// Values of 100000000 or more match no branch, so the result is null.
		return result;
	}

	/**
	 * 按位拆分三位以内的数
	 * 
	 * @param coins
	 * @return 每位数字组成的数组，如 999-->[9,9,9]
	 */
	public static int[] getNumbers(int coins) {
		int tmp = coins;
		int[] result = null;
		String str = "";
		// Negative values give a one-element array holding the value itself.
		if (tmp < 10) {
			result = new int[1];
			result[0] = tmp;
		} else if (tmp == 10) {
			result = new int[2];
			result[0] = 1;
			result[1] = 0;
		} else if (10 < tmp && tmp < 100) {
			result = new int[2];
			str = new String(tmp + "");
			result[0] = tmp / 10;
			result[1] = Integer.parseInt(str.substring(str.length() - 1));
		} else if (tmp >= 100 ) {
			str = new String(tmp + "");
			result = new int[3];
			// For three-digit values each slice is one character: 472 gives "4", "7" and "2", so
			// the result is [4,7,2].
			result[0] = Integer.parseInt(str.substring(0, str.length() - 2));
			result[1] = Integer.parseInt(str.substring(1, str.length() - 1));
			result[2] = Integer.parseInt(str.substring(2, str.length()+0));
		}
		return result;
	}
}
