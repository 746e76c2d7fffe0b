/*
 * Binds a list of private-room entries to list rows and turns a tap on a row into entering that
 * room. getView recycles rows through a ViewHolder stored in the view tag. It fills each field
 * from the PriRoomEntity at that position and attaches a click listener that captures that entity.
 * On a tap, the player's coin in SelfInfo is compared with the room's carry value; the result is a
 * shortage tip, a direct room entry or a password prompt. The item list is kept by reference, so
 * changes the caller makes to it appear on the next getCount and getView.
 */
package com.belvavia.zjh.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.privateroom.PriRoomEntity;
import com.belvavia.zjh.game.privateroom.PriRoomInputPwdPop;
import com.belvavia.zjh.pop.CommTipPop;

import java.util.ArrayList;

public class PrivateRoomAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference. Every element must be a PriRoomEntity because getItem
	 * casts without checking, and the list must not be null because getCount calls size() on it.
	 */
	private ArrayList items;
	Activity activity;

	public PrivateRoomAdapter(Activity activity, ArrayList items) {
		this.items = items;
		this.activity = activity;
	}

	public int getCount() {
		return this.items.size();
	}

	public PriRoomEntity getItem(int position) {
		return (PriRoomEntity) this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and searched with findViewById; a recycled row reuses the
		// holder already stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_private_room_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.privateRoom_name);
			holder.usernameView = (TextView) convertView.findViewById(R.id.privateRoom_username);
			holder.numberView = (TextView) convertView.findViewById(R.id.username_no);
			holder.bpView = (TextView) convertView.findViewById(R.id.bound_point);
			holder.carryView = (TextView) convertView.findViewById(R.id.carry_number);
			holder.lockView = (ImageView) convertView.findViewById(R.id.lock);
			holder.wlookView = (TextView) convertView.findViewById(R.id.wlook_number);
			holder.expenseView = (TextView) convertView.findViewById(R.id.priRoom_expense);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PriRoomEntity item = getItem(position);
		holder.nameView.setText(item.getName() + "");
		// Both branches cut names longer than five characters to the first five plus "··", so
		// "abcdefg" becomes "abcde··". A non-zero vip also colours the name gold.
		int vip = item.getVip();
		String username = item.getUsername();
		if (vip == 0) {
			if (username.length() > 5) {
				username = username.substring(0, 5) + "··";
			}
			holder.usernameView.setText(username);
		} else {
			if (username.length() > 5) {
				username = username.substring(0, 5) + "··";
			}
			holder.usernameView.setText(username);
			holder.usernameView.setTextColor(activity.getResources().getColor(R.color.gold));
		}
		// The player count is shown out of a fixed 5.
		holder.numberView.setText(item.getNumber() + "/5");
		// Values above 10000 are shown divided by 10000 with a "W" suffix; 10000 itself and
		// anything smaller are shown in full. The carry value on the next line uses the same rule.
		holder.bpView.setText(item.getBp() > 10000 ? item.getBp() / 10000 + "W" : item.getBp() + "");
		holder.carryView.setText(item.getCarry() > 10000 ? item.getCarry() / 10000 + "W" : item.getCarry() + "");
		// An empty password picks the open-lock image and any other password the closed lock. The
		// same empty-string test decides on tap whether a password prompt is needed.
		if (item.getPassword().equals("")) {
			holder.lockView.setBackgroundResource(R.drawable.private_suo_kai);
		} else {
			holder.lockView.setBackgroundResource(R.drawable.private_suo);
		}
		holder.wlookView.setText(item.getWlook() + "轮");
		holder.expenseView.setText(item.getExpense() + "%");

		// The listener is set again on every bind, so a recycled row always acts on the entity for
		// its current position.
		convertView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Entry needs at least the room's carry value in coins; with less, only a tip is
				// shown. A room without a password goes straight to ActMain.toRoom with its
				// address and rid. Otherwise PriRoomInputPwdPop gets the expected password and
				// handles entry.
				if (SelfInfo.instance().coin < item.getCarry()) {
					new CommTipPop(activity, activity.getResources().getString(R.string.pri_room_coin_lack), true).show();
				} else {
					if (item.getPassword().equals("")) {
						ActMain.toRoom(activity, item.getAddr(), 31, item.getRid());
					} else {
						PriRoomInputPwdPop inputDialog = new PriRoomInputPwdPop(activity, item.getAddr(), item.getPassword(), item.getRid());
						inputDialog.show();
					}
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView usernameView;
		TextView numberView;
		TextView bpView;
		TextView carryView;
		ImageView lockView;
		TextView wlookView;
		TextView expenseView;
	}
}
