/*
 * Shows a ranked list of ResultPlayer entries: rank number, shortened name and winnings. The rank
 * comes from the list position, so the list order sets the ranking. Rows are recycled through a
 * ViewHolder in the view's tag.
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

public class DiceResultOtherItemAdapter extends BaseAdapter {
	
	ArrayList players;
	/**
	 * The rank shown is rankNumbers[position], which is position + 1. The table holds ten entries,
	 * so a position of ten or more would index past it.
	 */
	int[] rankNumbers = new int[] {1,2,3,4,5,6,7,8,9,10};
	
	public DiceResultOtherItemAdapter(ArrayList players) {
		this.players = players;
	}
	
	@Override
	public int getCount() {
		return players.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.dice_result_other_item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView)convertView.findViewById(R.id.name);
			holder.rankText = (TextView)convertView.findViewById(R.id.rank);
			holder.rankText.getPaint().setFakeBoldText(true);
			holder.moneyText = (TextView)convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String name = ((ResultPlayer)players.get(position)).name;
		
		holder.rankText.setText(""+rankNumbers[position]);
		// Names longer than ten characters are cut to ten characters plus "..". For example,
		// "ABCDEFGHIJKL" becomes "ABCDEFGHIJ..", while a ten-character name is shown whole.
		holder.nameText.setText(name.length() > 10 ? name.substring(0, 10) + ".." : name);
		
		// Winnings are shown exactly as stored, turned into text by prepending an empty string.
		holder.moneyText.setText(""+((ResultPlayer)players.get(position)).winMoney);
		
		return convertView;
	}
	
	class ViewHolder {
		TextView nameText;
		TextView rankText;
		TextView moneyText;
	}
	
}
