/*
 * Shows a grid of gifts with a picture, name and price each. The count and item ids come from
 * GameConfig.GiftIds, pictures from GalleryInfo entries built from GameConfig.GiftDrawIDs in the
 * constructor, and names and prices from string-array resources. All of them are indexed by the
 * same position.
 */
package com.belvavia.zjh.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserGiftAdapter extends BaseAdapter implements OnClickListener {
	private JSONObject data;
	private Activity activity;
	private ArrayList giftInfos;

	public UserGiftAdapter(Activity activity) {
		this.activity = activity;
		// One GalleryInfo per drawable id, in the same order as GameConfig.GiftDrawIDs.
		giftInfos = new ArrayList();
		for (int i = 0; i < GameConfig.GiftDrawIDs.length; i++) {
			GalleryInfo gifti = new GalleryInfo(this, (byte) 0);
			gifti.drawableId = GameConfig.GiftDrawIDs[i];
			giftInfos.add(gifti);
		}
	}

	@Override
	public int getCount() {
		// Every position below this count indexes GiftDrawIDs, gifts_name and gifts_price, so each
		// must be at least as long as GiftIds.
		return GameConfig.GiftIds.length;
	}

	@Override
	public Integer getItem(int position) {
		// The item is the gift id at that position, boxed as an Integer.
		return GameConfig.GiftIds[position];
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.room_pop_gift_item, null);

			holder = new ViewHolder(this);
			holder.iconImage = (ImageView) view
					.findViewById(R.id.gift_bg_item);
			holder.priceText = (TextView) view.findViewById(R.id.item_price);
			holder.nameText = (TextView) view.findViewById(R.id.item_name);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.iconImage.setBackgroundResource(((GalleryInfo) giftInfos.get(position)).drawableId);
		// 礼品售价
		String[] strGiftsName = GameApp.instance().getResources().getStringArray(R.array.gifts_name);
		String[] strGiftsPrice = GameApp.instance().getResources().getStringArray(R.array.gifts_price);		
		
		// The price text must parse as a decimal int, or NumberFormatException is thrown; the
		// value is then formatted by SelfInfo.priMoney2Thround.
		holder.priceText.setText(SelfInfo.priMoney2Thround(Integer.parseInt(strGiftsPrice[position])));
		holder.priceText.setTextColor(Color.YELLOW);
		// 礼品名称
		holder.nameText.setText(strGiftsName[position]);
		return view;
	}

	/**
	 * Stores the given JSON and rebinds all visible rows.
	 */
	public void refresh(JSONObject data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Holds the drawable id of one gift's picture.
	 */
	static class GalleryInfo {
		public int drawableId;

		private GalleryInfo(UserGiftAdapter adapter) {
			this.adapter = adapter;
		}

		GalleryInfo(UserGiftAdapter adapter, byte ignored) {
			this(adapter);
		}

		final UserGiftAdapter adapter;
	}

	static class ViewHolder {
		ImageView iconImage;
		TextView priceText;
		TextView nameText;

		ViewHolder(UserGiftAdapter adapter) {
			this.adapter = adapter;
		}

		final UserGiftAdapter adapter;
	}

}
