/*
 * Encodes bytes with Android's Base64 in NO_WRAP mode, so the output never contains line breaks,
 * and encodes text through its UTF-8 bytes.
 */
package com.tortator.util;

import android.util.Base64;

public class Base64Coder {

	public static char[] encode(byte[] in) {
		return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
	}

	public static String encodeString(String s) {
		try {
			return new String(encode(s.getBytes("UTF-8")));
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 support is required on every Java platform, so this wrap into an unchecked
			// exception only satisfies the compiler.
			throw new RuntimeException(e);
		}
	}
}
