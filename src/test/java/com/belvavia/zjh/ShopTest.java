/*
 * Drives the hall's shop tabs, recharge centre, offer pops, gold trading market, purse and quick
 * store through their real views under Robolectric, with StandInServer answering. The view helpers
 * search every window that WindowManagerGlobal holds, newest first, so a popup or dialog over the
 * hall is found before the hall's own views. click() and row() idle the looper afterwards so the
 * server's replies land. Each test begins with Host.toHall() and relies on its starting balance of
 * 500000 coins and 20 gems, reading state back from SelfInfo and from the hall's money and gem
 * labels.
 */
package com.belvavia.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.belvavia.zjh.entity.SelfInfo;

import standin.StandInServer;

/**
 * The hall's money jobs against the stand-in, as a user drives them: the shop's tabs, the recharge
 * centre, the first-recharge and discount pops, the gold trading market, the purse and the quick store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

	/**
	 * Starts the server without setting Host.clock first, unlike LotteryTest.
	 */
	@BeforeClass
	public static void server() throws Exception {
		Host.startServer();
	}

	/**
	 * Set by each test from Host.toHall(). click() uses its resources for its failure message and
	 * balances() reads its labels, so it must be set before either is called.
	 */
	static ActMain hall;

	/** Each shop tab from the goods list; buys move the shop's and the hall's balances. */
	@Test
	public void shopTabsBuyAndBalancesFollow() throws Exception {
		hall = Host.toHall();
		click(R.id.hall_market);
		// Waits for the goods tab's adapter to hold four rows before a row is tapped.
		assertTrue(count(R.id.inc_market_tab1, 4));
		// gems are bought with money: the recharge centre opens for the item
		row(R.id.inc_market_tab1, 3, R.id.gems_btn_layout);
		assertTrue(waitShown(R.id.paymentGridView));
		assertEquals("1000钻石", text(R.id.productnameView));
		click(R.id.closeButton);

		// coins for gems: 10万 for 10 of the 20 gems
		click(R.id.inc_market_radio2);
		assertTrue(count(R.id.inc_market_tab2, 4));
		shot("shop-coins");
		row(R.id.inc_market_tab2, 0, R.id.container);
		assertTrue(until("SelfInfo.zuan == 10", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().zuan == 10;
			}
		}));
		// 500000 + 100000 = 600000 coins, and 20 - 10 = 10 gems.
		assertEquals(600000, SelfInfo.instance().coin);
		balances("600000", "10");
		// Acknowledges the result message with its button before the next action, as after each
		// purchase below.
		click(R.id.rechargeButton);
		// 55万 for 50 gems: the code refuses it, and its tip leads to the gems tab
		row(R.id.inc_market_tab2, 1, R.id.container);
		// With 10 gems left the code answers with this text and sends nothing to the server.
		assertEquals(hall.getString(R.string.market_jewel_not_enough), text(R.id.messageText));
		click(R.id.rechargeButton);
		assertTrue(find(R.id.inc_market_tab1) != null);

		// tools: a kick card for 1 gem
		click(R.id.inc_market_radio5);
		assertTrue(count(R.id.inc_market_toolgrid, 5));
		row(R.id.inc_market_toolgrid, 1, R.id.tools_btn_layout);
		assertTrue(until("tool bought", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().zuan == 9;
			}
		}));
		// The bought tool counts 1 under the key "2" of SelfInfo's tools.
		assertEquals(1, SelfInfo.instance().tools.optInt("2"));
		// 10 - 1 = 9 gems, with the coins unchanged.
		balances("600000", "9");
		click(R.id.rechargeButton);

		// vehicles for coins; the fourth needs VIP1, which the server refuses with its message
		click(R.id.inc_market_radio4);
		assertTrue(count(R.id.inc_market_tab4, 8));
		row(R.id.inc_market_tab4, 0, R.id.tools_btn_layout);
		assertTrue(until("vehicle bought", new Callable<Boolean>() {
			public Boolean call() {
				// The first vehicle costs 100000 coins: 600000 falls to 500000.
				return SelfInfo.instance().coin == 500000;
			}
		}));
		assertEquals(hall.getString(R.string.buzuojiasus), text(R.id.messageText));
		balances("500000", "9");
		click(R.id.rechargeButton);
		row(R.id.inc_market_tab4, 3, R.id.tools_btn_layout);
		// The refusal comes from the server, so its message text is awaited, and the coins must
		// stay at 500000.
		assertTrue(until("server's refusal", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "VIP等级不够".equals(text(R.id.messageText));
			}
		}));
		assertEquals(500000, SelfInfo.instance().coin);
		click(R.id.rechargeButton);

		// VIP card: the progress from VIP0, the help page, a card the 9 gems cannot pay
		click(R.id.inc_market_radio3);
		// At VIP0 the progress labels read 0 now and 1 next.
		assertEquals("0", text(R.id.balance_xianzaidengji_num_before));
		assertEquals("1", text(R.id.balance_xianzaidengji_num_next));
		assertTrue(count(R.id.inc_market_vipgrid, 3));
		click(R.id.card_know);
		WebView help = (WebView) find(R.id.vip_help_web_view);
		assertNotNull(help);
		assertEquals("file:///android_asset/vip_help.html", shadowOf(help).getLastLoadedUrl());
		click(R.id.vip_know_pop_close_btn);
		row(R.id.inc_market_vipgrid, 0, R.id.tools_btn_layout);
		// Nine gems cannot pay for the card, so the code asks whether to recharge.
		assertEquals("您钻石余额不足，是否充值？", text(R.id.messageText));
		click(R.id.rechargeButton);

		// exchange: the products saved from the goods list
		click(R.id.inc_market_radio6);
		assertTrue(count(R.id.inc_market_convertgrid, 10));
		// The first exchange item's name comes from the saved goods list.
		assertEquals("5万金币", ((TextView) ((AdapterView<?>) find(R.id.inc_market_convertgrid)).getChildAt(0)
				.findViewById(R.id.itemName)).getText().toString());
		shot("shop");
	}

	/** Exchange: vouchers from the daily reward buy gems; an exchange that gives only gems keeps the coins. */
	@Test
	public void exchangeForGemsKeepsCoins() throws Exception {
		hall = Host.toHall();
		click(R.id.day_reward_get);
		assertTrue(until("vouchers", new Callable<Boolean>() {
			public Boolean call() {
				// Taking the daily reward brings the vouchers to 20.
				return SelfInfo.instance().accu == 20;
			}
		}));
		// The coins are saved to prove that an exchange for gems leaves them untouched.
		final long coins = SelfInfo.instance().coin;
		click(R.id.hall_more);
		// The exchange tab is reached through the hall's more menu, not through the shop.
		click(R.id.hall_h_5);
		assertTrue(count(R.id.inc_market_convertgrid, 10));
		row(R.id.inc_market_convertgrid, 1, R.id.container);
		assertTrue(until("gems exchanged", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().zuan == 30;
			}
		}));
		assertEquals("兑换成功", text(R.id.messageText));
		// Gems go from 20 to 30 and vouchers from 20 to 0, while the coins stay as saved.
		assertEquals(coins, SelfInfo.instance().coin);
		assertEquals(0, SelfInfo.instance().accu);
		balances("" + coins, "30");
		click(R.id.rechargeButton);
		// no vouchers left: the code's own check refuses before asking the server
		row(R.id.inc_market_convertgrid, 0, R.id.container);
		assertEquals("您当前兑换卷数量为0,不足以兑换此商品！", text(R.id.messageText));
	}

	/**
	 * The payment list, an order for the chosen way, the payment page; the order stays unpaid and
	 * the hall learns a payment only from the hall socket's push. The gems then buy a VIP card.
	 */
	@Test
	public void rechargeOrderUnpaidUntilHallPush() throws Exception {
		hall = Host.toHall();
		click(R.id.hall_market);
		assertTrue(count(R.id.inc_market_tab1, 4));
		row(R.id.inc_market_tab1, 3, R.id.gems_btn_layout);
		assertTrue(count(R.id.paymentGridView, 4));
		// The item from the goods tab costs ￥100.0 on the payment list.
		assertEquals("￥100.0", text(R.id.payamountView));
		// weixin, the second way
		row(R.id.paymentGridView, 1, R.id.payment_icon);
		// The order must exist once the activity has started, since it is looked up right after.
		Intent pay = nextActivity(hall);
		String order = StandInServer.lastOrder(SelfInfo.instance().getUID());
		assertNotNull(order);
		assertTrue(pay.getStringExtra("url"),
				pay.getStringExtra("url").endsWith("/payment/paycenter/weixin?order=" + order + "&uid=" + SelfInfo.instance().getUID()));
		// Host.start launches the page; its first content child is the WebView, which must have
		// loaded the same url.
		Activity page = Host.start(pay);
		assertTrue(page instanceof WapActivity);
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(pay.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		// Two seconds of idle without payment must change nothing.
		Host.idle(2000);
		// unpaid: nothing changed; the page stays open while the player pays
		assertEquals(20, SelfInfo.instance().zuan);
		assertEquals("20", ((TextView) hall.findViewById(R.id.gem)).getText().toString());
		// markPaid is the only change between the unpaid and the paid checks, so the rise to 1020
		// gems (20 + 1000) can come only through the hall socket's push.
		assertTrue(StandInServer.markPaid(order));
		assertTrue(until("push", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().zuan == 1020;
			}
		}));
		balances("500000", "1020");

		// the gems pay for the VIP1 card; level and progress follow
		click(R.id.inc_market_radio3);
		row(R.id.inc_market_vipgrid, 0, R.id.tools_btn_layout);
		assertTrue(until("vip", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().vip == 1;
			}
		}));
		// The VIP1 card costs 100 gems: 1020 falls to 920.
		balances("500000", "920");
		assertEquals("1", text(R.id.balance_xianzaidengji_num_before));
		assertEquals("2", text(R.id.balance_xianzaidengji_num_next));
		// After VIP1 the labels read 1 and 2, and the progress bar toward VIP2 is above 0.
		assertTrue(((ProgressBar) find(R.id.balance_nextvip_pb_num)).getProgress() > 0);
	}

	/**
	 * At hall start the first-recharge pop follows the daily reward and leads to the recharge
	 * centre; once paid, a second first recharge is refused (result 8), and the next hall start shows the
	 * discount pop instead, leading to the recharge centre too.
	 */
	@Test
	public void firstRechargeThenDiscountAtHallStart() throws Exception {
		hall = Host.toHall();
		click(R.id.day_reward_close);
		// The daily reward closed, the first-recharge pop shows and the discount pop does not.
		assertNull(find(R.id.discount_recharge_btn));
		click(R.id.frist_recharge_btn);
		assertTrue(count(R.id.paymentGridView, 4));
		assertEquals("首充大礼包", text(R.id.productnameView));
		// the recharge centre is open, so no discount pop
		assertNull(find(R.id.discount_recharge_btn));
		row(R.id.paymentGridView, 0, R.id.payment_icon);
		assertTrue(nextActivity(hall).getStringExtra("url").contains("/payment/paycenter/alipay?order="));
		// The first recharge paid, gems go from 20 to 80.
		assertTrue(StandInServer.markPaid(StandInServer.lastOrder(SelfInfo.instance().getUID())));
		assertTrue(until("push", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().zuan == 80;
			}
		}));
		// the same offer again: the server's result 8 hides the first-recharge button
		click(R.id.hall_h_3);
		click(R.id.frist_recharge_btn);
		assertTrue(count(R.id.paymentGridView, 4));
		row(R.id.paymentGridView, 0, R.id.payment_icon);
		// The server's refusal arrives as a message; once it shows, the hall's hall_h_3 button
		// must be gone.
		assertTrue(until("result 8", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "首充优惠已使用".equals(text(R.id.messageText));
			}
		}));
		assertEquals(View.GONE, hall.findViewById(R.id.hall_h_3).getVisibility());

		// next start: the daily reward again (not taken), then the discount
		hall = Host.toHall();
		click(R.id.day_reward_close);
		// On the new start the first-recharge pop is no longer shown and its hall button stays
		// hidden.
		assertNull(find(R.id.frist_recharge_btn));
		assertEquals(View.GONE, hall.findViewById(R.id.hall_h_3).getVisibility());
		assertEquals("限时特惠：10元得200钻石", text(R.id.discount_content));
		click(R.id.discount_recharge_btn);
		assertTrue(count(R.id.paymentGridView, 4));
		assertEquals("限时特惠", text(R.id.productnameView));
		// The discount's item costs ￥10.0.
		assertEquals("￥10.0", text(R.id.payamountView));
	}

	/** The offers page by page (page 1 once), buy one, sell coins, cancel the own offer. */
	@Test
	public void tradingMarketPagesBuySellCancel() throws Exception {
		hall = Host.toHall();
		click(R.id.hall_trading);
		assertTrue(count(R.id.market_list, 10));
		// A further second of idle must not load more rows: the list stays at exactly 10 until it
		// is dragged.
		Host.idle(1000);
		final ListView list = (ListView) find(R.id.market_list);
		assertEquals(10, list.getCount());
		// drag to the end: the next page is appended
		drag(list);
		assertTrue(until("page 2", new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > 10;
			}
		}));
		// buy the first offer: 10万 coins for 5 gems
		list.setSelection(0);
		// After setSelection(0), child 0 is the first offer, whose button must read buy and not
		// cancel.
		Host.idle(200);
		assertEquals(hall.getString(R.string.buy), ((TextView) list.getChildAt(0).findViewById(R.id.btn_buy_cancle)).getText()
				.toString());
		// The count before buying; the bought offer leaves the list, so it shrinks by one.
		final int n = list.getCount();
		list.getChildAt(0).findViewById(R.id.btn_buy_cancle).performClick();
		assertTrue(until("bought", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().coin == 600000;
			}
		}));
		// The offer gives 100000 coins for 5 gems: 600000 coins and 20 - 5 = 15 gems.
		assertEquals(15, SelfInfo.instance().zuan);
		assertEquals(n - 1, list.getCount());
		assertEquals("600000", text(R.id.market_tx_selfcoin));
		assertEquals("15", text(R.id.market_tx_selfzuan));
		// The hall shows coins through money2Thround, so the expected text goes through the same
		// conversion.
		assertEquals(SelfInfo.money2Thround(600000), ((TextView) hall.findViewById(R.id.money)).getText().toString());
		click(R.id.rechargeButton);

		// sell 20 x 10000 coins for 8 gems
		click(R.id.market_sellbtn);
		click(R.id.gold_num_input);
		AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
		// The amount comes from a dialog's items; item 1 sets the field to 20 units.
		shadowOf(pick).clickOnItem(1);
		Host.idle(200);
		assertEquals("20", text(R.id.gold_num_input));
		((EditText) find(R.id.gold_price_input)).setText("8");
		assertEquals("确定", text(R.id.notice_rbutton));
		click(R.id.notice_rbutton);
		assertTrue(until("sold", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().coin == 400000;
			}
		}));
		// 20 units of 10000, 200000 coins, are held while the offer stands: 600000 falls to
		// 400000.
		assertEquals(hall.getString(R.string.Ropersell), text(R.id.messageText));
		click(R.id.rechargeButton);
		click(R.id.msg_close);
		// the list was reloaded from page 1; the own offer is on a later page with a cancel button
		assertTrue(count(R.id.market_list, 10));
		Host.idle(1000);
		// The list was reloaded from page 1, so a drag is needed to bring in the page with the own
		// offer.
		drag(list);
		final String cancel = hall.getString(R.string.cancle_gold);
		final View[] own = new View[1];
		assertTrue(until("own offer", new Callable<Boolean>() {
			public Boolean call() {
				// Scans only the laid-out rows for a button reading the cancel text; if several
				// match, the last one wins.
				for (int i = 0; i < list.getChildCount(); i++) {
					View b = list.getChildAt(i).findViewById(R.id.btn_buy_cancle);
					if (cancel.equals(((TextView) b).getText().toString()))
						own[0] = b;
				}
				return own[0] != null;
			}
		}));
		own[0].performClick();
		assertTrue(until("cancelled", new Callable<Boolean>() {
			public Boolean call() {
				// Cancelling returns the 200000 coins: back to 600000.
				return SelfInfo.instance().coin == 600000;
			}
		}));
		assertEquals(hall.getString(R.string.str_cancle_gold_success), text(R.id.messageText));
		assertEquals("600000", text(R.id.market_tx_selfcoin));
		click(R.id.rechargeButton);
		shot("market");
	}

	/** Deposit and withdraw in units of 10000 coins; the help page; the code's own range checks. */
	@Test
	public void purseDepositWithdrawAndLimits() throws Exception {
		hall = Host.toHall();
		click(R.id.myhall_personal_pic);
		click(R.id.mypurse);
		// Before any deposit: 500000 in hand and 0 in the purse.
		assertEquals("500000", text(R.id.currentcoin));
		assertEquals("0", text(R.id.purse_coin));
		// more than the 50 units in hand: refused by the code
		type(R.id.save_money, "51");
		click(R.id.purse_deposit);
		assertEquals(hall.getString(R.string.msg_Poperr16), toast());
		// zero: refused by the code
		type(R.id.save_money, "0");
		click(R.id.purse_deposit);
		// Zero is refused with a message dialog, unlike the toast for too much.
		assertEquals(hall.getString(R.string.msg_PoperrDB), text(R.id.messageText));
		click(R.id.rechargeButton);
		type(R.id.save_money, "3");
		click(R.id.purse_deposit);
		assertTrue(until("deposit", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().bank == 30000;
			}
		}));
		// Three units of 10000 go to the bank: 470000 in hand, 30000 in the purse, and still
		// 500000 in total.
		assertEquals("470000", text(R.id.currentcoin));
		assertEquals("30000", text(R.id.purse_coin));
		assertEquals("500000", text(R.id.coinsum));
		assertEquals(SelfInfo.money2Thround(470000), ((TextView) hall.findViewById(R.id.money)).getText().toString());
		click(R.id.rechargeButton);
		// + stops at the 3 units in the bank; 4 typed is refused by the code
		type(R.id.drawmonry, "2");
		click(R.id.drawmonry_add);
		click(R.id.drawmonry_add);
		// From 2, two presses of + stop at 3, the units in the bank.
		assertEquals("3", text(R.id.drawmonry));
		type(R.id.drawmonry, "4");
		click(R.id.purse_takeout);
		assertEquals(hall.getString(R.string.msg_PoperrDB), toast());
		type(R.id.drawmonry, "2");
		click(R.id.purse_takeout);
		assertTrue(until("withdraw", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().bank == 10000;
			}
		}));
		// Withdrawing 2 units leaves 10000 in the bank and 490000 in hand.
		assertEquals("490000", text(R.id.currentcoin));
		assertEquals(SelfInfo.money2Thround(490000), ((TextView) hall.findViewById(R.id.money)).getText().toString());
		click(R.id.rechargeButton);
		click(R.id.purse_help);
		assertNotNull(find(R.id.close_pursehelp));
		click(R.id.close_pursehelp);
		shot("purse");
	}

	/** The quick store from a room the coins cannot enter: coins for gems, and recharge. */
	@Test
	public void quickStoreBuyCoinsAndRecharge() throws Exception {
		hall = Host.toHall();
		click(R.id.hall_find);
		click(R.id.hall_emperorgame);
		// The room's refusal offers its button, which opens the quick store.
		click(R.id.rechargeButton);
		assertTrue(count(R.id.griview_gem, 1));
		row(R.id.griview_gem, 0, R.id.buylisv_item);
		assertTrue(until("coins bought", new Callable<Boolean>() {
			public Boolean call() {
				return SelfInfo.instance().coin == 700000;
			}
		}));
		// The gem row turns all 20 gems into 200000 coins: 500000 becomes 700000, and 0 gems
		// remain.
		assertEquals(0, SelfInfo.instance().zuan);
		assertEquals(hall.getString(R.string.buy_coins_success), text(R.id.messageText));
		assertEquals(SelfInfo.money2Thround(700000), ((TextView) hall.findViewById(R.id.money)).getText().toString());
		click(R.id.rechargeButton);
		// the coin offers, each within its grid
		click(R.id.radiobox2);
		assertTrue(count(R.id.griview_coin, 2));
		AdapterView<?> coins = (AdapterView<?>) find(R.id.griview_coin);
		// The second coin offer's right edge must not pass the grid's width.
		assertTrue(coins.getChildAt(1).getRight() <= coins.getWidth());
		row(R.id.griview_coin, 1, R.id.buylisv_item);
		assertTrue(count(R.id.paymentGridView, 4));
		assertEquals("100万金币", text(R.id.productnameView));
		shot("recharge");
		row(R.id.paymentGridView, 2, R.id.payment_icon);
		// The third payment way gives the yinlian url.
		assertTrue(nextActivity(hall).getStringExtra("url").contains("/payment/paycenter/yinlian?order="));
	}

	// ---- driving the windows: the activity, its popups and dialogs, newest last ----

	@SuppressWarnings("unchecked")
	static List<View> roots() throws Exception {
		// WindowManagerGlobal is hidden API, so its singleton and its mViews list are reached by
		// reflection. The list holds every attached root view in the order added, and it is copied
		// so later window changes do not alter what the caller walks.
		Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
		java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
		f.setAccessible(true);
		return new ArrayList<View>((List<View>) f.get(g));
	}

	/** The shown view with this id in the newest window that has one, or null. */
	static View find(int id) throws Exception {
		List<View> r = roots();
		// Walks from the newest root back, so a dialog's view wins over a view with the same id
		// beneath it; a found but hidden view is passed over.
		for (int i = r.size() - 1; i >= 0; i--) {
			View v = r.get(i).findViewById(id);
			if (v != null && v.isShown())
				return v;
		}
		return null;
	}

	static boolean waitShown(final int id) throws Exception {
		return Host.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return find(id) != null;
			}
		}, 10000);
	}

	/**
	 * Waits up to 10 s and fails with a dump of every window when the view never shows; the 300 ms
	 * idle after the click lets posted work and the server's replies run.
	 */
	static void click(int id) throws Exception {
		if (!waitShown(id))
			throw new AssertionError(all() + "\nnot shown: " + "not shown: " + hall.getResources().getResourceEntryName(id));
		find(id).performClick();
		Host.idle(300);
	}

	/**
	 * null when no shown view has the id, so an assertEquals against an expected text reports null
	 * instead of throwing.
	 */
	static String text(int id) throws Exception {
		View v = find(id);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	static void type(int id, String s) throws Exception {
		((EditText) find(id)).setText(s);
	}

	static String toast() {
		// The 100 ms idle lets a toast posted by the last click appear; the text comes from the
		// program's own toast layout.
		Host.idle(100);
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.collect_toastmsg)).getText().toString();
	}

	/** Waits until the list or grid shows at least n rows. */
	static boolean count(final int id, final int n) throws Exception {
		// Both the adapter's count and at least one laid-out child are needed, since row() taps a
		// child view.
		return Host.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				View v = find(id);
				// the adapter's count: the list's own stays as it was while the code empties the rows unannounced
				return v != null && ((AdapterView<?>) v).getAdapter().getCount() >= n && ((AdapterView<?>) v).getChildCount() > 0;
			}
		}, 10000);
	}

	/** Taps the view with this id in the row at this position of the grid or list. */
	static void row(int grid, int pos, int inner) throws Exception {
		AdapterView<?> g = (AdapterView<?>) find(grid);
		// getChildAt counts from the first visible row: with rows 3 to 8 visible, pos 5 is child
		// 2. Only a visible row can be tapped.
		g.getChildAt(pos - g.getFirstVisiblePosition()).findViewById(inner).performClick();
		Host.idle(300);
	}

	/**
	 * Returns false instead of failing, so callers wrap it in assertTrue; the printed dump shows
	 * what was on screen at the time.
	 */
	static boolean until(String what, Callable<Boolean> cond) throws Exception {
		if (Host.waitFor(cond, 10000))
			return true;
		System.out.println("not reached: " + what + "; on screen: " + all());
		return false;
	}

	/** The shop's and the hall's coin and gem labels. */
	static void balances(String coins, String gems) throws Exception {
		// The shop's labels show plain numbers, while the hall's money label goes through
		// money2Thround, so the coins are parsed and converted for the hall; the gems are compared
		// as given in both places.
		assertEquals(coins, text(R.id.inc_market_userbalance1));
		assertEquals(gems, text(R.id.inc_market_userbalance2));
		assertEquals(SelfInfo.money2Thround(Long.parseLong(coins)), ((TextView) hall.findViewById(R.id.money)).getText().toString());
		assertEquals(gems, ((TextView) hall.findViewById(R.id.gem)).getText().toString());
	}

	static Intent nextActivity(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity hands out each started intent once, so the poll ends at
				// the first start after the click.
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		}, 10000);
		assertNotNull("no activity started", next[0]);
		return next[0];
	}

	/** A finger dragged from the bottom of the list to its top, slowly, then lifted. */
	static void drag(ListView list) {
		// Twenty moves 100 ms apart, each a twentieth of the way: with y0 at 800 and y1 at 5, move
		// 10 lands at 402.5.
		float x = list.getWidth() / 2f, y0 = list.getHeight() - 5, y1 = 5;
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		for (int i = 1; i <= 20; i++)
			list.onTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 20, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x, y1, 0));
		Host.idle(500);
	}

	static String all() throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each root's views are appended by Host.collect after a " || " separator, for failure
		// messages.
		for (View v : roots())
			Host.collect(v, sb.append(" || "));
		return sb.toString();
	}

	static void shot(String name) throws Exception {
		List<View> r = roots();
		View top = r.get(r.size() - 1);
		// Draws the newest window into a bitmap of at least 1×1, so a window not yet laid out
		// still yields a file, and writes it as a PNG under target/screens.
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()),
				android.graphics.Bitmap.Config.ARGB_8888);
		top.draw(new android.graphics.Canvas(b));
		java.io.File f = new java.io.File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		java.io.FileOutputStream out = new java.io.FileOutputStream(f);
		b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
