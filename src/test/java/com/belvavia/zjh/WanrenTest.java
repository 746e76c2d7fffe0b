/*
 * Drives WanrenActivity, entered from the ActMain hall, against the server that Host starts once
 * for the whole class. Socket replies arrive asynchronously, so every check polls room fields
 * through until() and state() instead of asserting right away. enter() must run first in each
 * test. betting() must come before bet(), so that the clicks land while the betting is open. The
 * tests share one running server and the account that account() returns, and Store.addCoins
 * changes its coins directly on the server side, outside the room.
 */
package com.belvavia.zjh;

import static com.belvavia.zjh.Host.field;
import static com.belvavia.zjh.Host.window;
import static com.belvavia.zjh.Host.latestPopup;
import static com.belvavia.zjh.Host.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.mina.core.session.IoSession;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.view.ThreePokerView;
import com.belvavia.zjh.view.WanrenAreaView;

import standin.StandInServer;
import standin.Store;

/**
 * The 10,000-player banker room from the hall (its button, toMP) against the stand-in's table: entering,
 * a round (deal, betting, the five hands turned, the result), chips and bets within the code's limits,
 * the banker queue, the history, the side pops, chat, leaving, kick, broken link and money sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WanrenTest {
	/**
	 * Set by enter(). It stays null when a test fails before Host.follow returns, which is why
	 * close() checks it.
	 */
	WanrenActivity room;

	/**
	 * Runs once for the class, so every test joins rounds that are already running and can enter
	 * at any point of a round.
	 */
	@BeforeClass
	public static void server() throws Exception {
		// the stand-in's round at 0.3 of its length: deal 1.2 s, betting 7.8 s, compare 2.4 s, result 2.1 s
		Host.clock("0.3");
		Host.startServer();
	}

	@After
	public void close() {
		// leave() and kicked() end with the room already finishing, so finish() is called only for
		// rooms still open.
		if (room != null && !room.isFinishing())
			room.finish();
	}

	// ------------------------------------------------------------------ the host's part

	/** From the hall by its wanren button; waits for the login reply. */
	void enter() throws Exception {
		ActMain hall = Host.toHall();
		// Lets the hall finish starting before its button is clicked.
		Host.idle(500);
		hall.findViewById(R.id.livefisher).performClick();
		// Host.follow waits up to 10000 ms for the activity the click starts. The cast fails the
		// test if that activity is not the wanren room.
		room = (WanrenActivity) Host.follow(hall, 10000);
		until("the login reply applied", new Callable<Boolean>() {
			public Boolean call() {
				// Both are needed: the coin text is filled from the login reply, and the online
				// flag shows the socket is up.
				return room.u_coin.getText().length() > 0 && room.online;
			}
		}, 10000);
	}

	static void until(String what, Callable<Boolean> c, long ms) throws Exception {
		// Fails the test with the given message when Host.waitFor does not see the condition true
		// within ms milliseconds.
		assertTrue(what, Host.waitFor(c, ms));
	}

	/** Waits for the room to reach a state (the poll has applied it). */
	void state(final int s, long ms) throws Exception {
		until("state " + s, new Callable<Boolean>() {
			public Boolean call() {
				// A state is seen only if a poll falls inside it. At the 0.3 clock each state
				// lasts at least 1.2 s, so a poll lands in every one.
				return room.roomState == s;
			}
		}, ms);
	}

	/** Waits for a round's deal to end and its betting to open. */
	void betting() throws Exception {
		// Waiting for state 0 first means betting is caught at the start of a fresh round, not
		// partway through one. 20000 ms covers one full cycle of 1.2 + 7.8 + 2.4 + 2.1 = 13.5 s.
		state(0, 20000);
		until("betting open", new Callable<Boolean>() {
			public Boolean call() {
				// State 1 alone is not enough; pourOk must also be set before a click counts as a
				// bet.
				return room.roomState == 1 && room.pourOk;
			}
		}, 10000);
		// two bets less than 100 ms apart are dropped
		Thread.sleep(150);
	}

	void bet(WanrenAreaView area) throws Exception {
		area.performClick();
		// Runs the click's queued main-loop work. The sleep after it keeps consecutive bets more
		// than 100 ms apart.
		Host.idle(100);
		Thread.sleep(150);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String toast() {
		Host.idle(100);
		Toast t = ShadowToast.getLatestToast();
		// Gives an empty string when no toast has been shown yet. Otherwise it reads the text from
		// the collect_toastmsg view of the toast's layout.
		return t == null ? "" : text(t.getView(), R.id.collect_toastmsg);
	}

	// ------------------------------------------------------------------ the jobs

	@Test
	public void enterFromHall() throws Exception {
		enter();
		// the login reply: own coins and name, the banker (the system's), players, the pool
		assertEquals("500000", room.u_coin.getText().toString());
		assertEquals(SelfInfo.instance().name, room.u_name.getText().toString());
		String banker = room.banker.getName();
		assertTrue(banker.length() > 0);
		// Names longer than 6 characters show their first 4 plus "··": an 8-character name shows 4
		// characters and the dots, while a 6-character name shows whole.
		assertEquals(banker.length() > 6 ? banker.substring(0, 4) + "··" : banker, room.banker_name.getText().toString());
		assertEquals(String.valueOf(room.banker.getCoins()), room.banker_coin.getText().toString());
		// The cast picks WanrenBase's field named online (a TextView) instead of the boolean field
		// of the same name that enter() reads, because Java resolves fields by the static type.
		assertEquals("在线人数：1", ((WanrenBase) room).online.getText().toString());
		assertEquals(View.VISIBLE, room.apply_banker.getVisibility());
		assertEquals(View.VISIBLE, room.chatView.getChildAt(0).getVisibility());
		// the hall socket told the server where the player is
		until("the hall knows the room", new Callable<Boolean>() {
			public Boolean call() {
				// Polled because the hall reports the room over its own socket, separately from
				// the room's login.
				return account().pg == 61 && account().addr.endsWith(":19800");
			}
		}, 5000);
	}

	@Test
	public void round() throws Exception {
		enter();
		betting();
		// the pool, fed by the stakes of earlier rounds, goes to this round's stakes if all four areas win
		int pool = room.curr_reward;
		// the deal put three cards face down before each hand
		ThreePokerView[] hands = { room.bankerCards, room.area_gong.getPoker(), room.area_xi.getPoker(), room.area_fa.getPoker(),
				room.area_cai.getPoker() };
		for (ThreePokerView h : hands)
			assertEquals(View.VISIBLE, ((View) field(h, "thirdCardView")).getVisibility());
		// the betting clock
		assertEquals(View.VISIBLE, room.counter_tip.getVisibility());
		assertTrue(room.counter.getText().toString().matches("\\d+"));
		bet(room.area_gong);
		bet(room.area_xi);
		// the update: the area totals (thousands) and own stakes
		state(2, 5000);
		Host.idle(800);
		// The area total of 20000 shows as "2.0W", that is 20000 / 10000 with one decimal.
		assertEquals("2.0W", ((TextView) field(room.area_gong, "totalPourText")).getText().toString());
		assertEquals("20000", ((TextView) field(room.area_gong, "myPourText")).getText().toString());
		assertEquals("20000", ((TextView) field(room.area_xi, "myPourText")).getText().toString());
		assertEquals("点击此区域下注", ((TextView) field(room.area_fa, "myPourText")).getText().toString());
		// 500000 − 2 × 20000 = 460000: the two bets are already taken from the shown coins.
		assertEquals("460000", room.u_coin.getText().toString());
		// betting stops: the hands are turned one by one, each with its type and its win or loss
		state(3, 15000);
		assertEquals("比牌中···", room.counter.getText().toString());
		final ImageView caiResult = (ImageView) field(room.area_cai, "winLoseIcon");
		// cai is the last area turned, so its icon showing means all five hands are done.
		until("the last hand turned", new Callable<Boolean>() {
			public Boolean call() {
				return caiResult.getVisibility() == View.VISIBLE;
			}
		}, 5000);
		Host.screenshot(room, "wanren-compared");
		WanrenAreaView[] areas = { room.area_gong, room.area_xi, room.area_fa, room.area_cai };
		// Index 0 is the banker's hand, which has only a type. Indexes 1 to 4 are the areas, with
		// their results in cp_result[i − 1].
		for (int i = 0; i < 5; i++) {
			ImageView type = (ImageView) field(hands[i], "cardTypeView");
			assertEquals(View.VISIBLE, type.getVisibility());
			assertNotNull("a type image for type " + room.card_type[i], type.getBackground());
			if (i > 0) {
				int won = room.cp_result[i - 1];
				assertTrue(won == 0 || won == 1);
				assertEquals(View.VISIBLE, ((View) field(areas[i - 1], "winLoseIcon")).getVisibility());
			}
		}
		// Captured before the result state, so the expected win can be computed from it below.
		final int gong = room.cp_result[0], xi = room.cp_result[1];
		// the result pop: own rows and the win
		state(4, 10000);
		Host.idle(500);
		assertEquals("结算中···", room.counter.getText().toString());
		Host.screenshot(room, "wanren-result");
		View result = window(field(room, "resultPop")).getContentView();
		assertTrue(window(field(room, "resultPop")).isShowing());
		// Two rows, one for each area the player bet on.
		assertEquals(2, ((ListView) result.findViewById(R.id.my_coin_list)).getAdapter().getCount());
		// Each winning 20000 stake comes back as 40000. For example, gong won and xi lost, with
		// not all four areas winning: win = 40000, and the coins become 460000 + 40000 = 500000.
		int win = 40000 * gong + 40000 * xi + (gong + xi + room.cp_result[2] + room.cp_result[3] == 4 ? pool : 0);
		assertEquals("总计" + win + "金币", text(result, R.id.history_win));
		// Checks the server-side account as well as the room's text.
		assertEquals(460000 + win, account().coin);
		assertEquals(String.valueOf(460000 + win), room.u_coin.getText().toString());
	}

	@Test
	public void chipsAndBets() throws Exception {
		enter();
		// A fresh room starts with the 20000 chip selected.
		assertEquals(20000, room.chip);
		room.chouma_50w.performClick();
		assertEquals(500000, room.chip);
		assertNotNull(room.chouma_50w_select.getBackground());
		room.chouma_2w.performClick();
		assertEquals(20000, room.chip);
		// Selecting a chip clears the selection background from the others.
		assertNull(room.chouma_50w_select.getBackground());
		assertNotNull(room.chouma_2w_select.getBackground());
		betting();
		// each area takes its chip
		bet(room.area_gong);
		bet(room.area_xi);
		bet(room.area_fa);
		bet(room.area_cai);
		until("the server's figures", new Callable<Boolean>() {
			public Boolean call() {
				// 4 × 20000 = 80000 in havepour, leaving 500000 − 80000 = 420000 coins.
				return room.havepour == 80000 && room.my_gong == 20000 && room.my_xi == 20000 && room.my_fa == 20000
						&& room.my_cai == 20000;
			}
		}, 5000);
		assertEquals(420000, room.coins);
		assertEquals(420000, account().coin);
		// no chip over a third of one's coins
		room.chouma_50w.performClick();
		// 500000 is over a third of 420000 (140000), so the room refuses the bet itself and
		// havepour stays 80000.
		bet(room.area_gong);
		assertEquals("下注金额不能大于您总金额的三分之一！", toast());
		assertEquals(80000, room.havepour);
		// refused by the server (the coins were spent elsewhere): the room shows the server's figures again
		room.chouma_2w.performClick();
		// Adds −coin + 10000, which leaves exactly 10000 coins on the server.
		Store.addCoins(account(), -account().coin + 10000);
		bet(room.area_cai);
		until("given back", new Callable<Boolean>() {
			public Boolean call() {
				// The room had already counted the bet (my_cai 40000). After the refusal it takes
				// the server's figures again: 20000, 80000 and 10000 coins.
				return room.my_cai == 20000 && room.havepour == 80000 && room.coins == 10000;
			}
		}, 5000);
		Host.idle(800);
		assertEquals("20000", ((TextView) field(room.area_cai, "myPourText")).getText().toString());
		// under 120000 coins the room offers the shop instead
		bet(room.area_cai);
		assertTrue(text(latestPopup().getContentView(), R.id.info_message).contains("少于12万"));
		assertEquals(80000, room.havepour);
	}

	@Test
	public void banker() throws Exception {
		enter();
		// too few coins
		room.apply_banker.performClick();
		until("refused", new Callable<Boolean>() {
			public Boolean call() {
				return "您的金币不足，上庄失败！".equals(toast());
			}
		}, 5000);
		assertEquals(View.VISIBLE, room.apply_banker.getVisibility());
		// 500000 + 5000000 gives 5500000 coins, enough to queue.
		Store.addCoins(account(), 5000000);
		room.apply_banker.performClick();
		until("queued", new Callable<Boolean>() {
			public Boolean call() {
				return room.cancel_banker.getVisibility() == View.VISIBLE;
			}
		}, 5000);
		assertEquals("申请上庄成功！", toast());
		assertEquals(View.GONE, room.apply_banker.getVisibility());
		// the queue
		room.banker_list.performClick();
		until("the queue shown", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Object p = field(room, "bankerListPop");
				return p != null && ((BasePop) p).isShowing();
			}
		}, 5000);
		ListView queue = (ListView) window(field(room, "bankerListPop")).getContentView().findViewById(R.id.list_view);
		assertEquals(1, queue.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row.
		View row = queue.getAdapter().getView(0, null, queue);
		assertEquals(SelfInfo.instance().name, text(row, R.id.wanren_banker_name_text));
		((BasePop) field(room, "bankerListPop")).dismiss();
		// cancelled, then applied again: the next deal makes the player the banker
		room.cancel_banker.performClick();
		until("cancelled", new Callable<Boolean>() {
			public Boolean call() {
				return room.apply_banker.getVisibility() == View.VISIBLE;
			}
		}, 5000);
		assertEquals("取消上庄成功！", toast());
		room.apply_banker.performClick();
		until("the player is the banker", new Callable<Boolean>() {
			public Boolean call() {
				return room.isBanker && room.roomState == 1;
			}
		}, 25000);
		assertEquals(room.banker.getUid(), SelfInfo.instance().getUID());
		String name = SelfInfo.instance().name;
		assertEquals(name.length() > 6 ? name.substring(0, 4) + "··" : name, room.banker_name.getText().toString());
		assertEquals(View.VISIBLE, room.cancel_banker.getVisibility());
		// The player's first round as banker.
		assertEquals("1", room.round.getText().toString());
		// the banker does not bet
		bet(room.area_gong);
		assertTrue(latestPopup().isShowing());
		assertTrue(text(latestPopup().getContentView(), R.id.messageText).contains("庄家"));
		// The banker's click opens a dialog and sends no bet, so havepour stays 0.
		assertEquals(0, room.havepour);
		// the banker's profile
		room.banker_icon.performClick();
		assertTrue(window(field(room, "userInfoPop")).isShowing());
	}

	@Test
	public void history() throws Exception {
		enter();
		// cp_result holds this round's results once comparing starts.
		state(3, 25000);
		// The clone keeps this round's results safe from later writes to room.cp_result.
		final int[] won = room.cp_result.clone();
		state(4, 10000);
		room.history.performClick();
		until("the history shown", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Object p = field(room, "historyPop");
				return p != null && ((BasePop) p).isShowing();
			}
		}, 5000);
		LinearLayout rows = (LinearLayout) window(field(room, "historyPop")).getContentView().findViewById(R.id.history_container);
		assertTrue(rows.getChildCount() >= 1);
		// newest first: the round just seen, a star on each area that beat the banker
		View last = rows.getChildAt(0);
		int[] ids = { R.id.wanren_result1, R.id.wanren_result2, R.id.wanren_result3, R.id.wanren_result4 };
		for (int i = 0; i < 4; i++) {
			Drawable star = last.findViewById(ids[i]).getBackground();
			// An area gets the jing star exactly when its result is 1. A lost area has no
			// background or a different one.
			assertEquals("area " + i, won[i] == 1, star != null && shadowOf(star).getCreatedFromResId() == R.drawable.jing);
		}
		assertEquals("1", text(last, R.id.wanren_jushu));
	}

	@Test
	public void sidePops() throws Exception {
		enter();
		room.help.performClick();
		assertTrue(latestPopup().isShowing());
		assertNotNull(latestPopup().getContentView().findViewById(R.id.pop_close));
		// Each pop is dismissed so that the next latestPopup() refers to the pop the next click
		// opens.
		latestPopup().dismiss();
		room.shop.performClick();
		assertTrue(latestPopup().isShowing());
		assertNotNull(latestPopup().getContentView().findViewById(R.id.griview_coin));
		latestPopup().dismiss();
		room.wanren_broad_line.performClick();
		assertTrue(latestPopup().isShowing());
		assertNotNull(latestPopup().getContentView().findViewById(R.id.broad_send));
		latestPopup().dismiss();
		// one's own profile (the banker's: see banker)
		room.icon.performClick();
		assertTrue(window(field(room, "userInfoPop")).isShowing());
	}

	@Test
	public void chat() throws Exception {
		enter();
		View chat = room.chatView.getChildAt(0);
		((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("万人场你好");
		chat.findViewById(R.id.chat_send_bt).performClick();
		final ListView list = (ListView) chat.findViewById(R.id.chat_msg_list);
		// the table broadcasts it to everyone, the sender too
		until("the message back", new Callable<Boolean>() {
			public Boolean call() {
				// The sender gets its own message back from the table, so one row appears.
				return list.getAdapter().getCount() == 1;
			}
		}, 5000);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(SelfInfo.instance().name, text(row, R.id.nickname));
		assertEquals("万人场你好", text(row, R.id.text));
		// Sending clears the edit box.
		assertEquals("", ((EditText) chat.findViewById(R.id.chat_msg_edit)).getText().toString());
	}

	@Test
	public void leave() throws Exception {
		enter();
		betting();
		bet(room.area_gong);
		// Waiting for state 2 means the bet stands when back is pressed.
		state(2, 5000);
		// while bets stand the room asks first; no keeps the player in
		room.back.performClick();
		PopupWindow ask = latestPopup();
		assertTrue(ask.isShowing());
		assertTrue(text(ask.getContentView(), R.id.info_message).contains("投注状态下退出"));
		// sure_cancel keeps the player in the room; sure_quit below leaves it.
		ask.getContentView().findViewById(R.id.sure_cancel).performClick();
		assertFalse(room.isFinishing());
		room.back.performClick();
		latestPopup().getContentView().findViewById(R.id.sure_quit).performClick();
		assertTrue(room.isFinishing());
		until("the hall told", new Callable<Boolean>() {
			public Boolean call() {
				// The hall's record of the room goes back to 0 after leaving.
				return account().pg == 0;
			}
		}, 5000);
	}

	@Test
	public void kicked() throws Exception {
		enter();
		// the account spent elsewhere: the next deal sends the player out
		Store.addCoins(account(), -account().coin + 500);
		until("sent out", new Callable<Boolean>() {
			public Boolean call() {
				return room.isFinishing();
			}
		}, 25000);
	}

	@Test
	public void brokenLink() throws Exception {
		enter();
		((IoSession) field(room.socket, "session")).closeNow();
		until("the broken-link pop", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Object p = field(room, "breakPop");
				return room.status == 5 && p != null && ((BasePop) p).isShowing();
			}
		}, 5000);
		assertFalse(room.online);
		// no result pop or settlement text for a broken link
		assertFalse(window(field(room, "resultPop")).isShowing());
		// A bet click while offline only shows the reconnecting toast.
		room.area_gong.performClick();
		assertEquals("您已断线，拼命连接中...", toast());
		// the socket comes back by itself within seconds and logs in again
		until("reconnected", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return room.online && !((BasePop) field(room, "breakPop")).isShowing();
			}
		}, 10000);
		until("the hall knows the room again", new Callable<Boolean>() {
			public Boolean call() {
				return account().pg == 61;
			}
		}, 5000);
	}

	@Test
	public void moneySync() throws Exception {
		enter();
		// the shop's coins paid for outside: the hall's push brings them into the room and to its server
		room.shop.performClick();
		View store = latestPopup().getContentView();
		// radiobox2 switches the shop to the coin grid, whose first item is bought.
		store.findViewById(R.id.radiobox2).performClick();
		GridView coins = (GridView) store.findViewById(R.id.griview_coin);
		coins.getAdapter().getView(0, null, coins).findViewById(R.id.buylisv_item).performClick();
		final GridView ways = (GridView) latestPopup().getContentView().findViewById(
				R.id.paymentGridView);
		until("the ways to pay", new Callable<Boolean>() {
			public Boolean call() {
				return ways.getAdapter().getCount() > 0;
			}
		}, 5000);
		ways.getAdapter().getView(0, null, ways).findViewById(R.id.payment_icon).performClick();
		until("the order placed", new Callable<Boolean>() {
			public Boolean call() {
				return StandInServer.lastOrder(SelfInfo.instance().getUID()) != null;
			}
		}, 5000);
		String order = StandInServer.lastOrder(SelfInfo.instance().getUID());
		Host.idle(1000);
		// Before the order is marked paid, the room still shows the starting 500000.
		assertEquals("500000", room.u_coin.getText().toString());
		assertTrue(StandInServer.markPaid(order));
		// The paid amount is read from the server account, then matched against the room's field
		// and its text.
		final long paid = account().coin;
		assertTrue(paid > 500000);
		until("the room's coins", new Callable<Boolean>() {
			public Boolean call() {
				return room.coins == paid && String.valueOf(paid).equals(room.u_coin.getText().toString());
			}
		}, 5000);
	}
}
