/*
 * Activity whose whole content is an ActCoinView; that view closes the activity after three
 * seconds.
 */
package com.belvavia.zjh.coin.drop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

@SuppressLint("WrongCall")
public class DropCoinAct extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ActCoinView(this, this));

	}

}
