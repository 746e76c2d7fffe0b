/*
 * Counts down the betting window in one-second ticks and writes the remaining whole seconds into
 * the owning popup's countdown text.
 */
package com.belvavia.zjh.pop.room;

import android.os.CountDownTimer;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

	/**
	 * 投注倒计时，每秒刷新剩余秒数，最后3秒停止投注
	 */
class MyCount extends CountDownTimer {

	final RoomLotteryPop owner;


	/**
	 * @param millisInFuture
	 *            表示以毫秒为单位 倒计时的总数 例如 millisInFuture=1000 表示1秒
	 */
public MyCount(RoomLotteryPop owner, long millisInFuture) {
	super(millisInFuture, 1000);
	this.owner = owner;
}


	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
		int second = (int) (millisUntilFinished /1000) ; 
		owner.countdownText.setText(new StringBuffer(" ").append(second).append("秒"));
		
		// From three seconds left, each tick repeats the toast and sets the shared status to 1,
		// which canBet rejects.
		if(second<=3){
			ToastUtil.showMessage("即将开奖,暂停投注!");
			GameApp.instance().lotteryInfo.now_status = 1;
		}
	}
}
