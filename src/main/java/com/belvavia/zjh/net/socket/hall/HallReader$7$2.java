package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;

import com.belvavia.zjh.ActBaseHall;

class HallReader$7$2 implements Runnable {
    final HallReader$7 owner;
    private final Activity activity;

    HallReader$7$2(HallReader$7 o, Activity activity) {
        owner = o;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Closes only a hall screen. Any other activity stays open.
        if (activity instanceof ActBaseHall) {
            activity.finish();
        }
    }
}
