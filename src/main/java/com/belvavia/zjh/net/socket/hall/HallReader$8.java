package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;

import com.tortator.GameApp;
import com.belvavia.zjh.pop.CommTipPop;

class HallReader$8 implements Runnable {
    final HallReader owner;
    private final Activity activity;
    private final String msg;

    HallReader$8(HallReader reader, Activity activity, String msg) {
        owner = reader;
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        // Shows the ban notice over the front activity if it is still live, otherwise over the
        // hall. Either dialog's action finishes the app.
        if (activity != null && !activity.isFinishing()) {
            new CommTipPop(activity, msg, false, new HallReader$8$1(this)).show();
        } else {
            new CommTipPop(GameApp.instance().Hall, msg, false, new HallReader$8$2(this)).show();
        }
    }
}
