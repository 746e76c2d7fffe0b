/*
 * Room connection over MinaSocket: open applies idle settings and connects, and on connect the
 * manager's disconnect state is marked OK and the room login from CMDSend is written. Every
 * incoming packet is passed to the shared RoomReader. On disconnect the state is marked
 * disconnected and the hall socket may be told to update. The remaining public methods each
 * allocate one DataPacket, call writeBegin with a room command and 1, add an optional body, call
 * writeEnd and pass it to write.
 */
package com.belvavia.zjh.net.socket.room;

import com.tortator.GameApp;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.RoomCommand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomSockerPro extends MinaSocket {
	public static final String TAG = RoomSockerPro.class.getSimpleName();

	/**
	 * Receives every packet this socket reads, through handCMD.
	 */
	private RoomReader roomReader;
	private ActGameLand land;

	/**
	 * No connection is made here; open must be called to start connecting.
	 */
	public RoomSockerPro(ActGameLand actGame, String ip, int port,
			RoomReader reader) {
		super(ip, port);
		roomReader = reader;
		land = actGame;
	}

	@Override
	protected void onConnected() {
		System.out.println("onConnected");

		// The connection state is updated before the login packet is written.
		land.manager.disconnect.setConnectOk();

		room_login();
	}

	@Override
	protected void onDisconnected() {
		LogUtil.d("lottery",
				"\u623f\u95f4\u7684socket\u8fde\u63a5\u65ad\u5f00\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
		try {
			System.out.println("onDisconnected");
			land.manager.disconnect.setDisconnect();

			boolean isReadyGoHall = false;
			// isReadyGoHall is true only when a hall socket exists.
			if (GameApp.instance().hallSoc != null) {
				isReadyGoHall = true;
			}

			// Both operands of the non-short-circuit & are evaluated; any exception in this block
			// is swallowed so onDisconnected returns normally.
			if (GameApp.instance().hallSoc.canUse() & isReadyGoHall) {
				GameApp.instance().hallSoc.updateLocal(0, "");

			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void handCMD(DataPacket dpr) {
		roomReader.handCMD(dpr);
	}

	public void open() {

		// Idle settings are applied before connect starts.
		super.setIdle(3000, 4000, 5000);

		super.connect();// 开始连接
	}

	public void room_login() {

		// roomType is cast to short for the pground field; roomid and friendUid are passed on, and
		// CMDSend omits either when it is not positive.
		write(CMDSend.getEnterRoomPacket((short) ActGameLand.roomType,
				land.roomid, land.friendUid));

	}

	public void match_login() {

	}

	public void sendReady() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_READY, (byte) 1);
		dp.writeEnd();

		write(dp);

	}

	/**
	 * 拉取房间抽奖
	 */
	public void roomLotterySoc(int t, int bid) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_POUR_LOTTERY, (byte) 1);
		// t and bid are each cast to one byte, so a value of 300 goes out as 44.
		dp.writeByte((byte) t);
		dp.writeByte((byte) bid);
		dp.writeEnd();

		write(dp);
	}

	/**
	 * 发送切换房间协议
	 */
	public void changeRoom() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_CHANGE, (byte) 1);

		dp.writeEnd();

		write(dp);
	}

	/**
	 * 退出房间协议
	 */
	public void leaveRoom() {
		LogUtil.d("actmain", "发送了离开的协议........");
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_LOGOUT, (byte) 1);
		// The logout body is the player's own uid.
		dp.writeInt(SelfInfo.instance().getUID());
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 增加筹码
	 */
	public void chipAdd(int cmd) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_OUT_CHIP, (byte) 1);
		// The cmd argument is written as the int body, not used as the packet command.
		dp.writeInt(cmd);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 跟（系统设定筹码）
	 */
	public void chipIFollow() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_FOLLOW_CHIP, (byte) 1);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 弃牌
	 */
	public void giveUp() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_GIVEUP, (byte) 1);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 看牌
	 */
	public void cardLook() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_LOOK, (byte) 1);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 比牌
	 */
	public void compare(byte doId) {
		LogUtil.d("actmain",
				"\u70b9\u51fb\u4e86\u6bd4\u724c\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_CMP, (byte) 1);
		// doId is written as a single byte body.
		dp.writeByte(doId);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 全压
	 */
	public void allIn() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_ALLIN, (byte) 1);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 使用变牌卡
	 */
	public void useToolChange(int bianpaiType) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_CHANGE, (byte) 1);
		// bianpaiType is cast to one byte before writing.
		dp.writeByte((byte) bianpaiType);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 使用踢人卡
	 */
	public void useToolKickout(int userID) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_TICK, (byte) 1);
		/**
		 * 此出传过来的userID是从0开始的，所以传给服务器的时候要自动加一，以便适配服务器！
		 */
		dp.writeByte((byte) (userID + 1));
		// For example, seat index 2 is sent as byte 3.
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 使用安抚六的卡片
	 */
	public void useToolCmp6() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_CMP_6, (byte) 1);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 使用安抚卡，阻止所有比牌
	 */
	public void useToolNoCmp() {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_NO_CMP, (byte) 1);
		dp.writeEnd();
		write(dp);
	}

	/**
	 * 发送聊天道具消息
	 * 
	 * @param cmd
	 *            int 命令
	 * @param giftid
	 *            int 具体信息
	 */
	public void sendCommonMsg(int cmd, int giftid) {

		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_CHAT, (byte) 1);
		JSONArray j = new JSONArray();
		// The chat body is a JSON array of the two values, e.g. cmd 2 and giftid 5 give the string
		// [2,5].
		j.put(cmd);
		j.put(giftid);
		String jstr = j.toString();
		LogUtil.i("SocketProcess sendCommonMsg", jstr);
		dp.writeStringContent(jstr);

		dp.writeEnd();

		write(dp);
	}

	public void sendTextMsg(String msg) {

		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_USER_CHAT, (byte) 1);
		JSONArray j = new JSONArray();
		// Text messages reuse the chat command with 3 as the first element, e.g. [3,"hi"].
		j.put(3);
		j.put(msg);
		String jstr = j.toString();
		LogUtil.i("SocketProcess sendCommonMsg", jstr);
		dp.writeStringContent(jstr);

		dp.writeEnd();

		write(dp);
	}

	public void clientHeart() {
	}

	/**
	 * Unlike CMDSend, a JSONException is thrown to the caller, so no packet is written if put
	 * fails.
	 */
	public void sendAddFriend(int uid) throws JSONException {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_SEND_ADD_FRIEND, (byte) 1);
		JSONObject json = new JSONObject();
		json.put("uid", uid);
		dp.writeStringContent(json.toString());
		dp.writeEnd();
		write(dp);
	}

	public void sendRespAddFriend(int uid, int status) throws JSONException {
		// Argument order is swapped to match sendAddFriendStatus(status, uid).
		sendAddFriendStatus(status, uid);
	}

	public void sendAddFriendStatus(int status, int uid) throws JSONException {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_SEND_ADD_RESP, (byte) 1);
		JSONObject json = new JSONObject();
		json.put("uid", uid);
		json.put("status", status);
		dp.writeStringContent(json.toString());
		dp.writeEnd();
		write(dp);
	}

	/*
	 * 赠送道具
	 */
	public void sendGift(int toUid, int giftid) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_SEND_GIFT, (byte) 1);
		// Both values are cast to a signed byte, so a toUid of 200 is written as -56.
		dp.writeByte((byte) toUid);
		dp.writeByte((byte) giftid);
		dp.writeEnd();
		write(dp);
	}

	/*
	 * 更新本地钱
	 */
	public void sendUpdateMoney(int money) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_HALL_MONEY_CHANGED, (byte) 1);
		// The money value is the only body field, written as an int.
		dp.writeInt(money);
		dp.writeEnd();
		write(dp);
	}
}
