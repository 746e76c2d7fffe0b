package com.belvavia.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.utils.XmlUtil;
import com.tortator.util.SharedPreferenceUtil;

import standin.StandInServer;
import standin.Store;

/**
 * The way in: the splash (lists, addresses, the no-network tip), the auto-login countdown, quick
 * register, account login and find password, driven as a player against the stand-in. The small screen
 * helpers at the end serve HallTest and UpdateTest too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer();
	}

	/** The splash saves the goods and payment lists, learns the addresses from /gw/check, then the login. */
	@Test
	public void splashSavesListsAndAddressesThenLogin() throws Exception {
		HttpConfig.LOGIN_ADDR = "";
		HttpConfig.WALLET_ADDR = "";
		// the lists go where XmlUtil writes (its context is the first application of this JVM)
		Field f = XmlUtil.class.getDeclaredField("gameContext");
		f.setAccessible(true);
		final Context files = (Context) f.get(null);
		String[] lists = { "coins.xml", "gems.xml", "vip.xml", "tools.xml", "trans.xml", "payments.xml" };
		for (String l : lists)
			files.deleteFile(l);
		Activity splash = Host.launch();
		Activity login = Host.follow(splash, 20000);
		assertTrue(login instanceof ActLogin);
		assertTrue(splash.isFinishing());
		assertEquals("http://127.0.0.1:" + StandInServer.loginPort, HttpConfig.LOGIN_ADDR);
		assertEquals("http://127.0.0.1:" + StandInServer.walletPort, HttpConfig.WALLET_ADDR);
		assertEquals(HttpConfig.LOGIN_ADDR, SharedPreferenceUtil.getLoginAddress());
		assertTrue(SharedPreferenceUtil.getVersionAddress() > 0);
		for (final String l : lists)
			assertTrue(l, Host.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return files.getFileStreamPath(l).length() > 0;
				}
			}, 5000));
		assertEquals("1", SharedPreferenceUtil.getGoodsVersion());
		assertEquals("1", SharedPreferenceUtil.getPaymentVersion());
	}

	/** Error path: the server down keeps the splash trying; off the network the tip shows; retry goes on. */
	@Test
	public void noNetworkTipThenRetryOnceServerIsUp() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		StandInServer.http(false);
		try {
			Activity splash = Host.launch();
			Host.idle(4000);
			Thread.sleep(300);
			Host.idle(1000);
			assertNull("no tip while a network is up", find(R.id.right_button));
			assertNull(shadowOf(splash).getNextStartedActivity());
			shadowOf(cm).setActiveNetworkInfo(null);
			see(res(R.string.promet_no_network));
			assertNotNull(find(R.id.right_button));
			StandInServer.http(true);
			shadowOf(cm).setActiveNetworkInfo(net);
			click(R.id.right_button);
			assertTrue(Host.follow(splash, 20000) instanceof ActLogin);
		} finally {
			shadowOf(cm).setActiveNetworkInfo(net);
			StandInServer.http(true);
		}
	}

	/** The saved account logs in by itself after the countdown; the close button stops it. */
	@Test
	public void countdownLogsInSavedAccountAndCloseStopsIt() throws Exception {
		Host.toHall();
		int uid = SelfInfo.instance().getUID();
		Activity login = relogin();
		Host.idle(100);
		assertTrue(screen().contains(res(R.string.login_use_last_account)));
		String count = text(R.id.tx_countdown);
		assertTrue(count, count.matches(res(R.string.uc_login_loading) + "[1-4]" + res(R.string.uc_login_jump)));
		assertTrue(Host.follow(login, 20000) instanceof ActMain);
		assertEquals("the saved guest account, no new one", uid, SelfInfo.instance().getUID());

		login = relogin();
		Host.idle(100);
		click(R.id.cancel);
		Host.idle(6000);
		assertNull(find(R.id.tx_countdown));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Btn_fast registers a guest and enters the hall; a guest login the server no longer knows is dropped. */
	@Test
	public void quickRegisterThenStaleGuestLogin() throws Exception {
		Activity login = relogin();
		click(R.id.cancel);
		click(R.id.btn_fast);
		assertTrue(Host.follow(login, 20000) instanceof ActMain);
		int uid = SelfInfo.instance().getUID();
		assertTrue(SelfInfo.instance().isFast);
		assertEquals(Store.get(uid).account, SharedPreferenceUtil.getFastAcc());

		// the guest account is bound to a name of its own elsewhere: the saved guest login is stale
		assertEquals(0, new JSONObject(HttpLogin.bindAccount("bound" + uid, "secret1", 1, "a")).getInt("result"));
		login = relogin();
		click(R.id.cancel);
		click(R.id.btn_fast);
		see("账号不存在");
		assertEquals("", SharedPreferenceUtil.getFastAcc());
		click(R.id.rechargeButton);
		click(R.id.btn_fast);
		assertTrue(Host.follow(login, 20000) instanceof ActMain);
		assertTrue(SelfInfo.instance().getUID() != uid);
	}

	/** Btn_login refuses a short account, shows the server's word on a wrong password, then logs in. */
	@Test
	public void accountLoginRefusalsThenLoginAndAutoLogin() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Host.toHall();
		int uid = SelfInfo.instance().getUID();
		String acc = SharedPreferenceUtil.getFastAcc(), pw = SharedPreferenceUtil.getFastPsd();
		Activity login = relogin();
		click(R.id.cancel);
		type(R.id.et_username, "a");
		type(R.id.et_password, pw);
		click(R.id.btn_login);
		assertEquals(res(R.string.login_account_error), toast());
		type(R.id.et_username, acc);
		type(R.id.et_password, pw + "0");
		click(R.id.btn_login);
		see("密码错误");
		click(R.id.rechargeButton);
		type(R.id.et_password, pw);
		click(R.id.btn_login);
		assertTrue(Host.follow(login, 20000) instanceof ActMain);
		assertEquals(uid, SelfInfo.instance().getUID());
		assertFalse(SelfInfo.instance().isFast);
		assertFalse("the password is kept off shared storage",
				new File(Environment.getExternalStorageDirectory(), "ledian/password.yiying").exists());

		// the next start logs in with the saved account and password (a guest login would set isFast)
		assertTrue(Host.follow(relogin(), 20000) instanceof ActMain);
		assertEquals(uid, SelfInfo.instance().getUID());
		assertFalse(SelfInfo.instance().isFast);
	}

	/** Find password: the code's own check, the wrong question and answer, then the new password logs in. */
	@Test
	public void findPasswordWrongThenRightAnswer() throws Exception {
		Host.toHall();
		int uid = SelfInfo.instance().getUID();
		String acc = "player" + uid;
		assertEquals(0, new JSONObject(HttpLogin.bindAccount(acc, "oldpass", 2, "blue")).getInt("result"));
		Activity login = relogin();
		click(R.id.cancel);
		click(R.id.tv_forgetCode);
		type(R.id.findpsw_account, acc);
		type(R.id.findpsw_answer, "blue");
		type(R.id.findpsw_pwd, "new1");
		click(R.id.findpsw_btn_submit);
		assertEquals(res(R.string.login_password_length_illegal), toast());
		type(R.id.findpsw_pwd, "newpass");
		click(R.id.findpsw_btn_submit);
		see("密保问题不正确");
		assertEquals("switched to his own question", res(R.string.pet_father), text(R.id.findpsw_txt));
		click(R.id.rechargeButton);
		type(R.id.findpsw_answer, "red");
		click(R.id.findpsw_btn_submit);
		see("密保答案不正确");
		click(R.id.rechargeButton);
		type(R.id.findpsw_answer, "blue");
		click(R.id.findpsw_btn_submit);
		assertTrue(Host.follow(login, 20000) instanceof ActMain);
		assertEquals(uid, SelfInfo.instance().getUID());
		assertEquals(acc, SharedPreferenceUtil.getLastAcc());
		assertEquals("newpass", SharedPreferenceUtil.getLastPsd());
	}

	// ------------------------------------------------------------------ screen helpers (also for HallTest, UpdateTest)

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String res(int id) {
		return app().getString(id);
	}

	static String name(int id) {
		return app().getResources().getResourceEntryName(id);
	}

	/** From a new start of the program to its login screen. */
	static Activity relogin() throws Exception {
		return Host.follow(Host.launch(), 20000);
	}

	/** The shown view of that id in the newest window that has one (activities and popups). */
	static View find(int id) {
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = roots.get(i).findViewById(id);
			if (v != null && v.isShown())
				return v;
		}
		return null;
	}

	/** How many windows show a view of that id. */
	static int count(int id) {
		int n = 0;
		for (View r : WindowManagerGlobal.getInstance().getWindowViews()) {
			View v = r.findViewById(id);
			if (v != null && v.isShown())
				n++;
		}
		return n;
	}

	static void click(int id) {
		View v = find(id);
		assertNotNull("no view " + name(id) + " on screen", v);
		v.performClick();
		Host.idle(300);
	}

	static void type(int id, String s) {
		((TextView) find(id)).setText(s);
	}

	static String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	/** The texts of all windows shown. */
	static String screen() {
		StringBuilder sb = new StringBuilder();
		for (View r : WindowManagerGlobal.getInstance().getWindowViews())
			Host.collect(r, sb);
		return sb.toString();
	}

	static void see(final String s) throws Exception {
		assertTrue("on screen: " + s + " (" + screen() + ")", Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen().contains(s);
			}
		}, 10000));
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.collect_toastmsg)).getText().toString();
	}

	/**
	 * Runs c with System.exit refused (the program's exits would end the test JVM); returns the status the
	 * program asked for, or null when it asked none.
	 */
	static Integer exitOf(Callable<?> c) throws Exception {
		final Integer[] status = new Integer[1];
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission p) {
			}

			public void checkPermission(java.security.Permission p, Object context) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			c.call();
		} catch (RuntimeException e) {
			if (status[0] == null)
				throw e;
		} finally {
			System.setSecurityManager(null);
		}
		return status[0];
	}
}
