/*
 * Shows a notice sized by its layout, with a message and a close button that dismisses it, and can
 * run a callback when the window closes. The message is written into the view before the base
 * class's showAtLocation runs. The window is then anchored to the activity's decor view.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.pop.hall.MarketPop;

public class NoticeTipPop extends BasePop implements View.OnClickListener {

	private TextView messageView;
	private String message;
	private Button closeButton;
	Runnable dismissCallback;
	private boolean openMarket;

	public NoticeTipPop(Activity _ctx, String _message, boolean _modal) {
		super(_modal, true);
		ctx = _ctx;
		message = _message;
	}

	public NoticeTipPop(Activity _ctx, String _message, boolean _modal, Runnable _dismissCallback) {
		this(_ctx, _message, _modal);
		dismissCallback = _dismissCallback;
		// The callback runs on every dismissal, however it is triggered, so it must not be null.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				dismissCallback.run();
			}

		});
	}

//////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected int getLayout() {
		return R.layout.notice_tip_pop;
	}

	@Override
	protected void initView(View inflate) {
		messageView = (TextView) inflate.findViewById(R.id.notice_message);
		closeButton = (Button) inflate.findViewById(R.id.notice_cancel);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AccountEntry:// 开启交易市场
			dismiss();
			if (openMarket) {
				MarketPop marketPop = new MarketPop((ActMain) ctx, 0);
				marketPop.show();
			}
			break;
		case R.id.notice_cancel:// 关闭
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		// WRAP_CONTENT both ways lets the notice_tip_pop layout decide the window size.
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		if (message != null) {
			// Three leading spaces indent the message. A null message leaves the layout's default
			// text in place.
			messageView.setText("   " + message);
		}
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
