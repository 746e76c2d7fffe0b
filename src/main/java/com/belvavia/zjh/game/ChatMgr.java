/*
 * Keeps five chat bubbles, one per seat, and shows a message in the bubble of the given seat.
 */
package com.belvavia.zjh.game;

import com.tortator.surface.scene.Group;
import com.belvavia.zjh.game.widget.ChatSprite;

import java.util.ArrayList;

public class ChatMgr extends Group {
	
	private ArrayList chats;
	
	public ChatMgr() {
		super(false);
		
		chats = new ArrayList();
		
		for(int i=0;i<5;i++) {
			ChatSprite cs = new ChatSprite(i);
			chats.add(cs);
			
			addSprite(cs);
			
			cs.setPosition();
		}
	}
	
	/**
	 * @param seatIdx
	 *            座位号
	 * @param txt
	 *            对话内容
	 */
	public void showChat(int seatIdx, String txt) {

		// seatIdx must be 0 to 4, the indices of the bubbles built in the constructor.
		ChatSprite chat = (ChatSprite) chats.get(seatIdx);
		chat.showChat(txt);
	}
}
