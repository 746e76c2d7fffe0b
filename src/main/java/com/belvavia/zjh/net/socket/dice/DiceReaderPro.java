/*
 * Turns decoded dice-room server messages into changes on the DiceActivity. Each handler reads its
 * payload from the packet, writes instance fields or static DiceActivity fields, and often sets
 * activity.status. DiceReader dispatches into these handlers after calling readBegin, and
 * DiceSockerPro calls connectSocket and brokenSocket when the connection changes. Some handlers
 * parse JSON text, while others read fixed binary fields in a set order.
 */
package com.belvavia.zjh.net.socket.dice;

import android.util.Log;

import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.entity.EnterDiceParse;
import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.task.TaskSystemView;

import org.json.JSONException;
import org.json.JSONObject;

public class DiceReaderPro {
    public static final String TAG = DiceReader.class.getSimpleName();
    private DiceActivity activity;

    public DiceReaderPro(DiceActivity diceActivity) {
        activity = diceActivity;
    }

    /** 摇色子投注返回 0表示成功 */
    public void bettingResp(DataPacket buffer) {
        // The first payload byte is the result code; any nonzero value leaves pourOk unchanged and
        // plays no sound.
        byte result = buffer.readByte();
        if (result == 0) {
            SoundManager.play("audio/game/g_addchip.ogg");
            // 增加指导
            try {
                TaskSystemView.setSystem5();
            } catch (Exception e) {
            }
            activity.pourOk = true;
        }
    }

    // 大厅消息
    public void brokenSocket() {
        // Only this handler checks activity for null; with no activity a disconnect changes
        // nothing.
        if (activity != null) {
            activity.status = 4;
        }
    }

    public void clearPourResp(DataPacket in) {
        byte result = in.readByte();
        // The coin balance int follows the result byte only on success; on failure it is not read.
        if (result == 0) {
            activity.coins = in.readInt();
            activity.havepour = 0;
        }
    }

    public void connectSocket() {
        activity.connectSucc();
    }

    public void diceChat(DataPacket buffer) {
        String s = buffer.readContentString();
        EnterDiceParse.chatParse(activity, s);
        // Removing the pending 1547 message before re-posting it means a burst of chat packets
        // yields a single message, 250 ms after the last one.
        activity.myHandler.removeMessages(1547);
        activity.myHandler.sendEmptyMessageDelayed(1547, 250);
    }

    /** 摇色子进入房间的返回数据 */
    public void diceRoomLoginResult(DataPacket buffer) {
        String s = buffer.readContentString();
        // The new EnterDiceParse is not stored; it is only constructed with the activity and the
        // raw JSON text.
        new EnterDiceParse(activity, s);
    }

