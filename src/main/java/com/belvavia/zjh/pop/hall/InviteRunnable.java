/*
 * Shows a SettingPop over the notice popup's activity when the page calls invite.
 */
package com.belvavia.zjh.pop.hall;

import com.belvavia.zjh.pop.SettingPop;

class InviteRunnable implements Runnable{
	final NoticePopJsInterface outerJsi;

	InviteRunnable(NoticePopJsInterface ctx) {
		this.outerJsi=ctx;
	}

	@Override
	public void run() {
		SettingPop pop = new SettingPop(outerJsi.outerPop.ctx);
		pop.show();
	}
	
}
