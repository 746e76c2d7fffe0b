/*
 * Keeps the client's connection to the hall server. Each time the connection comes up it logs in
 * with the user's id, token and network mode, then asks for the online data, when isReconnect is
 * set. It also restarts a heartbeat timer, which is stopped again on disconnect. Every request is
 * built the same way: allocate a packet, begin it with a command and the byte 1, optionally add a
 * JSON string body, end it and write it. Every incoming packet is handed to the HallReader given
 * at construction.
 */
package com.belvavia.zjh.net.socket.hall;

import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.DeviceInfo;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.HallCommand;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HallSockerPro extends MinaSocket {
	public static final String TAG = HallSockerPro.class.getSimpleName();
	private HallReader hallReader;
	/**
	 * Public switch read on every connect: when false, onConnected skips the login and online
	 * request and only restarts the heartbeat.
	 */
	public boolean isReconnect = true;
	/**
	 * At most one heartbeat timer per connection. It is replaced on each connect and cancelled on
	 * disconnect.
	 */
	private Timer keepAliveTimer = null;

	public HallSockerPro(final String address, final int port, HallReader mHallReader) {// 初始化
		super(address, port);
		hallReader = mHallReader;
	}

	public void open() {
		super.setIdle(120, 240, 360);
		super.connect();
	}

	public void hall_logout(int flag) {

	}

	@Override
	protected void onConnected() {
		if (this.isReconnect) {
			final int user_id = SelfInfo.instance().getUID();
			DataPacket packet = DataPacket.allocPacket();
			// 这个是登陆
			packet.writeBegin(HallCommand.HALL_LOGIN, (byte) 1);
			JSONObject jo = new JSONObject();
			try {
				jo.put("brandid", "");
				jo.put("uid", user_id);
				jo.put("token", SelfInfo.instance().token);
				jo.put("nm", DeviceInfo.instance().netmode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			packet.writeStringContent(jo.toString());
			packet.writeEnd();
			super.write(packet);
			// The online request follows the login on the same connection, so it reaches the
			// server after the login packet.
			this.sendOnline();
		}
		// 心跳
		if (keepAliveTimer != null) {
			// Cancelling any earlier timer first keeps a second connect from leaving two timers
			// that both send heartbeats.
			keepAliveTimer.cancel();
			keepAliveTimer = null;
		}
		keepAliveTimer = new Timer();
		// The first heartbeat goes out 30 s after connecting and then every 180 s. The task runs
		// on the Timer's own background thread, so write is called from there.
		keepAliveTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				DataPacket packet = DataPacket.allocPacket();
				packet.writeBegin(HallCommand.CLIENT_HEART, (byte) 1);
				packet.writeEnd();
				write(packet);
			}
		}, 30000, 180000);
	}

	@Override
	protected void onDisconnected() {
		if (keepAliveTimer != null) {
			keepAliveTimer.cancel();
			keepAliveTimer = null;
		}
	}

	@Override
	protected void handCMD(DataPacket packet) {
		// Packets are passed on without being inspected. Decoding is left entirely to hallReader.
		hallReader.handCMD(packet);
	}

	public void sendOnline() {
		LogUtil.e(TAG, "getOnline");
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(HallCommand.GET_ONLINE, (byte) 1);
		packet.writeEnd();
		write(packet);
	}

	public void userExit() {// 退出大厅
		LogUtil.e(TAG, "userExit");
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(HallCommand.CLIENT_EXIT, (byte) 1);
		packet.writeEnd();
		write(packet);
	}

	public void sendBroadcast(String broadString) {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(HallCommand.CLIENT_REQ_BROAD, (byte) 1);
		JSONObject jo = new JSONObject();
		try {
			jo.put("msg", broadString);
			// The session token goes with every broadcast, alongside the message text.
			jo.put("token", SelfInfo.instance().token);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		packet.writeStringContent(jo.toString());
		packet.writeEnd();
		write(packet);

	}

	public void updateLocal(int pg, String addr) {
		LogUtil.e(TAG, "updateLocal");
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(HallCommand.CLIENT_UPDATE, (byte) 1);
		JSONObject jo = new JSONObject();
		try {
			jo.put("addr", addr);
			jo.put("pg", pg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		packet.writeStringContent(jo.toString());
		packet.writeEnd();
		write(packet);
	}

	public void addFriend(int aim_uid, int gift_id, int number) {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(HallCommand.CLIENT_ADD_FRIEND, (byte) 1);
		JSONObject jo = new JSONObject();
		try {
			jo.put("uid", aim_uid);
			jo.put("giftid", gift_id);
			// The sender's vip level and name come from SelfInfo at call time, not from the
			// arguments.
			jo.put("vip", SelfInfo.instance().vip);
			jo.put("number", number);
			jo.put("name", SelfInfo.instance().name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.e("add", jo.toString());
		packet.writeStringContent(jo.toString());
		packet.writeEnd();
		write(packet);
	}

	public void delFriend(int fuid) {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(HallCommand.CLIENT_DEL_FRIEND, (byte) 1);
		JSONObject jo = new JSONObject();
		try {
			jo.put("fuid", fuid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		packet.writeStringContent(jo.toString());
		packet.writeEnd();
		write(packet);
	}

	public void sendFriendMsg(int aim_uid, String msg) {
		DataPacket packet = DataPacket.allocPacket();
		packet.writeBegin(HallCommand.CLIENT_SEND_MSG, (byte) 1);
		JSONObject jo = new JSONObject();
		try {
			jo.put("uid", aim_uid);
			jo.put("msg", msg);
			// The message type is always sent as 2 from this method.
			jo.put("type", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		packet.writeStringContent(jo.toString());
		packet.writeEnd();
		write(packet);
	}
}
