/*
 * Popup that lists history rounds as rows: refresh takes a list of int arrays, builds one
 * WanrenHistoryView per entry, appends each to the container found in initView and then shows the
 * popup. The close button dismisses it.
 */
package com.belvavia.zjh.pop.wanren;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.view.WanrenHistoryView;

import java.util.ArrayList;

public class WanrenHistoryPop extends BasePop implements OnClickListener {
	private Button closeButton;
	private LinearLayout historyContainer;
	
	public WanrenHistoryPop(Activity ctx) {
		super(true, true);
		this.ctx = ctx;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.pop_wanren_history;
	}

	@Override
	protected void initView(View v) {
		historyContainer = (LinearLayout) v.findViewById(R.id.history_container);
		closeButton = (Button) v.findViewById(R.id.pop_close);
		closeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_close:
			dismiss();
			break;

		default:
			break;
		}
	}

	public void refresh(ArrayList list) {
		// Old rows are cleared only for a non-empty list; an empty list keeps the previous rows
		// and still shows the popup.
		if (list != null && list.size() > 0) {
			historyContainer.removeAllViews();
		}
		for (int i = 0 ; i < list.size() ; i ++) {
			// Each element must be an int array, or this cast fails. The view gets i + 1, so
			// numbering starts at 1: the third array is passed 3.
			int[] historyArray = (int[]) list.get(i);
			WanrenHistoryView view = new WanrenHistoryView(ctx);
			view.setHistory(historyArray, i + 1);
			historyContainer.addView(view);
		}
		show();
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
