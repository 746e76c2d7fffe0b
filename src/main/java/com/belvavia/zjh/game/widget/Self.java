/*
 * The local player's seat. Outside match rooms it copies coin changes into SelfInfo. It never
 * offers itself for card comparison, and on logout it clears its own seat state.
 */
package com.belvavia.zjh.game.widget;

import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.SeatMgr;

public class Self extends User {

	public Self(SeatMgr seatMgr, int uIndex) {
		super(seatMgr, uIndex);
	}

	/**
	 * 判断是否可以跟注
	 * 
	 * @param minChip
	 * @return
	 */
	public boolean canFollow(long minChip) {
		if (coin >= minChip) {
			return true;
		}
		// The runnable is only posted, so false is returned before that UI work runs.
		seatMgr.getRoom().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				seatMgr.getRoom().manager.table.robot.reset();
				seatMgr.getRoom().payMMS();
				seatMgr.getRoom().manager.actions.inAction();
			}
		});
		return false;
	}

	@Override
	public boolean isSelf() {
		return true;
	}

	/**
	 * 出钱
	 * 
	 * @param moneyUsed
	 */
	@Override
	public void outMoney(int moneyUsed) {
		super.outMoney(moneyUsed);
		if (!seatMgr.getRoom().isMatch()) {
			SelfInfo.instance().coin = coin;
		}
	}

	public void selfUseChange(int coin) {
		changes.lastValue = coin;
	}

	/**
	 * 设置金钱
	 * 
	 * @param money
	 */
	@Override
	public void setUserMoney(long money) {
		super.setUserMoney(money);
		if (!seatMgr.getRoom().isMatch()) {
			SelfInfo.instance().coin = coin;
		}
	}

	/**
	 * 自己不显示比牌选择
	 * 
	 * @param yes
	 */
	@Override
	public void showCmp(boolean yes) {
		// The argument is ignored.
		cmp_choose.visiable = false;
	}

	/**
	 * 掉线
	 */
	@Override
	public void userLogout() {
		// The timer is hidden only when it is counting for this seat.
		if (seatMgr.timer.getCurrSeatIndex() == uIndex) {
			seatMgr.timer.visiable = false;
		}
		cards.reset();
		changes.reset();
		cmps.setDrableId(-1);
		setReady(false);
		setZhuang(false);
		setUserChip(0);
		allin.visiable = false;
	}

	@Override
	public boolean canBeCmp(boolean isComByCard) {
		return false;// 不能比牌，无法显示背牌
	}
}
