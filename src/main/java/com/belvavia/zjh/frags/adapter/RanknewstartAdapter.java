/*
 * Renders the new-star ranking from RankPop.NewstarEntity rows: place, avatar, name, VIP badge,
 * rise marker, winnings and up to three card images of the player's best hand. getView recycles
 * rows through a ViewHolder in the view's tag and resets every field, card images included, before
 * binding the current entry. Card faces come from Card.getCardAsset through the shared
 * SurfaceDrawable.BitmapPool, and rows outside ActGameLand open a UserInfoPop on tap.
 */
package com.belvavia.zjh.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.widget.Card;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.RankPop;

import java.util.ArrayList;

public class RanknewstartAdapter extends BaseAdapter {
	Activity activity;
	private ArrayList<RankPop.NewstarEntity> items;

	public RanknewstartAdapter(Activity activity, ArrayList<RankPop.NewstarEntity> items) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RankPop.NewstarEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankPop.NewstarEntity entity = getItem(position);

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.ranknewstart_item, null);
			holder = new ViewHolder(this);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.adp_xinrwin_imageview_rank);
			holder.avatarView = (WebTextView) convertView
					.findViewById(R.id.adp_xinrwin_imageview_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.adp_xinrwin_textview_name);
			holder.vipView = (TextView) convertView
					.findViewById(R.id.adp_xinrwin_textview_vip);
			holder.riseView = (TextView) convertView
					.findViewById(R.id.adp_xinrwin_textview_rise);
			holder.winningView = (TextView) convertView
					.findViewById(R.id.adp_xinrwin_textview_winning);
			holder.cardView1 = (ImageView) convertView
					.findViewById(R.id.adp_xinrwin_imageview_cardpic1);
			holder.cardView2 = (ImageView) convertView
					.findViewById(R.id.adp_xinrwin_imageview_cardpic2);
			holder.cardView3 = (ImageView) convertView
					.findViewById(R.id.adp_xinrwin_imageview_cardpic3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.avatarView.setImageResource(R.drawable.user_icon_default_m);
		// Positions 0 to 2 get medal images and empty text; any other shows its one-based place,
		// e.g. position 9 shows "10", with the background cleared so a recycled medal row loses
		// its image.
		switch (position) {
		case 0:
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.rank_1_icon);
			break;
		case 1:
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.rank_2_icon);
			break;
		case 2:
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.rank_3_icon);
			break;
		default:
			holder.rankView.setText((position + 1) + "");
			holder.rankView.setBackground(null);
			break;
		}
		// Each card slot gets the rank_pook background on every bind; card faces are drawn over it
		// as image bitmaps further down.
		holder.cardView1
				.setBackgroundResource(R.drawable.rank_pook);
		holder.cardView2
				.setBackgroundResource(R.drawable.rank_pook);
		holder.cardView3
				.setBackgroundResource(R.drawable.rank_pook);
		// The avatar is loaded only for a non-null nicon, and any exception from the load is only
		// logged.
		try {
			if (entity.nicon != null) {
				ActMain.setUIcon(holder.avatarView, entity.nicon);
			} else {
				String avater = entity.nicon;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// nvip must not be null; only the exact string "0" gives a white name and grey VIP0 badge,
		// while any other value gives a golden name and a "VIP" plus string badge.
		if (!entity.nvip.equals("0")) {
			holder.nameView.setText(entity.nname);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.golden));
		} else {
			holder.nameView.setText(entity.nname);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.white));
		}
		if (entity.nvip.equals("0")) {
			holder.vipView.setText("VIP0");
			holder.vipView.setTextColor(Color.parseColor("#EEEEEE"));
			holder.vipView.setBackgroundResource(R.drawable.grade_noral_vip);
		} else {
			holder.vipView.setText("VIP" + entity.nvip);
			holder.vipView.setTextColor(Color.parseColor("#732A00"));
			holder.vipView
					.setBackgroundResource(R.drawable.friend_gradebg);
		}
		// nrise 1 picks rank_rise, -1 picks rank_drop, and any other value rank_still.
		if (entity.nrise == 1) {
			holder.riseView.setBackgroundResource(R.drawable.rank_rise);
		} else if (entity.nrise == -1) {
			holder.riseView.setBackgroundResource(R.drawable.rank_drop);
		} else {
			holder.riseView.setBackgroundResource(R.drawable.rank_still);
		}
		holder.winningView.setText(String.valueOf(entity.ywinning));
		// Card images are cleared before the conditional draw below, so a recycled row whose new
		// entry has no usable hand shows only the card backgrounds.
		holder.cardView1.setImageBitmap(null);
		holder.cardView2.setImageBitmap(null);
		holder.cardView3.setImageBitmap(null);
		// Only a non-null maxpook with exactly three entries is drawn, each entry read as an int
		// and turned into a card asset. All three calls share one try, so a failure partway keeps
		// the cards already set and skips the rest.
		if (entity.maxpook != null && entity.maxpook.length() == 3) {
			try {
				holder.cardView1.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(
								Card.getCardAsset(entity.maxpook.getInt(0))));
				holder.cardView2.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(
								Card.getCardAsset(entity.maxpook.getInt(1))));
				holder.cardView3.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(
								Card.getCardAsset(entity.maxpook.getInt(2))));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Outside ActGameLand a fresh listener replaces any left on a recycled view, so a tap
		// opens the entry now shown.
		if (!(activity instanceof ActGameLand)) {
			convertView.setOnClickListener(new ShowUserInfo(this, entity));
		}
		return convertView;
	}

	static class ViewHolder
	{
		TextView rankView;
		WebTextView avatarView;
		TextView nameView;
		TextView vipView;
		TextView riseView;
		TextView winningView;
		ImageView cardView1;
		ImageView cardView2;
		ImageView cardView3;
		final RanknewstartAdapter adapter;

		ViewHolder(RanknewstartAdapter ranknewstartAdapter)
		{
			super();
			adapter = ranknewstartAdapter;
		}
	}

	static class ShowUserInfo
		implements android.view.View.OnClickListener
	{

		public void onClick(View v)
		{
			UserInfoPop infoPop = new UserInfoPop(adapter.activity);
			infoPop.show();
			// Integer.parseInt throws if nvip is not a decimal integer; the other numeric
			// arguments are fixed for every row.
			infoPop.setRankUser(entity.nicon, entity.nname, entity.nuid, 1, Integer.parseInt(entity.nvip), 0, 1);
		}

		final RanknewstartAdapter adapter;
		private final RankPop.NewstarEntity entity;

		ShowUserInfo(RanknewstartAdapter adapter, RankPop.NewstarEntity entity)
		{
			super();
			this.adapter = adapter;
			this.entity = entity;
		}
	}
}
