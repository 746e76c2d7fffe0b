package com.belvavia.zjh.pop.login;

import android.os.CountDownTimer;

import com.belvavia.zjh.ActLogin;
import com.belvavia.zjh.R;

class LoginPop$MyCount extends CountDownTimer {
	final LoginPop pop;

	public LoginPop$MyCount(LoginPop loginpop) {
		// Runs 4 s in total with a tick every 1 s.
		super(4000L, 1000L);
		pop = loginpop;
	}

	@Override
	public void onFinish() {
		// ctx must be an ActLogin, or this cast throws ClassCastException.
		ActLogin activity = (ActLogin) pop.ctx;
		if (pop.loginType == LoginPop.LOGIN_ACCOUNT)
			activity.login();
		else if (pop.loginType == LoginPop.LOGIN_FAST)
			activity.fastLoginReg();
		pop.dismiss();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division shows whole seconds left, e.g. 3999 ms shows 3.
		pop.countdownTxt.setText((new StringBuffer(pop.ctx.getResources()
				.getString(R.string.uc_login_loading)

		)).append(millisUntilFinished / 1000).append(
				pop.ctx.getResources().getString(R.string.
				uc_login_jump
				)));
	}

}
