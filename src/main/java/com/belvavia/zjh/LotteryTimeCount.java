/*
 * A countdown that ticks once a second and writes the remaining lottery time onto the room table
 * as mm:ss. When it finishes, it clears the activity's timer reference and blanks the label.
 */
package com.belvavia.zjh;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;

class LotteryTimeCount extends CountDownTimer {

    public LotteryTimeCount(BaseRoomActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    final BaseRoomActivity activity;

    @Override
    public void onFinish() {
    	// Clearing the reference lets stopLotteryTime and setLotteryTime know that no timer is
    	// running.
    	activity.lotteryTimer=null;
    	activity.manager.table.setLotteryTimeText("");
    }

    SimpleDateFormat dateFormat;

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining milliseconds are formatted as a date in UTC, so 95000 ms shows as "01:35".
        // Because minutes wrap, 3700000 ms shows as "01:40".
        Date date = new Date(millisUntilFinished);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("mm:ss");
            dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));// 剩余时间不是时刻，不按本地时区
        }
        activity.manager.table.setLotteryTimeText(dateFormat.format(date));
    }
}
