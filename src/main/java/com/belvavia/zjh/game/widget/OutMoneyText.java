/*
 * Text sprite set up with an asset, drawing offsets and white 17-pixel non-bold text. It is drawn
 * through TextSprite.drawFrame().
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 右侧游戏锅底+10
 * 
 */
public class OutMoneyText extends TextSprite {
	public OutMoneyText(String asset, float x, float y) {
		setAsset(asset);
		offsetX = x;
		offsetY = y;
		color = Color.WHITE;
		size = 17;
		isBold = false;
	}

	/**
	 * The offsets are subtracted from the sprite position when placing the bitmap.
	 */
	private float offsetX;
	private float offsetY;

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		visiable = false;

		if (visiable && null != bmp) {
			canvas.drawBitmap(bmp, sX - offsetX, sY - offsetY, null);
		}
		super.drawFrame(canvas, frameTime);
	}
}
