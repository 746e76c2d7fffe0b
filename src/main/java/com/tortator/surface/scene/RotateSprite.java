/*
 * Draws the bitmap through a matrix that applies optional scaling, then rotation about the scaled
 * center, then translation to the sprite position. update runs before the matrix is built each
 * frame and does nothing here, so overrides can change the angle, scale or position first.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class RotateSprite extends Sprite {
    protected float scale = 1.0f;
    protected float rotateDegrees;
    protected float initX, initY;

    private Matrix matrix = new Matrix();

    public RotateSprite(int asset) {
        super(asset);
    }

    public RotateSprite(String asset) {
        super(asset);
    }

    public RotateSprite(String asset, float degree, float initX, float initY) {
        this(asset);
        resetPosition(degree, initX, initY);
    }

    public void update(float deltaTime) {
    }

    @Override
    public void drawFrame(Canvas c, float deltaTime) {
        if (visiable && bmp != null && !bmp.isRecycled()) {
            update(deltaTime);

            if (matrix != null) {
                matrix.reset();

                // Scaling applies only below 0.95, so values of 0.95 and above, enlargements
                // included, draw at natural size. The rotation pivot still uses width * scale.
                if (scale < 0.95f) {
                    matrix.postScale(scale, scale);
                }

                matrix.postRotate(rotateDegrees, width * scale / 2f, height * scale / 2f);
                matrix.postTranslate(sX, sY);

                Paint p = null;
                // The parent group's paint is borrowed when a parent exists; otherwise the bitmap
                // is drawn with no paint.
                if (parent != null)
                    p = parent.paint;

                c.drawBitmap(bmp, matrix, p);
            }
        }
    }

    public void resetPosition(float x, float y) {
        // This resets the angle to 0.
        resetPosition(0, x, y);
    }

    public void resetPosition(float degree, float x, float y) {
        rotateDegrees = degree;
        initX = x;
        initY = y;
        setPosition(x, y);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
