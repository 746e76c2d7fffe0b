/*
 * Plays a per-player entrance animation. addTrans builds an animated sprite from the ResConst
 * entry at the given index, places it at the player's seat, hides that player and plays a sound.
 * The sprite's onDismiss callback later shows the player again and passes the index to setTrans.
 * drawFrame draws every queued sprite each frame and then calls remove() to drop those no longer
 * visible, so several entrances can play at once. reset() hides all queued sprites so the next
 * frame prunes them.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.UserEnterGifSprite;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.sound.SoundManager;

import java.util.ArrayList;
import java.util.LinkedList;

public class TransMgr extends Sprite {
	Paint paint;
	ArrayList transList = new ArrayList();

	private boolean enabled = true;
	int clientId = 0;
	private int transIndex = 0;
	private int curIndex = -1;
	private int startX = 250;
	private int startY = 160;
	private LinkedList sprites = new LinkedList();
	ActGameLand activity;

	public TransMgr(ActGameLand activity) {
		this.activity = activity;
	}

	/**
	 * The index is range-checked before any lookup, but an out-of-range index returns only after
	 * visiable, clientId and transIndex have already been updated. The seat lookup result is
	 * dereferenced without a check, so clientId must belong to a seated user.
	 */
	public void addTrans(final int index, final int clientId) {
		visiable = true;
		this.clientId = clientId;
		this.transIndex = index;
		paint = new Paint();
		if (this.transIndex < 0 || this.transIndex >= ResConst.ENTER_GIF_ASSETS.length)
			return;
		final int tIndex = transIndex;
		User user = activity.manager.seats.getUserByClientId(clientId);
		UserEnterGifSprite sprite = new UserEnterGifSprite(ResConst.ENTER_GIF_ASSETS[transIndex], ResConst.ENTER_GIF_DATA[transIndex]);
		sprites.add(sprite);
		sprite.setPosition(RoomPos.tran_x[user.uIndex], RoomPos.tran_y[user.uIndex]);
		user.showUserSelf(false);
		sprite.onDismiss = new Runnable() {

			@Override
			public void run() {
				// clientId and tIndex are captured per call.
				User user = activity.manager.seats.getUserByClientId(clientId);
				if (user != null) {
					// 重新显示该玩家
					user.showUserSelf(true);
					user.setTrans(tIndex);
				}
			}
		};
		// 播放音乐
		switch (index + GameConfig.TRAN_INDEX) {
		case 9:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 10:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 11:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 13:
			SoundManager.play("audio/trans/tran_moto.ogg");
			break;
		case 14:
			SoundManager.play("audio/trans/tran_moto.ogg");
			break;
		case 15:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 16:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 17:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 18:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 19:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 20:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;

		}

	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (sprites.size() > 0) {
			for (int i = 0; i < sprites.size(); i++) {
				Sprite sprite = (Sprite) sprites.get(i);
				sprite.drawFrame(canvas, deltaTime);
			}

			User user = activity.manager.seats.getUserByClientId(clientId);
			remove();
		}

	}

	public void remove() {
		// Walking backwards lets remove(i) run without shifting the positions still to be visited.
		for (int i = sprites.size() - 1; i >= 0; i--) {// 从后往前移除
			Sprite sprite = (Sprite) sprites.get(i);
			if (!sprite.visiable)
				sprites.remove(i);


		}

	}

	/**
	 * This only clears visibility; the list itself is emptied by remove() on the next drawFrame.
	 */
	public void reset() {
		for (int i = sprites.size() - 1; i >= 0; i--) {
			Sprite sprite = (Sprite) sprites.get(i);
			sprite.visiable = false;
		}
	}



}
