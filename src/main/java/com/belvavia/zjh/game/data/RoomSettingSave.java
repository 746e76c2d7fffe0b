/*
 * Reads the stored brightness once, at class initialization, into a mutable static.
 */
package com.belvavia.zjh.game.data;

import com.tortator.util.SharedPreferenceUtil;

public class RoomSettingSave
{
    public static int room_bright = SharedPreferenceUtil.getBrightness();
}
