package com.belvavia.zjh.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache, stored as the row view's tag by getView.
 */
class RoomResultAdapter$ViewHolder {
	TextView nameText;
	ImageView avatarImage;
	ImageView card1Image;
	ImageView card2Image;
	ImageView card3Image;
	ImageView winTypeImage;
	TextView winMoneyText;

	RoomResultAdapter$ViewHolder(RoomResultAdapter adapter) {
		this.adapter = adapter;
	}

	final RoomResultAdapter adapter;
}
