package com.belvavia.zjh.frags.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.chatMsg.ChatActivity;
import com.belvavia.zjh.game.privateroom.PriRoomPop;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.FriendsPop.FriendEntity;

import java.util.ArrayList;

/**
 * 好友列表
 */

public class FriendListAdapter extends BaseAdapter {
	
	private ArrayList entities;
	Activity activity;
	/**
	 * This field is reassigned on every getView call, so it only ever points at the row bound most
	 * recently. Listeners therefore capture rowHolder instead of reading this field.
	 */
	ViewHolder holder = null;
	public FriendListAdapter(Activity activity, ArrayList entities) {
		this.entities = entities;
		this.activity = activity;
	}

	/**
	 * Removes the row at index from the caller's list and redraws. The index must be in range.
	 */
	public void delFriendOk(int index){
		entities.remove(index);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public FriendEntity getItem(int position) {
		// Every element must be a FriendEntity, or this cast throws ClassCastException.
		return (FriendEntity) entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.f_friend_item, null);
			holder = new ViewHolder();
			holder.container = convertView.findViewById(R.id.container);
			holder.name = (TextView) convertView.findViewById(R.id.nameTextView);
			holder.info = (TextView) convertView.findViewById(R.id.infoTextView);
			holder.avatar = (WebTextView) convertView.findViewById(R.id.avatar);
			holder.status = (TextView) convertView.findViewById(R.id.statusTextView);
			holder.actionButton = (Button) convertView.findViewById(R.id.enterButton);
			holder.site = (TextView) convertView.findViewById(R.id.siteTextView);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.sexIcon);
			holder.badge = (TextView) convertView.findViewById(R.id.badgeTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FriendEntity item = getItem(position);

		final String icon = item.icon;

		// the row's own holder, so a click clears the badge of the clicked row
		final ViewHolder rowHolder = holder;
		// Shared by the row click and, for uid 10000, by the action button. It opens ChatActivity
		// with name, icon, vip and uid, marks that uid's messages read, and clears the badge.
		View.OnClickListener itemClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(activity,ChatActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("name", item.name);
				bundle.putString("icon", item.icon);
				bundle.putInt("vip", item.vip);
				bundle.putInt("uid", item.uid);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				//每次点击更新消息已读
				GameApp.instance().chatMsgDB.updateIsRead(1, item.uid);
				rowHolder.badge.setText("");
				rowHolder.badge.setBackgroundResource(R.drawable.badge);
			}
		};
		holder.avatar.setImageResource(item.sex == 0 ? R.drawable.f_avatar_girl : R.drawable.f_avatar_boy);
		holder.sexIcon.setImageResource(item.sex == 0 ? R.drawable.f_sex_girl : R.drawable.f_sex_boy);
		// The badge is reset on every bind, so a reused row starts blank before the unread lookup
		// below.
		holder.badge.setText("");
		holder.badge.setBackgroundResource(R.drawable.badge);
		// The label is reset on every bind because the uid 10000 branch overwrites it on a reused
		// view.
		holder.actionButton.setText(activity.getResources().getString(R.string.msgTip2));
		//客服消息
		if(item.uid==10000){
    		holder.actionButton.setText("咨询");
    		holder.actionButton.setBackgroundResource(R.drawable.f_duobeijin);
    		 holder.actionButton.setOnClickListener(itemClickListener);
    	}
		if(item.uid==10000){
    		holder.avatar.setImageResource(R.drawable.f_kefu);
    		// Resource id 0 removes the avatar background for the uid 10000 row.
    		holder.avatar.setBackgroundResource(0);
    	}else{
    		try{
    		ActMain.setUIcon(holder.avatar, icon);
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    	}
	   	// The uid 10000 row never opens a profile popup.
	   	if(item.uid==10000){
    		holder.avatar.setOnClickListener(null);
    	}
    	else if (activity instanceof ActGameLand) {//如果当前是在游戏房间里，则屏蔽点击事件
			holder.avatar.setOnClickListener(null);
		} else {
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					UserInfoPop userInfoPop = new UserInfoPop(activity);
					userInfoPop.show();
					userInfoPop.showUser(icon,item.name,item.uid,item.sex, item.vip, item.acct, 1);
				}
			});
		}
		//在线或者离线显示
		if (item.status > 0) {
			holder.status.setText("");
			holder.status.setBackgroundResource(R.drawable.f_friend_on);
		} else {
			holder.status.setBackgroundResource(R.color.f_friend_offline);
			holder.status.setText("离线");
		}
		//如果在游戏中
		if (item.addr != null && !"".equals(item.addr)) {
			holder.actionButton.setOnTouchListener(GameApp.instance().getTouchListener());
			holder.site.setVisibility(View.VISIBLE);
			String siteName = "";
			try {
				siteName = GameConfig.getSiteName(item.pg);
			} catch (Exception e) {
			}
			holder.site.setText(siteName);
			 holder.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					try {
						if (activity instanceof ActGameLand) {
							ToastUtil.showMessage(activity.getResources().getString(R.string.f_can_not_join_room));
						} else {
							AsyncTaskNet.start(activity, activity.getResources().getString(R.string.try_join) + item.name + activity.getResources().getString(R.string.roomll), false, new AsyncTaskEneity() {
								@Override public String onThreadRun() {

									return null;
								}
								@SuppressWarnings("static-access")
								@Override public void onAfterUIRun(String threadRun) {
									// When pg is 31, PriRoomPop opens with a toast instead of
									// joining by addr.
									if(item.pg == 31){
										PriRoomPop priRoomPop = new PriRoomPop(activity);
										priRoomPop.show();
										ToastUtil.showMessage(activity.getResources().getString(R.string.f_permission_join_private_room));
									} else if (item.addr != null) {
										String[] addr = item.addr.split(":");
										//进房间
										String ip = addr[0];
										int port = Integer.parseInt(addr[1]);
										if (ip != null && port != 0) {
											ActMain.toRoom(activity, addr[0], Integer.parseInt(addr[1]), item.pg, item.uid);
										}
									}
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}else{//不在游戏中
			holder.site.setVisibility(View.INVISIBLE);
	    	// The uid 10000 row keeps the button background it was given earlier.
	    	if(item.uid!=10000){
	    		holder.actionButton.setBackgroundResource(R.drawable.f_xiaoxi);//显示聊天功能
			}
		}
		//客服消息的特殊处理
		if(item.uid==10000){
    		holder.name.setText("");
    		holder.name.setBackgroundResource(R.drawable.f_kefutext);
    	}else{
    		// Restores the background and wrap-content size, undoing the uid 10000 styling on a
    		// reused view.
    		holder.name.setBackgroundResource(R.color.f_friend_offline);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
			holder.name.setLayoutParams(p); 
			if (item.vip == 0) {
				holder.name.setText(item.name);
				holder.name.setTextColor(activity.getResources().getColor(R.color.hall_text));
			} else {
				holder.name.setText(item.name);
				holder.name.setTextColor(activity.getResources().getColor(R.color.f_text_theme));
			}
    	}
		//个性签名
		if(item.info != null && !item.info .equals("null") && !item.info .equals("")){
			holder.info.setText(item.info);
		}else{
			holder.info.setText("");
		}
		/**
		 * 每次刷新列表，在找数据库看下库中有无未读消息列表
		 */
		long msgCount = GameApp.instance().chatMsgDB.getNotReadCount(0, item.uid);
		// Counts above 99 are capped, so 150 shows "99+". Counts from 1 to 99 show the number, and
		// 0 shows nothing.
		if(msgCount>99){
			holder.badge.setText(99+"+");
			holder.badge.setBackgroundResource(R.drawable.f_badge_red);
		}else if(msgCount>0){//有未读消息的计数不为0
			holder.badge.setText(String.valueOf(msgCount));
			holder.badge.setBackgroundResource(R.drawable.f_badge_red);
		}else{
			holder.badge.setText("");
		}
		
		//点击行
		convertView.setOnClickListener(itemClickListener);
		return convertView;
	}
	
	class ViewHolder {
		View container;
		WebTextView avatar;
		TextView name;
		TextView status;
		TextView info;
		TextView site;
		Button actionButton;
		ImageView sexIcon;
		TextView badge;
	}
}
