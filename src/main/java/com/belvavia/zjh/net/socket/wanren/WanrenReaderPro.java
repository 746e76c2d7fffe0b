/*
 * Applies server replies to the shared WanrenActivity. Most handlers read one string payload and
 * hand it to an EnterWanrenParse method that fills the activity. They then set status, pourOk,
 * isApply or msg, play a sound, or post a numbered message to activity.myHandler so the screen
 * reacts after parsing. Each payload read assumes readBegin was already called, as
 * WanrenReader.handCMD does.
 */
package com.belvavia.zjh.net.socket.wanren;

import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.entity.EnterWanrenParse;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.task.TaskSystemView;

public class WanrenReaderPro {

    public static final String TAG = WanrenReaderPro.class.getSimpleName();
    /**
     * Set once in the constructor; only brokenSocket checks it for null.
     */
    private WanrenActivity activity;

    public WanrenReaderPro(WanrenActivity actBase) {
        activity = actBase;
    }

    /**
     * Message 9 is posted only after parsing, so its handler sees the filled history.
     */
    public void historyList(DataPacket packet) {
        String msg = packet.readContentString();
        EnterWanrenParse.HistroyListParse(activity, msg);
        activity.myHandler.sendEmptyMessage(9);
    }


    /**
     * Only a reply of 0 is acted on; any other code leaves pourOk unchanged and plays no sound.
     * Whatever setSystem5 throws is discarded, so pourOk is still set to true.
     */
    public void bettingResp(DataPacket packet) {
        int resp = packet.readByte();
        if (resp == 0) // 投注成功
        {
            SoundManager.play("audio/game/g_addchip.ogg");
            try {
                TaskSystemView.setSystem5();
            } catch (Exception e) {

            }
            activity.pourOk = true;
        }
    }

    public void wanrenRoomLoginResult(DataPacket packet) {
        String msg = packet.readContentString();
        EnterWanrenParse.LoginParse(activity, msg);
    }

    /**
     * Bets are closed (pourOk false) before the deal is parsed.
     */
    public void startCards(DataPacket packet) {
        activity.pourOk = false;
        String msg = packet.readContentString();
        EnterWanrenParse.TcardsParse(activity, msg);
        // status follows the round: 1 betting, 2 update, 3 stop, 0 dealing, 4 result, 5
        // disconnect, 1546 forced exit.
        activity.status = 0;
        SoundManager.play("audio/wanren/wanren_start.ogg");
    }

    /**
     * Reads no payload; only the status changes.
     */
    public void forceExit() {
        activity.status = 1546;
    }

    public void overResult(DataPacket packet) {
        String msg = packet.readContentString();
        EnterWanrenParse.ResultParse(activity, msg);
        activity.status = 4;
        SoundManager.play("audio/wanren/wanren_jiesuan.ogg");
    }

    // 停止投注
    public void stopBetting(DataPacket packet) {
        activity.pourOk = false;
        String msg = packet.readContentString();
        EnterWanrenParse.MaidingParse(activity, msg);
        activity.status = 3;
    }

    // 投注开始和准备开始发牌
    public void startBetting() {
        activity.pourOk = true;
        activity.status = 1;
        // The countdown value is reset to 26 at the start of every betting phase.
        activity.retime = 26;// 开始投注
        SoundManager.play("audio/dice/lottery_xz_start.ogg");
    }

    public void wanrenUpdate(DataPacket packet) {
        String msg = packet.readContentString();
        EnterWanrenParse.UpdateParse(activity, msg);
        activity.status = 2;
    }

    /**
     * Removing any pending message 10 before posting a new one collapses a burst: chat packets at
     * 0, 100 and 200 ms yield a single message 10 at about 450 ms.
     */
    public void wanrenChat(DataPacket packet) {
        String msg = packet.readContentString();
        EnterWanrenParse.chatParse(activity, msg);
        activity.myHandler.removeMessages(10);
        activity.myHandler.sendEmptyMessageDelayed(10,
                250);
    }

    // 申请上庄是否成功
    public void applyBanker(DataPacket packet) {
        int result = packet.readByte();// 0 申请上庄成功 1 已经在庄家列表 2
        // 上庄队列已满 5
        // 当前已是庄家 6 金币不足
        if (result == 0) {
            activity.isApply = true;
            activity.msg = "申请上庄成功！";
        } else if (result == 1) {
            activity.isApply = true;
            activity.msg = "您已经在庄家列表！";
        } else if (result == 2) {
            activity.isApply = false;
            activity.msg = "上庄队列已满，请稍后再试！";
        } else if (result == 5) {
            activity.isApply = true;
            activity.msg = "您当前已是庄家！";
        } else if (result == 6) {
            activity.isApply = false;
            activity.msg = "您的金币不足，上庄失败！";
        }
        activity.myHandler.sendEmptyMessage(6);
    }

    // 取消上庄是否成功
    public void cancelBanker(DataPacket packet) {
        // A non-zero result changes nothing but still posts message 7. banker must be non-null
        // when the result is 0, because its uid is compared with the player's own uid to pick the
        // message.
        int result = packet.readByte();// 0 取消上庄成功
        if (result == 0) {
            activity.isApply = false;
            if (activity.banker.getUid() == SelfInfo.instance().getUID())
                activity.msg = "取消上庄成功，下一局您将自动下庄！";
            else
                activity.msg = "取消上庄成功！";
        }

        activity.myHandler.sendEmptyMessage(7);
    }

    // 获取庄家列表
    public void bankerList(DataPacket packet) {
        String msg = packet.readContentString();
        EnterWanrenParse.BankerListParse(activity, msg);
        activity.myHandler.sendEmptyMessage(8);
    }

    public void connectSocket() {
    }

    // 断开连接
    public void brokenSocket() {
        if (activity != null) {
            activity.status = 5;
        }
    }
}
