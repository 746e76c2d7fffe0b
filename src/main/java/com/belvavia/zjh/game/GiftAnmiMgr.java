/*
 * Animates gifts sent between seats. A GiftSprite flies from the sender's seat to the receiver's,
 * and when it is dismissed, showGif places the gift's GIF on the receiver and plays its sound. The
 * group's children are the flying sprites, and giftSprites holds the GIFs, which drawFrame draws
 * after the children and drops once they are invisible. Lookups map a gift id to its draw id or
 * coin value through the parallel GameConfig arrays.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;

import com.tortator.surface.scene.GifSprite;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.GiftSprite;
import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.task.TaskSystemView;

import java.util.LinkedList;

/**
 * 礼物控件
 * 
 */
public class GiftAnmiMgr extends Group {

	private LinkedList giftSprites;
	
	private ManagerSurface surface;
	
	public GiftAnmiMgr(ManagerSurface surface) {
		super(false);
		
		this.surface = surface;
		
		giftSprites = new LinkedList();
	}

	private void setDismissAction(GiftSprite gs, final int id,final int uidx) {
		gs.onDismiss = new Runnable() {
			@Override
			public void run() {
				showGif(id, uidx);
			}
		};
	}
	
	/**
	 * Returns the GiftMoneys entry at the first GiftIds match, or 0 for an unknown id.
	 */
	public static int getMoneyValue(int giftId) {

		int retMoney = 0;
		int sz = GameConfig.GiftIds.length;
		for (int i = 0; i < sz; ++i) {
			if (giftId == GameConfig.GiftIds[i]) {
				retMoney = GameConfig.GiftMoneys[i];
				break;
			}
		}
		return retMoney;
	}

	public void addGift(int gid, int uidx) {

		GiftSprite gs = new GiftSprite(getDrawId(gid));
		addSprite(gs);
		// This overload always starts the flight at seat index 4.
		gs.resetPosition(RoomPos.seat_x[4], RoomPos.seat_y[4]);
		gs.setDealAnim(RoomPos.seat_x[uidx], RoomPos.seat_y[uidx]);
		setDismissAction(gs, gid, uidx);
	}

	public void addGift(int gid, int uidmstart, int uidmstop) {
		GiftSprite gs = new GiftSprite(getDrawId(gid, uidmstart, uidmstop));
		addSprite(gs);
		gs.resetPosition(RoomPos.seat_x[uidmstart], RoomPos.seat_y[uidmstart]);
		gs.setDealAnim(RoomPos.seat_x[uidmstop], RoomPos.seat_y[uidmstop]);
		setDismissAction(gs, gid, uidmstop);
	}
	
	@Override
	public void drawFrame(Canvas canvas, float dt) {
		
		if(visiable) {
			
			synchronized(lock) {
				// Draws the children from last to first while holding the group's lock.
				for (int i = children.size() - 1; i >= 0; --i) {
					Sprite spr = (Sprite) children.get(i);
					spr.drawFrame(canvas, dt);
				}
			}
		}
		
		if(giftSprites.size()>0) {
			for(int i=0;i<giftSprites.size();i++) {
				GifSprite gs1 = (GifSprite)giftSprites.get(i);
				gs1.drawFrame(canvas, dt);
			}
			
			for(int i=giftSprites.size()-1;i>=0;i--) {
				GifSprite gs2 = (GifSprite)giftSprites.get(i);
				if(gs2.visiable==false) {
					giftSprites.remove(i);
				}
			}
		}
		
	}

	/**
	 * Returns -1 when gid is not in GiftIds.
	 */
	public int getDrawId(int gid) {
		int drawId = -1;
		int sz = GameConfig.GiftIds.length;
		for (int i = 0; i < sz; ++i) {
			if (gid == GameConfig.GiftIds[i]) {
				drawId = GameConfig.GiftDrawIDs[i];
				break;
			}
		}
		return drawId;
	}

	/**
	 * The seat arguments don't change the result, which equals getDrawId(gid).
	 */
	public int getDrawId(int gid, int uidmstart, int uidmstop) {

		int drawId = -1;

		drawId = getDrawId(gid);
		return drawId;
	}

	public void showGif(int gid, int uidx) {
		
		float x = RoomPos.seat_x[uidx];
		float y = RoomPos.seat_y[uidx];
		
		GifSprite gs = null;
		
		// Gift ids start at 1, so gid 1 uses GIFT_ASSETS[0]. Ids outside the table show no GIF but
		// still reach the sound switch.
		int gifIdx = gid-1;
		
		if(gifIdx<0 || gifIdx>=ResConst.GIFT_ASSETS.length) {
			gs = null;
		} else {
			gs = new GifSprite(ResConst.GIFT_ASSETS[gifIdx], ResConst.GIFT_DATA[gifIdx]);	
		}
		
		
		
		if(gs!=null){
			giftSprites.add(gs);
			gs.setPosition(x, y);
		}
		
		switch (gid) {
		// Gift 1 calls TaskSystemView.setSystem2 and then falls through to play the same sound as
		// gift 5.
		case 1:
			TaskSystemView.setSystem2();
		case 5:
			SoundManager.play("audio/gift/othergifts.ogg");
			break;
		case 3:
			SoundManager.play("audio/gift/explosion.ogg");
			break;

		case 2:
			SoundManager.play("audio/gift/egg.ogg");
			break;
		case 4:
			SoundManager.play("audio/gift/othergifts.ogg");
			break;
		default:
			break;
		}
	}
}
