// Part of the stand-in for the game's servers, which cannot be had: everything it remembers, in
// memory only (accounts, balances, items, friends, orders, market offers, private rooms).
package standin;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store {
	static final Object LOCK = new Object();
	static final Random RND = new SecureRandom();
	/** Gift prices, as the client's GameConfig.GiftMoneys (gift ids 1-5; 2 is the egg). */
	static final int[] GIFT_PRICE = { 0, 3000, 3000, 10000, 60000, 300000 };
	static final String[] ROBOT_NAMES = { "阿福", "小翠", "老王", "大明", "阿香", "小李" };

	public static class Account {
		public int uid;
		public String account;
		String pwMd5;
		public String name;
		public String photo = "";
		public int sex;
		public long coin;
		public int gem;
		public long bank;
		public int vip;
		public int score;
		public int accu;
		public int charm;
		public int[] props = new int[6];
		/** Gifts received, by gift id 1-5. */
		public int[] gifts = new int[6];
		/** Vehicle id (13-20) -> expiry time in ms. */
		public Map<Integer, Long> trans = new LinkedHashMap<Integer, Long>();
		public int usedTran;
		int question;
		String answer = "";
		public String token = "";
		public String mobile = "";
		String signature = "";
		String phone = "";
		String area = "";
		public int wins, inning, faileds;
		public long maxWin;
		/** The cards of the biggest single win at a card table. */
		public int[] bestCards;
		boolean firstRecharged;
		String bountyDay = "";
		String loginDay = "";
		int condays;
		String luckyDay = "";
		public int luckyFree;
		long treeSince;
		long chestSince;
		String subsidyDay = "";
		int subsidyCount;
		public Set<Integer> friends = new LinkedHashSet<Integer>();
		public Set<Integer> enemies = new LinkedHashSet<Integer>();
		/** Friend messages waiting for the hall login: {fromUid, msg, dateline}. */
		public List<Object[]> inbox = new ArrayList<Object[]>();
		public Set<String> tasks = new LinkedHashSet<String>();
		public boolean robot;
		/** Where the player is, as the hall socket's 0x60E told it ("" = hall). */
		public String addr = "";
		public int pg;
		public boolean online;
		int pendingRent;
		boolean mobileBound;
		boolean inviteRewarded;

		public JSONObject propsJson() {
			JSONObject o = new JSONObject();
			try {
				for (int i = 1; i <= 5; i++)
					o.put("" + i, props[i]);
			} catch (Exception e) {
			}
			return o;
		}

		public JSONObject giftsJson() {
			JSONObject o = new JSONObject();
			try {
				for (int i = 1; i <= 5; i++)
					o.put("" + i, gifts[i]);
			} catch (Exception e) {
			}
			return o;
		}

		/** {"used":id, "13":"d:h:m", ...} for the vehicles still running. */
		public JSONObject transJson() {
			JSONObject o = new JSONObject();
			try {
				o.put("used", usedTran);
				long now = System.currentTimeMillis();
				for (Map.Entry<Integer, Long> e : trans.entrySet()) {
					long left = (e.getValue().longValue() - now) / 60000;
					if (left <= 0)
						continue;
					o.put("" + e.getKey(), (left / 1440) + ":" + (left / 60 % 24) + ":" + (left % 60));
				}
			} catch (Exception e) {
			}
			return o;
		}

		/** The vehicle shown on entering a room, 13-20, or 0. */
		public int tranNow() {
			Long t = trans.get(usedTran);
			return t != null && t.longValue() > System.currentTimeMillis() ? usedTran : 0;
		}
	}

	public static class Order {
		public String orderid;
		public int uid;
		public int goods;
		public String money;
		public String paymethod;
		public int buyType;
		public boolean paid;
		public boolean reported;
	}

	public static class Offer {
		public int mid;
		public int uid;
		public long coins;
		public int gems;
	}

	public static class PrivateRoom {
		public int rid;
		public int owner;
		public String name, pw;
		public int bpour, tpour, comt, carry, ttime, way, look, expense, vip;
		public long until;
	}

	static final Map<Integer, Account> byUid = new LinkedHashMap<Integer, Account>();
	static final Map<String, Account> byAccount = new HashMap<String, Account>();
	static final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	static final List<Offer> offers = new ArrayList<Offer>();
	static final Map<Integer, PrivateRoom> privateRooms = new LinkedHashMap<Integer, PrivateRoom>();
	static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	static int nextUid = 100001, nextMid = 1, nextRid = 5001, nextOrder = 1, rankVersion = 1;

	static void reset() {
		synchronized (LOCK) {
			byUid.clear();
			byAccount.clear();
			orders.clear();
			offers.clear();
			privateRooms.clear();
			images.clear();
			nextUid = 100001;
			for (int i = 0; i < ROBOT_NAMES.length; i++) {
				Account a = create("robot" + (i + 1), "robot", ROBOT_NAMES[i]);
				a.robot = true;
				a.sex = i % 2;
				a.coin = 2000000 + 100000L * i;
				// robots' coins on the trading market, two offers each
				for (int k = 1; k <= 2; k++) {
					Offer f = new Offer();
					f.mid = nextMid++;
					f.uid = a.uid;
					f.coins = 100000L * k;
					f.gems = 5 * k + i;
					offers.add(f);
				}
			}
			nextUid = 100101;
		}
	}

	static long startCoins() {
		return Long.getLong("standin.startCoins", 500000L).longValue();
	}

	static String md5(String s) {
		try {
			MessageDigest d = MessageDigest.getInstance("MD5");
			byte[] h = d.digest(s.getBytes(Wire.UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : h)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String newToken() {
		return Long.toHexString(RND.nextLong() & Long.MAX_VALUE) + Long.toHexString(RND.nextLong() & Long.MAX_VALUE);
	}

	/** Creates an account with a plain password (stored as its MD5). Caller holds LOCK. */
	static Account create(String account, String password, String name) {
		Account a = new Account();
		a.uid = nextUid++;
		a.account = account;
		a.pwMd5 = md5(password);
		a.name = name;
		a.coin = startCoins();
		a.gem = 20;
		a.luckyFree = 1;
		a.treeSince = System.currentTimeMillis();
		a.chestSince = System.currentTimeMillis();
		byUid.put(a.uid, a);
		byAccount.put(account, a);
		return a;
	}

	public static Account get(int uid) {
		synchronized (LOCK) {
			return byUid.get(uid);
		}
	}

	/** The account if the token is the one its last login gave, else null. */
	public static Account auth(int uid, String token) {
		synchronized (LOCK) {
			Account a = byUid.get(uid);
			return a != null && token != null && token.length() > 0 && token.equals(a.token) ? a : null;
		}
	}

	static Account byAccount(String account) {
		synchronized (LOCK) {
			return account == null ? null : byAccount.get(account);
		}
	}

	/** Password check: the client sends the MD5 (any case), or the plain text for quick accounts. */
	static boolean passwordOk(Account a, String given) {
		if (given == null)
			return false;
		return given.equalsIgnoreCase(a.pwMd5) || md5(given).equalsIgnoreCase(a.pwMd5);
	}

	static List<Account> accounts() {
		synchronized (LOCK) {
			return new ArrayList<Account>(byUid.values());
		}
	}

	static List<Account> robots() {
		List<Account> r = new ArrayList<Account>();
		for (Account a : accounts())
			if (a.robot)
				r.add(a);
		return r;
	}

	/** Moves coins on an account, never below zero; returns the amount really moved. */
	public static long addCoins(Account a, long delta) {
		synchronized (LOCK) {
			if (a.coin + delta < 0)
				delta = -a.coin;
			a.coin += delta;
			return delta;
		}
	}

	/** Takes amount coins if the account has them. */
	public static boolean pay(Account a, long amount) {
		synchronized (LOCK) {
			if (amount < 0 || a.coin < amount)
				return false;
			a.coin -= amount;
			return true;
		}
	}

	/** Records one finished hand or round for the profile and ranks. */
	static void played(Account a, long win) {
		synchronized (LOCK) {
			a.inning++;
			if (win > 0) {
				a.wins++;
				if (win > a.maxWin)
					a.maxWin = win;
			} else {
				a.faileds++;
			}
			rankVersion++;
		}
	}

	// ---- the goods catalogue served by /service/goods and used by the buy endpoints ----

	static JSONObject item(int itemid, String name, int itemnum, int gainitem, int itemtype, int condit, int currencytype,
			int price, int days, String info) {
		JSONObject o = new JSONObject();
		try {
			o.put("itemid", itemid);
			o.put("itemname", name);
			o.put("itemnum", itemnum);
			o.put("gainitem", gainitem);
			o.put("itemtype", itemtype);
			o.put("condit", condit);
			o.put("showtype", 0);
			o.put("currencytype", currencytype);
			o.put("itemprice", price);
			o.put("effectivetime", days);
			o.put("iteminfo", info);
			o.put("itemdescribe", info);
		} catch (Exception e) {
		}
		return o;
	}

	static JSONObject catalogue;

	/**
	 * Lists by name. itemtype: 1 coins, 2 gems, 3 vip, 4 vehicle, 5 prop, 6 coins from vouchers.
	 * currencytype: 1 coins, 2 gems (as the client's MarketTransAdapter reads them), 3 RMB, 4 vouchers.
	 */
	static synchronized JSONObject catalogue() {
		if (catalogue != null)
			return catalogue;
		try {
			JSONObject c = new JSONObject();
			c.put("coins", new JSONArray().put(item(101, "10万金币", 100000, 0, 1, 0, 2, 10, 0, "10钻石兑换10万金币"))
					.put(item(102, "55万金币", 550000, 0, 1, 0, 2, 50, 0, "50钻石兑换55万金币"))
					.put(item(103, "120万金币", 1200000, 0, 1, 0, 2, 100, 0, "100钻石兑换120万金币"))
					.put(item(104, "650万金币", 6500000, 0, 1, 0, 2, 500, 0, "500钻石兑换650万金币")));
			c.put("gems", new JSONArray().put(item(201, "60钻石", 60, 0, 2, 0, 3, 6, 0, "6元购买60钻石"))
					.put(item(202, "300钻石", 300, 0, 2, 0, 3, 30, 0, "30元购买300钻石"))
					.put(item(203, "500钻石", 500, 0, 2, 0, 3, 50, 0, "50元购买500钻石"))
					.put(item(204, "1000钻石", 1000, 0, 2, 0, 3, 100, 0, "100元购买1000钻石")));
			c.put("vip", new JSONArray().put(item(301, "VIP1", 1, 10, 3, 0, 2, 100, 30, "VIP1会员30天"))
					.put(item(302, "VIP2", 2, 11, 3, 0, 2, 300, 30, "VIP2会员30天"))
					.put(item(303, "VIP3", 3, 12, 3, 0, 2, 800, 30, "VIP3会员30天")));
			String[] tran = { "逐浪", "征服者", "火狐", "飞翼", "灵焰之风", "复苏之风", "雷鸣风暴", "黄金跑车" };
			JSONArray trans = new JSONArray();
			for (int i = 0; i < tran.length; i++)
				trans.put(item(401 + i, tran[i], 1, 13 + i, 4, i / 3, 1, 100000 * (i + 1), 7, tran[i] + "座驾7天"));
			c.put("trans", trans);
			String[] tool = { "变脸卡", "踢人卡", "禁比卡", "喇叭", "比牌卡" };
			JSONArray tools = new JSONArray();
			for (int i = 0; i < tool.length; i++)
				tools.put(item(501 + i, tool[i], 1, i + 1, 5, 0, 2, i == 0 || i == 3 ? 2 : 1, 0, tool[i]));
			c.put("tools", tools);
			JSONArray convert = new JSONArray();
			for (int i = 1; i <= 10; i++)
				convert.put(i == 2 ? item(i, "10钻石", 10, 1000 + i, 2, 0, 4, 20, 0, "兑换券换钻石") : item(i, (i * 5) + "万金币",
						50000 * i, 1000 + i, 6, i > 7 ? 1 : 0, 4, 10 * i, 0, "兑换券换金币"));
			c.put("convert", convert);
			c.put("qiuck", new JSONArray().put(item(701, "20万金币", 200000, 0, 1, 0, 2, 20, 0, "20钻石快速购买20万金币")));
			// first: the first-recharge offer, then the discount offer; each can be bought once
			c.put("first", new JSONArray().put(item(601, "首充大礼包", 60, 0, 2, 0, 3, 6, 0, "首充6元得60钻石"))
					.put(item(602, "限时特惠", 200, 0, 2, 0, 3, 10, 0, "限时特惠：10元得200钻石")));
			c.put("qiuckcoins", new JSONArray().put(item(801, "50万金币", 500000, 0, 1, 0, 3, 5, 0, "5元购买50万金币"))
					.put(item(802, "100万金币", 1000000, 0, 1, 0, 3, 10, 0, "10元购买100万金币")));
			c.put("pversion", "1");
			catalogue = c;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return catalogue;
	}

	/** The first catalogue item whose field key equals value, in the named lists. */
	static JSONObject findItem(String key, int value, String... lists) {
		JSONObject c = catalogue();
		for (String l : lists) {
			JSONArray a = c.optJSONArray(l);
			for (int i = 0; a != null && i < a.length(); i++) {
				JSONObject o = a.optJSONObject(i);
				if (o != null && o.optInt(key, -1) == value)
					return o;
			}
		}
		return null;
	}

	static JSONObject payments() {
		JSONObject p = new JSONObject();
		try {
			JSONArray a = new JSONArray();
			String[] ways = { "alipay", "weixin", "yinlian", "gamecard" };
			for (int i = 0; i < ways.length; i++)
				a.put(new JSONObject().put("payment", ways[i]).put("payment_rmd", i == 0 ? 1 : 0));
			p.put("result", 0).put("pversion", "1").put("payments", a);
		} catch (Exception e) {
		}
		return p;
	}

	// ---- payment orders: they stay unpaid until a test marks one paid ----

	static Order newOrder(int uid, int goods, String money, String paymethod, int buyType) {
		synchronized (LOCK) {
			Order o = new Order();
			o.orderid = "SI" + System.currentTimeMillis() + "" + (nextOrder++);
			o.uid = uid;
			o.goods = goods;
			o.money = money;
			o.paymethod = paymethod;
			o.buyType = buyType;
			orders.put(o.orderid, o);
			return o;
		}
	}

	/** Whether the player has a paid order for these goods. */
	static boolean paidBefore(int uid, int goods) {
		synchronized (LOCK) {
			for (Order o : orders.values())
				if (o.uid == uid && o.goods == goods && o.paid)
					return true;
			return false;
		}
	}

	/** Marks an order paid and credits what it bought; false if unknown or already paid. */
	static boolean markPaid(String orderid) {
		synchronized (LOCK) {
			Order o = orders.get(orderid);
			if (o == null || o.paid)
				return false;
			Account a = byUid.get(o.uid);
			if (a == null)
				return false;
			JSONObject it = findItem("itemid", o.goods, "gems", "first", "qiuck", "qiuckcoins", "coins");
			if (it != null) {
				if (it.optInt("itemtype") == 2)
					a.gem += it.optInt("itemnum");
				else
					a.coin += it.optInt("itemnum");
			}
			a.score += (int) Double.parseDouble(o.money == null || o.money.length() == 0 ? "0" : o.money);
			a.firstRecharged = true;
			o.paid = true;
			return true;
		}
	}
}
