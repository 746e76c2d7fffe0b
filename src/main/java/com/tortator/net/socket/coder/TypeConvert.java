/*
 * Stateless helpers that read and write big-endian ints, longs and shorts at an offset, plus hex
 * dumps.
 */
package com.tortator.net.socket.coder;

import com.belvavia.zjh.utils.ByteTo16;

/**
 * Big-endian conversions between numbers and byte arrays.
 */
public class TypeConvert {

	public int byte2int(byte[] b, int off) {
		// Masking each byte with 0xff stops sign extension: bytes 00 00 01 FF give 511, not -1.
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16)
				| ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	public long byte2long(byte[] b, int off) {
		// The low word is masked to 32 bits so a negative low int cannot fill the high half with
		// ones.
		return ((long) byte2int(b, off) << 32) | (byte2int(b, off + 4) & 0xffffffffL);
	}

	public short byte2short(byte[] b, int off) {
		return (short) (((b[off] & 0xff) << 8) | (b[off + 1] & 0xff));
	}

	public void int2byte(int v, byte[] b, int off) {
		b[off] = (byte) (v >> 24);
		b[off + 1] = (byte) (v >> 16);
		b[off + 2] = (byte) (v >> 8);
		b[off + 3] = (byte) v;
	}

	public void long2byte(long v, byte[] b, int off) {
		int2byte((int) (v >> 32), b, off);
		int2byte((int) v, b, off + 4);
	}

	/**
	 * Takes an int but writes only its low 16 bits; 0x12345 becomes 23 45.
	 */
	public void short2byte(int v, byte[] b, int off) {
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	/**
	 * Hex digits of len bytes from off, without separators.
	 */
	public String toHexString(byte[] b, int off, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		// Stops at the array end, so a len past it gives a shorter string instead of an exception.
		for (int i = off; i < off + len && i < b.length; i++)
			sb.append(ByteTo16.toHex(b[i]));
		return sb.toString();
	}

	/**
	 * Hex of len bytes from off, one space before each byte (for log dumps).
	 */
	public String toHexString2(byte[] b, int off, int len) {
		StringBuilder sb = new StringBuilder(len * 3);
		for (int i = off; i < off + len && i < b.length; i++)
			sb.append(' ').append(ByteTo16.toHex(b[i]));
		return sb.toString();
	}
}
