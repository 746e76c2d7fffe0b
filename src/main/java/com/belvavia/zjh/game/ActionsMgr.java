/*
 * Builds and drives the player's action bar for a card round: a ready button, a room-change
 * button, six action buttons and a pop-up of five chip buttons, all reporting clicks back to this
 * group. onCLick tells buttons apart by their asset string and turns each click into a call on
 * land.event, after which the matching state method enables or disables buttons. Turn flow runs
 * through setActionStatus, which hides the ready button via setGameStart and then enables either
 * the normal or the all-in button set. endAction clears the player's inAction flag, which also
 * stops the one-second auto-follow timer in checkAction. joinRoom must run before the add pop-up
 * is opened or a chip is clicked, since the chip buttons are created there from the room's bpour
 * and tpour.
 */
package com.belvavia.zjh.game;

import com.tortator.surface.BaseRenender;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.game.data.ChipData;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.Self;
import com.belvavia.zjh.game.widget.User;

public class ActionsMgr extends Group implements IClickListener {
    private ActGameLand land;
    private PaintButton readyButton, changeButton;
    private SurfacePop addsPop;
    private PaintButton chipButton1, chipButton2, chipButton3, chipButton4,
            chipButton5;
    public PaintButton atnFollow, atnAdd, atnLook, atnGiveUp, atnCmp, atnAllin;
    // 自动跟注计时
    private float elapsed = 0;
    /**
     * Seconds of in-turn time that checkAction accumulates in elapsed before it follows
     * automatically.
     */
    private float autoFollowInterval = 1f;

    /**
     * Maps chip slot 1 to 5 to an image: slot 1 comes from bpour and slot 5 from tpour, while
     * slots 4, 3 and 2 pass tpour to ChipData with offsets -1, -2 and -3; any other index yields
     * null.
     */
    private String chipAssetAt(int i) {
        int bpour = land.bpour;
        int tpour = land.tpour;
        switch (i) {
            case 1:
                return ChipData.getChipRes(bpour);
            case 5:
                return ChipData.getChipRes(tpour);
            case 4:
                return ChipData.getChipRes(tpour, -1);
            case 3:
                return ChipData.getChipRes(tpour, -2);
            case 2:
                return ChipData.getChipRes(tpour, -3);
            default:
                break;
        }
        return null;

    }

    public ActionsMgr(ActGameLand land) {
        super(true);
        this.land = land;
        readyButton = new PaintButton("room/button_ready_n.png");
        changeButton = new PaintButton("room/action_change.png");
        atnFollow = new PaintButton("room/action_follow.png");
        atnAdd = new PaintButton("room/action_add.png");
        atnLook = new PaintButton("room/action_look.png");
        atnGiveUp = new PaintButton("room/action_giveup.png");
        atnCmp = new PaintButton("room/action_cmp.png");
        atnAllin = new PaintButton("room/action_allin.png");
        addsPop = new SurfacePop("room/adds_bg.png", true);

        // changeButton is only attached outside match rooms, though it still gets a listener below
        // and showReady still toggles it.
        addSprite(readyButton);
        if (!land.isMatch()) {
            addSprite(changeButton);
        }

        addSprite(atnAdd);
        addSprite(atnCmp);
        addSprite(atnFollow);
        addSprite(atnGiveUp);
        addSprite(atnLook);
        addSprite(addsPop);

        final float ay = RoomPos.ACTIONS_Y + BaseRenender.dY;
        // The all-in button is only attached and listened to outside private rooms, yet showAction
        // still toggles its visibility in every room.
        if (!land.isPrivate()) {
            addSprite(atnAllin);
            atnAllin.setPosition(RoomPos.ACTION_ALLIN_X, ay);
            atnAllin.setClickListener(this);
        }

        atnAdd.setPosition(RoomPos.ACTION_ADD_X, ay);
        atnLook.setPosition(RoomPos.ACTION_LOOK_X, ay);
        atnGiveUp.setPosition(RoomPos.ACTION_GU_X, ay);
        atnCmp.setPosition(RoomPos.ACTION_CMP_X, ay);
        atnFollow.setPosition(RoomPos.ACTION_FOLLOW_X, ay);
        addsPop.setPosition(RoomPos.ADD_ACTION_S_X, RoomPos.ADD_ACTION_S_Y - 20);

        readyButton.setClickListener(this);
        changeButton.setClickListener(this);
        atnAdd.setClickListener(this);
        atnCmp.setClickListener(this);
        atnFollow.setClickListener(this);
        atnGiveUp.setClickListener(this);
        atnLook.setClickListener(this);
        // Starts with the action buttons hidden and the ready button shown but disabled, in its
        // lower row.
        showAction(false);
        showReady(true, false);

        addsPop.visiable = false;
    }

