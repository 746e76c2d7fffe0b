/*
 * Lists the payment methods read from payments.xml as icons. The constructor fills iconMap from
 * payment id strings to drawable ids. getView looks up each row's id in that map and shows the
 * icon, plus a badge when payment_rmd is 1. Tapping the icon passes the payment id to
 * RechargeCenterPop.choosePayment. refresh rereads the file and redraws.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Payment;
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAdapter extends BaseAdapter {

	private List payments = XmlUtil.readPayments("payments.xml");
	/**
	 * Maps payment id strings to drawable resource ids; an id not listed here has no icon.
	 */
	private JSONObject iconMap = null ;
	
	RechargeCenterPop pop ;

	public PaymentAdapter(RechargeCenterPop pop){
		this.pop = pop ;
		try {
			iconMap = new JSONObject() ;
			iconMap.put("alipay", R.drawable.alipay_icon);
			iconMap.put("weixin", R.drawable.weixin_icon);
			iconMap.put("qqbao", R.drawable.qqbao_icon);
			iconMap.put("yinlian", R.drawable.yinlian_icon);
			iconMap.put("xinyongka", R.drawable.xinyongka_icon);
			iconMap.put("yidong", R.drawable.yidong_icon);
			iconMap.put("liantong", R.drawable.liantong_icon);
			iconMap.put("gamecard", R.drawable.gamecard);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public Payment getItem(int position) {
		return (Payment) payments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView ;
		ViewHolder holder ;
		if(itemView == null){
			itemView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.payment_item, null);
			holder = new ViewHolder() ;
			holder.icon = (ImageView) itemView.findViewById(R.id.payment_icon) ;
		    holder.badge = (TextView) itemView.findViewById(R.id.payment_badge) ;
		    itemView.setTag(holder) ;
		}else{
			holder = (ViewHolder) itemView.getTag() ;
		}
		Payment payment = getItem(position) ;
		
	    final String paymentId = payment.getPayment() ;
        // optInt returns 0 for an id missing from the map, and the next check treats 0 as no icon.
        // So an id outside the eight keys hides both the row's icon and its badge.
        int image = iconMap.optInt(paymentId,0);
        if(image > 0){
        	holder.icon.setBackgroundResource(image) ;
        	// The badge shows only when the icon is known and payment_rmd equals 1.
        	if(payment.getPayment_rmd() == 1){
        		holder.badge.setVisibility(View.VISIBLE) ;
        	}else{
        		holder.badge.setVisibility(View.GONE) ;
        	}
        }else{
        	holder.icon.setVisibility(View.GONE) ;
        	holder.badge.setVisibility(View.GONE) ;
        }
        
        // paymentId is captured as final, so the listener set on this bind sends the row's current
        // id.
        holder.icon.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				try {
					 // Any failure in choosePayment here is only logged, and
					 // the popup stays open as it was.
					 pop.choosePayment(paymentId) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        });
		
		
		return itemView;
	}
	
	class ViewHolder{
		ImageView icon ;
		TextView badge ;
	}
	
	public void refresh(){
		// Rereads the file, so a changed payments.xml shows on the next redraw.
		payments = XmlUtil.readPayments("payments.xml");
		notifyDataSetChanged();
	}
}
