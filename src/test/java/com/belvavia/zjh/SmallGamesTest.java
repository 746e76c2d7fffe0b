/*
 * Drives the hall's small games end to end under Robolectric against the StandInServer, which is
 * started once for the whole class. Each test reaches the hall through Host, clicks through the
 * screens and checks both the client's SelfInfo and the server's Store.Account for the same uid.
 * Timing is driven from the test: Host.idle advances the looper, step runs it one task at a time
 * so the middle of an animation can be seen, and Host.waitFor polls a condition built by shows,
 * tip or toast. popup, texts and row read the UI as joined text, and tests that change static
 * settings such as the wallet address or the tree clock put them back in a finally block.
 */
package com.belvavia.zjh;

import static com.belvavia.zjh.Host.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.belvavia.zjh.coin.drop.DropCoin;
import com.belvavia.zjh.coin.drop.DropCoinAct;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.lucky.CircleActivity;
import com.belvavia.zjh.game.moneytree.MoneytreeAct;
import com.belvavia.zjh.game.privateroom.PriRoomEntity;
import com.belvavia.zjh.game.slotmachine.SlotMachinePop;
import com.belvavia.zjh.game.slotmachine.WheelView;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.GoldAnimationPop;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;

import standin.StandInServer;
import standin.Store;

/**
 * The hall's small games against the stand-in: the lucky wheel, the money tree, the slot machine, the
 * private rooms up to the card room's door, and the coin-rain screens and the gold pop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallGamesTest {

	/**
	 * Runs once before any test of the class, so every test shares one server and the accounts it
	 * keeps in Store.
	 */
	@BeforeClass
	public static void server() throws Exception {
		Host.startServer();
	}

	/** A draw spins to the server's sector, refuses back meanwhile, then tips, pays and rains coins. */
	@Test
	public void luckyWheel() throws Exception {
		ActMain hall = Host.toHall();
		hall.findViewById(R.id.hall_game).performClick();
		final CircleActivity luck = (CircleActivity) Host.follow(hall, 5000);
		// The server's own record of the logged-in player; comparing it with SelfInfo checks that
		// the client shows what the server holds.
		final Store.Account me = Store.get(SelfInfo.instance().getUID());
		assertTrue(Host.waitFor(shows(luck, R.id.text_free_luck, "1次"), 5000));
		assertEquals("" + me.coin, text(luck, R.id.text_coin_luck));
		long coin = me.coin;
		// Snapshot of the prop counts as JSON text, taken before the draw, so the count for a
		// prize prop can later be compared with the count after it.
		String tools = SelfInfo.instance().tools.toString();

		luck.findViewById(R.id.circle_luck_btn).performClick();
		// the spin starts with the reply; the looper goes task by task from here (an idle would run the
		// whole turn at once)
		final ImageView wheel = (ImageView) luck.findViewById(R.id.wheel_image);
		// Waits, task by task, only until the reply has put an animation on the wheel, so the
		// checks below run while it is still turning.
		step(new Callable<Boolean>() {
			public Boolean call() {
				return wheel.getAnimation() != null;
			}
		});
		// Pressing back mid-spin must neither finish the screen nor stop the animation; the toast
		// below is the only effect.
		luck.onBackPressed();
		assertFalse("back is refused while the wheel turns", luck.isFinishing());
		step(toast(luck.getString(R.string.lucky_no_back)));
		luck.findViewById(R.id.circle_luck_btn).performClick();
		step(toast(luck.getString(R.string.wait_for_circle)));
		// A second click while turning only toasts and must not restart or end the running
		// animation.
		assertFalse(wheel.getAnimation().hasEnded());
		assertEquals("the old balance until the wheel stops", "" + coin, text(luck, R.id.text_coin_luck));
		// Long enough for the spin to end, for the balance and draw count to update and for the
		// coin-rain screen to be started.
		Host.idle(3500);
		Intent rain = shadowOf(luck).getNextStartedActivity();
		assertEquals(DropCoin.class.getName(), rain.getComponent().getClassName());
		assertEquals("" + me.coin, text(luck, R.id.text_coin_luck));
		assertEquals("0次", text(luck, R.id.text_free_luck));
		assertTrue(texts(popup()).contains("恭喜获得"));
		// the sector where the wheel stopped is the server's bid; the stand-in pays it as 500 coins times
		// the bid, or a prop (id bid/4) every fourth sector
		Transformation t = new Transformation();
		Animation a = wheel.getAnimation();
		// Reads the transformation at a time 100 ms past the animation's end, which yields the
		// rotation the wheel comes to rest at.
		a.getTransformation(a.getStartTime() + a.getDuration() + 100, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		// For a pure rotation by θ the matrix holds cos θ at MSCALE_X and sin θ at MSKEW_Y, so
		// atan2 returns θ in degrees within (-180, 180].
		double angle = Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
		// Turns the angle into one of 16 sectors of 22.5°: the double modulo maps it into [0, 360)
		// and the %16 folds a rounded 16 back to 0. Example: angle −45 gives 405 % 360 = 45, 45 /
		// 22.5 = 2, bid 3, so 1500 coins are expected; angle 90 gives 270 / 22.5 = 12, bid 13.
		int bid = 1 + (int) Math.round(((360 - angle) % 360 + 360) % 360 / 22.5) % 16;
		// Every fourth sector pays a prop instead of coins; bid 8, for instance, expects one more
		// of prop 2.
		if (bid % 4 == 0)
			assertEquals(new JSONObject(tools).optInt("" + bid / 4) + 1, SelfInfo.instance().tools.optInt("" + bid / 4));
		else
			assertEquals(coin + 500 * bid, SelfInfo.instance().coin);

		// Once the wheel has stopped, back is no longer refused.
		luck.onBackPressed();
		assertTrue(luck.isFinishing());
		// the daily reward's draw button leads to the wheel once the free draws are used
		Host.back(hall);
		// The daily-reward popup's draw button is checked here, after the free draw has been used.
		hall.findViewById(R.id.hall_login_give).performClick();
		Host.idle(500);
		popup().findViewById(R.id.day_reward_lucky_btn).performClick();
		assertEquals(CircleActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
	}

	/** A draw that gets no reply tips and leaves the screen free to leave. */
	@Test
	public void luckyWheelWithoutServer() throws Exception {
		ActMain hall = Host.toHall();
		hall.findViewById(R.id.hall_game).performClick();
		CircleActivity luck = (CircleActivity) Host.follow(hall, 5000);
		Host.waitFor(shows(luck, R.id.text_free_luck, "1次"), 5000);
		// WALLET_ADDR is static and shared by the other tests, so it is saved and restored in
		// finally even when the assertion fails.
		String wallet = HttpConfig.WALLET_ADDR;
		// Port 1 on the server's host is used so the draw request cannot reach a server and the
		// client's no-data tip must appear.
		HttpConfig.WALLET_ADDR = "http://" + StandInServer.HOST + ":1";
		try {
			luck.findViewById(R.id.circle_luck_btn).performClick();
			// The long timeout leaves room for the failed connection to be reported before the tip
			// shows.
			assertTrue(Host.waitFor(tip(luck.getString(R.string.cannot_receive_server_data)), 15000));
		} finally {
			HttpConfig.WALLET_ADDR = wallet;
		}
		// After a failed draw the screen must not stay locked: back finishes it.
		luck.onBackPressed();
		assertTrue(luck.isFinishing());
	}

	/** The tree's level, hours and coins; a harvest pays and empties it; the exchange button opens the shop. */
	@Test
	public void moneyTree() throws Exception {
		// a tree hour of 3.6 ms: the new account's tree is full (24 hours) by the time the hall shows
		String clock = Host.clock("0.000001");
		// Host.clock returns the previous rate, which finally puts back so the other tests get
		// normal tree hours.
		try {
			ActMain hall = Host.toHall();
			hall.findViewById(R.id.hall_more).performClick();
			popup().findViewById(R.id.hall_h_6).performClick();
			final MoneytreeAct tree = (MoneytreeAct) Host.follow(hall, 5000);
			// Host.texts(tree) is the failure message, dumping the screen's texts if the full-tree
			// reward never shows.
			assertTrue(Host.texts(tree), Host.waitFor(shows(tree, R.id.tv_rewardCoin, "恭喜您！可收获24000金币"), 5000));
			assertEquals("摇钱树等级:1", text(tree, R.id.tv_levelTip));
			assertEquals("24小时/24小时", text(tree, R.id.tv_hours));
			// Gives the progress bar's update time to reach the 24 hours shown in the text.
			Host.idle(3000);
			ProgressBar bar = (ProgressBar) tree.findViewById(R.id.activity_progressBar);
			assertEquals(24, bar.getProgress());

			final Store.Account me = Store.get(SelfInfo.instance().getUID());
			long coin = SelfInfo.instance().coin;
			// Harvest starts the coin-rain screen at once, before the server's reply; the hours
			// drop to 0 only once the reply arrives.
			tree.findViewById(R.id.btn_harvest).performClick();
			assertEquals(DropCoinAct.class.getName(), shadowOf(tree).getNextStartedActivity().getComponent().getClassName());
			assertTrue(Host.waitFor(shows(tree, R.id.tv_hours, "0小时/24小时"), 8000));
			assertEquals(coin + 24000, SelfInfo.instance().coin);
			assertEquals(me.coin, SelfInfo.instance().coin);
			// The reward text keeps the harvested amount instead of falling to zero.
			assertEquals("恭喜您！可收获24000金币", text(tree, R.id.tv_rewardCoin));
			Host.idle(3000);
			assertEquals(0, bar.getProgress());
			// A second harvest on an empty tree only shows the tip popup and pays nothing, so the
			// server balance stays at coin + 24000.
			tree.findViewById(R.id.btn_harvest).performClick();
			assertTrue(texts(popup()).contains(tree.getString(R.string.money_tree_tip2)));
			assertEquals(coin + 24000, me.coin);

			// The exchange button opens the market pop with its first tab already checked.
			tree.findViewById(R.id.btn_exchange).performClick();
			assertTrue(((RadioButton) popup().findViewById(R.id.inc_market_radio1)).isChecked());
			tree.findViewById(R.id.btn_finish).performClick();
			assertTrue(tree.isFinishing());
		} finally {
			Host.clock(clock);
		}
	}

	/** Level, lucky fruit, a spin stopping on the server's fruits, the win and balance; the explanation; too few coins. */
	@Test
	public void slotMachine() throws Exception {
		final ActMain hall = Host.toHall();
		hall.findViewById(R.id.hall_form).performClick();
		Host.idle(500);
		// The pop is read from the hall's field because its private results are inspected below
		// through Host.field.
		final SlotMachinePop slot = hall.slotMachinePop;
		View root = popup();
		assertTrue(texts(root).contains("初级场 | 下注：1倍"));
		// One click on the level raises the bet from 1 to 10 times.
		root.findViewById(R.id.slot_mac_level).performClick();
		assertTrue(texts(root).contains("中级场 | 下注：10倍"));
		root.findViewById(R.id.slot_mac_lucky).performClick();
		View panel = root.findViewById(R.id.slotmac_fruit_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		Host.idle(300);
		((GridView) root.findViewById(R.id.slotmac_gridview)).getChildAt(4).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// Grid child 4 is the grape, which is fruit number 5 in the results below, since a wheel's
		// item index is the fruit number minus 1.
		assertEquals(R.drawable.slot_mac_grape, shadowOf(root.findViewById(R.id.slot_mac_lucky).getBackground()).getCreatedFromResId());

		final Store.Account me = Store.get(SelfInfo.instance().getUID());
		final View start = root.findViewById(R.id.slot_mac_start);
		start.performClick();
		// The start button loses its listener while a spin runs, so a second click does nothing
		// until it comes back.
		assertFalse("no second spin while one runs", start.hasOnClickListeners());
		// luckResults is filled by the server's reply; the wheels are checked only after it
		// arrives and they have had 6.5 s to stop.
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !((List) field(slot, "luckResults")).isEmpty();
			}
		}, 5000));
		Host.idle(6500);
		List luck = (List) field(slot, "luckResults");
		int[] wheels = { R.id.slot_mac_wheel1, R.id.slot_mac_wheel2, R.id.slot_mac_wheel3, R.id.slot_mac_wheel4 };
		int hits = 0;
		for (int k = 0; k < 4; k++) {
			int fruit = ((Integer) luck.get(k)).intValue();
			assertEquals(fruit - 1, ((WheelView) root.findViewById(wheels[k])).getCurrentItem());
			// Counts the wheels that landed on the chosen lucky fruit, number 5.
			hits += fruit == 5 ? 1 : 0;
		}
		// the stand-in pays 3000 per wheel on the lucky fruit, times the bet
		assertEquals("本次赢得：" + (hits * 30000) + "金币", ((TextView) root.findViewById(R.id.slotmac_wins_text)).getText().toString());
		assertEquals(me.coin, SelfInfo.instance().coin);
		// The hall's coin label uses the same money2Thround formatting of the server balance.
		assertEquals(SelfInfo.money2Thround(me.coin), hall.money.getText().toString());
		assertTrue(start.hasOnClickListeners());

		root.findViewById(R.id.slot_mac_explain).performClick();
		View explain = popup();
		assertTrue(texts(explain).contains("玩法说明"));
		// The back key, sent as down then up to the popup's root view, must close the explanation
		// popup.
		explain.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		explain.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNotPopup(explain);

		// 50 times the bet needs a million coins: the quick store is offered instead
		root.findViewById(R.id.slot_mac_level).performClick();
		long coin = me.coin;
		start.performClick();
		View low = popup();
		assertTrue(texts(low).contains("金币不足"));
		// Confirming the too-few-coins popup opens the quick store with its coin grid, and no bet
		// is taken from the balance.
		low.findViewById(R.id.sure_quit).performClick();
		assertNotNull(popup().findViewById(R.id.griview_coin));
		assertEquals(coin, me.coin);
	}

	/** The list, create (options, gems paid), rent collected, a locked room entered into the card room. */
	@Test
	public void privateRooms() throws Exception {
		final ActMain hall = Host.toHall();
		Host.idle(1000);
		final Store.Account me = Store.get(SelfInfo.instance().getUID());
		hall.findViewById(R.id.hall_priroom).performClick();
		final View list = popup();
		Host.idle(1000);
		// Drawing rent before any has been collected only shows the failure tip.
		list.findViewById(R.id.button_main_draw_money).performClick();
		assertTrue(texts(popup()).contains(hall.getString(R.string.fail2timechoudepriroom)));

		list.findViewById(R.id.button_createroom).performClick();
		View create = popup();
		// The pop's options and the gem price are read in screen order, joined with " | ".
		assertTrue("the options start as the pop's defaults", texts(create).contains(
				"身价 | 1万 | 挂网 | 1次 | 时长 | 1小时 | 底注 | 100 | 封顶 | 1000 | 人数 | 2 | 最大轮数 | 1 | 娱乐模式 | 需要花费：1钻石"));
		pick(create, R.id.create_room_worth_view, 1);
		create.findViewById(R.id.create_room_confirm_btn).performClick();
		assertTrue("100万 for 1 hour costs 50 gems", texts(popup()).contains(hall.getString(R.string.no_zuan_shi)));
		// Back to the lowest worth and a longer time; the cost line below then reads 2 gems.
		pick(create, R.id.create_room_worth_view, 0);
		pick(create, R.id.create_room_time_view, 1);
		pick(create, R.id.create_room_push_view, 5);
		final String name = "包房" + me.uid;
		((EditText) create.findViewById(R.id.create_room_name_edit)).setText(name);
		((EditText) create.findViewById(R.id.create_room_pwd_edit)).setText("1234");
		create.findViewById(R.id.create_room_confirm_btn).performClick();
		// A four-digit password is refused with a tip and no room is made; the six-digit one below
		// passes.
		assertTrue(texts(popup()).contains(hall.getString(R.string.room_not_six)));
		((EditText) create.findViewById(R.id.create_room_pwd_edit)).setText("123456");
		assertTrue(texts(create).contains("需要花费：2钻石"));
		create.findViewById(R.id.create_room_confirm_btn).performClick();
		final GridView grid = (GridView) list.findViewById(R.id.gridview_main_my_room);
		// Creation is confirmed by the room appearing in the owner's grid, searched by its unique
		// name.
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(grid, name) >= 0;
			}
		}, 8000));
		// The 2-gem cost is taken on the server, in SelfInfo and on the hall's gem label alike,
		// all reading 18.
		assertEquals(18, me.gem);
		assertEquals(18, SelfInfo.instance().zuan);
		assertEquals("18", hall.gem.getText().toString());
		View item = grid.getChildAt(row(grid, name));
		// Capacity 5, base bet 100, carry 10000, one round and a 5% fee, so entry costs a player 5
		// coins, 5% of the base bet.
		assertTrue(texts(item).contains("0/5 | 底注： | 100 | 携带： | 10000 | 轮数： | 1轮 | 费用： | 5%"));
		ImageView lock = (ImageView) item.findViewById(R.id.lock);
		// The lock is the view's background, not its image.
		assertNull("nothing drawn over the lock", lock.getDrawable());
		assertEquals(R.drawable.private_suo, shadowOf(lock.getBackground()).getCreatedFromResId());

		// another player enters: the owner's rent is the room's fee
		PriRoomEntity room = (PriRoomEntity) grid.getAdapter().getItem(row(grid, name));
		// Registers a fresh account, then logs in with its account and password to get a uid and
		// token for the second player.
		JSONObject reg = new JSONObject(HttpLogin.fastLogin());
		JSONObject a = new JSONObject(HttpLogin.fastLogin("", reg.getString("account"), reg.getString("password")));
		final Store.Account guest = Store.get(a.getInt("uid"));
		final long guestCoin = guest.coin;
		Guest g = new Guest(new JSONObject().put("vercode", 1).put("pground", 31).put("roomid", room.getRid()).put("uid",
				guest.uid).put("token", a.getString("token")));
		// The guest's entry into the room, paid with its coins, is what makes rent for the owner;
		// the socket is closed in finally once the 5 coins are gone.
		g.connect();
		try {
			assertTrue(Host.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return guest.coin == guestCoin - 5;
				}
			}, 8000));
		} finally {
			g.close();
		}
		// After this click the list's total rent is expected to read the guest's fee of 5.
		list.findViewById(R.id.button_pri_create_room).performClick();
		final TextView rent = (TextView) list.findViewById(R.id.textview_main_total_money);
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rent.getText().toString().equals("5");
			}
		}, 5000));
		long coin = me.coin;
		// Drawing the rent moves the 5 coins to the owner on the server and in the client, and
		// zeroes the total.
		list.findViewById(R.id.button_main_draw_money).performClick();
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rent.getText().toString().equals("0");
			}
		}, 5000));
		assertEquals(coin + 5, me.coin);
		assertEquals(me.coin, SelfInfo.instance().coin);
		assertEquals(SelfInfo.money2Thround(me.coin), hall.money.getText().toString());

		// the locked room: a wrong password is refused, the right one opens the card room as type 31
		grid.getChildAt(row(grid, name)).performClick();
		View pwd = popup();
		((EditText) pwd.findViewById(R.id.pri_room_pwd_edit)).setText("654321");
		pwd.findViewById(R.id.pri_room_pwd_confirm_btn).performClick();
		assertTrue(texts(popup()).contains(hall.getString(R.string.room_pwd_error)));
		// A wrong password must not start any activity.
		assertNull(shadowOf(hall).getNextStartedActivity());
		grid.getChildAt(row(grid, name)).performClick();
		pwd = popup();
		((EditText) pwd.findViewById(R.id.pri_room_pwd_edit)).setText("123456");
		pwd.findViewById(R.id.pri_room_pwd_confirm_btn).performClick();
		// The right password starts the card room with the private-room type, the room id and the
		// room server's host and port.
		Intent in = shadowOf(hall).getNextStartedActivity();
		assertEquals(ActGameLand.class.getName(), in.getComponent().getClassName());
		assertEquals(31, in.getIntExtra("roomType", 0));
		assertEquals(room.getRid(), in.getIntExtra("roomid", 0));
		assertEquals(StandInServer.HOST, in.getStringExtra("ip"));
		assertEquals(StandInServer.roomPort, in.getIntExtra("port", 0));
	}

	/** The coin-rain screens drop coins and close by themselves; so does the gold pop, after showing the amount. */
	@Test
	public void coinRainAndGoldPop() throws Exception {
		// Both coin-rain screens are checked the same way, differing only in how long they stay
		// open.
		Class[] screens = { DropCoin.class, DropCoinAct.class };
		for (Class c : screens) {
			Activity rain = Host.start(new Intent(RuntimeEnvironment.getApplication(), c));
			// The SurfaceView is the first child of the content view, the view that draws the
			// coins.
			SurfaceView v = (SurfaceView) ((ViewGroup) rain.findViewById(android.R.id.content)).getChildAt(0);
			// the host's part: the fake surface is created and, when the screen has gone, destroyed
			SurfaceHolder h = v.getHolder();
			// Robolectric makes no surface, so the holder's callbacks are invoked by hand to start
			// the drawing.
			for (SurfaceHolder.Callback cb : shadowOf(v).getFakeSurfaceHolder().getCallbacks())
				cb.surfaceCreated(h);
			Object first = ((Object[]) field(v, "coordinates"))[0];
			int y = ((Integer) field(first, "y")).intValue();
			Thread.sleep(200);
			Object now = ((Object[]) field(v, "coordinates"))[0];
			// A coin has fallen if the first coordinate object was replaced or its y changed
			// within 200 ms of real time.
			assertTrue("the coins fall", now != first || ((Integer) field(now, "y")).intValue() != y);
			assertFalse(rain.isFinishing());
			// DropCoin is given 2.2 s and DropCoinAct 3.2 s of real time to finish itself.
			Thread.sleep(c == DropCoin.class ? 2200 : 3200);
			assertTrue(c.getSimpleName() + " closes itself", rain.isFinishing());
			for (SurfaceHolder.Callback cb : shadowOf(v).getFakeSurfaceHolder().getCallbacks())
				cb.surfaceDestroyed(h);
			// Destroying the surface must stop the drawing loop, seen as running set to false.
			assertFalse(((Boolean) field(v, "running")).booleanValue());
		}

		// A bare activity is enough to host the gold pop.
		Activity room = Robolectric.buildActivity(Activity.class).setup().get();
		GoldAnimationPop gold = new GoldAnimationPop(room, true, 8000);
		gold.show();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(gold.isShowing());
		assertEquals(View.VISIBLE, pop.findViewById(R.id.coin32).getVisibility());
		final TextView won = (TextView) pop.findViewById(R.id.winGoldText);
		// The coin image shows first; stepping stops at the moment the amount text appears, when
		// the image must be gone.
		step(new Callable<Boolean>() {
			public Boolean call() {
				return won.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, pop.findViewById(R.id.coin32).getVisibility());
		assertEquals("恭喜您获得8000金币", won.getText().toString());
		assertTrue(gold.isShowing());
		// The pop dismisses itself after its display time without any input.
		Host.idle(3000);
		assertFalse(gold.isShowing());
	}

	/** A second player: the program's own login and socket, entering a private room of the stand-in. */
	static class Guest extends MinaSocket {
		/**
		 * The JSON sent as the entry request once the socket is connected.
		 */
		final JSONObject login;

		Guest(JSONObject login) {
			super(StandInServer.HOST, StandInServer.roomPort);
			this.login = login;
		}

		/**
		 * Sends one packet holding the login JSON as a string as soon as the connection is up, so
		 * no call from the test is needed after connect.
		 */
		protected void onConnected() {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(0x601, (byte) 1);
			dp.writeStringContent(login.toString());
			dp.writeEnd();
			write(dp);
		}

		/**
		 * Disconnects and replies are ignored: only the coin balances on the server are checked.
		 */
		protected void onDisconnected() {
		}

		protected void handCMD(DataPacket p) {
		}
	}

	/** Opens an option's list in the create pop and picks an item. */
	static void pick(View create, int id, int which) {
		// The option's list opens as an alert dialog; each idle lets the dialog show and the pop
		// update.
		create.findViewById(id).performClick();
		Host.idle(100);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		Host.idle(100);
	}

	/**
	 * Finds the visible grid child whose texts start with the room name followed by " |"; the
	 * separator keeps a name such as 包房12 from matching 包房123. Only laid-out children are
	 * searched, and −1 means none yet.
	 */
	static int row(GridView grid, String name) {
		for (int i = 0; i < grid.getChildCount(); i++)
			if (texts(grid.getChildAt(i)).startsWith(name + " |"))
				return i;
		return -1;
	}

	/**
	 * Idles first so a popup posted by the last click is shown; returns null when the latest popup
	 * is missing or already dismissed.
	 */
	static View popup() {
		Host.idle(300);
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p.getContentView() : null;
	}

	/**
	 * Passes if no popup is showing or the showing one has other content.
	 */
	static void assertNotPopup(View content) {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p == null || !p.isShowing() || p.getContentView() != content);
	}

	/**
	 * Conditions for Host.waitFor or step; each reads the UI afresh on every call.
	 */
	static Callable<Boolean> shows(final Activity a, final int id, final String s) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text(a, id).equals(s);
			}
		};
	}

	/**
	 * Holds once a showing popup's texts contain the string.
	 */
	static Callable<Boolean> tip(final String s) {
		return new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return p != null && p.isShowing() && texts(p.getContentView()).contains(s);
			}
		};
	}

	/**
	 * Holds once the latest toast's custom message view shows exactly the string.
	 */
	static Callable<Boolean> toast(final String s) {
		return new Callable<Boolean>() {
			public Boolean call() {
				Toast t = ShadowToast.getLatestToast();
				return t != null && ((TextView) t.getView().findViewById(R.id.collect_toastmsg)).getText().toString().equals(s);
			}
		};
	}

	/** Runs the main looper one task at a time until the condition holds (at most 5 s). */
	static void step(Callable<Boolean> cond) throws Exception {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Sleeps 10 ms while the looper is idle so replies from other threads can be posted, and
		// fails once 5 s have passed.
		for (long end = System.currentTimeMillis() + 5000; !cond.call();) {
			assertTrue(System.currentTimeMillis() < end);
			if (main.isIdle())
				Thread.sleep(10);
			else
				main.runOneTask();
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the texts of the view tree through Host.collect; the expected strings in the tests
	 * show them joined with " | ".
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		Host.collect(v, sb);
		return sb.toString();
	}
}
