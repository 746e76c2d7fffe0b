/*
 * Holds the logged-in player's account state in one lazily created shared instance, plus static
 * helpers that shorten coin amounts for display. parse fills the fields from a login response.
 * Gift and tool counts live in JSONObject maps keyed by the id as a decimal string; getGiftNum and
 * getToolNum read them, and addGiftNum, addToolNum and reduceGiftNum change them.
 * UserExtendInfo.parse and TaskParse also write into the shared instance, so the maps, sex and the
 * coin total can change from outside this class.
 */
package com.belvavia.zjh.entity;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields hold guest defaults (empty strings, zero counts, isFast true) until parse succeeds;
 * condays starts at 1, but parse sets it to 0 when the key is missing.
 */
public class SelfInfo {

	public String promocode = ""; // 推广码
	public String mobile = ""; // 手机号码
	/**
	 * parse overwrites this with its fast argument on success, not with a value from the response.
	 */
	public boolean isFast = true; // 是否是游客
	/** 头像 */
	public String icon = "";
	public int bank = 0;
	/** 用户id */
	private int uid = 0;
	/** 用户性别 */
	public int sex = 0;
	/** 昵称 */
	public String name = "";
	/** 密码 */
	public String password = "";
	/** 群等级 */
	public int glevel = 0;
	/** 房间等级 */
	public int mlevel = 0;
	/** 金币 */
	public long coin = 0;
	/** 免费筹码状态（-1：不满足领取条件，0：可领取，1：已领取） */
	public int free = 0;
	/** 钻石数量 */
	public int zuan = 0;
	/** 连击数 */
	public int curhours = 0;
	/** 最大连击数 */
	public int tophours = 0;
	/** 犇犇等级 */
	public String tlevel = "";
	/** 摇钱树领取金额 */
	public int treecoin = 0;
	/** vip等级 */
	public int vip = 0;
	/** 过期时间 */
	public int vt = 0;
	/** 连续登录天数 */
	public int condays = 1;
	/** 每日登录奖励 */
	public int dayReward = 0;
	/** 累计充值vip奖励 */
	public int vipReward = 0;
	/** token */
	public String token = "";
	public int tokenId = 0;
	/** 累计充值额度 */
	public int accu = 0;
	/** 给用户的一句话，下次登录时显示 ： */
	public String msg = "";
	/** 用户道具 */
	public JSONObject tools = null;
	/** 用户礼物 */
	public JSONObject gifts = null;

	/**
	 * All three flags start true; parse clears one only when the response sends a value other than
	 * 1 for ad1, ad2 or ad3.
	 */
	public boolean ad1_dianle = true; // 是否打开电乐广告
	public boolean ad2_wanpu = true; // 是否打开万普广告
	public boolean ad3_youmi = true; // 是否打开有米广告

	/** udp ip */
	public String ip = com.belvavia.zjh.net.http.HttpConfig.IP;
	/** udp port */
	public int port = 12700;
	/**
	 * Null until parse succeeds, then the response value or an empty string.
	 */
	public String luck_msg;
	/** udp token */
	public byte[] tokenByte32;
	/**
	 * parse puts an empty object here when the key is absent, and UserExtendInfo.parse may replace
	 * it with its own object for this uid.
	 */
	public JSONObject trans = null;
	/** 用户扩展信息 */
	public UserExtendInfo selfInfo = null;

	public int score = 0;
	/** 首次充值 */
	public int first_recharge = 0;

	/**
	 * Starts false; only setInGameRoom changes it.
	 */
	private boolean inGameRoom;

	/**
	 * Below 10,000 the digits print as they are. From 10,000 to 99,999,999 the result is whole
	 * ten-thousands with W, so 123,456 gives "12W". From 100,000,000 up it is hundred-millions
	 * with one decimal and the 亿 suffix.
	 */
	public static String RentMoney2Thround(long money) {
		if (money >= 10000L && money < 100000000L)
			return (money / 10000L) + "W";
		else if (money >= 100000000L) {
			// 250,000,000 becomes 2.5 and prints "2.5亿"; the fixed single decimal makes
			// 100,000,000 print "1.0亿".
			Float f1 = Float.parseFloat(String.valueOf(money));
			f1 = f1 / 100000000L;
			DecimalFormat df = new DecimalFormat("##0.0");
			df.setMaximumFractionDigits(1);
			df.setGroupingSize(0);
			// FLOOR keeps the shown value from exceeding the amount: 199,990,000 gives 1.9999 and
			// prints "1.9亿", not "2.0亿".
			df.setRoundingMode(RoundingMode.FLOOR);
			String n = df.format((double) f1);
			return n + "亿";
		} else {
			return String.valueOf(money);
		}
	}

	/**
	 * The next instance() call builds a fresh object with all defaults; references already held
	 * elsewhere keep the old one.
	 */
	public static void destroy() {
		if (singleton != null) {
			singleton = null;
		}
	}

	private static SelfInfo singleton;

	/**
	 * Only 1,000,000 or more is shortened, to whole ten-thousands: 1,234,567 gives "123W", while
	 * 999,999 prints in full.
	 */
	public static String money2Thround(long money) {
		if (money >= 1000000L) {
			return (money / 10000L) + "W";
		} else {
			return String.valueOf(money);
		}

	}

	/**
	 * Creates the shared object on the first call and returns that same object until destroy runs.
	 */
	public static SelfInfo instance() {
		if (singleton == null) {
			singleton = new SelfInfo();
		}
		return singleton;
	}

