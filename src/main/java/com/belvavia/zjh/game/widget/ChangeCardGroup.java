/*
 * Holds three mini-card slots, 24 px apart, that show swapped cards; reset blanks every slot, and
 * BaseUser compares its cards against lastValue when a change tool is used.
 */
package com.belvavia.zjh.game.widget;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;

import java.util.ArrayList;

public class ChangeCardGroup extends Group {

    public int lastValue;

    public ChangeCardGroup(boolean canTouch) {
        super(canTouch);
    }

    public void initChild() {
        for (int i = 0; i < 3; i++) {
            MinicardSprite child = new MinicardSprite(-1);
            addSprite(child);
            child.setPosition(i * 24, 0);
        }
    }

    public void reset() {
        for (Sprite sprite : (ArrayList<Sprite>) children) {
            sprite.setDrableId(-1);
        }
    }

}
