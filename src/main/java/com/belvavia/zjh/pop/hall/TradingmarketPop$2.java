package com.belvavia.zjh.pop.hall;

import com.tortator.net.AsyncTaskNet;
import com.belvavia.zjh.entity.TradingmarketGold;
import com.belvavia.zjh.net.http.HttpTradingMarket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one page of offers and appends them to the shared goldsEntityList.
 */
class TradingmarketPop$2 extends AsyncTaskNet.AsyncTaskEneity {
	final TradingmarketPop pop;
	private final int page;
	private final int selection;

	TradingmarketPop$2(TradingmarketPop tradingmarketpop, int page, int selection) {
		super();
		pop = tradingmarketpop;
		this.page = page;
		this.selection = selection;
	}

	public void onAfterUIRun(String str) {
		try {
			// A null reply leaves the list as it was.
			if (str != null) {
				JSONObject json = new JSONObject(str);
				int result = json.optInt("result");
				if (0 == result) {
					JSONArray jsarr = json.optJSONArray("products");
					int length = jsarr.length();
					for (int i = 0; i < length; i++) {
						JSONObject jsobj = jsarr.getJSONObject(i);
						TradingmarketGold goldEntity = new TradingmarketGold();
						// Missing numeric fields become 0, and a missing name becomes null.
						goldEntity.Coins = jsobj.optInt("coins", 0);
						goldEntity.Gems = jsobj.optInt("gems", 0);
						goldEntity.Mid = jsobj.optInt("mid", 0);
						goldEntity.Name = jsobj.optString("name", null);
						goldEntity.Uid = jsobj.optInt("uid", 0);
						pop.goldsEntityList.add(goldEntity);
					}
					// Rows accumulate across pages and are never replaced. setSelection keeps the
					// view where paging was triggered, or at 0 for the first page.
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
