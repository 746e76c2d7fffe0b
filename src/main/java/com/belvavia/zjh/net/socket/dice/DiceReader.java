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

    /**
     * Routes one incoming packet by command code. readBegin is called once before dispatch, and
     * the handlers then read body fields in order from there.
     */
    public void handCMD(DataPacket packet) {
        int cmd = packet.getCmd();
        packet.readBegin();
        // 50689, 50690 and 50691 are 0xC601 to 0xC603, the replies to the 0x601 enter-room, 0x602
        // pour and 0x603 clear requests. Unknown codes are dropped.
        switch (cmd) {
            case 50689: // 摇色子进入房间的返回数据
                diceRoomLoginResult(packet);
                break;
            case 1541:
                startBetting();
                break;
            case 50690:
                bettingResp(packet);
                break;
            case 1542:
                diceUpdate(packet);
                break;
            case 1546:
                forceExit();
                break;
            case 1543:
                stopBetting(packet);
                break;
            case 50691:
                clearPourResp(packet);
                break;
            case 1544:
                overResult(packet);
                break;
            case 1547:
                diceChat(packet);
                break;
            default:
                break;
        }
    }

}
