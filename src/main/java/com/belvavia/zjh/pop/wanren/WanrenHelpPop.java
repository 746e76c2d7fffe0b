/*
 * Static help popup whose only control is a close button; clicking it dismisses the popup, which
 * is otherwise placed over the activity window through the decor view.
 */
package com.belvavia.zjh.pop.wanren;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class WanrenHelpPop extends BasePop implements OnClickListener {
	private Button closeButton;
	
	public WanrenHelpPop(Activity ctx) {
		super(true, true);
		this.ctx = ctx;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.pop_wanren_help;
	}

	@Override
	protected void initView(View v) {
		closeButton = (Button) v.findViewById(R.id.pop_close);
		closeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the close button is given this listener, so the default branch never acts.
		switch (v.getId()) {
		case R.id.pop_close:
			dismiss();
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
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
