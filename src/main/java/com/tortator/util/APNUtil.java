/*
 * Reads the active network from ConnectivityManager to tell whether a connection is up and which
 * class it is. Both tip variants build on isNetWorkAvailable. One shows a toast, and the other
 * posts a retry dialog to the main looper and returns false at once, so callers never wait on the
 * user.
 */
package com.tortator.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.CommTipPop;

/**
 * Network checks. The tip variants show a tip when no network is up and may be called from any
 * thread.
 */
public class APNUtil {

	private static Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Static and shared across calls, so only one retry tip exists at a time.
	 */
	private static CommTipPop netTip;

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated the same as having no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetWorkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * GameConfig.NET_STATE_WIFI/2G/3G/4G, or 0 without a connection.
	 */
	public static int getNetWorkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected())
			return 0;
		// Ethernet counts as WIFI here.
		if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET)
			return GameConfig.NET_STATE_WIFI;
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				return GameConfig.NET_STATE_2G;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				return GameConfig.NET_STATE_3G;
			// Any subtype not listed above, LTE among them, falls through to NET_STATE_4G.
			default:
				return GameConfig.NET_STATE_4G;
		}
	}

	/**
	 * Shows a toast when no network is up.
	 */
	public static boolean tipNetWorkAvailable(Context context) {
		if (isNetWorkAvailable(context))
			return true;
		ToastUtil.showMessage(R.string.promet_no_network);
		return false;
	}

	/**
	 * When no network is up, shows a tip with an exit and a retry button (one tip at a time).
	 * Closing it without a button runs retry.
	 */
	public static boolean tipNetWorkAvailable(final Activity act, final Runnable retry, final String msg,
			final String tip, final OnClickListener exitListener, final OnClickListener retryListener) {
		if (isNetWorkAvailable(act))
			return true;
		// Posting lets this run from any thread; the dialog is built on the main looper, and false
		// is returned before it is shown.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// This check runs on the UI thread, so a second call while a tip is up adds
				// nothing.
				if (netTip != null && netTip.isShowing())
					return;
				// A one-element array gives the anonymous listeners a shared flag they can write.
				final boolean[] done = new boolean[1];
				final Runnable onDismiss = new Runnable() {
					@Override
					public void run() {
						// onDismiss is handed to CommTipPop and is also run from
						// onListenerDismiss; the flag keeps retry to a single run.
						if (!done[0]) {
							done[0] = true;
							if (retry != null)
								retry.run();
						}
					}
				};
				netTip = new CommTipPop(act, msg + "\n" + tip, onDismiss, act.getString(R.string.apn_exit),
						act.getString(R.string.apn_retry), new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Setting done before dismissing keeps the dismiss path from also
								// running retry.
								done[0] = true;
								netTip.dismiss();
								if (exitListener != null)
									exitListener.onClick(v);
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								done[0] = true;
								netTip.dismiss();
								if (retryListener != null)
									retryListener.onClick(v);
							}
						}) {
					@Override
					public void onListenerDismiss() {
						onDismiss.run();
					}
				};
				netTip.show();
			}
		});
		return false;
	}
}
