package com.belvavia.zjh.frags.adapter;

import android.widget.TextView;

    /**
     * Caches a message row's two text views so that findViewById runs only once per inflated row.
     */
    class MsgListAdapter$ViewHolder
    {
        TextView reminderView;
        TextView titleView;
        final MsgListAdapter adapter;

        MsgListAdapter$ViewHolder(MsgListAdapter msgListAdapter)
        {
        	super();
            adapter = msgListAdapter;
        }
    }
