/*
 * Coin sprite for the end-of-game score animation. Once setDealAnim is called, it moves in a
 * straight line from (initX, initY) to the target over DEAL_TIME seconds, then snaps there and
 * stops.
 */
package com.belvavia.zjh.game.anim;

import com.tortator.surface.scene.RotateSprite;

/**
 * 游戏结束时,积分动画金色sprite
 * 
 */
public class GoldSprite extends RotateSprite {
	private float targetX;
	private float targetY;
	private float dealTimeLeft = DEAL_TIME;
	/**
	 * DEAL_TIME is static but not final, so changing it alters the timing of every coin. Each new
	 * instance starts its countdown from the value set when it was built.
	 */
	public static float DEAL_TIME = 0.8f;
	private boolean dealing = false;

	public GoldSprite(int id) {
		super(id);
	}

	public GoldSprite(String id) {
		super(id);
	}

	public void reset() {
		dealTimeLeft = DEAL_TIME;
		dealing = false;
		rotateDegrees = 0;
	}

	/**
	 * 发牌动画
	 * 
	 * @param targetX
	 * @param targetY
	 */
	public void setDealAnim(float targetX, float targetY) {
		reset();
		dealing = true;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		if (dealing) {
			dealTimeLeft -= deltaTime;
			if (dealTimeLeft >= 0) {
				float progress = 1 - dealTimeLeft / DEAL_TIME;
				float dx = (targetX - initX) * progress;
				float dy = (targetY - initY) * progress;
				setPosition(dx + initX, dy + initY);
			} else {
				setPosition(targetX, targetY);
				initX = targetX;
				initY = targetY;
				dealing = false;
			}
		}
	}

}
