/*
 * Shows a popup holding a single list: initView binds the layout's ListView to a new adapter, and
 * refresh stores the given list and pushes it into that adapter. Both show methods place the base
 * class's pop, one under an anchor view and one against the activity's decor view.
 */
package com.belvavia.zjh.pop.wanren;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.WanrenBankerListAdapter;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

public class WanrenBankerListPop extends BasePop {
	private ArrayList dataList = null;
	private ListView listView;
	private WanrenBankerListAdapter adapter;
	public WanrenBankerListPop(Activity ctx) {
		super(true, true);
		this.ctx = ctx;
	}

	public void showAsDropDown(View view, int x, int y) {
		pop.showAsDropDown(view, x, y);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_wanren_banker_list;
	}

	@Override
	protected void initView(View v) {
		listView = (ListView) v.findViewById(R.id.list_view);
		adapter = new WanrenBankerListAdapter();
		listView.setAdapter(adapter);
	}
	
	public void refresh(ArrayList list) {
		dataList = list;
		setValue();
	}

	/**
	 * Only a non-empty list reaches the adapter; a null or empty list leaves the rows shown
	 * before. initView must have run first, because the adapter is created there.
	 */
	public void setValue() {
		if (dataList != null && dataList.size() > 0) {
			adapter.setData(dataList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The decor view is the anchor, so x and y are offsets within the whole activity window
		// for the given gravity.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
