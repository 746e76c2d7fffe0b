/*
 * Pop offering a discounted recharge item taken from the second entry of the goods list read from
 * first.xml. show fills the text from that entry and displays the pop only when the entry exists.
 * The recharge button reads the entry again, opens RechargeCenterPop with its id, price and name,
 * and then closes the pop.
 */
package com.belvavia.zjh.pop.hall;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Goods;
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

public class DiscountPop extends BasePop implements OnClickListener {
	
    private ActMain activity;
    public Button recharge_btn;
    public TextView content;
	
	public DiscountPop(ActMain ctx) {
		super(true, true);
		activity = ctx;
		this.ctx = ctx;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.dialog_discount;
	}

	@Override
	protected void initView(View view) {
		
		content = (TextView) view.findViewById(R.id.discount_content);
		recharge_btn = (Button) view.findViewById(R.id.discount_recharge_btn);
		recharge_btn.setOnClickListener(this);
		
	}

	
	/**
	 * Returns the entry at index 1, or null when the list has fewer than two entries; a one-item
	 * list, for example, gives null.
	 */
	private static Goods getDiscountGoods() {
		Goods discountGoods = null;
		List<Goods> goodsList = XmlUtil.readGoods("first.xml");
		if(goodsList.size() > 1) {
			discountGoods = goodsList.get(1);
		}
		return discountGoods;
	}
	
	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int parent, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		// Gravity is fixed to centre, while x and y are passed through as given.
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}
	
	@Override
	public void show() {
		Goods discountGoods = getDiscountGoods();
		// With no discount entry, the pop is not shown at all.
		if(discountGoods != null) {
			content.setText(discountGoods.itemdescribe);
			super.show();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.discount_recharge_btn:
			Goods discountGoods = getDiscountGoods();
			if(discountGoods != null) {
				new RechargeCenterPop(activity,discountGoods.getItemid(),discountGoods.getItemprice(),discountGoods.getItemname(),2).show();
			}
			// The pop closes whether or not a recharge pop was opened.
			dismiss();
			break;
	default:
		break;
	}
		
	}

}
