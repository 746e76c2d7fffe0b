/*
 * Drives the hall activity end to end under Robolectric. Each test first reaches ActMain through
 * Host.toHall, then checks the hall's views, SelfInfo, and StandInServer's Store accounts; some
 * tests edit those accounts to set up a case. Extra socket clients made by peer() act as friends,
 * other devices or a room seat. They are kept in the static peers list so close() can shut them
 * after every test. Screen lookups, clicks and System.exit capture come from LoginTest's static
 * helpers. Waiting is Host.waitFor polling a Callable while the main looper runs.
 */
package com.belvavia.zjh;

import static com.belvavia.zjh.LoginTest.click;
import static com.belvavia.zjh.LoginTest.count;
import static com.belvavia.zjh.LoginTest.exitOf;
import static com.belvavia.zjh.LoginTest.find;
import static com.belvavia.zjh.LoginTest.name;
import static com.belvavia.zjh.LoginTest.res;
import static com.belvavia.zjh.LoginTest.screen;
import static com.belvavia.zjh.LoginTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.belvavia.zjh.adapters.BroadAdapter.BroadEntity;
import com.belvavia.zjh.bean.Newstar;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.lucky.CircleActivity;
import com.belvavia.zjh.game.moneytree.MoneytreeAct;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.utils.UserUtil;
import com.tortator.GameApp;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.SharedPreferenceUtil;

import standin.StandInServer;
import standin.Store;

