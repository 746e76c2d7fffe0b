package com.belvavia.zjh.pop.hall;

/**
 * Declares no fields or methods, so it holds no row state.
 */
class TradingmarketPop$ViewHolder {
}
