/*
 * Shows a centered popup whose WebView loads the game notice page, with a close button and a title
 * view used as a loading indicator. The web and chrome clients post messages to loadHandler, which
 * updates firstLoad, titleView, webView and pendingUrl. Page scripts reach room, dice, recharge
 * and invite screens through the exposed interface.
 */
package com.belvavia.zjh.pop.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.util.DeviceInfo;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.pop.base.BasePop;

@SuppressLint("SetJavaScriptEnabled")
public class NoticePop extends BasePop implements View.OnClickListener{

	private Button closeButton;
	WebView webView;
	TextView titleView;
	/**
	 * Cleared by the first onPageStarted and set again by TO_NORMAL, so only the first start of
	 * each load cycle shows the title.
	 */
	boolean firstLoad = true;
	
	/**
	 * Every state change from the clients goes through this handler; built with no Looper
	 * argument, it binds to the thread that constructs the popup.
	 */
	Handler loadHandler = new NoticePopHandler(this);
	
	public NoticePop(Activity ctx) {
		super(false, true);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_notice_layout;
	}

	@Override
	protected void initView(View view) {
		closeButton = (Button)view.findViewById(R.id.btn_pop_close);
		closeButton.setOnClickListener(this);
		
		titleView = (TextView)view.findViewById(R.id.tv_title);
		
		webView = (WebView)view.findViewById(R.id.wv_game);
		webView.requestFocus();
		webView.setWebViewClient(new NoticePopWebViewClient(this));
		webView.setWebChromeClient(new NoticePopChromeClient(this));
		webView.setBackgroundResource(R.drawable.bg_wodejinbi);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getBackground().setAlpha(2);
		
		WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); 
        webSettings.setDomStorageEnabled(true); 
        webSettings.setDatabaseEnabled(true);  
        webSettings.setAppCacheEnabled(true);
        
        NoticePopJsInterface jsi = new NoticePopJsInterface(this);
        // Page scripts call goRoom, goDice, payCenter and invite through the name browerInterface.
        webView.addJavascriptInterface(jsi, "browerInterface");
        
        String url = HttpConfig.GAME_NOTICE;
        String uid = String.valueOf(SelfInfo.instance().getUID());
        String vercode = String.valueOf(DeviceInfo.instance().verCode);
        String mark = String.valueOf(DeviceInfo.instance().unionid);
        int sr = 3;
        
		// Example: uid 42, vercode 7, unionid x gives GAME_NOTICE?uid=42&vercode=7&unionid=x&pv=3,
		// which WEB_ADDR then prefixes.
		url += "?uid="+uid+"&vercode="+vercode+"&unionid="+mark+"&pv="+sr;
		
        webView.loadUrl(HttpConfig.WEB_ADDR + url);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_pop_close:
			this.dismiss();
			break;
		}
		
	}
	
	@Override
	protected void setWH(){
		width=WindowManager.LayoutParams.WRAP_CONTENT;
		height=WindowManager.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public void showAtLocation(final int gravity, final int x, final int y)
	{
		// The given gravity and offsets are ignored; both calls use CENTER at 0,0, and pop is
		// anchored to the activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Written by shouldOverrideUrlLoading and read by TO_TOWEBPAGE; empty means no link to open.
	 */
	String pendingUrl = "";
	
}
