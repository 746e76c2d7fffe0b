/*
 * Loading screen shown before entering a room: a background image plus a yellow tip line. The tip
 * starts on the last entry, then cycles through all tips from the first, changing after more than
 * 1.5 s. Drawing fills the canvas, then scales by the renderer's factors so child positions are in
 * design coordinates.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

import com.tortator.GameApp;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.belvavia.zjh.R;

/**
 * 进入房间前的loading
 * 
 */
public class RoomLoading extends Group {

	private float elapsed = 0;
	private TextSprite tipText;
	private PaintButton loadingIcon;
	String tips[] = null;
	private int tipIndex = 0;

	public RoomLoading() {
		super(true);
		loadingIcon = new PaintButton(R.drawable.roombg);
		tipText = new TextSprite();
		addSprite(loadingIcon);
		addSprite(tipText);
		loadingIcon.setPosition(191, 160);
		tipText.setPosition(300, 450);
		tips = GameApp.instance().getResources()
				.getStringArray(R.array.tipArr);
		// An empty tip array would throw here.
		showTip(tips[tips.length - 1]);
	}

	/**
	 * 显示提示文字
	 */
	private void showTip(String text) {
		tipText.setText(text);
		tipText.setColor(Color.YELLOW);
	}

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		if (visiable) {
			if (elapsed > 1.5f) {
				// Wrapping before use keeps tipIndex inside the array.
				if (tipIndex >= tips.length) {
					tipIndex = 0;
				}
				showTip(tips[tipIndex]);
				elapsed = 0;
				tipIndex++;
			}
			elapsed += frameTime;

			canvas.save();
			canvas.drawColor(Color.parseColor("#2c1645"));
			canvas.scale(BaseRenender.scaleX, BaseRenender.scaleY);
			super.drawFrame(canvas, frameTime);
			canvas.restore();
		}
	}
}
