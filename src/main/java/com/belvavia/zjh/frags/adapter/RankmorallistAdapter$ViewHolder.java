package com.belvavia.zjh.frags.adapter;

import android.widget.TextView;

import com.tortator.widget.WebTextView;

    /**
     * Child views of one moral-ranking row, looked up once and reused when the row is recycled.
     */
    class RankmorallistAdapter$ViewHolder
    {
        TextView rankView;
        WebTextView avatarView;
        TextView nameView;
        TextView vipView;
        TextView giftView;
        TextView eggView;
        TextView diffView;
        TextView riseView;
        final RankmorallistAdapter adapter;

        RankmorallistAdapter$ViewHolder(RankmorallistAdapter rankmorallistAdapter)
        {
        	super();
            adapter = rankmorallistAdapter;
        }
    }
