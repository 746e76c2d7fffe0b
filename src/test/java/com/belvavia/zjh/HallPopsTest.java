/*
 * Robolectric tests that play the hall's pop-ups the way a player would, against the local
 * StandInServer, and check both the text on screen and the records the server keeps in Store. Each
 * test reaches the hall through Host, and most use hall() to close the start-up pops first. The
 * helpers search every open window, newest first, to find views, then click, type or pick and let
 * the main looper run for a while; see() polls until some text appears in a window or in the
 * latest toast. The static hall field is shared state: started() reads the intents that activity
 * launched, so logoutAndBack() must swap in the new hall activity.
 */
package com.belvavia.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.belvavia.zjh.adapters.BroadAdapter;
import com.belvavia.zjh.coin.drop.DropCoin;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.lucky.CircleActivity;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpLogin;
import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;

import standin.StandInServer;
import standin.Store;

/**
 * The hall's pops as a player drives them against the stand-in: the daily login reward, the tasks, the
 * horn, the notice and activity pages with their JavaScript bridge, and the settings with their pops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallPopsTest {

	/**
	 * Starts the server once for the whole class. Every test then talks to the same server and the
	 * same Store records.
	 */
	@BeforeClass
	public static void server() throws Exception {
		Host.startServer();
	}

	/**
	 * The current hall activity. started() reads launched intents from it, and logoutAndBack()
	 * replaces it after each re-login.
	 */
	static ActMain hall;

	/** The reward at hall start (with the bind-mobile pop), its coins, a free draw, then the wheel. */
	@Test
	public void dayRewardClaimDrawThenWheel() throws Exception {
		// Calls Host.toHall() directly instead of hall(), because this test needs the daily reward
		// pop to stay open.
		hall = Host.toHall();
		Host.idle(500);
		SelfInfo me = SelfInfo.instance();
		assertNotNull("the reward at hall start", find(R.id.day_reward_get));
		click(R.id.backBt); // the bind-mobile pop over it: no phone yet
		long coin = me.coin;
		int reward = me.dayReward;
		click(R.id.day_reward_get);
		see("已领取");
		assertEquals(0, me.dayReward);
		assertEquals(coin + reward, me.coin);
		// The coins shown on the phone must equal the server's record, so a reward credited only
		// on one side fails here.
		assertEquals(Store.get(me.getUID()).coin, me.coin);
		assertEquals(DropCoin.class.getName(), started().getComponent().getClassName());
		see("剩余免费抽奖：1次");

		// the free draw: the wheel stops on the slot the server drew
		coin = me.coin;
		// Indexes 1 to 4 match getToolNum's tool numbers, and slot 0 is unused. The counts taken
		// before the draw show which tool, if any, the draw added.
		int[] tools = new int[5];
		for (int k = 1; k <= 4; k++)
			tools[k] = me.getToolNum(k);
		click(R.id.day_reward_lucky_btn);
		see("剩余免费抽奖：0次"); // shown when the wheel stops
		int bid = (int) ((me.coin - coin) / 500); // the stand-in's prize: 500 coins a slot, a tool every 4th
		// A gained tool overrides the coin-based slot. For example, a gain in tool 2 gives bid 8,
		// whatever the coins did.
		for (int k = 1; k <= 4; k++)
			if (me.getToolNum(k) > tools[k])
				bid = 4 * k;
		assertEquals(Store.get(me.getUID()).coin, me.coin);
		// With 22.5 degrees per slot (16 slots), a 1000-coin prize gives bid 2, so the expected
		// angle is 15 × 22.5 = 337.5. A tool-1 prize gives bid 4, so 13 × 22.5 = 292.5.
		assertEquals((17 - bid) * 22.5 % 360, wheelAngle(find(R.id.day_reward_wheel_img)), 0.01);
		assertTrue(screen().contains("恭喜获得"));
		click(R.id.rechargeButton);

		// no free draw left: the button leads to the lucky wheel
		click(R.id.day_reward_lucky_btn);
		assertEquals(CircleActivity.class.getName(), started().getComponent().getClassName());
		assertNull(find(R.id.day_reward_lucky_btn));
	}

	/** "go" leads to the shop, the purchase there makes task 9 claimable, the claim pays with a coin rain. */
	@Test
	public void tasksGoProgressClaim() throws Exception {
		hall();
		SelfInfo me = SelfInfo.instance();
		ListView list = tasks();
		assertEquals("去购买", rowText(list, 8));
		clickRow(list, 8); // task 9, buy a tool: to the shop's tools
		assertNotNull(find(R.id.inc_market_toolgrid));
		buyHorn();
		click(R.id.btn_close);
		list = tasks();
		assertEquals("领取奖励", rowText(list, 8));
		long coin = me.coin;
		clickRow(list, 8);
		see("领取成功");
		assertEquals(coin + 1000, me.coin); // "在商城购买一次道具，奖励1000金币"
		assertEquals(Store.get(me.getUID()).coin, me.coin);
		assertEquals(DropCoin.class.getName(), started().getComponent().getClassName());
		assertEquals("已领取", rowText(list, 8));
		click(R.id.rechargeButton);
		click(R.id.btn_close);

		// the server's status: claimed stays claimed when the phone's own record is lost
		GameApp.instance().sp.edit().clear().commit();
		list = tasks();
		assertEquals("已领取", rowText(list, 8));
		assertEquals("去购买", rowText(list, 9));
		// the daily tab, with the progress the code keeps
		click(R.id.task_tab_day);
		see("0/20");
		// The daily tab hides the system list, and isShown() reflects that.
		assertFalse(list.isShown());
		assertEquals("0/20", rowText((ListView) find(R.id.task_day_listview), 0));
		click(R.id.task_tab_system);
		clickRow(list, 4); // task 5, a round of dice: to the dice room
		Intent dice = started();
		assertEquals(DiceActivity.class.getName(), dice.getComponent().getClassName());
		assertEquals(StandInServer.dicePort, dice.getIntExtra("port", 0));
	}

	/** Tasks' error path: no reply to a claim shows the network tip, and the next claim marks its row. */
	@Test
	public void taskClaimWithoutReplyThenAgain() throws Exception {
		hall();
		click(R.id.hall_market);
		click(R.id.inc_market_radio5);
		buyHorn();
		ListView list = tasks();
		String addr = HttpConfig.TASK_ADDR;
		// HttpConfig.TASK_ADDR is static and shared by every test, so the finally block restores
		// it even when see() fails.
		HttpConfig.TASK_ADDR = "http://127.0.0.1:9"; // the task server does not answer
		try {
			clickRow(list, 8);
			see("网络错误");
		} finally {
			HttpConfig.TASK_ADDR = addr;
		}
		click(R.id.rechargeButton);
		// A failed claim must leave the row claimable, and the retry below then succeeds with the
		// real address.
		assertEquals("领取奖励", rowText(list, 8));
		clickRow(list, 8);
		see("领取成功");
		assertEquals("已领取", rowText(list, 8));
	}

	/** A horn line goes out through the hall socket and comes back to everyone; an empty line or no horn: the code's word. */
	@Test
	public void hornBroadcastAndHistory() throws Exception {
		hall();
		SelfInfo me = SelfInfo.instance();
		click(R.id.hall_market);
		click(R.id.inc_market_radio5);
		buyHorn();
		more(R.id.hall_histroy);
		click(R.id.broad_send); // an empty line costs no horn
		see(hall.getString(R.string.broad_empty));
		// After the empty send the horn count is still 1.
		assertEquals(1, me.getToolNum(4));
		type(R.id.broad_text, "今晚八点开赛");
		click(R.id.broad_send);
		final String line = me.name + ": 今晚八点开赛";
		// The broadcast comes back over the hall socket asynchronously, so this polls for up to
		// 5000 ms instead of checking once.
		assertTrue(Host.waitFor(new Callable<Boolean>() { // the server's broadcast, kept for the history
			public Boolean call() {
				return lastBroad().equals(line);
			}
		}, 5000));
		// Index 4 in the server's props array and tool 4 on the phone must both be zero after the
		// one horn is spent.
		assertEquals(0, Store.get(me.getUID()).props[4]);
		assertEquals(0, me.getToolNum(4));
		more(R.id.hall_histroy);
		ListView history = (ListView) find(R.id.broad_list);
		assertEquals(line, rowText(history, 0));
		type(R.id.broad_text, "再来一次");
		click(R.id.broad_send);
		see(hall.getString(R.string.broad_prop_empty));
		// Sleeping and idling gives a wrongly sent second line time to arrive. If none comes, the
		// newest history line is still the first one.
		Thread.sleep(500);
		Host.idle(500);
		assertEquals(line, lastBroad());
	}

	/** The notice, recommended and activities pages, each with its JavaScript bridge. */
	@Test
	public void noticePagesAndTheirBridge() throws Exception {
		hall();
		String who = "uid=" + SelfInfo.instance().getUID();
		click(R.id.hall_notice);
		// Each pop's web view must load the right path with this player's uid. Its bridge then
		// drives the same navigation checks.
		bridge(page(R.id.wv_game, "/service/notice?" + who, "游戏公告"));
		click(R.id.btn_pop_close);
		click(R.id.recommend);
		bridge(page(R.id.fresome, "/service/activity/yzdb?" + who, "游戏活动"));
		click(R.id.slq);
		click(R.id.hall_h); // toHuodong
		bridge(page(R.id.browser_webview, "/service/activity?" + who, "游戏活动"));
	}

	/** Volumes kept, update check, help page, and logging out to the login screen and back. */
	@Test
	public void settingsVolumesUpdateHelpLogout() throws Exception {
		hall();
		more(R.id.hall_setting);
		// Drags to 30% and 80% of each bar's width. Exact progress depends on padding, so the
		// check below only needs music above zero and below sound.
		drag((SeekBar) find(R.id.yinyue_seekBar), 0.3f);
		drag((SeekBar) find(R.id.yingxiao_seekBar), 0.8f);
		int music = ((SeekBar) find(R.id.yinyue_seekBar)).getProgress();
		int sound = ((SeekBar) find(R.id.yingxiao_seekBar)).getProgress();
		assertTrue(music > 0 && sound > music);
		// The values shown must already be saved in preferences; after logging out and back in,
		// the bars are read again.
		assertEquals(music, SharedPreferenceUtil.getYinyueYinLiangValue());
		assertEquals(sound, SharedPreferenceUtil.getYinXiaoYinLiangValue());

		click(R.id.check_update_button);
		see("已是最新版本");
		assertTrue(find(R.id.latest_layout).isShown());
		assertNull(find(R.id.update_layout));

		click(R.id.help_button);
		assertEquals("file:///android_asset/bangzhu.html", shadowOf((WebView) find(R.id.helpText)).getLastLoadedUrl());
		// Opening the asset proves bangzhu.html really exists, since the web view's recorded URL
		// alone would not.
		hall.getAssets().open("bangzhu.html").close();
		click(R.id.helpPopCloseButton);

		logoutAndBack();
		more(R.id.hall_setting);
		assertEquals(music, ((SeekBar) find(R.id.yinyue_seekBar)).getProgress());
		assertEquals(sound, ((SeekBar) find(R.id.yingxiao_seekBar)).getProgress());
	}

	/** Invite friends (reward numbers, copy, share, a friend's code) and binding a mobile. */
	@Test
	public void settingsInviteAndBindMobile() throws Exception {
		// The friend's uid is typed below as its invite code, and the reward goes to both
		// accounts.
		int friend = friendAccount();
		hall();
		SelfInfo me = SelfInfo.instance();
		more(R.id.hall_setting);
		click(R.id.invite_button);
		see("绑定手机可得3000金币，填写好友邀请码可得5000金币，每邀请一位好友可得5000金币");
		click(R.id.inviteFriendCopyCode);
		ClipboardManager clip = (ClipboardManager) hall.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(me.promocode));
		assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
		click(R.id.inviteFriendSharefriend);
		// The share goes through a chooser, so the actual share intent is the one wrapped in
		// EXTRA_INTENT.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(me.promocode));

		// Both balances are read from Store, so the 5000 coins are checked on the server for
		// inviter and invitee alike.
		long mine = Store.get(me.getUID()).coin, theirs = Store.get(friend).coin;
		click(R.id.inviteFriend_addcode);
		type(R.id.notice_content, "" + friend);
		click(R.id.sure);
		see("领取成功，获得5000金币");
		assertEquals(mine + 5000, Store.get(me.getUID()).coin);
		assertEquals(theirs + 5000, Store.get(friend).coin);
		click(R.id.inviteFriendClose);

		// bind a mobile: the code the server sent, then bind; the settings show the number
		click(R.id.bind_button);
		type(R.id.last_bing_mobile, "13812345678");
		Thread.sleep(2100); // the pop takes one tap per two seconds (the start's back tap counts)
		click(R.id.getCode);
		final int uid = me.getUID();
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The verification code exists only on the server side. Polling smsCode() waits
				// until the getCode request has reached it.
				return StandInServer.smsCode(uid) != null;
			}
		}, 5000));
		type(R.id.code, StandInServer.smsCode(uid));
		Thread.sleep(2100);
		click(R.id.bindMobile);
		see("绑定成功");
		assertEquals("13812345678", Store.get(uid).mobile);
		assertEquals("手机号：13812345678", ((TextView) find(R.id.phone_text)).getText().toString());
		assertNull(find(R.id.bind_button));
		assertNotNull("the inviter's code pop follows", find(R.id.sure));
		click(R.id.notice_cancel);

		// the next start shows the day's reward but no bind-mobile pop
		logoutAndBack();
		// A bound mobile removes the bind-mobile pop on the next start, while the daily reward pop
		// still appears.
		assertNotNull(find(R.id.day_reward_get));
		assertNull(find(R.id.bindMobile));
	}

	/** An inviter's code: none typed is refused here, a wrong one by the server, with its word. */
	@Test
	public void inviteCodeRefusals() throws Exception {
		hall();
		long coin = Store.get(SelfInfo.instance().getUID()).coin;
		more(R.id.hall_setting);
		click(R.id.invite_button);
		click(R.id.inviteFriend_addcode);
		// With nothing typed, the client refuses before contacting the server.
		click(R.id.sure);
		see(hall.getString(R.string.txt_error_inviter_code));
		click(R.id.rechargeButton);
		type(R.id.notice_content, "" + SelfInfo.instance().getUID()); // one's own code
		click(R.id.sure);
		see("推荐码无效");
		// After the server refuses, the pop stays open and no coins change hands.
		assertNotNull(find(R.id.notice_content));
		assertEquals(coin, Store.get(SelfInfo.instance().getUID()).coin);
	}

	/**
	 * A quick account binds an account, logs in with it, changes the password (remembered for the
	 * next auto-login) and the secret question; the question's failures show the server's word.
	 */
	@Test
	public void bindAccountChangePasswordAndSecret() throws Exception {
		hall();
		SelfInfo me = SelfInfo.instance();
		int uid = me.getUID();
		more(R.id.hall_setting);
		assertEquals("绑定账号", ((TextView) find(R.id.password_button)).getText().toString());
		click(R.id.password_button);
		// The "p" prefix keeps this account name apart from the "q" + uid account the
		// find-password test binds.
		String account = "p" + uid;
		type(R.id.username_edit, account);
		type(R.id.password_edit, "abc123");
		type(R.id.confirm_password_edit, "abc123");
		pick(R.id.question_text, 2);
		type(R.id.answer_edit, "北京");
		click(R.id.submit_button);
		see("绑定成功");
		assertEquals(account, Store.get(uid).account);
		click(R.id.rechargeButton);

		logoutAndBack(); // the auto-login with the bound account
		// After binding, the auto-login uses the bound account instead of the quick login, yet
		// keeps the same uid.
		assertFalse(me.isFast);
		assertEquals(uid, me.getUID());
		more(R.id.hall_setting);
		click(R.id.password_button);
		type(R.id.popCpOldPassWord, "abc123");
		type(R.id.popCpNewPassWord, "xyz789");
		type(R.id.popCpConfirmNewPassWord, "xyz789");
		click(R.id.popCpConfirmButton);
		see("密码修改成功");
		logoutAndBack(); // the auto-login with the new password
		assertEquals(uid, me.getUID());

		more(R.id.hall_setting);
		click(R.id.secret_button);
		pick(R.id.reset_safe_question_ui_one, 2);
		type(R.id.reset_safe_question_ui_answer_one, "北京");
		pick(R.id.reset_safe_question_ui_two, 4);
		type(R.id.reset_safe_question_ui_answer_two, "上海");
		click(R.id.user_register_ui_register_btn);
		see("密保修改成功");
		click(R.id.rechargeButton);
		// a wrong old question: the server names the right one, and the pop shows it with its word
		pick(R.id.reset_safe_question_ui_one, 0);
		click(R.id.user_register_ui_register_btn);
		see("原密保不正确");
		// The chooser now shows the question string the server reported as the right one.
		assertEquals(hall.getString(R.string.regist_ui_promt_question5),
				((TextView) find(R.id.reset_safe_question_ui_one)).getText().toString());
		click(R.id.rechargeButton);
		// a session the server no longer knows: its word, with no question to switch to
		me.token = "stale";
		click(R.id.user_register_ui_register_btn);
		see("登录已失效");
	}

	/** The question picked when binding is the one the find-password form shows and accepts. */
	@Test
	public void bindThenFindPasswordWithTheSameQuestion() throws Exception {
		hall();
		int uid = SelfInfo.instance().getUID();
		more(R.id.hall_setting);
		click(R.id.password_button);
		type(R.id.username_edit, "q" + uid);
		type(R.id.password_edit, "abc123");
		type(R.id.confirm_password_edit, "abc123");
		pick(R.id.question_text, 4);
		String question = ((TextView) find(R.id.question_text)).getText().toString();
		type(R.id.answer_edit, "旺财");
		click(R.id.submit_button);
		see("绑定成功");

		// Starts a new login activity and follows it for up to 20000 ms, so the find-password form
		// can be reached from the login screen.
		Activity login = Host.follow(Host.launch(), 20000);
		click(R.id.cancel);
		click(R.id.tv_forgetCode);
		pick(R.id.findpsw_txt, 4);
		// Picking the same item index as when binding must show the same question text, so both
		// lists share one order.
		assertEquals(question, ((TextView) find(R.id.findpsw_txt)).getText().toString());
		type(R.id.findpsw_account, "q" + uid);
		type(R.id.findpsw_answer, "旺财");
		type(R.id.findpsw_pwd, "xyz789");
		click(R.id.findpsw_btn_submit);
		// A successful find-password request logs straight in: the flow must end at ActMain with
		// the same uid.
		assertTrue(Host.follow(login, 20000) instanceof ActMain);
		assertEquals(uid, SelfInfo.instance().getUID());
	}

	// ---- steps ----

	/** The hall with its start-up pops (bind-mobile, daily reward) closed. */
	static ActMain hall() throws Exception {
		// Order matters. The bind-mobile pop sits over the reward pop, so backBt is clicked first.
		// click() asserts each view exists, so this fails if either pop is missing.
		hall = Host.toHall();
		Host.idle(500);
		click(R.id.backBt);
		click(R.id.day_reward_close);
		return hall;
	}

	/** An item of the "more" menu. */
	static void more(int id) {
		click(R.id.hall_more);
		click(id);
	}

	/** The tasks pop, once the server's status is in: its system list. */
	static ListView tasks() {
		click(R.id.hall_dailytask);
		// Waits for a task row's text, which appears only after the server's status has filled the
		// list.
		see("设置头像");
		return (ListView) find(R.id.task_list);
	}

	/** In the shop's tools tab: buys a horn and closes the shop. */
	static void buyHorn() {
		GridView tools = (GridView) find(R.id.inc_market_toolgrid);
		// Row 3 of the tools grid must be the horn, which is tool number 4 in getToolNum.
		assertEquals("喇叭", ((TextView) row(tools, 3).findViewById(R.id.tool_name)).getText().toString());
		row(tools, 3).findViewById(R.id.tools_btn_layout).performClick();
		see("购买成功");
		assertEquals(1, SelfInfo.instance().getToolNum(4));
		// Closes the purchase dialog first, then leaves the shop.
		click(R.id.rechargeButton);
		click(R.id.inc_market_btn_back_to_scenegame);
	}

	/** Logs out from the settings, then the login screen logs in again by itself. */
	static void logoutAndBack() throws Exception {
		more(R.id.hall_setting);
		click(R.id.logout_button);
		// Logging out must finish the hall and start ActLogin, which then logs in again by itself.
		assertTrue(hall.isFinishing());
		Intent next = started();
		assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
		// Follows the new login activity for up to 20000 ms until it reaches the hall. The cast
		// fails if it ends anywhere else.
		hall = (ActMain) Host.follow(Host.start(next), 20000);
		Host.idle(500);
	}

	/** Another player's account (another phone's quick registration); returns its uid, its invite code. */
	static int friendAccount() throws Exception {
		// Creates a quick account, then logs in with the account and password it returned, to
		// obtain a second player's uid.
		JSONObject reg = new JSONObject(HttpLogin.fastLogin());
		return new JSONObject(HttpLogin.login("", reg.getString("account"), reg.getString("password"))).getInt("uid");
	}

	/** The page a pop's web view loaded: its address, and the stand-in serves it. Returns the bridge object. */
	static Object page(int id, String path, String heading) throws Exception {
		WebView web = (WebView) find(id);
		String url = shadowOf(web).getLastLoadedUrl();
		// The prefix check allows the web view to append its own parameters after the expected
		// path.
		assertTrue(url, url.startsWith(HttpConfig.WEB_ADDR + path));
		InputStream in = new URL(url).openStream();
		// The \A delimiter makes Scanner return the whole response as one token, so the heading
		// can appear anywhere on the page.
		assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(heading));
		in.close();
		return shadowOf(web).getJavascriptInterface("browerInterface");
	}

	/** Calls the bridge as the page's script would (by name, only what is marked for scripts). */
	static void bridge(Object js) throws Exception {
		// Each bridge call is followed by started(), which takes the next intent the hall
		// launched, so the intents are checked in the order the calls made them.
		call(js, "goRoom", 2);
		Intent room = started();
		assertEquals(ActGameLand.class.getName(), room.getComponent().getClassName());
		assertEquals(2, room.getIntExtra("roomType", 0));
		assertEquals(StandInServer.roomPort, room.getIntExtra("port", 0));
		call(js, "goDice");
		Intent dice = started();
		assertEquals(DiceActivity.class.getName(), dice.getComponent().getClassName());
		assertEquals(StandInServer.dicePort, dice.getIntExtra("port", 0));
		// Opens the pay pop with the product name passed in, then closes it so the next call
		// starts from the plain pop.
		call(js, "payCenter", 60, 6.0, "60钻石", 1);
		assertEquals("60钻石", ((TextView) find(R.id.productnameView)).getText().toString());
		click(R.id.closeButton);
		call(js, "invite");
		assertNotNull(find(R.id.invite_button));
		click(R.id.close_button);
	}

	static void call(Object js, String name, Object... args) throws Exception {
		for (Method m : js.getClass().getMethods())
			if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
				m.invoke(js, args);
				Host.idle(300);
				return;
			}
		throw new AssertionError("no bridge method " + name);
	}

	// ---- what a player sees and touches: every window (activity, pops, dialogs), newest first ----

	static View find(int id) {
		// Windows are listed oldest first, so this loop runs backwards to let a pop shadow the
		// activity under it. Hidden views count as absent, which is what the assertNull checks
		// rely on.
		ArrayList<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = roots.get(i).findViewById(id);
			if (v != null && v.isShown())
				return v;
		}
		return null;
	}

	static void click(int id) {
		View v = find(id);
		assertNotNull("no view " + id + " on screen", v);
		// Requiring the view to be enabled and clickable keeps a disabled button from being
		// clicked through by performClick(). The 300 ms idle runs the handlers and posted work the
		// click started.
		assertTrue(v.isEnabled() && v.isClickable());
		v.performClick();
		Host.idle(300);
	}

	/**
	 * Sets the text directly, with no focus or key events. An id that is missing or not an
	 * EditText fails with an exception.
	 */
	static void type(int id, String text) {
		((EditText) find(id)).setText(text);
	}

	/** Taps a question chooser and picks an item of its list. */
	static void pick(int id, int item) {
		click(id);
		// The dialog just opened by the click is the latest alert dialog, so its list item is
		// clicked there.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Host.idle(300);
	}

	static View row(AbsListView list, int pos) {
		// Scrolling to the row makes it laid out. Children are indexed from the first visible row,
		// so for position 8 with row 5 first visible, this reads child 3.
		list.setSelection(pos);
		Host.idle(100);
		View v = list.getChildAt(pos - list.getFirstVisiblePosition());
		assertNotNull("row " + pos, v);
		return v;
	}

	/** A task row's button, or a list row's first text. */
	static String rowText(AbsListView list, int pos) {
		View v = row(list, pos);
		View b = v.findViewById(R.id.btn_ready);
		// Task rows carry a btn_ready button and its label is returned. Other lists fall back to
		// the row's labText.
		return ((TextView) (b != null ? b : v.findViewById(R.id.labText))).getText().toString();
	}

	static void clickRow(AbsListView list, int pos) {
		// performClick() returns true only when a click listener exists, so a row with no handler
		// fails here.
		assertTrue(row(list, pos).findViewById(R.id.btn_ready).performClick());
		Host.idle(300);
	}

	/** Drags a slider from its start to the given fraction of its width. */
	static void drag(SeekBar bar, float to) {
		// All three events share one down time, and the press starts at the left padding, where
		// the bar is at zero, so the bar ends at the release point x.
		long t = SystemClock.uptimeMillis();
		int y = bar.getHeight() / 2, x = (int) (bar.getWidth() * to);
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
		Host.idle(100);
	}

	/** The wheel's resting angle (0-360) once its spin is over. */
	static double wheelAngle(View wheel) {
		Animation a = wheel.getAnimation();
		Transformation t = new Transformation();
		// Evaluating 10 ms past the animation's end gives the spin's final transformation,
		// whatever the wheel currently shows.
		a.getTransformation(a.getStartTime() + a.getDuration() + 10, t);
		float[] v = new float[9];
		t.getMatrix().getValues(v);
		// For a pure rotation, atan2(skewY, scaleX) is the angle. Adding 360 before the modulo
		// maps, for example, -22.5 to 337.5.
		return (Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])) + 360) % 360;
	}

	/** The newest line of the horn history the hall keeps. */
	static String lastBroad() {
		ArrayList b = ActMain.broads;
		// The newest line is last in the list. An empty history gives "" so the equality checks
		// never see null.
		return b.isEmpty() ? "" : ((BroadAdapter.BroadEntity) b.get(b.size() - 1)).msg;
	}

	static Intent started() {
		// getNextStartedActivity() removes the intent it returns, so each call yields the next
		// launch once, and a missing launch fails here.
		Intent i = shadowOf(hall).getNextStartedActivity();
		assertNotNull("no activity started", i);
		return i;
	}

	static String screen() {
		// Gathers the text of every window through Host.collect. A toast with a view is searched
		// like a window; one without a view adds only its text.
		StringBuilder sb = new StringBuilder();
		for (View v : WindowManagerGlobal.getInstance().getWindowViews())
			Host.collect(v, sb);
		Toast t = ShadowToast.getLatestToast();
		if (t != null && t.getView() != null)
			Host.collect(t.getView(), sb);
		else if (t != null)
			sb.append(ShadowToast.getTextOfLatestToast());
		return sb.toString();
	}

	/** Waits (bounded) until the text is on the screen, in a window or the latest toast. */
	static void see(final String text) {
		// Polls screen() for up to 8000 ms. On timeout the message includes the whole screen text.
		// Checked exceptions from waitFor are wrapped, since see() declares none.
		try {
			if (!Host.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen().contains(text);
				}
			}, 8000))
				throw new AssertionError("not on screen: " + text + "\nscreen: " + screen());
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
