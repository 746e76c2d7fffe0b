/*
 * A clickable text span with no click action that draws its text blue and with no underline,
 * replacing the default link look.
 */
package com.belvavia.zjh.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {
	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		super.updateDrawState(ds);
		ds.setColor(Color.BLUE);
		ds.setUnderlineText(false);
	}
}
