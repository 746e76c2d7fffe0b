/*
 * Holds the server addresses and request paths in one table. The base URLs are built once from a
 * host read from system properties. Callers form each request URL by appending a path constant to
 * the base named in its trailing comment, as HttpExchange does with MARKET_ADDR. The final fields
 * are fixed when the class loads. The non-final ones are plain static variables that any code can
 * reassign at runtime, which changes the URL for every later caller in the process.
 */
package com.belvavia.zjh.net.http;

public class HttpConfig {
	
	/**
	 * Reads the zjh.host system property and falls back to the literal when it is unset.
	 * DOMAIN_NAME reads the same property, so setting it makes both fields resolve to one host.
	 */
	public static final String IP = System.getProperty("zjh.host", "203.0.113.10");

	/**
	 * Both host fields must stay declared before every field that concatenates them, because Java
	 * runs static initializers in textual order and rejects a forward reference by simple name.
	 */
	public static final String DOMAIN_NAME = System.getProperty("zjh.host", "game-server.example");
	
	public static final String SITE_LIST = "/gw/addr_list"; // 获取后台接口地址
	public static final String ADDR_LIST = "/gw/check";
	/**
	 * Three base URLs on port 19701: the first two are built from DOMAIN_NAME and the last from
	 * IP. The array is neither final nor copied, so any caller can replace its elements.
	 */
	public static String[] ADDRESS = new String[] { "http://" + DOMAIN_NAME + ":19701", "http://" + DOMAIN_NAME + ":19701", "http://" + IP + ":19701" };
	public static String DIZ_URL = "http://" + IP;
	public static int IM_SOCKET_PORT = 19400;
	public static int IM_HTTP_PORT = 19999;
	
	/**
	 * Has the same value as the first two ADDRESS entries but is a separate field, so reassigning
	 * one does not update the other.
	 */
	public static String DEFAULT_URL = "http://" + DOMAIN_NAME + ":19701"; // ABCDE 默认地址
	/**
	 * Unlike the surrounding bases, these three are not derived from IP or DOMAIN_NAME.
	 */
	public static String USER_PRI_PORT_ADDR = ""; // 私人包房业务地址
	public static String LOTTERY_ADDR = ""; // 游戏抽奖业务地址
	public static String MAIN_URL = ""; // main 接口 IP
	public static String WEB_ADDR = "http://" + IP; // 网站地址 IP
	/**
	 * LOGIN_ADDR and TASK_ADDR differ from WEB_ADDR only by port. MARKET_ADDR and WALLET_ADDR
	 * share port 7777 but are separate fields, so each can be reassigned on its own.
	 */
	public static String LOGIN_ADDR = "http://" + IP + ":8888"; // 登录 地址 IP
	public static String TASK_ADDR = "http://" + IP + ":8889"; // 任务系统 IP
	public static String MARKET_ADDR = "http://" + IP + ":7777"; // 市场地址 IP
	public static String WALLET_ADDR = "http://" + IP + ":7777"; // 钱包地址 IP
	public static String IM_ADDR = IP; // im地址 IP
	
	/**
	 * This field is final, so it keeps its IP-based value even if WEB_ADDR or the other non-final
	 * bases are reassigned later.
	 */
	public static final String SMS_MARKET_URL = "http://" + IP + ":8088"; // 短信通道获取地址 IP
	
	/**
	 * Every path starts with a slash, so appending it to a base without a trailing slash gives a
	 * full URL. For example, MARKET_ADDR + EXCHANGE_PRODUCTS gives the IP-based host on port 7777
	 * followed by /exchange/get_products.
	 */
	public static final String REGIST_FAST_URL = "/quick_register"; // 快速注册 ABCDE
	public static final String MODIFY_ICON = "/update_photo";// 修改头像
	public static final String MODIFY_INFO = "/modify_info";// 修改个人信息
	public static final String ACCOUNT_BIND = "/bind_account";// 绑定账号
	public static final String GET_RANK = "/getranks";// 获取排行榜
	public static final String LOGIN_URL = "/login";

	public static final String GET_USER_SHARE_REWARD = "/service/invite_reward";// 分享赠送奖励 <WEB_ADDR>

