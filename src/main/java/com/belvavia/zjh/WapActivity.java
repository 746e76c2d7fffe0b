/*
 * Payment web page. onCreate takes a ready "url" extra, or else builds the pay-centre URL from
 * order extras, and loads it in a JavaScript-enabled WebView that exposes this activity to the
 * page as browerInterface. The page's call to paySuccess ends the activity with RESULT_PAID, and
 * back presses step through the WebView history first. The activity stays registered with GameApp
 * from onCreate to onDestroy and marks itself currentAct whenever it resumes.
 */
package com.belvavia.zjh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortator.GameApp;
import com.belvavia.zjh.net.http.HttpConfig;

import java.net.URLEncoder;

/**
 * 支付页面：打开给定的 url，或按订单参数打开支付中心页面。页面调用
 * browerInterface.paySuccess() 时以结果码 20 返回（ActMain.onActivityResult 请求码 4）。
 */
public class WapActivity extends Activity
{
	public static final int RESULT_PAID = 20;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		GameApp.instance().addActivity(this);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		// A missing or empty url falls back to the order extras; with no orderid either there is
		// nothing to show, so the activity closes at once.
		if (url == null || url.length() == 0)
		{
			String orderid = intent.getStringExtra("orderid");
			if (orderid == null || orderid.length() == 0)
			{
				finish();
				return;
			}
			try
			{
				String param = intent.getStringExtra("param");
				// Only goods and param are URL-encoded. A missing goods extra becomes the text
				// "null" through String.valueOf, while a missing param becomes empty.
				url = HttpConfig.WEB_ADDR + "/payment/paycenter/" + intent.getStringExtra("ptype")
						+ "?order=" + orderid
						+ "&uid=" + intent.getStringExtra("buyer")
						+ "&gameid=" + intent.getStringExtra("gameid")
						+ "&goods=" + URLEncoder.encode(String.valueOf(intent.getStringExtra("goods")), "UTF-8")
						+ "&money=" + intent.getStringExtra("money")
						+ "&version=" + intent.getIntExtra("version", 0)
						+ "&param=" + URLEncoder.encode(param == null ? "" : param, "UTF-8");
			} catch (Exception e)
			{
				// An encoding failure closes the activity before any WebView is created, which is
				// why later code checks webView for null.
				e.printStackTrace();
				finish();
				return;
			}
		}
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(this, "browerInterface");
		setContentView(webView);
		webView.loadUrl(url);
	}

	@JavascriptInterface
	@NotProguard
	public void paySuccess()
	{
		// JavaScript interface calls arrive on a WebView background thread, so setting the result
		// and finishing are posted to the UI thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				setResult(RESULT_PAID);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		if (webView != null && webView.canGoBack())
		{
			webView.goBack();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		GameApp.instance().currentAct = this;
	}

	@Override
	protected void onDestroy()
	{
		GameApp.instance().removeActivity(this);
		if (webView != null)
		{
			// Guarded because onCreate can finish before the WebView is built.
			webView.destroy();
		}
		super.onDestroy();
	}
}
