/*
 * Adds a timed slide to a card. move records a target, resets the slide timer to DEAL_TIME and
 * sets a callback delay. drawFrame then interpolates the drawn position each frame, and when the
 * timer runs out it commits the target as the card's position. The slide timer runs from the call
 * to move, while the delay only postpones the one-shot callback.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;

public class Card extends BaseCard {
    public static float DEAL_TIME = 0.45f;
    private float dealRemaining = DEAL_TIME;
    private boolean moving = false;
    private float moveDelay = 0f;
    private float targetX, targetY;
    Runnable moveCallback;

    public Card(int value) {
        super(value);
    }

    public Card(int value, float delay) {
        super(value);
    }

    @Override
    public void drawFrame(Canvas canvas, float elapsed) {
        if (moving) {
            moveDelay -= elapsed;
            if (moveDelay <= 0) {
                onMoveBegin();
            }
        }
        if (visiable) {
            canvas.save();
            canvas.translate(sX, sY);
            dealRemaining -= elapsed;
            if (moving) {
                if (dealRemaining >= 0) {
                    // Linear progress; for example, with 0.15 s of the 0.45 s left, rate is 1 -
                    // 0.15 / 0.45, about 0.667, so the card is drawn two thirds of the way to the
                    // target.
                    float rate = 1f - dealRemaining / DEAL_TIME;
                    canvas.translate((targetX - sX) * rate, (targetY - sY)
                            * rate);
                } else {
                    canvas.translate(targetX - sX, targetY - sY);
                    // Commits the target so later frames draw from there without any translation.
                    setPosition(targetX, targetY);
                    sX = targetX;
                    sY = targetY;
                    moving = false;
                }
            }
            // A recycled bitmap is skipped, so a card whose image was released draws nothing
            // instead of failing.
            if (bmp != null && !bmp.isRecycled())
                canvas.drawBitmap(bmp, 0, 0, null);
            canvas.restore();
        }
    }

    public void move(float x, float y, float delay) {
        this.moveDelay = delay;
        dealRemaining = DEAL_TIME;
        moving = true;
        targetX = x;
        targetY = y;
    }

    public void onMoveBegin() {
        // The callback is cleared after running, so it fires once even though drawFrame calls this
        // on every frame after the delay while moving.
        if (moveCallback != null) {
            moveCallback.run();
            moveCallback = null;
        }
    }

    public void setOnMove(Runnable callback) {
        moveCallback = callback;
    }

}
