/*
 * Shows a help panel sized by the purse_help layout; its close button dismisses it, and
 * showAtLocation anchors the window to the activity's decor view.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.belvavia.zjh.R;

public class PurseHelpPop extends BaseUserInfoPop implements View.OnClickListener {

	public Button close_pursehelp;

	public PurseHelpPop(Activity _ctx) {
		super(_ctx);
		ctx = _ctx;
	}

	@Override
	protected int getLayout() {
		return R.layout.purse_help;
	}

	@Override
	protected void initView(View inflate) {

		close_pursehelp = (Button) inflate.findViewById(R.id.close_pursehelp);
		close_pursehelp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_pursehelp:// 关闭
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		// WRAP_CONTENT both ways lets the inflated layout set the window size.
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
