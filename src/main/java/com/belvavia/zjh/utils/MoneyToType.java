/*
 * Shortens a coin amount using the app's ten-thousand (w) and hundred-million (yi) unit strings,
 * with mirrored handling for negative amounts.
 */
package com.belvavia.zjh.utils;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

import java.math.BigDecimal;

public class MoneyToType {
	public static String money2W(int money) {
		String result = null;
		// For 10000 to 999999, divides by 10000 and rounds half-up to 2 decimals: 12345 becomes
		// 1.23 followed by w. A round value such as 20000 prints as "2.0".
		if (money >= 10000 && money < 1000000) {
			BigDecimal summoney = new BigDecimal(money / 10000.0f);
			float roundMoney = summoney.setScale(2, BigDecimal.ROUND_HALF_UP)
					.floatValue();
			result = roundMoney
					+ GameApp.instance().getResources().getString(R.string.w);
		} else if (money < 100000000 && money >= 1000000) {
			// For 1000000 to 99999999, integer division truncates: 1234567 becomes 123 followed by
			// w.
			result = money / 10000
					+ GameApp.instance().getResources().getString(R.string.w);
		} else if (money >= 100000000) {
			// From 100000000 upward, the yi unit is used: 150000000 becomes 1.5 followed by yi.
			BigDecimal summoney = new BigDecimal(money / 100000000f);
			float roundMoney = summoney.setScale(2, BigDecimal.ROUND_HALF_UP)
					.floatValue();
			result = roundMoney
					+ GameApp.instance().getResources().getString(R.string.yi);
		} else if (money > -1000000 && money <= -10000) {
			BigDecimal summoney = new BigDecimal(money / 10000.0f);
			float roundMoney = summoney.setScale(2, BigDecimal.ROUND_HALF_UP)
					.floatValue();
			result = roundMoney
					+ GameApp.instance().getResources().getString(R.string.w);
		} else if (money <= -1000000) {
			// Below -1000000, truncation goes toward zero: -1234567 becomes -123 followed by w. No
			// negative branch uses yi.
			result = money / 10000
					+ GameApp.instance().getResources().getString(R.string.w);
		} else {
			// Values from -9999 to 9999 are returned as plain digits.
			result = money + "";
		}
		return result;
	}
}
