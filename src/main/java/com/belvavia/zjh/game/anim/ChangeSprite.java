/*
 * Sprite that slides in a straight line from its initial position (initX, initY) to a target over
 * DEAL_TIME seconds once setDealAnim is called. update advances it each frame, and when time runs
 * out it snaps to the target and makes that the new initial position.
 */
package com.belvavia.zjh.game.anim;

import com.tortator.surface.scene.RotateSprite;

public class ChangeSprite extends RotateSprite {
	private float targetX;
	private float targetY;
	private float dealTimeLeft = DEAL_TIME;
	public static float DEAL_TIME = 0.8f;
	private boolean dealing = false;

	public ChangeSprite(int id) {
		super(id);
	}

	public ChangeSprite(String id) {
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
				// Example: after 0.2 s of 0.8 s, dealTimeLeft is 0.6 and progress is 0.25, so
				// moving from x 100 to 300 gives x 150.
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
