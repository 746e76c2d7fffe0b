/*
 * Each start call builds a fresh AsyncTaskNet on the UI thread, so its loading bar and cancelled
 * flag belong to that call alone. The worker posts back through one shared main-looper Handler,
 * and there the bar is closed before onAfterUIRun runs.
 */
package com.tortator.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tortator.util.ThreadPoolFactory;
import com.tortator.widget.LoadingBar;

/**
 * Runs onThreadRun on a worker thread and hands its result to onAfterUIRun on the UI thread. A
 * non-null message shows a LoadingBar meanwhile; when cancelable, Back closes it and drops the
 * result.
 */
public class AsyncTaskNet {

	public static abstract class AsyncTaskEneity {
		/** Runs off the UI thread; an exception counts as a null result. */
		public abstract String onThreadRun();

		/** Runs on the UI thread with onThreadRun's result. */
		public abstract void onAfterUIRun(String result);
	}

	private static Handler uiHandler = new Handler(Looper.getMainLooper());

	public static void start(Context context, int messageResId, boolean cancelable, AsyncTaskEneity task) {
		// Resolves the message resource, then takes the same path as the string overload.
		start(context, context.getResources().getString(messageResId), cancelable, task);
	}

	public static void start(final Context context, final String message, final boolean cancelable,
			final AsyncTaskEneity task) {
		Runnable begin = new Runnable() {
			@Override
			public void run() {
				new AsyncTaskNet().run(context, message, cancelable, task);
			}
		};
		// When called off the main thread, setup is posted, so the LoadingBar is always created on
		// the UI thread.
		if (Looper.myLooper() == Looper.getMainLooper())
			begin.run();
		else
			uiHandler.post(begin);
	}

	private LoadingBar loadingBar;
	private volatile boolean cancelled = false;

	private void run(Context context, String message, boolean cancelable, final AsyncTaskEneity task) {
		// No bar appears for a null message or for a context that is not an Activity still
		// running; an empty message uses the LoadingBar constructor that takes no text.
		if (message != null && context instanceof Activity && !((Activity) context).isFinishing()) {
			loadingBar = message.length() > 0 ? new LoadingBar(context, message) : new LoadingBar(context);
			loadingBar.setCancelable(cancelable);
			if (cancelable) {
				loadingBar.setOnCancelListener(new LoadingBar.onCancelListener() {
					@Override
					public void onCancel() {
						// Cancelling only marks the result to be dropped; onThreadRun keeps
						// running to the end.
						cancelled = true;
						dismissBar();
					}
				});
			}
			loadingBar.show();
		}
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					result = task.onThreadRun();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String body = result;
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						dismissBar();
						if (!cancelled)
							task.onAfterUIRun(body);
					}
				});
			}
		});
	}

	private void dismissBar() {
		// Failures while closing the bar are printed and ignored, and the field is cleared either
		// way, so a second call does nothing.
		try {
			if (loadingBar != null && loadingBar.isShowing())
				loadingBar.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadingBar = null;
	}
}
