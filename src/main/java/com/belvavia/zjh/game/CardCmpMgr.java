/*
 * Plays the on-screen card comparison between two players and then hands play on. startCompare
 * records the winner seat, both users and the next user, lays three card backs for each at their
 * seats, slides them to the compare spots and makes the group visible. drawFrame then runs a
 * timeline on elapsed: after DEAL_TIME the backdrop, avatars and names appear, a five-frame flash
 * loops until FLASH_TIME, then the loser's cards are marked and all cards move back, and after
 * FLASH_TIME + DEAL_TIME the group hides itself. On the first hidden frame after that, cmpPending
 * triggers the next user's turn and both users' compare results.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;
import android.graphics.Color;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.Card;
import com.belvavia.zjh.game.widget.TextSprite;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.sound.SoundManager;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class CardCmpMgr extends Group {
    /**
     * Timeline in seconds of elapsed: up to 0.45 only the cards move, 0.45 to 2 the flash plays,
     * after 2 the loser is marked, after 2.45 the view closes.
     */
    public static final float FLASH_TIME = 2f;
    public static float DEAL_TIME = .45f;
    private float idleTime, elapsed;
    /** 比牌结束后待处理胜负与下一个行动 **/
    private boolean cmpPending;
    private ManagerSurface manager;

    /**
     * Three Card sprites per side, created once and reused by every compare; as children of the
     * group they are drawn by super.drawFrame.
     */
    private ArrayList cardsOne, cardsTwo;
    /** 爆炸光效 **/
    private Sprite flashSprite;
    /**
     * Backdrop, avatars and names are not children of the group; drawFrame draws them itself, only
     * after DEAL_TIME.
     */
    private Sprite cmpBg, avatarOne, avatarTwo;
    private TextSprite nameOne, nameTwo;
    private User userOne, userTwo, nextUser;
    private int winnerSeat;

    public CardCmpMgr(ManagerSurface m) {
        super(false);
        this.manager = m;
        cardsOne = new ArrayList();
        cardsTwo = new ArrayList();
        visiable = false;
        flashSprite = new Sprite(-1);
        flashSprite.setPosition(RoomPos.flash_x_y[0], RoomPos.flash_x_y[1]);

        for (int i = 0; i < 3; i++) {
            Card card = new Card(-1);
            cardsOne.add(card);
            card = new Card(-1);
            cardsTwo.add(card);
            addSprite((Card) cardsOne.get(i));
            addSprite((Card) cardsTwo.get(i));
        }
        cmpBg = new Sprite("room/anim/cmp_vs_bg.png");
        cmpBg.setPosition(RoomPos.cmp_bg_x_y[0], RoomPos.cmp_bg_x_y[1]);
        avatarOne = new Sprite(-1);
        avatarTwo = new Sprite(-1);
        nameOne = new TextSprite("", 18, Color.WHITE);
        nameTwo = new TextSprite("", 18, Color.WHITE);
        avatarOne.setPosition(RoomPos.cmp_bg_x_y[0] + 56, RoomPos.cmp_bg_x_y[1] + 30);
        nameOne.setPosition(RoomPos.cmp_bg_x_y[0] + 56, RoomPos.cmp_bg_x_y[1] + 135);
        avatarTwo.setPosition(RoomPos.cmp_bg_x_y[0] + 404, RoomPos.cmp_bg_x_y[1] + 30);
        nameTwo.setPosition(RoomPos.cmp_bg_x_y[0] + 404, RoomPos.cmp_bg_x_y[1] + 135);
    }

    /**
     * Sets the sex-based default first (sex 0 gets the male drawable), then fetches the web icon
     * only for icon names longer than four characters; exceptions are printed and the default set
     * beforehand is not undone here.
     */
    private static void loadAvatar(Sprite s, User user) {
        int res = user.sex == 0 ? R.drawable.del_avt_m
                : R.drawable.del_avt_f;
        s.setDrableId(res);
        try {
            if (user.icon != null && user.icon.length() > 4) {
                String iconPath = FileUtils.getIconPath(user.icon);

                WebTextView.getNetImage(
                        HttpConfig.WEB_ADDR + HttpConfig.iconPre + user.icon,
                        new File(iconPath), s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealCards(final User user, final boolean isOne) {
        // Places a side's three cards instantly at the seat plus its deal offset, spaced
        // deal_delta_self_x apart for the player and deal_delta_user_x for others, so card 2 sits
        // two spacings right of card 0.
        int x = RoomPos.seat_x[user.uIndex] + RoomPos.deal_x[user.uIndex];
        int y = RoomPos.seat_y[user.uIndex] + RoomPos.deal_y[user.uIndex];

        int space = RoomPos.deal_delta_user_x;
        if (user.isSelf()) {
            space = RoomPos.deal_delta_self_x;
        }

        for (int i = 0; i < 3; i++) {
            Card card;
            int dx = x + space * i;
            if (isOne) {
                card = (Card) cardsOne.get(i);
            } else {
                card = (Card) cardsTwo.get(i);
            }
            card.setPosition(dx, y);

        }
    }

    /** 设置比牌界面显示 **/
    private void setCompareVisible(boolean v) {
        // The compare view and both users' own card widgets are kept opposite in visibility, and
        // the flash state restarts.
        userOne.cards.visiable = !v;
        userTwo.cards.visiable = !v;
        visiable = v;
        flashFrame = 0;
        flashStarted = false;
        idleTime = 0;
    }

    /** 比牌移动 **/
    private void moveCards(User user, boolean isOne) {
        // Same seat positions as dealCards, but the cards are animated there with move, returning
        // them after the compare.
        int x = RoomPos.seat_x[user.uIndex] + RoomPos.deal_x[user.uIndex];
        int y = RoomPos.seat_y[user.uIndex] + RoomPos.deal_y[user.uIndex];

        int space = RoomPos.deal_delta_user_x;
        if (user.isSelf()) {
            space = RoomPos.deal_delta_self_x;
        }

        for (int i = 0; i < 3; i++) {
            Card card;
            int dx = x + space * i;
            if (isOne) {
                card = (Card) cardsOne.get(i);
            } else {
                card = (Card) cardsTwo.get(i);
            }
            card.move(dx, y, 0);

        }
    }

    /**
     * The flash frame advances every 0.1 s and picks COMPARE_FLASH[frame % 5]; loseMarked makes
     * the loser step run once per compare and is cleared in startCompare.
     */
    private float flashTimer = 0;
    private int flashFrame = 0;
    /** 是否开始绘制爆炸 **/
    private boolean flashStarted = false;
    private boolean loseMarked = false;

    @Override
    public void drawFrame(Canvas canvas, float delta) {
        if (visiable) {
            elapsed += delta;
            if (elapsed >= DEAL_TIME) {
                cmpBg.drawFrame(canvas, delta);
                avatarOne.drawFrame(canvas, delta);
                nameOne.drawFrame(canvas, delta);
                avatarTwo.drawFrame(canvas, delta);
                nameTwo.drawFrame(canvas, delta);
            }
            // Cards are drawn after the backdrop so they stay above it, including during the first
            // 0.45 s when they are all that is shown.
            super.drawFrame(canvas, delta);
            // 绘制爆炸时机
            if (elapsed >= DEAL_TIME && elapsed <= FLASH_TIME) {
                final Sprite spt = flashSprite;
                flashTimer += delta;
                if (flashTimer >= 0.1f) {
                    flashTimer = 0;
                    flashFrame += 1;
                }
                if (!flashStarted) {
                    flashStarted = true;
                }
                spt.setAsset(ResConst.COMPARE_FLASH[(flashFrame) % 5]);
                flashSprite.drawFrame(canvas, delta);
            } else {

                // The loser is whichever side does not hold winnerSeat: with winnerSeat 3 and
                // userOne on seat 3, userTwo's cards turn to card_lose and its state to 2. A
                // losing player can no longer act and hears the lose tip; otherwise the win sound
                // plays.
                if (elapsed > FLASH_TIME && !loseMarked) {
                    loseMarked = true;
                    moveCards(userOne, true);
                    moveCards(userTwo, false);
                    if (userOne.seat != winnerSeat) {
                        for (int i = 0; i < 3; i++) {
                            Card card = (Card) cardsOne.get(i);
                            card.setAsset("room/card/card_lose.png");
                        }
                        userOne.cards.state = 2;
                        if (userOne.isSelf()) {
                            userOne.canAction = false;
                            SoundManager.play("audio/game/cmp_lose_tip.ogg");
                        } else {
                            SoundManager.play("audio/game/wrc_s_win.ogg");
                        }
                    } else {
                        userTwo.cards.state = 2;
                        for (int i = 0; i < 3; i++) {
                            Card card = (Card) cardsTwo.get(i);
                            card.setAsset("room/card/card_lose.png");
                        }
                        if (userTwo.isSelf()) {
                            userTwo.canAction = false;
                            SoundManager.play("audio/game/cmp_lose_tip.ogg");
                        } else {
                            SoundManager.play("audio/game/wrc_s_win.ogg");
                        }
                    }

                } else if (elapsed > FLASH_TIME + DEAL_TIME) {
                    // The outcome is applied on the next frame through cmpPending in the hidden
                    // branch.
                    setCompareVisible(false);
                    cmpPending = true;
                }
            }
        } else {
            idleTime += delta;
            // 比牌完毕，判断是否有下一个人行动
            if (cmpPending) {
                // The next user only gets a turn while the room is still playing, and setNextUser
                // can replace that user before this runs; each user is then told whether its seat
                // won.
                if (null != nextUser && manager.room.isPlaying()) {
                    nextUser.inAction();
                }
                userOne.setCmp(winnerSeat == userOne.seat);
                userTwo.setCmp(winnerSeat == userTwo.seat);
                cmpPending = false;
            }
        }
    }

    public float getLeftCmpTime() {
        // While visible this is 2 + 0.45 × 2.5 = 3.125 s minus elapsed, so 2.125 after one second;
        // zero when hidden.
        return visiable ? FLASH_TIME + DEAL_TIME * 2.5f - elapsed : 0.0f;
    }

    public void onConnect() {
        visiable = false;
    }

    /** 重置 **/
    public void reset() {
        // Hides the view and clears flash state without touching cmpPending or the stored users.
        visiable = false;
        flashFrame = 0;
        flashStarted = false;
        idleTime = 0;
    }

    /** 设置下一个行动用户 **/
    public void setNextUser(User next) {
        this.nextUser = next;
    }

    /**
     * @desc 开始比牌
     */
    public void startCompare(int seat, User user1, User user2, User nextUser2) {
        // With either user null the method returns after storing the fields, without showing the
        // view.
        this.winnerSeat = seat;
        this.userOne = user1;
        this.userTwo = user2;
        this.nextUser = nextUser2;
        if (user1 == null || user2 == null) {
            return;
        }
        loadAvatar(avatarOne, user1);
        loadAvatar(avatarTwo, user2);
        String nameStr1 = user1.name;
        // Names longer than 10 characters are cut to 10 plus "..", so a 14-character name shows 12
        // characters.
        if (nameStr1.length() > 10) {
            nameStr1 = nameStr1.substring(0, 10) + "..";
        }
        nameOne.setText(nameStr1);
        String nameStr2 = user2.name;
        if (nameStr2.length() > 10) {
            nameStr2 = nameStr2.substring(0, 10) + "..";
        }
        nameTwo.setText(nameStr2);
        // loseMarked is cleared so the loser step runs again; the cards then start as backs at
        // both seats and slide to the two compare spots, which share the y of is_compare.
        loseMarked = false;
        dealCards(user1, true);
        dealCards(user2, false);
        // 初始都是牌背
        for (int i = 0; i < 3; i++) {
            ((Card) cardsOne.get(i)).setAsset("room/card/card_back.png");
            ((Card) cardsTwo.get(i)).setAsset("room/card/card_back.png");
            ((Card) cardsOne.get(i)).move(RoomPos.is_compare[0] + RoomPos.deal_delta_user_x * i, RoomPos.is_compare[1], 0);
            ((Card) cardsTwo.get(i)).move(RoomPos.be_compared[0] + RoomPos.deal_delta_user_x * i, RoomPos.is_compare[1], 0);
        }
        setCompareVisible(true);
        // Restarting elapsed starts the drawFrame timeline from zero.
        elapsed = 0;
    }

}
