/*
 * Lists color resource IDs: 40 values filling 2131099648 to 2131099687, with white lowest and
 * poproom_otherpay highest. These are keys into the color resources, not ARGB colors. Code must
 * resolve one through Resources.getColor or an equivalent before painting, because passing the ID
 * itself as a color draws an unrelated shade. The fields are in alphabetical order but the values
 * are not, so no color can be found by stepping from a neighbour.
 */
package com.belvavia.zjh;

public final class R$color {
    public static final int alpha = 2131099651;
    public static final int black = 2131099649;
    public static final int black1 = 2131099676;
    public static final int black2 = 2131099677;
    public static final int blue = 2131099652;
    public static final int blue1 = 2131099673;
    public static final int bluebtn = 2131099667;
    public static final int bluepri = 2131099668;
    public static final int bright_foreground_dark = 2131099669;
    public static final int brightgold = 2131099656;
    public static final int brown = 2131099665;
    public static final int dice_ziti = 2131099653;
    public static final int gold = 2131099657;
    public static final int golden = 2131099655;
    public static final int gray = 2131099659;
    public static final int gray1 = 2131099661;
    public static final int gray2 = 2131099671;
    public static final int gray3 = 2131099672;
    public static final int green = 2131099662;
    public static final int green1 = 2131099670;
    public static final int hall_moneycolor = 2131099679;
    public static final int hall_rank = 2131099681;
    public static final int hall_text = 2131099678;
    public static final int hall_tran = 2131099680;
    public static final int hall_zan = 2131099682;
    public static final int lightgrey = 2131099660;
    public static final int login_text = 2131099675;
    public static final int poproom_otherpay = 2131099687;
    public static final int poproom_pay = 2131099686;
    public static final int rank_titile = 2131099685;
    /**
     * red is 2131099658 and red1 is 2131099664; a numbered variant is a separate resource whose ID
     * need not be near its base color.
     */
    public static final int red = 2131099658;
    public static final int red1 = 2131099664;
    public static final int setbtn1 = 2131099683;
    public static final int setbtn2 = 2131099684;
    public static final int skyblue = 2131099666;
    public static final int slot_mac = 2131099674;
    public static final int stranslucence = 2131099663;
    public static final int task_btn = 2131099654;
    public static final int transparent = 2131099650;
    public static final int white = 2131099648;

    /**
     * Static lookups never use this constructor.
     */
    public R$color() {
    }
}
