// Part of the stand-in for the game's servers, which cannot be had: the hall socket (login, online
// list, horn broadcasts, friends and their messages, location, payment pushes).
package standin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Store.Account;

public class HallServer extends Wire.Area {
	/** The hall connection of each logged-in player. */
	final Map<Integer, Wire.Conn> byUid = new HashMap<Integer, Wire.Conn>();

	HallServer() {
		super("hall", 0xC605);
	}

	static JSONObject json(String s) {
		try {
			return new JSONObject(s.length() == 0 ? "{}" : s);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	void onFrame(Wire.Conn c, int cmd, Wire.In in) {
		if (cmd == 0x601) {
			login(c, json(in.text()));
			return;
		}
		Account a = Store.get(c.uid());
		if (a == null)
			return;
		JSONObject q;
		switch (cmd) {
		case 0x606:
			int online = byUid.size();
			c.send(0xC606, HttpApi.o("result", 0, "online", online).toString());
			break;
		case 0x603: {
			q = json(in.text());
			String msg = q.optString("msg", "");
			if (msg.length() > 200)
				msg = msg.substring(0, 200);
			boolean ok;
			synchronized (Store.LOCK) {
				ok = msg.length() > 0 && a.props[4] > 0;
				if (ok)
					a.props[4]--;
			}
			if (ok)
				broadcast(msg, 1);
			else
				c.send(0x60B, HttpApi.o("uid", 0, "msg", "喇叭数量不足", "push_type", 0).toString());
			break;
		}
		case 0x60E:
			q = json(in.text());
			synchronized (Store.LOCK) {
				a.addr = q.optString("addr", "");
				a.pg = q.optInt("pg", 0);
			}
			break;
		case 0x609:
			addFriend(c, a, json(in.text()));
			break;
		case 0x60A:
			q = json(in.text());
			synchronized (Store.LOCK) {
				a.friends.remove(q.optInt("fuid"));
			}
			c.send(0xC60A, HttpApi.o("result", 0, "fuid", q.optInt("fuid")).toString());
			break;
		case 0x60B: {
			q = json(in.text());
			Account to = Store.get(q.optInt("uid"));
			String msg = q.optString("msg", "");
			if (msg.length() > 200)
				msg = msg.substring(0, 200);
			if (to == null || msg.length() == 0)
				break;
			tell(to.uid, a.uid, msg);
			break;
		}
		case 0x613:
			synchronized (Store.LOCK) {
				a.online = false;
				a.addr = "";
			}
			if (byUid.get(a.uid) == c)
				byUid.remove(a.uid);
			break;
		default:
			// 0x605 heartbeat and anything unknown: nothing to answer
			break;
		}
	}

	void login(Wire.Conn c, JSONObject q) {
		Account a = Store.auth(q.optInt("uid"), q.optString("token", null));
		if (a == null) {
			c.send(0x615, HttpApi.o("msg", "登录已失效，请重新登录").toString());
			return;
		}
		Wire.Conn old = byUid.get(a.uid);
		if (old != null && old != c) {
			old.attrs.remove("uid");
			old.send(0x611, "{}");
		}
		c.attrs.put("uid", a.uid);
		byUid.put(a.uid, c);
		JSONArray inbox = new JSONArray();
		synchronized (Store.LOCK) {
			a.online = true;
			for (Object[] m : a.inbox) {
				JSONObject e = HttpApi.o("uid", m[0], "msg", m[1], "dateline", m[2]);
				if (inbox.toString().length() + e.toString().length() > 900) {
					c.send(0xC601, inbox.toString());
					inbox = new JSONArray();
				}
				inbox.put(e);
			}
			a.inbox.clear();
		}
		c.send(0xC601, inbox.toString());
		// a player whose card table still holds his seat is sent back to it
		if (StandInServer.room != null) {
			int pg = StandInServer.room.seatedType(a.uid);
			if (pg > 0)
				c.send(0xC614, HttpApi.o("addr", HttpApi.addr(StandInServer.roomPort), "pg", pg).toString());
		}
	}

	void addFriend(Wire.Conn c, Account a, JSONObject q) {
		Account to = Store.get(q.optInt("uid"));
		int gift = q.optInt("giftid");
		int n = Math.max(0, q.optInt("number"));
		int result;
		long cost = gift >= 1 && gift <= 5 ? (long) Store.GIFT_PRICE[gift] * n : 0;
		synchronized (Store.LOCK) {
			if (to == null)
				result = 1;
			else if (to == a)
				result = 9;
			else if (a.friends.contains(to.uid))
				result = 10;
			else if (a.coin < cost)
				result = 2;
			else {
				result = 0;
				a.coin -= cost;
				if (cost > 0)
					to.gifts[gift] += n;
				a.friends.add(to.uid);
				to.friends.add(a.uid);
			}
		}
		c.send(0xC609, HttpApi.o("result", result, "dcoins", result == 0 ? cost : 0).toString());
		if (result == 0)
			tell(to.uid, a.uid, "[" + a.name + "]添加您为好友");
	}

	/** A friend message: pushed if the receiver is in the hall, else kept for his next login. */
	void tell(int to, int from, String msg) {
		Wire.Conn t = byUid.get(to);
		if (t == null || !t.send(0x60B, HttpApi.o("msg", msg, "uid", from, "push_type", 0).toString())) {
			Account a = Store.get(to);
			if (a != null)
				synchronized (Store.LOCK) {
					a.inbox.add(new Object[] { from, msg, Store.now() });
				}
		}
	}

	/** A horn or system line to everyone in the hall. */
	void broadcast(final String msg, final int type) {
		post(new Runnable() {
			public void run() {
				String body = HttpApi.o("msg", msg, "type", type).toString();
				for (Wire.Conn c : conns)
					if (c.uid() > 0)
						c.send(0x602, body);
			}
		}, 0);
	}

	/** A grant: added to the balances and pushed to the player's hall socket (0x60F, the amounts added). */
	void credit(final int uid, final long coins, final int gems, final String msg) {
		post(new Runnable() {
			public void run() {
				Account a = Store.get(uid);
				if (a == null)
					return;
				synchronized (Store.LOCK) {
					a.coin += coins;
					a.gem += gems;
				}
				Wire.Conn c = byUid.get(uid);
				if (c != null)
					c.send(0x60F, HttpApi.o("gem", gems, "coins", coins, "msg", msg).toString());
			}
		}, 0);
	}

	/** A paid order: the balances replace the client's (uid 10000, push_type 1). */
	void paid(final int uid) {
		post(new Runnable() {
			public void run() {
				Wire.Conn c = byUid.get(uid);
				Account a = Store.get(uid);
				if (c == null || a == null)
					return;
				synchronized (Store.LOCK) {
					c.send(0x60B, HttpApi.o("uid", 10000, "push_type", 1, "msg", "充值成功", "gems", a.gem, "coins", a.coin, "vip", a.vip)
							.toString());
				}
			}
		}, 0);
	}

	void onClose(Wire.Conn c) {
		int uid = c.uid();
		if (uid > 0 && byUid.get(uid) == c) {
			byUid.remove(uid);
			Account a = Store.get(uid);
			if (a != null)
				synchronized (Store.LOCK) {
					a.online = false;
				}
		}
	}
}
