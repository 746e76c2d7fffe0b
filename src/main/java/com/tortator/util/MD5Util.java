/*
 * Hashes a string's UTF-8 bytes with the platform MD5 digest and renders the 16-byte result as 32
 * hex characters.
 */
package com.tortator.util;

import java.security.MessageDigest;

public class MD5Util {

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes of str.
	 */
	public static String MD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (int i = 0; i < digest.length; i++) {
				// The mask after the shift drops sign extension: byte -1 shifted gives -1, masked
				// gives 15, written 'f'; a byte 0x3A yields "3" then "a".
				sb.append(Character.forDigit((digest[i] >> 4) & 0xf, 16));
				sb.append(Character.forDigit(digest[i] & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any checked failure of the digest lookup or the encoding becomes unchecked, so
			// callers never handle exceptions.
			throw new RuntimeException(e);
		}
	}
}
