/*
 * Creates payment orders for the current user and applies recharge results that the server
 * confirms to the local SelfInfo profile. getOrder posts a JSON body to the payment endpoint, and
 * createOrder runs it on an AsyncTaskNet worker; when the reply carries an order id, startPay
 * receives it. The wapPay overloads launch WapActivity with the purchase details as intent extras.
 * After a payment, each updateUser variant asks the server for the outcome on a worker thread,
 * adds the returned increments to SelfInfo and refreshes whichever known activity it was given.
 * The static orderId and req_num are shared by every call.
 */
package com.belvavia.zjh.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.SystemClock;
import android.widget.Toast;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.net.http.HttpSender;
import com.tortator.util.Base64Coder;
import com.tortator.util.DeviceInfo;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.WapActivity;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpMarket;
import com.belvavia.zjh.pop.CommTipPop;

import org.json.JSONObject;

public class PayUtil {

	/**
	 * Reset to zero when a check through updateUser(Activity, String) credits coins or gems. When
	 * nothing is credited it is incremented and then reset by the else branch.
	 */
	public static int req_num = 0;

	public static void payInit(ActMain act) {
	}

	protected static void startPay(final Activity activity, String orderid) {
		// Shows the order id in a long toast. createOrder calls this once the server returns a
		// non-empty id.
		Toast.makeText(activity, "启动支付" + orderid, Toast.LENGTH_LONG).show();
	}

	public static void toQuickPay(final Activity activity, final int buyType) {
	}

	public static void toMMsPay(final Activity activity) {
	}

