package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;

import com.belvavia.zjh.pop.CommTipPop;

class HallReader$7 implements Runnable {
    final HallReader owner;
    private final Activity activity;
    private final String msg;
    private final Activity hallActivity;

    HallReader$7(HallReader reader, Activity activity, String msg, Activity hallActivity) {
        owner = reader;
        this.activity = activity;
        this.msg = msg;
        this.hallActivity = hallActivity;
    }

    @Override
    public void run() {
        // The front activity's popup ends the process from its action. Without a live front
        // activity the popup is shown on the hall, and its action only finishes the hall.
        if (activity != null && !activity.isFinishing()) {
            new CommTipPop(activity, msg, false, new HallReader$7$1(this, activity)).show();
        } else if (hallActivity != null) {
            new CommTipPop(hallActivity, msg, false, new HallReader$7$2(this, hallActivity)).show();
        }
    }
}
