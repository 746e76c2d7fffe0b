/*
 * Applies the notice popup's state changes on its handler thread, driven by messages from the web
 * and chrome clients.
 */
package com.belvavia.zjh.pop.hall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NoticePopHandler extends Handler{
	final NoticePop outerPop;

	NoticePopHandler(NoticePop outer){
		super();
		outerPop=outer;
	}
	
	/**
	 * TO_NORMAL arrives 100 ms after a page finishes; it re-arms firstLoad and hides the title.
	 */
	static final int TO_NORMAL = 0;
	static final int TO_NETWORKLOADING = 1;
	static final int TO_TOWEBPAGE = 2;
	static final int TO_NETWORKERROR = 3;
	
	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
	        case TO_NORMAL:{
	        	outerPop.firstLoad = true;
	        	outerPop.titleView.setVisibility(View.GONE);
	        }break;
	        case TO_NETWORKLOADING:{
	        	outerPop.titleView.setVisibility(View.VISIBLE);
	        }break;
	        case TO_TOWEBPAGE:{// 跳转
	        	// An empty pendingUrl means no link was captured, so no BrowerPop opens.
	        	if(outerPop.pendingUrl.length() > 0){
	        		BrowerPop pop = new BrowerPop(outerPop.ctx, outerPop.pendingUrl);
	        		pop.show();
	        	}
	        }break;
	        case TO_NETWORKERROR:{
	        	// Only the WebView is hidden; nothing in this handler shows it again.
	        	outerPop.webView.setVisibility(View.GONE);
	        }break;
        default:
            break;
        }
        super.handleMessage(msg);
	}
}
