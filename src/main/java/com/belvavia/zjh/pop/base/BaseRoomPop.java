/*
 * Transparent popup base holding the room activity; room is still null while initView runs in the
 * base constructor.
 */
package com.belvavia.zjh.pop.base;

import com.belvavia.zjh.BaseRoomActivity;

public abstract class BaseRoomPop  extends BasePop{
    protected BaseRoomActivity room;
    public BaseRoomPop(BaseRoomActivity room, boolean outsideTouchable, boolean touchable) {
        super(outsideTouchable, touchable);
        this.room = room;
    }
}
