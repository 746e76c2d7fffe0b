/*
 * Draws an optional bitmap at the sprite position with a line of text to its right, and fades the
 * text out over fadeDuration seconds before hiding the sprite. All instances share one static
 * Paint, so drawFrame resets and reconfigures it on every frame, and the measuring methods set
 * bold and size first. setMesureText cuts the text from its end until it fits a width, records
 * that width, and passes the result to setText, which makes the sprite visible again.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

public class AlphaTextSprite extends Sprite {

    /**
     * Shared by every instance and created by the first constructor call, so settings left by one
     * sprite are visible to the others until reset or overwritten.
     */
    protected static Paint paint;
    public Bitmap left;
    protected int size = 15;
    protected int color = 0xFFFFFF00;
    protected boolean isBold = true;
    public float textX;
    public float textY;
    protected String text;
    private float textWidth;
    private float textDelta = 0f;
    private float fadeDuration = 2f;
    /**
     * Counts down by the frame time in drawFrame and is set only at construction.
     */
    private float fadeRemain = fadeDuration;

    public AlphaTextSprite() {
        if (paint == null) {
            paint = new Paint();
        }
    }

    public AlphaTextSprite(String text, int size, int color) {
        this();
        this.size = size;
        this.text = text;
        this.color = color;
    }

    @Override
    public void drawFrame(Canvas canvas, float elapsed) {
        if (visiable) {
            textX = sX;
            textY = sY;
            // With a left bitmap the text starts at the bitmap's right edge; without one it starts
            // at sX.
            if (left != null) {
                canvas.drawBitmap(left, sX, sY, null);
                textX = sX + left.getWidth();
            }
            paint.reset();
            paint.setFakeBoldText(isBold);
            paint.setTextSize(size);
            paint.setColor(color);
            paint.setAntiAlias(true);

            fadeRemain -= elapsed;
            if (fadeRemain > 0) {
                // Alpha runs linearly from 100 (not 255) down toward 0; for example, 1 s left of a
                // 2 s fade gives 100 * 1 / 2 = 50.
                paint.setAlpha((int) (100 * fadeRemain / fadeDuration));
            } else {
                paint.setAlpha(0);
                // Once the fade time is used up the sprite hides itself, so later frames skip
                // drawing until setText shows it again.
                visiable = false;
            }

            if (text != null) {
                canvas.drawText(text, textX + textDelta, textY, paint);
            }
        }
    }

    public String getText() {
        return text;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public float getTextWidth(String text) {
        paint.setFakeBoldText(isBold);
        paint.setTextSize(size);
        return paint.measureText(text);
    }

    @Override
    public void recycle() {
        super.recycle();
        // The left bitmap is recycled along with the sprite, so it must not be shared with other
        // live sprites.
        if (left != null)
            left.recycle();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMesureText(String text, int maxWidth) {
        paint.setFakeBoldText(isBold);
        paint.setTextSize(size);

        // Trimming tries prefixes of length, length - 1 and so on, down to 5 characters. For an
        // 8-character text it measures 8, 7, 6 and 5 characters and keeps the first that fits. If
        // none fits, the loop ends and the full text is kept. Texts of 5 characters or fewer are
        // never cut.
        if (text != null) {
            int max = text.length();
            int rangeStart = 0;
            int minSize = 5;
            if (max > minSize) {
                while (max >= minSize) {
                    if (paint.measureText(text, rangeStart, max) <= maxWidth) {
                        text = text.substring(rangeStart, max);
                        break;
                    }
                    max--;
                }
            }
            // Measured on the final string, which may still be wider than maxWidth when no prefix
            // fit.
            textWidth = paint.measureText(text);
        } else {
            textWidth = 0;
        }
        setText(text);
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Horizontal offset added to textX only when drawing; textX itself stays at the computed
     * start.
     */
    public void setTDelta(float delta) {
        this.textDelta = delta;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        this.visiable = true;
    }

}
