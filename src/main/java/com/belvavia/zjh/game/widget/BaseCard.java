/*
 * Turns an encoded card into its image asset and classifies three-card hands. The high nibble of a
 * value selects the suit (1 hearts, 2 spades, 3 diamonds, 4 clubs) and the low nibble the point (2
 * to 0xE, where 0xB to 0xE are J, Q, K and A). For example, 0x1E draws the ace of hearts and 0x3A
 * the ten of diamonds. CARD_BACK and CARD_LOSE are negative and are handled before any decoding,
 * so they only change the image.
 */
package com.belvavia.zjh.game.widget;

import com.tortator.surface.scene.Sprite;

public class BaseCard extends Sprite {

    /**
     * Both are negative, while every encoded card from 0x12 to 0x4E is positive, so the sentinels
     * cannot collide with a real card.
     */
    public static final int CARD_BACK = -1;
    public static final int CARD_LOSE = -2;

    protected byte card_value;

    public BaseCard(int value) {
        // Stored before setCardValue so that a sentinel, which setCardValue does not store, still
        // leaves card_value at -1 or -2.
        this.card_value = (byte) value;
        setCardValue(value);
    }

    /**
     * Every unmatched case falls back to the card back: a negative value (the shift keeps the
     * sign, so the suit is negative), a suit other than 1 to 4, or a point outside 2 to 0xE. For
     * example, 0x2D gives suit 2 and point 0xD, the king of spades, while 0x21 gives the back.
     */
    public static String getCardAsset(int value) {
        String asset = "room/card/card_back.png";
        int type = value >> 4;
        byte point = (byte) (value & 0x0F);
        switch (type) {
            case 0x1:
                switch (point) {
                    case 0x2:
                        asset = "room/card/card_hearts_2.png";
                        break;
                    case 0x3:
                        asset = "room/card/card_hearts_3.png";
                        break;
                    case 0x4:
                        asset = "room/card/card_hearts_4.png";
                        break;
                    case 0x5:
                        asset = "room/card/card_hearts_5.png";
                        break;
                    case 0x6:
                        asset = "room/card/card_hearts_6.png";
                        break;
                    case 0x7:
                        asset = "room/card/card_hearts_7.png";
                        break;
                    case 0x8:
                        asset = "room/card/card_hearts_8.png";
                        break;
                    case 0x9:
                        asset = "room/card/card_hearts_9.png";
                        break;
                    case 0xA:
                        asset = "room/card/card_hearts_10.png";
                        break;
                    case 0xB:
                        asset = "room/card/card_hearts_j.png";
                        break;
                    case 0xC:
                        asset = "room/card/card_hearts_q.png";
                        break;
                    case 0xD:
                        asset = "room/card/card_hearts_k.png";
                        break;
                    case 0xE:
                        asset = "room/card/card_hearts_a.png";
                        break;
                    default:
                        asset = "room/card/card_back.png";
                        break;
                }
                break;
            case 0x3:
                switch (point) {
                    case 0x2:
                        asset = "room/card/card_diamonds_2.png";
                        break;
                    case 0x3:
                        asset = "room/card/card_diamonds_3.png";
                        break;
                    case 0x4:
                        asset = "room/card/card_diamonds_4.png";
                        break;
                    case 0x5:
                        asset = "room/card/card_diamonds_5.png";
                        break;
                    case 0x6:
                        asset = "room/card/card_diamonds_6.png";
                        break;
                    case 0x7:
                        asset = "room/card/card_diamonds_7.png";
                        break;
                    case 0x8:
                        asset = "room/card/card_diamonds_8.png";
                        break;
                    case 0x9:
                        asset = "room/card/card_diamonds_9.png";
                        break;
                    case 0xA:
                        asset = "room/card/card_diamonds_10.png";
                        break;
                    case 0xB:
                        asset = "room/card/card_diamonds_j.png";
                        break;
                    case 0xC:
                        asset = "room/card/card_diamonds_q.png";
                        break;
                    case 0xD:
                        asset = "room/card/card_diamonds_k.png";
                        break;
                    case 0xE:
                        asset = "room/card/card_diamonds_a.png";
                        break;
                    default:
                        asset = "room/card/card_back.png";
                        break;
                }
                break;
            case 0x2:
                switch (point) {
                    case 0x2:
                        asset = "room/card/card_spades_2.png";
                        break;
                    case 0x3:
                        asset = "room/card/card_spades_3.png";
                        break;
                    case 0x4:
                        asset = "room/card/card_spades_4.png";
                        break;
                    case 0x5:
                        asset = "room/card/card_spades_5.png";
                        break;
                    case 0x6:
                        asset = "room/card/card_spades_6.png";
                        break;
                    case 0x7:
                        asset = "room/card/card_spades_7.png";
                        break;
                    case 0x8:
                        asset = "room/card/card_spades_8.png";
                        break;
                    case 0x9:
                        asset = "room/card/card_spades_9.png";
                        break;
                    case 0xA:
                        asset = "room/card/card_spades_10.png";
                        break;
                    case 0xB:
                        asset = "room/card/card_spades_j.png";
                        break;
                    case 0xC:
                        asset = "room/card/card_spades_q.png";
                        break;
                    case 0xD:
                        asset = "room/card/card_spades_k.png";
                        break;
                    case 0xE:
                        asset = "room/card/card_spades_a.png";
                        break;
                    default:
                        asset = "room/card/card_back.png";
                        break;
                }
                break;
            case 0x4:
                switch (point) {
                    case 0x2:
                        asset = "room/card/card_clubs_2.png";
                        break;
                    case 0x3:
                        asset = "room/card/card_clubs_3.png";
                        break;
                    case 0x4:
                        asset = "room/card/card_clubs_4.png";
                        break;
                    case 0x5:
                        asset = "room/card/card_clubs_5.png";
                        break;
                    case 0x6:
                        asset = "room/card/card_clubs_6.png";
                        break;
                    case 0x7:
                        asset = "room/card/card_clubs_7.png";
                        break;
                    case 0x8:
                        asset = "room/card/card_clubs_8.png";
                        break;
                    case 0x9:
                        asset = "room/card/card_clubs_9.png";
                        break;
                    case 0xA:
                        asset = "room/card/card_clubs_10.png";
                        break;
                    case 0xB:
                        asset = "room/card/card_clubs_j.png";
                        break;
                    case 0xC:
                        asset = "room/card/card_clubs_q.png";
                        break;
                    case 0xD:
                        asset = "room/card/card_clubs_k.png";
                        break;
                    case 0xE:
                        asset = "room/card/card_clubs_a.png";
                        break;
                    default:
                        asset = "room/card/card_back.png";
                        break;
                }
                break;
            default:
                break;
        }
        return asset;
    }

