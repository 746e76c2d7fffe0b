/*
 * Popup that binds a phone number through an SMS code in two steps. getCode requests a code for
 * the entered number, and bindMobile sends that number together with the typed code. Every click
 * except back is throttled through a static timestamp shared by all instances. After a successful
 * code request, canGetCode blocks further requests for 180 seconds while a countdown shows on the
 * button. A successful bind updates SelfInfo, informs the optional SettingPop, closes this popup
 * and opens a ShareRewardPop.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpMobile;
import com.belvavia.zjh.pop.base.BaseGrayPop;

import org.json.JSONObject;

public class BindMobilePop extends BaseGrayPop implements View.OnClickListener {
	Button getCodeButton;
	private Button bindButton;
	private Button backButton;
	SettingPop settingPop = null;
	/**
	 * Static, so the 2-second throttle spans instances: a click in a freshly opened popup can be
	 * ignored because of a click in an earlier one.
	 */
	static long lastClickTime = 0;
	
	static long clickInterval = 2*1000;
	private EditText mobileEdit;
	private EditText codeEdit;
	/**
	 * False while the 180-second countdown runs; getCode clicks are then silently ignored.
	 */
	boolean canGetCode = true;
	
	public BindMobilePop(Activity ctx, SettingPop sPop) {
		super(false, true);
		this.ctx = ctx;
		this.settingPop = sPop;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		
	}

	@Override
	protected int getLayout() {
		return R.layout.bindmobile;
	}

	@Override
	protected void initView(View view) {
		mobileEdit = (EditText)view.findViewById(R.id.last_bing_mobile);
		codeEdit  = (EditText)view.findViewById(R.id.code);
		backButton = (Button)view.findViewById(R.id.backBt);
		getCodeButton = (Button)view.findViewById(R.id.getCode);
		bindButton = (Button)view.findViewById(R.id.bindMobile);
		
		getCodeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	/**
	 * Written on every getCode click that passes the throttle, even when the length check then
	 * fails; bindMobile sends this value, not the current field text.
	 */
	private String mobile = "";
	@Override
	public void onClick(View v) {
		// Back skips the throttle but still resets the timestamp. Ignored clicks return before the
		// timestamp updates. Example: getCode at t=0, then bindMobile at t=1500 ms is ignored, but
		// at t=2100 ms it is handled.
		long clickTime = System.currentTimeMillis();
		if(v.getId() != R.id.backBt){			
			if(clickTime - lastClickTime < clickInterval) return;	// 时间间隔控制
		}
		lastClickTime = clickTime;
		switch(v.getId()) {
		case R.id.backBt:
			this.dismiss();
			break;
		case R.id.getCode:
			mobile = mobileEdit.getText().toString();
			
			// Only the length is checked, with a minimum of 11 characters; there is no upper bound
			// or digit check.
			if(mobile.length() < 11){
				new CommTipPop(ctx, "手机号码不正确，请重新输入！", true).show();
				return;
			}
			if(!canGetCode) return;
			// Snapshot so the network call uses the number from this click, even if the field is
			// edited while it runs.
			final String codeMobile = mobile;
			AsyncTaskNet.start(ctx, null, false,new AsyncTaskEneity(){
				@Override
				public void onAfterUIRun(String result) {
					try{
						if(result != null && !result.equals("")) {
							JSONObject json = new JSONObject(result);
							int retValue = json.optInt("result", -1);
							if(retValue == 0) {// 验证码获取成功
								canGetCode = false;
								getCodeButton.setBackgroundResource(R.drawable.hint_background);
								// Runs for 180000 ms with ticks every 1000 ms; the label shows
								// whole seconds left, e.g. 179999 ms shows "179s". onFinish
								// re-enables requests and restores the button.
								new CountDownTimer(180000,1000){
									@Override
									public void onFinish() {
										canGetCode = true;
										getCodeButton.setBackgroundResource(R.drawable.bind_mobile_getcode);
										getCodeButton.setText("重新获取");
									}

									@Override
									public void onTick(long millisUntilFinished) {
										getCodeButton.setText(millisUntilFinished/1000+"s");
									}
									
								}.start();
							} else if(retValue == 7) {
								String msg = json.optString("msg", "获取验证码失败，请重试！");
								ToastUtil.showMessage(msg);
							} else {
								ToastUtil.showMessage("获取验证码失败，请重试！");
							}
						} else {
							ToastUtil.showMessage("获取验证码失败，请重试！");
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public String onThreadRun() {
					return HttpMobile.verifyCode(codeMobile);
				}
			});
			break;
		case R.id.bindMobile:
			final String code = codeEdit.getText().toString();
			// The code must be at least 4 characters; no other format check is made.
			if(code.length() < 4){
				new CommTipPop(ctx, "验证码不正确，请重新输入！", true).show();
				return;
			}
			// Captures the number from the last getCode click so that later getCode clicks do not
			// change what is sent or stored.
			final String dMobile = mobile;
			AsyncTaskNet.start(ctx, null, false,new AsyncTaskEneity(){
				@Override
				public void onAfterUIRun(String result) {
					try{
						if(result != null && !result.equals("")) {
							JSONObject json = new JSONObject(result);
							int retValue = json.optInt("result", -1);
							if(retValue == 0) {
								// On success, the promo code ("pcode", defaulting to empty) and
								// the bound number are stored in SelfInfo.
								String promoCode = json.optString("pcode", "");
								SelfInfo.instance().promocode = promoCode;
								SelfInfo.instance().mobile = dMobile;
								ToastUtil.showMessage("绑定成功");
								if(settingPop != null) {
									settingPop.setPhone(dMobile);
								}
								BindMobilePop.this.dismiss();
								new ShareRewardPop(BindMobilePop.this.ctx).show();
								
							} else if(retValue == 2) {
								ToastUtil.showMessage("此手机号已被绑定！");
							} else {
								ToastUtil.showMessage("绑定失败");
							}
						} else {
							ToastUtil.showMessage("绑定失败，请重试！");
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public String onThreadRun() {
					return HttpMobile.bindMobile(dMobile, code);
				}
			});
			break;
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity , int x, int y) {
		super.showAtLocation(gravity,x, y);
		// Anchors the popup to the activity's decor view with the caller's gravity and offset.
		pop.showAtLocation(((Activity)ctx).getWindow().getDecorView(),gravity, x, y);
	}
	
}
