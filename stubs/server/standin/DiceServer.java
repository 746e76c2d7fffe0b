// Part of the stand-in for the game's servers, which cannot be had: the dice room socket. Two dice
// are rolled for real each round; a bet on an area the roll hits returns twice its stake (the
// stand-in's own plain rule: the real odds and payouts are the real server's business).
//
// JSON bodies, as the client's EnterDiceParse and DiceReaderPro read them:
// 0xC601 login: result (0 ok, else msg), top (cap of one player's stake per round), coins, number
// (players), total (bets), allcoins, havepour, betting (1 while bets are taken), retime (seconds of
// betting left), history ([die1, die2, die1, die2, ...] newest round first, 3 rounds), area (in
// thousands), u_area (own, raw), both keyed "1".."5", "8".."20".
// 0x606 update: number, total, allcoins, coins, havepour, area, u_area.
// 0x608 result: my [{name, odds, down, win}], top [{name, win}] (10 at most), win, coins, dice [d1, d2].
// 0x60B chat: uid, name, text, photo, sex, vip.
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

public class DiceServer extends Wire.Area {
	static final int[] AREAS = { 1, 2, 3, 4, 5, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
	static final long ENTRY = 100000;
	static final int TOP = 5000000;

	int phase = 1;
	long phaseEnds;
	int d1, d2;
	final List<int[]> history = new ArrayList<int[]>();
	/** uid -> area -> stake, this round. */
	final Map<Integer, Map<Integer, Integer>> bets = new LinkedHashMap<Integer, Map<Integer, Integer>>();
	boolean dirty;
	long openedAt;

	DiceServer() {
		super("dice", 0xC609);
		for (int i = 0; i < 3; i++)
			history.add(new int[] { 1 + Store.RND.nextInt(6), 1 + Store.RND.nextInt(6) });
		post(new Runnable() {
			public void run() {
				open();
			}
		}, 0);
		loop.scheduleWithFixedDelay(new Runnable() {
			public void run() {
				// the client polls its status every 900 ms: the opening must not be overwritten at once
				if (dirty && phase == 1 && System.currentTimeMillis() - openedAt >= 1500) {
					dirty = false;
					for (Wire.Conn c : conns)
						if (c.uid() > 0)
							c.send(0x606, update(c.uid()));
				}
			}
		}, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
	}

	static String areaName(int a) {
		if (a <= 5)
			return (a + 2) + "点";
		if (a <= 11)
			return a + "点";
		if (a == 12)
			return "小";
		if (a == 13)
			return "大";
		if (a <= 19)
			return "对" + (a - 13);
		return "任意对子";
	}

	/** Does a roll hit an area: totals 3-7 (1-5), 8-11, small 12 (total up to 6), big 13, pairs 14-19, any pair 20. */
	static boolean hits(int area, int a, int b) {
		int s = a + b;
		if (area <= 5)
			return s == area + 2;
		if (area <= 11)
			return s == area;
		if (area == 12)
			return s <= 6;
		if (area == 13)
			return s > 6;
		if (area <= 19)
			return a == b && a == area - 13;
		return a == b;
	}

	int players() {
		int n = 0;
		for (Wire.Conn c : conns)
			if (c.uid() > 0)
				n++;
		return n;
	}

	int[] totals() {
		int hands = 0, all = 0;
		for (Map<Integer, Integer> m : bets.values())
			for (Integer v : m.values()) {
				hands++;
				all += v;
			}
		return new int[] { hands, all };
	}

	int own(int uid) {
		int s = 0;
		Map<Integer, Integer> m = bets.get(uid);
		if (m != null)
			for (Integer v : m.values())
				s += v;
		return s;
	}

	JSONObject areas(int uid) throws Exception {
		JSONObject all = new JSONObject(), mine = new JSONObject();
		for (int a : AREAS) {
			long sum = 0;
			for (Map<Integer, Integer> m : bets.values())
				sum += m.containsKey(a) ? m.get(a) : 0;
			all.put("" + a, sum / 1000);
			Map<Integer, Integer> m = bets.get(uid);
			mine.put("" + a, m != null && m.containsKey(a) ? m.get(a) : 0);
		}
		return new JSONObject().put("area", all).put("u_area", mine);
	}

	JSONArray historyJson() {
		JSONArray h = new JSONArray();
		for (int i = history.size() - 1; i >= 0 && h.length() < 6; i--)
			h.put(history.get(i)[0]).put(history.get(i)[1]);
		return h;
	}

	String update(int uid) {
		try {
			Account a = Store.get(uid);
			int[] t = totals();
			JSONObject ar = areas(uid);
			return HttpApi.o("number", players(), "total", t[0], "allcoins", t[1], "coins", a == null ? 0 : a.coin, "havepour",
					own(uid), "area", ar.get("area"), "u_area", ar.get("u_area")).toString();
		} catch (Exception e) {
			return "{}";
		}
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
			boolean known = false;
			for (int x : AREAS)
				known |= x == area;
			boolean ok = phase == 1 && known && chip > 0 && own(uid) + (long) chip <= TOP && Store.pay(a, chip);
			if (ok) {
				Map<Integer, Integer> m = bets.get(uid);
				if (m == null)
					bets.put(uid, m = new LinkedHashMap<Integer, Integer>());
				m.put(area, (m.containsKey(area) ? m.get(area) : 0) + chip);
				dirty = true;
			}
			c.send(0xC602, RoomServer.bytes(ok ? 0 : 1));
			break;
		}
		case 0x603: {
			Map<Integer, Integer> m = bets.get(uid);
			if (phase != 1 || m == null) {
				c.send(0xC603, RoomServer.bytes(1));
				break;
			}
			bets.remove(uid);
			Store.addCoins(a, own(m));
			dirty = true;
			c.send(0xC603, new Wire.Out().u8(0).int32((int) Math.min(Integer.MAX_VALUE, a.coin)));
			break;
		}
		case 0x604:
			c.attrs.remove("uid");
			break;
		case 0x60B:
			try {
				JSONArray j = new JSONArray(in.text());
				String body = HttpApi.o("uid", a.uid, "name", a.name, "text", j.optString(1, ""), "photo", a.photo, "sex", a.sex, "vip",
						a.vip).toString();
				for (Wire.Conn x : conns)
					if (x.uid() > 0)
						x.send(0x60B, body);
			} catch (Exception e) {
			}
			break;
		case 0x620:
			// the purchase is already on the account; an update outside betting would reopen it on the client
			in.int32();
			if (phase == 1)
				c.send(0x606, update(uid));
			break;
		default:
			break;
		}
	}

