package com.belvavia.zjh.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a gift row's icon, price and name views through the tag.
 */
class UserGiftAdapter$ViewHolder {
	ImageView iconImage;
	TextView priceText;
	TextView nameText;

	UserGiftAdapter$ViewHolder(UserGiftAdapter adapter) {
		this.adapter = adapter;
	}

	final UserGiftAdapter adapter;
}
