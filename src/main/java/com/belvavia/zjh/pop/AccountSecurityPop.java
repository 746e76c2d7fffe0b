/*
 * Shows a popup form that binds a username and password, plus a security question and answer, to
 * the current player's account. The constructor loads ten question strings, and initView wires the
 * buttons and the question label, whose tag holds the chosen question number, with 0 meaning none.
 * onClick copies the fields into instance fields and checks them in order. Only when every check
 * passes does it call bangding, whose network task sends those same fields and parses the JSON
 * reply. On success the popup closes and the credentials are saved as the last login.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.task.TaskSystemView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AccountSecurityPop extends BasePop implements View.OnClickListener{
	
	private Button closeButton;
	private Button submitButton;
	private TextView nameText;
	private TextView uidText;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private TextView questionText;
	private EditText answerEdit;
	/**
	 * Set by the submit branch of onClick and read afterwards by bangding's network call and reply
	 * handler, so they must hold the validated values before bangding starts.
	 */
	String username;
	String password;
	int questionIndex;
	String answer;
	
	/**
	 * Question texts in dialog order; the item at 0-based position i is stored as question number
	 * i+1.
	 */
	List questions = new ArrayList();
	
	public AccountSecurityPop(Activity ctx) {
		super(true, true);
		// Alpha 0, so the popup window's own background is fully transparent.
		ColorDrawable dw = new ColorDrawable(Color.argb(0x00,0x00,0x00,0x00));
		pop.setBackgroundDrawable(dw);
		
		this.ctx = ctx;
		// Order matters: a question's list position plus one is the index sent to the server, e.g.
		// questionlist3 is sent as 3.
		questions.add(this.ctx.getResources().getString(R.string.questionlist1));
		questions.add(this.ctx.getResources().getString(R.string.questionlist2));
		questions.add(this.ctx.getResources().getString(R.string.questionlist3));
		questions.add(this.ctx.getResources().getString(R.string.questionlist4));
		questions.add(this.ctx.getResources().getString(R.string.questionlist5));
		questions.add(this.ctx.getResources().getString(R.string.questionlist6));
		questions.add(this.ctx.getResources().getString(R.string.questionlist7));
		questions.add(this.ctx.getResources().getString(R.string.questionlist8));
		questions.add(this.ctx.getResources().getString(R.string.questionlist9));
		questions.add(this.ctx.getResources().getString(R.string.questionlist10));
	}

	@Override
	protected int getLayout() {
		return R.layout.account_security;
	}

	@Override
	protected void initView(View view) {
		closeButton = (Button)view.findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(GameApp.instance().getTouchListener());
		
		submitButton = (Button)view.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		submitButton.setOnTouchListener(GameApp.instance().getTouchListener());
		
		usernameEdit = (EditText)view.findViewById(R.id.username_edit);
		
		nameText = (TextView)view.findViewById(R.id.name_text);
		// Name and UID are display-only; the UID is concatenated with an empty string to turn the
		// number into text.
		nameText.setText(SelfInfo.instance().name);
		
		uidText = (TextView)view.findViewById(R.id.uid_text);
		uidText.setText(SelfInfo.instance().getUID()+"");
		
		passwordEdit = (EditText)view.findViewById(R.id.password_edit);
		
		confirmPasswordEdit = (EditText)view.findViewById(R.id.confirm_password_edit);
		
		questionText = (TextView)view.findViewById(R.id.question_text);
		questionText.setOnClickListener(this);
		questionText.setClickable(true);
		questionText.setFocusable(true);
		// Tag 0 means no question picked yet; submit refuses to continue while the tag is still 0.
		questionText.setTag(0);
		
		answerEdit = (EditText)view.findViewById(R.id.answer_edit);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.close_button:
			this.dismiss();
			break;
		case R.id.submit_button:
			// Values are trimmed before any length check, so "  abcd  " counts as 4 characters.
			username = usernameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			// Unboxes the Integer tag, which is either the initial 0 or a value written by the
			// question dialog.
			questionIndex = (Integer) questionText.getTag();
			answer = answerEdit.getText().toString().trim();
			
			int usernameLength = username.length();
			int passwordLength = password.length();
			
			// Only the first failing check shows a tip. The username must be 5–15 characters and
			// the password 6–10. For example, a 4-character username stops here even if every
			// other field is also wrong.
			if(usernameLength < 5 || usernameLength > 15){
				ToastUtil.showMessage(this.ctx.getResources().getString(R.string.username_length_tip));
			}else if(passwordLength < 6 || passwordLength > 10){
				ToastUtil.showMessage(this.ctx.getResources().getString(R.string.password_length_tip));
					Toast.makeText(ctx, "", Toast.LENGTH_SHORT).show();
			}else if(!password.equals(confirmPassword)){
				ToastUtil.showMessage(this.ctx.getResources().getString(R.string.password_confirm_tip));
			}else if(questionIndex == 0){
				ToastUtil.showMessage(this.ctx.getResources().getString(R.string.question_tip));
			}else if(answer == null || answer.equals("")){
				ToastUtil.showMessage(this.ctx.getResources().getString(R.string.answer_null_tip));
			}else if(answer.length() > 30){
				ToastUtil.showMessage(this.ctx.getResources().getString(R.string.answer_length_tip));
			}else{
				bangding();
			}
			break;
		case R.id.question_text:
			final TextView questionTextView = questionText;
			// Builds a list dialog of the ten questions. Picking item `which` shows its text and
			// stores which+1 in the tag, so the first question becomes 1 and 0 stays reserved for
			// "none".
			new AlertDialog.Builder(ctx)
			.setTitle(ctx.getResources().getString(R.string.question_choose_tip))
			.setItems((String[])questions.toArray(new String[0]), 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							questionTextView.setText((String)questions.get(which));
							questionTextView.setTag(which+1);
						}
			}).create().show();
			break;
		}
	}
	
	/**
	 * Starts a network task with a loading tip. onThreadRun produces the reply string from the
	 * fields captured by onClick, and onAfterUIRun then parses it.
	 */
	public void bangding(){
		AsyncTaskNet.start(ctx, R.string.net_loading_tip, false, 
				new AsyncTaskEneity(){

					@Override
					public void onAfterUIRun(String result) {
						try{
							JSONObject json = new JSONObject(result);
							// A missing "result" key defaults to -1 and counts as failure; only 0
							// counts as success.
							int retValue = json.optInt("result", -1);
							String msg = json.optString("msg");
							if(retValue == 0){//保存子账号
								TaskSystemView.setSystem4();
								new CommTipPop(AccountSecurityPop.this.ctx, msg, true).show();
								AccountSecurityPop.this.dismiss();
								// The bound username and password become the remembered login.
								SharedPreferenceUtil.saveLastLogin(username, password);
						        SharedPreferenceUtil.setPsdRemember(true);
							}else{
								// A failure with an empty or absent message shows nothing, and the
								// popup stays open.
								if(msg != null && msg.length() > 0) {
									new CommTipPop(AccountSecurityPop.this.ctx, msg, true).show();
								}
							}
						}catch(Exception e){
							// A reply that is not valid JSON lands here; it is only printed, and
							// the popup stays open.
							e.printStackTrace();
						}
					}

					@Override
					public String onThreadRun() {
						return HttpLogin.bindAccount(username, password,questionIndex,answer);
					}
			
		});
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Anchors the popup to the activity's decor view with the caller's gravity and offset; ctx
		// must be an Activity, as the constructor receives.
		pop.showAtLocation(((Activity)ctx).getWindow().getDecorView(), gravity, x, y);
	}
}
