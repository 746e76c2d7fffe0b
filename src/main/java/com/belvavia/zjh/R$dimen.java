/*
 * Maps each dimension resource name to its integer resource ID, so code can refer to sizes,
 * margins and text sizes by a Java identifier instead of by a raw number. Every field is a public
 * static final int whose hex value packs three parts: the package byte 0x7f, the type byte 0x05
 * and a 16-bit entry index. A caller passes the ID to the Android Resources API to get the size
 * for the current configuration. The class holds no state and has no methods, so no call order
 * applies.
 */
package com.belvavia.zjh;

/**
 * Declared final, with static fields only, so the fields are read by name and the class is not
 * extended. The fields are constant variables, so the Java compiler copies each value into every
 * class that references it. A changed value therefore reaches those classes only once they are
 * recompiled. Fields are listed in lexical name order, not ID order, so neighbours in the source
 * are often far apart in the resource table.
 */
public final class R$dimen {
    /**
     * Worked split of an ID: 0x7f05001c has package byte 0x7f, type byte 0x05 and entry index
     * 0x001c, which is 28. Each field below splits the same way, and only the last four hex digits
     * differ between them.
     */
    public static final int app_close_btn_wh = 0x7f05001c;
    /**
     * The app_comm_tip_ fields take entries 0x247 to 0x24e with no gaps, in this order: tip width,
     * tip height, title text size, message text size, then button width, height, margin and text
     * size. The source order differs because it is alphabetical.
     */
    public static final int app_comm_tip_btn_height = 0x7f05024c;
    public static final int app_comm_tip_btn_margin = 0x7f05024d;
    public static final int app_comm_tip_btn_textsize = 0x7f05024e;
    public static final int app_comm_tip_btn_width = 0x7f05024b;
    public static final int app_comm_tip_height = 0x7f050248;
    public static final int app_comm_tip_msg_textsize = 0x7f05024a;
    public static final int app_comm_tip_title_textsize = 0x7f050249;
    public static final int app_comm_tip_width = 0x7f050247;
    /**
     * Lexical order puts app_common_100dp (0x7f05000d) before app_common_10dp (0x7f050003),
     * because the character '0' sorts before 'd'. By entry index the app_common_ sizes rise with
     * the number in the name, from 3dp at index 0 to 100dp at 0xd. The name only labels the ID;
     * the size it resolves to comes from the resource table.
     */
    public static final int app_common_100dp = 0x7f05000d;
    public static final int app_common_10dp = 0x7f050003;
    public static final int app_common_12dp = 0x7f050004;
    public static final int app_common_15dp = 0x7f050005;
    public static final int app_common_18dp = 0x7f050006;
    public static final int app_common_20dp = 0x7f050007;
    public static final int app_common_24dp = 0x7f050008;
    public static final int app_common_30dp = 0x7f050009;
    public static final int app_common_35dp = 0x7f05000a;
    /**
     * Entry index 0 does not make the ID zero. The full value 0x7f050000 is 2131034112 in decimal.
     * Its top bit is clear, so it is positive, like every ID in the class.
     */
    public static final int app_common_3dp = 0x7f050000;
    public static final int app_common_40dp = 0x7f05000b;
    public static final int app_common_50dp = 0x7f05000c;
    public static final int app_common_5dp = 0x7f050001;
    public static final int app_common_8dp = 0x7f050002;
    /**
     * The app_common_chat_ group holds the five highest entries, 0x3c0 to 0x3c4: width, height,
     * top, and the bqbtn width and height. app_common_chat_bqbtn_height, at 0x3c4 (964), is the
     * largest entry index in the class.
     */
    public static final int app_common_chat_bqbtn_height = 0x7f0503c4;
    public static final int app_common_chat_bqbtn_width = 0x7f0503c3;
    public static final int app_common_chat_height = 0x7f0503c1;
    public static final int app_common_chat_top = 0x7f0503c2;
    public static final int app_common_chat_width = 0x7f0503c0;
    /**
     * The app_login_ IDs run from 0x15 to 0x1b: window width and height, edittext width and
     * height, then button width, height and margin. By ID they continue straight into
     * app_close_btn_wh (0x1c) and app_text_padding (0x1d), even though those fields sit elsewhere
     * in the source.
     */
    public static final int app_login_btn_height = 0x7f05001a;
    public static final int app_login_btn_margin = 0x7f05001b;
    public static final int app_login_btn_width = 0x7f050019;
    public static final int app_login_edittext_height = 0x7f050018;
    public static final int app_login_edittext_width = 0x7f050017;
    public static final int app_login_height = 0x7f050016;
    public static final int app_login_width = 0x7f050015;
    /**
     * app_menu_btn_ takes 0x56 to 0x58 (width, height, margin). The separate menu_btn_width,
     * menu_btn_height and menu_back_btn_wh follow at 0x59 to 0x5b. These are distinct IDs, and one
     * cannot stand in for another.
     */
    public static final int app_menu_btn_height = 0x7f050057;
    public static final int app_menu_btn_margin = 0x7f050058;
    public static final int app_menu_btn_width = 0x7f050056;
    /**
     * The app_send_gift_ entries 0x24f to 0x257 follow right after the app_comm_tip_ block, which
     * ends at 0x24e. The item fields run from width 0x251 to price text size 0x257.
     */
    public static final int app_send_gift_height = 0x7f050250;
    public static final int app_send_gift_item_coin_wh = 0x7f050256;
    public static final int app_send_gift_item_gift_name_height = 0x7f050254;
    public static final int app_send_gift_item_gift_name_textsize = 0x7f050255;
    public static final int app_send_gift_item_gift_wh = 0x7f050253;
    public static final int app_send_gift_item_height = 0x7f050252;
    public static final int app_send_gift_item_price_textsize = 0x7f050257;
    public static final int app_send_gift_item_width = 0x7f050251;
    public static final int app_send_gift_width = 0x7f05024f;
    /**
     * At 0x1d, this is the last entry of the low app_ range. msg_notice_width takes the next
     * index, 0x1e.
     */
    public static final int app_text_padding = 0x7f05001d;
    /**
     * The big_wheel_ fields fill 0x87 to 0x9e with no gaps: 24 entries for the 24 fields listed
     * here. The block starts right after reward_item_gou_wh (0x86) and ends just before
     * setting_head_height (0x9f).
     */
    public static final int big_wheel_back_btn_height = 0x7f050089;
    public static final int big_wheel_back_btn_margin = 0x7f05008a;
    public static final int big_wheel_back_btn_width = 0x7f050088;
    /**
     * big_wheel_bg_wh (0x8e) and big_wheel_wh (0x8f) are adjacent but separate entries, so each
     * must be looked up under its own name.
     */
    public static final int big_wheel_bg_wh = 0x7f05008e;
    public static final int big_wheel_bottom_btn_height = 0x7f050096;
    public static final int big_wheel_bottom_btn_width = 0x7f050095;
    public static final int big_wheel_bottom_height = 0x7f050094;
    public static final int big_wheel_center_height = 0x7f05008d;
    public static final int big_wheel_margin_left = 0x7f050090;
    /**
     * The pointer width and height here (0x91, 0x92) are unrelated to reward_wheel_pointer_width
     * and reward_wheel_pointer_height (0x7a, 0x7b). The names share a suffix, but the IDs differ.
     */
    public static final int big_wheel_pointer_height = 0x7f050092;
    public static final int big_wheel_pointer_width = 0x7f050091;
    public static final int big_wheel_rule_width = 0x7f050093;
    public static final int big_wheel_tips_height = 0x7f050098;
    public static final int big_wheel_tips_icon1_height = 0x7f05009b;
    public static final int big_wheel_tips_icon1_width = 0x7f05009a;
    public static final int big_wheel_tips_icon2_height = 0x7f05009d;
    public static final int big_wheel_tips_icon2_width = 0x7f05009c;
    public static final int big_wheel_tips_margin = 0x7f05009e;
    public static final int big_wheel_tips_textsize = 0x7f050099;
    public static final int big_wheel_tips_width = 0x7f050097;
    public static final int big_wheel_title_height = 0x7f05008c;
    public static final int big_wheel_title_width = 0x7f05008b;
    public static final int big_wheel_top_height = 0x7f050087;
    public static final int big_wheel_wh = 0x7f05008f;
    /**
     * The bind_ IDs take 0xbf to 0xc8: popup width and height, content margin, edit width, height
     * and margin, then button 1 and button 2 width and height. The find_psd_ group continues at
     * 0xc9.
     */
    public static final int bind_btn1_height = 0x7f0500c6;
    public static final int bind_btn1_width = 0x7f0500c5;
    public static final int bind_btn2_height = 0x7f0500c8;
    public static final int bind_btn2_width = 0x7f0500c7;
    public static final int bind_content_margin = 0x7f0500c1;
    public static final int bind_edit_height = 0x7f0500c3;
    public static final int bind_edit_margin = 0x7f0500c4;
    public static final int bind_edit_width = 0x7f0500c2;
    public static final int bind_pop_height = 0x7f0500c0;
    public static final int bind_pop_width = 0x7f0500bf;
    /**
     * broad_pop_ takes 0x23 to 0x25, directly after main_broad_text_size (0x22).
     * room_broad_text_height and room_broad_text_size lie far away at 0x21f and 0x220, so the
     * three prefixes do not share entries.
     */
    public static final int broad_pop_height = 0x7f050024;
    public static final int broad_pop_margin = 0x7f050025;
    public static final int broad_pop_width = 0x7f050023;
    /**
     * By ID the dice_anim_img_ order is width 0x30d, height 0x30e, margintop 0x30f, marginleft
     * 0x310. The source lists height, marginleft, margintop, width, so the listing order says
     * nothing about table order.
     */
    public static final int dice_anim_img_height = 0x7f05030e;
    public static final int dice_anim_img_marginleft = 0x7f050310;
    public static final int dice_anim_img_margintop = 0x7f05030f;
    public static final int dice_anim_img_width = 0x7f05030d;
    /**
     * dice_bottom_ runs from 0x315 to 0x31f and ends with chouma_wh, chouma_padding and
     * chouma_margin. The separate dice_chouma_wh (0x320) and dice_chouma_margin (0x321) come next
     * and have their own IDs.
     */
    public static final int dice_bottom_chouma_margin = 0x7f05031f;
    public static final int dice_bottom_chouma_padding = 0x7f05031e;
    public static final int dice_bottom_chouma_wh = 0x7f05031d;
    public static final int dice_bottom_clean_height = 0x7f05031c;
    public static final int dice_bottom_clean_width = 0x7f05031b;
    public static final int dice_bottom_height = 0x7f050315;
    public static final int dice_bottom_left_width = 0x7f050316;
    public static final int dice_bottom_text_margin = 0x7f050317;
    public static final int dice_bottom_textsize = 0x7f050318;
    public static final int dice_bottom_tip_height = 0x7f05031a;
    public static final int dice_bottom_tip_width = 0x7f050319;
    /**
     * dice_break_textsize (0x327) belongs to the dice_ range. The pop_break_ group uses the far
     * lower entries 0x10 to 0x14.
     */
    public static final int dice_break_textsize = 0x7f050327;
    public static final int dice_chat_icon_height = 0x7f05034a;
    public static final int dice_chat_icon_width = 0x7f050349;
    public static final int dice_chouma_margin = 0x7f050321;
    public static final int dice_chouma_wh = 0x7f050320;
    /**
     * dice_da_xiao_margin is spelled with an underscore, while the dice_result_info_daxiao_ fields
     * are not. A reference must match each spelling exactly, and a text search for one form will
     * not find the other.
     */
    public static final int dice_da_xiao_margin = 0x7f050314;
    public static final int dice_pour_view_height = 0x7f050313;
    public static final int dice_progress_width = 0x7f050322;
    /**
     * Each of the 33 dice_result_ fields, from dice_result_margin (0x328) to dice_result_jinbi_wh
     * (0x348), has a wanren_result_ field with the same suffix whose ID is exactly 0x61 higher.
     * For example, content width 0x329 pairs with 0x38a. Nothing in the code links the pairs, so
     * each is read under its own name.
     */
    public static final int dice_result_content_height = 0x7f05032a;
    public static final int dice_result_content_lay_margin = 0x7f05032c;
    public static final int dice_result_content_margin = 0x7f05032b;
    public static final int dice_result_content_width = 0x7f050329;
    public static final int dice_result_ct_title_height = 0x7f05032e;
    public static final int dice_result_ct_title_width = 0x7f05032d;
    public static final int dice_result_info_count_textsize = 0x7f05033c;
    public static final int dice_result_info_daxiao_height = 0x7f050335;
    public static final int dice_result_info_daxiao_textsize = 0x7f050338;
    public static final int dice_result_info_height = 0x7f050330;
    public static final int dice_result_info_img_height = 0x7f050337;
    public static final int dice_result_info_img_width = 0x7f050336;
    public static final int dice_result_info_jieguo_height = 0x7f050334;
    public static final int dice_result_info_jieguo_width = 0x7f050333;
    public static final int dice_result_info_list_height = 0x7f050331;
    public static final int dice_result_info_list_margin = 0x7f050332;
    public static final int dice_result_info_r_list_height = 0x7f05033a;
    public static final int dice_result_info_r_list_margin = 0x7f05033b;
    public static final int dice_result_info_width = 0x7f05032f;
    public static final int dice_result_info_win_textsize = 0x7f050339;
    public static final int dice_result_item_height = 0x7f050341;
    public static final int dice_result_item_textsize = 0x7f050342;
    public static final int dice_result_jinbi_wh = 0x7f050348;
    public static final int dice_result_light_margin = 0x7f050344;
    public static final int dice_result_light_textsize = 0x7f050345;
    public static final int dice_result_light_wh = 0x7f050343;
    public static final int dice_result_many_height = 0x7f050347;
    public static final int dice_result_many_width = 0x7f050346;
    public static final int dice_result_margin = 0x7f050328;
    public static final int dice_result_title_bg_height = 0x7f05033e;
    public static final int dice_result_title_bg_width = 0x7f05033d;
    public static final int dice_result_title_height = 0x7f050340;
    public static final int dice_result_title_width = 0x7f05033f;
    /**
     * The dice_tip_ background and text sizes take 0x323 to 0x326, right after dice_progress_width
     * (0x322) and just before dice_break_textsize (0x327).
     */
    public static final int dice_tip_bg_height = 0x7f050324;
    public static final int dice_tip_bg_width = 0x7f050323;
    public static final int dice_tip_text_height = 0x7f050326;
    public static final int dice_tip_text_width = 0x7f050325;
    /**
     * The dice_ range begins at dice_top_height (0x2fe), right after recharge_center_rmd_height
     * (0x2fd). It ends at dice_chat_icon_height (0x34a), just before wanren_common_margin (0x34b).
     */
    public static final int dice_top_btn_marginleft = 0x7f050300;
    public static final int dice_top_btn_wh = 0x7f0502ff;
    public static final int dice_top_height = 0x7f0502fe;
    public static final int dice_top_info_height = 0x7f050302;
    /**
     * The saizi width, height and margin (0x307 to 0x309) sit between the dice_top_info_title_
     * fields (0x304 to 0x306) and dice_top_left_info_textsize (0x30a). The prefix groups here are
     * not kept in one run per prefix.
     */
    public static final int dice_top_info_saizi_height = 0x7f050308;
    public static final int dice_top_info_saizi_margin = 0x7f050309;
    public static final int dice_top_info_saizi_width = 0x7f050307;
    public static final int dice_top_info_title_height = 0x7f050306;
    public static final int dice_top_info_title_lay_height = 0x7f050304;
    public static final int dice_top_info_title_width = 0x7f050305;
    public static final int dice_top_info_width = 0x7f050301;
    public static final int dice_top_left_info_marginleft = 0x7f050303;
    public static final int dice_top_left_info_textsize = 0x7f05030a;
    public static final int dice_top_mm_height = 0x7f05030c;
    public static final int dice_top_mm_width = 0x7f05030b;
    public static final int dice_top_right_info_marginright = 0x7f050311;
    public static final int dice_top_right_info_textsize = 0x7f050312;
    /**
     * discount_ takes 0x61 to 0x67 (width, height, text width, height and margin, button width and
     * height). It lies between the frist_recharge_ block (0x5c to 0x60) and main_pop0_width
     * (0x68).
     */
    public static final int discount_btn_height = 0x7f050067;
    public static final int discount_btn_width = 0x7f050066;
    public static final int discount_height = 0x7f050062;
    public static final int discount_text_height = 0x7f050064;
    public static final int discount_text_margin = 0x7f050065;
    public static final int discount_text_width = 0x7f050063;
    public static final int discount_width = 0x7f050061;
    /**
     * find_psd_ takes 0xc9 to 0xcc, directly after bind_btn2_height (0xc8): window width and
     * height, then edit width and height.
     */
    public static final int find_psd_edit_height = 0x7f0500cc;
    public static final int find_psd_edit_width = 0x7f0500cb;
    public static final int find_psd_height = 0x7f0500ca;
    public static final int find_psd_width = 0x7f0500c9;
    /**
     * The friends_add_ fields fill 0x147 to 0x154 with no gaps: 14 entries for the 14 fields
     * listed. main_task_top_height follows at 0x155.
     */
    public static final int friends_add_btn_height = 0x7f050154;
    public static final int friends_add_btn_width = 0x7f050153;
    public static final int friends_add_checkbox_margin = 0x7f05014f;
    public static final int friends_add_checkbox_wh = 0x7f05014e;
    public static final int friends_add_edit_height = 0x7f05014a;
    public static final int friends_add_edit_width = 0x7f050149;
    public static final int friends_add_gift_textsize = 0x7f050151;
    public static final int friends_add_height = 0x7f050148;
    public static final int friends_add_img_lay_height = 0x7f05014b;
    public static final int friends_add_img_margin = 0x7f05014d;
    public static final int friends_add_img_wh = 0x7f05014c;
    public static final int friends_add_text_width = 0x7f050150;
    public static final int friends_add_tip_textsize = 0x7f050152;
    public static final int friends_add_width = 0x7f050147;
    /**
     * friends_refresh_lay_width and friends_refresh_lay_height (0x116, 0x117) are directly
     * followed by main_pop_friends_refresh_width and main_pop_friends_refresh_height (0x118,
     * 0x119). The names are close, but they are four separate entries.
     */
    public static final int friends_refresh_lay_height = 0x7f050117;
    public static final int friends_refresh_lay_width = 0x7f050116;
    /**
     * The frist_recharge_ prefix is used exactly as written. Its IDs take 0x5c to 0x60: width,
     * height, then button width, height and margin.
     */
    public static final int frist_recharge_btn_height = 0x7f05005f;
    public static final int frist_recharge_btn_margin = 0x7f050060;
    public static final int frist_recharge_btn_width = 0x7f05005e;
    public static final int frist_recharge_height = 0x7f05005d;
    public static final int frist_recharge_width = 0x7f05005c;
    /**
     * invite_content_height (0xb7) carries no setting_ prefix, yet by ID it sits between
     * setting_help_margin (0xb6) and setting_invite_code_width (0xb8).
     */
    public static final int invite_content_height = 0x7f0500b7;
    /**
     * left_rank_item_ takes 0x37 to 0x3c and left_rank_big_item_ takes 0x3d to 0x45. Within the
     * big item group, the crown entries are ordered wh 0x3f, textsize 0x40, margin 0x41, which is
     * the reverse of their source order.
     */
    public static final int left_rank_big_item_crown_margin = 0x7f050041;
    public static final int left_rank_big_item_crown_textsize = 0x7f050040;
    public static final int left_rank_big_item_crown_wh = 0x7f05003f;
    public static final int left_rank_big_item_height = 0x7f05003e;
    public static final int left_rank_big_item_left_width = 0x7f050042;
    public static final int left_rank_big_item_name_textsize = 0x7f050044;
    public static final int left_rank_big_item_text_margin = 0x7f050043;
    public static final int left_rank_big_item_width = 0x7f05003d;
    public static final int left_rank_big_item_win_textsize = 0x7f050045;
    public static final int left_rank_item_crown_margin = 0x7f05003c;
    public static final int left_rank_item_crown_wh = 0x7f05003b;
    public static final int left_rank_item_height = 0x7f050038;
    public static final int left_rank_item_icon_height = 0x7f05003a;
    public static final int left_rank_item_icon_width = 0x7f050039;
    public static final int left_rank_item_width = 0x7f050037;
    /**
     * The lottery_ fields span 0x19e (lottery_kuang_width) to 0x1df (lottery_pour_type_margin).
     * The lottry_ prefix below is a separate name. It sorts after every lottery_ name because 'e'
     * comes before 'r', and by ID it continues at 0x1e0.
     */
    public static final int lottery_bottom_height = 0x7f0501d1;
    public static final int lottery_bottom_margin = 0x7f0501d2;
    public static final int lottery_center_btn_height = 0x7f0501d0;
    public static final int lottery_center_btn_width = 0x7f0501cf;
    public static final int lottery_center_center_height = 0x7f0501b2;
    public static final int lottery_center_center_margin = 0x7f0501b3;
    public static final int lottery_center_center_width = 0x7f0501b1;
    public static final int lottery_center_height = 0x7f0501a5;
    public static final int lottery_center_left_height = 0x7f0501a8;
    /**
     * lottery_center_left_height_margin (0x1a9) is its own entry beside lottery_center_left_height
     * (0x1a8). The lexical listing places it between that field and lottery_center_left_rule.
     */
    public static final int lottery_center_left_height_margin = 0x7f0501a9;
    public static final int lottery_center_left_rule = 0x7f0501aa;
    public static final int lottery_center_left_width = 0x7f0501a7;
    public static final int lottery_center_margin_top = 0x7f0501a6;
    /**
     * lottery_center_right_beishu (0x1cc) and lottery_center_right_zoushi (0x1cb) end with no
     * width, height or margin suffix. The type byte 0x05 still marks them as dimension IDs like
     * the rest.
     */
    public static final int lottery_center_right_beishu = 0x7f0501cc;
    public static final int lottery_center_right_btn_height = 0x7f0501ce;
    public static final int lottery_center_right_btn_width = 0x7f0501cd;
    public static final int lottery_center_right_height = 0x7f0501c2;
    public static final int lottery_center_right_margin = 0x7f0501c3;
    public static final int lottery_center_right_width = 0x7f0501c1;
    public static final int lottery_center_right_zoushi = 0x7f0501cb;
    public static final int lottery_close_btn_height = 0x7f0501a4;
    public static final int lottery_close_btn_width = 0x7f0501a3;
    public static final int lottery_kuang_height = 0x7f05019f;
    public static final int lottery_kuang_width = 0x7f05019e;
    public static final int lottery_last_height = 0x7f0501b4;
    /**
     * lottery_last_result (0x1c4) is a separate ID from lottery_last_result_textmargin, textsize,
     * line_height and line_textsize (0x1c7 to 0x1ca). The two lottery_last_text_ sizes take 0x1c5
     * and 0x1c6 between them.
     */
    public static final int lottery_last_result = 0x7f0501c4;
    public static final int lottery_last_result_line_height = 0x7f0501c9;
    public static final int lottery_last_result_line_textsize = 0x7f0501ca;
    public static final int lottery_last_result_textmargin = 0x7f0501c7;
    public static final int lottery_last_result_textsize = 0x7f0501c8;
    public static final int lottery_last_text_height = 0x7f0501c6;
    public static final int lottery_last_text_width = 0x7f0501c5;
    public static final int lottery_last_tip_height = 0x7f0501b6;
    public static final int lottery_last_tip_width = 0x7f0501b5;
    /**
     * lottery_now_pour (0x1bc) itself and its width, height, textsize and text_margin variants
     * (0x1bd to 0x1c0) are five separate entries. Reading the bare name yields only the first.
     */
    public static final int lottery_now_pour = 0x7f0501bc;
    public static final int lottery_now_pour_height = 0x7f0501be;
    public static final int lottery_now_pour_text_margin = 0x7f0501c0;
    public static final int lottery_now_pour_textsize = 0x7f0501bf;
    public static final int lottery_now_pour_width = 0x7f0501bd;
    public static final int lottery_pour_btn_height = 0x7f0501d5;
    public static final int lottery_pour_btn_margin = 0x7f0501d6;
    public static final int lottery_pour_btn_top_height = 0x7f0501d7;
    public static final int lottery_pour_btn_width = 0x7f0501d4;
    public static final int lottery_pour_layout_width = 0x7f0501d3;
    public static final int lottery_pour_money_height = 0x7f0501d9;
    public static final int lottery_pour_money_width = 0x7f0501d8;
    public static final int lottery_pour_tip_margin = 0x7f0501da;
    public static final int lottery_pour_tip_textsize = 0x7f0501db;
    /**
     * lottery_pour_type (0x1dc) and its width, height and margin (0x1dd to 0x1df) are the highest
     * lottery_ entries.
     */
    public static final int lottery_pour_type = 0x7f0501dc;
    public static final int lottery_pour_type_height = 0x7f0501de;
    public static final int lottery_pour_type_margin = 0x7f0501df;
    public static final int lottery_pour_type_width = 0x7f0501dd;
    public static final int lottery_result_card_height = 0x7f0501ba;
    public static final int lottery_result_card_margin = 0x7f0501bb;
    public static final int lottery_result_card_width = 0x7f0501b9;
    public static final int lottery_result_height = 0x7f0501b8;
    public static final int lottery_rule_content_height = 0x7f0501ac;
    public static final int lottery_rule_content_marginleft = 0x7f0501ad;
    public static final int lottery_rule_content_textsize = 0x7f0501ae;
    public static final int lottery_rule_content_width = 0x7f0501ab;
    public static final int lottery_rule_img_height = 0x7f0501b0;
    public static final int lottery_rule_img_width = 0x7f0501af;
    public static final int lottery_time_textsize = 0x7f0501b7;
    public static final int lottery_window_height = 0x7f0501a2;
    public static final int lottery_window_width = 0x7f0501a1;
    public static final int lottery_zoushi_kuang_height = 0x7f0501a0;
    /**
     * The lottry_reward_kuang_ width and height take 0x1e0 and 0x1e1. room_diandang_width
     * continues at 0x1e2.
     */
    public static final int lottry_reward_kuang_height = 0x7f0501e1;
    public static final int lottry_reward_kuang_width = 0x7f0501e0;
    /**
     * main_bottom_ takes 0x48 to 0x55: bar width and height, button width and height, margin_left,
     * shop button, quick block, and the friend_msg entries. app_menu_btn_width follows at 0x56.
     */
    public static final int main_bottom_btn_height = 0x7f05004b;
    public static final int main_bottom_btn_width = 0x7f05004a;
    public static final int main_bottom_friend_msg_margin_left = 0x7f050054;
    public static final int main_bottom_friend_msg_text_size = 0x7f050055;
    public static final int main_bottom_friend_msg_wh = 0x7f050053;
    public static final int main_bottom_height = 0x7f050049;
    public static final int main_bottom_margin_left = 0x7f05004c;
    public static final int main_bottom_quick_height = 0x7f050051;
    public static final int main_bottom_quick_margin = 0x7f050052;
    public static final int main_bottom_quick_width = 0x7f050050;
    public static final int main_bottom_shop_btn_height = 0x7f05004e;
    public static final int main_bottom_shop_btn_margin = 0x7f05004f;
    public static final int main_bottom_shop_btn_width = 0x7f05004d;
    public static final int main_bottom_width = 0x7f050048;
    public static final int main_broad_text_size = 0x7f050022;
    /**
     * main_center_left1_width and main_center_left1_height take 0x33 and 0x34. They sit between
     * main_head_right_btn_height (0x32) and main_rank_text_height (0x35).
     */
    public static final int main_center_left1_height = 0x7f050034;
    public static final int main_center_left1_width = 0x7f050033;
    /**
     * main_friends_chat_ spans 0x130 to 0x146, but the main_friends_del_btn_ width, height and
     * margin (0x134 to 0x136) fall inside that run, between chat_top_height (0x133) and
     * chat_name_textsize (0x137).
     */
    public static final int main_friends_chat_close_btn_height = 0x7f050140;
    public static final int main_friends_chat_close_btn_width = 0x7f05013f;
    public static final int main_friends_chat_content_height = 0x7f050139;
    public static final int main_friends_chat_content_width = 0x7f050138;
    public static final int main_friends_chat_icon_height = 0x7f050143;
    public static final int main_friends_chat_icon_margin = 0x7f050144;
    public static final int main_friends_chat_icon_width = 0x7f050142;
    public static final int main_friends_chat_input_height = 0x7f05013b;
    public static final int main_friends_chat_input_width = 0x7f05013a;
    public static final int main_friends_chat_item_top_height = 0x7f050141;
    public static final int main_friends_chat_msg_textsize = 0x7f050146;
    public static final int main_friends_chat_name_textsize = 0x7f050137;
    public static final int main_friends_chat_send_btn_height = 0x7f05013d;
    public static final int main_friends_chat_send_btn_textsize = 0x7f05013e;
    public static final int main_friends_chat_send_btn_width = 0x7f05013c;
    public static final int main_friends_chat_time_textsize = 0x7f050145;
    public static final int main_friends_chat_top_height = 0x7f050133;
    public static final int main_friends_chat_window_height = 0x7f050131;
    public static final int main_friends_chat_window_margin = 0x7f050132;
    public static final int main_friends_chat_window_width = 0x7f050130;
    public static final int main_friends_del_btn_height = 0x7f050135;
    public static final int main_friends_del_btn_margin = 0x7f050136;
    public static final int main_friends_del_btn_width = 0x7f050134;
    /**
     * The main_head_ entries take 0x26 to 0x32. main_head_info_total_width (0x26) and
     * main_head_info_width (0x29) are distinct, with icon_width and vip_wh between them.
     */
    public static final int main_head_info_gem_coin_height = 0x7f05002b;
    public static final int main_head_info_gem_coin_icon_width = 0x7f05002c;
    public static final int main_head_info_gem_coin_margin = 0x7f05002e;
    public static final int main_head_info_gem_coin_text_width = 0x7f05002d;
    public static final int main_head_info_gem_coin_width = 0x7f05002a;
    public static final int main_head_info_icon_width = 0x7f050027;
    public static final int main_head_info_total_width = 0x7f050026;
    public static final int main_head_info_vip_wh = 0x7f050028;
    public static final int main_head_info_width = 0x7f050029;
    public static final int main_head_myname_text_size = 0x7f05002f;
    public static final int main_head_right_btn_height = 0x7f050032;
    public static final int main_head_right_btn_width = 0x7f050031;
    public static final int main_head_text_size = 0x7f050030;
    /**
     * main_pop0_width is listed before main_pop_act_ because '0' (0x30) sorts before '_' (0x5f).
     * By ID the main pop entries run main_pop0_width 0x68, main_pop_width 0x69, main_pop_height
     * 0x6a, main_pop_margin_top 0x6b.
     */
    public static final int main_pop0_width = 0x7f050068;
    /**
     * main_pop_act_content_ takes 0x197 to 0x199. It sits between money_tree_opt_btn_textsize
     * (0x196) and room_menu_width (0x19a), far from the other main_pop_ groups.
     */
    public static final int main_pop_act_content_height = 0x7f050198;
    public static final int main_pop_act_content_margintop = 0x7f050199;
    public static final int main_pop_act_content_width = 0x7f050197;
    /**
     * main_pop_friends_ spans 0x113 (line_height) to 0x12f (chat_height).
     * friends_refresh_lay_width and friends_refresh_lay_height (0x116, 0x117) interrupt it between
     * line_textsize (0x115) and refresh_width (0x118).
     */
    public static final int main_pop_friends_chat_height = 0x7f05012f;
    public static final int main_pop_friends_chat_width = 0x7f05012e;
    public static final int main_pop_friends_content_height = 0x7f05011b;
    public static final int main_pop_friends_content_margintop = 0x7f05011c;
    public static final int main_pop_friends_content_width = 0x7f05011a;
    public static final int main_pop_friends_item_height = 0x7f05011f;
    public static final int main_pop_friends_item_icon_height = 0x7f050121;
    public static final int main_pop_friends_item_icon_width = 0x7f050120;
    public static final int main_pop_friends_item_info_textsize = 0x7f050126;
    public static final int main_pop_friends_item_join_height = 0x7f05012d;
    public static final int main_pop_friends_item_join_width = 0x7f05012c;
    public static final int main_pop_friends_item_msgnum_wh = 0x7f050122;
    public static final int main_pop_friends_item_name_height = 0x7f050124;
    public static final int main_pop_friends_item_name_textsize = 0x7f050125;
    public static final int main_pop_friends_item_name_width = 0x7f050123;
    public static final int main_pop_friends_item_sex_height = 0x7f050128;
    public static final int main_pop_friends_item_sex_width = 0x7f050127;
    public static final int main_pop_friends_item_status_height = 0x7f05012a;
    public static final int main_pop_friends_item_status_margin = 0x7f05012b;
    public static final int main_pop_friends_item_status_width = 0x7f050129;
    public static final int main_pop_friends_line_height = 0x7f050113;
    public static final int main_pop_friends_line_margintop = 0x7f050114;
    public static final int main_pop_friends_line_textsize = 0x7f050115;
    public static final int main_pop_friends_list_height = 0x7f05011e;
    public static final int main_pop_friends_list_width = 0x7f05011d;
    public static final int main_pop_friends_refresh_height = 0x7f050119;
    public static final int main_pop_friends_refresh_width = 0x7f050118;
    public static final int main_pop_height = 0x7f05006a;
    public static final int main_pop_margin_top = 0x7f05006b;
    /**
     * main_pop_rank_ spans 0xcd to 0xdb. The pop_rank_ and pop_ranking_ entries continue from 0xdc
     * to 0xe9, and main_pop_trading_content_width starts at 0xea.
     */
    public static final int main_pop_rank_content_height = 0x7f0500d2;
    public static final int main_pop_rank_content_margintop = 0x7f0500d3;
    public static final int main_pop_rank_content_tip_height = 0x7f0500d5;
    public static final int main_pop_rank_content_tip_margintop = 0x7f0500d6;
    public static final int main_pop_rank_content_tip_width = 0x7f0500d4;
    public static final int main_pop_rank_content_width = 0x7f0500d1;
    public static final int main_pop_rank_icon_height = 0x7f0500db;
    public static final int main_pop_rank_icon_width = 0x7f0500da;
    public static final int main_pop_rank_listview_height = 0x7f0500d8;
    public static final int main_pop_rank_listview_margintop = 0x7f0500d9;
    public static final int main_pop_rank_listview_width = 0x7f0500d7;
    public static final int main_pop_rank_radbtn_testsize = 0x7f0500d0;
    public static final int main_pop_rank_radiogroup_height = 0x7f0500ce;
    public static final int main_pop_rank_radiogroup_margintop = 0x7f0500cf;
    public static final int main_pop_rank_radiogroup_width = 0x7f0500cd;
    /**
     * In main_pop_trading_bottom_btn_ the ID order is margin 0xf6, width 0xf7, height 0xf8,
     * textsize 0xf9, so margin comes first here. The group as a whole spans 0xea to 0xfb.
     */
    public static final int main_pop_trading_bottom_btn_height = 0x7f0500f8;
    public static final int main_pop_trading_bottom_btn_margin = 0x7f0500f6;
    public static final int main_pop_trading_bottom_btn_textsize = 0x7f0500f9;
    public static final int main_pop_trading_bottom_btn_width = 0x7f0500f7;
    public static final int main_pop_trading_bottom_height = 0x7f0500f0;
    public static final int main_pop_trading_content_height = 0x7f0500eb;
    public static final int main_pop_trading_content_margintop = 0x7f0500ec;
    public static final int main_pop_trading_content_width = 0x7f0500ea;
    public static final int main_pop_trading_icon_height = 0x7f0500fb;
    public static final int main_pop_trading_icon_width = 0x7f0500fa;
    public static final int main_pop_trading_info_height = 0x7f0500f3;
    public static final int main_pop_trading_info_icon_width = 0x7f0500f4;
    public static final int main_pop_trading_info_marginleft = 0x7f0500f1;
    public static final int main_pop_trading_info_text_width = 0x7f0500f5;
    public static final int main_pop_trading_info_width = 0x7f0500f2;
    public static final int main_pop_trading_listview_height = 0x7f0500ee;
    public static final int main_pop_trading_listview_margintop = 0x7f0500ef;
    public static final int main_pop_trading_listview_width = 0x7f0500ed;
    /**
     * main_pop_user_ repeats the four suffixes of main_pop_rank_ (radiogroup width, height,
     * margintop and radbtn_testsize). Each ID is 0x18b higher than its main_pop_rank_ counterpart,
     * for example 0x258 against 0xcd, but both sets are read by their own names.
     */
    public static final int main_pop_user_radbtn_testsize = 0x7f05025b;
    public static final int main_pop_user_radiogroup_height = 0x7f050259;
    public static final int main_pop_user_radiogroup_margintop = 0x7f05025a;
    public static final int main_pop_user_radiogroup_width = 0x7f050258;
    public static final int main_pop_width = 0x7f050069;
    /**
     * main_rank_btn_width and main_rank_btn_height (0x46, 0x47) are far from main_rank_text_height
     * and main_rank_text_size (0x35, 0x36). left_rank_ takes the entries between them.
     */
    public static final int main_rank_btn_height = 0x7f050047;
    public static final int main_rank_btn_width = 0x7f050046;
    public static final int main_rank_text_height = 0x7f050035;
    public static final int main_rank_text_size = 0x7f050036;
    /**
     * main_task_ fills 0x155 to 0x163, in this ID order: top height, back_wh, back_margin,
     * radiogroup width and height, radio button text size, viewpager margin, then item, icon and
     * button sizes.
     */
    public static final int main_task_back_margin = 0x7f050157;
    public static final int main_task_back_wh = 0x7f050156;
    public static final int main_task_item_btn_height = 0x7f050161;
    public static final int main_task_item_btn_margin = 0x7f050162;
    public static final int main_task_item_btn_textsize = 0x7f050163;
    public static final int main_task_item_btn_width = 0x7f050160;
    public static final int main_task_item_height = 0x7f05015c;
    public static final int main_task_item_icon_height = 0x7f05015e;
    public static final int main_task_item_icon_margin = 0x7f05015f;
    public static final int main_task_item_icon_width = 0x7f05015d;
    public static final int main_task_radiobtn_textsize = 0x7f05015a;
    public static final int main_task_radiogroup_height = 0x7f050159;
    public static final int main_task_radiogroup_width = 0x7f050158;
    public static final int main_task_top_height = 0x7f050155;
    public static final int main_task_viewpager_margin = 0x7f05015b;
    /**
     * menu_back_btn_wh (0x5b) is the last of the three menu_ entries. frist_recharge_width starts
     * at 0x5c.
     */
    public static final int menu_back_btn_wh = 0x7f05005b;
    public static final int menu_btn_height = 0x7f05005a;
    public static final int menu_btn_width = 0x7f050059;
    /**
     * The money_tree_ fields fill 0x17c to 0x196 with no gaps: 27 entries for the 27 fields listed
     * here. The block sits between pop_setting_invite_text_height (0x17b) and
     * main_pop_act_content_width (0x197).
     */
    public static final int money_tree_back_btn_height = 0x7f05017e;
    public static final int money_tree_back_btn_margintop = 0x7f05017f;
    public static final int money_tree_back_btn_width = 0x7f05017d;
    public static final int money_tree_give_height = 0x7f050189;
    public static final int money_tree_give_textsize = 0x7f05018a;
    public static final int money_tree_give_width = 0x7f050188;
    public static final int money_tree_grade_margin = 0x7f050187;
    public static final int money_tree_grade_textsize = 0x7f050186;
    public static final int money_tree_icon_height = 0x7f050185;
    public static final int money_tree_icon_width = 0x7f050184;
    public static final int money_tree_opt_btn_height = 0x7f050195;
    public static final int money_tree_opt_btn_textsize = 0x7f050196;
    public static final int money_tree_opt_btn_width = 0x7f050194;
    public static final int money_tree_progress_height = 0x7f050191;
    public static final int money_tree_progress_width = 0x7f050190;
    public static final int money_tree_recharge_height = 0x7f05018c;
    public static final int money_tree_recharge_textsize = 0x7f05018d;
    public static final int money_tree_recharge_width = 0x7f05018b;
    public static final int money_tree_rule_height = 0x7f050183;
    public static final int money_tree_rule_width = 0x7f050182;
    public static final int money_tree_text_height = 0x7f05018f;
    public static final int money_tree_text_width = 0x7f05018e;
    public static final int money_tree_time_margin = 0x7f050193;
    public static final int money_tree_time_textsize = 0x7f050192;
    public static final int money_tree_title_height = 0x7f050181;
    public static final int money_tree_title_width = 0x7f050180;
    public static final int money_tree_top_height = 0x7f05017c;
    /**
     * more_pop_ takes 0x164 to 0x168, directly after main_task_item_btn_textsize (0x163) and
     * before pop_setting_account_width (0x169).
     */
    public static final int more_pop_btn_height = 0x7f050167;
    public static final int more_pop_btn_margin = 0x7f050168;
    public static final int more_pop_btn_width = 0x7f050166;
    public static final int more_pop_height = 0x7f050165;
    public static final int more_pop_width = 0x7f050164;
    /**
     * msg_notice_ takes 0x1e to 0x21, in the order width, height, button width, button height.
     * main_broad_text_size is at 0x22.
     */
    public static final int msg_notice_btn_height = 0x7f050021;
    public static final int msg_notice_btn_width = 0x7f050020;
    public static final int msg_notice_height = 0x7f05001f;
    public static final int msg_notice_width = 0x7f05001e;
    /**
     * pop_break_ fills 0x10 to 0x14: width, height, margin, then animation width and height.
     * app_login_width starts at 0x15.
     */
    public static final int pop_break_anim_height = 0x7f050014;
    public static final int pop_break_anim_width = 0x7f050013;
    public static final int pop_break_height = 0x7f050011;
    public static final int pop_break_margin = 0x7f050012;
    public static final int pop_break_width = 0x7f050010;
    /**
     * pop_close_btn_width and pop_close_btn_height (0x6c, 0x6d) follow main_pop_margin_top (0x6b).
     * reward_title_width takes the next entry, 0x6e.
     */
    public static final int pop_close_btn_height = 0x7f05006d;
    public static final int pop_close_btn_width = 0x7f05006c;
    /**
     * pop_rank_item_heiht (0xdc) is matched only by this exact spelling, which differs from the
     * _height suffix used elsewhere. Code that references it must use the name as it stands.
     */
    public static final int pop_rank_item_heiht = 0x7f0500dc;
    public static final int pop_rank_pookcard_height = 0x7f0500e9;
    public static final int pop_rank_pookcard_width = 0x7f0500e8;
    public static final int pop_rank_trans_icon_height = 0x7f0500e7;
    public static final int pop_rank_trans_icon_width = 0x7f0500e6;
    public static final int pop_rank_user_grade_height = 0x7f0500e4;
    public static final int pop_rank_user_grade_textsize = 0x7f0500e5;
    public static final int pop_rank_user_grade_width = 0x7f0500e3;
    public static final int pop_rank_user_icon_height = 0x7f0500de;
    public static final int pop_rank_user_icon_padding = 0x7f0500e1;
    public static final int pop_rank_user_icon_width = 0x7f0500dd;
    public static final int pop_rank_user_name_textsize = 0x7f0500e2;
    public static final int pop_ranking_icon_height = 0x7f0500e0;
    public static final int pop_ranking_icon_width = 0x7f0500df;
    /**
     * pop_setting_ fills 0x169 to 0x17b. pop_setting_account_close_wh (0x173) comes after the
     * content fields (0x16b to 0x172), not next to account width and height (0x169, 0x16a).
     */
    public static final int pop_setting_account_close_wh = 0x7f050173;
    public static final int pop_setting_account_height = 0x7f05016a;
    public static final int pop_setting_account_width = 0x7f050169;
    public static final int pop_setting_change_psw_height = 0x7f050174;
    public static final int pop_setting_change_secret_height = 0x7f050175;
    public static final int pop_setting_content_btn_height = 0x7f050172;
    public static final int pop_setting_content_btn_width = 0x7f050171;
    public static final int pop_setting_content_edit_width = 0x7f05016e;
    public static final int pop_setting_content_margin = 0x7f05016b;
    public static final int pop_setting_content_text_height = 0x7f05016d;
    public static final int pop_setting_content_text_margintop = 0x7f05016f;
    public static final int pop_setting_content_text_width = 0x7f05016c;
    public static final int pop_setting_content_textsize = 0x7f050170;
    public static final int pop_setting_invite_height = 0x7f050179;
    public static final int pop_setting_invite_text_height = 0x7f05017b;
    public static final int pop_setting_invite_text_width = 0x7f05017a;
    public static final int pop_setting_secret_btn_margin = 0x7f050178;
    public static final int pop_setting_secret_edit_width = 0x7f050177;
    public static final int pop_setting_secret_text_width = 0x7f050176;
    /**
     * pop_title_width and pop_title_height take 0xe and 0xf, directly after app_common_100dp
     * (0xd). The first 14 entries are app_common_ sizes.
     */
    public static final int pop_title_height = 0x7f05000f;
    public static final int pop_title_width = 0x7f05000e;
    /**
     * pop_trading_item_ takes 0xfc to 0x106, with heiht at 0xfc and margin at 0xfd leading the
     * group. pop_trading_sell_width follows at 0x107.
     */
    public static final int pop_trading_item_btn_height = 0x7f050106;
    public static final int pop_trading_item_btn_width = 0x7f050105;
    public static final int pop_trading_item_gem_icon_height = 0x7f050103;
    public static final int pop_trading_item_gem_icon_width = 0x7f050102;
    public static final int pop_trading_item_gem_num_textsize = 0x7f050104;
    public static final int pop_trading_item_heiht = 0x7f0500fc;
    public static final int pop_trading_item_margin = 0x7f0500fd;
    public static final int pop_trading_item_market_icon_height = 0x7f0500ff;
    public static final int pop_trading_item_market_icon_width = 0x7f0500fe;
    public static final int pop_trading_item_name_textsize = 0x7f050100;
    public static final int pop_trading_item_num_textsize = 0x7f050101;
    /**
     * pop_trading_sell_text_size (0x10f) and pop_trading_sell_edit_textsize (0x10e) use two
     * spellings of the text-size suffix. Each field must be referenced by its own spelling.
     */
    public static final int pop_trading_sell_btn_height = 0x7f050112;
    public static final int pop_trading_sell_btn_width = 0x7f050111;
    public static final int pop_trading_sell_center_height = 0x7f05010b;
    public static final int pop_trading_sell_close_wh = 0x7f05010a;
    public static final int pop_trading_sell_edit_height = 0x7f05010d;
    public static final int pop_trading_sell_edit_textsize = 0x7f05010e;
    public static final int pop_trading_sell_edit_width = 0x7f05010c;
    public static final int pop_trading_sell_height = 0x7f050108;
    public static final int pop_trading_sell_text_size = 0x7f05010f;
    public static final int pop_trading_sell_tip_textsize = 0x7f050110;
    public static final int pop_trading_sell_top_height = 0x7f050109;
    public static final int pop_trading_sell_width = 0x7f050107;
    /**
     * pop_user_info_ fills 0x25c to 0x27f. In the listing, pop_user_info_tip1_width appears before
     * pop_user_info_tip_height because '1' (0x31) sorts before '_' (0x5f), although tip_height is
     * 0x267 and tip1_width is 0x268.
     */
    public static final int pop_user_info_bottom_width = 0x7f05027a;
    public static final int pop_user_info_btn_height = 0x7f05027c;
    public static final int pop_user_info_btn_textsize = 0x7f05027d;
    public static final int pop_user_info_btn_width = 0x7f05027b;
    public static final int pop_user_info_gift_height = 0x7f050278;
    public static final int pop_user_info_gift_layout_height = 0x7f050276;
    public static final int pop_user_info_gift_numsize = 0x7f050279;
    public static final int pop_user_info_gift_tip_height = 0x7f050274;
    public static final int pop_user_info_gift_tip_textsize = 0x7f050275;
    public static final int pop_user_info_gift_width = 0x7f050277;
    public static final int pop_user_info_icon_height = 0x7f050260;
    public static final int pop_user_info_icon_padding = 0x7f050261;
    public static final int pop_user_info_icon_width = 0x7f05025f;
    public static final int pop_user_info_nick_textsize = 0x7f050264;
    public static final int pop_user_info_set_icon_wh = 0x7f050262;
    public static final int pop_user_info_sex_edit_width = 0x7f050265;
    public static final int pop_user_info_text_marginleft = 0x7f050271;
    public static final int pop_user_info_text_size = 0x7f050270;
    public static final int pop_user_info_tip1_width = 0x7f050268;
    public static final int pop_user_info_tip_height = 0x7f050267;
    public static final int pop_user_info_tip_icon1_height = 0x7f05026f;
    public static final int pop_user_info_tip_icon1_width = 0x7f05026e;
    public static final int pop_user_info_tip_icon_height = 0x7f05026a;
    public static final int pop_user_info_tip_icon_width = 0x7f050269;
    public static final int pop_user_info_tip_text_margin = 0x7f05026d;
    public static final int pop_user_info_tip_text_width = 0x7f05026b;
    public static final int pop_user_info_tip_textsize = 0x7f05026c;
    public static final int pop_user_info_tip_width = 0x7f050266;
    public static final int pop_user_info_tool_margin = 0x7f05027f;
    public static final int pop_user_info_top_height = 0x7f05025d;
    public static final int pop_user_info_top_margin = 0x7f05025e;
    public static final int pop_user_info_top_width = 0x7f05025c;
    public static final int pop_user_info_tran_margin = 0x7f05027e;
    public static final int pop_user_info_uid_textsize = 0x7f050263;
    public static final int pop_user_info_wallet_height = 0x7f050273;
    public static final int pop_user_info_wallet_width = 0x7f050272;
    /**
     * private_room_ fills 0x223 to 0x246. private_room_create_width (0x229) and
     * private_room_create_pop_width (0x23a) are separate entries, and the create_pop and create_bt
     * groups take the top of the range.
     */
    public static final int private_room_back_height = 0x7f050225;
    public static final int private_room_back_width = 0x7f050224;
    public static final int private_room_bottom_textsize = 0x7f05022f;
    public static final int private_room_bt_btn_height = 0x7f050231;
    public static final int private_room_bt_btn_textsize = 0x7f050232;
    public static final int private_room_bt_btn_width = 0x7f050230;
    public static final int private_room_center_height = 0x7f05022d;
    public static final int private_room_center_margin = 0x7f05022e;
    public static final int private_room_create_bt_btn_height = 0x7f050245;
    public static final int private_room_create_bt_btn_textsize = 0x7f050246;
    public static final int private_room_create_bt_btn_width = 0x7f050244;
    public static final int private_room_create_bt_text_height = 0x7f050243;
    public static final int private_room_create_height = 0x7f05022a;
    public static final int private_room_create_pop_center_height = 0x7f05023e;
    public static final int private_room_create_pop_center_margin = 0x7f05023f;
    public static final int private_room_create_pop_close_wh = 0x7f05023d;
    public static final int private_room_create_pop_edit_height = 0x7f050241;
    public static final int private_room_create_pop_edit_width = 0x7f050240;
    public static final int private_room_create_pop_height = 0x7f05023b;
    public static final int private_room_create_pop_textsize = 0x7f050242;
    public static final int private_room_create_pop_top_height = 0x7f05023c;
    public static final int private_room_create_pop_width = 0x7f05023a;
    public static final int private_room_create_width = 0x7f050229;
    public static final int private_room_item_height = 0x7f050234;
    public static final int private_room_item_lock_height = 0x7f050238;
    public static final int private_room_item_lock_margin = 0x7f050239;
    public static final int private_room_item_lock_width = 0x7f050237;
    public static final int private_room_item_textsize = 0x7f050236;
    public static final int private_room_item_title_textsize = 0x7f050235;
    public static final int private_room_item_width = 0x7f050233;
    public static final int private_room_lay_margin = 0x7f050226;
    public static final int private_room_refresh_height = 0x7f05022c;
    public static final int private_room_refresh_width = 0x7f05022b;
    public static final int private_room_title_height = 0x7f050228;
    public static final int private_room_title_width = 0x7f050227;
    public static final int private_room_top_height = 0x7f050223;
    /**
     * quick_grid_padding (0x1f7) follows the room_qiuck_ entries (0x1f0 to 0x1f6) by ID. The two
     * prefixes are spelled differently, so a search for one does not find the other.
     */
    public static final int quick_grid_padding = 0x7f0501f7;
    /**
     * recharge_center_ fills 0x2ec to 0x2fd. recharge_center_pay_tip (0x2f8) has no width or
     * height suffix and lies between textsize (0x2f7) and payments_width (0x2f9).
     */
    public static final int recharge_center_back_height = 0x7f0502f0;
    public static final int recharge_center_back_margin = 0x7f0502f1;
    public static final int recharge_center_back_textsize = 0x7f0502f2;
    public static final int recharge_center_back_width = 0x7f0502ef;
    public static final int recharge_center_bottom_width = 0x7f0502f4;
    public static final int recharge_center_height = 0x7f0502ed;
    public static final int recharge_center_info_height = 0x7f0502f5;
    public static final int recharge_center_item_height = 0x7f0502fb;
    public static final int recharge_center_item_width = 0x7f0502fa;
    public static final int recharge_center_lay_margin = 0x7f0502f6;
    public static final int recharge_center_pay_tip = 0x7f0502f8;
    public static final int recharge_center_payments_width = 0x7f0502f9;
    public static final int recharge_center_rmd_height = 0x7f0502fd;
    public static final int recharge_center_rmd_width = 0x7f0502fc;
    public static final int recharge_center_textsize = 0x7f0502f7;
    public static final int recharge_center_title_textsize = 0x7f0502f3;
    public static final int recharge_center_top_height = 0x7f0502ee;
    public static final int recharge_center_width = 0x7f0502ec;
    /**
     * reward_ fills 0x6e to 0x86. Its close size is reward_close_bt_wh (0x71), spelled bt rather
     * than btn, and it is separate from pop_close_btn_width and pop_close_btn_height.
     */
    public static final int reward_btn_height = 0x7f050081;
    public static final int reward_btn_width = 0x7f050080;
    public static final int reward_close_bt_wh = 0x7f050071;
    public static final int reward_gridview_height = 0x7f050073;
    public static final int reward_gridview_margin_top = 0x7f050075;
    public static final int reward_gridview_vspacing = 0x7f050076;
    public static final int reward_item_coin_wh = 0x7f050085;
    public static final int reward_item_gou_wh = 0x7f050086;
    public static final int reward_item_height = 0x7f050083;
    public static final int reward_item_textsize = 0x7f050084;
    public static final int reward_item_width = 0x7f050082;
    public static final int reward_left_margin = 0x7f050074;
    public static final int reward_left_width = 0x7f050072;
    public static final int reward_right_tips_width = 0x7f05007c;
    public static final int reward_tips_height = 0x7f05007d;
    public static final int reward_tips_margin = 0x7f05007e;
    public static final int reward_tips_textsize = 0x7f05007f;
    public static final int reward_title_height = 0x7f05006f;
    public static final int reward_title_margin = 0x7f050070;
    public static final int reward_title_width = 0x7f05006e;
    public static final int reward_wheel_bg_wh = 0x7f050078;
    public static final int reward_wheel_lay_margin = 0x7f050077;
    public static final int reward_wheel_pointer_height = 0x7f05007b;
    public static final int reward_wheel_pointer_width = 0x7f05007a;
    public static final int reward_wheel_wh = 0x7f050079;
    /**
     * By ID, room_chat_ (0x215 to 0x21e) comes before room_broad_text_height (0x21f) and
     * room_broad_text_size (0x220), even though room_broad_ is listed first here.
     */
    public static final int room_broad_text_height = 0x7f05021f;
    public static final int room_broad_text_size = 0x7f050220;
    public static final int room_chat_btn_height = 0x7f05021d;
    public static final int room_chat_btn_textsize = 0x7f05021e;
    public static final int room_chat_btn_width = 0x7f05021c;
    public static final int room_chat_edit_height = 0x7f05021a;
    public static final int room_chat_edit_textsize = 0x7f05021b;
    public static final int room_chat_edit_width = 0x7f050219;
    public static final int room_chat_height = 0x7f050216;
    public static final int room_chat_top_height = 0x7f050217;
    public static final int room_chat_top_left_width = 0x7f050218;
    public static final int room_chat_width = 0x7f050215;
    /**
     * room_diandang_ fills 0x1e2 to 0x1ef. room_diandang_gift_num_wh (0x1ed) and
     * room_diandang_content_gift_wh (0x1ec) are adjacent but distinct.
     */
    public static final int room_diandang_btn_height = 0x7f0501ef;
    public static final int room_diandang_btn_width = 0x7f0501ee;
    public static final int room_diandang_close_wh = 0x7f0501e6;
    public static final int room_diandang_content_gift_wh = 0x7f0501ec;
    public static final int room_diandang_content_height = 0x7f0501e8;
    public static final int room_diandang_content_item_height = 0x7f0501eb;
    public static final int room_diandang_content_margin = 0x7f0501e9;
    public static final int room_diandang_content_tip_height = 0x7f0501ea;
    public static final int room_diandang_content_width = 0x7f0501e7;
    public static final int room_diandang_gift_num_wh = 0x7f0501ed;
    public static final int room_diandang_height = 0x7f0501e3;
    public static final int room_diandang_title_height = 0x7f0501e5;
    public static final int room_diandang_title_width = 0x7f0501e4;
    public static final int room_diandang_width = 0x7f0501e2;
    /**
     * room_menu_ takes 0x19a to 0x19d, between main_pop_act_content_margintop (0x199) and
     * lottery_kuang_width (0x19e).
     */
    public static final int room_menu_btn_height = 0x7f05019d;
    public static final int room_menu_btn_width = 0x7f05019c;
    public static final int room_menu_height = 0x7f05019b;
    public static final int room_menu_width = 0x7f05019a;
    /**
     * room_qiuck_ takes 0x1f0 to 0x1f6: width, height, choose height, radiog width and height,
     * then content width and height.
     */
    public static final int room_qiuck_choose_height = 0x7f0501f2;
    public static final int room_qiuck_content_height = 0x7f0501f6;
    public static final int room_qiuck_content_width = 0x7f0501f5;
    public static final int room_qiuck_height = 0x7f0501f1;
    public static final int room_qiuck_radiog_height = 0x7f0501f4;
    public static final int room_qiuck_radiog_width = 0x7f0501f3;
    public static final int room_qiuck_width = 0x7f0501f0;
    /**
     * room_result_ fills 0x1f8 to 0x214. room_result_pai_margin (0x20f) and
     * room_result_pai_margin1 (0x210) are separate entries, listed here in lexical order.
     */
    public static final int room_result_btn_height = 0x7f0501ff;
    public static final int room_result_btn_margin = 0x7f050200;
    public static final int room_result_btn_textsize = 0x7f050201;
    public static final int room_result_btn_width = 0x7f0501fe;
    public static final int room_result_content_height = 0x7f0501fc;
    public static final int room_result_content_margin = 0x7f0501fd;
    public static final int room_result_content_width = 0x7f0501fb;
    public static final int room_result_count_margin = 0x7f050202;
    public static final int room_result_count_textsize = 0x7f050203;
    public static final int room_result_height = 0x7f0501f9;
    public static final int room_result_item_height = 0x7f050209;
    public static final int room_result_item_icon_height = 0x7f05020c;
    public static final int room_result_item_icon_width = 0x7f05020b;
    public static final int room_result_item_textsize = 0x7f05020a;
    public static final int room_result_item_width = 0x7f050208;
    public static final int room_result_margin = 0x7f0501fa;
    public static final int room_result_pai_height = 0x7f05020e;
    public static final int room_result_pai_margin = 0x7f05020f;
    public static final int room_result_pai_margin1 = 0x7f050210;
    public static final int room_result_pai_width = 0x7f05020d;
    public static final int room_result_text_height = 0x7f050213;
    public static final int room_result_text_margin = 0x7f050214;
    public static final int room_result_title_bg_height = 0x7f050205;
    public static final int room_result_title_bg_width = 0x7f050204;
    public static final int room_result_title_height = 0x7f050207;
    public static final int room_result_title_width = 0x7f050206;
    public static final int room_result_width = 0x7f0501f8;
    public static final int room_result_winlose_height = 0x7f050212;
    public static final int room_result_winlose_width = 0x7f050211;
    /**
     * room_rule_img_width and room_rule_img_height (0x221, 0x222) sit between room_broad_text_size
     * (0x220) and private_room_top_height (0x223).
     */
    public static final int room_rule_img_height = 0x7f050222;
    public static final int room_rule_img_width = 0x7f050221;
    /**
     * setting_ runs from setting_head_height (0x9f) to setting_invite_btn_height (0xbe).
     * invite_content_height (0xb7) breaks the prefix inside the run.
     */
    public static final int setting_bind_height = 0x7f0500a5;
    public static final int setting_bind_width = 0x7f0500a4;
    public static final int setting_bottom_btn_height = 0x7f0500ad;
    public static final int setting_bottom_btn_width = 0x7f0500ac;
    public static final int setting_center_height = 0x7f0500a8;
    public static final int setting_check_btn_height = 0x7f0500af;
    public static final int setting_check_btn_width = 0x7f0500ae;
    public static final int setting_common_title_height = 0x7f0500b3;
    public static final int setting_common_title_width = 0x7f0500b2;
    public static final int setting_fenx_img_height = 0x7f0500bc;
    public static final int setting_fenx_img_width = 0x7f0500bb;
    public static final int setting_head_content_margin = 0x7f0500a1;
    public static final int setting_head_height = 0x7f05009f;
    public static final int setting_head_margin = 0x7f0500a0;
    public static final int setting_help_height = 0x7f0500b5;
    public static final int setting_help_margin = 0x7f0500b6;
    public static final int setting_help_title_height = 0x7f0500b1;
    public static final int setting_help_title_width = 0x7f0500b0;
    public static final int setting_help_width = 0x7f0500b4;
    public static final int setting_invite_btn_height = 0x7f0500be;
    public static final int setting_invite_btn_width = 0x7f0500bd;
    public static final int setting_invite_code_width = 0x7f0500b8;
    public static final int setting_invite_cp_btn_height = 0x7f0500ba;
    public static final int setting_invite_cp_btn_width = 0x7f0500b9;
    public static final int setting_invite_height = 0x7f0500a7;
    public static final int setting_invite_width = 0x7f0500a6;
    public static final int setting_update_content_height = 0x7f0500a9;
    public static final int setting_update_height = 0x7f0500ab;
    public static final int setting_update_width = 0x7f0500aa;
    public static final int setting_user_icon_height = 0x7f0500a3;
    public static final int setting_user_icon_width = 0x7f0500a2;
    /**
     * shop_ fills 0x2ab to 0x2eb. It begins with shop_left_menu_width (0x2ab), then
     * shop_icon_width and shop_icon_height (0x2ac, 0x2ad), and ends with the shop_vip_ price
     * fields.
     */
    public static final int shop_convert_icon_height = 0x7f0502d5;
    public static final int shop_convert_icon_lay_height = 0x7f0502d0;
    public static final int shop_convert_icon_lay_margin = 0x7f0502d1;
    public static final int shop_convert_icon_width = 0x7f0502d4;
    public static final int shop_convert_limit_margin = 0x7f0502d3;
    public static final int shop_convert_price_margin = 0x7f0502d2;
    public static final int shop_gem_give_height = 0x7f0502cb;
    public static final int shop_gem_icon_height = 0x7f0502ca;
    public static final int shop_gem_icon_width = 0x7f0502c9;
    public static final int shop_goods_icon_height = 0x7f0502c2;
    public static final int shop_goods_icon_margintop = 0x7f0502c3;
    public static final int shop_goods_icon_padding = 0x7f0502c4;
    public static final int shop_goods_icon_width = 0x7f0502c1;
    public static final int shop_goods_item_height = 0x7f0502be;
    public static final int shop_goods_item_width = 0x7f0502bd;
    public static final int shop_goods_price_height = 0x7f0502c6;
    public static final int shop_goods_price_margin = 0x7f0502c7;
    public static final int shop_goods_price_textsize = 0x7f0502c8;
    public static final int shop_goods_price_width = 0x7f0502c5;
    public static final int shop_goods_title_height = 0x7f0502bf;
    public static final int shop_goods_title_textsize = 0x7f0502c0;
    public static final int shop_icon_height = 0x7f0502ad;
    public static final int shop_icon_width = 0x7f0502ac;
    public static final int shop_left_menu_btn_height = 0x7f0502af;
    public static final int shop_left_menu_btn_textsize = 0x7f0502b0;
    public static final int shop_left_menu_btn_width = 0x7f0502ae;
    public static final int shop_left_menu_width = 0x7f0502ab;
    public static final int shop_right_content_margin = 0x7f0502bc;
    public static final int shop_right_tips_height = 0x7f0502ba;
    public static final int shop_right_tips_textsize = 0x7f0502bb;
    public static final int shop_right_top_close_height = 0x7f0502b9;
    public static final int shop_right_top_close_width = 0x7f0502b8;
    public static final int shop_right_top_height = 0x7f0502b1;
    public static final int shop_right_top_info_height = 0x7f0502b3;
    public static final int shop_right_top_info_icon_width = 0x7f0502b4;
    public static final int shop_right_top_info_margin = 0x7f0502b7;
    public static final int shop_right_top_info_textsize = 0x7f0502b6;
    public static final int shop_right_top_info_txt_width = 0x7f0502b5;
    public static final int shop_right_top_info_width = 0x7f0502b2;
    public static final int shop_tool_icon_height = 0x7f0502cd;
    public static final int shop_tool_icon_width = 0x7f0502cc;
    public static final int shop_tool_price_margin = 0x7f0502ce;
    public static final int shop_tran_price_margin = 0x7f0502cf;
    /**
     * shop_vip_card_height (0x2e5) and shop_vip_card_margin (0x2e6) belong to the item group,
     * which starts with shop_vip_item_width (0x2e2). The shop_vip_view_ fields run from 0x2d6 to
     * 0x2e1.
     */
    public static final int shop_vip_card_height = 0x7f0502e5;
    public static final int shop_vip_card_margin = 0x7f0502e6;
    public static final int shop_vip_item_width = 0x7f0502e2;
    public static final int shop_vip_price_height = 0x7f0502ea;
    public static final int shop_vip_price_margin = 0x7f0502e9;
    public static final int shop_vip_price_textsize = 0x7f0502eb;
    public static final int shop_vip_text_height = 0x7f0502e7;
    public static final int shop_vip_text_size = 0x7f0502e8;
    public static final int shop_vip_title_height = 0x7f0502e3;
    public static final int shop_vip_title_textsize = 0x7f0502e4;
    public static final int shop_vip_view_bottom_margin = 0x7f0502de;
    public static final int shop_vip_view_btn_height = 0x7f0502e0;
    public static final int shop_vip_view_btn_textsize = 0x7f0502e1;
    public static final int shop_vip_view_btn_width = 0x7f0502df;
    public static final int shop_vip_view_center_height = 0x7f0502dc;
    public static final int shop_vip_view_center_margin = 0x7f0502dd;
    public static final int shop_vip_view_top_height = 0x7f0502d6;
    public static final int shop_vip_view_top_margin = 0x7f0502d7;
    public static final int shop_vip_view_top_pb_height = 0x7f0502db;
    public static final int shop_vip_view_top_pb_width = 0x7f0502da;
    public static final int shop_vip_view_top_text_margin = 0x7f0502d8;
    public static final int shop_vip_view_top_textsize = 0x7f0502d9;
    /**
     * tool_item_ takes 0x2a2 to 0x2aa, right after tran_item_use_height (0x2a1) and before
     * shop_left_menu_width (0x2ab).
     */
    public static final int tool_item_height = 0x7f0502a3;
    public static final int tool_item_icon_height = 0x7f0502a7;
    public static final int tool_item_icon_margin = 0x7f0502a8;
    public static final int tool_item_icon_width = 0x7f0502a6;
    public static final int tool_item_name_height = 0x7f0502a4;
    public static final int tool_item_name_textsize = 0x7f0502a5;
    public static final int tool_item_num_margin = 0x7f0502a9;
    public static final int tool_item_num_textsize = 0x7f0502aa;
    public static final int tool_item_width = 0x7f0502a2;
    /**
     * tran_item_ fills 0x294 to 0x2a1. tran_item_use_height (0x2a1) is its last entry.
     */
    public static final int tran_item_height = 0x7f050295;
    public static final int tran_item_icon_height = 0x7f05029d;
    public static final int tran_item_icon_margin = 0x7f05029e;
    public static final int tran_item_icon_width = 0x7f05029c;
    public static final int tran_item_limit_height = 0x7f050299;
    public static final int tran_item_limit_margin = 0x7f05029a;
    public static final int tran_item_limit_textsize = 0x7f05029b;
    public static final int tran_item_limit_width = 0x7f050298;
    public static final int tran_item_name_height = 0x7f050296;
    public static final int tran_item_name_textsize = 0x7f050297;
    public static final int tran_item_time_margin = 0x7f05029f;
    public static final int tran_item_time_textsize = 0x7f0502a0;
    public static final int tran_item_use_height = 0x7f0502a1;
    public static final int tran_item_width = 0x7f050294;
    /**
     * user_purse_ fills 0x280 to 0x293, directly after pop_user_info_tool_margin (0x27f). It
     * covers the window, title, close, jia_jian, edit, button and help sizes.
     */
    public static final int user_purse_btn_height = 0x7f05028d;
    public static final int user_purse_btn_width = 0x7f05028c;
    public static final int user_purse_close_wh = 0x7f050287;
    public static final int user_purse_edit_height = 0x7f05028b;
    public static final int user_purse_edit_width = 0x7f05028a;
    public static final int user_purse_height = 0x7f050281;
    public static final int user_purse_help_content_height = 0x7f050291;
    public static final int user_purse_help_content_width = 0x7f050290;
    public static final int user_purse_help_height = 0x7f05028f;
    public static final int user_purse_help_line_height = 0x7f050292;
    public static final int user_purse_help_line_textsize = 0x7f050293;
    public static final int user_purse_help_width = 0x7f05028e;
    public static final int user_purse_jia_jian_wh = 0x7f050288;
    public static final int user_purse_textsize = 0x7f050289;
    public static final int user_purse_title_height = 0x7f050284;
    public static final int user_purse_title_margin = 0x7f050285;
    public static final int user_purse_title_padding = 0x7f050286;
    public static final int user_purse_title_width = 0x7f050283;
    public static final int user_purse_top_height = 0x7f050282;
    public static final int user_purse_width = 0x7f050280;
    /**
     * The wanren_ range spans 0x34b (wanren_common_margin) to 0x3bf (wanren_hall_btn_height).
     * wanren_area_margin is 0x36c, far from wanren_area_width and wanren_area_height (0x37e,
     * 0x37f).
     */
    public static final int wanren_area_height = 0x7f05037f;
    public static final int wanren_area_img_wh = 0x7f050382;
    public static final int wanren_area_margin = 0x7f05036c;
    public static final int wanren_area_width = 0x7f05037e;
    public static final int wanren_banker_icon_wh = 0x7f050352;
    public static final int wanren_banker_list_height = 0x7f0503ab;
    public static final int wanren_banker_list_item_height = 0x7f0503af;
    public static final int wanren_banker_list_tip_height = 0x7f0503ad;
    public static final int wanren_banker_list_tip_textsize = 0x7f0503ae;
    public static final int wanren_banker_list_title_height = 0x7f0503ac;
    public static final int wanren_banker_list_width = 0x7f0503aa;
    public static final int wanren_bottom_chip_bg_margin = 0x7f050379;
    public static final int wanren_bottom_chip_bg_wh = 0x7f050378;
    public static final int wanren_bottom_chip_margin = 0x7f05037b;
    public static final int wanren_bottom_chip_wh = 0x7f05037a;
    public static final int wanren_bottom_height = 0x7f05036d;
    public static final int wanren_bottom_info_width = 0x7f050371;
    public static final int wanren_broadcast_height = 0x7f05035c;
    public static final int wanren_broadcast_icon_height = 0x7f05035f;
    public static final int wanren_broadcast_icon_width = 0x7f05035e;
    public static final int wanren_broadcast_margin = 0x7f05035d;
    public static final int wanren_broadcast_width = 0x7f05035b;
    public static final int wanren_card_margin_left = 0x7f05034c;
    public static final int wanren_card_type_height = 0x7f05034e;
    public static final int wanren_card_type_width = 0x7f05034d;
    public static final int wanren_cards_lay_width = 0x7f050355;
    public static final int wanren_chip_area_height = 0x7f050380;
    public static final int wanren_chip_height = 0x7f05037d;
    public static final int wanren_chip_width = 0x7f05037c;
    /**
     * The coin background entries are not in width-then-height pairs. By ID they run coin_bg_width
     * 0x373, mycoin_bg_width 0x374, coin_bg_height 0x375, mycoin_bg_height 0x376, so adding one to
     * a width does not give its height.
     */
    public static final int wanren_coin_bg_height = 0x7f050375;
    public static final int wanren_coin_bg_width = 0x7f050373;
    public static final int wanren_coin_textsize = 0x7f050377;
    public static final int wanren_common_margin = 0x7f05034b;
    public static final int wanren_counter_height = 0x7f050369;
    public static final int wanren_counter_margin = 0x7f05036a;
    public static final int wanren_counter_textsize = 0x7f05036b;
    public static final int wanren_counter_width = 0x7f050368;
    public static final int wanren_hall_btn_height = 0x7f0503bf;
    public static final int wanren_hall_btn_width = 0x7f0503be;
    public static final int wanren_head_lay_height = 0x7f050350;
    public static final int wanren_head_lay_margin = 0x7f050351;
    public static final int wanren_head_lay_width = 0x7f05034f;
    public static final int wanren_help_content_height = 0x7f0503bd;
    public static final int wanren_help_content_width = 0x7f0503bc;
    public static final int wanren_help_pop_height = 0x7f0503bb;
    public static final int wanren_help_pop_width = 0x7f0503ba;
    public static final int wanren_history_pop_height = 0x7f0503b1;
    public static final int wanren_history_pop_width = 0x7f0503b0;
    public static final int wanren_hy_content_data_w = 0x7f0503b4;
    public static final int wanren_hy_content_height = 0x7f0503b3;
    public static final int wanren_hy_content_width = 0x7f0503b2;
    public static final int wanren_hy_item_textsize = 0x7f0503b9;
    public static final int wanren_hy_item_tip_height = 0x7f0503b6;
    public static final int wanren_hy_item_tip_width = 0x7f0503b5;
    public static final int wanren_hy_item_xin_height = 0x7f0503b8;
    public static final int wanren_hy_item_xin_width = 0x7f0503b7;
    public static final int wanren_icon_height = 0x7f05036f;
    public static final int wanren_icon_vip_wh = 0x7f050370;
    public static final int wanren_icon_width = 0x7f05036e;
    public static final int wanren_my_pour_textsize = 0x7f050383;
    public static final int wanren_mycoin_bg_height = 0x7f050376;
    public static final int wanren_mycoin_bg_width = 0x7f050374;
    public static final int wanren_name_textsize = 0x7f050372;
    public static final int wanren_pop_height = 0x7f050386;
    public static final int wanren_pop_width = 0x7f050385;
    /**
     * wanren_result_list_height (0x387) and wanren_win_tip_height (0x388) come before the
     * wanren_result_ run that starts at wanren_result_margin (0x389). Neither has a dice_
     * counterpart 0x61 lower.
     */
    public static final int wanren_result_content_height = 0x7f05038b;
    public static final int wanren_result_content_lay_margin = 0x7f05038d;
    public static final int wanren_result_content_margin = 0x7f05038c;
    public static final int wanren_result_content_width = 0x7f05038a;
    public static final int wanren_result_ct_title_height = 0x7f05038f;
    public static final int wanren_result_ct_title_width = 0x7f05038e;
    public static final int wanren_result_info_count_textsize = 0x7f05039d;
    public static final int wanren_result_info_daxiao_height = 0x7f050396;
    public static final int wanren_result_info_daxiao_textsize = 0x7f050399;
    public static final int wanren_result_info_height = 0x7f050391;
    public static final int wanren_result_info_img_height = 0x7f050398;
    public static final int wanren_result_info_img_width = 0x7f050397;
    public static final int wanren_result_info_jieguo_height = 0x7f050395;
    public static final int wanren_result_info_jieguo_width = 0x7f050394;
    public static final int wanren_result_info_list_height = 0x7f050392;
    public static final int wanren_result_info_list_margin = 0x7f050393;
    public static final int wanren_result_info_r_list_height = 0x7f05039b;
    public static final int wanren_result_info_r_list_margin = 0x7f05039c;
    public static final int wanren_result_info_width = 0x7f050390;
    public static final int wanren_result_info_win_textsize = 0x7f05039a;
    public static final int wanren_result_item_height = 0x7f0503a2;
    public static final int wanren_result_item_textsize = 0x7f0503a3;
    public static final int wanren_result_jinbi_wh = 0x7f0503a9;
    public static final int wanren_result_light_margin = 0x7f0503a5;
    public static final int wanren_result_light_textsize = 0x7f0503a6;
    public static final int wanren_result_light_wh = 0x7f0503a4;
    public static final int wanren_result_list_height = 0x7f050387;
    public static final int wanren_result_many_height = 0x7f0503a8;
    public static final int wanren_result_many_width = 0x7f0503a7;
    public static final int wanren_result_margin = 0x7f050389;
    public static final int wanren_result_title_bg_height = 0x7f05039f;
    public static final int wanren_result_title_bg_width = 0x7f05039e;
    public static final int wanren_result_title_height = 0x7f0503a1;
    public static final int wanren_result_title_width = 0x7f0503a0;
    public static final int wanren_reward_height = 0x7f050364;
    public static final int wanren_reward_margin = 0x7f050365;
    public static final int wanren_reward_padding = 0x7f050366;
    public static final int wanren_reward_textsize = 0x7f050367;
    public static final int wanren_reward_width = 0x7f050363;
    public static final int wanren_right_btn_height = 0x7f050359;
    public static final int wanren_right_btn_margin = 0x7f05035a;
    public static final int wanren_right_btn_width = 0x7f050358;
    public static final int wanren_round_height = 0x7f050354;
    public static final int wanren_round_width = 0x7f050353;
    public static final int wanren_table_head_height = 0x7f050362;
    public static final int wanren_table_height = 0x7f050361;
    public static final int wanren_table_width = 0x7f050360;
    public static final int wanren_threepoker_margin = 0x7f050384;
    public static final int wanren_total_pour_textsize = 0x7f050381;
    public static final int wanren_win_tip_height = 0x7f050388;
    public static final int wanren_zhuang_btn_height = 0x7f050357;
    /**
     * wanren_hall_btn_height (0x3bf) is the highest wanren_ entry. The only higher IDs in the
     * class are the five app_common_chat_ entries from 0x3c0 to 0x3c4.
     */
    public static final int wanren_zhuang_btn_width = 0x7f050356;
}