    /** 跟注并结束行动 **/
    private void updateSizeFromBitmap() {
        // Follows the current bet and closes the turn; both the follow button and the auto-follow
        // timer come through here.
        land.event.chipIFollow();
        endAction();
    }

    private void addChip(String asset) {

        setAddsVisiable(false);// 加注弹出层不可见

        final Self self = land.manager.seats.getSelf();
        // The chip's value comes from its asset and doubles once the cards have been looked at, so
        // a chip worth 50 sends 100. The bet is only sent when canFollow accepts that amount, but
        // the pop-up closes and the turn ends either way.
        int money = ChipData.getChipMoney(asset);
        if (self.cards.isLook()) {// 如果是看牌，则加注加倍
            money *= 2;
        }
        if (self.canFollow(money)) {
            land.event.chipAdd(money);
        }
        addsPop.visiable = false;// 加注弹出按钮不可见
        endAction();// 动作结束
    }

    private void layoutReady(boolean normal) {
        // Ready is shifted left by 100, or by 50 in room types 41 and 42, and both buttons move 60
        // right in match rooms; a match room of type 41 thus puts ready at ACTION_READY_X + 10.
        // normal picks ACTION_READY_Y, otherwise the lower ACTION_READY_DOWN_Y row.
        int x = 100;
        int mathDistance = 0;
        if (land.isMatch()) {
            mathDistance = 60;
        }
        if (normal) {
            readyButton.setPosition(RoomPos.ACTION_READY_X + mathDistance - ((ActGameLand.roomType == 41 || ActGameLand.roomType == 42) ? 50 : x),
                    RoomPos.ACTION_READY_Y);
            changeButton.setPosition(RoomPos.ACTION_CHANGE_X + mathDistance + 30,
                    RoomPos.ACTION_READY_Y);
        } else {
            readyButton.setPosition(RoomPos.ACTION_READY_X + mathDistance - ((ActGameLand.roomType == 41 || ActGameLand.roomType == 42) ? 50 : x),
                    RoomPos.ACTION_READY_DOWN_Y);
            changeButton.setPosition(RoomPos.ACTION_CHANGE_X + mathDistance + 30,
                    RoomPos.ACTION_READY_DOWN_Y);
        }
    }

    public void showReady(boolean ready, boolean enable) {
        // Ready and change share one visibility flag; enable both unlocks ready and picks its row
        // through layoutReady, and the action buttons are always set to the opposite of ready.
        readyButton.visiable = ready;
        changeButton.visiable = ready;
        readyButton.setDisable(!enable);
        layoutReady(enable);
        showAction(!ready);// 显示准备按钮时隐藏行为
    }

    public void setLookBtn() {
        final Self self = land.manager.seats.getSelf();
        // Look is enabled only after the configured round, so can_look_round 2 needs currTurn 3,
        // and only while the card state is not 1, the state the look click sets.
        if (land.currTurn > land.can_look_round
                && self.cards.state != 1) {
            atnLook.setDisable(false);
        } else {
            atnLook.setDisable(true);
        }
    }

    protected void setAddsVisiable(boolean value) {
        addsPop.visiable = value;
        // Each chip button is disabled once currMoney reaches its value, the same test inAction
        // applies to atnAdd with tpour; with currMoney 200, a 200 chip is disabled and a 500 chip
        // stays enabled.
        if (value) {

            int asset1 = ChipData.getChipMoney(chipButton1.getAsset());
            int asset2 = ChipData.getChipMoney(chipButton2.getAsset());
            int asset3 = ChipData.getChipMoney(chipButton3.getAsset());
            int asset4 = ChipData.getChipMoney(chipButton4.getAsset());
            int asset5 = ChipData.getChipMoney(chipButton5.getAsset());
            chipButton1.setDisable(land.currMoney >= asset1);
            chipButton2.setDisable(land.currMoney >= asset2);
            chipButton3.setDisable(land.currMoney >= asset3);
            chipButton4.setDisable(land.currMoney >= asset4);
            chipButton5.setDisable(land.currMoney >= asset5);
        }
    }

