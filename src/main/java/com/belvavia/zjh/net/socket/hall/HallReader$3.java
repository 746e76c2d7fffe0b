package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;

import com.tortator.GameApp;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.CommTipPop;

/**
 * Refreshes the shown money after a credit that HallReader already added to SelfInfo.
 */
class HallReader$3 implements Runnable {
    final HallReader owner;
    private final Activity activity;
    private final int coinsGained;
    private final String msg;

    HallReader$3(HallReader reader, Activity activity, int coinsGained, String msg) {
        owner = reader;
        this.activity = activity;
        this.coinsGained = coinsGained;
        this.msg = msg;
    }

    @Override
    public void run() {
        // In a game room, the seat shows the new total and the server is sent the coin gain. Other
        // screens refresh through the hall.
        if (activity != null && activity instanceof ActMain) {
            ActMain.instance.updateUMoney();
        } else if (activity != null && activity instanceof ActGameLand) {
            ((ActGameLand) activity).manager.seats.getSelf().setUserMoney(SelfInfo.instance().coin);
            ((ActGameLand) activity).socket.sendUpdateMoney(coinsGained);
        } else {
            GameApp.instance().Hall.updateUMoney();
        }

        // HallReader defaults msg to an empty string, so the popup is only shown for non-empty
        // text.
        if (msg != null && msg.length() > 0) {
            new CommTipPop(activity, msg, false).show();
        }
    }
}
