package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.CommTipPop;

/**
 * Handles a pushed notice. A positive uid goes to chat storage; any other uid is shown as a tip.
 * uid 10000 with push_type 1, 2 or 3 reports a payment result.
 */
class HallReader$6 implements Runnable {
    final HallReader owner;
    private final Activity activity;
    private final int uid;
    private final String msg;
    private final int payType;
    private final long coins;
    private final int gems;
    private final int vip;

    HallReader$6(HallReader reader, Activity activity, int uid, String msg, int payType, long coins, int gems, int vip) {
        owner = reader;
        this.activity = activity;
        this.uid = uid;
        this.msg = msg;
        this.payType = payType;
        this.coins = coins;
        this.gems = gems;
        this.vip = vip;
    }

    @Override
    public void run() {
        // Does nothing when the captured activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            if (uid > 0) {
                try {
                    GameApp.instance().chatMsgDB.addmsg(uid, msg);
                } catch (Exception e) {
                }
            } else {
                new CommTipPop(activity, msg, false).show();
            }
            // Positive values replace the local totals rather than add to them. Values that are
            // absent (-1) or zero keep the current totals.
            if (payType == 1 && uid == 10000) {
                if (coins > 0) {
                    SelfInfo.instance().coin = coins;
                }
                if (gems > 0) {
                    SelfInfo.instance().zuan = gems;
                }
                if (vip > 0) {
                    SelfInfo.instance().vip = vip;
                }

                if (GameApp.instance().currentAct instanceof WanrenActivity) {
                    ((WanrenActivity) GameApp.instance().currentAct).updateUMoney();
                } else if (GameApp.instance().currentAct instanceof DiceActivity) {
                    ((DiceActivity) GameApp.instance().currentAct).updateUMoney();
                } else if (GameApp.instance().roomAct != null && GameApp.instance().currentAct instanceof ActGameLand) {
                    ActGameLand activity = (ActGameLand) GameApp.instance().roomAct;
                    // The outMoney of users[4] is subtracted from the shown coins. For example,
                    // coin 3000 with dakaMoney 500 shows 2500. Gems are shown unchanged.
                    int dakaMoney = activity.manager.seats.users[4].outMoney;
                    if (dakaMoney > 0) {
                        activity.manager.seats.users[4].setUserZuan(SelfInfo.instance().zuan);
                        activity.manager.seats.users[4].setUserMoney(SelfInfo.instance().coin - dakaMoney);
                    } else {
                        activity.manager.seats.users[4].setUserZuan(SelfInfo.instance().zuan);
                        activity.manager.seats.users[4].setUserMoney(SelfInfo.instance().coin);
                    }

                } else {
                    GameApp.instance().Hall.updateUMoney();
                }
            } else if (payType == 2 && uid == 10000) {
                ToastUtil.showMessage("支付成功");
            } else if (payType == 3 && uid == 10000) {
                ToastUtil.showMessage("支付失败");
            }
        }
    }
}
