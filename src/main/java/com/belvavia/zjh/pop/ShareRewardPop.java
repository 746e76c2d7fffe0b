/*
 * Popup where the player types an invite code to claim a reward. Sure with an empty field shows a
 * tip and sends nothing; otherwise the code goes to HttpFeedback.get_invite_reward on a background
 * task. A null reply shows a network-error tip. Result 0 shows the server info as a toast and
 * closes the popup, and any other result keeps the popup open with the info in a tip.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpFeedback;
import com.belvavia.zjh.pop.base.BasePop;

import org.json.JSONObject;

public class ShareRewardPop extends BasePop implements View.OnClickListener{
	public EditText invite_code;
	public Button notice_cancel;
	public Button sure;

	public ShareRewardPop(Activity ctx) {
		super(true,true);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout() {
		return R.layout.share_reward_pop;
	}
	@Override
	protected void initView(View view) {
		invite_code = (EditText)view.findViewById(R.id.notice_content);
		notice_cancel = (Button)view.findViewById(R.id.notice_cancel);
		notice_cancel.setOnClickListener(this);
		sure = (Button)view.findViewById(R.id.sure);
		sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			// Only the length is checked, so a code made only of spaces is still sent.
			if(invite_code.getText().length()<=0){
				new CommTipPop(ctx, ctx.getResources().getString(R.string.txt_error_inviter_code), true).show();
			}else {
				AsyncTaskNet.start(ctx, R.string.txt_tip_login, false, new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						// The code is read from the field when the task runs, not when the button
						// is clicked.
						return HttpFeedback.get_invite_reward(invite_code.getText().toString());
					}
					@Override
					public void onAfterUIRun(String s) {
						try {
							if(s==null){
								new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.txt_net_error), true).show();
							}else{
								JSONObject obj = new JSONObject(s);
								// A missing result defaults to 3, which counts as a failure; a
								// missing info falls back to the local failure string.
								int result = obj.optInt("result", 3);
								final String info = obj.optString("info", ctx.getResources().getString(R.string.txt_add_reward_failed));
								if(result == 0){
									ToastUtil.showMessage(info);
									// The popup closes only on success, so a rejected code can be
									// corrected and sent again.
									dismiss();
								}else{
									new CommTipPop(ctx, info, true).show();
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			}
			break;
		case R.id.notice_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH(){
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		// The inner pop is anchored to the host window's decor view.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
