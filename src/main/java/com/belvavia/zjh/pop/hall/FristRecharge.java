/*
 * Shows a first-recharge popup whose button takes the first goods entry from first.xml, opens a
 * RechargeCenterPop for it and closes itself. On dismissal the activity is asked to show its
 * discount offer, unless the recharge popup opened here is still showing. This hands control
 * either to recharging or to the discount.
 */
package com.belvavia.zjh.pop.hall;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Goods;
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

public class FristRecharge extends BasePop implements View.OnClickListener {
	private ActMain activity;
	public FristRecharge(ActMain activity) {
		super(true, true);
		this.activity = activity;
		ctx           = activity;
	}

	public Button   recharge_btn;
	public RechargeCenterPop rechargePop=null;
	
	@Override
	protected int getLayout() {
		return R.layout.pop_fristrechage;
	}

	@Override
	protected void initView(View parent) {
		recharge_btn          = (Button) parent.findViewById(R.id.frist_recharge_btn);
		recharge_btn.setOnClickListener(this);
	}
		
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		 case R.id.frist_recharge_btn:
			Goods goods=null;
			// If first.xml yields no goods, goods stays null and no recharge popup opens; the
			// popup still closes.
			List<Goods> goodsList=XmlUtil.readGoods("first.xml");
			if(goodsList.size()>0){
				goods=goodsList.get(0);
			}
			if(goods!=null){
				rechargePop=new RechargeCenterPop(activity,goods.getItemid(),goods.getItemprice(),goods.getItemname(),2);
				rechargePop.show();
			}
			// Closing comes after the recharge popup is shown, so onListenerDismiss finds it
			// showing and skips the discount. With no goods, rechargePop stays null and the
			// discount follows.
			dismiss();
			break;
		}
	}
	
	@Override
	public void onListenerDismiss()
	{
		super.onListenerDismiss();
		
		//如果充值弹出已打开,则不弹出优惠
		if(rechargePop!=null && rechargePop.isShowing()){
			return;
		}else {
			activity.showDiscount();
		}
	}
	
	@Override
	protected void setWH() {
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
	}
	/**
	 * The gravity argument is ignored and the popup is centred on the activity's decor view, but x
	 * and y are passed through as offsets.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}
	@Override
	public void show() {
		super.show();
	}
}
