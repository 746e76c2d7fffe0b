/*
 * Text sprite with a background bitmap drawn at the sprite position minus the given offsets.
 * TextSprite draws the white 25-pixel text on top.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 右侧游戏锅底
 * 
 */
public class MatchWaitText extends TextSprite {
	public MatchWaitText(int id, float x, float y) {
		setDrableId(id);
		offsetX = x;
		offsetY = y;
		color = Color.WHITE;
		size = 25;
		isBold = false;
	}

	private float offsetX;
	private float offsetY;

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		if(text==null){
			// With no text the sprite hides, and nothing in this class shows it again.
			visiable=false;
		}
		
		if (visiable && null != bmp) {
			canvas.drawBitmap(bmp, sX - offsetX, sY - offsetY, null);
		}
		super.drawFrame(canvas, frameTime);
	}
}
