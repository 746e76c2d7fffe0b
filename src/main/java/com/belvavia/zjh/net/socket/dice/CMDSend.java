/*
 * Builds the outgoing room-entry packet: a DICE_IN_ROOM header, then a JSON string carrying the
 * local player's uid, name and token from SelfInfo, then the end marker.
 */
package com.belvavia.zjh.net.socket.dice;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.DiceCommand;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命令的组装与分类
 */

public class CMDSend {

    /** 进入房间 */
    public static DataPacket getEnterRoomPacket(short roomType, int tableNo, int seatNo) {
        DataPacket buffer = DataPacket.allocPacket();
        buffer.writeBegin(DiceCommand.DICE_IN_ROOM, (byte) 1);
        JSONObject rObj = new JSONObject();
        try {
            // A JSONException here is only printed, so the packet is still sent with whatever keys
            // were added before the failure.
            rObj.put("uid", SelfInfo.instance().getUID());
            rObj.put("name", SelfInfo.instance().name);
            rObj.put("token", SelfInfo.instance().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = rObj.toString();
        LogUtil.d("getEnterRoomPacket", jsonStr);
        buffer.writeStringContent(jsonStr);
        buffer.writeEnd();
        return buffer;
    }

}
