/*
 * Disconnect indicator that, after setDisconnect, draws a background image 90 left and 10 up of
 * its position and cycles three frames every 0.5 seconds. After setConnectOk it draws nothing.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.PaintButton;

public class RoomDisconnet extends PaintButton {

	private static String bgAsset = "room/anim/disconnect_bg.png";
	private static String disconnectAsset1 = "room/anim/disconnect_1.png";
	private static String disconnectAsset2 = "room/anim/disconnect_2.png";
	private static String disconnectAsset3 = "room/anim/disconnect_3.png";

	private String[] frameAssets = { disconnectAsset1, disconnectAsset2,
			disconnectAsset3 };

	private float frameDelay = 0.5f;
	private float elapsed = 0.0f;

	public boolean isauto = false;

	/**
	 * Kept across setConnectOk and setDisconnect, so the animation resumes from the frame it
	 * stopped on.
	 */
	private int frameIndex = 0;

	public RoomDisconnet() {
		super(disconnectAsset1);
		visiable = true;
	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {
		if (isauto) {
			if (visiable) {
				canvas.drawBitmap(getBitmap(bgAsset), sX - 90, sY - 10, paint);
				if (bmp != null && !bmp.isRecycled()) {
					canvas.drawBitmap(bmp, sX, sY, paint);
					// elapsed is added after this test, so a frame changes on the draw after more
					// than 0.5 seconds have built up. Index 2 wraps back to 0.
					if (elapsed > frameDelay) {
						if (frameIndex >= frameAssets.length - 1) {
							frameIndex = 0;
						} else {
							frameIndex = frameIndex + 1;
						}
						setAsset(frameAssets[frameIndex]);
						elapsed = 0.0f;
					}

					elapsed = elapsed + dt;
				}
			}
		}
	}

	public void setDisconnect() {
		isauto = true;
	}

	public void setConnectOk() {
		isauto = false;
	}

}
