/*
 * Backs a grid of tools read from tools.xml. Each row shows the tool's name, icon and whole-number
 * price, and its views are cached in a ViewHolder tag. The icon comes from iconIds by the entry's
 * gainitem. A tap checks the player's diamond balance in SelfInfo against a threshold that depends
 * on the row position. If the balance is short, the tap shows a CommTipPop with the buy tip and
 * callback; otherwise it asks the MarketPop to buy the tool by its gainitem.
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

public class MarketToolAdapter extends BaseAdapter implements OnClickListener {
	
	String tip = "";
	private List goods = XmlUtil.readGoods("tools.xml");
	/**
	 * Indexed by gainitem minus one, so gainitem must be 1 to 5; for example, gainitem 3 gives
	 * tool_jin5.
	 */
	private int[] iconIds = {
			R.drawable.tool_huanpai,
			R.drawable.tool_tiren,
			R.drawable.tool_jin5,
			R.drawable.tool_broad,
			R.drawable.tool_fan6};
	
	MarketPop pop ;
	@Override
	public void onClick(View v) {
	
	}

	public MarketToolAdapter(MarketPop pop){
		this.pop = pop ;
	}
	
	@Override
	public int getCount() {
		return goods.size() ;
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
			LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(GameApp.instance());
			gridRowView = inflater.inflate(R.layout.market_tools_item,null);
			viewHolder = new ViewHolder();
			viewHolder.layout =(LinearLayout) gridRowView.findViewById(R.id.tools_btn_layout); 
			viewHolder.name = (TextView) gridRowView.findViewById(R.id.tool_name);
			viewHolder.icon = (ImageView) gridRowView.findViewById(R.id.tool_icon);
			viewHolder.price = (TextView) gridRowView.findViewById(R.id.tool_price);
			gridRowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) gridRowView.getTag();
		}
		Goods goods = getItem(position);
		// Reread from resources on each bind; the click handlers read this shared field at tap
		// time.
		tip = GameApp.instance().getResources().getString(R.string.tool_buy_tip_text) ;
		viewHolder.name.setText(goods.getItemname()) ;
		viewHolder.icon.setImageResource(iconIds[goods.getGainitem()-1]);
		// Cast to int so the label shows no fraction.
		int price = (int) goods.getItemprice() ;
		viewHolder.price.setText(""+price) ;
		
		final int toolId = goods.getGainitem() ;
		viewHolder.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			    // required diamonds depend on the item's position
			    switch(position){
			     // Positions 0 and 3 need at least 2 diamonds, and positions 1, 2 and 4 need at
			     // least 1. Any later position skips the check and goes straight to buyTool. Each
			     // shortfall returns before buying.
			     case 0:
			    	 if(SelfInfo.instance().zuan < 2){
	    				new CommTipPop(GameApp.instance().Hall,tip,true,callback).show();
	    				return ;
	    			 }
			    	 break ;
			     case 1:
			    	 if(SelfInfo.instance().zuan <= 0){
	    				new CommTipPop(GameApp.instance().Hall,tip,true,callback).show();
	    				return ;
	    			 }
			    	 break ;
			     case 2:
			    	 if(SelfInfo.instance().zuan <= 0){
	    				new CommTipPop(GameApp.instance().Hall,tip,true,callback).show();
	    				return ;
	    			 }
			    	 break ;
			     case 3:
			    	 if(SelfInfo.instance().zuan < 2){
	    				new CommTipPop(GameApp.instance().Hall,tip,true,callback).show();
	    				return ;
	    			 }
				     break ;
			     case 4:
			    	 if(SelfInfo.instance().zuan <= 0){
	    				new CommTipPop(GameApp.instance().Hall,tip,true,callback).show();
	    				return ;
	    			 }
			    	 break ;
			    }
		        // toolId was captured as final when the row was bound, so a recycled row buys the
		        // entry it currently shows.
		        pop.buyTool(toolId) ;
			}
			
		});
		return gridRowView;
	}
	
	/**
	 * Shared by every tip popup this adapter opens; when run, it asks the market popup to show
	 * index 1.
	 */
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
		TextView price ;
	}
}