	public static final String UPDATE_BUY = "/wallet/get_gems";// 兑换信息 <MARKET_ADDR>
	public static final String TOOL_BUY = "/store/buy_prop";// 购买道具 <MARKET_ADDR>
	public static final String MONEY_BUY = "/store/buy_coins";// 购买乐币 <MARKET_ADDR>
	public static final String VIP_BUY_GO = "/store/buy_vip_new";// 购买vip <MARKET_ADDR> 新版
	public static final String VIP_BUY = "/store/buy_vip";// 购买vip <MARKET_ADDR> 旧版

	public static final String PAY_UPDATE = "/service/charge_status";// 更新充值状态 <WEB_ADDR>
	public static final String PAY_SHENFUTONG_SIGN = "/payment/shentong/sign";

	public static final String USER_FEEDBACK = "/service/feedback";// 玩家反馈 <WEB_ADDR>
	
	public static final String SHOP_MARKET = "/wallet/sale_gift"; // 兑换商城 <WALLET_ADDR>
	public static final String SHOP_ZUOJIA = "/wallet/buy_trans"; // 座驾专区置顶等消费 <WALLET_ADDR>
	public static final String SHOP_GOODS_DATA = "/service/goods"; // 道具接口 <WEB_ADDR>

	public static final String MODIFY_PSD = "/update_password";// 修改密码
	public static final String REGIST_URL = "/register";// 注册
	public static final String LOGIN_TYPE_REGIST = "";// 快速注册 A B C D E G
	public static final String FIND_PWD = "/password/retrieve";// 找回密码

	public static final String GET_SMS_CHANNEL = "/get_channel";// 短信通道

	public static final String POST_EXCEPTION_LOG = "/service/excecrash";// 游戏中异常

	public static final String GET_USER_PART_INFO = "/getinfo";// 获取玩家相应的信息 <MAIN_URL>
	public static final String USER_CREATE_PRI_ROOM = "/create_private_room";// 创建私人包房<MAIN_URL>
	public static final String GET_PRI_ROOM = "/get_private_room_list";// 获取私人包房列表<MAIN_URL>
	public static final String GET_PRI_ROOM_RENT = "/get_private_rent";// 获取私人包房费用<MAIN_URL>

	public final static String GET_NOTICE = "/notice/get_notice";// 获取公告<MAIN_URL>

	/**
	 * Unlike the neighbouring paths, GAME_ACTIVITY and GAME_NOTICE are non-final, so they can be
	 * swapped at runtime. GET_NOTICE above is a separate path under a different base.
	 */
	public static String GAME_ACTIVITY = "/service/activity";// 请求游戏活动<WEB>
	public static String GAME_NOTICE = "/service/notice";// 请求游戏公告<WEB>

	public static final String GET_VERIFY_CODE = "/service/mobile/vercode"; // 请求验证码 <WEB_ADDR>
	public static final String BINDE_MOBILE = "/service/mobile/bind"; // 绑定手机 <WEB_ADDR>
	public static final String BINDE_REWARD = "/service/mobile/reward"; // 绑定手机请求奖励 <WEB_ADDR>

	public static final String CHANGE_SECRET = "/account/protection"; // 修改密保 <WEB_ADDR>

	public static final String SEND_GIFT = "/add_gifts"; // 赠送礼物 <MAIN_URL>

	public static final String EXCHANGE_PRODUCTS = "/exchange/get_products";// 请求兑换商城数据 <MARKET_ADDR>
	public static final String EXCHANGE_VERSION = "/exchange/get_version";// 兑换商城版本 <MARKET_ADDR>
	public static final String EXCHANGE_MESSAGE = "/exchange/exchange_product";// 兑换  <MARKET_ADDR>	
	public static final String SHOP_CHONGZHI_Data = "/chongzhi/get_products"; // 充值信息接口 <MARKET_ADDR>
	public static final String SHOP_CHONGZHI_VERSION = "/chongzhi/get_version"; // 充值信息接口 <MARKET_ADDR>

