/*
 * Draws a six-digit HH:MM:SS countdown on a background image, with one child Sprite per digit. On
 * each visible frame, drawFrame draws the digits, adds dt to startTime and rebuilds the digits, so
 * the time shown is ctx.suprTime less the time elapsed. updateSizeFromBitmap packs the remaining
 * time into one HHMMSS integer, and showDigits splits that integer back into six digit images.
 * initPosition lays the digits out inside the group.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;

import java.util.ArrayList;

public class TablePrivateTime extends Group {
	private ArrayList extraList = null;
	/**
	 * Elapsed time, built up from dt by drawFrame. It starts at 0, so the first display is the
	 * full ctx.suprTime.
	 */
	private float startTime;
	public ActGameLand ctx = null;

	public TablePrivateTime(ActGameLand ctx) {
		super(false);

		this.ctx = ctx;

		Sprite sprite = null;

		setDrableId(R.drawable.bg_private_time);
		sprite = new Sprite(-1);
		addSprite(sprite);
		sprite = new Sprite(-1);
		addSprite(sprite);
		sprite = new Sprite(-1);
		addSprite(sprite);
		sprite = new Sprite(-1);
		addSprite(sprite);
		sprite = new Sprite(-1);
		addSprite(sprite);
		sprite = new Sprite(-1);
		addSprite(sprite);

		showDigits(updateSizeFromBitmap());
	}

	private int updateSizeFromBitmap() {
		// The shown value is ctx.suprTime minus startTime. Since drawFrame keeps adding to
		// startTime, the clock counts down, and it stops at 00:00:00.
		startTime = Math.min(startTime, ctx.suprTime);
		// Example: 3725 remaining gives sec 5, min 2 and hour 1, which pack to "010205" and parse
		// to 10205.
		int sec = (int) (ctx.suprTime - startTime) % 60;
		int min = ((int) (ctx.suprTime - startTime) / 60) % 60;
		int hour = ((int) (ctx.suprTime - startTime) / 60) / 60;

		String hourStr = hour >= 10 ? hour + "" : "0" + hour;
		String minStr = min >= 10 ? min + "" : "0" + min;
		String secStr = sec >= 10 ? sec + "" : "0" + sec;

		return Integer.parseInt(hourStr + minStr + secStr);
	}

	// 显示个位数
	private void showDigits(int num) {
		// 百万	十万	万	千	百	十	个	总位数
		int[] a = new int[7];
		// c ends at 100000, the place value of the leftmost of the six digits.
		int c = 1;
		for (int i = 0; i < 6; i++) {
			c *= 10;
		}
		c /= 10;
		// Splits num from left to right, so 10205 becomes 0,1,0,2,0,5. Children 0 and 1 are hours,
		// 2 and 3 are minutes, and 4 and 5 are seconds.
		for (int i = 0; i < 6; i++) {
			// 2345/1000 = 2		(59/10)%10 = 5
			a[i] = num / c;
			num = num % c;
			c /= 10;
		}
		if (a[0] == 0) {
			((Sprite) children.get(0)).setDrableId(digitDrawableId(0));
		}
		for (int i = 0; i < 6; i++) {
			try {
				// Zero and positive digits both go through digitDrawableId, so leading zeros are
				// drawn.
				if (a[i] > 0) {
					((Sprite) children.get(i)).setDrableId(digitDrawableId(a[i]));
				} else {
					((Sprite) children.get(i)).setDrableId(digitDrawableId(0));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 取得单个数字的大图
	private static int digitDrawableId(int i) {
		int drawableId = -1;

		// Any value outside 0 to 9 leaves -1.
		switch (i) {
		case 0:
			drawableId = R.drawable.p_0;
			break;
		case 1:
			drawableId = R.drawable.p_1;
			break;
		case 2:
			drawableId = R.drawable.p_2;
			break;
		case 3:
			drawableId = R.drawable.p_3;
			break;
		case 4:
			drawableId = R.drawable.p_4;
			break;
		case 5:
			drawableId = R.drawable.p_5;
			break;
		case 6:
			drawableId = R.drawable.p_6;
			break;
		case 7:
			drawableId = R.drawable.p_7;
			break;
		case 8:
			drawableId = R.drawable.p_8;
			break;
		case 9:
			drawableId = R.drawable.p_9;
			break;

		}

		return drawableId;
	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {
		super.drawFrame(canvas, dt);

		if (visiable) {

			synchronized (lock) {
				for (int i = 0, c = this.children.size(); i < c; i++) {
					((Sprite) this.children.get(i)).drawFrame(canvas, dt);
				}
				// startTime is advanced after drawing and the digits are refreshed after that, so
				// each frame shows the value computed at the end of the previous frame.
				startTime += dt;
			}
			showDigits(updateSizeFromBitmap());

		}
	}

	public void initPosition(float x, float y) {
		setPosition(x, y);
		// This gives x offsets of 8, 24, 44, 60, 80 and 96. Digits in a pair are 16 apart, and the
		// pairs are 20 apart.
		int gap = 16;
		((Sprite) children.get(0)).setPosition(8, 6);
		((Sprite) children.get(1)).setPosition(8 + gap, 6);
		((Sprite) children.get(2)).setPosition(8 + gap + 20, 6);
		((Sprite) children.get(3)).setPosition(8 + gap*2 + 20, 6);
		((Sprite) children.get(4)).setPosition(8 + gap*3 + 20 + 4, 6);
		((Sprite) children.get(5)).setPosition(8 + gap*4 + 20 + 4, 6);
	}

	/**
	 * Shows num directly as six digits. While the group is visible, the next drawFrame replaces it
	 * with the countdown.
	 */
	public void setTime(int num){
		showDigits(num);
	}
}
