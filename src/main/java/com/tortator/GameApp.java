/*
 * An Application subclass that acts as a global hub for the app. onCreate records itself for the
 * static instance() accessor, stores the screen size in landscape orientation and installs
 * CrashHandler. It holds shared socket, preference and activity references, and finish() tears
 * everything down by finishing tracked activities, freeing the bitmap cache and killing the
 * process. Until onCreate has run, instance() returns null and the px/dp helpers fail with a
 * NullPointerException.
 */
package com.tortator;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.widget.AlphaTouch;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.chatMsg.db.ChatMsgDB;
import com.belvavia.zjh.entity.LotteryInfo;
import com.belvavia.zjh.net.socket.dice.DiceSockerPro;
import com.belvavia.zjh.net.socket.hall.HallSockerPro;
import com.belvavia.zjh.net.socket.lottery.LotterySockerPro;
import com.belvavia.zjh.net.socket.wanren.WanrenSockerPro;

import java.util.ArrayList;

public class GameApp extends Application {

	private static GameApp app;
	public static boolean DEBUG = true;

	public Handler handler = null;
	public WindowInfo wInfo = null;
	public ArrayList broads = new ArrayList(640);
	public Activity roomAct;// 房间activty

	public DiceSockerPro diceSoc;// 骰子连接socket

	public WanrenSockerPro wanrenSoc;

	public HallSockerPro hallSoc;// 大厅连接socket

	public LotterySockerPro lotterySoc;// 摇奖连接socket

	/**
	 * Activities register through addActivity and removeActivity; the ArrayList keeps duplicates
	 * and remove drops only the first match, so each add needs one matching remove.
	 */
	private ArrayList activities = new ArrayList();

	public void addActivity(Activity a) {
		activities.add(a);
	}

	public void removeActivity(Activity a) {
		activities.remove(a);
	}

	/**
	 * Finishes each tracked activity not already finishing, then clears the list and the bitmap
	 * cache before killing the process; an exception is only printed, which leaves the process
	 * alive.
	 */
	public void finish() {
		try {
			for (int i = 0; i < activities.size(); ++i) {
				Activity a = (Activity) activities.get(i);
				if (a != null && !a.isFinishing()) {
					a.finish();
				}
			}
			activities.clear();
			SurfaceDrawable.BitmapPool.instance().freeAllCache();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Activity currentAct; // 当前activity
	public ActMain Hall; // 大厅
	public LotteryInfo lotteryInfo;// 开奖信息
	public SharedPreferences sp;
	public Object currentObj;

	public SharedPreferences friendfile; // 好友列表信息
	public SharedPreferences emyfile; // 黑名单列表信息
	public SharedPreferences system_msg; // 系统消息
	public ChatMsgDB chatMsgDB; // 聊天消息

	private AlphaTouch touchListener;

	/**
	 * Created on the first call and then shared by every caller.
	 */
	public AlphaTouch getTouchListener() {
		if (touchListener == null)
			touchListener = new AlphaTouch();
		return touchListener;
	}

	public void initTaskObj() {
	}

	/**
	 * Rounds to nearest by adding 0.5 before truncating: 30 px at density 2.0 gives 15.0 + 0.5, so
	 * 15.
	 */
	public static int px2dip(float pxValue) {// px to dp
		final float scale = GameApp.instance().getResources()
				.getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Same rounding: 7 dp at density 1.5 is 10.5, and adding 0.5 truncates to 11.
	 */
	public static int dip2px(float dipValue) {// dp to px
		final float scale = GameApp.instance().getResources()
				.getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public static GameApp instance() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		app = this;

		// 获得窗口管理对象
		WindowManager wm = (WindowManager) this
				.getSystemService(this.WINDOW_SERVICE);
		// 显示度量对象
		DisplayMetrics dm = new DisplayMetrics();
		// 获得默认显示
		wm.getDefaultDisplay().getMetrics(dm);
		// 宽取较大边，高取较小边（按横屏计算）
		int width = dm.widthPixels > dm.heightPixels ? dm.widthPixels
				: dm.heightPixels;
		// A 1080x1920 portrait display is stored as width 1920, height 1080, so WindowInfo always
		// describes the landscape layout whatever the orientation at launch.
		int height = dm.widthPixels <= dm.heightPixels ? dm.widthPixels
				: dm.heightPixels;
		// 赋值
		wInfo = new WindowInfo(width, height);

		// 设置自定义的全局异常处理器
		CrashHandler unHandler = new CrashHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(unHandler);

		// 输出设备信息
		Log.e("test", "Product Model: " + Build.MODEL + ","
				+ Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
	}

	public static class WindowInfo {
		public int widthPixels;
		public int heightPixels;

		public WindowInfo(int wPixels, int hPixels) {
			widthPixels = wPixels;
			heightPixels = hPixels;
		}
	}
}
