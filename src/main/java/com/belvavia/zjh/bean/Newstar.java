/*
 * Holds one player's uid, name, icon, vip and ywinning values in public fields, each with plain
 * unchecked accessors. vip is a String here.
 */
package com.belvavia.zjh.bean;

public class Newstar {
	public int uid;
	public int ywinning;
	public String name;
	public String icon;
	public String vip;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getUid() {
		return uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getYwinning() {
		return ywinning;
	}

	public void setYwinning(int ywinning) {
		this.ywinning = ywinning;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

}
