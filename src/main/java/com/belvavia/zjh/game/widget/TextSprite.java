/*
 * Draws one line of text on a scene canvas, optionally after a small bitmap, in one of two modes.
 * In plain mode each frame draws the whole string at the sprite position, shifted by deltaX. In
 * marquee mode (paomadeng) the string is revealed one character per step. Its width is estimated
 * from the text size, it is drawn right-aligned inside btmWidth, and leading characters are
 * dropped once it overflows. setText resets the marquee counters, and setMesureText can first cut
 * the string to fit a pixel width. Every instance shares one static Paint.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;
import com.tortator.util.LogUtil;

import java.util.regex.Pattern;

public class TextSprite extends Sprite {

	/**
	 * Shared by every instance; drawFrame resets it and sets bold, size, colour and anti-aliasing
	 * each frame, so settings left by another instance do not carry over; the measuring methods
	 * set only bold and size.
	 */
	protected static Paint paint;
	protected int size = 15;// 字的大小
	protected int color = 0xFF000000;
	protected boolean isBold;
	protected String text;
	/**
	 * Width of the possibly shortened text as last measured by setMesureText, or 0 when that text
	 * was null.
	 */
	private float measuredWidth;
	/**
	 * Horizontal offset added to the text x in both modes; User uses it to centre names and
	 * amounts in a slot.
	 */
	private float deltaX = 0;

	/**
	 * move 跑马灯
	 */
	public Bitmap left;
	public boolean paomadeng = false;
	public boolean start = true;
	public float textX, textY;
	/**
	 * Marquee frame counter: a step runs only when it exceeds 8, and the step resets it to 0, so
	 * one step happens every tenth frame.
	 */
	public int index = 0;
	public int textStrlength;
	public int btmWidth;
	/**
	 * Estimated pixel width of mtext: text size times character count, minus 7 for each counted
	 * digit or Latin letter.
	 */
	public float textLength = 0;
	/**
	 * Exclusive end of the revealed prefix of text.
	 */
	public int subStringEnd = 1;
	public int nowLenght = 1;
	/**
	 * Number of leading characters to drop at the next overflow; it grows by one each time the
	 * prefix stays too wide.
	 */
	public int subStringStart = 1;
	public float mdelta;
	public String mtext;

	public TextSprite() {
		if (paint == null)
			paint = new Paint();
	}

	String lastChar;
	/**
	 * Matches a one-character string that is a digit; such characters, like Latin letters, count
	 * as narrower in the width estimate.
	 */
	Pattern digitPattern = Pattern.compile("[0-9]*");

	@Override
	public void drawFrame(Canvas canvas, float elapsed) {
		if (!paomadeng) {
			if (visiable) {
				textX = sX;
				textY = sY;
				if (left != null) {
					canvas.drawBitmap(left, sX, sY, null);
					textX = textX + left.getWidth();
					// In plain mode, a left bitmap moves the baseline down by the text size so the
					// text sits beside the bitmap; marquee mode keeps the baseline at sY.
					textY = textY + size;
				}
				paint.reset();
				paint.setFakeBoldText(isBold);
				paint.setTextSize(size);
				paint.setColor(color);
				paint.setAntiAlias(true);
				if (text != null) {
					canvas.drawText(text, textX + deltaX, textY, paint);
				}
			}
		} else {
			if (visiable) {
				textX = sX;
				textY = sY;
				if (left != null) {
					canvas.drawBitmap(left, sX, sY, null);
					textX = textX + left.getWidth();
				}
				paint.reset();
				paint.setFakeBoldText(isBold);
				paint.setTextSize(size);
				paint.setColor(color);
				paint.setAntiAlias(true);

				if (text != null) {
					if (index > 8) {
						index = 0;
						if (subStringEnd < textStrlength) {
							// Pre-increment means the first step after setText (subStringEnd 1)
							// already shows two characters.
							mtext = text.substring(0, ++subStringEnd);
							lastChar = mtext.substring(mtext.length() - 1,
									mtext.length());
							if (digitPattern.matcher(lastChar).matches()) {// 数字
								narrowCount++;
							} else if (lastChar.matches("^[A-Za-z]+$")) {// 英文
								narrowCount++;
							}

							// Example: size 15 and mtext "ab" with narrowCount 2 give 15 * 2 - 2 *
							// 7 = 16.
							textLength = paint.getTextSize() * mtext.length()
								- narrowCount * 7;
							// The prefix is wider than the box, so it loses subStringStart leading
							// characters and is re-estimated.
							if (textLength > btmWidth) {
								mtext = mtext.substring(subStringStart);
								subStringStart++;
								lastChar = mtext.substring(mtext.length() - 1,
										mtext.length());
								if (digitPattern.matcher(lastChar).matches()) {// 数字
									narrowCount++;
								} else if (lastChar.matches("^[A-Za-z]+$")) {// 英文
									narrowCount++;
								}
								textLength = paint.getTextSize()
										* mtext.length() - narrowCount * 7;
								LogUtil.d("trading", (textLength + btmWidth)
										+ "" + "=====" + paint.getTextScaleX()
										+ "" + "  ---" + paint.getTextSkewX());

							} else {
								// The prefix fits, so the next overflow starts by cutting a single
								// character.
								subStringStart = 1;
							}
						} else {
							// The whole text is revealed: textLength grows by 5 per step, moving
							// the text 5 px left each time, and once it reaches btmWidth the
							// reveal restarts from one character.
							if (textLength < btmWidth) {
								textLength = textLength + 5;
							} else {
								subStringEnd = 1;
								narrowCount = 0;
							}
						}
					} else {
						index++;
					}
					// Right-aligned in the box: with btmWidth 100 and textLength 16, x is textX +
					// deltaX + 79.
					canvas.drawText(mtext, textX + deltaX + btmWidth
							- textLength - 5, textY, paint);
				}
			}
		}
	}

	/**
	 * 补偿字体的宽度
	 */
	public void setTDelta(float delta) {
		this.deltaX = delta;
	}

	public String getText() {
		return text;
	}

	@Override
	public void setText(String text) {
		this.text = text;
		mtext = text;
		visiable = true;
		textStrlength = text == null ? 0 : text.length();
		// Setting 9 makes the next marquee frame take a step at once.
		index = 9;
		narrowCount = 0;
	}

	public TextSprite(String text, int size, int color) {
		this();
		this.size = size;
		this.text = text;
		this.color = color;
		narrowCount = 0;

	}

	public TextSprite(int id, String text, int size, int color) {
		this();
		left = getBitmapFromRes(id, 20, 20);
		this.size = size;
		this.text = text;
		this.color = color;
		narrowCount = 0;
	}

	public float getTextWidth() {
		return measuredWidth;
	}

	/**
	 * Text longer than 5 characters is cut to the longest prefix, no shorter than 5, whose width
	 * fits mW; for 8 characters the prefixes of 8, 7, 6 and 5 are tried in that order, and the
	 * full text is kept if none fits. setText then also makes the sprite visible.
	 */
	public void setMesureText(String text, int mW) {
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		if (text != null) {
			int mTxtLen = text.length();
			if (mTxtLen > 5) {
				for (int i = mTxtLen; i >= 5; i--) {
					float len = paint.measureText(text, 0, i);
					if (len <= mW) {
						text = text.substring(0, i);
						break;
					}
				}
			}
			measuredWidth = paint.measureText(text);
		}else
			measuredWidth = 0;
		setText(text);
	}

	/**
	 * Measures with this sprite's size and boldness without changing the text or measuredWidth.
	 */
	public float getTextWidth(String text) {
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		return paint.measureText(text);
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int narrowCount = 0;

	/**
	 * Also frees the left bitmap, so the sprite must not be drawn afterwards.
	 */
	@Override
	public void recycle() {
		super.recycle();
		if (left != null)
			left.recycle();
	}
}
