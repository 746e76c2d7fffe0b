/*
 * Treats any page title containing error or 404 as a failed load: it drops a queued TO_NORMAL and
 * sends TO_NETWORKERROR so the WebView is hidden.
 */
package com.belvavia.zjh.pop.hall;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NoticePopChromeClient extends WebChromeClient{
	final NoticePop outerPop;

	NoticePopChromeClient(NoticePop outer){
		super();
		outerPop=outer;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if(title.contains("error") || title.contains("404")){
			outerPop.loadHandler.removeMessages(NoticePopHandler.TO_NORMAL);
			outerPop.loadHandler.sendEmptyMessage(NoticePopHandler.TO_NETWORKERROR);
		}
		super.onReceivedTitle(view, title);
	}
}
