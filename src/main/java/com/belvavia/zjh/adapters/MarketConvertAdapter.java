/*
 * Lists exchange goods read from convert.xml, capped at ten rows, each with an icon, name, price
 * and an optional VIP requirement. Tapping a row compares the player's accu count with the price.
 * If the count is too low, a tip with the current count is shown. Otherwise
 * MarketPop.getExchangeMessage is called with the item's gainitem.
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

/** 
 * <b>功能描述：</b>商城 兑换商品列表 适配器<br>
 */
public class MarketConvertAdapter extends BaseAdapter implements OnClickListener{
	
	/**
	 * Goods are read from convert.xml when the adapter is created.
	 */
	List goods = XmlUtil.readGoods("convert.xml");
	String label = "";
    /**
     * Icons are chosen by item id minus one, so id 1 uses element 0. Every item id must lie
     * between 1 and the array length.
     */
    public int[] convertImageIds = GameConfig.duihuanImg;
	MarketPop marketPop;
	
	/**
	 * 构造method
	 */
	public MarketConvertAdapter(MarketPop marketPop) {
		this.marketPop = marketPop;
	}
	
	@Override
	public int getCount() {
		// Shows at most ten goods: with 14 entries in convert.xml only the first ten appear.
		return goods.size() <= 10 ? goods.size() : 10;
	}
	
	@Override
	public Goods getItem(int position) {
		return (Goods)goods.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.market_convert_item, null);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.container);
			holder.conditionLayout = (LinearLayout)convertView.findViewById(R.id.vipCondition);
			holder.nameText = (TextView)convertView.findViewById(R.id.itemName);
			holder.iconView = (ImageView)convertView.findViewById(R.id.icon);
			holder.priceText = (TextView)convertView.findViewById(R.id.itemPrice);
			holder.conditionText = (TextView)convertView.findViewById(R.id.condition);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}



		Goods item = (Goods)this.getItem(position);
		holder.iconView.setImageResource(convertImageIds[item.getItemid()-1]);
		holder.nameText.setText(item.getItemname());
		
		int condit = item.getCondit();
		// A positive condit shows the requirement, for example "VIP3以上可兑" for 3. Zero or negative
		// hides the layout, so recycled rows lose an earlier requirement.
		if(condit > 0) {
			holder.conditionLayout.setVisibility(View.VISIBLE);
			holder.conditionText.setText("VIP" + condit + "以上可兑");
		}
		else {
			holder.conditionLayout.setVisibility(View.GONE);
		}
		
		final int price = (int) item.getItemprice();
		// prices above 10000 are shown in units of ten thousand
		String priceStr = price > 10000 ? price / 10000 + "W" : price + "";
		// Uses integer division and a strict comparison: 25000 shows as "2W", 19999 as "1W", and
		// exactly 10000 stays "10000".
		holder.priceText.setText(priceStr);
		
		// The click sends gainitem, not itemid, to getExchangeMessage. Both are read from the same
		// Goods.
		final int gainItem = item.getGainitem();
		holder.container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares accu with the truncated int price. The tip text includes the player's
				// current accu count.
				if(SelfInfo.instance().accu < price) {
					new CommTipPop(GameApp.instance().Hall, "您当前兑换卷数量为" + SelfInfo.instance().accu+",不足以兑换此商品！", true).show();
				}
				else {
					marketPop.getExchangeMessage(gainItem);//兑换商品
				}
			}
		});
		
		return convertView;
	}
	
	
	class ViewHolder {
		RelativeLayout container;
		LinearLayout conditionLayout;
		TextView nameText;
		ImageView iconView;
		TextView priceText;
		TextView conditionText;
	}
	
	
	
	@Override
	public void onClick(View v) {
	}
}
