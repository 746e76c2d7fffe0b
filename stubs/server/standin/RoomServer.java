// Part of the stand-in for the game's servers, which cannot be had: the card-table socket. Cards are
// shuffled and dealt for real; a compare and the showdown go by the stand-in's own plain rule
// (highest sum of card points, then highest card; a tie goes against the challenger). Hand
// ranking and payouts are the real server's business and are not rebuilt here. Robots fill a
// table so that one player can play a hand.
//
// Login reply 0xC601 (JSON): result (0 ok, else msg), rid, roomType, bpour, tpour, multipy, currMoney,
// canAllIn, compare, can_look_round, wtimes, sysChip, needMoney, suprTime, round, status (0 no hand,
// else the 1-based seat whose turn it is), seat (own seat, 1-based), curAllinSeat (1-based, 0 none),
// tran (own vehicle id 13-20, 0 none) and per seated player a key "1".."5" (seat + 1) holding
// [uid, name, photo, sex, is_vip, balance, havepour, isready, is_look, is_giveup, tran].
// 0x602 (someone sits down): {"tran": id, "<seat+1>": [same array]}.
// 0x60D (hand over, JSON): wseate (1-based winner), accu (winner's net win), propid 0, cardType 0, pot,
// list: [{seat (1-based), uid, winType 1/0, winMoney (net, negative for losers), cards [3 codes,
// 0 = hidden]}].
// 0xC683 (empty) logs out a room connection whose account logged in again elsewhere; a leave (0x604)
// has no reply. Byte seats on the wire are 1-based; the compare (0x608) and gift (0x626) targets are read 1-based.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Store.Account;

public class RoomServer extends Wire.Area {
	static final int MAX_ROUND = 20;
	static final int LOTTERY_BET = 20000;

	static class Player {
		Account acc;
		Wire.Conn conn;
		int seat;
		boolean ready, inHand, looked, folded, noCmp, allInPaid;
		int havepour;
		int[] cards = new int[3];

		boolean robot() {
			return acc.robot;
		}

		boolean active() {
			return inHand && !folded;
		}
	}

	static class Table {
		int id, type;
		Store.PrivateRoom pri;
		int bpour, tpour, ante, needMoney, canAllIn, compare, wtimes;
		Player[] seats = new Player[5];
		boolean playing;
		int dealer = -1, turn = -1, round, currMoney, pot;
		int allInSeat = -1, allInAmount;
		/** Bumped on every change; a timer whose stamp is stale does nothing. */
		int stamp;

		int count() {
			int n = 0;
			for (Player p : seats)
				if (p != null)
					n++;
			return n;
		}

		int humans() {
			int n = 0;
			for (Player p : seats)
				if (p != null && !p.robot() && p.conn != null)
					n++;
			return n;
		}

		List<Player> active() {
			List<Player> l = new ArrayList<Player>();
			for (Player p : seats)
				if (p != null && p.active())
					l.add(p);
			return l;
		}
	}

	final List<Table> tables = new ArrayList<Table>();
	int nextTable = 1;

	RoomServer() {
		super("room", 0xC609);
	}

	// ---------------------------------------------------------------- tables

	Table newTable(int type, Store.PrivateRoom pri) {
		Table t = new Table();
		t.id = nextTable++;
		t.type = type;
		t.pri = pri;
		int[] b = { 100, 500, 1000, 5000 };
		int[] top = { 10000, 20000, 50000, 100000 };
		int lvl = type >= 1 && type <= 4 ? type - 1 : type >= 11 && type <= 13 ? type - 11 : 0;
		t.bpour = b[lvl];
		t.tpour = top[lvl];
		t.ante = t.bpour;
		t.canAllIn = 1;
		t.compare = 2;
		t.wtimes = (int) (StandInServer.ms(15000) / 1000);
		if (type == 41 || type == 42)
			t.needMoney = type == 41 ? 1000 : 10000;
		if (pri != null) {
			t.bpour = pri.bpour;
			t.tpour = pri.tpour;
			t.ante = pri.bpour;
			t.canAllIn = 0;
		}
		tables.add(t);
		return t;
	}

	/** The lowest coins that let a player sit at a table of this type. */
	static long floor(int type) {
		switch (type) {
		case 2:
		case 12:
			return 100000;
		case 3:
		case 13:
			return 500000;
		case 4:
			return 1000000;
		default:
			return 100;
		}
	}

	Player find(int uid) {
		for (Table t : tables)
			for (Player p : t.seats)
				if (p != null && p.acc.uid == uid)
					return p;
		return null;
	}