    /** 显示动作 **/
    public void showAction(boolean value) {
        atnAllin.visiable = value;
        atnFollow.visiable = value;
        atnAdd.visiable = value;
        atnLook.visiable = value;
        atnGiveUp.visiable = value;
        atnCmp.visiable = value;
    }

    public void inAction() {
        // All-in needs both the room flag canAllIn above zero and the seat manager's canAllin
        // check.
        if (land.canAllIn > 0) {
            atnAllin.setDisable(!land.manager.seats.canAllin());
        } else {
            atnAllin.setDisable(true);
        }

        atnFollow.setDisable(false);
        atnAdd.setDisable(land.currMoney >= land.tpour);

        setLookBtn();
        // Compare unlocks once the table's turn count reaches land.compare.
        boolean overComp = land.manager.table.getCurrTurn() >= land.compare;
        atnCmp.setDisable(!overComp);// 可以开干
        atnGiveUp.setDisable(false);
    }

    public void actionOver(boolean isCG) {
        // isCG is not read; the bar always returns to the waiting state.
        showAction(false);
        showReady(true, false);
    }

    public void allInAction() {// allin 事件

        // While an all-in is pending, only all-in, give-up and look (by its usual rule) can be
        // enabled.
        atnAllin.setDisable(false);
        atnFollow.setDisable(true);
        atnAdd.setDisable(true);

        setLookBtn();
        atnCmp.setDisable(true);// 不可以开干
        atnGiveUp.setDisable(false);// 可以弃牌
    }

    public void endAction() {
        // Clearing inAction stops checkAction's timer; every button except look and give-up is
        // disabled.
        final Self self = land.manager.seats.getSelf();
        self.inAction = false;
        atnAllin.setDisable(true);
        atnFollow.setDisable(true);
        atnAdd.setDisable(true);
        setLookBtn();
        atnCmp.setDisable(true);// 不可以开干
        atnGiveUp.setDisable(false);// 可以弃牌
    }

    /**
     * @description 发牌动画跑完
     */
    public void setDealEnd(boolean animt_over) {
        // A player who cannot act is sent back to the waiting state even if the actions were just
        // shown.
        if (animt_over) {// 显示动作
            showAction(animt_over);
        }
        if (!land.manager.seats.getSelf().canAction) {
            actionOver(false);// 隐藏行为,显示准备按钮
        }
    }

    public void setGameStart(boolean game_start) {// 游戏开始后通知,不显示准备
        if (game_start) {// 隐藏准备按钮
            showReady(false, false);
        } else {
            showReady(true, false);
        }

        // endAction runs last in both branches, so callers that want buttons enabled must set them
        // afterwards.
        endAction();
    }

    public void setActionStatus(boolean starting, int seat, int money) {
        // Nothing happens unless starting is true.
        if (starting) {
            final User self = land.manager.seats.getSelf();
            // For the player's own seat, money of zero or more selects the all-in set and a
            // negative value the normal set; these run after setGameStart because its endAction
            // would otherwise leave them disabled. Other seats only hide the ready button, and
            // only while the player can still act.
            if (self.seat == seat) {
                land.manager.actions.setGameStart(starting);// 隐藏准备,显示动作
                if (money >= 0) {
                    land.manager.actions.allInAction();
                } else {
                    land.manager.actions.inAction();
                }
            } else {
                if (self.canAction) {
                    land.manager.actions.setGameStart(starting);// 隐藏准备
                }
            }
        }
    }

    public void checkAction(float delta) {// 自动跟注
        final Self self = land.manager.seats.getSelf();
        // Time only accumulates during the player's own non-all-in turn; each time it passes one
        // second it restarts from zero and tries an auto follow.
        if (self.inAction & !self.inAllIn) {
            elapsed += delta;
            if (elapsed > autoFollowInterval) {
                elapsed = 0f;

                autofollowAction();// 提交自动跟注
            }
        }
    }

    /** 提交自动跟注 **/
    public void autofollowAction() {// 自动跟注可以跟注，并且不处于allin状态
        // Follows only if the player is in the game, acting, not all-in and allowed to act;
        // following ends the turn, so the timer stays idle until the next turn.
        final Self self = land.manager.seats.getSelf();
        boolean isAutoSelf = self.inGame & self.inAction;
        if (isAutoSelf & !self.inAllIn) {
            if (self.canAction) {
                updateSizeFromBitmap();
            }
        }

    }

