/*
 * Shows a spinning loading icon near the bottom of the screen that closes itself after ten
 * seconds. The constructor starts both the MyCount countdown and the rotation, so the ten seconds
 * run from construction, not from show. When the countdown ends, a non-empty toastMessage is shown
 * as a toast and the popup dismisses. onListenerDismiss cancels the countdown so it cannot fire
 * afterwards.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BaseGrayPop;

public class PayLodingPop extends BaseGrayPop implements android.view.View.OnClickListener {

	String toastMessage = "";
	private TextView messageView;
	private ImageView loadingIcon;
	RotateAnimation rotateAnimation = null;
	private MyCount countDown;

	public PayLodingPop(Activity _ctx) {
		super(false, true);

		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
		ctx = _ctx;
		countDown = new MyCount(this);
		countDown.start();
		imageGo();

	}
	////////////////////////////////////////////////////////////////////////////////////////////////// 

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected int getLayout() {
		return R.layout.loading_pop;
	}

	public void imageGo() {
		// Rotating from 360 to 0 degrees about the icon's center spins it counter-clockwise, one
		// full turn per 1000 ms, at constant speed, repeated forever.
		rotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setFillAfter(false);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator()); // 不停顿
		rotateAnimation.setRepeatMode(Animation.RESTART);
		// loadingIcon must already be set by initView when the constructor calls this.
		loadingIcon.startAnimation(rotateAnimation);
	}

	@Override
	protected void initView(View inflate) {
		loadingIcon = (ImageView) inflate.findViewById(R.id.sendTransferProgbar);
		messageView = (TextView) inflate.findViewById(R.id.sendTransferMessage);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onListenerDismiss() {
		// Cancelling and clearing the timer stops onFinish from dismissing later. The null check
		// makes repeated calls harmless.
		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(350);
		height = GameApp.dip2px(250);
	}

	@Override
	public void show() {
		// Default placement is at the bottom with offsets of 100 on both axes.
		showAtLocation(Gravity.BOTTOM, 100, 100);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Gravity is forced to BOTTOM whatever the caller passed; only x and y are honoured.
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.BOTTOM, x, y);
	}

	class MyCount extends CountDownTimer {
		final PayLodingPop owner;

		public MyCount(PayLodingPop payLodingPop) {
			// 10000 ms in total with a tick every 1000 ms. onTick is empty, so only onFinish has
			// an effect.
			super(10000, 1000);
			owner = payLodingPop;
		}

		@Override
		public void onFinish() {
			// A null or empty message skips the toast, but the popup is dismissed either way.
			if (owner.toastMessage != null && !owner.toastMessage.equals("")) {
				ToastUtil.showMessage(owner.toastMessage);
			}
			owner.dismiss();
		}

		@Override
		public void onTick(long arg0) {
		}
	}

}