	Table tableOf(Player p) {
		for (Table t : tables)
			for (Player q : t.seats)
				if (q == p)
					return t;
		return null;
	}

	/** The room type where a player still has a seat from a dropped connection, or 0. */
	int seatedType(int uid) {
		Player p = find(uid);
		if (p == null || p.conn != null)
			return 0;
		Table t = tableOf(p);
		return t == null ? 0 : t.type;
	}

	/** [players seated, 1 if a hand is running] for a private room (called from HTTP threads). */
	int[] privateState(final int rid) {
		final int[] r = new int[2];
		java.util.concurrent.Future<?> f = loop.submit(new Runnable() {
			public void run() {
				for (Table t : tables)
					if (t.pri != null && t.pri.rid == rid) {
						r[0] = t.count();
						r[1] = t.playing ? 1 : 0;
					}
			}
		});
		try {
			f.get(2, java.util.concurrent.TimeUnit.SECONDS);
		} catch (Exception e) {
		}
		return r;
	}

	// ---------------------------------------------------------------- wire helpers

	static byte[] bytes(int... v) {
		byte[] b = new byte[v.length];
		for (int i = 0; i < v.length; i++)
			b[i] = (byte) v[i];
		return b;
	}

	void all(Table t, int cmd, byte[] body) {
		for (Player p : t.seats)
			if (p != null && p.conn != null)
				p.conn.send(cmd, body);
	}

	void others(Table t, Player not, int cmd, byte[] body) {
		for (Player p : t.seats)
			if (p != null && p != not && p.conn != null)
				p.conn.send(cmd, body);
	}

	void allText(Table t, int cmd, String s) {
		all(t, cmd, s.getBytes(Wire.UTF8));
	}

	static JSONArray userArray(Table t, Player p) {
		return new JSONArray().put(p.acc.uid).put(p.acc.name).put(p.acc.photo).put(p.acc.sex).put(p.acc.vip > 0 ? 1 : 0)
				.put(p.acc.coin).put(p.inHand ? p.havepour : 0).put(p.ready ? 1 : 0).put(p.inHand && p.looked ? 1 : 0)
				.put(p.inHand && p.folded ? 1 : 0)
				.put(p.acc.tranNow());
	}

	String state(Table t, Player me) throws Exception {
		JSONObject o = HttpApi.o("result", 0, "msg", "", "rid", t.pri != null ? t.pri.rid : t.id, "roomType", t.type, "bpour",
				t.bpour, "tpour", t.tpour, "multipy", t.ante, "currMoney", t.currMoney, "canAllIn", t.canAllIn, "compare",
				t.compare, "can_look_round", 0, "wtimes", t.wtimes, "sysChip", 0, "needMoney", t.needMoney, "suprTime",
				t.pri != null ? Math.max(0, (t.pri.until - System.currentTimeMillis()) / 1000) : 0, "round", t.round, "status",
				t.playing && t.turn >= 0 ? t.turn + 1 : 0, "seat", me.seat + 1, "curAllinSeat", t.allInSeat + 1, "tran",
				me.acc.tranNow());
		for (Player p : t.seats)
			if (p != null)
				o.put("" + (p.seat + 1), userArray(t, p));
		String s = o.toString();
		if (s.length() > 1000) {
			for (Player p : t.seats)
				if (p != null)
					o.put("" + (p.seat + 1), userArray(t, p).put(2, ""));
			s = o.toString();
		}
		return s;
	}

	void fail(Wire.Conn c, int code, String msg) {
		c.send(0xC601, HttpApi.o("result", code, "msg", msg).toString());
	}

	// ---------------------------------------------------------------- frames

