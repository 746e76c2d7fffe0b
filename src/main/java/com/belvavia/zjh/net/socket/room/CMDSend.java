/*
 * Builds the room-login packet: a DataPacket opened with the room-login command, carrying one JSON
 * string with version code, play mode, bid, user id and token, plus an optional room id and friend
 * uid, then closed with writeEnd before it is returned.
 */
package com.belvavia.zjh.net.socket.room;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.DeviceInfo;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.RoomCommand;

import org.json.JSONException;
import org.json.JSONObject;

public class CMDSend {
	// 发送 房间登录 协议
	public static DataPacket getEnterRoomPacket(short ground, int roomId,
			int friendUid) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(RoomCommand.CLIENT_ROOM_LOGIN, (byte) 1);

		JSONObject json = new JSONObject();
		try {
			json.put("vercode", DeviceInfo.instance().verCode); // 版本号
			json.put("pground", ground); // 玩法模式
			json.put("bid", 4);
			json.put("uid", SelfInfo.instance().getUID());
			json.put("token", SelfInfo.instance().token);
			// roomid and fid are sent only when positive, so passing 0 for either (e.g. roomId 0)
			// leaves that key out of the JSON.
			if (roomId > 0) { // 指定加入房间ID 否则随机
				json.put("roomid", roomId);
			}
			if (friendUid > 0) { // 加入某个指定玩家，否则随机
				json.put("fid", friendUid);
			}
		} catch (JSONException e) {
			// On JSONException the keys written so far are still serialized and sent.
			e.printStackTrace();
		}
		String jstr = json.toString();
		LogUtil.d("getEnterRoomPacket", jstr);
		dp.writeStringContent(jstr);

		dp.writeEnd();
		return dp;
	}
}
