package com.belvavia.zjh.net.socket.lottery;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.entity.LotteryInfo;
import com.belvavia.zjh.net.share.LotteryCommand;

public class LotteryReader extends LotteryReaderPro implements LotteryCommand {
	public static final String TAG = LotteryReader.class.getSimpleName();

	/**
	 * The argument is not kept. Every handler uses GameApp.instance().lotteryInfo.
	 */
	public LotteryReader(LotteryInfo _info) {
	}

	public void handCMD(final DataPacket p) {
		int cmd = p.getCmd();
		// readBegin runs once before dispatch. Each handler then reads its fields in order.
		p.readBegin();
		switch (cmd) {
		case 50690:// 监视
			lotteryData(p, GameApp.instance().lotteryInfo);
			break;
		case 1542:
			updata(p, GameApp.instance().lotteryInfo);
			break;
		case 1543:
			lotteryGameResult(p, GameApp.instance().lotteryInfo);
			break;
		case 1541:
			startPour(p, GameApp.instance().lotteryInfo);
			break;
		case 50691:
			pour(p, GameApp.instance().lotteryInfo);
			break;
		case 50689:
			lotteryStart(p);
			break;
		case 50721:
			lookHistory(p, GameApp.instance().lotteryInfo);
			// Unlisted commands are ignored.
			break;
		}
	}
}
