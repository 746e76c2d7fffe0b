/*
 * Shows a message popup with cancel and recharge buttons. Recharge closes it and opens MarketPop
 * with type 0, casting the context to ActMain, so that constructor path expects the context to be
 * an ActMain. The message is written into the text view only when the popup is shown. One
 * constructor also runs a caller's Runnable each time the popup is dismissed.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.pop.hall.MarketPop;

public class ChongZhiPop extends BasePop implements OnClickListener
{

	public ChongZhiPop(Activity ctx, String msg, boolean canCancel)
	{
		super(canCancel, true);
		this.ctx = ctx;
		message = msg;
	}

	public ChongZhiPop(Activity ctx, String msg, boolean canCancel, int type)
	{
		super(canCancel, true);
		this.ctx = ctx;
		message = msg;
		this.type = type;
	}

	Runnable dismissCallback;

	public ChongZhiPop(final Activity ctx, final String msg, final boolean canCancel, final Runnable callback)
	{
		// Chains to the three-argument constructor, then registers the dismiss listener. The
		// callback runs on every dismissal, whichever button caused it, and must be non-null
		// because the listener calls it without a check.
		this(ctx, msg, canCancel);
		dismissCallback = callback;
		pop.setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				dismissCallback.run();
			}
		});
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	private String message;
	private int type;
	private TextView messageText;
	private Button cancelButton;
	private Button rechargeButton;

	@Override
	protected int getLayout()
	{
		return R.layout.pop_comm_recharge;
	}

	@Override
	protected void initView(View v)
	{
		messageText = (TextView) v.findViewById(R.id.messageText);

		cancelButton = (Button) v.findViewById(R.id.cancelButton);
		rechargeButton = (Button) v.findViewById(R.id.rechargeButton);

		cancelButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rechargeButton:
				dismiss();
				// This cast is why the context passed in must be an ActMain.
				new MarketPop((ActMain) ctx, 0).show();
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
		// A null message leaves the layout's default text in place.
		if (message != null)
			messageText.setText(message);

		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