    public void clickReady() {
        // Ready is only sent when the player can cover land.multipy; the button is then greyed and
        // dropped to the lower row.
        if (land.manager.seats.getSelf().canFollow(land.multipy)) {// 设置准备按钮置灰
            readyButton.setDisable(true);
            layoutReady(false);
            land.event.sendReady();
        }
    }

    /**
     * Every click first runs setAutoReady and closes any compare choice, then the clicked asset is
     * matched in order against each button's asset, so the first button sharing an asset wins.
     * Chip buttons are checked last and are null until joinRoom has run.
     */
    @Override
    public void onCLick(Sprite sprite) {
        land.setAutoReady();
        land.manager.seats.dismissCmp();
        final String asset = sprite.getAsset();
        if (readyButton.getAsset().equals(asset)) {
            clickReady();
        } else if (changeButton.getAsset().equals(asset)) {
            // Skipped in match rooms; otherwise ready is disabled while the room changes.
            if (!land.isMatch()) {// 比赛场 不可更换房间
                land.event.changeRoom();
                readyButton.setDisable(true);
            }
        } else if (atnFollow.getAsset().equals(asset)) {
            updateSizeFromBitmap();
        } else if (atnAdd.getAsset().equals(asset)) {
            setAddsVisiable(true);
        } else if (atnCmp.getAsset().equals(asset)) {
            // Resets the table's robot and opens seat selection; no compare is sent here.
            land.manager.table.robot.reset();
            land.manager.seats.showCmp();
        } else if (atnGiveUp.getAsset().equals(asset)) {
            atnGiveUp.setDisable(true);
            land.event.giveUp();
        } else if (atnLook.getAsset().equals(asset)) {
            // Card state 1 keeps setLookBtn from re-enabling look and makes later raises in
            // addChip double.
            land.event.cardLook();
            atnLook.setDisable(true);
            land.manager.seats.getSelf().cards
                    .setCardState(1);
        } else if (atnAllin.getAsset().equals(asset)) {
            // All-in is sent and the turn closed at once, with no pop-up.
            land.event.allIn();
            endAction();
        } else if (chipButton1.getAsset().equals(asset)) {
            addChip(chipButton1.getAsset());
        } else if (chipButton2.getAsset().equals(asset)) {
            addChip(chipButton2.getAsset());
        } else if (chipButton3.getAsset().equals(asset)) {
            addChip(chipButton3.getAsset());
        } else if (chipButton4.getAsset().equals(asset)) {
            addChip(chipButton4.getAsset());
        } else if (chipButton5.getAsset().equals(asset)) {
            addChip(chipButton5.getAsset());
        }
    }

    public void joinRoom(boolean multiMatch) {
        // multiMatch decides whether ready starts enabled and in its upper row.
        showReady(true, multiMatch);// 显示准备按钮
        addsPop.visiable = false;// 加注弹出层不可见
        // Old chip buttons are removed and five new ones made from the current bpour and tpour,
        // placed 20 pixels right of their slot positions at y 15 and wired to this listener.
        addsPop.clear();
        chipButton1 = new PaintButton(chipAssetAt(1));
        chipButton2 = new PaintButton(chipAssetAt(2));
        chipButton3 = new PaintButton(chipAssetAt(3));
        chipButton4 = new PaintButton(chipAssetAt(4));
        chipButton5 = new PaintButton(chipAssetAt(5));

        addsPop.addSprite(chipButton1);
        addsPop.addSprite(chipButton2);
        addsPop.addSprite(chipButton3);
        addsPop.addSprite(chipButton4);
        addsPop.addSprite(chipButton5);
        chipButton1.setPosition(RoomPos.ADD_ACTION_1 + 20, 15);
        chipButton2.setPosition(RoomPos.ADD_ACTION_2 + 20, 15);
        chipButton3.setPosition(RoomPos.ADD_ACTION_3 + 20, 15);
        chipButton4.setPosition(RoomPos.ADD_ACTION_4 + 20, 15);
        chipButton5.setPosition(RoomPos.ADD_ACTION_5 + 20, 15);

        chipButton1.setClickListener(this);
        chipButton2.setClickListener(this);
        chipButton3.setClickListener(this);
        chipButton4.setClickListener(this);
        chipButton5.setClickListener(this);
    }

}
