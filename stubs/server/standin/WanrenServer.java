// Part of the stand-in for the game's servers, which cannot be had: the 10,000-player banker room.
// Five hands of three cards are dealt for real each round (banker, gong, xi, fa, cai); an area beats
// the banker by the stand-in's own plain rule (higher sum of card points, then higher top card,
// a tie to the banker) and a winning stake comes back twice. Each hand's card_type is its own type
// (RoomServer.handType). Real ranking and payouts are the real server's business.
//
// JSON bodies, as the client's EnterWanrenParse reads them (areas always gong, xi, fa, cai):
// banker object: uid (888 = the system banker), name, coins, round, photo, sex, vip.
// 0xC601 login: result (0 ok, else msg), banker, top (cap of one player's stake per round), coins,
// number, reward (the pool).
// 0x60B deal: banker, number, reward.
// 0x606 update: area [4 totals, in thousands], u_area [4 own stakes], allcoins, havepour, coins, number,
// banker_coins.
// 0x607 stop: cards [[banker 3 codes suit<<4|point], [gong], [xi], [fa], [cai]], types [5], result [4]
// (1 = the area beat the banker).
// 0x608 result: my [{name, win, reward}], top [{name, win}] (10 at most), win, coins, reward, banker_coins.
// 0xC60E banker list: [{uid, name, coins}]. 0xC621 history: [[gong, xi, fa, cai], ...] newest first,
// 1 = that area won. 0x622 chat: uid, name, text, photo, sex, vip. 0x60A: sent out (under 1000 coins at a deal).
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Store.Account;

public class WanrenServer extends Wire.Area {
	static final String[] AREA = { "庄家", "公", "喜", "发", "财" };
	static final long BANKER_MIN = 5000000;
	static final long SYSTEM_COINS = 100000000;
	static final int TOP = 10000000;
	static final int MAX_ROUNDS = 5;

	int status = 0;
	long phaseEnds;
	int bankerUid = 888;
	int bankerRound = 1;
	boolean bankerLeaving;
	long systemCoins = SYSTEM_COINS;
	long reward;
	final List<Integer> queue = new ArrayList<Integer>();
	final List<int[]> history = new ArrayList<int[]>();
	/** uid -> stakes on areas 1-4. */
	final Map<Integer, int[]> bets = new LinkedHashMap<Integer, int[]>();
	int[][] hands = new int[5][3];
	int[] wins = new int[4];
	boolean dirty;
	long openedAt;