	static int own(Map<Integer, Integer> m) {
		int s = 0;
		for (Integer v : m.values())
			s += v;
		return s;
	}

	void login(Wire.Conn c, JSONObject q) {
		Account a = Store.auth(q.optInt("uid"), q.optString("token", null));
		if (a == null) {
			c.send(0xC601, HttpApi.o("result", 1, "msg", "登录已失效，请重新登录").toString());
			return;
		}
		if (a.coin < ENTRY && own(a.uid) == 0) {
			c.send(0xC601, HttpApi.o("result", 2, "msg", "金币不足" + ENTRY + "，不能进入").toString());
			return;
		}
		for (Wire.Conn x : conns)
			if (x != c && x.uid() == a.uid)
				x.attrs.remove("uid");
		c.attrs.put("uid", a.uid);
		try {
			int[] t = totals();
			JSONObject ar = areas(a.uid);
			c.send(0xC601, HttpApi.o("result", 0, "msg", "", "top", TOP, "coins", a.coin, "number", players(), "total", t[0],
					"allcoins", t[1], "havepour", own(a.uid), "betting", phase == 1 ? 1 : 0, "retime",
					Math.max(0, (phaseEnds - System.currentTimeMillis()) / 1000), "history", historyJson(), "area", ar.get("area"),
					"u_area", ar.get("u_area")).toString());
		} catch (Exception e) {
		}
	}