	void onFrame(Wire.Conn c, int cmd, Wire.In in) {
		if (cmd == 0x601) {
			login(c, in.text());
			return;
		}
		Player p = (Player) c.attrs.get("player");
		if (p == null)
			return;
		Table t = tableOf(p);
		if (t == null)
			return;
		switch (cmd) {
		case 0x603:
			ready(t, p);
			break;
		case 0x604:
			// no reply: the client closes the room itself (at once, or after its wait while in a hand)
			leave(t, p, false);
			break;
		case 0x605:
			look(t, p);
			break;
		case 0x606:
			changeTable(t, p);
			break;
		case 0x61F:
			follow(t, p, -1);
			break;
		case 0x61E:
			follow(t, p, in.int32());
			break;
		case 0x60A:
			fold(t, p);
			break;
		case 0x608:
			compare(t, p, in.u8() - 1);
			break;
		case 0x636:
			allIn(t, p);
			break;
		case 0x60E:
			chat(t, p, in.text());
			break;
		case 0x626:
			gift(t, p, in.u8() - 1, in.u8());
			break;
		case 0x60C:
			kick(t, p, in.u8() - 1);
			break;
		case 0x60B:
			tool(t, p, 1, 0xC60B, 0x60B, in.u8());
			break;
		case 0x623:
			tool(t, p, 5, 0xC623, 0x623, -1);
			break;
		case 0x624:
			tool(t, p, 3, 0xC624, 0x624, -1);
			break;
		case 0x620:
			// the client's delta comes after a change the stand-in already made: send the true balance
			in.int32();
			money(t, p);
			break;
		case 0x639:
			friendAsk(t, p, in.text());
			break;
		case 0x640:
			friendAnswer(t, p, in.text());
			break;
		case 0x641:
			lottery(t, p, in.u8(), in.u8());
			break;
		default:
			break;
		}
	}

	void login(Wire.Conn c, String body) {
		JSONObject q = HallServer.json(body);
		Account a = Store.auth(q.optInt("uid"), q.optString("token", null));
		if (a == null) {
			fail(c, 1, "登录已失效，请重新登录");
			return;
		}
		int type = q.optInt("pground", 1);
		Player old = find(a.uid);
		if (old != null) {
			// logged in elsewhere: the old connection is logged out (0xC683)
			if (old.conn != null && old.conn != c)
				old.conn.send(0xC683, new byte[0]);
			Table t = tableOf(old);
			if (t.type == type) {
				// back at the same seat: the full state again
				if (old.conn != null && old.conn != c)
					old.conn.attrs.remove("player");
				old.conn = c;
				c.attrs.put("player", old);
				c.attrs.put("uid", a.uid);
				try {
					c.send(0xC601, state(t, old));
				} catch (Exception e) {
					fail(c, 3, "进入房间失败");
				}
				if (old.inHand && old.looked)
					c.send(0xC605, bytes(old.seat + 1, old.cards[0], old.cards[1], old.cards[2]));
				return;
			}
			leave(t, old, false);
		}
		Table t = null;
		int fid = q.optInt("fid"), roomid = q.optInt("roomid");
		if (type == 31) {
			Store.PrivateRoom pri;
			synchronized (Store.LOCK) {
				pri = Store.privateRooms.get(roomid);
			}
			if (pri == null || pri.until < System.currentTimeMillis()) {
				fail(c, 4, "包房不存在或已到期");
				return;
			}
			if (a.coin < Math.max(pri.carry, pri.bpour)) {
				fail(c, 2, "金币不足，不能进入该包房");
				return;
			}
			for (Table x : tables)
				if (x.pri == pri)
					t = x;
			if (t == null)
				t = newTable(31, pri);
			if (t.count() == 5) {
				fail(c, 5, "包房已满");
				return;
			}
			if (pri.expense > 0 && pri.owner != a.uid) {
				synchronized (Store.LOCK) {
					Account owner = Store.byUid.get(pri.owner);
					if (a.coin < pri.expense) {
						fail(c, 2, "金币不足，不能支付包房费用");
						return;
					}
					a.coin -= pri.expense;
					if (owner != null)
						owner.pendingRent += pri.expense;
				}
			}
		} else {
			if (a.coin < floor(type)) {
				fail(c, 2, "金币不足，不能进入该房间");
				return;
			}
			if (fid > 0) {
				Player f = find(fid);
				Table ft = f == null ? null : tableOf(f);
				if (ft != null && ft.type == type && ft.count() < 5)
					t = ft;
			}
			for (Table x : tables)
				if (t == null && x.type == type && x.pri == null && (roomid <= 0 || x.id == roomid) && x.count() < 5
						&& (x.humans() > 0 || roomid > 0))
					t = x;
			for (Table x : tables)
				if (t == null && x.type == type && x.pri == null && x.count() < 5)
					t = x;
			if (t == null)
				t = newTable(type, null);
		}
		Player p = new Player();
		p.acc = a;
		p.conn = c;
		c.attrs.put("player", p);
		c.attrs.put("uid", a.uid);
		sit(t, p);
	}

