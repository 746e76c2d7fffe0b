/*
 * Red, size-18 text showing a label resource followed by a running total. addTotal adds to total
 * and rebuilds the text, and reset zeroes the total through addTotal(0).
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Color;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.widget.TextSprite;

public class TotalText extends TextSprite {
	private static final String LABEL = GameApp.instance().getResources().getString(R.string.mall_static_txt_number_sign);
	public int total;

	public TotalText() {
		size = 18;
		color = Color.RED;
		reset();
	}

	public void addTotal(int num) {
		total += num;
		text = LABEL + total;
	}

	public void reset() {
		total = 0;
		addTotal(0);
	}
}
