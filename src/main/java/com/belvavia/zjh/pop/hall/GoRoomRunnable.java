/*
 * Opens ActGameLand for the room type the page passed to goRoom, adding roomType, ip and port as
 * extras; it runs on the app handler after being posted.
 */
package com.belvavia.zjh.pop.hall;

import android.content.Intent;

import com.tortator.GameApp;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.utils.Common;

class GoRoomRunnable implements Runnable{
	final NoticePopJsInterface outerJsi;

	GoRoomRunnable(NoticePopJsInterface ctx, int roomType) {
		this.outerJsi=ctx;
		this.roomType=roomType;
	}

	private final int roomType;
	
	@Override
	public void run() {
		// When ActGameLand is already the current activity nothing happens, so a second game
		// screen is never started over it.
		if(!(GameApp.instance().currentAct instanceof ActGameLand)){
			Intent i = new Intent(outerJsi.outerPop.ctx, ActGameLand.class);
			i.putExtra("roomType", roomType);
			String ip = Common.getRoomIp(outerJsi.outerPop.ctx, roomType);
			// Null or "0" both fall back to HttpConfig.IP; in the same way a port of 0 or below
			// becomes 12704.
			if(ip == null || ip.equals("0")){
				ip = com.belvavia.zjh.net.http.HttpConfig.IP;
			}
			int port = Common.getRoomPort(roomType);
			if(port <= 0){
				port=12704;
			}
			i.putExtra("ip", ip);
			i.putExtra("port", port);
			outerJsi.outerPop.ctx.startActivity(i);
		}
	}
	
}
