/*
 * Turns bets into chip sprites that fly from a player's seat to the table, and at game end gathers
 * them to the winner's seat. chipIn breaks an amount into chip images, deducts the amount from
 * that seat's user and animates one sprite per image. addBaseChip does this for each player's
 * ante, and gameOver redirects every sprite. chipImages is a shared scratch list that
 * splitChipImages fills and chipIn reads right after.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;

import com.tortator.surface.scene.Group;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.ChipSprite;
import com.belvavia.zjh.game.widget.User;

import java.util.ArrayList;
import java.util.Iterator;

public class ChipManager extends Group {
	
	public static final String TAG = ChipManager.class.getSimpleName();
	
	private ArrayList chipImages = new ArrayList();
	private ActGameLand room;
	private ManagerSurface surface;
	
	public ChipManager(ManagerSurface surface){
		super(false);
		
		this.surface = surface;
		this.room = surface.room;
	}
	
	/**
	 * Greedy split that takes the largest denomination first, up to 16 chips; any remainder below
	 * 100 adds nothing. Example: 1,650 gives 1000, 500 and 100, then stops with 50 left.
	 */
	private void splitChipImages(int chip) {
		chipImages.clear();
		
		for(int i=0;i<16;i++) {
			
			if(chip>=1000000) {
				chip-=1000000;
				chipImages.add("room/chips/chip_1000000.png");
			} else if(chip>=500000) {
				chip-=500000;
				chipImages.add("room/chips/chip_500000.png");
			} else if(chip>=100000) {
				chip-=100000;
				chipImages.add("room/chips/chip_100000.png");
			} else if(chip>=50000) {
				chip-=50000;
				chipImages.add("room/chips/chip_50000.png");
			} else if(chip>=20000) {
				chip-=20000;
				chipImages.add("room/chips/chip_20000.png");
			} else if(chip>=10000) {
				chip-=10000;
				chipImages.add("room/chips/chip_10000.png");
			} else if(chip>=5000) {
				chip-=5000;
				chipImages.add("room/chips/chip_5000.png");
			}else if(chip>=1000) {
				chip-=1000;
				chipImages.add("room/chips/chip_1000.png");
			}else if(chip>=500) {
				chip-=500;
				chipImages.add("room/chips/chip_500.png");
			}else if(chip>=100) {
				chip-=100;
				chipImages.add("room/chips/chip_100.png");
			} else {
				return;
			}
		}
	}
	
	/**
	 * 底注
	 * @param list
	 */
	public void addBaseChip(ArrayList list) {
		// A list with one player or none posts no ante.
		if(list==null || list.size()<=1) {
			return;
		}
		
		int bpour = room.bpour;
		
		for(int i=0;i<list.size();i++) {
			
			Integer sIdx = (Integer)list.get(i);
			User user = surface.seats.getUserByServerId(sIdx);
			
			// Each listed player antes room.multipy, which is added to the table total and
			// animated from their seat.
			int money = room.multipy;
			surface.table.addTotal(money);
			chipIn(user.uIndex, money);
		}
	}
	
	public void addSysBaseChip(int id) {
	}
	
	public void chipIn(int seatIdx, int chip) {
		
		LogUtil.d(TAG, "chip in "+seatIdx);
		
		splitChipImages(chip);
		
		room.manager.seats.users[seatIdx].outMoney(chip);
		
		for(int i=0;i<chipImages.size();i++) {
			if(chipImages.get(i)==null) {
				continue;
			}
			
			ChipSprite cs = new ChipSprite((String)chipImages.get(i));
			cs.resetPosition(RoomPos.seat_x[seatIdx], RoomPos.seat_y[seatIdx]);
			
			addSprite(cs);
			// Lands at a random spot within the table area, so the chips scatter instead of
			// stacking.
			cs.setDealAnim((float) RoomPos.CHIP_IN_X_BASE+(float) (RoomPos.CHIP_IN_X_RADOM*Math.random()),(float) RoomPos.CHIP_IN_Y_BASE+(float) (RoomPos.CHIP_IN_Y_RADOM*Math.random()), false);
		}
	}
	
	@Override
	public void drawFrame(Canvas canvas, float dt) {
		super.drawFrame(canvas, dt);
	}
	
	public void gameOver(int winnerSid) {
		User user = surface.seats.getUserByServerId(winnerSid);
		int seatIdx = user.uIndex;
		
		ArrayList list = children;
		
		for(Iterator it=list.iterator();it.hasNext();) {
			
			// The cast needs every child to be a ChipSprite; in this class, chipIn is the only
			// place that adds children.
			ChipSprite sprite = (ChipSprite) it.next();
			sprite.setDealAnim(RoomPos.seat_x[seatIdx]+RoomPos.over_chip_x[seatIdx], RoomPos.seat_y[seatIdx]+RoomPos.over_chip_y[seatIdx], true);
		}
	}

	public void reset() {
		clear();
	}
}
