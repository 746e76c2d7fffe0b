/*
 * Invite-friends popup that shows the user's invite code and the reward amounts. show() first
 * fills the message with the default rewards, then fetches the server's values through
 * HttpMobile.reward and refreshes again. The buttons copy an invite text to the clipboard, send it
 * through a share chooser, open ShareRewardPop for entering a code, or close the pop. Copying and
 * code entry both need a non-empty promocode.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpMobile;
import com.belvavia.zjh.pop.base.BasePop;

import org.json.JSONObject;

/**
 * 邀请好友
 * */
public class InviteFriendsPop extends BasePop implements View.OnClickListener {
	private Button copyButton;
	private Button shareButton;
	private Button closeButton;
	private Button rewardButton;
	private TextView inviteCodeText;
	private TextView messageText;
	/**
	 * 提示信息
	 * 
	 */
	public String msg = "";
	/**
	 * 填写邀请码的奖励数（setcode）
	 * */
	int setCodeLength = 100;
	/**
	 * 绑定手机的奖励数（bind）
	 * */
	int bindReward = 300;
	/**
	 * 邀请好友的奖励数（invite）
	 * */
	int inviteReward = 200;

	public InviteFriendsPop(Activity act) {
		super(true, true);
		this.ctx = act;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_invite_layout;
	}

	/**
	 * Formats invitepop_bindMsg with the bind, setcode and invite rewards in that order, so the
	 * resource's placeholders must follow that order. It needs messageText, so it works only after
	 * initView.
	 */
	final void refreshMessage() {

		msg = ctx.getResources().getString(R.string.invitepop_bindMsg);
		String messageContent = String.format(msg, bindReward, setCodeLength, inviteReward);
		messageText.setText(messageContent);
	}

	@Override
	protected void initView(View contentView) {
		messageText = (TextView) contentView.findViewById(R.id.inviteFriend_messagetext);
		inviteCodeText = (TextView) contentView.findViewById(R.id.inviteFriend_invitecodetext);
		// The code is set only when non-empty; otherwise the layout's own text stays.
		if (SelfInfo.instance().promocode.length() > 0)
			inviteCodeText.setText(SelfInfo.instance().promocode + "");
		closeButton = (Button) contentView.findViewById(R.id.inviteFriendClose);
		copyButton = (Button) contentView.findViewById(R.id.inviteFriendCopyCode);
		shareButton = (Button) contentView.findViewById(R.id.inviteFriendSharefriend);
		rewardButton = (Button) contentView.findViewById(R.id.inviteFriend_addcode);
		closeButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		rewardButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {
		case R.id.inviteFriendClose:
			dismiss();
			break;
		case R.id.inviteFriendCopyCode:
			// With no code there is nothing to copy, so the user is told to bind a phone first.
			if (SelfInfo.instance().promocode.length() <= 0) {

				ToastUtil.showMessage("请先绑定手机号获取邀请码！");

			} else {
				msg = ctx.getResources().getString(R.string.invitepop_msg);
				String msgText = String.format(msg, SelfInfo.instance().promocode, inviteReward);

				// API levels above 11 use ClipData with android.content.ClipboardManager; older
				// levels use the legacy android.text.ClipboardManager.
				if (Build.VERSION.SDK_INT > 11) {
					ClipboardManager clipboardManager = (ClipboardManager) ctx
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData textCd = ClipData.newPlainText("belvavia", msgText.trim());
					clipboardManager.setPrimaryClip(textCd);
				} else {
					android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) ctx
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboardManager.setText(msgText.trim());
				}

				// Toast duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(ctx, ctx.getResources().getString(R.string.invitepop_copytip), 0).show();

			}
			break;
		case R.id.inviteFriendSharefriend:

			msg = ctx.getResources().getString(R.string.invitepop_msg);
			// Formatted the same way as the copied text, from the current promocode and
			// inviteReward.
			String shareText = String.format(msg, SelfInfo.instance().promocode, inviteReward);
			String shareTitle = ctx.getResources().getString(R.string.invitepop_sharetitle);
			String shareSubject = ctx.getResources().getString(R.string.invitepop_title);
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
			i.putExtra(Intent.EXTRA_TEXT, shareText);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(Intent.createChooser(i, shareTitle));
			break;
		case R.id.inviteFriend_addcode:
			if (SelfInfo.instance().promocode.length() > 0) {
				// The code-entry pop opens only for users who already have a promocode.
				new ShareRewardPop(ctx).show();
			} else {

				ToastUtil.showMessage("亲，绑定手机号才能填写邀请码哦！");
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {

		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(((Activity) ctx).getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void show() {
		super.show();
		// Shows the defaults at once, so the text is filled before the network reply arrives.
		refreshMessage();
		AsyncTaskNet.start(ctx, null, false, new AsyncTaskEneity() {
			@Override
			public void onAfterUIRun(String parabase) {

				try {
					if (parabase != null && !parabase.equals("")) {

						JSONObject jsoResult = new JSONObject(parabase);

						// A missing result counts as -1, so it is not treated as success.
						int parseRt = jsoResult.optInt("result", -1);
						if (parseRt == 0) {

							// On result 0 the server values replace the fields; missing keys fall
							// back to 10, 10 and 20, not to the field defaults of 100, 200 and
							// 300.
							setCodeLength = jsoResult.optInt("setcode", 10);
							inviteReward = jsoResult.optInt("invite", 10);
							bindReward = jsoResult.optInt("bind", 20);
						}
						// Runs for every non-empty reply, so when result is not 0 the previous
						// values are shown again.
						refreshMessage();
					} else {
						// A null or empty reply keeps the current values.
						refreshMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public String onThreadRun() {
				return HttpMobile.reward();
			}

		});
	}
}
