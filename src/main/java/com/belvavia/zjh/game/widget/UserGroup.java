/*
 * Holds one player's profile, money and table flags on top of a scene Group node, so a seat's view
 * can read them directly. Subclasses call reset to clear a seat when its player leaves. getInGame
 * and setInGame use a private flag that is separate from the public inGame field.
 */
package com.belvavia.zjh.game.widget;

import com.tortator.surface.scene.Group;
import com.belvavia.zjh.entity.UserExtendInfo;

/**
 * 描述：用户节点基类
 */
public class UserGroup extends Group {

	public UserGroup(boolean visiable) {
		super(visiable);
	}

	/** 用户头像的url */
	public String icon;
	/** 用户昵称 */
	public String name = "";
	/** 用户id */
	public int uid;
	/** 用户性别 */
	public int sex;
	public int vip;
	public String glevel;
	public int acct;
	public int mlevel;

	public long coin;// 搓火币个数
	public int gem;// 钻石或积分
	public int seat;
	public int state;

	public int outMoney;
	public UserExtendInfo uExtendInfo;
	/**
	 * Read and written only through getInGame and setInGame. Setting the public inGame field does
	 * not change it, and reset leaves it as it was.
	 */
	private boolean inGameFlag;
	/**
	 * 是否在游戏中
	 */
	public boolean inGame;

	public boolean inAction;
	public boolean inAllIn = false;
	public boolean inMatch = false;

	public boolean canAction;

	public boolean getInGame() {
		return inGameFlag;
	}

	public void setInGame(boolean inGame) {
		this.inGameFlag = inGame;
	}

	/**
	 * 是否可以开始游戏
	 */
	public boolean isReady() {
		return state == 1;
	}

	/**
	 * Clears the seat, id, money and action flags and hides the node. Name, icon, sex, levels,
	 * state, uExtendInfo and inMatch keep their old values.
	 */
	protected void reset() {
		seat = 0;
		uid = 0;
		coin = 0;
		gem = 0;
		outMoney = 0;
		visiable = false;
		inGame = false;
		inAction = false;
		inAllIn = false;
		canAction = false;
	}

	public void setUserMoney(long money) {
		coin = money;
	}

	public void setUserZuan(int zuan) {
		gem = zuan;
	}

	@Override
	public String toString() {
		return "UserGroup [icon=" + icon + ", name=" + name + ", uid=" + uid
				+ ", sex=" + sex + ", vip=" + vip + ", glevel=" + glevel
				+ ", acct=" + acct + ", mlevel=" + mlevel + ", coin=" + coin
				+ ", seat=" + seat + ", state=" + state + ", outMoney="
				+ outMoney + ", uExtendInfo=" + uExtendInfo + ", inGame="
				+ inGame + ", inAction=" + inAction + ", inAllIn=" + inAllIn
				+ ", canAction=" + canAction + "]";
	}
}
