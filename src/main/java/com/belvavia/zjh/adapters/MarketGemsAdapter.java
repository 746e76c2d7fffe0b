/*
 * Backs a list of diamond packages read from gems.xml, with one row per Goods entry. getView
 * inflates a row once and caches its child views in a ViewHolder stored as the row's tag. When a
 * row is reused, getView rebinds its name, icon, description and price. getGemsIcon picks the icon
 * from the price. Tapping a row opens a RechargeCenterPop with that entry's id, price and name,
 * owned by the Activity passed to the constructor. setGoods swaps the list and redraws.
 */
package com.belvavia.zjh.adapters;

import android.app.Activity;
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
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.pop.hall.MarketPop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

public class MarketGemsAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Loaded once when the adapter is built; setGoods can replace it later.
	 */
	private List goods = XmlUtil.readGoods("gems.xml");
	private MarketPop pop ;
	@Override
	public void onClick(View v) {
	
	}

	public MarketGemsAdapter(Activity activity,MarketPop pop){
		this.pop = pop ;
		this.activity = activity ;
	}
	
	@Override
	public int getCount() {
		return goods.size() ;
	}
	
	// picks the diamond icon by price range
	public int getGemsIcon(int price){
		if(price < 10){
			return R.drawable.gems_icon_1 ;
		}else if(price >=10 && price < 20){
			return R.drawable.gems_icon_2 ;
		}else if(price >=20 && price < 30){
			return R.drawable.gems_icon_3 ;
		}else if(price >=30 && price < 50){
			return R.drawable.gems_icon_4 ;
		}else if(price >=50 && price < 100){
			return R.drawable.gems_icon_5 ;
		}else if(price >= 100 && price < 300){
			return R.drawable.gems_icon_6 ;
		}else if(price >= 300 && price < 500){
			return R.drawable.gems_icon_7 ;
		}else if(price >= 500 && price < 1000){
			return R.drawable.gems_icon_8 ;
		}else if(price >= 1000){
			return R.drawable.gems_icon_9 ;
		}else{
			return R.drawable.gems_icon_1 ;
		}
		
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
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once; recycled rows reuse the cached holder.
		if (null == gridRowView ) {
			LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(GameApp.instance());
			gridRowView = inflater.inflate(R.layout.market_gems_item,null);
			viewHolder = new ViewHolder();
			viewHolder.layout = (LinearLayout) gridRowView.findViewById(R.id.gems_btn_layout);
			viewHolder.name = (TextView) gridRowView.findViewById(R.id.gems_name);
			viewHolder.icon = (ImageView) gridRowView.findViewById(R.id.gems_icon);
			viewHolder.description = (TextView) gridRowView.findViewById(R.id.gems_description);
			viewHolder.price = (TextView) gridRowView.findViewById(R.id.gems_price);
			gridRowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) gridRowView.getTag();
		}
		final Goods goods = getItem(position);
		viewHolder.name.setText(goods.getItemname()) ;
		// The price is cast to int before banding, so any fractional part is dropped; the label
		// below prints the uncast value.
		viewHolder.icon.setImageResource(getGemsIcon((int)goods.getItemprice()));
		viewHolder.description.setText(goods.getItemdescribe()) ;
		viewHolder.price.setText("￥"+goods.getItemprice()+"元") ;
		
		// A new listener is set on every bind, so a recycled row opens the recharge popup for the
		// entry it now shows, not the previous one.
		viewHolder.layout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				new RechargeCenterPop(activity,goods.getItemid(),goods.getItemprice(),goods.getItemname(),0).show();
			}
			
		});
		return gridRowView;
	}

	public void setGoods(List goods) {
		this.goods = goods ;
		notifyDataSetChanged() ;
	}
	
	
	class ViewHolder{
		public LinearLayout layout ;
		public TextView name ;
		public ImageView icon ;
		public TextView description ;
		public TextView price ;
	}
	
	/**
	 * Set by the constructor and used as the owner of each recharge popup.
	 */
	Activity activity ;

}
