package com.belvavia.zjh.pop;

import com.tortator.net.AsyncTaskNet;
import com.belvavia.zjh.net.http.HttpUser;

import org.json.JSONObject;

/**
 * Asks the server to make tranId the active vehicle.
 */
class UserInfoPop$3 extends AsyncTaskNet.AsyncTaskEneity {
    private final int tranId;
    final UserInfoPop outerPop;

    UserInfoPop$3(UserInfoPop outerPop, int tranId) {
        this.outerPop = outerPop;
        this.tranId = tranId;
    }

    @Override
    public String onThreadRun() {
        return HttpUser.useTran(this.tranId);
    }
    
    @Override
    public void onAfterUIRun(final String result) {
        if (result != null) {
            try {
                final JSONObject json = new JSONObject(result);
                // A missing "result" defaults to 2 and counts as failure. Only 0 refreshes the
                // grid from "trans".
                if (json.optInt("result", 2) == 0) {
                    final JSONObject trans = json.getJSONObject("trans");
                    this.outerPop.motoringAdapter.refresh(trans);
                }
            }
            catch (Exception e) {
                // On a parse error the grid keeps its previous contents.
                e.printStackTrace();
            }
        }
    }
}
