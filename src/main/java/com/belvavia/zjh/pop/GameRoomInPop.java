/*
 * Shows a message popup that reuses the recharge layout, with cancel and confirm buttons. Confirm
 * closes it and opens QuickStorePop with argument 2. The message is applied to the text view only
 * when the popup is shown. The Runnable constructor also runs a caller's callback each time the
 * popup is dismissed.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.pop.room.QuickStorePop;

public class GameRoomInPop extends BasePop implements OnClickListener
{

	public GameRoomInPop(Activity ctx, String msg)
	{
		// Without a canCancel argument, the base class receives true.
		super(true, true);
		this.ctx = ctx;
		message = msg;
	}

	public GameRoomInPop(Activity ctx, String msg, boolean canCancel)
	{
		super(canCancel, true);
		this.ctx = ctx;
		message = msg;
	}

	public GameRoomInPop(Activity ctx, String msg, boolean canCancel, int rid, int rsType, int level)
	{
		super(canCancel, true);
		this.ctx = ctx;
		message = msg;
	}

	Runnable dismissCallback;

	public GameRoomInPop(final Activity ctx, final String msg, final boolean canCancel, final Runnable callback)
	{
		// Chains to the three-argument constructor. The listener then calls the callback without a
		// null check, so it must not be null.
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
	private TextView messageText;
	private Button cancelButton;
	private Button confirmButton;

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
		confirmButton = (Button) v.findViewById(R.id.rechargeButton);

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rechargeButton:
				dismiss();
				// Closes this popup first, then opens the quick store with argument 2.
				new QuickStorePop(ctx, 2).show();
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
