/*
 * Hosts a web page inside an activity and lets that page's script open native game screens and
 * pop-ups. onCreate checks connectivity, configures the WebView and its caching, and registers a
 * JavaScriptInterface under the name "browerInterface". It then loads the intent's "url" extra
 * with the player's identity appended as a query string. MyWebViewClient reports page starts and
 * finishes to uiHandler through the showProgress flag it shares with the activity. The back button
 * walks the WebView history before closing the activity.
 */
package com.belvavia.zjh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.tortator.GameApp;
import com.tortator.util.DeviceInfo;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.pop.SettingPop;
import com.belvavia.zjh.utils.Common;

@SuppressLint("SetJavaScriptEnabled")
public class LanceBrower extends Activity implements View.OnClickListener
{
	public static final String LOG_TAG = "LanceBrower";

	/**
	 * Set to the latest instance in onCreate so other code can reach it statically; onDestroy does
	 * not clear it.
	 */
	public static LanceBrower lanceBrower = null;
	private WebView mWebView;
	private Button backButton;
	
	public static Context staContext = null;

	ProgressDialog progressDialog;
	
	/**
	 * Created with the activity on the main looper; JavaScriptInterface posts to it because
	 * WebView invokes bridge methods on a background thread, not the UI thread.
	 */
	final Handler handler = new Handler();
	
	SettingPop settingPop = null;

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.backbutton:
			// Back steps through page history first, and closes the activity only when no earlier
			// page remains.
			if (mWebView.canGoBack())
			{
				mWebView.goBack();
			}
			else
			{
				finish();
			}
			
