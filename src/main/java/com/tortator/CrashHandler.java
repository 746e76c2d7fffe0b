/*
 * Installed as the process-wide uncaught-exception handler, it turns a crash into a report string
 * and sends it through AsyncHttp.exceptionLog. It shows a toast on a new looper thread, waits,
 * schedules ActZhajinhua to relaunch one second later through AlarmManager and ends the process
 * with GameApp.finish. Only a null throwable is passed on to the handler that was installed before
 * this one.
 */
package com.tortator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tortator.net.AsyncHttp;
import com.belvavia.zjh.ActZhajinhua;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * 系统默认的异常处理器
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = Thread
			.getDefaultUncaughtExceptionHandler();

	/** 日志标签 **/
	public static final String TAG = "CatchExcep";

	GameApp app;

	public CrashHandler(GameApp app) {
		super();
		this.app = app;
	}

	/**
	 * 当异常发生，系统调用
	 */
	@Override
	public void uncaughtException(Thread t, Throwable ex) {
		// didFilter -- 是否已自行处理该异常
		boolean didFilter = false;
		if (ex != null) {
			// The report holds the message, then one stack frame per line, then the throwable's
			// toString; cause chains are not walked.
			StringBuffer sb = new StringBuffer();
			String crashContent = ex.getMessage() + "\n";
			sb.append(crashContent);
			StackTraceElement[] stackArray = ex.getStackTrace();

			for (int i = 0; i < stackArray.length; i++) {
				crashContent = stackArray[i].toString() + "\n";
				sb.append(crashContent);
			}

			crashContent = "异常字符串：" + ex.toString() + "\n";
			sb.append(crashContent);

			AsyncHttp.exceptionLog(sb.toString());

			new Thread() {
				@Override
				public void run() {
					// The crashing thread may have no looper, so this thread prepares its own,
					// which Toast needs in order to show.
					Looper.prepare();
					Toast.makeText(app.getApplicationContext(),
							"很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
					Looper.loop();
				}
			}.start();
			
			didFilter = true;
		}

 if (didFilter == false && defaultHandler != null) {
		// 如果没有自行处理则交给系统默认的异常处理器
		defaultHandler.uncaughtException(t, ex);
 } else {
		try {
			Thread.sleep(2000);
         } catch (InterruptedException e) {
			Log.e(TAG, "error : ", e);

		}

		Intent intent = new Intent(app.getApplicationContext(),
				ActZhajinhua.class);
		PendingIntent restartIntent = PendingIntent.getActivity(app.getApplicationContext(), 0,
				intent, Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) app
				.getSystemService(Context.ALARM_SERVICE);
		// 1秒钟后重启应用
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
				restartIntent);
		// 退出程序
		app.finish();
 }
	}
}
