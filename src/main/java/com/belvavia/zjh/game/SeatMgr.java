/*
 * Group of the five seat sprites plus the bet timer. Only selfSId, set through setSelfSId, links
 * server seats to client indexes: getUserByServerId rotates them so the self seat lands on index
 * 4. Lookups by client index, server seat or uid return null for bad input instead of throwing.
 */
package com.belvavia.zjh.game;

import com.tortator.surface.scene.Group;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.game.widget.Self;
import com.belvavia.zjh.game.widget.TimerRect;
import com.belvavia.zjh.game.widget.User;

/**
 * 五个座位：下标0右下、1右上、2左上、3左下、4自己(与 RoomPos 的座位表同序)，和下注倒计时框。
 * 服务器座位(从0开始)转成下标时以自己为准旋转，自己的下一个座位在右下。
 */
public class SeatMgr extends Group {
	public static final int SEAT_COUNT = 5;
	public static final int SELF_INDEX = 4;

	public User[] users = new User[SEAT_COUNT];
	public TimerRect timer;
	private ActGameLand room;
	/** 自己的服务器座位 */
	private int selfSId = 0;

	public SeatMgr(ActGameLand room) {
		super(true);
		// 座位构造时就要用到房间
		this.room = room;
		for (int i = 0; i < SELF_INDEX; i++) {
			users[i] = new User(this, i);
			addSprite(users[i]);
		}
		users[SELF_INDEX] = new Self(this, SELF_INDEX);
		addSprite(users[SELF_INDEX]);
		timer = new TimerRect(room);
		addSprite(timer);
	}

	public ActGameLand getRoom() {
		return room;
	}

	public ManagerEvent getEventMgr() {
		return room.event;
	}

	public Self getSelf() {
		return (Self) users[SELF_INDEX];
	}

	public void setSelfSId(int sid) {
		selfSId = sid;
		users[SELF_INDEX].seat = sid;
	}

	/**
	 * 服务器座位(从0开始)上的座位，座位号不对时为 null
	 */
	public User getUserByServerId(int sid) {
		if (sid < 0 || sid >= SEAT_COUNT) {
			return null;
		}
		// Example: with selfSId 2, sid 3 gives (3-2+4+5)%5 = 0, the lower right, and sid 2 gives
		// 4, self. Adding both constants keeps the sum positive for any valid pair.
		return users[(sid - selfSId + SELF_INDEX + SEAT_COUNT) % SEAT_COUNT];
	}

	public User getUserByClientId(int index) {
		if (index < 0 || index >= SEAT_COUNT) {
			return null;
		}
		return users[index];
	}

	/**
	 * uid 对应的座位(空座位 uid 为0)，没有时为 null
	 */
	public User getUserByUId(int uid) {
		// Empty seats carry uid 0, so 0 must not match one of them; the first seat with the uid
		// wins.
		if (uid == 0) {
			return null;
		}
		for (User user : users) {
			if (user.uid == uid) {
				return user;
			}
		}
		return null;
	}

	public void showTimer(int uIndex) {
		timer.start(uIndex);
	}

	/**
	 * 在能比的对手头像上显示比牌按钮；自己用过比牌卡(usedCMP6)时，禁比的对手也能比
	 */
	public void showCmp() {
		boolean byCard = getSelf().toolInfo.usedCMP6;
		// Index 4 is self and never gets a compare button.
		for (int i = 0; i < SELF_INDEX; i++) {
			users[i].showCmp(users[i].canBeCmp(byCard));
		}
	}

	public void dismissCmp() {
		for (User user : users) {
			user.showCmp(false);
		}
	}

	/**
	 * 只剩两个人还在这一局里时才能全押
	 */
	public boolean canAllin() {
		int playing = 0;
		for (User user : users) {
			if (user.visiable && user.inGame && user.canAction) {
				playing++;
			}
		}
		return playing == 2;
	}
}
