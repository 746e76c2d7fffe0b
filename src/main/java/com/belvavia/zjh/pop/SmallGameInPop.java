/*
 * Shows a message with confirm and cancel buttons. Confirm closes the popup and then acts
 * according to actionMode, while cancel only closes it. The message is put into the text view each
 * time showAtLocation runs, and the popup is anchored to the host activity's window.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.pop.room.QuickStorePop;

public class SmallGameInPop extends BasePop implements View.OnClickListener {

	private TextView messageText;
	private Button confirmBtn;
	private Button cancelBtn;

	/**
	 * Action for confirm: 0 opens a QuickStorePop, 1 finishes the host activity, and any other
	 * value only dismisses. Only the two-argument-plus-mode constructor changes it from 0.
	 */
	int actionMode = 0;
	private String message;// 提示文字

	public SmallGameInPop(Activity ctx, String message) {
		super(true, true);
		this.ctx = ctx;
		this.message = message;
	}

	public SmallGameInPop(Activity ctx, String message, int actionMode) {
		super(true, true);
		this.message = message;
		this.ctx = ctx;
		this.actionMode = actionMode;
	}

	/**
	 * Lets the caller choose modality; actionMode stays 0, so confirm opens the store popup.
	 */
	public SmallGameInPop(Activity ctx, String message, boolean isModal) {
		super(isModal, true);
		this.ctx = ctx;
		this.message = message;
	}

	public void chongzhi() {
		if (SelfInfo.instance().zuan >= 2) {
			new QuickStorePop(ctx, 1).show();
		} else {
			new QuickStorePop(ctx, 1).show();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void exitDice() {
		ctx.finish();
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_exit_game;
	}

	@Override
	protected void initView(View rootView) {
		messageText = (TextView) rootView.findViewById(R.id.info_message);
		cancelBtn = (Button) rootView.findViewById(R.id.sure_cancel);
		confirmBtn = (Button) rootView.findViewById(R.id.sure_quit);
		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_quit:
			// The popup is dismissed first, so it is already gone when the store popup opens or
			// the activity finishes.
			this.dismiss();
			switch (actionMode) {
			case 0:
				chongzhi();
				break;
			case 1:
				exitDice();
				break;
			default:
				break;
			}
			break;
		case R.id.sure_cancel:
			this.dismiss();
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
		// A null message leaves whatever text the layout already holds.
		if (message != null)
			messageText.setText(message);
		super.showAtLocation(gravity, x, y);
		// The decor view is the anchor, so gravity and offsets are relative to the whole activity
		// window.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
