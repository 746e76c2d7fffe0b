/*
 * Plays a sprite-sheet animation: each drawn frame advances a frame clock, picks one 125-pixel
 * cell of the bitmap and shows only that cell at the sprite position, then hides the sprite after
 * the set number of loops and runs onDismiss.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

public class GifSprite extends Sprite {

	private int columns;
	// gif行数
	private int rows;
	//循环次数
	private int loopCount;
	
	public static int GIF_WH = 125;
	
	//当前帧
	private int frameIndex = 0;
	// 当前次数
	public int currTime;
	
	public Runnable onDismiss;
	// 帧计时
	public float deltaFrame;
	
	private float rectLeft, rectTop, rectRight, rectBottom;
	
	public GifSprite(String asset, int animInfo)
	{
		super(asset);
		// animInfo packs three fields: bits 8 and up give columns, bits 4 to 7 give rows and bits
		// 0 to 3 give the loop count. For example, 0x352 yields 3 columns, 5 rows and 2 loops.
		columns = animInfo >> 8;
		rows = animInfo >> 4 & 0x0f;
		loopCount = animInfo &0x0f;
	}
	
	@Override
	public void drawFrame(Canvas c, float deltaTime) {
		if (visiable && bmp != null && !bmp.isRecycled())
		{
			getRect(deltaTime);
			//draw
			c.save();
			// The shift is minus the cell offset, so the chosen cell of a bitmap drawn at (sX, sY)
			// lands at (sX, sY), and the clip hides the rest of the sheet.
			c.translate(0 - rectLeft + sX, 0 - rectTop + sY);
			c.clipRect(rectLeft, rectTop, rectRight, rectBottom);
			c.drawBitmap(bmp, sX, sY, null);
			c.restore();
			//run
			if (!visiable && onDismiss != null)
			{
				// This runs once, on the frame where the animation becomes hidden.
				onDismiss.run();
			}
		}
	}
	
	public void getRect(float deltaTime)
	{
		int row = frameIndex / rows;
		int col = frameIndex % rows;
		
		rectLeft = col * GIF_WH + sX;
		rectTop = row * GIF_WH + sY;
		rectRight = rectLeft + GIF_WH;
		rectBottom = rectTop + GIF_WH;
		
		// A frame steps after 0.15 s of accumulated time, and the remainder is dropped, not
		// carried over.
		deltaFrame += deltaTime;
		
		if (deltaFrame >= 0.15f)
		{
			deltaFrame = 0.0f;
			frameIndex++;
		}
		
		if (frameIndex == (columns * rows))
		{
			currTime ++;
			frameIndex = 0;
		}
		
		// A loopCount of 0 equals the starting currTime, so such a sprite hides on its first drawn
		// frame.
		if (currTime == loopCount)
		{
			visiable = false;
		}
	}
}
