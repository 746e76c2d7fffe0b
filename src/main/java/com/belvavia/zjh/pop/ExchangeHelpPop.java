/*
 * Shows a help popup sized at 380 by 250 dp converted to pixels. Its close button dismisses it.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class ExchangeHelpPop extends BasePop implements OnClickListener
{
	private Button closeButton;

	public ExchangeHelpPop(Activity ctx, boolean touchcancle)
	{
		super(touchcancle, true);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_exchange_help;
	}

	@Override
	protected void initView(View v)
	{
		closeButton = (Button) v.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void onClick(View v)
	{
		// Every click closes the popup, since closeButton is the only view registered with this
		// listener.
		dismiss();
	}

	@Override
	protected void setWH()
	{
		// Fixed dp sizes go through dip2px, so the popup keeps the same physical size across
		// screen densities.
		width = GameApp.dip2px(380);
		height = GameApp.dip2px(250);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
