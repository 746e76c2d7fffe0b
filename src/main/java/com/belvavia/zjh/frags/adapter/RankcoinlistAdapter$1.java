package com.belvavia.zjh.frags.adapter;

import android.view.View;

import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.RankPop;

    /**
     * Click handler for one coin-ranking row. It keeps the entity it was built with, and getView
     * replaces it on each bind, so the popup always shows the row's current player.
     */
    class RankcoinlistAdapter$1
        implements android.view.View.OnClickListener
    {
            	
        public void onClick(View arg0)
        {
            UserInfoPop infoPop = new UserInfoPop(adapter.activity);
            // The popup is shown before setRankUser fills it in. Integer.parseInt throws on click
            // if cvip is not a plain integer.
            infoPop.show();
            infoPop.setRankUser(entity.cicon, entity.cname, entity.cuid, 1, Integer.parseInt(entity.cvip), 0, 1);
        }

        final RankcoinlistAdapter adapter;
        private final RankPop.CoinEntity entity;

        RankcoinlistAdapter$1(RankcoinlistAdapter adapter, RankPop.CoinEntity entity)
        {
        	super();
            this.adapter = adapter;
            this.entity = entity;
        }
    }
