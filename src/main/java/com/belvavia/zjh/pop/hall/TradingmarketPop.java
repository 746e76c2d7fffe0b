/*
 * Shows a paged list of gold offers from a trading market, lets the player buy or withdraw an
 * offer or open a sell dialog, and displays the player's coin and gem balances from SelfInfo. Each
 * network action goes through AsyncTaskNet: a task object fetches a reply string on a worker
 * thread through HttpTradingMarket, then parses the JSON in onAfterUIRun and updates the shared
 * goldsEntityList, the adapter and the balance labels. Pages are appended to goldsEntityList as
 * the list is scrolled to its end, and refresh clears it and starts again at page 1.
 */
package com.belvavia.zjh.pop.hall;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
import com.belvavia.zjh.net.http.HttpTradingMarket;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.MarketSellGoldPop;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradingmarketPop extends BasePop implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public ListView goldListView;
	public Button closebtn;
	public TextView moneyTxt;
	public TextView zuanTxt;
	public Button sellGoldBtn;
	/**
	 * Holds every offer loaded so far across all fetched pages, in display order; buy and cancel
	 * remove entries by index, so the positions passed to them must match this list.
	 */
	public ArrayList<TradingmarketGold> goldsEntityList = new ArrayList<TradingmarketGold>();
	/**
	 * Number of the last page requested; starts at 1 and only grows while scrolling, until refresh
	 * sets it back to 1.
	 */
	public int goldPage;
	public TradingmarketGoldListAdapter goldAdapter;
	ActMain activity;

	public TradingmarketPop(ActMain hall) {
		super(false, true);
		activity = hall;
		this.ctx = hall;

		// Uses goldListView, which initView assigns, so the content view must already be inflated
		// here; then page 1 is loaded with the list positioned at row 0.
		goldAdapter = new TradingmarketGoldListAdapter(this);
		goldListView.setAdapter(goldAdapter);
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
		// Requests the next page whenever scrolling stops on the last row.
		goldListView.setOnScrollListener(new LoadNextPageOnScroll(this));
		moneyTxt = (TextView) contentView
				.findViewById(R.id.market_tx_selfcoin);
		// Balances are shown as plain numbers here, whereas updateMoney formats the coin value
		// through SelfInfo.money2Thround.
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
	 * Starts a GetGoldListTask for the given page behind a wait message; selection is the row the
	 * list jumps to once that page's entries have been appended.
	 */
	public void getGoldList(final int page, final int selection) {
		AsyncTaskNet.AsyncTaskEneity taskEneity = new GetGoldListTask(this,
				page, selection);
		String waittingStr = activity.getResources().getString(
				R.string.hall_wait_request);
		AsyncTaskNet.start(activity, waittingStr, true, taskEneity);
	}

	public void buyGolds(final TradingmarketGold goldEntity, final int position) {
		AsyncTaskNet.AsyncTaskEneity taskEneity = new BuyGoldsTask(this,
				goldEntity, position);
		String waittingStr = activity.getResources().getString(
				R.string.me_wait_buy);
		AsyncTaskNet.start(activity, waittingStr, true, taskEneity);
	}

	public void cancleGolds(final TradingmarketGold goldEntity,
			final int position) {
		AsyncTaskNet.AsyncTaskEneity taskEneity = new CancelGoldsTask(this,
				goldEntity, position);
		String waittingStr = activity.getResources().getString(
				R.string.me_wait_cancle);
		AsyncTaskNet.start(activity, waittingStr, true, taskEneity);
	}

	/**
	 * Discards all loaded offers and reloads from page 1, so earlier pages are fetched again as
	 * the user scrolls.
	 */
	public void refresh() {
		goldsEntityList.clear();
		goldPage = 1;
		getGoldList(1, 0);
	}

	/**
	 * Re-reads both balances from SelfInfo; the buy and cancel tasks call this after storing the
	 * server's new values there.
	 */
	public void setCoinsGems() {
		moneyTxt.setText(SelfInfo.instance().coin + "");
		zuanTxt.setText(SelfInfo.instance().zuan + "");
	}

	public void updateMoney() {
		moneyTxt.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		zuanTxt.setText(SelfInfo.instance().zuan + "");
	}

	public void show(int resId) {
		super.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The requested gravity and offsets are ignored; the popup is always centred on the
		// activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	static class LoadNextPageOnScroll implements OnScrollListener {
		final TradingmarketPop pop;

		LoadNextPageOnScroll(TradingmarketPop tradingmarketpop) {
			pop = tradingmarketpop;
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// 当不滚动时
			case OnScrollListener.SCROLL_STATE_IDLE:
				// 判断滚动到底部
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					pop.goldPage++;
					pop.getGoldList(pop.goldPage, view.getLastVisiblePosition());
				}
				break;
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	}

	static class GetGoldListTask extends AsyncTaskNet.AsyncTaskEneity {
		final TradingmarketPop pop;
		private final int page;
		private final int selection;

		GetGoldListTask(TradingmarketPop tradingmarketpop, int page, int selection) {
			super();
			pop = tradingmarketpop;
			this.page = page;
			this.selection = selection;
		}

		public void onAfterUIRun(String str) {
			try {
				if (str != null) {
					JSONObject json = new JSONObject(str);
					// optInt returns 0 when result is absent, so a reply with no result field
					// takes the success branch here, while the buy and cancel tasks default to -1.
					int result = json.optInt("result");
					if (0 == result) {
						JSONArray jsarr = json.optJSONArray("products");
						int length = jsarr.length();
						for (int i = 0; i < length; i++) {
							JSONObject jsobj = jsarr.getJSONObject(i);
							TradingmarketGold goldEntity = new TradingmarketGold();
							goldEntity.Coins = jsobj.optInt("coins", 0);
							goldEntity.Gems = jsobj.optInt("gems", 0);
							goldEntity.Mid = jsobj.optInt("mid", 0);
							goldEntity.Name = jsobj.optString("name", null);
							goldEntity.Uid = jsobj.optInt("uid", 0);
							// Entries are appended after those of earlier pages; nothing already
							// loaded is replaced.
							pop.goldsEntityList.add(goldEntity);
						}
						// The adapter is handed the whole accumulated list, then the list scrolls
						// back to the row that triggered the load.
						pop.goldAdapter.setGoldList(pop.goldsEntityList);
						pop.goldListView.setSelection(selection);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public String onThreadRun() {
			return HttpTradingMarket.getGoldsList(page);
		}
	}

	static class BuyGoldsTask extends AsyncTaskNet.AsyncTaskEneity {
		final TradingmarketPop pop;
		private final TradingmarketGold gold;
		private final int position;

		BuyGoldsTask(TradingmarketPop marketpop,
				TradingmarketGold goldentity, int position) {
			super();
			pop = marketpop;
			gold = goldentity;
			this.position = position;
		}

		public void onAfterUIRun(String str) {
			if (str == null)
				return;
			try {
				JSONObject json = new JSONObject(str);
				// A missing result defaults to -1, so only an explicit 0 counts as success.
				int result = json.optInt("result", -1);
				if (0 == result) {
					long coins = json.optLong("coins", 0);
					int gems = json.optInt("gems", 0);
					// The reply carries the player's new totals, which overwrite the cached
					// SelfInfo balances before the labels are redrawn.
					SelfInfo.instance().coin = coins;
					SelfInfo.instance().zuan = gems;
					pop.setCoinsGems();
					// Removes the bought offer at the index captured when the task was created;
					// the list must not be refreshed or reordered while the request is running.
					pop.goldsEntityList.remove(position);
					pop.goldAdapter.notifyDataSetChanged();
					CommTipPop tipPop = new CommTipPop(pop.activity,
							pop.activity.getResources().getString(
									R.string.str_buy_gold_success), false);
					tipPop.show();
					pop.activity.updateUMoney();

				} else {
					// Shows the server's info text when present, otherwise the local failure
					// message.
					String strInfo = json.optString("info", pop.activity
							.getResources().getString(R.string.str_buy_gold_failed));
					CommTipPop tipPop = new CommTipPop(pop.activity, strInfo, false);
					tipPop.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public String onThreadRun() {

			// The server identifies an offer by its Mid field.
			return HttpTradingMarket.buyGold(gold.Mid);
		}
	}

	static class CancelGoldsTask extends AsyncTaskNet.AsyncTaskEneity {
		final TradingmarketPop pop;
		private final TradingmarketGold gold;
		private final int position;

		CancelGoldsTask(TradingmarketPop tradingmarketpop,
				TradingmarketGold goldentity, int position) {
			super();
			pop = tradingmarketpop;
			gold = goldentity;
			this.position = position;
		}

		public void onAfterUIRun(String str) {

			if (str == null)
				return;
			try {
				JSONObject json = new JSONObject(str);
				int result = json.optInt("result", -1);
				// Same handling as BuyGoldsTask: on success the returned balances replace
				// SelfInfo's values and the withdrawn offer is removed at its original index.
				if (0 == result) {
					long coins = json.optLong("coins", 0);
					int gems = json.optInt("gems", 0);
					SelfInfo.instance().coin = coins;
					SelfInfo.instance().zuan = gems;
					pop.setCoinsGems();
					pop.goldsEntityList.remove(position);
					pop.goldAdapter.notifyDataSetChanged();
					CommTipPop tipPop = new CommTipPop(pop.activity,
							pop.activity.getResources().getString(
									R.string.str_cancle_gold_success), false);
					tipPop.show();
					pop.activity.updateUMoney();

				} else {
					String strInfo = json.optString("info", pop.activity
							.getResources().getString(
									R.string.str_cancle_gold_failed));
					CommTipPop tipPop = new CommTipPop(pop.activity, strInfo, false);
					tipPop.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public String onThreadRun() {

			return HttpTradingMarket.cancleGold(gold.Mid);
		}
	}

	static class ViewHolder {
	}

}
