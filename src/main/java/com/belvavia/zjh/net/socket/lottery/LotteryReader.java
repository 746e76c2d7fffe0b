/*
 * Routes each decoded lottery packet to the matching LotteryReaderPro handler by its command code.
 * Every handler except lotteryStart is given the shared GameApp lotteryInfo.
 */
package com.belvavia.zjh.net.socket.lottery;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.entity.LotteryInfo;
import com.belvavia.zjh.net.share.LotteryCommand;

public class LotteryReader extends LotteryReaderPro implements LotteryCommand {
	public static final String TAG = LotteryReader.class.getSimpleName();

	public LotteryReader(LotteryInfo _info) {
	}

	public void handCMD(final DataPacket p) {
		int cmd = p.getCmd();
		// readBegin must run before any handler reads fields, because the handlers read the body
		// straight from the packet.
		p.readBegin();
		// Commands with no case fall through the switch and are ignored.
		switch (cmd) {
		case LOTTERY_DATA_RESPONSE:// 监视
			lotteryData(p, GameApp.instance().lotteryInfo);
			break;
		case LOTTERY_UPDATE_REQUEST:
			updata(p, GameApp.instance().lotteryInfo);
			break;
		case LOTTERY_RESULT_REQUEST:
			lotteryGameResult(p, GameApp.instance().lotteryInfo);
			break;
		case LOTTERY_START_POUR_REQUEST:
			startPour(p, GameApp.instance().lotteryInfo);
			break;
		case LOTTERY_POUR_RESPONSE:
			pour(p, GameApp.instance().lotteryInfo);
			break;
		case LOTTERY_IN_ROOM_RESPONSE:
			lotteryStart(p);
			break;
		case LOTTERY_HISTORY_RESPONSE:
			lookHistory(p, GameApp.instance().lotteryInfo);
			break;
		}
	}
}
