/*
 * Lists the preset in-game chat phrases from the msg_common_in_games string array, one text row
 * per phrase. The constructor copies the array into messages once, so the count and contents stay
 * fixed for the adapter's life. getView shows the phrase that getItem returns for the same
 * position.
 */
package com.belvavia.zjh.pop.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

import java.util.ArrayList;

public class ChatMsgAdapter extends BaseAdapter {
    class ViewHolder {
        TextView text;
    }
    
    ArrayList messages = new ArrayList();
    
    public ChatMsgAdapter() {
        // An empty string array yields an adapter with zero rows.
        String[] mess = GameApp.instance().getResources().getStringArray(R.array.msg_common_in_games);
        int len = mess.length;
        for(int i = 0; i < len; i++) {
            messages.add(mess[i]);
        }
    }
    
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public String getItem(int position) {
        // The covariant String return type lets getView use the phrase without a cast.
        return (String) messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(GameApp.instance());
        // Only a fresh cell is inflated and given a holder; a recycled one reuses the TextView
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_msg_item, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.chat_msg_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = getItem(position);
        holder.text.setText(text);
        return convertView;
    }

}
