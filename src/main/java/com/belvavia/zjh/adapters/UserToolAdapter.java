/*
 * Shows every tool listed in "tools.xml" as a row with its name, icon and held count. refresh
 * gives it a JSON object that maps tool ids to counts and redraws the list; it must be called
 * before the first draw, because getView reads the counts for every row.
 */
package com.belvavia.zjh.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Goods;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

import org.json.JSONObject;

public class UserToolAdapter extends BaseAdapter implements OnClickListener {

	private List<Goods> tools = XmlUtil.readGoods("tools.xml");

	private JSONObject toolCounts;

	private Activity activity;
	/**
	 * The five icons are indexed by tool id minus one, so tool ids 1 to 5 map to positions 0 to 4.
	 */
	public static int[] toolsDrawIDs = { R.drawable.usr_info_tool_good_handshake, R.drawable.usr_info_tool_good_lian, R.drawable.usr_info_tool_good_egg, R.drawable.usr_info_tool_good_kiss, R.drawable.usr_info_tool_good_flower };

	public UserToolAdapter(Activity act) {
		super();
		this.activity = act;
	}

	public int getCount() {
		return tools.size();
	}

	public Goods getItem(int position) {
		return tools.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;

		if (view == null) {
			// A row is inflated only when no recycled view is passed in; otherwise its holder
			// comes from the view's tag.
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.tool_item_layout, null);
			vh = new ViewHolder();
			vh.root = (RelativeLayout) view.findViewById(R.id.tool_root);
			vh.nameText = (TextView) view.findViewById(R.id.tool_item_name);
			vh.icon = (ImageView) view.findViewById(R.id.tool_item_icon);
			vh.countText = (TextView) view.findViewById(R.id.tool_item_count);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		Goods item = getItem(position);
		vh.nameText.setText(item.getItemname());
		vh.icon.setBackgroundResource(toolsDrawIDs[item.getGainitem() - 1]);
		int count = 0;
		// A tool with no entry in the counts object counts as 0.
		count = toolCounts.optInt(item.getGainitem() + "", 0);
		// Only a positive count sets the row to full opacity; other rows keep whatever alpha they
		// already have.
		if (count > 0) {
			vh.root.setAlpha(1.0f);
		}
		// The count is formatted by priMoney2Thround and prefixed with "X".
		vh.countText.setText("X" + SelfInfo.priMoney2Thround(count));
		return view;
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Replaces the counts object and notifies the list, so every visible row is rebound with the
	 * new counts.
	 */
	public void refresh(JSONObject toolCount) {
		this.toolCounts = toolCount;
		notifyDataSetChanged();
	}

	class ViewHolder {
		RelativeLayout root;
		TextView nameText;
		ImageView icon;
		TextView countText;
	}
}
