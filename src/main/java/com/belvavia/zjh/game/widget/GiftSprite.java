/*
 * Moves a gift image to a target over DEAL_TIME seconds. It then removes itself from its parent
 * group and runs onDismiss. drawFrame() drives update() while the sprite is visible.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

/**
 * 拿礼物
 * 
 */
public class GiftSprite extends Sprite {
	protected float initX, initY;
	public float DEAL_TIME = 1f;
	private float dealTimer = DEAL_TIME;
	private boolean dealing = false;
	private float targetX, targetY;
	/**
	 * With the default of 1, the gift is removed on the first frame after it arrives. stayTime()
	 * with a negative value such as -0.5 keeps it at its last step for 0.5 s.
	 */
	private float dismissThreshold = 1f;
	public Runnable onDismiss;

	public GiftSprite(int assetId) {
		super(assetId);
	}

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		if (visiable && null != bmp) {
			update(frameTime);
			canvas.drawBitmap(bmp, sX, sY, null);
		}
	}

	public void reset() {
		dealTimer = DEAL_TIME;
		dealing = false;
	}

	public void resetPosition(float x, float y) {
		initX = x;
		initY = y;
		setPosition(x, y);
	}

	public void setDealAnim(float tgx, float tgy) {
		reset();
		dealing = true;
		targetX = tgx;
		targetY = tgy;
		dealTimer = DEAL_TIME;
	}

	public void stayTime(float delayTime) {
		dismissThreshold = delayTime;
	}

	public void update(float frameTime) {
		if (dealing) {
			dealTimer -= frameTime;
			if (dealTimer >= 0) {
				float p = 1 - (dealTimer / DEAL_TIME);
				float dx = (targetX - initX) * p;
				float dy = (targetY - initY) * p;
				setPosition(initX + dx, initY + dy);
			} else if (dealTimer < dismissThreshold) {
				setPosition(targetX, targetY);
				initX = targetX;
				initY = targetY;
				dealing = false;
				parent.removeSprite(childIndex);
				if (null != onDismiss) {
					onDismiss.run();
				}
			}
		}
	}

}
