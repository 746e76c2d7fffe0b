/*
 * Holds the methods the notice page's JavaScript calls. Each one wraps its arguments in a Runnable
 * and posts it to GameApp's handler, because these calls arrive on a WebView thread rather than
 * the UI thread.
 */
package com.belvavia.zjh.pop.hall;

import android.webkit.JavascriptInterface;

import com.tortator.GameApp;
import com.belvavia.zjh.NotProguard;

public class NoticePopJsInterface {
	
	final NoticePop outerPop;

	public NoticePopJsInterface(NoticePop outer){
		this.outerPop = outer;
	}
	
	@JavascriptInterface
	@NotProguard
	public void goRoom(final int roomType){// 进房
		GameApp.instance().handler.post(new GoRoomRunnable(this, roomType));
	}
	
	@JavascriptInterface
	@NotProguard
	public void goDice(){// 摇骰子
		GameApp.instance().handler.post(new GoDiceRunnable(this));
	}
	
	@JavascriptInterface
	@NotProguard
	public void payCenter(final int payType, final double amount, final String subject, final int channel){// 充值
		GameApp.instance().handler.post(new PayCenterRunnable(this, payType, 
				amount, subject, channel));
	}

	@JavascriptInterface
	@NotProguard
	public void invite(){// 邀请
		GameApp.instance().handler.post(new InviteRunnable(this));
	}
}
