/*
 * Shows a list of ResultMyHistory entries, one row per entry, with the winner name, winnings and
 * reward. The list is passed to the constructor and kept by reference, so the row count follows
 * whatever that list holds when the view asks.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.ResultMyHistory;

import java.util.ArrayList;

public class WanrenResultMyItemAdapter extends BaseAdapter {

	/**
	 * A raw list; getView casts each element to ResultMyHistory.
	 */
	ArrayList results;

	public WanrenResultMyItemAdapter(ArrayList result) {
		this.results = result;
	}

	public int getCount() {
		return results.size();
	}

	public Object getItem(int pos) {
		return results.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			// Fake-bold is set on the three text views only when they are inflated; recycled rows
			// keep the paint setting.
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.wanren_scroe_myname_item_layout, null);
			vh = new ViewHolder();
			vh.winNameText = (TextView) view.findViewById(R.id.wanren_win_name);
			vh.winNameText.getPaint().setFakeBoldText(true);
			vh.winMoneyText = (TextView) view.findViewById(R.id.wanren_win_money);
			vh.winMoneyText.getPaint().setFakeBoldText(true);
			vh.rewardText = (TextView) view.findViewById(R.id.wanren_reward);
			vh.rewardText.getPaint().setFakeBoldText(true);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// Any exception while filling the row, such as a failed cast, is printed and swallowed.
		// The row is still returned, keeping whatever text it held before.
		try {
			// Each value is turned into text by concatenating it with an empty string.
			vh.winNameText.setText(((ResultMyHistory) results.get(pos)).winName + "");
			vh.winMoneyText.setText(((ResultMyHistory) results.get(pos)).winMoney + "");
			vh.rewardText.setText(((ResultMyHistory) results.get(pos)).reward + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	class ViewHolder {
		private TextView winNameText;
		private TextView winMoneyText;
		private TextView rewardText;
	}
}
