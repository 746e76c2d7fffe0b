/*
 * Activity whose whole content is a CoinView; that view closes the activity after two seconds.
 */
package com.belvavia.zjh.coin.drop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

@SuppressLint("WrongCall")
public class DropCoin extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new CoinView(this, this));

	}

}
