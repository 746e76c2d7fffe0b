/*
 * Loading animation that cycles five drawable resources, switching every 0.5 seconds while visible
 * and wrapping from the fifth back to the first. It starts visible.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.PaintButton;
import com.belvavia.zjh.R;

public class RoomLoadingAni extends PaintButton {

	private static int frame1Id = R.drawable.loading1;
	private static int frame2Id = R.drawable.loading2;
	private static int frame3Id = R.drawable.loading3;
	private static int frame4Id = R.drawable.loading4;
	private static int frame5Id = R.drawable.loading5;

	private int[] frameIds = { frame1Id, frame2Id, frame3Id, frame4Id, frame5Id };

	private float frameDelay = 0.5f;
	private float elapsed = 0.0f;

	public boolean isauto = false;

	private int frameIndex = 0;

	public RoomLoadingAni() {
		super(frame1Id);
		visiable = true;
	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {
		if (visiable) {
			if (bmp != null && !bmp.isRecycled()) {
				canvas.drawBitmap(bmp, sX, sY, paint);
				// The switch is tested before elapsed grows, so the new image from setDrableId
				// shows from the next draw onward.
				if (elapsed > frameDelay) {
					if (frameIndex >= frameIds.length - 1) {
						frameIndex = 0;
					} else {
						frameIndex = frameIndex + 1;
					}
					setDrableId(frameIds[frameIndex]);
					elapsed = 0.0f;
				}

				elapsed = elapsed + dt;
			}
		}
	}

}
