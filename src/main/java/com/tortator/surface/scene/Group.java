/*
 * A container sprite that keeps an ordered child list, draws its children in insertion order after
 * its own bitmap, and gives hit tests and touches to the topmost child first. Adding a child sets
 * its index and parent, and its position becomes an offset from the group origin. layout()
 * computes a bounding box from child positions and sizes, and hit() uses that box to claim touches
 * that miss every child. The lock covers adding, removing, clearing, layout and drawing. hit,
 * onClick and recycle read the list without it.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.tortator.surface.interfaces.IClickable;
import com.tortator.surface.interfaces.IHitable;

import java.util.ArrayList;

public class Group extends Sprite implements IClickable {
    /**
     * This lock is held while children are added, removed, cleared, laid out or drawn.
     */
    protected final Object lock = new Object();
    protected ArrayList children = new ArrayList();
    /**
     * This holds the child that received ACTION_DOWN. Later MOVE and UP events go to it until an
     * UP clears it.
     */
    private IHitable pressedTarget;

    public Paint paint;
    // 描述容器的宽高
    private float left;
    private float right;
    private float top;
    private float bottom;

    public Group(boolean touchable) {
        // This delegates to the position constructor, so no bitmap is loaded.
        this(0, 0, touchable);
    }

    public Group(int asset, boolean touchable) {
        super(asset);
        super.touchable = touchable;
        setPosition(0, 0);
    }

    public Group(String asset, boolean touchable) {
        super(asset);
        super.touchable = touchable;
        setPosition(0, 0);
    }

    public Group(float x, float y, boolean touchable) {
        sX = x;
        sY = y;
        super.touchable = touchable;
        setPosition(x, y);
    }

    /**
     * The child's index is its new slot at the end of the list. setParent runs before setPosition,
     * so the (0, 0) offset resolves against this group's origin and puts the child at the group's
     * top-left corner.
     */
    public void addSprite(Sprite s) {
        synchronized (lock) {
            children.add(s);
            s.setIndex(children.size() - 1);
            s.setParent(this);
            s.setPosition(0, 0);
        }
    }

    public void clear() {
        synchronized (lock) {
            children.clear();
        }
    }

    @Override
    public void drawFrame(Canvas c, float deltaTime) {
        // The group's own bitmap is drawn first, so its children appear above it.
        super.drawFrame(c, deltaTime);

        if (visiable)
            synchronized (lock) {
                int size = children.size();

                for (int i = 0; i < size; i++)
                    ((Sprite) children.get(i)).drawFrame(c, deltaTime);
            }
    }

    public ArrayList getChildren() {
        return children;
    }

    public IHitable hit(float x, float y) {
        if (super.touchable) {
            ArrayList list = children;

            // The walk goes from last to first, so the child added last, which is drawn on top,
            // wins the hit.
            for (int i = list.size() - 1; i >= 0; i--) {
                Sprite s = (Sprite) list.get(i);
                if (!s.visiable)
                    continue;
                IHitable ret = s.hit(x, y);

                if (ret != null)
                    return ret;
            }

            // When no child is hit, the layout bounds decide. They stay at 0 until layout() runs,
            // so any x fails this test and a group that has not been laid out claims nothing.
            if (x < left || x >= right || y < top || y >= bottom)
                return null;
            return this;
        } else {
            return null;
        }
    }

    // 布局
    public void layout() {
        synchronized (lock) {
            // right and bottom start at -1, so any child edge at or beyond -1 replaces them. With
            // no children, all four bounds remain -1.
            float left = -1;
            float top = -1;
            float right = -1;
            float bottom = -1;

            if (children.size() > 0) {
                left = ((Sprite) children.get(0)).sX;
                top = ((Sprite) children.get(0)).sY;
            }
            for (Sprite s : (ArrayList<Sprite>) children) {
                if (s.sX <= left) {
                    left = s.sX;
                }
                if (s.sX + s.width >= right) {
                    right = (s.sX + s.width);
                }
                if (s.sY <= top) {
                    top = s.sY;
                }
                if (s.sY + s.height >= bottom) {
                    bottom = (s.sY + s.height);
                }
            }
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public boolean onClick(MotionEvent event, float x, float y) {
        ArrayList list = children;

        for (int i = list.size() - 1; i >= 0; i--) {
            Sprite cl = (Sprite) list.get(i);
            IHitable s = (IHitable) cl.hit(x, y);

            // On the first child checked, an ACTION_UP releases a pending press before any hit
            // test matters. This happens even if the finger has left the pressed child.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (pressedTarget != null) {
                        pressedTarget.onTouchUp(x, y);
                        pressedTarget = null;
                        return true;
                    }
                    break;
            }

            if (s == null)
                continue;

            // A group that is hit takes the whole event and its result is returned, so nested
            // groups track their own pressed target.
            if (s instanceof Group) {
                Group g = ((Group) s);
                return g.onClick(event, x, y);
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN records the target before notifying it. MOVE and UP reach only a
                        // target that was pressed earlier.
                        pressedTarget = s;
                        pressedTarget.onTouchDown(x, y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (pressedTarget != null) {
                            pressedTarget.onTouchMove(x, y);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pressedTarget != null) {
                            pressedTarget.onTouchUp(x, y);
                            pressedTarget = null;
                        }
                        break;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This recycles each child's bitmap but leaves the group's own bitmap and the child list in
     * place.
     */
    public void recycle() {
        for (Sprite s : (ArrayList<Sprite>) children) {
            s.recycle();
        }
    }

    public void removeSprite(int index) {
        // The index must be in range. The children that remain are renumbered so childIndex again
        // matches list position, which TransSprite relies on when it removes itself.
        synchronized (lock) {
            ((Sprite) children.get(index)).setParent(null);
            children.remove(index);
            for (int i = 0; i < children.size(); i++) {
                ((Sprite) children.get(i)).setIndex(i);
            }
        }
    }

    public void setTouchAble(boolean touchable) {
        super.touchable = touchable;
    }
}
