/*
 * Shows a gray modal with a spinning icon and a message, then closes the room when a countdown
 * ends. The constructor builds the timer, and showAtLocation starts both the spin and the timer.
 * dismiss cancels the timer, so dismissing before the end keeps the room open.
 */
package com.belvavia.zjh.pop.room;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.base.BaseRoomGrayPop;

/**
 * 这一局还在玩时退出：等待 millis 毫秒后关闭房间
 */
public class ExitRoomLodingPop extends BaseRoomGrayPop {

	private ImageView loadingIcon;
	private TextView messageView;
	private CountDownTimer countDown;

	public ExitRoomLodingPop(final BaseRoomActivity room, String msg, int millis) {
		super(room, false, true);
		this.ctx = room;
		// messageView is set only in initView, which must have run inside the base constructor
		// before this line.
		messageView.setText(msg);
		// The countdown runs from show time, not from construction: with millis 3000 the room
		// closes about 3 s after showAtLocation.
		countDown = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				// Clearing the field first means a later dismiss has nothing to cancel and a later
				// show does not restart the timer.
				countDown = null;
				room.close();
				SelfInfo.instance().setInGameRoom(false);
			}
		};
	}

	@Override
	protected int getLayout() {
		return R.layout.loading_pop;
	}

	@Override
	protected void initView(View ctr) {
		loadingIcon = (ImageView) ctr.findViewById(R.id.sendTransferProgbar);
		messageView = (TextView) ctr.findViewById(R.id.sendTransferMessage);
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
		// Turns from 360 to 0 degrees around the icon's centre, so the spin runs counterclockwise
		// at one turn per second, forever.
		RotateAnimation rotate = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		loadingIcon.startAnimation(rotate);
		if (countDown != null) {
			countDown.start();
		}
	}

	/**
	 * 房间关闭(finish)之后也要关掉
	 */
	@Override
	public void dismiss() {
		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}
		if (pop.isShowing()) {
			pop.dismiss();
		}
	}
}
