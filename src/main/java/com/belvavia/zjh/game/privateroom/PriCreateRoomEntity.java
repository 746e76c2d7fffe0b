/*
 * Holds the settings chosen for a new private room as plain public fields with matching getters
 * and setters. PriCreateRoomPop fills it through initEntity, YLinitEntity and its option dialogs,
 * then reads every value when it posts the create request.
 */
package com.belvavia.zjh.game.privateroom;

/**
 * 封装创建房间的属性值
 * */
public class PriCreateRoomEntity {
	
	public int maxround;
	public int model;
	public int push;
	public String roomname;
	public int roompwd;
	public int roomtime;
	public int roundnumber;
	public int tonote;
	public int topnote;
	/**
	 * Stored as the picked option times 10000, so option 200 becomes 2000000. PriCreateRoomPop
	 * prices the room from this value and refuses creation when it is below topnote.
	 */
	public int worth;
	

	public int getMaxround() {
		return maxround;
	}
	public int getModel() {
		return model;
	}
	public int getPush() {
		return push;
	}
	public String getRoomname() {
		return roomname;
	}
	public int getRoompwd() {
		return roompwd;
	}
	public int getRoomtime() {
		return roomtime;
	}
	public int getRoundnumber() {
		return roundnumber;
	}
	public int getTonote() {
		return tonote;
	}
	public int getTopnote() {
		return topnote;
	}
	public int getWorth() {
		return worth;
	}
	public void setMaxround(int maxround) {
		this.maxround = maxround;
	}
	public void setModel(int model) {
		this.model = model;
	}
	public void setPush(int push) {
		this.push = push;
	}
	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}
	public void setRoompwd(int roompwd) {
		this.roompwd = roompwd;
	}
	public void setRoomtime(int roomtime) {
		this.roomtime = roomtime;
	}
	public void setRoundnumber(int roundnumber) {
		this.roundnumber = roundnumber;
	}
	public void setTonote(int tonote) {
		this.tonote = tonote;
	}
	public void setTopnote(int topnote) {
		this.topnote = topnote;
	}
	public void setWorth(int worth) {
		this.worth = worth;
	}
	
	
	
}
