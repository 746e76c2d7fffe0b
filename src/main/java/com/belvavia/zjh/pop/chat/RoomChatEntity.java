/*
 * Mutable holder for one chat entry: an int id, a name and a text string, an int status, vip and
 * sex values, and a photo string. Each field has a plain getter and setter that do no checking.
 * The chat views add instances to their message lists through addMsgRecode.
 */
package com.belvavia.zjh.pop.chat;

/**
 * 房间聊天的一条记录
 */
public class RoomChatEntity {
	private int croomuid;
	private String croomuname;
	private String croomutext;
	private int croomistatus;
	private int vip;
	private int sex;
	private String photo;

	public int getCroomuid() {
		return croomuid;
	}

	public void setCroomuid(int croomuid) {
		this.croomuid = croomuid;
	}

	public String getCroomuname() {
		return croomuname;
	}

	public void setCroomuname(String croomuname) {
		this.croomuname = croomuname;
	}

	public String getCroomutext() {
		return croomutext;
	}

	public void setCroomutext(String croomutext) {
		this.croomutext = croomutext;
	}

	public int getCroomistatus() {
		return croomistatus;
	}

	public void setCroomistatus(int croomistatus) {
		this.croomistatus = croomistatus;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
