/*
 * Payment constants: server paths for orders and recharge options, int codes for where a purchase
 * starts, and string keys for payment channels.
 */
package com.belvavia.zjh.pay;

/**
 * Interface fields are implicitly final, so none of these values can be reassigned.
 */
public interface PayConfig {
	//获取订单
	public static String get_order = "/payment/get_order";
	//获取充值button
	public static String vsofo_pay = "/payment/vsofopay";
	
	
	
	//商店购买
	public static int SHOP_BUY = 0;
	//房间快速购买
	public static int ROOM_QUICK_BUY = 1;
	//大厅购买
	public static int HALL_BUY = 2;
	//支付宝
	public static String alipay = "alipay";
	//借记卡
	public static String alidebit = "alidebit";
	//贷记卡
	public static String alicredit = "alicredit";
	//联通
	public static String liantong = "liantong";
	//移动
	public static String yidong = "yidong";
	//游戏点卡
	public static String gamecard = "gamecard";
}
