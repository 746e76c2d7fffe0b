/*
 * Holds the integer IDs that Android uses to look up drawable resources, with one public static
 * final int per drawable name. Callers pass these values to platform calls such as
 * Resources.getDrawable or View.setBackgroundResource, which find the matching entry in the
 * packaged resource table. Nothing here reads or changes the values at run time. All values follow
 * the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x02 and a 16-bit entry
 * index. Most indices rise by one per field in the name order shown, while a small group of fields
 * holds indices above 0x02a4, out of that order.
 */
package com.belvavia.zjh;

/**
 * Final, with only static constants, so there is nothing to subclass or keep per instance. Each
 * field is a static final int with a constant initializer, so javac copies the literal into every
 * class that reads it. Editing a value here therefore has no effect on callers that are already
 * compiled until they are rebuilt. These constants may also serve as case labels in a switch.
 */
public final class R$drawable {
	/**
	 * This is the first entry, index 0. The value 0x7f020000 is 0x7f000000 (2130706432) plus the
	 * type 0x02 shifted left 16 bits (131072), which is 2130837504 in decimal. No field here is 0,
	 * which keeps 0 free as the null resource ID that Android APIs treat as no resource.
	 */
	public static final int account_bind=0x7f020000;
	public static final int account_security=0x7f020001;
	public static final int activities_icon=0x7f020002;
	public static final int add_btn=0x7f020003;
	public static final int add_friend_title=0x7f020004;
	public static final int alipay=0x7f020005;
	public static final int app_bg=0x7f020006;
	public static final int app_chat_msg=0x7f020007;
	public static final int app_icon=0x7f020008;
	public static final int app_login_bg=0x7f020009;
	public static final int app_main_rank_bg=0x7f02000a;
	public static final int at_back=0x7f02000b;
	/**
	 * This field is out of name order. Its entry 0x02b1 (689) lies past the run that ends at
	 * youxi_jie_suan with 0x02a4 (676), while its name neighbours at_back and baobei_1 take 0x0b
	 * and 0x0c. Code must not assume that fields next to each other by name have adjacent values.
	 */
	public static final int background=0x7f0202b1;
	/**
	 * Numbered series are ordered by string comparison of the names, not by numeric suffix.
	 * baobei_1 is 0x7f02000c and baobei_10 is 0x7f02000d, but baobei_2 is 0x7f020017. Computing
	 * baobei_1 + (n - 1) gives baobei_n only for n = 1; for n = 2 it yields 0x7f02000d, the
	 * baobei_10 entry.
	 */
	public static final int baobei_1=0x7f02000c;
	public static final int baobei_10=0x7f02000d;
	public static final int baobei_11=0x7f02000e;
	public static final int baobei_12=0x7f02000f;
	public static final int baobei_13=0x7f020010;
	public static final int baobei_14=0x7f020011;
	public static final int baobei_15=0x7f020012;
	public static final int baobei_16=0x7f020013;
	public static final int baobei_17=0x7f020014;
	public static final int baobei_18=0x7f020015;
	public static final int baobei_19=0x7f020016;
	/**
	 * baobei_2 lands between baobei_19 (0x16) and baobei_20 (0x18) and takes 0x17, because a name
	 * that is a prefix of a longer one sorts first. baobei_3 to baobei_9 then follow baobei_23,
	 * from 0x1c to 0x22.
	 */
	public static final int baobei_2=0x7f020017;
	public static final int baobei_20=0x7f020018;
	public static final int baobei_21=0x7f020019;
	public static final int baobei_22=0x7f02001a;
	public static final int baobei_23=0x7f02001b;
	public static final int baobei_3=0x7f02001c;
	public static final int baobei_4=0x7f02001d;
	public static final int baobei_5=0x7f02001e;
	public static final int baobei_6=0x7f02001f;
	public static final int baobei_7=0x7f020020;
	public static final int baobei_8=0x7f020021;
	public static final int baobei_9=0x7f020022;
	public static final int bg=0x7f020023;
	public static final int big_wheel_rule=0x7f020024;
	public static final int big_wheel_tip=0x7f020025;
	public static final int big_wheel_tip_icon=0x7f020026;
	public static final int big_wheel_title=0x7f020027;
	public static final int bind_mobile=0x7f020028;
	/**
	 * black (0x02aa) and blue (0x02ac) belong to the high group together with gray (0x02ab). In
	 * value order, black, gray and blue sit side by side although their names are far apart.
	 * blue_btn_bg on the next line returns to the main run at 0x29.
	 */
	public static final int black=0x7f0202aa;
	public static final int blue=0x7f0202ac;
	public static final int blue_btn_bg=0x7f020029;
	public static final int blue_round_btn=0x7f02002a;
	public static final int bottom_deal_selector=0x7f02002b;
	public static final int bottom_friend_selector=0x7f02002c;
	public static final int bottom_more_selector=0x7f02002d;
	public static final int bottom_rank_selector=0x7f02002e;
	public static final int bottom_task_selector=0x7f02002f;
	public static final int boy_icon=0x7f020030;
	public static final int break_anim=0x7f020031;
	public static final int broadcast_bg=0x7f020032;
	public static final int btn_back=0x7f020033;
	public static final int buy_six_bg=0x7f020034;
	public static final int card_back=0x7f020035;
	public static final int card_diamonds_2=0x7f020036;
	public static final int center_right_menu_bg=0x7f020037;
	public static final int change_psd=0x7f020038;
	public static final int change_secret=0x7f020039;
	public static final int chip_icon=0x7f02003a;
	public static final int chose_no=0x7f02003b;
	public static final int chose_yes=0x7f02003c;
	public static final int close=0x7f02003d;
	/**
	 * The coin_ names sort as text, so the values 0x3e to 0x45 run in the order 100w, 10w, 1k, 1w,
	 * 2k, 2w, 50w, 5k. The amount in a name gives no numeric ordering of the IDs; coin_100w has
	 * the lowest value and coin_5k the highest.
	 */
	public static final int coin_100w=0x7f02003e;
	public static final int coin_10w=0x7f02003f;
	public static final int coin_1k=0x7f020040;
	public static final int coin_1w=0x7f020041;
	public static final int coin_2k=0x7f020042;
	public static final int coin_2w=0x7f020043;
	public static final int coin_50w=0x7f020044;
	public static final int coin_5k=0x7f020045;
	/**
	 * coins_icon_1 to coins_icon_6 have single-digit suffixes and consecutive values from 0x46 to
	 * 0x4b. So coins_icon_n equals 0x7f020045 + n for n from 1 to 6; for n = 4 that is 0x7f020049.
	 */
	public static final int coins_icon_1=0x7f020046;
	public static final int coins_icon_2=0x7f020047;
	public static final int coins_icon_3=0x7f020048;
	public static final int coins_icon_4=0x7f020049;
	public static final int coins_icon_5=0x7f02004a;
	public static final int coins_icon_6=0x7f02004b;
	public static final int com_top_bg=0x7f02004c;
	public static final int comm_tip_bg=0x7f02004d;
	public static final int comm_tip_top=0x7f02004e;
	public static final int convert1=0x7f02004f;
	public static final int convert2=0x7f020050;
	public static final int convert3=0x7f020051;
	public static final int convert_btn_bg=0x7f020052;
	public static final int day_reward_yes=0x7f020053;
	public static final int del_friends_btn=0x7f020054;
	public static final int diandang=0x7f020055;
	/**
	 * dice_1 to dice_6 are consecutive from 0x56 to 0x5b, so a face f in 1..6 maps to 0x7f020055 +
	 * f; f = 6 gives 0x7f02005b. Values outside that range reach other drawables: f = 7 gives
	 * 0x7f02005c, which is dice_anim, and f = 0 gives 0x7f020055, which is diandang.
	 */
	public static final int dice_1=0x7f020056;
	public static final int dice_2=0x7f020057;
	public static final int dice_3=0x7f020058;
	public static final int dice_4=0x7f020059;
	public static final int dice_5=0x7f02005a;
	public static final int dice_6=0x7f02005b;
	public static final int dice_anim=0x7f02005c;
	public static final int dice_beijing=0x7f02005d;
	public static final int dice_chat_bg=0x7f02005e;
	public static final int dice_chat_icon=0x7f02005f;
	public static final int dice_chat_pop=0x7f020060;
	/**
	 * The four dice_chouma_ amounts sort as 100w, 10w, 1k, 1w and take 0x61 to 0x64.
	 * dice_chouma_bg shares the prefix and follows at 0x65, so walking IDs upward from 0x61 picks
	 * up that drawable after the four amounts.
	 */
	public static final int dice_chouma_100w=0x7f020061;
	public static final int dice_chouma_10w=0x7f020062;
	public static final int dice_chouma_1k=0x7f020063;
	public static final int dice_chouma_1w=0x7f020064;
	public static final int dice_chouma_bg=0x7f020065;
	/**
	 * dice_frame_1 to dice_frame_7 run from 0x66 to 0x6c without gaps. A frame index i from 1 to 7
	 * maps to 0x7f020065 + i; i = 8 would land on dice_info_bg at 0x6d.
	 */
	public static final int dice_frame_1=0x7f020066;
	public static final int dice_frame_2=0x7f020067;
	public static final int dice_frame_3=0x7f020068;
	public static final int dice_frame_4=0x7f020069;
	public static final int dice_frame_5=0x7f02006a;
	public static final int dice_frame_6=0x7f02006b;
	public static final int dice_frame_7=0x7f02006c;
	public static final int dice_info_bg=0x7f02006d;
	public static final int dice_info_right=0x7f02006e;
	public static final int dice_jieguo_bg=0x7f02006f;
	public static final int dice_jiesuan_item_bg=0x7f020070;
	public static final int dice_jiesuan_you=0x7f020071;
	public static final int dice_jiesuan_zuo=0x7f020072;
	/**
	 * The dice_jinbi__ suffixes skip numbers (03, 04, 05, 08, 09, 11, 12, 13, 15), yet the IDs
	 * from 0x73 to 0x7b have no gaps. The suffix is therefore not an offset: dice_jinbi__08 is
	 * 0x76, three past dice_jinbi__03 at 0x73, not five.
	 */
	public static final int dice_jinbi__03=0x7f020073;
	public static final int dice_jinbi__04=0x7f020074;
	public static final int dice_jinbi__05=0x7f020075;
	public static final int dice_jinbi__08=0x7f020076;
	public static final int dice_jinbi__09=0x7f020077;
	public static final int dice_jinbi__11=0x7f020078;
	public static final int dice_jinbi__12=0x7f020079;
	public static final int dice_jinbi__13=0x7f02007a;
	public static final int dice_jinbi__15=0x7f02007b;
	public static final int dice_jinbi_many=0x7f02007c;
	public static final int dice_left_info=0x7f02007d;
	public static final int dice_maiding=0x7f02007e;
	public static final int dice_result_howpour_bg=0x7f02007f;
	public static final int dice_result_item_bg=0x7f020080;
	public static final int dice_shouru_title=0x7f020081;
	public static final int dice_shouyi_title=0x7f020082;
	public static final int dice_tip_bg=0x7f020083;
	public static final int dice_touzhu=0x7f020084;
	public static final int dice_xuanzhuan=0x7f020085;
	/**
	 * disconnect_1 to disconnect_3 take 0x86 to 0x88, so disconnect_n is 0x7f020085 + n.
	 * disconnect_bg follows directly at 0x89.
	 */
	public static final int disconnect_1=0x7f020086;
	public static final int disconnect_2=0x7f020087;
	public static final int disconnect_3=0x7f020088;
	public static final int disconnect_bg=0x7f020089;
	public static final int discount_bg=0x7f02008a;
	public static final int discount_btn=0x7f02008b;
	public static final int edit_bg=0x7f02008c;
	public static final int find_psd=0x7f02008d;
	public static final int first_place=0x7f02008e;
	public static final int friend_gradebg=0x7f02008f;
	public static final int friend_radiobutton=0x7f020090;
	public static final int friendadd_cancel=0x7f020091;
	public static final int friendadd_confirm=0x7f020092;
	public static final int friends_act_bg=0x7f020093;
	public static final int friends_btn_selector=0x7f020094;
	public static final int friends_icon=0x7f020095;
	public static final int friends_kefu=0x7f020096;
	public static final int friends_msg_textbg1=0x7f020097;
	public static final int friends_msg_textbg2=0x7f020098;
	public static final int friends_msgbg=0x7f020099;
	public static final int friends_online=0x7f02009a;
	public static final int frist_charge_btn=0x7f02009b;
	public static final int frist_recharge_bg=0x7f02009c;
	public static final int gamecard=0x7f02009d;
	/**
	 * gems_icon_1 to gems_icon_9 all have single-digit suffixes, so text order matches numeric
	 * order and the values run from 0x9e to 0xa6. gems_icon_n is 0x7f02009d + n; n = 9 gives
	 * 0x7f0200a6.
	 */
	public static final int gems_icon_1=0x7f02009e;
	public static final int gems_icon_2=0x7f02009f;
	public static final int gems_icon_3=0x7f0200a0;
	public static final int gems_icon_4=0x7f0200a1;
	public static final int gems_icon_5=0x7f0200a2;
	public static final int gems_icon_6=0x7f0200a3;
	public static final int gems_icon_7=0x7f0200a4;
	public static final int gems_icon_8=0x7f0200a5;
	public static final int gems_icon_9=0x7f0200a6;
	public static final int gif_bg=0x7f0200a7;
	/**
	 * gift_01 to gift_05 are zero-padded, so they sort numerically and take 0xa8 to 0xac, giving
	 * gift_0n = 0x7f0200a7 + n. With n = 0 the formula reaches gif_bg at 0xa7, which sorts just
	 * before them.
	 */
	public static final int gift_01=0x7f0200a8;
	public static final int gift_02=0x7f0200a9;
	public static final int gift_03=0x7f0200aa;
	public static final int gift_04=0x7f0200ab;
	public static final int gift_05=0x7f0200ac;
	public static final int girl_icon=0x7f0200ad;
	public static final int grade_noral_vip=0x7f0200ae;
	/**
	 * gray (0x02ab) and gray_white (0x02ae) are in the high group. By name they surround
	 * gray_btn_bg (0xaf) and gray_round_btn (0xb0), but by value they are far from them.
	 */
	public static final int gray=0x7f0202ab;
	public static final int gray_btn_bg=0x7f0200af;
	public static final int gray_round_btn=0x7f0200b0;
	public static final int gray_white=0x7f0202ae;
	public static final int green=0x7f0202b2;
	public static final int hall_broadbtn=0x7f0200b1;
	public static final int hall_broadtextbg=0x7f0200b2;
	public static final int hall_chuji=0x7f0200b3;
	public static final int hall_dice=0x7f0200b4;
	public static final int hall_fruit=0x7f0200b5;
	public static final int hall_qiandao=0x7f0200b6;
	public static final int hall_qianwang=0x7f0200b7;
	public static final int hall_setbtn=0x7f0200b8;
	public static final int hall_siren=0x7f0200b9;
	public static final int hall_tuhao=0x7f0200ba;
	public static final int hall_wanren=0x7f0200bb;
	public static final int hall_wheel=0x7f0200bc;
	public static final int hall_youxi=0x7f0200bd;
	public static final int hall_yule=0x7f0200be;
	public static final int hall_yzdb=0x7f0200bf;
	public static final int hall_zhizun=0x7f0200c0;
	public static final int hall_zhongji=0x7f0200c1;
	public static final int halltrans=0x7f0200c2;
	public static final int horn_icon=0x7f0200c3;
	public static final int infobg=0x7f0200c4;
	public static final int informantbg=0x7f0200c5;
	public static final int invite_details=0x7f0200c6;
	public static final int invite_friends=0x7f0200c7;
	public static final int invite_title=0x7f0200c8;
	public static final int invite_to=0x7f0200c9;
	public static final int invite_verification=0x7f0200ca;
	public static final int jia_btn=0x7f0200cb;
	public static final int jian_btn=0x7f0200cc;
	public static final int jie_suan_bg=0x7f0200cd;
	public static final int jindu_bg=0x7f0200ce;
	public static final int kefu_mm=0x7f0200cf;
	public static final int left_rank_bg=0x7f0200d0;
	public static final int liantong=0x7f0200d1;
	public static final int limit_text_bg=0x7f0200d2;
	public static final int load_logo=0x7f0200d3;
	public static final int loading=0x7f0200d4;
	/**
	 * loading_frame_1 to loading_frame_5 take 0xd5 to 0xd9, right after loading at 0xd4. So
	 * loading_frame_n is 0x7f0200d4 + n, and n = 0 gives loading itself.
	 */
	public static final int loading_frame_1=0x7f0200d5;
	public static final int loading_frame_2=0x7f0200d6;
	public static final int loading_frame_3=0x7f0200d7;
	public static final int loading_frame_4=0x7f0200d8;
	public static final int loading_frame_5=0x7f0200d9;
	public static final int login_bg=0x7f0200da;
	public static final int login_input_bg=0x7f0200db;
	public static final int login_trans=0x7f0200dc;
	public static final int lottery_baozi=0x7f0200dd;
	public static final int lottery_button=0x7f0200de;
	public static final int lottery_close=0x7f0200df;
	public static final int lottery_duizi=0x7f0200e0;
	public static final int lottery_icon=0x7f0200e1;
	public static final int lottery_jinhua=0x7f0200e2;
	public static final int lottery_last_bg=0x7f0200e3;
	public static final int lottery_now_money_bg=0x7f0200e4;
	public static final int lottery_pour=0x7f0200e5;
	public static final int lottery_pour_bg=0x7f0200e6;
	public static final int lottery_shunjin=0x7f0200e7;
	public static final int lottery_shunzi=0x7f0200e8;
	public static final int lottry_reward_bg=0x7f0200e9;
	public static final int luck_wheel_tip=0x7f0200ea;
	public static final int lucky_pointer=0x7f0200eb;
	public static final int lucky_wheel=0x7f0200ec;
	public static final int lucky_wheel_bg=0x7f0200ed;
	public static final int main_activity_icon=0x7f0200ee;
	public static final int main_back=0x7f0200ef;
	public static final int main_bottom_bg=0x7f0200f0;
	public static final int main_coin_gem_bg=0x7f0200f1;
	public static final int main_coin_icon=0x7f0200f2;
	public static final int main_crown_icon=0x7f0200f3;
	/**
	 * A plain name and its _press variant sort next to each other, so main_deal (0xf4) and
	 * main_deal_press (0xf5) differ by one, as do the main_friend, main_more and main_task pairs.
	 * main_rank (0x100) and main_rank_press (0x104) are split by main_rank_bg, main_rank_btn_bg
	 * and main_rank_icon, so they differ by four.
	 */
	public static final int main_deal=0x7f0200f4;
	public static final int main_deal_press=0x7f0200f5;
	public static final int main_friend=0x7f0200f6;
	public static final int main_friend_press=0x7f0200f7;
	public static final int main_gem_icon=0x7f0200f8;
	public static final int main_gonggao=0x7f0200f9;
	public static final int main_icon_bg=0x7f0200fa;
	public static final int main_info_bg=0x7f0200fb;
	public static final int main_left_back_bg=0x7f0200fc;
	public static final int main_left_btn_bg=0x7f0200fd;
	public static final int main_more=0x7f0200fe;
	public static final int main_more_press=0x7f0200ff;
	public static final int main_rank=0x7f020100;
	public static final int main_rank_bg=0x7f020101;
	public static final int main_rank_btn_bg=0x7f020102;
	public static final int main_rank_icon=0x7f020103;
	public static final int main_rank_press=0x7f020104;
	public static final int main_shop=0x7f020105;
	public static final int main_shouchong=0x7f020106;
	public static final int main_task=0x7f020107;
	public static final int main_task_press=0x7f020108;
	public static final int main_tehui=0x7f020109;
	public static final int main_tree_icon=0x7f02010a;
	public static final int main_vip_icon=0x7f02010b;
	public static final int market_coin_icon=0x7f02010c;
	public static final int market_tool_fan6=0x7f02010d;
	public static final int market_tool_huan=0x7f02010e;
	public static final int market_tool_jin5=0x7f02010f;
	public static final int market_tool_laba=0x7f020110;
	public static final int market_tool_ti=0x7f020111;
	public static final int match_user_info=0x7f020112;
	/**
	 * match_user_info0 to match_user_info9 follow the unsuffixed match_user_info at 0x112. Digit d
	 * therefore maps to 0x7f020113 + d; d = 9 gives 0x7f02011c.
	 */
	public static final int match_user_info0=0x7f020113;
	public static final int match_user_info1=0x7f020114;
	public static final int match_user_info2=0x7f020115;
	public static final int match_user_info3=0x7f020116;
	public static final int match_user_info4=0x7f020117;
	public static final int match_user_info5=0x7f020118;
	public static final int match_user_info6=0x7f020119;
	public static final int match_user_info7=0x7f02011a;
	public static final int match_user_info8=0x7f02011b;
	public static final int match_user_info9=0x7f02011c;
	public static final int money_progressbar_style=0x7f02011d;
	public static final int money_tree=0x7f02011e;
	public static final int money_tree_give_bg=0x7f02011f;
	public static final int money_tree_rule=0x7f020120;
	public static final int money_tree_text=0x7f020121;
	public static final int money_tree_title=0x7f020122;
	public static final int more_pop_bg=0x7f020123;
	/**
	 * motoring1 to motoring8 run from 0x124 to 0x12b, so motoringN is 0x7f020123 + N. N = 9 would
	 * reach mp_card_bg at 0x12c.
	 */
	public static final int motoring1=0x7f020124;
	public static final int motoring2=0x7f020125;
	public static final int motoring3=0x7f020126;
	public static final int motoring4=0x7f020127;
	public static final int motoring5=0x7f020128;
	public static final int motoring6=0x7f020129;
	public static final int motoring7=0x7f02012a;
	public static final int motoring8=0x7f02012b;
	public static final int mp_card_bg=0x7f02012c;
	public static final int mp_item_black_bg=0x7f02012d;
	public static final int mp_item_white_bg=0x7f02012e;
	public static final int mp_kuang=0x7f02012f;
	public static final int mp_look_banker_bg=0x7f020130;
	public static final int mp_lookbanker_item_write_bg=0x7f020131;
	public static final int msg_mymsg_btn=0x7f020132;
	public static final int my_purse=0x7f020133;
	public static final int normal_checkbox=0x7f020134;
	/**
	 * normal_gif_1 is 0x135, normal_gif_10 to normal_gif_17 take 0x136 to 0x13d, and normal_gif_2
	 * to normal_gif_9 take 0x13e to 0x145. For n in 2..9 the ID is 0x7f02013c + n, for n in 10..17
	 * it is 0x7f02012c + n, and n = 1 stands alone at 0x7f020135.
	 */
	public static final int normal_gif_1=0x7f020135;
	public static final int normal_gif_10=0x7f020136;
	public static final int normal_gif_11=0x7f020137;
	public static final int normal_gif_12=0x7f020138;
	public static final int normal_gif_13=0x7f020139;
	public static final int normal_gif_14=0x7f02013a;
	public static final int normal_gif_15=0x7f02013b;
	public static final int normal_gif_16=0x7f02013c;
	public static final int normal_gif_17=0x7f02013d;
	public static final int normal_gif_2=0x7f02013e;
	public static final int normal_gif_3=0x7f02013f;
	public static final int normal_gif_4=0x7f020140;
	public static final int normal_gif_5=0x7f020141;
	public static final int normal_gif_6=0x7f020142;
	public static final int normal_gif_7=0x7f020143;
	public static final int normal_gif_8=0x7f020144;
	public static final int normal_gif_9=0x7f020145;
	public static final int notice_icon=0x7f020146;
	public static final int orange=0x7f0202af;
	public static final int play_20=0x7f020147;
	public static final int play_setting_bg_bar=0x7f020148;
	public static final int pop_back_room_bg=0x7f020149;
	public static final int pop_content_bg=0x7f02014a;
	public static final int pop_setting_bg=0x7f02014b;
	public static final int pop_tip_bg=0x7f02014c;
	public static final int pop_window_bg=0x7f02014d;
	public static final int prifield_model_checkbox=0x7f02014e;
	public static final int prifield_spinbg=0x7f02014f;
	public static final int prifield_text=0x7f020150;
	public static final int private_back=0x7f020151;
	public static final int private_create=0x7f020152;
	public static final int private_item_bg=0x7f020153;
	public static final int private_refresh=0x7f020154;
	public static final int private_room_bg=0x7f020155;
	public static final int private_room_create=0x7f020156;
	public static final int private_room_jy=0x7f020157;
	public static final int private_room_psw=0x7f020158;
	public static final int private_room_yl=0x7f020159;
	public static final int private_suo=0x7f02015a;
	public static final int private_suo_kai=0x7f02015b;
	public static final int private_time=0x7f02015c;
	public static final int private_title=0x7f02015d;
	public static final int private_top_bg=0x7f02015e;
	public static final int progress_bg=0x7f02015f;
	public static final int progress_vip_jindu_bg=0x7f020160;
	public static final int progress_vip_jindu_bg1=0x7f020161;
	public static final int progressbar_mini=0x7f020162;
	public static final int progressbar_vip=0x7f020163;
	public static final int purple_btn_bg=0x7f020164;
	public static final int purple_round_btn=0x7f020165;
	public static final int purse_content_bg=0x7f020166;
	public static final int purse_help_title=0x7f020167;
	public static final int purse_item_bg=0x7f020168;
	public static final int qq=0x7f020169;
	public static final int quick_anim=0x7f02016a;
	/**
	 * quick_frame_1 to quick_frame_7 run from 0x16b to 0x171, right after quick_anim at 0x16a. So
	 * quick_frame_n is 0x7f02016a + n.
	 */
	public static final int quick_frame_1=0x7f02016b;
	public static final int quick_frame_2=0x7f02016c;
	public static final int quick_frame_3=0x7f02016d;
	public static final int quick_frame_4=0x7f02016e;
	public static final int quick_frame_5=0x7f02016f;
	public static final int quick_frame_6=0x7f020170;
	public static final int quick_frame_7=0x7f020171;
	public static final int quick_store_title=0x7f020172;
	/**
	 * rank_1_icon to rank_3_icon take 0x173 to 0x175, so rank_n_icon is 0x7f020172 + n. n = 0
	 * would give quick_store_title and n = 4 would give rank_btn.
	 */
	public static final int rank_1_icon=0x7f020173;
	public static final int rank_2_icon=0x7f020174;
	public static final int rank_3_icon=0x7f020175;
	public static final int rank_btn=0x7f020176;
	public static final int rank_btn_color_selector=0x7f020177;
	public static final int rank_btn_selector=0x7f020178;
	public static final int rank_coin_bg=0x7f020179;
	public static final int rank_dividerbg=0x7f02017a;
	public static final int rank_drop=0x7f02017b;
	public static final int rank_icon=0x7f02017c;
	public static final int rank_item_bg=0x7f02017d;
	public static final int rank_line=0x7f02017e;
	public static final int rank_pook=0x7f02017f;
	public static final int rank_rise=0x7f020180;
	public static final int rank_still=0x7f020181;
	public static final int recharge_center_back=0x7f020182;
	public static final int recharge_center_bg=0x7f020183;
	public static final int recharge_center_line=0x7f020184;
	public static final int recharge_center_top=0x7f020185;
	public static final int recharge_rmd=0x7f020186;
	public static final int red_btn_bg=0x7f020187;
	public static final int red_round_btn=0x7f020188;
	public static final int refresh_friends_btn=0x7f020189;
	public static final int refresh_friends_selector=0x7f02018a;
	public static final int reward_gray_light=0x7f02018b;
	public static final int reward_item_bg=0x7f02018c;
	public static final int reward_title=0x7f02018d;
	public static final int reward_yellow_light=0x7f02018e;
	/**
	 * rm_back, rm_friend, rm_market, rm_rule and rm_setting each sit one below their _press
	 * variant, across 0x18f to 0x198. A pressed ID is therefore the plain ID + 1 for these five.
	 */
	public static final int rm_back=0x7f02018f;
	public static final int rm_back_press=0x7f020190;
	public static final int rm_friend=0x7f020191;
	public static final int rm_friend_press=0x7f020192;
	public static final int rm_market=0x7f020193;
	public static final int rm_market_press=0x7f020194;
	public static final int rm_rule=0x7f020195;
	public static final int rm_rule_press=0x7f020196;
	public static final int rm_setting=0x7f020197;
	public static final int rm_setting_press=0x7f020198;
	public static final int room_back=0x7f020199;
	public static final int room_back_menu_bg=0x7f02019a;
	public static final int room_back_selector=0x7f02019b;
	public static final int room_bg=0x7f02019c;
	/**
	 * room_chat1 to room_chat3 alternate with their _press variants, so room_chatN is 0x7f02019b +
	 * 2N and its press variant is one above. N = 3 gives 0x1a1 and 0x1a2. The matching
	 * room_chat_selectorN fields take 0x1a6 to 0x1a8.
	 */
	public static final int room_chat1=0x7f02019d;
	public static final int room_chat1_press=0x7f02019e;
	public static final int room_chat2=0x7f02019f;
	public static final int room_chat2_press=0x7f0201a0;
	public static final int room_chat3=0x7f0201a1;
	public static final int room_chat3_press=0x7f0201a2;
	public static final int room_chat_bg=0x7f0201a3;
	public static final int room_chat_bottom=0x7f0201a4;
	public static final int room_chat_line=0x7f0201a5;
	public static final int room_chat_selector1=0x7f0201a6;
	public static final int room_chat_selector2=0x7f0201a7;
	public static final int room_chat_selector3=0x7f0201a8;
	public static final int room_dangpu=0x7f0201a9;
	public static final int room_friend_selector=0x7f0201aa;
	public static final int room_jiesuan=0x7f0201ab;
	public static final int room_lose=0x7f0201ac;
	public static final int room_lose_title=0x7f0201ad;
	public static final int room_lotter_chart=0x7f0201ae;
	public static final int room_lottery_bg=0x7f0201af;
	public static final int room_lottery_bottom=0x7f0201b0;
	public static final int room_lottery_info_bg=0x7f0201b1;
	public static final int room_lottery_info_bg0=0x7f0201b2;
	public static final int room_lottery_rule=0x7f0201b3;
	public static final int room_lottery_time=0x7f0201b4;
	public static final int room_lottery_title=0x7f0201b5;
	public static final int room_market_selector=0x7f0201b6;
	public static final int room_menu_line=0x7f0201b7;
	public static final int room_result_kuang=0x7f0201b8;
	public static final int room_result_tip=0x7f0201b9;
	public static final int room_rule_selector=0x7f0201ba;
	public static final int room_rule_tip=0x7f0201bb;
	public static final int room_setting_selector=0x7f0201bc;
	public static final int room_table=0x7f0201bd;
	public static final int room_win=0x7f0201be;
	public static final int room_win_title=0x7f0201bf;
	public static final int san_a=0x7f0201c0;
	public static final int sell_gold_title=0x7f0201c1;
	public static final int send_msg=0x7f0201c2;
	public static final int send_msg_bth=0x7f0201c3;
	public static final int set_click_normal=0x7f0201c4;
	public static final int set_click_pressed=0x7f0201c5;
	public static final int setting_bar_thumb=0x7f0201c6;
	public static final int setting_btn_bg=0x7f0201c7;
	public static final int setting_help=0x7f0201c8;
	public static final int setting_line=0x7f0201c9;
	public static final int setting_line1=0x7f0201ca;
	public static final int setting_seek=0x7f0201cb;
	public static final int setting_seek_bg=0x7f0201cc;
	public static final int setting_title=0x7f0201cd;
	public static final int shop_coin_btn=0x7f0201ce;
	public static final int shop_coin_press=0x7f0201cf;
	public static final int shop_coin_selector=0x7f0201d0;
	public static final int shop_convert_btn=0x7f0201d1;
	public static final int shop_convert_press=0x7f0201d2;
	public static final int shop_convert_selector=0x7f0201d3;
	public static final int shop_gem_btn=0x7f0201d4;
	public static final int shop_gem_press=0x7f0201d5;
	public static final int shop_gem_selector=0x7f0201d6;
	public static final int shop_goods_bg=0x7f0201d7;
	public static final int shop_left_bg=0x7f0201d8;
	public static final int shop_logo=0x7f0201d9;
	public static final int shop_price_bg=0x7f0201da;
	public static final int shop_right_top_bg=0x7f0201db;
	public static final int shop_tool_btn=0x7f0201dc;
	public static final int shop_tool_press=0x7f0201dd;
	public static final int shop_tool_selector=0x7f0201de;
	public static final int shop_tran_btn=0x7f0201df;
	public static final int shop_tran_press=0x7f0201e0;
	public static final int shop_tran_selector=0x7f0201e1;
	public static final int shop_vip_btn=0x7f0201e2;
	public static final int shop_vip_kuang=0x7f0201e3;
	public static final int shop_vip_press=0x7f0201e4;
	public static final int shop_vip_selector=0x7f0201e5;
	public static final int shop_xiao_kuang=0x7f0201e6;
	public static final int shop_zuan_hot=0x7f0201e7;
	public static final int shop_zuan_shouchong=0x7f0201e8;
	public static final int shop_zuan_zeng_describe=0x7f0201e9;
	public static final int slot_mac_betnbg=0x7f0201ea;
	public static final int slot_mac_cutoffrule=0x7f0201eb;
	public static final int slot_mac_details=0x7f0201ec;
	public static final int slot_mac_explain=0x7f0201ed;
	public static final int slot_mac_fruitbg=0x7f0201ee;
	/**
	 * slot_mac_handshank1 to slot_mac_handshank5 run from 0x1ef to 0x1f3, so handshankN is
	 * 0x7f0201ee + N.
	 */
	public static final int slot_mac_handshank1=0x7f0201ef;
	public static final int slot_mac_handshank2=0x7f0201f0;
	public static final int slot_mac_handshank3=0x7f0201f1;
	public static final int slot_mac_handshank4=0x7f0201f2;
	public static final int slot_mac_handshank5=0x7f0201f3;
	public static final int slot_mac_luckbg=0x7f0201f4;
	public static final int slot_mac_top=0x7f0201f5;
	public static final int slot_mac_top1=0x7f0201f6;
	public static final int slot_mac_wan=0x7f0201f7;
	public static final int slot_mac_wheelbg=0x7f0201f8;
	public static final int slot_mac_wheelfruitbg=0x7f0201f9;
	/**
	 * slot_machine_0, slot_machine_01 and slot_machine_02 mix unpadded and padded suffixes, yet
	 * they are consecutive at 0x1fa, 0x1fb and 0x1fc.
	 */
	public static final int slot_machine_0=0x7f0201fa;
	public static final int slot_machine_01=0x7f0201fb;
	public static final int slot_machine_02=0x7f0201fc;
	public static final int slot_machinebg=0x7f0201fd;
	/**
	 * slot_star_0 to slot_star_5 start at suffix 0 and run from 0x1fe to 0x203, so slot_star_n is
	 * 0x7f0201fe + n. n = 6 would reach start at 0x204.
	 */
	public static final int slot_star_0=0x7f0201fe;
	public static final int slot_star_1=0x7f0201ff;
	public static final int slot_star_2=0x7f020200;
	public static final int slot_star_3=0x7f020201;
	public static final int slot_star_4=0x7f020202;
	public static final int slot_star_5=0x7f020203;
	public static final int start=0x7f020204;
	public static final int task_back=0x7f020205;
	public static final int task_btn=0x7f020206;
	/**
	 * task_day_1_icon to task_day_8_icon take 0x207 to 0x20e, so the day-n icon is 0x7f020206 + n.
	 * n = 0 gives task_btn.
	 */
	public static final int task_day_1_icon=0x7f020207;
	public static final int task_day_2_icon=0x7f020208;
	public static final int task_day_3_icon=0x7f020209;
	public static final int task_day_4_icon=0x7f02020a;
	public static final int task_day_5_icon=0x7f02020b;
	public static final int task_day_6_icon=0x7f02020c;
	public static final int task_day_7_icon=0x7f02020d;
	public static final int task_day_8_icon=0x7f02020e;
	/**
	 * task_system_10_icon to task_system_12_icon (0x20f to 0x211) come before task_system_1_icon
	 * (0x212), because '0' orders below '_'. So n from 1 to 9 maps to 0x7f020211 + n, and n from
	 * 10 to 12 maps to 0x7f020205 + n.
	 */
	public static final int task_system_10_icon=0x7f02020f;
	public static final int task_system_11_icon=0x7f020210;
	public static final int task_system_12_icon=0x7f020211;
	public static final int task_system_1_icon=0x7f020212;
	public static final int task_system_2_icon=0x7f020213;
	public static final int task_system_3_icon=0x7f020214;
	public static final int task_system_4_icon=0x7f020215;
	public static final int task_system_5_icon=0x7f020216;
	public static final int task_system_6_icon=0x7f020217;
	public static final int task_system_7_icon=0x7f020218;
	public static final int task_system_8_icon=0x7f020219;
	public static final int task_system_9_icon=0x7f02021a;
	public static final int task_title=0x7f02021b;
	public static final int task_top_bg=0x7f02021c;
	/**
	 * tigermachine_p0 to tigermachine_p9 run from 0x21d to 0x226 with single digits, so pN is
	 * 0x7f02021d + N.
	 */
	public static final int tigermachine_p0=0x7f02021d;
	public static final int tigermachine_p1=0x7f02021e;
	public static final int tigermachine_p2=0x7f02021f;
	public static final int tigermachine_p3=0x7f020220;
	public static final int tigermachine_p4=0x7f020221;
	public static final int tigermachine_p5=0x7f020222;
	public static final int tigermachine_p6=0x7f020223;
	public static final int tigermachine_p7=0x7f020224;
	public static final int tigermachine_p8=0x7f020225;
	public static final int tigermachine_p9=0x7f020226;
	public static final int tool_broad=0x7f020227;
	public static final int tool_fan6=0x7f020228;
	public static final int tool_huanpai=0x7f020229;
	public static final int tool_jin5=0x7f02022a;
	public static final int tool_tiren=0x7f02022b;
	public static final int touming=0x7f02022c;
	public static final int trading_icon=0x7f02022d;
	public static final int tran_light=0x7f02022e;
	/**
	 * translucent (0x02a7), translucent_light (0x02a8) and translucent_light1 (0x02a9) are
	 * consecutive among themselves but belong to the high group. By name they fall between
	 * tran_light (0x22e) and u_sexman (0x22f), which stay adjacent in value.
	 */
	public static final int translucent=0x7f0202a7;
	public static final int translucent_light=0x7f0202a8;
	public static final int translucent_light1=0x7f0202a9;
	/**
	 * transparent (0x02a5) is the lowest value of the high group, while transparent_full (0x02b0)
	 * sits near its top. So two names that share a prefix are eleven entries apart.
	 */
	public static final int transparent=0x7f0202a5;
	public static final int transparent_full=0x7f0202b0;
	public static final int u_sexman=0x7f02022f;
	public static final int u_sexwoman=0x7f020230;
	public static final int update_game_progress_bg=0x7f020231;
	public static final int useing=0x7f020232;
	public static final int user_icon_default_m=0x7f020233;
	public static final int user_icon_default_w=0x7f020234;
	public static final int user_info_gift=0x7f020235;
	public static final int user_info_tip_bg=0x7f020236;
	public static final int user_info_top=0x7f020237;
	public static final int user_info_tree=0x7f020238;
	public static final int user_info_vip=0x7f020239;
	public static final int user_info_wallet=0x7f02023a;
	public static final int user_info_zhang=0x7f02023b;
	public static final int user_info_zhuan=0x7f02023c;
	public static final int user_sex_checkbox=0x7f02023d;
	public static final int vip_biaoqian=0x7f02023e;
	public static final int vip_jin=0x7f02023f;
	/**
	 * vip_level_big_icon_1 is 0x240, suffixes 10 to 19 take 0x241 to 0x24a, 2 is 0x24b, 20 to 25
	 * take 0x24c to 0x251, and 3 to 9 take 0x252 to 0x258. For example, level 3 is 0x7f020252 and
	 * level 20 is 0x7f02024c, so a level number cannot be added to a base ID.
	 */
	public static final int vip_level_big_icon_1=0x7f020240;
	public static final int vip_level_big_icon_10=0x7f020241;
	public static final int vip_level_big_icon_11=0x7f020242;
	public static final int vip_level_big_icon_12=0x7f020243;
	public static final int vip_level_big_icon_13=0x7f020244;
	public static final int vip_level_big_icon_14=0x7f020245;
	public static final int vip_level_big_icon_15=0x7f020246;
	public static final int vip_level_big_icon_16=0x7f020247;
	public static final int vip_level_big_icon_17=0x7f020248;
	public static final int vip_level_big_icon_18=0x7f020249;
	public static final int vip_level_big_icon_19=0x7f02024a;
	public static final int vip_level_big_icon_2=0x7f02024b;
	public static final int vip_level_big_icon_20=0x7f02024c;
	public static final int vip_level_big_icon_21=0x7f02024d;
	public static final int vip_level_big_icon_22=0x7f02024e;
	public static final int vip_level_big_icon_23=0x7f02024f;
	public static final int vip_level_big_icon_24=0x7f020250;
	public static final int vip_level_big_icon_25=0x7f020251;
	public static final int vip_level_big_icon_3=0x7f020252;
	public static final int vip_level_big_icon_4=0x7f020253;
	public static final int vip_level_big_icon_5=0x7f020254;
	public static final int vip_level_big_icon_6=0x7f020255;
	public static final int vip_level_big_icon_7=0x7f020256;
	public static final int vip_level_big_icon_8=0x7f020257;
	public static final int vip_level_big_icon_9=0x7f020258;
	public static final int vip_tong=0x7f020259;
	public static final int vip_yin=0x7f02025a;
	public static final int wanren_aaa_lose=0x7f02025b;
	public static final int wanren_aaa_win=0x7f02025c;
	public static final int wanren_area_bg=0x7f02025d;
	public static final int wanren_back=0x7f02025e;
	public static final int wanren_back_press=0x7f02025f;
	public static final int wanren_back_selector=0x7f020260;
	public static final int wanren_banker=0x7f020261;
	public static final int wanren_banker_list=0x7f020262;
	public static final int wanren_baozi_lose=0x7f020263;
	public static final int wanren_baozi_win=0x7f020264;
	public static final int wanren_bottom_bg=0x7f020265;
	public static final int wanren_cai=0x7f020266;
	public static final int wanren_chip=0x7f020267;
	public static final int wanren_chip_seat=0x7f020268;
	public static final int wanren_chouma_bg=0x7f020269;
	public static final int wanren_common_biaoqing=0x7f02026a;
	public static final int wanren_counter=0x7f02026b;
	public static final int wanren_duizi_lose=0x7f02026c;
	public static final int wanren_duizi_win=0x7f02026d;
	public static final int wanren_fa=0x7f02026e;
	public static final int wanren_gong=0x7f02026f;
	public static final int wanren_hall_btn=0x7f020270;
	public static final int wanren_head_bg=0x7f020271;
	public static final int wanren_help=0x7f020272;
	public static final int wanren_help_press=0x7f020273;
	public static final int wanren_help_selector=0x7f020274;
	public static final int wanren_help_title=0x7f020275;
	public static final int wanren_history=0x7f020276;
	public static final int wanren_history_item=0x7f020277;
	public static final int wanren_history_press=0x7f020278;
	public static final int wanren_history_selector=0x7f020279;
	public static final int wanren_history_tip=0x7f02027a;
	public static final int wanren_history_xin=0x7f02027b;
	public static final int wanren_jie_suan=0x7f02027c;
	public static final int wanren_jinhua_lose=0x7f02027d;
	public static final int wanren_jinhua_win=0x7f02027e;
	public static final int wanren_laba=0x7f02027f;
	public static final int wanren_list_tip=0x7f020280;
	public static final int wanren_reward=0x7f020281;
	public static final int wanren_round_bg=0x7f020282;
	public static final int wanren_rule=0x7f020283;
	public static final int wanren_sanpai_lose=0x7f020284;
	public static final int wanren_sanpai_win=0x7f020285;
	public static final int wanren_shop=0x7f020286;
	public static final int wanren_shop_press=0x7f020287;
	public static final int wanren_shop_selector=0x7f020288;
	public static final int wanren_shunjin_lose=0x7f020289;
	public static final int wanren_shunjin_win=0x7f02028a;
	public static final int wanren_shunzi_lose=0x7f02028b;
	public static final int wanren_shunzi_win=0x7f02028c;
	public static final int wanren_table=0x7f02028d;
	public static final int wanren_vip_biaoqing=0x7f02028e;
	public static final int wanren_xi=0x7f02028f;
	public static final int wanren_zoushi=0x7f020290;
	public static final int weixin=0x7f020291;
	public static final int wen_hao=0x7f020292;
	public static final int wheel_val=0x7f020293;
	/**
	 * white (0x02a6) is the second value of the high group, directly after transparent and before
	 * translucent. By name it sits in the main run between wheel_val (0x293) and wrslot_num_time
	 * (0x294).
	 */
	public static final int white=0x7f0202a6;
	public static final int wrslot_num_time=0x7f020294;
	/**
	 * wrslot_num_time_01 to wrslot_num_time_10 are zero-padded, so text order matches numeric
	 * order. They run from 0x295 to 0x29e, giving wrslot_num_time_n = 0x7f020294 + n, where n = 0
	 * is the unsuffixed wrslot_num_time.
	 */
	public static final int wrslot_num_time_01=0x7f020295;
	public static final int wrslot_num_time_02=0x7f020296;
	public static final int wrslot_num_time_03=0x7f020297;
	public static final int wrslot_num_time_04=0x7f020298;
	public static final int wrslot_num_time_05=0x7f020299;
	public static final int wrslot_num_time_06=0x7f02029a;
	public static final int wrslot_num_time_07=0x7f02029b;
	public static final int wrslot_num_time_08=0x7f02029c;
	public static final int wrslot_num_time_09=0x7f02029d;
	public static final int wrslot_num_time_10=0x7f02029e;
	public static final int xinyongka=0x7f02029f;
	/**
	 * yellow (0x02ad) is in the high group, while yellow_btn_bg (0x2a0) and yellow_round_btn
	 * (0x2a1) on the next lines continue the main run after xinyongka (0x29f).
	 */
	public static final int yellow=0x7f0202ad;
	public static final int yellow_btn_bg=0x7f0202a0;
	public static final int yellow_round_btn=0x7f0202a1;
	public static final int yidong=0x7f0202a2;
	public static final int yinlian=0x7f0202a3;
	/**
	 * youxi_jie_suan closes the name-ordered run at entry 0x02a4 (676). The entries from 0x02a5 to
	 * 0x02b2 all belong to the out-of-order group, so the highest value in the class is green's
	 * 0x7f0202b2, not this last field's.
	 */
	public static final int youxi_jie_suan=0x7f0202a4;
}
