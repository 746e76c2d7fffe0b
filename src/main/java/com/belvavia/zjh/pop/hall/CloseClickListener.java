/*
 * Click handler that dismisses the SysMsgPop passed to it; SysMsgPop attaches it to its confirm
 * button.
 */
package com.belvavia.zjh.pop.hall;

import android.view.View;

 class CloseClickListener implements View.OnClickListener {
	CloseClickListener(SysMsgPop sysMsgPop) {
		this.sysMsgPop = sysMsgPop;
	}

	final SysMsgPop sysMsgPop;

	@Override
	public void onClick(View arg0) {
		sysMsgPop.dismiss();
	}
}
