/*
 * Moves a chip from its start point to a target while easing its scale toward 1. setDealAnim()
 * starts a 0.2 s move, or a 1.2 s move at game over. update() interpolates each frame and ends
 * exactly on the target.
 */
package com.belvavia.zjh.game.widget;

import com.tortator.surface.scene.RotateSprite;
import com.belvavia.zjh.sound.SoundManager;

/**
 * 拿锅
 * 
 */
public class ChipSprite extends RotateSprite {
	public static final float CHIP_IN_TIME = 0.2f; // 锅进去时间
	public static final float GAME_OVER_TIME = 1.2f; // 锅中的方向锅起来的时间
	public static float DEAL_TIME = 0.2f; // 锅到人身上的时间
	private float dealTimer = DEAL_TIME;
	private boolean dealing = false;
	private float targetX, targetY;

	public ChipSprite(String asset) {
		super(asset);
	}

	public void reset() {
		// DEAL_TIME is static, so this restores the duration for every ChipSprite.
		DEAL_TIME = 0.2f;
		dealTimer = DEAL_TIME;
		dealing = false;
		rotateDegrees = 0;
	}

	public void setDealAnim(float tgx, float tgy, boolean isGameOver) {
		reset();
		if (!isGameOver) {
			SoundManager.play("audio/game/g_addchip.ogg");
		}
		dealing = true;
		targetX = tgx;
		targetY = tgy;
		if (isGameOver) {
			DEAL_TIME = 1.2f;
			dealTimer = DEAL_TIME;
		}
	}

	@Override
	public void update(float frameTime) {
		super.update(frameTime);
		if (dealing) {
			dealTimer -= frameTime;
			if (dealTimer >= 0) {
				// p rises from 0 to 1. With 0.1 s left of 0.2 s, p is 0.5 and the chip is halfway.
				float p = 1 - (dealTimer / DEAL_TIME);
				float dx = (targetX - initX) * p;
				float dy = (targetY - initY) * p;
				setPosition(initX + dx, initY + dy);
				if (scale < .95f) {
					setScale(scale + (1 - scale) * p);
				}
			} else {
				setPosition(targetX, targetY);
				setScale(1);
				// The target becomes the start point of the next move.
				initX = targetX;
				initY = targetY;
				dealing = false;
			}
		}
	}
}