	public static final String LUCKY_TIME_ADDR = "/game/get_lucky_time";// 请求游戏中抽奖次数
	public static final String LUCKY_RESULT = "/game/lucky_draw";// 请求幸运转盘结果
	public static final String SLOT_MAC_RESULT = "/game/get_fruit";// 请求拉霸结果
	public static final String INFORMANT_RESULT = "/service/complaints";// 举报 <WEB_ADDR>

	public static final String UPDATE_GAME_DOWNLOAD = "/service/download/check_update"; // 检查更新 <WEB_ADDR>
	public static final String UPDATE_GAME_DOWNLOAD_HAND = "/download/check_hand";

	public static final String PURSE_DRAWMONEY = "/draw_money";// 取钱 <MARKET_ADDR>
	public static final String PURSE_SAVEMONEY = "/save_money";// 存钱 <MARKET_ADDR>

	public static String ADD_VIPS = "/add_vips"; // 新手vip奖励 <MARKET_ADDR>

	/**
	 * The /mission and /task paths both go to TASK_ADDR. TASK_REWARD and TASK_RECEIVE_REWARD share
	 * a comment but are distinct endpoints.
	 */
	public static final String DAY_REWARD = "/mission/login_bounty"; // 每日奖励 <TASK_ADDR>
	public static final String VIP_REWARD = "/mission/vip_bounty"; // vip每日奖励 <TASK_ADDR>
	public static final String TASK_REWARD = "/mission/get_mission_bounty"; // 领取任务奖励 <TASK_ADDR>
	public static final String TASK_RECEIVE_REWARD = "/task/get_bounty"; // 领取任务奖励<TASK_ADDR>
	public static final String TASK_STATUS = "/task/get_status"; // 领取任务状态<TASK_ADDR>
	public static final String TASK_CHEST = "/mission/get_online"; // 宝箱时间<TASK_ADDR>
	public static final String ACT_LIMITED_TIME = "/activity/pull"; // 限时活动<TASK_ADDR>

	public static final String BANK_BUZHU = "/mission/subsidy"; // 银行破产补助<TASK_ADDR>

	public static final String MONEYTREE_CHECK = "/tree/get_money_tree"; // 查询摇钱树<TASK_ADDR>
	public static final String MONEYTREE_HARVEST = "/tree/harvest_money";// 收取金币

	public static final String HTTP_MARKET_GOLDLIST = "/service/trading/get_coins_list"; // 游戏市场列表<WEB_ADDR>
	public static final String HTTP_MARKET_SELLGOLD = "/service/trading/sell_coins";// 出售乐币<WEB_ADDR>
	public static final String HTTP_TRADING_BUY_GOLD = "/service/trading/buy_coins";// 购买乐币<WEB_ADDR>
	public static final String HTTP_TRADING_CANCEL_GOLD = "/service/trading/off_coins"; // 取消出售<WEB_ADDR>
	
	public static final String HTTP_TRADING_ZUOJIALIST = "/service/transactions/get_trans_list"; // 座驾转让列表<WEB_ADDR>
	public static final String HTTP_TRADING_SELL_ZUOJIA = "/service/transactions/sell_trans";// 出售座驾<WEB_ADDR>
	public static final String HTTP_TRADING_BUY_ZUOJIA = "/service/transactions/buy_trans";// 购买座驾<WEB_ADDR>
	public static final String HTTP_TRADUBF_CANCEL_ZUOJIA = "/service/transactions/off_trans"; // 取消出售<WEB_ADDR>

	/**
	 * iconPre ends with a slash, unlike the other paths, so it prefixes a further segment rather
	 * than ending a URL. It and the friend and IM paths below are non-final statics.
	 */
	public static String iconPre = "/image/";
	public static String GET_FRIEND_INFO = "/friendinfo";// 好友信息
	public static String USE_TRAN = "/usetran";
	public static String GET_FRIENDS = "/im/friend";// 拉去好友列表
	public static final String GET_RANK_STARS = "/rank/getrank_stars";//天才少年榜
	public static final String GET_RANK_MORAL = "/rank/getrank_renpin";//人品大奖
	public static final String GET_RANK_SUPERIOR = "/rank/getrank_coins";//土豪榜

	public static String GET_USER_STATUS = "/im/status";// 好友在线状态
	
	// wallet 测试地址
	public static String TEST_BUY = "http://192.168.1.2:7777";
}
