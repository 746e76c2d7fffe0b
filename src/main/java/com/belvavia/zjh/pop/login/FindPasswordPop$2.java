package com.belvavia.zjh.pop.login;

import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.CommTipPop;

import org.json.JSONObject;

/**
 * Sends the recovery request. On success it logs in with the credentials from the reply and closes
 * the form.
 */
class FindPasswordPop$2 extends AsyncTaskNet.AsyncTaskEneity {
	final FindPasswordPop pop;
	private final int requestId;
	private final String account;
	private final String answer;
	private final String newpassword;

	FindPasswordPop$2(FindPasswordPop findpasswordpop, int requestId, String account, String answer, String newpassword) {
		super();
		pop = findpasswordpop;
		this.requestId = requestId;
		this.account = account;
		this.answer = answer;
		this.newpassword = newpassword;
	}

	public void onAfterUIRun(String str) {
		try {
			if (str == null) {
				ToastUtil.showMessage(pop.ctx.getResources().getString(
						R.string.me_send_fail));
			} else {
				JSONObject json = new JSONObject(str);
				int result = json.optInt("result", -1);
				if (0 == result) {
					// Login uses the account and password from the reply, not the typed ones.
					// Either is null if absent.
					String account = json.optString("account", null);
					String newpassword = json.optString("password", null);
					pop.loginAct.login(account, newpassword);
					ToastUtil.showMessage(pop.ctx.getResources().getString(
							R.string.uc_alert_find_password_success));
					pop.dismiss();
				} else {
					// On failure the server may name a question id, which switches the form to it.
					// An id outside 1..10 throws in setQuestion and is caught below.
					int requestId = json.optInt("requestid", 0);
					if (requestId != 0)
						pop.setQuestion(requestId);
				}
				// "msg" is shown on success and failure alike; on success that is after the form
				// is dismissed.
				String msg = json.optString("msg", null);
				if (msg != null) {
					new CommTipPop(pop.ctx, msg, false).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String onThreadRun() {
		return HttpLogin.findPwd(requestId, account, answer, newpassword);
	}
}
