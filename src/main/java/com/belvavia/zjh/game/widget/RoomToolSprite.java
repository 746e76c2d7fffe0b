/*
 * Counter text for an in-room item, starting at "0" in white 12-pixel text over a bitmap.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 游戏内道具数量+更新数量
 * 
 */
public class RoomToolSprite extends TextSprite {
	public RoomToolSprite(String asset, float x, float y) {
		setAsset(asset);
		offsetX = x;
		offsetY = y;
		color = Color.WHITE;
		size = 12;
		text = "0";
		isBold = false;
	}

	private float offsetX;
	private float offsetY;

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {

		if (visiable && null != bmp) {
			// Here the offsets are absolute canvas coordinates, not relative to the sprite
			// position.
			canvas.drawBitmap(bmp, offsetX, offsetY, null);
		}
		super.drawFrame(canvas, frameTime);
	}
}
