/*
 * Thin sender that turns table actions into calls on the room socket, adding one to 0-based seats
 * before sending. The static chat-sound helper is shared: sendChat sends first and then plays the
 * sound locally, using the self seat's sex.
 */
package com.belvavia.zjh.game;

import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.socket.room.RoomSockerPro;
import com.belvavia.zjh.sound.SoundConst;
import com.belvavia.zjh.sound.SoundManager;

/**
 * 牌桌上的操作，发到房间连接。座位号在客户端从0开始，发给服务器时加一。
 */
public class ManagerEvent {
	private ActGameLand room;
	private RoomSockerPro socket;

	public ManagerEvent(ActGameLand room, RoomSockerPro socket) {
		this.room = room;
		this.socket = socket;
	}

	/**
	 * 聊天音效。type 1 表情(value>=2000 为VIP表情)，2 快捷短语；idx 是表情或短语的序号，sex 0 为男声
	 */
	public static void showChatSound(int type, int value, int idx, int sex) {
		boolean female = sex != 0;
		String path = null;
		if (type == 1) {
			// Values from 2000 up pick the VIP sound table; idx, not value, picks the entry.
			if (value >= 2000) {
				path = SoundConst.getVIPGifSoundId(female, idx);
			} else {
				path = SoundConst.getCommonGifSoundId(female, idx);
			}
		} else if (type == 2) {
			path = SoundConst.getCommonMsgSoundId(female, idx);
		}
		// Any type other than 1 or 2 leaves path null, and it is still passed to play.
		SoundManager.play(path);
	}

	public void sendReady() {
		socket.sendReady();
	}

	public void changeRoom() {
		socket.changeRoom();
	}

	public void chipIFollow() {
		socket.chipIFollow();
	}

	public void chipAdd(int money) {
		socket.chipAdd(money);
	}

	public void giveUp() {
		socket.giveUp();
	}

	public void cardLook() {
		socket.cardLook();
	}

	public void allIn() {
		socket.allIn();
	}

	/**
	 * 和 seat(服务器座位，从0开始)比牌
	 */
	public void actCmp(byte seat) {
		// Example: seat 2 goes out as 3; the cast keeps the result a byte.
		socket.compare((byte) (seat + 1));
	}

	/**
	 * 给座上的 targetUid 送礼，发的是他的座位
	 */
	public void sendGift(int giftId, int targetUid) {
		User target = room.manager.seats.getUserByUId(targetUid);
		// If no seat holds the uid, nothing is sent.
		if (target != null) {
			socket.sendGift(target.seat + 1, giftId);
		}
	}

	/**
	 * 表情或快捷短语，自己这边也放音效
	 */
	public void sendChat(int type, int value, int idx) {
		socket.sendCommonMsg(type, value);
		showChatSound(type, value, idx, room.manager.seats.getSelf().sex);
	}

	public void sendChatMsg(String msg) {
		socket.sendTextMsg(msg);
	}

	/**
	 * 换牌卡，card 是要换掉的那张牌
	 */
	public void useToolChange(int card) {
		socket.useToolChange(card);
	}

	public void useToolCmp6() {
		socket.useToolCmp6();
	}

	public void useToolNoCmp() {
		socket.useToolNoCmp();
	}
}
