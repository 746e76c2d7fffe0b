/*
 * Plays a sprite-sheet animation at the sprite's position by drawing one cell at a time. drawFrame
 * calls getRect each frame. getRect picks the cell, advances it every quarter second and counts
 * full passes. When the pass count reaches the loop count, getRect hides the sprite and runs
 * onDismiss.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

public class UserEnterGifSprite extends Sprite {
	public static int GIF_W = 200;
	public static int GIF_H = 157;
	public int currTime;

	private float frameLeft;
	private float frameTop;
	private float frameRight;
	private float frameBottom;

	public float deltaFrame;

	private int framesPerColumn = 0;
	private int framesPerRow = 0;
	private int loopCount = 0;

	public Runnable onDismiss;
	private int frameIndex = 0;

	
	/**
	 * action packs three fields: bits 8 and up give framesPerColumn, bits 4-7 give framesPerRow,
	 * and bits 0-3 give loopCount, so 0x243 gives 2, 4 and 3.
	 */
	public UserEnterGifSprite(String png, int action) {
		super(png);

		framesPerColumn = (action >> 8);
		framesPerRow = (action >> 4) & 0x0f;
		loopCount = action & 0x0f;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable || bmp == null || bmp.isRecycled()) return;
		
		this.getRect(deltaTime);
		
		canvas.save();
		
		// Shifting by sX minus frameLeft and clipping to the cell places the chosen cell at (sX,
		// sY).
		canvas.translate(0 - frameLeft + sX, 0 - frameTop + sY);
        canvas.clipRect(frameLeft, frameTop, frameRight, frameBottom);
		
        canvas.drawBitmap(bmp, sX, sY, null);

		canvas.restore();
		
		
	}

	public void getRect(float deltaTime) {

		int row = frameIndex / framesPerRow;
		int col = frameIndex % framesPerRow;


		frameLeft = (sX + col * GIF_W);
		frameTop  = (sY + row * GIF_H);
		frameRight  = (frameLeft + GIF_W);
		frameBottom  = (frameTop + GIF_H);


		deltaFrame += deltaTime;
		if (deltaFrame >= 0.25f) {
			deltaFrame = 0;
			frameIndex += 1;
		}


		if (frameIndex == framesPerColumn * framesPerRow) {
			currTime += 1;
			frameIndex = 0;
		}

		if (currTime == loopCount) {
			this.visiable = false;
			if (onDismiss != null) {
				onDismiss.run();
			}
		}

	}
}
