/*
 * Shows three tool-count labels in a row in the room, each a RoomToolSprite placed 50 pixels
 * further right than the last, starting from RoomPos.TOOL_L_X. The constructor calls init, which
 * creates and adds the sprites and then calls setToolNumber. setToolNumber fills the labels from
 * SelfInfo's counts for tool ids 1, 5 and 3, and it can be called again later to refresh both text
 * and positions.
 */
package com.belvavia.zjh.game.widget.table;

import com.tortator.surface.scene.Group;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.RoomToolSprite;

//道具
public class RoomTool extends Group {
	protected RoomToolSprite tool_change_text;
	protected RoomToolSprite tool_fanbei_text;
	protected RoomToolSprite tool_jinbi_text;

	public RoomTool() {
		super(false);
		init();
	}

//	初始化道具
	public void init() {
		tool_change_text = new RoomToolSprite("room/tools/tool_show_number.png", RoomPos.TOOL_L_X+26, RoomPos.TOOL_L_Y-6);
		tool_jinbi_text = new RoomToolSprite("room/tools/tool_show_number.png",RoomPos.TOOL_L_X+ 50+26, RoomPos.TOOL_L_Y-6);
		tool_fanbei_text = new RoomToolSprite("room/tools/tool_show_number.png", RoomPos.TOOL_L_X+100+26,RoomPos.TOOL_L_Y-6);
		addSprite(tool_change_text);
		addSprite(tool_fanbei_text);
		addSprite(tool_jinbi_text);
		setToolNumber();
	}

	public void setToolNumber(){
		tool_change_text .setText(SelfInfo.instance().getToolNum(1)+"");
		tool_fanbei_text .setText(SelfInfo.instance().getToolNum(5)+"");
		tool_jinbi_text .setText(SelfInfo.instance().getToolNum(3)+"");
		// A count under 10 gets x offset 33 and a larger count gets 31. The y offset of -6 set in
		// init is replaced here by +11 or +10.
		if (SelfInfo.instance().getToolNum(1) < 10) {
			tool_change_text.setPosition(RoomPos.TOOL_L_X + 33, RoomPos.TOOL_L_Y + 11);
		} else {
			tool_change_text.setPosition(RoomPos.TOOL_L_X + 31, RoomPos.TOOL_L_Y + 11);
		}
		if (SelfInfo.instance().getToolNum(5) < 10) {
			tool_jinbi_text.setPosition(RoomPos.TOOL_L_X + 50 + 33, RoomPos.TOOL_L_Y + 10);
		} else {
			tool_jinbi_text.setPosition(RoomPos.TOOL_L_X + 50 + 31, RoomPos.TOOL_L_Y + 10);
		}
		if (SelfInfo.instance().getToolNum(3) < 10) {
			tool_fanbei_text.setPosition(RoomPos.TOOL_L_X + 100 + 33, RoomPos.TOOL_L_Y + 10);
		} else {
			tool_fanbei_text.setPosition(RoomPos.TOOL_L_X + 100 + 31, RoomPos.TOOL_L_Y + 10);
		}
	}

}
