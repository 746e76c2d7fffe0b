/*
 * A TextView that scrolls its content 2 pixels to the right every 5 ms and wraps around once the
 * text has passed the right edge. The view is itself the Runnable it posts to its own queue.
 * startScroll or startFor0 start the loop, and stopScroll ends it after the current step.
 */
package com.belvavia.zjh.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements Runnable {

	private boolean stopped = false;
	private int scrollOffset;
	private int textWidth;
	private boolean measured = false;

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (measured == false) {
			TextPaint p = getPaint();
			// The width is measured on the first draw only, so text set later keeps the old width
			// for the wrap-around jump.
			this.textWidth = (int) p.measureText(this.getText().toString());
			measured = true;
		}
	}

	@Override
	public void run() {
		// A smaller scrollX moves the content right. The step is taken before the stopped check,
		// so a stopped view still moves once more.
		scrollOffset -= 2;
		scrollTo(scrollOffset, 0);
		if (stopped) {
			return;
		}
		// Example with width 300 and text width 200: the offset runs 0, -2, and so on to -300,
		// then jumps to 200, which puts the text just past the left edge so it enters again from
		// the left.
		if (getScrollX() <= -this.getWidth()) {
			scrollTo(this.textWidth, 0);
			scrollOffset = this.textWidth;
		}
		postDelayed(this, 5);
	}

	/**
	 * 把文字滚动到最前面，然后滚动
	 */
	public void startFor0() {
		scrollOffset = 0;
		startScroll();
	}

	/**
	 * 开始滚动
	 */
	public void startScroll() {
		stopped = false;
		// Removing pending callbacks first stops repeated starts from running two loops at once,
		// which would double the speed.
		removeCallbacks(this);
		post(this);
	}

	/**
	 * 滚动到一半的时候 停止滚动，保留在当前位置
	 */
	public void stopScroll() {
		stopped = true;
	}
}
