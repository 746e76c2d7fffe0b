package com.belvavia.zjh.pop;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.UserExtendInfo;
import com.belvavia.zjh.net.http.HttpUser;

/**
 * Fetches the extended profile for outerPop.uid off the UI thread and applies it on the UI thread.
 */
class UserInfoPop$2 extends AsyncTaskNet.AsyncTaskEneity {
    final UserInfoPop outerPop;

    UserInfoPop$2(UserInfoPop outerPop) {
        this.outerPop = outerPop;
    }

    @Override
    public String onThreadRun() {
        return HttpUser.getUserPartInfo(outerPop.uid);
    }
    
    @Override
    public void onAfterUIRun(final String result) {
        // A null result leaves the provisional values and keeps the vehicle and tool tabs locked.
        if (result != null) {
            try {
                final UserExtendInfo info = new UserExtendInfo();
                info.parse(result, outerPop.uid);
                if (outerPop.user != null) {
                    outerPop.user.uExtendInfo = info;
                }
                outerPop.updateUserExtendInfo(info);
                // When the viewed player is the player and WanrenActivity is current, that
                // screen's coin display is refreshed too.
                if (outerPop.wanrenUid == SelfInfo.instance().getUID() && GameApp.instance().currentAct instanceof WanrenActivity) {
                    ((WanrenActivity) GameApp.instance().currentAct).updateUMoney();
                }
                // This runs last, so the tabs unlock only if parsing and the update did not throw.
                outerPop.isCheckRadio(true);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
