package com.belvavia.zjh.net.socket.hall;

import com.tortator.GameApp;
import com.tortator.util.ToastBroUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.adapters.BroadAdapter;

import java.util.ArrayList;

/**
 * Shows a broadcast on the hall and on whichever screen is in front. An empty message does
 * nothing.
 */
class HallReader$2 implements Runnable {
    final HallReader owner;
    private final String msg;
    private final int color;
    private final int type;

    HallReader$2(HallReader reader, String msg, int color, int type) {
        owner = reader;
        this.msg = msg;
        this.color = color;
        this.type = type;
    }

    @Override
    public void run() {
        if (msg.length() > 0) {
            try {
                GameApp.instance().Hall.updateBroad(msg, color);

                ArrayList broadList = ActMain.broads;
                // Above 250 entries, the oldest 41 are removed (indexes 0 through 40). For
                // example, 251 entries drop to 210, then the new item makes 211.
                if (broadList.size() > 250) {
                    for (int i = 0; i <= 40; i++) {
                        broadList.remove(0);
                    }
                }

                broadList.add(BroadAdapter.addBroadItem(color, msg, type));

                if (GameApp.instance().currentAct instanceof ActGameLand) {
                    ((ActGameLand) GameApp.instance().currentAct).manager.table.setBrodCastText(msg, color);
                    /* 场次切换喇叭显示 */
                } else if (GameApp.instance().currentAct instanceof DiceActivity) {
                    ((DiceActivity) GameApp.instance().currentAct).setDiceText(msg, color);
                } else if (GameApp.instance().currentAct instanceof WanrenActivity) {
                    ((WanrenActivity) GameApp.instance().currentAct).setWanrenBroad(msg, color);
                } else if (!(GameApp.instance().currentAct instanceof ActMain)) {// 以上都不是
                    // Screens other than the three room types and the hall get a toast. The hall
                    // already received the text through updateBroad.
                    ToastBroUtil.showMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
