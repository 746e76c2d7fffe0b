/*
 * Gives names to integer identifiers through one class that holds only public static final int
 * fields, each set from a hexadecimal literal, so there is no behavior, no state that changes and
 * no call order to respect. Every value carries the same upper half, 0x7f0a, and the fields differ
 * only in their low sixteen bits, which here span 0x0000 (title) to 0x0307 (slotmac_grid). Because
 * each field is a compile-time constant, other classes copy the number into their own code instead
 * of reading it from here at run time. Fields are listed in ASCII order of their names, capitals
 * before lower case and the underscore after capitals, not in numeric order, so neighbors in the
 * source are often far apart in value.
 */
package com.belvavia.zjh;

/**
 * Declared final so no subclass can be added; with no constructor written, Java supplies a public
 * no-argument one, though an instance carries nothing since every member is static. Each field is
 * a constant expression, so referencing classes inline the number at compile time: changing a
 * value here leaves already compiled classes holding the old number until they are rebuilt. The
 * same property lets the fields serve as case labels in a switch on an int, where two fields with
 * an equal value cannot both label cases of one switch, because the compiler rejects duplicate
 * labels.
 */
public final class R$id {
    /**
     * ImageView01 through ImageView31 occupy the run 0x7f0a0261 to 0x7f0a027f, and for most
     * numbers N the value is 0x7f0a0260 plus N: ImageView10 is 0x7f0a0260 + 10 = 0x7f0a026a and
     * ImageView31 is 0x7f0a0260 + 31 = 0x7f0a027f. The base 0x7f0a0260 itself belongs to
     * imageView1, whose name differs from these only in case and padding, so the two families must
     * not be confused when one is referenced by hand.
     */
    public static final int ImageView01 = 0x7f0a0261;
    public static final int ImageView02 = 0x7f0a0262;
    public static final int ImageView03 = 0x7f0a0263;
    public static final int ImageView04 = 0x7f0a0264;
    public static final int ImageView05 = 0x7f0a0265;
    public static final int ImageView06 = 0x7f0a0266;
    public static final int ImageView07 = 0x7f0a0267;
    /**
     * ImageView08 and ImageView09 break the plus-N pattern: 0x7f0a0260 + 8 would give 0x7f0a0268,
     * which is the value ImageView09 holds, while ImageView08 takes 0x7f0a0269. Any code that
     * picks one of these identifiers by adding an index to a base gets the other field for 8 and
     * 9, whereas naming the field directly always yields the intended number.
     */
    public static final int ImageView08 = 0x7f0a0269;
    public static final int ImageView09 = 0x7f0a0268;
    public static final int ImageView10 = 0x7f0a026a;
    public static final int ImageView11 = 0x7f0a026b;
    public static final int ImageView12 = 0x7f0a026c;
    public static final int ImageView13 = 0x7f0a026d;
    public static final int ImageView14 = 0x7f0a026e;
    public static final int ImageView15 = 0x7f0a026f;
    public static final int ImageView16 = 0x7f0a0270;
    public static final int ImageView17 = 0x7f0a0271;
    public static final int ImageView18 = 0x7f0a0272;
    public static final int ImageView19 = 0x7f0a0273;
    public static final int ImageView20 = 0x7f0a0274;
    public static final int ImageView21 = 0x7f0a0275;
    public static final int ImageView22 = 0x7f0a0276;
    public static final int ImageView23 = 0x7f0a0277;
    public static final int ImageView24 = 0x7f0a0278;
    public static final int ImageView25 = 0x7f0a0279;
    public static final int ImageView26 = 0x7f0a027a;
    public static final int ImageView27 = 0x7f0a027b;
    public static final int ImageView28 = 0x7f0a027c;
    public static final int ImageView29 = 0x7f0a027d;
    public static final int ImageView30 = 0x7f0a027e;
    public static final int ImageView31 = 0x7f0a027f;
    /**
     * account, question (0x7f0a024d), answer (0x7f0a024e) and new_pwd (0x7f0a024f) are
     * consecutive, beginning right after exit_tip at 0x7f0a024b, while account_edit sits far lower
     * at 0x7f0a006a next to nick, wins and psd_edit; a shared prefix here says nothing about
     * numeric closeness.
     */
    public static final int account = 0x7f0a024c;
    public static final int account_edit = 0x7f0a006a;
    public static final int account_secret_answer = 0x7f0a0226;
    public static final int account_secret_question = 0x7f0a0225;
    /**
     * The account_security fields, together with account_secret_question, account_secret_answer
     * and account_security_btn, fill the unbroken run 0x7f0a0220 to 0x7f0a0227 in the order id,
     * name, account, password, password2, question, answer, btn. account_security_txt stands apart
     * at 0x7f0a00da, so neither a prefix search nor a single numeric range gathers every
     * account_security field.
     */
    public static final int account_security_account = 0x7f0a0222;
    public static final int account_security_btn = 0x7f0a0227;
    public static final int account_security_id = 0x7f0a0220;
    public static final int account_security_name = 0x7f0a0221;
    public static final int account_security_password = 0x7f0a0223;
    public static final int account_security_password2 = 0x7f0a0224;
    public static final int account_security_txt = 0x7f0a00da;
    public static final int add_fri = 0x7f0a00a3;
    public static final int amuse_back = 0x7f0a0087;
    /**
     * anim_lay (0x7f0a0045), mm_anim (0x7f0a0046), anim_dice_1 (0x7f0a0047) and anim_dice_2
     * (0x7f0a0048) are consecutive, followed by countDown at 0x7f0a0049, even though alphabetical
     * listing scatters mm_anim and countDown far from the anim_ names; numeric neighbors must be
     * found by value, not by position in this list.
     */
    public static final int anim_dice_1 = 0x7f0a0047;
    public static final int anim_dice_2 = 0x7f0a0048;
    public static final int anim_lay = 0x7f0a0045;
    public static final int answer = 0x7f0a024e;
    public static final int answer_new = 0x7f0a023e;
    public static final int answer_old = 0x7f0a023c;
    public static final int app_convert = 0x7f0a00d7;
    public static final int app_setting = 0x7f0a00d6;
    public static final int apply_banker = 0x7f0a01d0;
    /**
     * area_gong, area_xi, area_fa and area_cai hold 0x7f0a01dc to 0x7f0a01df in that order, and
     * gong_win, xi_win, fa_win and cai_win hold 0x7f0a01c1 to 0x7f0a01c4 in the same order, so
     * each area_ value currently equals its _win partner plus 0x1b, for example 0x7f0a01c1 + 0x1b
     * = 0x7f0a01dc. Nothing in this class enforces that offset; it is a property of the present
     * numbers only.
     */
    public static final int area_cai = 0x7f0a01df;
    public static final int area_cards = 0x7f0a01c0;
    public static final int area_chip = 0x7f0a01be;
    public static final int area_fa = 0x7f0a01de;
    public static final int area_gong = 0x7f0a01dc;
    public static final int area_my_pour = 0x7f0a01bf;
    public static final int area_text = 0x7f0a01bd;
    /**
     * The remaining area_ fields form their own run: area_total_pour 0x7f0a01bc, area_text
     * 0x7f0a01bd, area_chip 0x7f0a01be, area_my_pour 0x7f0a01bf and area_cards 0x7f0a01c0, which
     * ends exactly where gong_win begins at 0x7f0a01c1.
     */
    public static final int area_total_pour = 0x7f0a01bc;
    public static final int area_xi = 0x7f0a01dd;
    public static final int automatic_login_style = 0x7f0a0229;
    public static final int automatic_login_time = 0x7f0a022a;
    public static final int back = 0x7f0a0024;
    public static final int backBtn = 0x7f0a0081;
    public static final int back_bt = 0x7f0a0201;
    public static final int back_hall = 0x7f0a029c;
    public static final int backbtn = 0x7f0a0038;
    /**
     * The banker_ fields run from banker_icon at 0x7f0a01c9 through banker_vip, banker_name,
     * round, banker_coin and banker_cards up to 0x7f0a01ce, then cancel_banker 0x7f0a01cf,
     * apply_banker 0x7f0a01d0 and banker_list 0x7f0a01d1 follow directly; round, which has no
     * banker_ prefix, sits inside that run at 0x7f0a01cc.
     */
    public static final int banker_cards = 0x7f0a01ce;
    public static final int banker_coin = 0x7f0a01cd;
    public static final int banker_icon = 0x7f0a01c9;
    public static final int banker_list = 0x7f0a01d1;
    public static final int banker_name = 0x7f0a01cb;
    public static final int banker_vip = 0x7f0a01ca;
    public static final int big_small_dice = 0x7f0a0034;
    public static final int bind = 0x7f0a013e;
    public static final int bomb_num = 0x7f0a0192;
    public static final int bottom = 0x7f0a008b;
    public static final int break_anim = 0x7f0a022e;
    public static final int broad = 0x7f0a01d4;
    public static final int broad_edit = 0x7f0a022f;
    public static final int broad_list = 0x7f0a0231;
    public static final int broad_text = 0x7f0a01d5;
    public static final int brower = 0x7f0a0022;
    public static final int bt_lay = 0x7f0a023f;
    public static final int btn = 0x7f0a0132;
    public static final int btn1 = 0x7f0a0218;
    public static final int btn_buy = 0x7f0a01f1;
    public static final int btn_switch = 0x7f0a014d;
    public static final int buy_coin = 0x7f0a00fa;
    public static final int buy_gem = 0x7f0a00f9;
    public static final int cai_win = 0x7f0a01c4;
    public static final int cancel = 0x7f0a022b;
    public static final int cancel_banker = 0x7f0a01cf;
    public static final int card = 0x7f0a01e7;
    /**
     * card_1, card_2 and card_3 do not ascend with their suffix: card_2 is 0x7f0a0232, card_1 is
     * 0x7f0a0233 and card_3 is 0x7f0a0234, so sorting these numbers yields card_2, card_1, card_3.
     * By contrast pai_1 to pai_3 (0x7f0a0137 to 0x7f0a0139) and pookcard1 to pookcard3 (0x7f0a02c1
     * to 0x7f0a02c3) ascend in step with their names.
     */
    public static final int card_1 = 0x7f0a0233;
    public static final int card_2 = 0x7f0a0232;
    public static final int card_3 = 0x7f0a0234;
    public static final int card_type = 0x7f0a0173;
    public static final int card_view = 0x7f0a01e6;
    public static final int castle_num = 0x7f0a0196;
    public static final int change_oldpsd = 0x7f0a0237;
    public static final int change_password = 0x7f0a014b;
    public static final int change_secret = 0x7f0a014c;
    public static final int changepsd_btn = 0x7f0a023a;
    /**
     * changepsd_id 0x7f0a0235, changepsd_name 0x7f0a0236, change_oldpsd 0x7f0a0237, changepsd_psd1
     * 0x7f0a0238, changepsd_psd2 0x7f0a0239 and changepsd_btn 0x7f0a023a are consecutive, and
     * question_old, answer_old, question_new, answer_new and bt_lay continue that run through
     * 0x7f0a023f, so change_oldpsd belongs numerically to the changepsd_ group despite its
     * different prefix.
     */
    public static final int changepsd_id = 0x7f0a0235;
    public static final int changepsd_name = 0x7f0a0236;
    public static final int changepsd_psd1 = 0x7f0a0238;
    public static final int changepsd_psd2 = 0x7f0a0239;
    public static final int chartid = 0x7f0a0006;
    public static final int chat = 0x7f0a004d;
    public static final int chatView = 0x7f0a01e8;
    public static final int chat_grid = 0x7f0a0026;
    public static final int chat_list = 0x7f0a0112;
    public static final int chat_msg_edit = 0x7f0a002a;
    public static final int chat_msg_list = 0x7f0a0025;
    public static final int chat_send_bt = 0x7f0a002b;
    public static final int check_lay = 0x7f0a0147;
    public static final int check_update = 0x7f0a0149;
    public static final int checkdiamond = 0x7f0a0257;
    public static final int checkflower = 0x7f0a0255;
    public static final int checktower = 0x7f0a0259;
    public static final int chongzhi_txt = 0x7f0a028c;
    /**
     * chouma_1k, chouma_2k, chouma_5k, chouma_1w, chouma_2w, chouma_10w and chouma_100w take seven
     * consecutive values from 0x7f0a0054 to 0x7f0a005a in that order. chouma_50w is absent from
     * that run and sits at 0x7f0a01e4, between chouma_50w_select at 0x7f0a01e3 and
     * chouma_100w_select at 0x7f0a01e5.
     */
    public static final int chouma_100w = 0x7f0a005a;
    /**
     * The _select fields exist only for 2w, 10w, 50w and 100w and hold 0x7f0a01e1, 0x7f0a01e2,
     * 0x7f0a01e3 and 0x7f0a01e5. No single offset links a plain field to its _select partner:
     * 0x7f0a01e1 - 0x7f0a0058 = 0x189 for 2w and the same for 10w, but 0x7f0a01e5 - 0x7f0a005a =
     * 0x18b for 100w, so each partner has to be named rather than computed.
     */
    public static final int chouma_100w_select = 0x7f0a01e5;
    public static final int chouma_10w = 0x7f0a0059;
    public static final int chouma_10w_select = 0x7f0a01e2;
    public static final int chouma_1k = 0x7f0a0054;
    public static final int chouma_1w = 0x7f0a0057;
    public static final int chouma_2k = 0x7f0a0055;
    public static final int chouma_2w = 0x7f0a0058;
    public static final int chouma_2w_select = 0x7f0a01e1;
    public static final int chouma_50w = 0x7f0a01e4;
    public static final int chouma_50w_select = 0x7f0a01e3;
    public static final int chouma_5k = 0x7f0a0056;
    public static final int chuji = 0x7f0a00a6;
    public static final int clean = 0x7f0a0053;
    public static final int close = 0x7f0a00fd;
    public static final int close_mypurse = 0x7f0a01a1;
    public static final int close_pop = 0x7f0a029b;
    public static final int close_pursehelp = 0x7f0a00f8;
    public static final int close_userinfo = 0x7f0a01a0;
    public static final int closebtn = 0x7f0a0061;
    public static final int coin = 0x7f0a00c7;
    public static final int coin_big = 0x7f0a01ee;
    public static final int coin_light = 0x7f0a01ed;
    public static final int coins = 0x7f0a02a7;
    public static final int coinsum = 0x7f0a01a5;
    /**
     * The lowest low halves run title 0x0000, content 0x0001, logo 0x0002, load_lay 0x0003,
     * loadtext 0x0004, imageView 0x0005, chartid 0x0006, room 0x0007, room_top_bg 0x0008,
     * room_bottom_bg 0x0009, table 0x000a and surface 0x000b, with task_back continuing at 0x000c.
     */
    public static final int content = 0x7f0a0001;
    public static final int copy_code = 0x7f0a0063;
    public static final int cound_dice = 0x7f0a0033;
    public static final int countDown = 0x7f0a0049;
    public static final int count_time = 0x7f0a0037;
    public static final int counter = 0x7f0a01db;
    public static final int counter_lay = 0x7f0a01d8;
    public static final int counter_tip = 0x7f0a01da;
    public static final int cranking = 0x7f0a02ac;
    public static final int crise = 0x7f0a02b0;
    public static final int current_pour = 0x7f0a0051;
    public static final int current_top = 0x7f0a0050;
    public static final int currentcoin = 0x7f0a01a3;
    public static final int cuser_icon = 0x7f0a02ad;
    public static final int cutoff1 = 0x7f0a02fd;
    public static final int cutoff2 = 0x7f0a02ff;
    public static final int dalunpan = 0x7f0a008a;
    public static final int dayTask = 0x7f0a0171;
    public static final int debtenemy = 0x7f0a01f8;
    public static final int del_bt = 0x7f0a01fc;
    public static final int delete_friend = 0x7f0a01fa;
    public static final int diamond = 0x7f0a0252;
    public static final int diamondText = 0x7f0a0258;
    public static final int diandang_close = 0x7f0a011f;
    public static final int dice_maiding = 0x7f0a005b;
    public static final int dice_many = 0x7f0a025f;
    public static final int dice_msg = 0x7f0a004e;
    /**
     * dice_result_my_list 0x7f0a0030, first_dice 0x7f0a0031, second_dice 0x7f0a0032, cound_dice
     * 0x7f0a0033, big_small_dice 0x7f0a0034, win_dice 0x7f0a0035, dice_result_other_list
     * 0x7f0a0036, count_time 0x7f0a0037 and backbtn 0x7f0a0038 form one run, which the history
     * fields continue from 0x7f0a0039.
     */
    public static final int dice_result_my_list = 0x7f0a0030;
    public static final int dice_result_other_list = 0x7f0a0036;
    public static final int dice_text = 0x7f0a005e;
    public static final int dice_touzhu = 0x7f0a005c;
    public static final int drawmonry = 0x7f0a01ab;
    public static final int drawmonry_add = 0x7f0a01aa;
    public static final int drawmonry_reduce = 0x7f0a01ac;
    public static final int edit_addr = 0x7f0a018a;
    public static final int edit_contact = 0x7f0a0189;
    public static final int edit_layout = 0x7f0a019c;
    public static final int edit_qianming = 0x7f0a0188;
    public static final int edit_submit = 0x7f0a019d;
    public static final int edit_win_pre = 0x7f0a018b;
    public static final int egg_num = 0x7f0a0190;
    public static final int eggvalue = 0x7f0a02b8;
    public static final int emy_list = 0x7f0a00a1;
    public static final int enemyid = 0x7f0a009f;
    public static final int exit_tip = 0x7f0a024b;
    public static final int fa_win = 0x7f0a01c3;
    public static final int fast_login = 0x7f0a006e;
    public static final int find_pwd = 0x7f0a006c;
    public static final int first_dice = 0x7f0a0031;
    public static final int flower = 0x7f0a0253;
    public static final int flowerText = 0x7f0a0256;
    public static final int flower_num = 0x7f0a018e;
    public static final int fri_msg_edit = 0x7f0a01ff;
    public static final int fri_msg_send = 0x7f0a0200;
    public static final int fri_name = 0x7f0a01fd;
    public static final int friend = 0x7f0a029e;
    public static final int friend_list = 0x7f0a00a0;
    public static final int friend_refresh = 0x7f0a00a4;
    public static final int friend_sure = 0x7f0a025c;
    public static final int friends_add = 0x7f0a019b;
    public static final int friends_item_bg = 0x7f0a01f2;
    public static final int friends_msg_list = 0x7f0a01fe;
    public static final int friends_msg_num = 0x7f0a01fb;
    public static final int game_back = 0x7f0a00a5;
    public static final int gem = 0x7f0a00ae;
    public static final int gems_give = 0x7f0a0159;
    public static final int gems_icon = 0x7f0a0158;
    public static final int gems_item = 0x7f0a0156;
    public static final int gems_price = 0x7f0a015a;
    public static final int gems_title = 0x7f0a0157;
    public static final int general = 0x7f0a0028;
    /**
     * Each gift_ field is followed numerically by its _num partner: gift_flower 0x7f0a018d and
     * flower_num 0x7f0a018e, gift_egg 0x7f0a018f and egg_num 0x7f0a0190, gift_bomb 0x7f0a0191 and
     * bomb_num 0x7f0a0192, gift_ring 0x7f0a0193 and ring_num 0x7f0a0194, gift_castle 0x7f0a0195
     * and castle_num 0x7f0a0196, giving ten consecutive values.
     */
    public static final int gift_bomb = 0x7f0a0191;
    public static final int gift_castle = 0x7f0a0195;
    public static final int gift_egg = 0x7f0a018f;
    public static final int gift_flower = 0x7f0a018d;
    public static final int gift_icon = 0x7f0a0205;
    public static final int gift_money = 0x7f0a0207;
    public static final int gift_name = 0x7f0a0206;
    public static final int gift_num = 0x7f0a0208;
    public static final int gift_ring = 0x7f0a0193;
    public static final int gift_send = 0x7f0a019a;
    public static final int gift_tool = 0x7f0a019e;
    public static final int gifts = 0x7f0a0203;
    public static final int giftvalue = 0x7f0a02b7;
    public static final int gong_win = 0x7f0a01c1;
    public static final int goods_dec = 0x7f0a0170;
    public static final int goods_icon = 0x7f0a0150;
    public static final int goods_item = 0x7f0a014e;
    public static final int goods_limit = 0x7f0a0155;
    public static final int goods_name = 0x7f0a014f;
    public static final int goods_price = 0x7f0a0151;
    public static final int gradeId = 0x7f0a00cd;
    public static final int group_chat = 0x7f0a010d;
    public static final int hall_gonggao = 0x7f0a00b0;
    public static final int hall_huodong = 0x7f0a00b3;
    public static final int hall_moneytreebtn = 0x7f0a00b4;
    public static final int hall_qiandao = 0x7f0a00af;
    public static final int hall_shouchong = 0x7f0a00b1;
    public static final int hall_tehui = 0x7f0a00b2;
    public static final int hall_vip = 0x7f0a00b5;
    public static final int harvestbtnid = 0x7f0a00d5;
    public static final int head_law = 0x7f0a0209;
    public static final int help = 0x7f0a014a;
    public static final int history = 0x7f0a01d2;
    /**
     * The history fields follow one layout: historyN_dice1 = 0x7f0a0039 + 4 × (N - 1), with dice2,
     * dian and daxiao at offsets 1, 2 and 3. For example history3_dian = 0x7f0a0039 + 8 + 2 =
     * 0x7f0a0043, which is the value shown for it; N covers only 1 to 3, ending at history3_daxiao
     * 0x7f0a0044.
     */
    public static final int history1_daxiao = 0x7f0a003c;
    public static final int history1_dian = 0x7f0a003b;
    public static final int history1_dice1 = 0x7f0a0039;
    public static final int history1_dice2 = 0x7f0a003a;
    public static final int history2_daxiao = 0x7f0a0040;
    public static final int history2_dian = 0x7f0a003f;
    public static final int history2_dice1 = 0x7f0a003d;
    public static final int history2_dice2 = 0x7f0a003e;
    public static final int history3_daxiao = 0x7f0a0044;
    public static final int history3_dian = 0x7f0a0043;
    public static final int history3_dice1 = 0x7f0a0041;
    public static final int history3_dice2 = 0x7f0a0042;
    public static final int how_money = 0x7f0a025e;
    public static final int icon = 0x7f0a00ac;
    public static final int icon_img = 0x7f0a01f3;
    public static final int icon_lay = 0x7f0a0153;
    public static final int imageView = 0x7f0a0005;
    public static final int imageView1 = 0x7f0a0260;
    public static final int imagelay = 0x7f0a0251;
    public static final int index = 0x7f0a01c5;
    public static final int info = 0x7f0a01f4;
    public static final int info_bg = 0x7f0a0179;
    public static final int info_radio_btn = 0x7f0a017a;
    public static final int informant_sure = 0x7f0a020e;
    public static final int intputpwd_edit = 0x7f0a00db;
    public static final int invite = 0x7f0a0140;
    public static final int invite_code = 0x7f0a0062;
    public static final int item = 0x7f0a01e9;
    public static final int item_icon = 0x7f0a0204;
    public static final int join_room = 0x7f0a01f9;
    public static final int kick_user = 0x7f0a0199;
    public static final int last_version = 0x7f0a0148;
    /**
     * left_rank 0x7f0a0098 and left_rank1_btn 0x7f0a0099 are adjacent, then left_big_rank
     * 0x7f0a009b and left_rank2_btn 0x7f0a009c, with main_center_left2 between at 0x7f0a009a;
     * left_rank1 and left_rank2 are elsewhere at 0x7f0a00ba and 0x7f0a00bb, so a _btn field and
     * its name without _btn are not numerically close.
     */
    public static final int left_big_rank = 0x7f0a009b;
    public static final int left_rank = 0x7f0a0098;
    public static final int left_rank1 = 0x7f0a00ba;
    public static final int left_rank1_btn = 0x7f0a0099;
    public static final int left_rank2 = 0x7f0a00bb;
    public static final int left_rank2_btn = 0x7f0a009c;
    public static final int light = 0x7f0a0297;
    public static final int light_revolve = 0x7f0a025d;
    public static final int list_content = 0x7f0a020f;
    public static final int load_lay = 0x7f0a0003;
    public static final int loading = 0x7f0a0023;
    public static final int loading_img = 0x7f0a0211;
    public static final int loading_text = 0x7f0a0212;
    public static final int loadinglnr = 0x7f0a0210;
    public static final int loadtext = 0x7f0a0004;
    public static final int login = 0x7f0a006d;
    public static final int login_give = 0x7f0a0086;
    public static final int logo = 0x7f0a0002;
    public static final int lottery_all = 0x7f0a012d;
    /**
     * The lottery_bg and lottery_now fields interleave in steps of three: lottery_bg_N =
     * 0x7f0a006f + 3 × (N - 1), then lottery_now_N_2 is that value plus 1 and lottery_now_N_1 plus
     * 2. For N = 4 this gives 0x7f0a0078, 0x7f0a0079 and 0x7f0a007a, matching the fields; note
     * that _2 comes before _1 numerically.
     */
    public static final int lottery_bg_1 = 0x7f0a006f;
    public static final int lottery_bg_2 = 0x7f0a0072;
    public static final int lottery_bg_3 = 0x7f0a0075;
    public static final int lottery_bg_4 = 0x7f0a0078;
    public static final int lottery_bg_5 = 0x7f0a007b;
    public static final int lottery_bg_6 = 0x7f0a007e;
    public static final int lottery_btn_num = 0x7f0a012f;
    /**
     * lottery_card_1 to lottery_card_3 ascend as 0x7f0a0124, 0x7f0a0125, 0x7f0a0126, but the
     * lottery_money fields that follow run the other way: lottery_money3 0x7f0a0127,
     * lottery_money2 0x7f0a0128, lottery_money1 0x7f0a0129, so pairing card N with money N by a
     * shared offset gives 3 for N = 1 and 1 for N = 3.
     */
    public static final int lottery_card_1 = 0x7f0a0124;
    public static final int lottery_card_2 = 0x7f0a0125;
    public static final int lottery_card_3 = 0x7f0a0126;
    public static final int lottery_close = 0x7f0a0130;
    public static final int lottery_daojishi = 0x7f0a0120;
    public static final int lottery_history = 0x7f0a012e;
    public static final int lottery_money1 = 0x7f0a0129;
    public static final int lottery_money2 = 0x7f0a0128;
    public static final int lottery_money3 = 0x7f0a0127;
    public static final int lottery_now_1_1 = 0x7f0a0071;
    public static final int lottery_now_1_2 = 0x7f0a0070;
    public static final int lottery_now_2_1 = 0x7f0a0074;
    public static final int lottery_now_2_2 = 0x7f0a0073;
    public static final int lottery_now_3_1 = 0x7f0a0077;
    public static final int lottery_now_3_2 = 0x7f0a0076;
    public static final int lottery_now_4_1 = 0x7f0a007a;
    public static final int lottery_now_4_2 = 0x7f0a0079;
    public static final int lottery_now_5_1 = 0x7f0a007d;
    public static final int lottery_now_5_2 = 0x7f0a007c;
    public static final int lottery_now_6_1 = 0x7f0a0080;
    public static final int lottery_now_6_2 = 0x7f0a007f;
    public static final int lottery_old = 0x7f0a012a;
    public static final int lottery_peoples = 0x7f0a012c;
    public static final int lottery_result = 0x7f0a0122;
    public static final int lottery_reward = 0x7f0a012b;
    public static final int lottery_time = 0x7f0a0121;
    public static final int lottery_win_num = 0x7f0a02a1;
    public static final int lottery_win_text = 0x7f0a0123;
    public static final int lottey = 0x7f0a0131;
    public static final int luck_lay = 0x7f0a02f8;
    public static final int luck_msg = 0x7f0a0109;
    public static final int luckbtn = 0x7f0a0083;
    public static final int lucky_num = 0x7f0a0108;
    public static final int lucky_time = 0x7f0a0085;
    public static final int lucky_wheel = 0x7f0a0082;
    public static final int mac_betn = 0x7f0a02c4;
    public static final int mac_fruit = 0x7f0a02e2;
    /**
     * main_amuse, main_game, main_wanren and main_yzdb occupy 0x7f0a00b6 to 0x7f0a00b9 right after
     * the hall_ run, which spans hall_qiandao 0x7f0a00af to hall_vip 0x7f0a00b5; the other main_
     * fields, such as main_more 0x7f0a008c through main_amuse_menu 0x7f0a0096, form a separate,
     * earlier run.
     */
    public static final int main_amuse = 0x7f0a00b9;
    public static final int main_amuse_menu = 0x7f0a0096;
    public static final int main_broad_line = 0x7f0a01ea;
    public static final int main_center_left1 = 0x7f0a0097;
    public static final int main_center_left2 = 0x7f0a009a;
    public static final int main_deal = 0x7f0a008e;
    public static final int main_friend = 0x7f0a008f;
    public static final int main_game = 0x7f0a00b7;
    public static final int main_game_menu = 0x7f0a0095;
    public static final int main_menu = 0x7f0a0094;
    public static final int main_more = 0x7f0a008c;
    public static final int main_quick_start = 0x7f0a0093;
    public static final int main_rank = 0x7f0a0091;
    public static final int main_shop = 0x7f0a0092;
    public static final int main_task = 0x7f0a008d;
    public static final int main_wanren = 0x7f0a00b8;
    public static final int main_yzdb = 0x7f0a00b6;
    public static final int market = 0x7f0a029f;
    public static final int market_gold = 0x7f0a00c6;
    public static final int match_top = 0x7f0a0214;
    public static final int message = 0x7f0a02e3;
    public static final int mm_anim = 0x7f0a0046;
    public static final int money = 0x7f0a0084;
    public static final int money_text = 0x7f0a00ce;
    public static final int money_tree_icon = 0x7f0a00cb;
    public static final int moneytreeid = 0x7f0a00cc;
    public static final int moralvalue = 0x7f0a02ba;
    public static final int motoring = 0x7f0a02b2;
    public static final int motoringgrid = 0x7f0a019f;
    public static final int mranking = 0x7f0a02b3;
    public static final int mrise = 0x7f0a02b9;
    public static final int msg = 0x7f0a01eb;
    public static final int msgUpdate = 0x7f0a0217;
    public static final int msg_close = 0x7f0a0174;
    public static final int msg_read = 0x7f0a0090;
    public static final int msglayout = 0x7f0a0219;
    public static final int msgtext = 0x7f0a021b;
    public static final int msgtitle = 0x7f0a021a;
    /**
     * The m- and n-prefixed user fields mirror each other in layout: mranking, muser_icon,
     * musername and muser_grade hold 0x7f0a02b3 to 0x7f0a02b6, and nranking, nuser_icon, nusername
     * and nuser_grade hold 0x7f0a02bb to 0x7f0a02be, so each n field is its m counterpart plus 8,
     * for example 0x7f0a02b4 + 8 = 0x7f0a02bc.
     */
    public static final int muser_grade = 0x7f0a02b6;
    public static final int muser_icon = 0x7f0a02b4;
    public static final int musername = 0x7f0a02b5;
    public static final int music_seekbar = 0x7f0a0141;
    public static final int my_beilv = 0x7f0a0244;
    public static final int my_chouma = 0x7f0a0245;
    public static final int my_jiangchi = 0x7f0a02aa;
    public static final int my_jiangjin = 0x7f0a0246;
    public static final int my_jiangxiang = 0x7f0a0243;
    public static final int my_yingqu = 0x7f0a02a9;
    public static final int my_zhongjiang = 0x7f0a02a8;
    public static final int myfriendid = 0x7f0a009e;
    public static final int mymsgtext = 0x7f0a021c;
    public static final int mymsgtime = 0x7f0a021d;
    public static final int mypurse = 0x7f0a018c;
    public static final int name = 0x7f0a00ad;
    public static final int new_content = 0x7f0a0145;
    public static final int new_pwd = 0x7f0a024f;
    public static final int new_version = 0x7f0a0144;
    public static final int nick = 0x7f0a0068;
    public static final int nickname = 0x7f0a013c;
    public static final int no_msg = 0x7f0a021e;
    public static final int notice_cancel = 0x7f0a0240;
    public static final int notice_lbutton = 0x7f0a0177;
    public static final int notice_rbutton = 0x7f0a0178;
    public static final int noticlist = 0x7f0a021f;
    public static final int novip = 0x7f0a00cf;
    public static final int now = 0x7f0a0103;
    public static final int nranking = 0x7f0a02bb;
    public static final int ntreasure = 0x7f0a02b1;
    public static final int nuser_grade = 0x7f0a02be;
    public static final int nuser_icon = 0x7f0a02bc;
    public static final int nusername = 0x7f0a02bd;
    public static final int one = 0x7f0a0280;
    public static final int one_btn = 0x7f0a0241;
    public static final int online = 0x7f0a01d9;
    public static final int other = 0x7f0a020c;
    public static final int other_name = 0x7f0a0248;
    public static final int other_paiming = 0x7f0a0247;
    public static final int other_text = 0x7f0a020d;
    public static final int other_win = 0x7f0a0249;
    public static final int pager = 0x7f0a0010;
    public static final int pai_1 = 0x7f0a0137;
    public static final int pai_2 = 0x7f0a0138;
    public static final int pai_3 = 0x7f0a0139;
    public static final int pay_img_loding = 0x7f0a0289;
    public static final int payment_grid = 0x7f0a0100;
    public static final int people_pour = 0x7f0a004b;
    public static final int phone = 0x7f0a013f;
    public static final int play_setting_close = 0x7f0a0228;
    public static final int pookcard1 = 0x7f0a02c1;
    public static final int pookcard2 = 0x7f0a02c2;
    public static final int pookcard3 = 0x7f0a02c3;
    public static final int pop_bg = 0x7f0a00d9;
    public static final int pop_exchangehelp_close = 0x7f0a024a;
    public static final int pop_msg_4 = 0x7f0a0286;
    public static final int pop_msg_img = 0x7f0a0285;
    public static final int pop_msg_no_act = 0x7f0a0287;
    public static final int pop_msg_now = 0x7f0a0288;
    public static final int pop_msg_title = 0x7f0a0284;
    public static final int pop_reward_gridview = 0x7f0a0101;
    public static final int poplay = 0x7f0a0216;
    public static final int pour_area = 0x7f0a004f;
    public static final int prifield_back = 0x7f0a00dd;
    public static final int prifield_creroom = 0x7f0a00de;
    public static final int prifield_gamemodel = 0x7f0a00e6;
    public static final int prifield_myrent = 0x7f0a00e2;
    public static final int prifield_refreshroom = 0x7f0a00df;
    public static final int prifield_rent = 0x7f0a00e1;
    public static final int prifield_zuanpay = 0x7f0a00f0;
    public static final int priroom_close = 0x7f0a00e4;
    public static final int priroom_grid = 0x7f0a00e0;
    /**
     * The priroom_ fields from priroom_close 0x7f0a00e4 through priroom_maxround 0x7f0a00ee are
     * mostly consecutive, but prifield_gamemodel takes 0x7f0a00e6 between priroom_name and
     * priroom_worth, so the priroom_ prefix alone does not mark a contiguous range.
     */
    public static final int priroom_houseowner_push = 0x7f0a00eb;
    public static final int priroom_maxround = 0x7f0a00ee;
    public static final int priroom_name = 0x7f0a00e5;
    public static final int priroom_pwd = 0x7f0a00ea;
    public static final int priroom_roomtime = 0x7f0a00ec;
    public static final int priroom_roundnumber = 0x7f0a00e9;
    public static final int priroom_tonote = 0x7f0a00e8;
    public static final int priroom_topnote = 0x7f0a00ed;
    public static final int priroom_worth = 0x7f0a00e7;
    public static final int private_transaction = 0x7f0a020b;
    public static final int product_name = 0x7f0a00fe;
    public static final int product_price = 0x7f0a00ff;
    public static final int progress = 0x7f0a02ea;
    public static final int progressBar = 0x7f0a01ec;
    public static final int progressbarid = 0x7f0a00d2;
    public static final int prusemsg_details = 0x7f0a028b;
    public static final int psd_edit = 0x7f0a006b;
    /**
     * purse_coin 0x7f0a01a4 is followed by coinsum, then two triads that mirror each other:
     * save_add, save_money, save_reduce at 0x7f0a01a6 to 0x7f0a01a8 with purse_deposit after them,
     * and drawmonry_add, drawmonry, drawmonry_reduce at 0x7f0a01aa to 0x7f0a01ac with
     * purse_takeout after them, so each drawmonry field equals its save counterpart plus 4.
     */
    public static final int purse_coin = 0x7f0a01a4;
    public static final int purse_deposit = 0x7f0a01a9;
    public static final int purse_help = 0x7f0a01a2;
    public static final int purse_takeout = 0x7f0a01ad;
    public static final int pursemsg_sure = 0x7f0a028a;
    public static final int qianwang = 0x7f0a00aa;
    public static final int question = 0x7f0a024d;
    public static final int question_new = 0x7f0a023d;
    public static final int question_old = 0x7f0a023b;
    public static final int quick_coin_grid = 0x7f0a00fc;
    public static final int quick_gem_grid = 0x7f0a00fb;
    public static final int radio_btn = 0x7f0a009d;
    public static final int radio_chat = 0x7f0a010e;
    public static final int radio_comm = 0x7f0a010f;
    public static final int radio_gif = 0x7f0a0110;
    public static final int radio_vip = 0x7f0a0111;
    public static final int randkcoin_layout = 0x7f0a02ab;
    public static final int rank_coin_tip = 0x7f0a00c0;
    public static final int rank_moral_tip = 0x7f0a00c1;
    /**
     * After rank_radio_btn at 0x7f0a00bc, the three rank entries rankcoin, rankmoral and
     * ranknewstar (0x7f0a00bd to 0x7f0a00bf) are each six below their list field, rankcoinlist,
     * rankmorallist and ranknewstarlist (0x7f0a00c3 to 0x7f0a00c5); the three _tip fields fill the
     * gap between, at 0x7f0a00c0 to 0x7f0a00c2.
     */
    public static final int rank_radio_btn = 0x7f0a00bc;
    public static final int rank_start_tip = 0x7f0a00c2;
    public static final int rankcoin = 0x7f0a00bd;
    public static final int rankcoinlist = 0x7f0a00c3;
    public static final int rankmoral = 0x7f0a00be;
    public static final int rankmorallist = 0x7f0a00c4;
    public static final int ranknewstar = 0x7f0a00bf;
    public static final int ranknewstarlist = 0x7f0a00c5;
    public static final int ready = 0x7f0a0134;
    public static final int recharge_btn = 0x7f0a005f;
    public static final int recharge_center_close = 0x7f0a0295;
    public static final int res_btn = 0x7f0a022d;
    public static final int result_grid = 0x7f0a0133;
    public static final int result_pop_countdowntimer = 0x7f0a0135;
    public static final int result_title = 0x7f0a0136;
    public static final int reward = 0x7f0a01d7;
    public static final int reward_how_day = 0x7f0a029a;
    public static final int reward_how_money = 0x7f0a0298;
    public static final int reward_img = 0x7f0a0299;
    public static final int reward_linear = 0x7f0a0296;
    public static final int reward_luck_draw = 0x7f0a010c;
    public static final int reward_lucky_bg = 0x7f0a0102;
    public static final int reward_money = 0x7f0a0106;
    public static final int reward_receive = 0x7f0a010a;
    public static final int reward_up_btn = 0x7f0a010b;
    public static final int reward_up_text = 0x7f0a0107;
    public static final int reward_vip = 0x7f0a0104;
    public static final int ring_num = 0x7f0a0194;
    public static final int rise = 0x7f0a02bf;
    public static final int rmd = 0x7f0a00d8;
    public static final int room = 0x7f0a0007;
    public static final int room_bottom_bg = 0x7f0a0009;
    public static final int room_chat_ts = 0x7f0a0027;
    public static final int room_chat_uname = 0x7f0a0113;
    public static final int room_chat_utext = 0x7f0a0114;
    /**
     * room_chongzhi_detailed 0x7f0a028d starts a run continued by the room_chongzhi_btn_ fields in
     * the order zhifubao, yinglian, lianntong, shengzhouhang, xinyongka, play, huafei up to
     * 0x7f0a0294, with recharge_center_close next at 0x7f0a0295; the alphabetical listing here
     * differs from that numeric order.
     */
    public static final int room_chongzhi_btn_huafei = 0x7f0a0294;
    public static final int room_chongzhi_btn_lianntong = 0x7f0a0290;
    public static final int room_chongzhi_btn_play = 0x7f0a0293;
    public static final int room_chongzhi_btn_shengzhouhang = 0x7f0a0291;
    public static final int room_chongzhi_btn_xinyongka = 0x7f0a0292;
    public static final int room_chongzhi_btn_yinglian = 0x7f0a028f;
    public static final int room_chongzhi_btn_zhifubao = 0x7f0a028e;
    public static final int room_chongzhi_detailed = 0x7f0a028d;
    /**
     * room_name 0x7f0a00f1 through room_percent 0x7f0a00f7 are consecutive in the order name,
     * host, num, price, lock, menpai, percent, and the run begins right after zuan_pay 0x7f0a00ef
     * and prifield_zuanpay 0x7f0a00f0.
     */
    public static final int room_host = 0x7f0a00f2;
    public static final int room_lock = 0x7f0a00f5;
    public static final int room_menpai = 0x7f0a00f6;
    public static final int room_name = 0x7f0a00f1;
    public static final int room_num = 0x7f0a00f3;
    public static final int room_percent = 0x7f0a00f7;
    public static final int room_pour = 0x7f0a004a;
    public static final int room_price = 0x7f0a00f4;
    public static final int room_rule_close = 0x7f0a02a2;
    public static final int room_top_bg = 0x7f0a0008;
    public static final int room_type = 0x7f0a01f7;
    public static final int round = 0x7f0a01cc;
    public static final int rule = 0x7f0a029d;
    public static final int save_add = 0x7f0a01a6;
    public static final int save_money = 0x7f0a01a7;
    public static final int save_reduce = 0x7f0a01a8;
    public static final int scroll_lay = 0x7f0a02c5;
    public static final int second_dice = 0x7f0a0032;
    public static final int select_golds = 0x7f0a0175;
    public static final int sell_btn_gold = 0x7f0a00ca;
    public static final int send_bt = 0x7f0a0230;
    public static final int set_invite = 0x7f0a0065;
    public static final int setting = 0x7f0a02a0;
    public static final int sex = 0x7f0a01f5;
    public static final int sex_text = 0x7f0a0184;
    public static final int shaiziwang = 0x7f0a0088;
    public static final int share = 0x7f0a0064;
    public static final int shop = 0x7f0a01d3;
    public static final int shop_btn_group = 0x7f0a015b;
    /**
     * The shop_chengbao fields repeat the layout of the shop_jiezhi fields five values higher:
     * number, subtract, diandangnum, add and diandang hold 0x7f0a0115 to 0x7f0a0119 for jiezhi and
     * 0x7f0a011a to 0x7f0a011e for chengbao, so shop_chengbao_add = 0x7f0a0118 + 5 = 0x7f0a011d;
     * diandang_close follows at 0x7f0a011f.
     */
    public static final int shop_chengbao_add = 0x7f0a011d;
    public static final int shop_chengbao_diandang = 0x7f0a011e;
    public static final int shop_chengbao_diandangnum = 0x7f0a011c;
    public static final int shop_chengbao_number = 0x7f0a011a;
    public static final int shop_chengbao_subtract = 0x7f0a011b;
    public static final int shop_close = 0x7f0a0164;
    public static final int shop_coins = 0x7f0a015d;
    public static final int shop_coins_grid = 0x7f0a0166;
    public static final int shop_coins_text = 0x7f0a0163;
    public static final int shop_convert = 0x7f0a0161;
    public static final int shop_convert_grid = 0x7f0a016a;
    /**
     * The shop tab fields shop_gems, shop_coins, shop_vip, shop_trans, shop_tools and shop_convert
     * hold 0x7f0a015c to 0x7f0a0161, and each grid field is its tab plus 9: shop_gems_grid is
     * 0x7f0a015c + 9 = 0x7f0a0165. For the vip tab the value at plus 9 is shop_vip_view
     * 0x7f0a0167, while shop_vip_grid sits apart at 0x7f0a016e, so the pattern cannot be used to
     * find that grid.
     */
    public static final int shop_gems = 0x7f0a015c;
    public static final int shop_gems_grid = 0x7f0a0165;
    public static final int shop_gems_text = 0x7f0a0162;
    public static final int shop_jiezhi_add = 0x7f0a0118;
    public static final int shop_jiezhi_diandang = 0x7f0a0119;
    public static final int shop_jiezhi_diandangnum = 0x7f0a0117;
    public static final int shop_jiezhi_number = 0x7f0a0115;
    public static final int shop_jiezhi_subtract = 0x7f0a0116;
    public static final int shop_number_money = 0x7f0a00c8;
    public static final int shop_number_zuan = 0x7f0a00c9;
    public static final int shop_tools = 0x7f0a0160;
    public static final int shop_tools_grid = 0x7f0a0169;
    public static final int shop_trans = 0x7f0a015f;
    public static final int shop_trans_grid = 0x7f0a0168;
    public static final int shop_vip = 0x7f0a015e;
    public static final int shop_vip_grid = 0x7f0a016e;
    public static final int shop_vip_view = 0x7f0a0167;
    public static final int shuiguoji = 0x7f0a0089;
    public static final int siren = 0x7f0a00ab;
    /**
     * slot_0 to slot_3 are interleaved with other fields: slot_n = 0x7f0a02fa + 2n, so slot_3 =
     * 0x7f0a02fa + 6 = 0x7f0a0300, and the gaps are taken by slot_wheel_relay 0x7f0a02fb, cutoff1
     * 0x7f0a02fd and cutoff2 0x7f0a02ff.
     */
    public static final int slot_0 = 0x7f0a02fa;
    public static final int slot_1 = 0x7f0a02fc;
    public static final int slot_2 = 0x7f0a02fe;
    public static final int slot_3 = 0x7f0a0300;
    public static final int slot_mac_betn = 0x7f0a0301;
    public static final int slot_mac_details = 0x7f0a02f7;
    public static final int slot_mac_start = 0x7f0a0303;
    public static final int slot_mac_win = 0x7f0a02f6;
    public static final int slot_relay = 0x7f0a02eb;
    /**
     * slot_relayN equals 0x7f0a02ce + N for N from 1 to 19, so slot_relay19 is 0x7f0a02ce + 19 =
     * 0x7f0a02e1, while slot_relay without a number is outside that run at 0x7f0a02eb. ASCII
     * ordering lists slot_relay10 to slot_relay19 between slot_relay1 and slot_relay2, so the
     * listing does not follow N.
     */
    public static final int slot_relay1 = 0x7f0a02cf;
    public static final int slot_relay10 = 0x7f0a02d8;
    public static final int slot_relay11 = 0x7f0a02d9;
    public static final int slot_relay12 = 0x7f0a02da;
    public static final int slot_relay13 = 0x7f0a02db;
    public static final int slot_relay14 = 0x7f0a02dc;
    public static final int slot_relay15 = 0x7f0a02dd;
    public static final int slot_relay16 = 0x7f0a02de;
    public static final int slot_relay17 = 0x7f0a02df;
    public static final int slot_relay18 = 0x7f0a02e0;
    public static final int slot_relay19 = 0x7f0a02e1;
    public static final int slot_relay2 = 0x7f0a02d0;
    public static final int slot_relay3 = 0x7f0a02d1;
    public static final int slot_relay4 = 0x7f0a02d2;
    public static final int slot_relay5 = 0x7f0a02d3;
    public static final int slot_relay6 = 0x7f0a02d4;
    public static final int slot_relay7 = 0x7f0a02d5;
    public static final int slot_relay8 = 0x7f0a02d6;
    public static final int slot_relay9 = 0x7f0a02d7;
    public static final int slot_wheel_relay = 0x7f0a02fb;
    public static final int slotamc_luckfruit = 0x7f0a02f9;
    /**
     * slotex_N equals 0x7f0a02c6 + N for N from 1 to 8, and the base 0x7f0a02c6 itself belongs to
     * slotex_top, which therefore behaves as index 0 of that sequence: slotex_8 = 0x7f0a02c6 + 8 =
     * 0x7f0a02ce, directly below slot_relay1.
     */
    public static final int slotex_1 = 0x7f0a02c7;
    public static final int slotex_2 = 0x7f0a02c8;
    public static final int slotex_3 = 0x7f0a02c9;
    public static final int slotex_4 = 0x7f0a02ca;
    public static final int slotex_5 = 0x7f0a02cb;
    public static final int slotex_6 = 0x7f0a02cc;
    public static final int slotex_7 = 0x7f0a02cd;
    public static final int slotex_8 = 0x7f0a02ce;
    public static final int slotex_top = 0x7f0a02c6;
    public static final int slotmac_close = 0x7f0a0304;
    public static final int slotmac_ex_relay = 0x7f0a02ed;
    public static final int slotmac_fruitrelay = 0x7f0a0305;
    public static final int slotmac_furitclick = 0x7f0a0306;
    public static final int slotmac_grid = 0x7f0a0307;
    public static final int slotmac_win_relay = 0x7f0a02f5;
    public static final int socket_break = 0x7f0a005d;
    public static final int sound_seekbar = 0x7f0a0142;
    public static final int status = 0x7f0a01f6;
    public static final int sure = 0x7f0a0213;
    public static final int sure_pwd = 0x7f0a00dc;
    public static final int surface = 0x7f0a000b;
    public static final int sysTask = 0x7f0a0172;
    public static final int sys_activity = 0x7f0a0283;
    public static final int table = 0x7f0a000a;
    /**
     * task_back 0x7f0a000c, task_radio_btn, task_system and task_day run consecutively, then pager
     * 0x7f0a0010 and task_text 0x7f0a0011 sit inside the task_ run before task_day_listview
     * 0x7f0a0012 and the task_item fields; task_system_listview closes it at 0x7f0a0017, five
     * above task_day_listview.
     */
    public static final int task_back = 0x7f0a000c;
    public static final int task_btn_one = 0x7f0a0016;
    public static final int task_day = 0x7f0a000f;
    public static final int task_day_listview = 0x7f0a0012;
    public static final int task_item_detailed = 0x7f0a0015;
    public static final int task_item_icon = 0x7f0a0013;
    public static final int task_item_name = 0x7f0a0014;
    public static final int task_radio_btn = 0x7f0a000d;
    public static final int task_system = 0x7f0a000e;
    public static final int task_system_listview = 0x7f0a0017;
    public static final int task_text = 0x7f0a0011;
    public static final int text = 0x7f0a025b;
    /**
     * text1 to text4 hold 0x7f0a02a3 to 0x7f0a02a6 in step with their suffix, while text without a
     * suffix is elsewhere at 0x7f0a025b and textView1 at 0x7f0a00e3.
     */
    public static final int text1 = 0x7f0a02a3;
    public static final int text2 = 0x7f0a02a4;
    public static final int text3 = 0x7f0a02a5;
    public static final int text4 = 0x7f0a02a6;
    public static final int textView1 = 0x7f0a00e3;
    public static final int text_law = 0x7f0a020a;
    /**
     * one, two and three hold 0x7f0a0280, 0x7f0a0281 and 0x7f0a0282, continuing right after
     * ImageView31 at 0x7f0a027f, though the alphabetical listing spreads them apart.
     */
    public static final int three = 0x7f0a0282;
    public static final int time = 0x7f0a00d3;
    public static final int tip_no = 0x7f0a00a2;
    /**
     * title has the smallest low half, 0x0000, yet its full value is 0x7f0a0000, which is not
     * zero; since every field carries the 0x7f0a upper half, no field here equals 0, and all are
     * positive because the sign bit of 0x7f0a is clear.
     */
    public static final int title = 0x7f0a0000;
    public static final int tool = 0x7f0a01ae;
    public static final int tool_icon = 0x7f0a01b1;
    public static final int tool_name = 0x7f0a01b0;
    public static final int tool_num = 0x7f0a01b2;
    public static final int tool_title = 0x7f0a01af;
    public static final int top_relay = 0x7f0a02ec;
    /**
     * top_textN equals 0x7f0a02ee + N for N from 1 to 6, and the base 0x7f0a02ee belongs to
     * top_text itself, so top_text6 = 0x7f0a02ee + 6 = 0x7f0a02f4; top_relay sits just below at
     * 0x7f0a02ec.
     */
    public static final int top_text = 0x7f0a02ee;
    public static final int top_text1 = 0x7f0a02ef;
    public static final int top_text2 = 0x7f0a02f0;
    public static final int top_text3 = 0x7f0a02f1;
    public static final int top_text4 = 0x7f0a02f2;
    public static final int top_text5 = 0x7f0a02f3;
    public static final int top_text6 = 0x7f0a02f4;
    public static final int total_pour = 0x7f0a004c;
    public static final int tower = 0x7f0a0254;
    public static final int towerText = 0x7f0a025a;
    public static final int trading_gold_btn = 0x7f0a02e8;
    public static final int trading_gold_coins = 0x7f0a02e5;
    public static final int trading_gold_gems = 0x7f0a02e7;
    public static final int trading_gold_onezuan = 0x7f0a02e6;
    public static final int trading_goldsell_name = 0x7f0a02e4;
    public static final int tran = 0x7f0a01b3;
    public static final int tran_icon = 0x7f0a01b6;
    public static final int tran_limit = 0x7f0a01b5;
    public static final int tran_name = 0x7f0a01b4;
    public static final int tran_time = 0x7f0a01b7;
    public static final int tran_title = 0x7f0a0152;
    public static final int tran_use = 0x7f0a01b8;
    public static final int tuhao = 0x7f0a00a8;
    public static final int two = 0x7f0a0281;
    public static final int two_btn = 0x7f0a0242;
    public static final int u_coin = 0x7f0a01e0;
    /**
     * u_icon 0x7f0a002c, u_vip 0x7f0a002d, u_name 0x7f0a002e and u_msg 0x7f0a002f are consecutive,
     * whereas u_coin, u_nick, u_sex, u_time and u_uid are scattered far higher, so the u_ prefix
     * marks no single range.
     */
    public static final int u_icon = 0x7f0a002c;
    public static final int u_msg = 0x7f0a002f;
    public static final int u_name = 0x7f0a002e;
    public static final int u_nick = 0x7f0a0181;
    public static final int u_sex = 0x7f0a0185;
    public static final int u_time = 0x7f0a0202;
    public static final int u_uid = 0x7f0a0180;
    public static final int u_vip = 0x7f0a002d;
    public static final int uacct = 0x7f0a0187;
    public static final int uid_edit = 0x7f0a0250;
    public static final int update = 0x7f0a0146;
    /**
     * The update_game_ fields fill 0x7f0a0018 to 0x7f0a0021 in the order tishi, title, content,
     * btn_instantly, btn_later, pb_txt, progressbar, textview, length, close, starting right after
     * task_system_listview; their alphabetical listing here does not match that order.
     */
    public static final int update_game_btn_instantly = 0x7f0a001b;
    public static final int update_game_btn_later = 0x7f0a001c;
    public static final int update_game_close = 0x7f0a0021;
    public static final int update_game_content = 0x7f0a001a;
    public static final int update_game_length = 0x7f0a0020;
    public static final int update_game_pb_txt = 0x7f0a001d;
    public static final int update_game_progressbar = 0x7f0a001e;
    public static final int update_game_textview = 0x7f0a001f;
    public static final int update_game_tishi = 0x7f0a0018;
    public static final int update_game_title = 0x7f0a0019;
    public static final int update_lay = 0x7f0a0143;
    public static final int upgradebtnid = 0x7f0a00d4;
    public static final int upgradeid = 0x7f0a0215;
    public static final int user_bt_lay = 0x7f0a0197;
    public static final int user_coins = 0x7f0a0052;
    public static final int user_crown = 0x7f0a0066;
    public static final int user_grade = 0x7f0a02af;
    public static final int user_icon = 0x7f0a0067;
    public static final int user_id = 0x7f0a013d;
    public static final int user_report = 0x7f0a0198;
    public static final int user_set_icon = 0x7f0a017f;
    public static final int userin = 0x7f0a017b;
    public static final int userinforel = 0x7f0a017e;
    public static final int usermotoing = 0x7f0a017c;
    public static final int userporperty = 0x7f0a017d;
    public static final int username = 0x7f0a02ae;
    public static final int usertitle = 0x7f0a0182;
    public static final int usertree = 0x7f0a0186;
    public static final int uservip = 0x7f0a0183;
    public static final int verify_code = 0x7f0a022c;
    public static final int vip_end = 0x7f0a016d;
    public static final int vip_know = 0x7f0a016f;
    public static final int vip_knowbacktop = 0x7f0a01ba;
    public static final int vip_limit = 0x7f0a0154;
    public static final int vip_pb = 0x7f0a016c;
    public static final int vip_start = 0x7f0a016b;
    public static final int vip_title = 0x7f0a01b9;
    public static final int vipbtn = 0x7f0a0029;
    public static final int viphelp_web = 0x7f0a01bb;
    public static final int viplay = 0x7f0a00d1;
    public static final int voucherid = 0x7f0a00d0;
    public static final int wanren_broad_line = 0x7f0a01d6;
    public static final int wanren_result_my_list = 0x7f0a01c6;
    public static final int wanren_result_other_list = 0x7f0a01c8;
    public static final int web = 0x7f0a02e9;
    public static final int webView = 0x7f0a0060;
    public static final int wheel_betnums = 0x7f0a0302;
    public static final int win_dice = 0x7f0a0035;
    public static final int win_wanren = 0x7f0a01c7;
    public static final int winlose = 0x7f0a013a;
    public static final int winlose_num = 0x7f0a013b;
    public static final int wins = 0x7f0a0069;
    public static final int xi_win = 0x7f0a01c2;
    public static final int yes = 0x7f0a0105;
    public static final int yeswinning = 0x7f0a02c0;
    public static final int zhizun = 0x7f0a00a9;
    public static final int zhongji = 0x7f0a00a7;
    public static final int zuan = 0x7f0a0176;
    public static final int zuan_img = 0x7f0a01ef;
    public static final int zuan_num = 0x7f0a01f0;
    /**
     * zuan_pay is listed last only because of ASCII order; its value 0x7f0a00ef is low, and the
     * largest value is slotmac_grid at 0x7f0a0307. A field added here should be placed by name,
     * and its number compared against all existing values rather than against the final entry.
     */
    public static final int zuan_pay = 0x7f0a00ef;
}
