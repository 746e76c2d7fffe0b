/*
 * Shows a list of bankers, each row giving a name and a coin amount. The list starts empty, and
 * setData swaps in a new one.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.WanrenBanker;

import java.util.ArrayList;

public class WanrenBankerListAdapter extends BaseAdapter {

	ArrayList<WanrenBanker> bankers = new ArrayList<WanrenBanker>();

	public int getCount() {
		return bankers.size();
	}

	public WanrenBanker getItem(int pos) {
		return bankers.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		// A row is inflated only when there is no recycled view; otherwise the holder stored in
		// its tag is reused.
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.wanren_banker_item_layout, null);
			vh = new ViewHolder();
			vh.nameText = (TextView) view.findViewById(R.id.wanren_banker_name_text);
			vh.coinsText = (TextView) view.findViewById(R.id.wanren_banker_coins_text);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		WanrenBanker up2Banker = getItem(pos);
		vh.nameText.setText(up2Banker.getName());
		// The coin value is turned into text by string concatenation.
		vh.coinsText.setText(up2Banker.getCoins() + "");
		return view;
	}

	class ViewHolder {
		private TextView nameText;
		private TextView coinsText;
	}

	/**
	 * Swaps the list reference without notifying observers, so the list view shows the new bankers
	 * only after notifyDataSetChanged is called on this adapter.
	 */
	public void setData(ArrayList<WanrenBanker> bankers) {
		this.bankers = bankers;
	}

}
