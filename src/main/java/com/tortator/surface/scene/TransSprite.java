/*
 * Moves a sprite-sheet sprite from a start point to a target over DEAL_TIME seconds, then removes
 * it from its parent group and runs onDismiss. resetPosition sets the start, setDealAnim sets the
 * target and starts the motion, and drawFrame advances the motion before drawing the current
 * 125x125 cell. The sheet is fixed at 1 column, 5 rows and one loop whatever animInfo holds, and
 * the sprite hides after that loop.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

public class TransSprite extends Sprite {


    private int columns;
    // gif行数
    private int rows;
    //循环次数
    private int loopCount;
    public static final int GIF_H = 125;
    public static final int GIF_W = 125;
    // 当前帧
    private int frameIndex = 0;
    // 当前次数
    public int currTime;
    public float deltaFrame;

    private float rectLeft, rectTop, rectRight, rectBottom;

    // initX, initY初始坐标, destX, destY终止坐标, rtime剩余时间
    protected float initX, initY;
    private float destX, destY;
    private float rtime;
    /**
     * This value is static, so changing it affects every instance, including ones already moving,
     * because update divides by it.
     */
    public static float DEAL_TIME = 2.8f;
    public Runnable onDismiss;
    private boolean animing = false;
    private float stayTime = 0.0f;

    public TransSprite(String asset, int animInfo) {
        super(asset);
        columns = 1;
        rows = 5;
        loopCount = 1;
        rtime = DEAL_TIME;
    }

    public void update(float deltaTime) {
        if (animing) {
            rtime -= deltaTime;
            if (rtime >= 0) {
                // alpha rises linearly from 0 to 1 as rtime falls from DEAL_TIME to 0. With 2.8 s
                // total and 0.7 s left, alpha is 0.75 and the sprite is three quarters of the way
                // there.
                float alpha = 1 - rtime / DEAL_TIME;
                float xx = alpha * (destX - initX);
                float yy = alpha * (destY - initY);
                setPosition(initX + xx, initY + yy);
            } else {
                // Past arrival the sprite stays at its last interpolated point until rtime drops
                // below stayTime. A stayTime of -0.5 holds it for 0.5 s, while 0 or any positive
                // value ends the motion on the first negative rtime.
                if (rtime < stayTime) {
                    setPosition(destX, destY);
                    initX = destX;
                    initY = destY;
                    animing = false;
                    // A parent is required here. Removal uses childIndex, which Group keeps equal
                    // to the list position.
                    parent.removeSprite(childIndex);
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                }
            }
        }
    }

    @Override
    public void drawFrame(Canvas c, float deltaTime) {
        // Motion advances even while the sprite is hidden, so removal and onDismiss still happen
        // after the frame loop has hidden it.
        update(deltaTime);
        if (visiable && bmp != null && !bmp.isRecycled()) {
            getRect(deltaTime);
            //draw
            c.save();
            c.translate(0 - rectLeft + sX, 0 - rectTop + sY);
            c.clipRect(rectLeft, rectTop, rectRight, rectBottom);
            c.drawBitmap(bmp, sX, sY, null);
            c.restore();

        }
    }

    public void getRect(float deltaTime) {
        int row = frameIndex / rows;
        int col = frameIndex / columns;

        rectLeft = col * GIF_W + sX;
        rectTop = row * GIF_H + sY;
        rectRight = rectLeft + GIF_W;
        rectBottom = rectTop + GIF_H;

        deltaFrame += deltaTime;

        // Frames step every 0.4 s. After 5 steps, which is 2 s, the single loop ends and the
        // sprite hides, before the default 2.8 s motion finishes.
        if (deltaFrame >= 0.4f) {
            deltaFrame = 0.0f;
            frameIndex++;
        }

        if (frameIndex == (columns * rows)) {
            currTime++;
            frameIndex = 0;
        }

        if (currTime >= loopCount) {
            visiable = false;
        }
    }

    public void reset() {
        rtime = DEAL_TIME;
        animing = false;
    }

    public void resetPosition(float x, float y) {
        initX = x;
        initY = y;
        setPosition(initX, initY);
    }

    public void setDealAnim(float x, float y) {
        // reset restores the full duration before the target is set. Calling this mid-motion
        // restarts from initX and initY, not from the current point.
        reset();
        animing = true;
        destX = x;
        destY = y;
        rtime = DEAL_TIME;
    }

    /**
     * 停留时间
     */
    public void stayTime(float time) {
        stayTime = time;
    }
}
