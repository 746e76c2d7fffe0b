/*
 * Four-frame animated button in which frames 1 to 3 each last 0.25 seconds and frame 4 is held for
 * 5 seconds before the cycle restarts, so one cycle takes about 5.75 seconds. Its state stays at 0
 * after every draw and after setDisable.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.PaintButton;
import com.belvavia.zjh.ActGameLand;

public class LotteryRoomAnim extends PaintButton {

	private static String frame1Asset = "room/lottery_01.png";
	private static String frame2Asset = "room/lottery_02.png";
	private static String frame3Asset = "room/lottery_03.png";
	private static String frame4Asset = "room/lottery_04.png";

	private float frameDelay = 0.25f;
	private float elapsed = 0.0f;

	ActGameLand land;

	public LotteryRoomAnim(ActGameLand act) {
		super(frame1Asset);

		this.land = act;

		state = 0;
	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {

		// Nothing advances while the button is hidden or has no usable bitmap, so the animation
		// resumes from the same frame when it is shown again.
		if (visiable && bmp != null && !bmp.isRecycled()) {

			if (getAsset().equals(frame1Asset)) {

				elapsed = elapsed + dt;

				canvas.drawBitmap(bmp, sX, sY, paint);

				if (elapsed > frameDelay) {
					setAsset(frame2Asset);
					elapsed = 0.0f;
				}

			} else if (getAsset().equals(frame2Asset)) {

				elapsed = elapsed + dt;

				canvas.drawBitmap(bmp, sX, sY, paint);

				if (elapsed > frameDelay) {
					setAsset(frame3Asset);
					elapsed = 0.0f;
				}

			} else if (getAsset().equals(frame3Asset)) {

				elapsed = elapsed + dt;

				canvas.drawBitmap(bmp, sX, sY, paint);

				if (elapsed > frameDelay) {
					setAsset(frame4Asset);
					elapsed = 0.0f;
				}

			} else if (getAsset().equals(frame4Asset)) {

				elapsed = elapsed + dt;

				canvas.drawBitmap(bmp, sX, sY, paint);

				// The last frame uses a fixed 5-second hold instead of frameDelay, which gives a
				// pause between runs of the animation.
				if (elapsed > 5) {
					setAsset(frame1Asset);
					elapsed = 0.0f;
				}

			}

		}

		state = 0;

	}

	@Override
	public void setDisable(boolean enable) {
		state = 0;
	}

}
