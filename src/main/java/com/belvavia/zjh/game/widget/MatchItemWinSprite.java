/*
 * Moves an item sprite to a target over 1.2 s while easing its scale toward 1. When done, the
 * sprite sits exactly on the target at scale 1. update() then sets initX/initY to the target, so
 * the next move starts there.
 */
package com.belvavia.zjh.game.widget;

import com.tortator.surface.scene.RotateSprite;

/**
 * 拿锅
 * 
 */
public class MatchItemWinSprite extends RotateSprite {
	/**
	 * This field is static, so every instance shares the duration.
	 */
	public static float DEAL_TIME = 1.2f; // 锅到人身上的时间
	private float dealTimer = DEAL_TIME;
	private boolean dealing = false;
	private float targetX, targetY;

	public MatchItemWinSprite(int resId) {
		super(resId);
	}

	public void reset() {
		dealTimer = DEAL_TIME;
		dealing = false;
		rotateDegrees = 0;
	}

	public void setDealAnim(float tgx, float tgy, boolean isGameOver) {
		reset();
		dealing = true;
		targetX = tgx;
		targetY = tgy;
		dealTimer = DEAL_TIME;
	}

	@Override
	public void update(float frameTime) {
		super.update(frameTime);
		if (dealing) {
			dealTimer -= frameTime;
			if (dealTimer >= 0) {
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
				initX = targetX;
				initY = targetY;
				dealing = false;
			}
		}
	}
}
