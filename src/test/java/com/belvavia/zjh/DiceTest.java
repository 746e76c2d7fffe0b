/*
 * Drives the dice room under Robolectric against the server's dice table, whose clock is set for
 * the whole class. enter reaches DiceActivity from the hall and hands the betting SurfaceView its
 * surface callbacks by hand, since they do not fire by themselves. It then waits for the login
 * reply. close undoes the surface and finishes the activity. Bets go through tap, which sends
 * touch events to fixed points of the 800×160 betting area. Results are read from the activity's
 * fields, DiceBase's static totals and the Store account.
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

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.apache.mina.core.session.IoSession;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.belvavia.zjh.entity.ResultMyHistory;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.view.DicePourView;

import standin.Store;

/**
 * The dice room from the hall against the stand-in's dice table: entering (hall button and the web
 * pages' bridge), chips, bets, clearing, a round with its settlement, chat, leaving, kick, broken link
 * and money sync. The host's part creates the betting surface (its callbacks do not fire by themselves)
 * and passes touches to it at the table's areas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiceTest {
	/**
	 * Set by enter. It stays null when a test fails before entering, which close checks.
	 */
	DiceActivity dice;

	@BeforeClass
	public static void server() throws Exception {
		// the stand-in's dice round at 0.4 of its length: 8 s betting, 2 s roll, 4 s result
		Host.clock("0.4");
		// Started once, after the clock is set, so every test shares the same timing.
		Host.startServer();
	}

	@After
	public void close() {
		if (dice == null)
			return;
		SurfaceView sv = pourView();
		// The surface was created by hand in enter, so it is destroyed by hand here.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceDestroyed(sv.getHolder());
		// Tests that leave the room or are sent out have already finished the activity.
		if (!dice.isFinishing())
			dice.finish();
	}

	// ------------------------------------------------------------------ the host's part

	/** From the hall by its dice button, or by the web page's go-to-dice bridge; waits for the login reply. */
	void enter(boolean web) throws Exception {
		ActMain hall = Host.toHall();
		Host.idle(500);
		if (web) {
			// the hall's web page (its button) calls the bridge as its script would
			hall.findViewById(R.id.recommend).performClick();
			WebView wv = (WebView) latestPopup().getContentView().findViewById(R.id.fresome);
			// The WebView's bridge registered as browerInterface is fetched, and its goDice method
			// is invoked by reflection.
			Object bridge = shadowOf(wv).getJavascriptInterface("browerInterface");
			bridge.getClass().getMethod("goDice").invoke(bridge);
		} else {
			hall.findViewById(R.id.hall_bag).performClick();
		}
		// Waits up to 10 s for the activity started from the hall.
		dice = (DiceActivity) Host.follow(hall, 10000);
		SurfaceView sv = pourView();
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(sv.getHolder());
			// The size 800×160 sets the coordinate space that tap, drawn and the area constants
			// assume.
			cb.surfaceChanged(sv.getHolder(), 0, 800, 160);
		}
		until("the login reply applied", new Callable<Boolean>() {
			public Boolean call() {
				// The coin text is empty until the login reply is applied, so any text marks it.
				return dice.user_coins.getText().length() > 0;
			}
		}, 10000);
	}

	DicePourView pourView() {
		// The betting view is the first child of pour_area.
		return (DicePourView) dice.pour_area.getChildAt(0);
	}

	static void until(String what, Callable<Boolean> c, long ms) throws Exception {
		// Fails with the given label when c has not become true within ms.
		assertTrue(what, Host.waitFor(c, ms));
	}

	/** Waits for a round's opening, then until the room takes bets (status 5, after its first update). */
	void betting() throws Exception {
		// Status 1 is awaited first so that a fresh round is caught, not the tail of one already
		// betting. Status 5 with pourOk and a positive retime then means the view accepts bets.
		until("a round opens", new Callable<Boolean>() {
			public Boolean call() {
				return dice.status == 1;
			}
		}, 20000);
		until("betting open", new Callable<Boolean>() {
			public Boolean call() {
				return dice.status == 5 && dice.pourOk && dice.retime > 0;
			}
		}, 20000);
		// two bets less than 300 ms apart are dropped by the view
		Thread.sleep(350);
	}

	/** A finger down and up on the betting table at x, y (800-wide; the upper row above y 80). */
	void tap(int x, int y) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Down and up share the down time, with up 50 ms later.
		pourView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		pourView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Host.idle(100);
		// The 350 ms sleep after each tap keeps the next tap past the view's 300 ms guard.
		Thread.sleep(350);
	}

	/**
	 * Points inside the betting areas. On the upper row (y 40), x 50 is 小 and x 750 is 大. On the
	 * lower row (y 120), x 50 is total 3.
	 */
	static final int SMALL_X = 50, BIG_X = 750, TOP_Y = 40, THREE_X = 50, BOTTOM_Y = 120;

	/** Pixels the table's own drawing puts on a transparent canvas. */
	int drawn() {
		// Draws onto a fresh transparent bitmap of the surface's size. Only every second row and
		// column is sampled, a quarter of the pixels, so zero means nothing staked is drawn.
		Bitmap b = Bitmap.createBitmap(800, 160, Bitmap.Config.ARGB_8888);
		pourView().drawDiceHowMoeny(new Canvas(b), new Paint());
		int n = 0;
		for (int x = 0; x < 800; x += 2)
			for (int y = 0; y < 160; y += 2)
				if (b.getPixel(x, y) != 0)
					n++;
		return n;
	}

	// ------------------------------------------------------------------ the jobs

	@Test
	public void enterFromHall() throws Exception {
		enter(false);
		// the login reply: coins, cap, players, the last three rolls with their sums and 大/小
		assertEquals("500000", dice.user_coins.getText().toString());
		assertEquals(500000, dice.coins);
		assertEquals("当前封顶：5000000", dice.current_top.getText().toString());
		assertTrue(dice.room_pour.getText().toString().startsWith("房间人数："));
		assertEquals(6, dice.diceHistorys.size());
		// The first two history values are the last roll. Their sum is shown with 点 and labelled 大
		// above 6, otherwise 小: 3 and 5 give 8点 and 大.
		int sum = (Integer) dice.diceHistorys.get(0) + (Integer) dice.diceHistorys.get(1);
		assertEquals(sum + "点", dice.history1_dian.getText().toString());
		assertEquals(sum > 6 ? "大" : "小", dice.history1_daxiao.getText().toString());
		assertEquals(View.GONE, dice.socket_break.getVisibility());
		// the hall socket told the server where the player is
		until("the hall knows the room", new Callable<Boolean>() {
			public Boolean call() {
				// Once the hall reports the room, the Store account shows pg 21 and an addr ending
				// in :19500.
				return account().pg == 21 && account().addr.endsWith(":19500");
			}
		}, 5000);
	}

	@Test
	public void enterFromWebPage() throws Exception {
		enter(true);
		assertEquals(500000, dice.coins);
		assertEquals(6, dice.diceHistorys.size());
	}

	@Test
	public void pickChip() throws Exception {
		enter(false);
		// The default chip is 1000. A picked chip gets a background, and the one picked before
		// loses it.
		assertEquals(1000, dice.chip);
		dice.chouma_10w.performClick();
		assertEquals(100000, dice.chip);
		assertNotNull(dice.chouma_10w.getBackground());
		dice.chouma_2k.performClick();
		assertEquals(2000, dice.chip);
		assertNotNull(dice.chouma_2k.getBackground());
		assertNull(dice.chouma_10w.getBackground());
	}

	@Test
	public void bet() throws Exception {
		enter(false);
		dice.chouma_10w.performClick();
		betting();
		// Nothing is drawn before any bet.
		assertEquals(0, drawn());
		// 小 on the upper row, total 3 on the lower
		tap(SMALL_X, TOP_Y);
		tap(THREE_X, BOTTOM_Y);
		Host.screenshot(dice, "dice-bet");
		until("the server's update", new Callable<Boolean>() {
			public Boolean call() {
				// Two 100000 stakes make havepour 200000 once the server's update arrives.
				return dice.havepour == 200000;
			}
		}, 5000);
		// The static totals in DiceBase must show 100 on twelve and three, and the own stakes of
		// 100000 on my_twelve and my_three.
		assertEquals(100, DiceBase.twelve);
		assertEquals(100000, DiceBase.my_twelve);
		assertEquals(100, DiceBase.three);
		assertEquals(100000, DiceBase.my_three);
		assertEquals(0, DiceBase.my_thirteen);
		// 500000 less the two stakes of 100000 leaves 300000, in the room and in the Store alike.
		assertEquals(300000, dice.coins);
		assertEquals(300000, account().coin);
		// refused: the account was spent elsewhere; the room's figures stay the server's
		Store.addCoins(account(), -account().coin + 50000);
		tap(BIG_X, TOP_Y);
		// Waits well past the tap's guard for any reply before checking that every figure stayed
		// as the server last sent it.
		Thread.sleep(700);
		Host.idle(500);
		assertEquals(0, DiceBase.my_thirteen);
		assertEquals(200000, dice.havepour);
		assertEquals(300000, dice.coins);
		assertEquals(50000, account().coin);
		assertTrue("the stakes drawn on the table", drawn() > 0);
		// 200000 is shown as 20.0万.
		assertEquals("当前下注：20.0万", dice.current_pour.getText().toString());
	}

	@Test
	public void clearBets() throws Exception {
		enter(false);
		dice.chouma_10w.performClick();
		betting();
		tap(BIG_X, TOP_Y);
		until("the bet taken", new Callable<Boolean>() {
			public Boolean call() {
				return DiceBase.my_thirteen == 100000;
			}
		}, 5000);
		// Clearing returns the stakes: havepour, DiceBase and the Store balance all go back to
		// where they started.
		dice.findViewById(R.id.clean).performClick();
		until("the stakes back", new Callable<Boolean>() {
			public Boolean call() {
				return dice.havepour == 0 && dice.coins == 500000 && DiceBase.my_thirteen == 0;
			}
		}, 5000);
		assertEquals(500000, account().coin);
	}

	@Test
	public void round() throws Exception {
		enter(false);
		dice.chouma_1w.performClick();
		betting();
		// the round's clock runs
		until("the clock", new Callable<Boolean>() {
			public Boolean call() {
				return dice.countDown.getVisibility() == View.VISIBLE && dice.countDown.getProgress() > 0;
			}
		}, 3000);
		// 大 and 小 together: one of them wins whatever the roll
		tap(SMALL_X, TOP_Y);
		tap(BIG_X, TOP_Y);
		until("the dice shake", new Callable<Boolean>() {
			public Boolean call() {
				return dice.status == 2 && dice.animationDrawable.isRunning() && dice.dice_maiding.getVisibility() == View.VISIBLE;
			}
		}, 10000);
		// resultPop is private and read by reflection; window() gives its PopupWindow.
		final Object resultPop = field(dice, "resultPop");
		until("the settlement", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return dice.status == 3 && window(resultPop).isShowing();
			}
		}, 10000);
		Host.screenshot(dice, "dice-settlement");
		final int d1 = dice.firstPour, d2 = dice.secondPour;
		// the settlement pop: the roll, 大/小, own rows, the top players, the win
		View content = window(resultPop).getContentView();
		assertEquals((d1 + d2) + "点", ((TextView) content.findViewById(R.id.topText3)).getText().toString());
		assertEquals(d1 + d2 > 6 ? "大" : "小", ((TextView) content.findViewById(R.id.topText4)).getText().toString());
		assertEquals("本局赢得20000金币", ((TextView) content.findViewById(R.id.topText1)).getText().toString());
		ListView mine = (ListView) content.findViewById(R.id.listView1);
		assertEquals(2, mine.getAdapter().getCount());
		// Own rows list 小 first and 大 second, so the winning row is 1 when the sum is above 6.
		ResultMyHistory won = (ResultMyHistory) mine.getAdapter().getItem(d1 + d2 > 6 ? 1 : 0);
		assertEquals(d1 + d2 > 6 ? "大" : "小", won.winName);
		assertEquals(1, ((ListView) content.findViewById(R.id.listView2)).getAdapter().getCount());
		// the gold animation over it, the new balance and the roll first in the history
		TextView gold = (TextView) latestPopup().getContentView().findViewById(R.id.winGoldText);
		assertTrue(gold.getText().toString().contains("20000"));
		// both stakes back on the winner: the balance the server settled
		assertEquals(500000, dice.coins);
		assertEquals(500000, account().coin);
		assertEquals((d1 + d2) + "点", dice.history1_dian.getText().toString());
		// After settlement the roll comes first in the history.
		assertEquals(d1, dice.diceHistorys.get(0));
		assertEquals(d2, dice.diceHistorys.get(1));
	}

	@Test
	public void chat() throws Exception {
		enter(false);
		dice.chat.performClick();
		Object chatPop = field(dice, "chatPop");
		View content = window(chatPop).getContentView();
		assertTrue(window(chatPop).isShowing());
		((EditText) content.findViewById(R.id.chat_msg_edit)).setText("大家好");
		content.findViewById(R.id.chat_send_bt).performClick();
		// Sending clears the edit box at once, before any reply.
		assertEquals("", ((EditText) content.findViewById(R.id.chat_msg_edit)).getText().toString());
		// closed before the table's broadcast (to everyone, the sender too) comes back: the table's banner shows it
		window(chatPop).dismiss();
		until("the banner", new Callable<Boolean>() {
			public Boolean call() {
				return dice.dice_msg.getVisibility() == View.VISIBLE;
			}
		}, 5000);
		// a name over 10 characters is shortened around "**"
		String name = SelfInfo.instance().name;
		// Names over 10 characters keep their first 5, then "**", then their last 2. A
		// 12-character name becomes 9 characters.
		assertEquals((name.length() > 10 ? name.substring(0, 5) + "**" + name.substring(name.length() - 2) : name) + "：大家好",
				dice.dice_msg.getText().toString());
		// and the pop keeps it
		ListView list = (ListView) content.findViewById(R.id.chat_msg_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The pop's row keeps the full name, unlike the banner.
		assertEquals(SelfInfo.instance().name, ((TextView) row.findViewById(R.id.nickname)).getText().toString());
		assertEquals("大家好", ((TextView) row.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void leave() throws Exception {
		enter(false);
		until("betting", new Callable<Boolean>() {
			public Boolean call() {
				return dice.status == 5;
			}
		}, 20000);
		// while betting the room asks first; no keeps the player in
		dice.backbtn.performClick();
		PopupWindow ask = latestPopup();
		assertTrue(ask.isShowing());
		assertTrue(((TextView) ask.getContentView().findViewById(R.id.info_message)).getText().toString().contains("投注状态下退出"));
		ask.getContentView().findViewById(R.id.sure_cancel).performClick();
		assertFalse(dice.isFinishing());
		dice.backbtn.performClick();
		latestPopup().getContentView().findViewById(R.id.sure_quit).performClick();
		assertTrue(dice.isFinishing());
		// the hall is told the player left the room
		until("the hall told", new Callable<Boolean>() {
			public Boolean call() {
				// Leaving resets the Store account's pg to 0.
				return account().pg == 0;
			}
		}, 5000);
	}

	@Test
	public void kicked() throws Exception {
		enter(false);
		// the account spent elsewhere: the next round's opening sends the player out
		Store.addCoins(account(), -account().coin + 500);
		until("sent out", new Callable<Boolean>() {
			public Boolean call() {
				return dice.isFinishing();
			}
		}, 20000);
	}

	@Test
	public void brokenLink() throws Exception {
		enter(false);
		((IoSession) field(dice.socket, "session")).closeNow();
		until("the broken-link state", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Object p = field(dice, "breakPop");
				return dice.socket_break.getVisibility() == View.VISIBLE && p != null && ((BasePop) p).isShowing();
			}
		}, 5000);
		// No bets are taken while the link is broken.
		assertFalse(dice.pourOk);
		// the socket comes back by itself within seconds and logs in again
		until("reconnected", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return dice.socket_break.getVisibility() == View.GONE && !((BasePop) field(dice, "breakPop")).isShowing();
			}
		}, 10000);
		until("the hall knows the room again", new Callable<Boolean>() {
			public Boolean call() {
				return account().pg == 21;
			}
		}, 5000);
	}

	@Test
	public void moneySync() throws Exception {
		enter(false);
		// the 100万 chip on 500000 coins: the room offers the shop
		dice.chouma_100w.performClick();
		tap(SMALL_X, TOP_Y);
		PopupWindow ask = latestPopup();
		assertTrue(((TextView) ask.getContentView().findViewById(R.id.info_message)).getText().toString().contains("金币不足"));
		assertEquals(0, dice.havepour);
		ask.getContentView().findViewById(R.id.sure_quit).performClick();
		// coins bought with gems: the room's balance follows and the dice server is told
		final PopupWindow store = latestPopup();
		final GridView gems = (GridView) store.getContentView().findViewById(R.id.griview_gem);
		View item = gems.getAdapter().getView(0, null, gems);
		item.findViewById(R.id.buylisv_item).performClick();
		// The balance is read after the buy click. The wait needs the Store's coins to grow and
		// the room's coins to equal them.
		final long before = account().coin;
		until("bought", new Callable<Boolean>() {
			public Boolean call() {
				return account().coin > before && dice.coins == account().coin;
			}
		}, 5000);
	}
}
