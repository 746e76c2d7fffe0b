/*
 * AnimationDrawable copy that calls onThirdFrame and onLastSecondFrame through a Handler at times
 * computed from the frame durations. start() schedules both callbacks, and stop() cancels them and
 * fires onLastSecondFrame at once.
 */
package com.belvavia.zjh.game.anim;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

public abstract class DiceDrawable extends AnimationDrawable {

	private int thirdFrameDelay = 0, lastSecondFrameDelay = 0;

	public abstract void onThirdFrame();

	public abstract void onLastSecondFrame();

	public DiceDrawable(AnimationDrawable animation) {
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			addFrame(animation.getFrame(i), animation.getDuration(i));
		}
		computeFrameTimes();
	}

	/**
	 * thirdFrameDelay is the summed duration of frames 0 and 1, the moment frame 2 starts, and
	 * lastSecondFrameDelay sums through index n-2. With five 100 ms frames these are 200 and 400.
	 * With exactly three frames, index 1 takes the first branch, so lastSecondFrameDelay stays 0.
	 */
	private void computeFrameTimes() {
		if (getNumberOfFrames()>=3) {// 帧数不少于3，才能获取第3帧和倒数第2帧的时间
			int delay = 0;
			for (int i = 0; i < getNumberOfFrames(); i++) {
				delay += getDuration(i);
				if (i == 1) {
					thirdFrameDelay = delay;
				}else if(i == getNumberOfFrames() - 2){
					lastSecondFrameDelay = delay;
				}
			}
		}
	}

	@Override
	public void start() {
		super.start();
		handler.sendEmptyMessageDelayed(1, thirdFrameDelay);
		// Both delays count from start(). In the five-frame example the second message fires at
		// 400 - 200 + 100 = 300 ms.
		handler.sendEmptyMessageDelayed(2, lastSecondFrameDelay - thirdFrameDelay + 100);
	}
	
	@Override
	public void stop() {
		super.stop();
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.sendEmptyMessage(2);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				onThirdFrame();
				break;

			case 2:
				onLastSecondFrame();
				break;
			}
			super.handleMessage(msg);
		};
	};
}