	public static void wapPay(Activity act, int amount, String goods,
			String type, int buyType) {
		int uid = SelfInfo.instance().getUID();
		// The order id is the number of milliseconds since boot, written as text. For example,
		// 987654 becomes "987654". It overwrites the shared orderId on every call.
		orderId = "" + SystemClock.elapsedRealtime();
		Intent intent = new Intent();
		intent.setClass(act, WapActivity.class);
		intent.putExtra("gameid", "0001");
		intent.putExtra("buyer", uid + "");
		intent.putExtra("goods", goods);
		intent.putExtra("version", getAppVersion(act));
		// The int overload sends whole amounts, so 6 becomes "6".
		intent.putExtra("money", amount + "");
		intent.putExtra("ptype", type);
		intent.putExtra("orderid", orderId);
		// param is the Base64 form of this JSON. If building it throws, the extra is left out but
		// the activity still starts.
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("unionid", DeviceInfo.instance().unionid);
			json.put("imei", DeviceInfo.instance().imei);
			json.put("buyType", buyType);
			LogUtil.e("info ", json.toString());
			intent.putExtra("param", Base64Coder.encodeString(json.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result comes back to act's onActivityResult with request code 4.
		act.startActivityForResult(intent, 4);
	}

	/**
	 * Returns the installed versionCode, or 0 when the package lookup throws.
	 */
	public static int getAppVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		int version = 0;
		try {
			PackageInfo packageInfo = manager.getPackageInfo(
					context.getPackageName(), 0);
			version = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Holds the id from the latest wapPay call, whichever overload made it.
	 */
	public static String orderId = "";

	/**
	 * 获取订单
	 */
	public static String getOrder(double money, int goods, String paymethod,
			int buyType) {
		// Returns the raw response text, or null if any step throws. createOrder passes its
		// createType and goods arguments into the goods and paymethod slots.
		String url = HttpConfig.WEB_ADDR + "/payment/get_order";
		String rst = null;
		try {
			int uid = SelfInfo.instance().getUID();
			JSONObject json = new JSONObject();
			json.put("gameid", 1);
			json.put("buyer", uid + "");
			json.put("goods", goods);
			// A double is turned into text as Java prints it, so 6 is sent as "6.0".
			json.put("money", money + "");
			json.put("paymethod", paymethod);
			json.put("pv", 3);
			json.put("unionid", DeviceInfo.instance().unionid);
			json.put("buyType", buyType);
			rst = HttpSender.post(url, null, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rst;
	}

	public static String newOrder(double money, int goods,
			String paymethod, int buyType) {
		// Builds and posts the same request as getOrder, with the same fields and endpoint.
		String url = HttpConfig.WEB_ADDR + "/payment/get_order";
		String rst = null;
		try {
			int uid = SelfInfo.instance().getUID();
			JSONObject json = new JSONObject();
			json.put("gameid", 1);
			json.put("buyer", uid + "");
			json.put("goods", goods);
			json.put("money", money + "");
			json.put("paymethod", paymethod);
			json.put("pv", 3);
			json.put("unionid", DeviceInfo.instance().unionid);
			json.put("buyType", buyType);
			rst = HttpSender.post(url, null, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rst;
	}

	/**
	 * wap支付方式
	 */
	public static void wapPay(Activity act, double amount, String goods,
			String type, int buyType) {
		// Same extras as the int overload, except money comes from a double. For example, 6 is
		// sent as "6.0".
		int uid = SelfInfo.instance().getUID();
		orderId = "" + SystemClock.elapsedRealtime();
		Intent intent = new Intent();
		intent.setClass(act, WapActivity.class);
		intent.putExtra("gameid", "0001");
		intent.putExtra("buyer", uid + "");
		intent.putExtra("goods", goods);
		intent.putExtra("money", amount + "");
		intent.putExtra("ptype", type);
		intent.putExtra("version", getAppVersion(act));
		intent.putExtra("orderid", orderId);
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("unionid", DeviceInfo.instance().unionid);
			json.put("imei", DeviceInfo.instance().imei);
			json.put("buyType", buyType);
			LogUtil.e("info ", json.toString());
			intent.putExtra("param", Base64Coder.encodeString(json.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		act.startActivityForResult(intent, 4);
	}

	public static void updateUser(final Activity act, final String orderID) {
		AsyncTaskEneity action = new AsyncTaskNet.AsyncTaskEneity() {
			public String onThreadRun() {
				try {
					// Waits 500 ms on the worker thread before asking the server for the result of
					// orderID.
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return HttpMarket.RechargeUpdate(orderID);
			}

			public void onAfterUIRun(String rst) {
				try {
					JSONObject json = new JSONObject(rst);
					// A reply without result counts as failure, because the default is 1.
					int result = json.optInt("result", 1);
					if (result == 0) {
						// A missing increment counts as 0. The accu, gems, coins and price values
						// read nearby do not change the profile.
						int add_coins = json.optInt("add_coins", 0);
						int add_gems = json.optInt("add_gems", 0);
						int add_accus = json.optInt("add_accus", 0);
						int newAccu = json.optInt("accu", -1);
						int newGems = json.optInt("gems", -1);
						int newCoins = json.optInt("coins", -1);
						int vip = json.optInt("vip", -1);
						int score = json.optInt("score", 0);
						if (score > 0) {// 同步积分
							SelfInfo.instance().score = score;
						}

						// 更新道具信息
						SelfInfo.instance().tools = json.getJSONObject("props");

						// props has already been read with getJSONObject, which throws when the
						// key is absent. A reply without props therefore goes to the catch and
						// credits nothing.
						int price = json.optInt("price", 0);
						// vip is replaced only when the reply has a positive value. The -1 default
						// keeps the current level.
						if (vip > 0) {
							SelfInfo.instance().vip = vip;
						}
						// These are increments, not totals. For example, coin 1000 with add_coins
						// 500 becomes 1500.
						SelfInfo.instance().coin += add_coins;
						SelfInfo.instance().zuan += add_gems;
						SelfInfo.instance().accu += add_accus;

						// For ActMain the refresh goes through the static ActMain.instance, not
						// through act.
						if (act != null && act instanceof ActMain) {
							ActMain.instance.updateUMoney();
							LogUtil.d("actmain", "ActMain add_coins:"
									+ add_coins + " add_gems:" + add_gems
									+ " add_accus:" + add_accus);
						} else if (act != null && act instanceof ActGameLand) {
							// In a game room, the user's seat is set to the new coin total, and
							// the increment alone is sent over the socket.
							ActGameLand ac = (ActGameLand) act;
							ac.manager.seats.getSelf().setUserMoney(
									SelfInfo.instance().coin);
							ac.socket.sendUpdateMoney(add_coins);
							LogUtil.d("actmain", "ActGameLand  add_coins:"
									+ add_coins + " add_gems:" + add_gems
									+ " add_accus:" + add_accus);
						} else if (act != null
								&& act instanceof DiceActivity) {
							((DiceActivity) act).updateUMoney(add_coins);
							LogUtil.d("actmain","ActBaseDic add_coins:"+add_coins+" add_gems:"+add_gems+" add_accus:"+add_accus);
						} else if (act != null && act instanceof ActMain) {
							ActMain ac = (ActMain) act;
							ac.updateUMoney();
							LogUtil.d("actmain", "==ActMain add_coins:"
									+ add_coins + " add_gems:" + add_gems
									+ " add_accus:" + add_accus);

						}

						// A confirmation popup appears only when coins or gems were credited.
						// Otherwise the counter logic below runs.
						if (add_coins > 0 || add_gems > 0) {
							PayUtil.req_num = 0;
							String info = json.optString("info",
									"亲,购买金币或钻石成功.如果未更新.请尝试重新登陆刷新");
							new CommTipPop(act, info, true).show();
						} else {
							PayUtil.req_num++;
							if (PayUtil.req_num <= 0) {
								Thread.sleep(1000);
								updateUser(act, orderID);
							} else {
								PayUtil.req_num = 0;
							}

						}
					} else {
						// The failure popup is skipped when the activity is null or finishing.
						if (act != null && !act.isFinishing()) {
							String info = json.optString("info",
									"更新金币数据失败或充值失败.\n请尝试重新登陆刷新.");
							new CommTipPop(act, info, true).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		String title = "正在检查支付结果,请稍候...";
		// The title is shown while the worker runs. onAfterUIRun then handles the reply.
		AsyncTaskNet.start(act, title, true, action);
	}

	public static void updateUser(final Activity act,
			final String orderID, final int amount, final int type) {
		AsyncTaskEneity action = new AsyncTaskNet.AsyncTaskEneity() {
			public String onThreadRun() {
				try {
					// This variant waits 400 ms. It then sends orderID, amount and type through
					// requst_add_coin instead of RechargeUpdate.
					Thread.sleep(400);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return HttpMarket.requst_add_coin(orderID, amount, type);
			}

			public void onAfterUIRun(String rst) {
				try {
					JSONObject json = new JSONObject(rst);
					int result = json.optInt("result", 1);
					if (result == 0) {
						int add_coins = json.optInt("add_coins", 0);
						int add_gems = json.optInt("add_gems", 0);
						int add_accus = json.optInt("add_accus", 0);
						int newAccu = json.optInt("accu", -1);
						int newGems = json.optInt("gems", -1);
						int newCoins = json.optInt("coins", -1);
						int vip = json.optInt("vip", -1);
						int price = json.optInt("price", 0);
						int score = json.optInt("score", 0);
						if (score > 0) {// 同步积分
							SelfInfo.instance().score = score;
						}
						// 更新道具信息
						SelfInfo.instance().tools = json.getJSONObject("props");
						// As above, a reply without props has already thrown before this point, so
						// nothing is credited.
						if (vip > 0) {
							SelfInfo.instance().vip = vip;
						}
						SelfInfo.instance().coin += add_coins;
						SelfInfo.instance().zuan += add_gems;
						SelfInfo.instance().accu += add_accus;
						// Any activity other than the three named types is cast to ActMain. For
						// another type or a null act, that call throws after the profile has been
						// credited, and the catch absorbs it.
						if (act != null && act instanceof ActMain) {
							ActMain.instance.updateUMoney();
						} else if (act != null && act instanceof ActGameLand) {
							ActGameLand ac = (ActGameLand) act;
							ac.manager.seats.getSelf().setUserMoney(
									SelfInfo.instance().coin);
							ac.socket.sendUpdateMoney(add_coins);
						} else if (act != null && act instanceof DiceActivity){
							((DiceActivity) act).updateUMoney(add_coins);
						} else {
							((ActMain)act).updateUMoney();
						}
						// Unlike the other variant, no counter is touched when nothing is
						// credited.
						if (add_coins > 0 || add_gems > 0) {
							String info = json.optString("info",
									"恭喜您,购买成功.如果未及时更新.请尝试重新登陆刷新");
							new CommTipPop(act, info, true).show();
						}
					} else {
						// The failure popup is shown only while the activity is alive.
						if (act != null && !act.isFinishing()) {
							String info = json.optString("info",
									"充值失败或更新金币数据.\n请尝试重新登陆刷新.");
							new CommTipPop(act, info, true).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		String title = "正在检查支付结果, 请稍候...";
		AsyncTaskNet.start(act, title, true, action);
	}

	public static void createOrder(final Activity act, final double money,
			final int createType, final String goods, final int buyType) {
		AsyncTaskEneity action = new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {

				String rst = null;
				try {
					// getOrder itself returns null on errors, so this catch only covers what
					// escapes it.
					rst = PayUtil.getOrder(money, createType, goods, buyType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return rst;
			}

			public void onAfterUIRun(String data) {
				try {
					// A null reply means the request failed on the worker. The same failure toast
					// is shown as for a rejected order.
					if (data == null) {
						Toast.makeText(act, "服务器异常, 下单失败",
								Toast.LENGTH_LONG).show();
						return;
					}
					JSONObject json = new JSONObject(data);
					int result = json.optInt("result", 1);
					String orderID = json.optString("orderid", "");
					// Both conditions must hold: result 0 and a non-empty orderid. A reply missing
					// either one gets the failure toast.
					if (result == 0 & orderID.equals("") == false) {
						PayUtil.startPay(act, orderID);
					} else {
						Toast.makeText(act, "服务器异常, 下单失败",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Starts with no title, unlike the updateUser checks.
		AsyncTaskNet.start(act, null, true, action);
	}
}
