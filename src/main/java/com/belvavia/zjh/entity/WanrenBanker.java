/*
 * Holds the display data of one banker entry: name, coins, uid, photo, vip, sex and round.
 */
package com.belvavia.zjh.entity;

public class WanrenBanker {

	
	/**
	 * Sets only name and coins; uid stays 0, photo null and round 1, the same defaults the empty
	 * constructor leaves.
	 */
	public WanrenBanker(String name,long coins) {
		this.name = name;
		this.coins = coins;
	}
	private int uid;
	public int round = 1;//连续坐庄轮数
	public String name;
	private long coins;//坐庄的金额
	private String photo;
	public int vip;
	public int sex;
	public WanrenBanker(){}

	public long getCoins() {
		return coins;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public int getRound() {
		return round;
	}

	public int getSex() {
		return sex;
	}

	public int getUid() {
		return uid;
	}

	public int getVip() {
		return vip;
	}
	public void setCoins(long coins) {
		this.coins = coins;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setRound(int round) {
		this.round = round;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

}
