/*
 * Stream helpers: a close that ignores null streams and close errors, a buffered copy that counts
 * bytes, and a read of a whole stream into a string.
 */
package com.tortator.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	public static void closeQuietly(InputStream in) {
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Copies all of in to out and returns the byte count.
	 */
	public static int copy(InputStream in, OutputStream out) throws IOException {
		// Copies in 4096-byte chunks until read reports -1, so the whole stream is consumed and
		// left at its end.
		byte[] buf = new byte[4096];
		int count = 0;
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			count += n;
		}
		return count;
	}

	public static String toString(InputStream in, String charset) throws IOException {
		// The whole stream is held in memory before decoding, so a multi-byte character split
		// across chunks is still decoded correctly.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toString(charset);
	}
}
