/*
 * Maintains the room's MINA socket connection. open sets idle times and connects. onConnected logs
 * the player into the room and starts a heartbeat every 30 seconds. Each request builds a
 * DataPacket with writeBegin(command, 1), an optional payload and writeEnd, then writes it.
 * Incoming packets go to WanrenReader. The heartbeat timer is the shared state: exitRoom and
 * onDisconnected cancel it, and onConnected cancels any old one before scheduling a new one.
 */
package com.belvavia.zjh.net.socket.wanren;

import android.util.Log;

import com.tortator.GameApp;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.WanrenCommand;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WanrenSockerPro extends MinaSocket {

    public static final String TAG = WanrenSockerPro.class.getSimpleName();
    /**
     * Receives every inbound packet and the disconnect notice; neither call checks it for null.
     */
    private WanrenReader reader = null;

    /**
     * Null when no heartbeat is running.
     */
    private Timer heartbeatTimer = null;


    public WanrenSockerPro(String ip, int port, WanrenReader wanrenReader) {
        super(ip, port);
        reader = wanrenReader;
    }

    public void open() {
        // The idle values are set before connect so that they apply to this connection.
        super.setIdle(180, 300, 600);
        super.connect();
    }

    /**
     * Sends the exit request, then stops the heartbeat; the socket itself stays open here.
     */
    public void exitRoom() {
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.WANREN_EXIT_ROOM, (byte) 1);//退出万人场
        packet.writeEnd();
        write(packet);

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /**
     * If a put throws, the login is still sent with the fields added before the failure.
     */
    public void room_login() {
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.WANREN_IN_ROOM, (byte) 1);// 一进房间
        JSONObject param = new JSONObject();
        try {
            param.put("uid", SelfInfo.instance().getUID());
            param.put("name", SelfInfo.instance().name);
            param.put("token", SelfInfo.instance().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = param.toString();
        LogUtil.d("getEnterRoomPacket", jsonStr);
        packet.writeStringContent(jsonStr);
        packet.writeEnd();
        write(packet);
    }

    /**
     * The region is narrowed to a byte, so values above 127 wrap; 200 is sent as -56.
     */
    public void pour(int value, int alert) {
        LogUtil.d("wanren", "摇骰子投注: chip:" + value + "  region:" + alert);

        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.WANREN_POUR, (byte) 1);
        packet.writeInt(value);
        packet.writeByte((byte) alert);
        packet.writeEnd();
        write(packet);

    }


    // 获取历史记录
    public void historyList() {
        LogUtil.d("wanren", "获取历史纪录");
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.WANREN_HISTORY_LIST, (byte) 1);// 获取历史纪录
        packet.writeEnd();
        write(packet);
    }

    public void applyBanker() {
        LogUtil.d("wanren", "万人场申请上庄");
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.WANREN_APPLY_BANKER, (byte) 1);// 申请上庄
        packet.writeEnd();
        write(packet);
    }

    public void cancelBanker() {
        LogUtil.d("wanren", "万人场取消上庄");
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.WANREN_CANCEL_BANKER, (byte) 1);// 取消上庄
        packet.writeEnd();
        write(packet);
    }

    public void bankerList() {
        LogUtil.d("wanren", "获取庄家列表");
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.WANREN_BANKER_LIST, (byte) 1);// 获取庄家列表
        packet.writeEnd();
        write(packet);
    }

    /**
     * The payload is a JSON array with 3 first and then the text; "hi" is sent as [3,"hi"].
     */
    public void sendTextMsg(String msg) {
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(WanrenCommand.CLIENT_WANREN_USER_CHAT, (byte) 1);
        JSONArray arr = new JSONArray();
        arr.put(3);
        arr.put(msg);
        String str = arr.toString();
        LogUtil.i("SocketProcess sendCommonMsg", str);
        packet.writeStringContent(str);
        packet.writeEnd();
        write(packet);
    }

    /**
     * 更新金额
     **/
    public void sendUpdateMoney(int gold) {
        DataPacket packet = DataPacket.allocPacket();
        packet.writeBegin(1568, (byte) 1);// 更新金额
        packet.writeInt(gold);
        packet.writeEnd();
        write(packet);
    }


    @Override
    protected void onDisconnected() {
        Log.d("socket", "onDisconnected...");
        reader.brokenSocket();
        GameApp app = GameApp.instance();
        if (app.hallSoc != null && app.hallSoc.canUse()) {
            GameApp.instance().hallSoc.updateLocal(0, "");
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    @Override
    protected void onConnected() {
        Log.d("socket", "onConnected...");
        room_login();

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        // 每30秒发送一次心跳包
        heartbeatTimer = new Timer();
        // The first beat goes out 30 s after connecting, then every 30 s, on the Timer's own
        // thread.
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DataPacket packet = DataPacket.allocPacket();
                packet.writeBegin(WanrenCommand.WANREN_SEND_HEARTBEAT, (byte) 1);
                packet.writeEnd();
                write(packet);
            }
        }, 30 * 1000, 30 * 1000);
    }

    @Override
    protected void handCMD(DataPacket packet) {
        reader.handCMD(packet);
    }
}
