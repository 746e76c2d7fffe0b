/*
 * Renders the moral ranking from RankPop.MoralEntity rows: place, avatar, name, VIP badge, gift
 * and egg totals, their difference and a rise/drop/still marker. Rows are recycled through a
 * ViewHolder kept in the view's tag, and each bind rewrites every field so a reused row carries
 * nothing over. Outside ActGameLand a tap on a row opens a UserInfoPop for that player.
 */
package com.belvavia.zjh.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.RankPop;

import java.util.ArrayList;

public class RankmorallistAdapter extends BaseAdapter {

	Activity activity;
	private ArrayList<RankPop.MoralEntity> items;

	public RankmorallistAdapter(Activity activity, ArrayList<RankPop.MoralEntity> items) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RankPop.MoralEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankPop.MoralEntity entity = getItem(position);
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.rankmoral_item, null);
			holder = new ViewHolder(this);

			// Tagging before the views are looked up is fine, because the tag holds the same
			// holder object that is filled in next.
			convertView.setTag(holder);

			holder.rankView = (TextView) convertView
					.findViewById(R.id.adp_rankmoral_imageview_rank);
			holder.avatarView = (WebTextView) convertView
					.findViewById(R.id.adp_rankmoral_imageview_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.adp_rankmoral_textview_name);
			holder.vipView = (TextView) convertView
					.findViewById(R.id.adp_rankmoral_textview_vip);
			holder.giftView = (TextView) convertView
					.findViewById(R.id.adp_rankmoral_textview_gift);
			holder.eggView = (TextView) convertView
					.findViewById(R.id.adp_rankmoral_textview_egg);
			holder.diffView = (TextView) convertView
					.findViewById(R.id.adp_rankmoral_textview_diff);
			holder.riseView = (TextView) convertView
					.findViewById(R.id.adp_rankmoral_textview_rise);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The avatar is reset first, so every bind, recycled or not, starts from the default icon.
		holder.avatarView.setImageResource(R.drawable.user_icon_default_m);
		
		// Positions 0 to 2 show medal images with empty text; others show position + 1, e.g.
		// position 4 shows "5", with the background cleared to drop any medal left on a recycled
		// row.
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

		// micon is passed without a null check, and any exception from the load is only logged.
		try {
			ActMain.setUIcon(holder.avatarView, entity.micon);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// mvip must not be null; the exact string "0" gives a white name and a grey VIP0 badge,
		// and any other value a golden name and a badge reading "VIP" plus the string.
		if (!entity.mvip.equals("0")) {
			holder.nameView.setText(entity.mname);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.golden));
		} else {
			holder.nameView.setText(entity.mname);
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.white));
		}
		if (entity.mvip.equals("0")) {
			holder.vipView.setText("VIP0");
			holder.vipView.setTextColor(Color.parseColor("#EEEEEE"));
			holder.vipView.setBackgroundResource(R.drawable.grade_noral_vip);
		} else {
			holder.vipView.setText("VIP" + entity.mvip);
			holder.vipView.setTextColor(Color.parseColor("#732A00"));
			holder.vipView
					.setBackgroundResource(R.drawable.friend_gradebg);
		}
		// Non-zero gift totals get a leading plus and non-zero egg totals a leading minus, e.g.
		// gift 5 and egg 8 show "+5" and "-8"; zero shows a plain "0".
		if (entity.mgiftv != 0) {
			holder.giftView.setText(String.valueOf("+" + entity.mgiftv));
		} else {
			holder.giftView.setText(String.valueOf(entity.mgiftv));
		}
		if (entity.meggv != 0) {
			holder.eggView.setText(String.valueOf("-" + entity.meggv));
		} else {
			holder.eggView.setText("0");
		}
		int giftvalue = Integer.valueOf(entity.mgiftv).intValue();
		int eggvalue = Integer.valueOf(entity.meggv).intValue();
		// The difference is gift minus egg, so the example above gives 5 - 8 = -3, shown as "-3";
		// a positive result is shown without a plus sign.
		int diffvalue = giftvalue - eggvalue;
		if (diffvalue > 0) {
			holder.diffView.setText(String.valueOf(diffvalue));
		} else if (diffvalue < 0) {
			// the value already carries its minus sign
			holder.diffView.setText(String.valueOf(diffvalue));
		} else if (diffvalue == 0) {
			holder.diffView.setText("0");
		}
		// mrise 1 picks rank_rise, -1 picks rank_drop, and any other value rank_still.
		if (entity.mrise == 1) {
			holder.riseView.setBackgroundResource(R.drawable.rank_rise);
		} else if (entity.mrise == -1) {
			holder.riseView.setBackgroundResource(R.drawable.rank_drop);
		} else {
			holder.riseView.setBackgroundResource(R.drawable.rank_still);
		}

		// A listener is attached only outside ActGameLand, and it is replaced on every bind so it
		// points at the entry the row now shows.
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
		TextView giftView;
		TextView eggView;
		TextView diffView;
		TextView riseView;
		final RankmorallistAdapter adapter;

		ViewHolder(RankmorallistAdapter rankmorallistAdapter)
		{
			super();
			adapter = rankmorallistAdapter;
		}
	}

	static class ShowUserInfo
		implements android.view.View.OnClickListener
	{

		public void onClick(View v)
		{
			UserInfoPop infoPop = new UserInfoPop(adapter.activity);
			infoPop.show();
			// Integer.parseInt throws if mvip is not a decimal integer; the other numeric
			// arguments are fixed for every row.
			infoPop.setRankUser(entity.micon, entity.mname, entity.muid, 1, Integer.parseInt(entity.mvip), 0, 1);
		}

		final RankmorallistAdapter adapter;
		private final RankPop.MoralEntity entity;

		ShowUserInfo(RankmorallistAdapter adapter, RankPop.MoralEntity entity)
		{
			super();
			this.adapter = adapter;
			this.entity = entity;
		}
	}
}
