package com.belvavia.zjh.frags.adapter;

import android.view.View;

import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.RankPop;

    /**
     * Opens a user info popup for the moral-ranking entity captured when the row was bound.
     */
    class RankmorallistAdapter$1
        implements android.view.View.OnClickListener
    {

        public void onClick(View v)
        {
            UserInfoPop infoPop = new UserInfoPop(adapter.activity);
            // The popup is shown before setRankUser fills it in. mvip must parse as an integer, or
            // the click throws NumberFormatException.
            infoPop.show();
            infoPop.setRankUser(entity.micon, entity.mname, entity.muid, 1, Integer.parseInt(entity.mvip), 0, 1);
        }

        final RankmorallistAdapter adapter;
        private final RankPop.MoralEntity entity;

        RankmorallistAdapter$1(RankmorallistAdapter adapter, RankPop.MoralEntity entity)
        {
        	super();
            this.adapter = adapter;
            this.entity = entity;
        }
    }
