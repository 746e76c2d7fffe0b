/*
 * Maps power, game count and money to level indexes by scanning ascending threshold tables, and
 * writes a level into a TextView.
 */
package com.belvavia.zjh.frags.adapter;

import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

public class LevelUtil {

	public static final int ONE = 10000;
	public static final int[] level = new int[] { 
			Integer.MIN_VALUE,
			0, 75, 150, 250, 400, 
			600, 850, 1150, 1500, 1900,
			2350, 2850, 3400, 3950, 4550,
			5200, 6000, 6900, 8000, 9000,10000,12000,15000,20000 };
		 
	public static final int[] mLevel = new int[] { Integer.MIN_VALUE, 2 * ONE, 4 * ONE,
			6 * ONE, 10 * ONE, 30 * ONE, 100 * ONE, 200 * ONE, 350 * ONE, 600 * ONE,
			1000 * ONE, 2000 * ONE, 3500 * ONE, 6000 * ONE, 10000 * ONE, 20000 * ONE, 50000 * ONE,
			100000 * ONE, 180000 * ONE, 200000 * ONE };

	 /**
	  * Returns i where 2·level[i] <= power < 2·level[i+1]; for example, power 200 lies in [150,
	  * 300) and gives 2. Values of 40000 or more fall through to 24, the last index.
	  */
	 public static int getPowerLevel(int power) {
		int len = level.length;
		for (int i = 0; i < len - 1; i++) {
			if (power >= (level[i] * 2) && power < (level[i + 1] * 2)) {
				return i;
			}
		}
		return len - 1;
	}
	

	 /**
	  * Uses the same scan with thresholds times four: 1000 lies in [1000, 1600) and gives 4.
	  */
	 public static int getGameLevel(int gameCount) {
		int len = level.length;
		for (int i = 0; i < len - 1; i++) {
			if (gameCount >= (level[i] * 4) && gameCount < (level[i + 1] * 4)) {
				return i;
			}
		}
		return len - 1;
	}
	
	public static void setGameLevel(int position, TextView textView) {
		textView.setText(GameApp.instance().getString(R.string.title_per_star, position));
	}

	/**
	 * Compares against mLevel directly: 50000 lies in [40000, 60000) and gives 2, and
	 * 2,000,000,000 or more returns 19.
	 */
	public static int getMoneyLevel(int money) {
		int len = mLevel.length;
		for (int i = 0; i < len - 1; i++) {
			if (money >= mLevel[i]  && money < mLevel[i + 1] ) {
				return i;
			}
		}
		return len - 1;
	}
}
