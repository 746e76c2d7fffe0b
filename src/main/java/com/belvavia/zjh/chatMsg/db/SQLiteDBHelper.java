/*
 * Opens the SQLite file msg_friend_1.db at schema version 1 and, on first creation, builds the
 * MSGCHAT table with msg_time, isComMsg, msg_text, isRead, friends_uid and my_uid columns.
 */
package com.belvavia.zjh.chatMsg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SQLiteDBHelper extends SQLiteOpenHelper {

	final ChatMsgDB chatMsgDB;
	private static final String DB_NAME = "msg_friend_1.db";

	public SQLiteDBHelper(ChatMsgDB chatMsgDB, Context context) {
		super(context, DB_NAME, null, 1);
		this.chatMsgDB = chatMsgDB;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			String msg_tb = "CREATE TABLE IF NOT EXISTS MSGCHAT ("
					+ "_id INTEGER PRIMARY KEY," + "msg_time TEXT,"
					+ "isComMsg INTEGER," + "msg_text TEXT,"
					+ "isRead INTEGER," + "friends_uid INTEGER,"
					+ "my_uid INTEGER" + ")";
			// Any SQL error is printed and swallowed, so onCreate never throws.
			db.execSQL(msg_tb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
