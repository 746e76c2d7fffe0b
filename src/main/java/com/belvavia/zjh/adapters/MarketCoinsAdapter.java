/*
 * Lists coin goods read from coins.xml, each row showing name, price and a tier icon picked from
 * the price. Tapping a row compares the player's zuan balance with the price. If the balance is
 * too low, a CommTipPop is shown with a callback that reopens the market. Otherwise
 * MarketPop.buyMoney is called with the item id. setGoods swaps the list and refreshes the rows.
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
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Goods;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.hall.MarketPop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

/**
 *<b>商城 金币商品列表 适配器</b>
 */
public class MarketCoinsAdapter extends BaseAdapter 
									  implements OnClickListener{
	
	/**
	 * Loaded when the adapter is constructed. setGoods replaces it, so the list does not have to
	 * come from coins.xml.
	 */
	private List goods = XmlUtil.readGoods("coins.xml");
	String label = "";
	MarketPop marketPop;
	/**
	 * 构造method
	 */
	public MarketCoinsAdapter(MarketPop marketPop) {
		this.marketPop = marketPop;
	}
	
	
	@Override
	public int getCount() {
		return goods.size();
	}
	
	@Override
	public Goods getItem(int position) {
		return (Goods)this.goods.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.market_diamond_item, null);
			holder = new ViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			holder.nameText = (TextView)convertView.findViewById(R.id.tvName);
			holder.coinIcon = (ImageView)convertView.findViewById(R.id.ivStoneType);
			holder.priceText = (TextView)convertView.findViewById(R.id.tvPrice);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder)convertView.getTag();
		}

		// Reloads the not-enough message from resources on every row bind. The click listener
		// reads this shared field when it runs.
		label = GameApp.instance().getResources().getString(R.string.market_jewel_not_enough);
		final Goods item      =  this.getItem(position);
		// The cast drops any fraction, so the displayed price and the chosen icon use the whole
		// part only.
		final int price       =  (int)item.getItemprice();
		holder.nameText.setText(item.getItemname());//商品名称
		holder.coinIcon.setImageResource(getcoinsIcon(price));//价格Image
		holder.priceText.setText(""+price);
		final int itemId      =  item.getItemid();
		holder.container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comparison uses the untruncated price: with a balance of 9 and a price of
				// 9.5 the tip is shown, even though the row displays 9.
				if(SelfInfo.instance().zuan<item.getItemprice()){
					new CommTipPop(GameApp.instance().Hall, label, true, showPopTask).show();
				}else{
					marketPop.buyMoney(itemId);//购买商品
				}
			}
		});
		return convertView;
	}

		//获取图标
		public int getcoinsIcon(int price){
			int iconId = R.drawable.dhb;
			if(price<10){
				iconId = R.drawable.dhb;
			}else if(price>=10&&price<50){
				iconId = R.drawable.gold_70;
			}else if(price>=50&&price<100){
				iconId = R.drawable.gold_140;
			}else if(price>=100&&price<200){
				iconId = R.drawable.gold_350;
			}else if(price>=200&&price<500){
				iconId = R.drawable.gold_700;
			}else if(price>=500){
				iconId = R.drawable.gold_1500;
			}
			return iconId;
		}
		
		
		@Override
		public void onClick(View v) {}
		
		class ViewHolder {
			LinearLayout container;
			TextView nameText;
			ImageView coinIcon;
			TextView priceText;
		}
		
	/*******************************************************************
	 * 更新商品列表项
	 * @param goods
	 */
	public void setGoods(List goods) { 
		// Also calls notifyDataSetChanged so the list redraws from the new goods.
		this.goods = goods;
		notifyDataSetChanged();
	}
	
	/**
	 * Given to CommTipPop as its callback. It calls marketPop.show(1).
	 */
	Runnable showPopTask   = new Runnable() {
		public void run() {
			marketPop.show(1);
		}
	};
}
