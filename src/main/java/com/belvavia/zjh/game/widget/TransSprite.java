/*
 * Moves a bitmap sprite in a straight line from its start point to a target over DEAL_TIME. After
 * a short hold it removes itself from its parent and runs onDismiss. resetPosition sets the start,
 * setDealAnim begins the move, and drawFrame advances the move before each draw.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class TransSprite extends Sprite {
	protected float initX;
	protected float initY;

	public float DEAL_TIME = 2;
	private float remainTime = DEAL_TIME;
	private float targetX;
	private float targetY;
	private boolean dealing = false;

	public Runnable onDismiss;

	public void setDealAnim(float toX, float toY) {
		reset();
		dealing = true;
		targetX = toX;
		targetY = toY;
		remainTime = DEAL_TIME;
	}

	public void reset() {
		this.remainTime = DEAL_TIME;
		dealing = false;
	}

	public TransSprite(int assetId) {
		super(assetId);
		// This runs after the field initializer that sets holdTime to 0, so an instance finishes
		// only once remainTime falls below -0.5.
		holdTime = -0.5f;
	}

	@Override
	public void drawFrame(Canvas mCanvas, float elapsed) {
		if (visiable && bmp != null) {
			update(elapsed);
			mCanvas.drawBitmap(bmp, sX, sY, null);
		}
	}

	private float holdTime = 0;

	public void stayTime(float ss) {
		holdTime = ss;
	}

	public void update(float elapsed) {
		if (dealing) {
			remainTime -= elapsed;
			if (remainTime >= 0) {
				// Linear fraction: with DEAL_TIME 2 and 0.5 elapsed, remainTime is 1.5 and f is
				// 0.25, a quarter of the way.
				float f = 1 - remainTime / DEAL_TIME;
				float dx = f * (targetX - initX);
				float dy = f * (targetY - initY);
				setPosition(initX + dx, initY + dy);
			} else if (remainTime < holdTime) {
				setPosition(targetX, targetY);
				// The target becomes the new start, so a later setDealAnim moves on from here.
				initX = targetX;
				initY = targetY;
				dealing = false;
				parent.removeSprite(childIndex);
				if (onDismiss != null) {
					onDismiss.run();
				}
			}
		}
	}

	public void resetPosition(float dealStartX2, float dealStartY2) {
		this.initX = dealStartX2;
		this.initY = dealStartY2;
		setPosition(this.initX, this.initY);
	}
}
