/*
 * Shows the result of one dice round. It shows two die faces and their total, labelled big when
 * above 6 and small otherwise, plus lists of the player's own results and other players' results.
 * refresh fills the views and calls show, which starts a 10-second countdown. The countdown
 * updates the countdown label once per second and closes the popup when it ends. setLock(true)
 * keeps the popup open against clicks, the countdown end and dismiss, though dismiss still stops
 * the timer.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.DiceResultMyItemAdapter;
import com.belvavia.zjh.adapters.DiceResultOtherItemAdapter;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

/**
 * 抛骰子的结果展示pop
 */
public class DiceResultPop extends BasePop implements OnClickListener
{
	/**
	 * Indexed by die value minus one, so faces 1 to 6 map to indexes 0 to 5. A value outside 1–6
	 * throws in refresh.
	 */
	protected int[] dice_num = { R.drawable.dice_one, R.drawable.dice_two, R.drawable.dice_three,
			R.drawable.dice_four, R.drawable.dice_five, R.drawable.dice_six };

	private ListView myListView;
	private ListView otherListView;
	TextView countdownText;
	TextView totalText;
	TextView resultText;
	ImageView dice1Image;
	ImageView dice2Image;
	TextView titleText;
	private int total;
	MyCount countDown;
	/**
	 * When true, dismiss keeps the popup open and clicks are ignored.
	 */
	boolean locked = false;

	public DiceResultPop(Activity ctx)
	{
		super(true, true);
		ColorDrawable cd = new ColorDrawable(0x00000000);
		pop.setBackgroundDrawable(cd);

		this.ctx = ctx;
	}

	@Override
	public void dismiss()
	{
		// The timer is stopped and cleared before the lock check. A dismiss request on a locked
		// popup therefore still ends its countdown.
		if (countDown != null)
		{
			countDown.cancel();
			countDown = null;
		}
		if (!locked)
		{
			super.dismiss();
		}
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_game_top;
	}

	@Override
	protected void initView(View v)
	{
		myListView = (ListView) v.findViewById(R.id.listView1);
		otherListView = (ListView) v.findViewById(R.id.listView2);
		countdownText = (TextView) v.findViewById(R.id.topText2);
		resultText = (TextView) v.findViewById(R.id.topText4);
		totalText = (TextView) v.findViewById(R.id.topText3);
		dice1Image = (ImageView) v.findViewById(R.id.imageView1);
		dice2Image = (ImageView) v.findViewById(R.id.imageView2);
		titleText = (TextView) v.findViewById(R.id.topText1);

	}

	@Override
	public void onClick(View v)
	{
		if (locked)
			return;
		dismiss();
	}

	@Override
	public void onListenerDismiss()
	{
		// Stops the timer when the base class reports a dismissal, so no later tick or finish
		// updates the views.
		if (countDown != null)
		{
			countDown.cancel();
		}
		super.onListenerDismiss();
	}

	public void refresh(ArrayList myResults, ArrayList otherResult, int round, int num1, final int num2)
	{

		// For num1 = 3 and num2 = 5, the faces are dice_three and dice_five, total is 8 and the
		// label reads big. For 3 and 3, total is 6, which reads small.
		dice1Image.setBackgroundResource(dice_num[num1 - 1]);
		dice2Image.setBackgroundResource(dice_num[num2 - 1]);
		titleText.setText(ctx.getResources().getString(R.string.dice_tip_1) + round
				+ ctx.getResources().getString(R.string.dice_tip_2));
		total = num1 + num2;
		if (total > 6)
		{
			resultText.setText(ctx.getResources().getString(R.string.dice_big));
		}
		else
			resultText.setText(ctx.getResources().getString(R.string.dice_small));
		totalText.setText(total + ctx.getResources().getString(R.string.dice_point));

		// A null or empty list sets no new adapter, so that ListView keeps whatever it showed
		// before.
		if (myResults != null && myResults.size() > 0)
		{

			myListView.setAdapter(new DiceResultMyItemAdapter(myResults));
		}
		if (otherResult != null && otherResult.size() > 0)
		{
			otherListView.setAdapter(new DiceResultOtherItemAdapter(otherResult));
		}

		// Each refresh shows the popup again, which restarts the countdown.
		show();

	}

	public void setLock(boolean lock)
	{
		locked = lock;
	}

	@Override
	protected void setWH()
	{
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void show()
	{
		super.show();

		// Any running timer is cancelled first, so two timers never run at once.
		if (countDown != null)
		{
			countDown.cancel();
		}

		countDown = new MyCount(this);
		countDown.start();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	class MyCount extends CountDownTimer
	{
		DiceResultPop owner;

		public MyCount(DiceResultPop owner)
		{
			// 10000 ms in total, with a tick every 1000 ms.
			super(10000, 1000);
			this.owner = owner;
		}

		@Override
		public void onFinish()
		{
			owner.countDown.cancel();
			if (!owner.locked)
			{
				owner.dismiss();
			}
		}

		@Override
		public void onTick(long mls)
		{
			// Shows whole seconds left, rounded down: 9500 ms displays 9.
			owner.countdownText.setText((int) mls / 1000 + "");
		}
	}

}
