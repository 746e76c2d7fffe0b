/*
 * Stores and reads the game's persistent settings and cached data in the app's default
 * SharedPreferences, which is fetched again from the GameApp instance on every call. The values
 * fall into groups: login credentials and flags, audio and brightness settings, server addresses
 * with a version number, shop and ranking caches that each pair with a timestamp or version, and
 * day/hour markers for system messages and timed activities. Every setter writes with commit(), so
 * the write runs synchronously on the calling thread and its success result is discarded. The
 * per-key defaults in the getters decide what callers see before anything has been saved.
 */
package com.tortator.util;

import android.preference.PreferenceManager;

import com.tortator.GameApp;

public class SharedPreferenceUtil {
	
	/**第一次打开游戏*/
	public static final String ISFRIST = "isfrist";
	
	/**
	 * Key for the remember-password flag; getPsdRemember defaults to true, so remembering stays on
	 * until setPsdRemember(false) is saved.
	 */
	public static final String PSD_REMEMBER = "psd_remember";
	public static final String PEOPLE_RANK = "PEOPLE_RANKING";
	
	/**
	 * Keys for the account and password pair that saveLastLogin writes together; their getters
	 * return an empty string when nothing is stored.
	 */
	public static final String LAST_ACCOUNT = "account";
	public static final String LAST_PSD 	= "password";
	
	/**
	 * A separate pair used by saveFastLogin, kept apart from LAST_ACCOUNT and LAST_PSD so that
	 * both logins can be stored at the same time.
	 */
	public static final String FAST_ACCOUNT = "fast_acc";
	public static final String FAST_PSD = "fast_psd";
	
	/**自动登录**/
	public static final String AUTO_LOGIN = "auto_login";
	
	/**
	 * These key strings are also written as literals in the address, version, shop, message and
	 * activity accessors below, so renaming a constant here does not change the key those methods
	 * use.
	 */
	public static final String ADDRESS_VERSION = "ADDRESS_VERSION";
	public static final String IM_ADDR = "IM_ADDR";
	public static final String LOGIN_ADDR = "LOGIN_ADDR";
	public static final String MAIN_ADDR = "MAIN_ADDR";
	public static final String MARKET_ADDR = "MARKET_ADDR";
	public static final String PAY_ADDR = "PAY_ADDR";
	public static final String TASK_ADDR = "TASK_ADDR";
	public static final String WALLET_ADDR = "WALLET_ADDR";
	public static final String MUSIC_ADDR = "music_addr";
	
	/**
	 * Day and year are stored as strings by setMarketPopDay and setMarketPopYear, even though
	 * those setters take longs.
	 */
	public static final String MRARKET_POP_DAY = "market_pop_day";
	public static final String MRARKET_POP_YEAR = "market_pop_year";
	public static final String SHOP_CHONGZHI_KEY = "shop_CHONGZHI_key";
	public static final String SHOP_GOODS_VERSION = "shop_goods_version";
	public static final String SHOP_PAYMENT_VERSION = "shop_payment_version";
	
	public static final String SYSTEM_MSG = "system_msg";
	public static final String SYSTEM_MSG_DAY = "SYSTEM_MSG_DAY";
	public static final String SYSTEM_MSG_HOUR = "SYSTEM_MSG_HOUR";
	
	/**
	 * The timed-activity payload and its day and hour markers; the markers are stored as strings
	 * and parsed to int when read.
	 */
	public static final String TIME_ACT = "time_act";
	public static final String TIME_ACT_DAT = "time_act_day";
	public static final String TIME_ACT_HOUR = "time_act_hour";
	
	/**
	 * Private audio keys, reachable only through the accessors below; both switches default to on
	 * and both volumes default to 99.
	 */
	private static String musicSwitchKey = "yinyue";//背景音乐开关
	private static String musicVolumeKey = "yinyueyinliang";//背景音乐音量调节
	
	private static String soundSwitchKey = "yinxiao";//游戏音效开关
	private static String soundVolumeKey = "yinxiaoyinliang";//游戏音效音量调节
	
	public static final String PEOPLE_RANKING_TIME = "people_ranking_time";
	
	/**
	 * Each ranking key here, and PEOPLE_RANK, caches a ranking as a string, and its matching time
	 * key holds a long that reads as 0 when unset.
	 */
	public static final String GOLD_RANK ="GOLD_RANK";
	public static final String NEW_PEOPLE_RANKING = "new_people_ranking";
	public static final String RECHARGE_RANKING = "recharge_ranking";
	
	public static final String GOLD_RANK_TIME ="GOLD_RANK_TIME";
	public static final String NEW_PEOPLE_TIME = "new_people_time";
	public static final String RECHARGE_RANKING_TIME = "recharge_ranking_time";
	
