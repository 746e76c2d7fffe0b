/*
 * Draws a red 120-pixel rounded-square outline through four 6-pixel clip strips, one per edge. It
 * erases the outline clockwise in 2 px steps: the top edge from the left, then the right edge from
 * the top, the bottom from the right and the left from the bottom.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tortator.surface.scene.Sprite;

/**
 * 测试匹配的圆角矩形
 * 
 */
public class RoundRect extends Sprite {
	float timer = 0f;
	private int left, top, right, bottom;
	/**
	 * Each value starts at the far end of its strip, so every edge is fully visible at first.
	 */
	int topLeftX, leftTopY, bottomLeftX, rightBottomY;
	RectF rect = new RectF();
	int clipHalfWidth = 3;
	android.graphics.Paint paint = new android.graphics.Paint();
	{
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.RED);
	}

	public RoundRect() {
		left = 80;
		top = 160;
		right = 200;
		bottom = 280;
		rect.set(left, top, right, bottom);
		topLeftX = left;
		leftTopY = bottom;
		bottomLeftX = right;
		rightBottomY = top;
	}

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		timer += frameTime;
		// The sprite takes at most one step per frame, once more than 0.05 s has built up. Each
		// 120 px edge therefore takes 60 steps, over 3 s.
		if (timer > .05f) {
			if (topLeftX < right) {
				topLeftX += 2;
			} else if (rightBottomY < bottom) {
				rightBottomY += 2;
			} else if (bottomLeftX > left) {
				bottomLeftX -= 2;
			} else if (leftTopY > top) {
				leftTopY -= 2;
			}
			timer = 0;
		}
		canvas.save();
		canvas.clipRect(topLeftX, top - clipHalfWidth, right, top
				+ clipHalfWidth);
		canvas.drawRoundRect(rect, 10, 10, paint);
		canvas.restore();
		canvas.save();
		canvas.clipRect(left - clipHalfWidth, top, left + clipHalfWidth,
				leftTopY);
		canvas.drawRoundRect(rect, 10, 10, paint);
		canvas.restore();
		canvas.save();
		canvas.clipRect(right - clipHalfWidth, rightBottomY, right
				+ clipHalfWidth, bottom);
		canvas.drawRoundRect(rect, 10, 10, paint);
		canvas.restore();
		canvas.save();
		canvas.clipRect(left, bottom - clipHalfWidth, bottomLeftX, bottom
				+ clipHalfWidth);
		canvas.drawRoundRect(rect, 10, 10, paint);
		canvas.restore();
	}
}
