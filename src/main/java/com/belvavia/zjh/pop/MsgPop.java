/*
 * Displays a centered message with two labelled buttons and a close button. Each showing records
 * the message through SystemMsgRecode.Put before putting it in the view, and the right button and
 * the close button both dismiss. The three-argument constructor attaches a callback to dismissal.
 * The five-argument one instead sets a transparent background, button labels and a public event
 * id.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.recode.SystemMsgRecode;

public class MsgPop extends BasePop implements android.view.View.OnClickListener {

	private TextView contentView;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private String content;
	private String firstButtonText;
	private String secondButtonText;
	Runnable dismissCallback;
	public int eventId;

	public MsgPop(Activity _ctx, String _message, final Runnable _dismissCallback) {
		super(true, true);
		ctx = _ctx;
		content = _message;
		dismissCallback = _dismissCallback;
		// The listener calls dismissCallback on every dismissal, so a null callback would fail
		// there.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				dismissCallback.run();
			}
		});
	}

	public MsgPop(Activity _ctx, String _message, String _firstButtonText, String _secondButtonText, final int _eventId) {
		super(true, true);
		ColorDrawable cd = new ColorDrawable(0x000000);
		pop.setBackgroundDrawable(cd);
		ctx = _ctx;
		content = _message;
		firstButtonText = _firstButtonText;
		secondButtonText = _secondButtonText;
		this.eventId = _eventId;
	}

//////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected int getLayout() {
		return R.layout.confirmmessage;
	}

	@Override
	protected void initView(View inflate) {
		contentView = (TextView) inflate.findViewById(R.id.confirm_message_message);
		firstButton = (Button) inflate.findViewById(R.id.notice_lbutton);
		secondButton = (Button) inflate.findViewById(R.id.notice_rbutton);
		thirdButton = (Button) inflate.findViewById(R.id.msg_close);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.notice_lbutton:
			break;
		case R.id.notice_rbutton:
			dismiss();
			break;
		case R.id.msg_close:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(360);
		height = GameApp.dip2px(222);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Each call records the message again, so showing the same popup twice stores it twice.
		// The four leading spaces act as a first-line indent.
		if (content != null) {
			SystemMsgRecode.Put(content);
			contentView.setText( "    " + content);
			contentView.setGravity(Gravity.LEFT);
		}
		// A null label keeps whatever text the layout gives the button.
		if (firstButtonText != null) {
			firstButton.setText(firstButtonText);
			firstButton.setGravity(Gravity.CENTER);
		}
		if (secondButtonText != null) {
			secondButton.setText(secondButtonText);
			secondButton.setGravity(Gravity.CENTER);
		}
		// Gravity is forced to CENTER here even though the caller's gravity went to the base
		// class; x and y still apply as offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

}
