/*
 * Converts one byte to its two uppercase hex digits.
 */
package com.belvavia.zjh.utils;

public class ByteTo16 {

	/**
	 * byte转16进制
	 */
	public static final String toHex(byte b) {
		return "" + "0123456789ABCDEF".charAt(0xf & (b >> 4))
				+ "0123456789ABCDEF".charAt(b & 0xf);
	}

}
