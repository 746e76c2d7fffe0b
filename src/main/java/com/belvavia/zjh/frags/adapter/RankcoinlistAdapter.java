/*
 * Renders the coin ranking: each RankPop.CoinEntity becomes a row with its place, avatar, name,
 * VIP badge, coin count, a vehicle icon chosen by tranid and a rise/drop/still marker. getView
 * reuses a recycled row through the ViewHolder kept in its tag, then resets and rebinds every view
 * so nothing from the row's previous entry survives. Outside ActGameLand each row also opens a
 * UserInfoPop for its player when tapped, through ShowUserInfo.
 */
package com.belvavia.zjh.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.RankPop;

import java.util.ArrayList;

public class RankcoinlistAdapter extends BaseAdapter {
	Activity activity;
	private ArrayList<RankPop.CoinEntity> items;

	public RankcoinlistAdapter(Activity activity, ArrayList<RankPop.CoinEntity> items) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RankPop.CoinEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final RankPop.CoinEntity entity = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.rankcoin_item, null);
			holder = new ViewHolder(this);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.adp_rankwealth_imageview_rank);
			holder.avatarView = (WebTextView) convertView
					.findViewById(R.id.adp_rankwealth_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.adp_rankwealth_textview_name);
			holder.vipView = (TextView) convertView
					.findViewById(R.id.adp_rankwealth_textview_vip);
			holder.coinView = (TextView) convertView
					.findViewById(R.id.adp_rankwealth_textview_coin);
			holder.tranIconView = (TextView) convertView
					.findViewById(R.id.adp_rankwealth_imageview_icon);
			holder.riseView = (TextView) convertView
					.findViewById(R.id.adp_rankwealth_textview_rise);
			holder.containerView = (LinearLayout) convertView
					.findViewById(R.id.adp_rankwealth_container);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Positions are zero-based: 0 to 2 get medal images with empty text, and any other
		// position shows its one-based place, e.g. position 7 shows "8". The background is cleared
		// there so a recycled medal row drops its image.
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
			holder.rankView.setBackgroundDrawable(null);
			break;
		}
		// Avatar and vehicle icon are put back to defaults first; a tranid outside 0 and 13 to 20
		// matches no branch below, so the login_trans set here is what remains.
		holder.avatarView.setImageResource(R.drawable.user_icon_default_m);
		holder.tranIconView.setBackgroundResource(R.drawable.login_trans);
		// A failure while loading the avatar is only logged, so one bad icon does not stop the
		// rest of the row from binding.
		try {
			if (entity.cicon != null) {
				ActMain.setUIcon(holder.avatarView, entity.cicon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// cvip is a string and must not be null; only the exact text "0" counts as no VIP and gets
		// a white name, while any other value gets a golden one.
		if (!entity.cvip.equals("0")) {
			holder.nameView.setText(entity.cname);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.golden));
		} else {
			holder.nameView.setText(entity.cname);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.white));
		}
		if (entity.cvip.equals("0")) {
			holder.vipView.setText("VIP0");
			holder.vipView.setTextColor(Color.parseColor("#EEEEEE"));
			holder.vipView.setBackgroundResource(R.drawable.grade_noral_vip);
		} else {
			// The badge repeats the string as given, e.g. cvip "3" becomes "VIP3" on the
			// friend_gradebg background.
			holder.vipView.setText("VIP" + entity.cvip);
			holder.vipView.setTextColor(Color.parseColor("#732A00"));
			holder.vipView
					.setBackgroundResource(R.drawable.friend_gradebg);
		}
		if (entity.tranid == 0) {
			holder.tranIconView.setBackgroundResource(R.drawable.login_trans);
		} else if (entity.tranid == 13) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring1);
		} else if (entity.tranid == 14) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring2);
		} else if (entity.tranid == 15) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring3);
		} else if (entity.tranid == 16) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring4);
		} else if (entity.tranid == 17) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring5);
		} else if (entity.tranid == 18) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring6);
		} else if (entity.tranid == 19) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring7);
		} else if (entity.tranid == 20) {
			holder.tranIconView
					.setBackgroundResource(R.drawable.motoring8);
		}
		// crise 1 picks rank_rise, -1 picks rank_drop, and any other value rank_still.
		if (entity.crise == 1) {
			holder.riseView.setBackgroundResource(R.drawable.rank_rise);
		} else if (entity.crise == -1) {
			holder.riseView.setBackgroundResource(R.drawable.rank_drop);
		} else {
			holder.riseView.setBackgroundResource(R.drawable.rank_still);
		}
		holder.coinView.setText(String.valueOf(entity.ccoin));
		// Rows bound inside ActGameLand get no listener; elsewhere a new listener is set on each
		// bind, replacing the one a recycled view carried, so a tap always refers to the entry now
		// shown.
		if (!(activity instanceof ActGameLand)) {
			convertView.setOnClickListener(new ShowUserInfo(this, entity));
		}
		return convertView;
	}

	static class ViewHolder
	{
		LinearLayout containerView;
		TextView rankView;
		WebTextView avatarView;
		TextView nameView;
		TextView vipView;
		TextView coinView;
		TextView tranIconView;
		TextView riseView;
		final RankcoinlistAdapter adapter;

		ViewHolder(RankcoinlistAdapter rankcoinlistAdapter)
		{
			super();
			adapter = rankcoinlistAdapter;
		}
	}

	/**
	 * Click listener tied to one row's entry; being static, it holds the adapter explicitly to
	 * reach its activity.
	 */
	static class ShowUserInfo
		implements android.view.View.OnClickListener
	{

		public void onClick(View arg0)
		{
			UserInfoPop infoPop = new UserInfoPop(adapter.activity);
			infoPop.show();
			// Fills the shown popup with the row's icon, name and uid plus its VIP level;
			// Integer.parseInt throws if cvip is not a decimal integer, and the other numeric
			// arguments are fixed values.
			infoPop.setRankUser(entity.cicon, entity.cname, entity.cuid, 1, Integer.parseInt(entity.cvip), 0, 1);
		}

		final RankcoinlistAdapter adapter;
		private final RankPop.CoinEntity entity;

		ShowUserInfo(RankcoinlistAdapter adapter, RankPop.CoinEntity entity)
		{
			super();
			this.adapter = adapter;
			this.entity = entity;
		}
	}
}
