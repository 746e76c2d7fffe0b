package com.belvavia.zjh;

import static com.belvavia.zjh.CardRoomTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.widget.BaseUser;
import com.belvavia.zjh.game.widget.TextSprite;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.sound.SoundConst;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.Base64Coder;

import standin.Store;

/**
 * The card table's other jobs, from the hall into the room: chat, gifts and friends, prop cards and the
 * kick, the chest and private-room rewards, pawning gifts, the rules and settings pops, the match rooms,
 * the vehicle entry and the sounds. Host's part and the other player as in CardRoomTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTableTest {

	@BeforeClass
	public static void server() throws Exception {
		CardRoomTest.server();
	}

	@After
	public void close() {
		stop();
	}

	static String bubble(User u) {
		return ((TextSprite) room.manager.chatMgr.getChildren().get(u.uIndex)).getText();
	}

	static String said(Peer p) throws Exception {
		List<byte[]> l = p.frames(0x60E);
		return l.isEmpty() ? "" : Peer.text(l.get(l.size() - 1));
	}

	static void chatTab(int id) {
		((RadioButton) pop().findViewById(id)).setChecked(true);
	}

	static void pick(int listId, int position) {
		AdapterView<?> v = (AdapterView<?>) pop().findViewById(listId);
		v.performItemClick(v.getAdapter().getView(position, null, v), position, position);
		Host.idle(100);
	}

	static int gifsAt(User u) throws Exception {
		int n = 0;
		for (Object g : (List<?>) field(room.manager.gifs, com.belvavia.zjh.game.GifMgr.class, "gifSprites"))
			if (f(g, "sX") == com.belvavia.zjh.game.data.RoomPos.seat_x[u.uIndex] + com.belvavia.zjh.game.data.RoomPos.gif_x[u.uIndex])
				n++;
		return n;
	}

	/** Opens a seat's profile as a tap on its avatar does. */
	static void profile(User u) throws Exception {
		tap((SurfaceDrawable) field(u, BaseUser.class, "iconSprite"));
		Host.idle(100);
	}

	/** Enters room 2, and another player sits down at the same table. */
	static Peer tableWithPeer() throws Exception {
		return tableWithPeerIn(hall());
	}

	static Peer tableWithPeerIn(ActMain hall) throws Exception {
		enter(hall, R.id.hall_middlegame);
		final Peer p = Peer.at(2, 0);
		until("the other player is seen", new Callable<Boolean>() {
			public Boolean call() {
				return room.manager.seats.getUserByUId(p.uid) != null;
			}
		}, 3000);
		return p;
	}

	// ------------------------------------------------------------------ chat

	/** The text of the latest toast (the program's toasts carry their own view). */
	static String toast() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		return t == null ? "" : ((android.widget.TextView) t.getView().findViewById(com.tortator.R.id.collect_toastmsg)).getText()
				.toString();
	}

	/** Draws frames until the wall clock (which the chat's pause between messages reads) has passed ms since t. */
	static void wallAfter(final long t, final long ms) throws Exception {
		play(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > t + ms;
			}
		}, ms + 1000);
	}

	@Test
	public void tableChat() throws Exception {
		final Peer peer = tableWithPeer();
		final User me = self(), him = room.manager.seats.getUserByUId(peer.uid);
		boolean female = me.sex != 0;
		sounds();
		// an emoticon: on the own seat at once, its voice, and on the wire for the others
		tap(table("chatBtn"));
		chatTab(R.id.chat_tab_gif_normal);
		pick(R.id.chat_gif_list, 3);
		long sent = System.currentTimeMillis();
		assertEquals(1, gifsAt(me));
		assertTrue(sounds().contains(SoundConst.getCommonGifSoundId(female, 3)));
		until("the others get it", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return said(peer).equals("[1,1003," + (self().seat + 1) + "]");
			}
		}, 3000);

		// what the others say: text in a bubble and the log, an emoticon on their seat, a phrase, each voiced
		peer.send(0x60E, "[3,\"你好\"]");
		peer.send(0x60E, "[1,1005]");
		until("the emoticon", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return gifsAt(him) == 1 && "你好".equals(bubble(him));
			}
		}, 3000);
		peer.send(0x60E, "[2,0]");
		final String[] phrases = room.getResources().getStringArray(R.array.properties);
		until("the phrase", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return phrases[0].equals(bubble(him));
			}
		}, 3000);
		until("each voiced", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return played("audio/mess_sound.mp3") && played(SoundConst.getCommonGifSoundId(him.sex != 0, 5))
						&& played(SoundConst.getCommonMsgSoundId(him.sex != 0, 0));
			}
		}, 3000);
		sounds();

		// a preset phrase, 3 s after the last message: the bubble and its voice
		wallAfter(sent, 3000);
		tap(table("chatBtn"));
		chatTab(R.id.chat_tab_quick_phase);
		pick(R.id.quick_phase_list, 1);
		sent = System.currentTimeMillis();
		assertEquals(phrases[1], bubble(me));
		assertTrue(sounds().contains(SoundConst.getCommonMsgSoundId(female, 1)));
		until("the others get it", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return said(peer).startsWith("[2,1,");
			}
		}, 3000);

		// typed text: refused within 5 s of the last message, then sent, shown and logged
		tap(table("chatBtn"));
		((android.widget.EditText) pop().findViewById(R.id.msg_edit)).setText("早上好");
		click(R.id.chat_send_btn);
		assertEquals(room.getString(R.string.chat_frequency), toast());
		wallAfter(sent, 5000);
		click(R.id.chat_send_btn);
		assertEquals("早上好", bubble(me));
		until("the others get it", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return said(peer).startsWith("[3,\"早上好\",");
			}
		}, 3000);
		chatTab(R.id.chat_tab_any_chat);
		AdapterView<?> log = (AdapterView<?>) pop().findViewById(R.id.chat_list);
		List<String> lines = new java.util.ArrayList<String>();
		for (int i = 0; i < log.getAdapter().getCount(); i++)
			lines.add(((com.belvavia.zjh.pop.chat.RoomChatEntity) log.getAdapter().getItem(i)).getCroomutext());
		assertEquals(java.util.Arrays.asList("你好", "早上好"), lines);
	}

	// ------------------------------------------------------------------ gifts and friends

	static Callable<Boolean> shows(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return Host.texts(room).contains(text);
			}
		};
	}

	static Callable<Boolean> answered(final Peer p, final int status) {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (byte[] b : p.frames(0x640))
					if (new JSONObject(Peer.text(b)).optInt("status", -1) == status)
						return true;
				return false;
			}
		};
	}

	@Test
	public void giftsAndFriendsAtTheTable() throws Exception {
		final Peer peer = tableWithPeer();
		final User him = room.manager.seats.getUserByUId(peer.uid);
		long coins = me().coin;
		// a gift from his profile: paid over HTTP, then it flies across the table, for him too
		profile(him);
		click(R.id.gift_send);
		pick(R.id.giftGrid, 0);
		until("he sees the gift", peer.gets(0x626), 5000);
		byte[] g = peer.frames(0x626).get(0);
		assertEquals("[" + GameConfig.GiftIds[0] + ", " + (self().seat + 1) + ", " + (him.seat + 1) + "]",
				java.util.Arrays.toString(g));
		assertEquals(coins - GameConfig.GiftMoneys[0], me().coin);
		assertEquals(1, Store.get(peer.uid).gifts[GameConfig.GiftIds[0]]);
		until("the gift flies", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !((List<?>) field(room.manager.gifts, com.belvavia.zjh.game.GiftAnmiMgr.class, "giftSprites")).isEmpty();
			}
		}, 3000);

		// asking him to be a friend: the request flies over, he agrees, the hall makes them friends
		profile(him);
		click(R.id.friends_add);
		until("he is asked", peer.gets(0x639), 8000);
		peer.send(0x640, new JSONObject().put("uid", SelfInfo.instance().getUID()).put("status", 1).toString());
		until("friends", new Callable<Boolean>() {
			public Boolean call() {
				return me().friends.contains(peer.uid);
			}
		}, 5000);
		click(R.id.rechargeButton);

		// he asks: the pop offers agree and refuse; refused, then asked again and agreed
		peer.send(0x639, new JSONObject().put("uid", SelfInfo.instance().getUID()).toString());
		until("his request", shows("[" + peer.name + "]" + room.getString(R.string.str_friend_broad_1)), 5000);
		click(R.id.right_button);
		until("he hears no", answered(peer, 0), 5000);
		peer.send(0x639, new JSONObject().put("uid", SelfInfo.instance().getUID()).toString());
		until("his request", new Callable<Boolean>() {
			public Boolean call() {
				View v = pop();
				return v != null && v.findViewById(R.id.left_button) != null && v.findViewById(R.id.left_button).isShown();
			}
		}, 5000);
		click(R.id.left_button);
		until("he hears yes", answered(peer, 1), 5000);
	}

	// ------------------------------------------------------------------ prop cards and the kick

	/** The same account logs in again (after the stand-in's state changed), back to the hall. */
	static ActMain again() throws Exception {
		stop();
		return hall();
	}

	@Test
	public void propCardsAndKick() throws Exception {
		hall();
		Store.Account a = me();
		a.vip = 1;
		a.props[1] = a.props[2] = a.props[3] = a.props[5] = 1;
		ActMain hall = again();
		assertEquals(1, SelfInfo.instance().getToolNum(GameConfig.TOOL_KICK_ID));

		// the prop room's tools: the change card swaps a looked card for a new one, then no-compare and
		// the compare card, each used up
		enter(hall, R.id.hall_kinggame);
		assertTrue(room.isTool());
		readyAndDeal();
		tap(room.manager.actions.atnLook);
		until("looked", new Callable<Boolean>() {
			public Boolean call() {
				return self().cards.getSelfCards()[2] > 0;
			}
		}, 5000);
		final int[] before = self().cards.getSelfCards().clone();
		until("the change card can be used", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return enabled(table("toolChange"));
			}
		}, 3000);
		tap(table("toolChange"));
		until("one card changed", new Callable<Boolean>() {
			public Boolean call() {
				int[] now = self().cards.getSelfCards();
				int diff = 0;
				for (int i = 0; i < 3; i++)
					diff += now[i] != before[i] ? 1 : 0;
				return diff == 1;
			}
		}, 5000);
		assertEquals(0, SelfInfo.instance().getToolNum(GameConfig.TOOL_CHANGE_ID));
		assertEquals(0, a.props[1]);
		tap(table("toolNoCmp"));
		tap(table("toolCmp6"));
		until("both used", new Callable<Boolean>() {
			public Boolean call() {
				return self().toolInfo.usedCMPNO && self().toolInfo.usedCMP6;
			}
		}, 5000);
		assertEquals(0, a.props[3] + a.props[5]);

		// the kick from a profile: a VIP with a kick card puts out a player who is not in a hand
		leave();
		until("out", finished(), 10000);
		Host.back(hall);
		final Peer peer = tableWithPeerIn(hall);
		profile(room.manager.seats.getUserByUId(peer.uid));
		click(R.id.kick_out);
		until("he is put out", peer.gets(0x60C), 5000);
		until("the tip", shows(room.getString(R.string.msg_kick_suffix)), 5000);
		assertEquals(0, a.props[2]);
		assertEquals(0, SelfInfo.instance().getToolNum(GameConfig.TOOL_KICK_ID));
		click(R.id.rechargeButton);
		assertEquals(null, room.manager.seats.getUserByUId(peer.uid));
	}

	// ------------------------------------------------------------------ rewards, pawning, rules, settings

	/** Draws the table for that many seconds of its own clock at once (a minute a frame). */
	static void tableTime(int seconds) throws Exception {
		for (int t = 0; t < seconds; t += 60)
			room.manager.drawFrame(canvas, 60f);
		Host.idle(100);
	}

	static Callable<Boolean> coins(final long c) {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return me().coin == c && balanceShown().call();
			}
		};
	}

	/** Taps a reward on the table; the stand-in counts the same minutes on its own clock, run fast meanwhile. */
	static void claim(SurfaceDrawable reward, long coins) throws Exception {
		Host.clock("0.001");
		try {
			tap(reward);
			until("the reward's coins", coins(coins), 5000);
		} finally {
			Host.clock(CLOCK);
		}
	}

	/** Another player's gift, paid over HTTP as the program pays it, then shown at the table. */
	static void give(Peer from, int gift, int toUid) throws Exception {
		JSONObject q = new JSONObject().put("recvid", toUid).put("sendid", from.uid).put("sn", 1).put("token", from.token)
				.put("atype", "cli").put("gid", gift).put("date", "").put("status", 0);
		assertTrue(com.tortator.net.http.HttpSender.post(HttpConfig.WALLET_ADDR + "/add_gifts", null, q.toString()).contains("\"result\":0"));
		from.send(0x626, (byte) (room.manager.seats.getUserByUId(toUid).seat + 1), (byte) gift);
	}

	@Test
	public void onlineChestAndPawningGifts() throws Exception {
		final Peer peer = tableWithPeer();
		// the chest opens once its minutes have passed at the table; its coins come through the room socket
		com.belvavia.zjh.game.widget.table.Chest chest = (com.belvavia.zjh.game.widget.table.Chest) table("chest");
		tap(chest);
		assertTrue(toast().startsWith(room.getString(R.string.room_chest_open)));
		tableTime(5 * 60);
		assertTrue(chest.canReward());
		long c = me().coin;
		claim(chest, c + 500);
		assertFalse(chest.canReward());

		// a gift 4 from him, pawned from the menu for half its price
		give(peer, 4, SelfInfo.instance().getUID());
		until("the gift is counted", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().getGiftNum(4) == 1;
			}
		}, 5000);
		tap(table("menuBtn"));
		tap(table("pawnBtn"));
		assertEquals("1", ((android.widget.TextView) pop().findViewById(R.id.pop_diandang_gift4_count)).getText().toString());
		click(R.id.pop_diandang_gift4_plus);
		click(R.id.pop_diandang_gift4_confirm);
		until("pawned", coins(c + 500 + GameConfig.GiftMoneys[3] / 2), 5000);
		assertEquals(0, me().gifts[4]);
	}

	/** The chest's error path: no reply to its claim shows the tip, and the chest stays open to claim again. */
	@Test
	public void chestClaimWithoutReply() throws Exception {
		enter(hall(), R.id.hall_middlegame);
		com.belvavia.zjh.game.widget.table.Chest chest = (com.belvavia.zjh.game.widget.table.Chest) table("chest");
		tableTime(chest.getCurrentTime() * 60);
		assertTrue(chest.canReward());
		String addr = HttpConfig.WALLET_ADDR;
		HttpConfig.WALLET_ADDR = "http://127.0.0.1:9"; // the wallet server does not answer
		try {
			tap(chest);
			until("the tip", shows(room.getString(R.string.room_feed_error)), 5000);
		} finally {
			HttpConfig.WALLET_ADDR = addr;
		}
		click(R.id.rechargeButton);
		assertTrue(chest.canReward());
	}

	@Test
	public void privateRoomTimerRulesAndSettings() throws Exception {
		ActMain hall = hall();
		// a private room of eight hours, entered from the hall's list
		assertTrue(com.belvavia.zjh.net.http.HttpPurse.post_create_room_to("包房", 100, 1000, "", 0, 0, 8, 0, 0, 0, 0).contains("\"result\":0"));
		hall.findViewById(R.id.hall_priroom).performClick();
		final android.widget.GridView list = (android.widget.GridView) pop().findViewById(R.id.gridview_main_my_room);
		until("the room is listed", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		}, 5000);
		list.getAdapter().getView(0, null, list).performClick();
		open(hall);
		assertTrue(room.isPrivate());
		assertTrue(room.suprTime > 0);
		// its timer reward opens after three hours at the table
		com.belvavia.zjh.game.widget.table.PrivateTime timer = (com.belvavia.zjh.game.widget.table.PrivateTime) table("privateTime");
		assertFalse(timer.canReward());
		tableTime(3 * 3600);
		assertTrue(timer.canReward());
		long c = me().coin;
		claim(timer, c + 100);
		// the room's own time runs out on the table: its clock stops at zero and the table still draws
		tableTime((int) room.suprTime);
		tableTime(60);

		// the rules pop from the menu, closed by its button
		tap(table("menuBtn"));
		tap(table("ruleBtn"));
		View rules = pop();
		assertNotNull(rules.findViewById(R.id.pop_room_rule_close));
		click(R.id.pop_room_rule_close);
		assertEquals(null, pop());

		// the settings pop: the music slider sets the room music's volume
		tap(table("menuBtn"));
		tap(table("settingBtn"));
		((android.widget.SeekBar) pop().findViewById(R.id.yinyue_seekBar)).setProgress(33);
		android.media.MediaPlayer music = (android.media.MediaPlayer) field(null, com.belvavia.zjh.sound.MusicMgr.class, "roomPlayer");
		assertEquals(33 / 99f, shadowOf(music).getLeftVolume(), 0.001);
		assertTrue(music.isPlaying());
		click(R.id.close_button);
		assertEquals(null, pop());
	}

	// ------------------------------------------------------------------ match rooms

	/** The hall's 活动 page: its link to the room runs the page's script, which calls the web bridge. */
	static void activityRoom(ActMain hall, int pg) throws Exception {
		hall.findViewById(R.id.hall_h).performClick();
		Host.idle(200);
		WebView web = (WebView) pop().findViewById(R.id.browser_webview);
		InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		Matcher link = Pattern.compile("href=\"javascript:(\\w+)\\.(\\w+)\\(" + pg + "\\)\"").matcher(page);
		assertTrue(page, link.find());
		HallPopsTest.call(shadowOf(web).getJavascriptInterface(link.group(1)), link.group(2), pg);
		open(hall);
	}

	@Test
	public void matchRoomsStartResultAndLeavePenalty() throws Exception {
		ActMain hall = hall();
		// room 41 with another player who folds: the start (fee, pot), the hand, the win pop that leaves the room
		System.setProperty("standin.robots", "false");
		final Peer peer;
		try {
			peer = Peer.at(41, 0);
			peer.act = "fold";
			activityRoom(hall, 41);
		} finally {
			System.clearProperty("standin.robots");
		}
		assertTrue(room.isMatch());
		peer.send(0x603, new byte[0]);
		final long coin = SelfInfo.instance().coin;
		readyAndDeal();
		until("the match starts", new Callable<Boolean>() {
			public Boolean call() {
				return room.matchStart && self().inMatch;
			}
		}, 5000);
		assertEquals(coin - room.needMoney, SelfInfo.instance().coin);
		if (play(myTurn(), 3000))
			tap(room.manager.actions.atnFollow);
		until("the win pop", shows("恭喜您赢得比赛"), 15000);
		assertFalse(room.matchStart);
		assertEquals(1, SelfInfo.instance().accu);
		click(R.id.confirm);
		until("the pop leaves the room", finished(), 5000);
		Host.back(hall);

		// back at his table, this time folding: the lose pop, which leaves the room too
		peer.act = "follow";
		System.setProperty("standin.robots", "false");
		try {
			activityRoom(hall, 41);
		} finally {
			System.clearProperty("standin.robots");
		}
		readyAndDeal();
		until("my turn", myTurn(), 10000);
		tap(room.manager.actions.atnGiveUp);
		until("the lose pop", shows(room.getString(R.string.match_5_text)), 15000);
		click(R.id.confirm);
		until("the pop leaves the room", finished(), 5000);
		Host.back(hall);

		// room 42: leaving a started match costs 100 points
		activityRoom(hall, 42);
		readyAndDeal();
		until("the match starts", new Callable<Boolean>() {
			public Boolean call() {
				return room.matchStart;
			}
		}, 5000);
		int accu = SelfInfo.instance().accu;
		leave();
		until("out", finished(), 10000);
		assertEquals(accu - 100, SelfInfo.instance().accu);
	}

	// ------------------------------------------------------------------ the own photo

	/** A photo already of the own avatar's size (88x88) is kept as it is and shows on the own seat. */
	@Test
	public void ownPhotoOfTheAvatarSize() throws Exception {
		ActMain hall = hall();
		Bitmap face = Bitmap.createBitmap(88, 88, Bitmap.Config.ARGB_8888);
		face.eraseColor(0xFF3366CC);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		face.compress(Bitmap.CompressFormat.PNG, 100, png);
		assertTrue(HttpLogin.modifyUIcon(new String(Base64Coder.encode(png.toByteArray())))
				.contains("\"result\":0"));
		enter(hall, R.id.hall_middlegame);
		// the photo is fetched on a worker thread; the sprite renames its key once it is given it
		until("the photo is set", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return ((SurfaceDrawable) field(self(), BaseUser.class, "iconSprite")).getAsset().startsWith("IconSprite");
			}
		}, 10000);
		assertFalse("the own photo is recycled", self().getIconBmp().isRecycled());
		assertEquals(0xFF3366CC, self().getIconBmp().getPixel(44, 44));
	}

	// ------------------------------------------------------------------ vehicles and sounds

	@Test
	public void vehicleEntryMusicAndSounds() throws Exception {
		ActMain hall = hall();
		// own vehicle: it drives in (seat hidden meanwhile, its sound), then stays as a badge on the seat
		me().trans.put(13, System.currentTimeMillis() + 3600000L);
		me().usedTran = 13;
		sounds();
		enter(hall, R.id.hall_middlegame);
		assertTrue(sounds().contains("audio/trans/tran_moto.ogg"));
		final SurfaceDrawable badge = (SurfaceDrawable) field(self(), BaseUser.class, "trans");
		until("the badge after the entry", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return badge.visiable && ((SurfaceDrawable) field(self(), BaseUser.class, "iconSprite")).visiable;
			}
		}, 10000);

		// another player's vehicle drives in at his seat
		JSONObject a = Peer.account();
		Store.get(a.getInt("uid")).trans.put(20, System.currentTimeMillis() + 3600000L);
		Store.get(a.getInt("uid")).usedTran = 20;
		sounds();
		final Peer peer = Peer.at(2, 0, a);
		until("his entry", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				User him = room.manager.seats.getUserByUId(peer.uid);
				return him != null && ((SurfaceDrawable) field(him, BaseUser.class, "trans")).visiable;
			}
		}, 10000);
		assertTrue(sounds().contains("audio/trans/tran_dcar.ogg"));

		// the sounds of a hand: each ready, his follow (own turns follow by the robot button)
		peer.act = "follow";
		peer.send(0x603, new byte[0]);
		readyAndDeal();
		tap(room.manager.table.robot);
		final User him = room.manager.seats.getUserByUId(peer.uid);
		until("his follow", new Callable<Boolean>() {
			public Boolean call() {
				return room.manager.seats.getUserByUId(peer.uid).outMoney > room.multipy;
			}
		}, 10000);
		String voice = him.sex == 0 ? "audio/game/m_follow" : "audio/game/f_follow";
		assertTrue(played(self().sex == 0 ? "audio/game/m_ready.ogg" : "audio/game/f_ready.ogg"));
		assertTrue(played(voice + "1.ogg") || played(voice + "2.ogg") || played(voice + "3.ogg"));

		// the room's music stops while the room is in the background and comes back with it
		assertTrue(com.belvavia.zjh.sound.MusicMgr.isRoomPlay());
		new android.app.Instrumentation().callActivityOnPause(room);
		assertFalse(com.belvavia.zjh.sound.MusicMgr.isRoomPlay());
		Host.back(room);
		assertTrue(((android.media.MediaPlayer) field(null, com.belvavia.zjh.sound.MusicMgr.class, "roomPlayer")).isPlaying());
	}
}