	public static boolean getPsdRemember(){
		// Defaults to true, so a fresh install treats the password as remembered.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getBoolean(PSD_REMEMBER, true);
	}
	public static void setPsdRemember(boolean remember){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putBoolean(PSD_REMEMBER, remember).commit();
	}
	public static String getGoldRanking(){
		// Returns null rather than an empty string when no ranking has been cached.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(GOLD_RANK, null);
	}
	
	public static void setGoldRanking(String value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(GOLD_RANK, value).commit();
	}
	
	public static long getGoldPankingTime(){
		// A result of 0 means no gold ranking time has been saved yet.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getLong(GOLD_RANK_TIME, 0);
	}
	
	public static void setGoldPankingTime(long value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putLong(GOLD_RANK_TIME, value).commit();
	}
	
	
	public static String getNewStart(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(NEW_PEOPLE_RANKING, null);
	}
	
	public static void setNewStart(String value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(NEW_PEOPLE_RANKING, value).commit();
	}
	
	public static long getNewStartTime(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getLong(NEW_PEOPLE_TIME, 0);
	}
	
	public static void setNewStartTime(long value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putLong(NEW_PEOPLE_TIME, value).commit();
	}

	public static String getPechargeRanking(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(RECHARGE_RANKING, null);
	}
	
	public static void setPechargeRanking(String value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(RECHARGE_RANKING, value).commit();
	}
	
	public static long getPechargeRankingTime(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getLong(RECHARGE_RANKING_TIME, 0);
	}
	
	public static void setPechargeRankingTime(long value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putLong(RECHARGE_RANKING_TIME, value).commit();
	}
	public static String getLastAcc(){
		// Uses an empty-string default, unlike the ranking getters, so the result is never null
		// when the key is absent.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(LAST_ACCOUNT, "");
	}
	public static String getFastAcc(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(FAST_ACCOUNT, "");
	}
	
	public static String getPeopleRanking(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(PEOPLE_RANK, null);
	}
	
	public static void setPeopleRank(String value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(PEOPLE_RANK, value).commit();
	}
	
	public static long getPeopleRankingTime(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getLong(PEOPLE_RANKING_TIME, 0);
	}
	
	public static void setPeopleRankingTime(long value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putLong(PEOPLE_RANKING_TIME, value).commit();
	}
	
	public static String getLastPsd(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(LAST_PSD, "");
	}
	
	public static String getFastPsd(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString(FAST_PSD, "");
	}
	
	public static void saveLastLogin(String account,String password){
		// Account and password are committed in two separate edits, which means two distinct
		// synchronous writes rather than one.
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(LAST_ACCOUNT, account).commit();
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(LAST_PSD, password).commit();
	}

	public static void saveFastLogin(String account,String password){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(FAST_ACCOUNT, account).commit();
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString(FAST_PSD, password).commit();
	}
	
	public static void setAutoLogin(boolean isAuto){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putBoolean(AUTO_LOGIN, isAuto).commit();
	}
	public static boolean getAutoLogin(){
		// Auto login stays off until setAutoLogin(true) is saved.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getBoolean(AUTO_LOGIN, false);
	}
	
	/**获取背景音乐的开关
	 * true：开启 false：关闭
	 */
	public static boolean getYinyueValue(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getBoolean(musicSwitchKey, true);
	}
	
	/**获取背景音乐的音量
	 */
	public static int getYinyueYinLiangValue(){
		// Returns 99 until a music volume has been saved.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getInt(musicVolumeKey, 99);
	}
	
	/**存储背景音乐开关
	 * @param isOpenYinYue true则打开背景音乐  false则关闭
	 */
	public static void saveYinyueValue(boolean isOpenYinYue){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putBoolean(musicSwitchKey, isOpenYinYue).commit();
	}
	
	/**背景音乐设置音量
	 */
	public static void saveYinyueYingLiangValue(int value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putInt(musicVolumeKey, value).commit();
	}
	
	public static boolean getYinxiaoValue(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getBoolean(soundSwitchKey,true);
	}
	/**获取游戏音效的音量
	 */
	public static int getYinXiaoYinLiangValue(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getInt(soundVolumeKey,99);
	}
	
	public static void saveYinxiaoValue(boolean flag){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putBoolean(soundSwitchKey, flag).commit();
	}
	
	/**存储游戏音效音量，同时记为旧音量
	 */
	public static void saveYinxiaoYingLiangValue(int value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putInt(soundVolumeKey, value).commit();
		// Keeps the old-volume key in step with every ordinary volume change, so a later
		// setYinxiaoYingliangOld restores the user's latest choice.
		saveYinxiaoYingLiangValueOld(value);
	}
	
