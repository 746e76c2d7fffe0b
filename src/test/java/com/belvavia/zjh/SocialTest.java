/*
 * Drives the hall (ActMain) and a card table through the social features against the local test
 * server, and checks both what the client shows and what the server's Store records. Host brings
 * the program to the hall and polls. The static helpers find the latest popup, wait for texts or
 * list rows, and tap only visible views. Friend is a second client with its own account and
 * socket: it sends the server commands another player would, and it records the messages pushed to
 * it. Tests change Store accounts directly to set up their cases, so rankCaches restores what it
 * changes and freshStart resets the shared SelfInfo before each test.
 */
package com.belvavia.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.belvavia.zjh.chatMsg.ChatActivity;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.widget.Card;
import com.belvavia.zjh.game.widget.IconSprite;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.recode.EmyRecode;
import com.belvavia.zjh.recode.FriendRecode;
import com.tortator.GameApp;
import com.tortator.net.http.HttpSender;
import com.tortator.surface.BaseRenender;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;

import standin.StandInServer;
import standin.Store;

/**
 * The hall's social jobs against the stand-in: ranks, friends and chat, the own profile, another
 * player's profile with gifts, friend requests and reports.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once per class, before any Friend logs in or Host.toHall is called, since both need
		// the server up.
		Host.startServer();
	}

	/**
	 * Set by each test from Host.toHall; the open* helpers look up the hall's buttons through it.
	 */
	ActMain hall;

	/** As at a fresh start of the program: not at a card table (a test before may have left one). */
	@Before
	public void freshStart() {
		// Runs before every test because SelfInfo is one instance shared by all tests in the
		// class.
		SelfInfo.instance().setInGameRoom(false);
	}

	/** Another player's client: its own account (quick register and login over HTTP) and hall socket. */
	static class Friend extends MinaSocket {
		/**
		 * uid, token and name come from the login reply; the uid and token are sent again over the
		 * socket once it opens.
		 */
		int uid;
		String token, name;
		/**
		 * Holds the content strings of pushed 0x60B packets. A copy-on-write list lets the test's
		 * polling read a consistent list while handCMD appends to it.
		 */
		final List<String> got = new CopyOnWriteArrayList<String>();

		/**
		 * Registers a fresh account with the given nickname, logs in with the account and password
		 * that come back, then connects. It returns only after Store marks the uid online, so
		 * later commands from this client reach a logged-in session.
		 */
		Friend(String nick) throws Exception {
			super(HttpConfig.IM_ADDR, HttpConfig.IM_SOCKET_PORT);
			JSONObject r = new JSONObject(HttpSender.post(HttpConfig.LOGIN_ADDR + "/quick_register", null,
					new JSONObject().put("nickname", nick).toString()));
			JSONObject l = new JSONObject(HttpSender.post(HttpConfig.LOGIN_ADDR + "/login", null,
					new JSONObject().put("account", r.getString("account")).put("password", r.getString("password")).toString()));
			uid = l.getInt("uid");
			token = l.getString("token");
			name = l.getString("name");
			connect();
			// connect() only starts the connection; waiting on Store's online flag makes sure
			// onConnected's login packet took effect before the constructor returns.
			assertTrue(until(new Callable<Boolean>() {
				public Boolean call() {
					return Store.get(uid).online;
				}
			}));
		}

		protected void onConnected() {
			// Logs this socket in with the HTTP login's uid and token as soon as it is open.
			send(0x601, "uid", uid, "token", token);
		}

		protected void onDisconnected() {
		}

		/**
		 * The header is read before the command is checked. Only 0x60B packets are kept; the
		 * friend and chat tests search them for the texts the hall client sends.
		 */
		protected void handCMD(DataPacket p) {
			p.readBegin();
			if (p.getCmd() == 0x60B)
				got.add(p.readContentString());
		}

		/**
		 * Builds a JSON object from alternating key/value arguments and writes it as one packet's
		 * string content: send(0x60B, "uid", 5, "msg", "hi") gives {"uid":5,"msg":"hi"}. kv needs
		 * an even length and String keys, or the index or the cast fails. JSON errors are rethrown
		 * unchecked, so callers need no throws clause.
		 */
		void send(int cmd, Object... kv) {
			JSONObject o = new JSONObject();
			try {
				for (int i = 0; i < kv.length; i += 2)
					o.put((String) kv[i], kv[i + 1]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			DataPacket d = DataPacket.allocPacket();
			// Header, string content, then end, in this order, before write sends the packet.
			d.writeBegin(cmd, (byte) 1);
			d.writeStringContent(o.toString());
			d.writeEnd();
			write(d);
		}
	}

	/** The content of the popup window shown last. */
	static View pop() {
		// Robolectric records popups on the application. A popup that is no longer showing counts
		// as none, so callers get null rather than stale content.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p.getContentView() : null;
	}

	static boolean until(Callable<Boolean> c) throws Exception {
		// Every wait in this class uses this limit; callers assert the boolean result, so running
		// out of time becomes a failed assertion.
		return Host.waitFor(c, 8000);
	}

	/**
	 * Joins the texts Host.collect gathers from v and its children, so checks can use contains on
	 * a whole row or list.
	 */
	static String text(View v) {
		StringBuilder sb = new StringBuilder();
		Host.collect(v, sb);
		return sb.toString();
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Gives an empty string when no toast has been shown yet, so callers can use contains
		// without a null check.
		return t == null ? "" : text(t.getView());
	}

	/** Waits until the activity's screen (with its latest popup or dialog) shows the text. */
	static void shows(final Activity a, final String s) throws Exception {
		// Polls both the screen and the latest toast, since some results appear only as a toast;
		// on failure the message lists the screen's texts.
		assertTrue("no '" + s + "' in: " + Host.texts(a), until(new Callable<Boolean>() {
			public Boolean call() {
				return Host.texts(a).contains(s) || toast().contains(s);
			}
		}));
	}

	/** The row of a list whose texts contain s, once it is shown. */
	static View row(final ListView l, final String s) throws Exception {
		// A one-slot array lets the anonymous Callable hand back the row it found.
		final View[] r = new View[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Walks from the last child to the first and overwrites on each match, so the
				// lowest-index matching row wins. Only attached children are checked, so the row
				// must be on screen.
				for (int i = l.getChildCount() - 1; i >= 0; i--)
					if (text(l.getChildAt(i)).contains(s))
						r[0] = l.getChildAt(i);
				return r[0] != null;
			}
		});
		// until's result is ignored here; this assertion is the one that fails, and it reports how
		// many rows there were.
		assertNotNull("no row '" + s + "' in " + l.getChildCount() + " rows", r[0]);
		return r[0];
	}

	/** A tap on a view the user can see. */
	static void tap(View v) {
		// Refuses hidden views, since performClick alone would also fire on a view the user could
		// not reach.
		assertTrue("not shown: " + v, v.isShown());
		v.performClick();
	}

	static String label(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void type(View v, int id, String s) {
		((EditText) v.findViewById(id)).setText(s);
	}

	static Intent nextStarted(Activity a) {
		// Takes one entry off Robolectric's queue of started activities; callers drain the queue
		// first when they need the next new one.
		return shadowOf(a).getNextStartedActivity();
	}

	static Store.Account me() {
		// The server-side account of the logged-in player, used to compare the client's view with
		// the server's.
		return Store.get(SelfInfo.instance().getUID());
	}

	/** The richest account the stand-in holds. */
	static Store.Account richest() {
		Store.Account top = null;
		// Scans uids from 100001 to five past the player's own, skipping gaps where Store returns
		// null. With the own uid 100008 it checks up to 100013. Only a strictly bigger coin
		// replaces top, so a tie keeps the lower uid.
		for (int uid = 100001; uid <= SelfInfo.instance().getUID() + 5; uid++) {
			Store.Account a = Store.get(uid);
			if (a != null && (top == null || a.coin > top.coin))
				top = a;
		}
		return top;
	}

	View openRanks() throws Exception {
		// Opens the ranking popup and waits until the coin list has a row containing VIP, which
		// the tests take as the list being loaded.
		tap(hall.findViewById(R.id.rankinghall));
		final View rank = pop();
		row((ListView) rank.findViewById(R.id.rankpop_coinlist), "VIP");
		return rank;
	}

	@Test
	public void ranks() throws Exception {
		// one player has the biggest single win (the cards of the stand-in's real hands) and gifts
		Store.Account star = Store.get(100003);
		// Set before the hall opens so the server's rank replies already include the big win, the
		// cards and the gift.
		star.maxWin = 90000;
		star.bestCards = new int[] { 0x2E, 0x1E, 0x3E };
		star.gifts[5] = 1;
		hall = Host.toHall();
		View rank = openRanks();
		// The coin list is expected in coin order, so its first row must match the richest account
		// Store holds.
		Store.Account top = richest();
		View first = ((ListView) rank.findViewById(R.id.rankpop_coinlist)).getChildAt(0);
		assertEquals(top.name, label(first, R.id.adp_rankwealth_textview_name));
		assertEquals("" + top.coin, label(first, R.id.adp_rankwealth_textview_coin));

		tap(rank.findViewById(R.id.rankpop_people));
		first = row((ListView) rank.findViewById(R.id.rankpop_peoplelist), "VIP");
		assertEquals(star.name, label(first, R.id.adp_rankmoral_textview_name));

		tap(rank.findViewById(R.id.rankpop_newstart));
		first = row((ListView) rank.findViewById(R.id.rankpop_newstartlist), "VIP");
		assertEquals(star.name, label(first, R.id.adp_xinrwin_textview_name));
		assertEquals("90000", label(first, R.id.adp_xinrwin_textview_winning));
		int[] ids = { R.id.adp_xinrwin_imageview_cardpic1, R.id.adp_xinrwin_imageview_cardpic2, R.id.adp_xinrwin_imageview_cardpic3 };
		for (int i = 0; i < 3; i++) {
			// Each card picture must match, pixel for pixel, the asset that Card.getCardAsset
			// names for the same card value.
			Bitmap shown = ((BitmapDrawable) ((ImageView) first.findViewById(ids[i])).getDrawable()).getBitmap();
			assertTrue(shown.sameAs(BitmapFactory.decodeStream(hall.getAssets().open(Card.getCardAsset(star.bestCards[i])))));
		}
		Host.screenshot(hall, "social-ranks");

		// a row opens that player's profile, filled from the server
		tap(first);
		View info = pop();
		assertEquals(star.name, label(info, R.id.u_nick));
		// The profile counts as loaded once the coin, formatted by money2Thround, is on screen;
		// the uid line uses a full-width colon.
		shows(hall, SelfInfo.money2Thround(star.coin));
		assertEquals("UID：" + star.uid, label(info, R.id.u_uid));
	}

	@Test
	public void rankCaches() throws Exception {
		hall = Host.toHall();
		View rank = openRanks();
		Store.Account top = richest();
		// Kept so finally can restore the coin; the other tests look up the richest account and
		// compare its coin.
		long was = top.coin;
		try {
			// the richest player wins a million meanwhile
			top.coin = was + 1000000;
			// back on the coin tab within ten minutes: the stored list
			tap(rank.findViewById(R.id.rankpop_people));
			row((ListView) rank.findViewById(R.id.rankpop_peoplelist), "VIP");
			tap(rank.findViewById(R.id.rankpop_coin));
			// Gives any server request time to land. The first row still shows the old value, so
			// the list came from the client's cache.
			Host.idle(1000);
			assertEquals("" + was, label(((ListView) rank.findViewById(R.id.rankpop_coinlist)).getChildAt(0),
					R.id.adp_rankwealth_textview_coin));
			// the program's next start asks the server again
			hall = Host.toHall();
			rank = openRanks();
			assertEquals("" + top.coin, label(((ListView) rank.findViewById(R.id.rankpop_coinlist)).getChildAt(0),
					R.id.adp_rankwealth_textview_coin));
		} finally {
			// Restored even on failure, so later tests see the original richest coin.
			top.coin = was;
		}
	}

	/** The hall's friends pop, its friends list shown. */
	View openFriends() throws Exception {
		// The list counts as filled once the customer-service row appears.
		tap(hall.findViewById(R.id.hall_friends));
		View friends = pop();
		row((ListView) friends.findViewById(R.id.friends_friends_list), "咨询");
		return friends;
	}

	@Test
	public void friends() throws Exception {
		hall = Host.toHall();
		// A second logged-in player whose uid is added and who receives the friend notice.
		Friend f = new Friend("阿甲");
		View friends = openFriends();
		ListView list = (ListView) friends.findViewById(R.id.friends_friends_list);
		// the customer-service row comes first
		assertEquals("咨询", label(list.getChildAt(0), R.id.enterButton));

		// add a friend by id: the hall socket's reply shows and the fee is paid
		long coin = SelfInfo.instance().coin;
		// Coin is read before the add so the fee can be checked on both sides: starting from
		// 50000, a 9000 fee leaves 41000 in SelfInfo and in Store.
		tap(friends.findViewById(R.id.friend_btn_add));
		View add = pop();
		type(add, R.id.hall_friends_add_input, "" + f.uid);
		tap(add.findViewById(R.id.hall_friends_add_btn));
		shows(hall, "添加好友成功");
		assertEquals(coin - 9000, SelfInfo.instance().coin);
		assertEquals(coin - 9000, me().coin);
		// The friend's socket got the add notice among its 0x60B contents.
		assertTrue(f.got.toString().contains("添加您为好友"));
		View r = row(list, f.name);
		// The status label is empty while the friend is in the hall, and it stays empty after he
		// sits down.
		assertEquals("", label(r, R.id.statusTextView));

		// the friend sits down at a table: refreshed, the row shows him online there
		f.send(0x60E, "addr", StandInServer.HOST + ":" + StandInServer.roomPort, "pg", 2);
		final int fuid = f.uid;
		// The client sees the new seat only after a refresh, so the test first waits until Store
		// has recorded the friend's addr from his 0x60E packet.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return Store.get(fuid).addr.length() > 0;
			}
		}));
		tap(friends.findViewById(R.id.friend_btn_refresh));
		Host.idle(500);
		// The row now carries the site name GameConfig gives for room type 2, the pg the friend
		// sent.
		r = row(list, GameConfig.getSiteName(2));
		assertEquals("", label(r, R.id.statusTextView));
		// Empties Robolectric's started-activity queue so the next nextStarted returns the
		// activity this tap starts.
		while (nextStarted(hall) != null)
			;
		tap(r.findViewById(R.id.enterButton));
		Host.idle(500);
		// The room intent carries the friend's table: room type 2, the host and port from his
		// addr, and his uid.
		Intent room = nextStarted(hall);
		assertEquals(ActGameLand.class.getName(), room.getComponent().getClassName());
		assertEquals(2, room.getIntExtra("roomType", 0));
		assertEquals(StandInServer.HOST, room.getStringExtra("ip"));
		assertEquals(StandInServer.roomPort, room.getIntExtra("port", 0));
		assertEquals(f.uid, room.getIntExtra("friendUid", 0));

		// a player who beat us at a table is on the enemies tab, with where he plays
		EmyRecode.emyPut("" + f.uid, 5000);
		tap(friends.findViewById(R.id.recode_type_tab_unload));
		final ListView enemies = (ListView) friends.findViewById(R.id.friends_enemys_list);
		final String name = f.name;
		// The site column fills in after the row itself, so this polls the row's site text until
		// it reads site 2's name.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return GameConfig.getSiteName(2).equals(label(row(enemies, name), R.id.siteTextView));
			}
		}));
		r = row(enemies, f.name);
		assertEquals(View.VISIBLE, r.findViewById(R.id.enterButton).getVisibility());
		// Closes the friend's hall socket at the end of the test.
		f.close();
	}

	@Test
	public void addFriendRefusals() throws Exception {
		hall = Host.toHall();
		View friends = openFriends();
		long coin = SelfInfo.instance().coin;
		// Makes 100001 a friend on the server, so the second id hits the "already a friend" case.
		me().friends.add(100001);
		// Three refused ids, paired by index with their tips: the own uid, an existing friend, and
		// 99, which gets the generic add_friend_err tip.
		String[] ids = { "" + SelfInfo.instance().getUID(), "100001", "99" };
		String[] tips = { "不能添加自己为好友", "对方已经是您的好友", hall.getString(R.string.add_friend_err) };
		for (int i = 0; i < ids.length; i++) {
			tap(friends.findViewById(R.id.friend_btn_add));
			View add = pop();
			type(add, R.id.hall_friends_add_input, ids[i]);
			tap(add.findViewById(R.id.hall_friends_add_btn));
			shows(hall, tips[i]);
			// Each tip comes in a popup that its rechargeButton closes, so the next round's tap
			// can open the add popup again.
			tap(pop().findViewById(R.id.rechargeButton));
		}
		// No refusal charges the fee, on the client or on the server.
		assertEquals(coin, SelfInfo.instance().coin);
		assertEquals(coin, me().coin);
	}

	@Test
	public void friendInfoCache() throws Exception {
		hall = Host.toHall();
		Friend f = new Friend("阿乙"), g = new Friend("阿丙");
		// Both are friends on the server, so both rows appear whatever the cache holds.
		me().friends.add(f.uid);
		me().friends.add(g.uid);
		// the details kept from an earlier list: one from an hour ago, one from a month ago
		long now = System.currentTimeMillis();
		// The timestape key holds when the details were cached. Details one hour old are still
		// used; after thirty days (30 × 86400000 ms) the list shows the server's name instead.
		FriendRecode.Put(f.uid, new JSONObject().put("name", "一小时前").put("timestape", now - 3600000L));
		FriendRecode.Put(g.uid, new JSONObject().put("name", "一月前").put("timestape", now - 30 * 86400000L));
		View friends = openFriends();
		ListView list = (ListView) friends.findViewById(R.id.friends_friends_list);
		row(list, "一小时前");
		row(list, g.name);
		// The month-old cached name never reaches the screen.
		assertFalse(text(list).contains("一月前"));
		f.close();
		g.close();
	}

	@Test
	public void chat() throws Exception {
		hall = Host.toHall();
		final int myUid = SelfInfo.instance().getUID();
		final Friend f = new Friend("阿丁");
		// he adds us (the stand-in tells us so in a message) and writes while we are in the hall
		f.send(0x609, "uid", myUid, "giftid", 1, "number", 3, "vip", 0, "name", f.name);
		shows(hall, "添加您为好友");
		// A chat message; together with the add notice it makes two unread, which the hall's
		// msg_read counter must show.
		f.send(0x60B, "uid", myUid, "msg", "你好", "type", 2);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(hall.msg_read.getText().toString());
			}
		}));
		View friends = openFriends();
		View r = row((ListView) friends.findViewById(R.id.friends_friends_list), f.name);
		// The friend's row badge shows the same unread count of 2.
		assertEquals("2", label(r, R.id.badgeTextView));
		tap(r);
		ChatActivity chat = (ChatActivity) Host.follow(hall, 5000);
		final ListView msgs = (ListView) chat.findViewById(R.id.listview);
		Host.idle(500);
		// The two unread messages fill the chat, the notice first. The send time has a four-digit
		// year, two-digit month and day, then the time after two spaces.
		assertEquals(2, msgs.getChildCount());
		assertTrue(text(msgs.getChildAt(0)).contains("添加您为好友"));
		assertTrue(text(msgs.getChildAt(1)).contains("你好"));
		assertTrue(label(msgs.getChildAt(1), R.id.tv_sendtime).matches("\\d{4}年\\d\\d月\\d\\d日  \\d\\d:\\d\\d:\\d\\d"));

		// we answer; he answers back while the chat is open
		((EditText) chat.findViewById(R.id.url_et)).setText("在吗");
		tap(chat.findViewById(R.id.web_send_btn));
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				// The friend's socket must have our text and our uid somewhere among what it got,
				// so the server forwarded the message as coming from us.
				return f.got.toString().contains("在吗") && f.got.toString().contains("\"uid\":" + myUid);
			}
		}));
		f.send(0x60B, "uid", myUid, "msg", "在的", "type", 2);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				// A reply that arrives while the chat is open is added live: two old messages,
				// ours and his make four rows.
				return msgs.getChildCount() == 4;
			}
		}));
		assertTrue(text(msgs.getChildAt(2)).contains("在吗"));
		assertTrue(text(msgs.getChildAt(3)).contains("在的"));
		// All four messages are stored in chatMsgDB for this friend, and getIsReadCount with
		// argument 0 now returns 0.
		assertEquals(4, GameApp.instance().chatMsgDB.getFriendMsg(f.uid).size());
		assertEquals(0, GameApp.instance().chatMsgDB.getIsReadCount(0));

		// delete him: confirmed, the chat closes, the list reloads without him and the badge is gone
		tap(chat.findViewById(R.id.del_friend_btn));
		// Confirms the deletion through the dialog's positive button.
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Host.idle(200);
		assertTrue(chat.isFinishing());
		// Back in the hall, the friend must disappear first from the server and then from the
		// friends list.
		Host.back(hall);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !me().friends.contains(f.uid);
			}
		}));
		final View list = friends;
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !text(list).contains(f.name);
			}
		}));
		// The hall's unread counter is cleared to an empty text, not to 0.
		assertEquals("", hall.msg_read.getText().toString());
		f.close();
	}

	/** The own profile, opened from the hall's head and filled from the server. */
	View openSelf() throws Exception {
		// The profile counts as loaded once the account field has text.
		tap(hall.findViewById(R.id.myhall_personal_pic));
		View self = pop();
		final TextView acct = (TextView) self.findViewById(R.id.uacct);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return acct.getText().length() > 0;
			}
		}));
		return self;
	}

	@Test
	public void selfProfile() throws Exception {
		hall = Host.toHall();
		// Set on the server before the profile opens, so the value can be traced: 77 in Store
		// appears in SelfInfo.zuan, in the profile and in the hall.
		me().gem = 77;
		View self = openSelf();
		assertEquals(77, SelfInfo.instance().zuan);
		assertEquals("77", label(self, R.id.gem));
		assertEquals("77", hall.gem.getText().toString());
		assertEquals(SelfInfo.money2Thround(me().coin), label(self, R.id.money));
		// edit, then save
		tap(self.findViewById(R.id.edit_submit));
		assertTrue(self.findViewById(R.id.u_nick).isEnabled());
		type(self, R.id.u_nick, "新 昵称");
		type(self, R.id.edit_qianming, "今天手气好");
		type(self, R.id.edit_contact, "13800000000");
		tap(self.findViewById(R.id.edit_submit));
		shows(hall, "修改成功");
		// The space typed in the nickname is gone, both in Store and in the hall's name.
		assertEquals("新昵称", me().name);
		assertEquals("新昵称", hall.name.getText().toString());
		assertFalse(self.findViewById(R.id.u_nick).isEnabled());
		// Dismissed and reopened so the signature and contact are checked as they load again.
		hall.selfPop.dismiss();
		self = openSelf();
		assertEquals("今天手气好", label(self, R.id.edit_qianming));
		assertEquals("13800000000", label(self, R.id.edit_contact));
	}

	@Test
	public void avatar() throws Exception {
		hall = Host.toHall();
		View self = openSelf();
		// a tap on the picture, or on the button under it, asks where the new picture comes from
		tap(self.findViewById(R.id.icon));
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(pick.isShowing());
		// Each tap shows a new source dialog; the first is cancelled so the second must be a
		// different instance.
		pick.cancel();
		tap(self.findViewById(R.id.user_set_icon));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != pick);
		pick = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 leads to the gallery pick, which is started for a result.
		shadowOf(pick).clickOnItem(0);
		// the gallery's answer, then the cropper's: a 120x120 picture
		Intent gallery = shadowOf(hall).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// When the picked URI comes back, the client starts the crop action on the same URI.
		shadowOf(hall).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(hall).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());
		// A picture of one solid colour keeps the middle pixel of any scaled copy predictable.
		Bitmap face = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		face.eraseColor(0xFF3366CC);
		shadowOf(hall).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
		// The upload is done once Store holds a photo and SelfInfo.icon names the same one.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return me().photo.length() > 0 && me().photo.equals(SelfInfo.instance().icon);
			}
		}));
		// the hall's head shows the new picture
		Bitmap head = ((BitmapDrawable) hall.icon.getDrawable()).getBitmap();
		// Checks the middle pixel's red and blue against 0x33 and 0xCC, allowing a difference
		// under 8 for scaling and encoding. A pixel of 0xFF3568CA passes, with red 0x35 and blue
		// 0xCA.
		int c = head.getPixel(head.getWidth() / 2, head.getHeight() / 2);
		assertTrue(Math.abs(((c >> 16) & 0xff) - 0x33) < 8 && Math.abs((c & 0xff) - 0xCC) < 8);
	}

	@Test
	public void purseAndVehicle() throws Exception {
		hall = Host.toHall();
		// a vehicle bought earlier, good for a week
		me().trans.put(14, System.currentTimeMillis() + 7 * 86400000L);
		View self = openSelf();
		long coin = me().coin;
		tap(self.findViewById(R.id.mypurse));
		View purse = pop();
		// The deposit field counts in units of 10000 coins: typing 3 moves 30000 into the bank and
		// lowers the pocket by 30000 on both client and server.
		type(purse, R.id.save_money, "3");
		tap(purse.findViewById(R.id.purse_deposit));
		shows(hall, "成功存入3万金币");
		assertEquals(30000, me().bank);
		assertEquals(coin - 30000, me().coin);
		assertEquals(coin - 30000, SelfInfo.instance().coin);

		self = openSelf();
		tap(self.findViewById(R.id.user_moting));
		final android.widget.GridView grid = (android.widget.GridView) self.findViewById(R.id.motoringgrid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Lets the grid lay out its items before child 1 is read.
		Host.idle(500);
		View car = grid.getChildAt(1);
		assertEquals("征服者", label(car, R.id.userinfo_vip_name));
		// The check icon is hidden because the vehicle is not yet in use.
		assertEquals(View.GONE, car.findViewById(R.id.check_icon).getVisibility());
		tap(car.findViewById(R.id.root));
		// The check appears once the choice goes through, and Store then records vehicle 14 as the
		// one in use.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildAt(1).findViewById(R.id.check_icon).getVisibility() == View.VISIBLE;
			}
		}));
		assertEquals(14, me().usedTran);
	}

	/** Another player's profile, opened from his row on the coin rank and filled from the server. */
	View openProfile(View rank, Store.Account who) throws Exception {
		// Finds the row by the player's name; the profile counts as loaded once his formatted coin
		// is on screen.
		tap(row((ListView) rank.findViewById(R.id.rankpop_coinlist), who.name));
		View info = pop();
		shows(hall, SelfInfo.money2Thround(who.coin));
		return info;
	}

	@Test
	public void otherProfile() throws Exception {
		hall = Host.toHall();
		Store.Account who = Store.get(100002);
		View rank = openRanks();
		View info = openProfile(rank, who);
		// Report and kick are hidden for a profile opened from the rank, away from a table.
		assertEquals(View.GONE, info.findViewById(R.id.user_report).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.kick_out).getVisibility());
		// the gift pop: back closes it; a flower costs 3000
		tap(info.findViewById(R.id.gift_send));
		View gifts = pop();
		// Back closes the gift popup, so the profile is opened again before a gift is given.
		tap(gifts.findViewById(R.id.backButton));
		assertFalse(gifts.isShown());
		info = openProfile(rank, who);
		tap(info.findViewById(R.id.gift_send));
		android.widget.GridView grid = (android.widget.GridView) pop().findViewById(R.id.giftGrid);
		long coin = me().coin;
		// gifts[1] is the server's flower count. Clicking the first grid item must add one flower
		// and take 3000 coins on both client and server.
		int flowers = who.gifts[1];
		// Lets the grid lay out its children before the first one is clicked.
		Host.idle(200);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		shows(hall, "赠送成功");
		assertEquals(flowers + 1, who.gifts[1]);
		assertEquals(coin - 3000, me().coin);
		assertEquals(coin - 3000, SelfInfo.instance().coin);
		// add him as a friend: the request pop comes with his id
		info = openProfile(rank, who);
		tap(info.findViewById(R.id.friends_add));
		View add = pop();
		// The request popup comes prefilled with his uid.
		assertEquals("" + who.uid, label(add, R.id.hall_friends_add_input));
		tap(add.findViewById(R.id.hall_friends_add_btn));
		shows(hall, "添加好友成功");
		assertTrue(me().friends.contains(who.uid));
		// closing the profile
		info = openProfile(rank, who);
		tap(info.findViewById(R.id.user_closebtn));
		// The close button hides the profile popup.
		assertFalse(info.isShown());
	}

	/** Taps a seated player's avatar on the card table. */
	static void tapAvatar(ActGameLand room, User u) {
		// Scans the table's 800×480 coordinates in steps of 4 for the first point that hits the
		// player's IconSprite. It converts that point to screen pixels with BaseRenender's radio
		// and its dX, dY offsets, then sends a down and an up there. The +2 moves into the middle
		// of the 4-unit cell: with radio 1.5 and dX, dY 0, point (100, 60) becomes (152, 92).
		for (int y = 0; y < 480; y += 4)
			for (int x = 0; x < 800; x += 4)
				if (u.hit(x, y) instanceof IconSprite) {
					float sx = x * BaseRenender.radio + BaseRenender.dX + 2, sy = y * BaseRenender.radio + BaseRenender.dY + 2;
					room.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
					room.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, sx, sy, 0));
					// Gives the client time to open the profile popup before the caller reads it.
					Host.idle(300);
					return;
				}
		// Fails when no scanned point hits this player's avatar.
		throw new AssertionError("no avatar on the table for " + u.uid);
	}

	@Test
	public void reportAndKickInRoom() throws Exception {
		hall = Host.toHall();
		// VIP1 with a kick card, as the shop would have sold them; the profile brings them to the client
		me().vip = 1;
		me().props[2] = 1;
		// Opening the profile fetches the account, which is how vip and the kick card reach
		// SelfInfo; the popup is then closed.
		openSelf();
		hall.selfPop.dismiss();
		assertEquals(1, SelfInfo.instance().getToolNum(2));
		// Opens the room finder, waits, then taps hall_middlegame to join a table.
		tap(hall.findViewById(R.id.hall_find));
		Host.idle(1000);
		tap(hall.findViewById(R.id.hall_middlegame));
		final ActGameLand room = (ActGameLand) Host.follow(hall, 10000);
		SurfaceView sv = (SurfaceView) room.findViewById(R.id.catchSurfaceViewMachine);
		// Robolectric gives the SurfaceView no real surface, so every registered callback is told
		// by hand that an 800×480 surface exists, the size tapAvatar's scan assumes.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(sv.getHolder());
			cb.surfaceChanged(sv.getHolder(), 0, 800, 480);
		}
		final User[] robot = new User[1];
		// Waits for a seated, visible player with a positive uid other than ours; the last such
		// seat found is kept.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				for (User u : room.manager.seats.users)
					if (u != null && u.visiable && u.uid > 0 && u.uid != SelfInfo.instance().getUID())
						robot[0] = u;
				return robot[0] != null;
			}
		}));
		final int robotUid = robot[0].uid;
		tapAvatar(room, robot[0]);
		View info = pop();
		assertEquals("UID：" + robotUid, label(info, R.id.u_uid));
		tap(info.findViewById(R.id.user_report));
		View report = pop();
		type(report, R.id.informantPopContentEdittext, "辱骂他人");
		tap(report.findViewById(R.id.informantPopSubButton));
		// The report succeeds with a tip shown in the room.
		shows(room, "举报成功");

		tapAvatar(room, robot[0]);
		tap(pop().findViewById(R.id.kick_out));
		// the table tells everyone; the seat empties once the tip is read
		shows(room, "玩家[" + robot[0].name + "]被[" + SelfInfo.instance().name + "]请出了房间");
		// Tapping the tip's rechargeButton closes it; only then does the seat empty, and the kick
		// card is used up on client and server.
		tap(pop().findViewById(R.id.rechargeButton));
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return room.manager.seats.getUserByUId(robotUid) == null && SelfInfo.instance().getToolNum(2) == 0;
			}
		}));
		assertEquals(0, me().props[2]);
		// Leaves the table at the end of the test.
		room.exit();
	}
}
