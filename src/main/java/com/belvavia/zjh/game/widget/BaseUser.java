/*
 * Builds one seat's display group: seat background, avatar, nick, money, cards, ready mark, dealer
 * and all-in marks, a compare picker, a translation button, and slots for exchanged cards. The
 * constructor stores the seat manager and index, places the group from RoomPos tables indexed by
 * uIndex, and then calls init, which creates, adds and positions every child. Seat 4 gets its own
 * layout and is the only seat with an outChip label. The tool methods update toolInfo, the badge
 * image and sounds. When isSelf is true, they also decrement the player's tool stock in SelfInfo
 * and refresh the toolbar count.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.UserToolInfo;
import com.belvavia.zjh.game.SeatMgr;
import com.belvavia.zjh.game.TransMgr;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.sound.SoundManager;

import java.util.ArrayList;

abstract public class BaseUser extends UserGroup implements IClickListener {

    public PaintButton trans;
    public TransMgr transGif;
    public int uIndex;
    public UserCards cards;
    public UserToolInfo toolInfo = new UserToolInfo();
    // 头像
    protected IconSprite iconSprite;
    // 比牌选择
    protected PaintButton cmp_choose;
    // 头像 背景
    protected Sprite bg;
    // 准备
    protected Sprite ready;
    protected Sprite vipSprite;
    // 金额
    protected TextSprite money;
    // 昵称
    protected TextSprite nick;
    // 本次花费
    protected TextSprite outChip;
    // 庄家
    protected Sprite zhuang;
    // 全押
    protected Sprite allin;
    // 换牌
    protected ChangeCardGroup changes;
    // 比牌卡
    protected Sprite cmps;
    protected SeatMgr seatMgr;

    public BaseUser(SeatMgr seatMgr, int uIndex) {
        super(true);

        // Must be set before init, because init calls seatMgr.getRoom() to build the TransMgr.
        this.seatMgr = seatMgr;
        visiable = false;
        this.uIndex = uIndex;
        setPosition(RoomPos.seat_x[uIndex], RoomPos.seat_y[uIndex]);
        // Runs from the constructor, so a subclass that overrides init sees its own field
        // initialisers not yet applied.
        init();
    }

    /**
     * Writes the card image into the first of the group's children that has no bitmap yet; when
     * every slot already has one, nothing changes.
     */
    private void setChangeCardAsset(int value) {
        ArrayList<Sprite> list = (ArrayList<Sprite>) changes.getChildren();
        for (Sprite one : list) {
            if (one.getBitmap() == null) {
                one.setAsset(Card.getCardAsset(value));
                break;
            }
        }
    }

    /**
     * A player can be picked for comparison only while the seat is shown and canAction holds, and
     * only if the tool state allows it or the comparison is made by card.
     */
    public boolean canBeCmp(boolean isComByCard) {
        return visiable && canAction && (toolInfo.canBeCMP() || isComByCard);
    }

    public Bitmap getIconBmp() {
        return iconSprite.getBitmap();
    }

    public boolean getIsAllin() {
        return allin.visiable;
    }

    protected void init() {
        // For seats other than 4, outChip stays null, so later code checks it for null or tests
        // uIndex == 4 before using it.
        if (uIndex == 4) {
            bg = new Sprite("room/userselfseat.png", 210, 104);
            iconSprite = new IconSprite(uIndex, R.drawable.icon_load, 88, 88);
            outChip = new TextSprite(R.drawable.chip_bg, "chouma", 16, Color.WHITE);
        } else {
            bg = new Sprite("room/userseat.png");
            iconSprite = new IconSprite(uIndex, R.drawable.icon_load, 94, 88);
        }
        money = new TextSprite(R.drawable.text_bg, "money", 16, Color.WHITE);
        nick = new TextSprite("nick", 15, Color.WHITE);
        cards = new UserCards(uIndex);
        ready = new Sprite("room/prepare_user.png");
        cmp_choose = new PaintButton("room/cmp_choose.png");
        trans = new PaintButton(R.drawable.translate_10);
        changes = new ChangeCardGroup(false);
        cmps = new Sprite(-1);
        zhuang = new Sprite("room/game_zhuang.png");
        vipSprite = new Sprite(-1);
        allin = new Sprite("room/allin_text.png");
        transGif = new TransMgr(seatMgr.getRoom());

        addSprite(transGif);
        addSprite(bg);
        addSprite(iconSprite);
        addSprite(vipSprite);
        addSprite(nick);
        if (uIndex == 4)
            addSprite(outChip);
        addSprite(money);
        addSprite(cmp_choose);
        addSprite(cards);
        addSprite(ready);
        addSprite(changes);
        addSprite(cmps);
        addSprite(zhuang);
        addSprite(allin);
        addSprite(trans);

        trans.setPosition(RoomPos.user_card_change_x[uIndex],
                RoomPos.user_card_change_y[uIndex]);
        trans.visiable = false;
        changes.setPosition(RoomPos.user_card_change_x[uIndex],
                RoomPos.user_card_change_y[uIndex]);
        // Creates the three mini-card slots used by setChangeCardAsset; they must exist before any
        // change-card tool is shown.
        changes.initChild();
        cmp_choose.visiable = false;
        cmp_choose.setClickListener(this);
        iconSprite.setClickListener(this);

        if (uIndex == 4) {
            nick.setPosition(RoomPos.self_nick_x, RoomPos.self_nick_y);
            money.setPosition(RoomPos.self_money_x,
                    RoomPos.self_money_y);
            outChip.setPosition(RoomPos.self_chip_x,
                    RoomPos.self_chip_y);
            iconSprite.setPosition(RoomPos.self_icon_x,
                    RoomPos.self_icon_y);
            vipSprite.setPosition(RoomPos.self_icon_x - 3,
                    RoomPos.self_icon_y - 3);
            cmp_choose.setPosition(RoomPos.self_icon_x,
                    RoomPos.self_icon_y);
        } else {
            nick.setPosition(RoomPos.user_nick_x, RoomPos.user_nick_y);
            money.setPosition(RoomPos.user_money_x,
                    RoomPos.user_money_y);
            iconSprite.setPosition(RoomPos.user_icon_x,
                    RoomPos.user_icon_y);
            vipSprite.setPosition(RoomPos.user_icon_x - 3,
                    RoomPos.user_icon_y - 3);
            cmp_choose.setPosition(RoomPos.user_icon_x,
                    RoomPos.user_icon_y);
        }
        cards.setPosition(RoomPos.deal_x[uIndex],
                RoomPos.deal_y[uIndex]);
        cards.init();
        allin.setPosition(RoomPos.allin_x[uIndex],
                RoomPos.allin_y[uIndex]);
        ready.setPosition(RoomPos.ready_x[uIndex],
                RoomPos.ready_y[uIndex] + 20);

        allin.visiable = false;
        ready.visiable = false;
        vipSprite.visiable = false;

        zhuang.setPosition(RoomPos.user_zhuang_x[uIndex],
                RoomPos.user_zhuang_y[uIndex]);
        changes.setPosition(RoomPos.user_card_change_x[uIndex],
                RoomPos.user_card_change_y[uIndex]);
        cmps.setPosition(RoomPos.user_tool_cmp_x[uIndex],
                RoomPos.user_tool_cmp_y[uIndex]);
    }

    public boolean isSelf() {
        return false;
    }

    /**
     * Clears only the active no-compare flag; usedCMPNO stays set, and setDrableId(-1) is passed
     * to the badge sprite.
     */
    public void jinbiOver() {
        SoundManager.play("audio/game/chest_tip.ogg");
        toolInfo.useCMPNO = false;
        cmps.setDrableId(-1);
    }

    public void setReady(boolean ready) {
        this.ready.visiable = ready;
    }

    public void setTrans(int type) {
        // Together the two length checks allow only 0 <= type < TRANS_TING_ASSETS.length, so the
        // array index is valid. An out-of-range type, a tool room or room type 41 or 42 leaves the
        // button unchanged.
        if (type >= 0 && !seatMgr.getRoom().isTool()
                && type <= ResConst.TRANS_TING_ASSETS.length
                && type != ResConst.TRANS_TING_ASSETS.length
                && ActGameLand.roomType != 41
                && ActGameLand.roomType != 42) {
            if (vip <= 0) {
                vipSprite.visiable = false;
            }
            trans.setDrableId(ResConst.TRANS_TING_ASSETS[type], 89, 57);
            trans.visiable = true;
        }
    }

    public void setZhuang(boolean yes) {
        zhuang.visiable = yes;
    }

    public void showCmp(boolean yes) {
        cmp_choose.visiable = yes;
    }

    public void showUserSelf(boolean yes) {
        iconSprite.visiable = yes;
        bg.visiable = yes;
        nick.visiable = yes;
        money.visiable = yes;
        if (outChip != null)
            outChip.visiable = yes;
        // The VIP badge follows the yes flag only when vip is positive; otherwise it stays hidden.
        if (vip <= 0) {
            vipSprite.visiable = false;
        } else {
            vipSprite.visiable = yes;
        }
        // In tool rooms the translation button stays hidden even when the seat is shown.
        if (seatMgr.getRoom().isTool()) {
            trans.visiable = false;
        } else {
            trans.visiable = yes;
        }
    }

    public void toolCMP6() {
        toolInfo.usedCMP6 = true;
        cmps.setAsset("room/tools/card_cmp_6.png");
        SoundManager.play(sex == 0 ? "audio/game/tool_m_5.ogg" : "audio/game/tool_f_5.ogg");
        if (isSelf()) {
            SelfInfo.instance().addToolNum(5, -1);
            seatMgr.getRoom().manager.table.tools.setToolNumber();
        }
    }

    /**
     * For the local player this finds the first of the three cards whose value equals
     * changes.lastValue, shows that old card in a change slot, and replaces it with the new value.
     * For example, with cards 0x12, 0x2D, 0x3A and lastValue 0x2D, index 1 is chosen and its old
     * value 0x2D goes to the slot. If no card matches, the hand is unchanged but the stock is
     * still decremented. For other players only the new card is shown in a slot.
     */
    public void toolChange(int card) {
        SoundManager.play(sex == 0 ? "audio/game/tool_m_change.ogg" : "audio/game/tool_f_change.ogg");
        if (isSelf()) {
            int index = -1;
            if (cards.getCard(0).getCardValue() == changes.lastValue) {
                index = 0;
            } else if (cards.getCard(1).getCardValue() == changes.lastValue) {
                index = 1;
            } else if (cards.getCard(2).getCardValue() == changes.lastValue) {
                index = 2;
            }
            if (index >= 0) {
                setChangeCardAsset(cards.getCard(index).getCardValue());
                cards.getCard(index).setCardValue(card);
            }

            SelfInfo.instance().addToolNum(1, -1);
            seatMgr.getRoom().manager.table.tools.setToolNumber();
        } else {
            setChangeCardAsset(card);
        }
    }

    public void toolNoCMP() {
        SoundManager.play(sex == 0 ? "audio/game/tool_m_no.ogg" : "audio/game/tool_f_no.ogg");
        // Sets both the lifetime flag and the active flag; jinbiOver later clears only the active
        // one.
        toolInfo.usedCMPNO = true;
        toolInfo.useCMPNO = true;
        cmps.setAsset("room/tools/card_cmp_no.png");
        if (isSelf()) {
            SelfInfo.instance().addToolNum(3, -1);
            seatMgr.getRoom().manager.table.tools.setToolNumber();
        }
    }

}
