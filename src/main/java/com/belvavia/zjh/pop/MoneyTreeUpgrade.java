/*
 * Shows a fixed-size message popup whose text is set, left-aligned, each time it is shown. It is
 * placed a quarter of the screen width from the left instead of at the caller's x. The
 * four-argument constructor also runs a callback whenever the window is dismissed.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class MoneyTreeUpgrade extends BasePop implements android.view.View.OnClickListener {

	private TextView messageView;
	private String message;
	Runnable dismissCallback;

	public MoneyTreeUpgrade(Activity _ctx, String _message, boolean _modal) {
		super(_modal, true);
		// Alpha 0 keeps the window background transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		pop.setBackgroundDrawable(cd);
		ctx = _ctx;
		message = _message;
	}

	public MoneyTreeUpgrade(Activity _ctx, String _message, boolean _modal, Runnable _dismissCallback) {
		this(_ctx, _message, _modal);
		dismissCallback = _dismissCallback;
		// The callback runs on every dismissal, so it must not be null.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {			public void onDismiss() {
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
		return R.layout.moneytreeupgrade;
	}

	@Override
	protected void initView(View inflate) {
		messageView = (TextView) inflate.findViewById(R.id.moneytree_upgrade_message);
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(310);
		height = GameApp.dip2px(120);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		if (message != null) {
			messageView.setText(message);
			messageView.setGravity(Gravity.LEFT);
		}
		int width = ctx.getWindowManager().getDefaultDisplay().getWidth();
		// Example: on a 1280-pixel-wide display the popup is placed at x = 320. The caller's x is
		// ignored, while y is kept.
		int i = (width * 1) / 4;
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, i, y);
	}

}
