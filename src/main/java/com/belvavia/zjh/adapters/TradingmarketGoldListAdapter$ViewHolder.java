package com.belvavia.zjh.adapters;

import android.widget.Button;
import android.widget.TextView;

/**
 * Per-row cache of the seller, coin, gem and description texts and the action button.
 */
class TradingmarketGoldListAdapter$ViewHolder {

    TextView nameText;
    TextView coinsText;
    TextView exchangeText;
    TextView gemsText;
    Button actionButton;

    TradingmarketGoldListAdapter$ViewHolder(TradingmarketGoldListAdapter adapter) {
        this.adapter = adapter;
    }

    final TradingmarketGoldListAdapter adapter;
}