			break;
		}
	}
	
	/**
	 * Starts true, is cleared by the first onPageStarted of a load, and is set again only by
	 * message 0 after a page finishes.
	 */
	boolean showProgress  = true;
	/**
	 * Message 0 arrives one second after a page finishes and re-arms showProgress; message 1 is
	 * sent on the first page start of a load. If a redirect starts within that second,
	 * onPageStarted removes the pending 0, so showProgress stays false and the redirect counts as
	 * the same load.
	 */
	Handler uiHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 0){
				showProgress = true;
				if(progressDialog != null){
					progressDialog.isShowing();
				}
			}
			
			if(msg.what == 1){
				if(progressDialog != null){
					progressDialog.isShowing();
				}
			}
		};
	};

	/**
	 * 入口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		this.setContentView(R.layout.activity_browser);
		
		lanceBrower = this;

		GameApp.instance().addActivity(this);
		
		staContext = getApplicationContext();
		
		boolean isNetWorkConnected = false;

		ConnectivityManager connectivity = (ConnectivityManager) staContext.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or a null active network is treated as offline, the same
		// as a disconnected network.
		if (connectivity != null)
		{ // 没网和一切连接都是null
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null)
			{
				Log.d(LOG_TAG, "network name = " + info.getTypeName());
				if (info.isConnected())
				{ //当前网络可用
					isNetWorkConnected = true;
				}
			}
		}
		if (!isNetWorkConnected)
		{ //不可用,提示
			Toast.makeText(staContext, getString(R.string.notnetworkconneted), Toast.LENGTH_SHORT).show();
			Log.e(LOG_TAG, "network is not connected.");
		}
		
		//保持屏幕高亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		GameApp.instance().currentAct = this;
		
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading),false);
		if(progressDialog != null){
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.dismiss();
		}
		
		backButton = (Button) findViewById(R.id.backbutton);
		backButton.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.WebView);
		
		mWebView.requestFocus();
		
		mWebView.setWebViewClient(new MyWebViewClient(this));
		
		mWebView.setBackgroundResource(R.drawable.white_bg);
		// The colour call replaces the drawable set just above, so the alpha of 2 out of 255
		// applies to that transparent colour background.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getBackground().setAlpha(2);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		
		// Chosen once at creation: online, responses follow their cache-control headers; offline,
		// cached copies are used even if stale, and the network is tried only when nothing is
		// cached.
		if (isNetWorkConnected)
		{
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //根据cache-control获取数据。
		}
		else
		{
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //网络断开的时候优先使用缓存
		}
		
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		Log.i(LOG_TAG, "cacheDirPath="+cacheDirPath);
        //设置 path，允许app缓存
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setAppCacheEnabled(true);
		
		JavaScriptInterface jsInterface = new JavaScriptInterface(this, this);
		
		// Page script reaches the bridge as window.browerInterface, for example
		// browerInterface.goRoom(3); only methods marked @JavascriptInterface are exposed.
		mWebView.addJavascriptInterface(jsInterface, "browerInterface");
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		
		if (url == null || url.length() == 0)
		{
			finish();
		}
		
		String userParam = "uid="+ SelfInfo.instance().getUID() + 
				"&name=" + SelfInfo.instance().name + 
				"&token=" + SelfInfo.instance().token + 
				"&vercode=" + DeviceInfo.instance().verCode +
				"&unionid=" + DeviceInfo.instance().unionid + 
				"&pv=3"; 
		
		// The result has the form url?uid=…&name=…&token=…&vercode=…&unionid=…&pv=3, with the
		// values inserted as they are, without encoding.
		String reinforceText = url + "?" + userParam;
		
		mWebView.loadUrl(reinforceText);
	}

	@Override
	protected void onDestroy()
	{
		GameApp.instance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Refreshed on every resume so that goRoom's check sees whichever activity is currently in
		// front.
		GameApp.instance().currentAct = this;

		if (mWebView != null)
		{
			mWebView.setFocusableInTouchMode(true);
			mWebView.setFocusable(true);
		}
	}

	public static class MyWebViewClient extends WebViewClient {  
		 final LanceBrower activity;
		  
		    public MyWebViewClient(LanceBrower zjhActivity) {  
		        super();  
		        this.activity = zjhActivity;  
		    }  
		  
		    @Override  
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		    	// Only the first start after a finished load sends message 1. Later starts cancel
		    	// any pending message 0 so that showProgress is not re-armed partway through a
		    	// chain of redirects.
		    	if(activity.showProgress){
		    		activity.showProgress = false;
		    		activity.uiHandler.sendEmptyMessage(1);
		    	}else{
		    		activity.uiHandler.removeMessages(0);
		    	}
		    }  
		  
		    @Override  
		    public void onPageFinished(WebView view, String url) {
		    	// The one-second delay gives a following redirect time to cancel the re-arm in
		    	// onPageStarted.
		    	activity.uiHandler.sendEmptyMessageDelayed(0, 1000);
		    }  
		  
		    @Override  
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		        return super.shouldOverrideUrlLoading(view, url);  
		    }  
		  
		    @Override  
		    public void onReceivedError(WebView view, int errorCode, String description,  
		            String failingUrl) {
		    	super.onReceivedError(view, errorCode, description, failingUrl);
		    }  
		  
	}

	public static class JavaScriptInterface {
		final LanceBrower owner;
		Activity activity;
		

		public JavaScriptInterface(LanceBrower owner, Activity activity) {
			super();
			this.owner = owner;
			this.activity = activity;
		}

		@JavascriptInterface
		@NotProguard
		public void goDice() {
			System.out.println("goDice...");
			Intent intent = new Intent(activity, DiceActivity.class);
			
			// The dice screen always uses the address for room type 21. When that IP is null, the
			// call does nothing.
			String ip = Common.getRoomIp(activity, 21);
			int port = Common.getRoomPort(21);
			if(ip != null){
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);
				activity.startActivity(intent);
			}
		}

		@JavascriptInterface
		@NotProguard
		public void goRoom(int roomType) {
			System.out.println("goRoom...");
			// Keeps a second game screen from opening on top of one that is already in front.
			if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
				
				Intent intent = new Intent(activity, ActGameLand.class);

				intent.putExtra("roomType", roomType);

				String ip = Common.getRoomIp(activity, roomType);
				// Falls back to HttpConfig.IP when the lookup returns null or "0". A port of zero
				// or less becomes 12704, so a room type with no configured port still connects.
				if(ip == null || ip.equals("0")){
					ip = com.belvavia.zjh.net.http.HttpConfig.IP;
				}
				
				int port = Common.getRoomPort(roomType);
				if(port <= 0 ){
					port = 12704;
				}
				
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);

				activity.startActivity(intent);
			}
		}


		@JavascriptInterface
		@NotProguard
		public void invite() {
			System.out.println("click invite...");
			// The dialog is built on the main thread. It is created once and reused, and is shown
			// only when not already visible, so repeated invites from the page do not stack
			// copies.
			owner.handler.post(new Runnable() {
				
				@Override
				public void run() {
					if(owner.settingPop == null){
						owner.settingPop = new SettingPop(activity);
					}
					if(!owner.settingPop.isShowing()){
						owner.settingPop.show();
					}
				}
			});
		}
		
		@JavascriptInterface
		@NotProguard
		public void payCenter(final int gameType, final double price, final String detail, final int rechargeType){
			owner.handler.post(new Runnable() {
				
				@Override
				public void run() {
					// Unlike invite, every call creates and shows a fresh recharge pop-up with the
					// values passed from the page.
					new RechargeCenterPop(activity, gameType, price, detail, rechargeType).show();
				}
			});
			
		}
	}
}
