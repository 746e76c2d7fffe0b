/*
 * Text sprite that shows a label followed by a chip amount, in base or current mode as chosen at
 * construction. Both labels are read from app resources when the class loads, so GameApp must
 * already have an instance by then.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Color;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.widget.TextSprite;

public class BaseNowChip extends TextSprite {
	private static final String baseLabel = GameApp.instance().getResources().getString(R.string.room_base);
	private static final String nowLabel = GameApp.instance().getResources().getString(R.string.room_now);

	private boolean isBaseMode = true;
	private int baseChip = 0;

	public BaseNowChip(boolean base) {
		isBaseMode = base;
		size = 16;
		color = Color.parseColor("#ffffff");
	}

	public void reset() {
		if (isBaseMode) {
			text = baseLabel + baseChip;
		} else {
			text = nowLabel + baseChip;
		}
	}

	public void setBaseChip(int chip) {
		baseChip = chip;
		reset();
	}

	/**
	 * Only changes the text in current mode and does not store the amount, so a later reset or
	 * setBaseChip shows baseChip again.
	 */
	public void setNow(int chip) {
		if (!isBaseMode) {
			text = nowLabel + chip;
		}
	}
}