	/** Puts a player in the first free seat, sends him the table, tells the others. */
	void sit(Table t, Player p) {
		for (int i = 0; i < 5; i++)
			if (t.seats[i] == null) {
				p.seat = i;
				break;
			}
		t.seats[p.seat] = p;
		if (p.conn != null)
			try {
				p.conn.send(0xC601, state(t, p));
			} catch (Exception e) {
				fail(p.conn, 3, "进入房间失败");
			}
		try {
			JSONObject in = HttpApi.o("tran", p.acc.tranNow());
			in.put("" + (p.seat + 1), userArray(t, p));
			others(t, p, 0x602, in.toString().getBytes(Wire.UTF8));
		} catch (Exception e) {
		}
		if (p.robot())
			robotReady(t, p);
		else
			wantRobots(t);
	}

	void remove(Table t, Player p, boolean tell) {
		t.seats[p.seat] = null;
		if (p.conn != null)
			p.conn.attrs.remove("player");
		if (tell)
			others(t, p, 0x604, bytes(p.seat + 1));
		if (t.humans() == 0 && !t.playing) {
			for (Player r : t.seats)
				if (r != null && r.robot()) {
					t.seats[r.seat] = null;
				}
			if (t.pri == null && t.count() == 0)
				tables.remove(t);
		}
	}

	void leave(Table t, Player p, boolean reply) {
		if (p.active())
			fold(t, p);
		Wire.Conn c = p.conn;
		remove(t, p, true);
		if (reply && c != null)
			c.send(0xC683, new byte[0]);
	}

	void onClose(Wire.Conn c) {
		Player p = (Player) c.attrs.get("player");
		if (p == null || p.conn != c)
			return;
		Table t = tableOf(p);
		p.conn = null;
		if (t == null)
			return;
		// a player in a running hand keeps his seat until it ends (his turns time out)
		if (!(t.playing && p.active()))
			remove(t, p, true);
	}

	void changeTable(Table t, Player p) {
		if (t.pri != null || t.type == 41 || t.type == 42) {
			try {
				p.conn.send(0xC601, state(t, p));
			} catch (Exception e) {
			}
			return;
		}
		if (p.active())
			fold(t, p);
		remove(t, p, true);
		p.ready = false;
		p.inHand = false;
		Table n = null;
		for (Table x : tables)
			if (n == null && x != t && x.type == t.type && x.pri == null && x.count() < 5)
				n = x;
		if (n == null)
			n = newTable(t.type, null);
		if (p.conn != null)
			p.conn.attrs.put("player", p);
		sit(n, p);
	}

	// ---------------------------------------------------------------- robots

	void wantRobots(final Table t) {
		if (!Boolean.parseBoolean(System.getProperty("standin.robots", "true")))
			return;
		post(new Runnable() {
			public void run() {
				if (!tables.contains(t) || t.humans() == 0 || t.count() >= 2 || t.playing)
					return;
				for (Account r : Store.robots())
					if (find(r.uid) == null) {
						Player p = new Player();
						p.acc = r;
						sit(t, p);
						return;
					}
			}
		}, StandInServer.ms(2000));
	}

	void robotReady(final Table t, final Player p) {
		post(new Runnable() {
			public void run() {
				synchronized (Store.LOCK) {
					if (p.acc.coin < 100L * t.tpour)
						p.acc.coin = 100L * t.tpour;
				}
				if (t.seats[p.seat] == p && !t.playing && !p.ready)
					ready(t, p);
			}
		}, StandInServer.ms(1500));
	}

	void robotTurn(final Table t, final Player p, final int stamp) {
		post(new Runnable() {
			public void run() {
				if (t.stamp != stamp || t.turn != p.seat || !p.active())
					return;
				if (!p.looked && t.round >= 2)
					look(t, p);
				if (t.allInSeat >= 0) {
					if (p.acc.coin >= t.allInAmount)
						allIn(t, p);
					else
						fold(t, p);
					return;
				}
				if (t.round >= Math.max(3, t.compare)) {
					List<Player> rivals = t.active();
					rivals.remove(p);
					for (java.util.Iterator<Player> it = rivals.iterator(); it.hasNext();)
						if (it.next().noCmp)
							it.remove();
					if (!rivals.isEmpty()) {
						compare(t, p, rivals.get(Store.RND.nextInt(rivals.size())).seat);
						return;
					}
				}
				follow(t, p, -1);
			}
		}, StandInServer.ms(1500));
	}

	// ---------------------------------------------------------------- a hand

