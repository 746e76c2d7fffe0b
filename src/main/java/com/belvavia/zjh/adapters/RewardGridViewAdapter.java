/*
 * Fills a six-cell daily reward grid, one cell per day, from fixed coin amounts and day labels.
 * The consecutive-day count is read from SelfInfo once at construction, so a changed count shows
 * only in a new adapter, while the dayReward flag is read from SelfInfo on every bind. Each cell's
 * marks depend on how its day number compares with that count. The static setUIcon helper loads a
 * user icon into a WebTextView and does not touch the grid.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;

import java.io.File;

/**
 * 每日奖励 adapter
 */
public class RewardGridViewAdapter extends BaseAdapter {

	/**
	 * Indexed by list position 0 to 5; the amount is shown as text in every state.
	 */
	private String rewardMoneys[] = { "1500", "8000", "10000", "12000", "15000", "20000" };

	private String rewardDayNames[] = { "第一天", "第二天", "第三天", "第四天", "第五天", "第六天" };

	/**
	 * Login streak copied in the constructor and compared with position + 1, the day number of a
	 * cell.
	 */
	private int consecutiveDays = 0;

	public RewardGridViewAdapter() {
		consecutiveDays = SelfInfo.instance().condays;
	}

	public static void setUIcon(WebTextView userIcon, String usericon) {
		try {
			String ucPath = null;
			// Names of four characters or fewer are ignored and leave the view as it was; longer
			// ones are loaded from the server address plus the icon prefix, with a local file path
			// from FileUtils.
			if (usericon != null && usericon.length() > 4) {
				ucPath = FileUtils.getIconPath(usericon);
				userIcon.setImageUrl(HttpConfig.WEB_ADDR + HttpConfig.iconPre + usericon, new File(ucPath));
			}
		} catch (Exception e) {
			// Any failure while building the path or starting the load is printed and swallowed.
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// Fixed at six to match both arrays; a larger count would index past them.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			// The holder is stored as the tag so recycled views skip the findViewById calls.
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.hall_reward_list_item, null);
			holder.light = (ImageView) convertView.findViewById(R.id.reward_light);
			holder.coin = (ImageView) convertView.findViewById(R.id.reward_coin);
			holder.reward_how_day = (TextView) convertView.findViewById(R.id.reward_how_day);
			holder.reward_how_money = (TextView) convertView.findViewById(R.id.reward_how_money);
			holder.reward_img = (ImageView) convertView.findViewById(R.id.reward_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.reward_how_day.setText(rewardDayNames[position]);
		holder.coin.setBackgroundResource(getcoinsIcon(position));

		// Example with a streak of 3: days 1 and 2 take this branch and get the have image, day 3
		// takes the equal branch, and days 4 to 6 take the last one.
		if (consecutiveDays > position + 1) { // 如果连续登录天数 大于
													// 条目数字,代表当前条目奖励已经领取，亮勾
			if (consecutiveDays >= 6 && (position + 1) == 6) {// 如果是第六天，并且大于第六天,就代表开始了新一轮领奖

				// Reached only for day 6 with a streak of 7 or more, e.g. 8; day 6 then follows
				// the same dayReward rule as the equal branch below instead of always showing the
				// have image.
				if (SelfInfo.instance().dayReward > 0) { // 如果是第六天今天已经领取过，显示第六天已经领取
					holder.light.setImageResource(R.drawable.hall_reward_light);
					holder.reward_img.setVisibility(View.INVISIBLE);
					holder.reward_how_money.setText(rewardMoneys[position]);

				} else {
					holder.reward_img.setBackgroundResource(R.drawable.hall_reward_have);
					holder.reward_how_money.setText(rewardMoneys[position]);

				}
			} else {
				// Days strictly below the streak get the have image.
				holder.reward_img.setBackgroundResource(R.drawable.hall_reward_have);
				holder.reward_how_money.setText(rewardMoneys[position]);
			}

		} else if (consecutiveDays == position + 1) { // 如果连续登录天数 等于
																// 条目数字.
			if (SelfInfo.instance().dayReward > 0) { // 如果当然条目已经领取
				// A dayReward above zero lights the cell and hides the reward image; zero shows
				// the have image instead.
				holder.light.setImageResource(R.drawable.hall_reward_light);
				holder.reward_img.setVisibility(View.INVISIBLE);
				holder.reward_how_money.setText(rewardMoneys[position]);
			} else {
				holder.reward_img.setBackgroundResource(R.drawable.hall_reward_have);
				holder.reward_how_money.setText(rewardMoneys[position]);
			}
		} else if (consecutiveDays < position + 1) { // 如果连续登录天数 小于 条目数字,
														// 代表当前条目没有奖励
			holder.reward_img.setVisibility(View.INVISIBLE);
			// Days after the streak hide the reward image and show only the amount.
			holder.reward_how_money.setText(rewardMoneys[position]);
		}
		return convertView;
	}

	/**
	 * Maps an index to a coin drawable; getView passes 0 to 5, so cells 0 to 2 get the default
	 * coin and cells 3, 4 and 5 get coin3, coin4 and coin5. Index 6 gives coin6, 7 and above give
	 * coin7, and negative indexes fall back to the default.
	 */
	public int getcoinsIcon(int i) {
		int icon = R.drawable.reward_coin;
		switch (i) {
		case 3: {

			icon = R.drawable.reward_coin3;

		}
			break;
		case 4: {

			icon = R.drawable.reward_coin4;
		}
			break;

		case 5: {
			icon = R.drawable.reward_coin5;

		}
			break;
		case 6: {
			icon = R.drawable.reward_coin6;

		}
			break;
		default:
			if (i >= 7)
				icon = R.drawable.reward_coin7;
			else
				icon = R.drawable.reward_coin;
			break;

		}
		return icon;
	}

	/**
	 * Caches the five child views of one grid cell.
	 */
	public static final class ViewHolder {

		public ImageView light;
		public ImageView coin;
		public ImageView reward_img;
		public TextView reward_how_money;
		public TextView reward_how_day;

		public ViewHolder(RewardGridViewAdapter adapter) {
			this.adapter = adapter;
		}

		final RewardGridViewAdapter adapter;
	}

}
