package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;

import com.tortator.GameApp;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.task.TaskSystemView;

/**
 * Shows the result of an add-friend request. Result 0 charges dcoins, 9 and 10 have their own
 * texts, and any other value shows the generic error.
 */
class HallReader$5 implements Runnable {
    final HallReader owner;
    private final int result;
    private final int dcoins;
    private final Activity activity;

    HallReader$5(HallReader reader, int result, int dcoins, Activity activity) {
        owner = reader;
        this.result = result;
        this.dcoins = dcoins;
        this.activity = activity;
    }

    @Override
    public void run() {
        String s = "";
        switch (result) {
            case 0:
                s = GameApp.instance().getResources().getString(R.string.add_friend_ok);
                // The fee comes off the local balance. For example, 5000 coins with dcoins 200
                // leaves 4800.
                SelfInfo.instance().coin -= dcoins;
                Activity currentAct = GameApp.instance().currentAct;
                if (currentAct != null && currentAct instanceof ActMain) {
                    ActMain hallAct = ActMain.instance;
                    // Reloads the friend list only when its popup exists.
                    if (hallAct.friendPop != null) {
                        hallAct.friendPop.getFriendList();
                    }
                    hallAct.updateUMoney();
                } else if (currentAct != null && currentAct instanceof ActGameLand) {
                    // these room types show no tip
                    if (ActGameLand.roomType == 41 || ActGameLand.roomType == 42) {
                        // Returning here also skips the task update and the tip popup.
                        return;
                    }
                    ((ActGameLand) currentAct).manager.seats.getSelf().setUserMoney(SelfInfo.instance().coin);
                    ((ActGameLand) currentAct).socket.sendUpdateMoney(-dcoins);
                }

                // Failures in the task update are ignored, so the tip is still shown.
                try {
                    TaskSystemView.setSystem3();
                } catch (Exception e) {
                }

                break;
            case 9:
                s = GameApp.instance().getResources().getString(R.string.cannot_add_self);
                break;
            case 10:
                s = GameApp.instance().getResources().getString(R.string.has_add_friend);
                break;
            default:
                s = GameApp.instance().getResources().getString(R.string.add_friend_err);
        }
        new CommTipPop(activity, s, true).show();
    }
}
