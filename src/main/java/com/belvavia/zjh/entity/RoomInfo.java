/*
 * Abstract Activity holding room settings and per-round state. roomType is static, so every
 * instance shares it, and isMatch, isPrivate and isTool all read the same value. resetStart,
 * resetOver and reset move the round between dealt, finished and cleared. The match checks combine
 * matchStart with whether a round was dealt while it was set, and autoReady counts down the
 * auto-ready rounds from three.
 */
package com.belvavia.zjh.entity;

import android.app.Activity;

import com.belvavia.zjh.GameConfig;

/**
 * 房间的设置与状态，由进房回包(EnterRoomParse)填写
 */
public abstract class RoomInfo extends Activity {
	/** 自动准备的局数：玩家有操作后，结算框倒计时结束时自动准备 */
	private static final int AUTO_READY_HANDS = 3;

	/** 房间类型 */
	public static int roomType = 1;
	/** 底注 */
	public int bpour;
	/** 封顶 */
	public int tpour;
	/** 每局的底(准备所需) */
	public int multipy;
	/** 当前未看牌的下注额 */
	public int currMoney;
	/** 可否全压(>0可以) */
	public int canAllIn;
	/** 第几轮起可以比牌 */
	public int compare;
	/** 第几轮后可以看牌 */
	public int can_look_round;
	/** 当前轮次 */
	public int currTurn;
	/** 每次下注的等待秒数 */
	public int wtimes = 15;
	/** 系统底池 */
	public int sysChip;
	/** 比赛报名费 */
	public long needMoney;
	/** 包房剩余秒数 */
	public float suprTime;
	/** 比赛是否开始 */
	public boolean matchStart = false;
	/** 刷新时钟 */
	public Runnable updateCurrentTime;

	private boolean playing = false;
	private boolean matchPlayed = false;
	private int autoReady = 0;

	public boolean isMatch() {
		return roomType == GameConfig.ROOM_BISAI_1 || roomType == GameConfig.ROOM_BISAI_2;
	}

	public boolean isPrivate() {
		return roomType == GameConfig.ROOM_PRIVATE_1;
	}

	public boolean isTool() {
		return roomType >= GameConfig.ROOM_TOOL_1 && roomType <= GameConfig.ROOM_TOOL_3;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setInPlaying(boolean playing) {
		this.playing = playing;
	}

	/** 比赛打过并已结束 */
	public boolean matchOver() {
		// matchPlayed turns true only in resetStart while matchStart is set, so a match that dealt
		// a round and then had matchStart cleared reads as over.
		return isMatch() && !matchStart && matchPlayed;
	}

	/** 比赛还没开始 */
	public boolean matchNotStart() {
		return isMatch() && !matchStart && !matchPlayed;
	}

	/** 发牌：新的一局 */
	public void resetStart() {
		playing = true;
		currMoney = bpour;
		currTurn = 1;
		if (matchStart) {
			matchPlayed = true;
		}
	}

	/** 一局结束 */
	public void resetOver() {
		playing = false;
		currMoney = bpour;
	}

	/** 进房/换桌前清空 */
	public void reset() {
		playing = false;
		currMoney = 0;
		currTurn = 0;
	}

	public void setAutoReady() {
		autoReady = AUTO_READY_HANDS;
	}

	public int getAutoReady() {
		return autoReady;
	}

	public void delAutoReady() {
		// The count stays at zero once it gets there.
		if (autoReady > 0) {
			autoReady--;
		}
	}
}
