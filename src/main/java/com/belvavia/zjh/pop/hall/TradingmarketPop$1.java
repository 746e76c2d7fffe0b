package com.belvavia.zjh.pop.hall;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TradingmarketPop$1 implements OnScrollListener {
	final TradingmarketPop pop;

	TradingmarketPop$1(TradingmarketPop tradingmarketpop) {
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
