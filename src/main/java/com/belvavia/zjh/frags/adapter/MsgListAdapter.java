/*
 * Feeds a list view with notice rows built from OfficialNoticePop.MsgEntity items, showing each
 * entry's title and reminder text. getView inflates msg_sysnotice only when there is no view to
 * recycle, caches its two text views in a ViewHolder stored as the view's tag, and sets both texts
 * on every call so a reused row never shows an earlier entry's text.
 */
package com.belvavia.zjh.frags.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.OfficialNoticePop;

import java.util.ArrayList;

public class MsgListAdapter extends BaseAdapter {
	private ArrayList<OfficialNoticePop.MsgEntity> items;
	private Activity activity;

	/**
	 * Keeps the caller's list by reference rather than copying it, so later changes to that list
	 * appear once the list view asks for data again, for example after notifyDataSetChanged.
	 */
	public MsgListAdapter(Activity activity, ArrayList<OfficialNoticePop.MsgEntity> items) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public OfficialNoticePop.MsgEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id follows the slot, not the entry, if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.msg_sysnotice, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.adp_msgitem_textview_title);
			holder.reminderView = (TextView) convertView
					.findViewById(R.id.adp_msgitem_textview_reminder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OfficialNoticePop.MsgEntity item = getItem(position);
		holder.titleView.setText(item.mtitile);
		holder.reminderView.setText(item.mreminder);

		return convertView;
	}

	static class ViewHolder
	{
		TextView reminderView;
		TextView titleView;
		final MsgListAdapter adapter;

		ViewHolder(MsgListAdapter msgListAdapter)
		{
			super();
			adapter = msgListAdapter;
		}
	}
}
