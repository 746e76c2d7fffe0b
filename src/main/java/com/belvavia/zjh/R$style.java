/*
 * Provides the style resource IDs: 33 values filling 2131296256 to 2131296288. Layouts apply these
 * styles, and code can pass an ID wherever Android expects a style or theme, such as the theme
 * argument of a Dialog constructor. The fields are listed by name, but the values are not in that
 * order: login_text holds the lowest ID and vip_progress the highest.
 */
package com.belvavia.zjh;

public final class R$style {
    public static final int DuomeDialog = 2131296285;
    public static final int MoneyTreeHarvestStyle = 2131296261;
    /**
     * MyDialog is 2131296278, DuomeDialog 2131296285 and selectorDialog 2131296286; each is its
     * own style, and which one applies depends on the ID passed.
     */
    public static final int MyDialog = 2131296278;
    public static final int ProgressBar_Mini = 2131296287;
    public static final int TextAppearance = 2131296259;
    public static final int TextAppearance_Small = 2131296260;
    public static final int bt_yellow = 2131296277;
    public static final int cancel_bt = 2131296262;
    public static final int comm_pop_msg = 2131296265;
    public static final int comm_top_radio_bt = 2131296264;
    public static final int login_button = 2131296258;
    public static final int login_edit = 2131296257;
    public static final int login_text = 2131296256;
    public static final int pop_anim_down = 2131296276;
    public static final int pop_anim_top = 2131296275;
    public static final int pop_msg_notice = 2131296266;
    public static final int prifelidstyle = 2131296283;
    public static final int result_item_style = 2131296273;
    public static final int result_poker_style = 2131296274;
    public static final int room_buy_btn = 2131296280;
    public static final int room_buy_six_btn = 2131296282;
    public static final int room_buy_text = 2131296279;
    public static final int room_exange_btn = 2131296281;
    public static final int selectorDialog = 2131296286;
    public static final int sure_bt = 2131296263;
    public static final int title_text_style = 2131296284;
    public static final int u_info_edit = 2131296270;
    public static final int u_info_editext = 2131296268;
    public static final int u_info_text = 2131296267;
    public static final int u_info_wineditext = 2131296269;
    public static final int u_qianming_edit = 2131296271;
    public static final int u_sex_edit = 2131296272;
    public static final int vip_progress = 2131296288;

    /**
     * Every member is static, so lookups never need an instance of this class.
     */
    public R$style() {
    }
}
