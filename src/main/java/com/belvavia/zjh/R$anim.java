/*
 * Holds the integer IDs for the app's animation resources, one public static final int per named
 * animation, which code passes to the Android resource system (for example
 * AnimationUtils.loadAnimation) instead of naming a file. The 44 values run without a gap from
 * 2130968576 to 2130968619 in alphabetical order of the names, so each ID is the first one plus
 * the name's position in the list. Because these are compile-time constants, Java copies them into
 * every class that reads them, so a value changed here reaches only callers that are recompiled.
 */
package com.belvavia.zjh;

public final class R$anim {
    /**
     * alpha_animation comes first alphabetically and so holds the lowest value of the range;
     * zoom_exit at the end is 43 higher.
     */
    public static final int alpha_animation = 2130968576;
    public static final int ani_in_from_down = 2130968577;
    public static final int ani_in_from_top = 2130968578;
    public static final int ani_out_to_down = 2130968579;
    public static final int ani_out_to_top = 2130968580;
    public static final int app_left_rank_fadein = 2130968581;
    public static final int app_left_rank_fadeout = 2130968582;
    public static final int app_main_menu_fadein = 2130968583;
    public static final int app_main_menu_fadeout = 2130968584;
    public static final int app_menu_fadein = 2130968585;
    public static final int app_menu_fadeout = 2130968586;
    public static final int coin_light_big = 2130968587;
    public static final int coin_translate_anim = 2130968588;
    public static final int coin_translate_anim1 = 2130968589;
    public static final int coin_translate_anim2 = 2130968590;
    public static final int coin_translate_anim3 = 2130968591;
    public static final int coin_translate_anim4 = 2130968592;
    public static final int coin_translate_anim5 = 2130968593;
    public static final int coin_translate_anim6 = 2130968594;
    public static final int dice_tips_fadein = 2130968595;
    public static final int dice_tips_fadeout = 2130968596;
    public static final int hall_lightleft_animation = 2130968597;
    public static final int hall_lightright_animation = 2130968598;
    public static final int light_left_bottem_anim = 2130968599;
    public static final int light_left_top_anim = 2130968600;
    public static final int loading_animation = 2130968601;
    public static final int loadingbar = 2130968602;
    public static final int login_light_anmi1 = 2130968603;
    public static final int login_light_anmi2 = 2130968604;
    public static final int login_light_anmi3 = 2130968605;
    public static final int login_light_anmi4 = 2130968606;
    public static final int login_light_anmi5 = 2130968607;
    public static final int login_light_anmi6 = 2130968608;
    public static final int login_light_anmi7 = 2130968609;
    public static final int lottery_anim_cards = 2130968610;
    public static final int lottery_anim_img = 2130968611;
    public static final int rotate_animation = 2130968612;
    public static final int rotate_star1animation = 2130968613;
    public static final int rotate_star2animation = 2130968614;
    public static final int rotate_staranimation = 2130968615;
    public static final int slot_machine_anim = 2130968616;
    public static final int slot_machine_topanim = 2130968617;
    public static final int zoom_enter = 2130968618;
    public static final int zoom_exit = 2130968619;

    /**
     * No instance is needed because every member is static; the constructor is only the default
     * public one.
     */
    public R$anim() {
    }
}
