/*
 * Routes each inbound packet to one handler inherited from WanrenReaderPro, chosen by the packet's
 * command id. The shared WanrenActivity is the only state, and those handlers update it. Ids that
 * no case matches are dropped without any effect.
 */
package com.belvavia.zjh.net.socket.wanren;

import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.net.share.WanrenCommand;

public class WanrenReader extends WanrenReaderPro implements WanrenCommand {

    /**
     * Holds the same activity that is passed to super; the parent's copy is private, so this
     * public field is the reference that other code can reach.
     */
    public WanrenActivity actBaseWanren;

    public WanrenReader(WanrenActivity actBase) {
        super(actBase);
        actBaseWanren = actBase;
    }

    /**
     * The command id is read before readBegin, and readBegin runs before any handler, so every
     * handler starts reading the payload from the beginning; startBetting and forceExit read
     * nothing.
     */
    public void handCMD(DataPacket packet) {
        int cmd = packet.getCmd();
        packet.readBegin();
        switch (cmd) {
            case SERVER_RESP_BETTING:
                // 开始投注和准备信息
                startBetting();
                break;
            case SERVER_RESP_UPDATE:
                // 刷新数据和广播
                wanrenUpdate(packet);
                break;
            case SERVER_RESP_DTOP:
                // 停止投注
                stopBetting(packet);
                break;
            case SERVER_RESP_RESULT:
                // 结算
                overResult(packet);
                break;
            case WANREN_EXIT_QIANGZHI:
                // 系统踢出房间
                forceExit();
                break;
            case SERVER_RESP_TCARD:
                // 开始发牌
                startCards(packet);
                break;
            // This id is matched as a literal 1570 rather than as a WanrenCommand constant.
            case 1570:
                // 万人场聊天
                wanrenChat(packet);
                break;
            case SERVER_RESP_APPLY_BANKER:
                // 申请上庄是否成功
                applyBanker(packet);
                break;
            case SERVER_RESP_CANCEL_BANKER:
                // 取消上庄是否成功
                cancelBanker(packet);
                break;
            case SERVER_RESP_BANKER_LIST:
                // 获取庄家列表
                bankerList(packet);
                break;
            case SERVER_RESP_IN_ROOM:
                // 登录房间是否成功
                wanrenRoomLoginResult(packet);
                break;
            case SERVER_RESP_POUR:
                // 投注回应
                bettingResp(packet);
                break;
            case SERVER_RESP_HISTORY_LIST:
                // 获取历史记录
                historyList(packet);
                break;
            // Unknown ids leave the packet unread and the activity untouched.
            default:
                break;
        }
    }

}
