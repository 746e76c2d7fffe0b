/*
 * Keeps the client's connection to the lottery server. On connect it joins the lottery room with
 * name, uid, token and version 2, then starts a 30-second heartbeat. close first sends the exit
 * request, which also stops the heartbeat. A disconnect clears the betting flag and stops the
 * timer. Incoming packets are handed to LotteryReader, and the remaining methods each send one
 * request packet.
 */
package com.belvavia.zjh.net.socket.lottery;

import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.LotteryCommand;
import com.belvavia.zjh.pop.room.RoomLotteryPop;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LotterySockerPro extends MinaSocket {
	LotteryReader lotteryReader;
	private Timer keepAliveTimer = null;

	public LotterySockerPro(final String aAddress, final int aPort, LotteryReader _lotteryReader) {// 初始化
		super(aAddress, aPort);
		lotteryReader = _lotteryReader;
	}

	public void open() {
		super.setIdle(180, 300, 600);
		super.connect();
	}

	public void exitLottery() {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(LotteryCommand.LOTTERY_EXIT_REQUEST, (byte) 1);
		packet.writeEnd();
		write(packet);
		// Leaving also stops the heartbeat, so no heartbeats follow the exit request.
		if (keepAliveTimer != null) {
			keepAliveTimer.cancel();
			keepAliveTimer = null;
		}
	}

	/** 关闭前先告诉彩票服务器离开 */
	@Override
	public void close() {
		// The exit packet is written while the connection is still open, then the socket is
		// closed.
		exitLottery();
		super.close();
	}

	@Override
	protected void onConnected() {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(LotteryCommand.LOTTERY_IN_ROOM_REQUEST, (byte) 1);
		JSONObject jo = new JSONObject();
		try {
			jo.put("name", SelfInfo.instance().name);
			jo.put("uid", SelfInfo.instance().getUID());
			jo.put("token", SelfInfo.instance().token);
			jo.put("version", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		packet.writeStringContent(jo.toString());
		packet.writeEnd();
		write(packet);

		// Cancelling the old timer keeps a reconnect from running two heartbeat timers.
		if (keepAliveTimer != null) {
			keepAliveTimer.cancel();
			keepAliveTimer = null;
		}
		keepAliveTimer = new Timer();
		// Heartbeats start 30 s after connecting and repeat every 30 s, on the Timer's background
		// thread.
		keepAliveTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				DataPacket packet = DataPacket.allocPacket();
				packet.writeBegin(LotteryCommand.CLIENT_HEART, (byte) 1);
				packet.writeEnd();
				write(packet);
			}
		}, 30000, 30000);
	}

	@Override
	protected void onDisconnected() {
		// Losing the connection disables betting clicks until betting is opened again.
		RoomLotteryPop.onTrueClick = false;
		if (keepAliveTimer != null) {
			keepAliveTimer.cancel();
			keepAliveTimer = null;
		}
	}

	@Override
	protected void handCMD(DataPacket packet) {
		lotteryReader.handCMD(packet);
	}

	/**
	 * 获取开奖信息
	 */
	public void getLotteryData() {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(LotteryCommand.LOTTERY_DATA_REQUEST, (byte) 1);
		packet.writeEnd();
		write(packet);
	}

	/**
	 * 下注
	 */
	public void pour(byte pour_area, byte pour_number) {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(LotteryCommand.LOTTERY_POUR_REQUEST, (byte) 1);
		// Area is written before amount. The pour reply is read back in the same order after its
		// state byte.
		packet.writeByte(pour_area);
		packet.writeByte(pour_number);
		packet.writeEnd();
		write(packet);
	}

	/**
	 * 查看历史纪录
	 */
	public void lookHistory() {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(LotteryCommand.LOTTERY_HISTORY_REQUEST, (byte) 1);
		packet.writeEnd();
		write(packet);
	}
}