	/**
	 * Writes only the current sound volume and leaves the old-volume key untouched.
	 * setYinxiaoYingliangZero and setYinxiaoYingliangOld rely on this, so muting does not
	 * overwrite the value that will be restored.
	 */
	public static void saveYinxiaoYingLiangValue(int value,boolean flag){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putInt(soundVolumeKey, value).commit();
	}
	
	/**
	 * getBrightness returns 100 when no brightness has been saved.
	 */
	private static String brightnessKey="liangdu";
	public static void saveBrightness(int value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putInt(brightnessKey, value).commit();
	}
	
	public static int getBrightness(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getInt(brightnessKey, 100);
	}
	
	public static void saveYinxiaoYingLiangValueOld(int value){
		// The old-volume key is a literal with no matching constant.
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putInt("yingliangold", value).commit();
	}
	
	public static int getYinxiaoYingLiangValueOld(){
		// If no old volume was ever saved, the current sound volume is returned instead, so
		// restoring leaves the volume as it is; when nothing at all has been saved, both fall back
		// to 99.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getInt("yingliangold", getYinXiaoYinLiangValue());
	}
	/**
	 * Mutes sound effects while remembering the level. For example, with a volume of 60, the old
	 * key becomes 60 and the volume becomes 0.
	 */
	public static void setYinxiaoYingliangZero(){
		// The old value must be saved before the volume is zeroed; doing the two steps the other
		// way round would record 0 as the volume to restore.
		saveYinxiaoYingLiangValueOld(getYinXiaoYinLiangValue());
		saveYinxiaoYingLiangValue(0,true);
	}
	
	/**
	 * Reverses setYinxiaoYingliangZero. Continuing the example, it reads 60 from the old key and
	 * writes it back as the current volume.
	 */
	public static void setYinxiaoYingliangOld(){
		int volume=getYinxiaoYingLiangValueOld();
		saveYinxiaoYingLiangValue(volume,true);
	}
	
	/**第一次打开游戏*/
	public static boolean IsFrist(){
		// Stays true until saveNoFrist is committed, so it reports a first launch on a fresh
		// install or after the app's stored preferences are cleared.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getBoolean(ISFRIST, true);
	}
	
	/**存储为已打开*/
	public static void saveNoFrist(){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putBoolean(ISFRIST, false).commit();
	}
	
	/**
	 * 获取主页地址
	 */
	public static String getMainAddress() {
		// Server addresses default to an empty string when none has been stored.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("MAIN_ADDR", "");
	}
	
	/**
	 * 设置主页地址
	 */
	public static void setMainAddr(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("MAIN_ADDR", addr).commit();
	}
	
