/*
 * One chat message: its display time, the isComMeg flag (ChatActivity sets 1 for messages it sends
 * and 0 for incoming and system ones), its text, its read state and the friend's uid. Getter names
 * such as getMsg_text differ from the field names.
 */
package com.belvavia.zjh.chatMsg;

public class ChatEntity {
	
	private String 	msgTime;
	/**
	 * 1 marks this device's own message, 0 an incoming one; the adapter picks its left or right
	 * layout from this.
	 */
	private int		isComMeg;
	private String	msgText;
	private int		isRead; //未读0,已读1
	private int     friendsUid;
	
	public ChatEntity(){
		
	}
	
	public ChatEntity(String msgTime,int isComMeg,String msgText,int isRead,int uid){
		
		this.msgTime=msgTime;
		this.isComMeg=isComMeg;
		this.msgText=msgText;
		this.isRead=isRead;
		this.friendsUid=uid;
	}

	public int getFriends_uid() {
		return friendsUid;
	}

	public int getIsComMeg() {
		
		return this.isComMeg;
	}

	public int getIsRead() {
		return isRead;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public String getMsg_text() {
		return msgText;
	}

	public void setFriends_uid(int uid) {
		this.friendsUid = uid;
	}

	public void setIsComMeg(int isComMeg) {
		this.isComMeg = isComMeg;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public void setMsg_text(String msgText) {
		this.msgText = msgText;
	}

}
