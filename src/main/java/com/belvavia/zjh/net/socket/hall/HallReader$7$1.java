package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.DiceActivity;

class HallReader$7$1 implements Runnable {
    final HallReader$7 owner;
    private final Activity activity;

    HallReader$7$1(HallReader$7 o, Activity activity) {
        owner = o;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Leaves the game screen first, then kills the app's background processes and exits.
        // Nothing after System.exit runs.
        if (activity instanceof ActGameLand) {
            ((ActGameLand) activity).exit();
        } else if (activity instanceof DiceActivity) {
            activity.finish();
        }
        // activity is non-null here, because HallReader$7 only passes a live, non-finishing one.
        ActivityManager actMgr = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        actMgr.killBackgroundProcesses(activity.getPackageName());
        System.exit(0);
    }
}