	void open() {
		phase = 1;
		bets.clear();
		long len = StandInServer.ms(20000);
		phaseEnds = System.currentTimeMillis() + len;
		openedAt = System.currentTimeMillis();
		// the client takes bets only once an update (0x606) has come: one follows the opening
		dirty = true;
		for (Wire.Conn c : conns) {
			Account a = Store.get(c.uid());
			if (a == null)
				continue;
			if (a.coin < 1000) {
				c.send(0x60A, new byte[0]);
				c.attrs.remove("uid");
			} else {
				c.send(0x605, new byte[0]);
			}
		}
		post(new Runnable() {
			public void run() {
				roll();
			}
		}, len);
	}

	void roll() {
		phase = 2;
		d1 = 1 + Store.RND.nextInt(6);
		d2 = 1 + Store.RND.nextInt(6);
		int[] t = totals();
		byte[] body = new Wire.Out().int32(players()).int32(t[0]).u8(d1).u8(d2).int32(t[1]).bytes();
		for (Wire.Conn c : conns)
			if (c.uid() > 0)
				c.send(0x607, body);
		long len = StandInServer.ms(5000);
		phaseEnds = System.currentTimeMillis() + len;
		post(new Runnable() {
			public void run() {
				settle();
			}
		}, len);
	}

	void settle() {
		phase = 3;
		history.add(new int[] { d1, d2 });
		while (history.size() > 20)
			history.remove(0);
		final Map<Integer, Integer> won = new HashMap<Integer, Integer>();
		for (Map.Entry<Integer, Map<Integer, Integer>> e : bets.entrySet()) {
			int w = 0;
			for (Map.Entry<Integer, Integer> b : e.getValue().entrySet())
				if (hits(b.getKey(), d1, d2))
					w += b.getValue() * 2;
			won.put(e.getKey(), w);
			Account a = Store.get(e.getKey());
			if (a != null) {
				Store.addCoins(a, w);
				Store.played(a, w - own(e.getValue()));
			}
		}
		List<Integer> best = new ArrayList<Integer>(won.keySet());
		Collections.sort(best, new Comparator<Integer>() {
			public int compare(Integer x, Integer y) {
				return won.get(y) - won.get(x);
			}
		});
		try {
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
				Map<Integer, Integer> m = bets.get(a.uid);
				JSONArray mine = new JSONArray();
				int lost = 0;
				if (m != null)
					for (Map.Entry<Integer, Integer> b : m.entrySet()) {
						boolean hit = hits(b.getKey(), d1, d2);
						mine.put(HttpApi.o("name", areaName(b.getKey()), "odds", hit ? 2 : 0, "down", b.getValue(), "win",
								hit ? b.getValue() * 2 : 0));
						lost += hit ? 0 : b.getValue();
					}
				JSONObject r = HttpApi.o("result", 0, "dice", new JSONArray().put(d1).put(d2), "coins", a.coin, "win",
						won.containsKey(a.uid) ? won.get(a.uid) : 0, "my", mine, "top", top);
				if (r.toString().getBytes(Wire.UTF8).length > 1000 && m != null) {
					// too many rows for one frame: the lost ones become one line
					JSONArray shortList = new JSONArray();
					for (Map.Entry<Integer, Integer> b : m.entrySet())
						if (hits(b.getKey(), d1, d2))
							shortList.put(HttpApi.o("name", areaName(b.getKey()), "odds", 2, "down", b.getValue(), "win",
									b.getValue() * 2));
					shortList.put(HttpApi.o("name", "其他", "odds", 0, "down", lost, "win", 0));
					r.put("my", shortList);
				}
				c.send(0x608, r.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		bets.clear();
		long len = StandInServer.ms(10000);
		phaseEnds = System.currentTimeMillis() + len;
		post(new Runnable() {
			public void run() {
				open();
			}
		}, len);
	}

	void onClose(Wire.Conn c) {
		// a leaver's stakes stay in the round and are settled on his account
	}
}
