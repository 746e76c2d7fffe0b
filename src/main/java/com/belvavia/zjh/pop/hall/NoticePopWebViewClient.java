/*
 * Tracks page loading for the notice popup and opens clicked links in BrowerPop windows instead of
 * navigating the WebView.
 */
package com.belvavia.zjh.pop.hall;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticePopWebViewClient extends WebViewClient{
	final NoticePop outerPop;

	NoticePopWebViewClient(NoticePop outer){
		super();
		outerPop=outer;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The 100 ms delay lets a following onPageStarted, such as a redirect, cancel TO_NORMAL,
		// so the title stays up between pages.
		outerPop.loadHandler.sendEmptyMessageDelayed(NoticePopHandler.TO_NORMAL, 100);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, 
			Bitmap favicon) {
		// The first start of a cycle shows the title; later starts before TO_NORMAL fires cancel
		// the pending hide.
		if(outerPop.firstLoad){
			outerPop.firstLoad = false;
			outerPop.loadHandler.sendEmptyMessage(NoticePopHandler.TO_NETWORKLOADING);
		}
		else{
			outerPop.loadHandler.removeMessages(NoticePopHandler.TO_NORMAL);
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Any queued TO_NORMAL is removed before the error message, so the title is not hidden by
		// a finish that was queued earlier.
		outerPop.loadHandler.removeMessages(NoticePopHandler.TO_NORMAL);
		outerPop.loadHandler.sendEmptyMessage(NoticePopHandler.TO_NETWORKERROR);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true for every URL keeps the WebView on the notice page; only URLs beginning
		// with http are forwarded, and others are dropped.
		if(url.startsWith("http") || url.startsWith("https"))
		{
			outerPop.pendingUrl = url;
			outerPop.loadHandler.sendEmptyMessage(NoticePopHandler.TO_TOWEBPAGE);
		}
		return true;
	}
}
