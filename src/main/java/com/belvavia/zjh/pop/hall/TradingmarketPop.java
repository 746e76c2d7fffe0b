package com.belvavia.zjh.pop.hall;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tortator.net.AsyncTaskNet;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.TradingmarketGoldListAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.TradingmarketGold;
import com.belvavia.zjh.pop.MarketSellGoldPop;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

/**
 * Market popup that lists gold offers page by page. Buy, cancel and sell go through background
 * requests, and the shown coin and gem balances are rewritten from the server's reply.
 */
public class TradingmarketPop extends BasePop implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public ListView goldListView;
	public Button closebtn;
	public TextView moneyTxt;
	public TextView zuanTxt;
	public Button sellGoldBtn;
	public ArrayList<TradingmarketGold> goldsEntityList = new ArrayList<TradingmarketGold>();
	public int goldPage;
	public TradingmarketGoldListAdapter goldAdapter;
	ActMain activity;

	public TradingmarketPop(ActMain hall) {
		super(false, true);
		activity = hall;
		this.ctx = hall;

		goldAdapter = new TradingmarketGoldListAdapter(this);
		// goldListView is only assigned in initView, so this relies on the BasePop constructor
		// having run initView before this point.
		goldListView.setAdapter(goldAdapter);
		// Paging starts at 1 on an empty list, and the first page keeps the list at row 0.
		goldsEntityList.clear();
		goldPage = 1;
		getGoldList(1, 0);
	}

	@Override
	protected int getLayout() {
		return R.layout.market;
	}

	@Override
	protected void initView(View contentView) {
		closebtn = (Button) contentView.findViewById(R.id.btn_close);
		closebtn.setOnClickListener(this);
		sellGoldBtn = (Button) contentView.findViewById(R.id.market_sellbtn);
		sellGoldBtn.setOnClickListener(this);
		goldListView = (ListView) contentView.findViewById(R.id.market_list);
		// The next page loads when the list comes to rest on its last row.
		goldListView.setOnScrollListener(new TradingmarketPop$1(this));
		moneyTxt = (TextView) contentView
				.findViewById(R.id.market_tx_selfcoin);
		moneyTxt.setText(SelfInfo.instance().coin + "");
		zuanTxt = (TextView) contentView.findViewById(R.id.market_tx_selfzuan);
		zuanTxt.setText(SelfInfo.instance().zuan + "");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			dismiss();
			return;
		case R.id.market_sellbtn:
			new MarketSellGoldPop(activity, this).show();
			return;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return super.onKey(v, keyCode, event);
	}

	/**
	 * page is sent to the server. selection is the row the list is moved to once the new rows are
	 * appended.
	 */
	public void getGoldList(final int page, final int selection) {
		AsyncTaskNet.AsyncTaskEneity taskEneity = new TradingmarketPop$2(this,
				page, selection);
		String waittingStr = activity.getResources().getString(
				R.string.hall_wait_request);
		AsyncTaskNet.start(activity, waittingStr, true, taskEneity);
	}

	/**
	 * position must still be goldEntity's index in goldsEntityList when the reply arrives, because
	 * the success handler removes by index.
	 */
	public void buyGolds(final TradingmarketGold goldEntity, final int position) {
		AsyncTaskNet.AsyncTaskEneity taskEneity = new TradingmarketPop$3(this,
				goldEntity, position);
		String waittingStr = activity.getResources().getString(
				R.string.me_wait_buy);
		AsyncTaskNet.start(activity, waittingStr, true, taskEneity);
	}

	public void cancleGolds(final TradingmarketGold goldEntity,
			final int position) {
		AsyncTaskNet.AsyncTaskEneity taskEneity = new TradingmarketPop$4(this,
				goldEntity, position);
		String waittingStr = activity.getResources().getString(
				R.string.me_wait_cancle);
		AsyncTaskNet.start(activity, waittingStr, true, taskEneity);
	}

	/**
	 * Drops every loaded row and reloads from page 1. New rows are appended to the emptied list.
	 */
	public void refresh() {
		goldsEntityList.clear();
		goldPage = 1;
		getGoldList(1, 0);
	}

	public void setCoinsGems() {
		moneyTxt.setText(SelfInfo.instance().coin + "");
		zuanTxt.setText(SelfInfo.instance().zuan + "");
	}

	/**
	 * Unlike setCoinsGems, the coin value is formatted through money2Thround here.
	 */
	public void updateMoney() {
		moneyTxt.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		zuanTxt.setText(SelfInfo.instance().zuan + "");
	}

	/**
	 * resId is ignored.
	 */
	public void show(int resId) {
		super.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// gravity, x and y are ignored. The popup is always centred on the activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

}
