/*
 * Handles account login and fast login. onCreate fills in the account and password fields from
 * saved preferences and from a JSON file on external storage, and once the layout is ready it
 * shows a LoginPop chosen by first-run state and by whether saved credentials exist. login()
 * checks the typed fields and calls HttpLogin.login on a background thread through AsyncTaskNet.
 * fastLoginReg reuses the stored fast credentials, or asks HttpLogin.fastLogin for new ones, and
 * passes them to loginWithAccount. Both paths parse the reply into the SelfInfo singleton, save
 * the credentials on success, start ActMain and finish this screen.
 */
package com.belvavia.zjh;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.APNUtil;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.login.FindPasswordPop;
import com.belvavia.zjh.pop.login.LoginPop;
import com.belvavia.zjh.sound.MusicMgr;
import com.belvavia.zjh.utils.FileUtilForSD;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLogin extends UmengActivity implements View.OnClickListener {
	private EditText accountEdit;// 用户名输入框
	private EditText passwordEdit;// 密码输入框
	private Button fastLoginBtn;// 快速登录
	private Button loginBtn;// 登录
	/**
	 * Both sizes are set only in setGetWindowManager.
	 */
	private int fontSize = 0;
	private int textSize = 0;
	private TextView findPasswordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		GameApp.instance().addActivity(this);
		setGetWindowManager();

		FileUtilForSD.init(this);
		accountEdit = (EditText) this.findViewById(R.id.et_username);
		passwordEdit = (EditText)  this.findViewById(R.id.et_password);
		fastLoginBtn = (Button) this.findViewById(R.id.btn_fast);
		loginBtn = (Button) this.findViewById(R.id.btn_login);
		fastLoginBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		loginBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		fastLoginBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		findPasswordText = (TextView) findViewById(R.id.tv_forgetCode);
		findPasswordText.setOnClickListener(this);
		accountEdit.setText(SharedPreferenceUtil.getLastAcc());
		// The saved password is filled in first; the file values below then replace both fields,
		// but only when the file holds both "acc" and "psd", because optString returns the null
		// fallback for a missing key.
		String pswStr = FileUtilForSD.readSdCard("password.yiying");
		if (SharedPreferenceUtil.getPsdRemember()) // 密码记住了
			passwordEdit.setText(SharedPreferenceUtil.getLastPsd());
		if (pswStr != null && !pswStr.equals("")) {
			try {
				JSONObject jsStr = new JSONObject(pswStr);
				String psdStr = jsStr.optString("psd", null);
				String accStr = jsStr.optString("acc", null);
				if (psdStr != null && accStr != null) {
					passwordEdit.setText(psdStr);
					accountEdit.setText(accStr);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Puts the cursor at the end of the prefilled text.
		accountEdit.setSelection(accountEdit.getText().toString().length());
		passwordEdit.setSelection(passwordEdit.getText().toString().length());
		// Posting defers the popup until the view is attached. On first run it shows mode 2 and
		// turns auto-login on; if the saved account or password has one character or fewer it
		// shows mode 2; otherwise it shows mode 1.
		passwordEdit.post(new Runnable() {
			@Override
			public void run() {
				String acc = SharedPreferenceUtil.getLastAcc();
				String psw = SharedPreferenceUtil.getLastPsd();
				if (SharedPreferenceUtil.IsFrist()) {
					new LoginPop(ActLogin.this, false,
							ActLogin.this.getResources().getString(R.string.login_no_have_yiying_account), 2).show();
					SharedPreferenceUtil.setAutoLogin(true);
				} else if (acc.length() <= 1 || psw.length() <= 1) {
					new LoginPop(ActLogin.this, false,
							ActLogin.this.getResources().getString(R.string.login_use_last_account), 2).show();
				} else {
					new LoginPop(ActLogin.this, false,
							ActLogin.this.getResources().getString(R.string.login_use_last_account), 1).show();
				}
			}
		});
		if(SharedPreferenceUtil.getYinyueValue()){
			MusicMgr.playHall();
		
		}
		// Broadcasts the "closeactreceiver" action to any receiver registered for it.
		closeReserive();
	}
	
	public void closeReserive() {
		Intent myIntent = new Intent();
		myIntent.setAction("closeactreceiver");
		sendBroadcast(myIntent);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MusicMgr.clearHall();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Hall music plays on every resume; unlike onCreate, the music preference is not checked
		// here.
		MusicMgr.playHall();
	}
	
	public void fastLoginReg() {
		if (APNUtil.tipNetWorkAvailable(this)) {

			final String tAcc = SharedPreferenceUtil.getFastAcc();
			final String tPsd = SharedPreferenceUtil.getFastPsd();
			// If either stored fast credential is empty, a new account is requested from the
			// server; otherwise the stored pair is used directly.
			if (tAcc.length() <= 0 || tPsd.length() <= 0) {
				AsyncTaskNet.start(this, R.string.loading, true,
						new AsyncTaskEneity() {

							@Override
							public String onThreadRun() {
								return HttpLogin.fastLogin();
							}

							@Override
							public void onAfterUIRun(String result) {
								try {
									if (result != null
											&& !result.equals("")) {
										JSONObject json = new JSONObject(
												result);
										int resultInt = json.optInt("result",
												-1);
										String msg = json
												.optString(
														"msg",
														ActLogin.this
																.getResources()
																.getString(
																		R.string.operate_fail));
										// A "result" of 0 means the server issued a new account,
										// which is then logged in. Any other value shows "msg", or
										// operate_fail when "msg" is missing.
										if (resultInt == 0) {
											String account = json.optString(
													"account", "");
											String pwd = json.optString(
													"password", "");
											loginWithAccount(account, pwd);
										} else {
											new CommTipPop(ActLogin.this, msg,
													false).show();
										}
									} else {
										// A null or empty reply, or a parse exception, shows the
										// resver_nodata toast.
										ToastUtil
												.showMessage(ActLogin.this
														.getResources()
														.getString(
																R.string.resver_nodata));
									}
								} catch (Exception e) {
									e.printStackTrace();
									ToastUtil.showMessage(ActLogin.this
											.getResources().getString(
													R.string.resver_nodata));
								}
							}
						});
			} else {

				loginWithAccount(tAcc, tPsd);
			}
		}
	}

	/**
	 * Returns null when the package lookup fails.
	 */
	public String getAppVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		String versionName = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public void login() {
		if (APNUtil.tipNetWorkAvailable(this)) {
			final String account = accountEdit.getText().toString();
			final String password = passwordEdit.getText().toString();
			// Both fields need at least two characters, so "a" is rejected before any network
			// call.
			if (account == null || account.length() < 2) {
				ToastUtil.showMessage(this.getResources().getString(
						R.string.login_account_error));
				return;
			}
			if (password == null || password.length() < 2) {
				ToastUtil.showMessage(this.getResources().getString(
						R.string.login_psd_error));
				return;
			}
			AsyncTaskNet.start(this, R.string.loading, false,
					new AsyncTaskEneity() {
						@Override
						public String onThreadRun() {
							String result = null;
							try {
								// A JSONException is swallowed and leaves result null, which later
								// shows the resver_nodata toast.
								result = HttpLogin.login("", account, password);
							} catch (JSONException e) {
							}
							return result;
						}

						@Override
						public void onAfterUIRun(String reslt) {

							try {
								if (reslt != null && !reslt.equals("")) {
									if (SelfInfo.instance().parse(reslt,
											false)) {
										// The pair goes both to preferences and to the JSON file
										// that onCreate reads back.
										SharedPreferenceUtil
												.saveLastLogin(account,
														password);
										try {
											JSONObject jsStr = new JSONObject();
											jsStr.put("acc", account);
											jsStr.put("psd", password);
											FileUtilForSD
													.writeSdcard(
															"password.yiying",
															jsStr.toString());
										} catch (Exception e) {
											LogUtil.d("action", " 保存帐号密码失败"
													+ "acc：" + account
													+ "  "
													+ e.getLocalizedMessage());
											e.printStackTrace();
										}
										// Finishing after starting ActMain takes the login screen
										// off the back stack.
										startActivity(new Intent(ActLogin.this, ActMain.class));
										finish();
									} else {
										// When parsing fails and SelfInfo.msg is empty, nothing is
										// shown.
										String tips = SelfInfo.instance().msg;
										if (tips != null && tips.length() > 0)
											new CommTipPop(ActLogin.this, tips,
													false).show();
									}
								} else
									ToastUtil
											.showMessage(ActLogin.this
													.getResources()
													.getString(
															R.string.resver_nodata));

							} catch (Exception e) {
								ToastUtil
										.showMessage(ActLogin.this
												.getResources()
												.getString(
														R.string.resver_nodata));
							}
						}
					});
		}
	}

	/**
	 * Auto-login is turned on right after the asynchronous login starts, whatever its outcome.
	 */
	public void login(String acc, String pwd) {
		accountEdit.setText(acc);
		passwordEdit.setText(pwd);
		login();
		SharedPreferenceUtil.setAutoLogin(true);
	}

	final void loginWithAccount(final String account,
			final String password) {
		AsyncTaskNet.start(this, R.string.loading, false,
				new AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						String result = null;
						try {
							result = HttpLogin
									.fastLogin("", account, password);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						return result;
					}

					@Override
					public void onAfterUIRun(String reslt) {
						if (reslt != null && !reslt.equals("")) {
							// This path passes true to parse, while login() passes false.
							if (SelfInfo.instance().parse(reslt, true)) {
								SharedPreferenceUtil.saveFastLogin(
										account, password);
								startActivity(new Intent(ActLogin.this, ActMain.class));
								finish();
							} else {
								// 清空快速登录
								SharedPreferenceUtil
										.saveFastLogin("", "");
								String tips = SelfInfo.instance().msg;
								if (tips != null && tips.length() > 0)
									new CommTipPop(ActLogin.this, tips, false)
											.show();
							}
						} else
							new CommTipPop(ActLogin.this, getResources()
									.getString(R.string.resver_nodata), false).show();
					}
				});
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_fast: // 快速登陆
			fastLoginReg();
			break;
		case R.id.btn_login: // 登录
			login();
			break;
		case R.id.tv_forgetCode: // 查找密码
			FindPasswordPop forgetPop = new FindPasswordPop(this);
			forgetPop.show();
			break;

		}
	}

	public void setGetWindowManager() {

		Display display = this.getWindowManager().getDefaultDisplay();
		fontSize = TextSize.getFontSize(display.getWidth(), display.getHeight());

		// Sizes up to 14 are kept; larger ones are reduced by 4, so for example 18 becomes 14.
		if (fontSize <= 14) {
			textSize = fontSize;
		} else {
			textSize = fontSize - 4; // 字号大于14时，textSize=字号-4
		}
	}
}
