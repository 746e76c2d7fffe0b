/*
 * Shows the compact leaderboard: only a rank badge and an avatar for each Newstar, in list order.
 * Rows are recycled through a ViewHolder tag, and each bind resets the badge, the avatar and the
 * tap listener. Tapping an avatar opens a UserInfoPop for that player, and setNewstar swaps the
 * backing list.
 */
package com.belvavia.zjh.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Newstar;
import com.belvavia.zjh.pop.UserInfoPop;

import java.util.ArrayList;

/**小排行榜
 */
public class RanksmallAdapter extends BaseAdapter{

	
	/**
	 * Must be non-null and hold only Newstar objects, since getItem casts each element without
	 * checking.
	 */
	private ArrayList newstars = null;
	Activity activity;
	
	public RanksmallAdapter(Activity activity,ArrayList newstars){
		this.activity = activity;
		this.newstars = newstars;
	}
	
	@Override
	public int getCount() {
		return newstars.size();
	}
	@Override
	public Newstar getItem(int position) {
		return (Newstar) newstars.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView =  LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_left_rank_small_item, null);
			holder = new ViewHolder();
			holder.avatarView=(WebTextView) convertView.findViewById(R.id.sex);
			holder.rankView=(TextView) convertView.findViewById(R.id.rank);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final Newstar item = getItem(position);
		// Only the first three positions get medal backgrounds and the rest have theirs cleared.
		// This layout never writes a rank number.
		switch (position) {
		case 0:
			holder.rankView.setBackgroundResource(R.drawable.rank_1_icon);
			break;
		case 1:
			holder.rankView.setBackgroundResource(R.drawable.rank_2_icon);
			break;
		case 2:
			holder.rankView.setBackgroundResource(R.drawable.rank_3_icon);
			break;
		default:
			holder.rankView.setBackground(null);
			break;
		}
		// Resets to the default avatar first, so a recycled row or a failed setUIcon shows the
		// default. Exceptions are printed and dropped.
		holder.avatarView.setImageResource(R.drawable.user_icon_default_m);
		try {
			ActMain.setUIcon(holder.avatarView,item.getIcon());
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		holder.avatarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the pop before setRankUser fills it with the player's data, with the vip
				// string parsed to an int.
				UserInfoPop info = new UserInfoPop(activity);
				info.show();
				info.setRankUser(item.getIcon(), item.getName(), item.getUid(), 1, Integer.parseInt(item.getVip()), 0,1);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView rankView;
		WebTextView  avatarView;
	}
	
	/**
	 * Clears the current list before replacing it, so passing the same list leaves it empty. The
	 * caller must refresh the view afterwards.
	 */
	public void setNewstar(ArrayList newstars) {
		if(this.newstars != null){
			this.newstars.clear();
		}
		this.newstars = newstars;
	}


}
