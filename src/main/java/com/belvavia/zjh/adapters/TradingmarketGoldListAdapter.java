/*
 * Lists open coin-for-gem offers in a trading market and sends each row's button to the owning
 * popup. Offers come from setGoldList. Each row shows the seller, coins in a shortened form, gems
 * and a coins-per-gem rate. Offers whose Uid matches the local player get a cancel button and all
 * others a buy button; both call back into the popup with the offer and its position.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.TradingmarketGold;
import com.belvavia.zjh.pop.hall.TradingmarketPop;
import com.belvavia.zjh.utils.MoneyToType;

import java.util.ArrayList;

public class TradingmarketGoldListAdapter extends BaseAdapter {

	TradingmarketPop pop;
	/**
	 * Held by reference from setGoldList; null counts as an empty list.
	 */
	ArrayList goldList = null;

	public TradingmarketGoldListAdapter(TradingmarketPop pop) {
		this.pop = pop;
	}

	/**
	 * Integer division gives whole coins per gem, rounded down; e.g. 100000 coins for 30 gems
	 * gives 3333, placed between the every and coins_got_gem strings.
	 */
	public String countGoldAndZuan(int gold, int zuan) {
		int zs = gold / zuan;
		StringBuffer sb = new StringBuffer(GameApp.instance().getResources().getString(R.string.every));
		sb.append(zs);
		sb.append(GameApp.instance().getResources().getString(R.string.coins_got_gem));
		return sb.toString();
	}

	@Override
	public int getCount() {
		return goldList == null ? 0 : goldList.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers may only ask for positions below getCount, which is zero while no list is set.
		return goldList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		if (convertView == null) {
			view = LayoutInflater.from(GameApp.instance())
					.inflate(R.layout.hall_pop_gold_turntable_gold_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.nameText = view.findViewById(R.id.tv_seller_name);
			// Bold is set once at inflation because it lives on the view's paint and stays through
			// recycling.
			viewHolder.nameText.getPaint().setFakeBoldText(true);
			viewHolder.coinsText = view.findViewById(R.id.tv_coin);
			viewHolder.gemsText = view.findViewById(R.id.tv_gem);
			viewHolder.gemsText.getPaint().setFakeBoldText(true);
			viewHolder.exchangeText = view.findViewById(R.id.tv_desc);
			viewHolder.actionButton = view.findViewById(R.id.btn_buy_cancle);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		// Any failure while binding is printed, and the row is returned as bound so far.
		try {
			final TradingmarketGold gold = (TradingmarketGold) goldList.get(position);
			viewHolder.coinsText.setText(MoneyToType.money2W(gold.Coins));
			viewHolder.gemsText.setText(" " + gold.Gems);
			viewHolder.exchangeText.setText(countGoldAndZuan(gold.Coins, gold.Gems));
			viewHolder.nameText.setText(gold.Name);
			// Comparing with the local UID decides whether this is the player's own offer.
			if (gold.Uid == SelfInfo.instance().getUID()) {
				// 这个是自己的数据
				viewHolder.actionButton.setBackgroundResource(R.drawable.hall_msg_btn_bg_selector);
				viewHolder.actionButton.setText(GameApp.instance().getResources().getString(R.string.cancle_gold));
				// Listeners are replaced on each bind; the final gold and position captured here
				// make a recycled row act on its current offer.
				viewHolder.actionButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pop.cancleGolds(gold, position);
					}
				});
			} else {
				viewHolder.actionButton.setBackgroundResource(R.drawable.hall_sub_btn_bg_selector);
				viewHolder.actionButton.setText(GameApp.instance().getResources().getString(R.string.buy));
				viewHolder.actionButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pop.buyGolds(gold, position);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Replaces the whole list reference and rebinds.
	 */
	public void setGoldList(ArrayList golds) {
		goldList = golds;
		notifyDataSetChanged();
	}

	static class ViewHolder {

		TextView nameText;
		TextView coinsText;
		TextView exchangeText;
		TextView gemsText;
		Button actionButton;

		ViewHolder(TradingmarketGoldListAdapter adapter) {
			this.adapter = adapter;
		}

		final TradingmarketGoldListAdapter adapter;
	}

}
