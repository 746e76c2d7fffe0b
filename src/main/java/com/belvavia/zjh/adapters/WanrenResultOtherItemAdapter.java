/*
 * Shows a ranked list of ResultPlayer entries, each with its position number, a name that is cut
 * short when long, and the amount won. The list comes from the constructor and is kept by
 * reference.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.ResultPlayer;

import java.util.ArrayList;

public class WanrenResultOtherItemAdapter extends BaseAdapter {

	ArrayList players;
	/**
	 * Ranks are read by row position, so position 0 shows 1; the ten entries cover positions 0
	 * through 9.
	 */
	int[] ranks = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	public WanrenResultOtherItemAdapter(ArrayList players) {
		this.players = players;
	}

	public int getCount() {
		return players.size();
	}

	public Object getItem(int pos) {
		// getItem always returns null; getView reads the players list directly.
		return null;
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		if (view == null) {
			// Fake-bold is applied to the rank text only when the row is inflated; recycled rows
			// keep it.
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.wanren_score_other_item_layout, null);
			vh = new ViewHolder();
			vh.nameText = (TextView) view.findViewById(R.id.wanren_score_name_text);
			vh.rankText = (TextView) view.findViewById(R.id.wanren_score_ranking);
			vh.rankText.getPaint().setFakeBoldText(true);
			vh.moneyText = (TextView) view.findViewById(R.id.other_win);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		String name = ((ResultPlayer) players.get(pos)).name;
		vh.rankText.setText(ranks[pos] + "");
		// Names longer than ten characters are cut to their first ten and followed by "..". For
		// example, "abcdefghijkl" shows as "abcdefghij..".
		vh.nameText.setText(name.length() > 10 ? name.substring(0, 10) + ".." : name);
		vh.moneyText.setText(((ResultPlayer) players.get(pos)).winMoney + "");
		return view;
	}

	class ViewHolder {
		private TextView nameText;
		private TextView rankText;
		private TextView moneyText;
	}
}
