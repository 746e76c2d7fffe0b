package com.belvavia.zjh.chatMsg.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortator.GameApp;
import com.tortator.util.ToastBroUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.chatMsg.ChatActivity;
import com.belvavia.zjh.chatMsg.ChatEntity;
import com.belvavia.zjh.chatMsg.GetSysTimeDate;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.recode.FriendRecode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class ChatMsgDB {

	private SQLiteDatabase database;
	private SQLiteDBHelper dbHelper;
	private Context context;

	public ChatMsgDB(Context context) {
		try {
			this.context = context;
			dbHelper = new SQLiteDBHelper(this, this.context);
			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		if (database != null) {
			database.close();
		}
	}

	/**
	 * 转换日期格式
	 */
	public String dateFormat(String date) {
		String dateFormat = "";
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Long ltime = df.parse(date).getTime();
			df = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
			dateFormat = df.format(ltime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateFormat;
	}

	/**
	 * 插入一条信息
	 */
	public void insertMsg(ChatEntity chatentity) {
		String sql = "INSERT INTO MSGCHAT (msg_time,isComMsg,msg_text,isRead,friends_uid,my_uid) "
				+ "VALUES (?,?,?,?,?,?)";

		database.execSQL(sql, new Object[] { chatentity.getMsgTime(),
				chatentity.getIsComMeg(), chatentity.getMsg_text(),
				chatentity.getIsRead(), chatentity.getFriends_uid(),
				SelfInfo.instance().getUID() });
	}

	public void addmsg(int friend_uid, String msg_text) {

		ChatEntity entity = new ChatEntity();
		entity.setFriends_uid(friend_uid);
		entity.setMsg_text(msg_text);
		entity.setIsComMeg(0);
		entity.setIsRead(0);
		entity.setMsgTime(GetSysTimeDate.getDateCN());
		insertMsg(entity);

		final Activity actCurrent = GameApp.instance().currentAct;

		if (actCurrent instanceof ChatActivity) {
			ChatActivity act = (ChatActivity) actCurrent;
			act.updateMsg();
			updateIsRead(1, act.getFriendUid());
		} else {
			String nick;
			if (friend_uid == 10000) {
				nick = GameApp.instance().currentAct.getResources().getString(
						R.string.chat_unknow_name);
			} else {
				JSONObject dat = FriendRecode.Get(friend_uid) != null ? FriendRecode.Get(friend_uid) : new JSONObject();
				nick = dat
						.optString(
								"name",
								GameApp.instance().currentAct
										.getResources()
										.getString(
												R.string.chat_friend_default_name))
						+ ":";
			}
			final String _msg_text = nick + msg_text;
			ToastBroUtil.showMessage(_msg_text);
			long notReadCount = getIsReadCount(0);

			((ActMain) actCurrent).setFriendMsg(notReadCount > 0);

			ActMain act = GameApp.instance().Hall;
			if (act.friendPop != null) {
				act.friendPop.friendadapter.notifyDataSetInvalidated();
			}
		}
	}

	public void addmsg(int friend_uid, String msg_text, String jsonMsg) {
		ChatEntity entity = new ChatEntity();
		entity.setFriends_uid(friend_uid);
		entity.setMsg_text(msg_text);
		entity.setIsComMeg(0);
		entity.setIsRead(0);
		entity.setMsgTime(dateFormat(jsonMsg));
		insertMsg(entity);

		final Activity actCurrent = GameApp.instance().currentAct;

		if (actCurrent instanceof ChatActivity) {
			ChatActivity act = (ChatActivity) actCurrent;
			act.updateMsg();
			updateIsRead(1, act.getFriendUid());
		} else {
			String nick = "";
			if (friend_uid == 10000) {
				nick = GameApp.instance().currentAct.getResources().getString(
						R.string.chat_unknow_name);
			} else {
				JSONObject dat = FriendRecode.Get(friend_uid);
				if (dat != null) {
					nick = dat
							.optString(
									"name",
									GameApp.instance()
											.currentAct
											.getResources()
											.getString(
													R.string.chat_friend_default_name))
							+ ":";
				}
			}
			long notReadCount = getIsReadCount(0);

			((ActMain) actCurrent).setFriendMsg(notReadCount > 0);

			ActMain act = GameApp.instance().Hall;
			if (act.friendPop != null) {
				act.friendPop.friendadapter.notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * 得到和好友的聊天记录
	 */

	public ArrayList getFriendMsg(int friend_uid) {
		ArrayList chatArray = new ArrayList();
		String SQL = "SELECT * FROM MSGCHAT WHERE friends_uid = " + friend_uid
				+ " AND my_uid = " + SelfInfo.instance().getUID()
				+ " ORDER BY _id DESC ";
		Cursor cursor = database.rawQuery(SQL, null);
		while (cursor.moveToNext()) {
			String msgTime = cursor.getString(cursor.getColumnIndex(
					"msg_time"));
			int isComMsg = cursor.getInt(cursor.getColumnIndex("isComMsg"));
			String msg_text = cursor.getString(cursor.getColumnIndex(
					"msg_text"));
			int isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
			int friends_uid = cursor.getInt(cursor.getColumnIndex("friends_uid"));

			ChatEntity cEntity = new ChatEntity();
			cEntity.setMsgTime(msgTime);
			cEntity.setIsComMeg(isComMsg);
			cEntity.setMsg_text(msg_text);
			cEntity.setIsRead(isRead);
			cEntity.setFriends_uid(friends_uid);
			chatArray.add(cEntity);

		}
		cursor.close();
		return chatArray;
	}

	/**
	 * 输出未读的聊天记录
	 */
	public ArrayList getNotReadMsg(int friend_uid) {
		ArrayList chatArray = new ArrayList();
		String SQL = "SELECT * FROM MSGCHAT WHERE friends_uid = " + friend_uid
				+ " AND my_uid = " + SelfInfo.instance().getUID()
				+ " AND isRead = 0 ORDER BY _id DESC ";

		Cursor cursor = database.rawQuery(SQL, null);
		while (cursor.moveToNext()) {
			String msgTime = cursor.getString(cursor.getColumnIndex(
					"msg_time"));
			int isComMsg = cursor.getInt(cursor.getColumnIndex("isComMsg"));
			String msg_text = cursor.getString(cursor.getColumnIndex(
					"msg_text"));
			int isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
			int friends_uid = cursor.getInt(cursor.getColumnIndex("friends_uid"));

			ChatEntity cEntity = new ChatEntity();
			cEntity.setMsgTime(msgTime);
			cEntity.setIsComMeg(isComMsg);
			cEntity.setMsg_text(msg_text);
			cEntity.setIsRead(isRead);
			cEntity.setFriends_uid(friends_uid);
			chatArray.add(cEntity);
		}
		cursor.close();

		return chatArray;

	}

	// 获得对应记录条数
	public long getNotReadCount(int isRead, int friend_id) {

		String sql = " SELECT COUNT(1) FROM MSGCHAT WHERE " + "isRead = "
				+ isRead + " AND friends_uid = " + friend_id + " AND my_uid = "
				+ SelfInfo.instance().getUID();
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();

		return count;
	}

	// 获得对应记录条数
	public long getIsReadCount(int isRead) {

		String sql = " SELECT COUNT(1) FROM MSGCHAT WHERE " + "isRead = "
				+ isRead + " AND my_uid = " + SelfInfo.instance().getUID();
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();

		return count;
	}

	// 删除数据
	public void deleteMsg(int _id) {
		String SQL = "DELETE FROM MSGCHAT WHERE _id = " + _id;
		database.execSQL(SQL);
	}

	// 更改信息的阅读,看过之后改为1

	public void updateIsRead(int isRead, int friend_uid) {

		String sql = " UPDATE MSGCHAT SET isRead = " + isRead
				+ " WHERE friends_uid = " + friend_uid + " AND my_uid = "
				+ SelfInfo.instance().getUID();
		database.execSQL(sql);
	}

}
