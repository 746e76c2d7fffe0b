/*
 * Shows the in-game activities page in a WebView popup and lets the page's scripts open the dice
 * game, a game room, the settings popup or the recharge center. The page URL carries the player's
 * uid, name and token plus device codes as query parameters. A Handler on the popup connects the
 * page-load callbacks to the UI: a loading text is shown when a page starts and hidden 100 ms
 * after it finishes. Any http link the page tries to follow is opened in a separate BrowerPop, and
 * the WebView itself never navigates.
 */
package com.belvavia.zjh.pop.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.util.DeviceInfo;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.NotProguard;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.pop.SettingPop;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.utils.Common;

@SuppressLint("SetJavaScriptEnabled")
public class ActivitiesPop extends BasePop implements OnClickListener
{
	private Button closeBtn;
	WebView webView;
	TextView loadingTxt;

	/**
	 * True while no page load is in progress; onPageStarted clears it, and message 0 sets it again
	 * once a finished page has been handled.
	 */
	boolean firstLoad = true;

	/**
	 * Message codes: 0 hides the loading text and re-arms firstLoad, 1 shows it, 2 opens
	 * clickedUrl in a BrowerPop, 3 hides the WebView; other codes are ignored.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				firstLoad = true;
				loadingTxt.setVisibility(View.GONE);
				break;
			case 1:
				loadingTxt.setVisibility(View.VISIBLE);
				break;
			case 2:
				// An empty clickedUrl means no link was captured, so no browser popup opens.
				if (clickedUrl.length() > 0)
				{
					BrowerPop boardPop = new BrowerPop(ctx, clickedUrl);
					boardPop.show();
				}
				break;
			case 3:
				webView.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Methods exposed to page scripts. The WebView calls them on its own thread, so each one posts
	 * its UI work to the application handler.
	 */
	public static class JavaScriptInterface
	{
		final ActivitiesPop pop;

		public JavaScriptInterface(ActivitiesPop pop)
		{
			this.pop = pop;
		}

		@JavascriptInterface
		@NotProguard
		public void goDice()
		{
			GameApp.instance().handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					Intent it = new Intent(pop.ctx, DiceActivity.class);
					// Looks up the address with the fixed key 21 and has no fallback: if the ip is
					// null, nothing starts.
					String ip = Common.getRoomIp(pop.ctx, 21);
					int port = Common.getRoomPort(21);
					if (ip != null)
					{
						it.putExtra("ip", ip);
						it.putExtra("port", port);
						pop.ctx.startActivity(it);
					}
				}
			});
		}

		@JavascriptInterface
		@NotProguard
		public void goRoom(final int type)
		{
			GameApp.instance().handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Ignored while the current activity is already ActGameLand, so a second room
					// screen is never stacked on it.
					if (!(GameApp.instance().currentAct instanceof ActGameLand))
					{
						Intent it = new Intent(pop.ctx, ActGameLand.class);
						it.putExtra("roomType", type);
						String ip = Common.getRoomIp(pop.ctx, type);
						// A missing ip, or the string "0", falls back to the configured server IP.
						if (ip == null || ip.equals("0"))
						{
							ip = HttpConfig.IP;// 默认房间IP
						}
						int port = Common.getRoomPort(type);
						if (port <= 0)
						{
							port = 12704;// 默认房间端口
						}
						it.putExtra("ip", ip);
						it.putExtra("port", port);
						pop.ctx.startActivity(it);
					}
				}
			});
		}

		@JavascriptInterface
		@NotProguard
		public void invite()
		{
			GameApp.instance().handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					new SettingPop(pop.ctx).show();
				}
			});
		}

		@JavascriptInterface
		@NotProguard
		public void payCenter(final int payType, final double price, final String payTo, final int gameMoney)
		{
			GameApp.instance().handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Page-supplied payment values are handed to the recharge popup unchanged.
					new RechargeCenterPop(pop.ctx, payType, price, payTo, gameMoney).show();
				}
			});
		}
	}

	public ActivitiesPop(Activity ctx)
	{
		super(false, true);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_activities;
	}

	@Override
	protected void initView(View parent)
	{
		closeBtn = (Button) parent.findViewById(R.id.btn_close);
		closeBtn.setOnClickListener(this);
		loadingTxt = (TextView) parent.findViewById(R.id.loading_txt);

		webView = (WebView) parent.findViewById(R.id.browser_webview);
		webView.requestFocus();
		webView.setWebViewClient(new MyWebViewClient(this));
		webView.setBackgroundResource(R.color.transparent);
		@SuppressWarnings("deprecation")
		int color = 0;
		// Colour 0 is fully transparent ARGB, and alpha 2 out of 255 keeps the background drawable
		// almost invisible, so the popup shows through the page.
		webView.setBackgroundColor(color);
		webView.getBackground().setAlpha(2);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
		// 开启DomStorage缓存
		webSettings.setDomStorageEnabled(true);
		// 开启DataBase缓存
		webSettings.setDatabaseEnabled(true);
		// 开启 AppCache缓存
		webSettings.setAppCacheEnabled(true);
		// 调用js交互
		JavaScriptInterface jsi = new JavaScriptInterface(this);
		// Page scripts must call these methods through the name "browerInterface".
		webView.addJavascriptInterface(jsi, "browerInterface");
		// Values are concatenated raw with no URL encoding, so a name with '&' or spaces passes
		// through as typed.
		String forParams = "uid=" + SelfInfo.instance().getUID() + "&name=" + SelfInfo.instance().name + "&token="
				+ SelfInfo.instance().token + "&vercode=" + DeviceInfo.instance().verCode + "&unionid="
				+ DeviceInfo.instance().unionid + "&pv=3";
		webView.loadUrl(HttpConfig.WEB_ADDR + HttpConfig.GAME_ACTIVITY + "?" + forParams);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_close:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected void setWH()
	{
		this.width = LayoutParams.WRAP_CONTENT;
		this.height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		// The caller's gravity and offsets are ignored; the popup is always centred.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		this.pop.showAtLocation(this.ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	public static class MyWebViewClient extends WebViewClient
	{
		final ActivitiesPop pop;

		public MyWebViewClient(ActivitiesPop pop)
		{
			this.pop = pop;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			// The 100 ms delay gives a following onPageStarted time to cancel the hide, so a
			// redirect keeps the loading text up.
			pop.handler.sendEmptyMessageDelayed(0, 100);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Example: the first start shows the loading text and clears firstLoad; if a redirect
			// starts within 100 ms of the finish, the else branch removes the pending hide, and
			// the text stays until the next finish.
			if (pop.firstLoad)
			{
				pop.firstLoad = false;
				pop.handler.sendEmptyMessage(1);
			} else
			{
				pop.handler.removeMessages(0);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// Drops any queued hide, so after an error the loading text stays visible until a
			// later finish reposts message 0.
			pop.handler.removeMessages(0);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// Any SSL error cancels the load and the page is not shown.
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if (url.startsWith("http") || url.startsWith("https"))
			{
				pop.clickedUrl = url;
				pop.handler.sendEmptyMessage(2);
			}
			// Always returns true, so the WebView never follows a link itself; an http or https
			// link goes to BrowerPop, and any other scheme is dropped.
			return true;
		}
	}

	/**
	 * Written by shouldOverrideUrlLoading before message 2 is sent, and read by the handler when
	 * that message runs.
	 */
	String clickedUrl = "";
}
