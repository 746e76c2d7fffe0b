/*
 * Plays queued GIFs one after another in a fixed 125-pixel square. addView() queues a GifWrapper.
 * drawSelf() draws the head of the queue and steps to the decoder's next frame every 0.15 s of
 * frame time. After one full pass it frees that decoder and dequeues it.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Vector;

/**
 * Android的gif图片播放的一个简单的view
 * 
 */
public class GifView {
	public static final int GIFVIEW_WIDTH = 125;

	private Rect bounds;
	private Vector wrappers;
	private float frameTimer = 0f;
	private float frameDelay = .15f;
	private GifWrapper currentWrapper;

	public GifView(int posX, int posY) {
		this.wrappers = new Vector();
		bounds = new Rect();
		bounds.left = posX;
		bounds.top = posY;
		bounds.right = posX + GIFVIEW_WIDTH;
		bounds.bottom = posY + GIFVIEW_WIDTH;
	}

	/**
	 * 增加的gif列表中
	 * 
	 * @param asset
	 */
	public void addView(String asset) {
		GifWrapper wrapper = new GifWrapper(this, asset);
		wrappers.add(wrapper);
	}

	/**
	 * 清楚所有gif
	 */
	public void clearAll() {
		wrappers.clear();
	}

	/**
	 * 画自己
	 * 
	 * @param canvas
	 * @param frameTime
	 */
	public void drawSelf(Canvas canvas, float frameTime) {
		if (wrappers.size() == 0)
			return;
		if (currentWrapper == null) {
			currentWrapper = (GifWrapper) wrappers.get(0);
		}
		// A wrapper has no frame until its decoder reports the end of parsing, so drawing waits
		// until then.
		if (currentWrapper.currentFrame == null) {
			return;
		}
		frameTimer += frameTime;
		canvas.drawBitmap(currentWrapper.currentFrame.image, bounds.left,
				bounds.top, null);
		currentWrapper.tickCount++;
		if (frameTimer >= frameDelay) {
			currentWrapper.currentFrame = currentWrapper.decoder.next();
			currentWrapper.tickCount = 0;
			currentWrapper.frameIndex++;
			if (currentWrapper.frameIndex >= currentWrapper.totalFrames) {
				currentWrapper.frameIndex = 0;
				currentWrapper.loopCount++;
				int delay = currentWrapper.totalFrames;
				// loopCount is at least 1 here, so each GIF is removed after one pass.
				if (currentWrapper.loopCount > 0) {
					currentWrapper.decoder.free();
					wrappers.remove(0);
					currentWrapper = null;
					// The next GIF becomes current on the following call.
					return;
				}
			}
			frameTimer = 0f;
		}

	}

	public int getBuffGifCount() {
		return wrappers.size();
	}

}
