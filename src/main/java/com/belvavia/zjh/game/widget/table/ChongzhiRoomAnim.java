/*
 * Three-frame animated button that shows each frame for 0.3 seconds, in the order 1, 3, 2 and back
 * to 1. Its state stays at 0 whatever is asked.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.PaintButton;
import com.belvavia.zjh.ActGameLand;

public class ChongzhiRoomAnim extends PaintButton {

	private static String frame1Asset = "room/chongzhi_01.png";
	private static String frame2Asset = "room/chongzhi_02.png";
	private static String frame3Asset = "room/chongzhi_03.png";

	private float frameDelay = 0.3f;
	private float elapsed = 0.0f;

	ActGameLand land;

	public ChongzhiRoomAnim(ActGameLand act) {
		super(frame1Asset);

		this.land = act;

		state = 0;
	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {

		if (visiable && bmp != null && !bmp.isRecycled()) {

			// Time only advances while the button is visible and has a usable bitmap. The frame
			// drawn here is the old one, and a new image set below first appears on the next draw.
			if (getAsset().equals(frame1Asset)) {

				elapsed = elapsed + dt;

				canvas.drawBitmap(bmp, sX, sY, paint);

				if (elapsed > frameDelay) {
					setAsset(frame3Asset);
					elapsed = 0.0f;
				}

			} else if (getAsset().equals(frame2Asset)) {

				elapsed = elapsed + dt;

				canvas.drawBitmap(bmp, sX, sY, paint);

				if (elapsed > frameDelay) {
					setAsset(frame1Asset);
					elapsed = 0.0f;
				}

			} else if (getAsset().equals(frame3Asset)) {

				elapsed = elapsed + dt;

				canvas.drawBitmap(bmp, sX, sY, paint);

				if (elapsed > frameDelay) {
					setAsset(frame2Asset);
					elapsed = 0.0f;
				}

			}

		}

		state = 0;

	}

	@Override
	public void setDisable(boolean enable) {
		// Ignores its argument and leaves state at 0.
		state = 0;
	}

}
