/*
 * Shows the slot machine explanation layout in a centered popup of fixed size. Any click it
 * receives closes it through dismiss.
 */
package com.belvavia.zjh.game.slotmachine;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class SlotMachineExplainPop extends BasePop implements OnClickListener {

	
	public SlotMachineExplainPop(Activity activity) {
		super(false, true);
		this.ctx = activity;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.layout_slot_explain_pop;
	}

	@Override
	protected void initView(View view) {
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
	
	@Override
	protected void setWH() {
		// Sizes are given in dp and turned into pixels with GameApp.dip2px, so the box keeps the
		// same physical size on screens of any density.
		width = GameApp.dip2px(300);
		height = GameApp.dip2px(240);
	}

	@Override
	public void show() {
		super.show();
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0,0);
	}
}
