/*
 * Asks the player to confirm leaving from a hall activity. Confirm closes the popup, finishes the
 * activity and then calls its exit method, while cancel only closes the popup. The activity is
 * kept both as the ActBaseHall needed for finish and exit and as the context used to show the
 * popup.
 */
package com.belvavia.zjh.pop;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.tortator.GameApp;
import com.belvavia.zjh.ActBaseHall;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BaseGrayPop;

public class GameExitPop extends BaseGrayPop implements OnClickListener
{
	private Button cancelButton;
	private Button confirmButton;

	private ActBaseHall hall;

	public GameExitPop(ActBaseHall ctx)
	{
		super(false, true);
		this.hall = ctx;
		// The same object is stored in ctx, which showAtLocation uses for the window anchor.
		this.ctx = ctx;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_game_exit;
	}

	@Override
	protected void initView(View v)
	{
		cancelButton = (Button) v.findViewById(R.id.cancelButton);
		confirmButton = (Button) v.findViewById(R.id.rechargeButton);

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		cancelButton.setOnTouchListener(GameApp.instance().getTouchListener());
		confirmButton.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rechargeButton:
				// Order: close this popup, finish the hall activity, then call its exit.
				dismiss();
				hall.finish();
				hall.exit();
				break;
			case R.id.cancelButton:
				dismiss();
				break;
		}
	}

	@Override
	protected void setWH()
	{
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
