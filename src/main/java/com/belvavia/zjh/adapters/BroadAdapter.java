/*
 * Lists broadcast messages as coloured text rows, newest first. The adapter copies ActMain.broads
 * once when it is built. Each BroadEntity holds the text, a colour and a type. The static
 * addBroadItem builds such an entity.
 */
package com.belvavia.zjh.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;

import java.util.ArrayList;

public class BroadAdapter extends BaseAdapter {
	/**
	 * Defaults are a green colour, an empty message and type 1. getView applies only msg and
	 * colorId.
	 */
	public static class BroadEntity {
		public int colorId = Color.GREEN;
		public String msg = "";
		public int btype = 1;
	}
	
	public static BroadEntity addBroadItem(int colorId, String msg, int btype) {
		BroadEntity entity = new BroadEntity();
		entity.colorId = colorId;
		entity.btype = btype;
		entity.msg = msg;
		return entity;
	}
	
	@Override
	public int getCount() {
		return broads.size();
	}
	
	@Override
	public BroadEntity getItem(int position) {
		return (BroadEntity) broads.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.broad_item, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.labText);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Reverses the index: with five broadcasts, position 0 reads index 4 and position 4 reads
		// index 0. The empty check returns the view unchanged.
		int last = broads.size() - 1;
		if(last < 0) {
			return convertView;
		}
		
		// newest broadcast first
		BroadEntity item = (BroadEntity) broads.get(last - position);
		holder.textView.setText(item.msg);
		holder.textView.setTextColor(item.colorId);
		return convertView;
	}
	
	class ViewHolder {
		TextView textView;
	}
	
	/**
	 * Field initializers run before this body, so this shallow copy replaces the empty list below.
	 * Broadcasts added to ActMain.broads afterwards do not appear in this adapter.
	 */
	public BroadAdapter() {
		this.broads = new ArrayList(ActMain.broads);
	}
	
	private ArrayList broads = new ArrayList();
}
