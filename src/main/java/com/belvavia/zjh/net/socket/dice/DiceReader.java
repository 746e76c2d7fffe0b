/*
 * Routes each incoming dice-room packet by its command code to the matching handler inherited from
 * DiceReaderPro, and those handlers update the DiceActivity. The socket layer calls handCMD once
 * per received packet.
 */
package com.belvavia.zjh.net.socket.dice;

import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.net.share.DiceCommand;

/**
 * 摇色子读消息类：摇色子中收到的消息
 * 
 * @see DiceReaderPro
 */
public class DiceReader extends DiceReaderPro implements DiceCommand {
    public static final String TAG = DiceReader.class.getSimpleName();
    DiceActivity activity;

    public DiceReader(DiceActivity diceActivity) {
        super(diceActivity);
        activity = diceActivity;
    }

    public void handCMD(DataPacket packet) {
        int cmd = packet.getCmd();
        // The read cursor is set up here once, before dispatch, so every handler reads its payload
        // from the start; the betting-start and forced-exit cases read no payload at all.
        packet.readBegin();
        switch (cmd) {
            case SERVER_RESP_IN_ROOM: // 摇色子进入房间的返回数据
                diceRoomLoginResult(packet);
                break;
            case SERVER_RESP_BETTING:
                startBetting();
                break;
            case SERVER_RESP_POUR:
                bettingResp(packet);
                break;
            case SERVER_RESP_UPDATE:
                diceUpdate(packet);
                break;
            case DICE_EXIT_QIANGZHI:
                forceExit();
                break;
            case SERVER_RESP_DTOP:
                stopBetting(packet);
                break;
            case SERVER_RESP_DICE_CLEAR:
                clearPourResp(packet);
                break;
            case SERVER_RESP_RESULT:
                overResult(packet);
                break;
            case DICE_CHAT:
                diceChat(packet);
                break;
            // Unrecognised command codes are dropped without reading their payload.
            default:
                break;
        }
    }

}
