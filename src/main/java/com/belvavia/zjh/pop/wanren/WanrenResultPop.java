/*
 * Settlement popup with two lists and a total line, closed automatically by a countdown. refresh
 * writes the total and gives each non-empty list its own adapter; showAsDropDown starts a 7-second
 * timer that updates the countdown text every second and dismisses when it ends. The locked flag,
 * set through setLock, stops a click, the timer's end and dismiss itself from closing the popup,
 * while a dismiss call still cancels the timer.
 */
package com.belvavia.zjh.pop.wanren;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.WanrenResultMyItemAdapter;
import com.belvavia.zjh.adapters.WanrenResultOtherItemAdapter;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

public class WanrenResultPop extends BasePop implements OnClickListener {
	private ListView myItemList, otherItemList;
	private TextView totalText;

	TextView countdownText;
	WanrenResultPop.MyCount countDown;
	boolean locked = false;

	public WanrenResultPop(Activity ctx) {
		super(true, true);
		ColorDrawable dw = new ColorDrawable(0x00000000); // 透明背景
		pop.setBackgroundDrawable(dw);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_wanren_result;
	}

	@Override
	protected void initView(View v) {
		myItemList = (ListView) v.findViewById(R.id.my_coin_list);
		otherItemList = (ListView) v.findViewById(R.id.other_coin_list);
		countdownText = (TextView) v.findViewById(R.id.pop_countdown);
		totalText = (TextView) v.findViewById(R.id.history_win);
	}
	


	@Override
	public void onClick(View v) {
		if(!locked){
			dismiss();
		}
	}
	
	@Override
	public void dismiss() {
		if (countDown != null)
			countDown.cancel();
		if(!locked){
			super.dismiss();
		}

	}

	@Override
	public void onListenerDismiss() {
		if (countDown != null)
			countDown.cancel();
		super.onListenerDismiss();
	}

	/**
	 * Timer bound to the enclosing popup: it writes the remaining whole seconds to countdownText
	 * and closes the popup when it runs out.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// countDown is the outer field holding this same timer.
			countDown.cancel();
			if(!locked){
				dismiss();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast applies to millisUntilFinished before the integer division, so 6400 ms
			// shows as 6400 / 1000 = 6, rounded down.
			countdownText.setText(((int) millisUntilFinished / 1000) + "");
		}
	}

	/**
	 * 加载分数结算数据
	 * 
	 * @param myList
	 * @param otherList
	 * @param total
	 */
	public void refresh(ArrayList myList, ArrayList otherList, int total) {
		totalText.setText("总计"+total+"金币");
		// An adapter is replaced only for a non-empty list; a null or empty list keeps the
		// previous adapter and rows.
		if (myList != null && myList.size() > 0) {
			WanrenResultMyItemAdapter adapter = new WanrenResultMyItemAdapter(
					myList);
			myItemList.setAdapter(adapter);
		}

		if (otherList != null && otherList.size() > 0) {
			WanrenResultOtherItemAdapter adapter = new WanrenResultOtherItemAdapter(
					otherList);
			otherItemList.setAdapter(adapter);
		}
	}
	
	
	public void setLock(boolean lock){
		locked = lock;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAsDropDown(View arg0) {
		super.showAsDropDown(arg0);
		pop.showAsDropDown(arg0);
		// A new timer of 7 × 1000 = 7000 ms with 1000 ms ticks is created on each call. Only this
		// show path starts one, so the showAtLocation variants do not close on their own.
		countDown = new MyCount(7 * 1000, 1000);
		countDown.start();
	}

	@Override
	public void showAtLocation(View arg0, int arg1, int arg2, int arg3) {
		super.showAtLocation(arg0, arg1, arg2, arg3);
		pop.showAtLocation(arg0, arg1, arg2, arg3);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
