/*
 * Quick-purchase popup with two tabs, a gem grid and a coin grid, each filled by show from a goods
 * list read through XmlUtil. The radio group toggles which grid is visible, and the constructor
 * checks the first tab so the gem grid starts visible. Both grid adapters receive this popup.
 * recharge opens the recharge center with buyType. buyMoney requests a purchase off the UI thread,
 * then updates the local gem and coin totals and passes the added coins to the host activity.
 */
package com.belvavia.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tortator.net.AsyncTaskNet;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.QuickBuyCoinAdapter;
import com.belvavia.zjh.adapters.QuickBuyGemAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpMarket;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.pop.base.BaseGrayPop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 快速充值页面
 */
public class QuickStorePop extends BaseGrayPop implements View.OnClickListener {

	private Button closeButton;
	GridView gemGrid;
	GridView coinGrid;
	private RadioGroup tabGroup;
	/**
	 * Forwarded to RechargeCenterPop by recharge; the constructor replaces the default of 1.
	 */
	public int buyType = 1;

	private QuickBuyGemAdapter gemAdapter;
	private QuickBuyCoinAdapter coinAdapter;

	public QuickStorePop(Activity context, int buyType) {
		super(true, true);

		// A fully transparent drawable is set as the popup background, so only the layout itself
		// is drawn.
		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
		pop.setBackgroundDrawable(cd);
		this.ctx = context;
		this.buyType = buyType;
		this.gemAdapter = new QuickBuyGemAdapter(this);
		this.coinAdapter = new QuickBuyCoinAdapter(this);
		// tabGroup is used here, so initView must already have bound it when this line runs.
		this.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the two radio ids are handled; any other id leaves both grids as they are.
				switch (checkedId) {
				case R.id.radiobox1:
					gemGrid.setVisibility(View.VISIBLE);
					coinGrid.setVisibility(View.GONE);
					break;
				case R.id.radiobox2:
					gemGrid.setVisibility(View.GONE);
					coinGrid.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
		((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
	}
	
	/**
	 * onThreadRun makes the HTTP call away from the UI thread, and onAfterUIRun parses its reply
	 * string.
	 */
	public void buyMoney(final int type) {
		AsyncTaskNet.start(ctx, R.string.requsting, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public void onAfterUIRun(String resultString) {
				try {
					JSONObject result = new JSONObject(resultString);
					// A missing "result" reads as -1 and counts as failure; only 0 means success.
					int code = result.optInt("result", -1);
					String message = result.optString("msg", "");
					if (code == 0) {
						if (message.length() == 0)
							message = ctx.getString(R.string.buy_coins_success);
						// A default of -1 marks an absent field, so each total is overwritten only
						// when the reply carries a value of 0 or more.
						int gem = result.optInt("gems", -1);
						int money = result.optInt("coins", -1);
						int iAddMoney = result.optInt("addcoins", -1);
						if (gem >= 0)
							SelfInfo.instance().zuan = gem;
						if (money >= 0)
							SelfInfo.instance().coin = money;
						new CommTipPop(ctx, ctx.getResources().getString(R.string.buy_coins_success), true).show();
						// The added coins go to whichever host type matches; ActMain refreshes
						// without the amount, and other hosts get no update. If "addcoins" is
						// absent, -1 is passed on.
						if (ctx instanceof ActGameLand) {
							((ActGameLand) ctx).socket.sendUpdateMoney(iAddMoney);
						} else if (ctx instanceof DiceActivity) {
							((DiceActivity) ctx).updateUMoney(iAddMoney);
						} else if (ctx instanceof ActMain) {
							((ActMain) ctx).updateUMoney();
						}
					} else {
						new CommTipPop(ctx, ctx.getResources().getString(R.string.buy_coins_failed), true).show();
					}
				} catch (Exception e) {
					// If the reply is not valid JSON, the error is logged and no tip appears.
					e.printStackTrace();
				}
			}

			@Override
			public String onThreadRun() {
				return HttpMarket.buyMoney(type);
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_quick_store;
	}

	@Override
	protected void initView(View vRoot) {
		closeButton = (Button) vRoot.findViewById(R.id.close);
		gemGrid = (GridView) vRoot.findViewById(R.id.griview_gem);
		coinGrid = (GridView) vRoot.findViewById(R.id.griview_coin);
		tabGroup = (RadioGroup) vRoot.findViewById(R.id.rg_tab);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Only the close id is handled, and it dismisses the popup.
		switch (v.getId()) {
		case R.id.close:
			dismiss();
			break;

		}
	}

	/**
	 * 打开充值中心
	 */
	public void recharge(int money, double price, String name) {
		// Opens the recharge center for the chosen item, passing this popup's buyType along.
		new RechargeCenterPop(ctx, money, price, name, buyType).show();
	}

	@Override
	protected void setWH() {
		width = ViewGroup.LayoutParams.WRAP_CONTENT;
		height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void show() {

		List gemGoods = XmlUtil.readGoods("qiuck.xml");
		int gemNum = gemGoods.size();

		DisplayMetrics displayMetrics = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = displayMetrics.density;
		float imgwidth = ctx.getResources().getDimension(R.dimen.store_normal_item_width);
		// The cast truncates the item width plus 15 dp before the multiplication. For example,
		// density 2, item width 100 and 4 goods give (30 + 100) * 4 = 520 px.
		int width = (int) (density * 15 + imgwidth) * gemNum;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

		gemGrid.setGravity(Gravity.CENTER);
		gemGrid.setLayoutParams(layoutParams);
		gemGrid.setColumnWidth((int) imgwidth);
		// The spacing of 15 is in pixels, while the width above reserves 15 dp per item.
		gemGrid.setHorizontalSpacing(15);
		gemGrid.setStretchMode(GridView.NO_STRETCH);
		// One column per item puts every item in a single row; an empty list gives width 0 and 0
		// columns.
		gemGrid.setNumColumns(gemNum);

		gemAdapter.setGoods(gemGoods);
		gemGrid.setAdapter(gemAdapter);

		List coinGoods = XmlUtil.readGoods("qiuckcoins.xml");
		int coinNum = coinGoods.size();

		coinGrid.setGravity(Gravity.CENTER);
		// The coin grid uses the same width formula, driven by its own item count.
		coinGrid.setLayoutParams(new LinearLayout.LayoutParams((int) (density * 15 + imgwidth) * coinNum, LinearLayout.LayoutParams.MATCH_PARENT));
		coinGrid.setColumnWidth((int) imgwidth);
		coinGrid.setHorizontalSpacing(15);
		coinGrid.setStretchMode(GridView.NO_STRETCH);
		coinGrid.setNumColumns(coinNum);

		coinAdapter.setGoods(coinGoods);
		coinGrid.setAdapter(coinAdapter);

		// Both grids are filled before super.show, so the popup appears with its items.
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {

		super.showAtLocation(gravity, x, y);
		// The popup is anchored on the activity's decor view with the given gravity and offsets,
		// after the base showAtLocation.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
