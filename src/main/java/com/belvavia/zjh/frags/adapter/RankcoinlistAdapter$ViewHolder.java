package com.belvavia.zjh.frags.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortator.widget.WebTextView;

    /**
     * Holds a coin row's child views, found once at inflation and reused every time the row is
     * recycled.
     */
    class RankcoinlistAdapter$ViewHolder
    {
        LinearLayout containerView;
        TextView rankView;
        WebTextView avatarView;
        TextView nameView;
        TextView vipView;
        TextView coinView;
        TextView tranIconView;
        TextView riseView;
        final RankcoinlistAdapter adapter;

        RankcoinlistAdapter$ViewHolder(RankcoinlistAdapter rankcoinlistAdapter)
        {
        	super();
            adapter = rankcoinlistAdapter;
        }
    }
