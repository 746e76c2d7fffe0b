/*
 * Holds a GifAction and an input stream. start closes the stream and reports failure, and next
 * cycles through a linked chain of frames, returning null while the chain is empty.
 */
package com.belvavia.zjh.pop.chat;

import java.io.IOException;
import java.io.InputStream;

/**
 * gif 帧的解码入口。表情在房间里以精灵图(GifSprite)播放，GifView.addView 没有调用者，
 * 这里不解码帧：start() 关闭流并以 parseOk(false, -1) 报告没有帧，GifView 于是什么都不画。
 */
public class GifDecoder {
	private InputStream in;
	private GifAction action;
	private GifFrame frames;
	private GifFrame current;
	private int frameCount;

	public GifDecoder(InputStream is, GifAction action) {
		this.in = is;
		this.action = action;
	}

	public void start() {
		try {
			in.close();
		} catch (IOException e) {
		}
		action.parseOk(false, -1);
	}

	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * 下一帧，到尾后回到第一帧；没有帧时为 null
	 */
	public GifFrame next() {
		current = (current == null || current.nextFrame == null) ? frames : current.nextFrame;
		return current;
	}

	public void free() {
		// free drops the chain and resets frameCount, after which next returns null.
		frames = null;
		current = null;
		frameCount = 0;
	}
}
