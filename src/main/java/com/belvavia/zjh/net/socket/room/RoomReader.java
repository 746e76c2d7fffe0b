package com.belvavia.zjh.net.socket.room;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.share.RoomCommand;

/**
 * Sends each incoming room packet, by its command number, to the handler for that command.
 */
public class RoomReader extends RoomReaderPro implements RoomCommand {

	public static final String TAG = RoomReader.class.getSimpleName();

	public RoomReader(ActGameLand actGame) {
		super(actGame);
	}

	public void handCMD(DataPacket dpr) {
		int cmd = dpr.getCmd();

		// readBegin is called once here, before any handler reads the packet body.
		dpr.readBegin();

		// A command with no case is ignored and its body is not read.
		switch (cmd) {
		case 50689:
			// For login, the all-in flag is cleared after the result is handled; for 1539, 1549
			// and 1570 it is cleared before the handler runs.
			this.roomLoginResult(dpr);
			this.setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success));
			break;
		case 1538:
			broadcastOtherUserIn(dpr);
			break;
		case 1539:
			this.setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success));
			broadcastUserReady(dpr);
			break;
		case 1549:
			setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success1));
			broadcastGameOver(dpr);
			break;
		case 1540:
			broadcastOtherUserOut(dpr);
			break;
		case 1590:
			// If the all-in handler throws, the flag is not set. The exception is printed and
			// dispatch returns normally.
			try {
				broadcastUserAllin(dpr);
				setLotteryNoPour(GameApp.instance().getResources().getString(
						R.string.room_load_success2));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1541:
			broadcastUserSeeCard(dpr);
			break;
		case 50693:
			userSeeCard(dpr);
			break;
		case 1552:
			broadcastDealCard(dpr);
			break;
		case 1543:
			broadcastSelfFixOut(dpr);
			break;
		case 1551:
			broadcastSelfDumpFixOut(dpr);
			break;
		case 1546:
			broadcastUserGiveUp(dpr);
			break;
		case 1566:
			broadcastUserChipIn(dpr);
			break;
		case 1544:
			// An exception from the compare handler is printed and not passed on to the socket.
			try {
				broadcastUserCompare(dpr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1569:
			broadcastJifenOver(dpr);
			break;
		case 1568:
			userMoneyChanged(dpr);
			break;

		case 1550:
			broadcastCommonMsg(dpr);
			break;
		case 1565:
			broadcasePreAction(dpr);
			break;
		case 50819:
			userLoginOut();
			break;
		case 1547:
			toolUseChange(dpr);
			break;
		case 50699:
			toolUseRespChange(dpr);
			break;

		case 1548:
			toolUseKickout(dpr);
			break;
		case 50700:
			toolUseRespKickout(dpr);
			break;
		case 1571:
			toolUseCmp6(dpr);
			break;
		case 50723:
			toolUseRespCmp6(dpr);
			break;
		case 1572:
			toolUseCmpNo(dpr);
			break;
		case 50753:
			lotteryPour(dpr);
			break;
		case 50724:
			toolUseRespCmpNo(dpr);
			break;

		case 1570:
			setLotteryYesPour(GameApp.instance().getResources().getString(
					R.string.room_load_success3));
			broadcastItemStart(dpr);
			break;
		case 1574:
			sendGift(dpr);
			break;
		case 1593:
			broadcastAddFriend(dpr);
			break;
		case 1600:
			broadcastAddFriendRep(dpr);
			break;
		case 1592:
			jinbiOver(dpr);
			break;
		}
	}

	public void setLotteryNoPour(String str) {
		// Marks the lottery state as all-in, once the all-in broadcast has been handled.
		GameApp.instance().lotteryInfo.isAllIn = true;
	}

	public void setLotteryYesPour(String str) {
		// Clears the all-in mark on login, ready, game over and item start.
		GameApp.instance().lotteryInfo.isAllIn = false;
	}

	public void close() {

	}

}
