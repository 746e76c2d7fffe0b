package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.CommTipPop;

/**
 * Picks a tip text from a resource id by code. Only a non-zero code opens the dialog.
 */
class HallReader$4 implements Runnable {
    private int code;
    private Activity activity;

    @Override
    public void run() {
        switch (code) {
            case 0:
                GameApp.instance().getResources().getString(R.string.hall_op_success);
                break;

            default:
                String msg = GameApp.instance().getResources().getString(R.string.hall_op_fail);
                new CommTipPop(activity, msg, true).show();
                break;
        }
    }
}
