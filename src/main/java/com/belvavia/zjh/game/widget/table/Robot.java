/*
 * Robot button that, while auto-follow is on, calls the game's action check with each frame's dt
 * and blinks between two images every 0.4 seconds. setAutoFollow turns this on, and only reset
 * turns it off and restores the normal image.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.PaintButton;
import com.belvavia.zjh.ActGameLand;

public class Robot extends PaintButton {

	private static String normalAsset = "room/btn_robot.png";
	private static String blinkAsset = "room/btn_robot1.png";

	private static int btnWidth = 45;
	private static int btnHeight = 45;

	private float frameDelay = 0.4f;
	private float elapsed = 0.0f;
	private float extraElapsed = 0.0f;

	private boolean autoFollow = false;

	ActGameLand land;

	public Robot(ActGameLand act) {
		super(normalAsset, btnWidth, btnHeight);

		this.land = act;

		state = 0;
	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {

		if (autoFollow) {

			if (bmp != null && !bmp.isRecycled()) {

				land.manager.actions.checkAction(dt);

				// In the normal image, switching to blink resets elapsed, so the shared check
				// below waits another 0.4 seconds before switching back.
				if (getAsset().equals(normalAsset)) {

					elapsed = elapsed + dt;

					canvas.drawBitmap(bmp, sX, sY, paint);

					if (elapsed > frameDelay) {
						setAsset(blinkAsset, btnWidth, btnHeight);
						elapsed = 0.0f;
					}

				} else {
					elapsed = elapsed + dt;
				}

				canvas.drawBitmap(bmp, sX, sY, paint);

				if (elapsed > frameDelay) {
					setAsset(normalAsset, btnWidth, btnHeight);
					elapsed = 0.0f;
				}

			}

		} else {
			// Without auto-follow the current bitmap is drawn every frame, with no visibility
			// test.
			canvas.drawBitmap(bmp, sX, sY, paint);
		}

		state = 0;

	}

	public boolean isAuto() {
		return autoFollow;
	}

	public void reset() {
		autoFollow = false;
		asset = normalAsset;
		setAsset(asset, btnWidth, btnHeight);
	}

	public void setAutoFollow() {
		autoFollow = true;
	}

	@Override
	public void setDisable(boolean enable) {
		state = 0;
	}

}
