/*
 * Opens a GIF asset and decodes it with GifDecoder. On frameIndex -1, the GifAction callback
 * closes the stream and fills in totalFrames and the first frame that GifView reads.
 */
package com.belvavia.zjh.game.widget;

import com.tortator.GameApp;
import com.belvavia.zjh.pop.chat.GifAction;
import com.belvavia.zjh.pop.chat.GifDecoder;
import com.belvavia.zjh.pop.chat.GifFrame;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一个gif图片的包装类
 * 
 */
class GifWrapper {
	int tickCount;
	GifFrame currentFrame;
	GifDecoder decoder;
	int totalFrames;
	int frameIndex;
	int loopCount;
	InputStream stream;
	String assetName;
	final GifView owner;

	public GifWrapper(final GifView owner, String gifName) {
		this.owner = owner;
		tickCount = 0;
		totalFrames = 0;
		frameIndex = 0;
		loopCount = 0;
		assetName = gifName;
		try {
			stream = GameApp.instance().getResources().getAssets().open(gifName);
			// decoder is assigned before start() runs, so the callback can read it.
			decoder = new GifDecoder(stream, new GifAction() {
				@Override
				public void parseOk(boolean parseStatus, int frameIndex) {
					if (frameIndex == -1) {
						try {
							stream.close();
						} catch (IOException e) {
						}

						totalFrames = decoder.getFrameCount();
						currentFrame = decoder.next();
					}
				}
			});
			decoder.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
