/*
 * Picks a room tier from the player's coin balance and opens it from the hall. Below 100000 coins
 * gives tier 1, below 500000 tier 2, below 1000000 tier 3, and anything higher tier 4.
 */
package com.belvavia.zjh.utils;

import com.tortator.GameApp;
import com.belvavia.zjh.ActBaseHall;
import com.belvavia.zjh.entity.SelfInfo;

/**
 * 快速开房
 */
public class FastInRoom {
	
	public static void fastInRoom(){
		long coin = SelfInfo.instance().coin;
		if(coin < 100000){
			ActBaseHall.toRoom(GameApp.instance().Hall, 1);
		}else if(coin < 500000){
			ActBaseHall.toRoom(GameApp.instance().Hall, 2);
		}else if(coin < 1000000){
			ActBaseHall.toRoom(GameApp.instance().Hall, 3);
		}else if(coin >= 1000000){
			ActBaseHall.toRoom(GameApp.instance().Hall, 4);
		}
	}
}
