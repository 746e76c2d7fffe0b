/*
 * Shows the large leaderboard, one row per Newstar in list order, with rank, avatar, name and
 * winnings. Row views are recycled through a ViewHolder tag. Every bind therefore resets the rank
 * badge, avatar and listener that an earlier row may have left. Tapping an avatar opens a
 * UserInfoPop filled with that player's icon, name, uid and vip level, and setNewstar swaps in a
 * new list for later binds.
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

/**大排行榜
 */
public class RankbigAdapter extends BaseAdapter{

	
	/**
	 * Elements must be Newstar objects because getItem casts without checking. getCount requires
	 * the list to be non-null.
	 */
	private ArrayList newstars = null;
	Activity activity;
	
	public RankbigAdapter(Activity activity,ArrayList newstars){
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
			convertView =  LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_left_rank_big_item, null);
			holder = new ViewHolder();
			holder.avatarView=(WebTextView) convertView.findViewById(R.id.sex);
			holder.rankView=(TextView) convertView.findViewById(R.id.rank);
			holder.nameView=(TextView) convertView.findViewById(R.id.name);
			holder.winningView=(TextView) convertView.findViewById(R.id.winning);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final Newstar item = getItem(position);
		// The first three positions show medal images with empty text. From the fourth position
		// on, the rank number is shown (position 3 shows "4") and the background is cleared, so a
		// recycled medal row does not keep its image.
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
			holder.rankView.setText(position+1+"");
			holder.rankView.setBackground(null);
			break;
		}
		// The default avatar is set before the player's icon is loaded, so a recycled row never
		// shows the previous player's icon and a failed load leaves the default. Exceptions from
		// setUIcon are printed and ignored.
		holder.avatarView.setImageResource(R.drawable.user_icon_default_m);
		try {
			ActMain.setUIcon(holder.avatarView,item.getIcon());
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.avatarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pop is shown before setRankUser fills it. The vip string is parsed with
				// Integer.parseInt at tap time, not at bind time.
				UserInfoPop info = new UserInfoPop(activity);
				info.show();
				info.setRankUser(item.getIcon(), item.getName(), item.getUid(), 1, Integer.parseInt(item.getVip()), 0,1);
			}
		});
		String name = item.getName();
		// Names over 10 characters keep their first five and last two characters around "**", so
		// "abcdefghijkl" becomes "abcde**kl".
		if(name.length() > 10){
			name = name.substring(0, 5) + "**" + name.substring(name.length() - 2);
		}
		
		holder.nameView.setText(name);
		// Winnings above 9000000 are shown divided by 10000 with a "w" suffix; anything up to
		// 9000000 is shown in full.
		holder.winningView.setText("赢币："+(item.getYwinning() > 9000000 ? item.getYwinning()/10000+"w" : item.getYwinning()));
		return convertView;
	}
	
	class ViewHolder {
		TextView rankView;
		WebTextView  avatarView;
		TextView nameView;
		TextView winningView;
	}
	
	
	/**
	 * Empties the current list before switching to the new one, so the new list must be a
	 * different object. Nothing here notifies the view, so the caller has to trigger the redraw.
	 */
	public void setNewstar(ArrayList newstars) {
		if(this.newstars != null){
			this.newstars.clear();
		}
		this.newstars = newstars;
	}


}
