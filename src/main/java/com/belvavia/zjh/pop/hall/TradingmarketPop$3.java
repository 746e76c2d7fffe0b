package com.belvavia.zjh.pop.hall;

import com.tortator.net.AsyncTaskNet;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.TradingmarketGold;
import com.belvavia.zjh.net.http.HttpTradingMarket;
import com.belvavia.zjh.pop.CommTipPop;

import org.json.JSONObject;

/**
 * Buys the offer gold.Mid. On success the server's balances overwrite SelfInfo and the row is
 * dropped.
 */
class TradingmarketPop$3 extends AsyncTaskNet.AsyncTaskEneity {
	final TradingmarketPop pop;
	private final TradingmarketGold gold;
	private final int position;

	TradingmarketPop$3(TradingmarketPop marketpop,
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
			// A missing "result" counts as failure (-1), whereas the page load treats a missing
			// result as 0.
			int result = json.optInt("result", -1);
			if (0 == result) {
				long coins = json.optLong("coins", 0);
				int gems = json.optInt("gems", 0);
				SelfInfo.instance().coin = coins;
				SelfInfo.instance().zuan = gems;
				pop.setCoinsGems();
				// Removal uses the index captured at click time. If a refresh empties the list
				// meanwhile, the exception lands in the catch below after the balances were
				// already written.
				pop.goldsEntityList.remove(position);
				pop.goldAdapter.notifyDataSetChanged();
				CommTipPop tipPop = new CommTipPop(pop.activity,
						pop.activity.getResources().getString(
								R.string.str_buy_gold_success), false);
				tipPop.show();
				pop.activity.updateUMoney();

			} else {
				// The server's "info" text is preferred, with the local failure string as
				// fallback.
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

		return HttpTradingMarket.buyGold(gold.Mid);
	}
}
