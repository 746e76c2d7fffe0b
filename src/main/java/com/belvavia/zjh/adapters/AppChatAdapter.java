/*
 * Shows the chat messages held in an ArrayList of RoomChatEntity as list rows: avatar, optional
 * VIP badge, nickname and the message text. getView reuses row views through a ViewHolder stored
 * in the view's tag. Tapping any avatar opens one UserInfoPop that is shared by all rows and
 * filled with that row's sender.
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
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.chat.RoomChatEntity;
import com.belvavia.zjh.utils.ChatUtil;
import com.belvavia.zjh.utils.UserUtil;

import java.util.ArrayList;

public class AppChatAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this empty list with the caller's own list without copying it, so
	 * getCount and getItem read whatever that list holds at the time.
	 */
	private ArrayList items = new ArrayList();
	
	Activity activity;
	
	public AppChatAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public RoomChatEntity getItem(int postion) {
		return (RoomChatEntity)this.items.get(postion);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view. Otherwise the holder saved
		// with setTag is reused, so every field set below must be set on every call.
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.chat_item, null);
			holder = new ViewHolder();
			holder.avatar = (WebTextView)convertView.findViewById(R.id.avatar);
			holder.vipBadge = (ImageView)convertView.findViewById(R.id.badge);
			holder.nameText = (TextView)convertView.findViewById(R.id.nickname);
			holder.messageText = (TextView)convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final RoomChatEntity item = this.getItem(position);
		
		holder.nameText.setText(item.getCroomuname());
		
		// Sets a default head first: sex 0 selects the men drawable and any other value the women
		// one. Then ActMain.setUIcon receives the sender's photo for the same view.
		holder.avatar.setImageResource(item.getSex() == 0 ? R.drawable.army_head_men_man : R.drawable.army_head_women_man);
		ActMain.setUIcon(holder.avatar, item.getPhoto());
		
		// A positive drawable id shows the badge with that background. Zero or less hides it with
		// GONE, so a recycled row never keeps an earlier sender's badge.
		int vipRawId = UserUtil.getBigVipDrawId(item.getVip());
		if(vipRawId > 0) {
			holder.vipBadge.setVisibility(View.VISIBLE);
			holder.vipBadge.setBackgroundResource(vipRawId);
		}
		else {
			holder.vipBadge.setVisibility(View.GONE);
		}
		
		holder.messageText.setText(ChatUtil.getChatTxt(activity, item.getCroomutext(), 2));
		
		// The listener captures this row's final item, so a recycled view gets a new listener
		// bound to its current entity.
		holder.avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(userInfoPop == null) {
					userInfoPop = new UserInfoPop(activity);
				}
				userInfoPop.show();
				userInfoPop.setWanrenUser(item.getPhoto(), item.getCroomuname(), item.getCroomuid(), item.getSex(), item.getVip(), 0, 1);
			}
		});
		
		return convertView;
	}
	
	class ViewHolder {
		WebTextView avatar;
		ImageView vipBadge;
		TextView nameText;
		TextView messageText;
	}
	
	/**
	 * Created on the first avatar tap and kept for later taps. show() runs before setWanrenUser
	 * loads the tapped sender's photo, name, id, sex and VIP.
	 */
	UserInfoPop userInfoPop = null;
}