    /**
     * Reads only cards[0] to cards[2], so the array needs at least three entries. All three in one
     * suit returns 1. One suit with points rising by exactly one in array order returns 2, so
     * 0x12, 0x13, 0x14 gives 2 but 0x14, 0x13, 0x12 gives 1. Mixed suits with three equal points
     * return 3. Every other hand, including a mixed-suit run or a pair, returns 0.
     */
    public static byte getCardType(int[] cards) {
        byte type = 0;
        int type1 = cards[0] >> 4;
        int type2 = cards[1] >> 4;
        int type3 = cards[2] >> 4;
        byte point1 = (byte) (cards[0] & 0x0F);
        byte point2 = (byte) (cards[1] & 0x0F);
        byte point3 = (byte) (cards[2] & 0x0F);

        if (type1 == type2 && type2 == type3) { // 金花
            type = 1;
            if (point2 - point1 == 1 && point3 - point2 == 1) { // 顺子
                type = 2;
            }
        } else {
            // Reached only when the suits differ, so three equal points here come from different
            // suits.
            if (point2 - point1 == 0 && point3 - point2 == 0) { // 豹子
                type = 3;
            }
        }

        return type;
    }

    /** 获取当前扑克值 */
    public byte getCardValue() {
        return card_value;
    }

    /** 设置当前扑克值 */
    public void setCardValue(int value) {
        // The sentinels swap the image but keep card_value, so a card turned face down still
        // reports its earlier value from getCardValue.
        if (value == CARD_BACK) {
            setAsset("room/card/card_back.png");
        } else if (value ==  CARD_LOSE) {
            setAsset("room/card/card_lose.png");
        } else {
            // Encoded cards up to 0x4E fit in a byte. A value of 0x80 or more would wrap negative
            // and decode to the card back.
            card_value = (byte) value;
            setAsset(getCardAsset(card_value));
        }
    }

    /** 修改当前坐标 */
    @Override
    public void setPosition(float s_x, float s_y) {
        super.setPosition(s_x, s_y);
    }
}
