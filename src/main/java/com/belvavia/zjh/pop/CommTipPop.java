/*
 * Shows a tip message popup in one of three setups. The first has a single confirm button that
 * just closes it. The second is the same, except the confirm button also opens MarketPop with a
 * given type. The third is a two-button form with caller-supplied labels and click listeners,
 * where the confirm button is hidden. Constructors that take a Runnable run it when the popup is
 * dismissed. The message is applied to the text view in showAtLocation, just before display.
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
import com.belvavia.zjh.pop.hall.MarketPop;

public class CommTipPop extends BasePop implements OnClickListener
{
	public CommTipPop(Activity ctx, String msg, boolean canCancel)
	{
		super(canCancel, true);
		this.ctx = ctx;
		message = msg;
	}

	Runnable dismissCallback;

	/**
	 * The listener here runs the callback without a null check, so callback must not be null. The
	 * seven-argument constructor does check.
	 */
	public CommTipPop(final Activity ctx, final String msg, final boolean canCancel, final Runnable callback)
	{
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

	/**
	 * 需要开马跳转市场的pop提示框
	 */
	public CommTipPop(Activity ctx, String msg, boolean canCancel, boolean openMarket, int marketType)
	{
		super(canCancel, true);
		this.ctx = ctx;
		message = msg;
		// With openMarket true, the confirm button closes this popup and then opens MarketPop with
		// marketType. With it false, confirm only closes.
		this.openMarket = openMarket;
		this.marketType = marketType;

	}

	private boolean openMarket = false;
	private int marketType;

	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	private String message;
	private String confirmText;
	private TextView contentText;
	private Button confirmButton;
	private Button leftButton;
	private Button rightButton;

	/**
	 * leftButton receives listener and the label leftTex, and rightButton receives
	 * leftClickListener and the label rightTxt. Their clicks go to those listeners, not to
	 * onClick.
	 */
	public CommTipPop(Activity ctx, String msg, Runnable dismissCallback, String leftTex, String rightTxt, OnClickListener listener, OnClickListener leftClickListener)
	{
		super(true, true);
		this.ctx = ctx;
		this.message = msg;
		this.dismissCallback = dismissCallback;
		pop.setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Here the callback may be null, and it is then skipped.
				if (CommTipPop.this.dismissCallback != null)
					CommTipPop.this.dismissCallback.run();
			}
		});
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);

		leftButton.setOnClickListener(listener);
		rightButton.setOnClickListener(leftClickListener);

		leftButton.setText(leftTex);
		rightButton.setText(rightTxt);
		// With confirm hidden, only the two caller-driven buttons remain.
		confirmButton.setVisibility(View.GONE);
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_comm_tip;
	}

	@Override
	protected void initView(View v)
	{
		contentText = (TextView) v.findViewById(R.id.messageText);

		// The confirm button uses the id rechargeButton, which is the case onClick matches.
		confirmButton = (Button) v.findViewById(R.id.rechargeButton);
		leftButton = (Button) v.findViewById(R.id.left_button);
		rightButton = (Button) v.findViewById(R.id.right_button);

		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rechargeButton:
				dismiss();
				if (openMarket)
				{
					new MarketPop(ctx, marketType).show();
				}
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
		if (message != null)
			contentText.setText(message);
		if (confirmText != null)
			confirmButton.setText(confirmText);

		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
