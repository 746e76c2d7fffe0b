/*
 * Confirmation dialog for leaving a game room: the exit button closes it and then calls the room's
 * exit, while cancel only closes it.
 */
package com.belvavia.zjh.pop.room;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BaseRoomGrayPop;

/**
 * 点击退出游戏，弹出确认提示框；
 */
public class RoomBackPop extends BaseRoomGrayPop implements OnClickListener {

	private Button cancelButton;
	private Button exitButton;
	private TextView messageView;

	public RoomBackPop(BaseRoomActivity room) {
		super(room, true, true);
		this.ctx = room;
	}

	@Override
	protected int getLayout() {
		return R.layout.room_back;
	}

	@Override
	protected void initView(View ctr) {
		messageView = (TextView) ctr.findViewById(R.id.pop_room_back_message);
		cancelButton = (Button) ctr.findViewById(R.id.pop_room_back_cancel);
		exitButton = (Button) ctr.findViewById(R.id.pop_room_back_exit);
		cancelButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		// Both buttons use the application-wide touch listener in addition to their click
		// handling.
		cancelButton.setOnTouchListener(GameApp.instance().getTouchListener());
		exitButton.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_room_back_exit:
			dismiss();
			// The popup is closed before the room begins its exit.
			room.exit();
			break;
		case R.id.pop_room_back_cancel:
			dismiss();
			break;
		}
	}

	@Override
	protected void setWH() {
		// Fixed at 280 by 150 dip, converted to pixels for the current screen density.
		width = GameApp.dip2px(280);
		height = GameApp.dip2px(150);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(this.room.getWindow().getDecorView(), gravity, x, y);
	}
}
