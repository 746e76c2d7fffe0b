// Part of the stand-in for the game's servers, which cannot be had: the in-room lottery socket. Each
// round three cards are dealt for real; the winning area is their hand type (RoomServer.handType, in
// the lottery's numbering: 1 AAA ... 6 对子, 7 散牌, the area nobody can bet on), and a winning bet
// (20,000 coins each, taken by the room socket's 0x641) pays five times. The real lottery's odds are
// the real server's business.
//
// JSON bodies, keyed like the client's LotteryInfo fields:
// 0xC601: {result} (0 = bets allowed). 0xC602 data: now_status (0 betting, 1 drawn), count_down
// (seconds), pour_time, down_list [6 own counts], now_peoples, now_moneys (in 10,000s), last_bouns (in
// 10,000s), last_area (1-7), win_area, win_coins (this player's win of the round just drawn), cards [3].
// 0x607 result: now_status 1, cards [3], win_area, last_area, win_coins (this player's, already
// credited), last_bouns. 0xC621 history: [area, ...] oldest first.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Store.Account;

/**
 * Runs lottery rounds on the area's event loop. openRound opens betting for a timed phase and
 * schedules draw. draw deals three cards, credits each bettor PRICE times ODDS per stake on the
 * winning area, and refunds stakes still left in paid. It then keeps the last 30 areas in history
 * and schedules the next openRound. A bet counts only after RoomServer.lottery has charged the
 * coins and called paid(), and a later 0x603 from the same uid has moved that count from paid into
 * bets. A task that runs once a second pushes the bettor count and pot to logged-in connections
 * whenever a bet has changed them.
 */
public class LotteryServer extends Wire.Area {
	static final int PRICE = RoomServer.LOTTERY_BET;
	static final int ODDS = 5;

	volatile int status = 1;
	long phaseEnds;
	int[] cards = { 0x12, 0x23, 0x34 };
	int lastArea = 7;
	long lastBonus;
	final List<Integer> history = new ArrayList<Integer>();
	/** uid -> own bet counts on areas 1-6 this round. */
	final Map<Integer, int[]> bets = new LinkedHashMap<Integer, int[]>();
	/** Stakes the room socket has taken and the lottery socket has not yet seen: uid -> counts by area. */
	final Map<Integer, int[]> paid = new HashMap<Integer, int[]>();
	/** uid -> win of the round just drawn. */
	Map<Integer, Long> won = new HashMap<Integer, Long>();
	/** Cards a test gives the next draw, else null (shuffled). */
	public static volatile int[] nextCards;
	boolean dirty;

