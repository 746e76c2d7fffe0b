/*
 * Lets a user reset a forgotten password by choosing a security question, then entering the
 * account, the answer and a new password, which are sent through HttpLogin.findPwd. The chosen
 * question is kept as a 1-based id in questionTxt's tag. That id is set either by the PickQuestion
 * dialog or by setQuestion when the server names a question. On a successful reply the task logs
 * in through ActLogin with the returned credentials and closes the popup.
 */
package com.belvavia.zjh.pop.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActLogin;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FindPasswordPop extends BasePop implements View.OnClickListener {

	private Button cancelBtn;
	TextView questionTxt;
	private Button submitBtn;
	private EditText passwordEdit;
	private EditText answerEdit;
	private EditText accountEdit;
	/**
	 * Security question texts in fixed order; a question's id is its index in this list plus one.
	 */
	List questions = new ArrayList();
	ActLogin loginAct;

	public FindPasswordPop(ActLogin activity) {
		super(true, true);
		loginAct = activity;
		this.ctx = activity;
		questions.add(ctx.getResources().getString(R.string.pet_mother));
		questions.add(ctx.getResources().getString(R.string.pet_father));
		questions.add(ctx.getResources().getString(R.string.pet_school_teacher));
		questions.add(ctx.getResources().getString(R.string.pet_best_friend));
		questions.add(ctx.getResources().getString(R.string.pet_pet_name));
		questions.add(ctx.getResources().getString(R.string.pet_cellphone));
		questions.add(ctx.getResources().getString(R.string.pet_dream));
		questions.add(ctx.getResources().getString(R.string.pet_movie));
		questions.add(ctx.getResources().getString(R.string.pet_song));
		questions.add(ctx.getResources().getString(R.string.pet_food));
	}

	@Override
	protected int getLayout() {
		return R.layout.findpwd;
	}

	@Override
	protected void initView(View contentView) {
		questionTxt = (TextView) contentView.findViewById(R.id.findpsw_txt);
		questionTxt.setOnClickListener(this);
		questionTxt.setClickable(true);
		questionTxt.setFocusable(true);
		// The tag holds the selected question id; it starts at 1, so submitting without opening
		// the picker sends question 1.
		questionTxt.setTag(1);
		accountEdit = (EditText) contentView.findViewById(R.id.findpsw_account);
		answerEdit = (EditText) contentView.findViewById(R.id.findpsw_answer);
		passwordEdit = (EditText) contentView.findViewById(R.id.findpsw_pwd);
		cancelBtn = (Button) contentView.findViewById(R.id.findpsw_btn_cancel);
		submitBtn = (Button) contentView.findViewById(R.id.findpsw_btn_submit);
		cancelBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		cancelBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		submitBtn.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	protected void setWH() {
		width = LayoutParams.FILL_PARENT;
		height = LayoutParams.FILL_PARENT;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findpsw_txt:
			// Opens a list dialog of all questions; PickQuestion turns the chosen row index into
			// an id.
			new AlertDialog.Builder(ctx)
					.setTitle(
							ctx.getResources().getString(
									R.string.str_select_question))
					.setItems(
							(String[]) questions.toArray(new String[] {}),
							new PickQuestion(this)).create().show();
			break;
		case R.id.findpsw_btn_cancel:
			dismiss();
			break;
		case R.id.findpsw_btn_submit:
			// The tag is stored as an Integer and unboxed here; 0 means no question has been
			// chosen.
			int requestId = (Integer) questionTxt.getTag();
			String answer = answerEdit.getText().toString().trim();
			String account = accountEdit.getText().toString().trim();
			String newpassword = passwordEdit.getText().toString().trim();
			if (requestId == 0) {
				ToastUtil.showMessage(ctx.getResources().getString(
						R.string.find_pwd_no_question));
			} else {
				// Checks run in order: answer, account, new password, then the length limits; the
				// first failure shows a toast and no request is sent.
				if (answer.equals("") || answer == null) {
					ToastUtil.showMessage(ctx.getResources().getString(
							R.string.str_login_answer_fill));
					return;
				} else {
					if (account.equals("") || account == null) {
						ToastUtil.showMessage(ctx.getResources().getString(
								R.string.str_login_account_fill));
						return;
					} else {
						if (newpassword.equals("") || newpassword == null) {
							ToastUtil.showMessage(ctx.getResources().getString(
									R.string.str_find_password_input));
							return;
						} else {
							// Answers over 30 characters and passwords under 6 are rejected; for
							// example, a 5-character password stops here.
							if (answer.length() > 30) {
								ToastUtil.showMessage(ctx.getResources()
										.getString(R.string.str_length_illegal));
								return;
							}
							if (newpassword.length() < 6) {
								ToastUtil.showMessage(ctx.getResources()
										.getString(
												R.string.login_password_length_illegal));
								return;
							}
						}
					}
				}
				String waittingStr = ctx.getResources().getString(
						R.string.hall_wait_request);
				// Only the trimmed values are sent, so leading and trailing spaces never reach the
				// server.
				AsyncTaskNet.start(ctx, waittingStr, true, new FindPasswordTask(
						this, requestId, account, answer, newpassword));
				break;
			}
			break;
		}
	}

	/**
	 * Expects a 1-based id: id 3 shows questions.get(2) and stores 3 in the tag.
	 */
	public void setQuestion(int id) {
		questionTxt.setText((String) questions.get(id - 1));
		questionTxt.setTag(id);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Anchors the popup to the activity window's decor view at the caller's placement.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	static class PickQuestion implements DialogInterface.OnClickListener {
		final FindPasswordPop pop;

		PickQuestion(FindPasswordPop findpasswordpop) {
			pop = findpasswordpop;
		}

		public void onClick(DialogInterface dialog, int which) {
			pop.questionTxt.setText((String) pop.questions.get(which));
			// Stores which + 1 so the tag matches the ids used by setQuestion and the request;
			// picking the first row gives id 1.
			pop.questionTxt.setTag(which + 1);
		}
	}

	static class FindPasswordTask extends AsyncTaskNet.AsyncTaskEneity {
		final FindPasswordPop pop;
		private final int requestId;
		private final String account;
		private final String answer;
		private final String newpassword;

		FindPasswordTask(FindPasswordPop findpasswordpop, int requestId, String account, String answer, String newpassword) {
			super();
			pop = findpasswordpop;
			this.requestId = requestId;
			this.account = account;
			this.answer = answer;
			this.newpassword = newpassword;
		}

		public void onAfterUIRun(String str) {
			try {
				// A null reply string is reported with the send-failure toast and nothing else
				// happens.
				if (str == null) {
					ToastUtil.showMessage(pop.ctx.getResources().getString(
							R.string.me_send_fail));
				} else {
					JSONObject json = new JSONObject(str);
					int result = json.optInt("result", -1);
					if (0 == result) {
						String account = json.optString("account", null);
						String newpassword = json.optString("password", null);
						// Logs in with the account and password echoed in the reply, not the
						// values typed into the form, then closes the popup.
						pop.loginAct.login(account, newpassword);
						ToastUtil.showMessage(pop.ctx.getResources().getString(
								R.string.uc_alert_find_password_success));
						pop.dismiss();
					} else {
						// On failure the server may name a question id; a nonzero id replaces the
						// question currently shown and selected.
						int requestId = json.optInt("requestid", 0);
						if (requestId != 0)
							pop.setQuestion(requestId);
					}
					// Any msg in the reply is shown in a tip popup, whether the request succeeded
					// or failed.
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
}
