/*
 * A scene node built on SurfaceDrawable that adds a parent group, the node's index in that group,
 * empty touch callbacks and positioning relative to the parent.
 */
package com.tortator.surface.scene;

public class Sprite extends SurfaceDrawable {
    protected int childIndex = -1;
    protected Group parent;

    public Sprite() {
    }

    public Sprite(int asset) {
        super(asset);
    }

    public Sprite(int asset, int w, int h) {
        super(asset, w, h);
    }

    public Sprite(String asset) {
        super(asset);
    }

    public Sprite(String asset, int w, int h) {
        super(asset, w, h);
    }

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onTouchMove(float x, float y) {
    }

    @Override
    public void onTouchUp(float x, float y) {
    }

    protected void setIndex(int i) {
        this.childIndex = i;
    }

    protected void setParent(Group parent) {
        this.parent = parent;
    }

    @Override
    public void setPosition(float x, float y) {
        // With a parent, (x, y) is an offset from the parent's current origin and is stored as
        // absolute coordinates. Moving the parent later does not move this child.
        if (parent == null) {
            super.setPosition(x, y);
        } else {
            super.setPosition(parent.sX + x, parent.sY + y);
        }
    }
}
