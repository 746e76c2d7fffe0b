/*
 * Runs a one-shot 3-second timer for NetListenerReceiver; when it finishes it allows reconnects
 * again and clears the receiver's timer reference.
 */
package com.belvavia.zjh.utils;

import android.os.CountDownTimer;

class MyCount extends CountDownTimer {
	final NetListenerReceiver receiver;

	public MyCount(NetListenerReceiver receiver) {
		super(3000, 1000);
		this.receiver = receiver;
	}

	@Override
	public void onFinish() {
		receiver.canReconnect = true;
		receiver.countDownTimer = null;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}
}
