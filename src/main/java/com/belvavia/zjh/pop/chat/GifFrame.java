/*
 * Holds one animation frame's bitmap and delay; nextFrame links frames into a chain.
 */
package com.belvavia.zjh.pop.chat;

import android.graphics.Bitmap;

public class GifFrame {
	public int delay;
	public Bitmap image;
	public GifFrame nextFrame;

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;
	}
}
