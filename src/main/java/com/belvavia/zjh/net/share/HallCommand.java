/*
 * Holds the command ids for asynchronous traffic between the hall and the client. These cover
 * login, broadcast, heartbeat, server address and online queries, friend messages, forced logout
 * and exit.
 */
package com.belvavia.zjh.net.share;

/**
 * 大厅与客户端之间的异步通讯定义
 * 
 */
public interface HallCommand {

	// 注册界面ID
	public static final int MAIN_REQUEST = 0x6;
	public static final int MAIN_RESPOSE = 0xC6;

	public static final byte TYPE_REQUEST = 0x1;
	public static final byte TYPE_RESPOSE = 0x2;

	// 大厅与客户端登录游戏
	public static final int CLIENT_CREATE_ROOM = 0x61B;
	public static final int HALL_LOGIN = 0x601;
	public static final int SERVER_EXC_EXIT = 0xC614;
	public static final int SERVER_RESP_BROADCAST = 0x602;
	public static final int CLIENT_REQ_BROAD = 0x603;
	public static final int SERVER_RESP_BROAD = 0xC603;

	public static final int CLIENT_HEART = 0x605;
	public static final int SERVER_REQ_ACTIVE = 0x606;
	public static final int GET_SERVER_IP = 0x607;
	/**
	 * GET_ONLINE shares 0x606 with SERVER_REQ_ACTIVE, so a switch over received ids cannot carry
	 * both as separate case labels.
	 */
	public static final int GET_ONLINE = 0x606;

	public static final int CLIENT_SEND_MSG = 0x60B;
	/**
	 * Client and server constants share one id here, so the number alone does not say which side
	 * sent it.
	 */
	public static final int SERVER_FRIEND_SYS_MSG = 0x60B;

	public static final int SERVER_FRIEND_REQ = 0x60C;
	public static final int CLIENT_REQ_FRIEND = 0x60C;

	public static final int SERVER_FRIEND_ADD_OK = 0x609;
	public static final int CLIENT_ADD_FRIEND = 0x609;

	/**
	 * 50689 is 0xC601, the HALL_LOGIN id 0x601 with 0xC000 added, the same offset the 0xC6xx ids
	 * below use.
	 */
	public static final int SERVER_RESP_LOGIN = 50689;
	public static final int SERVER_UINFO_ADD = 1551;

	// 被人以顶
	public static final int SERVER_OTHER_LOGIN = 0x611;
	public static final int CLIENT_UPDATE = 0x60E;

	// 服务器强制用户下线
	public static final int SERVER_FORCE_OFFLINE = 1557;

	// 用户退出
	public static final int CLIENT_EXIT = 0x613;

	// 添加或刷新好友ip
	public static final int SERVER_RESP_IP = 0xC607;
	public static final int SERVER_RESP_ONLINE = 0xC606;

	public static final int CLIENT_ADD_FRIEND_RESP = 0xC609;
	public static final int CLIENT_DEL_FRIEND = 0x60A;
	public static final int CLIENT_DEL_FRIEND_RESP = 0xC60A;
}
