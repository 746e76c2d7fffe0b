package com.belvavia.zjh.frags.adapter;

import android.view.View;

import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.hall.RankPop;

    /**
     * Click handler that holds the newstar entity of the row it was bound to.
     */
    class RanknewstartAdapter$1
        implements android.view.View.OnClickListener
    {

        public void onClick(View v)
        {
        	UserInfoPop infoPop = new UserInfoPop(adapter.activity);
            // The popup is shown first and then filled in. nvip must be an integer string, or
            // parseInt throws on click.
            infoPop.show();
            infoPop.setRankUser(entity.nicon, entity.nname, entity.nuid, 1, Integer.parseInt(entity.nvip), 0, 1);
        }

        final RanknewstartAdapter adapter;
        private final RankPop.NewstarEntity entity;

        RanknewstartAdapter$1(RanknewstartAdapter adapter, RankPop.NewstarEntity entity)
        {
        	super();
            this.adapter = adapter;
            this.entity = entity;
        }
    }
