/*
 * Declares IDs for the ten custom view attributes, 2130771968 through 2130771977. R$styleable's
 * index arrays hold these same numbers: borderColor and strokeWidth first, then the diceItemAttrs
 * attributes.
 */
package com.belvavia.zjh;

public final class R$attr {
    public static final int borderColor = 2130771968;
    public static final int strokeColor1 = 2130771970;
    public static final int strokeColor2 = 2130771974;
    public static final int strokeWidth = 2130771969;
    public static final int strokeWidth1 = 2130771972;
    public static final int strokeWidth2 = 2130771976;
    public static final int textColor1 = 2130771971;
    public static final int textColor2 = 2130771975;
    public static final int textSize1 = 2130771973;
    public static final int textSize2 = 2130771977;

    public R$attr() {
    }
}
