/*
 * Turns the shared chat message list into rows for a ListView. isComMeg 0 rows use the left layout
 * with the friend's icon, or the system icon for uid 10000. isComMeg 1 rows use the right layout
 * with the player's own icon from SelfInfo. Rows are recycled through a ViewHolder stored as the
 * view's tag, and the two view types keep recycled rows on a matching layout.
 */
package com.belvavia.zjh.chatMsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;

import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {
	//image url
	private  String  friendIcon;
	private  int     friendUid;
	//data
	private  List msgs;
	
	private LayoutInflater inflater;
    
	public static interface IMsgViewType {

		// 对方发来的消息
		int IMVT_COM_MSG = 0;
		// 自己发出去的消息
		int IMVT_TO_MSG  = 1;
	}
	/**
	 * Keeps the caller's list rather than a copy, so rows added by ChatActivity appear after it
	 * invalidates this adapter.
	 */
	public ChatMsgViewAdapter(Context context,List msgs,String friendIcon,int friendUid){
   
		this.msgs = msgs;
		this.friendIcon = friendIcon;
		this.friendUid = friendUid;
		inflater = LayoutInflater.from(context);

	}
    
	@Override
	public int getCount() {
		
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Splits rows into two types by isComMeg, value 1 to one type and anything else to the other.
	 * The ListView then only hands back a convertView made for a row of the same kind, so the
	 * reused layout matches.
	 */
	@Override
	public int getItemViewType(int position) {

		ChatEntity msgEntity=(ChatEntity) msgs.get(position);
		int msgType = msgEntity.getIsComMeg();
		if (msgType == 1) {

			return IMsgViewType.IMVT_COM_MSG;		
		} else {

			return IMsgViewType.IMVT_TO_MSG;
		}		
	}
	
	@Override
	public int getViewTypeCount() {
		
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChatEntity msgEntity=(ChatEntity) msgs.get(position);
		int msgType = msgEntity.getIsComMeg();
		ViewHolder viewHolder = null;
		
		if(convertView==null){
			
			// The layout is fixed only when a view is first inflated; a reused view keeps the
			// layout it was built with.
			if(msgType == 0)
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
			else
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
			
			viewHolder=new ViewHolder();
			viewHolder.textView=(TextView)convertView.findViewById(R.id.tv_chatcontent);  
			viewHolder.timeView=(TextView)convertView.findViewById(R.id.tv_sendtime); 
			viewHolder.iconView=(WebTextView)convertView.findViewById(R.id.iv_userhead); 
			viewHolder.viewType=0;
			convertView.setTag(viewHolder);	
		}else{
			
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// Icon loading errors are printed and the row still gets its text; an isComMeg other than
		// 0 or 1 sets no icon, keeping a recycled row's old one.
		if(msgType == 1){
			
			try {
				
				ActMain.setUIcon( viewHolder.iconView, SelfInfo.instance().getIcon());
			} catch (Exception e) {
				
				e.printStackTrace();
			}
	    }else if(msgType == 0){
	    	
	    	if(friendUid==10000)
	    		viewHolder.iconView.setImageResource(R.drawable.syserviceicon);
	    	else
	    		try {
					
					ActMain.setUIcon(viewHolder.iconView,friendIcon);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
	    }
    	viewHolder.textView.setText(msgEntity.getMsg_text());  
    	viewHolder.timeView.setText(msgEntity.getMsgTime());  
		return convertView;
	}
	
     
	/**
	 * Caches the row's child views so a reused view skips repeated findViewById lookups.
	 */
	static class ViewHolder {
		
		public TextView  textView;
		public TextView  timeView;
		public WebTextView iconView;
		public int viewType;
	}

}
