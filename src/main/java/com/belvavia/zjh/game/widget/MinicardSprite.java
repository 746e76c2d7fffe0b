/*
 * Draws only the top-left part of its card bitmap, clipped to half the width and 1/1.9 of the
 * height. For example, a 60x80 bitmap shows about 30x42 px.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

/**
 * mini card show
 * 
 */
public class MinicardSprite extends Sprite {

	public MinicardSprite(int ic) {
		super(ic);
	}

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		if (visiable && null != bmp) {
			canvas.save();
			canvas.clipRect(sX, sY, sX + (width / 2.f), sY + (height / 1.9f));
			canvas.drawBitmap(bmp, sX, sY, null);
			canvas.restore();
		}
	}

}