	void ready(Table t, Player p) {
		if (t.playing && p.inHand)
			return;
		if (p.acc.coin < t.ante + t.needMoney) {
			// too poor to play on: out of the room
			if (p.conn != null)
				p.conn.send(0x607, bytes(p.seat + 1));
			remove(t, p, true);
			return;
		}
		p.ready = true;
		all(t, 0x603, bytes(p.seat + 1));
		int ready = 0;
		for (Player x : t.seats)
			if (x != null && x.ready)
				ready++;
		if (!t.playing && ready >= 2) {
			final Table tt = t;
			final int stamp = ++t.stamp;
			post(new Runnable() {
				public void run() {
					if (tt.stamp == stamp && !tt.playing)
						deal(tt);
				}
			}, StandInServer.ms(2000));
		}
	}

	int next(Table t, int from) {
		for (int i = 1; i <= 5; i++) {
			int s = (from + i) % 5;
			if (t.seats[s] != null && t.seats[s].active())
				return s;
		}
		return -1;
	}

	void deal(Table t) {
		List<Player> in = new ArrayList<Player>();
		for (Player p : t.seats)
			if (p != null && p.ready && p.acc.coin >= t.ante + t.needMoney)
				in.add(p);
		if (in.size() < 2)
			return;
		List<Integer> deck = new ArrayList<Integer>();
		for (int suit = 1; suit <= 4; suit++)
			for (int point = 2; point <= 14; point++)
				deck.add(suit << 4 | point);
		Collections.shuffle(deck, Store.RND);
		t.playing = true;
		t.pot = 0;
		t.round = 1;
		t.currMoney = t.ante;
		t.allInSeat = -1;
		t.stamp++;
		int k = 0;
		for (Player p : in) {
			p.inHand = true;
			p.looked = false;
			p.folded = false;
			p.noCmp = false;
			p.allInPaid = false;
			p.ready = false;
			Store.addCoins(p.acc, -(t.ante + t.needMoney));
			p.havepour = t.ante;
			t.pot += t.ante;
			for (int i = 0; i < 3; i++)
				p.cards[i] = deck.get(k++);
		}
		t.dealer = next(t, t.dealer < 0 ? 4 : t.dealer);
		if (t.needMoney > 0)
			for (Player p : in)
				if (p.conn != null)
					p.conn.send(0x622, new Wire.Out().int32(0).u8(1));
		byte[] order = new byte[5];
		int n = 0;
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[(t.dealer + i) % 5];
			if (p != null && p.inHand)
				order[n++] = (byte) (p.seat + 1);
		}
		all(t, 0x610, order);
		t.turn = next(t, t.dealer);
		final Table tt = t;
		final int stamp = t.stamp;
		// the deal animation takes about 1 s + 0.15 s a card
		post(new Runnable() {
			public void run() {
				if (tt.stamp == stamp)
					prompt(tt);
			}
		}, StandInServer.ms(1000 + 450L * n + 500));
	}

	/** Tells everyone whose turn it is and starts his clock. */
	void prompt(final Table t) {
		final Player p = t.seats[t.turn];
		all(t, 0x61D, bytes(t.turn + 1));
		clock(t, p);
	}

	void clock(final Table t, final Player p) {
		final int stamp = ++t.stamp;
		if (p.robot())
			robotTurn(t, p, stamp);
		post(new Runnable() {
			public void run() {
				if (t.stamp == stamp && t.playing && t.turn == p.seat && p.active())
					fold(t, p);
			}
		}, (t.wtimes + 2) * 1000L);
	}

	/** Moves the turn on, counting a round each time it passes the seat after the dealer. */
	int advance(Table t, int from) {
		int n = next(t, from);
		if (n < 0)
			return -1;
		int b = (t.dealer + 1) % 5;
		for (int s = (from + 1) % 5;; s = (s + 1) % 5) {
			if (s == b)
				t.round++;
			if (s == n)
				break;
		}
		return n;
	}

	/** Follow (amount -1) or raise by amount (already doubled by a player who looked). */
	void follow(Table t, Player p, int amount) {
		if (!t.playing || t.turn != p.seat || !p.active() || t.allInSeat >= 0)
			return;
		int mult = p.looked ? 2 : 1;
		int unit = t.currMoney;
		if (amount > 0 && amount / mult > t.currMoney && amount / mult <= t.tpour)
			unit = amount / mult;
		int pay = unit * mult;
		if (p.acc.coin < pay) {
			fold(t, p);
			return;
		}
		Store.addCoins(p.acc, -pay);
		t.currMoney = unit;
		p.havepour += pay;
		t.pot += pay;
		int n = advance(t, p.seat);
		t.turn = n;
		all(t, 0x61E, new Wire.Out().u8(p.seat + 1).int32(pay).u8(n + 1).u8(Math.min(t.round, 127)).bytes());
		if (t.round > MAX_ROUND) {
			showdown(t);
			return;
		}
		clock(t, t.seats[n]);
	}

	void look(Table t, Player p) {
		if (!p.active() || p.looked)
			return;
		p.looked = true;
		all(t, 0x605, bytes(p.seat + 1));
		if (p.conn != null)
			p.conn.send(0xC605, bytes(p.seat + 1, p.cards[0], p.cards[1], p.cards[2]));
	}

	void fold(Table t, Player p) {
		if (!t.playing || !p.active())
			return;
		p.folded = true;
		all(t, 0x60A, bytes(p.seat + 1));
		if (t.active().size() <= 1) {
			end(t, t.active().isEmpty() ? p : t.active().get(0), 1500);
			return;
		}
		if (t.allInSeat >= 0 && allPaid(t)) {
			showdown(t);
			return;
		}
		if (t.turn == p.seat) {
			t.turn = advance(t, p.seat);
			prompt(t);
		}
	}

	/**
	 * The type of three cards as the client's wanren hands show it: 1 散牌, 3 对子, 4 顺子 (A23 too), 5 金花,
	 * 6 顺金, 7 豹子, 8 AAA. The lottery's numbering runs the other way: 9 minus it, and 7 for 散牌.
	 */
	static int handType(int[] c) {
		int[] p = { c[0] & 0xf, c[1] & 0xf, c[2] & 0xf };
		Arrays.sort(p);
		boolean flush = c[0] >> 4 == c[1] >> 4 && c[1] >> 4 == c[2] >> 4;
		boolean straight = p[0] + 1 == p[1] && p[1] + 1 == p[2] || p[0] == 2 && p[1] == 3 && p[2] == 14;
		if (p[0] == p[2])
			return p[0] == 14 ? 8 : 7;
		if (straight)
			return flush ? 6 : 4;
		if (flush)
			return 5;
		return p[0] == p[1] || p[1] == p[2] ? 3 : 1;
	}

	/** The stand-in's own rule: higher sum of points, then higher top card; equal means the first loses. */
	static boolean beats(int[] a, int[] b) {
		int sa = 0, sb = 0, ma = 0, mb = 0;
		for (int i = 0; i < 3; i++) {
			sa += a[i] & 0xf;
			sb += b[i] & 0xf;
			ma = Math.max(ma, a[i] & 0xf);
			mb = Math.max(mb, b[i] & 0xf);
		}
		return sa != sb ? sa > sb : ma > mb;
	}

	void compare(Table t, Player p, int target) {
		if (!t.playing || t.turn != p.seat || !p.active() || t.allInSeat >= 0)
			return;
		Player q = target >= 0 && target < 5 ? t.seats[target] : null;
		if (q == null || q == p || !q.active() || q.noCmp || t.round < t.compare) {
			if (p.conn != null)
				p.conn.send(0x61D, bytes(p.seat + 1));
			return;
		}
		int pay = t.currMoney * (p.looked ? 2 : 1);
		if (p.acc.coin < pay) {
			fold(t, p);
			return;
		}
		Store.addCoins(p.acc, -pay);
		p.havepour += pay;
		t.pot += pay;
		Player winner = beats(p.cards, q.cards) ? p : q;
		Player loser = winner == p ? q : p;
		loser.folded = true;
		int n = t.active().size() > 1 ? advance(t, p.seat) : -1;
		t.turn = n;
		all(t, 0x608, new Wire.Out().u8(p.seat + 1).u8(q.seat + 1).u8(winner.seat + 1).int32(pay).u8(n + 1).bytes());
		if (n < 0 || t.round > MAX_ROUND) {
			if (n < 0)
				end(t, winner, 3500);
			else
				showdown(t);
			return;
		}
		final Table tt = t;
		final int stamp = ++t.stamp;
		// the compare overlay runs about 2.5 s before the next player acts
		post(new Runnable() {
			public void run() {
				if (tt.stamp == stamp && tt.playing)
					clock(tt, tt.seats[tt.turn]);
			}
		}, StandInServer.ms(2500));
	}

	/** All-in: everyone left must put in the same amount (the smallest stack at the table) or fold. */
	void allIn(Table t, Player p) {
		if (!t.playing || t.turn != p.seat || !p.active() || t.canAllIn <= 0)
			return;
		if (t.allInSeat < 0) {
			long min = Long.MAX_VALUE;
			for (Player x : t.active())
				min = Math.min(min, x.acc.coin);
			if (min <= 0) {
				follow(t, p, -1);
				return;
			}
			t.allInSeat = p.seat;
			t.allInAmount = (int) Math.min(Integer.MAX_VALUE, min);
		}
		int pay = t.allInAmount;
		if (p.acc.coin < pay) {
			fold(t, p);
			return;
		}
		Store.addCoins(p.acc, -pay);
		p.havepour += pay;
		t.pot += pay;
		p.allInPaid = true;
		int n = advance(t, p.seat);
		t.turn = n;
		boolean done = n < 0 || allPaid(t);
		all(t, 0x636, new Wire.Out().u8(p.seat + 1).int32(pay).u8(done ? 0 : n + 1).u8(Math.min(t.round, 127)).bytes());
		if (done) {
			showdown(t);
			return;
		}
		clock(t, t.seats[n]);
	}

	static boolean allPaid(Table t) {
		for (Player x : t.active())
			if (!x.allInPaid)
				return false;
		return true;
	}

	void showdown(Table t) {
		Player best = null;
		for (Player x : t.active())
			if (best == null || beats(x.cards, best.cards))
				best = x;
		end(t, best, 1500);
	}

	void end(final Table t, final Player winner, long delay) {
		t.turn = -1;
		final int stamp = ++t.stamp;
		post(new Runnable() {
			public void run() {
				if (t.stamp == stamp && t.playing)
					settle(t, winner);
			}
		}, StandInServer.ms(delay));
	}

	void settle(Table t, Player winner) {
		t.playing = false;
		t.stamp++;
		Store.addCoins(winner.acc, t.pot);
		List<Player> in = new ArrayList<Player>();
		for (Player p : t.seats)
			if (p != null && p.inHand)
				in.add(p);
		synchronized (Store.LOCK) {
			if (t.pot - winner.havepour > winner.acc.maxWin)
				winner.acc.bestCards = winner.cards.clone();
		}
		for (Player p : in)
			Store.played(p.acc, p == winner ? t.pot - p.havepour : 0);
		synchronized (Store.LOCK) {
			for (Player p : in)
				if (p != winner && !p.acc.enemies.contains(winner.acc.uid) && !winner.robot())
					p.acc.enemies.add(winner.acc.uid);
		}
		// everyone at the table sees the result, also who sat down during the hand
		for (Player to : t.seats) {
			if (to == null || to.conn == null)
				continue;
			try {
				JSONArray users = new JSONArray();
				for (Player p : in) {
					boolean show = p == to || p.active() || p == winner;
					JSONArray cards = new JSONArray();
					for (int c : p.cards)
						cards.put(show ? c : 0);
					users.put(HttpApi.o("seat", p.seat + 1, "uid", p.acc.uid, "winType", p == winner ? 1 : 0, "winMoney",
							p == winner ? t.pot - p.havepour : -p.havepour, "cards", cards));
				}
				to.conn.send(0x60D, HttpApi.o("wseate", winner.seat + 1, "accu", t.pot - winner.havepour, "propid", 0, "cardType", 0,
						"pot", t.pot, "list", users).toString());
			} catch (Exception e) {
			}
		}
		for (Player p : in)
			allText(t, 0x620, HttpApi.o("balance", p.acc.coin, "seat", p.seat + 1).toString());
		if (t.needMoney > 0)
			for (Player p : in)
				if (p.conn != null)
					p.conn.send(0x621, HttpApi.o("seat", winner.seat + 1, "balance", winner.acc.coin, "win_accus", p == winner ? 1 : 0,
							"gem", 0, "daccu", 0, "dcoin", 0, "msg", p == winner ? "恭喜您赢得比赛" : "比赛结束").toString());
		if (t.pot >= 100000 && StandInServer.hall != null)
			StandInServer.hall.broadcast("恭喜[" + winner.acc.name + "]赢得" + t.pot + "金币", 2);
		t.pot = 0;
		t.allInSeat = -1;
		for (Player p : in) {
			p.inHand = false;
			p.havepour = 0;
			if (p.conn == null && !p.robot())
				remove(t, p, true);
			else if (p.robot())
				robotReady(t, p);
		}
		if (t.humans() == 0)
			for (Player r : t.seats)
				if (r != null && r.robot())
					remove(t, r, true);
	}

	// ---------------------------------------------------------------- the rest of the table

	void chat(Table t, Player p, String body) {
		try {
			JSONArray a = new JSONArray(body);
			if (a.optString(1, "").length() > 200)
				a.put(1, a.optString(1).substring(0, 200));
			a.put(2, p.seat + 1);
			allText(t, 0x60E, a.toString());
		} catch (Exception e) {
		}
	}

	void gift(Table t, Player p, int to, int gift) {
		Player q = to >= 0 && to < 5 ? t.seats[to] : null;
		if (q == null || gift < 1 || gift > 5)
			return;
		// the client paid and gave the gift over HTTP (/add_gifts) just before: the table only sees it
		all(t, 0x626, bytes(gift, p.seat + 1, q.seat + 1));
	}

	void kick(Table t, Player p, int target) {
		Player q = target >= 0 && target < 5 ? t.seats[target] : null;
		boolean ok;
		synchronized (Store.LOCK) {
			ok = q != null && q != p && !(t.playing && q.active()) && p.acc.props[2] > 0 && q.acc.vip <= p.acc.vip;
			if (ok)
				p.acc.props[2]--;
		}
		if (p.conn != null)
			p.conn.send(0xC60C, bytes(ok ? 0 : 1));
		if (!ok)
			return;
		all(t, 0x60C, bytes(p.seat + 1, q.seat + 1));
		remove(t, q, false);
	}

	/** Prop cards: 1 change frame (0x60B), 5 compare card (0x623), 3 no-compare (0x624). */
	void tool(Table t, Player p, int prop, int reply, int push, int arg) {
		boolean ok;
		synchronized (Store.LOCK) {
			ok = p.acc.props[prop] > 0;
			if (ok)
				p.acc.props[prop]--;
		}
		if (prop == 1) {
			p.conn.send(reply, bytes(ok ? 0 : 1, ok ? swap(t, p, arg) : arg));
			if (ok)
				others(t, p, push, bytes(arg, p.seat + 1));
			return;
		}
		p.conn.send(reply, bytes(ok ? 0 : 1));
		if (!ok)
			return;
		if (prop == 3)
			p.noCmp = true;
		others(t, p, push, bytes(p.seat + 1));
	}

	/** The change card: the card given leaves the hand for one that no one at the table holds. */
	static int swap(Table t, Player p, int card) {
		for (int i = 0; i < 3; i++)
			if (p.cards[i] == card)
				for (;;) {
					int c = (1 + Store.RND.nextInt(4)) << 4 | (2 + Store.RND.nextInt(13));
					boolean held = false;
					for (Player x : t.seats)
						if (x != null)
							for (int y : x.cards)
								held |= y == c;
					if (!held)
						return p.cards[i] = c;
				}
		return card;
	}

	void money(Table t, Player p) {
		allText(t, 0x620, HttpApi.o("balance", p.acc.coin, "seat", p.seat + 1).toString());
	}

	void friendAsk(final Table t, final Player p, String body) {
		final int uid = HallServer.json(body).optInt("uid");
		for (final Player q : t.seats) {
			if (q == null || q.acc.uid != uid || q == p)
				continue;
			if (q.robot()) {
				// a robot says yes after a moment
				post(new Runnable() {
					public void run() {
						synchronized (Store.LOCK) {
							p.acc.friends.add(q.acc.uid);
							q.acc.friends.add(p.acc.uid);
						}
						if (p.conn != null)
							p.conn.send(0x640, HttpApi.o("uid", q.acc.uid, "guid", q.acc.uid, "name", q.acc.name, "status", 1).toString());
					}
				}, StandInServer.ms(1500));
			} else if (q.conn != null) {
				q.conn.send(0x639, HttpApi.o("uid", p.acc.uid, "name", p.acc.name).toString());
			}
		}
	}

	void friendAnswer(Table t, Player p, String body) {
		JSONObject q = HallServer.json(body);
		Player asker = null;
		for (Player x : t.seats)
			if (x != null && x.acc.uid == q.optInt("uid"))
				asker = x;
		if (asker == null || asker.conn == null)
			return;
		asker.conn.send(0x640, HttpApi.o("uid", p.acc.uid, "guid", p.acc.uid, "name", p.acc.name, "status", q.optInt("status"))
				.toString());
	}

	/** A lottery bet placed from the table: the room takes the stake, the lottery socket records it. */
	void lottery(Table t, Player p, int count, int area) {
		boolean ok = count > 0 && area >= 1 && area <= 6 && StandInServer.lottery != null && StandInServer.lottery.open()
				&& Store.pay(p.acc, (long) LOTTERY_BET * count);
		if (ok)
			StandInServer.lottery.paid(p.acc.uid, area, count);
		p.conn.send(0xC641, bytes(ok ? 0 : 1, count, area));
		if (ok)
			money(t, p);
	}
}
