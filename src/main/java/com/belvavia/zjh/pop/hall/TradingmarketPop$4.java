package com.belvavia.zjh.pop.hall;

import com.tortator.net.AsyncTaskNet;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.TradingmarketGold;
import com.belvavia.zjh.net.http.HttpTradingMarket;
import com.belvavia.zjh.pop.CommTipPop;

import org.json.JSONObject;

/**
 * Withdraws the offer gold.Mid. The success path matches buying: new balances, row removal, a tip,
 * then the activity's money update.
 */
class TradingmarketPop$4 extends AsyncTaskNet.AsyncTaskEneity {
	final TradingmarketPop pop;
	private final TradingmarketGold gold;
	private final int position;

	TradingmarketPop$4(TradingmarketPop tradingmarketpop,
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
			// A missing "result" counts as failure (-1).
			int result = json.optInt("result", -1);
			if (0 == result) {
				long coins = json.optLong("coins", 0);
				int gems = json.optInt("gems", 0);
				SelfInfo.instance().coin = coins;
				SelfInfo.instance().zuan = gems;
				pop.setCoinsGems();
				// Same index rule as buying: the position was captured when the cancel started,
				// and an out-of-range index lands in the catch after the balances change.
				pop.goldsEntityList.remove(position);
				pop.goldAdapter.notifyDataSetChanged();
				CommTipPop tipPop = new CommTipPop(pop.activity,
						pop.activity.getResources().getString(
								R.string.str_cancle_gold_success), false);
				tipPop.show();
				pop.activity.updateUMoney();

			} else {
				// The server's "info" text is preferred, with the local failure string as
				// fallback.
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
