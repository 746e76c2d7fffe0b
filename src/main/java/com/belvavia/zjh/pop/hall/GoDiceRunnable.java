/*
 * Starts DiceActivity with room 21's address from Common, running on the app handler after goDice
 * posts it.
 */
package com.belvavia.zjh.pop.hall;

import android.content.Intent;

import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.utils.Common;

class GoDiceRunnable implements Runnable{
	final NoticePopJsInterface outerJsi;

	GoDiceRunnable(NoticePopJsInterface ctx) {
		this.outerJsi=ctx;
	}

	@Override
	public void run() {
		Intent i = new Intent(outerJsi.outerPop.ctx, DiceActivity.class);
		String ip = Common.getRoomIp(outerJsi.outerPop.ctx, 21);
		int port = Common.getRoomPort(21);
		// A null ip aborts silently; unlike GoRoomRunnable there is no fallback address.
		if(ip!=null){
			i.putExtra("ip", ip);
			i.putExtra("port", port);
			outerJsi.outerPop.ctx.startActivity(i);
		}
	}
	
}