	/**
	 * int form with a 10,000 threshold: 15,000 gives "1W", 9,999 prints as is.
	 */
	public static String priMoney2Thround(int money) {
		if (money >= 10000) {
			return (money / 10000) + "W";
		} else {
			return String.valueOf(money);
		}
	}
	/**
	 * 250,000 gives "25W" and 300,000,000 gives "3亿", both truncated to whole units; amounts below
	 * 100,000 print in full.
	 */
	public static String priRentMoney2Thround(long money) {
		if (money >= 100000 && money < 10000000) {
			return (money / 10000) + "W";
		} else if (money >= 100000000) {
			return (money / 100000000) + "亿";
		} else {
			return String.valueOf(money);
		}
	}

	/**
	 * A null map is created first and a missing id counts as 0, so with 3 stored and addnum 2 the
	 * entry becomes 5. A negative addnum lowers the count with no floor.
	 */
	public void addGiftNum(int giftid, int addnum) {
		if (gifts == null)
			gifts = new JSONObject();

		if (gifts != null && gifts instanceof JSONObject) {
			int num = gifts.optInt(String.valueOf(giftid), 0);
			try {
				gifts.put(String.valueOf(giftid), num + addnum);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加道具数量
	 * 
	 * @param toolid
	 *            道具id
	 * @param addnum
	 *            道具数量
	 * @return void
	 */
	public void addToolNum(int toolid, int addnum) {
		// Same steps as addGiftNum, applied to the tools map.
		if (tools == null)
			tools = new JSONObject();

		if (tools != null && tools instanceof JSONObject) {
			int num = tools.optInt(String.valueOf(toolid), 0);
			try {
				tools.put(String.valueOf(toolid), num + addnum);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The argument is looked up as a gift id; a null map or missing id gives 0.
	 */
	public int getGiftNum(int num) {
		if (gifts != null && gifts instanceof JSONObject) {
			return gifts.optInt(String.valueOf(num), 0);
		}

		return 0;
	}

	public String getIcon() {
		return icon;
	}

	public boolean getInGameRoom() {
		return inGameRoom;
	}

	/**
	 * 获取道具个数
	 * 
	 * @param id
	 *            道具id
	 * @return 道具个数
	 */
	public int getToolNum(int id) {
		if (tools != null && tools instanceof JSONObject) {
			return tools.optInt(String.valueOf(id), 0);
		}

		return 0;
	}

	public int getUID() {
		return uid;
	}

	/**
	 * Copies the account fields and returns true only when the response's result is 0. Text that
	 * is not JSON, or a missing or nonzero result, returns false and leaves the fields as they
	 * were, except msg, which is taken from any reply that parses.
	 */
	public boolean parse(String str, boolean fast) {
		try {
			JSONObject jo = new JSONObject(str);
			int result = jo.optInt("result", -1);
			msg = jo.optString("msg");
			if (result == 0) {
				isFast = fast;
				uid = jo.optInt("uid", 0);
				promocode = jo.optString("promocode", "");
				mobile = jo.optString("mobile", "");
				coin = jo.optLong("coin", 0);
				zuan = jo.optInt("gem", 0);
				mlevel = jo.optInt("mlevel", 0);
				glevel = jo.optInt("glevel", 0);
				token = jo.optString("token");
				sex = jo.optInt("sex", 0);
				luck_msg = jo.optString("luck_msg","");
				// 每日登陆奖励
				condays = jo.optInt("condays", 0);
				dayReward = jo.optInt("isget_login_bounty", 0);
				vipReward = jo.optInt("isget_vip_bounty", 0);

				score = jo.optInt("score", 0);

				name = jo.optString("name");
				bank = jo.optInt("bank", 0);
				icon = jo.optString("photo");

				// The reply's ip and port replace the defaults; absent keys give an empty ip and
				// port 0.
				ip = jo.optString("ip");
				port = jo.optInt("port", 0);
				free = jo.optInt("free", 0);

				// These are null when the keys are missing; the checks below swap in empty objects
				// so the count methods always find a map.
				tools = jo.optJSONObject("props");
				gifts = jo.optJSONObject("gifts");
				trans = jo.optJSONObject("trans");

				ad1_dianle = (jo.optInt("ad1", 1) == 1)? true : false;
				ad2_wanpu = (jo.optInt("ad2", 1) == 1)? true : false;
				ad3_youmi = (jo.optInt("ad3", 1) == 1)? true : false;
				if (gifts == null)
					gifts = new JSONObject();

				if (tools == null)
					tools = new JSONObject();

				if (trans == null)
					trans = new JSONObject();

				vt = jo.optInt("vt", 0);
				vip = jo.optInt("vip", 0);

				accu = jo.optInt("accu", 0);
				//首次充值
				first_recharge = jo.optInt("first_recharge",0);
				
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 收到的礼物减少
	 * 
	 * @param giftid
	 *            礼物id
	 * @param reducenum
	 *            送出的个数
	 * @return void
	 */
	public void reduceGiftNum(int giftid, int reducenum) {
		// Subtracts only when the stored count covers the request, so with 2 stored a reduction of
		// 3 leaves 2 unchanged. A null map stays null and nothing changes.
		if (gifts != null) {
			int num = gifts.optInt(String.valueOf(giftid), 0);
			if (gifts != null && num >= reducenum) {
				num -= reducenum;
				try {
					gifts.put(String.valueOf(giftid), num);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setInGameRoom(boolean inGameRoom) {
		this.inGameRoom = inGameRoom;
	}

}
