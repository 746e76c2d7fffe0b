/*
 * Wraps a shared AsyncHttpClient for posting request bodies that RC4Http.RC4Base transforms before
 * sending; response bytes pass through the same call before being read as a string. start builds a
 * per-request instance whose responseHandler shows an optional LoadingBar, dismisses it on
 * completion and forwards the status and text to the caller's HttpNotify. exceptionLog sends crash
 * reports as form parameters, with no transformation and no callback work.
 */
package com.tortator.net;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.DataAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tortator.net.http.RC4Http;
import com.tortator.util.DeviceInfo;
import com.tortator.widget.LoadingBar;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;

public class AsyncHttp {

	HttpNotify notify;
	Context context; // 句柄，不可为null
	String message; // 等待对话框标题
	private String url; // 请求地址
	private String body;// 请求内容

	LoadingBar loadingBar = null;

	/**
	 * Shared by every request, so cancelRequests on a context cancels all requests started with
	 * that context.
	 */
	static AsyncHttpClient client = new AsyncHttpClient();

	private DataAsyncHttpResponseHandler responseHandler = new DataAsyncHttpResponseHandler() {

		@Override
		public void onStart() {
			// A bar appears only for a live Activity and a non-null message, and an empty message
			// gives an untitled bar. Cancelling the bar cancels every request tied to the same
			// context, not only this one.
			if (context != null && context instanceof Activity
					&& ((Activity) context).isFinishing() == false
					&& message != null) {

				if (message == null || message.length() == 0) {
					loadingBar = new LoadingBar(context);
				} else if (message != null && message.length() > 0) {
					loadingBar = new LoadingBar(context, message);
				}
				if (loadingBar == null)
					loadingBar = new LoadingBar(context);
				loadingBar.show();
				loadingBar.setCancelable(true);
				loadingBar
						.setOnCancelListener(new LoadingBar.onCancelListener() {
							@Override
							public void onCancel() {
								if (client != null && context != null) {
									client.cancelRequests(context, true);
								}
							}
						});

			}
			super.onStart();
		}

		@Override
		public void onSuccess(int state, Header[] headers, byte[] body) {
			if (loadingBar != null && loadingBar.isShowing())
				loadingBar.dismiss();

			// Only a 200 with a body is decoded. Any other status or a missing body reaches notify
			// with null, and notify must be non-null because it is called unconditionally.
			if (state == 200 && body != null) {
				RC4Http.RC4Base(body, 0, body.length);
				String jsonStr = new String(body);
				notify.onAfterUIRun(state, jsonStr);
			} else {
				notify.onAfterUIRun(state, null);
			}

		}

		@Override
		public void onFailure(int state, Header[] headers, byte[] responseBody,
				Throwable error) {
			if (loadingBar != null && loadingBar.isShowing())
				loadingBar.dismiss();
			notify.onAfterUIRun(state, null);
		}

	};

	/**
	 * 加密请求
	 * @param context 句柄，不可为null.
	 * @param message loading等待对话框标题
	 * @param url 地址.
	 * @param body 请求内容.
	 * @param notify 处理通知接口.
	 */
	public AsyncHttp(Context context, String message, String url, String body,
			HttpNotify notify) {
		this.context = context;
		this.message = message;
		this.url = url;
		this.body = body;
		this.notify = notify;
	}

	public static void cancelRequests(Context context, boolean mayInterruptIfRunning){
		client.cancelRequests(context, mayInterruptIfRunning);
	}
	
	/**
	 * 上报崩溃信息
	 * @param message 异常内容
	 */
	public static void exceptionLog(String message) {
		RequestParams params = new RequestParams();
		params.put("uid", SelfInfo.instance().getUID());
		params.put("version", DeviceInfo.instance().version);
		params.put("model", Build.MODEL);
		params.put("sdk_int", Build.VERSION.SDK_INT);
		params.put("release", Build.VERSION.RELEASE);
		// The whole stack report goes in one form field; both callbacks ignore the outcome, so a
		// failed upload is silent.
		params.put("exception", message);
		String url = HttpConfig.WEB_ADDR + "/service/excecrash";
		// a thread without a looper (a crash off the main thread) must post synchronously: the async client refuses it
		(android.os.Looper.myLooper() == null ? new com.loopj.android.http.SyncHttpClient() : client).post(url, params, new DataAsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}
		});
	}

	public static void start(Context context, String message, String url,
			String body, HttpNotify notify) {
		AsyncHttp asyncHttp = new AsyncHttp(context, message, url, body, notify);

		if (client == null) {
			client = new AsyncHttpClient();
		}
		// body must be non-null; getBytes here and new String in onSuccess both use the platform
		// default charset.
		byte[] b = asyncHttp.body.getBytes();
		RC4Http.RC4Base(b, 0, b.length);
		ByteArrayEntity byteArrayEntity = new ByteArrayEntity(b);
		client.post(asyncHttp.context, asyncHttp.url, byteArrayEntity,
				"application/byte", asyncHttp.responseHandler);
	}

	public static abstract class HttpNotify {

		// code：Http状态码
		// jsonStr：解密后的响应内容，失败时为null
		public abstract void onAfterUIRun(int code, String jsonStr);

	}
}
