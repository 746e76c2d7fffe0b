/*
 * Gray popup base that also holds the room activity; room is assigned only after the base
 * constructor has run initView.
 */
package com.belvavia.zjh.pop.base;

import com.belvavia.zjh.BaseRoomActivity;

public abstract class BaseRoomGrayPop extends BaseGrayPop{
    public BaseRoomActivity room;
    public BaseRoomGrayPop(BaseRoomActivity room, boolean clickableBackground, boolean touchable) {
        super(clickableBackground, touchable);
        this.room = room;
    }
}
