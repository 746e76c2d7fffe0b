/*
 * Forwards messages to Android's Log at debug, info, error and verbose levels; the overloads
 * without a tag use the one fixed tag below.
 */
package com.tortator.util;

import android.util.Log;

import com.tortator.GameApp;

/**
 * Log wrapper. Nothing is written while GameApp.DEBUG is off.
 */
public class LogUtil {
	private static final String TAG = "zjh";

	public static void d(String tag, String msg) {
		// The empty-string concatenation turns a null msg into the text "null", so Log always
		// receives a non-null message.
		if (GameApp.DEBUG)
			Log.d(tag, "" + msg);
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.i(tag, "" + msg);
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.e(tag, "" + msg);
	}

	/**
	 * Only this overload passes the throwable on, so Log prints its stack trace under the fixed
	 * tag.
	 */
	public static void e(String msg, Throwable tr) {
		if (GameApp.DEBUG)
			Log.e(TAG, "" + msg, tr);
	}

	public static void v(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.v(tag, "" + msg);
	}
}
