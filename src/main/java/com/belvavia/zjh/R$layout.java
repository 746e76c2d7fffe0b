/*
 * Assigns each layout resource an integer ID that Android's layout calls take, such as
 * Activity.setContentView or LayoutInflater.inflate, to build a view tree from its XML. The 152
 * values run without a gap from 2130903040 to 2130903191 and follow the alphabetical order of the
 * names, so a name's position gives its value. For example, app_main is the 23rd name, so its ID
 * is 2130903040 + 22 = 2130903062. All of them are compile-time constants that Java inlines into
 * each reader, so callers compiled against older values keep those values until they are rebuilt.
 */
package com.belvavia.zjh;

public final class R$layout {
    /**
     * about_help_item has the lowest layout ID; from here the value grows by one per field.
     */
    public static final int about_help_item = 2130903040;
    /**
     * The activity_ names come next in the alphabet, so they hold 2130903041 to 2130903048, before
     * any app_ name.
     */
    public static final int activity_loading = 2130903041;
    public static final int activity_lottery_trend = 2130903042;
    public static final int activity_room = 2130903043;
    public static final int activity_task = 2130903044;
    public static final int activity_task_everyday = 2130903045;
    public static final int activity_task_item = 2130903046;
    public static final int activity_task_system = 2130903047;
    public static final int activity_update_game = 2130903048;
    /**
     * The app_ group is the largest block, running from app_activity_brower at 2130903049 to
     * app_wanren_view at 2130903118: 70 IDs in a row.
     */
    public static final int app_activity_brower = 2130903049;
    public static final int app_common_chat = 2130903050;
    public static final int app_common_chat_item = 2130903051;
    public static final int app_dice_result = 2130903052;
    public static final int app_dice_view = 2130903053;
    public static final int app_frist_recharge = 2130903054;
    public static final int app_help_view = 2130903055;
    public static final int app_invite_view = 2130903056;
    /**
     * Names that differ only in a suffix, such as app_left_rank_big_item and
     * app_left_rank_small_item, get adjacent values (2130903057 and 2130903058) but are distinct
     * layouts.
     */
    public static final int app_left_rank_big_item = 2130903057;
    public static final int app_left_rank_small_item = 2130903058;
    public static final int app_login_view = 2130903059;
    public static final int app_lottery_pour_btn = 2130903060;
    public static final int app_luck_wheel = 2130903061;
    /**
     * app_main is 2130903062 and app_main_activities_view is 2130903063, because a name sorts
     * before every longer name that starts with it.
     */
    public static final int app_main = 2130903062;
    public static final int app_main_activities_view = 2130903063;
    public static final int app_main_amuse_menu = 2130903064;
    public static final int app_main_bottom = 2130903065;
    /**
     * app_main_center (2130903066) comes before app_main_center_left1 and app_main_center_left2
     * (2130903067 and 2130903068), and the final digit decides the order of the last two.
     */
    public static final int app_main_center = 2130903066;
    public static final int app_main_center_left1 = 2130903067;
    public static final int app_main_center_left2 = 2130903068;
    public static final int app_main_friends_view = 2130903069;
    public static final int app_main_game_menu = 2130903070;
    public static final int app_main_head = 2130903071;
    public static final int app_main_menu = 2130903072;
    public static final int app_main_notice_view = 2130903073;
    public static final int app_main_rank_view = 2130903074;
    public static final int app_main_trading_view = 2130903075;
    public static final int app_money_tree = 2130903076;
    public static final int app_more_pop_view = 2130903077;
    public static final int app_payment_item = 2130903078;
    public static final int app_private_inputpsw = 2130903079;
    /**
     * app_private_inputpsw sorts ahead at 2130903079, then come app_private_room at 2130903080 and
     * its longer forms app_private_room_create and app_private_room_item at 2130903081 and
     * 2130903082.
     */
    public static final int app_private_room = 2130903080;
    public static final int app_private_room_create = 2130903081;
    public static final int app_private_room_item = 2130903082;
    public static final int app_purse_help = 2130903083;
    public static final int app_quick_store = 2130903084;
    public static final int app_rank_coin_tip = 2130903085;
    public static final int app_rank_moral_tip = 2130903086;
    public static final int app_rank_start_tip = 2130903087;
    public static final int app_recharge_center = 2130903088;
    public static final int app_reward_login = 2130903089;
    /**
     * app_room_chat and app_room_chat_item (2130903090 and 2130903091) follow the same prefix
     * rule.
     */
    public static final int app_room_chat = 2130903090;
    public static final int app_room_chat_item = 2130903091;
    public static final int app_room_diandang = 2130903092;
    public static final int app_room_lottery = 2130903093;
    public static final int app_room_lottery_chart = 2130903094;
    public static final int app_room_result = 2130903095;
    public static final int app_room_result_item = 2130903096;
    public static final int app_set_view = 2130903097;
    public static final int app_shop_coin_item = 2130903098;
    public static final int app_shop_convert_item = 2130903099;
    public static final int app_shop_gems_item = 2130903100;
    public static final int app_shop_tool_item = 2130903101;
    public static final int app_shop_tran_item = 2130903102;
    public static final int app_shop_view = 2130903103;
    public static final int app_shop_vip = 2130903104;
    public static final int app_shop_vip_item = 2130903105;
    public static final int app_task_view = 2130903106;
    /**
     * app_three_poker is 2130903107; an ID carries no hint of what a layout shows, only of where
     * its name falls in the alphabet.
     */
    public static final int app_three_poker = 2130903107;
    public static final int app_trading_sell_gold = 2130903108;
    public static final int app_user_info = 2130903109;
    public static final int app_user_purse = 2130903110;
    public static final int app_user_tool_item = 2130903111;
    public static final int app_user_tran_item = 2130903112;
    public static final int app_vip_know = 2130903113;
    public static final int app_wanren_area = 2130903114;
    public static final int app_wanren_chat = 2130903115;
    public static final int app_wanren_history_item = 2130903116;
    public static final int app_wanren_result = 2130903117;
    public static final int app_wanren_view = 2130903118;
    /**
     * After the app_ block the remaining names keep alphabetical order, starting with broad_item
     * at 2130903119.
     */
    public static final int broad_item = 2130903119;
    public static final int broadcast_line = 2130903120;
    public static final int chat_gif_item = 2130903121;
    public static final int chat_msg_item = 2130903122;
    public static final int dice_dialog = 2130903123;
    public static final int drop_coin = 2130903124;
    public static final int fast_item_money = 2130903125;
    public static final int friend_emy_item = 2130903126;
    public static final int friend_item = 2130903127;
    public static final int friends_msg = 2130903128;
    public static final int friends_msg_views = 2130903129;
    public static final int friends_msg_views_right = 2130903130;
    public static final int gift_send_pop = 2130903131;
    public static final int gift_tool_item = 2130903132;
    public static final int informant_view = 2130903133;
    public static final int list_content = 2130903134;
    /**
     * loading (2130903135) and activity_loading (2130903041) are separate layouts whose IDs lie
     * far apart, because ordering uses the whole name from its first letter.
     */
    public static final int loading = 2130903135;
    public static final int match_lose = 2130903136;
    public static final int match_win = 2130903137;
    public static final int moneytree_upgrade = 2130903138;
    public static final int msg_notice = 2130903139;
    public static final int msg_sysnotice = 2130903140;
    public static final int mymsg_sysnotice = 2130903141;
    public static final int off_notice_view = 2130903142;
    /**
     * The pop_ group spans 2130903143 to 2130903179: 37 consecutive IDs from pop_account_security
     * to pop_wanren_result_otheritem.
     */
    public static final int pop_account_security = 2130903143;
    public static final int pop_automatic_login = 2130903144;
    public static final int pop_bind_view = 2130903145;
    public static final int pop_break_view = 2130903146;
    public static final int pop_broad_view = 2130903147;
    public static final int pop_card_change = 2130903148;
    public static final int pop_change_psd = 2130903149;
    public static final int pop_change_secret = 2130903150;
    public static final int pop_chongzhi = 2130903151;
    public static final int pop_comm_tip = 2130903152;
    /**
     * pop_dice_result_myitem and pop_dice_result_otheritem (2130903153 and 2130903154) differ only
     * after their shared prefix, so m sorting before o fixes their order.
     */
    public static final int pop_dice_result_myitem = 2130903153;
    public static final int pop_dice_result_otheritem = 2130903154;
    public static final int pop_discount = 2130903155;
    public static final int pop_exchange_help = 2130903156;
    public static final int pop_exit = 2130903157;
    public static final int pop_feedback = 2130903158;
    public static final int pop_find_password = 2130903159;
    public static final int pop_friend_add = 2130903160;
    public static final int pop_gold_anim = 2130903161;
    public static final int pop_integral = 2130903162;
    public static final int pop_msgnotice = 2130903163;
    public static final int pop_notice_tip = 2130903164;
    public static final int pop_pay_loding = 2130903165;
    public static final int pop_purse_tip = 2130903166;
    public static final int pop_recharge_center = 2130903167;
    public static final int pop_reward_day_item = 2130903168;
    public static final int pop_reward_set = 2130903169;
    public static final int pop_room_back = 2130903170;
    public static final int pop_room_lottery_result = 2130903171;
    public static final int pop_room_rule = 2130903172;
    public static final int pop_task = 2130903173;
    public static final int pop_wanren_banker = 2130903174;
    public static final int pop_wanren_banker_item = 2130903175;
    public static final int pop_wanren_help = 2130903176;
    public static final int pop_wanren_history = 2130903177;
    public static final int pop_wanren_result_myitem = 2130903178;
    public static final int pop_wanren_result_otheritem = 2130903179;
    public static final int rankcoin_item = 2130903180;
    public static final int rankmoral_item = 2130903181;
    public static final int ranknewstart_item = 2130903182;
    public static final int slot_item = 2130903183;
    public static final int slotmac_betnitem = 2130903184;
    public static final int slotmac_explain_view = 2130903185;
    public static final int slotmac_item = 2130903186;
    public static final int slotmacbetn_view = 2130903187;
    /**
     * toast is 2130903188, 148 above the first layout ID, which matches its place as the 149th
     * name.
     */
    public static final int toast = 2130903188;
    public static final int trading_gold_item = 2130903189;
    public static final int wap_pay_main = 2130903190;
    /**
     * wheel_view closes the range at 2130903191, 151 above about_help_item, so the class holds 152
     * layout IDs.
     */
    public static final int wheel_view = 2130903191;

    /**
     * Every field is static, so callers read the IDs without constructing this class.
     */
    public R$layout() {
    }
}
