/*
 * Backs a grid of at most eight items read from trans.xml. Each row shows an icon, a name, an
 * optional VIP requirement and a price label, with views cached in a ViewHolder tag. A tap
 * compares the player's coin balance from SelfInfo with the price. If the balance is short, it
 * shows a CommTipPop whose callback calls pop.show(2); otherwise it calls pop.buyzuojia with the
 * item id.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Goods;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.hall.MarketPop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

public class MarketTransAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Reloaded from resources on every bind and read by the click handler when tapped.
	 */
	String tip = "";
	List goods = XmlUtil.readGoods("trans.xml");
	public int[] tranImageIds = GameConfig.zuojiaImg;

	@Override
	public void onClick(View v) {
	
	}

	public MarketTransAdapter(MarketPop pop){
		this.pop = pop ;
	}
	
	@Override
	public int getCount() {
		// Never more than eight rows, so positions stay within 0–7 even if the file lists more.
		return goods.size() <= 8 ? goods.size() : 8 ;
	}

	@Override
	public Goods getItem(int position) {
		return (Goods) goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View gridRowView = convertView;
		ViewHolder viewHolder;
		if (null == gridRowView ) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(GameApp.instance());
			gridRowView = inflater.inflate(R.layout.market_trans_item,null);
			viewHolder.layout = (RelativeLayout)gridRowView.findViewById(R.id.tools_btn_layout); 
			viewHolder.conditionLayout = (LinearLayout)gridRowView.findViewById(R.id.trans_condition_layout);
			viewHolder.name = (TextView) gridRowView.findViewById(R.id.tool_name);
			viewHolder.icon = (ImageView) gridRowView.findViewById(R.id.tool_icon);
			viewHolder.price = (TextView) gridRowView.findViewById(R.id.tool_price);
			viewHolder.conditionText = (TextView) gridRowView.findViewById(R.id.trans_condition_text);
			gridRowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) gridRowView.getTag();
		}
		
		final Goods goods = getItem(position);
		tip = GameApp.instance().getResources().getString(R.string.trans_buy_tip_text) ;
		// A gainitem from 13 to 21 maps to index 0–8; for example, gainitem 15 gives index 2.
		// Outside that range, the row position is used as the index instead.
		int tranIndex = goods.getGainitem()-13;
		if(tranIndex >=0 && tranIndex <= 8){
			viewHolder.icon.setBackgroundResource(tranImageIds[tranIndex]);
		}else{
			viewHolder.icon.setBackgroundResource(tranImageIds[position]);
		}
		viewHolder.name.setText(goods.getItemname()) ;
		
		int condit = goods.getCondit();
		// Both branches set visibility because a recycled row may still show the previous item's
		// condition.
		if(condit > 0){
			viewHolder.conditionLayout.setVisibility(View.VISIBLE);
			viewHolder.conditionText.setText("VIP"+condit+"以上可用");
		}else{
			viewHolder.conditionLayout.setVisibility(View.GONE);
		}
		final int price = (int) goods.getItemprice() ;
		String priceText = "" ;
		// Currency type 2 prints the count with a diamond suffix. Every other type prints the
		// price integer-divided by 10000 plus 万, so 25000 shows as 2万.
		if(goods.getCurrencytype() == 1){
			priceText = (price/10000)+"万" ;
		}else if (goods.getCurrencytype() == 2){
			priceText = price+"颗钻石" ;
		}else {
			priceText = (price/10000)+"万" ;
		}
		viewHolder.price.setText(priceText) ;
		
		final int goodsId = goods.getItemid() ;
		viewHolder.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			    // Compares the coin balance against the price captured as final at bind time.
			    if(SelfInfo.instance().coin < price){
 			    	new CommTipPop(GameApp.instance().Hall,tip,true,callback).show();
 			    	return ;
 			    }
			    pop.buyzuojia(goodsId) ;
			}
			
		});
		
		return gridRowView;
	}
	
	MarketPop pop ;
	
	Runnable callback = new Runnable(){
		@Override
		public void run() {
			pop.show(2) ;
		}
	} ;

	public void setGoods(List goods) {
		this.goods = goods ;
		notifyDataSetChanged() ;
	}
	
	
	class ViewHolder{
		RelativeLayout layout ;
		LinearLayout conditionLayout ;
		TextView name ;
		ImageView icon ;
		TextView price ;
		TextView conditionText ;
	}
	
	
}