	/**
	 * 获取登陆地址
	 */
	public static String getLoginAddress() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("LOGIN_ADDR", "");
	}
	
	/**
	 * 设置登陆地址
	 */
	public static void setLoginAddr(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("LOGIN_ADDR", addr).commit();
	}
	
	/**
	 * 获取支付地址
	 */
	public static String getPayAddress() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("PAY_ADDR", "");
	}
	
	/**
	 * 设置支付地址
	 */
	public static void setPayAddr(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("PAY_ADDR", addr).commit();
	}
	
	/**
	 * 获取钱包地址
	 */
	public static String getWalletAddress() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("WALLET_ADDR", "");
	}
	
	/**
	 * 设置钱包地址
	 */
	public static void setWalletAddr(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("WALLET_ADDR", addr).commit();
	}
	
	/**
	 * 获取任务地址
	 */
	public static String getTaskAddress() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("TASK_ADDR", "");
	}
	
	/**
	 * 设置任务地址
	 */
	public static void setTaskAddr(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("TASK_ADDR", addr).commit();
	}
	
	/**
	 * 获取商城地址
	 */
	public static String getMarketAddress() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("MARKET_ADDR", "");
	}
	
	/**
	 * 设置商城地址
	 */
	public static void setMarketAddr(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("MARKET_ADDR", addr).commit();
	}
	
	/**
	 * 获取与服务器的长连接IM_Server地址
	 */
	public static String getImAddress() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("IM_ADDR", "");
	}
	
	/**
	 * Returns the part before the first colon of the IM address, so "host:9000" gives "host"; an
	 * empty address or one with no colon comes back whole.
	 */
	public static String getImIp() {
		String addr = getImAddress();
		String ip = addr.split(":")[0];
		return ip;
	}
	
	/**
	 * Parses the part after the first colon, so "host:9000" gives 9000. An empty address or one
	 * with no colon splits into a single element, so indexing [1] throws
	 * ArrayIndexOutOfBoundsException; a non-numeric port makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static int getImPort() {
		String addr = getImAddress();
		String temp = addr.split(":")[1];
		int port = Integer.parseInt(temp);
		return port;
	}
	
	/**
	 * 设置与服务器的长连接IM_Server地址
	 */
	public static void setImAddr(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("IM_ADDR", addr).commit();
	}
	
	/**
	 * 获取版本号
	 */
	public static int getVersionAddress() {
		// Returns -1 when no address version has been stored.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getInt("ADDRESS_VERSION", -1);
	}
	
	/**
	 * 设置版本号
	 */
	public static void setVersionAddr(int version) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putInt("ADDRESS_VERSION", version).commit();
	}
	
	/**
	 * 获取支付数据版本号 shop_payment_version
	 */
	public static String getPaymentVersion() {
		// Payment and goods versions are stored as strings and default to "1".
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("shop_payment_version", "1");
	}
	
	public static void setPaymentVersion(String version) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("shop_payment_version", version).commit();
	}
	
	/**
	 * 获到商品数据版本号 shop_goods_version
	 */
	public static String getGoodsVersion() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("shop_goods_version", "1");
	}
	
	public static void setGoodsVersion(String version) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("shop_goods_version", version).commit();
	}
	//music_addr
	public static String getMusicPre(){
		// Falls back to a built-in default prefix until setMusicAddr stores one.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("music_addr", "http://assets.example/music/");
	}
	public static void setMusicAddr(String addr){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("music_addr", addr).commit();
	}
	public static String getMarketPopDay(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("market_pop_day", "0");
	}
	public static void setMarketPopDay(long addr){
		// The long is turned into a string with addr+"" before it is stored, so getMarketPopDay
		// returns its decimal text, or "0" if nothing was ever set.
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("market_pop_day",addr+"").commit();
	}
	public static String getMarketPopYear(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("market_pop_year", "0");
	}
	public static void setMarketPopYear(long addr){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("market_pop_year",addr+"").commit();
	}
	public static String getMarketPopData(){
		// Returns null when nothing is stored under this key.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("shop_CHONGZHI_key", null);
	}
	public static void setMarketPopData(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("shop_CHONGZHI_key", addr).commit();
	}
	
	public static String getSysMsg(){
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("system_msg", null);
	}
	/**系统消息 
	 * @param addr存储数据
	 */
	public static void setSysMsg(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("system_msg", addr).commit();
	}
	/**系统消息 消息存入天数
	 * SYSTEM_MSG_DAY
	 */
	public static void setSysMsgDay(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("SYSTEM_MSG_DAY", addr).commit();
	}
	/**系统消息 小时获取数据小时
	 */
	public static void setSysMsgHour(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("SYSTEM_MSG_HOUR", addr).commit();
	}
	/**
	 * 系统消息  小时
	 */
	public static int getSysMsgHour(){
		// The hour is stored as a string and parsed here. An unset value gives 0, and a stored
		// value that is not an integer makes Integer.parseInt throw NumberFormatException.
		return Integer.parseInt( PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("SYSTEM_MSG_HOUR", "0"));
	}
	/**
	 * 系统消息 天  存入天数
	 */
	public static int getSysMsgDay(){
		// Parsed the same way as getSysMsgHour, so after setSysMsgDay("12") this returns 12.
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("SYSTEM_MSG_DAY", "0"));
	}
	/**限时活动  消息存入天数
	 * time_act_day
	 */
	public static void setTimeActDay(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("time_act_day", addr).commit();
	}
	/**限时活动    小时获取数据小时
	 */
	public static void setTimeActHour(String addr) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("time_act_hour", addr).commit();
	}
	/**
	 *限时活动    小时
	 */
	public static int getTimeActHour(){
		// Parsed like getSysMsgHour, with 0 when unset.
		return Integer.parseInt( PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("time_act_hour", "0"));
	}
	/**
	 * 限时活动   天  存入天数
	 */
	public static int getTimeActDay(){
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("time_act_day", "0"));
	}
	
	/**限时活动的参数
	 * @param value
	 */
	public static void setTimeAct(String value){
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putString("time_act", value).commit();
	}
	public static String getTimeAct(){
		// Returns null until setTimeAct stores a value.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getString("time_act", null);
	}
	
	/**获取排行版本
	 */
	public static int getRankVersion(String rankID){
		// The caller-supplied rankID is used directly as the key, in the same preferences file as
		// every other key here; -2 marks a rank that has no stored version.
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).getInt(rankID, -2);
	}
	
	public static void setRankVersion(String rankID,int version){
		// The value is stored as an int, so if rankID matches a key that already holds a string or
		// boolean here, that key's own getter would throw ClassCastException.
		PreferenceManager.getDefaultSharedPreferences(GameApp.instance()).edit().putInt(rankID,version).commit();
	}
	
}
