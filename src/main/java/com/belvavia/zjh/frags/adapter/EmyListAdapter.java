/*
 * Backs a list view with a caller-supplied list of enemy entries, inflating one row per
 * EnemyEntity and binding its avatar, sex icon, online status, site, note, name colour and count.
 * Rows are recycled through a ViewHolder stored as the view's tag. A row's delete button asks for
 * confirmation, then removes the entry from EmyRecode by uid and from the list through
 * delFriendOk. When the entry has an address, the delete button is hidden and an enter button
 * joins that room through ActMain.toRoom, except inside ActGameLand, where avatar taps do nothing
 * and joining only shows a toast.
 */
package com.belvavia.zjh.frags.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.FriendsPop.EnemyEntity;
import com.belvavia.zjh.recode.EmyRecode;

import java.util.ArrayList;

public class EmyListAdapter extends BaseAdapter{

	/**
	 * Shared with the caller, not copied; getItem casts every element to EnemyEntity, so the list
	 * must hold only that type.
	 */
	private ArrayList entities;
	Activity activity;
	
	public EmyListAdapter(Activity activity, ArrayList entities) {
		this.entities = entities;
		this.activity = activity;
	}

	
	/**
	 * Removes the entry at index and redraws the list; index must lie in 0..size-1 or ArrayList
	 * throws. The delete confirmation calls this after the record store has been updated.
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
	public EnemyEntity getItem(int position) {
		return (EnemyEntity) entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when an earlier entry is removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up once per inflated row; recycled rows take them from the tag
		// instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.f_emy_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.nameTextView);
			holder.actionButton = (Button) convertView.findViewById(R.id.actionButton);
			holder.info = (TextView) convertView.findViewById(R.id.infoTextView);
			holder.avatar = (WebTextView) convertView.findViewById(R.id.avatar);
			holder.status = (TextView) convertView.findViewById(R.id.statusTextView);
			holder.enterButton = (Button) convertView.findViewById(R.id.enterButton);
			holder.site = (TextView) convertView.findViewById(R.id.siteTextView);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.sexIcon);
			holder.emyCount = (TextView) convertView.findViewById(R.id.emyCount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final EnemyEntity item = getItem(position);

		final String icon = item.icon;

		// The default drawables by sex (0 gives girl, any other value gives boy) are set first, so
		// a recycled row never keeps the previous avatar; setUIcon may then replace the avatar
		// from the icon value, and its failures are only logged.
		holder.avatar.setImageResource(item.sex == 0 ? R.drawable.f_avatar_girl : R.drawable.f_avatar_boy);
		holder.sexIcon.setImageResource(item.sex == 0 ? R.drawable.f_sex_girl : R.drawable.f_sex_boy);
		try{
		ActMain.setUIcon(holder.avatar, icon);
		}catch(Exception e){
			e.printStackTrace();
		}
		// The listener is reset on both branches because a recycled row still holds the previous
		// item's click handler.
		if (activity instanceof ActGameLand) {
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
		// The dialog is built on GameApp's current activity, while its strings come from the
		// adapter's activity.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					new AlertDialog.Builder(GameApp.instance().currentAct)
						    .setTitle(activity.getResources().getString(R.string.deleteing2))
						    .setMessage(activity.getResources().getString(R.string.msg_sure_delete))
						    .setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int whichButton) {
									EmyRecode.emyRemove(String.valueOf(item.uid));
									delFriendOk(position);
						        }
						    })
						    .setNegativeButton(activity.getResources().getString(R.string.no), null)
						    .create().show();
				}catch(Exception e){
					e.printStackTrace();
				}
			} 
		});
		// Any status above zero counts as online and clears the text; zero or below shows the
		// offline colour and label.
		if (item.status > 0) {
			holder.status.setText("");
			holder.status.setBackgroundResource(R.drawable.f_friend_on);
		} else {
			holder.status.setBackgroundResource(R.color.f_friend_offline);
			holder.status.setText("离线");
		}
		// A non-empty address switches the row to join mode: enter button and site shown, delete
		// button hidden. If the site-name lookup fails, the site text stays empty.
		if (item.addr != null && !"".equals(item.addr)) {
			holder.enterButton.setVisibility(View.VISIBLE);
			holder.enterButton.setOnTouchListener(GameApp.instance().getTouchListener());
			holder.site.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			String siteName = "";
			try {
				siteName = GameConfig.getSiteName(item.pg);
			} catch (Exception e) {
			}
			holder.site.setText(siteName);
			holder.enterButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					try {
						if (activity instanceof ActGameLand) {
							ToastUtil.showMessage(activity.getResources().getString(R.string.f_can_not_join_room));
						} else {
							AsyncTaskNet.start(activity, activity.getResources().getString(R.string.try_join) + item.name + activity.getResources().getString(R.string.roomll), false, new AsyncTaskEneity() {
								// No work is done here and null is returned, so the room join
								// happens entirely in onAfterUIRun.
								@Override public String onThreadRun() {

									return null;
								}
								@SuppressWarnings("static-access")
								@Override public void onAfterUIRun(String threadRun) {
									if (item.addr != null) {
										// The address is read as host:port, so "host:8000" gives
										// ip "host" and port 8000; the port is parsed again for
										// the call.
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
		}else{
			holder.site.setVisibility(View.INVISIBLE);
			holder.enterButton.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		// The literal text "null" is treated like null or empty, so no note is shown.
		if(item.info != null && !item.info .equals("null") && !item.info .equals("")){
			holder.info.setText(item.info);
		}else{
			holder.info.setText("");
		}
		// A vip of 0 uses the hall text colour; any other value uses the theme colour.
		if (item.vip == 0) {
			holder.name.setText(item.name);
			holder.name.setTextColor(activity.getResources().getColor(R.color.hall_text));
		} else {
			holder.name.setText(item.name);
			holder.name.setTextColor(activity.getResources().getColor(R.color.f_text_theme));
		}
		holder.emyCount.setText(String.valueOf(item.emy));
		
		return convertView;
	}
	
	/**
	 * Holds the child views of one row so findViewById runs only when the row is inflated.
	 */
	class ViewHolder {
		WebTextView avatar;
		TextView name;
		TextView status;
		TextView info;
		TextView site;
		Button actionButton;
		Button enterButton;
		ImageView sexIcon;
		public TextView emyCount;
	}
}
