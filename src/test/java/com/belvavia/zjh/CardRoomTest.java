/*
 * Robolectric tests that walk from the hall into ActGameLand rooms against a StandInServer started
 * once per class with its timers sped up. Because the surface thread is off, the helpers play and
 * until step the looper and draw each room frame onto an offscreen 800x480 canvas, and tap maps a
 * sprite's drawing coordinates to window coordinates. The shared statics room, canvas and peers
 * carry state between the helpers, and stop() clears them after every test: it closes peers first,
 * then the app's hall and lottery sockets, then leaves the table. Peer clients log in with fresh
 * accounts and can fold, follow or ready on their own.
 */
package com.belvavia.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.http.HttpLogin;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.scene.SurfaceDrawable;

import standin.StandInServer;
import standin.Store;

/**
 * The card room from the hall: entering it every way, a hand (ready, deal, look, follow, raise, compare,
 * fold, all-in, the turn clock, the robot), its result, money, changing table, leaving and reconnecting.
 * The host's part draws the room's surface frames (the fake surface gives no canvas) and passes touches
 * to the window at the sprites' places; a second player, where one is needed, is a plain client of the
 * stand-in (Peer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardRoomTest {
	/**
	 * One clock factor for the whole class; every wait time in the tests below is sized for it.
	 */
	static final String CLOCK = "0.2";

	/**
	 * Runs once before any test, so all tests share one server; the clock is set before the server
	 * starts.
	 */
	@BeforeClass
	public static void server() throws Exception {
		// the stand-in's phases at a fifth (it reads the factor on every timer; a turn is then 3 s)
		Host.clock(CLOCK);
		Host.startServer();
	}

	/**
	 * Runs after every test, whether it passed or failed, so no socket or seat carries into the
	 * next test.
	 */
	@After
	public void close() {
		stop();
	}

	// ------------------------------------------------------------------ the host's part

	static ActGameLand room;
	static Canvas canvas;
	/**
	 * Filled by Peer.at, Peer.hall and tests that connect directly; only stop() empties it.
	 */
	static final List<Peer> peers = new ArrayList<Peer>();

	static void stop() {
		for (Peer p : peers) {
			// Only room logins carry "pground", so only they send 0x604, the frame another player
			// receives when someone leaves the table; hall peers just close.
			if (p.login.has("pground"))
				p.send(0x604, new byte[0]);
			p.close();
		}
		peers.clear();
		// this run's hall and lottery links end with it (their replies would land in the next test)
		com.tortator.GameApp app = com.tortator.GameApp.instance();
		if (app.lotterySoc != null)
			app.lotterySoc.close();
		if (app.hallSoc != null)
			app.hallSoc.close();
		// Null when the test never entered a room; then there is no table to leave.
		if (room != null) {
			// off the table at once, so the next test does not sit down to this hand
			if (room.socket != null) {
				room.socket.leaveRoom();
				room.socket.close();
			}
			// Cleared so play() stops drawing the closed room's frames.
			room = null;
		}
	}

	/** The hall after the splash and a first-run login; music players accept the app's sound files. */
	static ActMain hall() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource ds) {
				// Every data source reports a long duration and no preparation delay, so room
				// music can start and be seen playing.
				return new ShadowMediaPlayer.MediaInfo(100000000, 0);
			}
		});
		ActMain hall = Host.toHall();
		// Lets the hall's queued work run before the test starts clicking.
		Host.idle(500);
		return hall;
	}

	/** Starts the room the activity asked for, with its surface created at 800x480. */
	static ActGameLand open(Activity from) throws Exception {
		// room is set first, so stop() can leave the table even if a later step in open fails.
		room = (ActGameLand) Host.follow(from, 10000);
		// The same 800x480 as the window and the surface change below, so drawn positions and
		// tapped positions agree.
		canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// the surface's size, as its holder reports it; the window size surfaceCreated would pass. Its
		// drawing thread stays off: the fake holder has no canvas, and its sleeps would run the looper's
		// clock ahead. The frames are drawn by play() instead.
		SurfaceView sv = (SurfaceView) room.findViewById(R.id.catchSurfaceViewMachine);
		room.manager.setWindow(800, 480);
		// Every registered callback hears the size, as a real surface change would deliver it.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceChanged(sv.getHolder(), 0, 800, 480);
		// The loading sprite is a private field of BaseRenender, read by reflection on each poll.
		final Field loading = BaseRenender.class.getDeclaredField("loading");
		loading.setAccessible(true);
		until("the room shows the table", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The table counts as shown once the loading sprite is hidden and the own seat is
				// visible.
				return !((SurfaceDrawable) loading.get(room.manager)).visiable && self().visiable;
			}
		}, 10000);
		return room;
	}

	/** Clicks a hall view and enters the room it starts. */
	static ActGameLand enter(ActMain hall, int button) throws Exception {
		// The hall starts the room activity itself; open then picks it up.
		hall.findViewById(button).performClick();
		return open(hall);
	}

	/** Runs the looper and draws the room's frames until the condition holds. */
	static boolean play(final Callable<Boolean> cond, long ms) throws Exception {
		// Each poll draws one frame before testing the condition, so the condition sees that
		// frame's state; the result is false when ms passes first.
		return Host.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Read into a local once, because stop() may clear room while a poll runs.
				ActGameLand r = room;
				if (r != null && !r.isFinishing())
					r.manager.drawFrame(canvas, 0.1f);
				return cond.call();
			}
		}, ms);
	}

	static void until(String what, Callable<Boolean> cond, long ms) throws Exception {
		// Turns a timeout into a failure that names what was awaited.
		if (!play(cond, ms))
			throw new AssertionError(what);
	}

	static float f(Object o, String name) throws Exception {
		// getDeclaredField does not search superclasses, so the named field must be declared on
		// SurfaceDrawable itself.
		Field fl = SurfaceDrawable.class.getDeclaredField(name);
		fl.setAccessible(true);
		return fl.getFloat(o);
	}

	static Object field(Object o, Class<?> c, String name) throws Exception {
		// c must be the class that declares the field; o is null for static fields, as in played
		// and sounds.
		Field fl = c.getDeclaredField(name);
		fl.setAccessible(true);
		return fl.get(o);
	}

	/** A finger down and up on the middle of a sprite, passed to the room's window. */
	static void tap(SurfaceDrawable s) throws Exception {
		// The sprite's centre: with sX 100 and width 40, x is 120.
		float x = f(s, "sX") + f(s, "width") / 2, y = f(s, "sY") + f(s, "height") / 2;
		// Scaled and shifted as the renderer maps drawing to screen: with radio 1.5 and dX 10, x
		// 120 becomes 190.
		x = x * BaseRenender.radio + BaseRenender.dX;
		y = y * BaseRenender.radio + BaseRenender.dY;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		// Same point, up 50 ms after down, so the window sees a tap rather than a drag.
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		room.dispatchTouchEvent(down);
		room.dispatchTouchEvent(up);
		// Lets the handlers that the tap queued run before the caller checks the result.
		Host.idle(50);
	}

	static SurfaceDrawable ready() throws Exception {
		// readyButton is private in ActionsMgr.
		return (SurfaceDrawable) field(room.manager.actions, com.belvavia.zjh.game.ActionsMgr.class, "readyButton");
	}

	static boolean enabled(SurfaceDrawable b) {
		// Enabled means visible and not in the DISABLE state; the cast requires b to be a
		// PaintButton.
		return b.visiable && ((com.tortator.surface.scene.PaintButton) b).state != com.tortator.surface.scene.PaintButton.DISABLE;
	}

	/** The content of the latest popup window while it shows, else null. */
	static View pop() {
		// Only the newest popup counts; an older one still showing is not seen.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p.getContentView() : null;
	}

	static void click(int id) {
		// Fails with an assertion when the id is missing from the popup or hidden.
		View v = pop().findViewById(id);
		assertTrue("a shown " + v, v != null && v.isShown());
		v.performClick();
		Host.idle(100);
	}

	static Store.Account me() {
		// The server's record for the logged-in uid, so tests read and set coins where the server
		// keeps them.
		return Store.get(SelfInfo.instance().getUID());
	}

	static User self() {
		return room.manager.seats.getSelf();
	}

	/** The other seated player's seat on this client, or null. */
	static User other() {
		// Checks seat indexes 0 to 3 only and returns the first visible one with a positive uid.
		for (int i = 0; i < 4; i++)
			if (room.manager.seats.users[i].visiable && room.manager.seats.users[i].uid > 0)
				return room.manager.seats.users[i];
		return null;
	}

	/** Taps ready and waits for the deal: three cards each and the turn of someone. */
	static void readyAndDeal() throws Exception {
		until("ready can be tapped", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// A hand needs a second player, so ready is only tapped once someone else is
				// seated.
				return enabled(ready()) && other() != null;
			}
		}, 10000);
		tap(ready());
		until("the hand is dealt", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Dealt means the room is playing, the own seat is in the hand and the turn clock
				// shows; 15 s covers the server's wait before dealing.
				return room.isPlaying() && self().inGame && room.manager.seats.timer.visiable;
			}
		}, 15000);
	}

	static Callable<Boolean> myTurn() {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The compare overlay must be gone as well, so no tap lands while it covers the
				// table.
				return self().inAction && enabled(room.manager.actions.atnGiveUp) && room.manager.actions.atnGiveUp.visiable
						&& !room.manager.cmp.visiable;
			}
		};
	}

	static Callable<Boolean> resultShown() {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return room.resultPop != null && room.resultPop.isShowing();
			}
		};
	}

	/** Whether the program asked for the sound file since the last sounds(). */
	@SuppressWarnings("unchecked")
	static boolean played(String path) throws Exception {
		// soundIds is a static map, hence the null target; its keys are the asset paths requested.
		return ((java.util.Map<String, Object>) field(null, com.belvavia.zjh.sound.SoundManager.class, "soundIds")).containsKey(path);
	}

	/** The sound files the program asked for since the last call. */
	@SuppressWarnings("unchecked")
	static java.util.Set<String> sounds() throws Exception {
		java.util.Map<String, Object> m = (java.util.Map<String, Object>) field(null, com.belvavia.zjh.sound.SoundManager.class,
				"soundIds");
		// The keys are copied before clearing, so the next call reports only newer requests.
		java.util.Set<String> s = new java.util.HashSet<String>(m.keySet());
		m.clear();
		return s;
	}

	/**
	 * Another player: a plain client of the stand-in's sockets, with an account of its own, that folds or
	 * follows when its turn comes, and keeps every frame it gets.
	 */
	static class Peer extends MinaSocket {
		/**
		 * seat stays -1 until the room login reply arrives; it is kept zero-based.
		 */
		int uid, seat = -1, pg, fid;
		String token, name;
		/**
		 * Empty means the peer never acts; "fold" folds on its turn; any other text follows.
		 */
		String act = "";
		/**
		 * Synchronized because handCMD adds from the socket's thread while the test thread reads.
		 */
		final List<Object[]> got = Collections.synchronizedList(new ArrayList<Object[]>());
		/**
		 * Sent on every connect, so a reconnect logs in again with the same details.
		 */
		JSONObject login;

		Peer(int port, JSONObject login) {
			super(StandInServer.HOST, port);
			this.login = login;
		}

		/** A new account, logged in over HTTP as the program does. */
		static JSONObject account() throws Exception {
			// The first call registers an account; logging in with its account and password
			// returns the uid, token and name used below.
			JSONObject reg = new JSONObject(HttpLogin.fastLogin());
			return new JSONObject(HttpLogin.fastLogin("", reg.getString("account"), reg.getString("password")));
		}

		/** A new player sitting down at a card table of the type. */
		static Peer at(int pg, int fid) throws Exception {
			return at(pg, fid, account());
		}

		static Peer at(int pg, int fid, JSONObject a) throws Exception {
			JSONObject q = new JSONObject().put("vercode", 1).put("pground", pg).put("bid", 4).put("uid", a.getInt("uid"))
					.put("token", a.getString("token"));
			// A positive fid asks for the table where that uid sits;
			// resultShowsEveryPlayerWhenATableGrows passes its own uid.
			if (fid > 0)
				q.put("fid", fid);
			Peer p = new Peer(StandInServer.roomPort, q);
			p.uid = a.getInt("uid");
			p.token = a.getString("token");
			p.name = a.getString("name");
			p.pg = pg;
			// Registered before connecting, so stop() closes it even if the seat never arrives.
			peers.add(p);
			p.setIdle(3000, 4000, 5000);
			p.connect();
			// Waits up to 100 times 50 ms, 5 s, for handCMD on the socket thread to set the seat.
			for (int i = 0; i < 100 && p.seat < 0; i++)
				Thread.sleep(50);
			assertTrue("the other player sits down", p.seat >= 0);
			return p;
		}

		/** The same account's hall connection, telling the hall where it plays. */
		Peer hall() throws Exception {
			// No "pground" in this login, so handCMD never sets its seat and stop() sends no leave
			// frame for it.
			Peer h = new Peer(StandInServer.hallPort, new JSONObject().put("uid", uid).put("token", token));
			h.uid = uid;
			peers.add(h);
			h.connect();
			// Waits up to 5 s for the login reply 0xC601 before telling the hall anything.
			for (int i = 0; i < 100 && h.frames(0xC601).isEmpty(); i++)
				Thread.sleep(50);
			// The addr has the same host:port form that hallKnows expects for the server's record.
			h.send(0x60E, new JSONObject().put("addr", StandInServer.HOST + ":" + StandInServer.roomPort).put("pg", pg).toString());
			return h;
		}

		protected void onConnected() {
			// Every connection begins with the 0x601 login carrying the JSON given to the
			// constructor.
			send(0x601, login.toString());
		}

		protected void onDisconnected() {
		}

		void send(int cmd, String text) {
			DataPacket dp = DataPacket.allocPacket();
			// A null text gives a frame with an empty body.
			dp.writeBegin(cmd, (byte) 1);
			if (text != null)
				dp.writeStringContent(text);
			dp.writeEnd();
			write(dp);
		}

		void send(int cmd, byte... b) {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(cmd, (byte) 1);
			// One byte per argument; new byte[0] sends an empty body.
			for (byte x : b)
				dp.writeByte(x);
			dp.writeEnd();
			write(dp);
		}

		protected void handCMD(DataPacket p) {
			p.readBegin();
			// The body is everything after the header up to the read length, copied so the
			// packet's buffer can be reused.
			byte[] body = Arrays.copyOfRange(p.getBuffer(), DataPacket.HEADER_SIZE, p.getReadLength());
			int cmd = p.getCmd();
			// Recorded before any handling, so even a frame whose body fails to parse shows up in
			// frames().
			got.add(new Object[] { cmd, body });
			try {
				if (cmd == 0xC601 && login.has("pground"))
					seat = new JSONObject(text(body)).optInt("seat") - 1;
				// -1 means this frame names no turn; otherwise byte 0 of 0x61D or byte 5 of 0x61E
				// and 0x636, minus one, gives the seat to act.
				int next = -1;
				if (cmd == 0x61D)
					next = body[0] - 1;
				else if (cmd == 0x61E || cmd == 0x636)
					next = body[5] - 1;
				// 0x60D carries the hand's result, so an acting peer readies again with 0x603 and
				// hands keep coming.
				if (cmd == 0x60D && act.length() > 0)
					send(0x603, new byte[0]);
				// On its own turn the peer sends 0x60A to fold or 0x61F to follow.
				if (next == seat && act.length() > 0)
					send(act.equals("fold") ? 0x60A : 0x61F, new byte[0]);
			} catch (Exception e) {
			}
		}

		static String text(byte[] b) {
			// Stops at the first zero byte, or at the end if there is none, before decoding UTF-8.
			int n = 0;
			while (n < b.length && b[n] != 0)
				n++;
			return new String(b, 0, n, java.nio.charset.Charset.forName("UTF-8"));
		}

		/** The bodies of the frames of that command got so far. */
		List<byte[]> frames(int cmd) {
			List<byte[]> l = new ArrayList<byte[]>();
			// Iterating a synchronized list needs its lock held by hand, or a frame added
			// meanwhile could break the loop.
			synchronized (got) {
				for (Object[] o : got)
					if (((Integer) o[0]).intValue() == cmd)
						l.add((byte[]) o[1]);
			}
			return l;
		}

		Callable<Boolean> gets(final int cmd) {
			return new Callable<Boolean>() {
				public Boolean call() {
					// Polled by until, so true as soon as one frame of cmd has arrived.
					return !frames(cmd).isEmpty();
				}
			};
		}
	}

	static String money(User u) throws Exception {
		// money is a private TextSprite of BaseUser; its text is the shown balance.
		return ((com.belvavia.zjh.game.widget.TextSprite) field(u, com.belvavia.zjh.game.widget.BaseUser.class, "money")).getText();
	}

	static Callable<Boolean> hallKnows(final int pg) {
		return new Callable<Boolean>() {
			public Boolean call() {
				Store.Account a = me();
				// Room type 0 means back in the hall, where the server keeps an empty address.
				return a.pg == pg && a.addr.equals(pg == 0 ? "" : StandInServer.HOST + ":" + StandInServer.roomPort);
			}
		};
	}

	static Callable<Boolean> finished() {
		return new Callable<Boolean>() {
			public Boolean call() {
				return room.isFinishing();
			}
		};
	}

	/** A page's script in the hall's browser asks for a room type (the web bridge). */
	static void webRoom(ActMain hall, int pg) throws Exception {
		// Opens the hall's browser popup first; the script interface is reached through its
		// WebView.
		hall.findViewById(R.id.recommend).performClick();
		Host.idle(200);
		android.webkit.WebView web = (android.webkit.WebView) pop().findViewById(R.id.fresome);
		((com.belvavia.zjh.pop.hall.BrowerPop.JavaScriptInterface) shadowOf(web).getJavascriptInterface("browerInterface")).goRoom(pg);
		open(hall);
	}

	/** Back key, then the exit button of the confirm. */
	static void leave() throws Exception {
		// Back only shows the confirm popup; the exit button on it does the leaving.
		room.onBackPressed();
		Host.idle(100);
		click(R.id.pop_room_back_exit);
	}

	// ------------------------------------------------------------------ entering

	@Test
	public void enterByRoomButtonAndQuickStart() throws Exception {
		ActMain hall = hall();
		// a room whose floor is above the player's coins only offers the store
		hall.findViewById(R.id.hall_emperorgame).performClick();
		Host.idle(200);
		assertTrue(pop().findViewById(R.id.rechargeButton).isShown());
		assertEquals(null, shadowOf(hall).getNextStartedActivity());
		// Closed so the next pop() finds the room's popups, not this one.
		pop().findViewById(R.id.cancelButton).performClick();

		enter(hall, R.id.hall_middlegame);
		assertEquals(2, ActGameLand.roomType);
		// own seat with name and balance, the ready button, a robot sitting down, the hall told, the music
		assertEquals(SelfInfo.instance().name, self().name);
		assertEquals(String.valueOf(me().coin), money(self()));
		assertTrue(enabled(ready()));
		until("a robot sits down", new Callable<Boolean>() {
			public Boolean call() {
				return other() != null;
			}
		}, 5000);
		until("the hall is told", hallKnows(2), 3000);
		assertTrue(((android.media.MediaPlayer) field(null, com.belvavia.zjh.sound.MusicMgr.class, "roomPlayer")).isPlaying());
		// the clock and the battery on the table
		assertEquals(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()),
				((com.belvavia.zjh.game.widget.TextSprite) table("timeText")).getText());
		// Level 45 of scale 50 must show 90%, so the table divides by the reported scale instead
		// of assuming 100.
		room.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		Host.idle(100);
		assertEquals("90%", ((com.belvavia.zjh.game.widget.TextSprite) table("batteryText")).getText());

		leave();
		until("the room closes", finished(), 5000);
		// Returns to the hall activity, where the hall reports that the player left.
		Host.back(hall);
		until("the hall is told", hallKnows(0), 3000);
		assertFalse(SelfInfo.instance().getInGameRoom());

		// quick start picks the room by the coins: 500000 is room 3
		enter(hall, R.id.hall_fast_in);
		assertEquals(3, ActGameLand.roomType);
		assertEquals("1000", String.valueOf(room.bpour));
	}

	@Test
	public void enterFriendsRoomAndWebBridge() throws Exception {
		ActMain hall = hall();
		// a friend plays in room 1 (which the player's coins would not open from its button)
		Peer friend = Peer.at(1, 0);
		Peer friendsHall = friend.hall();
		// The friend's hall sends 0x609 naming this player and waits for the reply 0xC609 before
		// the friends popup opens.
		friendsHall.send(0x609, new JSONObject().put("uid", SelfInfo.instance().getUID()).toString());
		until("friends", friendsHall.gets(0xC609), 3000);
		hall.findViewById(R.id.hall_friends).performClick();
		final android.widget.ListView list = (android.widget.ListView) pop().findViewById(R.id.friends_friends_list);
		until("the friend is listed", new Callable<Boolean>() {
			public Boolean call() {
				// Row 1 is the one entered below, so at least two rows are needed.
				return list.getAdapter() != null && list.getAdapter().getCount() > 1;
			}
		}, 5000);
		// The row is built from the adapter, outside the list's layout, and its enter button
		// clicked.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.enterButton).performClick();
		open(hall);
		assertEquals(1, ActGameLand.roomType);
		assertEquals(friend.uid, other().uid);
		leave();
		until("the room closes", finished(), 5000);
		Host.back(hall);

		// a page's script in the hall's browser asks for room 2
		webRoom(hall, 2);
		assertEquals(2, ActGameLand.roomType);
	}

	/** Drops a socket's link as a network failure would (its own reconnect loop stays on). */
	static void drop(MinaSocket sock) throws Exception {
		((org.apache.mina.core.session.IoSession) field(sock, MinaSocket.class, "session")).closeNow();
	}

	@Test
	public void reconnectAndPushBackToTheHand() throws Exception {
		ActMain hall = hall();
		enter(hall, R.id.hall_middlegame);
		readyAndDeal();
		// the room link drops in the hand: the table shows it, logs in again by itself and gets its seat back
		drop(room.socket);
		until("the drop is shown", new Callable<Boolean>() {
			public Boolean call() {
				return room.manager.disconnect.isauto;
			}
		}, 3000);
		// While the link is down the server reports this player out of the room.
		until("the hall is told the player left", hallKnows(0), 3000);
		until("the link is back", new Callable<Boolean>() {
			public Boolean call() {
				return !room.manager.disconnect.isauto;
			}
		}, 8000);
		until("the seat is back in the hand", new Callable<Boolean>() {
			public Boolean call() {
				// Back in the hand means in game, able to act, and having put in at least the base
				// bet.
				return self().inGame && self().canAction && self().outMoney >= room.bpour && room.isPlaying();
			}
		}, 3000);
		until("the hall is told again", hallKnows(2), 3000);

		// the room closes without leaving the table (as when the program stops); the next hall login is
		// sent back to the running hand
		room.socket.close();
		room.finish();
		Host.back(hall);
		// Dropping the hall link makes the app log in to the hall again, and that login is
		// answered with the running hand.
		drop(com.tortator.GameApp.instance().hallSoc);
		open(hall);
		assertEquals(2, ActGameLand.roomType);
		assertTrue(self().inGame && room.isPlaying());
	}

	static int total() throws Exception {
		// total is a field of the private totalText in RoomTable; it holds the pot shown.
		return ((com.belvavia.zjh.game.widget.table.TotalText) field(room.manager.table,
				com.belvavia.zjh.game.widget.table.RoomTable.class, "totalText")).total;
	}

	static SurfaceDrawable actions(String name) throws Exception {
		return (SurfaceDrawable) field(room.manager.actions, com.belvavia.zjh.game.ActionsMgr.class, name);
	}

	static Callable<Boolean> bet(final int out) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return self().outMoney == out;
			}
		};
	}

	// ------------------------------------------------------------------ a hand

	@Test
	public void readyDealLookFollowRaise() throws Exception {
		enter(hall(), R.id.hall_middlegame);
		readyAndDeal();
		// the ante from every dealt player, three cards each, one dealer
		assertEquals(room.multipy, self().outMoney);
		// At least two players paid the ante, so the pot is at least twice multipy.
		assertTrue(total() >= 2 * room.multipy);
		int dealers = 0;
		for (User u : room.manager.seats.users)
			if (u.inGame) {
				assertTrue(u.cards.visiable);
				// A seat counts as dealer while its zhuang sprite is visible; exactly one seat
				// must be.
				dealers += ((SurfaceDrawable) field(u, com.belvavia.zjh.game.widget.BaseUser.class, "zhuang")).visiable ? 1 : 0;
			}
		assertEquals(1, dealers);

		// looking shows the own three cards
		tap(room.manager.actions.atnLook);
		until("the cards are shown", new Callable<Boolean>() {
			public Boolean call() {
				return self().cards.isLook() && self().cards.getSelfCards()[2] > 0;
			}
		}, 5000);
		java.util.Set<Integer> seen = new java.util.HashSet<Integer>();
		for (int c : self().cards.getSelfCards()) {
			// Each card must have c >> 4 in 1..4 and c & 15 in 2..14: 0x2E passes with 2 and 14.
			assertTrue(c >> 4 >= 1 && c >> 4 <= 4 && (c & 15) >= 2 && (c & 15) <= 14);
			seen.add(c);
		}
		// The set keeps distinct values only, so size 3 proves no card repeats.
		assertEquals(3, seen.size());

		// a follow after looking pays twice the current bet
		until("my turn", myTurn(), 10000);
		int out = self().outMoney;
		tap(room.manager.actions.atnFollow);
		// After looking, a follow costs twice currMoney: with currMoney 200 and 400 already out,
		// the bet becomes 800.
		until("the follow is paid", bet(out + 2 * room.currMoney), 5000);

		// a raise: the chip pop offers the chips above the current bet; the chip counts double after looking
		until("my turn", myTurn(), 10000);
		out = self().outMoney;
		tap(room.manager.actions.atnAdd);
		assertTrue(((SurfaceDrawable) field(room.manager.actions, com.belvavia.zjh.game.ActionsMgr.class, "addsPop")).visiable);
		// The first chip is not above the current bet, so it stays disabled.
		assertFalse(enabled(actions("chipButton1")));
		SurfaceDrawable chip = actions("chipButton3");
		assertTrue(enabled(chip));
		// The chip's value comes from its asset, as the game maps chips to amounts.
		int value = com.belvavia.zjh.game.data.ChipData.getChipMoney(chip.getAsset());
		tap(chip);
		until("the raise is paid", bet(out + 2 * value), 5000);
		// currMoney takes the chip's own value, not the doubled amount this seat paid.
		assertEquals(value, room.currMoney);
		// the robot looks from the second round on, and this table sees it
		until("the robot's look is shown", new Callable<Boolean>() {
			public Boolean call() {
				return other().cards.isLook();
			}
		}, 10000);
	}

	static Callable<Boolean> handOver() {
		return new Callable<Boolean>() {
			public Boolean call() {
				return !room.isPlaying();
			}
		};
	}

	/** Ready on the result pop, and the next hand is dealt. */
	static void nextHand() throws Exception {
		// The pop shows only after the hand's result, so up to 15 s is allowed.
		until("the result pop", resultShown(), 15000);
		click(R.id.pop_game_result_ready);
		until("the next hand is dealt", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The old pop must be gone too, so the next step does not act on the previous
				// hand.
				return room.isPlaying() && self().inGame && self().canAction && !resultShown().call();
			}
		}, 20000);
	}

	@Test
	public void compareFoldAllIn() throws Exception {
		enter(hall(), R.id.hall_middlegame);
		readyAndDeal();
		// compare from the second round: a pick button on the rival, the overlay, the loser's cards
		until("my turn", myTurn(), 10000);
		// Compare opens only from turn room.compare; one follow moves the hand on to that turn.
		if (room.manager.table.getCurrTurn() < room.compare) {
			tap(room.manager.actions.atnFollow);
			until("my turn", myTurn(), 10000);
		}
		assertTrue(enabled(room.manager.actions.atnCmp));
		tap(room.manager.actions.atnCmp);
		final User rival = other();
		// cmp_choose is the rival's pick button, visible only after compare is tapped.
		SurfaceDrawable pick = (SurfaceDrawable) field(rival, com.belvavia.zjh.game.widget.BaseUser.class, "cmp_choose");
		assertTrue(pick.visiable);
		tap(pick);
		until("the compare overlay", new Callable<Boolean>() {
			public Boolean call() {
				return room.manager.cmp.visiable;
			}
		}, 5000);
		until("the loser's cards are marked", new Callable<Boolean>() {
			public Boolean call() {
				// State 2 marks the loser: exactly one of the two seats has it, and the overlay
				// has closed.
				return (self().cards.state == 2) != (rival.cards.state == 2) && !room.manager.cmp.visiable;
			}
		}, 8000);
		// The losing seat can no longer act, the winning one still can.
		assertEquals(self().cards.state == 2, !self().canAction);
		until("the hand is over", handOver(), 8000);

		// fold: the cards turn to folded and the ready row comes back
		nextHand();
		until("my turn", myTurn(), 10000);
		tap(room.manager.actions.atnGiveUp);
		until("folded", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// State 3 is folded; the ready button returns while the follow button hides.
				return self().cards.state == 3 && ready().visiable && !room.manager.actions.atnFollow.visiable;
			}
		}, 5000);

		// all-in: the mark on the seat; the robot puts in the same or folds, and the hand ends
		nextHand();
		until("my turn", myTurn(), 10000);
		assertTrue(enabled(room.manager.actions.atnAllin));
		// The coins before the tap; an all-in must lower them.
		long before = self().coin;
		tap(room.manager.actions.atnAllin);
		until("the all-in is shown", new Callable<Boolean>() {
			public Boolean call() {
				return self().getIsAllin();
			}
		}, 5000);
		assertTrue(self().coin < before);
		until("the hand is over", handOver(), 10000);
	}

	@Test
	public void turnTimerAndRobotAutoFollow() throws Exception {
		enter(hall(), R.id.hall_middlegame);
		readyAndDeal();
		// the robot button follows by itself a moment into each own turn
		tap(room.manager.table.robot);
		assertTrue(room.manager.table.robot.isAuto());
		until("my turn", new Callable<Boolean>() {
			public Boolean call() {
				return self().inAction;
			}
		}, 10000);
		final int out = self().outMoney;
		// On the turn clock the own seat is index 4.
		assertEquals(4, room.manager.seats.timer.getCurrSeatIndex());
		until("an automatic follow", new Callable<Boolean>() {
			public Boolean call() {
				return self().outMoney > out;
			}
		}, 5000);
		until("the rival's clock", new Callable<Boolean>() {
			public Boolean call() {
				// After the automatic follow the clock moves to the rival's seat index.
				return room.manager.seats.timer.getCurrSeatIndex() == other().uIndex;
			}
		}, 3000);
		// The second tap turns the robot off, so the next turn is left alone.
		tap(room.manager.table.robot);
		assertFalse(room.manager.table.robot.isAuto());

		// an own turn left alone: the clock drains with its tick sounds and the server folds the hand
		until("my turn", myTurn(), 10000);
		// Clears older requests, so the check below sees only this turn's sounds.
		sounds();
		until("folded on time", new Callable<Boolean>() {
			public Boolean call() {
				// Either this seat's cards show folded, or the hand already ended after the
				// timeout.
				return self().cards.state == 3 || !room.isPlaying();
			}
		}, 15000);
		assertTrue(sounds().contains("audio/game/self_time.ogg"));
	}

	/** Two players and no robots: the other one sits first (server seat 0) and acts as told. */
	static Peer rivalFirst(ActMain hall, String act) throws Exception {
		// The server reads this property while the peer sits down, so no robot takes a seat.
		System.setProperty("standin.robots", "false");
		try {
			Peer p = Peer.at(2, 0);
			// Set before the room opens, so the peer acts from the first turn frame.
			p.act = act;
			enter(hall, R.id.hall_middlegame);
			// The peer readies with 0x603 after this player has entered.
			p.send(0x603, new byte[0]);
			return p;
		} finally {
			// Cleared in finally, so later tests get robots even if this setup fails.
			System.clearProperty("standin.robots");
		}
	}

	static Callable<Boolean> chipsGoTo(final User u) {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				List<?> chips = room.manager.chips.getChildren();
				// No chips yet is false, so the check cannot pass before the pot starts moving.
				if (chips.isEmpty())
					return false;
				for (Object c : chips)
					if (((Float) field(c, com.belvavia.zjh.game.widget.ChipSprite.class, "targetX")).floatValue() != com.belvavia.zjh.game.data.RoomPos.seat_x[u.uIndex]
							+ com.belvavia.zjh.game.data.RoomPos.over_chip_x[u.uIndex])
						return false;
				return true;
			}
		};
	}

	/** The rows of the result pop: name, amount, whether the cards show their faces. */
	static List<String> resultRows() {
		android.widget.GridView g = (android.widget.GridView) pop().findViewById(R.id.pop_game_result_grid);
		// Faces are told from backs by bitmap identity, so this needs the pool to return one
		// shared bitmap for the back asset.
		Bitmap back = SurfaceDrawable.BitmapPool.instance().getBitmapAsset("room/card/card_back.png");
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < g.getAdapter().getCount(); i++) {
			View v = g.getAdapter().getView(i, null, g);
			// Empty slots hide their nickname and are skipped.
			if (v.findViewById(R.id.tv_nick).getVisibility() != View.VISIBLE)
				continue;
			android.widget.ImageView card = (android.widget.ImageView) v.findViewById(R.id.iv_card_1);
			rows.add(((android.widget.TextView) v.findViewById(R.id.tv_nick)).getText() + " "
					+ ((android.widget.TextView) v.findViewById(R.id.tv_wmoney)).getText()
					+ (((android.graphics.drawable.BitmapDrawable) card.getDrawable()).getBitmap() == back ? " back" : " face"));
		}
		return rows;
	}

	@Test
	public void handResultToTheWinnerThenAutoReady() throws Exception {
		ActMain hall = hall();
		final Peer rival = rivalFirst(hall, "fold");
		readyAndDeal();
		// The rival acts first and folds, so the own turn may never come; the follow is tapped
		// only if it does.
		if (play(myTurn(), 5000))
			tap(room.manager.actions.atnFollow);
		// the rival folds: the pot flies to this seat, the win animation plays, then the result pop
		until("the pot goes to the winner", chipsGoTo(self()), 10000);
		until("the win animation", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return ((com.belvavia.zjh.game.anim.GameWinAnim) field(room.manager.over, com.belvavia.zjh.game.GameResultMgr.class,
						"winAnim")).isStart();
			}
		}, 5000);
		until("the result pop", resultShown(), 10000);
		List<String> rows = resultRows();
		assertEquals(2, rows.size());
		// every player's row with the amount the server settled; the folded rival's cards stay hidden
		org.json.JSONArray list = new JSONObject(Peer.text(rival.frames(0x60D).get(0))).getJSONArray("list");
		assertEquals(Arrays.asList(rival.name + " " + list.getJSONObject(0).getInt("winMoney") + " back",
				self().name + " " + list.getJSONObject(1).getInt("winMoney") + " face"), rows);
		assertTrue(list.getJSONObject(1).getInt("winMoney") > 0);
		until("the balances are synced", balanceShown(), 5000);
		// the countdown ends in the auto-ready, which the rival sees
		final int readies = rival.frames(0x603).size();
		until("auto-ready", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !resultShown().call() && rival.frames(0x603).size() > readies;
			}
		}, 15000);

		// the next hand goes to the rival at seat 0; the loss is kept against him
		until("dealt", new Callable<Boolean>() {
			public Boolean call() {
				return room.isPlaying() && self().inGame;
			}
		}, 10000);
		// From now on the rival follows, so the own fold ends the hand against him.
		rival.act = "follow";
		until("my turn", myTurn(), 10000);
		tap(room.manager.actions.atnGiveUp);
		until("the result pop", resultShown(), 10000);
		// EmyRecode keeps the amount lost to each rival under that rival's uid: here one ante,
		// multipy.
		assertEquals(Integer.valueOf(room.multipy), com.belvavia.zjh.recode.EmyRecode.emyGet().get(String.valueOf(rival.uid)));
	}

	/** Whether the result pop's grid, as laid out, shows that many players' rows. */
	static Callable<Boolean> rowsShown(final int rows) {
		return new Callable<Boolean>() {
			public Boolean call() {
				View p = pop();
				android.widget.GridView g = p == null ? null : (android.widget.GridView) p.findViewById(R.id.pop_game_result_grid);
				if (g == null)
					return false;
				int n = 0;
				for (int i = 0; i < g.getChildCount(); i++)
					if (g.getChildAt(i).findViewById(R.id.tv_nick).getVisibility() == View.VISIBLE)
						n++;
				// Five laid-out slots, with exactly rows of them showing a nickname.
				return g.getChildCount() == 5 && n == rows;
			}
		};
	}

	@Test
	public void resultShowsEveryPlayerWhenATableGrows() throws Exception {
		ActMain hall = hall();
		rivalFirst(hall, "fold");
		readyAndDeal();
		if (play(myTurn(), 5000))
			tap(room.manager.actions.atnFollow);
		until("the result pop", resultShown(), 10000);
		until("two rows", rowsShown(2), 3000);
		// a third player sits down and folds too: the same pop, shown again, has three rows
		Peer third = Peer.at(2, SelfInfo.instance().getUID());
		third.act = "fold";
		third.send(0x603, new byte[0]);
		// This player readies on the open pop; the peers are already ready.
		click(R.id.pop_game_result_ready);
		until("the next result pop", resultShown(), 20000);
		until("three rows", rowsShown(3), 3000);
	}

	static SurfaceDrawable table(String name) throws Exception {
		return (SurfaceDrawable) field(room.manager.table, com.belvavia.zjh.game.widget.table.RoomTable.class, name);
	}

	static Callable<Boolean> balanceShown() {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return money(self()).equals(String.valueOf(me().coin));
			}
		};
	}

	// ------------------------------------------------------------------ money, tables, leaving

	@Test
	public void moneySyncChangeTableAndLeaveAfterTheHand() throws Exception {
		enter(hall(), R.id.hall_middlegame);
		// coins bought in the room reach the table through the room socket
		tap(table("recharge"));
		View item = ((android.widget.GridView) pop().findViewById(R.id.griview_gem)).getAdapter().getView(0, null, null);
		item.findViewById(R.id.buylisv_item).performClick();
		// The server's account reaches 700000 once the first gem item is bought.
		until("the coins are bought", new Callable<Boolean>() {
			public Boolean call() {
				return me().coin == 700000;
			}
		}, 5000);
		until("the seat shows them", balanceShown(), 5000);

		// another table: the player who sat here sees him go
		final Peer here = Peer.at(2, 0);
		until("the other player is seen", new Callable<Boolean>() {
			public Boolean call() {
				return room.manager.seats.getUserByUId(here.uid) != null;
			}
		}, 3000);
		tap(actions("changeButton"));
		until("a new table", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return room.manager.seats.getUserByUId(here.uid) == null && enabled(ready());
			}
		}, 5000);
		// The peer left behind receives 0x604, the frame for a player leaving.
		until("the other player sees him go", here.gets(0x604), 3000);

		// leaving in a hand: the wait pop, then the room closes by itself
		readyAndDeal();
		room.onBackPressed();
		Host.idle(100);
		click(R.id.pop_room_back_exit);
		// Leaving during a hand shows the wait text and keeps the room open until the hand ends.
		assertTrue(Host.texts(room).contains(room.getString(R.string.room_exit_wait)));
		assertFalse(room.isFinishing());
		until("closed after the wait", finished(), 10000);
	}

	@Test
	public void forcedExits() throws Exception {
		ActMain hall = hall();
		// too few coins to play on: the server puts the player out, with a tip
		enter(hall, R.id.hall_middlegame);
		until("ready", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return enabled(ready());
			}
		}, 3000);
		// Coins are saved and then set low on the server, so ready is refused; they are restored
		// after the room closes.
		long coins = me().coin;
		me().coin = 100;
		tap(ready());
		until("the tip", new Callable<Boolean>() {
			public Boolean call() {
				return Host.texts(room).contains(room.getString(R.string.room_jinbi_low));
			}
		}, 5000);
		// The tip's recharge button closes the room.
		click(R.id.rechargeButton);
		until("out", finished(), 3000);
		me().coin = coins;
		Host.back(hall);

		// the same account logging in elsewhere logs this room out
		enter(hall, R.id.hall_middlegame);
		// A second room login with this player's own uid and token; the server logs out the
		// existing room connection.
		Peer twin = new Peer(StandInServer.roomPort, new JSONObject().put("pground", 2).put("uid", SelfInfo.instance().getUID())
				.put("token", SelfInfo.instance().token));
		// Registered so stop() closes it after the test.
		peers.add(twin);
		twin.connect();
		until("logged out", finished(), 5000);
		Host.back(hall);

		// kicked by another player's kick card
		enter(hall, R.id.hall_middlegame);
		Peer kicker = Peer.at(2, 0);
		// Gives the kicker one of item 2 on the server before he uses it.
		Store.get(kicker.uid).props[2] = 1;
		// The target seat is sent 1-based, as the server counts seats.
		kicker.send(0x60C, (byte) (self().seat + 1));
		until("the tip", new Callable<Boolean>() {
			public Boolean call() {
				return Host.texts(room).contains(room.getString(R.string.msg_kick_self_suffix));
			}
		}, 5000);
		click(R.id.rechargeButton);
		until("out", finished(), 3000);
	}

	@Test
	public void tooFewCoinsToFollowOffersTheStore() throws Exception {
		ActMain hall = hall();
		// 150 coins at a room 1 table: after the ante of 100 the turn cannot be followed
		me().coin = 150;
		webRoom(hall, 1);
		readyAndDeal();
		until("my turn offers the store", new Callable<Boolean>() {
			public Boolean call() {
				return self().inAction && pop() != null && pop().findViewById(R.id.griview_gem) != null;
			}
		}, 10000);
		// Following is disabled while folding stays enabled, so the hand can still be left.
		assertFalse(enabled(room.manager.actions.atnFollow));
		assertTrue(enabled(room.manager.actions.atnGiveUp));
	}
}
