/*
 * Wraps a two-button CommTipPop for an incoming friend request. Either button dismisses the tip
 * and sends the chosen status with the requester's uid over the room socket.
 */
package com.belvavia.zjh.pop.room;

import android.view.View;
import android.view.View.OnClickListener;

import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.share.RoomCommand;
import com.belvavia.zjh.pop.CommTipPop;

import org.json.JSONException;

/**
 * 桌上有人请求加好友：同意或拒绝，回包 1600
 */
public class FriendAdd {

	private ActGameLand room;
	private int uid;
	private CommTipPop tip;

	public FriendAdd(ActGameLand room, String info, int uid) {
		this.room = room;
		this.uid = uid;
		tip = new CommTipPop(room, info, null, room.getString(R.string.str_friend_agree),
				room.getString(R.string.str_friend_refuse), new OnClickListener() {
					@Override
					public void onClick(View v) {
						answer(RoomCommand.AGREE_ADD_FRIEND);
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						answer(RoomCommand.REFUSE_ADD_FRIEND);
					}
				});
	}

	void answer(int status) {
		tip.dismiss();
		// A JSONException is only printed, so in that case the tip is already gone but no answer
		// is sent.
		try {
			room.socket.sendAddFriendStatus(status, uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void show() {
		tip.show();
	}
}
