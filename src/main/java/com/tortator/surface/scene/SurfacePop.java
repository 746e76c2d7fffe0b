/*
 * A modal pop-up group: while visible it claims every hit, and a release that no child handles
 * hides it and calls onDismiss, which does nothing here so subclasses can react.
 */
package com.tortator.surface.scene;

import android.view.MotionEvent;

import com.tortator.surface.interfaces.IHitable;

/*
 * 弹出框
 */
public class SurfacePop extends Group {

    public SurfacePop(boolean touchable) {
        super(touchable);
    }

    public SurfacePop(String background, boolean touchable) {
        super(background, touchable);
    }

    // 命中
    public IHitable hit(float x, float y) {
        // Once hidden, hits fall through to normal group behaviour.
        if (!visiable) {
            return super.hit(x, y);
        } else {
            return this;
        }
    }

    @Override
    public boolean onClick(MotionEvent event, float x, float y) {
        if (!super.onClick(event, x, y)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                visiable = false;
                onDismiss();
            }
        }
        // This returns true in every case, including DOWN and MOVE events that land outside every
        // child.
        return true;
    }

    /**
     * 不再显示
     */
    public void onDismiss() {
        // dummy
    }
}
