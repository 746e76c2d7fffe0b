/*
 * Text sprite that shows a turn counter as a label, the current turn, a slash and a limit. The
 * limit is the minimum or the maximum turn, as chosen at construction.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Color;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.widget.TextSprite;

public class MinMaxTurn extends TextSprite {
	
	public static final String MIN_TEXT = GameApp.instance().getResources().getString(R.string.room_min_turn);
	public static final String MAX_TEXT = GameApp.instance().getResources().getString(R.string.room_max_turn);

	private boolean isMinMode = true;
	private int minTurn = 0;
	private int maxTurn = 0;
	private int currTurn = 0;

	public MinMaxTurn(boolean min) {
		isMinMode = min;
		size = 16;
		color = Color.parseColor("#ffffff");
	}

	public int getCurrTurn() {
		return currTurn;
	}

	public void reset() {
		currTurn = 0;
		if (isMinMode) {
			text = MIN_TEXT + currTurn + "/" + minTurn;
		} else {
			text = MAX_TEXT + currTurn + "/" + maxTurn;
		}
	}

	public void setCurrTurn(int turn) {
		this.currTurn = turn;
		if (isMinMode) {
			// In min mode the text stops changing once the turn passes minTurn. For example, with
			// minTurn 3 and the text at 3/3, setCurrTurn(4) keeps showing 3/3 while getCurrTurn
			// returns 4.
			if (turn <= minTurn)
				text = MIN_TEXT + this.currTurn + "/" + minTurn;
		} else {
			text = MAX_TEXT + this.currTurn + "/" + maxTurn;
		}
	}

	public void setMinMax(int min, int max) {
		minTurn = min;
		maxTurn = max;
		reset();
	}
}