/**
 * The hall: what it shows, its rank panels and menus, its socket and the server's pushes, its
 * buttons and the room floors, and leaving it. Other players and other devices are plain clients of the
 * stand-in's sockets (Peer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallTest {

	/**
	 * Runs once before any test of the class, because every test talks to StandInServer's HTTP and
	 * socket ports.
	 */
	@BeforeClass
	public static void server() throws Exception {
		Host.startServer();
	}

	/**
	 * Closes each Peer opened through peer() during the test and empties the list, so no client
	 * socket from one test lingers into the next.
	 */
	@After
	public void close() {
		for (Peer p : peers)
			p.close();
		peers.clear();
	}

	/** Name, coins, gems, avatar; VIP and the bankruptcy subsidy at the next start with low coins. */
	@Test
	public void hallShowsPlayerThenVipAndSubsidy() throws Exception {
		ActMain hall = Host.toHall();
		// Store holds the server's side of the account; the hall's labels must show its fields as
		// plain decimal strings.
		Store.Account me = Store.get(SelfInfo.instance().getUID());
		assertEquals(me.name, hall.name.getText().toString());
		assertEquals(String.valueOf(me.coin), hall.money.getText().toString());
		assertEquals(String.valueOf(me.gem), hall.gem.getText().toString());
		// sex 0 expects drawable m and any other value expects w; the shadow reports which
		// resource id the drawable was created from.
		assertEquals(me.sex == 0 ? R.drawable.m : R.drawable.w, shadowOf(hall.icon.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, hall.vip.getVisibility());
		assertFalse("no subsidy with coins", screen().contains("补助"));

		// he lost nearly all his coins and is VIP 2 when he comes back
		me.coin = 800;
		me.vip = 2;
		// Editing the Store account changes what the next login returns. relogin() runs the
		// launcher to the login screen, and follow waits up to 20 s for it to start the hall.
		hall = (ActMain) Host.follow(LoginTest.relogin(), 20000);
		see("领取破产补助3000金币");
		// 800 coins plus the 3000 subsidy gives 3800, checked on the client, on the server's
		// account and on the hall's label.
		assertEquals(3800, SelfInfo.instance().coin);
		assertEquals(3800, me.coin);
		assertEquals("3800", hall.money.getText().toString());
		assertEquals(View.VISIBLE, hall.vip.getVisibility());
		assertEquals(UserUtil.getBigVipDrawId(2), shadowOf(hall.vip.getBackground()).getCreatedFromResId());
		Host.screenshot(hall, "hall-vip-subsidy");
	}

	/** Both rank panels filled, a row opens that player's profile; the menus and the "more" popup switch. */
	@Test
	public void rankPanelsMenusAndMorePopup() throws Exception {
		final ActMain hall = Host.toHall();
		// The rank adapter is filled by a later server reply, so this polls up to 10 s for a
		// non-empty adapter rather than reading it at once.
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.left_rank.getAdapter() != null && hall.left_rank.getAdapter().getCount() > 0;
			}
		}, 10000));
		// The small and the big rank list are fed the same rows, so their counts must match.
		assertEquals(hall.left_rank.getAdapter().getCount(), hall.left_big_rank.getAdapter().getCount());
		Newstar first = (Newstar) hall.left_rank.getAdapter().getItem(0);
		// Clicking the sex view of the first row opens that player's profile, which must show his
		// name and the info tab button.
		hall.left_rank.getChildAt(0).findViewById(R.id.sex).performClick();
		see(first.getName());
		assertNotNull(find(R.id.info_radio_btn));

		// Each pair of calls toggles two views and then toggles them back, so every pair starts
		// from the hall's default layout; swapping the order would start a pair from a switched
		// state.
		switchesTo(hall, R.id.hall_rank_task, hall.left_rank2, hall.left_rank1);
		switchesTo(hall, R.id.hall_rank_rank, hall.left_rank1, hall.left_rank2);
		switchesTo(hall, R.id.hall_find, hall.main_game_menu, hall.main_menu);
		switchesTo(hall, R.id.startgame_rank, hall.main_menu, hall.main_game_menu);
		switchesTo(hall, R.id.hall_my, hall.main_amuse_menu, hall.main_menu);
		switchesTo(hall, R.id.startgame_task, hall.main_menu, hall.main_amuse_menu);

		// The more popup must open, and choosing an item must dismiss it and open the history
		// screen, found by its send button in any window.
		hall.findViewById(R.id.hall_more).performClick();
		Host.idle(300);
		assertTrue(hall.popupWindow.isShowing());
		click(R.id.hall_histroy);
		assertFalse("an item closes the popup", hall.popupWindow.isShowing());
		assertNotNull(find(R.id.broad_send));
	}

	/**
	 * Clicks a hall button, then runs 1.5 s of looper time so delayed posts complete. It then
	 * expects shown to be VISIBLE and hidden to be GONE.
	 */
	static void switchesTo(ActMain hall, int button, View shown, View hidden) {
		hall.findViewById(button).performClick();
		Host.idle(1500);
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(View.GONE, hidden.getVisibility());
	}

	/** The socket logs in; a horn line, a coin credit and friends' messages reach the hall. */
	@Test
	public void socketLoginHornCreditAndMessages() throws Exception {
		final ActMain hall = Host.toHall();
		final int uid = SelfInfo.instance().getUID();
		// Store marks the account online once the hall socket has logged in; the later pushes need
		// that socket.
		assertTrue("the hall socket logged in", Host.waitFor(online(uid), 5000));

		// (the hall sockets of earlier tests in this JVM get the line too: one per socket)
		final int lines = ActMain.broads.size();
		// Waits for the static broads list to grow past its size before the announce, rather than
		// for an exact size. The announce's argument 1 must arrive as colorId 0xFF00FF00.
		StandInServer.announce("恭喜发财，大吉大利", 1);
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ActMain.broads.size() > lines;
			}
		}, 5000));
		BroadEntity line = (BroadEntity) ActMain.broads.get(ActMain.broads.size() - 1);
		assertEquals("恭喜发财，大吉大利", line.msg);
		assertEquals(0xFF00FF00, line.colorId);
		// AutoRollTextView keeps its text in a private field named text. It is read by reflection
		// to prove the line reached broad_line.
		Field text = AutoRollTextView.class.getDeclaredField("text");
		text.setAccessible(true);
		assertEquals("恭喜发财，大吉大利", text.get(hall.broad_line));

		// Coins and gems are read just before the credit, so the sums hold whatever earlier tests
		// left on this account.
		long coin = SelfInfo.instance().coin;
		int gem = SelfInfo.instance().zuan;
		StandInServer.credit(uid, 5000, 3, "系统赠送5000金币");
		see("系统赠送5000金币");
		assertEquals(coin + 5000, SelfInfo.instance().coin);
		assertEquals(gem + 3, SelfInfo.instance().zuan);
		assertEquals(String.valueOf(coin + 5000), hall.money.getText().toString());
		// After the credit the client's coin count and Store's must agree.
		assertEquals(Store.get(uid).coin, SelfInfo.instance().coin);

		JSONObject f = player();
		// A second fresh player logs in over HTTP and then on the hall port with his uid and
		// token, so the server knows him as a sender.
		Peer friend = peer(StandInServer.hallPort, new JSONObject().put("uid", f.getInt("uid")).put("token", f.getString("token")));
		assertTrue(Host.waitFor(online(f.getInt("uid")), 5000));
		// Each message sent under 0x60B must raise the unread badge by one: "1" after the first,
		// "2" after the second.
		for (int i = 1; i <= 2; i++) {
			friend.send(0x60B, new JSONObject().put("uid", uid).put("msg", "晚上一起玩" + i).put("type", 2).toString());
			final String n = String.valueOf(i);
			assertTrue("unread " + n, Host.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return n.equals(hall.msg_read.getText().toString());
				}
			}, 5000));
		}
	}

	/** Another device's login, then a reconnect with a stale token: each tip ends the program. */
	@Test
	public void loginElsewhereAndForcedOffline() throws Exception {
		final ActMain hall = Host.toHall();
		SelfInfo me = SelfInfo.instance();
		assertTrue(Host.waitFor(online(me.getUID()), 5000));
		// A peer logging in with the same uid and token plays a second device; the hall must show
		// the other-source-login tip.
		peer(StandInServer.hallPort, new JSONObject().put("uid", me.getUID()).put("token", me.token));
		see(res(R.string.other_source_login));
		// After this tip the hall socket must not be set to reconnect.
		assertFalse(GameApp.instance().hallSoc.isReconnect);
		// The tip's confirm button (id rechargeButton) must ask System.exit(0), which exitOf
		// records instead of letting the JVM end.
		assertEquals(Integer.valueOf(0), exitOf(clicks(R.id.rechargeButton)));

		// he logs in on the other device (a new token); the network comes back here and the hall reconnects
		new JSONObject(HttpLogin.fastLogin("", SharedPreferenceUtil.getFastAcc(), SharedPreferenceUtil.getFastPsd()));
		// The connectivity broadcasts make the hall reconnect with its old token, which must now
		// be refused with the expired-login tip.
		for (int i = 0; i < 2; i++)
			LoginTest.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		see("登录已失效，请重新登录");
		assertEquals(Integer.valueOf(0), exitOf(clicks(R.id.rechargeButton)));
		assertTrue(hall.isFinishing());
	}

	/** A seat kept in a running hand sends the hall, once its socket logs in again, back to that room. */
	@Test
	public void seatKeptInAHandSendsHallBackToRoom() throws Exception {
		// Sets StandInServer's clock factor to 0.5 and keeps the old value, which the finally puts
		// back so later tests run at their usual length.
		String clock = Host.clock("0.5");
		try {
			ActMain hall = Host.toHall();
			SelfInfo me = SelfInfo.instance();
			// his room connection sits down at room 1 and readies; a robot joins, the hand is dealt, the connection drops
			Peer seat = peer(StandInServer.roomPort, new JSONObject().put("vercode", 1).put("pground", 1).put("bid", 4)
					.put("uid", me.getUID()).put("token", me.token));
			// The seat's login must be answered with 0xC601 before 0x603 is sent. Then up to 15 s
			// is allowed for 0x610 as the hand is dealt.
			assertTrue(Host.waitFor(seat.gets(0xC601), 5000));
			seat.send(0x603, null);
			assertTrue("dealt", Host.waitFor(seat.gets(0x610), 15000));
			// Dropping the seat leaves the player's place in the running hand. The short sleep
			// lets the server see the drop before the hall reconnects.
			seat.close();
			Thread.sleep(300);
			for (int i = 0; i < 2; i++)
				LoginTest.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// Once the hall's socket logs in again, it must ask for ActGameLand with room type 1
			// and StandInServer's host and room port.
			Intent room = started(hall, 5000);
			assertEquals(ActGameLand.class.getName(), room.getComponent().getClassName());
			assertEquals(1, room.getIntExtra("roomType", 0));
			assertEquals(StandInServer.HOST, room.getStringExtra("ip"));
			assertEquals(StandInServer.roomPort, room.getIntExtra("port", 0));
		} finally {
			Host.clock(clock);
		}
	}

	/** Each hall button opens what ActMain.onClick says. */
	@Test
	public void hallButtonsOpenTheirScreens() throws Exception {
		ActMain hall = Host.toHall();
		// the pops: button, a view of the pop it opens
		int[][] pops = { { R.id.hall_form, R.id.slot_mac_close }, { R.id.hall_priroom, R.id.button_pri_create_room },
				{ R.id.myhall_personal_pic, R.id.info_radio_btn }, { R.id.hall_login_give, R.id.day_reward_gridview },
				{ R.id.hall_notice, R.id.wv_game }, { R.id.hall_h_3, R.id.frist_recharge_btn },
				{ R.id.hall_h_4, R.id.discount_recharge_btn }, { R.id.hall_h, R.id.browser_webview },
				{ R.id.recommend, R.id.fresome }, { R.id.hall_dailytask, R.id.task_tab_system },
				{ R.id.hall_trading, R.id.market_list }, { R.id.hall_friends, R.id.friend_type_tab },
				{ R.id.rankinghall, R.id.rank_radiogroup }, { R.id.hall_market, R.id.inc_market_radiogroup } };
		// Counts the windows showing the marker view before and after each click; exactly one more
		// must show it. This still holds when an earlier pop with the same marker stays open.
		for (int[] p : pops) {
			int before = count(p[1]);
			hall.findViewById(p[0]).performClick();
			Host.idle(300);
			assertEquals(name(p[0]), before + 1, count(p[1]));
		}
		// The gift mall opens the market pop with its third tab checked.
		hall.findViewById(R.id.hall_giftmall).performClick();
		Host.idle(300);
		assertTrue("the VIP tab", ((RadioButton) find(R.id.inc_market_radio3)).isChecked());
		int[][] more = { { R.id.hall_h_5, R.id.inc_market_radio6 }, { R.id.hall_setting, R.id.txt_gname },
				{ R.id.hall_histroy, R.id.broad_send } };
		// These buttons live in the more popup, which closes after each choice, so it is reopened
		// every round. A RadioButton marker must also be checked.
		for (int[] m : more) {
			hall.findViewById(R.id.hall_more).performClick();
			Host.idle(300);
			click(m[0]);
			View v = find(m[1]);
			assertTrue(name(m[0]), v != null && (!(v instanceof RadioButton) || ((RadioButton) v).isChecked()));
		}
		// the screens of their own
		Object[][] acts = { { R.id.hall_bag, DiceActivity.class }, { R.id.livefisher, WanrenActivity.class },
				{ R.id.hall_game, CircleActivity.class }, { R.id.hall_h_6, MoneytreeAct.class },
				{ R.id.hall_kinggame, ActGameLand.class } };
		// A button missing from the hall's own layout is taken from the more popup. Each must ask
		// for the given activity, read by started() without creating it.
		for (Object[] a : acts) {
			View b = hall.findViewById((Integer) a[0]);
			if (b == null) {
				hall.findViewById(R.id.hall_more).performClick();
				Host.idle(300);
				b = find((Integer) a[0]);
			}
			b.performClick();
			assertEquals(((Class<?>) a[1]).getName(), started(hall, 5000).getComponent().getClassName());
		}
		// in a game room the slot machine and the wheel stay shut
		SelfInfo.instance().setInGameRoom(true);
		// The finally clears the flag, so a failed assertion cannot leave SelfInfo in a game room
		// for the tests after it.
		try {
			hall.findViewById(R.id.hall_game).performClick();
			Host.idle(300);
			assertEquals(res(R.string.inGameNotOpen), LoginTest.toast());
			// The loop above consumed every queued intent through started(), so any intent here
			// would come from this click.
			assertNull(shadowOf(hall).getNextStartedActivity());
		} finally {
			SelfInfo.instance().setInGameRoom(false);
		}
	}

	/** The rules: the room buttons refuse or go in by the coin floors; quick start picks the room by coins. */
	@Test
	public void roomFloorsAndQuickStart() throws Exception {
		ActMain hall = Host.toHall();
		// button, coins, the room it enters (0: refused with the text given)
		Object[][] cases = { { R.id.hall_firstgame, 99, res(R.string.into_game_room_string2) },
				{ R.id.hall_firstgame, 100, 1 }, { R.id.hall_firstgame, 99999, 1 },
				{ R.id.hall_firstgame, 100000, res(R.string.into_not_game_room_string4) },
				{ R.id.hall_middlegame, 99999, res(R.string.into_game_room_string3) }, { R.id.hall_middlegame, 100000, 2 },
				{ R.id.hall_advancedgame, 499999, res(R.string.into_game_room_string4) },
				{ R.id.hall_advancedgame, 500000, 3 },
				{ R.id.hall_emperorgame, 999999, res(R.string.into_game_room_string5) },
				{ R.id.hall_emperorgame, 1000000, 4 }, { R.id.hall_fast_in, 99999, 1 }, { R.id.hall_fast_in, 100000, 2 },
				{ R.id.hall_fast_in, 999999, 3 }, { R.id.hall_fast_in, 1000000, 4 } };
		// Only the client's coin count is set. An Integer third value expects ActGameLand with
		// that roomType, and a String expects that refusal text and no activity. For example,
		// hall_firstgame is refused at 99, enters room 1 at 100 and at 99999, and is refused again
		// at 100000. Quick start picks room 1 at 99999, 2 at 100000, 3 at 999999 and 4 at 1000000.
		for (Object[] c : cases) {
			SelfInfo.instance().coin = (Integer) c[1];
			hall.findViewById((Integer) c[0]).performClick();
			String what = name((Integer) c[0]) + " " + c[1];
			if (c[2] instanceof Integer) {
				Intent in = started(hall, 5000);
				assertEquals(what, ActGameLand.class.getName(), in.getComponent().getClassName());
				// c[2] is a boxed Integer and getIntExtra's result is boxed too, so the two
				// compare as equal objects.
				assertEquals(what, c[2], in.getIntExtra("roomType", 0));
			} else {
				see((String) c[2]);
				assertNull(what, shadowOf(hall).getNextStartedActivity());
			}
		}
	}

	/** Back asks with GameExitPop; cancel stays, confirm leaves the hall socket and exits. */
	@Test
	public void backKeyAsksThenExits() throws Exception {
		final ActMain hall = Host.toHall();
		final int uid = SelfInfo.instance().getUID();
		assertTrue(Host.waitFor(online(uid), 5000));
		// The first back opens GameExitPop; cancel must leave the hall running.
		back(hall);
		click(R.id.cancelButton);
		assertFalse(hall.isFinishing());
		back(hall);
		// The second back's confirm must ask exit status 0 and finish the hall.
		assertEquals(Integer.valueOf(0), exitOf(clicks(R.id.rechargeButton)));
		assertTrue(hall.isFinishing());
		// After the exit, Store must report the account offline within 5 s.
		assertTrue("0x613 told the server", Host.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !online(uid).call();
			}
		}, 5000));
	}

	/**
	 * Sends only the key-down event; the exit pop's cancel button must be shown after 300 ms of
	 * looper time.
	 */
	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle(300);
		assertNotNull("GameExitPop", LoginTest.find(R.id.cancelButton));
	}

	/** A hall restored without a session (a new process) goes back to the splash at once. */
	@Test
	public void hallWithoutSessionReturnsToSplash() throws Exception {
		// Destroying SelfInfo removes the session before the hall is built, so its onResume finds
		// none.
		SelfInfo.destroy();
		// Built directly rather than through the launcher; setup() runs create, start and resume.
		Activity hall = Robolectric.buildActivity(ActMain.class).setup().get();
		assertTrue(hall.isFinishing());
		assertEquals(ActZhajinhua.class.getName(), started(hall, 2000).getComponent().getClassName());
		// The money label stays empty only if onResume returned before filling the labels.
		assertEquals("the rest of onResume skipped", "", ((ActMain) hall).money.getText().toString());
	}

	// ------------------------------------------------------------------ helpers

	static Callable<Boolean> online(final int uid) {
		// Reads Store's online flag on every call, so waitFor sees changes made by the server's
		// threads.
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return Store.get(uid).online;
			}
		};
	}

	/**
	 * Wraps click() as a Callable, so exitOf can run it while System.exit is captured.
	 */
	static Callable<Object> clicks(final int id) {
		return new Callable<Object>() {
			public Object call() {
				click(id);
				return null;
			}
		};
	}

	/** The next activity the program asked for (not started). */
	static Intent started(final Activity from, long ms) throws Exception {
		// A one-element array lets the anonymous class hand the intent back.
		final Intent[] next = new Intent[1];
		Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each asked-for activity
				// is seen once and the next call sees the one after it.
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		}, ms);
		assertNotNull("an activity started", next[0]);
		return next[0];
	}

	/** A new player's login reply, registered and logged in over HTTP as the program does it. */
	static JSONObject player() throws Exception {
		// The first call registers a guest; the second logs in with its account and password, and
		// that reply carries the uid and token used on the sockets.
		JSONObject reg = new JSONObject(HttpLogin.fastLogin());
		return new JSONObject(HttpLogin.fastLogin("", reg.getString("account"), reg.getString("password")));
	}

	/**
	 * Static so that close() can reach every peer opened by any test.
	 */
	static final List<Peer> peers = new ArrayList<Peer>();

	/**
	 * Registers the peer for close() before connecting, so it is shut even if a later step of the
	 * test fails.
	 */
	static Peer peer(int port, JSONObject login) {
		Peer p = new Peer(port, login.toString());
		peers.add(p);
		p.setIdle(3000, 4000, 5000);
		p.connect();
		return p;
	}

	/** A plain client of a stand-in socket (another device or player): logs in with its JSON, keeps what it gets. */
	static class Peer extends MinaSocket {
		final String login;
		/**
		 * gets() reads this list from the test thread while handCMD adds to it, hence a
		 * synchronized list.
		 */
		final List<Integer> got = Collections.synchronizedList(new ArrayList<Integer>());

		Peer(int port, String login) {
			super(StandInServer.HOST, port);
			this.login = login;
		}

		/**
		 * Sends the login JSON under 0x601 on every connect, before anything else goes out.
		 */
		protected void onConnected() {
			send(0x601, login);
		}

		protected void onDisconnected() {
		}

		/**
		 * Keeps only the command number of each packet; the contents are dropped.
		 */
		protected void handCMD(DataPacket p) {
			got.add(p.getCmd());
		}

		/**
		 * A packet is framed by writeBegin, optional content and writeEnd; null text sends a bare
		 * command, as the seat's 0x603 does.
		 */
		void send(int cmd, String text) {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(cmd, (byte) 1);
			if (text != null)
				dp.writeStringContent(text);
			dp.writeEnd();
			write(dp);
		}

		/**
		 * Polled by waitFor; it is true once any packet with that command has arrived, including
		 * packets that came before the call.
		 */
		Callable<Boolean> gets(final int cmd) {
			return new Callable<Boolean>() {
				public Boolean call() {
					return got.contains(cmd);
				}
			};
		}
	}
}
