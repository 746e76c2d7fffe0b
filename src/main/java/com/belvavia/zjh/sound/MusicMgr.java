/*
 * Plays looping background music from assets in two independent MediaPlayer slots, one for the
 * hall track and one for the room track. Each play method first releases that slot's previous
 * player, then creates a new one and passes it to a start helper that resets it, sets the volume,
 * loads the asset and starts it. The volume setting is divided by 99 to reach MediaPlayer's 0 to 1
 * range; it comes either from stored preferences or from the caller.
 */
package com.belvavia.zjh.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;

public class MusicMgr {
	private static MediaPlayer hallPlayer;
	private static MediaPlayer roomPlayer;
	/**
	 * Raw music volume setting last read by startPlayer, before the division by 99.
	 */
	public static float volume;
	
	

	private static void startPlayer(MediaPlayer player, String uri) {
		volume = SharedPreferenceUtil.getYinyueYinLiangValue();
		// volume is a float, so this is float division: a setting of 99 gives 1.0 and 50 gives
		// about 0.505.
		float value=volume/99;
		player.reset();
		player.setLooping(true);
		player.setVolume(value, value);
		// A failure to open or prepare the asset is only logged, leaving a created but silent
		// player in its slot.
		try {
			AssetFileDescriptor afd = GameApp.instance().getAssets().openFd(uri);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			player.prepare();
			player.seekTo(0);
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void startPlayerWithVolume(MediaPlayer player, String uri,int v) {
		player.reset();
		player.setLooping(true);
		// 99.0f makes this float division; with an int divisor every v below 99 would become 0.
		float value=v/99.0f;
		player.setVolume(value, value);
		try {
			AssetFileDescriptor afd = GameApp.instance().getAssets().openFd(uri);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			player.prepare();
			player.seekTo(0);
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void clearHall(){
		if (hallPlayer != null) {
			// stop is called only while playing; release frees the player, and the null lets the
			// next play or isRoomPlay see an empty slot.
			if (hallPlayer.isPlaying())
				hallPlayer.stop();
			hallPlayer.release();
			hallPlayer = null;
		}
	}
	
	public static void clearRoom(){
		if (roomPlayer != null) {
			if (roomPlayer.isPlaying())
				roomPlayer.stop();
			roomPlayer.release();
			roomPlayer = null;
		}
	}
	
	public static boolean isRoomPlay(){
		// True whenever a room player exists, even if it failed to start, so it reports the slot
		// and not actual playback.
		if(roomPlayer != null){
			return true;
		}else{
			return false;
		}
	}

	public static void playHall() {
		// Releasing first keeps at most one hall player alive.
		clearHall();
		hallPlayer = new MediaPlayer();
		startPlayer(hallPlayer, "music/audio_game_hall.ogg");
	}
	public static void playHall(int v) {
		clearHall();
		hallPlayer = new MediaPlayer();
		startPlayerWithVolume(hallPlayer, "music/audio_game_hall.ogg",v);
	}

	public static void playRoom() {
		clearRoom();
		roomPlayer = new MediaPlayer();
		startPlayer(roomPlayer, "music/audio_game_room.ogg");
	}
	public static void playRoom(int v) {
		clearRoom();
		roomPlayer = new MediaPlayer();
		startPlayerWithVolume(roomPlayer, "music/audio_game_room.ogg",v);
	}
}