	LotteryServer() {
		super("lottery", 0xC609);
		post(new Runnable() {
			public void run() {
				openRound();
			}
		}, 0);
		loop.scheduleWithFixedDelay(new Runnable() {
			public void run() {
				if (dirty) {
					dirty = false;
					byte[] b = new Wire.Out().int32(bets.size()).int32((int) (money() / 10000)).bytes();
					for (Wire.Conn c : conns)
						if (c.uid() > 0)
							c.send(0x606, b);
				}
			}
		}, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
	}

	/** Betting open (asked by the room socket before it takes a stake). */
	boolean open() {
		return status == 0;
	}

	/** The room socket took count stakes on area for uid. */
	void paid(final int uid, final int area, final int count) {
		post(new Runnable() {
			public void run() {
				int[] p = paid.get(uid);
				if (p == null)
					paid.put(uid, p = new int[7]);
				p[area] += count;
			}
		}, 0);
	}

	long money() {
		long m = 0;
		for (int[] b : bets.values())
			for (int i = 1; i <= 6; i++)
				m += (long) b[i] * PRICE;
		return m;
	}

	JSONArray cardsJson() {
		return new JSONArray().put(cards[0]).put(cards[1]).put(cards[2]);
	}

	void onFrame(Wire.Conn c, int cmd, Wire.In in) {
		if (cmd == 0x601) {
			JSONObject q = HallServer.json(in.text());
			Account a = Store.auth(q.optInt("uid"), q.optString("token", null));
			if (a != null)
				c.attrs.put("uid", a.uid);
			c.send(0xC601, HttpApi.o("result", a == null ? 1 : 0).toString());
			return;
		}
		int uid = c.uid();
		if (uid == 0)
			return;
		switch (cmd) {
		case 0x602: {
			int[] mine = bets.containsKey(uid) ? bets.get(uid) : new int[7];
			JSONArray down = new JSONArray();
			for (int i = 1; i <= 6; i++)
				down.put(mine[i]);
			c.send(0xC602, HttpApi.o("now_status", status, "count_down", Math.max(0, (phaseEnds - System.currentTimeMillis()) / 1000),
					"pour_time", (int) (StandInServer.ms(30000) / 1000), "down_list", down, "now_peoples", bets.size(), "now_moneys",
					money() / 10000, "last_bouns", lastBonus / 10000, "last_area", lastArea, "win_area", lastArea, "win_coins",
					won.containsKey(uid) ? won.get(uid) : 0, "cards", cardsJson()).toString());
			break;
		}
		case 0x603: {
			int area = in.u8();
			int count = in.u8();
			int[] p = paid.get(uid);
			int[] mine = bets.containsKey(uid) ? bets.get(uid) : new int[7];
			boolean ok = status == 0 && area >= 1 && area <= 6 && p != null && p[area] >= count && count > 0
					&& mine[area] + count < 99;
			if (ok) {
				p[area] -= count;
				mine[area] += count;
				bets.put(uid, mine);
				dirty = true;
			}
			c.send(0xC603, RoomServer.bytes(ok ? 0 : 1, area, ok ? mine[area] : count));
			break;
		}
		case 0x604:
			c.attrs.remove("uid");
			break;
		case 0x621: {
			JSONArray h = new JSONArray();
			for (Integer x : history)
				h.put(x);
			c.send(0xC621, h.toString());
			break;
		}
		default:
			break;
		}
	}

	void openRound() {
		status = 0;
		bets.clear();
		long len = StandInServer.ms(30000);
		phaseEnds = System.currentTimeMillis() + len;
		byte[] t = RoomServer.bytes((int) Math.min(127, len / 1000));
		for (Wire.Conn c : conns)
			if (c.uid() > 0)
				c.send(0x605, t);
		post(new Runnable() {
			public void run() {
				draw();
			}
		}, len);
	}

	void draw() {
		status = 1;
		List<Integer> deck = new ArrayList<Integer>();
		for (int suit = 1; suit <= 4; suit++)
			for (int point = 2; point <= 14; point++)
				deck.add(suit << 4 | point);
		java.util.Collections.shuffle(deck, Store.RND);
		int[] given = nextCards;
		nextCards = null;
		for (int i = 0; i < 3; i++)
			cards[i] = given != null ? given[i] : deck.get(i);
		int type = RoomServer.handType(cards);
		int area = type == 1 ? 7 : 9 - type;
		long bonus = 0;
		won = new HashMap<Integer, Long>();
		for (Map.Entry<Integer, int[]> e : bets.entrySet()) {
			long w = area <= 6 ? (long) e.getValue()[area] * PRICE * ODDS : 0;
			won.put(e.getKey(), w);
			bonus += w;
			Account a = Store.get(e.getKey());
			if (a != null && w > 0)
				Store.addCoins(a, w);
		}
		// stakes the room took but this socket never saw go back
		for (Map.Entry<Integer, int[]> e : paid.entrySet()) {
			Account a = Store.get(e.getKey());
			int n = 0;
			for (int i = 1; i <= 6; i++)
				n += e.getValue()[i];
			if (a != null && n > 0)
				Store.addCoins(a, (long) n * PRICE);
		}
		paid.clear();
		lastArea = area;
		lastBonus = bonus;
		history.add(area);
		while (history.size() > 30)
			history.remove(0);
		for (Wire.Conn c : conns) {
			if (c.uid() == 0)
				continue;
			long w = won.containsKey(c.uid()) ? won.get(c.uid()) : 0;
			c.send(0x607, HttpApi.o("now_status", 1, "cards", cardsJson(), "win_area", area, "last_area", area, "win_coins", w,
					"last_bouns", bonus / 10000).toString());
		}
		post(new Runnable() {
			public void run() {
				openRound();
			}
		}, StandInServer.ms(10000));
	}
}
