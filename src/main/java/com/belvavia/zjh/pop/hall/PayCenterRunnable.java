/*
 * Opens RechargeCenterPop with the pay type, amount, subject and channel the page passed to
 * payCenter, keeping them in final fields until the posted run executes on the app handler.
 */
package com.belvavia.zjh.pop.hall;

import com.belvavia.zjh.pop.RechargeCenterPop;

class PayCenterRunnable implements Runnable{
	final NoticePopJsInterface outerJsi;

	PayCenterRunnable(NoticePopJsInterface ctx, int payType, double amount, String subject, int channel) {
		this.outerJsi=ctx;
		this.payType=payType;
		this.amount=amount;
		this.subject=subject;
		this.channel=channel;
	}

	private final int payType;
	private final double amount;
	private final String subject;
	private final int channel;
	
	@Override
	public void run() {
		RechargeCenterPop pop = new RechargeCenterPop(outerJsi.outerPop.ctx, payType, amount, subject, channel);
		pop.show();
	}
	
}
