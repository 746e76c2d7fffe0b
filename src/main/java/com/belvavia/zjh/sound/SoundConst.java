/*
 * Central list of sound asset paths for game, dice, wanren and gift effects, plus three lookups
 * that pick a sound path from string-array resources by gender and index. The paths are relative
 * to the app's assets directory, the form SoundManager and MusicMgr pass to AssetManager.openFd.
 * The constants are paths, not resource ids: SoundManager.play loads each path on its first use
 * and caches the pool id it gets back.
 */
package com.belvavia.zjh.sound;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

public class SoundConst {
	public static final String HAPPY_SOUND = "audio/game/g_win.ogg";
	public static final String MESSAGE_SOUND = "audio/mess_sound.mp3";
	public static final String FA_PAI = "audio/game/g_deal.ogg";
	public static final String CHIP_IN = "audio/game/g_addchip.ogg";
	public static final String CHEST_TIP = "audio/game/chest_tip.ogg";
	/**
	 * Paired F_ and M_ constants point to matching f_ and m_ files, giving two voice variants of
	 * the same action.
	 */
	public static final String F_WATCH = "audio/game/f_watch.ogg";
	public static final String F_GIVE_UP = "audio/game/f_giveup.ogg";
	public static final String M_WATCH = "audio/game/m_watch.ogg";
	public static final String M_GIVE_UP = "audio/game/m_giveup.ogg";
	/**
	 * Three numbered clips per variant for the same action.
	 */
	public static final String F_FOLLOW_1 = "audio/game/f_follow1.ogg";
	public static final String F_FOLLOW_2 = "audio/game/f_follow2.ogg";
	public static final String F_FOLLOW_3 = "audio/game/f_follow3.ogg";
	public static final String M_FOLLOW_1 = "audio/game/m_follow1.ogg";
	public static final String M_FOLLOW_2 = "audio/game/m_follow2.ogg";
	public static final String M_FOLLOW_3 = "audio/game/m_follow3.ogg";
	public static final String F_CMP = "audio/game/f_cmp.ogg";
	public static final String M_CMP = "audio/game/m_cmp.ogg";
	/**
	 * These two use man and woman in their file names, and W_ rather than F_ for the second
	 * variant.
	 */
	public static final String M_ALL_IN = "audio/game/act_allin_man.ogg";
	public static final String W_ALL_IN = "audio/game/act_allin_woman.ogg";
	
	
	public static final String F_CHIP_ADD = "audio/game/f_add.ogg";
	public static final String F_READY = "audio/game/f_ready.ogg";
	public static final String M_CHIP_ADD = "audio/game/m_add.ogg";
	public static final String M_READY = "audio/game/m_ready.ogg";
	public static final String CMP_SUCC= "audio/game/wrc_s_win.ogg";
	public static final String CMP_LOSE_TIP= "audio/game/cmp_lose_tip.ogg";
	public static final String CMP_LIGHT= "audio/game/g_cmp_light.ogg";
	
	public static final String GOLD_IN= "audio/game/g_static_gold.ogg";
	
	public static final String KICK_USER_TIP = "audio/game/kick_tip.ogg";
	
	public static final String WINNER_TIP = "audio/game/winner_tip.ogg";
	public static final String SELF_ACTION_TIP = "audio/game/self_time.ogg";
	public static final String WAIT_TIME_TIP = "audio/game/wait_time_tip.ogg";
	
	
	
	/**
	 * The tool sounds again come in M and F pairs, e.g. TOOL_M_5 with TOOL_F_5.
	 */
	public static final String TOOL_M_5="audio/game/tool_m_5.ogg";
	public static final String TOOL_F_5="audio/game/tool_f_5.ogg";
	public static final String TOOL_M_10="audio/game/tool_m_10.ogg";
	public static final String TOOL_F_10="audio/game/tool_f_10.ogg";
	public static final String TOOL_M_CHANGE="audio/game/tool_m_change.ogg";
	public static final String TOOL_F_CHANGE="audio/game/tool_f_change.ogg";
	
	public static final String TOOL_M_NO="audio/game/tool_m_no.ogg";
	public static final String TOOL_F_NO="audio/game/tool_f_no.ogg";
	
	/**
	 * Transport sounds live under audio/trans rather than audio/game.
	 */
	public static final String TRAN_MOTO="audio/trans/tran_moto.ogg";
	public static final String TRAN_XCAR="audio/trans/tran_xcar.ogg";
	public static final String TRAN_DCAR="audio/trans/tran_dcar.ogg";
	
	public static final String MARKET_EGG="audio/game/market_egg.ogg";
	public static final String MARKET_PLANE="audio/game/market_plane.ogg";
	public static final String MARKET_FLOWER="audio/game/market_flower.ogg";
	public static final String MARKET_CAR="audio/game/market_car.ogg";
	public static final String MARKET_SHIP="audio/game/market_ship.ogg";
	
	//大神头彩骰子
	public static final String DICE_SHAKE = "audio/dice/3shakedice.ogg";// 摇骰子音效
	public static final String DICE_OVER = "audio/dice/pkwin.mp3";// 结束
	public static final String DICE_START = "audio/dice/dnc_start.mp3"; //开始摇骰子
	public static final String DICE_START_DANG = "audio/dice/lottery_xz_start.ogg"; //开始摇骰子
	
	
	//万人
	public static final String WANREN_START = "audio/wanren/wanren_start.ogg";// 下注开始
	public static final String WANREN_FANPAI = "audio/wanren/wanren_fanpai.ogg"; //翻牌
	public static final String WANREN_JIESUAN = "audio/wanren/wanren_jiesuan.ogg"; //结算
	
	/**
	 * 互动表情音效
	 */
	public static final String GIFT_EGG = "audio/gift/egg.ogg";
	public static final String GIFT_ZHADAN = "audio/gift/explosion.ogg";
	public static final String GIFT_OTHER = "audio/gift/othergifts.ogg";


	/**
	 * Returns the entry at resId from the female or male common array. An out-of-range resId,
	 * negative included, yields null, because the index exception is caught and logged. Both
	 * arrays are loaded on every call: with isFemale true and resId 2 the third string of
	 * sound_fcommon is returned.
	 */
	public static String getCommonGifSoundId(boolean isFemale,int resId) {
		String[] male=GameApp.instance().getResources().getStringArray(R.array.sound_mcommon);
		String[] female=GameApp.instance().getResources().getStringArray(R.array.sound_fcommon);
		String par=null;
		try{
			if(isFemale){
				par=female[resId];
			}else{
				par= male[resId];
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return par;
	}
	/**
	 * Same lookup over the common message arrays; a caller gets null for a bad index and must
	 * handle it.
	 */
	public static String getCommonMsgSoundId(boolean isFemale,int resId) {
		String[] male=GameApp.instance().getResources().getStringArray(R.array.sound_mcommon_msg);
		String[] female=GameApp.instance().getResources().getStringArray(R.array.sound_fcommon_msg);
		String par=null;
		try{
			if(isFemale){
				par=female[resId];
			}else{
				par= male[resId];
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return par;
	}
	/**
	 * Same lookup over the VIP arrays, with the same null result for an index outside either
	 * array.
	 */
	public static String getVIPGifSoundId(boolean isFemale,int resId) {
		String[] male=GameApp.instance().getResources().getStringArray(R.array.sound_mvip);
		String[] female=GameApp.instance().getResources().getStringArray(R.array.sound_fvip);
		String par=null;
		try{
			if(isFemale){
				par=female[resId];
			}else{
				par= male[resId];
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return par;
	}
	
}
