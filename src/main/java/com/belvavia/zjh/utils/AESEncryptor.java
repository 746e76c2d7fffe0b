/*
 * Encrypts and decrypts strings with AES under a key hashed from a seed string, carrying the
 * ciphertext as uppercase hex. encrypt derives the key, enciphers the string's bytes and
 * hex-encodes them; decrypt undoes those steps in reverse. The hex helpers are public and also
 * used on their own.
 */
package com.belvavia.zjh.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {

	private static byte[] deriveKey(byte seed[]) throws NoSuchAlgorithmException, NoSuchProviderException {
		// The same key for the same seed: a seeded SHA1PRNG ("Crypto" provider) no longer exists from
		// Android 7 on, so the key is the first 128 bits of the seed's SHA-256.
		return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
	}
	
	/**
	 * Seed and cleartext are turned to bytes in the platform's default charset, so both ends must
	 * share it.
	 */
	public static String encrypt(String seed,String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] result = cleartext.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		// The bare "AES" name leaves mode and padding to the provider's default, and decrypt must
		// use the same name.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] enc = cipher.doFinal(result);
		return toHex(enc);
	}
	
	/**
	 * Expects the hex produced by encrypt under the same seed; a different seed or altered text
	 * makes doFinal throw.
	 */
	public static String decrypt(String seed,String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] enc = toByte(encrypted);
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] result = cipher.doFinal(enc);
		return new String(result);
	}
	
	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	/**
	 * Reads two characters per byte and ignores a trailing odd one; "ff" parses to 255 and
	 * byteValue wraps it to -1, and non-hex text throws NumberFormatException.
	 */
	public static byte[] toByte(String hexString) {
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
					16).byteValue();
		return result;
	}

	public static String toHex(String txtString) {
		return toHex(txtString.getBytes());
	}
	
	/**
	 * Each byte gives its high then low nibble; for 0xA7, stored as -89, the shift gives -6 and
	 * the mask restores 0xA, so the pair is "A7".
	 */
	public static String toHex(byte buf[]) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++)
			result.append(HEX.charAt((buf[i] >> 4) & 0x0f)).append(
					HEX.charAt(buf[i] & 0x0f));
		return result.toString();
	}

	private static final String HEX = "0123456789ABCDEF";
}