	WanrenServer() {
		super("wanren", 0xC609);
		post(new Runnable() {
			public void run() {
				deal();
			}
		}, 0);
		loop.scheduleWithFixedDelay(new Runnable() {
			public void run() {
				// the client polls its status every 700 ms: the opening must not be overwritten at once
				if (dirty && status == 1 && System.currentTimeMillis() - openedAt >= 1500) {
					dirty = false;
					for (Wire.Conn c : conns)
						if (c.uid() > 0)
							c.send(0x606, update(c.uid()));
				}
			}
		}, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
	}

	long bankerCoins() {
		Account b = Store.get(bankerUid);
		return b == null ? systemCoins : b.coin;
	}

	JSONObject banker() {
		Account b = Store.get(bankerUid);
		if (b == null)
			return HttpApi.o("uid", 888, "name", "系统庄家", "coins", systemCoins, "round", bankerRound, "photo", "", "sex", 0, "vip", 0);
		return HttpApi.o("uid", b.uid, "name", b.name, "coins", b.coin, "round", bankerRound, "photo", b.photo, "sex", b.sex, "vip",
				b.vip);
	}

	int players() {
		int n = 0;
		for (Wire.Conn c : conns)
			if (c.uid() > 0)
				n++;
		return n;
	}

	long[] areaTotals() {
		long[] t = new long[5];
		for (int[] b : bets.values())
			for (int i = 1; i <= 4; i++) {
				t[i] += b[i];
				t[0] += b[i];
			}
		return t;
	}

	JSONObject amounts(int uid) throws Exception {
		long[] t = areaTotals();
		int[] mine = bets.containsKey(uid) ? bets.get(uid) : new int[5];
		JSONArray all = new JSONArray(), own = new JSONArray();
		for (int i = 1; i <= 4; i++) {
			all.put(t[i] / 1000);
			own.put(mine[i]);
		}
		JSONObject o = HttpApi.o("area", all, "u_area", own);
		o.put("allcoins", t[0]);
		o.put("havepour", mine[1] + mine[2] + mine[3] + mine[4]);
		return o;
	}

	String update(int uid) {
		try {
			Account a = Store.get(uid);
			JSONObject o = amounts(uid);
			o.put("coins", a == null ? 0 : a.coin);
			o.put("number", players());
			o.put("banker_coins", bankerCoins());
			return o.toString();
		} catch (Exception e) {
			return "{}";
		}
	}

	void all(int cmd, String body) {
		for (Wire.Conn c : conns)
			if (c.uid() > 0)
				c.send(cmd, body);
	}

	void onFrame(Wire.Conn c, int cmd, Wire.In in) {
		if (cmd == 0x601) {
			login(c, HallServer.json(in.text()));
			return;
		}
		int uid = c.uid();
		Account a = Store.get(uid);
		if (a == null)
			return;
		switch (cmd) {
		case 0x602: {
			int chip = in.int32();
			int area = in.u8();
			int[] mine = bets.containsKey(uid) ? bets.get(uid) : new int[5];
			long own = mine[1] + mine[2] + mine[3] + mine[4];
			boolean ok = status == 1 && uid != bankerUid && area >= 1 && area <= 4 && chip > 0 && own + chip <= TOP
					&& areaTotals()[0] + chip <= bankerCoins() && Store.pay(a, chip);
			if (ok) {
				mine[area] += chip;
				bets.put(uid, mine);
			}
			// a refused chip was already taken off on the client: the next update gives the figures back
			dirty = true;
			c.send(0xC602, RoomServer.bytes(ok ? 0 : 1));
			break;
		}
		case 0x604:
			c.attrs.remove("uid");
			break;
		case 0x60C: {
			int r;
			if (uid == bankerUid)
				r = 5;
			else if (queue.contains(uid))
				r = 1;
			else if (queue.size() >= 10)
				r = 2;
			else if (a.coin < BANKER_MIN)
				r = 6;
			else {
				r = 0;
				queue.add(uid);
			}
			c.send(0xC60C, RoomServer.bytes(r));
			break;
		}
		case 0x60D: {
			int r = 1;
			if (queue.remove(Integer.valueOf(uid)))
				r = 0;
			else if (uid == bankerUid) {
				bankerLeaving = true;
				r = 0;
			}
			c.send(0xC60D, RoomServer.bytes(r));
			break;
		}
		case 0x60E: {
			JSONArray l = new JSONArray();
			for (Integer q : queue) {
				Account b = Store.get(q);
				if (b != null && l.toString().length() < 900)
					l.put(HttpApi.o("uid", b.uid, "name", b.name, "coins", b.coin));
			}
			c.send(0xC60E, l.toString());
			break;
		}
		case 0x621: {
			JSONArray h = new JSONArray();
			for (int i = history.size() - 1; i >= 0; i--) {
				int[] w = history.get(i);
				h.put(new JSONArray().put(w[0]).put(w[1]).put(w[2]).put(w[3]));
			}
			c.send(0xC621, h.toString());
			break;
		}
		case 0x622:
			try {
				JSONArray j = new JSONArray(in.text());
				all(0x622, HttpApi.o("uid", a.uid, "name", a.name, "text", j.optString(1, ""), "photo", a.photo, "sex", a.sex, "vip",
						a.vip).toString());
			} catch (Exception e) {
			}
			break;
		case 0x620:
			// the purchase is already on the account; an update outside betting would put the client back in it
			in.int32();
			if (status == 1)
				c.send(0x606, update(uid));
			break;
		default:
			break;
		}
	}

	void login(Wire.Conn c, JSONObject q) {
		Account a = Store.auth(q.optInt("uid"), q.optString("token", null));
		if (a == null) {
			c.send(0xC601, HttpApi.o("result", 1, "msg", "登录已失效，请重新登录").toString());
			return;
		}
		for (Wire.Conn x : conns)
			if (x != c && x.uid() == a.uid)
				x.attrs.remove("uid");
		c.attrs.put("uid", a.uid);
		try {
			c.send(0xC601, HttpApi.o("result", 0, "msg", "", "banker", banker(), "top", TOP, "coins", a.coin, "number", players(),
					"reward", reward).toString());
		} catch (Exception e) {
		}
	}

	/** A new round: the banker changes if he asked to, ran his rounds or ran short; cards are dealt. */
	void deal() {
		status = 0;
		bets.clear();
		Account b = Store.get(bankerUid);
		// a banker who has left the room gives the bank up too
		boolean present = false;
		for (Wire.Conn c : conns)
			present |= c.uid() == bankerUid;
		if (b != null && (bankerLeaving || !present || bankerRound >= MAX_ROUNDS || b.coin < BANKER_MIN) || b == null && !queue.isEmpty()) {
			bankerUid = 888;
			bankerRound = 0;
			bankerLeaving = false;
			while (!queue.isEmpty()) {
				Account n = Store.get(queue.remove(0));
				if (n != null && n.coin >= BANKER_MIN) {
					bankerUid = n.uid;
					break;
				}
			}
		}
		bankerRound++;
		if (bankerUid == 888 && systemCoins < SYSTEM_COINS / 2)
			systemCoins = SYSTEM_COINS;
		List<Integer> deck = new ArrayList<Integer>();
		for (int suit = 1; suit <= 4; suit++)
			for (int point = 2; point <= 14; point++)
				deck.add(suit << 4 | point);
		Collections.shuffle(deck, Store.RND);
		for (int h = 0; h < 5; h++)
			for (int i = 0; i < 3; i++)
				hands[h][i] = deck.get(h * 3 + i);
		// as at the dice table: a player left with almost nothing is sent out
		for (Wire.Conn c : conns) {
			Account a = Store.get(c.uid());
			if (a != null && a.coin < 1000) {
				c.send(0x60A, new byte[0]);
				c.attrs.remove("uid");
			}
		}
		all(0x60B, HttpApi.o("banker", banker(), "number", players(), "reward", reward).toString());
		post(new Runnable() {
			public void run() {
				open();
			}
		}, StandInServer.ms(4000));
	}

	void open() {
		status = 1;
		long len = StandInServer.ms(26000);
		phaseEnds = System.currentTimeMillis() + len;
		openedAt = System.currentTimeMillis();
		for (Wire.Conn c : conns)
			if (c.uid() > 0)
				c.send(0x605, new byte[0]);
		post(new Runnable() {
			public void run() {
				stop();
			}
		}, len);
	}

	void stop() {
		status = 3;
		JSONArray types = new JSONArray(), result = new JSONArray();
		for (int i = 0; i < 5; i++)
			types.put(RoomServer.handType(hands[i]));
		for (int i = 1; i <= 4; i++) {
			wins[i - 1] = RoomServer.beats(hands[i], hands[0]) ? 1 : 0;
			result.put(wins[i - 1]);
		}
		JSONArray cards = new JSONArray();
		for (int h = 0; h < 5; h++)
			cards.put(new JSONArray().put(hands[h][0]).put(hands[h][1]).put(hands[h][2]));
		all(0x607, HttpApi.o("cards", cards, "types", types, "result", result).toString());
		long len = StandInServer.ms(8000);
		phaseEnds = System.currentTimeMillis() + len;
		post(new Runnable() {
			public void run() {
				settle();
			}
		}, len);
	}

	void settle() {
		status = 4;
		history.add(wins.clone());
		while (history.size() > 20)
			history.remove(0);
		long total = areaTotals()[0];
		boolean sweep = wins[0] + wins[1] + wins[2] + wins[3] == 4;
		final Map<Integer, Long> won = new HashMap<Integer, Long>();
		final Map<Integer, Long> rewards = new HashMap<Integer, Long>();
		long bankerDelta = 0;
		long pool = reward;
		for (Map.Entry<Integer, int[]> e : bets.entrySet()) {
			int[] s = e.getValue();
			long back = 0, staked = 0;
			for (int i = 1; i <= 4; i++) {
				staked += s[i];
				if (wins[i - 1] == 1) {
					back += 2L * s[i];
					bankerDelta -= s[i];
				} else {
					bankerDelta += s[i];
				}
			}
			// the pool goes to the stakes of a round in which every area beat the banker
			long share = sweep && total > 0 ? pool * staked / total : 0;
			won.put(e.getKey(), back);
			rewards.put(e.getKey(), share);
			Account a = Store.get(e.getKey());
			if (a != null) {
				Store.addCoins(a, back + share);
				Store.played(a, back + share - staked);
			}
		}
		reward = sweep ? 0 : reward + total / 100;
		Account b = Store.get(bankerUid);
		if (b != null)
			Store.addCoins(b, bankerDelta);
		else
			systemCoins += bankerDelta;
		List<Integer> best = new ArrayList<Integer>(won.keySet());
		Collections.sort(best, new Comparator<Integer>() {
			public int compare(Integer x, Integer y) {
				return Long.compare(won.get(y), won.get(x));
			}
		});
		JSONArray top = new JSONArray();
		for (Integer uid : best) {
			if (top.length() == 10 || won.get(uid) <= 0)
				break;
			Account a = Store.get(uid);
			top.put(HttpApi.o("name", a == null ? "" : a.name, "win", won.get(uid)));
		}
		for (Wire.Conn c : conns) {
			Account a = Store.get(c.uid());
			if (a == null)
				continue;
			int[] s = bets.get(a.uid);
			JSONArray mine = new JSONArray();
			for (int i = 1; s != null && i <= 4; i++)
				if (s[i] > 0)
					mine.put(HttpApi.o("name", AREA[i], "win", wins[i - 1] == 1 ? 2L * s[i] : -s[i], "reward", i == 1
							&& rewards.containsKey(a.uid) ? rewards.get(a.uid) : 0));
			if (a.uid == bankerUid)
				mine.put(HttpApi.o("name", AREA[0], "win", bankerDelta, "reward", 0));
			long now = (won.containsKey(a.uid) ? won.get(a.uid) + rewards.get(a.uid) : 0) + (a.uid == bankerUid ? bankerDelta : 0);
			c.send(0x608, HttpApi.o("my", mine, "top", top, "win", now, "coins", a.coin, "reward", reward, "banker_coins",
					bankerCoins()).toString());
		}
		bets.clear();
		long len = StandInServer.ms(7000);
		phaseEnds = System.currentTimeMillis() + len;
		post(new Runnable() {
			public void run() {
				deal();
			}
		}, len);
	}
}
