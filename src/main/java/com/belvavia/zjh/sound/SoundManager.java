/*
 * Plays short effects through one shared SoundPool of up to 10 streams and caches a pool id per
 * asset path. The first play of a path only loads it, and the load-complete listener then plays
 * it; later plays use the cached id directly. Volume comes from SettingPop.soundVolume, or from
 * stored preferences when that is 0, divided by 99.
 */
package com.belvavia.zjh.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.pop.SettingPop;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
	private static SoundPool soundPool;
	private static Map soundIds;
	public static boolean isSound=true;
	static float getVolume(){
		// 0 counts as unset and falls back to the stored value, so a stored 66 gives 66 / 99,
		// about 0.667.
		int i=SettingPop.soundVolume ==0?SharedPreferenceUtil.getYinXiaoYinLiangValue():SettingPop.soundVolume;
		
		return i/99.0f;
	}
	
	static{
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap();
		// 首次加载完成后立即播放
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int soundID, int status) {
				// Every completed load starts playback, so each newly loaded path plays once as
				// soon as it is ready.
				soundPool.play(soundID, getVolume(), getVolume(), 0, 0, 1);
			}
		});
	}
	
	public static void checkFile(String path) {
		try {
			AssetFileDescriptor afd = GameApp.instance().getAssets().openFd(path);
			// The id is cached at once, before loading completes; if opening fails nothing is
			// cached, so the next play tries again.
			soundIds.put(path, soundPool.load(afd, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void clearSoundPool(){
		// The id cache is cleared together with the pool, so no ids from the released pool remain.
		soundIds.clear();
		soundPool.release();
	}
	
	public static void play(String path) {
		if (!isSound)
			return;
		if(path == null){
			return;
		}
		play(path,0);
	}
	
	public static void play(String path,int priority) {
		// The stored effects switch gates this overload; the isSound flag is checked only in the
		// one-argument play, so calling this overload directly skips it.
		if(SharedPreferenceUtil.getYinxiaoValue()){
			Integer id = (Integer) soundIds.get(path);
			if (id == null) {
				// The first call for a path only starts loading, and the load listener plays it;
				// only a later call with a cached positive id plays from here.
				checkFile(path);
			}
			else if (id > 0) {
				soundPool.play(id, getVolume(), getVolume(), 0, priority, 1);
			}
		}
	}
	
	public static void soundResume(){
		isSound=true;
	}
	
	public static void soundStop(){
		isSound = false;
	}
	
}
