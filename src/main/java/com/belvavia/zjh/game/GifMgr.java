/*
 * Draws a GifView at each seat plus short-lived GIF sprites for emotes played at a seat. addGif
 * turns a code into a sprite from the VIP or normal asset table. drawFrame draws the views first,
 * then each sprite, and drops sprites once they turn invisible.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;

import com.tortator.surface.scene.GifSprite;
import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.GifView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class GifMgr extends Sprite {
	
	ArrayList views;
	
	private LinkedList gifSprites;
	
	public GifMgr() {
		
		gifSprites = new LinkedList();
		views = new ArrayList();
		
		for(int i=0;i<5;i++) {
			GifView gv = new GifView(RoomPos.seat_x[i]+RoomPos.deal_x[i], RoomPos.seat_y[i]+RoomPos.deal_y[i]);
			views.add(gv);
		}
	}
	
	public void addGif(int gifIdx, int seatIdx) {
		float x = RoomPos.seat_x[seatIdx]+RoomPos.gif_x[seatIdx];
		float y = RoomPos.seat_y[seatIdx]+RoomPos.gif_y[seatIdx];
		
		GifSprite gs = null;
		
		// Codes from 2000 up pick VIP assets and codes from 1000 to 1999 pick normal ones, offset
		// from the start of their range: 2003 gives VIP index 3. Codes below 1000, or past the end
		// of a table, add nothing.
		if(gifIdx>=2000) {
			
			gifIdx-=2000;
			
			if(gifIdx<0 || gifIdx>=ResConst.GIF_ASSETS_VIP.length) {
				return;
			}
			
			gs = new GifSprite(ResConst.GIF_ASSETS_VIP[gifIdx], ResConst.GIF_DATA_VIP[gifIdx]);
		}else if(gifIdx>=1000) {
			
			gifIdx-=1000;
			
			if(gifIdx<0 || gifIdx>=ResConst.GIF_ASSETS_NORMAL.length) {
				return;
			}
			
			gs = new GifSprite(ResConst.GIF_ASSETS_NORMAL[gifIdx], ResConst.GIF_DATA_NORMAL[gifIdx]);
		}else {
			return;
		}
		
		if(gs!=null){
			gifSprites.add(gs);
			gs.setPosition(x, y);
		}
	}
	
	@Override
	public void drawFrame(Canvas canvas, float dt) {

		for (Iterator it = views.iterator(); it.hasNext();) {
			GifView view = (GifView) it.next();
			view.drawSelf(canvas, dt);
		}
		
		if(gifSprites.size()>0) {
			for(int i=0;i<gifSprites.size();i++) {
				GifSprite gs1 = (GifSprite)gifSprites.get(i);
				gs1.drawFrame(canvas, dt);
			}
			
			// Removes from the end so earlier indices stay valid while finished sprites are
			// dropped.
			for(int i=gifSprites.size()-1;i>=0;i--) {
				GifSprite gs2 = (GifSprite)gifSprites.get(i);
				if(gs2.visiable==false) {
					gifSprites.remove(i);
				}
			}
		}
	}
}
