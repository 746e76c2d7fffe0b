/*
 * Lists coin packages for the quick store pop and passes a tapped package to that pop for payment.
 * XmlUtil reads the package list from "qiuckcoins.xml" when the adapter is created, and setGoods
 * can replace it later. Each row shows the package name, an icon tier chosen from its price, and
 * the price with a "￥" prefix. Tapping a row calls the store's recharge with the package id, price
 * and name.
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
import com.belvavia.zjh.pop.room.QuickStorePop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

/**金币购买界面
 */
public class QuickBuyCoinAdapter extends BaseAdapter {

	QuickStorePop store;
	String title="";

	public QuickBuyCoinAdapter(QuickStorePop store) {
		this.store = store;
	}

	/**
	 * This field is initialised while the object is built, before the constructor body runs, so
	 * getCount works as soon as the adapter exists. getItem casts its elements to Goods.
	 */
	private List goods = XmlUtil.readGoods("qiuckcoins.xml");

	@Override
	public int getCount() {
		return goods.size();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_shop_coin_item, null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.buylisv_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.pro_namev);
			holder.iconView = (ImageView) convertView.findViewById(R.id.pro_imagev);
			holder.priceView = (TextView) convertView.findViewById(R.id.pro_pricev);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		title = GameApp.instance().getResources().getString(R.string.quick_buy_gem_lack);
		final Goods item = getItem(position);
		holder.nameView.setText(item.getItemname());
		// The price is cast to int for the icon tier lookup.
		holder.iconView.setImageResource(getcoinsIcon((int) item.getItemprice()));
		holder.priceView.setText("￥" + item.getItemprice());
		// The listener is attached to the inner LinearLayout rather than the row view. It is
		// rebound on every bind, so a recycled row charges for the package now shown in it.
		holder.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				store.recharge(item.getItemid(),item.getItemprice(),item.getItemname());
			}
		});
		return convertView;
	}

	class ViewHolder {
		LinearLayout layout;
		TextView nameView;
		ImageView iconView;
		TextView priceView;
	}
	
	/**
	 * 选择金币图标
	 * **/
	public int getcoinsIcon(int price){
		if(price < 10){
			return R.drawable.coins_icon_1;
		}else if(price >= 10 && price < 50){
			return R.drawable.coins_icon_2;
		}else if(price >= 50 && price < 100){
			return R.drawable.coins_icon_3;
		}else if(price >= 100 && price < 200){
			return R.drawable.coins_icon_4;
		}else if(price >= 200 && price < 500){
			return R.drawable.coins_icon_5;
		}else if(price >= 500){
			return R.drawable.coins_icon_6;
		}
		return R.drawable.coins_icon_1;
	}
	
	/**
	 * Replaces the list as a whole and calls notifyDataSetChanged, so the attached list view
	 * redraws with the new packages.
	 */
	public void setGoods(List goods) {
		this.goods = goods;
		notifyDataSetChanged();
	}

}
