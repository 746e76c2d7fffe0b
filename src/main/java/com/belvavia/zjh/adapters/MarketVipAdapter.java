/*
 * Backs a list of at most three VIP cards read from vip.xml. Each row shows an icon, name,
 * description and whole-number price, with views cached in a ViewHolder tag. A tap checks the
 * diamond balance in SelfInfo against the price. If the balance is short, it shows a recharge
 * prompt whose callback calls pop.show(1); otherwise it calls pop.buyCard with the card's
 * gainitem.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MarketVipAdapter extends BaseAdapter{

	List goods = XmlUtil.readGoods("vip.xml");
	public int[] vipImageIds = GameConfig.vipImg; 
	
	MarketPop pop ;

	public MarketVipAdapter(MarketPop pop){
		this.pop = pop ;
	}
	
	@Override
	public int getCount() {
		// Capped at three rows, which also keeps the fallback icon index below three.
		return goods.size() <= 3 ? goods.size() : 3 ;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridRowView = convertView;
		ViewHolder viewHolder;
		if (null == gridRowView ) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(GameApp.instance());
			gridRowView = inflater.inflate(R.layout.market_vip_item,null);
			viewHolder.layout = (LinearLayout) gridRowView.findViewById(R.id.tools_btn_layout);
			viewHolder.name = (TextView) gridRowView.findViewById(R.id.tool_name);
			viewHolder.icon = (ImageView) gridRowView.findViewById(R.id.tool_icon);
			viewHolder.price = (TextView) gridRowView.findViewById(R.id.tool_price);
			viewHolder.description = (TextView) gridRowView.findViewById(R.id.vip_description);
			gridRowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) gridRowView.getTag();
		}
		final Goods goods = getItem(position);
		
		// A gainitem from 10 to 13 maps to icons 0 to 3, so gainitem 11 gives vipImageIds[1];
		// other values fall back to the row position.
		int vipIndex = goods.getGainitem()-10;
		if(vipIndex >=0 && vipIndex <= 3){
			viewHolder.icon.setImageResource(vipImageIds[vipIndex]);
		}else{
			viewHolder.icon.setImageResource(vipImageIds[position]);
		}
		
		viewHolder.name.setText(goods.getItemname()) ;
		viewHolder.description.setText(goods.getItemdescribe()) ;
		// Cast to int for both the label and the balance check.
		final int price = (int) goods.getItemprice() ;
		viewHolder.price.setText(""+price) ;
		
		// The purchase sends gainitem, not the item id, to buyCard.
		final int goodsId = goods.getGainitem() ;
		viewHolder.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// Compares against the price captured at bind time; a balance equal to the price
				// is enough to buy.
				if(SelfInfo.instance().zuan < price){
					new CommTipPop(GameApp.instance().Hall,"您钻石余额不足，是否充值？",true,callback).show();
					return ;
				}
				pop.buyCard(goodsId) ;
			}
		});
		
		return gridRowView;
	}
	
	Runnable callback = new Runnable(){
		@Override
		public void run() {
			pop.show(1);
		}
	} ;

	public void setGoods(List goods) {
		this.goods = goods ;
		notifyDataSetChanged() ;
	}
	
	class ViewHolder{
		LinearLayout layout ;
		TextView name ;
		ImageView icon ;
		TextView description ;
		TextView price ;
	}
}
