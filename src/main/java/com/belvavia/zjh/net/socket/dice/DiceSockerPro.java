/*
 * Owns the dice-room socket connection. open sets idle limits and connects, onConnected sends the
 * room login and starts a 30-second heartbeat timer, and incoming packets are handed to the
 * DiceReader. Each outgoing method builds one DataPacket and writes it. Disconnecting or leaving
 * the room cancels the heartbeat, and on disconnect the hall socket is told via updateLocal.
 */
package com.belvavia.zjh.net.socket.dice;

import android.util.Log;

import com.tortator.GameApp;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.net.share.DiceCommand;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * 摇色子socket连接
 */

public class DiceSockerPro extends MinaSocket {
    public static final String TAG = DiceSockerPro.class.getSimpleName();
    /**
     * Holds at most one heartbeat timer; each path that replaces or ends the connection cancels it
     * and sets it to null.
     */
    private Timer timer = null;

    private DiceReader reader;

    public DiceSockerPro(String ip, int port, DiceReader reader) {
        super(ip, port);
        this.reader = reader;
    }

    // 清除投注
    public void clearAll() {
        DataPacket buffer = DataPacket.allocPacket();
        buffer.writeBegin(DiceCommand.DICE_CLEAR, (byte) 1);
        buffer.writeEnd();
        write(buffer);
    }

    public void exitRoom() {
        DataPacket buffer = DataPacket.allocPacket();
        buffer.writeBegin(DiceCommand.DICE_EXIT_ROOM, (byte) 1);
        buffer.writeEnd();
        write(buffer);
        // The heartbeat stops only after the exit packet has been written.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void handCMD(DataPacket buffer) {
        reader.handCMD(buffer);
    }

    @Override
    protected void onConnected() {
        Log.d("socket", "onConnected...");
        // Login is written before the reader hears of the connection, so it is the first packet on
        // the new socket.
        room_login();
        reader.connectSocket();
        // Cancels a timer left from an earlier connection, so a reconnect never runs two
        // heartbeats.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 启动30秒的心跳
        timer = new Timer();
        // The task runs on the Timer's own thread, first after 30 s and then every 30 s, calling
        // write from there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DataPacket buffer = DataPacket.allocPacket();
                buffer.writeBegin(DiceCommand.DICE_SEND_HEARTBEAT, (byte) 1);
                buffer.writeEnd();
                write(buffer);
            }
        }, 30000, 30000);
    }

    @Override
    protected void onDisconnected() {
        Log.d("socket", "onDisconnected...");
        reader.brokenSocket();

        // The hall socket is updated only when it exists and canUse reports true.
        if (GameApp.instance().hallSoc != null && GameApp.instance().hallSoc.canUse()) {
            GameApp.instance().hallSoc.updateLocal(0, "");
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public void open() {
        super.setIdle(180, 300, 600);
        super.connect();
    }

    /** 摇色子投注：四字节投注金额，一字节投注点 */
    public void pour(int chip, int point) {
        LogUtil.d("dice", "摇骰子投注: chip:" + chip + "  region:" + point);
        DataPacket buffer = DataPacket.allocPacket();
        buffer.writeBegin(DiceCommand.DICE_POUR, (byte) 1);
        buffer.writeInt(chip);
        // Only the low 8 bits of point are sent; for example 20 goes as 20, while 300 would go as
        // 44.
        buffer.writeByte((byte) point);
        buffer.writeEnd();
        write(buffer);
    }

    public void room_login() {
        write(CMDSend.getEnterRoomPacket((short) DiceActivity.roomType, 0, 0));
    }

    /* 聊天发送聊天内容 */
    public void sendTextMsg(String msg) {
        DataPacket buffer = DataPacket.allocPacket();
        buffer.writeBegin(DiceCommand.DICE_CHAT, (byte) 1);
        JSONArray jsonArr = new JSONArray();
        // The chat payload is a JSON array, so sendTextMsg("hi") writes [3,"hi"].
        jsonArr.put(3);
        jsonArr.put(msg);
        String jsonStr = jsonArr.toString();
        LogUtil.i("SocketProcess sendDiceCommonMsg", jsonStr);
        buffer.writeStringContent(jsonStr);
        buffer.writeEnd();
        write(buffer);
    }

    public void sendUpdateMoney(int money) {
        DataPacket buffer = DataPacket.allocPacket();
        buffer.writeBegin(0x620, (byte) 1);
        buffer.writeInt(money);
        buffer.writeEnd();
        write(buffer);
    }
}
