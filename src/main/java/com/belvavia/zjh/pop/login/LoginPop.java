/*
 * Shows a message popup with a four-second countdown, then starts either an account login or a
 * fast login on the owning ActLogin and closes itself. The timer is created in show and cancelled
 * in dismiss and onListenerDismiss, so the login step runs only when the countdown completes.
 */
package com.belvavia.zjh.pop.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.ActLogin;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BaseGrayPop;

public class LoginPop extends BaseGrayPop implements View.OnClickListener {

	private Button closeBtn;
	private String message;
	private TextView messageTxt;
	TextView countdownTxt;
	private MyCount countDown;
	int loginType;
	public final static int LOGIN_ACCOUNT = 1;
	public final static int LOGIN_FAST = 2;

	public LoginPop(Activity act, boolean outsideTouchable, String message,
			int loginType) {
		super(false, true);
		// A fully transparent background, so only the layout's own drawing is visible.
		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
		pop.setBackgroundDrawable(cd);
		this.ctx = act;
		this.message = message;
		this.loginType = loginType;
		// messageTxt is assigned in initView, which must have run before this line.
		messageTxt.setText(message);
	}

	@Override
	public void dismiss() {
		if (countDown != null)
			countDown.cancel();
		super.dismiss();
	}

	@Override
	protected int getLayout() {
		return R.layout.showmsg;
	}

	@Override
	protected void initView(View contentView) {
		closeBtn = (Button) contentView.findViewById(R.id.cancel);
		closeBtn.setOnClickListener(this);
		closeBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		messageTxt = (TextView) contentView.findViewById(R.id.msg);
		countdownTxt = (TextView) contentView.findViewById(R.id.tx_countdown);
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void show() {
		showAtLocation(Gravity.CENTER, 0, 0);
		// Each show creates a fresh timer, which the dismiss paths cancel so that onFinish cannot
		// fire after the popup has closed.
		countDown = new MyCount(this);
		countDown.start();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

	@Override
	public void onListenerDismiss() {
		if (countDown != null)
			countDown.cancel();
	}

	static class MyCount extends CountDownTimer {
		final LoginPop pop;

		public MyCount(LoginPop loginpop) {
			// Runs for 4000 ms and ticks every 1000 ms.
			super(4000L, 1000L);
			pop = loginpop;
		}

		@Override
		public void onFinish() {
			// ctx must be an ActLogin or this cast throws; a loginType other than the two
			// constants skips login and only dismisses.
			ActLogin activity = (ActLogin) pop.ctx;
			if (pop.loginType == LoginPop.LOGIN_ACCOUNT)
				activity.login();
			else if (pop.loginType == LoginPop.LOGIN_FAST)
				activity.fastLoginReg();
			pop.dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates the remaining time, so 3400 ms left is shown as 3.
			pop.countdownTxt.setText((new StringBuffer(pop.ctx.getResources()
					.getString(R.string.uc_login_loading)

			)).append(millisUntilFinished / 1000).append(
					pop.ctx.getResources().getString(R.string.
					uc_login_jump
					)));
		}

	}
}
