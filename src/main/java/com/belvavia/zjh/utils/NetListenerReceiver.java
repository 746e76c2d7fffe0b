/*
 * Reacts to connectivity-change broadcasts by reconnecting the hall's IM socket and, if a game
 * screen is current, logging back into the room. A flag together with MyCount limits this to one
 * reconnect per 3 seconds. The first broadcast each instance receives is ignored.
 */
package com.belvavia.zjh.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tortator.GameApp;
import com.belvavia.zjh.ActGameLand;

public class NetListenerReceiver extends BroadcastReceiver {
	public static final String TAG = "NetListenerReceiver";
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * These fields are package-private so that MyCount can reset canReconnect and countDownTimer.
	 */
	MyCount countDownTimer;
	boolean connected = false;
	boolean reconnecting = false;
	boolean firstReceived = false;
	boolean canReconnect = true;

	/**
	 * 注意：没有可用的网络连接时返回 true，已连接时返回 false
	 */
	public static boolean isConnectionAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info == null || !info.isConnected())
				return true;
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if (TextUtils.equals(intentAction, CONNECTIVITY_CHANGE_ACTION)) {
			// The first broadcast is skipped whatever network state it reports.
			if (firstReceived == false) {
				firstReceived = true;
				return;
			}

			// Because isConnectionAvailable returns false when connected, this branch runs when a
			// network is up.
			if (canReconnect && !isConnectionAvailable(context)) {
				GameApp.instance().Hall.connectImSocket();
				if (GameApp.instance().currentAct instanceof ActGameLand) {
					ActGameLand currentGame = (ActGameLand) GameApp.instance().currentAct;
					currentGame.login_room();
				}
				// canReconnect stays false until MyCount.onFinish runs 3 s later. The null check
				// means only one timer runs at a time.
				canReconnect = false;
				if (countDownTimer == null) {
					countDownTimer = new MyCount(this);
					countDownTimer.start();
				}

			}
		}
	}
}
