/*
 * Shows one purse message with a confirm button that closes the popup and a help button that opens
 * PurseHelpPop. The message is stored at construction and written to the view, left-aligned, only
 * in showAtLocation, just before the popup is anchored on the activity's decor view.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class PurseTipPop extends BasePop implements View.OnClickListener{
	private Button helpButton;
	private Button confirmButton;
	
	private TextView messageView;
	
	private String message;
	private String buttonText;

	public PurseTipPop(Activity ctx, String message, boolean isTouch) {
		super(false, true);
		this.ctx = ctx;
		this.message = message;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	protected int getLayout() {
		return R.layout.purse_tippop;
	}

	@Override
	protected void initView(View v) {
		confirmButton = (Button) v.findViewById(R.id.purse_confirm);
		helpButton = (Button) v.findViewById(R.id.purse_trouble);
		messageView = (TextView) v.findViewById(R.id.messageView);
		confirmButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.purse_confirm:
            dismiss();
		break;
		// The help button opens PurseHelpPop without dismissing this popup.
		case R.id.purse_trouble:
            new   PurseHelpPop(ctx).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {	
		width = WindowManager.LayoutParams.WRAP_CONTENT;
		height = WindowManager.LayoutParams.WRAP_CONTENT;
	}


	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// A null message leaves the layout's own text in place.
		if(message != null){
			messageView.setText(message);
			messageView.setGravity(Gravity.LEFT);
		}
		if (buttonText != null) confirmButton.setText(buttonText);
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
