package com.belvavia.zjh.frags.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.widget.WebTextView;

    /**
     * Child views of one newstar row, including three card image slots, found once per inflation
     * and reused on recycling.
     */
    class RanknewstartAdapter$ViewHolder
    {
        TextView rankView;
        WebTextView avatarView;
        TextView nameView;
        TextView vipView;
        TextView riseView;
        TextView winningView;
        ImageView cardView1;
        ImageView cardView2;
        ImageView cardView3;
        final RanknewstartAdapter adapter;

        RanknewstartAdapter$ViewHolder(RanknewstartAdapter ranknewstartAdapter)
        {
        	super();
            adapter = ranknewstartAdapter;
        }
    }