    /** 摇色子更新各个投注点的筹码数量 */
    public void diceUpdate(DataPacket buffer) {
        String jsonStr = buffer.readContentString();
        JSONObject jo;
        try {
            Log.e("test", "diceUpdate：" + jsonStr);
            jo = new JSONObject(jsonStr);
            // Missing keys fall back to 0, so an update that omits a field resets it instead of
            // keeping the old value.
            activity.number = jo.optInt("number", 0);
            activity.total = jo.optInt("total", 0);
            activity.allcoins = jo.optInt("allcoins", 0);
            activity.coins = jo.optLong("coins", 0);
            activity.havepour = jo.optInt("havepour", 0);

            String allPour = jo.optString("area");
            // If "area" is absent, optString returns "" and this constructor throws, skipping
            // every area and my_ assignment below; fields already set above keep their new values.
            JSONObject area = new JSONObject(allPour);
            // Area keys "1" to "5" and "8" to "20" each fill one static field; for example
            // {"1":500} sets three to 500 and every other area field to 0.
            DiceActivity.three = area.optInt("1", 0);
            DiceActivity.four = area.optInt("2", 0);
            DiceActivity.five = area.optInt("3", 0);
            DiceActivity.six = area.optInt("4", 0);
            DiceActivity.sevent = area.optInt("5", 0);
            DiceActivity.eight = area.optInt("8", 0);
            DiceActivity.nine = area.optInt("9", 0);
            DiceActivity.ten = area.optInt("10", 0);
            DiceActivity.eleven = area.optInt("11", 0);
            DiceActivity.twelve = area.optInt("12", 0);

            DiceActivity.thirteen = area.optInt("13", 0);
            DiceActivity.fourteen = area.optInt("14", 0);
            DiceActivity.fifteen = area.optInt("15", 0);
            DiceActivity.sixteen = area.optInt("16", 0);
            DiceActivity.seventeen = area.optInt("17", 0);
            DiceActivity.eighteen = area.optInt("18", 0);
            DiceActivity.nineteen = area.optInt("19", 0);
            DiceActivity.twenty = area.optInt("20", 0);

            String my_allPour = jo.optString("u_area");
            JSONObject i_area = new JSONObject(my_allPour);

            // Same key-to-field layout as above, read from "u_area" into the my_ fields.
            DiceActivity.my_three = i_area.optInt("1", 0);
            DiceActivity.my_four = i_area.optInt("2", 0);
            DiceActivity.my_five = i_area.optInt("3", 0);
            DiceActivity.my_six = i_area.optInt("4", 0);
            DiceActivity.my_sevent = i_area.optInt("5", 0);
            DiceActivity.my_eight = i_area.optInt("8", 0);
            DiceActivity.my_nine = i_area.optInt("9", 0);
            DiceActivity.my_ten = i_area.optInt("10", 0);
            DiceActivity.my_eleven = i_area.optInt("11", 0);
            DiceActivity.my_twelve = i_area.optInt("12", 0);

            DiceActivity.my_thirteen = i_area.optInt("13", 0);
            DiceActivity.my_fourteen = i_area.optInt("14", 0);
            DiceActivity.my_fifteen = i_area.optInt("15", 0);
            DiceActivity.my_sixteen = i_area.optInt("16", 0);
            DiceActivity.my_seventeen = i_area.optInt("17", 0);
            DiceActivity.my_eighteen = i_area.optInt("18", 0);
            DiceActivity.my_nineteen = i_area.optInt("19", 0);
            DiceActivity.my_twenty = i_area.optInt("20", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try block, so status becomes 5 even when the JSON failed to parse.
        activity.status = 5;
    }

    /** 将玩家踢出房间 */
    public void forceExit() {
        activity.status = 1546;
    }

    /**
     * 游戏结算
     * 
     * @param buffer
     */
    public void overResult(DataPacket buffer) {
        // Betting is closed before the result is parsed.
        activity.pourOk = false;
        String msg = buffer.readContentString();
        new EnterDiceParse(activity, msg, 3);
        SoundManager.play("audio/dice/pkwin.mp3");
    }

    /** 游戏开始 开始游戏 */
    public void startBetting() {
        activity.pourOk = true;
        // Each round start resets retime, the count fields and the static yidongweizhi fields to
        // the same fixed starting values.
        activity.retime = 20;
        activity.countDiceTiem = 1;
        DiceActivity.diceResultCountGold = 1;
        activity.status = 1;
        DiceActivity.yidongweizhi = 200;
        DiceActivity.yidongweizhi1 = 210;
        DiceActivity.yidongweizhi2 = 230;
        DiceActivity.yidongweizhi3 = 210;
        DiceActivity.yidongweizhi4 = 220;
        DiceActivity.yidongweizhi5 = 230;
        DiceActivity.yidongweizhi6 = 240;
        SoundManager.play("audio/dice/lottery_xz_start.ogg");
        SoundManager.play("audio/dice/dnc_start.mp3");
    }

    /** 游戏结束 停止投注 */
    public void stopBetting(DataPacket buffer) {
        activity.pourOk = false;
        activity.status = 2;
        // The binary payload must be read in exactly this order: int, int, byte, byte, int, 14
        // bytes in all.
        activity.number = buffer.readInt();
        activity.total = buffer.readInt();
        activity.firstPour = buffer.readByte();
        activity.secondPour = buffer.readByte();
        activity.allcoins = buffer.readInt();
    }
}
