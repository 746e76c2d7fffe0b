/*
 * A full-screen shop popup with six tabs of goods; it sends purchase and exchange requests in the
 * background and writes the balances the server returns into the shared SelfInfo singleton. Every
 * constructor builds the six adapters, binds them in initData, wires the tab group so a checked
 * radio calls showTab, then selects a starting tab; showTab hides every panel but one. The buy and
 * exchange methods run an HTTP call off the UI thread through AsyncTaskNet and parse the JSON
 * reply on the UI thread. From that reply they update the balance labels, ActMain's money display
 * when one was given, and task counters; each adapter is built with this pop, so it can reach
 * these methods. The VIP card panel derives its progress bar from the cached score and two
 * per-level tables. getGoods refreshes the adapters' goods lists and caches them and the payment
 * list to XML files.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncHttp;
import com.tortator.net.AsyncHttp.HttpNotify;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.APNUtil;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.MarketCoinsAdapter;
import com.belvavia.zjh.adapters.MarketConvertAdapter;
import com.belvavia.zjh.adapters.MarketGemsAdapter;
import com.belvavia.zjh.adapters.MarketToolAdapter;
import com.belvavia.zjh.adapters.MarketTransAdapter;
import com.belvavia.zjh.adapters.MarketVipAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.moneytree.MoneytreeAct;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpExchange;
import com.belvavia.zjh.net.http.HttpMarket;
import com.belvavia.zjh.net.http.HttpParam;
import com.belvavia.zjh.net.http.HttpVip;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.VipKnowPop;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.task.TaskSystemView;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketPop extends BasePop implements android.view.View.OnClickListener {
	/**
	 * One grid per tab except tab 3, which shows cardView instead; vipGrid gets an adapter but no
	 * tab toggles its visibility.
	 */
	private GridView gemsGrid;
	private GridView coinsGrid;
	private GridView vipGrid;
	private GridView transGrid;
	private GridView toolGrid;
	private GridView convertGrid;
	private RadioGroup tabGroup;
	private Button closeButton;

	private TextView currentVipText, nextVipText;// vip等级
	private ProgressBar vipProgress;// 进度条显示
	private Button vipKnowButton;
	/**
	 * Result holder for getNextVipScore; because it is a field, a level outside 0 to 25 returns
	 * whatever the previous call stored, or 0 before any match.
	 */
	private int nextVipScore;// 下一个级别vip需要的积分
	/**
	 * Result holder for nowScoreInPb, kept across calls the same way, so a VIP level outside 0 to
	 * 25 returns the last computed value.
	 */
	private int progressScore;// 进度条需要的积分

	private RadioButton tab1Radio, tab2Radio, tab3Radio, tab4Radio, tab5Radio,
			tab6Radio;

	/**
	 * Panel made visible for tab 3 in place of a grid.
	 */
	private View cardView;

	/**
	 * Public balance labels; the buy methods and updateMoney write to them after balances change.
	 */
	public TextView shop_gems_text;
	public TextView shop_coins_text; // 当前金币
	/**
	 * Cached copy of SelfInfo's score read by nowScoreInPb; it is refreshed in initView and after
	 * buyCard succeeds, not by the other purchase paths.
	 */
	int score;// 当前积分

	MarketGemsAdapter gemsAdapter;
	MarketCoinsAdapter coinsAdapter;
	MarketToolAdapter toolAdapter;
	MarketVipAdapter vipAdapter;
	MarketTransAdapter transAdapter;
	private MarketConvertAdapter convertAdapter;

	/**
	 * Stays null unless the ActMain constructor was used; every call site then falls back to ctx,
	 * and ActMain.updateUMoney is called only when it is set.
	 */
	ActMain actMain = null;

	/**
	 * Opens on the first tab, with actMain kept for message contexts and money refreshes.
	 */
	public MarketPop(ActMain actMain) {
		super(false, true);
		this.actMain = actMain;
		// Publishes this pop as the app-wide current object before any view or adapter work.
		GameApp.instance().currentObj = this;
		this.ctx = actMain;
		this.gemsAdapter = new MarketGemsAdapter(actMain, this);
		this.coinsAdapter = new MarketCoinsAdapter(this);
		this.toolAdapter = new MarketToolAdapter(this);
		this.vipAdapter = new MarketVipAdapter(this);
		this.transAdapter = new MarketTransAdapter(this);
		this.convertAdapter = new MarketConvertAdapter(this);
		// initData dereferences the grid fields, so initView must already have filled them by the
		// time the super constructor returns.
		initData();
		// The listener maps each radio id to a 1-based tab number; when APNUtil reports no network
		// it returns before switching, leaving the previous panel visible while the new radio
		// appears checked.
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						if (!APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							return;
						}
						switch (checkedId) {
						case R.id.inc_market_radio1:
							showTab(1);
							break;
						case R.id.inc_market_radio2:
							showTab(2);
							break;
						case R.id.inc_market_radio3:
							showTab(3);
							break;
						case R.id.inc_market_radio4:
							showTab(4);
							break;
						case R.id.inc_market_radio5:
							showTab(5);
							break;
						case R.id.inc_market_radio6:
							showTab(6);
							break;
						}
					}
				});
		// Checking the first radio fires the listener, which shows tab 1 only when the network is
		// up; the explicit showTab(1) below makes the first panel visible either way.
		RadioButton radio = (RadioButton) tabGroup.getChildAt(0);
		radio.setChecked(true);
		showTab(1);
	}

	/**
	 * Same setup as the ActMain constructor, but actMain stays null, so messages use ctx and
	 * ActMain's money display is not refreshed.
	 */
	public MarketPop(Activity ctx, boolean mainBackGround) {
		super(false, true);
		this.ctx = ctx;
		GameApp.instance().currentObj = this;

		this.gemsAdapter = new MarketGemsAdapter(ctx, this);
		this.coinsAdapter = new MarketCoinsAdapter(this);
		this.toolAdapter = new MarketToolAdapter(this);
		this.vipAdapter = new MarketVipAdapter(this);
		this.transAdapter = new MarketTransAdapter(this);
		this.convertAdapter = new MarketConvertAdapter(this);
		initData();
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						if (!APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							return;
						}
						switch (checkedId) {
						case R.id.inc_market_radio1:
							showTab(1);
							break;
						case R.id.inc_market_radio2:
							showTab(2);
							break;
						case R.id.inc_market_radio3:
							showTab(3);
							break;
						case R.id.inc_market_radio4:
							showTab(4);
							break;
						case R.id.inc_market_radio5:
							showTab(5);
							break;
						case R.id.inc_market_radio6:
							showTab(6);
							break;
						}
					}
				});
		RadioButton radio = (RadioButton) tabGroup.getChildAt(0);
		radio.setChecked(true);
		showTab(1);
	}

	/**
	 * Takes a zero-based tab index: the radio at child position tab is checked and showTab gets
	 * tab + 1. For example, tab 2 checks the third radio and shows cardView. An index beyond the
	 * group's children makes getChildAt return null, and setChecked then throws.
	 */
	public MarketPop(Activity ctx, int tab) {
		super(false, true);
		this.ctx = ctx;
		GameApp.instance().currentObj = this;

		this.gemsAdapter = new MarketGemsAdapter(ctx, this);
		this.coinsAdapter = new MarketCoinsAdapter(this);
		this.toolAdapter = new MarketToolAdapter(this);
		this.vipAdapter = new MarketVipAdapter(this);
		this.transAdapter = new MarketTransAdapter(this);
		this.convertAdapter = new MarketConvertAdapter(this);
		initData();
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						if (!APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							return;
						}
						switch (checkedId) {
						case R.id.inc_market_radio1:
							showTab(1);
							break;
						case R.id.inc_market_radio2:
							showTab(2);
							break;
						case R.id.inc_market_radio3:
							showTab(3);
							break;
						case R.id.inc_market_radio4:
							showTab(4);
							break;
						case R.id.inc_market_radio5:
							showTab(5);
							break;
						case R.id.inc_market_radio6:
							showTab(6);
							break;
						}
					}
				});
		RadioButton radio = (RadioButton) tabGroup.getChildAt(tab);
		radio.setChecked(true);
		showTab(tab + 1);
	}

	/**
	 * Same as the Activity and tab constructor, with the money tree activity as context and the
	 * same zero-based tab index.
	 */
	public MarketPop(MoneytreeAct moneytreeActivity, int tab) {
		super(false, true);
		this.ctx = moneytreeActivity;
		GameApp.instance().currentObj = this;

		this.gemsAdapter = new MarketGemsAdapter(moneytreeActivity, this);
		this.coinsAdapter = new MarketCoinsAdapter(this);
		this.toolAdapter = new MarketToolAdapter(this);
		this.vipAdapter = new MarketVipAdapter(this);
		this.transAdapter = new MarketTransAdapter(this);
		this.convertAdapter = new MarketConvertAdapter(this);
		initData();
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						if (!APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							return;
						}
						switch (checkedId) {
						case R.id.inc_market_radio1:
							showTab(1);
							break;
						case R.id.inc_market_radio2:
							showTab(2);
							break;
						case R.id.inc_market_radio3:
							showTab(3);
							break;
						case R.id.inc_market_radio4:
							showTab(4);
							break;
						case R.id.inc_market_radio5:
							showTab(5);
							break;
						case R.id.inc_market_radio6:
							showTab(6);
							break;
						}
					}
				});
		RadioButton radio = (RadioButton) tabGroup.getChildAt(tab);
		radio.setChecked(true);
		showTab(tab + 1);
	}

	/**
	 * Takes a 1-based tab number from 1 to 6 and makes exactly one of the six panels visible while
	 * hiding the other five; any other number leaves visibility unchanged.
	 */
	final void showTab(int tab) {
		switch (tab) {
		case 1:
			gemsGrid.setVisibility(View.VISIBLE);
			coinsGrid.setVisibility(View.GONE);
			cardView.setVisibility(View.GONE);
			transGrid.setVisibility(View.GONE);
			this.toolGrid.setVisibility(View.GONE);
			this.convertGrid.setVisibility(View.GONE);
			break;
		case 2:
			gemsGrid.setVisibility(View.GONE);
			coinsGrid.setVisibility(View.VISIBLE);
			cardView.setVisibility(View.GONE);
			transGrid.setVisibility(View.GONE);
			this.toolGrid.setVisibility(View.GONE);
			this.convertGrid.setVisibility(View.GONE);
			break;
		case 3:
			gemsGrid.setVisibility(View.GONE);
			coinsGrid.setVisibility(View.GONE);
			cardView.setVisibility(View.VISIBLE);
			transGrid.setVisibility(View.GONE);
			this.toolGrid.setVisibility(View.GONE);
			this.convertGrid.setVisibility(View.GONE);
			break;
		case 4:
			gemsGrid.setVisibility(View.GONE);
			coinsGrid.setVisibility(View.GONE);
			cardView.setVisibility(View.GONE);
			transGrid.setVisibility(View.VISIBLE);
			this.toolGrid.setVisibility(View.GONE);
			this.convertGrid.setVisibility(View.GONE);
			break;
		case 5:
			gemsGrid.setVisibility(View.GONE);
			coinsGrid.setVisibility(View.GONE);
			cardView.setVisibility(View.GONE);
			transGrid.setVisibility(View.GONE);
			this.toolGrid.setVisibility(View.VISIBLE);
			this.convertGrid.setVisibility(View.GONE);
			break;
		case 6:
			gemsGrid.setVisibility(View.GONE);
			coinsGrid.setVisibility(View.GONE);
			cardView.setVisibility(View.GONE);
			transGrid.setVisibility(View.GONE);
			this.toolGrid.setVisibility(View.GONE);
			this.convertGrid.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Takes a 1-based tab, unlike the tab constructors. The panel is shown first so it appears
	 * even if the radio lookup fails; checking the radio also fires the tab listener, which
	 * repeats showTab when the network is up. An out-of-range tab gives a null child whose
	 * setChecked throws; that exception is caught and logged, and the pop is still shown.
	 */
	public void show(int tab) {
		showTab(tab);
		try {
			RadioButton button = (RadioButton) tabGroup.getChildAt(tab - 1);
			button.setChecked(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.show();
	}

	@Override
	protected void initView(View v) {
		closeButton = (Button) v
				.findViewById(R.id.inc_market_btn_back_to_scenegame);
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(GameApp.instance().getTouchListener());
		tabGroup = (RadioGroup) v.findViewById(R.id.inc_market_radiogroup);
		tabGroup.setEnabled(true);
		tab1Radio = (RadioButton) v.findViewById(R.id.inc_market_radio1);
		tab2Radio = (RadioButton) v.findViewById(R.id.inc_market_radio2);
		tab3Radio = (RadioButton) v.findViewById(R.id.inc_market_radio3);
		tab4Radio = (RadioButton) v.findViewById(R.id.inc_market_radio4);
		tab5Radio = (RadioButton) v.findViewById(R.id.inc_market_radio5);
		tab6Radio = (RadioButton) v.findViewById(R.id.inc_market_radio6);

		gemsGrid = (GridView) v.findViewById(R.id.inc_market_tab1);
		coinsGrid = (GridView) v.findViewById(R.id.inc_market_tab2);
		vipGrid = (GridView) v.findViewById(R.id.inc_market_vipgrid);
		transGrid = (GridView) v.findViewById(R.id.inc_market_tab4);
		this.toolGrid = (GridView) v.findViewById(R.id.inc_market_toolgrid);
		this.convertGrid = (GridView) v
				.findViewById(R.id.inc_market_convertgrid);
		shop_coins_text = (TextView) v.findViewById(R.id.inc_market_userbalance1);
		// The coin balance is shown here as a plain number, while updateMoney formats it through
		// SelfInfo.money2Thround.
		shop_coins_text.setText(new StringBuilder(String.valueOf(SelfInfo.instance().coin)).toString());
		shop_gems_text = (TextView) v.findViewById(R.id.inc_market_userbalance2);
		shop_gems_text.setText(new StringBuilder(String.valueOf(SelfInfo.instance().zuan)).toString());

		cardView = v.findViewById(R.id.inc_market_file_card_layout);
		// vip相关
		currentVipText = (TextView) v
				.findViewById(R.id.balance_xianzaidengji_num_before);
		nextVipText = (TextView) v
				.findViewById(R.id.balance_xianzaidengji_num_next);
		vipProgress = (ProgressBar) v.findViewById(R.id.balance_nextvip_pb_num);
		vipKnowButton = (Button) v.findViewById(R.id.card_know);
		vipKnowButton.setOnClickListener(this);
		// score must be set before setVipPbAndNum, because nowScoreInPb subtracts the level
		// threshold from this field.
		score = SelfInfo.instance().score;
		setVipPbAndNum(SelfInfo.instance().vip);

	}

	/**
	 * Binds each of the six adapters to its grid and asks five of them to redraw; convertAdapter
	 * is bound but not notified.
	 */
	public void initData() {
		gemsGrid.setAdapter(gemsAdapter);
		coinsGrid.setAdapter(coinsAdapter);
		vipGrid.setAdapter(vipAdapter);
		transGrid.setAdapter(transAdapter);
		toolGrid.setAdapter(toolAdapter);
		convertGrid.setAdapter(convertAdapter);
		gemsAdapter.notifyDataSetChanged();
		coinsAdapter.notifyDataSetChanged();
		vipAdapter.notifyDataSetChanged();
		toolAdapter.notifyDataSetChanged();
		transAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.inc_market_btn_back_to_scenegame) {
			dismiss();
		}
		switch (id) {
		case R.id.card_know:// vip卡有权益
			new VipKnowPop(actMain == null ? ctx : actMain).show();
			break;

		}
	}

	@Override
	protected int getLayout() {
		return R.layout.inc_market_dialog;
	}

	@Override
	protected void setWH() {

		// -1 for both sizes equals Android's MATCH_PARENT constant.
		this.width = -1;
		this.height = -1;
	}

	/**
	 * Buys a VIP card by id through HttpVip.buyVip on a worker thread. On the UI thread it then
	 * replaces gems, coins, VIP level, score and props in SelfInfo from the reply and redraws the
	 * VIP progress. A null reply shows the network error tip.
	 */
	public void buyCard(final int id) {
		AsyncTaskNet.start(actMain == null ? ctx : actMain,
				(actMain == null ? ctx : actMain).getResources().getString(R.string.market_buy_loading), true, new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						return HttpVip.buyVip(id);
					}

					@Override
					public void onAfterUIRun(String resultJsonStr) {
						LogUtil.d("ctxion", " 购买了vip卡：" + resultJsonStr);
						if (resultJsonStr == null) {
							new CommTipPop(actMain == null ? ctx : actMain, (actMain == null ? ctx : actMain).getResources().getString(R.string.netErrorMsg), false).show();
						} else {
							try {
								JSONObject json = new JSONObject(resultJsonStr);
								// A reply without a result field counts as success here, because
								// the default is 0 while the other buy methods default to -1.
								int result = json.optInt("result", 0);
								String msg = json.optString("msg", null);
								if (result == 0) {
									// Missing gems, coins, vlevel or score fields are written as 0
									// rather than skipped.
									SelfInfo.instance().zuan = json.optInt("gems", 0);
									SelfInfo.instance().coin = json.optLong("coins", 0);
									SelfInfo.instance().vip = json.optInt("vlevel", 0);
									SelfInfo.instance().score = json.optInt("score", 0);
									// getJSONObject throws when props is absent; the catch below
									// logs it and skips the rest of this block and the tip, though
									// the fields above are already written.
									SelfInfo.instance().tools = json.getJSONObject("props");
									// The cached score is refreshed before setVipPbAndNum so the
									// bar reflects the new total.
									score = SelfInfo.instance().score;
									setVipPbAndNum(SelfInfo.instance().vip);
									if (actMain != null)
										actMain.updateUMoney();
									TaskSystemView.setSystem10();
								} else if (msg == null) {
									msg = (actMain == null ? ctx : actMain).getResources().getString(R.string.netErrorMsg);
								}
								if (msg != null) {
									new CommTipPop(actMain == null ? ctx : actMain, msg, false).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Buys a coin or gem package by id; a null reply ends without any tip.
	 */
	public void buyMoney(final int id) {
		AsyncTaskNet.start(actMain == null ? ctx : actMain,
				R.string.plzwaiting, true, new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						return HttpMarket.buyMoney(id);
					}

					@Override
					public void onAfterUIRun(String resultJsonStr) {
						if (resultJsonStr != null) {
							try {
								JSONObject json = new JSONObject(
										resultJsonStr);
								// The default -1 makes a reply without result count as failure.
								int result = json.optInt("result", -1);
								String msg = json.optString("msg", "");

								if (result == 0) {
									// An empty or missing msg on success is replaced by the
									// generic success text, so a tip always appears on success.
									if (msg.length() == 0) {
										msg = (actMain == null ? ctx : actMain)
												.getString(R.string.successmsg);
									}

									// The -1 defaults mark absent fields, and only values of 0 or
									// more overwrite SelfInfo and the labels; for example, a reply
									// carrying only gems leaves coins as they were.
									int gems = json.optInt("gems", -1);
									long coins = json.optLong("coins", -1);
									if (gems >= 0) {
										SelfInfo.instance().zuan = gems;
										shop_gems_text
												.setText(new StringBuilder(
														String.valueOf(SelfInfo
																.instance().zuan))
														.toString());
									}
									if (coins >= 0) {
										SelfInfo.instance().coin = coins;
										shop_coins_text
												.setText(new StringBuilder(
														String.valueOf(SelfInfo
																.instance().coin))
														.toString());
									}
									if (actMain != null)
										actMain.updateUMoney();
								}
								// On failure the server message is shown only if it is non-empty;
								// an empty one ends silently.
								if (msg.length() > 0) {
									new CommTipPop((actMain == null ? ctx
											: actMain), msg, true).show();
								}
							} catch (Exception e) {
								e.printStackTrace();

							}
						}
					}
				});
	}

	/**
	 * Buys one unit of tool id, since the count is fixed at 1 in the request, then refreshes props
	 * and gems from the reply.
	 */
	public void buyTool(final int id) {
		AsyncTaskNet.start(actMain == null ? ctx : actMain,
				R.string.plzwaiting, true, new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						return HttpMarket.buyTool(id, 1);
					}

					@Override
					public void onAfterUIRun(String resultJsonStr) {
						try {
							// A null reply makes the JSONObject constructor throw; the catch logs
							// it and no tip is shown.
							JSONObject json = new JSONObject(resultJsonStr);
							int result = json.optInt("result", -1);
							String msg = json.optString("msg", "");

							if (result == 0) {
								// 完成任务数量
								TaskSystemView.setSystem9();
								if (msg.length() == 0) {
									msg = (actMain == null ? ctx : actMain)
											.getString(R.string.successmsg);
								}

								int gems = json.optInt("gems", -1);
								// optJSONObject gives null when props is missing, and that null
								// replaces SelfInfo.tools as is.
								JSONObject props = json
										.optJSONObject("props");
								SelfInfo.instance().tools = props;
								if (gems >= 0) {
									SelfInfo.instance().zuan = gems;
								}
								// The gem label is redrawn even when gems was absent, showing the
								// unchanged balance.
								shop_gems_text.setText(new StringBuilder(String
										.valueOf(SelfInfo.instance().zuan))
										.toString());
								if (actMain != null)
									actMain.updateUMoney();
							}
							if (msg.length() > 0) {
								new CommTipPop((actMain == null ? ctx
										: actMain), msg, true).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Buys VIP by type through HttpMarket, a separate path from buyCard's HttpVip call; it updates
	 * gems, coins and the VIP level, but not the labels, the cached score or the progress bar.
	 */
	public void buyVIP(final int type) {
		AsyncTaskNet.start(actMain == null ? ctx : actMain,R.string.plzwaiting, true, new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						return HttpMarket.buyVIP(type);
					}

					@Override
					public void onAfterUIRun(String resultJsonStr) {
						try {
							JSONObject json = new JSONObject(resultJsonStr);
							int result = json.optInt("result", -1);
							String msg = json.optString("msg", "");

							if (result == 0) {
								if (msg.length() == 0) {
									msg = (actMain == null ? ctx : actMain)
											.getString(R.string.successmsg);
								}
								int gems = json.optInt("gems", -1);
								long coins = json.optLong("coins", -1);
								// The level key here is vip_level, while buyCard reads vlevel.
								int vip = json.optInt("vip_level", -1);
								if (gems >= 0) {
									SelfInfo.instance().zuan = gems;
								}
								if (coins >= 0) {
									SelfInfo.instance().coin = coins;
								}
								if (vip >= 0) {
									SelfInfo.instance().vip = vip;
								}
								if (actMain != null)
									actMain.updateUMoney();
							}
							if (msg.length() > 0) {
								new CommTipPop((actMain == null ? ctx
										: actMain), msg, true).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Buys an item by id through HttpMarket.shopZuojia. On success the local coin balance is
	 * reduced by the reply's dcoins rather than replaced by a server total; for example, 10000
	 * coins and dcoins 3000 leave 7000. Any other result shows the server message or the network
	 * error text, and a parse failure also shows the network error text.
	 */
	public void buyzuojia(final int id) {
		AsyncTaskNet.start(actMain == null ? ctx : actMain,R.string.plzwaiting, true, new AsyncTaskEneity() {

					@Override
					public void onAfterUIRun(String result) {
						if (result == null) {
							new CommTipPop(actMain == null ? ctx : actMain, (actMain == null ? ctx : actMain).getResources().getString(R.string.netErrorMsg), false).show();
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								int res = jsonObject.optInt("result", -1);
								if (res == 0) {
									// A missing dcoins reads as 0, so coin stays unchanged.
									int pricecoins = jsonObject.optInt("dcoins", 0);
									SelfInfo.instance().coin -= pricecoins;
									shop_coins_text.setText(new StringBuilder(
											String.valueOf(SelfInfo
													.instance().coin))
											.toString());
									if (actMain != null)
										actMain.updateUMoney();
									TaskSystemView.setSystem11();
									new CommTipPop(actMain == null ? ctx: actMain,(actMain == null ? ctx: actMain).getResources().getString(R.string.buzuojiasus),false).show();
								} else {
									String msg = jsonObject.optString("msg",
											(actMain == null ? ctx : actMain).getResources().getString(R.string.netErrorMsg));
									new CommTipPop(actMain == null ? ctx : actMain, msg,false).show();
								}
							} catch (Exception e) {
								new CommTipPop(actMain == null ? ctx : actMain, (actMain == null ? ctx : actMain).getResources().getString(R.string.netErrorMsg), false).show();
								e.printStackTrace();
							}
						}
					}

					@Override
					public String onThreadRun() {
						return HttpMarket.shopZuojia(id);
					}
				});
	}

	public void getExchangeMessage(final int id) {
		AsyncTaskNet.start(actMain == null ? ctx : actMain,R.string.plzwaiting, false, new AsyncTaskEneity() {
			// Starts as a fixed failure text and is replaced by the reply's msg when that field is
			// present.
			String msg = "对不起， 兑换商品失败， 请稍后再试试";
					@Override
					public void onAfterUIRun(String back) {

						// A null or empty reply shows the default failure text.
						if (back == null || "".equals(back)) {
							new CommTipPop(actMain == null ? ctx
									: actMain, msg, false).show();
						} else {
							try {
								JSONObject json = new JSONObject(back);
								// A missing result defaults to 3 and so counts as failure; a tip
								// with msg is shown after parsing whatever the result.
								int result = json.optInt("result", 3);
								msg = json.optString("msg",msg);
								if (result == 0) {
									// 成功兑换
									int accmoney = json.optInt("accu", 0);
									// accu is always written, as 0 when the field is absent.
									SelfInfo.instance().accu = accmoney;
									long money = json.optLong("coin", 0);
									// Coins replace the balance only when positive; currentAct is
									// then cast to ActMain, so this path expects the current
									// activity to be an ActMain.
									if (money > 0) {
										SelfInfo.instance().coin = money;
										((ActMain) GameApp.instance().currentAct).updateUMoney();
									}
									/**
									 * 道具兑换，新增道具。
									 */
									try {
										// getJSONObject throws when the key is absent, and the
										// empty catch leaves SelfInfo.tools unchanged; trans below
										// works the same way.
										JSONObject props = json.getJSONObject("props");
										if (props != null)
											SelfInfo.instance().tools = props;
									} catch (Exception e) {

									}
									// free is always overwritten, with 0 when missing.
									int free = json.optInt("free", 0);
									SelfInfo.instance().free = free;
									/**
									 *  统一兑换
									 */
									try {
										JSONObject props = json.getJSONObject("trans");
										if (props != null)
											SelfInfo.instance().trans = props;
									} catch (Exception e) {

									}
									// gem replaces zuan when non-zero, negative values included,
									// but the money display below is refreshed only for a positive
									// gem or money.
									int gem = json.optInt("gem", 0);
									if (gem != 0)
										SelfInfo.instance().zuan = gem;

									// When money is positive, the coin assignment and the
									// updateUMoney call repeat those already done above.
									if ( (money > 0) || (gem > 0)) {
										LogUtil.d("actmain", "2    更新用户信息===" + money);
										if (money > 0) SelfInfo.instance().coin = money;// 金币
										LogUtil.d("actmain", "3    更新用户信息===" + gem);
										((ActMain) GameApp.instance().currentAct).updateUMoney();
									}
									// vip and vipscore overwrite SelfInfo only when positive; the
									// cached score field and the progress bar are not refreshed
									// here.
									int vip = json.optInt("vip", 0);
									if (vip > 0)
										SelfInfo.instance().vip = vip;
									int vipscore = json.optInt("vipscore", 0);
									if (vipscore > 0)
										SelfInfo.instance().score = vipscore;
									
									// 完成:兑换商品
									TaskSystemView.setSystem6();
								}
							} catch (JSONException e) {
								// A parse failure still falls through to the tip, showing msg as
								// it stood when parsing stopped.
								e.printStackTrace();
							}
							new CommTipPop(actMain == null ? ctx
									: actMain, msg, true).show();

						}

					}

					@Override
					public String onThreadRun() {
						// Exceptions from the request are caught here, so a failed request reaches
						// onAfterUIRun as null and shows the failure tip.
						String back = null;
						try {
							LogUtil.d("exchange", "  兑换的商品id:" + id);
							back = HttpExchange.getExchangeMessage(id);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return back;
					}

				});
	}

	/**
	 * 请求商品 数据
	 */
	public void getGoods() {
		// Requests the goods catalogue; on HTTP 200 with result 0 it gives each category present
		// to its adapter and caches it in an XML file named after the category. convert, qiuck,
		// first and qiuckcoins are only cached and not given to any adapter here. pversion is
		// saved first, as -1 when missing.
		String url = HttpConfig.WEB_ADDR + "/service/goods";
		AsyncHttp.start(actMain == null ? ctx : actMain, null, url,
				HttpParam.shopGoods(), new HttpNotify() {

					@Override
					public void onAfterUIRun(int statusCode, String resultJson) {
						// A non-200 status or null body does nothing, leaving adapters and caches
						// as they were.
						if (statusCode == 200 && resultJson != null) {
							try {
								JSONObject json = new JSONObject(resultJson);
								int ret = json.optInt("result", -1);
								if (ret == 0) {
									// getJSONObject throws if package is missing, and the catch
									// then also skips the payment list below.
									JSONObject imformations = json
											.getJSONObject("package");
									SharedPreferenceUtil.setGoodsVersion(imformations.optString("pversion", "-1"));
									if (imformations.has("coins")) {
										JSONArray goods = imformations.getJSONArray("coins");
										List goodsBeans = XmlUtil.getGoodsBean(goods);
										coinsAdapter.setGoods(goodsBeans);
										XmlUtil.saveGoods(goodsBeans,"coins.xml");
									}
									if (imformations.has("gems")) {
										JSONArray goods = imformations.getJSONArray("gems");
										List goodsBeans2 = XmlUtil.getGoodsBean(goods);
										gemsAdapter.setGoods(goodsBeans2);
										XmlUtil.saveGoods(goodsBeans2, "gems.xml");
									}
									if (imformations.has("vip")) {
										// vip
										JSONArray goods2 = imformations
												.getJSONArray("vip");
										List goodsBeans3 = XmlUtil
												.getGoodsBean(goods2);
										vipAdapter.setGoods(goodsBeans3);
										XmlUtil.saveGoods(goodsBeans3, "vip.xml");
									}

									if (imformations.has("trans")) {
										// trans
										JSONArray goods3 = imformations
												.getJSONArray("trans");
										List goodsBeans4 = XmlUtil
												.getGoodsBean(goods3);
										transAdapter.setGoods(goodsBeans4);
										XmlUtil.saveGoods(goodsBeans4,
												"trans.xml");
									}
									if (imformations.has("tools")) {
										// tools
										JSONArray goods4 = imformations
												.getJSONArray("tools");
										List goodsBeans5 = XmlUtil.getGoodsBean(goods4);
										toolAdapter.setGoods(goodsBeans5);
										XmlUtil.saveGoods(goodsBeans5,"tools.xml");
									}
									if (imformations.has("convert")) {
										JSONArray goods5 = imformations
												.getJSONArray("convert");
										XmlUtil.saveGoods(
												XmlUtil.getGoodsBean(goods5),
												"convert.xml");
									}
									if (imformations.has("qiuck")) {
										JSONArray goods6 = imformations
												.getJSONArray("qiuck");
										XmlUtil.saveGoods(
												XmlUtil.getGoodsBean(goods6),
												"qiuck.xml");
									}
									if (imformations.has("first")) {
										JSONArray goods6 = imformations.getJSONArray("first");
										XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods6), "first.xml");
										}
									if (imformations.has("qiuckcoins")) {
										JSONArray goods6 = imformations.getJSONArray("qiuckcoins");
										XmlUtil.saveGoods(XmlUtil.getGoodsBean(goods6), "qiuckcoins.xml");
										}
									
								}
								// The payment list is read whenever it is present, even if the
								// goods result was not 0, and is saved only when its own result is
								// 0.
								if (json.has("payment_list")) {
									final JSONObject payments_values = json.getJSONObject("payment_list");
									if (payments_values.optInt("result", -1) == 0) {
										SharedPreferenceUtil.setPaymentVersion(payments_values.optString("pversion", "-1"));
										List payments = XmlUtil.getPaymentBean(payments_values.getJSONArray("payments"));
										XmlUtil.savePayments(payments, "payments.xml");// 保存支付方式
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});
	}

	/**
	 * Redraws both balance labels from SelfInfo; the coins and gems arguments are not read.
	 */
	public void updateMoney(long coins, int gems) {
		shop_coins_text.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		shop_gems_text.setText(new StringBuilder(String.valueOf(SelfInfo.instance().zuan)).toString());
	}

	/**
	 * Shows vip and vip + 1 as the current and next levels and sets the bar max to the span of
	 * that level. Worked example: vip 3 with score 150 gives max getNextVipScore(3) = 100 and
	 * progress 150 - 101 = 49. A progress of zero or below, as when score is under the level
	 * threshold, is drawn as 0.
	 */
	public void setVipPbAndNum(int vip) {
		// vip证书等级
		currentVipText.setText(new StringBuilder(String.valueOf(vip)).toString());
		// 下一级
		nextVipText.setText(new StringBuilder(String.valueOf(vip + 1)).toString());
		// 需要的积分
		int needscore = getNextVipScore(vip);
		// 当前积分
		int nowScoreInPb = nowScoreInPb();
		// setMax comes before setProgress, so the progress is clamped against the new max rather
		// than the old one.
		vipProgress.setMax(needscore);
		if (nowScoreInPb > 0) {
			vipProgress.setProgress(nowScoreInPb);
		} else {
			vipProgress.setProgress(0);
		}

	}

	/**
	 * 进度条当前分数
	 * 
	 * @return
	 */
	public int nowScoreInPb() {
		// Returns score minus the score at which the current level starts, i.e. the points earned
		// within that level. It reads SelfInfo.instance().vip rather than setVipPbAndNum's
		// argument; both callers pass that same level, so the two tables stay aligned.
		switch (SelfInfo.instance().vip) {
		case 0:
			// Level 0 always gives 0, so the bar stays empty until VIP 1.
			progressScore = 0;
			break;
		case 1:// vip1级用户
			// Each start here plus its span in getNextVipScore gives the next level's start: level
			// 1 starts at 6 and spans 44, and 6 + 44 = 50 is level 2's start; level 2 then spans
			// 51, reaching 101.
			progressScore = score - 6;
			break;
		case 2:
			progressScore = score - 50;
			break;
		case 3:
			progressScore = score - 101;
			break;
		case 4:
			progressScore = score - 201;
			break;
		case 5:
			progressScore = score - 501;
			break;
		case 6:
			progressScore = score - 1001;
			break;
		case 7:
			progressScore = score - 3001;
			break;
		case 8:
			progressScore = score - 5001;
			break;
		case 9:
			progressScore = score - 7001;
			break;
		case 10:
			progressScore = score - 9001;
			break;
		case 11:
			progressScore = score - 11001;
			break;
		case 12:
			progressScore = score - 13001;
			break;
		case 13:
			progressScore = score - 15001;
			break;
		case 14:
			progressScore = score - 20001;
			break;
		case 15:
			progressScore = score - 30001;
			break;
		case 16:
			progressScore = score - 40001;
			break;
		case 17:
			progressScore = score - 50001;
			break;
		case 18:
			progressScore = score - 70001;
			break;
		case 19:
			progressScore = score - 100001;
			break;
		case 20:
			progressScore = score - 150001;
			break;
		case 21:
			progressScore = score - 200001;
			break;
		case 22:
			progressScore = score - 250001;
			break;
		case 23:
			progressScore = score - 320001;
			break;
		case 24:
			progressScore = score - 400001;
			break;
		case 25:
			progressScore = score - 600000;
			break;
		}
		return progressScore;
	}

	// 获取下一个vip级需要的积分
	public int getNextVipScore(int nextVip) {
		// Maps a level to the number of points between its start and the next level's start, which
		// becomes the progress bar max. The argument is the current level, since setVipPbAndNum
		// passes vip; levels 6 to 12 each span 2000.
		switch (nextVip) {
		case 0:// vip0
			nextVipScore = 6;
			break;
		case 1:// vip1
			nextVipScore = 44;
			break;
		case 2:// vip2
			nextVipScore = 51;
			break;
		case 3:// vip3
			nextVipScore = 100;
			break;
		case 4:// vip4
			nextVipScore = 300;
			break;
		case 5:// vip5
			nextVipScore = 500;
			break;
		case 6:// vip6
			nextVipScore = 2000;
			break;
		case 7:// vip7
			nextVipScore = 2000;
			break;
		case 8:// vip8
			nextVipScore = 2000;
			break;
		case 9:// vip9
			nextVipScore = 2000;
			break;
		case 10:// vip10
			nextVipScore = 2000;
			break;
		case 11:// vip11
			nextVipScore = 2000;
			break;
		case 12:// vip12
			nextVipScore = 2000;
			break;
		case 13:// vip13
			nextVipScore = 5000;
			break;
		case 14:// vip14
			nextVipScore = 10000;
			break;
		case 15:// vip15
			nextVipScore = 10000;
			break;
		case 16:// vip16
			nextVipScore = 10000;
			break;
		case 17:// vip17
			nextVipScore = 20000;
			break;
		case 18:// vip18
			nextVipScore = 30000;
			break;
		case 19:// vip19
			nextVipScore = 50000;
			break;
		case 20:// vip20
			nextVipScore = 50000;
			break;
		case 21:// vip21
			nextVipScore = 50000;
			break;
		case 22:// vip22
			nextVipScore = 70000;
			break;
		case 23:// vip23
			nextVipScore = 80000;
			break;
		case 24:// vip24
			nextVipScore = 200000;
			break;
		case 25:// vip25
			nextVipScore = 200000;
			break;
		}
		return nextVipScore;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The given gravity and offsets are not used: the base class is called with CENTER and
		// zero offsets, then the pop window is shown at the TOP of the decor view of actMain when
		// set, else of ctx.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		if (actMain == null)
			pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.TOP, 0,
					0);
		else
			pop.showAtLocation(actMain.getWindow().getDecorView(), Gravity.TOP,
					0, 0);
	}
}
