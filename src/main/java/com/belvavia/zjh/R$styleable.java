/*
 * Pairs each attribute array with index constants for reading the TypedArray returned by
 * obtainStyledAttributes. Each index is the position of that attribute's R$attr ID in its array.
 * For example, diceItemAttrs_textSize1 = 3 selects 2130771973, the textSize1 ID.
 */
package com.belvavia.zjh;

public final class R$styleable {
    public static final int diceItemAttrs_strokeColor1 = 0;
    public static final int diceItemAttrs_strokeColor2 = 4;
    public static final int diceItemAttrs_strokeWidth1 = 2;
    public static final int diceItemAttrs_strokeWidth2 = 6;
    public static final int diceItemAttrs_textColor1 = 1;
    public static final int diceItemAttrs_textColor2 = 5;
    public static final int diceItemAttrs_textSize1 = 3;
    public static final int diceItemAttrs_textSize2 = 7;
    public static final int[] diceItemAttrs = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
    public static final int viewBorderAttrs_borderColor = 0;
    public static final int viewBorderAttrs_strokeWidth = 1;
    public static final int[] viewBorderAttrs = new int[]{2130771968, 2130771969};

    public R$styleable() {
    }
}
