/*
 * Renders a list of RoomChatEntity objects as name and content rows, reusing row views through a
 * cached ViewHolder. The list is kept by reference, so changes the owner makes show up after a
 * notify call. Text colours depend on each entry's status and vip fields.
 */
package com.belvavia.zjh.pop.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

import java.util.ArrayList;

public class RoomChatMsgAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList entities;

	public RoomChatMsgAdapter(Activity context, ArrayList entities) {
		this.entities = entities;
		this.context = context;
	}

	public int getCount() {
		return entities.size();
	}

	/**
	 * Casts the raw list element, so an element that is not a RoomChatEntity throws
	 * ClassCastException here.
	 */
	public RoomChatEntity getItem(int position) {
		return (RoomChatEntity) entities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's two text views in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView nameView;
		public TextView contentView;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A new row is inflated only when the list offers no recycled view. Layout inflation uses
		// the GameApp instance, while colours are read from the activity.
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.chat_list_item, null);
			vh = new ViewHolder();
			vh.nameView = (TextView) convertView.findViewById(R.id.chat_nickname);
			vh.contentView = (TextView) convertView.findViewById(R.id.chat_content);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		RoomChatEntity msg = getItem(position);
		
		// For status 0, vip 0 uses zjh_vip and any other vip value uses player_vim_color. Any
		// other status, such as the state 1 set for one's own messages, colours the name and the
		// content both with property_arena_right.
		if(msg.getCroomistatus() == 0){
			if(msg.getVip() == 0){
				vh.nameView.setText(msg.getCroomuname() + ":");
				vh.nameView.setTextColor(context.getResources().getColor(R.color.zjh_vip));
			}else{
				vh.nameView.setText(msg.getCroomuname() + ":");
				vh.nameView.setTextColor(context.getResources().getColor(R.color.player_vim_color));
			}
		}else{
			vh.nameView.setText(msg.getCroomuname() + ":");
			vh.nameView.setTextColor(context.getResources().getColor(R.color.property_arena_right));
		}		
		
		if(msg.getCroomistatus() == 0){
			vh.contentView.setText(msg.getCroomutext());
			vh.contentView.setTextColor(context.getResources().getColor(R.color.attribute_name));
		}else{
			vh.contentView.setText(msg.getCroomutext());
			vh.contentView.setTextColor(context.getResources().getColor(R.color.property_arena_right));
		}	
		
		return convertView;
	}

}
