/*
 * Dispatches each incoming room packet by its command code to a handler inherited from
 * RoomReaderPro, calling readBegin first so the handlers read the body. Around some handlers it
 * also sets the shared GameApp lotteryInfo.isAllIn flag: false for login result, user ready, game
 * over and code 1570, and true after an all-in broadcast. A command with no matching case is
 * read-begun and then ignored.
 */
package com.belvavia.zjh.net.socket.room;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.share.RoomCommand;

public class RoomReader extends RoomReaderPro implements RoomCommand {

	public static final String TAG = RoomReader.class.getSimpleName();

	public RoomReader(ActGameLand actGame) {
		super(actGame);
	}

	public void handCMD(DataPacket dpr) {
		// The command code is taken before readBegin, and readBegin runs for every packet, even
		// ones no case handles.
		int cmd = dpr.getCmd();

		dpr.readBegin();

		switch (cmd) {
		case SERVER_ROOM_LOGIN_RESULT:
			this.roomLoginResult(dpr);
			// Here the flag is cleared after the login handler runs; for user ready, game over and
			// 1570 it is cleared before the handler.
			this.setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success));
			break;
		case SERVER_BROADCAST_LOGIN:
			broadcastOtherUserIn(dpr);
			break;
		case SERVER_BROADCAST_USER_READY:
			this.setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success));
			broadcastUserReady(dpr);
			break;
		case SERVER_ROOM_GAME_OVER:
			setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success1));
			broadcastGameOver(dpr);
			break;
		case SERVER_BROADCAST_LOGOUT:
			broadcastOtherUserOut(dpr);
			break;
		case SERVER_ROOM_ALL_IN:
			// The all-in handler is guarded so its exception is printed, not thrown from handCMD;
			// if it throws, setLotteryNoPour is skipped and isAllIn keeps its old value.
			try {
				broadcastUserAllin(dpr);
				setLotteryNoPour(GameApp.instance().getResources().getString(
						R.string.room_load_success2));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SERVER_ROOM_LOOK_CARD:
			broadcastUserSeeCard(dpr);
			break;
		case SERVER_ROOM_USER_LOOK:
			userSeeCard(dpr);
			break;
		case SERVER_ROOM_DEAL_CARD:
			broadcastDealCard(dpr);
			break;
		case SERVER_BROADCAST_FIX_OUT:
			broadcastSelfFixOut(dpr);
			break;
		case SERVER_HALL_FIX_UNLINE:
			broadcastSelfDumpFixOut(dpr);
			break;
		case SERVER_ROOM_GIVEUP_CARD:
			broadcastUserGiveUp(dpr);
			break;
		case SERVER_ROOM_CHIP_IN:
			broadcastUserChipIn(dpr);
			break;
		case SERVER_ROOM_COMP_CARD:
			// Same guard for the compare handler, so a failure there does not stop later packets
			// being dispatched.
			try {
				broadcastUserCompare(dpr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SERVER_ROOM_MATCH_OVER:
			broadcastJifenOver(dpr);
			break;
		case SERVER_ROOM_MONEY_CHANGED:
			userMoneyChanged(dpr);
			break;

		case SERVER_ROOM_USER_CHAT:
			broadcastCommonMsg(dpr);
			break;
		case SERVER_ROOM_PRE_ACTION:
			broadcasePreAction(dpr);
			break;
		case SERVER_ROOM_LOGOUT:
			userLoginOut();
			break;
		case SERVER_ROOM_USER_CHANGE:
			toolUseChange(dpr);
			break;
		case SERVER_ROOM_RESP_USER_CHANGE:
			toolUseRespChange(dpr);
			break;

		case SERVER_ROOM_USER_TICK:
			toolUseKickout(dpr);
			break;
		case SERVER_ROOM_RESP_USER_TICK:
			toolUseRespKickout(dpr);
			break;
		case SERVER_ROOM_USER_CMP_6:
			toolUseCmp6(dpr);
			break;
		case SERVER_ROOM_RESP_USER_CMP_6:
			toolUseRespCmp6(dpr);
			break;
		case SERVER_ROOM_USER_NO_CMP:
			toolUseCmpNo(dpr);
			break;
		case SERVER_ROOM_USER_LOTTERY_POUR:
			lotteryPour(dpr);
			break;
		case SERVER_ROOM_RESP_USER_NO_CMP:
			toolUseRespCmpNo(dpr);
			break;

		// Literal command code with no named constant; it clears the all-in flag before its
		// handler runs.
		case 1570:
			setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success3));
			broadcastItemStart(dpr);
			break;
		case SERVER_ROOM_SEND_GIFT:
			sendGift(dpr);
			break;
		case SERVER_ROOM_ADD_FRIEND:
			broadcastAddFriend(dpr);
			break;
		case SERVER_ROOM_ADD_RESP:
			broadcastAddFriendRep(dpr);
			break;
		case SERVER_ROOM_JINBI_OVER:
			jinbiOver(dpr);
			break;
		}
	}

	/**
	 * Sets the shared all-in flag to true; the string argument does not change what is stored.
	 */
	public void setLotteryNoPour(String str) {
		GameApp.instance().lotteryInfo.isAllIn = true;
	}

	/**
	 * Sets the shared all-in flag to false, whatever string is passed.
	 */
	public void setLotteryYesPour(String str) {
		GameApp.instance().lotteryInfo.isAllIn = false;
	}

	public void close() {

	}

}
