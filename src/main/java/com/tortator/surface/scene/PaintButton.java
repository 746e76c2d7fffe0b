/*
 * A button sprite whose look follows its state: ENABLE is the pressed look drawn at reduced alpha,
 * DISABLE draws through a shared grayscale filter, and NORMAL draws plainly. A touch down switches
 * to ENABLE. A touch up returns to NORMAL and calls the listener only if the release point still
 * lies on the button. setDisable toggles touch handling together with the gray look.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.interfaces.IHitable;

public class PaintButton extends Sprite {
    public static final int ENABLE = 0;
    public static final int DISABLE = 1;
    public static final int NORMAL = 2;
    public static boolean flage = true;
    public int state = -1;

    private static ColorMatrixColorFilter grayFilter = null; // 灰色滤镜

    protected IClickListener clickListener;

    public PaintButton(String asset) {
        super(asset);
        updateSizeFromBitmap();
    }

    public PaintButton(String asset, int w, int h) {
        super(asset, w, h);
        updateSizeFromBitmap();
    }

    public PaintButton(int asset) {
        super(asset);
        updateSizeFromBitmap();
    }

    /**
     * This makes the button touchable and starts it in NORMAL. Width and height come from the
     * superclass constructor.
     */
    private void updateSizeFromBitmap() {
        super.touchable = true;
        state = NORMAL;
    }

    public static ColorMatrixColorFilter getGrayColorFilter() {
        // The filter is built once on first use and shared by every button. A saturation of 0
        // turns each pixel gray.
        if (grayFilter == null) {
            ColorMatrix cMartix = new ColorMatrix();
            cMartix.setSaturation(0);
            grayFilter = new ColorMatrixColorFilter(cMartix);
        }
        return grayFilter;
    }

    @Override
    public void drawFrame(Canvas c, float deltaTime) {
        if (visiable) {
            // paint is the static Paint shared by every drawable. It is reset here to drop any
            // alpha or filter that another drawable left on it.
            paint.reset();
            if (bmp == null || bmp.isRecycled())
                return;
            switch (state) {
                case ENABLE:
                    // An alpha of 100 out of 255 gives the pressed look.
                    paint.setAlpha(100);
                    c.drawBitmap(bmp, sX, sY, paint);
                    break;
                case DISABLE:
                    paint.setColorFilter(getGrayColorFilter());
                    c.drawBitmap(bmp, sX, sY, paint);
                    break;
                case NORMAL:
                    c.drawBitmap(bmp, sX, sY, null);
                    break;
            }
        }
    }

    @Override
    public IHitable hit(float x, float y) {
        // This narrows the inherited hit to either this button or null.
        if (super.hit(x, y) != null) {
            return this;
        } else {
            return null;
        }
    }

    @Override
    public void onTouchDown(float x, float y) {
        super.onTouchDown(x, y);
        state = ENABLE;
    }

    @Override
    public void onTouchMove(float x, float y) {
        super.onTouchMove(x, y);
    }

    @Override
    public void onTouchUp(float x, float y) {
        super.onTouchUp(x, y);
        state = NORMAL;
        if (clickListener != null) {
            // The hit is tested again at the release point, so dragging off the button before
            // lifting cancels the click.
            if (hit(x, y) != null) {
                clickListener.onCLick(this);
            }
        }
    }

    public void setClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDisable(boolean isDisable) {
        if (isDisable) {
            super.touchable = false;
            state = DISABLE;
        } else {
            super.touchable = true;
            state = NORMAL;
        }
    }
}
