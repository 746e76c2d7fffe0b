/*
 * Drives the in-room lottery end to end under Robolectric. Each test enters a card room through
 * CardRoomTest.enter, waits with betting() for a fresh round on the table clock, and then checks
 * RoomLotteryPop's views and GameApp's LotteryInfo against fields read by reflection from
 * StandInServer's lottery. All waiting goes through live(), which advances the main looper by the
 * real time elapsed and redraws the room and any popup, so countdowns and server frames move
 * together. The server's clock rate is set once per class in server(). close() restores the time
 * zone, closes the lottery socket and stops the room before the next test begins.
 */
package com.belvavia.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.belvavia.zjh.entity.LotteryInfo;
import com.belvavia.zjh.game.widget.BaseCard;
import com.belvavia.zjh.game.widget.TextSprite;
import com.belvavia.zjh.game.widget.table.RoomTable;
import com.belvavia.zjh.pop.base.BaseGrayPop;
import com.belvavia.zjh.pop.room.RoomLotteryPop;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import standin.LotteryServer;
import standin.StandInServer;

/**
 * The lottery inside a card room, as a player uses it: the round clock on the table, the panel opened
 * from the table's lottery button, bets, the live updates, the draw and its win, the history chart. The
 * stand-in's lottery rounds run on the real clock and the program's countdowns on the main looper's,
 * so the waits here run the looper in step with the real clock. The card room's host part (entering,
 * tapping the table's sprites, the other players) is CardRoomTest's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryTest {
	/**
	 * Captured when the class loads, before socketOnJoinAndRoundClock changes the default zone, so
	 * that close() can put it back after every test.
	 */
	static TimeZone zone = TimeZone.getDefault();

	@BeforeClass
	public static void server() throws Exception {
		// a quarter of the stand-in's phases: 7 s of betting, 2.5 s between rounds
		Host.clock("0.25");
		// Host.clock is called before the server starts, so the phase lengths that betting()'s
		// limit of 7 assumes are in force from the first round.
		Host.startServer();
	}

	@After
	public void close() {
		// Restored after every test, even one that failed midway, so Asia/Kolkata never leaks into
		// later tests or classes.
		TimeZone.setDefault(zone);
		// the room's lottery socket too, as leaving the room closes it: the next test's program would
		// read its frames
		if (GameApp.instance().lotterySoc != null)
			GameApp.instance().lotterySoc.close();
		// Runs last, after the lottery socket is closed.
		CardRoomTest.stop();
	}

	// ------------------------------------------------------------------ the host's part

	static ActGameLand room;

	/** The hall, then the room of the middle button (its frames drawn by the host, see live()). */
	static ActGameLand enter() throws Exception {
		// Kept in the static field because live(), clockText(), openPanel() and panel() read room
		// instead of taking it as a parameter, so enter() must run before any of them.
		room = CardRoomTest.enter(CardRoomTest.hall(), R.id.hall_middlegame);
		return room;
	}

	/**
	 * Runs the looper as far as the real clock has gone, draws the room and the shown popup (which runs
	 * their animations), until the condition holds or the real time is up.
	 */
	static boolean live(Callable<Boolean> cond, long ms) throws Exception {
		// One shared canvas receives every frame; what matters is that drawing advances the
		// animations, not the pixels it leaves.
		Canvas scratch = CardRoomTest.canvas;
		// last holds the time of the previous pass, so each pass idles the looper and steps the
		// room's frame by exactly the real milliseconds since then. For example, a 20 ms sleep
		// plus 3 ms of work idles 23 ms and draws with a step of 0.023 s. The first pass idles 0.
		long last = System.currentTimeMillis(), end = last + ms;
		while (true) {
			long now = System.currentTimeMillis();
			Host.idle(now - last);
			// Drawing is skipped once the room is finishing, but the looper is still idled, so
			// popups and sockets keep running.
			if (!room.isFinishing())
				room.manager.drawFrame(scratch, (now - last) / 1000f);
			last = now;
			// Only the most recently created popup is drawn, so when one pop sits over another,
			// the newer one is the one whose animations advance.
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (p != null && p.isShowing())
				p.getContentView().getRootView().draw(scratch);
			// The condition is checked after idling and drawing, so a state the looper has just
			// reached is seen without waiting another 20 ms.
			if (cond.call())
				return true;
			// The deadline is tested after the condition, so the condition gets one last look and
			// a true result at the deadline still counts.
			if (now > end)
				return false;
			// The sleep lets the real clock, which the server's rounds run on, move forward before
			// the next idle.
			Thread.sleep(20);
		}
	}

	static void until(String what, Callable<Boolean> cond, long ms) throws Exception {
		assertTrue(what, live(cond, ms));
	}

	/**
	 * The condition never holds, so this returns only at the deadline, having run the room for ms
	 * of real time.
	 */
	static void pass(long ms) throws Exception {
		live(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, ms);
	}

	static LotteryInfo info() {
		// Read through GameApp on every call, so conditions see the current object and not one
		// captured earlier.
		return GameApp.instance().lotteryInfo;
	}

	/** The seconds the table's lottery clock shows, -1 while it is blank. */
	static int clockSeconds() throws Exception {
		String t = clockText();
		// Only an exact mm:ss text counts: "01:05" gives 65 and "00:07" gives 7. An empty or other
		// text gives -1, which no positive threshold in betting() passes.
		return t.matches("\\d\\d:\\d\\d") ? Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(3)) : -1;
	}

	static String clockText() throws Exception {
		// lotteryTime is private to RoomTable, so it is read reflectively. A null text is mapped
		// to "" so that callers can match it and call isEmpty() without a null check.
		String t = ((TextSprite) CardRoomTest.field(room.manager.table, RoomTable.class, "lotteryTime")).getText();
		return t == null ? "" : t;
	}

	/**
	 * Waits for a betting round with at least s seconds left on the table's clock, one of this class's
	 * length (a round the stand-in began on another test class's clock runs out first).
	 */
	static void betting(final int s) throws Exception {
		until("a betting round with " + s + " s left", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Both parts are needed. The table clock guarantees at least s seconds remain, and
				// pour_time of 7 or less rejects a round begun at another class's longer phase,
				// whose clock could also show s or more. With s = 5, a clock reading 00:06 passes
				// only if pour_time is at most 7.
				return clockSeconds() >= s && info().pour_time <= 7;
			}
		}, 60000);
	}

	/** Taps the table's lottery button and waits for the panel to show the lottery server's data. */
	static void openPanel() throws Exception {
		// The tap goes through the table sprite, the same path a player takes, instead of creating
		// RoomLotteryPop directly.
		CardRoomTest.tap((SurfaceDrawable) CardRoomTest.field(room.manager.table, RoomTable.class, "lottery"));
		until("the panel shows the round", new Callable<Boolean>() {
			public Boolean call() {
				// The wait requires both the pop to be showing and RoomLotteryPop.onTrueClick to
				// be true; refusedBets shows that a refused bet turns that flag off until the
				// panel is opened again.
				return room.lotteryPop != null && room.lotteryPop.isShowing() && RoomLotteryPop.onTrueClick;
			}
		}, 5000);
	}

	static View panel() throws Exception {
		// The PopupWindow is a private field of BaseGrayPop, read reflectively; its content view
		// is where the id lookups of text(), shown() and click() search.
		return ((PopupWindow) CardRoomTest.field(room.lotteryPop, BaseGrayPop.class, "pop")).getContentView();
	}

	static String text(int id) throws Exception {
		return ((TextView) panel().findViewById(id)).getText().toString();
	}

	static boolean shown(int id) throws Exception {
		return panel().findViewById(id).isShown();
	}

	static void click(int id) throws Exception {
		// Asserting first makes a click on a hidden view fail here instead of doing nothing; the
		// 50 ms idle then lets the click's posted work run.
		assertTrue(shown(id));
		panel().findViewById(id).performClick();
		Host.idle(50);
	}

	/** Clicks the multiplier button until it reads times n. */
	static void times(int n) throws Exception {
		// The button cycles through multipliers, and at most three clicks are tried, so a label
		// that never reaches "X n注" fails on the assert below.
		for (int i = 0; i < 3 && !text(R.id.lottery_btn_num).equals("X " + n + "注"); i++)
			click(R.id.lottery_btn_num);
		assertEquals("X " + n + "注", text(R.id.lottery_btn_num));
	}

	/**
	 * AREAS, LOW and HIGH are indexed together by area - 1: the tap target, the units digit image
	 * and the tens digit image of the same area.
	 */
	static final int[] AREAS = { R.id.bet_1num_section, R.id.bet_2num_section, R.id.bet_3num_section, R.id.bet_4num_section,
			R.id.bet_5num_section, R.id.bet_6num_section };
	static final int[] LOW = { R.id.bet_1num_img, R.id.bet_2num_img, R.id.bet_3num_img, R.id.bet_4num_img, R.id.bet_5num_img,
			R.id.bet_6num_img };
	static final int[] HIGH = { R.id.bet_1num_img_2, R.id.bet_2num_img_2, R.id.bet_3num_img_2, R.id.bet_4num_img_2,
			R.id.bet_5num_img_2, R.id.bet_6num_img_2 };

	/** Taps an area (1-6) and waits for the lottery server's answer: the own count there becomes n. */
	static void bet(final int area, final int n) throws Exception {
		// The count n is cumulative, not the amount added: a bet of ten on area 2 after five waits
		// for 15.
		click(AREAS[area - 1]);
		until("the lottery holds " + n + " on area " + area, new Callable<Boolean>() {
			public Boolean call() {
				// down_list is indexed from 0 for area 1, and optInt gives 0 for a missing index,
				// so an area the server has not reported reads as no bets.
				return info().down_list.optInt(area - 1) == n && RoomLotteryPop.onTrueClick;
			}
		}, 5000);
	}

	/** The digit an image of the panel shows (0 where it shows none). */
	static int digit(int id) throws Exception {
		ImageView v = (ImageView) panel().findViewById(id);
		// A digit image with no drawable is counted as 0, so a one-digit count with a blank tens
		// image reads correctly.
		if (v.getDrawable() == null)
			return 0;
		// digitBitmaps is static on RoomLotteryPop, hence the null target. A digit is its index in
		// that list, found by equals on the bitmap object itself, so a bitmap from elsewhere gives
		// -1 and fails the assert.
		List<?> digits = (List<?>) CardRoomTest.field(null, RoomLotteryPop.class, "digitBitmaps");
		int d = digits.indexOf(((BitmapDrawable) v.getDrawable()).getBitmap());
		assertTrue("a digit image", d >= 0);
		return d;
	}

	/** The own count the panel shows on an area (1-6). */
	static int shownBets(int area) throws Exception {
		// Tens times ten plus units: a tens image of 1 and a units image of 5 give 15, and a blank
		// tens image gives the units alone.
		return digit(HIGH[area - 1]) * 10 + digit(LOW[area - 1]);
	}

	static Bitmap image(int id) throws Exception {
		return ((BitmapDrawable) ((ImageView) panel().findViewById(id)).getDrawable()).getBitmap();
	}

	/** A field of the stand-in's lottery. */
	static Object server(String name) throws Exception {
		// StandInServer keeps its lottery in a static field, read with a null target; the
		// lottery's own fields are then read from its runtime class.
		Object lottery = CardRoomTest.field(null, StandInServer.class, "lottery");
		return CardRoomTest.field(lottery, lottery.getClass(), name);
	}

	static int rounds() throws Exception {
		// drawn() treats growth of this list's size as a new draw.
		return ((List<?>) server("history")).size();
	}

	/** Waits for the round after the given count of drawn rounds to be drawn and its result read. */
	static void drawn(final int before) throws Exception {
		until("the draw", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				int[] c = (int[]) server("cards");
				// Every part is needed. The history must have grown past before, now_status must
				// be 1, and the program's three cards must match the server's first and third, so
				// a result left over from an earlier round cannot satisfy the wait.
				return rounds() > before && info().now_status == 1 && info().cards.length() == 3
						&& info().cards.getInt(0) == c[0] && info().cards.getInt(2) == c[2];
			}
		}, 20000);
		// The extra 300 ms lets the panel and the table react to the result before callers inspect
		// them.
		pass(300);
	}

	/** The text of the latest toast (the program's toasts have their own view). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns "" when no toast has been shown yet, so a wait on a toast's text keeps polling
		// instead of throwing.
		return t == null ? "" : ((TextView) t.getView().findViewById(R.id.collect_toastmsg)).getText().toString();
	}

	static long seatCoin() {
		// Read from CardRoomTest.self(); tests compare it with CardRoomTest.me().coin to see the
		// seat catch up with the balance.
		return CardRoomTest.self().coin;
	}

	// ------------------------------------------------------------------ the jobs

	/** Joining a room opens the lottery socket; each round's clock runs down on the table (minutes, seconds). */
	@Test
	public void socketOnJoinAndRoundClock() throws Exception {
		// a zone half an hour off: the clock shows time left, not a time of day
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// The zone is set before entering, so the room formats its clock under it from the start.
		enter();
		assertTrue(GameApp.instance().lotterySoc != null);
		betting(5);
		// betting(5) ensures 5 or more seconds remain, and the pour_time check caps the round at
		// 7, so the first reading lies between 00:05 and 00:07.
		assertTrue(clockText(), clockText().matches("00:0[5-7]"));
		int s = clockSeconds();
		pass(2000);
		// After 2 s of real time the clock must have fallen by 1 to 3 seconds, allowing for
		// rounding at both ends: from 00:07 it may read 00:04 to 00:06.
		assertTrue(clockText(), clockSeconds() <= s - 1 && clockSeconds() >= s - 3);
		// at the end of betting the clock goes blank until the next round
		until("the clock runs out", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The 8 s limit covers the at most 7 s of betting left, plus slack.
				return clockText().isEmpty();
			}
		}, 8000);
	}

	/**
	 * The panel from the table's button: the round's status and countdown, players and pot, the last
	 * round's bonus and type; the draw's cards and type while it is open; the next round resets it.
	 */
	@Test
	public void panelShowsTheRound() throws Exception {
		enter();
		betting(4);
		// before is taken ahead of opening the panel, so drawn() waits for this very round's draw.
		int before = rounds();
		openPanel();
		assertTrue(shown(R.id.betting_Layout));
		assertFalse(shown(R.id.result_Layout));
		// The countdown reads as " n秒". Trimming and dropping 秒 leaves n, which may differ from
		// the table clock by one second because the two refresh separately.
		int left = Integer.parseInt(text(R.id.countdown_text).trim().replace("秒", ""));
		assertTrue(left + " against " + clockSeconds(), Math.abs(left - clockSeconds()) <= 1);
		// The people count is the number of entries in the server's bets map, one per betting uid.
		assertEquals(((Map<?, ?>) server("bets")).size() + "人", text(R.id.people_count_text));
		// Integer division by 10000: a lastBonus of 125000 would show as "12万".
		assertEquals((Long) server("lastBonus") / 10000 + "万", text(R.id.last_bonus_text));
		// lastArea counts from 1, so the label index is lastArea - 1.
		assertEquals(RoomLotteryPop.last_area[(Integer) server("lastArea") - 1], text(R.id.last_area_text));
		assertEquals(0, shownBets(1) + shownBets(6));

		// cards and lastArea are read after drawn(), when the server holds them for this round.
		drawn(before);
		int[] cards = (int[]) server("cards");
		int area = (Integer) server("lastArea");
		// Gives the panel a second to swap the betting layout for the result layout.
		pass(1000);
		assertTrue(shown(R.id.result_Layout));
		assertFalse(shown(R.id.betting_Layout));
		// No bet was placed in this round, so the no-win text is expected.
		assertEquals("很遗憾,没有中奖", text(R.id.result_text));
		assertEquals(RoomLotteryPop.last_area[area - 1], text(R.id.last_area_text));
		int[] imgs = { R.id.lottery_card1, R.id.lottery_card2, R.id.lottery_card3 };
		// Each card image must be pixel-equal to the asset BaseCard picks for the server's card
		// code at the same position.
		for (int i = 0; i < 3; i++)
			assertTrue(image(imgs[i]).sameAs(SurfaceDrawable.getBitmap(BaseCard.getCardAsset(cards[i]))));
		// This bitmap is kept so that, after the panel closes, the test can check it was not
		// recycled.
		Bitmap card = image(R.id.lottery_card1);

		betting(4);
		assertTrue(shown(R.id.betting_Layout));
		assertFalse(shown(R.id.result_Layout));
		assertEquals((Long) server("lastBonus") / 10000 + "万", text(R.id.last_bonus_text));
		// In the new round the first card image returns to the card back, and the countdown must
		// again be between 4 and 7 seconds.
		assertTrue(image(R.id.lottery_card1).sameAs(SurfaceDrawable.getBitmap("room/card/card_back.png")));
		assertTrue(text(R.id.countdown_text).matches(" [4-7]秒"));
		// closing it leaves the card images whole: they are the ones the table's cards draw
		click(R.id.roomlotterybtnclose);
		// Closing the panel sets room.lotteryPop to null.
		assertEquals(null, room.lotteryPop);
		assertFalse(card.isRecycled());
	}

	/** The panel left open through a draw: once the next round takes bets, the draw's result text is gone. */
	@Test
	public void noResultTextWhileBetting() throws Exception {
		enter();
		betting(4);
		// Taken before the panel opens, so the draw awaited is the one of the round the panel
		// first showed.
		int before = rounds();
		openPanel();
		assertFalse(shown(R.id.result_text));
		drawn(before);
		assertTrue(shown(R.id.result_text));
		betting(4);
		assertFalse(shown(R.id.result_text));
	}

	/**
	 * Bets of one, five and ten on an area: the room server takes the stake from the seat's coins, then
	 * the lottery server records it and the panel shows the own counts per area.
	 */
	@Test
	public void betTimesOneFiveTen() throws Exception {
		enter();
		betting(5);
		openPanel();
		// The balance before any bet, the base for checking the total stake.
		long coin = CardRoomTest.me().coin;
		times(1);
		bet(1, 1);
		times(5);
		bet(2, 5);
		times(10);
		// Cumulative: five then ten on area 2 give 15.
		bet(2, 15);
		times(1);
		assertEquals(1, shownBets(1));
		assertEquals(15, shownBets(2));
		assertEquals(0, shownBets(3));
		// Sixteen bets at 20000 each, one on area 1 and fifteen on area 2, take 320000 coins.
		assertEquals(coin - 16 * 20000, CardRoomTest.me().coin);
		until("the seat shows the balance", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The seat may lag the balance, so both its coin value and its displayed money
				// text are waited on.
				return seatCoin() == CardRoomTest.me().coin && CardRoomTest.money(CardRoomTest.self()).equals("" + seatCoin());
			}
		}, 3000);
		// The server keeps each uid's bets as an int array indexed by area from 1, so held[1] and
		// held[2] are areas 1 and 2.
		int[] held = (int[]) ((Map<?, ?>) server("bets")).get(CardRoomTest.me().uid);
		assertEquals(1, held[1]);
		assertEquals(15, held[2]);
	}

	/** The panel follows the round: the players and the pot grow as others bet. */
	@Test
	public void livePlayersAndPot() throws Exception {
		enter();
		betting(5);
		openPanel();
		times(1);
		bet(1, 1);
		// was holds the last people count and pot, in 万, computed from the server, so the later
		// wait can add the other player's share to them.
		final int[] was = new int[2];
		until("the own bet is counted", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The map is copied so that the count and the sum come from one snapshot.
				Map<?, ?> bets = new java.util.HashMap<Object, Object>((Map<?, ?>) server("bets"));
				was[0] = bets.size();
				was[1] = 0;
				// Each bet adds 2万 to the pot, since a stake is 20000 coins; one bet on area 1
				// alone makes a pot of "2万".
				for (Object b : bets.values())
					for (int i = 1; i <= 6; i++)
						was[1] += ((int[]) b)[i] * 2;
				return text(R.id.people_count_text).equals(was[0] + "人") && text(R.id.total_money_text).equals(was[1] + "万");
			}
		}, 3000);

		// another player: five on area 3, cleared with its room, then placed with the lottery
		CardRoomTest.Peer seat = CardRoomTest.Peer.at(1, 0);
		// A second connection for the same seat's uid and token, on the lottery port; it is added
		// to peers so it is handled with the room's other peers.
		CardRoomTest.Peer lot = new CardRoomTest.Peer(StandInServer.lotteryPort,
				new JSONObject().put("uid", seat.uid).put("token", seat.token));
		CardRoomTest.peers.add(lot);
		lot.connect();
		until("the other player joins the lottery", lot.gets(0xC601), 3000);
		// The room takes the stake first, and the test waits for its answer (0xC641) before the
		// lottery hears of the bet (0x603), as the panel's own bets do.
		seat.send(0x641, (byte) 5, (byte) 3);
		until("its room takes the stake", seat.gets(0xC641), 3000);
		lot.send(0x603, (byte) 3, (byte) 5);
		until("the panel counts the other player and its five bets", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// One more player with five bets: one more person and 5 × 2 = 10万 more in the pot.
				return text(R.id.people_count_text).equals(was[0] + 1 + "人")
						&& text(R.id.total_money_text).equals(was[1] + 10 + "万");
			}
		}, 4000);
	}

	/**
	 * A won round with the panel closed: the win pop, the win added to the seat's coins and to the
	 * balance (a bet on each of the six areas; the draw is given a pair, area 6).
	 */
	@Test
	public void winCreditedWithPanelClosed() throws Exception {
		enter();
		betting(5);
		int before = rounds();
		openPanel();
		times(1);
		for (int a = 1; a <= 6; a++)
			bet(a, 1);
		click(R.id.roomlotterybtnclose);
		assertEquals(null, room.lotteryPop);
		// The balance after six bets of 20000, so the credit can be checked against it.
		final long staked = CardRoomTest.me().coin;
		// Fixes the next draw's cards; it is set after betting and before the draw it must affect.
		LotteryServer.nextCards = new int[] { 0x26, 0x15, 0x36 };
		drawn(before);
		assertEquals(6, info().win_area);
		// The win is asserted as given: area 6 and 100000 coins.
		assertEquals(100000, info().win_coins);
		until("the seat is credited", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return seatCoin() == staked + 100000 && CardRoomTest.money(CardRoomTest.self()).equals("" + seatCoin());
			}
		}, 3000);
		assertEquals(staked + 100000, CardRoomTest.me().coin);
		View pop = CardRoomTest.pop();
		// The win pop is found by its prize_result view, which must read "100000金币".
		assertTrue(pop != null && pop.findViewById(R.id.prize_result) != null);
		assertEquals("100000金币", ((TextView) pop.findViewById(R.id.prize_result)).getText().toString());
		pop.findViewById(R.id.lottery_close).performClick();
		assertEquals(null, CardRoomTest.pop());
	}

	/** The history chart: one point per drawn round, each at its type's row, rows named by the lottery's types. */
	@Test
	public void historyChart() throws Exception {
		enter();
		openPanel();
		// Up to 45 s, since the server's history may still be empty when the class starts.
		until("a drawn round", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rounds() > 0;
			}
		}, 45000);
		List<?> history = (List<?>) server("history");
		click(R.id.lottery_history);
		until("the chart shows", new Callable<Boolean>() {
			public Boolean call() {
				View p = CardRoomTest.pop();
				return p != null && p.findViewById(R.id.chart_tend_page_chart) != null;
			}
		}, 3000);
		View chart = ((android.view.ViewGroup) CardRoomTest.pop().findViewById(R.id.chart_tend_page_chart)).getChildAt(0);
		XYMultipleSeriesRenderer r = (XYMultipleSeriesRenderer) CardRoomTest.field(chart, GraphicalView.class, "renderer");
		XYSeries points = ((XYMultipleSeriesDataset) CardRoomTest.field(chart, GraphicalView.class, "dataset")).getSeriesAt(0);
		// At least all rounds but one must appear as points.
		assertTrue(points.getItemCount() >= history.size() - 1);
		for (int i = 0; i < points.getItemCount() && i < history.size(); i++)
			assertEquals(8 - (Integer) history.get(i), (int) points.getY(i));
		// Row labels run opposite to last_area: row 1 is labelled last_area[6] and row 7
		// last_area[0].
		for (int row = 1; row <= 7; row++)
			assertEquals(RoomLotteryPop.last_area[7 - row], r.getYTextLabels().get((double) row));
	}

	// ------------------------------------------------------------------ the rules bets rest on

	/**
	 * Refusals: a bet the room server refuses (its balance is lower than the seat shows) reaches no
	 * lottery and closes betting until the panel is opened again; the panel refuses a stake above the
	 * seat's coins and offers the store; no bets in the last three seconds.
	 */
	@Test
	public void refusedBets() throws Exception {
		enter();
		betting(5);
		openPanel();
		times(10);
		// Only CardRoomTest.me()'s balance is lowered; the seat still shows the old coins, so the
		// panel's check passes and the refusal comes from the room server.
		CardRoomTest.me().coin = 150000;
		click(R.id.bet_1num_section);
		until("the room refuses", new Callable<Boolean>() {
			public Boolean call() {
				return toast().equals("下注失败");
			}
		}, 3000);
		assertEquals(150000, CardRoomTest.me().coin);
		assertEquals(0, info().down_list.optInt(0));
		// The refusal leaves onTrueClick false, so no further bet goes out until the panel is
		// reopened.
		assertFalse(RoomLotteryPop.onTrueClick);

		click(R.id.roomlotterybtnclose);
		openPanel();
		times(5);
		// Five bets of 20000 take 100000 from 150000, leaving the 50000 the seat must show.
		bet(1, 5);
		until("the seat shows the balance", new Callable<Boolean>() {
			public Boolean call() {
				return seatCoin() == 50000;
			}
		}, 3000);

		times(10);
		// Ten bets would be 200000 against 50000, so the panel refuses by itself; the 100 ms idle
		// lets its toast appear.
		click(R.id.bet_1num_section);
		Host.idle(100);
		assertEquals("您的金币小于您的投注额,不能进行投注", toast());
		// The refusal also opens the store pop, recognised by its coin grid, which is closed
		// before going on.
		assertTrue(CardRoomTest.pop().findViewById(R.id.griview_coin) != null);
		CardRoomTest.pop().findViewById(R.id.close).performClick();

		// Back to times 1, a stake of 20000 within the 50000 held, so the later refusal comes from
		// the time rule and not from the coin check.
		times(1);
		until("betting stops three seconds before the draw", new Callable<Boolean>() {
			public Boolean call() {
				return toast().equals("即将开奖,暂停投注!");
			}
		}, 8000);
		click(R.id.bet_1num_section);
		Host.idle(100);
		// Within the last three seconds a tap is refused with its own toast.
		assertEquals("当前不能投注,请稍后再试", toast());
		pass(500);
		// Still five on area 1 and 50000 coins after the refused tap.
		assertEquals(5, info().down_list.optInt(0));
		assertEquals(50000, CardRoomTest.me().coin);
	}
}
