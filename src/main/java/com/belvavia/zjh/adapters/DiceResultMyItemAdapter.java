/*
 * Fills one row per ResultMyHistory entry in a caller-supplied list, showing its winning name,
 * odds, stake and winnings. Views are recycled through a ViewHolder kept in the row's tag.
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

public class DiceResultMyItemAdapter extends BaseAdapter {
	
	/**
	 * The caller's list, stored without copying. getItem returns its raw entries, and getView
	 * casts them to ResultMyHistory.
	 */
	ArrayList results;
	
	public DiceResultMyItemAdapter(ArrayList results) {
		this.results = results;
	}
	
	@Override
	public int getCount() {
		return results.size();
	}
	
	@Override
	public Object getItem(int position) {
		return results.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.dice_result_my_item, null);
			holder = new ViewHolder();
			holder.winNameText = (TextView)convertView.findViewById(R.id.winName);
			// Fake bold is set on each TextView's paint once, at inflation, so recycled rows keep
			// it without setting it again.
			holder.winNameText.getPaint().setFakeBoldText(true);
			holder.oddsText = (TextView)convertView.findViewById(R.id.odds);
			holder.oddsText.getPaint().setFakeBoldText(true);
			holder.downMoneyText = (TextView)convertView.findViewById(R.id.downMoney);
			holder.downMoneyText.getPaint().setFakeBoldText(true);
			holder.winMoneyText = (TextView)convertView.findViewById(R.id.winMoney);
			holder.winMoneyText.getPaint().setFakeBoldText(true);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each field is turned into text by prepending an empty string, which also renders a null
		// as "null". If a cast or lookup throws, the trace is printed and the later setText calls
		// are skipped, so a recycled row keeps its earlier text for those fields.
		try {
			holder.oddsText.setText(""+((ResultMyHistory)results.get(position)).odds);
			holder.downMoneyText.setText(""+((ResultMyHistory)results.get(position)).downMoney);
			holder.winNameText.setText(""+((ResultMyHistory)results.get(position)).winName);
			holder.winMoneyText.setText(""+((ResultMyHistory)results.get(position)).winMoney);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView oddsText;
		TextView downMoneyText;
		TextView winNameText;
		TextView winMoneyText;
	}
}
