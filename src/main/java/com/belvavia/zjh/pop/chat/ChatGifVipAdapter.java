/*
 * Supplies cells for the VIP chat GIF picker, each showing one drawable as its background. The
 * constructor wraps each id of vip_buttons in a GalleryInfo, keeping array order, and getView
 * looks up the wrapper at the requested position and applies its drawable. getItem and getItemId
 * both return the bare position, so a click handler receives an index and must map it to a GIF on
 * its own.
 */
package com.belvavia.zjh.pop.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.data.ResConst;

import java.util.ArrayList;

public class ChatGifVipAdapter extends BaseAdapter {
    private ArrayList galleryInfos = new ArrayList();

    class ViewHolder {
        ImageView icon;
    }

    /**
     * There are 21 entries in display order: position 1 is chat_gif_vip_11 and position 9 is
     * chat_gif_vip_1.
     */
    public static final int[] vip_buttons = {
            R.drawable.chat_gif_vip_0,
            R.drawable.chat_gif_vip_11,
            R.drawable.chat_gif_vip_16,
            R.drawable.chat_gif_vip_17,
            R.drawable.chat_gif_vip_18,
            R.drawable.chat_gif_vip_19,
            R.drawable.chat_gif_vip_20,
            R.drawable.chat_gif_vip_21,
            R.drawable.chat_gif_vip_22,
            R.drawable.chat_gif_vip_1,
            R.drawable.chat_gif_vip_2,
            R.drawable.chat_gif_vip_3,
            R.drawable.chat_gif_vip_4,
            R.drawable.chat_gif_vip_6,
            R.drawable.chat_gif_vip_7,
            R.drawable.chat_gif_vip_8,
            R.drawable.chat_gif_vip_10,
            R.drawable.chat_gif_vip_12,
            R.drawable.chat_gif_vip_13,
            R.drawable.chat_gif_vip_14,
            R.drawable.chat_gif_vip_15
    };

    class GalleryInfo {
        public int resId;
    }

    public ChatGifVipAdapter() {
       for( int i  = 0; i < vip_buttons.length; i++) {
           GalleryInfo info = new GalleryInfo();
           info.resId = vip_buttons[i];
           galleryInfos.add(info);
       }
    }
    
    @Override
    public int getCount() {
        // The count comes from ResConst.GIF_ASSETS_VIP, so it must not exceed the 21 entries in
        // galleryInfos, or getView's get(position) throws.
        int c = ResConst.GIF_ASSETS_VIP.length;
        return c;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(GameApp.instance());
        // A fresh cell is inflated and tagged with its holder only when no recycled view is
        // supplied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_gif_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.chat_gif);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GalleryInfo info = (GalleryInfo)galleryInfos.get(position);
        // Recycled cells are overwritten here, so every position sets its own drawable.
        holder.icon.setBackgroundResource(info.resId);
        return convertView;
    }
}
