/*
 * Maps names of array resources to the integer IDs that Android's Resources array getters take,
 * such as getStringArray or obtainTypedArray. The 60 values cover every integer from 2131034112 to
 * 2131034171 exactly once. Unlike the animation IDs, their order does not follow the names: the
 * fields are listed alphabetically, while cuser_spin holds the lowest value and taskDayGo the
 * highest. Code therefore cannot assume that neighbouring names have neighbouring IDs. Like the
 * other resource IDs, these are compile-time constants inlined into each reader.
 */
package com.belvavia.zjh;

public final class R$array {
    /**
     * The audio_ entries come in _f and _m pairs with adjacent values, for example audio_msgs_f
     * 2131034161 and audio_msgs_m 2131034162, while audio_game_tip (2131034165) has no partner.
     */
    public static final int audio_game_f = 2131034163;
    public static final int audio_game_m = 2131034164;
    public static final int audio_game_tip = 2131034165;
    public static final int audio_gif_normal_f = 2131034157;
    public static final int audio_gif_normal_m = 2131034158;
    public static final int audio_gif_vip_f = 2131034159;
    public static final int audio_gif_vip_m = 2131034160;
    public static final int audio_msgs_f = 2131034161;
    public static final int audio_msgs_m = 2131034162;
    public static final int betnslist = 2131034125;
    public static final int betnumslist = 2131034126;
    public static final int common_language = 2131034137;
    /**
     * cuser_spin sits mid-list by name yet holds 2131034112, the lowest ID in this class.
     */
    public static final int cuser_spin = 2131034112;
    /**
     * gift_moneys is one above gift_names (2131034129 against 2131034128), even though it is
     * listed first.
     */
    public static final int gift_moneys = 2131034129;
    public static final int gift_names = 2131034128;
    public static final int help_content = 2131034136;
    public static final int help_title = 2131034135;
    public static final int lastarea = 2131034123;
    public static final int loadinglist = 2131034150;
    public static final int lotterycurve = 2131034124;
    public static final int market_golds = 2131034113;
    public static final int maxround_list = 2131034121;
    public static final int motoring_names = 2131034131;
    public static final int pay_desc = 2131034127;
    public static final int push_list = 2131034116;
    public static final int roomtime_list = 2131034117;
    public static final int roundnumber_list = 2131034120;
    public static final int share_weixin = 2131034114;
    public static final int shopdescribe = 2131034139;
    public static final int shopmoney_number = 2131034138;
    public static final int shopzuan_number = 2131034140;
    public static final int slotmachinebetn = 2131034122;
    public static final int taskDayDetailed = 2131034170;
    public static final int taskDayGo = 2131034171;
    public static final int taskDayName = 2131034169;
    public static final int taskSysDetailed = 2131034167;
    public static final int taskSysGo = 2131034168;
    public static final int taskSysNames = 2131034166;
    public static final int task_desc = 2131034134;
    public static final int task_name = 2131034133;
    public static final int tonote_list = 2131034118;
    public static final int tonotelist = 2131034148;
    public static final int tool_names = 2131034130;
    public static final int topnote_list = 2131034119;
    public static final int topnotelist = 2131034149;
    public static final int tran_vip_limit = 2131034132;
    public static final int vip_drive_text = 2131034152;
    public static final int vip_friend_text = 2131034154;
    public static final int vip_grade_text = 2131034151;
    public static final int vip_moneytree_text = 2131034153;
    public static final int vip_prop_text = 2131034156;
    public static final int vip_purse_text = 2131034155;
    public static final int worth_list = 2131034115;
    public static final int zuanchongzhidescribe = 2131034146;
    public static final int zuanmoney = 2131034147;
    public static final int zuans = 2131034144;
    public static final int zuansdescribe = 2131034145;
    public static final int zuojiamoneybtns = 2131034141;
    public static final int zuojiamoneys = 2131034142;
    public static final int zuojianame = 2131034143;

    /**
     * Every member is static, so the IDs are reached without calling this public constructor.
     */
    public R$array() {
    }
}
